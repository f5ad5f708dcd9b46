/*
 * Tracks the total bytes and last-use times of files in one directory and, when a new file would
 * push the total past maxSize, evicts the entries with the oldest times through the subclass's
 * shouldEvict. Construction starts a background scan on CacheThreadPool that seeds sizes and times
 * from the files already present. Until setEnabled(true) is called, touch, put, removeFile and
 * clearAll return without doing anything.
 */
package com.dalveren.sz.mediasdk.file.cache.helper;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.file.cache.util.CacheThreadPool;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class LruSizeLimiter {


    /**
     * 默认50M
     */
    public static final long DEFAULT_MAX_SIZE = 50 << 20;

    /**
     * Last-use time in milliseconds per tracked file; the smallest value marks the next eviction.
     */
    private final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
    public File directory;
    private AtomicLong currentSize;
    private long maxSize;
    private boolean enabled;

    private LruSizeLimiter() {
    }

    public LruSizeLimiter(final String dir, long limit) {

        maxSize = limit;
        currentSize = new AtomicLong();

        if (limit <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }

        if (TextUtils.isEmpty(dir)) {
            throw new IllegalArgumentException("directory is null");
        }

        this.directory = new File(dir);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }

        scanExisting();
    }

    public abstract boolean shouldEvict(File file);

    /**
     * The scan runs asynchronously, so currentSize stays zero until it finishes; subdirectories
     * are not counted but handed to shouldEvict.
     */
    private synchronized void scanExisting() {
        CacheThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File[] files = directory.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }

                int sizeCount = 0;
                for (File file : files) {
                    if (file == null || !file.exists()) {
                        continue;
                    }
                    if (file.isDirectory()) {
                        shouldEvict(file);
                    } else {
                        sizeCount += fileSize(file);
                        fileTimes.put(file, file.lastModified());
                    }
                }
                currentSize.set(sizeCount);
            }
        });
    }

    /**
     * Linear search for the smallest time, e.g. times {a:500, b:200} pick b. A vanished file is
     * dropped and counts as 0 bytes; otherwise its size is read before shouldEvict deletes it, and
     * the entry stays if deletion fails.
     */
    private long evictOldest() {
        if (fileTimes.isEmpty()) {
            return 0;
        }
        File lruEntry = null;
        Long accessTime = null;
        for (Map.Entry<File, Long> entry : fileTimes.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (lruEntry == null) {
                lruEntry = entry.getKey();
                accessTime = entry.getValue();
            } else {
                Long currentTime = entry.getValue();
                if (currentTime < accessTime) {
                    lruEntry = entry.getKey();
                    accessTime = currentTime;
                }
            }
        }

        if (lruEntry == null || !lruEntry.exists()) {
            if (lruEntry != null) {
                fileTimes.remove(lruEntry);
            }
            return 0;
        }

        long lruSize = fileSize(lruEntry);
        if (shouldEvict(lruEntry)) {
            fileTimes.remove(lruEntry);
        }
        return lruSize;
    }

    /**
     * Adds a signed delta and clamps the running total at zero.
     */
    private long addSize(long size) {
        currentSize.addAndGet(size);
        if (currentSize.get() < 0) {
            currentSize.set(0);
        }
        return currentSize.get();
    }

    private long getSize() {
        long size = currentSize.get();
        return size < 0 ? 0 : size;
    }

    private long fileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length();
    }

    public synchronized void touch(File file) {
        if (!enabled) return;

        if (file == null || !file.exists()) {
            return;
        }
        Long currentTimeMillis = System.currentTimeMillis();
        file.setLastModified(currentTimeMillis);
        fileTimes.put(file, currentTimeMillis);
    }

    /**
     * Files larger than maxSize are not tracked at all. Otherwise the oldest entries are evicted
     * until the new file fits: with maxSize 100, a total of 80 and a 30-byte file, evicting a
     * 20-byte entry leaves 60, and 60 + 30 = 90 fits. The file's modification time is then set to
     * now.
     */
    public synchronized void put(File file) {
        if (!enabled) return;
        long fileSize = fileSize(file);
        if (fileSize > maxSize) {
            return;
        }
        long size = getSize();
        while (size + fileSize > maxSize) {
            long removeSize = evictOldest();
            size = addSize(-removeSize);
        }

        size = addSize(fileSize);

        Long currentTimeMillis = System.currentTimeMillis();
        file.setLastModified(currentTimeMillis);
        fileTimes.put(file, currentTimeMillis);
    }

    /**
     * Returns true for an absent file and false for one not tracked; the tracked size drops by the
     * file's current length, so this must run while the file still exists.
     */
    public synchronized boolean removeFile(File file) {
        if (!enabled) return false;
        if (file == null || !file.exists()) {
            return true;
        }
        Iterator<Map.Entry<File, Long>> iterator = fileTimes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<File, Long> next = iterator.next();
            if (next != null && file.equals(next.getKey())) {
                iterator.remove();
                addSize(-fileSize(file));
                return true;
            }
        }
        return false;

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Forgets all bookkeeping but deletes no files.
     */
    public synchronized void clearAll() {
        if (!enabled) return;

        fileTimes.clear();
        currentSize.set(0);
    }
}
