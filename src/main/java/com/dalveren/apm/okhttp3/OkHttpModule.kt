/*
 * Implements the OkHttp monitoring API. It wires one shared NetProcessManager into both an
 * EventListener factory and a network interceptor for client builders. It forwards interceptor
 * stage marks and report settings to OkHttpCache, RepeatReporter and NetProcessInfo. On install it
 * adds debug-panel buttons. inject() builds the listener-interceptor pair through custom() and
 * puts both into the builder. asmBuild() decides whether a builder still needs that injection by
 * checking its listener factory and existing interceptors.
 */
package com.dalveren.apm.okhttp3

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.module.ApmModule
import com.dalveren.apm.base.api.module.TaskFactory
import com.dalveren.apm.base.api.net.HttpResponseHandler
import com.dalveren.apm.base.api.net.UrlParamSplitter
import com.dalveren.apm.base.api.okhttp.OkHttpApi
import com.dalveren.apm.base.api.okhttp.OkHttpConfig
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.net.repeat.RepeatReporter
import com.dalveren.apm.okhttp3.code.OkHttpCodeParser
import com.dalveren.apm.okhttp3.event.NetEventListenerFactory
import com.dalveren.apm.okhttp3.process.NetProcessInterceptor
import com.dalveren.apm.okhttp3.process.NetProcessManager

import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@SpearImpl
class OkHttpModule : OkHttpApi, ApmModule {

    override fun customGsonParser(codeKey: List<String>?): OkHttpCodeParser {
        // A null key list falls back to the parser's default constructor.
        return if (codeKey != null) {
            OkHttpCodeParser(codeKey)
        } else OkHttpCodeParser()
    }

    override fun install() {
        val debugView = DebugView
        // The debug cache and buttons are set up only if the app is in the foreground at install
        // time.
        if (ApmContext.isForeground) {
            val api: IDebugViewApi = debugView.api
            // Registered under "okhttp", the same key the two button listeners pass when opening
            // logs.
            api.saveCache("okhttp", DebugCacheManager())
            api.updateButtons(
                arrayListOf(
                    ButtonItem("http history", HistoryClickListener(api)),
                    ButtonItem("http error", ErrorClickListener(api))
                )
            )
        }
    }

    override fun setInterceptorRequestBegin(interceptorName: String, url: String) {
        OkHttpCache.markStart(interceptorName, url)
    }

    override fun setInterceptorRequestEnd(interceptorName: String, url: String) {
        OkHttpCache.markEnd(interceptorName, url)
    }

    override fun setInterceptorResponseBegin(interceptorName: String, url: String) {
        OkHttpCache.markResponse(interceptorName, url)
    }

    override fun setInterceptorResponseEnd(interceptorName: String, url: String) {
        OkHttpCache.markFinish(interceptorName, url)
    }

    override fun setReportCacheSize(size: Int) {
        OkHttpCache.setMaxRecordCount(size)
    }

    override fun setReportInterval(interval: Long) {
        RepeatReporter.setInterval(interval)
    }

    override fun setReturnCode(traceId: String, resultCode: String) {
        // Result codes are keyed by trace id, so a second call with the same id overwrites the
        // first.
        NetProcessInfo.codeMap[traceId] = resultCode
    }

    override fun taskFactory(): TaskFactory {
        return ModuleTaskFactory()
    }

    /**
     * One manager is shared by every event factory and interceptor this module instance creates.
     */
    private val process = NetProcessManager()

    override fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory?,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        // A builder whose factory is already a NetEventListenerFactory is returned untouched.
        if (needSetFactory(eventListenerFactory)) {
            val processInterceptor = getNetProcessInterceptor(interceptors)
            if (processInterceptor == null) {
                // The existing factory is handed to the new NetEventListenerFactory, because
                // inject() replaces the builder's factory.
                inject(builder, eventListenerFactory = eventListenerFactory)
            } else {
                // An interceptor is already present: it is removed from the list only when the
                // list is an ArrayList, and nothing is injected on this path.
                if (interceptors is ArrayList) {
                    interceptors.remove(processInterceptor)
                }
            }
        }
        return builder
    }

    override fun custom(
        retCodeParser: HttpResponseHandler?,
        urlSplitter: UrlParamSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpConfig {
        // Each call creates a fresh factory and interceptor, both bound to the shared process
        // manager.
        return OkHttpConfig(eventFactory(urlSplitter, eventListenerFactory), processInterceptor(retCodeParser))
    }

    override fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: HttpResponseHandler?,
        urlSplitter: UrlParamSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpClient.Builder {
        val custom = custom(retCodeParser, urlSplitter, eventListenerFactory)
        // OkHttp keeps only one listener factory, so this replaces whatever the builder had.
        builder.eventListenerFactory(custom.eventListenerFactory)
        // Added as a network interceptor, after any network interceptors already on the builder.
        builder.addNetworkInterceptor(custom.interceptor)
        return builder
    }

    private fun eventFactory(
        urlSplitter: UrlParamSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): EventListener.Factory {
        return NetEventListenerFactory(process, urlSplitter, eventListenerFactory)
    }

    private fun processInterceptor(retCodeParser: HttpResponseHandler?): Interceptor {
        // A null handler falls back to the default OkHttpCodeParser.
        val codeParser = retCodeParser ?: OkHttpCodeParser()
        return NetProcessInterceptor(process, codeParser)
    }

    private fun getNetProcessInterceptor(interceptors: List<Interceptor>): Interceptor? {
        return interceptors.firstOrNull {
            it is NetProcessInterceptor
        }
    }

    private fun needSetFactory(eventListenerFactory: EventListener.Factory?): Boolean {
        // A null factory also counts as needing injection.
        return eventListenerFactory !is NetEventListenerFactory
    }
}
