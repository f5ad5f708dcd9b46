/*
 * Front for offline web resources: it owns one OfflineResourceStore and the app-private directory
 * where offline files live. init must run before cachePackageResource, while getResource and
 * getWebResDir call init themselves with the AppProxy context when none is set. The single
 * instance is created eagerly when SingletonHolder loads.
 */
package com.dalveren.bke.lib.web.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.io.File;

/**
 * 微应用离线包管理类
 */
public class WebPackageManager {
    private static final String TAG = "WebPackageManager";

    private static final String OFFLINE_DIR_NAME = "offline";

    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static WebPackageManager INSTANCE = new WebPackageManager();

        private SingletonHolder() {
        }

        public static WebPackageManager getInstance() {
            return INSTANCE;
        }
    }

    public static WebPackageManager getInstance() {
        return SingletonHolder.getInstance();
    }


    private Context context;
    private String webResDir;

    private OfflineResourceStore resourceStore;

    /**
     * Each call creates a new empty store, so calling init again drops every URL cached so far.
     */
    public void init(Context context) {
        AdapterCore.getLogHandler().logInfo(TAG, "init");
        this.context = context;
        this.resourceStore = new InMemoryResourceStore(context);
    }

    public boolean cachePackageResource(String url, String path) {
        // Throws NullPointerException if init has not run, since this path does no lazy init.
        return resourceStore.putResource(url, path);
    }


    /**
     * Deletes the files only; URL entries in the store remain, and lookups for them yield null
     * once their files cannot be opened.
     */
    public void clearWebResources() {
        //noinspection ConstantConditions
        File dir = new File(this.getWebResDir());
        if (dir.exists()) {
            FileUtils2.deleteAllFilesAndDirectory(dir);
        }
    }

    public WebResourceResponse getResource(String remoteUrl) {
        if (context == null) {
            if (AppProxy.getInstance().getContext() == null) {
                return null;
            }
            init(AppProxy.getInstance().getContext());
        }
        AdapterCore.getLogHandler().logInfo(TAG, "call getResource:" + remoteUrl);
        // Lookups are serialized by locking on the store object itself.
        synchronized (resourceStore) {
            return resourceStore.getResource(remoteUrl);
        }
    }

    public String getWebResDir() {
        if (context == null) {
            if (AppProxy.getInstance().getContext() == null) {
                throw new IllegalAccessError("Please initialize(call init) first.");
            }
            init(AppProxy.getInstance().getContext());
        }
        // Computed once as the app's files directory plus "/offline" and cached for later calls.
        if (TextUtils.isEmpty(this.webResDir)) {
            this.webResDir = context.getFilesDir().getPath() + "/" + OFFLINE_DIR_NAME;
            AdapterCore.getLogHandler().logInfo(TAG, "mWebResDir is " + this.webResDir);
        }
        return this.webResDir;
    }
}
