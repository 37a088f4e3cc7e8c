/*
 * Drives the feed list screen against a local FeedServer holding a per-test copy of the stub
 * feeds, so a test can rewrite rss.xml freely. Setup builds Rss57645, then runs every RssService
 * intent it started and keeps the channel id the last one carries; each test shares those fields.
 * runServices is the one way services run here: each intent is handled synchronously and the main
 * looper idled, so list updates and pull-state changes have landed before the next assertion.
 * Tests then check the rows, pull to refresh, tap and long press, and the options menu; the server
 * stops after each test.
 */
package com.mivorio.dev393814.app374311;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import feeds.FeedServer;

/**
 * The feed list screen as the app starts it: Rss57645 on a temp copy of stubs/feeds
 * served at the Rss57645_rss_feed_url setting, its first refresh run.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
	/**
	 * The stub feed's item titles in the list's newest-first order.
	 */
	private static final String[] TITLES = { "Harbour lights switched on", "Blue circle spotted over the bay",
			"Market opens an hour earlier", "Library extends its reading room" };
	private Application app;
	private Path feeds;
	private FeedServer server;
	private Rss57645 activity;
	private PullToRefreshListView pull;
	private ListView list;
	private long channelId;

	@Before
	public void start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// A fresh directory under target each run, so pullRefreshesList's edit never touches
		// stubs/feeds.
		feeds = Files.createTempDirectory(Paths.get("target"), "feedlist");
		for (File file : new File("stubs/feeds").listFiles())
			Files.copy(file.toPath(), feeds.resolve(file.getName()));
		// Port parsed from the feed URL setting, so the app's own fetch reaches this server.
		server = new FeedServer(feeds.toFile(), Uri.parse(app.getString(R.string.Rss57645_rss_feed_url)).getPort());
		activity = Robolectric.buildActivity(Rss57645.class).setup().get();
		pull = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
		list = activity.getListView();
		// The first refresh's intent names the stored channel; -1 if absent, which
		// listShowsEntriesBelowHeader rejects.
		channelId = runServices().getLongExtra("CHANNEL_ID", -1);
	}

	@After
	public void stop() {
		// Stopped after each test so the next setup can bind the same port.
		server.stop();
	}

	/** Runs each RssService intent the app started, idling the main looper; returns the last. */
	private Intent runServices() {
		Intent service, last = null;
		// Drains the started-service queue until it is empty, including services started while an
		// earlier one was handled.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			assertEquals(RssService.class.getName(), service.getComponent().getClassName());
			assertEquals(app.getString(R.string.Rss57645_rss_feed_url), service.getStringExtra("URL"));
			// Handled on the test thread; idling then runs the main-thread work it queued before
			// the next intent or assertion.
			Robolectric.buildIntentService(RssService.class, service).create().handleIntent();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			last = service;
		}
		return last;
	}

	private String title(int position) {
		// Positions count the header row at 0, so entries start at 1.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.entry_title)).getText().toString();
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The stored entries, newest first, sit below the list's one header row. */
	@Test
	public void listShowsEntriesBelowHeader() {
		assertTrue(channelId > 0);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		assertEquals(1, adapter.getHeadersCount());
		assertEquals(TITLES.length + 1, adapter.getCount());
		for (int i = 0; i < TITLES.length; i++)
			assertEquals(TITLES[i], title(i + 1));
		// 0 is the pull view's idle state, reached once the first refresh ends.
		assertEquals(0, pull.state); // the first refresh's header is gone
	}

	/** A pull past the header's height starts RssService, brings in a new item, and FEED_PROCESSED ends the refreshing state. */
	@Test
	public void pullRefreshesList() throws Exception {
		Path rss = feeds.resolve("rss.xml");
		String xml = new String(Files.readAllBytes(rss), StandardCharsets.UTF_8);
		// The new item goes ahead of the first item; the later asserts expect it first in the
		// newest-first list.
		Files.write(rss, xml.replaceFirst("<item>", "<item><title>Ferry timetable changed</title>"
				+ "<link>http://127.0.0.1:8765/items/ferry.html</link><description>Boats leave later.</description>"
				+ "<pubDate>Tue, 07 May 2024 10:00:00 GMT</pubDate><guid>http://127.0.0.1:8765/items/ferry.html</guid>"
				+ "</item><item>").getBytes(StandardCharsets.UTF_8));
		// Down at y 5, then past one header height, then past two plus 100; with a header height
		// of 60 that is 5, 65, 225, far enough to reach RELEASE.
		touch(MotionEvent.ACTION_DOWN, 5);
		touch(MotionEvent.ACTION_MOVE, 5 + pull.headerHeight);
		touch(MotionEvent.ACTION_MOVE, 5 + 2 * pull.headerHeight + 100);
		assertEquals(PullToRefreshBase.RELEASE, pull.state);
		// Lifting in RELEASE turns into REFRESHING and starts RssService.
		touch(MotionEvent.ACTION_UP, 5 + 2 * pull.headerHeight + 100);
		assertEquals(PullToRefreshBase.REFRESHING, pull.state);
		// The refresh targets the same channel as the first load.
		assertEquals(channelId, runServices().getLongExtra("CHANNEL_ID", -1));
		assertEquals(0, pull.state);
		assertEquals(app.getString(R.string.pull_to_refresh_pull_label),
				((TextView) pull.header.findViewById(R.id.pull_to_refresh_text)).getText().toString());
		// Header plus the four old entries plus the new one.
		assertEquals(TITLES.length + 2, list.getAdapter().getCount());
		assertEquals("Ferry timetable changed", title(1));
		assertEquals(TITLES[0], title(2));
	}

	/** A tap opens the detail screen at the tapped entry; a long press shares its link, on the header nothing. */
	@Test
	public void tapOpensEntryAndLongPressSharesLink() {
		// List position 2 is the second entry, as position 0 is the header.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getAdapter().getItemId(2));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(channelId, open.getLongExtra("CHANNEL_ID", -1));
		assertEquals(LinkAction.OPEN_LINK_IN_APP.name(), open.getStringExtra("LINK_ACTION"));
		int row = open.getIntExtra("POSITION", -1);
		// POSITION drops the header: list position 2 becomes row 1.
		assertEquals(1, row);
		Cursor entries = app.getContentResolver().query(EntryColumns.LIST_CONTENT_URI, null, "channel_id=?",
				new String[] { String.valueOf(channelId) }, "pubdate DESC, _id ASC");
		// Row 1 of this newest-first query must be the tapped entry.
		entries.moveToPosition(row); // the row the detail screen shows first
		assertEquals(TITLES[1], entries.getString(entries.getColumnIndexOrThrow("title")));
		entries.close();

		// Position 0 is the header: the listener consumes the press but starts nothing.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		assertNull(shadowOf(app).getNextStartedActivity());
		View third = list.getAdapter().getView(3, null, list);
		// Position 3 is the third entry, whose link is market-hours.html.
		list.getOnItemLongClickListener().onItemLongClick(list, third, 3, list.getAdapter().getItemId(3));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// contains, so EXTRA_TEXT may carry more than the link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:8765/items/market-hours.html"));
	}

	/** The options menu's refresh starts RssService with the header refreshing; about opens About37583. */
	@Test
	public void menuRefreshesAndOpensAbout() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.about)));
		assertEquals(About37583.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.refresh)));
		// The refresh item shows the refreshing header before any service runs.
		assertEquals(PullToRefreshBase.REFRESHING, pull.state);
		assertEquals(channelId, runServices().getLongExtra("CHANNEL_ID", -1));
		// Back to idle once the service's result is handled.
		assertEquals(0, pull.state);
	}
}
