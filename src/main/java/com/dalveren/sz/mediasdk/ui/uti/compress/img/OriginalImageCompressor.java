/*
 * Resolves an editing entity's image into a file URI inside its job directory on a Bolts
 * background thread, then reports it through a CompressCallback on the UI thread. It reuses an
 * existing compress path, keeps a path already under the job directory, or copies the source into
 * the job directory. An empty string is reported when the copy fails or the background work
 * throws.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.util.FileCopier;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

public class OriginalImageCompressor {

  public OriginalImageCompressor() {

  }

  public static class SingletonHolder {
    private static OriginalImageCompressor instance = new OriginalImageCompressor();

    private SingletonHolder() {

    }

    public static OriginalImageCompressor getInstance() {
      return instance;
    }
  }

  public static OriginalImageCompressor getInstance() {
    return OriginalImageCompressor.SingletonHolder.getInstance();
  }


  public void compressOriginal(final Context context, final int requestId,
                               final MediaEditBottomBarEntity entity, final CompressCallback callback) {
    Task.callInBackground(new Callable<String>() {
      @Override
      public String call() throws Exception {
        // When the entity already has a compress path, that value is returned as is, without any
        // file work or URI conversion.
        if(!TextUtils.isEmpty(entity.getCompressPath())) {
          return entity.getCompressPath();
        } else {
          String jobDir = MediaSDKFileUtils.getJobDir(context, entity.getJobId());
          boolean success;
          String destPath;
          // The prefix check makes a file that already sits under the job directory count as
          // ready. Any other path gets a destination from compressFileToPath, named with a random
          // "_original" name and the second getFileParts element without dots, and is copied
          // there.
          if (TextUtils.isEmpty(entity.getPath()) || !entity.getPath().startsWith(jobDir)) {
            String sourcePath = entity.getPath();
            File sourceFile = new File(sourcePath);
            String fileName = UUID.randomUUID().toString().replace("-", "") + "_original";
            destPath = ImageFileCompressUtils.compressFileToPath(context, jobDir,
                    Uri.fromFile(sourceFile), MediaSDKFileUtils.getFileParts(entity.getPath())[1]
                            .replace(".", ""), "", fileName);
            success = FileCopier.copyFile(sourceFile, new File(destPath));
          } else {
            destPath = entity.getPath();
            success = true;
          }
          // Only a successful copy, or the in-place case, yields a file URI; a failed copy yields
          // "".
          if (success) {
            return MediaSDKFileUtils.toFileUri(destPath);
          } else {
            return "";
          }
        }
      }
    }).continueWith(new Continuation<String, Void>() {
      @Override
      public Void then(Task<String> task) throws Exception {
        String destPath = task.getResult();
        // A fault during the background step is logged and turned into "", so the callback is
        // still called once with a null cover.
        if (task.isFaulted()) {
          Log.e("OriginalImageCompressor", "compressOriginal failed", task.getError());
          destPath = "";
        }
        callback.onResult(requestId, destPath, null);
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

}
