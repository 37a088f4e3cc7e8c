package com.mivorio.dev393814.app374311;

/**
 * Captures a thumbnail image URL
 */
final class GroupThumbnailRule extends com.a.a.a.a {
	final FeedRules owner;
	
    /**
     * Constructor
     * 
     * @param owner The FeedRules instance that owns this rule
     * @param lf The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    GroupThumbnailRule(FeedRules owner, com.a.a.a.c lf, String path,
            String... attr) {
        super(lf, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.a.a.a.a#a(int, java.lang.String, java.lang.Object)
     */
	@Override
	public final void a(int index, String value, Object data) {
        RssEntry entry = (RssEntry) data;
        // A group thumbnail overwrites any thumbnail set before it.
        entry.setField("thumb", value);
		
	}
}
