package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser rules for RSS 2.0 entries
 */
public final class Rss20EntryRules extends FeedRules {
    /** Set to true to include additional groups of rules in this instance */
    private boolean extraRules = false;

    /**
     * @param extras whether the media content rule is added to the extra rules
     */
    public Rss20EntryRules(boolean extras) {
        extraRules = extras;
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getFieldPaths()
     */
    @Override
    public final Map getFieldPaths() {
        // A new map on each call, so callers may change it without affecting later calls.
        Map fieldPaths = new HashMap();
        fieldPaths.put("title", "/rss/channel/item/title");
        fieldPaths.put("link", "/rss/channel/item/link");
        fieldPaths.put("guid", "/rss/channel/item/guid");
        fieldPaths.put("description", "/rss/channel/item/description");
        fieldPaths.put("pubdate", "/rss/channel/item/pubDate");
        // The bracketed prefix names the XML namespace that the element must belong to.
        fieldPaths.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        // "ITEM" marks the element that starts each entry and matches getItemPath().
        fieldPaths.put("ITEM", "/rss/channel/item");

        return fieldPaths;
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getItemPath()
     */
    @Override
    public final String getItemPath() {
        return "/rss/channel/item";
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#addExtraRules(java.util.ArrayList)
     */
    @Override
    public final void addExtraRules(ArrayList rules) {
        // Optional support for extra elements
        EntryFieldParser.addField(rules, "channel_image", "/rss/channel/image/url");

        if (extraRules) {
            // Attribute index 0 is "url" and 1 is "type", which is the order MediaContentRule
            // expects.
            rules.add(new MediaContentRule(this, RuleType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url", "type"));
        }
    }
}
