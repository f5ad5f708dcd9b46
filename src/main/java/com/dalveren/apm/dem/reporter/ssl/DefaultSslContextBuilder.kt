/*
 * Supplies a TLS SSLContext, preferring one stored through the shared companion setter and
 * otherwise creating one with platform defaults. Each instance resolves its context once, on the
 * first getContext or build call. A later injection does not reach that instance, and a failure is
 * logged and kept as null.
 */
package com.dalveren.apm.dem.reporter.ssl

import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog

import java.security.KeyManagementException

import javax.net.ssl.SSLContext

/**
 *  Default SSL Context Builder uses TLS with the platform's default trust managers
 */
class DefaultSslContextBuilder : SslContextBuilder {
    companion object {
        const val TAG = "DefaultSslContextBuilder"
        private var sslContext: SSLContext? = null

        fun setSslContext(context: SSLContext) {
            sslContext = context
        }
    }

    private val contextLazy = fastLazy {
        try {
            sslContext ?: SSLContext.getInstance("TLS").also(::initialize)
        } catch (e: Throwable) {
            ApmLog.errorWithThrowable(TAG, e)
            null
        }
    }

    override fun getContext(): SSLContext? = contextLazy.value

    override fun build(): SSLContext? = getContext()

    @Throws(KeyManagementException::class)
    override fun initialize(ssl: SSLContext) {
        // Passing null key managers, trust managers and random source makes init use the platform
        // defaults.
        ssl.init(null, null, null)
    }
}
