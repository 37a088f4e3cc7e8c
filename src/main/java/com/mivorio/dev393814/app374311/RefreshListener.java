/*
 * Callback with a single no-argument refresh method that returns nothing.
 */
package com.mivorio.dev393814.app374311;

public interface RefreshListener {
    void refresh();
}
