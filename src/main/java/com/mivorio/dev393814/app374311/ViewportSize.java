/*
 * Holds width and height as package-visible static ints shared across the process; both start at
 * 0.
 */
package com.mivorio.dev393814.app374311;

public final class ViewportSize {
    static int width;
    static int height;
}
