/*
 * Payload of requestToken; its fields are non-null Kotlin types, but Gson does not enforce that on
 * missing keys.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class RequestTokenData(
    @SerializedName("oauth_token")
    val oauthToken: String,

    @SerializedName("oauth_token_secret")
    val oauthTokenSecret: String,

    @SerializedName("oauth_callback_confirmed")
    val oauthCallbackConfirmed: Boolean
)
