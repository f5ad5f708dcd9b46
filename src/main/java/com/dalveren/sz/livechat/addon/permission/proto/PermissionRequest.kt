/*
 * Carries a web caller's permission list plus optional popup and disclosure texts, read from JSON
 * whose key for the disclosure text is "backgroundLocationDisclosureText". The secondary
 * constructors set the omitted texts to null, and hasPermissions rejects a null or empty list.
 */
package com.dalveren.sz.livechat.addon.permission.proto

import com.google.gson.annotations.SerializedName

class PermissionRequest(
    @SerializedName("popupText")
    val popupText: String?,
    @SerializedName("backgroundLocationDisclosureText")
    val disclosureText: String?,
    @SerializedName("permissionList")
    val permissionList: List<String>?,
) {
    constructor(permissionList: List<String>?, popupText: String?): this(
        permissionList = permissionList,
        popupText = popupText,
        disclosureText = null
    )
    constructor(permissionList: List<String>?): this(
        permissionList = permissionList,
        popupText = null,
        disclosureText = null
    )
    fun hasPermissions(): Boolean {
        return !permissionList.isNullOrEmpty()
    }
}
