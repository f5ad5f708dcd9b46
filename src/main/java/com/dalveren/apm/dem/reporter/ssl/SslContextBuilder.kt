/*
 * Contract for producing an SSLContext, where initialize prepares a fresh context and may throw
 * KeyManagementException.
 */
package com.dalveren.apm.dem.reporter.ssl

import java.security.KeyManagementException

import javax.net.ssl.SSLContext

interface SslContextBuilder {
    fun build(): SSLContext?

    fun getContext(): SSLContext?

    @Throws(KeyManagementException::class)
    fun initialize(ssl: SSLContext)
}
