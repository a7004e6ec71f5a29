/*
 * Parcelable audio item with no fields, so it can travel in intent extras; writing adds nothing to
 * the parcel and reading returns a fresh item.
 */
package com.mivorio.dev661623.app697047;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Audio item, made parcelable so it can be passed in intents.
 */

public final class AudioItem implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {

        public final AudioItem createFromParcel(Parcel in) {

            // Nothing is read from the parcel; the byte constructor builds the item.
            return new AudioItem((byte) 0);
        }

        public final AudioItem[] newArray(int size) {

            return new AudioItem[size];
        }
    };

    @Override
    public final int describeContents() {

        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

    }

    private AudioItem(){

    }

    AudioItem(byte b) {

        this();
    }
}
