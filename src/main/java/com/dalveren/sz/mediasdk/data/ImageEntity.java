package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * One uploaded image as the image server returns it: its file id and name, plus its full URL and local path filled in after upload.
 */
public class ImageEntity implements Serializable {
    private String fileId;
    private String fileName;
    private String fileFullUrl;
    private String filePath;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileFullUrl() {
        return fileFullUrl;
    }

    public void setFileFullUrl(String fileFullUrl) {
        this.fileFullUrl = fileFullUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
