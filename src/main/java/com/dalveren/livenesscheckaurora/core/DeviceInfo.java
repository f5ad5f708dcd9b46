/*
 * Reports device storage and memory as display strings: the storage methods read block counts
 * through StatFs, multiply them by the block size to get bytes and pass the total to formatSize,
 * while getTotalMemory reads its total from ActivityManager. The external-storage methods first
 * compare the current storage state with a decoded value and, when it does not match, return that
 * state string instead of a size.
 */
package com.dalveren.livenesscheckaurora.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.dalveren.livenesscheckaurora.StringDecoder;

import java.io.File;

public class DeviceInfo {
    public static String getTotalExternalStorage() {
        if (isExternalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long blocks = stat.getBlockCountLong();
            // Both factors are long, so the byte count of a large volume does not overflow int
            // range.
            return formatSize(blocks * blockSize);
        } else {
            return Environment.getExternalStorageState();
        }
    }

    public static String getTotalInternalStorage() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long blocks = stat.getBlockCountLong();

        return formatSize(blocks * blockSize);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(StringDecoder.decodeString(""));
    }

    /**
     * Divides by 1024 at most twice with integer division, picking a suffix at each step, then
     * groups the digits by threes. Example: 1,500,000,000 becomes 1464843, then 1430, rendered as
     * 1,430 plus the second suffix; 0 stays 0 with no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = StringDecoder.decodeString("");
            size /= 1024;
            if (size >= 1024) {
                suffix = StringDecoder.decodeString("");
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
        // Inserting from the right keeps the remaining offsets valid, because each comma lands to
        // the left of the digits not yet grouped.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    public static String getAvailableExternalStorage() {
        if (isExternalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());

            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            return formatSize(availableBlocks * blockSize);
        } else {
            return Environment.getExternalStorageState();
        }
    }

    public static String getAvailableInternalStorage() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        return formatSize(availableBlocks * blockSize);
    }

    public static String getTotalMemory(Context c) {
        // The cast assumes the decoded name resolves to the activity manager service; totalMem is
        // in bytes.
        ActivityManager manager = (ActivityManager) c.getSystemService(StringDecoder.decodeString(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;

        return formatSize(totalMemory);
    }
}
