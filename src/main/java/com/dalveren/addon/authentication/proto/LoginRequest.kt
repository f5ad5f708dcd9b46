/*
 * Holds the options web content passes with a login call; LoginBridge hands them to
 * LoginProvider.showLoginScreen.
 */
package com.dalveren.addon.authentication.proto

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("hidePopup")
    val hidePopup: Int,
    @SerializedName("redirectTab")
    val redirectTab: Int,
    @SerializedName("redirectPath")
    val redirectPath: String?,
    @SerializedName("acquisitionSource")
    val acquisitionSource: String?,
    @SerializedName("hideHelp")
    val hideHelp: Boolean,
    @SerializedName("hideSignup")
    val hideSignup: Boolean,
    @SerializedName("hideThirdParty")
    val hideThirdParty: Boolean,
    @SerializedName("showMainSubAccount")
    val showMainSubAccount: Boolean
)
