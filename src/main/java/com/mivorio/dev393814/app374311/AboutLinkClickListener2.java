/*
 * Click handler that hands the URL it was built with to the About screen's openLink when the view
 * is tapped.
 */
package com.mivorio.dev393814.app374311;

import android.view.View;

final class AboutLinkClickListener2 implements View.OnClickListener {
	final About37583 about;
	final String url;
	
	AboutLinkClickListener2(About37583 about, String url) {
		this.about = about;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		about.openLink(url);
	}
}
