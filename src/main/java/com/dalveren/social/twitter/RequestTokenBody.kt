/*
 * Body for requestToken, carrying the callback sent as oauth_callback.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class RequestTokenBody(
    @SerializedName("oauth_callback")
    val oauthCallback: String
)
