/*
 * Resends a request while responses are non-2xx, pausing retryDelay between attempts. For example,
 * with retryCount 2 and both attempts failing, it waits 2000 ms twice and then makes a third
 * request, whose response is returned whatever its status. Exceptions from proceed are logged and
 * go straight to that last request.
 */
package com.dalveren.apm.eventcenter.report

import com.dalveren.bke.lib.abstractcore.AdapterCore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * @desc okhttp拦截器，在请求失败时进行重试
 */
internal object RetryInterceptor : Interceptor {

    var retryDelay = 2000L
    var retryCount = 2

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        try {
            var retry = 0
            while (retry < retryCount) {
                retry++
                val response: Response = chain.proceed(request)
                if (response.isSuccessful) {
                    return response
                } else {
                    response.close()
                    // runBlocking blocks the OkHttp calling thread for the whole delay.
                    runBlocking { delay(retryDelay) }
                }
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().error("EventCenter", "retry failed", e)
        }
        return chain.proceed(request)
    }
}
