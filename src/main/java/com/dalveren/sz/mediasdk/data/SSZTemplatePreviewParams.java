package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What the template preview screen shows.
 */
public class SSZTemplatePreviewParams implements Parcelable {
    private ArrayList<SSZMediaTemplateEntity> templateEntityList;
    private String templateId;
    private String localPath;
    private int mediaType;

    public ArrayList<SSZMediaTemplateEntity> getTemplateEntityList() {
        return templateEntityList;
    }

    public void setTemplateEntityList(ArrayList<SSZMediaTemplateEntity> templateEntityList) {
        this.templateEntityList = templateEntityList;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public SSZTemplatePreviewParams() {
    }

    protected SSZTemplatePreviewParams(Parcel in) {
        templateEntityList = in.createTypedArrayList(SSZMediaTemplateEntity.CREATOR);
        templateId = in.readString();
        localPath = in.readString();
        mediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(templateEntityList);
        dest.writeString(templateId);
        dest.writeString(localPath);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZTemplatePreviewParams> CREATOR = new Creator<SSZTemplatePreviewParams>() {
        @Override
        public SSZTemplatePreviewParams createFromParcel(Parcel in) {
            return new SSZTemplatePreviewParams(in);
        }

        @Override
        public SSZTemplatePreviewParams[] newArray(int size) {
            return new SSZTemplatePreviewParams[size];
        }
    };
}
