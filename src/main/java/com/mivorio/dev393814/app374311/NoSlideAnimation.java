/*
 * An AdSlot for places where no slide-in view should appear; show ignores its activity, container
 * and direction.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Slot that never shows anything: every hook returns false or 0.
 */
public final class NoSlideAnimation extends AdSlot {

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewgroup, SlideDirection slidedirection) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        // 0 is never a valid Android resource id, so no layout is named.
        return 0;    
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View view) {
        return false;
    }

}
