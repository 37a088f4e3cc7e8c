/*
 * Because isFocused always returns true, TextView behaviour that checks focus, such as a marquee,
 * keeps running without real focus.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports itself as focused.
 */
public class ScrollingTextView 
	extends TextView {

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override 
	public boolean isFocused() { 
		return true; 
	}

	// only focus gains are passed on
	@Override 
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)	{ 
		// Dropping the loss calls means the view never runs TextView's focus-lost handling, while
		// focus gains are still handled normally.
		if (focused) 
			super.onFocusChanged(focused, direction, previouslyFocusedRect); 
	}

	@Override 
	public void onWindowFocusChanged(boolean focused) { 
		if (focused) 
			super.onWindowFocusChanged(focused); 
	}
	
}
