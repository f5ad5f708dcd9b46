/*
 * The load reply is serialized with Gson, and LoadBridge fills it with (1, data) when found and
 * (0, null) otherwise.
 */
package com.dalveren.addon.datastore.proto

import com.google.gson.annotations.SerializedName

data class DataStoreLoadResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: String?,
)
