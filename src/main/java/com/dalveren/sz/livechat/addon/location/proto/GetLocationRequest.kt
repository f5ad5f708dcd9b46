/*
 * Gson-mapped request body asking for the device location; an absent hint stays null.
 */
package com.dalveren.sz.livechat.addon.location.proto

import com.google.gson.annotations.SerializedName

data class GetLocationRequest(@SerializedName("noLocationServiceHint") val noLocationServiceHint: Boolean?)
