/*
 * Parcelable holder for a text string and a selected flag.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.multitouch;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchViewData implements Parcelable {
    public String text;

    public boolean selected = false;

    public TouchViewData(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, text first and then selected as a byte, must match the read order in
        // the Parcel constructor; true is stored as 1, and any nonzero byte reads back as true.
        dest.writeString(this.text);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public TouchViewData(Parcel in) {
        this.text = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * The creator that the Parcelable framework uses to rebuild single instances and arrays.
     */
    public static final Creator<TouchViewData> CREATOR = new Creator<TouchViewData>() {
        @Override
        public TouchViewData createFromParcel(Parcel source) {
            return new TouchViewData(source);
        }

        @Override
        public TouchViewData[] newArray(int size) {
            return new TouchViewData[size];
        }
    };
}
