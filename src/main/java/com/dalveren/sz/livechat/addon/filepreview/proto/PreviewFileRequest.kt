/*
 * Holds a preview request decoded from JSON; either field can be null.
 */
package com.dalveren.sz.livechat.addon.filepreview.proto

import com.google.gson.annotations.SerializedName

class PreviewFileRequest(
    @SerializedName("url")
    val url: String?,
    @SerializedName("fileName")
    val fileName: String?
)
