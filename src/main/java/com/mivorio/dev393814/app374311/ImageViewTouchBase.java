package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its bitmap through a matrix: a base matrix fits the bitmap into the
 * view, centred, and a second matrix on top of it holds the user's zoom and pan in view
 * coordinates. A scale of 1.0 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView {
    /** Runs the zoom and pan animations on the view's thread. */
    Handler handler = new Handler();
    /** The bitmap shown, with the orientation it is drawn at. */
    final RotatableBitmap bitmapDisplayed = new RotatableBitmap();
    /** Fits the bitmap into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan, applied after the base matrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch array reused by getScale and zoomTo to read suppMatrix.
     */
    private final float[] values = new float[9];

    /** The largest scale, as a multiple of the fitted size. */
    static final float MAX_ZOOM = 4.0f;

    public ImageViewTouchBase(Context context) {
        super(context);
        // setImageMatrix only takes effect under the MATRIX scale type.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap fitted into the view, at scale 1.0.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapDisplayed.setBitmap(bitmap);
        // Reset before the base is rebuilt, so a new bitmap appears fitted and unzoomed.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so it is redone on every resize. The user's zoom in
        // suppMatrix is kept.
        updateBaseMatrix();
    }

    /**
     * Fits the bitmap, turned by its rotation, into the view and centres it.
     */
    private void updateBaseMatrix() {
        baseMatrix.reset();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        RotatableBitmap b = bitmapDisplayed;
        // With no bitmap, or before layout gives a size, the base stays identity.
        if (b.bitmap != null && viewWidth > 0 && viewHeight > 0) {
            // Rotates about the bitmap's centre, then shifts so the rotated bounds start at the
            // origin.
            baseMatrix.postTranslate(-b.width / 2f, -b.height / 2f);
            baseMatrix.postRotate(b.rotation);
            baseMatrix.postTranslate(b.rotatedWidth / 2f, b.rotatedHeight / 2f);
            // The smaller ratio makes both sides fit: a 2000×1000 bitmap in a 1000×1000 view gives
            // min(0.5, 1.0) = 0.5.
            float scale = Math.min(viewWidth / b.rotatedWidth, viewHeight / b.rotatedHeight);
            baseMatrix.postScale(scale, scale);
            // Centres what is left over: there, the 500-pixel-high image gets 250 pixels above and
            // below.
            baseMatrix.postTranslate((viewWidth - b.rotatedWidth * scale) / 2f,
                    (viewHeight - b.rotatedHeight * scale) / 2f);
        }
        // Applied on every path, so the view redraws with the current matrices even when the base
        // stays identity.
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The matrix the bitmap is drawn through: the base fit, then the user's zoom and pan.
     */
    private Matrix getImageViewMatrix() {
        Matrix m = new Matrix(baseMatrix);
        // postConcat applies suppMatrix after the base, so zoom and pan act in view pixels.
        m.postConcat(suppMatrix);
        return m;
    }

    /**
     * The current scale relative to the fitted image (1.0 when fitted).
     */
    public float getScale() {
        suppMatrix.getValues(values);
        // suppMatrix is only ever reset, scaled uniformly or translated, so MSCALE_X is the whole
        // scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * The largest scale the gestures zoom to.
     */
    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Sets the scale to the given value, keeping the point (centerX, centerY) of the view in
     * place, then centres the image.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        suppMatrix.getValues(values);
        // Ratio to the current scale: going from 2.0 to 3.0 gives 1.5.
        float delta = scale / values[Matrix.MSCALE_X];
        // Scales the offset about the centre so that point stays put: transX −100 and centerX 200
        // at delta 1.5 give 200 − 300 × 1.5 = −250.
        float transX = centerX - (centerX - values[Matrix.MTRANS_X]) * delta;
        float transY = centerY - (centerY - values[Matrix.MTRANS_Y]) * delta;
        suppMatrix.setScale(scale, scale);
        suppMatrix.postTranslate(transX, transY);
        setImageMatrix(getImageViewMatrix());
        // Centring afterwards may shift the kept point, to close gaps at the edges.
        center();
    }

    /**
     * Moves the image by (dx, dy) pixels, wherever that leaves it.
     */
    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Moves the image by (x, y) pixels, then brings it back into place as getCenterOffset says.
     */
    public void scrollBy(float x, float y) {
        panBy(x, y);
        center();
    }

    private void center() {
        RectF offset = getCenterOffset();
        panBy(offset.left, offset.top);
    }

    /**
     * How far the image must move to sit in place, as left (x) and top (y): along an axis where
     * it is smaller than the view, to the view's centre; where it is larger, just far enough that
     * no gap shows at either edge.
     */
    public RectF getCenterOffset() {
        // The unrotated bounds mapped through the whole matrix, base rotation included, give the
        // shown image's bounding box.
        RectF rect = new RectF(0, 0, bitmapDisplayed.width, bitmapDisplayed.height);
        getImageViewMatrix().mapRect(rect);
        // The RectF only carries two offsets; right and bottom stay 0.
        return new RectF(offsetAlong(rect.left, rect.right, getWidth()),
                offsetAlong(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offsetAlong(float start, float end, int viewSize) {
        float size = end - start;
        if (size < viewSize) {
            // Smaller than the view, so centred: a 600-wide image at left 50 in a 1000-wide view
            // moves by 200 − 50 = 150.
            return (viewSize - size) / 2f - start;
        }
        // Larger than the view: a gap at the start pulls it back by start, and a gap at the end
        // pushes it on by the gap.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0f;
    }
}
