package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Encapsulates rules to capture enclosed Atom image and media link
 * similar to EnclosureRule
 */
final class AtomLinkRelRule extends Rule {
    final FeedRules owner;
    private String linkType = "";
    private String rel = "";
    private String href = "";

    /**
     * Constructor
     * 
     * @param owner The FeedRules instance that owns this rule
     * @param ruleType The field or character data selector
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    AtomLinkRelRule(FeedRules owner, RuleType ruleType, String path,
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
        // Index 0 is type, 1 is rel and 2 is href; the values from earlier indexes stay set until
        // overwritten.
        switch (index) {
        case 0:
            linkType = value;
            break;
        case 1:
            rel = value;
            break;
        case 2:
            href = value;
            // An image link with rel "enclosure" sets both the media link and the thumbnail.
            if (linkType != null && linkType.indexOf("image") != -1) {
                if (rel != null && rel.equals("enclosure")) {
                    entry.setField("media_link", href);
                    entry.setField("thumb", href);
                }
            }
            // A null or "text/html" type with rel self, alternate or null becomes the entry link.
            if(null == linkType || linkType.equals("text/html")) {
                if (rel == null || rel.equals("self") || rel.equals("alternate")) {
                    entry.setField("link", value);
                }
            }
        }
    }

}
