/*
 * Base for uploaders: classifies URL schemes and judges HTTP responses by status code, while
 * subclasses implement handleResult.
 */
package com.dalveren.apm.dem.reporter.uploader

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

abstract class UploadHandler {
    fun isNotHttp(url: URL?): Int {
        // Only the exact protocol http yields SCHEME_HTTP; null, https or anything else yields
        // SCHEME_OTHER.
        return if (null != url) if ("http" != url.protocol) SCHEME_OTHER else SCHEME_HTTP else SCHEME_OTHER
    }

    @Throws(IOException::class)
    open fun isSuccessful(connect: HttpURLConnection): Boolean {
        val responseCode = connect.responseCode
        return responseCode < 400
    }

    abstract fun handleResult()

    companion object {
        const val SCHEME_HTTP = 0
        const val SCHEME_OTHER = 1
    }
}
