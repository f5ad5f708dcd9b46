/*
 * Process-wide singleton that sends each recorded value, converted to a string by JsonUtils, to
 * CheckRunner under its integer key. It also marks that key in a sparse array. recordValue is
 * synchronized, so concurrent calls run one at a time.
 */
package com.dalveren.shpssdk.core.callback;

import android.util.SparseArray;

import com.dalveren.shpssdk.CheckRunner;
import com.dalveren.shpssdk.core.JsonUtils;

/**
 * 数据的临时存储区
 */
public final class ValueStore {

    /**
     * Double-checked locking. The field is volatile so other threads see a fully constructed
     * instance.
     */
    private static volatile ValueStore instance;

    private volatile SparseArray<Boolean> flags = new SparseArray<>();

    private ValueStore() {

    }

    public static ValueStore getInstance() {
        if (instance == null) {
            synchronized (ValueStore.class) {
                if (instance == null) {
                    instance = new ValueStore();
                }
            }
        }
        return instance;
    }

    public synchronized void recordValue(int i, Object obj) {
        flags.put(i, true);
        CheckRunner.wwuwuwvvu(i, JsonUtils.toJsonStringOrEmpty(obj));
    }
}
