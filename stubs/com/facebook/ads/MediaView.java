// Plain stand-in for Facebook Audience Network's MediaView (no network, test ads): an ImageView showing the cover.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        setImageBitmap(ad.getAdCoverImage().bitmap());
    }
}
