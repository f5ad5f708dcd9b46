/*
 * Static queries over the regular files directly inside a log directory, plus helpers that pull a
 * timestamp out of a file name. Times use the pattern yyyy-MM-dd-HH-mm-ss in the default time zone
 * and are compared as whole epoch seconds.
 */
package com.dalveren.shopeelogfilemanager;

import android.text.TextUtils;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LogReportUtils {

    private static final String TAG = "LogReportUtils";

    /**
     * Returns null, not an empty array, when the path is empty, cannot be listed, or holds no
     * regular files. Subdirectories are skipped, not searched.
     */
    public static File[] listLogFiles(String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }
        File[] files = new File(logPath).listFiles();
        if (files == null) {
            return null;
        }
        // The result array is sized from this one listing and trimmed to the files found.
        File[] fileList = new File[files.length];
        int index = 0;
        for (int j = 0; j < files.length; ++j) {
            if (files[j].isFile()) {
                File file = files[j];
                fileList[index] = file;
                index++;
            }
        }
        if (index == 0) {
            return null;
        }
        return Arrays.copyOf(fileList, index);
    }

    /**
     * Same filtering as listLogFiles, but each of its null cases yields 0.
     */
    public static int countLogFiles(String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return 0;
        }
        File[] files = new File(logPath).listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (int j = 0; j < files.length; ++j) {
            if (files[j].isFile()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns 0 when no time text is found or it does not parse. Parsing with a ParsePosition
     * returns null instead of throwing, and text after the pattern is ignored.
     */
    public static long getLogTimeSeconds(String name, String filePrefix) {
        String timeStr = getTimeString(name, filePrefix);
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date = sFormat.parse(timeStr, new ParsePosition(0));
        if (date == null) {
            return 0;
        }
        return date.getTime() / 1000;
    }

    /**
     * Cuts by length only, without checking that name starts with filePrefix. For example,
     * "log_X.xlog" with prefix "log_" has prefix length 4 and extension ".xlog" of length 5 in a
     * 10-character name, so substring(4, 5) gives "X".
     */
    public static String getTimeString(String name, String filePrefix) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int prefixLen = filePrefix.length();
        String uploadFileName = name.substring(name.lastIndexOf("."));
        return name.substring(prefixLen, name.length() - uploadFileName.length());
    }

    // 按最后修改时间筛选落在 [startTime, endTime] 内的日志文件
    public static List<File> listLogFilesByTime(
            String filePath, String startTime, String endTime, String namePrefix) {
        // Missing bounds return null before the path is checked; an empty path throws instead.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("logPath must be not empty");
        }
        File[] result = listLogFiles(filePath);
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // Both bounds become epoch seconds, and lastModified is truncated the same way, so both
        // ends are inclusive at one-second granularity.
        Date startDate = sFormat.parse(startTime, new ParsePosition(0));
        long startTimeLong = startDate.getTime() / 1000;

        SimpleDateFormat sFormat1 = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date endDate = sFormat1.parse(endTime, new ParsePosition(0));
        long endTimeLong = endDate.getTime() / 1000;

        List<File> appLogs = new ArrayList<>();
        // Null means the directory has no regular files; an empty list means files exist but none
        // match.
        if (result == null) {
            return null;
        }
        for (int i = 0; i < result.length; i++) {
            File file = result[i];
            long lastTime = file.lastModified() / 1000;
            // A null or empty namePrefix turns off the name filter.
            if (lastTime >= startTimeLong && lastTime <= endTimeLong
                    && (TextUtils.isEmpty(namePrefix) || file.getName().startsWith(namePrefix))) {
                appLogs.add(result[i]);
            }
        }
        return appLogs;
    }
}
