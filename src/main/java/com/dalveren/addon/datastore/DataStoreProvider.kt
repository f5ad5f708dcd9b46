/*
 * Defines the string-keyed storage contract used by both the web and React Native data store
 * bridges.
 */
package com.dalveren.addon.datastore

import androidx.annotation.WorkerThread

interface DataStoreProvider {
    @WorkerThread
    fun save(key: String?, data: String?, persistent: Boolean)

    @WorkerThread
    fun get(key: String?): String?

    @WorkerThread
    fun remove(key: String?)
}
