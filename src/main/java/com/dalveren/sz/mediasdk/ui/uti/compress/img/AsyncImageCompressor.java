/*
 * Compresses one image file to JPEG on a Bolts background thread and reports the output path
 * through a CompressCallback on the UI thread. Each call builds its own FileImageCompressor with
 * the given quality and scale, so calls share no compressor state. One shared instance is exposed
 * through a holder class, and cancel does nothing.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.content.Context;
import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.uti.compress.MediaCompressor;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

public class AsyncImageCompressor implements MediaCompressor {

  public AsyncImageCompressor() {

  }

  public static class SingletonHolder {
    private static AsyncImageCompressor instance = new AsyncImageCompressor();

    private SingletonHolder() {

    }

    public static AsyncImageCompressor getInstance() {
      return instance;
    }
  }

  public static AsyncImageCompressor getInstance() {
    return AsyncImageCompressor.SingletonHolder.getInstance();
  }

  // 压缩图片
  public void compressImage(final Context context, final int requestId, final String sourcePath,
                            final int quality, final float scale, final String jobId, final CompressCallback callback) {
    Task.callInBackground(new Callable<String>() {
      @Override
      public String call() throws Exception {
        String compressDestDir = MediaSDKFileUtils.getJobDir(context,
                jobId);
        // Each call gets its own dashless UUID with a "_compress" suffix, which goes to
        // setOutputDir, while the job directory goes to setCacheDir.
        String compressDestPath = UUID.randomUUID().toString().replace("-", "") + "_compress";
        FileImageCompressor compressor = new FileImageCompressor.Builder(context)
                .setQuality(quality)
                .setOutputDir(compressDestPath)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setCacheDir(compressDestDir)
                .setScale(scale)
                .build();
        // The absolute path returned here becomes the task result that the continuation below
        // reads.
        String destPath = compressor.compressToFile(new File(sourcePath)).getAbsolutePath();
        return destPath;
      }
    }).continueWith(new Continuation<String, Void>() {
      @Override
      public Void then(Task<String> task) throws Exception {
        String destPath = task.getResult();
        callback.onResult(requestId, destPath, null);
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public void cancel() {

  }
}
