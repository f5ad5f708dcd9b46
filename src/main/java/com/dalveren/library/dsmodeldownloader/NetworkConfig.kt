package com.dalveren.library.dsmodeldownloader

import android.content.Context
import android.provider.Settings
import java.util.Locale

class NetworkConfig(context: Context) {
    val businessType = "banking"
    val environment = "test"
    val country = "ID"
    val appId = "example-app"

    /**
     * Read once, at construction, from this app's own package info.
     */
    @Suppress("DEPRECATION")
    var versionName: String = context.packageManager.getPackageInfo(
            context.packageName, 0).versionName

    /** This device's Android id, sent with the download audit log. */
    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    private val buildMode = "test"

    val baseUrl: String

    init {
        // live builds use the bare URL, other builds append the environment
        val mode = buildMode == "live"

        val envs = if (mode) {
            ""
        } else {
            "-" + environment
        }
        // With buildMode "test", environment "test" and country "ID", this ends in
        // models-dsivcdn-test-id.
        baseUrl = "https://cdn.example/models/models-dsivcdn$envs-${country.lowercase(Locale.ROOT)}"
    }
}
