/*
 * Plain data holder describing one offline resource: its remote URL, paths, MIME type and
 * checksum.
 */
package com.dalveren.bke.lib.web.offline;

import com.google.gson.annotations.Expose;

/**
 * 离线资源信息
 */
public class ResourceInfo {
    /**
     * Expose with both flags false keeps packageId out of Gson serialization and deserialization
     * when the Gson instance honours Expose annotations; localPath below is marked the same way.
     */
    @Expose(serialize = false, deserialize = false)
    private String packageId;
    /**
     * 远端Url
     */
    private String remoteUrl;
    private String path;
    /**
     * 本地路径
     */
    @Expose(serialize = false, deserialize = false)
    private String localPath;
    /**
     * 资源的内容类型
     */
    private String mimeType;
    /**
     * 资源md5值
     */
    private String md5;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setLocalPath(String path) {
        localPath = path;
    }

    public void setMimeType(String type) {
        mimeType = type;
    }

    public void setRemoteUrl(String url) {
        remoteUrl = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * md5 has no setter in this class, so it stays null unless filled by reflection-based parsing
     * such as Gson.
     */
    public String getMd5() {
        return md5;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Used in InMemoryResourceStore log lines; all six fields are printed, including the local
     * path.
     */
    @Override
    public String toString() {
        return "ResourceInfo{" +
                "packageId='" + packageId + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", path='" + path + '\'' +
                ", localPath='" + localPath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
