/*
 * Declares the fluent configuration surface for the library: a reporter, a debug flag, config,
 * Gson instances, three executors, a logger and extra modules. Every setter returns a
 * HamsterBuilder, so a caller can chain all calls in one expression starting from
 * CoreApi.createBuilder.
 */
package com.dalveren.hamster.core.builder

import com.google.gson.Gson
import com.dalveren.hamster.base.apm.api.config.HamsterConfig
import com.dalveren.hamster.base.apm.api.log.Logger2
import com.dalveren.hamster.base.apm.api.module.IHamsterModule
import com.dalveren.hamster.base.apm.api.reporter.ReportSink
import java.util.concurrent.Executor

interface HamsterBuilder {
    /**
     * 设置 APM Problem 上报
     */
    fun setReporter(reporter: ReportSink): HamsterBuilder

    /**
     * 设置是否为调试模式
     */
    fun setDebugMode(debugMode: Boolean): HamsterBuilder

    fun setConfig(hamsterConfig: HamsterConfig): HamsterBuilder

    /**
     * 设置 apm 使用自定义的 Gson
     *
     * printGson 用来在打印数据时格式化输出
     * 传 null 的参数不会被设置
     */
    fun setGson(defaultGson: Gson?, printGson: Gson?): HamsterBuilder

    /**
     * The three executor setters take plain java.util.concurrent.Executor instances; the
     * implementation decides which shared pool each one replaces.
     */
    fun setNetExecutor(executor: Executor): HamsterBuilder

    fun setWorkerExecutor(executor: Executor): HamsterBuilder

    fun setIoExecutor(executor: Executor): HamsterBuilder

    fun setLogger(logger: Logger2): HamsterBuilder

    fun addModule(module: IHamsterModule): HamsterBuilder
}
