/*
 * One Gson-mapped request serves save, load and clear. persist defaults to NO_PERSIST, and only
 * PERSIST makes SaveBridge pass true to provider.save.
 */
package com.dalveren.addon.datastore.proto

import com.google.gson.annotations.SerializedName

data class DataStoreRequest(
    @SerializedName("key") val key: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("persist") val persist: Int = NO_PERSIST,
) {

    companion object {

        const val NO_PERSIST = 0
        const val PERSIST = 1
    }
}
