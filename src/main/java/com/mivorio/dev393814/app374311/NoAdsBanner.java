/*
 * AdSlot that never displays anything: its layout id is 0, inflation reports false, show returns
 * false and it never reports ready, so any slot using it stays empty.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An implementation of AdSlot that shows nothing.
 */
public final class NoAdsBanner extends AdSlot {
	
	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean onViewInflated(Activity activity, View view) {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup container, SlideDirection slide) {
		return false;
	}

	@Override
	protected final boolean isReady() {
		return false;
	}
}
