package com.mivorio.dev393814.app374311;

/**
 * Consulted by ActivityChooserModel when a share target is chosen.
 */
public interface ChooserModelListener {
	/**
	 * Returns true when the listener has handled the choice itself, so no intent is handed out.
	 */
	public abstract boolean onChooseActivity();
}
