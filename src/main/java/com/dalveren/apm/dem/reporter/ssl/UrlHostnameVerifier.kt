/*
 * Accepts a hostname only when it exactly equals, case included, the host of DemConfig.baseUrl.
 * The base URL is parsed again on every call, so a changed value applies to the next check.
 */
package com.dalveren.apm.dem.reporter.ssl

import com.dalveren.apm.dem.reporter.unit.DemConfig

import java.net.MalformedURLException
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class UrlHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        try {
            return hostname == URL(DemConfig.baseUrl).host
        } catch (e: MalformedURLException) {
            // an invalid base URL rejects every host
        }
        return false
    }
}
