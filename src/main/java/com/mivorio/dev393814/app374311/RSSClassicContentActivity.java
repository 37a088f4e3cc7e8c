package com.mivorio.dev393814.app374311;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Detail screen: a pager of the channel's entries, in the list's order, opened at the tapped
 * entry. Its share item offers the shown entry's link.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements
		ViewPager.OnPageChangeListener {
	/** How each page shows its entry (the list's link action). */
	LinkAction contentSettings;
	private Cursor cursor;
	private WebViewPager pager;
	private ShareActionProvider shareProvider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		long channelId = intent.getLongExtra("CHANNEL_ID", -1);
		int position = intent.getIntExtra("POSITION", 0);
		// valueOf throws on a missing or unknown LINK_ACTION extra, so the list must always pass a
		// LinkAction name.
		contentSettings = LinkAction.valueOf(intent.getStringExtra("LINK_ACTION"));

		// The same rows in the same order as the list, so POSITION names the tapped entry.
		cursor = RSSActivityBase.queryEntries(getContentResolver(), channelId);

		setContentView(R.layout.rss_classic_content);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		pager = (WebViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RssCursorPagerAdapter(this, this,
				getSupportFragmentManager(), cursor));
		// The listener is set after this, so the opening position fires no onPageSelected;
		// onCreateOptionsMenu sets the first share intent instead.
		pager.setCurrentItem(position);
		pager.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The activity owns the cursor it opened in onCreate and closes it only here.
		cursor.close();
	}

	/**
	 * Returns the entry's content where it is not empty, else its description.
	 */
	static String getDescription(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		// Both null and "" fall back to the description, which may itself be null.
		if (content != null && content.length() > 0) {
			return content;
		}
		return cursor.getString(cursor.getColumnIndexOrThrow("description"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
		shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
		shareEntry(pager.getCurrentItem());
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Gives the share item the link of the entry at position as a text/plain ACTION_SEND intent.
	 */
	private void shareEntry(int position) {
		// The menu may come after the pager; until then shareProvider is null. A position past the
		// last row moves nowhere and records nothing.
		if (shareProvider != null && cursor.moveToPosition(position)) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT,
					cursor.getString(cursor.getColumnIndexOrThrow("link")));
			shareProvider.recordShare(intent);
		}
	}

	@Override
	public void onPageSelected(int position) {
		shareEntry(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
