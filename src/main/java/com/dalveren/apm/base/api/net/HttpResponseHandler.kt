/*
 * Handles an OkHttp Response with its nullable body text and URL, and returns a nullable Int.
 */
package com.dalveren.apm.base.api.net

import okhttp3.Response

interface HttpResponseHandler {
    fun onResponse(resp: Response, respBody: String?, url: String?): Int?
}
