/*
 * Outcome of a data bridge call: either a JSON result, or an error code together with the
 * exception that caused it.
 */
package com.dalveren.web.sdk.bridge.protocol.databridge

import com.google.gson.JsonObject

sealed class DataBridgeResult {
    data class Success(val result: JsonObject) : DataBridgeResult()

    /**
     * errCode is not limited to the companion codes, so any Int is accepted.
     */
    data class Failure(
        val errCode: Int,
        val exception: Exception
    ) : DataBridgeResult()

    companion object {
        // error: key not found
        const val KEY_NOT_FOUND_ERROR_CODE = 404

        // error: data not found
        const val DATA_NOT_FOUND_ERROR_CODE = 405
    }
}
