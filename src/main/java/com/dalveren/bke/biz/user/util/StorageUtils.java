/*
 * Reports the free and total bytes of the data partition from StatFs and logs both.
 */
package com.dalveren.bke.biz.user.util;

import android.os.Environment;
import android.os.StatFs;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;

/**
 * storage工具类
 */
public class StorageUtils {

    private static final String LOG_TAG = "StorageUtils";

    public static long getAvailableStorage() {
        File file = Environment.getDataDirectory().getAbsoluteFile();
        StatFs statFs = new StatFs(file.getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Block count times block size, kept as a long; for example, 4096 × 1,000,000 is
        // 4,096,000,000 bytes, which is more than an int can hold.
        return availableBlocks * blockSize;
    }

    public static long getTotalStorage() {
        File file = Environment.getDataDirectory().getAbsoluteFile();
        StatFs statFs = new StatFs(file.getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    public static void logStorageInfo() {
        // Each getter makes a new StatFs, so these two numbers come from two separate readings.
        AdapterCore.getLogHandler().info(LOG_TAG, "free:" + getAvailableStorage());
        AdapterCore.getLogHandler().info(LOG_TAG, "total:" + getTotalStorage());
    }
}
