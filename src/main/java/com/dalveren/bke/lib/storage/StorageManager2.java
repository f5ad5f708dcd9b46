/*
 * Keeps a lazily created singleton that starts MMKV on demand and hands out MMKV instances by ID
 * or by process mode. initStorage calls MMKV.initialize with the application from AppProxy. It
 * installs MmkvStorage as the AdapterCore storage adapter only while the current adapter is still
 * a NullKeyValueStore. Each getter checks the initialized flag and runs initStorage first if the
 * flag is false, so callers need not initialize explicitly.
 */
package com.dalveren.bke.lib.storage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.NullKeyValueStore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.tencent.mmkv.MMKV;

public class StorageManager2 {

    private static final String TAG = "StorageManager";
    private static volatile StorageManager2 instance;

    /**
     * Set only when MMKV.initialize returns a non-empty root directory. Otherwise the flag stays
     * false, and later getters call initStorage again.
     */
    private static volatile boolean initialized = false;

    public static StorageManager2 getInstance() {
        if (instance == null) {
            synchronized (StorageManager2.class) {
                if (instance == null) {
                    instance = new StorageManager2();
                }
            }
        }
        return instance;
    }

    public static final String DEFAULT_MMAP_ID = "default_seabank_mmapid";

    public MMKV getMMKV(String mmapID, int mode, @Nullable String cryptKey) {
        if (false == initialized) {
            AdapterCore.getLogHandler().w(TAG, "MMKV not init, init it by default");
            initStorage();
        }
        return MMKV.mmkvWithID(mmapID, mode, cryptKey);
    }

    public void initStorage() {
        if (false == initialized) {
            String rootdir = MMKV.initialize(AppProxy.getInstance().getApplication());
            if (!TextUtils.isEmpty(rootdir)) {
                initialized = true;
                AdapterCore.getLogHandler().i(TAG, "mmkv rootDir is " + rootdir);
            }
            // Only replace the storage handler when none has been adapted yet
            if (AdapterCore.getStorageAdapterHandler() instanceof NullKeyValueStore) {
                AdapterCore.getLogHandler().i(TAG, "use default mmkv storage handler");
                AdapterCore.adaptStorageAdapterHandler(new MmkvStorage());
            } else {
                AdapterCore.getLogHandler().i(TAG, "use default storage handler");
            }
        } else {
            AdapterCore.getLogHandler().w(TAG, "mmkv has already init, do not init multiple times");
        }
    }

    /**
     * Caches the default instance, opened in single-process mode with a null crypt key. It is
     * created once under the class lock, so later getMMKVByMode calls with other flags never
     * replace it.
     */
    private volatile MMKV mmkv = null;
    public MMKV getDefaultMMKV() {
        if (null == mmkv) {
            synchronized (StorageManager2.class) {
                if (null == mmkv) {
                    mmkv = getMMKVByMode(MMKV.SINGLE_PROCESS_MODE, null);
                }
            }
        }
        return mmkv;
    }
    public MMKV getMMKVByMode(int processModeFlag, @Nullable String cryptKey) {
        if (false == initialized) {
            AdapterCore.getLogHandler().w(TAG, "MMKV not init, init it by default");
            initStorage();
        }
        return MMKV.defaultMMKV(processModeFlag, cryptKey);
    }

    /**
     * The shorter overloads fill in SINGLE_PROCESS_MODE and a null crypt key before delegating to
     * the three-argument getMMKV.
     */
    public MMKV getMMKV(String mmapID) {
        return getMMKV(mmapID, MMKV.SINGLE_PROCESS_MODE);
    }

    public MMKV getMMKV(String mmapID, int mode) {
        return getMMKV(mmapID, mode, null);
    }
}
