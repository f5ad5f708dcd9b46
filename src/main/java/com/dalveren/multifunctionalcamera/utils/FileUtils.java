/*
 * Builds File locations for captures and their thumbnails, either in a given directory or in the
 * app cache directory. Nothing is created on disk.
 */
package com.dalveren.multifunctionalcamera.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    @NonNull
    public static File getCacheDirectory(@NonNull Context context) {
        return context.getCacheDir();
    }

    @NonNull
    private static String createTempFileName() {
        // The timestamp has one-second resolution, so two calls in the same second produce the
        // same name. Locale.US keeps the digits ASCII.
        return "Temp_" + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)).format(new Date()) + ".jpg";
    }

    @NonNull
    public static File createTempFile(@NonNull Context context, @Nullable File directory) {
        if (directory == null) {
            directory = getCacheDirectory(context);
        }
        return new File(directory, createTempFileName());
    }

    @NonNull
    public static File createThumbnailFile(@NonNull File originalFile) {
        File directory = originalFile.getParentFile();
        // replaceFirst takes a regex and changes only the first match. A name without Temp_ is
        // unchanged, so the thumbnail path would equal the original.
        String thumbFileName = originalFile.getName().replaceFirst("Temp_", "Temp_thumb_");
        return new File(directory, thumbFileName);
    }

}
