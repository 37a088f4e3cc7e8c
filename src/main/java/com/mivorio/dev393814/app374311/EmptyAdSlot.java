/*
 * AdSlot that never shows anything: show returns false without touching the container, isReady is
 * false, the layout id is 0, and the lifecycle hooks keep AdSlot's empty defaults.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyAdSlot extends AdSlot {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, SlideDirection slideDirection) {
        return false;
    }
}
