/*
 * Resolves config.1.json into shared state and falls back to an empty object when no JSON is
 * parsed.
 */
package com.dalveren.library.dsmodeldownloader

import org.json.JSONObject

fun loadConfigJson() {
    DSModelDownloader.configResult = DSModelDownloader.resolveModelFile("config.1.json")

    DSModelDownloader.configJson = DSModelDownloader.configResult.output.json ?: JSONObject()
}
