package com.dalveren.bke.lib.net.upload;

/**
 * percent is a float here, unlike FileUploadObserver's int progress.
 */
public interface UploadListener {
    /**
     * @param percent 上传进度
     * @param current 已经上传的大小(单位:byte)
     * @param total 文件总大小(单位:byte)
     * @param done 是否上传完成
     */

    void progress(float percent, long current, long total, boolean done);
}
