/*
 * JSON payload for the show/hide call; Gson maps the keys show and url onto the fields.
 */
package com.dalveren.sz.livechat.addon.livechatfeedbackshow.proto

import com.google.gson.annotations.SerializedName

data class LiveChatFeedbackShowRequest(
    @SerializedName("show") val mShow: Boolean,
    @SerializedName("url") val mUrl: String
)
