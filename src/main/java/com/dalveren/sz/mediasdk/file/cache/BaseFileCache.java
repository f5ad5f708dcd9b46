/*
 * Base for file caches kept in one directory: the constructor resolves and creates that directory,
 * convertKey maps a caller key to a file name through KeyGenerator, and getFile places a name
 * inside the directory, while subclasses supply storage, lookup, removal and shutdown.
 */
package com.dalveren.sz.mediasdk.file.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.file.cache.util.KeyGenerator;

import java.io.File;
import java.io.Serializable;

public abstract class BaseFileCache {
    public static final String DEFAULT_CACHE_NAME = "FileCache";
    private Context context;
    private File cacheDir;
    private final KeyGenerator keyGenerator;

    public BaseFileCache(Context context, String dir) {
        this.context = context;
        // A null or empty dir falls back to DEFAULT_CACHE_NAME.
        this.cacheDir = ensureDir(context, TextUtils.isEmpty(dir)?DEFAULT_CACHE_NAME:dir);
        this.keyGenerator = new KeyGenerator();
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public String convertKey(String key) {
        if (this.keyGenerator == null) {
            return key;
        }
        String val = this.keyGenerator.generate(key);
        // A null or empty generated name falls back to the raw key.
        return !TextUtils.isEmpty(val) ? val : key;
    }

    public abstract void putObject(String key, Serializable object);

    public abstract <T> T getObject(String key);

    public abstract boolean remove(String key);

    public abstract void clear();

    public File getFile(String key) {
        return new File(cacheDir, key);
    }

    /**
     * A relative name such as "img" resolves under context.getCacheDir(); an absolute path is used
     * as given.
     */
    public File ensureDir(Context context, String cacheName) {

        File file = new File(cacheName);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), cacheName);
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    public abstract void close();
}
