/*
 * Holds a row's views and entry id, so binding skips view lookups and the scroll restore can read
 * the id.
 */
package com.mivorio.dev393814.app374311;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    TextView title = null;
    TextView summary = null;
    TextView date = null;
	ImageView thumbnail = null;
    int entryId = 0;

    protected ViewHolder() {
    }
}
