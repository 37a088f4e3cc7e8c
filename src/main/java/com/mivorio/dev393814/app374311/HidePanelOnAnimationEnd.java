/*
 * Animation listener that sets a sliding panel to GONE when its animation ends; start and repeat
 * events are ignored.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;
import android.view.animation.Animation;

/**
 * An animation listener that hides the panel on animation end
 */
final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
    final SlidingPanel panel;
    HidePanelOnAnimationEnd(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This runs only after the animation completes, so the panel stays visible while it plays.
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
