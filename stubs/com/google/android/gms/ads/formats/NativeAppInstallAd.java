// Plain stand-in for AdMob's NativeAppInstallAd (no network, test ads).
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /**
     * These are solid-colour bitmaps here, not downloaded ad images.
     */
    private final Image icon = new Image(64, 64, 0xff1e88e5);
    private final List<Image> images = Collections.singletonList(new Image(600, 314, 0xff43a047));

    public Image getIcon() { return icon; }
    public List<Image> getImages() { return images; }
}
