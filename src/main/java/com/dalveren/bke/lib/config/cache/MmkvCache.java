/*
 * Backs CacheInterface with MMKV's default instance and string keys. Every operation first checks
 * for a null handle and then returns "", does nothing or returns false instead of touching MMKV.
 */
package com.dalveren.bke.lib.config.cache;

import com.tencent.mmkv.MMKV;

public class MmkvCache implements CacheInterface<MMKV, String> {
    @Override
    public MMKV createCache() {
        return MMKV.defaultMMKV(1, null);
    }

    @Override
    public String getContent(MMKV cache, String k) {
        if (cache == null) {
            return "";
        }
        return cache.decodeString(k, "");
    }

    @Override
    public void putContent(MMKV cache, String k, String v) {
        if (cache == null) {
            return;
        }
        cache.encode(k, v);
    }

    @Override
    public boolean removeContent(MMKV cache, String k) {
        if (cache == null) {
            return false;
        }
        cache.removeValueForKey(k);
        return true;
    }
}
