package com.mivorio.dev393814.app374311;

/**
 * 
 * handles sliding up/down and sliding not at all
 * 
 *
 */
public enum SlideDirection {
	/**
	 * NONE means the slot appears without any slide.
	 */
	NONE,
	DOWN,
	UP   
}
