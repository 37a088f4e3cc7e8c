package com.mivorio.dev393814.app374311;

/**
 * Callback consulted by ShareActionProvider to decide whether sharing is handled
 */
public interface ShareEnabledCheck {
	/**
	 * Returns true when the caller handles sharing itself.
	 */
	public abstract boolean isShareEnabled();
}
