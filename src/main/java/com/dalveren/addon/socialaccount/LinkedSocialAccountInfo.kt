/*
 * Account details from a social login: required id, optional name and email.
 */
package com.dalveren.addon.socialaccount

data class LinkedSocialAccountInfo(
    val id: String,
    val name: String?,
    val email: String?,
)
