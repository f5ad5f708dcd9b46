/*
 * Parameters for a Brizzi command; the SerializedName annotations pin each JSON key to its
 * property name, and only reffNumber is declared nullable.
 */
package com.dalveren.web.sdk.bridge.protocol.brizzi

import com.google.gson.annotations.SerializedName

data class BrizziCommandParams(
        @SerializedName("token")
        val token: String,
        @SerializedName("consumerSecret")
        val consumerSecret: String,
        @SerializedName("userName")
        val userName: String,
        @SerializedName("command")
        val command: String,
        @SerializedName("reffNumber")
        val reffNumber: String?
)
