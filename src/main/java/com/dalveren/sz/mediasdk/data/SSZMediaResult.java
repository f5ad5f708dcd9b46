package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;
import java.util.List;

/**
 * The files a media job returns, in source order.
 */
public class SSZMediaResult implements Serializable {
    private String jobId;
    private List<SSZMediaResultFile> files;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public List<SSZMediaResultFile> getFiles() {
        return files;
    }

    public void setFiles(List<SSZMediaResultFile> files) {
        this.files = files;
    }

    public SSZMediaResult(List<SSZMediaResultFile> files) {
        this.files = files;
    }
}
