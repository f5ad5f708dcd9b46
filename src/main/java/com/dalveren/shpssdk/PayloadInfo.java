package com.dalveren.shpssdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.shpssdk.core.StatsRecorder;

/**
 * Only pageIndex, pageSize, title and url cross a Parcel; rawData and extraData arrive null on the
 * receiving side.
 */
public class PayloadInfo implements Parcelable {

    public String url;
    public String title;
    public byte[] rawData;
    public byte[] extraData;
    public int pageIndex;
    public int pageSize;

    /**
     * This value is never written to the Parcel.
     */
    public static final int PARCEL_VERSION = 1;

    public PayloadInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: two ints, then title, then url.
     */
    public PayloadInfo(Parcel in) {
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static long readTimestamp() {
        return StatsRecorder.currentTime();
    }

    public static void applyDefaultFlags() {
        StatsRecorder.recordEvent(128, StatsRecorder.Category.DEFAULT);
    }

    public static void applyFlags(long l) {
        StatsRecorder.recordWindow(l, 256, 512, 1024);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public static final Creator<PayloadInfo> CREATOR = new Creator<PayloadInfo>() {
        @Override
        public PayloadInfo createFromParcel(Parcel source) {
            return new PayloadInfo(source);
        }

        @Override
        public PayloadInfo[] newArray(int size) {
            return new PayloadInfo[size];
        }
    };
}
