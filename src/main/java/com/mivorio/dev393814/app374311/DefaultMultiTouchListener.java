/*
 * A MultiTouchListener whose onMultiTouch returns true for every tracker update and does nothing
 * else.
 */
package com.mivorio.dev393814.app374311;

public class DefaultMultiTouchListener implements MultiTouchListener {
    @Override
    public boolean onMultiTouch(MultiTouchTracker tracker) {
        return true;
    }
}
