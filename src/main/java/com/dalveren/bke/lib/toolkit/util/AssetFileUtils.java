/*
 * Reads a top-level asset file fully into a String, and returns null if the name is not among the
 * root asset entries or if reading fails.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileUtils {

    private static final String TAG = "AssetFileUtils";

    /**
     * get file from assets dir
     * it cannot get file from assets directory tree
     */
    public static String getFromAssets(Context context, String fileName) {

        // The stream is opened before the existence check, so a name with no asset makes open
        // throw IOException; the catch block then logs it and the method returns null.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            // check file exist first
            boolean isExist = false;
            // list("") only returns entries in the root of the assets directory, so a path such as
            // "dir/a.txt" never matches.
            String[] files = context.getResources().getAssets().list("");
            for (int i = 0; i < files.length; i++) {
                if (fileName.equals(files[i])) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                return null;
            } else {
                // The reader fills the buffer in 1024-char chunks; a 2500-char file is read as
                // 1024, 1024 and 452 chars, then -1 ends the loop.
                char[] buffer = new char[1024];
                int count;
                StringBuilder result = new StringBuilder();
                while ((count = bufReader.read(buffer)) != -1) {
                    result.append(buffer, 0, count);
                }
                return result.toString();
            }
        } catch (IOException e) {
            // Any IOException from open, list or read ends here and falls through to the null
            // return.
            AdapterCore.getLogHandler().error(TAG, "getFromAssets is throw:", e);
        }
        return null;
    }

}
