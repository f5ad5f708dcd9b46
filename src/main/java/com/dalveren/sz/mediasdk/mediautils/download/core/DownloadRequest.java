package com.dalveren.sz.mediasdk.mediautils.download.core;

import java.io.File;

/**
 * What to download and where to put it.
 */
public class DownloadRequest {
    final String url;
    final String downloadDir;
    final String fileName;
    final String md5;
    final String uuid;
    final int resourceType;
    final long startPosition;

    private DownloadRequest(Builder builder) {
        url = builder.url;
        downloadDir = builder.downloadDir;
        fileName = builder.fileName;
        md5 = builder.md5;
        uuid = builder.uuid;
        resourceType = builder.resourceType;
        startPosition = builder.startPosition;
    }

    /** The key that running and waiting calls are found by: url, folder and file name joined. */
    public String getKey() {
        return url + downloadDir + fileName;
    }

    File getTarget() {
        return new File(downloadDir, fileName);
    }

    /**
     * Builds a {@link DownloadRequest}.
     */
    public static class Builder {
        private String url;
        private String downloadDir;
        private String fileName;
        private String md5;
        private String uuid;
        private int resourceType;
        private long startPosition;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder downloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder resourceType(int resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public Builder startPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
