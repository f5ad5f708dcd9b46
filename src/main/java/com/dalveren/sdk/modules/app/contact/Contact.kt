/*
 * Holds one contact's identifiers and display data; account type, user id and source type may be
 * null.
 */
package com.dalveren.sdk.modules.app.contact

class Contact(
    val key: String,
    val account: String,
    val accountType: Int? = null,
    val displayAccount: String,
    val name: String,
    val contactId: String,
    val userId: Int? = null,
    val sourceType: Int? = null,
)
