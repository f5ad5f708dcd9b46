/*
 * The save and clear reply carries only a status. Its private constructor limits instances to the
 * two factories below, so status can never hold a value other than the two they set, and
 * SaveBridge and ClearBridge build every reply through them.
 */
package com.dalveren.addon.datastore.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.addon.common.BaseModel

class DataStoreSaveResponse private constructor(
    @SerializedName("status") val status: Int,
) : BaseModel() {

    companion object {

        // status is 1 on success and 0 on failure
        fun failure(): DataStoreSaveResponse {
            return DataStoreSaveResponse(0)
        }

        fun success(): DataStoreSaveResponse {
            return DataStoreSaveResponse(1)
        }
    }
}
