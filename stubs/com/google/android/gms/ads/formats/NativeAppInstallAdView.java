// Plain stand-in for AdMob's NativeAppInstallAdView (no network, test ads).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only holds the icon view it is given.
 */
public class NativeAppInstallAdView extends NativeAdView {
    private View icon;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
}
