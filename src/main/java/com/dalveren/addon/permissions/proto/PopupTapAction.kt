package com.dalveren.addon.permissions.proto

/**
 * What the user tapped on the permission pop-up. The order matters: the ordinal is sent to the
 * caller.
 */
enum class PopupTapAction {
    NONE,
    CANCEL,
    SETTINGS
}
