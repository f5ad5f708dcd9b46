/*
 * Process-wide holder that hands out one DiskCache per directory key, creating it lazily and
 * keeping it in a static map until release empties that map.
 */
package com.dalveren.sz.mediasdk.file.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediasdk.file.cache.util.CacheUtils;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static volatile CacheManager instance;
    private Context context;
    private static Map<String, DiskCache> diskCaches = new HashMap<>();

    private CacheManager(Context context) {
        this.context = context;
    }

    private static final String TAG = "CacheManager";

    /**
     * Double-checked locking on the volatile field; only the context from the first call is kept.
     */
    public static CacheManager getInstance(Context context) {
        if(instance == null) {
            synchronized (CacheManager.class){
                if(instance == null){
                    instance = new CacheManager(context);
                }
            }
        }

        return instance;
    }

    public DiskCache getDiskCache(String cacheDir, long maxSize){

        if (TextUtils.isEmpty(cacheDir)) {
            Log.e(TAG, " cache dir empty");
            return null;
        }

        if (maxSize == 0) {
            Log.e(TAG, " cache size <= 0");
            return null;
        }

        // The key joins the directory with CacheUtils.getKeySuffix(); maxSize only matters when
        // the entry is created, so a later call with another size gets the existing cache.
        String cacheKey = cacheDir + CacheUtils.getKeySuffix();
        DiskCache diskCache = diskCaches.get(cacheKey);
        if (diskCache == null) {
            diskCache = new DiskCache(context, cacheDir, maxSize);
            diskCaches.put(cacheKey, diskCache);
        }
        return diskCache;
    }

    /**
     * Later calls build fresh DiskCache instances; the dropped ones are not closed here.
     */
    public void release() {
        if (diskCaches != null) {
            diskCaches.clear();
            diskCaches = new HashMap<>();
        }
    }

}
