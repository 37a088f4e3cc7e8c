/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package com.mivorio.dev393814.app374311;

public final class EmptyHolder {
}
