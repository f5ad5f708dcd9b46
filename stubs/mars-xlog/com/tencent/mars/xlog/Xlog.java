// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog): not served and native. The native
// appender is replaced by plain-text files <logDir>/<namePrefix>_<yyyyMMdd>[_n].xlog.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File appender. open configures the process-wide appender; instances write through it.
 */
public class Xlog implements Log.LogImp {

    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};

    private static String logDir;
    private static String namePrefix;
    private static int minLevel;
    private static boolean consoleOpen = true;
    private static long maxFileSize;
    private static long maxAliveSeconds;

    /**
     * Opens the appender: later lines go to files under logDir named after namePrefix. Files older
     * than the alive time are removed. The cache dir and public key are not used by this
     * plain-text stand-in.
     */
    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir,
                                         String logDir, String namePrefix, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        Xlog.minLevel = level;
        File dir = new File(logDir);
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (maxAliveSeconds > 0 && files != null) {
            long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000;
            for (File file : files) {
                if (file.getName().endsWith(".xlog") && file.lastModified() < oldest) {
                    file.delete();
                }
            }
        }
    }

    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    public void setMaxFileSize(long logInstancePtr, long size) {
        maxFileSize = size;
    }

    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (consoleOpen) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + 2), tag, String.valueOf(msg));
        }
        if (level < minLevel || logDir == null) {
            return;
        }
        Date now = new Date();
        String line = "[" + LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))] + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                + tag + "]" + msg + "\n";
        synchronized (Xlog.class) {
            try (FileWriter writer = new FileWriter(currentFile(now), true)) {
                writer.write(line);
            } catch (IOException e) {
                android.util.Log.w("Xlog", "write failed: " + e);
            }
        }
    }

    /**
     * Today's file, or the next numbered one once it has reached the maximum size.
     */
    private static File currentFile(Date now) {
        String base = namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        File file = new File(logDir, base + ".xlog");
        for (int n = 1; maxFileSize > 0 && file.length() >= maxFileSize; n++) {
            file = new File(logDir, base + "_" + n + ".xlog");
        }
        return file;
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            logDir = null;
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        // Every line is written straight to its file, so there is nothing buffered to flush.
    }
}
