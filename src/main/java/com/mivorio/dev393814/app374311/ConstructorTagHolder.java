/*
 * Holds a single shared ConstructorTag, created once when this class is initialised.
 */
package com.mivorio.dev393814.app374311;

final class ConstructorTagHolder {
    public static final ConstructorTag tagInstance = new ConstructorTag((byte) 0);
}
