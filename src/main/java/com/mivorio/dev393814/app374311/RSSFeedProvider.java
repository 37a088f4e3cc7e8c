package com.mivorio.dev393814.app374311;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the channels and entries of the feed database under the RSSFeed authority, and each
 * entry's thumbnail file.
 */
public final class RSSFeedProvider extends ContentProvider {
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY_ID = 3;
	private static final int ENTRIES_LIST = 4;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String authority = "com.mivorio.dev393814.app374311.provider.RSSFeed";
		uriMatcher.addURI(authority, "channels", CHANNELS);
		uriMatcher.addURI(authority, "entries", ENTRIES);
		uriMatcher.addURI(authority, "entries/#", ENTRY_ID);
		uriMatcher.addURI(authority, "entrieslist", ENTRIES_LIST);
	}

	private FeedDatabaseHelper dbHelper;

	@Override
	public final boolean onCreate() {
		// The helper opens (and trims) the database in its constructor.
		dbHelper = new FeedDatabaseHelper(getContext());
		return true;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Queries use the writable handle too, so reads and writes share one open database.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c;
		switch (uriMatcher.match(uri)) {
			case CHANNELS:
				// Channel cursors get no notification URI, so they do not requery when entries
				// change.
				return db.query("rssfeed_channel", projection, selection, selectionArgs, null, null, sortOrder);
			case ENTRY_ID:
				// The caller's selection is ignored: the row comes from the id in the path, e.g.
				// entries/42 gives _id=42.
				c = db.query("rssfeed_entry", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
				break;
			case ENTRIES:
			case ENTRIES_LIST:
				c = db.query("rssfeed_entry", projection, selection, selectionArgs, null, null, sortOrder);
				break;
			default:
				// entries/# is matched here but not by insert or delete, which accept only the
				// entries URI.
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Entry cursors requery whenever an entry changes.
		c.setNotificationUri(getContext().getContentResolver(), EntryColumns.CONTENT_URI);
		return c;
	}

	/**
	 * Channels are plainly inserted. An entry already stored for its channel with the same guid
	 * (or the same link where the guid is empty) is updated in place, keeping its pubdate when the
	 * new values have no date; a new entry gets a thumbnail file path in _data.
	 */
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
			case CHANNELS:
				return ContentUris.withAppendedId(ChannelColumns.CONTENT_URI, db.insert("rssfeed_channel", null, values));
			case ENTRIES:
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// has_date has no column: it only tells whether pubdate is a real date.
		Boolean hasDate = values.getAsBoolean("has_date");
		values.remove("has_date");

		String channelId = values.getAsString("channel_id");
		String guid = values.getAsString("guid");
		String link = values.getAsString("link");
		Cursor c = null;
		// A non-empty guid wins over the link. With neither, c stays null and the entry is always
		// inserted as a new row.
		if (guid != null && !guid.equals(""))
			c = db.query("rssfeed_entry", new String[]{"_id"}, "channel_id=? AND guid=?", new String[]{channelId, guid}, null, null, null);
		else if (link != null && !link.equals(""))
			c = db.query("rssfeed_entry", new String[]{"_id"}, "channel_id=? AND link=?", new String[]{channelId, link}, null, null, null);
		long id = -1;
		if (c != null) {
			// Only the first matching row is updated.
			if (c.moveToFirst())
				id = c.getLong(0);
			c.close();
		}

		if (id != -1) {
			// A null hasDate counts as dated, so its pubdate overwrites the stored one.
			if (Boolean.FALSE.equals(hasDate))
				values.remove("pubdate");
			db.update("rssfeed_entry", values, "_id=?", new String[]{String.valueOf(id)});
		} else {
			id = db.insert("rssfeed_entry", null, values);
			// The thumbnail lives in the cache folder that FeedDatabaseHelper clears.
			File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev393814.app374311/cache");
			dir.mkdirs();
			ContentValues data = new ContentValues();
			// The row id is only known after the insert, so the path takes a second update, e.g.
			// id 42 gives .../cache/42.jpg.
			data.put("_data", new File(dir, id + ".jpg").getPath());
			db.update("rssfeed_entry", data, "_id=?", new String[]{String.valueOf(id)});
		}
		// Both branches notify, so entry cursors from query requery after an update as well as an
		// insert.
		getContext().getContentResolver().notifyChange(EntryColumns.CONTENT_URI, null);
		return ContentUris.withAppendedId(EntryColumns.CONTENT_URI, id);
	}

	/**
	 * Deletes entries and their thumbnail files.
	 */
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		// Only the entries URI deletes; entries/# throws.
		if (uriMatcher.match(uri) != ENTRIES)
			throw new IllegalArgumentException("Unknown URI " + uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Paths are read before the rows go, since after the delete they cannot be found. A failed
		// file delete is ignored.
		Cursor c = db.query("rssfeed_entry", new String[]{"_data"}, selection, selectionArgs, null, null, null);
		while (c.moveToNext()) {
			if (c.getString(0) != null)
				new File(c.getString(0)).delete();
		}
		c.close();
		int count = db.delete("rssfeed_entry", selection, selectionArgs);
		getContext().getContentResolver().notifyChange(EntryColumns.CONTENT_URI, null);
		return count;
	}

	/**
	 * Nothing updates through the provider: a stored entry is updated by inserting it again.
	 */
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Always 0, whatever the URI.
		return 0;
	}

	/**
	 * Opens the _data file of an entry: "w" to write its JPEG thumbnail, "r" to read it.
	 */
	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// openFileHelper reads _data from the single row the URI selects, so it needs an entries/#
		// URI.
		return openFileHelper(uri, mode);
	}
}
