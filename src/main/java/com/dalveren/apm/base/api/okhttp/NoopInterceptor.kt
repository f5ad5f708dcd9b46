/*
 * Passes each request on unchanged and returns the downstream response as it comes.
 */
package com.dalveren.apm.base.api.okhttp

import okhttp3.Interceptor
import okhttp3.Response

object NoopInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
