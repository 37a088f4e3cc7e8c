/*
 * Click listener that passes its fixed URL to the owning About37583's openLink on each tap.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;

final class LinkClickListener2 implements View.OnClickListener {
final About37583 owner;
final String url;

LinkClickListener2(About37583 owner, String url) {
	this.owner = owner;
	this.url = url;
}

@Override
public final void onClick(View v) {
	owner.openLink(url);
}
}
