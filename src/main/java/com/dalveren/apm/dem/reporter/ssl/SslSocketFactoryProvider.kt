/*
 * Returns the socket factory of the SSLContext built by the current builder, which defaults to a
 * DefaultSslContextBuilder, and a null builder also falls back to it. Every read of socketFactory
 * asks the builder again, and null comes back when the builder yields no context.
 */
package com.dalveren.apm.dem.reporter.ssl

import javax.net.ssl.SSLSocketFactory

object SslSocketFactoryProvider {
    private val DEFAULT_BUILDER: SslContextBuilder = DefaultSslContextBuilder()

    private var builder: SslContextBuilder? = DEFAULT_BUILDER
        get() = field ?: DEFAULT_BUILDER
        set(value) = synchronized(SslSocketFactoryProvider::class.java) {
            field = value
        }

    val socketFactory: SSLSocketFactory?
        get() {
            var cached = cachedSocketFactory
            if (cached == null) {
                val currentBuilder = builder
                cached = currentBuilder?.build()?.socketFactory
            }
            return cached
        }

    private val cachedSocketFactory: SSLSocketFactory? = null
}
