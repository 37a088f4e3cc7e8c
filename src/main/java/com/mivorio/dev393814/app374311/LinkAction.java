/*
 * Enum with three constants naming how a link can be handled.
 */
package com.mivorio.dev393814.app374311;

public enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
