/*
 * Uploads a job's picked media on a background thread and reports one combined result. Each video
 * is uploaded separately and all images go up in one batch. start splits the files by isVideo and
 * then starts the uploads. pendingCount tracks unanswered uploads, and each success calls
 * tryComplete, which reports success when the count reaches zero. tryComplete and onFailure both
 * set finished under the object's lock, so once one of them reports, later outcomes report
 * nothing. The result goes either to the job's media callback or to the callback set by the
 * caller.
 */
package com.dalveren.sz.mediasdk.upload;

import bolts.Continuation;
import bolts.Task;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaComposeModel;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.data.ImageEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoItem;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoResult;
import com.dalveren.sz.mediasdk.rn.data.VideoUploadParam;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaLogger;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaPostTask implements UploadTask {

    private static final String TAG = "MediaPostTask";
    private List<SSZMediaResultFile> mediaFiles = new ArrayList<>();
    private List<SSZMediaResultFile> imageFiles = new ArrayList<>();
    private List<SSZMediaResultFile> videoFiles = new ArrayList<>();
    /**
     * Replaced wholesale by the list from the batch image upload. It stays empty when there are no
     * images.
     */
    private List<ImageEntity> uploadedImages = new ArrayList<>();
    /**
     * Appended to by each successful video upload, in the order the callbacks arrive.
     */
    private List<UploadVideoItem> uploadedVideos = new ArrayList<>();
    private int videoBiz;
    /**
     * Counts uploads that have started but not yet answered. The background call also holds one
     * extra count while it is starting them.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    private VideoUploadCallback callback;
    private boolean started = false;
    private boolean finished = false;
    private String composeId = "";
    private String jobId = "";
    /**
     * True, the default, sends results to the job's media callback even when a callback is set.
     * Only false combined with a non-null callback sends them to callback.
     */
    private boolean useJobCallback = true;

    public void setUseJobCallback(boolean b) {
        useJobCallback = b;
    }

    /**
     * videoBiz and composeId are both derived from jobId through JobUtils. uploadVideo later
     * rejects a videoBiz that is not positive.
     */
    public MediaPostTask(List<SSZMediaResultFile> mediaFiles, String jobId) {
        this.mediaFiles = mediaFiles;
        this.jobId = jobId;
        this.videoBiz = JobUtils.getVideoBiz(jobId);
        this.composeId = JobUtils.getComposeId(jobId);
    }

    public void setCallback(VideoUploadCallback callback) {
        this.callback = callback;
    }

	@Override
    public void start() {
        // A second call reports failure through onFailure instead of starting the uploads again.
        if (started) {
            onFailure(-1 , TAG + ":can only be started once");
            return;
        }
        // A null or empty list fails right away, and started stays false.
        if (mediaFiles == null || mediaFiles.size() <= 0) {
            onFailure(-1 , TAG + ":pickResultFiles empty");
            return;
        }
        started = true;
        imageFiles.clear();
        videoFiles.clear();
        for(SSZMediaResultFile file : mediaFiles) {
            if(file.isVideo) {
                videoFiles.add(file);
            } else {
                imageFiles.add(file);
            }
        }

        // The uploads run through Bolts' callInBackground. The continueWith step below receives
        // any exception thrown from call.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Held until every upload has been started, so early callbacks cannot reach zero.
                pendingCount.incrementAndGet();
                for (SSZMediaResultFile file : videoFiles) {
                    // Each video gets its own parameter object. The provider "tencent" and type
                    // "video" are the values uploadVideo checks for before it uploads.
                    final VideoUploadParam uploadParam = new VideoUploadParam();
                    uploadParam.filePath = file.originalUri;
                    uploadParam.provider = "tencent";
                    uploadParam.coverFilePath = file.videoCoverOriginalUri;
                    uploadParam.signature = "invalid";
                    uploadParam.type = "video";
                    uploadParam.videoBiz = videoBiz;
                    uploadParam.jobId = jobId;
                    // The count is raised before uploadVideo runs, so a callback that fires at
                    // once cannot push it below the number of pending uploads.
                    pendingCount.incrementAndGet();
                    MediaUploader.uploadVideo(uploadParam, new VideoUploadCallback() {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            pendingCount.decrementAndGet();
                            // The local video and cover paths are copied onto the returned item,
                            // so the result model links server data to the local files.
                            if(data != null && data instanceof UploadVideoResult) {
                                UploadVideoResult result = (UploadVideoResult) data;
                                if(result.getData() != null) {
                                    result.getData().localVideoFile = uploadParam.filePath;
                                    result.getData().coverFilePath = uploadParam.coverFilePath;
                                    uploadedVideos.add(result.getData());
                                }
                            }
                            tryComplete();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            pendingCount.decrementAndGet();
                            onFailure(code, msg);
                        }
                    });
                }

                // All images share one count, because uploadResultFiles reports once for the whole
                // batch.
                if (imageFiles.size() > 0) {
                    pendingCount.incrementAndGet();
                    try {
                        // The images are uploaded with request type 3 and no loading indicator.
                        // Their local paths are built under the job's cache subdirectory.
                        MediaUploader.uploadResultFiles(imageFiles, 3, false,
                                new VideoUploadCallback() {
                                    @Override
                                    public void onSuccess(Object data, String msg) {
                                        pendingCount.decrementAndGet();
                                        if(data != null && data instanceof List) {
                                            List list = (List) data;
                                            uploadedImages = list;
                                        }
                                        tryComplete();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        pendingCount.decrementAndGet();
                                        onFailure(code, msg);
                                    }
                                }, MediaSDKFileUtils.getCachePath(MediaSDKSupportLibrary.get().mContext,
                                        JobUtils.getSubDirName(jobId)));
                    } catch (Throwable e) {
                        MediaLogger.logError(TAG, e.getMessage());
                        onFailure(-1, e.getMessage());
                    }
                }
                // Releases the hold. With two videos the count goes 1, 2, 3; both successes bring
                // it to 1, and this step brings it to 0. If every upload has already answered,
                // this tryComplete reports success.
                pendingCount.decrementAndGet();
                tryComplete();
                return null;
            }
        }).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                // A non-null value from task.getError() is logged and reported as a failure.
                if(task.getError() != null) {
                    MediaLogger.logError(TAG, task.getError().toString());
                    onFailure(-1 , TAG + ":task error " + task.getError().toString());
                }
                return null;
            }
        });
    }

    /**
     * Synchronized together with onFailure, so the check and set of finished cannot interleave
     * between callback threads.
     */
    private synchronized void tryComplete() {
        if(pendingCount.get() == 0 && !finished) {
            finished = true;
            onSuccess();
        }
    }

	@Override
    public void onSuccess() {
        // Built from whatever the upload callbacks have collected. On the success path every
        // counted upload has answered by this point.
        SSZMediaComposeModel model = new SSZMediaComposeModel(composeId, jobId);
        model.setImageEntities(uploadedImages);
        model.setVideoItems(uploadedVideos);

        // With the job route the job is removed after its callback runs. A missing job or media
        // callback still leads to removeJob.
        if(useJobCallback || callback == null) {
            SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
            if (job != null && job.getMediaCallBack() != null) {
                job.getMediaCallBack().mediaDidCompleteUpload(jobId, model);
            }
            SSZMediaManager.getInstance().removeJob(jobId);
        } else {
            callback.onSuccess(model, "");
        }
    }

	@Override
    public synchronized void onFailure(int code, String message) {
        if(!finished) {
            finished = true;
            if(useJobCallback || callback == null) {
                SSZMediaComposeModel model = new SSZMediaComposeModel(composeId, jobId);
                model.setCode(code);
                model.setMessage(message);
                SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
                if (job != null && job.getMediaCallBack() != null) {
                    job.getMediaCallBack().mediaDidCompleteUpload(jobId, model);
                }
                SSZMediaManager.getInstance().removeJob(jobId);
            } else {
                callback.onError(code, message);
            }
        }
    }
}
