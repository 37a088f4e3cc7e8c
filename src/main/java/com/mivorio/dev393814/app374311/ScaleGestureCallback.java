package com.mivorio.dev393814.app374311;

/**
 * Receives a pinch step: the factor since the last step and the focus point between the fingers.
 */
interface ScaleGestureCallback {
    /**
     * Factors are relative, so they multiply across steps: 1.1 then 1.1 is about 1.21 overall, and
     * 1 means no change.
     */
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
