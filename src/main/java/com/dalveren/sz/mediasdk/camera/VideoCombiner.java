/*
 * Merges recorded clips into one timestamped MP4 with VideoMerger on a bolts background task, then
 * reports the outcome through a CombineCallback posted via MainThreadExecutor. The finally block
 * schedules the report whether the merge returned or threw. For a non-null callback, onSuccess
 * with the output path or onFailed is followed by onComplete.
 */
package com.dalveren.sz.mediasdk.camera;

import android.app.Activity;

import androidx.annotation.NonNull;

import bolts.Task;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.videorecorder.videoprocessor.VideoMerger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class VideoCombiner {
    public static void combineVideos(Activity activity, String outputDir, ArrayList<String> paths, CombineCallback callback) {
        runInBackground(() -> {
            // A null activity returns before anything is posted, so the caller receives no
            // callback at all in that case.
            if (activity == null) {
                return;
            }
            // The stamp and "-combine.mp4" are appended directly to outputDir, so it needs a
            // trailing separator for the file to land inside it.
            String outputPath = outputDir
                    + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date())
                    + "-combine.mp4";
            boolean success = false;
            try {
                VideoMerger.merge(activity, paths, outputPath);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // success is reassigned above, so this final copy is what the posted lambda can
                // capture.
                boolean finalSuccess = success;
                postToMain(() -> {
                    if (callback != null) {
                        if (finalSuccess) {
                            callback.onSuccess(outputPath);
                        } else {
                            callback.onFailed();
                        }
                        callback.onComplete();
                    }
                });

            }

        });

    }

    private static void postToMain(@NonNull Runnable runnable) {
        MainThreadExecutor.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    private static void runInBackground(@NonNull Runnable runnable) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }

    public interface CombineCallback {
        void onSuccess(String file);
        void onFailed();
        void onComplete();
    }
}
