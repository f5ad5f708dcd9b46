/*
 * Collects SDK settings through chained setters, each storing one value and returning the same
 * builder, then applies them all to global singletons in a single initialize() call. initialize()
 * first dispatches INIT_START. It then sets the application and the validated session params,
 * followed by the debug flag, preset config, logger, log level, log params, executors, Gson
 * instances, shared-prefs storage and reporters, and finally dispatches INIT_FINISH. Any optional
 * setting left null is skipped, so its target keeps whatever value it already held.
 */
package com.dalveren.apm.core.builder

import android.app.Application
import com.google.gson.Gson
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.api.log.LogParams
import com.dalveren.apm.base.api.params.AppSessionParams
import com.dalveren.apm.base.api.reporter.ReportRequestBuilder
import com.dalveren.apm.base.api.sp.SharedPrefs
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.log.ApmErrorReporter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogPrinter
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.report.ReportManager
import com.dalveren.apm.base.utils.DeviceUtils
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.core.Apm
import com.dalveren.apm.core.workflow.ApmRunningEvent
import com.dalveren.apm.core.workflow.ApmRunningStateManager
import com.dalveren.threadpool.ThreadPoolManager
import java.util.ArrayList
import java.util.concurrent.Executor

class ApmBuilder(private val application: Application) {
    /**
     * lateinit, so calling initialize() before setParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: AppSessionParams

    private var gson: Gson? = null
    private var printGson: Gson? = null

    /**
     * Mapped in initialize(): callbackExecutor becomes the pool's IO executor, workExecutor the
     * CPU executor and reportExecutor the single executor.
     */
    private var workExecutor: Executor? = null
    private var reportExecutor: Executor? = null
    private var callbackExecutor: Executor? = null

    private var logParams: LogParams? = null
    /**
     * A factory rather than a printer; it is invoked once per initialize() call, and its result
     * replaces ApmLog.logger.
     */
    private var logProxy: (() -> ApmLogPrinter)? = null

    private var spConfig: SharedPrefs? = null

    private var config: UserConfig? = null

    private var debug = false

    private var logLevel: ApmLogState? = null

    /**
     * Kept in insertion order with duplicates allowed; initialize() registers every entry in that
     * order and never clears the list, so a second initialize() passes each reporter again.
     */
    private val reporters: ArrayList<ReportRequestBuilder> = arrayListOf()

    /**
     * Blank name, version or UUID is only reported through ApmErrorReporter and does not stop
     * initialization; a blank deviceId is filled from DeviceUtils. The passed object is mutated in
     * place and returned.
     */
    private fun checkParams(params: AppSessionParams): AppSessionParams {
        params.apply {
            warnIfBlank(mdapAppName) { "appName" }
            warnIfBlank(mdapAppVersion) { "appVersion" }
            warnIfBlank(apmUUID) { "apmUUID" }
            if (deviceId.isBlank()) {
                deviceId = DeviceUtils.getDeviceId(application)
            }
        }
        return params
    }

    /**
     * The name lambda runs only when the value is blank, so the message string is built only on
     * failure.
     */
    private fun warnIfBlank(value: String, nameProvider: () -> String) {
        if (value.isBlank()) {
            ApmErrorReporter.reportIllegalArgument("Param [${nameProvider()}] is blank! please specified it in ApmParams")
        }
    }

    /**
     * Stores the reference, so checkParams later writes deviceId into the caller's own object.
     */
    fun setParams(params: AppSessionParams): ApmBuilder {
        this.params = params
        return this
    }

    /**
     * 设置工作线程池
     */
    fun setWorkExecutor(executor: Executor): ApmBuilder {
        this.workExecutor = executor
        return this
    }

    /**
     * Either argument may be null, which leaves the matching GsonHolder instance as it was.
     */
    fun setGson(gson: Gson?, print: Gson?): ApmBuilder {
        this.gson = gson
        this.printGson = print
        return this
    }


    /**
     * 设置回调线程池
     */
    fun setCallbackExecutor(executor: Executor): ApmBuilder {
        this.callbackExecutor = executor
        return this
    }

    /**
     * 设置日志参数
     */
    fun setLogParams(logParams: LogParams?): ApmBuilder {
        this.logParams = logParams
        return this
    }

    /**
     * 设置日志输出代理
     */
    fun setLogProxy(logProxy: () -> ApmLogPrinter): ApmBuilder {
        this.logProxy = logProxy
        return this
    }

    /**
     * 设置上报线程池
     */
    fun setReportExecutor(executor: Executor): ApmBuilder {
        this.reportExecutor = executor
        return this
    }

    /**
     * 设置自定义配置
     */
    fun setConfig(config: UserConfig): ApmBuilder {
        this.config = config
        return this
    }

    /**
     * 添加上报处理
     */
    fun addReporter(builder: ReportRequestBuilder): ApmBuilder {
        this.reporters.add(builder)
        return this
    }

    fun setDebug(isDebug: Boolean): ApmBuilder {
        this.debug = isDebug
        return this
    }

    fun setLogLevel(logLevel: ApmLogState): ApmBuilder {
        this.logLevel = logLevel
        return this
    }

    /**
     * 设置sp存储
     */
    fun setSpConfig(sp: SharedPrefs): ApmBuilder {
        this.spConfig = sp
        return this
    }

    /**
     * INIT_START goes out before any global is touched, and INIT_FINISH only after the last
     * reporter is added.
     */
    fun initialize() {
        ApmRunningStateManager.dispatchEvent(ApmRunningEvent.INIT_START)
        //初始化系统上下文
        ApmContext.application = this.application

        //初始化参数
        ApmContext.params = checkParams(this.params)

        //是不是debug模式
        ApmContext.setVerbose(this.debug)

        //初始化配置
        this.config?.let {
            ApmConfigManager.applyPresetConfig(it)
        }

        //是否追加log打印
        this.logProxy?.let {
            ApmLog.logger = it.invoke()
        }
        //打印日志的级别
        this.logLevel?.let {
            ApmLog.setLevel(it)
        }
        //log
        this.logParams?.let {
            Apm.log().setParams(it)
        }

        //线程池的初始化
        with(ThreadPoolManager.getInstance()) {
            callbackExecutor?.also { setIoExecutor(it) }
            workExecutor?.also { setCpuExecutor(it) }
            reportExecutor?.also { setSingleExecutor(it) }
        }

        //gson
        this@ApmBuilder.gson?.let {
            GsonHolder.gson = it
        }
        this@ApmBuilder.printGson?.let {
            GsonHolder.prettyGson = it
        }

        //sp存储
        this.spConfig?.let {
            SpUtils.init(it)
        }

        //初始化上报器
        this.reporters.forEach {
            ReportManager.addReporter(builder = it)
        }
        ApmRunningStateManager.dispatchEvent(ApmRunningEvent.INIT_FINISH)
    }
}
