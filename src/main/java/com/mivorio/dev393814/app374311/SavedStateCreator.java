/*
 * Parcelable creator that rebuilds SlidingPanel saved states from a Parcel and allocates typed
 * arrays of them for the framework.
 */
package com.mivorio.dev393814.app374311;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates SlidingPanel saved state instances from a Parcel
 */
final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int x) {
        return new SlidingPanel.SavedState[x];
    }
}
