package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Encapsulates rules to capture a content image if set in the media content element
 */
final class MediaContentThumbRule extends Rule {
    final FeedRules owner;
    private String link = "";
    private String type = "";

    /**
     * Constructor
     * 
     * @param owner The FeedRules instance that owns this rule
     * @param ruleType The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    MediaContentThumbRule(FeedRules owner, RuleType ruleType, String path,
            String... attr) {
        super(ruleType, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.xmlfeed.parser.rules.Rule#handleParsedAttribute(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void handleParsedAttribute(int index, String value, Object data) {
        RssEntry entry = (RssEntry) data;
        switch (index) {
        case 0:
            link = value;
            break;
        case 1:
            type = value;
            // An image content element always sets the media link, but sets the thumbnail only
            // when it is still empty.
            if (type != null && type.indexOf("image") != -1) {
                // Compares against "", which is the value reset() stores in thumb.
                if ("".equals(entry.thumb)) {
                	// Fallback to content thumbs if no other thumbnail set
                	entry.setField("thumb", link);
                }
                entry.setField("media_link", link);
            }
            break;
        }
    }
}
