/*
 * Gson model of an error reply, where absent keys leave code at 0 and message empty.
 */
package com.dalveren.apm.dem.reporter.data.response

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String = ""
}
