/*
 * Names five moments, around showing or closing, when an action runs.
 */
package com.mivorio.dev393814.app374311;

public enum ActionTiming {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED,
    HANDLED_BY_SUBCLASS,
}
