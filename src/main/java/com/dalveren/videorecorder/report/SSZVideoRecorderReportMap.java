package com.dalveren.videorecorder.report;

import java.util.Map;
import java.util.TreeMap;

/**
 * The values of one transcode report, by numeric key.
 */
public class SSZVideoRecorderReportMap {

    private final Map<Integer, Object> values = new TreeMap<>();

    public synchronized void putInteger(int key, int value) {
        values.put(key, value);
    }

    public synchronized void putLong(int key, Long value) {
        values.put(key, value);
    }

    public synchronized void putBoolean(int key, Boolean value) {
        values.put(key, value);
    }

    /**
     * Stores a string unless the key already holds a non-empty one, so the first reason given
     * is kept.
     */
    public void putString(int key, String value) {
        putString(key, value, false);
    }

    /**
     * Stores a string; with {@code replace} an existing value is overwritten.
     */
    public synchronized void putString(int key, String value, boolean replace) {
        Object old = values.get(key);
        if (replace || !(old instanceof String) || ((String) old).isEmpty()) {
            values.put(key, value);
        }
    }

    /**
     * The integer under {@code key}, or 0 when none is stored.
     */
    public synchronized int getInteger(int key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public synchronized Map<Integer, Object> snapshot() {
        return new TreeMap<>(values);
    }

    synchronized void clear() {
        values.clear();
    }
}
