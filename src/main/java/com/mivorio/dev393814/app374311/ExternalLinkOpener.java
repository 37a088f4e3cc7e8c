package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a url outside the app, in whatever activity views it (usually the browser).
 */
final class ExternalLinkOpener {
    static void open(Context context, String url) {
        // Throws ActivityNotFoundException when nothing can view the url.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
