/*
 * Reply passed to sendResponse: an error code, a message and optional JSON data, null by default.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class MediaResponse(val error: Int, val errorMessage: String, val data: JsonElement?=null)
