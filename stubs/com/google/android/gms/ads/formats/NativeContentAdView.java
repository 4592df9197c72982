// Plain stand-in for AdMob's NativeContentAdView (no network, test ads).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    private View logo;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View v) { logo = v; }
    public View getLogoView() { return logo; }
}
