/*
 * Enum of five constants (Center, Move, Zoom, Layout and Reset) with no fields or methods.
 */
package com.mivorio.dev393814.app374311;

public enum ImageTouchMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
