/*
 * Runnable that pans an ImageViewTouchBase by (deltaX, deltaY) over 500 ms along an ease-out cubic
 * curve. It reposts itself on the view's handler each frame until the time is used up, then
 * scrolls the view by any non-zero offset returned by getCenterOffset.
 */
package com.mivorio.dev393814.app374311;

import android.graphics.RectF;

final class ZoomAnimator implements Runnable {
    final float deltaX;
    final float deltaY;
    final float durationMs;
    final long startTimeMs;
    final ImageViewTouchBase view;
    float lastX;
    float lastY;

    ZoomAnimator(ImageViewTouchBase imageViewTouchBase, long startTime, float dx, float dy) {
        this.view = imageViewTouchBase;
        this.durationMs = 500.0f;
        this.startTimeMs = startTime;
        this.deltaX = dx;
        this.deltaY = dy;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(this.durationMs, (float) (now - this.startTimeMs));
        float newScroll = CubicEase.easeOutCubic(elapsed, this.deltaX, this.durationMs);
        float newScrollY = CubicEase.easeOutCubic(elapsed, this.deltaY, this.durationMs);
        // Only the change since the previous frame is applied, so the pans add up to exactly the
        // delta. For example, deltaX 100 reaches 87.5 in total at 250 ms, and a frame at 500 ms
        // adds the remaining 12.5.
        this.view.panBy(newScroll - this.lastX, newScrollY - this.lastY);
        this.lastX = newScroll;
        this.lastY = newScrollY;
        if (elapsed < this.durationMs) {
            this.view.handler.post(this);
            return;
        }
        RectF centerRect = this.view.getCenterOffset();
        if (centerRect.left != 0.0f || centerRect.top != 0.0f) {
            this.view.scrollBy(centerRect.left, centerRect.top);
        }
    }
}
