/*
 * Builds a fresh NetEventListener for every Call, so timing state is never shared, and wraps the
 * delegate factory's listener for that same Call when one is supplied.
 */
package com.dalveren.apm.okhttp3.event

import com.dalveren.apm.base.api.net.UrlParamSplitter
import com.dalveren.apm.okhttp3.process.NetProcessManager
import okhttp3.Call
import okhttp3.EventListener

internal class NetEventListenerFactory(
    private val processManager: NetProcessManager,
    private val urlSplitter: UrlParamSplitter?,
    private val delegateFactory: EventListener.Factory?
) : EventListener.Factory {

    override fun create(call: Call): EventListener {
        return NetEventListener(processManager, urlSplitter, delegateFactory?.create(call))
    }
}
