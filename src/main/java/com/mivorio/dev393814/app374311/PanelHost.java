/*
 * Contract for hosts that reset a panel and attach it to an activity along with an extra info
 * view.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;

public interface PanelHost {
    public abstract void reset();
    public abstract void attachTo(Activity activity, View extraInfoView);
}
