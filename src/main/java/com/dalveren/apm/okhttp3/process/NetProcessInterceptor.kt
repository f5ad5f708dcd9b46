/*
 * Records each OkHttp call after it runs, whether it succeeds or fails, into the NetProcessInfo
 * that NetProcessManager holds for that call, then hands the record back for reporting. intercept
 * calls recordCall, which finds the process by call. It captures request data and response headers
 * only while the app is in the foreground, and copies a JSON response body without consuming it.
 * It also stores any exception stack trace and feeds a pass or fail result to NetQualityManager.
 * The return code is then parsed on an IO coroutine, after which the process is marked reported
 * and passed to reportCompleted.
 */
package com.dalveren.apm.okhttp3.process

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.net.HttpResponseHandler
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.apm.okhttp3.code.NetExceptionClassifier
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class NetProcessInterceptor(
    /**
     * @param processManager no null to management net response data
     */
    private val processManager: NetProcessManager,
    private val returnCodeParser: HttpResponseHandler
) :
    Interceptor {

    companion object {
        private const val TAG = "NetProcessInterceptor"
    }

    /**
     * Returns null when there is no body or the copy fails. It returns a bracketed marker naming
     * the media type when the type is not application/json, and the full body text otherwise. The
     * match ignores case, so APPLICATION/JSON also passes.
     */
    private fun readJsonBody(response: Response?): String? {
        if ((response?.body) == null) {
            return null
        }
        val type = response.body?.contentType()?.type
        val subType = response.body?.contentType()?.subtype
        if (!"application".equals(type, true) || !"json".equals(subType, true)) {
            return "[cancel parse by type:$type subType:$subType]"
        }

        copyResponseBody(response)?.apply {
            return try {
                source().readUtf8()
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    private fun copyResponseBody(response: Response): ResponseBody? {
        var body: ResponseBody? = null
        try {
            // peekBody copies the bytes without consuming the original body, so the app can still
            // read the response. Long.MAX_VALUE sets no size limit, and an IOException leaves the
            // result null.
            body = response.peekBody(java.lang.Long.MAX_VALUE)
        } catch (e: IOException) {
            ApmLog.error(TAG, "[copyResponseBody] error: ${e.message}")
        }
        return body
    }

    private fun recordCall(
        chain: Interceptor.Chain,
        response: Response?,
        exception: Exception?
    ) {
        val call = chain.call()
        val req = chain.request()
        // Calls that were never bound through bindProcess are skipped here.
        processManager.findProcess(call)?.let { process ->
            if (ApmContext.isForeground) {
                process.requestHeader = req.headers.toMultimap()
                // read request body's data
                process.requestBody = try {
                    val buffer = Buffer()
                    req.body?.writeTo(buffer)
                    buffer.readUtf8()
                } catch (e: Exception) {
                    null
                }
                // read request media type
                process.contentType = req.body?.contentType()?.toString()
                process.method = req.method
                process.responseHeader = response?.headers?.toMultimap()
            }

            // On the exception path the response is null, so the body is null too.
            process.responseBody =
                readJsonBody(response)

            // record error
            exception?.apply {
                val sw = StringWriter()
                printStackTrace(PrintWriter(sw))
                process.exceptionStack = sw.toString()
            }

            // push params to net quality
            if (!NetQualityManager.isInitialized) {
                ApmLog.warn("NetQualityManager", "call before init")
            } else {
                // The third argument is true when the call succeeded, or when it failed for a
                // reason that NetExceptionClassifier does not treat as a network error.
                NetQualityManager.request.recordResult(
                    process.netInfo.url,
                    process.netInfo.dstIp,
                    exception == null || !NetExceptionClassifier.isNetworkError(
                        exception
                    )
                )
            }

            process.readTimeout = chain.readTimeoutMillis().toLong()
            process.writeTimeout = chain.writeTimeoutMillis().toLong()
            process.connectTimeout = chain.connectTimeoutMillis().toLong()
            // Converts nanoseconds to milliseconds, so a 10 s call timeout of 10,000,000,000 ns
            // becomes 10000. A value of zero means OkHttp has no call timeout set.
            process.callTimeout = call.timeout().timeoutNanos() / 1000000
            // The handler runs on the IO dispatcher so the interceptor does not wait for it.
            // reported is set before reportCompleted because that method only reports processes
            // that are both sampled and reported.
            GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                response?.apply {
                    // A null result from the handler is stored as "0". When there is no response,
                    // the return code is left unchanged.
                    process.netInfo.status.returnCode =
                        returnCodeParser.onResponse(
                            response,
                            process.responseBody,
                            url = process.netInfo.url
                        )?.toString() ?: "0"
                }
                process.reported = true
                processManager.reportCompleted(process)
            }
        }
    }

    /**
     * When the "okhttp" name is allowed, the call is recorded on both success and failure. The
     * method then returns the response or rethrows the same exception, so the caller sees the
     * chain's own outcome.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val response = chain.proceed(chain.request())
            if (ApmContext.isNameAllowed("okhttp")) {
                recordCall(chain, response, null)
            }
            response
        } catch (e: Exception) {
            if (ApmContext.isNameAllowed("okhttp")) {
                recordCall(chain, null, e)
            }
            throw e
        }
    }
}
