/*
 * Holds the endpoint settings for one host: init picks the host, builds every endpoint template
 * from it, derives an environment label and then releases threadHelper, and the format methods
 * fill the app name and tag into those templates.
 */
package com.dalveren.apm.dem.reporter.unit

import com.dalveren.apm.base.thread.SuspendGate

object DemConfig {
    private const val APP_NAME = "seabank"

    private const val LOGIN_PATH = "/dem/janus/v1/app-auth/login"
    /**
     * Templates use positional placeholders: %1$s takes the app name and %2$s takes the tag.
     */
    private const val CONFIG_FETCH_PATH = "/dem/kose/v1/apps/%1\$s/configs/_fetch"
    private const val EVENT_JSON_PATH = "/dem/entrance/v1/apps/%1\$s/tags/%2\$s/event/json"
    private const val EVENT_FILE_PATH = "/dem/entrance/v1/apps/%1\$s/tags/%2\$s/event/file"
    private const val EVENT_BULK_PATH = "/dem/entrance/v1/apps/%1\$s/tags/%2\$s/event/json/_bulk"

    var baseUrl = ""
    var loginUrl = ""
    var appKey = ""
    var environment = ""

    private var configFetchUrl = ""
    private var eventJsonUrl = ""
    private var eventFileUrl = ""
    private var eventBulkUrl = ""
    val threadHelper = SuspendGate()

    private fun selectEnvironment(url: String) {
        // Matched against the exact string, so a trailing slash or any other host lands on "test".
        environment = when (url) {
            "https://dem.exp.shopee.io" -> "exp"
            "https://dem.dalveren.com" -> "live"
            else -> "test"
        }
    }
    fun init(appKey: String, urlHost: String?) {
        // A null or empty host falls back to the default, which then maps to "live".
        baseUrl = if (urlHost.isNullOrEmpty()) {
            "https://dem.dalveren.com"
        } else {
            urlHost
        }
        this.appKey = appKey
        loginUrl = baseUrl + LOGIN_PATH
        configFetchUrl = baseUrl + CONFIG_FETCH_PATH
        eventJsonUrl = baseUrl + EVENT_JSON_PATH
        eventFileUrl = baseUrl + EVENT_FILE_PATH
        eventBulkUrl = baseUrl + EVENT_BULK_PATH
        selectEnvironment(baseUrl)
        // Called only after every URL and the environment are assigned.
        threadHelper.release()
    }

    fun formatEventBulkUrl(tag: String): String {
        return String.format(eventBulkUrl, APP_NAME, tag)
    }

    fun formatEventFileUrl(tag: String): String {
        return String.format(eventFileUrl, APP_NAME, tag)
    }

    fun formatConfigFetchUrl(): String {
        return String.format(configFetchUrl, APP_NAME)
    }

    fun formatEventJsonUrl(tag: String): String {
        return String.format(eventJsonUrl, APP_NAME, tag)
    }

    fun formatEventJsonUrlForApp(appName: String?, tag: String): String {
        // A null or empty appName uses APP_NAME; e.g. (null, "crash") gives baseUrl +
        // /dem/entrance/v1/apps/<APP_NAME>/tags/crash/event/json.
        return String.format(eventJsonUrl, if (appName.isNullOrEmpty()) APP_NAME else appName, tag)
    }
}
