/*
 * Stores any object under a string key and returns it as a caller-chosen nullable type.
 */
package com.dalveren.apm.base.api.ui.interfaces

public interface CacheStore {

    public fun saveCache(key: String, obj: Any)

    public fun <T> getCache(key: String): T?
}
