package com.mivorio.dev393814.app374311;

/**
 * Declares no members and cannot be subclassed.
 */
public final class FeedConstants {
}
