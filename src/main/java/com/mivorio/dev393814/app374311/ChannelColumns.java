/*
 * Provides the content URI that addresses channel rows, and inherits the standard _ID column name.
 */
package com.mivorio.dev393814.app374311;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev393814.app374311.provider.RSSFeed/channels");
}
