/*
 * Rule that reads a media content element's url at index 0 and its format at index 1. It records
 * the url as the entry's media link only when the format equals "5". The url is kept in a field
 * because it arrives before the format that decides whether it is used.
 */
package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Encapsulates rules to capture a media link by format (for youtube)
 */
final class MediaFormatRule extends Rule {
    final FeedRules owner;
    private String mediaLink = "";
    private String format = "";

    MediaFormatRule(FeedRules owner, RuleType ruleType, String path, String... attr) {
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
        	mediaLink = value;
            break;
        case 1:
            format = value;
            if (format != null && format.equals("5")) {
                entry.setField("media_link", mediaLink);
            }
            break;
        }
	}
}
