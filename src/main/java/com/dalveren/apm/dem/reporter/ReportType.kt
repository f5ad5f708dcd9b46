/*
 * Groups report type strings with an API and key version tag; separators mix hyphens and
 * underscores, so callers should use the constants, not retyped strings.
 */
package com.dalveren.apm.dem.reporter

object ReportType {

    /**
     * API_VERSION and KEY_VERSION are version tags, not report types.
     */
    const val API_VERSION = "v1"

    const val KEY_VERSION = "k1"

    const val RN_BLOCK = "rn-block"

    const val ANDROID_BLOCK = "android-block"

    const val ANDROID_CRASH = "android-crash"

    const val ANDROID_ACTIVITY = "android-activity"

    const val ANDROID_HTTP = "android-http"

    const val ANDROID_FPS = "android-fps"

    const val ANDROID_IO = "android-io"

    const val CONFIG_MONITOR = "config-monitor"

    const val RN_RENDER_AUTO = "rn_render_auto"

    const val ANDROID_CEILING = "android-ceiling"

    const val ANDROID_LEAK = "android-leak"

    const val RN_RENDER = "rn_render"

    const val APP_LOG = "app-log"

    const val ANDROID_TCP = "android-tcp"

    const val ANDROID_STARTUP = "android-startup"

    const val ANDROID_SQLITE = "android-sqlite"

}
