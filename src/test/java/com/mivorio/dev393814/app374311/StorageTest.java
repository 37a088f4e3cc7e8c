package com.mivorio.dev393814.app374311;

import static com.mivorio.dev393814.app374311.RssServiceTest.refresh;
import static com.mivorio.dev393814.app374311.RssServiceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Storage: the provider's insert-or-update and delete as refreshes use them, entry thumbnails, and
 * FeedDatabaseHelper's trimming and upgrades.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final RssServiceTest.Feeds feeds = new RssServiceTest.Feeds();

	/** Waits until the stamp of DateUtils.getCurrentDate() moves on, so the next refresh has a later stamp. */
	private static void nextSecond() throws InterruptedException {
		String now = DateUtils.getCurrentDate();
		// Stamps have one-second resolution, so two refreshes within the same second would share a
		// stamp; this polls every 20 ms.
		while (now.equals(DateUtils.getCurrentDate()))
			Thread.sleep(20);
	}

	/** A second refresh updates rows in place (by guid in RSS, by link in RDF); an undated item keeps its first stamp. */
	@Test
	public void refreshTwiceKeepsOneRowPerItem() throws Exception {
		// Adds the item just before </channel>, so it becomes the feed's last item.
		feeds.edit("rss.xml", "</channel>", "<item><title>Undated notice</title><link>" + feeds.base + "undated.html</link>"
				+ "<description>No date.</description><guid>" + feeds.base + "undated.html</guid></item></channel>");
		refresh(1, feeds.base + "rss.xml");
		refresh(3, feeds.base + "rdf.xml");
		List<String> rss = rows(1, "_id,guid,pubdate");
		List<String> rdf = rows(3, "_id,link,pubdate");
		assertEquals(5, rss.size());
		// The undated item sorts first: its pubdate is the refresh's own stamp (last_update),
		// which is later than every dated item.
		assertTrue(rss.get(0).endsWith(feeds.base + "undated.html|" + rows(1, "last_update").get(0)));
		nextSecond();
		refresh(1, feeds.base + "rss.xml");
		refresh(3, feeds.base + "rdf.xml");
		assertEquals(rss, rows(1, "_id,guid,pubdate"));
		assertEquals(rdf, rows(3, "_id,link,pubdate"));
		// The same row's last_update moved on while its id, guid and pubdate stayed.
		assertNotEquals(rss.get(0), rows(1, "_id,guid,last_update").get(0));
	}

	/** REMOVE_ITEMS_NOT_IN_FEED: rows a later refresh no longer touched are deleted, the others stay; a failed fetch (404) deletes none. */
	@Test
	public void removeItemsNotInFeed() throws Exception {
		refresh(1, feeds.base + "rss.xml");
		nextSecond();
		// The fetch gives 404, so even with the flag set nothing is deleted.
		refresh(1, feeds.base + "missing.xml", "REMOVE_ITEMS_NOT_IN_FEED");
		assertEquals(4, rows(1, "title").size());
		// With (?s), .*? can span lines, and being lazy it removes only the Market item.
		feeds.edit("rss.xml", "(?s)<item>\\s*<title>Market.*?</item>", "");
		refresh(1, feeds.base + "rss.xml", "REMOVE_ITEMS_NOT_IN_FEED");
		assertEquals(Arrays.asList("Harbour lights switched on", "Blue circle spotted over the bay", "Library extends its reading room"),
				rows(1, "title"));
	}

	/** MEDIA_SUPPORT: the enclosure image is stored as the entry's thumbnail, read back through its uri and shown in a media row. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void mediaRefreshStoresThumbnail() throws Exception {
		refresh(1, feeds.base + "rss.xml", "MEDIA_SUPPORT");
		// Index 1 is the second newest row, the Blue circle item.
		assertEquals("Blue circle spotted over the bay|" + feeds.base + "image.png", rows(1, "title,thumb").get(1));
		Uri uri = ContentUris.withAppendedId(EntryColumns.CONTENT_URI, Long.parseLong(rows(1, "_id").get(1)));
		InputStream in = app.getContentResolver().openInputStream(uri);
		Bitmap stored = BitmapFactory.decodeStream(in);
		in.close();
		assertEquals(64, stored.getWidth());

		Cursor cursor = app.getContentResolver().query(EntryColumns.LIST_CONTENT_URI, null, "channel_id=?", new String[]{"1"}, "pubdate DESC, _id ASC");
		ListView list = new ListView(app);
		EntryCursorAdapter adapter = new EntryCursorAdapter(app, cursor, list, R.layout.rss_media_entry_row, (byte) 0);
		// Runs AsyncTask work inline, so the thumbnail load is done by the time the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		View row = adapter.getView(1, null, list);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
		Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		assertEquals(64, shown.getWidth());
		assertEquals(stored.getPixel(32, 32), shown.getPixel(32, 32));
		cursor.close();
	}

	/** Trimming: a channel over 200 entries keeps its newest 100 by pubdate and only their files (a row without one too); one at 200 stays whole. */
	@Test
	public void trimKeepsNewest100() throws Exception {
		SQLiteDatabase db = new FeedDatabaseHelper(app).getWritableDatabase();
		List<File> kept = new ArrayList<File>();
		List<File> gone = new ArrayList<File>();
		for (long channel = 1; channel <= 2; channel++) {
			ContentValues values = new ContentValues();
			values.put("title", "c" + channel);
			values.put("link", "c" + channel);
			db.insert("rssfeed_channel", null, values);
			// the newest rows get the smallest ids, so only a trim by pubdate keeps them
			for (int i = 0; i < (channel == 1 ? 250 : 200); i++) {
				File file = new File(feeds.dir, "trim-" + channel + "-" + i);
				new FileOutputStream(file).close();
				(channel == 1 && i >= 100 ? gone : kept).add(file);
				values = new ContentValues();
				values.put("channel_id", channel);
				// i = 0 gives 23:59, i = 60 gives 22:59, and i = 99 gives 22:20, the oldest of the
				// 100 that are kept.
				values.put("pubdate", String.format("2024-05-06 %02d:%02d:00", 23 - i / 60, 59 - i % 60));
				values.put("_data", file.getPath());
				db.insert("rssfeed_entry", null, values);
			}
		}
		// Older than every other row, so it is trimmed, and its missing _data must not stop the
		// trim.
		ContentValues noFile = new ContentValues(); // an old row with no stored file
		noFile.put("channel_id", 1);
		noFile.put("pubdate", "2024-05-01 00:00:00");
		db.insert("rssfeed_entry", null, noFile);
		// Creating the helper runs the trim; channel 1 now holds 251 rows.
		new FeedDatabaseHelper(app);
		assertEquals(100, rows(1, "pubdate").size());
		assertEquals("2024-05-06 22:20:00", rows(1, "pubdate").get(99));
		// 200 rows is not over the limit, so nothing in channel 2 is trimmed.
		assertEquals(200, rows(2, "pubdate").size());
		for (File file : kept)
			assertTrue(file.exists());
		for (File file : gone)
			assertFalse(file.exists());
	}

	/** Upgrades v1, v2 and v3 add the columns missing at that version in place, keeping the stored rows. */
	@Test
	public void upgradesAddColumnsInPlace() {
		for (int version = 1; version <= 3; version++) {
			app.deleteDatabase("rssfeed.db");
			File path = app.getDatabasePath("rssfeed.db");
			path.getParentFile().mkdirs();
			SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
			// In every version the entry table lacks last_update; version 1 also lacks media_link
			// and guid, and version 2 lacks guid.
			old.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
			old.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,"
					+ (version >= 2 ? "media_link TEXT," : "") + (version >= 3 ? "guid TEXT," : "") + "_data TEXT);");
			old.execSQL("INSERT INTO rssfeed_entry (channel_id, title) VALUES (1, 'kept')");
			// The stored version tells the helper which upgrade steps to run when it opens the
			// database.
			old.setVersion(version);
			old.close();
			FeedDatabaseHelper helper = new FeedDatabaseHelper(app);
			// Selecting the added columns fails if any of them was not added.
			Cursor c = helper.getReadableDatabase().rawQuery("SELECT title, media_link, guid, last_update FROM rssfeed_entry", null);
			assertTrue(c.moveToFirst());
			assertEquals("kept", c.getString(0));
			c.close();
			helper.close();
		}
	}
}
