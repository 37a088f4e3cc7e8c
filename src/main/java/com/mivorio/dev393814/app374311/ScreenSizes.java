package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenSizes {
    /**
     * A screen counts as small when its height is 500 pixels or less. A null context counts as not
     * small.
     */
    public static boolean isSmallScreen(Context context) {
        boolean isSmallScreen = true;
        DisplayMetrics metrics = new DisplayMetrics();
        if (context != null) {
            if (context instanceof Activity) {
                // context is an Activity, call getMetrics on the windowmanager
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                // context is not an activity, replace metrics with one from resources
                Resources resources = context.getResources();
                // Without resources this stays a fresh, all-zero DisplayMetrics, and a height of 0
                // is reported as small.
                metrics = new DisplayMetrics();
                if (resources != null) {
                    metrics = resources.getDisplayMetrics();
                }
            }
        }
        if (context == null || metrics == null) {
            // without metrics the screen is not treated as small
            isSmallScreen = false;
        } else {
            isSmallScreen = (metrics.heightPixels <= 500);
        }
        return isSmallScreen;
    }
}
