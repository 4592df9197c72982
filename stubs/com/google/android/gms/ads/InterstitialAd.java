// Plain stand-in for AdMob's InterstitialAd (no network, test ads): shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) { }
    public void setAdUnitId(String id) { }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() { return loaded; }
    public void show() { loaded = false; }
}
