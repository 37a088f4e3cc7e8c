package com.mivorio.dev393814.app374311;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

    class SlidingPanel$SavedState
        extends View.BaseSavedState {
        /**
         * Saved view state that carries the panel's open state as an int after the base state.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int openState;

        private SlidingPanel$SavedState(Parcel wvss) {
            super(wvss);
            openState = wvss.readInt();
        }

        SlidingPanel$SavedState(Parcel wvss, byte marker) {
            this(wvss);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // This must stay in the same order as the read in the Parcel constructor.
            out.writeInt(openState);
        }
    }
