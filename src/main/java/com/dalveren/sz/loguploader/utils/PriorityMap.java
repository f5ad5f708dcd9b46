package com.dalveren.sz.loguploader.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Thread-safe map whose keys are listed by priority, highest first, and by insertion order among
 * equal priorities. put uses priority 0.
 */
public class PriorityMap<K, V> {

    private final Map<K, V> values = new LinkedHashMap<>();
    private final Map<K, Integer> priorities = new LinkedHashMap<>();

    public synchronized V get(K key) {
        return values.get(key);
    }

    public synchronized void put(K key, V value) {
        putWithPriority(key, value, 0);
    }

    public synchronized void putWithPriority(K key, V value, int priority) {
        values.put(key, value);
        priorities.put(key, priority);
    }

    public synchronized V remove(K key) {
        priorities.remove(key);
        return values.remove(key);
    }

    public synchronized boolean isEmpty() {
        return values.isEmpty();
    }

    /**
     * A snapshot of the keys, highest priority first.
     */
    public synchronized List<K> keys() {
        List<K> keys = new ArrayList<>(values.keySet());
        keys.sort((a, b) -> Integer.compare(priorities.get(b), priorities.get(a)));
        return keys;
    }
}
