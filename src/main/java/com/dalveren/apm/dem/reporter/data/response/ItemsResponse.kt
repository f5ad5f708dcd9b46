/*
 * Gson model of a batch reply, where items is typed Any, so Gson stores whatever JSON value
 * arrives under that key.
 */
package com.dalveren.apm.dem.reporter.data.response

import com.google.gson.annotations.SerializedName

class ItemsResponse {
    @SerializedName("errors")
    var errors = false

    @SerializedName("items")
    var items: Any = ""
}
