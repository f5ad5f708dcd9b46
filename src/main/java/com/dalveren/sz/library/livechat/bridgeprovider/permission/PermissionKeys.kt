/*
 * Short string keys naming permission groups such as audio, storage, camera and location; nothing
 * here maps them to manifest permissions.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.permission

object PermissionKeys {
    const val RECORD_AUDIO = "record_audio"
    const val STORAGE = "storage"
    const val GALLERY = "gallery"
    const val CONTACT = "contact"
    const val CALENDAR = "calendar"
    const val CAMERA = "camera"
    const val FOREGROUND_LOCATION = "foreground_location"
    const val BACKGROUND_LOCATION = "background_location"
    const val LOCATION = "location"
}
