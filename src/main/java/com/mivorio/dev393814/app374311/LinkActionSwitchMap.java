/*
 * Table from LinkAction ordinals to case numbers 1 to 3 for switch statements. Any slot left unset
 * stays 0.
 */
package com.mivorio.dev393814.app374311;

// Maps LinkAction ordinals to switch case indexes.
final class LinkActionSwitchMap {
    static final int[] CASE_INDEX = new int[LinkAction.values().length];

    static {
        // Each write has its own try, so a constant missing at runtime (NoSuchFieldError) leaves
        // only its own slot at 0.
        try {
            CASE_INDEX[LinkAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[LinkAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
