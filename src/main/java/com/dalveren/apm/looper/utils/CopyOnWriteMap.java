/*
 * Map whose reads go lock-free to one volatile, unmodifiable snapshot, while each synchronized
 * write copies that snapshot into a new HashMap, edits the copy and publishes a fresh wrapper.
 * Compound operations hold the same lock and re-enter put or remove, so their check and write
 * happen with no other writer in between.
 */
package com.dalveren.apm.looper.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

// Writes replace the whole backing map with a fresh copy, so reads need no lock
public class CopyOnWriteMap<K, V> implements ConcurrentMap<K, V> {
    private volatile Map<K, V> map;

    public CopyOnWriteMap() {
        map = Collections.emptyMap();
    }

    public CopyOnWriteMap(Map<K, V> newMap) {
        map = Collections.unmodifiableMap(newMap);
    }

    public synchronized void clear() {
        map = Collections.emptyMap();
    }

    public boolean containsKey(Object o) {
        return map.containsKey(o);
    }

    public boolean containsValue(Object o) {
        return map.containsValue(o);
    }

    public Set<Entry<K, V>> entrySet() {
        // Views come from the snapshot current at the call: later writes through this map do not
        // appear in them, and they reject changes.
        return map.entrySet();
    }

    public V get(Object o) {
        return map.get(o);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Set<K> keySet() {
        return map.keySet();
    }

    public synchronized V put(K key, V value) {
        // Each write copies every entry, so a put into a 1,000-entry map copies 1,000 entries
        // first.
        Map newMap = new HashMap(map);
        V val = (V) newMap.put(key, value);
        map = Collections.unmodifiableMap(newMap);
        return val;
    }

    public synchronized void putAll(Map<? extends K, ? extends V> newData) {
        Map newMap = new HashMap(map);
        newMap.putAll(newData);
        map = Collections.unmodifiableMap(newMap);
    }

    public synchronized V putIfAbsent(K key, V value) {
        V val;
        // Inserting yields null from put because the key was absent; an existing key keeps its
        // value, which is returned.
        if (!containsKey(key)) {
            val = put(key, value);
        } else {
            val = get(key);
        }
        return val;
    }

    public synchronized V remove(Object key) {
        Map newMap = new HashMap(map);
        V val = (V) newMap.remove(key);
        map = Collections.unmodifiableMap(newMap);
        return val;
    }

    public synchronized boolean remove(Object key, Object value) {
        if (!containsKey(key) || !get(key).equals(value)) {
            return false;
        }
        remove(key);
        return true;
    }

    public synchronized V replace(K key, V value) {
        // Writes only when the key is present, returning its previous value; otherwise returns
        // null and leaves the map unchanged.
        return containsKey(key) ? put(key, value) : null;
    }

    public synchronized boolean replace(K key, V oldValue, V newValue) {

        if (!containsKey(key) || !get(key).equals(oldValue)) {
            return false;
        }
        put(key, newValue);
        return true;
    }

    public int size() {
        return map.size();
    }

    public Collection<V> values() {
        return map.values();
    }
}
