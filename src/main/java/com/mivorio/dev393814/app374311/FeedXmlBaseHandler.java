/*
 * Attribute rule that copies the first matched attribute value into the target entry's
 * feed_xmlbase field; null values are skipped, so any earlier value stays.
 */
package com.mivorio.dev393814.app374311;

import com.xmlfeed.parser.rules.Rule;
import com.xmlfeed.parser.rules.RuleType;

/**
 * On index 0 stores the feed-level xml:base on the entry; other indexes do nothing.
 */
final class FeedXmlBaseHandler extends Rule {
final AtomParser owner;

/**
 * Rule type, path and attribute names go straight to Rule; owner is only stored.
 */
FeedXmlBaseHandler(AtomParser owner, RuleType ruleType, String path, String... attr) {
    super(ruleType, path, attr);
    this.owner = owner;
}

@Override
public final void handleParsedAttribute(int index, String content, Object target) {
    RssEntry entry = (RssEntry) target;
    switch (index) {
        case 0:
            if (content != null)
                entry.setField("feed_xmlbase", content);
            break;
    }
}
}
