package com.mivorio.dev393814.app374311;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** The list's options menu opens About, which shows name, version and the feed link; the link opens outside. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Test
	public void aboutFromMenuShowsInfoAndOpensLink() {
		Application app = RuntimeEnvironment.getApplication();
		Rss57645 list = Robolectric.buildActivity(Rss57645.class).setup().get();
		// The options menu as the app builds it (ABS), then the about item through the activity's menu handling.
		RoboMenu menu = new RoboMenu(list);
		list.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		list.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.about));
		// getNextStartedActivity takes the intent off the queue, so each call sees the next start.
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(About37583.class.getName(), started.getComponent().getClassName());

		// Built from the started intent, so About gets exactly what the menu sent.
		About37583 about = Robolectric.buildActivity(About37583.class, started).setup().get();
		// The link shown and opened is the configured feed URL.
		String url = app.getString(R.string.Rss57645_rss_feed_url);
		assertEquals(app.getString(R.string.app_name), text(about, R.id.about_name));
		assertEquals("Version 1.0", text(about, R.id.about_version)); // manifest versionName
		assertEquals(url, text(about, R.id.about_link));

		// The link leaves the app: a VIEW intent for the same URL, not a page inside About.
		about.findViewById(R.id.about_link).performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	private static String text(About37583 about, int id) {
		return ((TextView) about.findViewById(id)).getText().toString();
	}
}
