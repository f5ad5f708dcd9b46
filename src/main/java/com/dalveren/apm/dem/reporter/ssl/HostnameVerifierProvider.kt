/*
 * Holds a replaceable hostname verifier that falls back to the platform default, so assigning null
 * restores the default on read.
 */
package com.dalveren.apm.dem.reporter.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

object HostnameVerifierProvider {

    @JvmField
    val DEFAULT_VERIFIER: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    var verifier: HostnameVerifier? = DEFAULT_VERIFIER
        get() = field ?: DEFAULT_VERIFIER
        set(value) = synchronized(SslSocketFactoryProvider::class.java) {
            field = value
        }
}
