// Plain stand-in for AdMob's AdListener (no network, test ads).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) { }
}
