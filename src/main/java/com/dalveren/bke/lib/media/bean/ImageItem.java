package com.dalveren.bke.lib.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A picked or taken image: its local path and media data, and after upload its server uid and
 * urls. Two items are the same image when their paths are equal.
 */
public class ImageItem implements Parcelable {
    public String path;
    public String uri;
    public String uid;
    public long size;
    public String mimeType;
    public long addTime;
    public boolean select;
    public String img48Url;
    public String imgOrgUrl;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        path = in.readString();
        uri = in.readString();
        uid = in.readString();
        size = in.readLong();
        mimeType = in.readString();
        addTime = in.readLong();
        select = in.readByte() != 0;
        img48Url = in.readString();
        imgOrgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(uid);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(img48Url);
        dest.writeString(imgOrgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        return Objects.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
