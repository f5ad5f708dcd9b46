/*
 * Passes every check to the platform default hostname verifier, so it accepts exactly the hosts
 * that verifier accepts.
 */
package com.dalveren.apm.dem.reporter.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(host: String, sslSession: SSLSession): Boolean {
        return HostnameVerifierProvider.DEFAULT_VERIFIER.verify(host, sslSession)
    }
}
