/*
 * Click listener bound to one URL: each click forwards that URL to openLink on the owning
 * About37583, whichever view was clicked.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
    final About37583 owner;
    final String url;

    AboutLinkClickListener(About37583 about, String url) {
        this.owner = about;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        owner.openLink(url);
    }
}
