/*
 * Gson-mapped payload of exchangeToken; every field is nullable, so a missing JSON key simply
 * leaves null.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class AccessTokenData(
    @SerializedName("oauth_token")
    val oauthToken: String?,

    @SerializedName("oauth_token_secret")
    val oauthTokenSecret: String?,

    @SerializedName("user_id")
    val userId: Long?,

    @SerializedName("screen_name")
    val screenName: String?
)
