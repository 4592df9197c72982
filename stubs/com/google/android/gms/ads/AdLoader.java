// Plain stand-in for AdMob's AdLoader (no network, test ads): app-install and content ads in turn per Context.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import java.util.WeakHashMap;

public class AdLoader {
    private static final WeakHashMap<Context, Integer> turns = new WeakHashMap<>();
    private final Builder b;

    private AdLoader(Builder b) { this.b = b; }

    /**
     * There is no network here: loads for each Context alternate between app-install ads (even
     * turns) and content ads, and fail only when neither format has a listener, unlike AdMob,
     * which returns what the network serves.
     */
    public void loadAd(AdRequest request) {
        int turn = turns.getOrDefault(b.context, 0);
        turns.put(b.context, turn + 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.install != null && (turn % 2 == 0 || b.content == null)) {
                b.install.onAppInstallAdLoaded(new NativeAppInstallAd());
            } else if (b.content != null) {
                b.content.onContentAdLoaded(new NativeContentAd());
            } else if (b.listener != null) {
                b.listener.onAdFailedToLoad(0);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener install;
        private NativeContentAd.OnContentAdLoadedListener content;
        private AdListener listener;

        public Builder(Context context, String adUnitId) { this.context = context; }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener l) { install = l; return this; }
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener l) { content = l; return this; }
        public Builder withAdListener(AdListener l) { listener = l; return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
