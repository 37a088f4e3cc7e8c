/*
 * Single-method callback that hands the implementer a View through onViewReady.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;

public interface ViewCallback {
    void onViewReady(View view);
}
