/*
 * Activity that lists one RSS feed in a pull-to-refresh list and answers RSSActivityBase's hooks
 * with its feed URL, row layout, list view, adapter and detail activity. onCreate sets the layout
 * and wires the list before calling super.onCreate, so the list getters return it from then on.
 * Clicks map list positions to cursor rows through offset. The list's scroll state travels through
 * listState: it is saved with the bundle, read back in onRestoreInstanceState and applied in
 * onResume.
 */
package com.mivorio.dev393814.app374311;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

public class Rss57645 extends RSSActivityBase implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private PullToRefreshListView refreshList;
	private boolean mediaEnabled = false;
	private boolean videoEnabled = false;
    /**
     * Link handling reported to the base class through getLinkAction.
     */
    LinkAction linkAction = LinkAction.OPEN_LINK_IN_APP;
	private Parcelable listState = null; // saved list scroll state, restored in onResume
	private int offset = 0; // list position offset from cursor position
	private int layoutStyle = 1; // 0 = rows with dividers, 1 = cards

	@Override
	protected final LinkAction getLinkAction() {
		return linkAction;
	}

	@Override
	protected final void setListAdapter(EntryCursorAdapter adapter) {
		// Both null checks make this a no-op when it is called before onCreate has found the list,
		// or when the layout lacks it.
		if (refreshList != null) {
			ListView localList = refreshList.getRefreshableView();
			if (localList != null) {
				localList.setAdapter(adapter);
			}
		}
	}

	@Override
	protected final String getFeedUrl() {
		return getString(R.string.Rss57645_rss_feed_url);
	}

	@Override
	protected final boolean isMediaEnabled() {
		return mediaEnabled;
	}

	@Override
	protected final boolean isVideoEnabled() {
		return videoEnabled;
	}

	@Override
	protected final int getRowLayout() {
		// Picks one of four layouts: media rows when either media or video is enabled, then the
		// card or plain variant by layoutStyle; with the initial values (both flags false, style
		// 1) the result is rss_entry_row_card.
		if ((mediaEnabled) || (videoEnabled)) {
			if (layoutStyle == 1)
				return R.layout.rss_media_entry_row_card;
			else
				return R.layout.rss_media_entry_row;
		} else {
			if (layoutStyle == 1)
				return R.layout.rss_entry_row_card;
			else
				return R.layout.rss_entry_row;
		}
	}

	@Override
	protected final ListView getListView() {
		ListView localList = null;
		if (refreshList != null) {
			localList = refreshList.getRefreshableView();
		}
		return localList;
	}

	@Override
	protected final EntryCursorAdapter getListAdapter() {
		if (refreshList != null) {
			ListView localList = refreshList.getRefreshableView();
			if (localList != null) {
				// This cast relies on the list wrapping its adapter in a HeaderViewListAdapter,
				// which it does as it always carries its one header row (the pull-to-refresh header).
				return (EntryCursorAdapter) ((HeaderViewListAdapter) localList
						.getAdapter()).getWrappedAdapter();
			}
		}
		return null;
	}

	@Override
	protected final void hideRefreshing() {
		if (refreshList != null)
			refreshList.onRefreshComplete();
	}

	@Override
	protected final void showRefreshing() {
		if (refreshList != null) {
            refreshList.setRefreshing();
        }
	}

	@Override
	protected final Class getDetailActivity() {
		return RSSClassicContentActivity.class;
	}

	@Override
	protected final boolean isHomeEnabled() {
		return FeatureFlags.isEnabled();
	}

	@Override
	protected final Intent createHomeIntent() {
		Intent intent = new Intent(Rss57645.this,
				Rss57645.class);
		// CLEAR_TOP brings an existing instance of this activity forward and removes the
		// activities above it; the HomeAsUp extra is set to true for the receiving activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("HomeAsUp", true);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.rss_list_rss57645);

		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		
		// Starting from 0, this leaves offset at -1, the one-row shift for the list's header, so
		// list position 1 maps to cursor row 0.
		offset = offset - 1;

		if (refreshList != null) {
			refreshList
					.setOnRefreshListener(new FeedRefreshCallback(
							Rss57645.this));
			ListView localList = refreshList.getRefreshableView();
			if (localList != null) {
                localList.setFooterDividersEnabled(false);
				// Style 0 draws 2-pixel dividers in list_divider_color; style 1 removes dividers
				// entirely.
				if (layoutStyle == 0) {
	                localList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
                    localList.setDividerHeight(2);
				} else if (layoutStyle == 1) {
					localList.setDivider(null);
					localList.setDividerHeight(0);
				}
				localList.setOnItemLongClickListener(this);
				localList.setOnItemClickListener(this);
			}
		}

		// Called last so the base class runs with the layout, list and listeners already in place.
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
		return (super.onCreateOptionsMenu(menu));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int entryPos = offset + position;
		openEntry(entryPos);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		int entryPos = offset + position;
		// The header row yields -1 and is skipped; the long click is reported as handled either
		// way.
		if (entryPos >= 0) {
			Cursor cursor = this.entryCursor;
			cursor.moveToPosition(entryPos);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String sLink = cursor.getString(cursor
					.getColumnIndexOrThrow("link"));
			// A non-empty link gets ": " appended before it is shared as plain text through a
			// chooser; an empty link is sent unchanged.
			if (!sLink.equals("")) {
				sLink = sLink + ": ";
			}
            intent.putExtra(Intent.EXTRA_TEXT, sLink);
			startActivity(Intent
					.createChooser(intent, getString(R.string.share_using)));
		}
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// Held here rather than applied; onResume applies it once and clears it, so later resumes
		// keep the user's scroll position.
		listState = state.getParcelable("listState");
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onResume() {
		if (listState != null) {
			if (refreshList != null) {
				ListView localList = refreshList.getRefreshableView();
				localList.onRestoreInstanceState(listState);
			}
			listState = null;
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (refreshList != null) {
			ListView localList = refreshList.getRefreshableView();
			// When refreshList is null, the bundle receives whatever listState already held,
			// possibly null.
			listState = localList.onSaveInstanceState();
		}
		outState.putParcelable("listState", listState);

	}

}
