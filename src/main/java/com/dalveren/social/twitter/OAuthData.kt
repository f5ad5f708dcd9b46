/*
 * Body for exchangeToken, sending the token and verifier under OAuth field names.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class OAuthData(
    @SerializedName("oauth_token")
    val oauthToken: String,

    @SerializedName("oauth_verifier")
    val oauthTVerifier: String
)
