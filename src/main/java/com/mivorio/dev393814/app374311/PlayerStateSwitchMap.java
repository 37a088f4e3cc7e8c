/*
 * Table from PlayerState ordinals to switch case numbers: Preparing maps to 1, Stopped to 2,
 * Playing to 3 and Paused to 4. Any slot left unset stays 0.
 */
package com.mivorio.dev393814.app374311;

// Maps PlayerState ordinals to switch case indexes.
final class PlayerStateSwitchMap {
    static final int[] CASE_INDEX = new int[PlayerState.values().length];

    static {
        // Each write sits in its own try, so a constant missing at runtime skips only that slot.
        try {
            CASE_INDEX[PlayerState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[PlayerState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[PlayerState.Playing.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[PlayerState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
