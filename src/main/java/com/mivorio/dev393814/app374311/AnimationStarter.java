/*
 * Runnable posted with a delay to start an animation on a view. It holds the view weakly, so a
 * view dropped in the meantime is not kept alive, and it does nothing for a view that was set to
 * GONE before the delay ran out.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final Animation animation;
    private final WeakReference<View> viewRef;

    public AnimationStarter(View view, Animation anim) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = anim;
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
