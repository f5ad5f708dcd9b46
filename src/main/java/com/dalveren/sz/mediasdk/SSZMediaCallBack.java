package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;

/**
 * What a media job reports back to its caller: the picked files, each compressed file, the
 * upload result and progress, and named events.
 */
public interface SSZMediaCallBack {

    void mediaDidCompleteFromPage(String jobId, SSZMediaResult mediaResult);

    void mediaDidCompleteCompress(String jobId, SSZMediaResultFile mediaCompressFile, int errorCode);

    void mediaDidCompleteUpload(String jobId, SSZMediaComposeModel model);

    void mediaDidReceiveEvent(String jobId, String eventName, Object params);

    void mediaDidReceiveUploadProcess(String jobId, String filePath, float progress);

    /**
     * A page's tool usage (page type 2001 is the editor); nothing by default.
     */
    default void mediaDidReceivePageTrackEvent(int pageType, String pageName, SSZMediaBaseTrackEvent event) {
    }

    /**
     * The first frame of a compressed video was saved as an image; nothing by default.
     */
    default void mediaDidCompressFirstFrame(String jobId, int sourceIndex, boolean isCompressedSuccess, String imagePath) {
    }
}
