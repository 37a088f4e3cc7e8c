/*
 * Binds entry cursor rows to list rows and restores the scroll position when the data changes.
 * newView inflates the layout once and keeps a ViewHolder in the view's tag. bindView fills that
 * holder from the cursor. For thumbnails it first checks a static soft-reference cache keyed by
 * the entry's content URI, and otherwise starts a ThumbnailLoader whose result is shown only if
 * the view's tag still points to that loader. onContentChanged reads the top row's entry id from
 * its holder before the requery and scrolls back to that entry afterwards.
 */
package com.mivorio.dev393814.app374311;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryCursorAdapter extends CursorAdapter {

    /**
     * Shared with PlaceholderImageGetter, so every inline HTML image in a title renders as this
     * one transparent drawable.
     */
    protected static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    /**
     * The cache is static, so thumbnails stay cached across adapter instances. Keys are entry
     * content URIs with the id appended, and the garbage collector can clear the values.
     */
    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection"})
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    protected final LayoutInflater inflater;

    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubdateColumn;
    protected int thumbColumn;
	protected int mediaLinkColumn;

	/**
	 * Layout inflated for each new row. Any of the entry_title, entry_description or entry_date
	 * ids it lacks are left null in the holder and skipped when binding.
	 */
	protected int layoutId;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
	protected ListView listView;
	/**
	 * When true, onContentChanged lowers the first visible position by one so the header row is
	 * not counted as an entry.
	 */
	protected boolean hasHeaderView;
	/**
	 * When true, newView hides the date view and drops it from the holder, so bindView never sets
	 * a date.
	 */
	protected boolean hideDateView;
	/**
	 * When true, bindView looks at media_link before thumb when deciding whether a row has a
	 * thumbnail.
	 */
	protected boolean preferMediaLink = false;

	protected Context context;

	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

	protected int thumbnailViewId;
	protected boolean showThumbnails = false;
	/**
	 * newView resizes the thumbnail and its selector only when both values are non-zero; a zero in
	 * either keeps the layout's own size.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int thumbGravity = Gravity.CENTER;

	/**
	 * Creates an adapter without thumbnails. Passing autoRequery true means content changes
	 * requery the cursor through onContentChanged.
	 */
	public EntryCursorAdapter(Context context, Cursor c, ListView listView, int layoutId) {
        super(context, c, true);
		this.context = context;
		inflater = LayoutInflater.from(context);

		this.layoutId = layoutId;
        // Each lookup throws if its column is missing, so the cursor's projection must include all
        // eight names.
        idColumn = c.getColumnIndexOrThrow(EntryColumns._ID);
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubdateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

		titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

		this.listView = listView;
		hasHeaderView = false;
		hideDateView = false;
    }

	/**
	 * The byte argument is never read; it only selects this overload, which also turns on
	 * thumbnails in the R.id.thumbnail view.
	 */
	public EntryCursorAdapter(Context context, Cursor c, ListView listView, int layoutId, byte b) {
		super(context, c, true);
		this.context = context;
		inflater = LayoutInflater.from(context);

		this.layoutId = layoutId;
		idColumn = c.getColumnIndexOrThrow(EntryColumns._ID);
		titleColumn = c.getColumnIndexOrThrow("title");
		summaryColumn = c.getColumnIndexOrThrow("summary");
		linkColumn = c.getColumnIndexOrThrow("link");
		contentColumn = c.getColumnIndexOrThrow("content");
		pubdateColumn = c.getColumnIndexOrThrow("pubdate");
		thumbColumn = c.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		thumbnailViewId = R.id.thumbnail;
		showThumbnails = true;

		this.listView = listView;
		hasHeaderView = false;
		hideDateView = false;
	}

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null) {
				// Stored so onContentChanged can tell which entry the top row shows.
				holder.entryId = cursor.getInt(idColumn);
				if (showThumbnails && holder.thumbnail != null) {
					ImageView thumbnail = holder.thumbnail;
					if (thumbnail != null && cursor != null) {
						// Clearing the tag first means a loader still running for this recycled
						// view no longer matches the tag and will not overwrite the new row.
						thumbnail.setTag(null);
						try {
							// This URI is both the cache key and the stream ThumbnailLoader opens,
							// so the stored image is read rather than the remote thumb URL.
							Uri uri = ContentUris.withAppendedId(EntryColumns.CONTENT_URI, cursor.getInt(idColumn));
							if (null != uri) {
								final String uri_string = uri.toString();
								final SoftReference<Bitmap> reference = imageCache.get(uri_string);
								Bitmap bitmap = (reference != null) ? reference.get() : null;
								// A reference whose bitmap was collected is dropped so later binds
								// stop checking it.
								if (bitmap == null && reference != null)
									imageCache.remove(uri_string);
								if (bitmap != null) {
									thumbnail.setImageBitmap(bitmap);
									thumbnail.setTag(null);
								}
								else {
									String act_thumb = null;
									// A null or empty media_link falls back to thumb. Either
									// column only decides whether a thumbnail exists, not where it
									// is loaded from.
									if (preferMediaLink) {
										act_thumb = cursor.getString(mediaLinkColumn);
										if (act_thumb == null || act_thumb.equals(""))
											act_thumb = cursor.getString(thumbColumn);
									} else {
										act_thumb = cursor.getString(thumbColumn);
									}
									// With no thumbnail URL the default drawable is shown and no
									// loader starts.
									if (act_thumb == null || act_thumb.equals("")) {
										thumbnail.setImageResource(R.drawable.rss_feed_default);
									}
									else {
										// Blanks the old image so a recycled row does not show the
										// previous entry's thumbnail while loading.
										thumbnail.setImageBitmap(null);
										ThumbnailLoader task = new ThumbnailLoader(this, thumbnail);
										thumbnail.setTag(task);
										task.execute(new Uri[]{uri});
									}
								}
							}
						}
						catch (Exception ignore) {
						}
					}
				}				
				if (holder.title != null) {
					String title = cursor.getString(titleColumn);
					if (title != null)
						holder.title.setText(Html.fromHtml(title, imageGetter, null));
					else
						holder.title.setText("");
				}
                if (holder.summary != null) {
                    String summary = cursor.getString(summaryColumn);
                    // A summary equal to the title, or an empty one, is hidden; for example, title
                    // "News" with summary "News" shows only the title.
                    if (summary == null
                            || summary.equals(cursor.getString(titleColumn))
                            || summary.equals("")) {
                        holder.summary.setVisibility(View.GONE);
                    }
                    else {
                        holder.summary.setText(summary.replaceAll("^\\s+", ""));
                        // Visibility is restored because a recycled view may have been hidden by
                        // an earlier row.
                        if (holder.summary.getVisibility() != View.VISIBLE)
                            holder.summary.setVisibility(View.VISIBLE);
                    }
                }
                if (holder.date != null) {
                    String pubDate = cursor.getString(pubdateColumn);
                    if (pubDate == null
                            || pubDate.equals("")) {
                        holder.date.setText("");
                    }
                    else {
                        // An unparseable date leaves the field blank. Otherwise DateUtils formats
                        // the date with the current time passed as the second argument.
                        Date date = DateUtils.parseDate(pubDate);
                        Date fetchedDate = new Date();
                        if (date == null) {
                            holder.date.setText("");
                        }
                        else {
                            holder.date.setText(DateUtils.formatDate(date, fetchedDate));
                            holder.date.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (view != null) {
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(titleViewId);
            holder.summary = (TextView) view.findViewById(descriptionViewId);
            holder.date = (TextView) view.findViewById(dateViewId);
			if (hideDateView) {
				if (holder.date != null)
					holder.date.setVisibility(View.GONE);
				holder.date = null;
			}
			if (showThumbnails) {
				holder.thumbnail = (ImageView) view.findViewById(thumbnailViewId);
			}
			else {
				holder.thumbnail = null;
			}
			if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbnail != null) {
				// FrameLayout parameters assume the thumbnail sits in a FrameLayout. The selector
				// image gets the same size so it covers the thumbnail exactly.
				holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
				ImageView sel = (ImageView)view.findViewById(R.id.thumbnail_selector);
				if (sel != null)
					sel.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
			}
            view.setTag(holder);
        }
        return view;
    }

	@Override
	protected final void onContentChanged() {
		// -1 means no top entry was found, which skips the restore below.
		int topId = -1;
		int topPosition = 0;
		if (listView != null) {
			topPosition = listView.getFirstVisiblePosition();
			if (hasHeaderView)
				topPosition--;
			// A negative position means only the header is at the top, so no entry id is saved.
			if (topPosition >= 0) {
				View topView = listView.getChildAt(0);
				if (topView != null) {
					ViewHolder holder = (ViewHolder)topView.getTag();
					if (holder != null)
						topId = holder.entryId;
				}
			}
		}
		// The requery happens here, so the top entry must be captured before this call while the
		// old views still show it.
		super.onContentChanged();

		// keep the previously topmost entry in place after the data changed
		if (topId != -1 && listView != null) {
			final Cursor cursor = getCursor();
			// Linear scan: the index of the matching row is the entry's new position in the data.
			if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
				int topIdPosition = 0;
				do {
					if (cursor.getInt(idColumn) == topId) {
						if (topIdPosition != topPosition) {
							// Shifts by how far the entry moved. For example, with a header, first
							// visible 3 gives saved position 2; if the entry is now at index 5,
							// pos is 5 - 2 + 3 = 6, and the top child's pixel offset is kept.
							final int pos = topIdPosition - topPosition + listView.getFirstVisiblePosition();
							View view = listView.getChildAt(0);
							int offset = 0;
							if (view != null)
								offset = view.getTop();
							listView.setSelectionFromTop(pos, offset);
						}
						// Stops at the first match. If the entry is gone, the list stays wherever
						// the requery left it.
						return;
					}
					topIdPosition++;
				} while (cursor.moveToNext());
			}
		}
	}
}
