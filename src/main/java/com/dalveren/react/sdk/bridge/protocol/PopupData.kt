package com.dalveren.react.sdk.bridge.protocol

/**
 * A popup that JavaScript asks for: title, content and the two button texts.
 */
data class PopupData(
    val title: String? = null,
    val content: String? = null,
    val okText: String? = null,
    val cancelText: String? = null,
    val isAutoDismiss: Boolean = true
)
