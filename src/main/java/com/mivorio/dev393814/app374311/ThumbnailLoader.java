/*
 * Background task that decodes an entry's stored thumbnail through the content resolver and caches
 * it. It shows the bitmap in the row's ImageView only if that view still has this task as its tag.
 */
package com.mivorio.dev393814.app374311;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoader extends AsyncTask<Uri, Void, Bitmap> {
	/**
	 * Weak, so a pending task does not keep a scrolled-away view alive.
	 */
	private final WeakReference<ImageView> viewRef;
	final EntryCursorAdapter owner;

	private Uri uri;

	public ThumbnailLoader(EntryCursorAdapter owner, ImageView view) {
		this.owner = owner;
		viewRef = new WeakReference<ImageView>(view);
	}

	private Bitmap decodeThumbnail(Uri... params) {
		Bitmap bitmap = null;
		// Kept for onPostExecute, which uses it as the cache key.
		uri = params[0];
		try {
			InputStream in = owner.context.getContentResolver().openInputStream(uri);
			BufferedInputStream buf = new BufferedInputStream(in, 4 * 1024);
			bitmap = BitmapFactory.decodeStream(buf);
			buf.close();
			in.close();
		} catch (Exception ignore) {
		}
		// Any open or decode failure yields null, which shows the default drawable.
		return bitmap;
	}

	@Override
	protected final Bitmap doInBackground(Uri... params) {
		return decodeThumbnail(params);
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			EntryCursorAdapter.imageCache.put(uri.toString(), new SoftReference<Bitmap>(bitmap));
		}
		if (viewRef != null) {
			ImageView v = viewRef.get();
			// A tag that no longer points to this task means the view was rebound to another
			// entry, so the result is only cached.
			if (v != null && this == v.getTag()) {
				if (bitmap != null)
					v.setImageBitmap(bitmap);
				else
					v.setImageResource(R.drawable.rss_feed_default);
				v.setTag(null);
			}
		}
	}
}
