// Stand-in for the rule base class of the rule-driven XML path parser library
// (com.xmlfeed.parser.rules.Rule), which no registry serves.
package com.xmlfeed.parser.rules;

/**
 * A rule on one location path. A path step is {@code name} for an element in no namespace and
 * {@code [namespace-uri]name} for one in a namespace (e.g. {@code /rss/channel/item}); attribute
 * names are written the same way. The callbacks do nothing until a rule overrides them.
 */
public class Rule {
    private final RuleType type;
    private final String path;
    private final String[] attributeNames;

    public Rule(RuleType type, String path, String... attributeNames) {
        this.type = type;
        this.path = path;
        this.attributeNames = attributeNames;
    }

    /** TAG rule: called with true at the element's start and with false at its end. */
    public void handleParsedTag(boolean isStartTag, Object user) {
    }

    /** CHARACTER rule: called once at the element's end with its whole text. */
    public void handleParsedCharacters(String text, Object user) {
    }

    /** ATTRIBUTE rule: called once for each attribute name, in name order, null where absent. */
    public void handleParsedAttribute(int index, String value, Object user) {
    }

    public RuleType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String[] getAttributeNames() {
        return attributeNames;
    }
}
