package com.mivorio.dev393814.app374311;

/**
 * On type 0 stores the feed-level xml:base on the entry; other types do nothing.
 */
final class FeedXmlBaseHandler extends com.a.a.a.a {
final AtomParser owner;

FeedXmlBaseHandler(AtomParser owner, com.a.a.a.c c1, String s1, String... as) {
    super(c1, s1, as);
    this.owner = owner;
}

@Override
public final void a(int type, String content, Object target) {
    RssEntry entry = (RssEntry) target;
    switch (type) {
        case 0:
            if (content != null)
                entry.setField("feed_xmlbase", content);
            break;
    }
}
}
