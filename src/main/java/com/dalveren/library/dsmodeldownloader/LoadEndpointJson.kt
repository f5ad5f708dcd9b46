/*
 * Resolves endpoint.1.json into shared state and falls back to an empty object when no JSON is
 * parsed.
 */
package com.dalveren.library.dsmodeldownloader

import org.json.JSONObject

fun loadEndpointJson() {
    DSModelDownloader.endpointResult = DSModelDownloader.resolveModelFile("endpoint.1.json")

    DSModelDownloader.endpointJson = DSModelDownloader.endpointResult.output.json ?: JSONObject()
}
