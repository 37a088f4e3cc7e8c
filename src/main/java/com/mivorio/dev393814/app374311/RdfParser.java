package com.mivorio.dev393814.app374311;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parser rules for the channel-level part of an RSS 1.0 (RDF) feed. Its items are mapped by
 * RdfItemParser, which holds the ITEM path, so each item is written once.
 */
public final class RdfParser extends FeedRules {
    /** The RDF namespace, as a path step prefix */
    static final String RDF = "[http://www.w3.org/1999/02/22-rdf-syntax-ns#]";
    /** The RSS 1.0 namespace, as a path step prefix */
    static final String RSS = "[http://purl.org/rss/1.0/]";
    /** The path of an item, shared with RdfItemParser */
    static final String ITEM_PATH = "/" + RDF + "RDF/" + RSS + "item";

    /**
     * No entry fields at channel level.
     *
     * @see com.mivorio.dev393814.app374311.FeedRules#getFieldPaths()
     */
    @Override
    public final Map getFieldPaths() {
        // Returns a new empty map on each call, so callers never share it.
        return new HashMap();
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getItemPath()
     */
    @Override
    public final String getItemPath() {
        // Same constant as RdfItemParser, so both name the same item elements.
        return ITEM_PATH;
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#addExtraRules(java.util.ArrayList)
     */
    @Override
    public final void addExtraRules(ArrayList rules) {
        // In RSS 1.0 the image is a child of the RDF root, a sibling of channel and item, so this
        // path starts at the root, not the item.
        EntryFieldParser.addField(rules, "channel_image", "/" + RDF + "RDF/" + RSS + "image/" + RSS + "url");
    }

    /** Item-level: RdfItemParser adds them. */
    @Override
    public final void addMediaRules(ArrayList rules, boolean addGroup, boolean addContent) {
    }

    /** Item-level: RdfItemParser adds them. */
    @Override
    public final void addGroupRules(ArrayList rules) {
    }
}
