/*
 * Holds the source URL and target location of one bundle download. DownloadManager reads it to
 * create a task and to fill in the listener callbacks.
 */
package com.dalveren.bke.lib.react.net.download;

import java.io.File;

public class ReactDownloadParams {
    private String bundleName;
    private String url;
    private String fileParentPath;
    private String fileName;

    public ReactDownloadParams(String url,String fileParentPath,String fileName,String bundleName){
        this.url=url;
        this.fileParentPath=fileParentPath;
        this.fileName=fileName;
        this.bundleName=bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileParentPath() {
        return fileParentPath;
    }

    /**
     * The path is joined on every call, so a setter change affects later paths. For example,
     * parent "/data/rn" and name "home.zip" give "/data/rn/home.zip".
     */
    public String getFilePath() {
        return fileParentPath+ File.separator+fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileParentPath(String fileParentPath) {
        this.fileParentPath = fileParentPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
