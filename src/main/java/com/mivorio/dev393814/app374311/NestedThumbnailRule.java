package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Captures a thumbnail image URL nested in a media content element
 */
final class NestedThumbnailRule extends Rule {
    final FeedRules owner;

    /**
     * Constructor
     * 
     * @param owner The FeedRules instance that owns this rule
     * @param ruleType The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    NestedThumbnailRule(FeedRules owner, RuleType ruleType, String path,
            String... attr) {
        super(ruleType, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.xmlfeed.parser.rules.Rule#handleParsedAttribute(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void handleParsedAttribute(int index, String value, Object data) {
        // Overwrites any thumbnail set by earlier rules for the same entry.
        RssEntry entry = (RssEntry) data;
        entry.setField("thumb", value);
    }
}
