/*
 * Creates and upgrades the SQLite store of channels and entries, and trims old entries each time a
 * helper is constructed. The constructor opens a writable database at once, so onCreate or
 * onUpgrade runs before the trim reads the tables. Upgrades from versions 1 to 3 add the missing
 * entry columns in place. Any other old version drops both tables, empties the external cache
 * folder and recreates the tables.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

final class FeedDatabaseHelper extends SQLiteOpenHelper {

FeedDatabaseHelper(Context context) {
	super(context, "rssfeed.db", null, 4);
	// Runs on the constructing thread, opening the database and querying every channel.
	trimOldEntries();
}

@Override
public final void onCreate(SQLiteDatabase sqLiteDatabase) {
	sqLiteDatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
	// _data holds a file path for each entry; trimOldEntries deletes those files before removing
	// the rows.
	sqLiteDatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
}

@Override
public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
	assert (newVersion == 4);

	if (newVersion == 4 && oldVersion > 0 && oldVersion <= newVersion) {
		// each older version falls through to the columns added later
		switch (oldVersion) {
			// A failed ALTER is ignored, so a column that already exists does not stop the
			// remaining steps. From version 1 all three columns are added; from version 3 only
			// last_update is added.
			case 1:
				try {
					sqLiteDatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
				} catch (SQLException ignore) {
				}
			case 2:
				try {
					sqLiteDatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN guid TEXT");
				} catch (SQLException ignore) {
				}
			case 3:
				try {
					sqLiteDatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN last_update TEXT");
				} catch (SQLException ignore) {
				}
		}
	}
	else { //otherwise an unrecognized version
		// Dropping the tables loses every channel and entry; the cache folder is emptied as well,
		// so its files do not outlive the rows.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
		clearCache();
		onCreate(sqLiteDatabase);
	}
}

private static void clearCache() {
	File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev393814.app374311/cache");
	if (dir.isDirectory()) {
		String[] children = dir.list();
		for (int i = 0; i < children.length; i++) {
			new File(dir, children[i]).delete();
		}
	}
}

/**
 * Any channel with more than 200 entries is cut to its 100 newest by pubdate. For example, 250
 * entries lose the oldest 150, while 180 entries are left alone.
 */
private void trimOldEntries() {
	SQLiteDatabase db = getWritableDatabase();
	Cursor channels = null;
	Cursor entries = null;
	channels = db.rawQuery("SELECT * FROM rssfeed_channel", null);
	if (channels != null && channels.moveToFirst()) {
		do {
			// Column 0 is _id, the first column in the channel table definition.
			long channelId = channels.getLong(0);
			long channelEntriesCount = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId, null);
			int maxEntryCount = 200;
			if (channelEntriesCount > maxEntryCount) {
				// A cursor left over from an earlier channel is closed before reuse.
				if (entries != null)
					entries.close();
				// LIMIT -1 OFFSET 100 selects every row after the first 100. pubdate is TEXT, so
				// the rows are ordered as strings.
				entries = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
				if (entries.moveToFirst()) {
					do {
						int mDataIdx = entries.getColumnIndex("_data");
						if (mDataIdx != -1 && !entries.isNull(mDataIdx)) {
							String filename = entries.getString(mDataIdx);
							File file = new File(filename);
							if (file.exists())
								file.delete();
						}
					} while (entries.moveToNext());
				}
				db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
			}
		} while (channels.moveToNext());
	}
	if (channels != null)
		channels.close();
	if (entries != null)
		entries.close();
}
}
