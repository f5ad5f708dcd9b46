/*
 * Facade over one DiskFileCache and its LruSizeLimiter: byte, stream and Serializable reads and
 * writes go to the file cache, which reports them to the limiter, and the limiter deletes least
 * recently used entries through the file cache when its size budget would be exceeded.
 * getObjectAsync runs the same object read on CacheThreadPool and reports through a TypeCallback.
 */
package com.dalveren.sz.mediasdk.file.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediasdk.file.cache.helper.DiskFileCache;
import com.dalveren.sz.mediasdk.file.cache.helper.LruSizeLimiter;
import com.dalveren.sz.mediasdk.file.cache.util.CacheThreadPool;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

public class DiskCache {

    private static final String TAG = "DiskCache";

    private DiskFileCache fileCache;
    private LruSizeLimiter sizeLimiter;

    public DiskCache(Context context, String cacheDir, long cacheMaxSize) {

        // The file cache is built first because the limiter's constructor starts a background scan
        // that may call shouldEvict at once, and that callback reads fileCache.
        fileCache = new DiskFileCache(context, cacheDir);

        sizeLimiter = new LruSizeLimiter(cacheDir, cacheMaxSize) {
            @Override
            public boolean shouldEvict(File file) {
                return fileCache != null && fileCache.deleteRecursive(file);
            }
        };
        // Without this link the file cache reports nothing, so no size is counted and nothing is
        // evicted.
        fileCache.setSizeLimiter(sizeLimiter);
    }

    /**
     * Nothing is written when the stream is null or key or path is empty; path names the file
     * under the cache directory.
     */
    public void putStream(InputStream inputStream, String key, String path) {
        if (fileCache != null && inputStream != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)) {
            fileCache.writeStream(key, path, inputStream);
        }
    }

    public void putBytes(String key, String path, byte[] bytes) {

        if (fileCache == null) {
            Log.e(TAG, " sync put failed sync file cache unInit");
            return;
        }
        fileCache.writeBytes(key, path, bytes);
    }

    /**
     * Unlike putBytes, the key here goes through convertKey and the write holds a per-key lock.
     */
    public void putBytesForKey(String key, byte[] data) {
        if (fileCache == null) {
            Log.e(TAG, " sync put failed sync file cache unInit");
            return;
        }

        fileCache.putBytes(key, data);
    }

    public void clear() {
        if (fileCache == null) {
            return;
        }

        fileCache.clear();
    }

    public byte[] getBytes(String key) {
        if (fileCache == null) {
            Log.e(TAG, " sync get failed sync file cache unInit");
            return null;
        }

        return fileCache.getBytes(key);
    }

    public Object getObject(String key) {
        if (fileCache == null) {
            Log.e(TAG, " sync get object failed sync file cache unInit");
            return null;
        }

        return fileCache.getObject(key);
    }

    public void putObject(String key, Serializable bean) {
        if (fileCache == null) {
            Log.e(TAG, " sync put object failed sync file cache unInit");
            return;
        }
        fileCache.putObject(key, bean);
    }

    public void remove(String key) {
        if (fileCache == null) {
            Log.e(TAG, " sync remove failed sync file cache unInit");
            return;
        }

        fileCache.remove(key);
    }

    /**
     * The callback runs on the pool thread; a null result becomes onError("no cache data"), and an
     * exception thrown from onSuccess, such as a failed cast in the caller's handler, becomes
     * onError("cache cast error").
     */
    public void getObjectAsync(String key, TypeCallback callback) {

        if (callback == null) return;

        CacheThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Object obj = getFileCache(DiskCache.this).getObject(key);
                if (obj == null) {
                    callback.onError("no cache data");
                } else {
                    try {
                        callback.onSuccess(obj);
                    } catch (Exception e) {
                        callback.onError("cache cast error");
                    }

                }

            }
        });

    }

    public static DiskFileCache getFileCache(DiskCache diskCache) {
        return diskCache.fileCache;
    }

}
