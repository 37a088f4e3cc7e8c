package com.mivorio.dev393814.app374311;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import feeds.FeedServer;

/**
 * Refresh: RssService fetches a feed served on loopback, parses it by its format and stores it
 * through the provider; its error paths toast. Also the DateUtils rules the stored dates rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
	static final String STARTING = "com.mivorio.dev393814.app374311.intent.action.FEED_STARTING";
	static final String PROCESSED = "com.mivorio.dev393814.app374311.intent.action.FEED_PROCESSED";
	static final String COLUMNS = "title,link,description,summary,pubdate";

	final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final Feeds feeds = new Feeds();
	String base;

	/** Serves a copy of stubs/feeds on a free loopback port, its addresses pointed at that port. */
	static final class Feeds extends ExternalResource {
		File dir;
		String base;
		private FeedServer server;

		@Override
		protected void before() throws IOException {
			// Binding port 0 picks a free port, which is then released for FeedServer to bind.
			ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
			int port = socket.getLocalPort();
			socket.close();
			base = "http://127.0.0.1:" + port + "/";
			// The copy lives under target, so edits by tests never change stubs/feeds.
			dir = Files.createTempDirectory(new File("target").toPath(), "feeds").toFile();
			for (File file : new File("stubs/feeds").listFiles()) {
				byte[] data = Files.readAllBytes(file.toPath());
				if (file.getName().endsWith(".xml"))
					data = new String(data, StandardCharsets.UTF_8).replace("http://127.0.0.1:8765/", base).getBytes(StandardCharsets.UTF_8);
				Files.write(new File(dir, file.getName()).toPath(), data);
			}
			server = new FeedServer(dir, port);
		}

		@Override
		protected void after() {
			server.stop();
			for (File file : dir.listFiles())
				file.delete();
			dir.delete();
		}

		/** Replaces the first match of a regex in a served file. */
		void edit(String name, String regex, String to) throws IOException {
			File file = new File(dir, name);
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			// This is a regex replace: $1 in the replacement refers to a group, so a literal $ or
			// backslash must be escaped.
			Files.write(file.toPath(), text.replaceFirst(regex, to).getBytes(StandardCharsets.UTF_8));
		}
	}

	@Before
	public void setUp() {
		base = feeds.base;
	}

	/** Runs RssService on an intent for channel and url, with the named boolean extras set, then idles. */
	static void refresh(long channel, String url, String... flags) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class)
				.putExtra("CHANNEL_ID", channel).putExtra("URL", url);
		for (String flag : flags)
			intent.putExtra(flag, true);
		// handleIntent runs the service's work on this thread; idling then delivers the toasts and
		// broadcasts it posted.
		Robolectric.buildIntentService(RssService.class, intent).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The channel's entries as the list queries them, each row's columns joined by '|'. */
	static List<String> rows(long channel, String columns) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(EntryColumns.LIST_CONTENT_URI,
				columns.split(","), "channel_id=?", new String[]{String.valueOf(channel)}, "pubdate DESC, _id ASC");
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++)
				row.append('|').append(c.getString(i));
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}

	/** Refresh: RSS 2.0, Atom (href-only link, xml:base with a relative and an https link, updated-only date) and RSS 1.0 each store every item once, and broadcast. */
	@Test
	public void refreshStoresEachFormat() throws IOException {
		// Wraps the third entry in xml:base="atom/", and $1 keeps its title.
		feeds.edit("atom.xml", "<entry>(\\s*<title>Atom entry three)", "<entry xml:base=\"atom/\">$1");
		// Changes only the third entry's link to https, so its expected link is "https" plus the
		// base without its "http".
		feeds.edit("atom.xml", "http(://127.0.0.1:\\d+/atom/three)", "https$1");
		refresh(1, base + "rss.xml");
		refresh(2, base + "atom.xml");
		refresh(3, base + "rdf.xml");
		assertEquals(Arrays.asList(
				"Harbour lights switched on|" + base + "items/harbour-lights.html|The new lights along the harbour wall were switched on last night.|The new lights along the harbour wall were switched on last night.|2024-05-06 18:30:00",
				"Blue circle spotted over the bay|" + base + "items/blue-circle.html|<p>A <b>blue circle</b> was seen over the bay this morning.</p>|A blue circle was seen over the bay this morning.|2024-05-06 07:15:00",
				"Market opens an hour earlier|" + base + "items/market-hours.html|From June the weekly market opens at seven.|From June the weekly market opens at seven.|2024-05-05 12:00:00",
				"Library extends its reading room|" + base + "items/reading-room.html|The reading room now has twenty more seats.|The reading room now has twenty more seats.|2024-05-04 08:45:00"),
				rows(1, COLUMNS));
		assertEquals(Arrays.asList(
				"Atom entry one|" + base + "atom/one.html|The first entry of the Atom feed.|The first entry of the Atom feed.|2024-05-06 18:30:00",
				"Atom entry two|" + base + "atom/two.html|The second entry, with a link relative to its xml:base.|The second entry, with a link relative to its xml:base.|2024-05-06 07:15:00",
				"Atom entry three|https" + base.substring(4) + "atom/three.html|The third entry, with only an updated date.|The third entry, with only an updated date.|2024-05-05 12:00:00"),
				rows(2, COLUMNS));
		assertEquals(Arrays.asList(
				"RDF item one|" + base + "rdf/one.html|The first item of the RDF feed.|The first item of the RDF feed.|2024-05-06 18:30:00",
				"RDF item two|" + base + "rdf/two.html|The second item of the RDF feed.|The second item of the RDF feed.|2024-05-06 07:15:00",
				"RDF item three|" + base + "rdf/three.html|The third item of the RDF feed.|The third item of the RDF feed.|2024-05-05 12:00:00"),
				rows(3, COLUMNS));
		assertEquals(Arrays.asList(STARTING, PROCESSED, STARTING, PROCESSED, STARTING, PROCESSED), actions());
	}

	/** Refresh error paths: malformed XML and an unknown host each toast their message, store nothing, and still end the refresh. */
	@Test
	public void errorsToast() throws IOException {
		// The title is never closed, so the parser must fail.
		Files.write(new File(feeds.dir, "bad.xml").toPath(), "<rss><channel><item><title>Broken</item></rss>".getBytes(StandardCharsets.UTF_8));
		refresh(4, base + "bad.xml");
		assertEquals(app.getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());
		// The .invalid top-level domain is reserved and never resolves, so this always takes the
		// unknown-host path.
		refresh(5, "http://nonexistent.invalid/feed.xml");
		assertEquals(app.getString(R.string.unable_to_resolve_host), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(4, "title").size() + rows(5, "title").size());
		// The error paths still broadcast PROCESSED after STARTING.
		assertEquals(Arrays.asList(STARTING, PROCESSED, STARTING, PROCESSED), actions());
	}

	/** DateUtils: RFC 822 and ISO 8601 dates (offset or Z, fractions) come to one UTC stamp that sorts in time order and reads back; an unreadable date gives "". */
	@Test
	public void datesComeToOneSortableStamp() {
		String[] dates = {"Sun, 05 May 2024 23:30:00 -0300", "2024-05-06T01:00:00.250Z", "2024-05-06T04:00:00+05:00", "6 May 2024 03:00 GMT"};
		// The stamps are in UTC: 23:30 at -0300 is 02:30 the next day, 04:00 at +05:00 is 23:00
		// the day before, and the .250 fraction is dropped.
		String[] stamps = {"2024-05-06 02:30:00", "2024-05-06 01:00:00", "2024-05-05 23:00:00", "2024-05-06 03:00:00"};
		for (int i = 0; i < dates.length; i++) {
			assertEquals(stamps[i], DateUtils.formatDate(dates[i]));
			assertEquals(java.time.Instant.parse(stamps[i].replace(' ', 'T') + "Z").toEpochMilli(), DateUtils.parseDate(stamps[i]).getTime());
		}
		long now = DateUtils.parseDate(DateUtils.getCurrentDate()).getTime();
		// The stamp holds whole seconds, so it is compared to the clock only within 2 seconds.
		assertEquals(System.currentTimeMillis() / 1000, now / 1000, 2);
		assertEquals("", DateUtils.formatDate("yesterday"));
	}

	private List<String> actions() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents())
			actions.add(intent.getAction());
		return actions;
	}
}
