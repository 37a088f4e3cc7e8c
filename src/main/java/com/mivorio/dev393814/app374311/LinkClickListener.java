/*
 * Click listener that passes its stored url to About37583.openLink whenever the view it is set on
 * is clicked.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
final String url;
final About37583 about;

LinkClickListener(About37583 about, String url)
{
    this.about = about;
    this.url = url;
}

@Override
public final void onClick(View view)
{
    about.openLink(url);
}
}
