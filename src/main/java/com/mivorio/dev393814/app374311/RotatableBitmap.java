package com.mivorio.dev393814.app374311;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Encapsulates a bitmap to draw, including an orientation to draw it at
 */
public final class RotatableBitmap {
	Bitmap bitmap;
	int width;
	int height;
	int rotation = 0;
	int rotatedWidth;
	int rotatedHeight;
	
	public RotatableBitmap() {
		// With a null bitmap, width, height and the rotated sizes all stay 0.
		setBitmap(null);
	}
	
	/**
	 * Rotates around the centre and keeps the bounding box of the result; for example, 100x50 at
	 * 90 degrees gives 50x100.
	 */
	final void updateRotatedSize() {
		Matrix m = new Matrix();
		int hw = width / 2;
		int hh = height / 2;
		m.preTranslate(-hw, -hh);
		m.postRotate(rotation);
		m.postTranslate(hw, hw);

		// Create a rect with the size of the bitmap
		RectF r = new RectF(0, 0, width, height);
        // Get the bounds of the rotated rect
		m.mapRect(r);
		rotatedWidth = (int) r.width();
		rotatedHeight = (int) r.height();
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
		    updateRotatedSize();
		}
	}
}
