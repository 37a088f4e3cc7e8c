/*
 * Base for an ad slot shown inside a container. Subclasses supply a layout id, a readiness check
 * and a hook that binds the inflated view. show inflates the layout only when the slot is ready,
 * adds it to the container and, on small screens, schedules a slide-out animation for DOWN or UP.
 * listener and visible are set by the host that places the slot, such as
 * FallbackAdManager.attachTo.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdSlot {
    PanelHost listener;
    boolean visible = false;
    private boolean dismissed = false;

    protected abstract int getLayoutId();

    protected abstract boolean isReady();

    protected abstract boolean onViewInflated(Activity activity, View view);

    protected void onActivityCreated(Activity activity) {
    }

    protected void onActivityResumed(Activity activity) {
    }

    protected void onActivityPaused(Activity activity) {
    }

    /**
     * Returns true once a view has been inflated and added. Returns false when activity or
     * container is null, the slot is not ready, or there is no inflater; the result of
     * onViewInflated has no effect on it. direction must not be null, because the switch reads it.
     */
    public boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        if (activity == null || container == null) {
            return false;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        int layoutId = getLayoutId();
        View view = null;
        if (isReady() && inflater != null) {
            // The view is inflated with no parent, so it is attached only by the addView below.
            view = inflater.inflate(layoutId, null);
        }
        if (view != null) {
            onViewInflated(activity, view);
        }
        if (view != null) {
            container.addView(view);
            switch (direction) {
                case DOWN:
                    if (ScreenSizes.isSmallScreen(activity)) {
                        final Handler handler = new Handler();
                        // The view moves from 0 to 1.0 of its own height along y, so it slides
                        // down by exactly its height; UP uses -1.0 to slide up by its height.
                        TranslateAnimation tlAnimation =
                                new TranslateAnimation(
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 1.0f);
                        tlAnimation.setDuration(500L);
                        tlAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        tlAnimation.setAnimationListener(new HideOnAnimationEnd(view));
                        // The animation starts 20000 ms after show returns. AnimationStarter runs
                        // it and drops it if the view has become GONE or been collected;
                        // HideOnAnimationEnd is attached as its listener.
                        handler.postDelayed(new AnimationStarter(view, tlAnimation), 20000L);
                        return true;
                    }
                    break;
                case UP:
                    if (ScreenSizes.isSmallScreen(activity)) {
                        final Handler handler = new Handler();
                        TranslateAnimation tlAnimation =
                                new TranslateAnimation(
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 0.0f,
                                        Animation.RELATIVE_TO_SELF, -1.0f);
                        tlAnimation.setDuration(500L);
                        tlAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        tlAnimation.setAnimationListener(new HideOnAnimationEnd(view));
                        handler.postDelayed(new AnimationStarter(view, tlAnimation), 20000L);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Any other direction, and DOWN or UP on screens that ScreenSizes does not count as
            // small, leaves the view in place with no animation.
            return true;
        }
        return false;
    }
}
