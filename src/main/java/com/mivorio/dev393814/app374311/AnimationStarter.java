package com.mivorio.dev393814.app374311;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a view later, unless the view has been collected or set to GONE.
 */
final class AnimationStarter implements Runnable {
    private final Animation animation;
    private final WeakReference viewRef;

    public AnimationStarter(View view, Animation anim) {
        // The weak reference keeps a delayed post from holding the view alive.
        this.viewRef = new WeakReference(view);
        this.animation = anim;
    }

    @Override
    public final void run() {
        Object viewObj = viewRef.get();
        if (viewObj != null && animation != null && ((View) viewObj).getVisibility() != View.GONE) {
            ((View) viewObj).startAnimation(animation);
        }
    }
}
