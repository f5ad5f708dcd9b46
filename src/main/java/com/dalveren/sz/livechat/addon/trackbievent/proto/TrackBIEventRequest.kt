/*
 * Request that Gson fills from a web call; events holds JSON array text.
 */
package com.dalveren.sz.livechat.addon.trackbievent.proto

import com.google.gson.annotations.SerializedName

class TrackBIEventRequest(
    @SerializedName("events")
    val events: String?
)
