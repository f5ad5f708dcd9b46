/*
 * Contact queries return lists directly, while loading by user ids and syncing report through an
 * optional callback.
 */
package com.dalveren.sdk.modules.app.contact

interface ContactService {
    fun queryContacts(
        hasPhone: Boolean,
        phoneNumbers: List<String>?
    ): List<Contact>

    fun getContacts(): List<Contact>

    fun loadContactsByUserIds(
        userIds: List<Int>,
        listener: ContactCallback?
    )

    fun syncContacts(listener: ContactCallback?)
}
