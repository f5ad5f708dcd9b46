package com.dalveren.sz.mediasdk.file.cache.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per key; a key's lock is dropped when no thread holds or waits for it.
 */
public class KeyLockPool {
    private final Map<String, ReentrantLock> locks = new HashMap<>();
    private final Map<String, Integer> users = new HashMap<>();

    public void lock(String key) {
        ReentrantLock lock;
        synchronized (this) {
            lock = locks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(key, lock);
            }
            Integer count = users.get(key);
            users.put(key, count == null ? 1 : count + 1);
        }
        lock.lock();
    }

    public void unlock(String key) {
        synchronized (this) {
            ReentrantLock lock = locks.get(key);
            if (lock == null) {
                return;
            }
            lock.unlock();
            int count = users.get(key) - 1;
            if (count <= 0) {
                users.remove(key);
                locks.remove(key);
            } else {
                users.put(key, count);
            }
        }
    }

    public synchronized void release() {
        locks.clear();
        users.clear();
    }
}
