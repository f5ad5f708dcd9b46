/*
 * Declares the OkHttp monitoring contract, marked as a SpearService and extending NetworkMarker
 * and ReportSettings. Callers can hand a client builder to inject or asmBuild and get a builder
 * back. They can also call custom to get an OkHttpConfig, which holds a listener factory and an
 * interceptor for them to install themselves. The setInterceptor methods take an interceptor name
 * and a URL, and setReturnCode takes a trace id and a result code. customGsonParser supplies a
 * default handler whose onResponse always returns null.
 */
package com.dalveren.apm.base.api.okhttp

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.net.HttpResponseHandler
import com.dalveren.apm.base.api.net.NetworkMarker
import com.dalveren.apm.base.api.net.UrlParamSplitter
import com.dalveren.apm.base.api.reporter.ReportSettings
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@SpearService
interface OkHttpApi : NetworkMarker, ReportSettings {

    /**
     * The return-code parser, URL splitter and listener factory all default to null, so callers
     * may pass only the builder.
     */
    fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: HttpResponseHandler? = null,
        urlSplitter: UrlParamSplitter? = null,
        eventListenerFactory: EventListener.Factory? = null
    ): OkHttpClient.Builder

    /**
     * default parser, it never yields a return code
     */
    fun customGsonParser(codeKey: List<String>? = null): HttpResponseHandler {
        // codeKey is ignored here. onResponse always returns null, whatever the response or
        // body.
        return object : HttpResponseHandler {
            override fun onResponse(response: Response, respBody: String?, url: String?): Int? {
                return null
            }
        }
    }

    fun setReturnCode(traceId: String, resultCode: String)

    fun setInterceptorRequestBegin(interceptorName: String, url: String)

    fun setInterceptorRequestEnd(interceptorName: String, url: String)

    fun setInterceptorResponseBegin(interceptorName: String, url: String)

    fun setInterceptorResponseEnd(interceptorName: String, url: String)

    /**
     * Unlike inject, the listener factory and interceptor list have no defaults and must be given.
     */
    fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory?,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder

    fun custom(
        retCodeParser: HttpResponseHandler? = null,
        urlSplitter: UrlParamSplitter? = null,
        eventListenerFactory: EventListener.Factory? = null
    ): OkHttpConfig
}
