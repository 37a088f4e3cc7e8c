/*
 * Gives the parser its Atom rules: field names mapped to element paths under each entry, the entry
 * path itself, and attribute rules for links and xml:base. Every path step carries the bracketed
 * namespace, so only Atom elements match.
 */
package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser rules for Atom entries
 */
public final class AtomParser extends FeedRules {
    /** The Atom namespace, as a path step prefix */
    private static final String ATOM = "[http://www.w3.org/2005/Atom]";

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getFieldPaths()
     */
    @Override
    public final Map getFieldPaths() {
        Map fieldPaths = new HashMap();
        // Each field path is the entry path plus one child step, e.g. title becomes
        // "/[ATOM]feed/[ATOM]entry/[ATOM]title".
        fieldPaths.put("title", getItemPath() + "/" + ATOM + "title");
        fieldPaths.put("guid", getItemPath() + "/" + ATOM + "id");
        fieldPaths.put("description", getItemPath() + "/" + ATOM + "summary");
        fieldPaths.put("content", getItemPath() + "/" + ATOM + "content");
        fieldPaths.put("pubdate", getItemPath() + "/" + ATOM + "published");
        fieldPaths.put("updated", getItemPath() + "/" + ATOM + "updated");
        // Unlike the others, "ITEM" maps to the entry element itself rather than to a child.
        fieldPaths.put("ITEM", getItemPath());
        return fieldPaths;
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getItemPath()
     */
    @Override
    public final String getItemPath() {
        return "/" + ATOM + "feed/" + ATOM + "entry";
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#addExtraRules(java.util.ArrayList)
     */
    @Override
    public final void addExtraRules(ArrayList rules) {
        // AtomLinkRule reads rel at index 0, type at 1 and acts on href at 2.
        rules.add(new AtomLinkRule(this, RuleType.ATTRIBUTE,
                getItemPath() + "/" + ATOM + "link", "rel", "type", "href"));
        // xml:base is read both on each entry and, with the next rule, on the feed element.
        rules.add(new XmlBaseHandler(this, RuleType.ATTRIBUTE,
                getItemPath(), "[http://www.w3.org/XML/1998/namespace]base"));
        rules.add(new FeedXmlBaseHandler(this, RuleType.ATTRIBUTE,
                "/" + ATOM + "feed", "[http://www.w3.org/XML/1998/namespace]base"));
        // The logo is a child of feed, not of an entry, so its path skips getItemPath.
        EntryFieldParser.addField(rules, "channel_image", "/" + ATOM + "feed/" + ATOM + "logo");
    }
}
