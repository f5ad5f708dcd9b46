/*
 * Request body for both bridges; an absent hint counts as false.
 */
package com.dalveren.addon.location.proto

import com.google.gson.annotations.SerializedName

data class GetLocationRequest(
    @SerializedName("noLocationServiceHint") val noLocationServiceHint: Boolean?
)
