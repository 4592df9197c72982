// Plain stand-in for AdMob's NativeContentAd (no network, test ads).
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * These are solid-colour bitmaps here, not downloaded ad images.
     */
    private final Image logo = new Image(64, 64, 0xfffb8c00);
    private final List<Image> images = Collections.singletonList(new Image(600, 314, 0xff8e24aa));

    public Image getLogo() { return logo; }
    public List<Image> getImages() { return images; }
}
