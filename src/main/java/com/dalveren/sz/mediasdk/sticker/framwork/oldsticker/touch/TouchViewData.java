/*
 * Holds a key and an enabled flag, and is Parcelable so it can be written into and rebuilt from a
 * Parcel.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchViewData implements Parcelable {


    public String key;
    public boolean enabled = false;


    public TouchViewData(String key) {
        this.key = key;
    }

    /**
     * Reads fields in the order writeToParcel writes them, key first and then the flag as a byte;
     * changing one order without the other swaps the fields.
     */
    public TouchViewData(Parcel in) {
        key = in.readString();
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TouchViewData> CREATOR = new Creator<TouchViewData>() {
        @Override
        public TouchViewData createFromParcel(Parcel in) {
            return new TouchViewData(in);
        }

        @Override
        public TouchViewData[] newArray(int size) {
            return new TouchViewData[size];
        }
    };
}
