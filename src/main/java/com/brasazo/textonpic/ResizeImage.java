package com.brasazo.textonpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file scaled to a given width, keeping its aspect ratio.
 */
public class ResizeImage {

	/**
	 * Reads the bounds first, then decodes with the largest power-of-two sample size that keeps
	 * the width at least width. An unreadable file throws.
	 */
	public Bitmap getScaledBitamp(String path, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int w = options.outWidth, h = options.outHeight;
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (w / (options.inSampleSize * 2) >= width)
			options.inSampleSize *= 2;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return Bitmap.createScaledBitmap(bitmap, width, width * h / w, true);
	}
}
