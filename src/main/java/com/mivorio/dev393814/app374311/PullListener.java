/*
 * Interface that adds nothing to BaseListener; it only gives that listener type a separate name.
 */
package com.mivorio.dev393814.app374311;

public interface PullListener extends BaseListener {
}
