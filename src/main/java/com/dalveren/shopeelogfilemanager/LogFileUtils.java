/*
 * Static helpers that bundle log files on disk: zipping a list into one archive, deleting a single
 * file, deleting an earlier archive before zipping, and joining files byte for byte into one
 * output. The zip and merge helpers catch any Exception, log it through SLog and return false
 * instead of throwing, and close their streams in finally blocks.
 */
package com.dalveren.shopeelogfilemanager;

import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.sz.loguploader.net.continuedtransmission.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileUtils {

    public static final String LOG_FILE_NAME = "Log.xlog";
    private static final String TAG = "LogFileUtils";

    public static boolean zipFiles(List<File> logFilePaths, File zipFilePath) {
        // Tracks entry names already written, because ZipOutputStream rejects a duplicate entry
        // name with a ZipException.
        HashSet<String> allFileSet = new HashSet<String>(logFilePaths.size());
        byte[] buffer = new byte[1024];
        FileInputStream fileInputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFilePath));
            for (int i = 0; i < logFilePaths.size(); i++) {
                File file = logFilePaths.get(i);
                fileInputStream = new FileInputStream(file);

                String name = file.getName();
                int count = i;
                // Duplicate names get a numeric prefix that starts at the file's index and grows
                // by 100 until unused. For example, a second a.log at i=1 becomes "101_a.log", or
                // "201_a.log" if that is taken too.
                while (!allFileSet.add(name)) {
                    count += 100;
                    name = count + "_" + file.getName();
                }
                zipOutputStream.putNextEntry(new ZipEntry(name));
                int length;
                // Copies in 1024-byte chunks until read reports end of stream.
                while ((length = fileInputStream.read(buffer)) > 0) {
                    zipOutputStream.write(buffer, 0, length);
                }
                zipOutputStream.closeEntry();
                // Each input is closed after its entry; the finally also closes whichever input
                // was open when an exception stopped the loop.
                fileInputStream.close();
            }
            return true;
        } catch (Exception e) {
            SLog.errorThrowable(TAG, "compressFiles Exception:", e);
            return false;
        } finally {
            FileUtils.closeQuietly(zipOutputStream);
            FileUtils.closeQuietly(fileInputStream);
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns true once the path is an existing regular file, without checking delete's
        // result; directories and missing paths give false.
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    public static void deleteThenZip(
            String prevZipFilePath, List<File> logFilePaths, File zipFilePath) {
        // A null or empty earlier path skips deletion. The zip's boolean result is discarded.
        if (!TextUtils.isEmpty(prevZipFilePath)) {
            deleteFile(prevZipFilePath);
        }
        zipFiles(logFilePaths, zipFilePath);
    }

    /**
     * Joins the files in list order, skipping any whose name equals excludeFileName. The output is
     * plain concatenation, not a zip archive, and FileOutputStream truncates an existing file
     * first.
     */
    public static boolean mergeFiles(
            List<File> logFilePaths, File zipFilePath, String excludeFileName) {
        SLog.verbose(TAG, "call mergeFiles to " + zipFilePath);
        FileOutputStream fileOutputStream = null;
        FileChannel outFileChannel = null;
        try {
            fileOutputStream = new FileOutputStream(zipFilePath);
            outFileChannel = fileOutputStream.getChannel();
            for (File file : logFilePaths) {
                if (TextUtils.equals(file.getName(), excludeFileName)) {
                    SLog.verbose(TAG, "get file name equals " + excludeFileName);
                    continue;
                }
                SLog.verbose(TAG, "begin merge:" + file.getName());

                FileInputStream fileInputStream = new FileInputStream(file);
                FileChannel inFileChannel = fileInputStream.getChannel();
                try {
                    long fileSize = inFileChannel.size();
                    SLog.verbose(TAG, "merge file size:" + fileSize);
                    // Copies from position 0 for the whole size, appending at the output channel's
                    // current position.
                    inFileChannel.transferTo(0, fileSize, outFileChannel);
                } finally {
                    // Closing the channel also closes the FileInputStream it came from.
                    inFileChannel.close();
                }
            }
            return true;
        } catch (Exception e) {
            SLog.errorThrowable(TAG, "mergeFiles Exception:", e);
            return false;
        } finally {
            FileUtils.closeQuietly(fileOutputStream);
            // The output channel is closed separately after its stream; a failure here is only
            // logged and does not change the result.
            if (outFileChannel != null) {
                try {
                    outFileChannel.close();
                } catch (IOException ioe) {
                    SLog.errorThrowable(TAG, "outFileChannel Exception:", ioe);
                }
            }
        }
    }
}
