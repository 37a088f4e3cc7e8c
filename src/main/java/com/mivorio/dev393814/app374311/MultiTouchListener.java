/*
 * Callback that receives a MultiTouchTracker; implementations return a boolean from onMultiTouch.
 */
package com.mivorio.dev393814.app374311;

public interface MultiTouchListener {
    boolean onMultiTouch(MultiTouchTracker multiTouchTracker);
}
