package com.mivorio.dev393814.app374311;

/**
 * Captures a thumbnail image URL nested in a media content element
 */
final class NestedThumbnailRule extends com.a.a.a.a {
    final FeedRules owner;

    /**
     * Constructor
     * 
     * @param owner The FeedRules instance that owns this rule
     * @param lf The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    NestedThumbnailRule(FeedRules owner, com.a.a.a.c lf, String path,
            String... attr) {
        super(lf, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.a.a.a.a#a(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void a(int type, String value, Object data) {
        // Overwrites any thumbnail set by earlier rules for the same entry.
        RssEntry entry = (RssEntry) data;
        entry.setField("thumb", value);
    }
}
