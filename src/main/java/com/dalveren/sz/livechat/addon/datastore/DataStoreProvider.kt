/*
 * Key-value storage contract whose calls are all annotated to run on a worker thread.
 */
package com.dalveren.sz.livechat.addon.datastore

import androidx.annotation.WorkerThread

interface DataStoreProvider {

    @WorkerThread
    fun save(key: String?, data: String?, persist: Boolean)

    @WorkerThread
    fun get(key: String?): String?

    @WorkerThread
    fun remove(key: String?)

}
