// Stand-in for the rule type enum of the rule-driven XML path parser library
// (com.xmlfeed.parser.rules.RuleType), which no registry serves.
package com.xmlfeed.parser.rules;

/**
 * What a rule listens to: the element's start and end, its text, or its attributes.
 */
public enum RuleType {
    TAG,
    CHARACTER,
    ATTRIBUTE
}
