/*
 * Turns an exception from a network call into an integer error code and stores it in a
 * NetRequest's status, along with the exception's message and its cause's message. A separate
 * check tells whether an exception counts as a connectivity failure. Only fillNetInfo changes
 * state, and it overwrites all three status fields on each call.
 */
package com.dalveren.apm.okhttp3.code

import com.dalveren.apm.base.api.net.NetRequest
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import java.io.IOException
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLProtocolException
import kotlin.jvm.JvmStatic

object NetExceptionClassifier {

    // Subclasses are matched before their parent exception types.
    private fun errorCode(e: Exception): Int {
        // Order matters: a BindException is also a SocketException, so it gets 17 only because it
        // is tested first, and moving the SocketException line up would turn it into 6. Any
        // unlisted type falls to 16.
        return when (e) {
            is BindException -> 17
            is ConnectException -> 1
            is NoRouteToHostException -> 3
            is PortUnreachableException -> 4
            is SocketException -> 6
            is HttpRetryException -> 2
            is ProtocolException -> 5
            is SocketTimeoutException -> 7
            is UnknownHostException -> 8
            is UnknownServiceException -> 9
            is ConnectionShutdownException -> 14
            is StreamResetException -> 15
            is SSLHandshakeException -> 11
            is SSLKeyException -> 13
            is SSLProtocolException -> 12
            is SSLException -> 10
            else -> 16
        }
    }

    @JvmStatic
    fun fillNetInfo(exception: IOException, netInfo: NetRequest) {
        netInfo.status.errorMsg = exception.message
        // Null when the exception has no cause.
        netInfo.status.errorCause = exception.cause?.message
        netInfo.status.errorCode = errorCode(exception)
    }

    fun isNetworkError(e: Exception): Boolean {
        // The SocketException test also matches its subclasses, such as BindException and
        // PortUnreachableException, while ProtocolException and the HTTP/2 shutdown and reset
        // exceptions give false.
        return e is ConnectException ||
                e is NoRouteToHostException ||
                e is SocketException ||
                e is SocketTimeoutException ||
                e is UnknownHostException ||
                e is SSLException
    }
}
