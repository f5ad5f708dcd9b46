/*
 * Contract for log-file housekeeping: listing, counting and time-filtering log files, and merging,
 * zipping, deleting or compressing them, plus a release hook.
 */
package com.dalveren.shopeelogfilemanager;

import java.io.File;
import java.util.List;

public interface LogReportApi {

    void release();

    boolean mergeFiles(List<File> sdkFlushFile, File copyFile, String appenderLogFileName);

    File[] listLogFiles(String logPath);

    void compressLogs(String finalDirName, List<File> logFiles, File logFile);

    int countLogFiles(String logPath);

    boolean deleteFile(String finalDirName);

    boolean zipFiles(List<File> logFiles, File logFile);

    List<File> listLogFilesByTime(String logPath, String fromTime, String toTime, String namePrefix);
}
