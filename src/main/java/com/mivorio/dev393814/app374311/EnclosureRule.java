/*
 * Rule that reads an RSS enclosure's attributes in order and stores the url as the entry's
 * thumbnail when the type mentions an image. The type from index 0 is kept in a field until index
 * 1 delivers the url.
 */
package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Encapsulates rules to capture enclosed RSS image
 */
final class EnclosureRule extends Rule {
    final FeedRules owner;
    private String linkType = "";
    private String url = "";

    EnclosureRule(FeedRules owner, RuleType ruleType, String path, String... attr) {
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
        case 0: {
            linkType = value;
            break;
        }
        case 1: {
            url = value;
            // This is a substring test: a type of "image/jpeg" matches, while null or "audio/mpeg"
            // leaves the thumbnail unchanged.
            if (linkType != null && linkType.indexOf("image") != -1) {
                entry.setField("thumb", url);
            }
            break;
        }
        }
    }

}
