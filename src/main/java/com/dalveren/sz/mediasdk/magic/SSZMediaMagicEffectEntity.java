package com.dalveren.sz.mediasdk.magic;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One magic effect of the CDN list: its id, tab, cover, resource zip (URL and MD5), where it is unpacked, and its download state (4 ready).
 */
public class SSZMediaMagicEffectEntity implements Serializable, Parcelable {
    public static final int STATE_READY = 4;
    private String uuid;
    private String name;
    private String tabId;
    private String tabName;
    private int location;
    private String coverImageLoadUrl;
    private String zipUrl;
    private String zipMd5;
    private String fileName;
    private String path;
    private String magicPath;
    private String pictureType;
    private int state;
    private int magicType;
    private int cameraType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getCoverImageLoadUrl() {
        return coverImageLoadUrl;
    }

    public void setCoverImageLoadUrl(String coverImageLoadUrl) {
        this.coverImageLoadUrl = coverImageLoadUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMagicPath() {
        return magicPath;
    }

    public void setMagicPath(String magicPath) {
        this.magicPath = magicPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMagicType() {
        return magicType;
    }

    public void setMagicType(int magicType) {
        this.magicType = magicType;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * Whether the effect's resource is downloaded and ready (state 4).
     */
    public boolean hasDownloaded() {
        return state == STATE_READY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its serialised form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<SSZMediaMagicEffectEntity> CREATOR = new Creator<SSZMediaMagicEffectEntity>() {
        @Override
        public SSZMediaMagicEffectEntity createFromParcel(Parcel in) {
            return (SSZMediaMagicEffectEntity) in.readSerializable();
        }

        @Override
        public SSZMediaMagicEffectEntity[] newArray(int size) {
            return new SSZMediaMagicEffectEntity[size];
        }
    };
}
