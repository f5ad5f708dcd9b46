package com.dalveren.sz.mediasdk.ui.uti.compress.video;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.util.BitmapSaver2;
import com.dalveren.sz.mediasdk.util.FileCopier;

import java.io.File;
import java.util.UUID;

/**
 * Brings an edited video into the job for the edit pages: a video outside the job folder is
 * copied in, and its first frame is saved as the cover. The callback gets the video path and the
 * cover path on the main thread; either is empty when its step failed.
 */
public class VideoCompressor {

    private static final VideoCompressor INSTANCE = new VideoCompressor();

    public static VideoCompressor getInstance() {
        return INSTANCE;
    }

    public void compressVideo(final Context context, final int requestId, final MediaEditBottomBarEntity entity,
                              final String jobId, final CompressCallback callback) {
        Task.callInBackground(() -> {
            String jobDir = MediaSDKFileUtils.getJobDir(context, jobId);
            String source = entity.getPath();
            String videoPath;
            if (TextUtils.isEmpty(source)) {
                videoPath = "";
            } else if (source.startsWith(jobDir)) {
                videoPath = source;
            } else {
                String[] parts = MediaSDKFileUtils.getFileParts(source);
                File dest = new File(jobDir, UUID.randomUUID().toString().replace("-", "") + "_original" + parts[1]);
                videoPath = FileCopier.copyFile(new File(source), dest) ? dest.getPath() : "";
            }
            String coverPath = "";
            if (!videoPath.isEmpty()) {
                String cover = new File(jobDir, UUID.randomUUID().toString().replace("-", "") + "_cover.jpg").getPath();
                if (BitmapSaver2.extractFrame(context, videoPath, cover, jobId, 0)) {
                    coverPath = MediaSDKFileUtils.toUri(cover);
                }
            }
            return new String[]{videoPath, coverPath};
        }).continueWith(task -> {
            String[] result = task.getResult();
            callback.onResult(requestId, result[0], result[1]);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
