package com.mivorio.dev393814.app374311;

/**
 * Encapsulates rules to capture a media group thumbnail (for youtube)
 */
final class MediaGroupThumbRule extends com.a.a.a.a {
    final FeedRules owner;

    MediaGroupThumbRule(FeedRules owner, com.a.a.a.c fc, String path, String... attr) {
        super(fc, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.a.a.a.a#a(int, java.lang.String, java.lang.Object)
     */
	@Override
	public final void a(int index, String value, Object data) {
        RssEntry entry = (RssEntry) data;
        // Each group thumbnail overwrites the previous one, so the last wins.
        entry.setField("thumb", value);
    }
}
