/*
 * Empty final class with no fields or methods, so it carries no state or behavior.
 */
package com.mivorio.dev393814.app374311;

public final class AppInfo {
}
