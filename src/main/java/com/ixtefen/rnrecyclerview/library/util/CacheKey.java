/*
 * Value key that compares and hashes on all three fields, so it can be used as a hash map key. A
 * null name matches only another null name.
 */
package com.ixtefen.rnrecyclerview.library.util;

public class CacheKey {
    public String name;
    public int index;
    public boolean enabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }

        CacheKey cacheKey = (CacheKey) o;

        if (index != cacheKey.index) {
            return false;
        }
        if (enabled != cacheKey.enabled) {
            return false;
        }
        return name != null ? name.equals(cacheKey.name) : cacheKey.name == null;
    }

    @Override
    public int hashCode() {
        // The fields are public and mutable but feed the hash, so they must not change while the
        // key is in a hashed collection.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + index;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
