// Stand-in for an ad network's banner slot. It shows no ad: never ready, and show always
// returns false.
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdNetworkOne extends AdSlot {
    @Override
    public final boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        return false;
    }

    @Override
    protected final boolean onViewInflated(Activity activity, View view) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }
}
