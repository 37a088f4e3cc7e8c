package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * Captures an article link from an Atom feed
 */
final class AtomLinkRule extends Rule {
    /** Link href (full or relative URL) */
    private String href = "";
    /** Link type is text/html for an actual web link */
    private String type = "";
    /** Link rel contains purpose of the link */
    private String rel = "";

    /**
     * Kept for the rule's lifetime; the switch below never reads it.
     */
    final AtomParser owner;

    /**
     * Constructor
     *
     * @param owner The parser that owns this rule
     * @param ruleType The selector for matching field in the path, attribute being parsed, or both
     * @param path The XPATH expression to match
     * @param attr The name of the attribute to parse
     */
    AtomLinkRule(AtomParser owner, RuleType ruleType, String path, String... attr) {
        super(ruleType, path, attr);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see com.xmlfeed.parser.rules.Rule#handleParsedAttribute(int, java.lang.String, java.lang.Object)
     */
    @Override
    public final void handleParsedAttribute(int index, String value, Object obj) {
        // Check the link is a web link if type is specified
        RssEntry entry = (RssEntry)obj;
        // The index follows the order of the attribute names passed to the constructor, so "rel"
        // and "type" must come before "href" for case 2 to see them.
        switch (index) {
        case 0:
            rel = value;
            break;
        case 1:
            this.type = value;
            break;
        case 2:
            href = value;
            // A null type counts as a web link; the fields start as "" and so need "text/html" or
            // a null to pass.
            if (this.type == null || this.type.equals("text/html")) {
                if (this.rel == null || this.rel.equals("self") || this.rel.equals("alternate")) {
                    entry.setField("link", value);
                }
            }
            // Image enclosures set both the media link and the thumbnail to the same href.
            if (this.type != null && this.type.indexOf("image") != -1) {
                if (this.rel != null && this.rel.equals("enclosure")) {
                    entry.setField("media_link", value);
                    entry.setField("thumb", value);
                }
            }
            break;
        }
    }
}
