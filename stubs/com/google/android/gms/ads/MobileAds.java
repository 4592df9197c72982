// Plain stand-in for AdMob's MobileAds (no network, test ads).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) { }
}
