// Plain stand-in for Facebook Audience Network's NativeAd (no network, test ads).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private final Image icon = new Image(64, 64, 0xff3949ab);
    private final Image cover = new Image(1200, 628, 0xff00897b);
    private AdListener listener;

    public NativeAd(Context context, String placementId) { }
    public void setAdListener(AdListener l) { listener = l; }

    /**
     * Always reports success on the main looper with fixed test content and never calls onError,
     * unlike Audience Network, which fetches an ad and may fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public String getAdTitle() { return "Test ad"; }
    public String getAdBody() { return "This is a test ad"; }
    public String getAdCallToAction() { return "Install"; }
    public Image getAdIcon() { return icon; }
    public Image getAdCoverImage() { return cover; }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageBitmap(image.bitmap());
    }

    public void registerViewForInteraction(View view) { }
    public void unregisterView() { }
    public void setOnTouchListener(View.OnTouchListener l) { }

    public static class Image {
        private final int width, height, color;

        Image(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }

        Bitmap bitmap() {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            return b;
        }
    }
}
