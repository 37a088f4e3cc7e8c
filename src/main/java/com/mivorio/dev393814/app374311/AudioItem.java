package com.mivorio.dev393814.app374311;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item that travels in a Parcel; it carries no fields, so nothing is written or read.
 */
public final class AudioItem implements Parcelable {
    /**
     * Rebuilds items from a Parcel.
     */
    public static final Parcelable.Creator<AudioItem> CREATOR = new AudioItemCreator();

    /**
     * The byte only marks the constructor AudioItemCreator calls.
     */
    AudioItem(byte marker) {
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // AudioItemCreator reads nothing back, so nothing is written.
    }
}
