// Stand-in for an ad network's banner slot. It shows no ad: never ready, so AdSlot.show
// inflates nothing and returns false.
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;

public class AdNetworkOne extends AdSlot {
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
