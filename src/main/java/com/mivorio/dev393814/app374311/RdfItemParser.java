package com.mivorio.dev393814.app374311;

import java.util.HashMap;
import java.util.Map;

/**
 * Parser rules for the items of an RSS 1.0 (RDF) feed
 */
public final class RdfItemParser extends FeedRules {

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getFieldPaths()
     */
    @Override
    public final Map getFieldPaths() {
        Map fieldPaths = new HashMap();
        fieldPaths.put("title", getItemPath() + "/" + RdfParser.RSS + "title");
        fieldPaths.put("link", getItemPath() + "/" + RdfParser.RSS + "link");
        fieldPaths.put("description", getItemPath() + "/" + RdfParser.RSS + "description");
        fieldPaths.put("pubdate", getItemPath() + "/[http://purl.org/dc/elements/1.1/]date");
        fieldPaths.put("encoded", getItemPath() + "/[http://purl.org/rss/1.0/modules/content/]encoded");
        // ITEM maps to the item path itself, beside the field paths built from it.
        fieldPaths.put("ITEM", getItemPath());
        return fieldPaths;
    }

    /* (non-Javadoc)
     * @see com.mivorio.dev393814.app374311.FeedRules#getItemPath()
     */
    @Override
    public final String getItemPath() {
        return RdfParser.ITEM_PATH;
    }
}
