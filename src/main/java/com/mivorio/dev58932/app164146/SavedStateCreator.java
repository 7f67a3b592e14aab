/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState objects when saved view state is
 * restored.
 */
package com.mivorio.dev58932.app164146;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    public final SlidingPanel.SavedState createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in);
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    public final SlidingPanel.SavedState[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
