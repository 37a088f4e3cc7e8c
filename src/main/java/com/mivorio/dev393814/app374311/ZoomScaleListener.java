/*
 * Pinch callback for ImageViewTouch: each scale event multiplies the stored scale factor by the
 * incremental factor, zooms about the focus point, and marks the view as scaled by the user.
 */
package com.mivorio.dev393814.app374311;

final class ZoomScaleListener implements ScaleGestureCallback {
    final ImageViewTouch imageView;

    private ZoomScaleListener(ImageViewTouch imageViewTouch) {
        this.imageView = imageViewTouch;
    }

    ZoomScaleListener(ImageViewTouch imageViewTouch, byte b) {
        this(imageViewTouch);
    }

    @Override // ScaleGestureCallback
    public final boolean onScale(float scaleFactor, float focusX, float focusY) {
        this.imageView.userScaled = true;
        // scaleFactor is relative to the previous event, so it multiplies currentScaleFactor. For
        // example, 2.0 × 1.1 gives 2.2, which is kept when the max zoom is 3, while any result
        // under 0.9 becomes 0.9.
        float newScale = this.imageView.currentScaleFactor * scaleFactor;
        float clamped = Math.min(this.imageView.getMaxZoom(), Math.max(newScale, 0.9f));
        this.imageView.zoomTo(clamped, focusX, focusY);
        this.imageView.currentScaleFactor = Math
                .min(this.imageView.getMaxZoom(), Math.max(clamped, 0.9f));
        this.imageView.zoomDirection = 1;
        this.imageView.invalidate();
        return true;
    }
}
