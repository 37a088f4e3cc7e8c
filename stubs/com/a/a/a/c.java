// Stand-in for the rule type enum of the rule-driven XML path parser library (com.a.a.a.c),
// which no registry serves.
package com.a.a.a;

/**
 * What a rule listens to: the element's start and end, its text, or its attributes.
 */
public enum c {
    TAG,
    CHARACTER,
    ATTRIBUTE
}
