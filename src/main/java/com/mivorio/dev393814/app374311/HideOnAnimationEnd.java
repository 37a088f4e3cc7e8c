/*
 * Animation listener that sets a view to GONE once its animation ends. It holds the view only
 * through a weak reference, so the listener does not keep the view alive.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * AnimationListener that hides a view on animation end
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference<View> movableRef;
    final int visibility;

    public HideOnAnimationEnd(View movable) {
        movableRef = new WeakReference<View>(movable);
        visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hide the view if it still exists
        View movableButtons = movableRef.get();
        // The view may have been garbage-collected before the animation finished, in which case
        // there is nothing to hide.
        if(movableButtons != null) {
            movableButtons.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
