/*
 * A Parcelable pair of a command string and an optional Bundle, used as the element type of the
 * list CompositeCache puts into its flushed Bundle. writeToParcel writes cmd and then extras, and
 * the Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CompositeItem implements Parcelable {
    String cmd;
    Bundle extras;

    public CompositeItem(String cmd, Bundle extras) {
        this.cmd = cmd;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmd);
        dest.writeBundle(this.extras);
    }

    protected CompositeItem(Parcel in) {
        this.cmd = in.readString();
        // The bundle is read with this class's loader so that Parcelables inside it can be
        // resolved.
        this.extras = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<CompositeItem> CREATOR = new Creator<CompositeItem>() {
        @Override
        public CompositeItem createFromParcel(Parcel source) {
            return new CompositeItem(source);
        }

        @Override
        public CompositeItem[] newArray(int size) {
            return new CompositeItem[size];
        }
    };
}
