/*
 * Stores cache entries as files in the directory from BaseFileCache, with an optional
 * LruSizeLimiter told of each write (put), read (touch) and removal so it can keep a size budget.
 * putBytes and getBytes name files through convertKey, while writeStream and writeBytes use the
 * given key as the file name directly; putObject and getObject add serialization through
 * CacheUtils on top of putBytes and getBytes. All deletion goes through the synchronized
 * deleteRecursive, which the limiter also uses for eviction.
 */
package com.dalveren.sz.mediasdk.file.cache.helper;

import android.content.Context;

import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.file.cache.BaseFileCache;
import com.dalveren.sz.mediasdk.file.cache.util.CacheUtils;
import com.dalveren.sz.mediasdk.file.cache.util.KeyLockPool;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class DiskFileCache extends BaseFileCache {
    private LruSizeLimiter sizeLimiter;
    /**
     * Per-key locks that serialize concurrent putBytes calls for the same converted key.
     */
    private KeyLockPool keyLocks = new KeyLockPool();

    public DiskFileCache(Context context, String cacheDir) {
        super(context, cacheDir);
    }

    @Override
    public void putObject(String key, Serializable object) {
        // Recreated here because clear deletes the whole directory, the directory itself included.
        if (!getCacheDir().exists()) {
            getCacheDir().mkdirs();
        }

        if (key == null || object == null) {
            return;
        }
        byte[] bytes = CacheUtils.serialize(object);
        putBytes(key, bytes);
    }

    public byte[] getBytes(String key) {
        File file = getFile(convertKey(key));
        if (file.exists()) {
            FileInputStream stream = null;
            byte[] result;
            try {
                // Touching before reading marks the entry most recently used, so a read pushes it
                // back in the eviction order.
                if (sizeLimiter != null) {
                    sizeLimiter.touch(file);
                }
                stream = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                while ((length = stream.read(buffer)) != -1) {
                    bos.write(buffer, 0, length);
                }
                result = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Copies the stream into cacheDir/key in 1 KB chunks and returns true on success; the input
     * stream is closed here on every path, so callers must not reuse it.
     */
    public boolean writeStream(String originKey, String key, InputStream inputStream) {
        if (!getCacheDir().exists()) {
            getCacheDir().mkdirs();
        }
        if (inputStream == null) {
            return false;
        }
        boolean result = false;
        File targetFile = getFile(key);

        BufferedOutputStream outputStream = null;
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] bytes = new byte[1024];
            int read = 0;
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            outputStream.flush();

            if (sizeLimiter != null) {
                // The limiter is told only when the path formed by appending originKey directly to
                // the cache directory's path exists.
                File limitedFile = new File(getCacheDir().getAbsolutePath() + originKey);
                if (limitedFile.exists()) {
                    sizeLimiter.put(limitedFile);
                }
            }
            result = true;
        } catch (IOException e) {
            // A failed copy deletes the partial file so a truncated entry is not left behind.
            deleteRecursive(targetFile);
        } finally {
            MediaSDKFileUtils.closeQuietly(inputStream, outputStream);
        }

        return result;
    }

    /**
     * Same as writeStream for a byte array; here the target file itself goes to the limiter, under
     * the same originKey existence check.
     */
    public boolean writeBytes(String originKey, String key, byte[] buf) {
        if (!getCacheDir().exists()) {
            getCacheDir().mkdirs();
        }

        if (buf == null) {
            return false;
        }
        boolean result = false;

        File targetFile = getFile(key);

        BufferedOutputStream outputStream = null;
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            outputStream.write(buf);
            outputStream.flush();

            if (sizeLimiter != null && new File(getCacheDir().getAbsolutePath() + originKey).exists()) {
                sizeLimiter.put(targetFile);
            }
            result = true;
        } catch (IOException e) {
            deleteRecursive(targetFile);
        } finally {
            MediaSDKFileUtils.closeQuietly(outputStream);
        }

        return result;

    }

    public boolean putBytes(String key, byte[] buf) {
        if (!getCacheDir().exists()) {
            getCacheDir().mkdirs();
        }

        if (buf == null) {
            return false;
        }
        boolean result = false;
        // Converting before locking means two callers with the same logical key contend for the
        // same lock and the same file.
        key = convertKey(key);
        keyLocks.lock(key);
        File targetFile = getFile(key);
        OutputStream outputStream = null;
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            outputStream.write(buf);
            outputStream.flush();

            if (sizeLimiter != null) {
                sizeLimiter.put(targetFile);
            }
            result = true;
        } catch (IOException e) {
            deleteRecursive(targetFile);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // In finally, so the key lock is freed on every path, a failed write included.
            keyLocks.unlock(key);
        }
        return result;
    }

    @Override
    public void clear() {
        // Limiter bookkeeping is reset first, then every file and the directory itself are
        // deleted; later writes recreate the directory.
        if (sizeLimiter != null) {
            sizeLimiter.clearAll();
        }
        deleteRecursive(getCacheDir());
    }

    /**
     * Drops the limiter and the lock pool; putBytes uses keyLocks, so it must not be called after
     * close.
     */
    @Override
    public void close() {
        if (sizeLimiter != null) {
            sizeLimiter.clearAll();
            sizeLimiter = null;
        }

        if (keyLocks != null){
            keyLocks.release();
            keyLocks = null;
        }
    }

    public void setSizeLimiter(LruSizeLimiter sizeLimiter) {
        this.sizeLimiter = sizeLimiter;
    }

    @Override
    public boolean remove(String key) {
        File file = getFile(convertKey(key));
        // The limiter is updated before deletion because removeFile reads the file's length to
        // shrink the tracked size and returns early once the file is gone.
        if (sizeLimiter != null) {
            sizeLimiter.removeFile(file);
        }
        return deleteRecursive(file);
    }

    /**
     * Deletes a file, or a directory depth-first; returns true when the path is null or absent,
     * and false if any single delete fails, though it still tries the rest.
     */
    public synchronized boolean deleteRecursive(File file) {
        boolean result = true;
        if (file == null || !file.exists()) {
            return result;
        }
        if (file.isFile()) {
            return file.delete();
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return file.delete();
            }
            for (int i = 0; i < files.length; i++) {
                boolean temp = deleteRecursive(files[i]);
                if (!temp) {
                    result = false;
                }
            }
            if (!file.delete()) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public <T> T getObject(String key) {
        if (key == null) {
            return null;
        }
        byte[] data = getBytes(key);
        if (data == null){
            return null;
        }
        // The cast is unchecked, so a type mismatch shows up as ClassCastException where the
        // caller assigns the result.
        return (T) CacheUtils.deserialize(data);
    }

}
