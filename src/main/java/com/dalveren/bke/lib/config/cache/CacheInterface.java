package com.dalveren.bke.lib.config.cache;

/**
 * T is the handle returned by createCache, K the key; values are strings.
 */
public interface CacheInterface<T, K> {
    /**
     * 创建缓存
     *
     * @return 缓存的句柄
     */
    T createCache();

    /**
     * 获取缓存内容
     *
     * @param cache 句柄
     * @return 缓存内容
     */
    String getContent(T cache, K k);

    /**
     * put新的内容到缓存中
     *
     * @param cache 句柄
     * @param t     新的内容
     */
    void putContent(T cache, K k, String t);

    boolean removeContent(T cache, K k);
}
