package com.dalveren.sz.livechat.addon.permission.proto

/**
 * What the user tapped on the permission pop-up. The order matters: the ordinal is sent to the
 * page.
 */
enum class PopupTapAction {
    NONE,
    CANCEL,
    SETTINGS
}
