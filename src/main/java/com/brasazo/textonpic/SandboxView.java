package com.brasazo.textonpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bitmap from the top-left corner; one finger moves it, two fingers scale it. A touch
 * that starts off the bitmap is refused, so the views below it get it.
 */
public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float lastX, lastY, lastDist;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(bounds);
			if (!bounds.contains(event.getX(), event.getY()))
				return false;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDist = distance(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				// Pinch: scale by the change in finger distance, about their midpoint.
				float dist = distance(event);
				if (lastDist > 0 && dist > 0)
					matrix.postScale(dist / lastDist, dist / lastDist,
							(event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				lastDist = dist;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen goes on moving the bitmap from where it is.
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(keep);
			lastY = event.getY(keep);
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
