/*
 * Pairs a file's URI string with its size, serialized by Gson as uri and size.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import com.google.gson.annotations.SerializedName

data class FileData(@SerializedName("uri") val uri: String, @SerializedName("size") val size: Long)
