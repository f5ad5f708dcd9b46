package com.ixtefen.rnrecyclerview.library.util;

/**
 * Equal when index, enabled and name all match; a null name equals only another null name.
 */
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
}
