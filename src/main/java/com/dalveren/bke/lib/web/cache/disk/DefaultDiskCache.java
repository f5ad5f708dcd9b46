/*
 * Wraps a DiskLruCache in a process-wide singleton that stores one stream per key. The directory
 * comes from the first getInstance call only. If there is no app context or opening fails, the
 * cache stays unopened for the process: get reports misses and put does nothing. Writes copy the
 * stream into the entry, commit it and flush the journal.
 */
package com.dalveren.bke.lib.web.cache.disk;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.dalveren.ShopeeSdk;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultDiskCache implements DiskCache {
    private static volatile DefaultDiskCache instance;
    private static final String TAG = "DefaultDiskCache";

    private DiskLruCache diskLruCache = null;

    private DefaultDiskCache(String diskDirPath) {
        // Returning early still yields a cached instance, so later getInstance calls do not retry
        // opening.
        if (ShopeeSdk.getAppContext() == null) {
            return;
        }
        // App version 1 and one value per entry; DiskLruCache discards existing entries if opened
        // with a different app version.
        try {
            // 磁盘缓存    最大缓存大小 100MB
            diskLruCache = DiskLruCache.open(new File(diskDirPath), 1, 1, 100 * 1024 * 1024);

        } catch (IOException e) {
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
        }
    }

    public static DefaultDiskCache getInstance(String diskDirPath) {
        if (instance == null) {
            synchronized (DefaultDiskCache.class) {
                if (instance == null) {
                    instance = new DefaultDiskCache(diskDirPath);
                }
            }
        }
        return instance;
    }

    @Override
    public InputStream get(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            if (diskLruCache == null) {
                return null;
            }
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = diskLruCache.get(key);
            } catch (IOException e) {
                AdapterCore.getLogHandler().error(TAG, "Exception:", e);
            }
            if (snapshot != null) {
                // Index 0 is the only value slot, matching the valueCount of 1.
                return snapshot.getInputStream(0);
            }

            return null;
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
        }

        return null;
    }

    /**
     * The caller keeps ownership of inputStream; it is read to its end but not closed here.
     */
    @Override
    public void put(String key, InputStream inputStream) {
        if (diskLruCache == null) {
            return;
        }
        OutputStream outputStream = null;
        DiskLruCache.Editor edit = null;
        try {
            // edit returns null while another edit of the same key is open, so the write is
            // skipped.
            edit = diskLruCache.edit(key);
            if (edit == null) {
                return;
            }
            if (inputStream == null) {
                return;
            }
            outputStream = edit.newOutputStream(0);
            byte[] buffer = new byte[1024];
            int read = inputStream.read(buffer);
            while (read != -1) {
                outputStream.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            outputStream.flush();
            outputStream.close();
            edit.commit();
            // 阻塞磁盘刷新
            diskLruCache.flush();
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
        } finally {
            // An editor left open keeps the key locked: later edits of it would return null.
            if (edit != null) {
                edit.abortUnlessCommitted();
            }
        }
    }

}
