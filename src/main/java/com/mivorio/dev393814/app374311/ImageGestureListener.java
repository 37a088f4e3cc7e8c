/*
 * Gesture callbacks for an ImageViewTouch. A double tap animates to a clamped zoom, fling and
 * scroll pan the image, and long press and single tap pass through to the view's click handling.
 * The handlers read and write the view's currentScaleFactor and userScaled fields, which
 * ZoomScaleListener also updates.
 */
package com.mivorio.dev393814.app374311;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch imageView;

    ImageGestureListener(ImageViewTouch imageViewTouch) {
        this.imageView = imageViewTouch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // The target from getDoubleTapScale is clamped to 0.9..maxZoom and stored in
        // currentScaleFactor before the animation, so a later pinch starts from it. With a max
        // zoom of 3, a target of 5 becomes 3 and a target of 0.5 becomes 0.9. The 200.0f is the
        // duration passed to animateZoomTo.
        float scale = this.imageView.getScale();
        float target = this.imageView.getDoubleTapScale(scale, this.imageView.getMaxZoom());
        float clamped = Math.min(this.imageView.getMaxZoom(), Math.max(target, 0.9f));
        this.imageView.currentScaleFactor = clamped;
        this.imageView.animateZoomTo(clamped, event.getX(), event.getY(), 200.0f);
        this.imageView.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings with no down event, with more than one pointer, or during a pinch, are ignored;
        // velocity is divided by 3 to shorten the travel.
        if (e1 != null && !(e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
                && !this.imageView.scaleDetector.isInProgress()) {
            this.imageView.scrollAnimated(velocityX / 3f, velocityY / 3f);
            this.imageView.invalidate();
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        // A long press reaches the view's long-click handling only while userScaled is false; a
        // pinch sets it to true in ZoomScaleListener.
        if (!this.imageView.userScaled) {
            this.imageView.performLongClick();
            ImageViewTouch.afterLongPress();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        if (this.imageView.scaleDetector.isInProgress()) {
            return false;
        }
        // Scrolling pans only when the scale is not exactly 1. The distances are negated because
        // GestureDetector reports them as previous position minus current position, so negating
        // them makes the image follow the finger.
        if (this.imageView.getScale() != 1.0f) {
            this.imageView.scrollBy(-distanceX, -distanceY);
            this.imageView.invalidate();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // If the view's click handling consumes the tap, the superclass call is skipped.
        return this.imageView.performClick()
                || super.onSingleTapConfirmed(event);
    }
}
