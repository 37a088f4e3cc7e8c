package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.content.Intent;

/**
 * The launch AdLauncher hands to AdManager: starts its intent from its activity when run.
 */
final class LaunchAction implements Runnable {
    private final Activity activity;
    private final Intent intent;

    LaunchAction(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Started from the activity given at construction, with the intent exactly as passed in.
        activity.startActivity(intent);
    }
}
