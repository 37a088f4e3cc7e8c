/*
 * Parcelable.Creator for AudioItem: createFromParcel returns a new AudioItem built through its
 * byte-argument constructor, and newArray returns an array of the requested length.
 */
package com.mivorio.dev393814.app374311;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator<AudioItem> {
    @Override
    public final AudioItem createFromParcel(Parcel parcel) {
        return new AudioItem((byte) 0);
    }

    @Override
    public final AudioItem[] newArray(int i) {
        return new AudioItem[i];
    }
}
