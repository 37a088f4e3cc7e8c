package com.mivorio.dev393814.app374311;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import feeds.FeedServer;

/** Detail screen: the pager opened from the list, its share item, and links in a page. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
	// stubs/feeds/rss.xml's links in the list's order (newest first)
	static final String BASE = "http://127.0.0.1:8765/items/";
	/**
	 * LINKS[i] is the entry at pager position i; list row i + 1, as row 0 is the header.
	 */
	static final String[] LINKS = { BASE + "harbour-lights.html", BASE + "blue-circle.html",
			BASE + "market-hours.html", BASE + "reading-room.html" };

	final Application app = RuntimeEnvironment.getApplication();
	ListView list;

	/** Starts the list, lets it fetch the feed, taps list row listPos and opens the detail screen it asks for. */
	RSSClassicContentActivity openFromList(int listPos) throws Exception {
		// The port comes from the feed URL setting, so the app's own fetch reaches this server. It
		// is stopped in finally even when an assertion fails.
		FeedServer server = new FeedServer(new File("stubs/feeds"),
				Uri.parse(app.getString(R.string.Rss57645_rss_feed_url)).getPort());
		try {
			Rss57645 main = Robolectric.buildActivity(Rss57645.class).setup().get();
			Intent service;
			// Drains every queued service; handling one may queue another.
			while ((service = shadowOf(app).getNextStartedService()) != null) {
				Robolectric.buildIntentService(RssService.class, service).create().handleIntent();
				// Lets main-thread work posted by the service run before the next one.
				idle();
			}
			list = main.getListView();
			// listPos counts the header row, so list row 2 opens pager position 1.
			list.performItemClick(list.getAdapter().getView(listPos, null, list), listPos,
					list.getAdapter().getItemId(listPos));
		} finally {
			server.stop();
		}
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(RSSClassicContentActivity.class.getName(), open.getComponent().getClassName());
		RSSClassicContentActivity detail = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
		idle();
		return detail;
	}

	static void idle() {
		// Advancing the clock one second runs tasks posted with short delays, not just those due
		// now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The web view of the page the pager shows. */
	static WebView shownPage(WebViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The pager also holds neighbour pages; only the one whose left edge equals the scroll
			// is on screen.
			if (page.getLeft() == pager.getScrollX())
				return (WebView) page.findViewById(R.id.webview);
		}
		throw new AssertionError("no page shown");
	}

	/** A share target taking ACTION_SEND text/plain, labelled by its name. */
	void addTarget(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "share." + name;
		info.activityInfo.name = name;
		info.nonLocalizedLabel = name;
		// Registered for exactly ACTION_SEND and text/plain, the share intent's action and type.
		shadowOf(app.getPackageManager()).addResolveInfoForIntentNoDefaults(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	// A tap opens the pager at that entry with its link in the page, a swipe shows the next one,
	// and the share item offers the ACTION_SEND text/plain targets (four, then 'see all'), starting the picked one
	// with the shown entry's link; the picked one comes first next time; the action bar button lists and starts
	// them too; home as up goes back. Also the pager's item ids.
	@Test
	public void tapOpensPagerSwipeAndShare() throws Exception {
		// Six targets, more than the four shown, so the menu needs 'see all'.
		for (int i = 1; i <= 6; i++)
			addTarget("Target" + i);
		RSSClassicContentActivity detail = openFromList(2);
		WebViewPager pager = (WebViewPager) detail.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(LINKS[1], shadowOf(shownPage(pager)).getLastLoadedUrl());

		// ids are the rows' _id; past the rows, the position
		CursorPagerAdapter adapter = (CursorPagerAdapter) pager.getAdapter();
		assertEquals(list.getAdapter().getItemId(2), adapter.getItemId(1));
		assertEquals(LINKS.length, adapter.getCount());
		// 9 is past the four rows, so its id is the position itself.
		assertEquals(9, adapter.getItemId(9));

		// the framework's own menu, as the native action bar hands it to ABS
		MenuBuilder options = new MenuBuilder(detail);
		assertTrue(detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, options));
		pager.setCurrentItem(2, false); // the swipe, without its animation (drawn frames drive it)
		idle();
		assertEquals(LINKS[2], shadowOf(shownPage(pager)).getLastLoadedUrl());

		options.performIdentifierAction(R.id.share, 0); // prepares its sub-menu, as opening it does
		SubMenu menu = options.findItem(R.id.share).getSubMenu();
		// Four targets plus 'see all' gives 5; 'see all' holds all six.
		assertEquals(5, menu.size());
		assertEquals(app.getString(R.string.activity_chooser_view_see_all), menu.getItem(4).getTitle().toString());
		assertEquals(6, menu.getItem(4).getSubMenu().size());
		CharSequence picked = menu.getItem(2).getTitle();
		// Target items use their position as id, so 2 is the third title.
		assertTrue(menu.performIdentifierAction(2, 0));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName("share." + picked, picked.toString()), started.getComponent());
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals(LINKS[2], started.getStringExtra(Intent.EXTRA_TEXT));
		options.performIdentifierAction(R.id.share, 0);
		// The last pick moves to the top on the next build.
		assertEquals(picked, menu.getItem(0).getTitle());

		// the action bar's button: a popup of the same targets, picking one starts it
		View button = options.findItem(R.id.share).getActionView();
		assertTrue(button.isEnabled());
		button.performClick();
		Menu popup = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		// The popup lists all six targets, with no 'see all'.
		assertEquals(6, popup.size());
		assertEquals(picked, popup.getItem(0).getTitle());
		picked = popup.getItem(5).getTitle();
		assertTrue(popup.performIdentifierAction(5, 0));
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName("share." + picked, picked.toString()), started.getComponent());
		assertEquals(LINKS[2], started.getStringExtra(Intent.EXTRA_TEXT));

		// home as up goes back
		assertTrue(detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
		assertTrue(detail.isFinishing());
	}

	// In a page, tel: dials, mailto: views, a tapped web link goes to the browser while an untapped one
	// (script, redirect) stays in the web view; page loads show and hide the progress view.
	@Test
	public void linksInPage() throws Exception {
		RSSClassicContentActivity detail = openFromList(1);
		WebView page = shownPage((WebViewPager) detail.findViewById(R.id.pager));
		ShadowWebView shadow = shadowOf(page);
		WebViewClient client = shadow.getWebViewClient();

		// tel: is handed to the dialer rather than loaded.
		client.shouldOverrideUrlLoading(page, "tel:12345");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		assertEquals(Uri.parse("tel:12345"), started.getData());
		client.shouldOverrideUrlLoading(page, "mailto:a@b.example");
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("mailto:a@b.example"), started.getData());

		String tapped = "http://127.0.0.1:8765/tapped.html";
		// An anchor hit means a user tap, so the link goes to a VIEW intent and the page stays
		// put.
		shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, tapped));
		assertTrue(client.shouldOverrideUrlLoading(page, tapped));
		started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(tapped), started.getData());
		// List row 1 is pager position 0, so the page still shows LINKS[0].
		assertEquals(LINKS[0], shadow.getLastLoadedUrl());

		String redirect = "http://127.0.0.1:8765/redirect.html";
		// With no anchor hit the load stays in the web view: no activity starts, yet true is still
		// returned.
		shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		assertTrue(client.shouldOverrideUrlLoading(page, redirect));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(redirect, shadow.getLastLoadedUrl());

		// The progress view is the web view's sibling in the page layout.
		View progress = ((View) page.getParent()).findViewById(R.id.progress);
		client.onPageStarted(page, redirect, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(page, redirect);
		assertEquals(View.GONE, progress.getVisibility());
	}
}
