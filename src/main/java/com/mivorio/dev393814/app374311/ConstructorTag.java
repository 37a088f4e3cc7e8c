/*
 * Final class with a private no-argument constructor; the package-visible byte constructor
 * delegates to it and ignores its argument.
 */
package com.mivorio.dev393814.app374311;

public final class ConstructorTag {
    private ConstructorTag() {
    }

    ConstructorTag(byte b) {
        this();
    }
}
