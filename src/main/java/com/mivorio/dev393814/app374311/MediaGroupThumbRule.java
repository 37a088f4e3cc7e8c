package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Encapsulates rules to capture a media group thumbnail (for youtube)
 */
final class MediaGroupThumbRule extends Rule {
    final FeedRules owner;

    MediaGroupThumbRule(FeedRules owner, RuleType ruleType, String path, String... attr) {
        super(ruleType, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.xmlfeed.parser.rules.Rule#handleParsedAttribute(int, java.lang.String, java.lang.Object)
     */
	@Override
	public final void handleParsedAttribute(int index, String value, Object data) {
        RssEntry entry = (RssEntry) data;
        // Each group thumbnail overwrites the previous one, so the last wins.
        entry.setField("thumb", value);
    }
}
