/*
 * Writes one log file per reported throwable into a per-name directory under app storage and keeps
 * that directory within a size limit. ErrorWriterBuilder supplies the name and the limit, and the
 * constructor fixes the directory from them once. writeReport formats the stack traces and
 * optional key-value info into a text block. It then deletes existing files until that block fits
 * under the limit, and appends the block to a new timestamped file.
 */
package com.dalveren.sz.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ErrorWriter {
    private static final String logTag = "ErrorWriter";
    private final String logDirectory;
    private final String name;
    private final long maxSizeBytes;
    /**
     * Gives second resolution; the millisecond timestamp that writeReport adds to the file name
     * tells apart files written within the same second.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private ErrorWriter(Context context, String name, long maxSizeBytes) {
        this.name = name;
        this.maxSizeBytes = maxSizeBytes;
        // Must run after name is assigned, because buildLogPath builds the directory name from it.
        logDirectory = buildLogPath(context);
    }

    public static class ErrorWriterBuilder {

        private final Context context;
        private String name;
        /**
         * Default limit of 10240 bytes, used unless setMaxSizeBytes is called before build.
         */
        private long maxSizeBytes = 10240;

        public ErrorWriterBuilder(Context context) {
            this.context = context;
        }

        public ErrorWriter build() {
            return new ErrorWriter(context, name, maxSizeBytes);
        }

        public ErrorWriterBuilder setMaxSizeBytes(long maxSizeBytes) {
            this.maxSizeBytes = maxSizeBytes;
            return this;
        }

        public ErrorWriterBuilder setName(String name) {
            this.name = name;
            return this;
        }
    }

    /**
     * The directory is "sz" followed by the name, so the name crash gives szcrash, placed under
     * the root that resolveFilePath chooses.
     */
    private String buildLogPath(Context context) {
        String dirName = "sz" + name;
        return resolveFilePath(context, dirName);
    }

    /**
     * Creates missing parent directories first. createNewFile does nothing if the file already
     * exists, and the writer appends, so repeated writes to one path accumulate. Any I/O failure
     * is printed and swallowed, so writeReport gives no sign of whether the entry was saved.
     */
    private void writeToFile(final String filePath, final String log) {
        final File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bfw = new BufferedWriter(fileWriter);
            try {
                //在文件中追加Log
                bfw.write(log);
                bfw.newLine();
            } finally {
                // Closing the BufferedWriter flushes it and also closes the FileWriter, so the
                // second close has no further effect.
                bfw.close();
                fileWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without deleting anything when the path is empty, is not an existing directory, or
     * holds no entries. Otherwise it deletes entries in the order listFiles returns them, which
     * the File API does not promise to be oldest first.
     */
    private void trimOldFiles(String filePath, String fileContent, long maxSize) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File rootFile = new File(filePath);
        File[] files = listLogFiles(rootFile);
        if (rootFile.exists() && files != null) {
            if (files.length <= 0) {
                return;
            }
            int count = 0;
            for (File file : files) {
                count += file.length();
            }
            //依次删除日志文件，直到总大小不超过上限
            int i = 0;
            // For example, with maxSize 10240, files of 6000 and 5000 bytes and 500 characters of
            // new content, 11500 exceeds the limit. The first file is deleted, 5500 then fits, and
            // the loop stops. The new content is measured in characters rather than encoded bytes.
            // If even the content alone exceeds the limit, every file is deleted and the content
            // is still written afterwards.
            while ((count + fileContent.length()) > maxSize && i < files.length) {
                if (files[i] != null) {
                    count -= files[i].length();
                    files[i].delete();
                }
                i++;
            }
        }
    }

    /**
     * Returns null for a path that is missing or is a plain file, which trimOldFiles treats as
     * nothing to trim.
     */
    private File[] listLogFiles(File file) {
        if (file.isDirectory()) {
            return file.listFiles();
        }
        return null;
    }

    /**
     * Prints the full trace of the throwable, then appends a separate trace for each cause in its
     * chain, walking until getCause returns null.
     */
    private String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = sw.toString();
        return result;
    }

    /**
     * Prefers the app's external files directory. If that call throws or yields null or an empty
     * path, it falls back to internal storage from getFilesDir. The result is the chosen root, a
     * separator, then logDir.
     */
    private String resolveFilePath(Context context, String logDir) {
        String fileRoot = null;
        try {
            File rootFile = context.getExternalFilesDir(null);
            fileRoot = rootFile == null ? null : rootFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e(logTag, "exception");
        }
        if (TextUtils.isEmpty(fileRoot)) {
            fileRoot = context.getFilesDir().getAbsolutePath();
        }
        return fileRoot + File.separatorChar + logDir;
    }

    /**
     * Builds a header line with the name, then the traces, then an info section with one key=value
     * line per entry only when infos is non-empty, then an end line, each line ending in CRLF.
     */
    public void writeReport(final Throwable throwable, HashMap<String, String> infos) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("------------------ " + this.name + " ----------------------").append("\r\n");
        stringBuilder.append(stackTraceToString(throwable)).append("\r\n");
        if (infos != null && !infos.isEmpty()) {
            stringBuilder.append("-------------------info-----------------------").append("\r\n");
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuilder.append(key).append("=").append(value).append("\r\n");
            }
        }
        stringBuilder.append("-------------------end-----------------------").append("\r\n");
        long timestamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        // The name, formatted time and epoch milliseconds are joined by hyphens with a .log
        // suffix, for example crash-<time>-<millis>.log.
        String fileName = name + "-" + time + "-" + timestamp + ".log";
        // Trimming runs before the write, so the new file is never counted or deleted, and the
        // limit is checked against the content about to be written.
        trimOldFiles(logDirectory, stringBuilder.toString(), maxSizeBytes);
        writeToFile(logDirectory + File.separatorChar + fileName, stringBuilder.toString());
    }

    public String getLogDirectory() {
        return logDirectory;
    }
}
