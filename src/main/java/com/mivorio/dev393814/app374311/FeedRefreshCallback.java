package com.mivorio.dev393814.app374311;

/**
 * An implementation of RefreshListener that calls back to the activity
 */
final class FeedRefreshCallback implements RefreshListener {
	final Rss57645 owner;
	FeedRefreshCallback(Rss57645 activity) {
		owner = activity;
	}

	@Override
	public final void refresh() {
		// Always passes true to the activity's refresh.
		owner.refresh(true);
	}
}
