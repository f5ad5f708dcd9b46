/*
 * Implements OkHttpApi, marked SpearNoop, with every method inert. The setters ignore their
 * arguments. inject and asmBuild return the given builder untouched. custom returns a config built
 * from the EventListenerFactory and NoopInterceptor objects, so installing it leaves client
 * traffic as it was.
 */
package com.dalveren.apm.base.api.okhttp

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.net.HttpResponseHandler
import com.dalveren.apm.base.api.net.UrlParamSplitter
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@SpearNoop
class OkHttpNoop : OkHttpApi {
    override fun setReportInterval(interval: Long) {

    }

    override fun setReportCacheSize(size: Int) {
    }

    override fun setReturnCode(traceId: String, resultCode: String) {
    }

    override fun setInterceptorRequestBegin(interceptorName: String, url: String) {
    }

    override fun setInterceptorRequestEnd(interceptorName: String, url: String) {
    }

    override fun setInterceptorResponseBegin(interceptorName: String, url: String) {

    }

    override fun setInterceptorResponseEnd(interceptorName: String, url: String) {

    }

    override fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: HttpResponseHandler?,
        urlSplitter: UrlParamSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpClient.Builder {
        // The hooks are ignored and the caller's builder comes back unchanged, so chained builder
        // calls still work.
        return builder
    }

    override fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory?,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        return builder
    }

    override fun custom(
        retCodeParser: HttpResponseHandler?,
        urlSplitter: UrlParamSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpConfig {
        // Ignores all arguments; each call builds a new config around the same two shared objects.
        return OkHttpConfig(EventListenerFactory, NoopInterceptor)
    }

    override fun customGsonParser(codeKey: List<String>?): HttpResponseHandler {
        // Delegates to the interface default, whose handler always returns null.
        return super.customGsonParser(codeKey)
    }
}
