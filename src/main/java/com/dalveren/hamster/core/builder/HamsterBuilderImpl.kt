/*
 * Implements the builder by writing every setting straight into process-wide singletons
 * (HamsterBase.instance, GsonProvider, ThreadPoolManager, HamsterLog, HamsterInit) at the moment
 * each setter is called. There is no build step, so a setter takes effect immediately, and calling
 * it again overwrites the earlier value. The builder object itself holds no state and only returns
 * this for chaining. A private bridge class routes the file-cache library's log calls into
 * HamsterLog, so both libraries log through the one Logger2.
 */
package com.dalveren.hamster.core.builder

import com.google.gson.Gson
import com.dalveren.android.filecache.service.log.DelegatingLogger
import com.dalveren.android.filecache.service.log.FileCacheLogger
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.config.HamsterConfig
import com.dalveren.hamster.base.apm.api.log.Logger2
import com.dalveren.hamster.base.apm.api.module.IHamsterModule
import com.dalveren.hamster.base.apm.api.reporter.ReportSink
import com.dalveren.hamster.base.gson.GsonProvider
import com.dalveren.hamster.base.log.ErrorReporter
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.core.workflow.HamsterInit
import com.dalveren.threadpool.ThreadPoolManager
import java.util.concurrent.Executor

internal class HamsterBuilderImpl: HamsterBuilder {

    override fun setConfig(hamsterConfig: HamsterConfig): HamsterBuilder {
        HamsterBase.instance.setApmConfig(hamsterConfig)
        return this
    }

    /**
     * Each argument is applied independently, so passing null for one Gson keeps whatever that
     * slot already holds and still replaces the other.
     */
    override fun setGson(defaultGson: Gson?, printGson: Gson?): HamsterBuilderImpl {
        defaultGson?.let {
            GsonProvider.setDefaultGson(it)
        }

        printGson?.let {
            GsonProvider.setPrettyGson(it)
        }

        return this
    }

    /**
     * The executor names do not match one to one: the net executor becomes the pool manager's CPU
     * executor, the worker executor becomes its IO executor, and the IO executor becomes its
     * single executor.
     */
    override fun setNetExecutor(executor: Executor): HamsterBuilderImpl {
        ThreadPoolManager.getInstance().setCpuExecutor(executor)
        return this
    }

    override fun setWorkerExecutor(executor: Executor): HamsterBuilderImpl {
        ThreadPoolManager.getInstance().setIoExecutor(executor)
        return this
    }

    /**
     * The debug flag is stored as HamsterBase's enabled state, so setDebugMode(false) sets that
     * state to false.
     */
    override fun setDebugMode(debugMode: Boolean): HamsterBuilderImpl {
        HamsterBase.instance.setEnabled(debugMode)
        return this
    }

    /**
     * After setting the main logger, this also points the file-cache library's DelegatingLogger at
     * a bridge that forwards into HamsterLog, so its messages reach the same Logger2.
     */
    override fun setLogger(log: Logger2): HamsterBuilderImpl {
        HamsterLog.setLogger(log)
        DelegatingLogger.setDelegate(FileCacheLogBridge())
        return this
    }

    override fun setReporter(reporter: ReportSink): HamsterBuilderImpl {
        HamsterBase.instance.setReporter(reporter)
        return this
    }

    override fun setIoExecutor(executor: Executor): HamsterBuilderImpl {
        ThreadPoolManager.getInstance().setSingleExecutor(executor)
        return this
    }

    /**
     * HamsterInit.addModule returns false when it refuses the module; that case is only reported
     * as an illegal state, the module is not added, and chaining continues normally.
     */
    override fun addModule(module: IHamsterModule): HamsterBuilder {
        if (!HamsterInit.addModule(module)) {
            ErrorReporter.reportIllegalState("[addModule] error, already launch module: ${module.moduleName}")
        }
        return this
    }

    /**
     * Maps each FileCacheLogger level (d, i, e, w) onto the matching HamsterLog call, keeping the
     * tag and message unchanged.
     */
    private class FileCacheLogBridge : FileCacheLogger {
        override fun d(tag: String, message: String) {
            HamsterLog.debug(tag, message)
        }

        override fun i(tag: String, message: String) {
            HamsterLog.info(tag, message)
        }

        override fun e(tag: String, message: String) {
            HamsterLog.error(tag, message)
        }

        override fun w(tag: String, message: String) {
            HamsterLog.warn(tag, message)
        }
    }

    companion object {
        private const val TAG = "HamsterBuilderImpl"
    }
}
