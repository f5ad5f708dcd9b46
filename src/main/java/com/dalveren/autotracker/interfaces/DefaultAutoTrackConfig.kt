/*
 * Gives AutoTrackConfig implementations defaults: an empty page type, and false for both
 * isWebViewController and isRNViewController.
 */
package com.dalveren.autotracker.interfaces

abstract class DefaultAutoTrackConfig : AutoTrackConfig {
    override fun pageType(): String {
        return ""
    }

    override fun isWebViewController(): Boolean {
        return false
    }

    override fun isRNViewController(): Boolean {
        return false
    }
}
