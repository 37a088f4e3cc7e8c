package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * Layout for a panel that can be opened and closed.
 */
public class SlidingPanel extends LinearLayout {
	/**
	 * Open/close panel. The animation duration comes from the first styleable attribute,
	 * defaulting to 300 ms.
	 */
	private Animation animation = null;
	private boolean isOpen = false;
	private int animDuration = 300;

	Animation.AnimationListener animationListener = new HidePanelOnAnimationEnd(this);

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,Styleables.SlidingPanel,0,0);
		// Index 0 is assumed to be the duration attribute of Styleables.SlidingPanel.
		animDuration = a.getInt(0, 300);
		a.recycle();
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		String strOpenState = "SlidingPanel construct isOpen: " + isOpen;
	}
}
