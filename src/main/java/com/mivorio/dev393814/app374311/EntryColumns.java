/*
 * Holds the entry content URIs: EntryWriter inserts rows at CONTENT_URI, and that URI with a row
 * id appended addresses the entry's stored thumbnail image.
 */
package com.mivorio.dev393814.app374311;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntryColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev393814.app374311.provider.RSSFeed/entries");
	public static final Uri LIST_CONTENT_URI = Uri.parse("content://com.mivorio.dev393814.app374311.provider.RSSFeed/entrieslist");
}
