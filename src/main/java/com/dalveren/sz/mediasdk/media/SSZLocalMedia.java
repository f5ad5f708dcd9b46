/*
 * Holds one picked image or video, with its paths, size, dimensions, crop offsets and selection
 * state, and carries it between Android components as a Parcelable. Some getters fill in defaults:
 * a null path reads as an empty string, an empty MIME type becomes "image/jpeg" and is stored, and
 * a missing select number reads as -1. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. timestamp and displayName are not written, so a copy rebuilt from
 * a Parcel holds 0 and null for them.
 */
package com.dalveren.sz.mediasdk.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SSZLocalMedia implements Parcelable, Cloneable {

    private String path;//文件路径
    private String compressPath;//压缩或者裁剪后的路径
    private String cutPath;//裁剪后的路径
    private long size;//文件大小
    private boolean compressed;//是否压缩
    private boolean selected;//是否选中
    public int width;//图片或视频的宽度
    private int height;//图片或视频的高度
    private int mediaType;//资源类型
    private String mimeType; //资源mimeType
    private boolean edited;//是否编辑过
    private int cropOffsetX; //裁剪的X偏移量
    private int cropOffsetY; //裁剪的Y偏移量
    private long timestamp;
    /**
     * Boxed so that "no number" can be null; getSelectNumber and writeToParcel both turn null into
     * -1.
     */
    private Integer selectNumber;
    /**
     * Starts at -1 until setIndex is called.
     */
    private int index = -1;
    private int rotation;
    private int fileType;
    private String displayName;

    @Override
    @NonNull
    public Object clone() {
        // super.clone makes a shallow copy, so the strings and the boxed selectNumber are shared;
        // both types are immutable. Because the class implements Cloneable, super.clone does not
        // throw here and the method returns the copy.
        SSZLocalMedia media = null;
        try {
            media = (SSZLocalMedia) super.clone();
            media.selectNumber = selectNumber;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return media;

    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public Integer getSelectNumber() {
        // Unboxes to -1 when no number is set, so callers never receive null.
        return selectNumber == null ? -1 : selectNumber;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getFileType() {
        return fileType;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRotation() {
        return rotation;
    }

    public int getIndex() {
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCropOffsetX() {
        return cropOffsetX;
    }

    public String getCutPath() {
        return cutPath;
    }

    public long getSize() {
        return size;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCropOffsetX(int cropOffsetX) {
        this.cropOffsetX = cropOffsetX;
    }

    public String getPath() {
        // Never returns null, which lets isSamePath and the folder's path sort call equals and
        // compareTo on the result directly.
        return path == null ? "" : path;
    }

    public String getMimeType() {
        // The default is written back into the field, so after the first call an empty type stays
        // stored as "image/jpeg" and is parcelled that way.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }
        return mimeType;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCropOffsetY() {
        return cropOffsetY;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSamePath(SSZLocalMedia media) {
        // Compares the other media's path, which is empty if null, with this object's raw field,
        // so two media with null paths do not match; media itself must not be null.
        return media.getPath().equals(path);
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCropOffsetY(int cropOffsetY) {
        this.cropOffsetY = cropOffsetY;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isVideo() {
        // Reads the field rather than getMimeType, so a null type is not video; the check is
        // case-sensitive and accepts any type that starts with "video".
        return mimeType != null && mimeType.startsWith("video");
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public SSZLocalMedia() {
    }

    public SSZLocalMedia(String path, long size, int mediaType, String mimeType) {
        this.path = path;
        this.size = size;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
    }

    public SSZLocalMedia(String path, long size, int mediaType, String mimeType, int cropOffsetX, int cropOffsetY) {
        this.path = path;
        this.size = size;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.cropOffsetX = cropOffsetX;
        this.cropOffsetY = cropOffsetY;
    }

    public SSZLocalMedia(String path, long size, boolean compressed, int width, int height, int mediaType) {
        this.path = path;
        this.size = size;
        this.compressed = compressed;
        this.width = width;
        this.height = height;
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because a Parcel is read back
        // by position; booleans are written as single bytes, 1 or 0.
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeLong(size);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(mediaType);
        dest.writeString(mimeType);
        dest.writeByte((byte) (edited ? 1 : 0));
        dest.writeInt(cropOffsetX);
        dest.writeInt(cropOffsetY);
        // A null number is written as -1, so after a round trip selectNumber holds -1 instead of
        // null; getSelectNumber reports the same value either way.
        dest.writeInt(selectNumber == null ? -1 : selectNumber);
        dest.writeInt(index);
        dest.writeInt(rotation);
        dest.writeInt(fileType);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; timestamp and displayName keep their
     * defaults.
     */
    public SSZLocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        size = in.readLong();
        compressed = in.readByte() != 0;
        selected = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        mediaType = in.readInt();
        mimeType = in.readString();
        edited = in.readByte() != 0;
        cropOffsetX = in.readInt();
        cropOffsetY = in.readInt();
        selectNumber = in.readInt();
        index = in.readInt();
        rotation = in.readInt();
        fileType = in.readInt();
    }

    /**
     * Required by Parcelable so that Android can rebuild single instances and arrays of them from
     * a Parcel.
     */
    public static final Creator<SSZLocalMedia> CREATOR = new Creator<SSZLocalMedia>() {
        @Override
        public SSZLocalMedia createFromParcel(Parcel in) {
            return new SSZLocalMedia(in);
        }

        @Override
        public SSZLocalMedia[] newArray(int size) {
            return new SSZLocalMedia[size];
        }
    };
}
