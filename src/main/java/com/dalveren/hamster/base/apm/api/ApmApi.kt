/*
 * A holder for the monitoring entry points (leak, thread, startup, page load, OkHttp, TCP, React).
 * Every field is lateinit, so each must be assigned before it is read or an
 * UninitializedPropertyAccessException is thrown.
 */
package com.dalveren.hamster.base.apm.api

import com.dalveren.hamster.base.apm.api.activity.PageLoadReporter
import com.dalveren.hamster.base.apm.api.leak.LeakListener
import com.dalveren.hamster.base.apm.api.oktcp.OkTcpInjector
import com.dalveren.hamster.base.apm.api.okhttp.OkHttpInjector
import com.dalveren.hamster.base.apm.api.react.ReactBridge
import com.dalveren.hamster.base.apm.api.startup.StartupReporter2
import com.dalveren.hamster.base.apm.api.thread.ThreadHook

class ApmApi {

    lateinit var leak: LeakListener
    lateinit var thread: ThreadHook
    lateinit var startup: StartupReporter2
    lateinit var activity: PageLoadReporter
    lateinit var okhttp: OkHttpInjector
    lateinit var oktcp: OkTcpInjector
    lateinit var react: ReactBridge

}
