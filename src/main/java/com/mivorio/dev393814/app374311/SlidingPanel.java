/*
 * LinearLayout panel that loads the fade animation at construction, timed by the animationDuration
 * attribute (300 ms if absent). It keeps an open flag plus a listener that hides the panel when an
 * animation ends.
 */
package com.mivorio.dev393814.app374311;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * Layout for a panel that can be opened and closed.
 */
public class SlidingPanel extends LinearLayout {
	private Animation animation = null;
	private boolean isOpen = false;
	private int animDuration = 300;

	Animation.AnimationListener animationListener = new HidePanelOnAnimationEnd(this);

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The TypedArray is recycled right after its one value is read, since it goes back to a
		// shared pool.
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SlidingPanel,0,0);
		animDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
		a.recycle();
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		animation.setDuration(animDuration);
	}

    static class SavedState
        extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int openState;

        private SavedState(Parcel in) {
            super(in);
            openState = in.readInt();
        }

        /**
         * Non-private route to the private constructor; the byte argument is ignored.
         */
        SavedState(Parcel in, byte marker) {
            this(in);
        }

        /**
         * Writes the superclass state first and then openState, the same order in which the Parcel
         * constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(openState);
        }
    }
}
