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

/**
 * Decodes one entry thumbnail off the main thread, caches it and sets it only if the view still
 * expects this task.
 */
final class ThumbnailLoader extends AsyncTask {
	/**
	 * Weak so a pending load does not keep a discarded row view alive.
	 */
	private final WeakReference viewRef;
	final EntryCursorAdapter owner;

	private Uri uri;

	public ThumbnailLoader(EntryCursorAdapter owner, ImageView view) {
		this.owner = owner;
		viewRef = new WeakReference(view);
	}

	/**
	 * Reads the image stored for the entry URI; any failure yields null and the default icon is
	 * shown.
	 */
	private Bitmap decodeThumbnail(Uri... params) {
		Bitmap bitmap = null;
		uri = params[0];
		try {
			InputStream in = owner.context.getContentResolver().openInputStream(uri);
			BufferedInputStream buf = new BufferedInputStream(in, 4 * 1024);
			bitmap = BitmapFactory.decodeStream(buf);
			buf.close();
			in.close();
		} catch (Exception ignore) {
		}
		return bitmap;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Uri[] uris = (Uri[]) params;
		return decodeThumbnail(uris);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			// Only successful decodes are cached, so failures are retried on the next bind.
			EntryCursorAdapter.imageCache.put(uri.toString(), new SoftReference<Bitmap>(bitmap));
		}
		if (viewRef != null) {
			ImageView v = (ImageView) viewRef.get();
			// The tag check drops results for views that were recycled to another row.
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
