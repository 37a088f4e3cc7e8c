package com.mivorio.dev393814.app374311;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the detail pager: a web view showing the entry's link, or its title, date and
 * description, with a progress view while a page loads.
 */
public class RSSContentFragment extends Fragment {
	/** Set by RssWebViewClient while a page loads. */
	boolean pageLoading = false;
	private View progress;

	/**
	 * Creates a page for one entry; contentSettings says whether the link or the content shows.
	 */
	public static RSSContentFragment newInstance(String title, String link,
			String description, String displayDate, LinkAction contentSettings) {
		RSSContentFragment fragment = new RSSContentFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("link", link);
		args.putString("description", description);
		args.putString("displayDate", displayDate);
		args.putString("contentSettings", contentSettings.name());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
		progress = view.findViewById(R.id.progress);
		ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.webview);
		// The client calls back into this fragment's onPageLoadStarted and onPageLoadFinished.
		webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));

		Bundle args = getArguments();
		String link = args.getString("link");
		// Every other LinkAction renders the stored text instead of loading the link.
		if (LinkAction.valueOf(args.getString("contentSettings")) == LinkAction.OPEN_LINK_IN_APP) {
			webView.loadUrl(link);
		} else {
			// Title and date are plain text; the description is the feed's HTML.
			String html = "<h3>" + TextUtils.htmlEncode(args.getString("title", "")) + "</h3>"
					+ "<p>" + TextUtils.htmlEncode(args.getString("displayDate", "")) + "</p>"
					+ args.getString("description", "");
			// With the entry's link as base URL, relative links and images in the description
			// resolve against the entry's page.
			webView.loadDataWithBaseURL(link, html, "text/html", "UTF-8", null);
		}
		return view;
	}

	/**
	 * Shows the progress view.
	 */
	void onPageLoadStarted() {
		// Only valid after onCreateView has set progress.
		progress.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the progress view.
	 */
	void onPageLoadFinished() {
		progress.setVisibility(View.GONE);
	}
}
