package com.mivorio.dev393814.app374311;

/**
 * Base type of the pull-to-refresh listeners; it declares no methods.
 */
public interface BaseListener {
}
