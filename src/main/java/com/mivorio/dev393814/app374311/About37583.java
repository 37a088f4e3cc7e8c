package com.mivorio.dev393814.app374311;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * About screen: the app's name and version, and the feed's address as a link that opens outside
 * the app.
 */
public class About37583 extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_37583);
		((TextView) findViewById(R.id.about_name)).setText(getString(R.string.app_name));
		// Starts empty so the version line still formats, with no version shown, if the lookup
		// throws.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
		}
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, versionName));
		String url = getString(R.string.Rss57645_rss_feed_url);
		TextView link = (TextView) findViewById(R.id.about_link);
		// The link's text is the url itself, not a label.
		link.setText(url);
		link.setOnClickListener(new LinkClickListener3(this, url));
	}

	/**
	 * Opens the url outside the app.
	 */
	void openLink(String url) {
		ExternalLinkOpener.open(this, url);
	}
}
