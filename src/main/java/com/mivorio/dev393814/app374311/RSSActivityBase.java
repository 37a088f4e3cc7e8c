package com.mivorio.dev393814.app374311;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the feed list screen: finds the feed's channel, lists its entries, starts refreshes,
 * follows the refresh broadcasts and opens an entry by the screen's link action. Subclasses give
 * the feed, the list and how rows look.
 */
public abstract class RSSActivityBase extends SherlockFragmentActivity {
	static final String FEED_STARTING = "com.mivorio.dev393814.app374311.intent.action.FEED_STARTING";
	static final String FEED_PROCESSED = "com.mivorio.dev393814.app374311.intent.action.FEED_PROCESSED";

	protected Cursor entryCursor;
	private long channelId;

	/**
	 * Shows the refreshing header while RssService works on a feed, hides it when all are done.
	 */
	private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only the two actions, so anything else here is FEED_PROCESSED.
			if (FEED_STARTING.equals(intent.getAction()))
				showRefreshing();
			else
				hideRefreshing();
		}
	};

	protected abstract LinkAction getLinkAction();

	protected abstract void setListAdapter(EntryCursorAdapter adapter);

	protected abstract String getFeedUrl();

	protected abstract boolean isMediaEnabled();

	protected abstract boolean isVideoEnabled();

	protected abstract int getRowLayout();

	protected abstract ListView getListView();

	protected abstract EntryCursorAdapter getListAdapter();

	protected abstract void hideRefreshing();

	protected abstract void showRefreshing();

	protected abstract Class getDetailActivity();

	protected abstract boolean isHomeEnabled();

	protected abstract Intent createHomeIntent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FallbackAdManager.onCreate(this);

		// The feed's channel row, found by its link or added with the url as title and link.
		ContentResolver resolver = getContentResolver();
		String feedUrl = getFeedUrl();
		// Looked up by link, the column the url is stored in when the row is added below.
		Cursor channel = resolver.query(ChannelColumns.CONTENT_URI, null, "link=?",
				new String[] { feedUrl }, null);
		if (channel != null && channel.moveToFirst()) {
			channelId = channel.getLong(channel.getColumnIndexOrThrow(ChannelColumns._ID));
		} else {
			ContentValues values = new ContentValues();
			values.put("title", feedUrl);
			values.put("link", feedUrl);
			// insert returns the new row's uri, and its last segment is the id.
			channelId = ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, values));
		}
		// Closed on both paths. A null cursor falls through to the insert.
		if (channel != null)
			channel.close();

		// Stays open for the adapter's life and is closed in onDestroy.
		entryCursor = queryEntries(resolver, channelId);
		EntryCursorAdapter adapter;
		// Only the media row layouts hold a thumbnail view.
		if (isMediaEnabled() || isVideoEnabled())
			adapter = new EntryCursorAdapter(this, entryCursor, getListView(), getRowLayout(), (byte) 0);
		else
			adapter = new EntryCursorAdapter(this, entryCursor, getListView(), getRowLayout());
		// The list carries one header row, the pull-to-refresh header.
		adapter.hasHeaderView = true;
		setListAdapter(adapter);

		IntentFilter filter = new IntentFilter();
		filter.addAction(FEED_STARTING);
		filter.addAction(FEED_PROCESSED);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The broadcasts come from this app's own RssService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(feedReceiver, filter);

		if (isHomeEnabled())
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Not a pull, so refresh shows the refreshing header itself.
		refresh(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FallbackAdManager.onResume(this);
	}

	@Override
	protected void onPause() {
		// Paused before super, the mirror of onResume's call after super.
		FallbackAdManager.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so no broadcast reaches a destroyed screen.
		unregisterReceiver(feedReceiver);
		entryCursor.close();
		super.onDestroy();
	}

	/**
	 * The channel's entries, newest first: the list's rows, and the detail screen's pages in the
	 * same order, so a list position names the same entry in both.
	 */
	static Cursor queryEntries(ContentResolver resolver, long channelId) {
		// The _id ASC tie-break fixes the order of entries with equal pubdates, so both screens
		// get the same row order. Stamps sort as text in time order.
		return resolver.query(EntryColumns.LIST_CONTENT_URI, null, "channel_id=?",
				new String[] { String.valueOf(channelId) }, "pubdate DESC, _id ASC");
	}

	/**
	 * Starts RssService on the feed. A pull already shows its refreshing header; other refreshes
	 * show it here.
	 */
	protected void refresh(boolean fromPull) {
		if (!fromPull)
			showRefreshing();
		Intent intent = new Intent(this, RssService.class);
		intent.putExtra("CHANNEL_ID", channelId);
		intent.putExtra("URL", getFeedUrl());
		intent.putExtra("MEDIA_SUPPORT", isMediaEnabled());
		intent.putExtra("YOU_TUBE_FEED", isVideoEnabled());
		startService(intent);
	}

	/**
	 * Opens the entry at the cursor position by the screen's link action.
	 */
	protected void openEntry(int position) {
		// Only cases 1 to 3 act. Any other case number opens nothing.
		switch (LinkActionSwitchMap.CASE_INDEX[getLinkAction().ordinal()]) {
		case 1:
		case 2:
			Intent intent = new Intent(this, getDetailActivity());
			intent.putExtra("CHANNEL_ID", channelId);
			// The position indexes the same queryEntries order the detail screen pages through.
			intent.putExtra("POSITION", position);
			intent.putExtra("LINK_ACTION", getLinkAction().name());
			AdLauncher.launch(this, intent);
			break;
		case 3:
			entryCursor.moveToPosition(position);
			ExternalLinkOpener.open(this, entryCursor.getString(entryCursor.getColumnIndexOrThrow("link")));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.refresh) {
			refresh(false);
			return true;
		} else if (id == R.id.about) {
			startActivity(new Intent(this, About37583.class));
			return true;
		} else if (id == android.R.id.home) {
			startActivity(createHomeIntent());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
