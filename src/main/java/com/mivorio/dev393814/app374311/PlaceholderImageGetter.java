/*
 * Resolves every HTML image source to the adapter's shared transparent drawable, so images render
 * blank.
 */
package com.mivorio.dev393814.app374311;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
	@Override
	public final Drawable getDrawable(String s) {
		return EntryCursorAdapter.placeholder;
	}
}
