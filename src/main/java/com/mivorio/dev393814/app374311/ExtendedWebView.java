package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view that tells WebViewPager whether it can still scroll sideways, so it keeps the drag
 * until its page reaches an edge.
 */
public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns true when the page can still scroll in direction (negative: left, positive: right).
	 */
	public boolean scrollHorizontal(int direction) {
		// False at the page's edge in that direction, so the pager can take the swipe.
		return canScrollHorizontally(direction);
	}
}
