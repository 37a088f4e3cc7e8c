/*
 * Runnable that animates zoom linearly. Each run sets the scale to startScale plus scaleStep times
 * the elapsed milliseconds, about a fixed center point, and reposts itself on the view's handler
 * until durationMs has passed.
 */
package com.mivorio.dev393814.app374311;

final class FlingAnimator implements Runnable {
    final float durationMs;
    final long startTimeMs;
    final ImageViewTouchBase view;
    final float startScale;
    final float scaleStep;
    final float centerX;
    final float centerY;

    FlingAnimator(ImageViewTouchBase imageViewTouchBase, float duration, long startTime, float fromScale,
            float step, float x, float y) {
        this.view = imageViewTouchBase;
        this.durationMs = duration;
        this.startTimeMs = startTime;
        this.startScale = fromScale;
        this.scaleStep = step;
        this.centerX = x;
        this.centerY = y;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame lands exactly on startScale +
        // scaleStep × durationMs; for example, 1.0 + 0.005 × 200 = 2.0. Once the cap is reached
        // the runnable stops reposting.
        float clamped = Math.min(this.durationMs, (float) (now - this.startTimeMs));
        float newScale = this.startScale + this.scaleStep * clamped;
        this.view.zoomTo(newScale, this.centerX, this.centerY);
        if (clamped < this.durationMs) {
            this.view.handler.post(this);
        }
    }
}
