package com.mivorio.dev393814.app374311;

import android.view.View;

/**
 * Click listener for about box links
 */
final class LinkClickListener3 implements View.OnClickListener {
	final About37583 about;
	final String url;

	LinkClickListener3(About37583 about, String url) {
		this.about = about;
		this.url = url;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		// The URL is fixed when the listener is created.
		about.openLink(url);
	}
}
