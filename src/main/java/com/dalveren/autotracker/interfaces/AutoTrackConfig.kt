package com.dalveren.autotracker.interfaces

/**
 * How a page is tracked automatically: its page type, what kind of page it is, and extra values
 * sent with its page events.
 */
interface AutoTrackConfig {
    fun pageType(): String?

    fun isWebViewController(): Boolean

    fun isRNViewController(): Boolean

    fun skipAutoTrack(): Boolean

    fun extraParam(): String?

    fun tag(): String?
}
