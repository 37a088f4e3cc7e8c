package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A zoomable image view: a double tap zooms in a step at a time and back to the fitted size past
 * the maximum, a pinch scales between 0.9 and the maximum, a scroll pans while zoomed and a fling
 * glides.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /** How much each double tap adds to the scale. */
    static final float DOUBLE_TAP_STEP = 1.0f;

    /** The scale the gestures last asked for; a pinch multiplies it. */
    float currentScaleFactor = 1.0f;
    /** Whether the user has pinched the image. */
    boolean userScaled = false;
    /** The direction of the last zoom, 1 for in. */
    int zoomDirection = 1;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init();
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final ScaleGestureCallback callback = new ZoomScaleListener(this, (byte) 0);
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Returning false makes the detector keep accumulating the factor until a
                        // later onScale returns true.
                        return callback.onScale(detector.getScaleFactor(), detector.getFocusX(),
                                detector.getFocusY());
                    }
                });
        gestureDetector = new GestureDetector(getContext(), new ImageGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinches and taps or flings are read from the same
        // stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the rest of the gesture keeps coming here after ACTION_DOWN.
        return true;
    }

    /**
     * The scale a double tap goes to from the given one: a step further in, or back to 1.0 where
     * that step would pass maxZoom.
     */
    float getDoubleTapScale(float scale, float maxZoom) {
        // With MAX_ZOOM 4 and a step of 1, repeated taps go 1 → 2 → 3 → 4 → 1, since 5 is past the
        // maximum.
        float next = scale + DOUBLE_TAP_STEP;
        return next > maxZoom ? 1.0f : next;
    }

    /**
     * Zooms to the scale about (x, y) in a straight line over durationMs.
     */
    void animateZoomTo(float scale, float x, float y, float durationMs) {
        float oldScale = getScale();
        // The rate is the scale's change per millisecond: 1.0 to 3.0 over 300 ms gives 2 / 300,
        // about 0.0067.
        handler.post(new FlingAnimator(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, x, y));
    }

    /**
     * Glides the image by (dx, dy), easing out, then puts it back in place.
     */
    void scrollAnimated(float dx, float dy) {
        // The start time lets the runnable measure elapsed time on each frame.
        handler.post(new ZoomAnimator(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * Called after a long press has been handed to the view's long-click listener; nothing more
     * is done.
     */
    static void afterLongPress() {
    }
}
