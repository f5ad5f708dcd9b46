package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.data.ImageEntity;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoItem;

import java.util.List;

/**
 * Result of a job's upload: the uploaded images and videos, or an error code and message.
 */
public class SSZMediaComposeModel {
    private final String composeId;
    private final String jobId;
    private List<ImageEntity> imageEntities;
    private List<UploadVideoItem> videoItems;
    private int code;
    private String message;

    public SSZMediaComposeModel(String composeId, String jobId) {
        this.composeId = composeId;
        this.jobId = jobId;
    }

    public String getComposeId() {
        return composeId;
    }

    public String getJobId() {
        return jobId;
    }

    public List<ImageEntity> getImageEntities() {
        return imageEntities;
    }

    public void setImageEntities(List<ImageEntity> imageEntities) {
        this.imageEntities = imageEntities;
    }

    public List<UploadVideoItem> getVideoItems() {
        return videoItems;
    }

    public void setVideoItems(List<UploadVideoItem> videoItems) {
        this.videoItems = videoItems;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
