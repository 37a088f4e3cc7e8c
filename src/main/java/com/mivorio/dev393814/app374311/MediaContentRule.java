package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Encapsulates a rule to capture a content image if set in the media content element
 */
final class MediaContentRule extends Rule {
    final Rss20EntryRules owner;

    private String mediaLink = "";
    private String type = "";

    /**
     * Constructor
     *
     * @param owner The Rss20EntryRules parser instance that owns this rule
     * @param ruleType The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    MediaContentRule(Rss20EntryRules owner, RuleType ruleType, String path, String... attr) {
        super(ruleType, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.xmlfeed.parser.rules.Rule#handleParsedAttribute(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void handleParsedAttribute(int index, String value, Object obj) {
        RssEntry entry = (RssEntry) obj;
        // "url" must arrive before "type", because case 1 stores the link saved in case 0.
        switch (index) {
        case 0: {
            mediaLink = value;
            break;
        }
        case 1: {
            type = value;
            // Only image content types set the media link; a non-image type leaves it unchanged.
            if (type != null && type.indexOf("image") != -1) {
                entry.setField("media_link", mediaLink);
            }
            break;
        }
        }
    }
}
