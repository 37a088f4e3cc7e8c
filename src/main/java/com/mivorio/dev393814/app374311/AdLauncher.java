/*
 * Launches an Intent through the ad layer by calling AdManager.beforeAction, then passing
 * AdManager.runAction a LaunchAction that wraps the activity and intent.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.content.Intent;

public final class AdLauncher {
    public static void launch(Activity activity, Intent intent) {
        AdManager.beforeAction();
        AdManager.runAction(activity, new LaunchAction(activity, intent));
    }
}
