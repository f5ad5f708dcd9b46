/*
 * Captures an auth key, an optional URL and an optional SSLContext, and passes them to a new
 * DemReporter on every build call.
 */
package com.dalveren.apm.dem.reporter

import com.dalveren.apm.base.api.reporter.ReportRequest
import com.dalveren.apm.base.api.reporter.ReportRequestBuilder

import javax.net.ssl.SSLContext

class DemReporterBuilder(
    private val authKey: String,
    private val url: String?,
    private val sslContext: SSLContext? = null
) :
    ReportRequestBuilder {
    override fun build(): ReportRequest {
        return DemReporter(authKey, url, sslContext)
    }
}
