/*
 * Mutable record of one media job. SSZMediaManager.createMediaJob builds it with the id and
 * config, its register and unregister methods set or null the two callbacks, and the status and
 * upload task are set from elsewhere. Any getter can return null, or 0 for status, when nothing
 * has been set.
 */
package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.upload.MediaPostTask;

public class SSZMediaJob {

    private String jobId;

    private SSZMediaGlobalConfig globalConfig;

    /**
     * Null until SSZMediaManager.registerObserver sets it, and null again after
     * unregisterObserver.
     */
    private SSZMediaCallBack mediaCallBack;

    /**
     * Follows the same set-and-clear cycle through registerEditPageObserver and
     * unregisterEditPageObserver.
     */
    private MediaEditPageCallBack mediaEditPageCallBack;

    private int status;

    private MediaPostTask mediaUploadTask;

    public SSZMediaGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public String getJobId() {
        return jobId;
    }

    public SSZMediaCallBack getMediaCallBack() {
        return mediaCallBack;
    }

    public MediaEditPageCallBack getMediaEditPageCallBack() {
        return mediaEditPageCallBack;
    }

    public MediaPostTask getMediaUploadTask() {
        return mediaUploadTask;
    }

    public int getStatus() {
        return status;
    }

    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMediaCallBack(SSZMediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    public void setMediaEditPageCallBack(MediaEditPageCallBack mediaEditPageCallBack) {
        this.mediaEditPageCallBack = mediaEditPageCallBack;
    }

    public void setMediaUploadTask(MediaPostTask mediaUploadTask) {
        this.mediaUploadTask = mediaUploadTask;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
