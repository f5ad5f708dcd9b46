/*
 * Gson maps access_token and max_age onto these fields, and a key absent from the JSON keeps its
 * default, so maxAge stays -1.
 */
package com.dalveren.apm.dem.reporter.data.response

import com.google.gson.annotations.SerializedName

class AccessTokenResponse {
    @SerializedName("access_token")
    var accessToken: String = ""

    @SerializedName("max_age")
    var maxAge = -1L
}
