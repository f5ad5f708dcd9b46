/*
 * Models a Gson-parsed server reply, where only code 0 counts as success and a missing code stays
 * -1.
 */
package com.dalveren.apm.eventcenter.bean

import com.google.gson.annotations.SerializedName

class ApiResponse {
    @SerializedName("code")
    var code = -1

    @SerializedName("msg")
    var msg = ""

    val isSuccess: Boolean
        get() = code == 0
}
