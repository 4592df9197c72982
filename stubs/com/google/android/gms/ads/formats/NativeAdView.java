// Plain stand-in for AdMob's NativeAdView, the base of the two native ad views (no network, test ads).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline, body, image, callToAction;

    public NativeAdView(Context context, AttributeSet attrs) {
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
    /**
     * Ignores the ad here; AdMob's NativeAdView registers it for click and impression tracking.
     */
    public void setNativeAd(NativeAd ad) { }
}
