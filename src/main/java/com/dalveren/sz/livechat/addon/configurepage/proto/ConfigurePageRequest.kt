/*
 * Holds the body of a configurePage call: an optional page config and an optional nav bar, each
 * left null when absent so the bridge skips its callback.
 */
package com.dalveren.sz.livechat.addon.configurepage.proto

import com.google.gson.JsonObject

class ConfigurePageRequest {
    var config: PageConfig? = null

    class PageConfig {
        var pages: MutableList<String>? = null
        var width: Int = 0
        var height: Int = 0
        var padding: Int = 0
        /**
         * Meant to match the STYLE_ constants below; an unset style stays 0, which equals
         * STYLE_LIGHT.
         */
        var style: Int = 0
        var color: Int = 0

        companion object {
            const val STYLE_LIGHT = 0
            const val STYLE_DARK = 1
            const val STYLE_TRANSPARENT = 2
        }
    }

    var navBar: NavBar? = null

    class NavBar {
        var iconUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var buttonStyle = 0
        var backgroundColor = 0
        var titleColor = 0
        var titleSize = 0
        var hideShadow = false
        var height = 0
        var extraData: JsonObject? = null
    }
}
