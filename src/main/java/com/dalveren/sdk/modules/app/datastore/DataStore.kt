/*
 * String key-value storage with set, update and a possibly null read.
 */
package com.dalveren.sdk.modules.app.datastore

interface DataStore {
    fun setData(key: String, data: String)

    fun updateData(key: String, data: String)

    fun getData(key: String): String?
}
