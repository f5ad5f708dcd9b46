/*
 * Gson-mapped location reply carrying a status, coordinates and an error code.
 */
package com.dalveren.sz.livechat.addon.location.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage

/**
 * Every field defaults to zero, so a reply built with no arguments reports zero status,
 * coordinates at 0.0 and error 0.
 */
class GetLocationResponse(@SerializedName("status") val status: Int = 0,
                          @SerializedName("latitude") val latitude: Double = 0.0,
                          @SerializedName("longitude") val longitude: Double = 0.0,
                          @SerializedName("error") val error: Int = 0) : ProtoMessage()
