// Plain stand-in for AdMob's NativeAd (no network, test ads).
package com.google.android.gms.ads.formats;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /**
     * The texts are fixed here; AdMob returns the served ad's assets.
     */
    public CharSequence getHeadline() { return "Test ad"; }
    public CharSequence getBody() { return "This is a test ad"; }
    public CharSequence getCallToAction() { return "Install"; }

    public static class Image {
        private final Drawable drawable;

        Image(int width, int height, int color) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            drawable = new BitmapDrawable(null, bitmap);
        }

        public Drawable getDrawable() { return drawable; }
    }
}
