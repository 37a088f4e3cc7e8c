package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Captures a thumbnail image URL
 */
final class ThumbnailUrlRule extends Rule {
    final FeedRules owner;

    /**
     * Constructor
     * 
     * @param owner The FeedRules instance that owns this rule
     * @param ruleType The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    ThumbnailUrlRule(FeedRules owner, RuleType ruleType, String path,
            String... attr) {
        super(ruleType, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.xmlfeed.parser.rules.Rule#handleParsedAttribute(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void handleParsedAttribute(int index, String value, Object data) {
    	// Every match overwrites the thumbnail, so the last match wins.
    	RssEntry entry = (RssEntry) data;
        entry.setField("thumb", value);
    }
}
