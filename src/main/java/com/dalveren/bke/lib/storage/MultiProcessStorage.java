package com.dalveren.bke.lib.storage;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

/**
 * String values shared by all of the app's processes, in a multi-process MMKV instance.
 */
public class MultiProcessStorage {
    private static final String MMAP_ID = "multi_process_storage";
    private static volatile MultiProcessStorage instance;

    private MultiProcessStorage() {
    }

    public static MultiProcessStorage getInstance() {
        if (instance == null) {
            synchronized (MultiProcessStorage.class) {
                if (instance == null) {
                    instance = new MultiProcessStorage();
                }
            }
        }
        return instance;
    }

    private MMKV mmkv() {
        return StorageManager2.getInstance().getMMKV(MMAP_ID, MMKV.MULTI_PROCESS_MODE);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, @Nullable String defValue) {
        return mmkv().decodeString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public boolean putString(String key, @Nullable String value) {
        return mmkv().encode(key, value);
    }
}
