/*
 * Fallback opener that opens connections through java.net.URL and wraps each one with Firebase
 * Performance instrumentation before returning it.
 */
package com.dalveren.apm.base.api.urlconnection

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dalveren.android.spear.SpearNoop
import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@SpearNoop
class URLConnectionNoop : URLConnectionApi {

    override fun openConnection(url: URL): URLConnection {
        return FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
    }

    override fun openConnection(url: URL, proxy: java.net.Proxy?): URLConnection {
        // A null proxy falls back to the plain openConnection, so both overloads behave the same
        // when no proxy is given.
        return FirebasePerfUrlConnection.instrument(
            if (proxy != null) url.openConnection(proxy) else url.openConnection()
        ) as URLConnection
    }
}
