package com.dalveren.sz.mediasdk.mediautils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.file.cache.CacheManager;
import com.dalveren.sz.mediasdk.file.cache.DiskCache;
import com.dalveren.sz.mediasdk.file.cache.TypeCallback;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaCheckerCallback;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaReadCallback;
import com.dalveren.sz.mediasdk.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;

import java.io.File;
import java.io.Serializable;

/**
 * The media SDK's resource cache: downloaded resources (music 104, magic effects 102) in one
 * folder per type and uuid, cached objects (lists read back offline) in the disk cache, and the
 * jobs' working folders.
 */
public class SSZMediaCacheManager {

    private static final long DEFAULT_OBJECT_CACHE_SIZE = 20L * 1024 * 1024;
    private static SSZMediaCacheManager instance;

    private final Context context;
    private final Controller controller = new Controller();
    private long objectCacheSize = DEFAULT_OBJECT_CACHE_SIZE;

    private SSZMediaCacheManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SSZMediaCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new SSZMediaCacheManager(context);
        }
        return instance;
    }

    public Controller getController() {
        return controller;
    }

    /** Takes the CDN's settings; a size of 0 or less keeps the current one. */
    public void updateConfigFile(SSZMediaCacheConfig config) {
        if (config != null && config.maxSize > 0) {
            objectCacheSize = config.maxSize;
        }
    }

    private File rootDir() {
        return new File(context.getFilesDir(), "media_sdk_cache");
    }

    private DiskCache objectCache() {
        return CacheManager.getInstance(context)
                .getDiskCache(new File(rootDir(), "objects").getAbsolutePath(), objectCacheSize);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /**
     * The operations on cached resources and objects.
     */
    public class Controller {

        /** The folder of a resource of this type and uuid. */
        public String resourcePath(int type, String uuid) {
            return new File(new File(rootDir(), String.valueOf(type)), uuid).getAbsolutePath();
        }

        /** The folder a download of the resource writes into. */
        public String resourceDirtyPath(int type, String uuid) {
            return resourcePath(type, uuid);
        }

        /** The resource's folder for a new download (the download makes it). */
        public String generateResourcePath(int type, String uuid) {
            File dir = new File(resourcePath(type, uuid));
            return dir.getAbsolutePath();
        }

        /** The folder to read a resource from, touched so the newest ones are kept. */
        public String useResourcePath(int type, String uuid) {
            File dir = new File(resourcePath(type, uuid));
            if (dir.exists()) {
                dir.setLastModified(System.currentTimeMillis());
            }
            return dir.getAbsolutePath();
        }

        /** Reports the folder when the resource is there, otherwise a failed check. */
        public void useResourcePath(int type, String uuid, String md5, ISSZMediaCheckerCallback callback) {
            if (isExistResource(type, uuid, md5)) {
                callback.onCheckedSuccess(useResourcePath(type, uuid));
            } else {
                callback.onCheckedFailed();
            }
        }

        /** True when the resource's folder holds at least one file. */
        public boolean isExistResource(int type, String uuid, String md5) {
            String[] files = new File(resourcePath(type, uuid)).list();
            return files != null && files.length > 0;
        }

        public void removeResource(int type, String uuid) {
            deleteAll(new File(resourcePath(type, uuid)));
        }

        /** Keeps an object under the key; the callback, when given, is told the key. */
        public void addResource(Serializable object, String jobId, String key, ISSZMediaReadCallback callback) {
            objectCache().putObject(key, object);
            if (callback != null) {
                callback.onReadResult(key);
            }
        }

        /** Reads the object kept under the key in the background; a failed read reports its error. */
        public void getResource(int type, String jobId, String key, final ISSZMediaReadCallback callback) {
            objectCache().getObjectAsync(key, new TypeCallback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    callback.onReadResult(obj);
                }

                @Override
                public void onError(String message) {
                    callback.onReadError(message);
                }
            });
        }

        /** Deletes the job's temporary files. */
        public void clearJobTmpResource(String businessId, String jobId) {
            if (!TextUtils.isEmpty(jobId)) {
                deleteAll(new File(MediaSDKFileUtils.getJobDir(context, jobId), "tmp"));
            }
        }

        /** Deletes everything the job wrote. */
        public void clearJobAllResource(String businessId, String jobId) {
            if (!TextUtils.isEmpty(jobId)) {
                deleteAll(new File(MediaSDKFileUtils.getJobDir(context, jobId)));
            }
        }
    }
}
