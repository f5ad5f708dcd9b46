/*
 * Asks the system media scanner to index files so galleries can list them, taking paths from a
 * list, an array of files or varargs. Each path goes through scanFilePaths, which uses the
 * application context and registers no completion callback.
 */
package com.dalveren.bke.lib.media.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;

public class MediaScanUtils {

    public static void scanFileList(Context cxt, List<String> filePathList) {
        for (String path : filePathList) {
            scanFilePaths(cxt,path);
        }
    }

    public static void scanFileArray(Context cxt, File... files) {
        for (File file : files) {
            scanFilePaths(cxt,file.getAbsolutePath());
        }
    }

    public static void scanFilePaths(Context cxt, String... filePaths) {
        MediaScannerConnection.scanFile(cxt.getApplicationContext(), filePaths, null, null);
    }
}
