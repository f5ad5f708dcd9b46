/*
 * Implements the log API by passing each call to the static helpers in LogFileUtils and
 * LogReportUtils. It holds no state, so release has nothing to do.
 */
package com.dalveren.shopeelogfilemanager;

import java.io.File;
import java.util.List;

public class LogReporter implements LogReportApi {

    private static final String TAG = "LogReporter";

    /**
     * 对日志文件进行整合
     *
     * @param logFilePaths 需要整合的日志文件集
     * @param zipFilePath 生成的新日志文件
     * @return 是否成功合并
     */
    @Override
    public boolean mergeFiles(List<File> logFilePaths, File zipFilePath, String excludeFileName) {
        return LogFileUtils.mergeFiles(logFilePaths, zipFilePath, excludeFileName);
    }

    @Override
    public File[] listLogFiles(String logPath) {
        return LogReportUtils.listLogFiles(logPath);
    }

    /**
     * @param finalDirName 压缩前需删除的文件路径
     * @param logFiles 压缩文件集
     * @param logFile 输出压缩文件名
     */
    @Override
    public void compressLogs(String finalDirName, List<File> logFiles, File logFile) {
        // finalDirName is deleted as a single file path, not a directory, and the zip outcome is
        // not reported to the caller.
        LogFileUtils.deleteThenZip(finalDirName, logFiles, logFile);
    }

    @Override
    public int countLogFiles(String logPath) {
        return LogReportUtils.countLogFiles(logPath);
    }

    @Override
    public boolean deleteFile(String filePath) {
        return LogFileUtils.deleteFile(filePath);
    }

    @Override
    public boolean zipFiles(List<File> logFilePaths, File zipFilePath) {
        return LogFileUtils.zipFiles(logFilePaths, zipFilePath);
    }

    @Override
    public List<File> listLogFilesByTime(
            String filePath, String startTime, String endTime, String namePrefix) {
        // Returns null for blank bounds or when no files exist; an empty path throws
        // NullPointerException.
        return LogReportUtils.listLogFilesByTime(filePath, startTime, endTime, namePrefix);
    }

    @Override
    public void release() {}
}
