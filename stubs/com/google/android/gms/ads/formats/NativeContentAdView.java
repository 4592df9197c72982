// Plain stand-in for AdMob's NativeContentAdView (no network, test ads).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View headline, body, image, callToAction, logo;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setImageView(View v) { image = v; }
    public View getImageView() { return image; }
    public void setCallToActionView(View v) { callToAction = v; }
    public View getCallToActionView() { return callToAction; }
    public void setLogoView(View v) { logo = v; }
    public View getLogoView() { return logo; }
    public void setNativeAd(NativeAd ad) { }
}
