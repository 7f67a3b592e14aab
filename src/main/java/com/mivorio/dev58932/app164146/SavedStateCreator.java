package com.mivorio.dev58932.app164146;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    public final SlidingPanel.SavedState createFromParcel(Parcel in) {
        // Rebuilds the saved state from the parcel. The byte only selects the package-level
        // constructor.
        return new SlidingPanel.SavedState(in, (byte)0);
    }

    public final SlidingPanel.SavedState[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
