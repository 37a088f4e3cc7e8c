// Stand-in for the ad service that AdLauncher goes through (an interstitial shown before an
// action). It shows no ad: the action handed over runs at once.
package com.mivorio.dev393814.app374311;

import android.app.Activity;

public final class AdManager {
    /**
     * Hook run before each action; with no ad service there is nothing to prepare.
     */
    static void beforeAction() {
    }

    /**
     * Runs the action at once, as no ad is shown ahead of it.
     */
    static void runAction(Activity activity, LaunchAction action) {
        action.run();
    }
}
