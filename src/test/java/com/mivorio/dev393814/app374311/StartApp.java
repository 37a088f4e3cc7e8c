package com.mivorio.dev393814.app374311;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import feeds.FeedServer;

/**
 * The start (README): does the host's part and no more. Serves stubs/feeds/ at the address of the
 * Rss57645_rss_feed_url setting, launches the manifest's launcher activity, runs each service the app starts,
 * idles the main looper, then prints the rows the list shows and writes target/start-screen.png.
 * Not a test: surefire's default names leave it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Uri feed = Uri.parse(app.getString(R.string.Rss57645_rss_feed_url));
		// Served on the port of the configured feed url, so the app's own first refresh reaches
		// this loopback server.
		FeedServer server = new FeedServer(new File("stubs/feeds"), feed.getPort());
		try {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// The launcher comes from the manifest, so whichever activity it names is the one
			// started.
			Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			Intent service;
			// Services started while another is handled are also queued here and run in turn;
			// idling between them lets their posted work run.
			while ((service = shadowOf(app).getNextStartedService()) != null) {
				Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(service.getComponent().getClassName());
				Robolectric.buildIntentService(type, service).create().handleIntent();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			}
			// This cast holds only while the launcher is Rss57645.
			ListView list = ((Rss57645) activity).getListView();
			ListAdapter rows = list.getAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				View row = rows.getView(i, null, list);
				if (row.findViewById(R.id.entry_title) != null) // the pull-to-refresh header has none
					System.out.println("row " + i + ": " + text(row, R.id.entry_title) + " | " + text(row, R.id.entry_description)
							+ " | " + text(row, R.id.entry_date));
			}
			View screen = activity.getWindow().getDecorView();
			// The decor view's size comes from the layout done by setup().
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png");
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screen: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view == null ? "" : view.getText().toString();
	}
}
