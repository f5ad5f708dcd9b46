/*
 * Resolves each APM feature API through the Spear service registry and installs the ones that are
 * modules. Each property is computed by fastLazy on first read, calling fetchSpear, which checks
 * the registry, registers the named class with SpearReflectHelper if the service is absent, and
 * reads again. If the service is still missing, it falls back to the no-op from the Callable.
 * install() reads every property in a fixed order and hands each to tryInstall, which installs
 * only ApmModule instances, registers their task factory with TaskManager and counts them in
 * installedCount.
 */
package com.dalveren.apm.core.workflow

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.dalveren.android.spear.SpearRegistry
import com.dalveren.apm.api.trace.method.MethodTracingApi
import com.dalveren.apm.api.trace.method.MethodTracingNoop
import com.dalveren.apm.base.api.activity.ActivityApi
import com.dalveren.apm.base.api.activity.ActivityNoop
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.base.api.block.BlockNoop
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.base.api.ceiling.MemoryCeilingNoop
import com.dalveren.apm.base.api.crash.CrashApi
import com.dalveren.apm.base.api.crash.CrashNoop
import com.dalveren.apm.base.api.file.FileApi
import com.dalveren.apm.base.api.file.FileNoop
import com.dalveren.apm.base.api.fps.FpsApi
import com.dalveren.apm.base.api.fps.FpsNoop
import com.dalveren.apm.base.api.io.IOApi
import com.dalveren.apm.base.api.io.IONoop
import com.dalveren.apm.base.api.leak.MemoryLeakApi
import com.dalveren.apm.base.api.leak.MemoryLeakNoop
import com.dalveren.apm.base.api.log.LogApi
import com.dalveren.apm.base.api.log.LogNoop
import com.dalveren.apm.base.api.module.ApmModule
import com.dalveren.apm.base.api.okhttp.OkHttpApi
import com.dalveren.apm.base.api.okhttp.OkHttpNoop
import com.dalveren.apm.base.api.oktcp.OkTcpApi
import com.dalveren.apm.base.api.oktcp.OkTcpNoop
import com.dalveren.apm.base.api.react.ReactApi
import com.dalveren.apm.base.api.react.ReactNoop
import com.dalveren.apm.base.api.react.page.ReactPageApi
import com.dalveren.apm.base.api.react.page.ReactPageNoop
import com.dalveren.apm.base.api.sqlite.SQLiteApi
import com.dalveren.apm.base.api.sqlite.SQLiteNoop
import com.dalveren.apm.base.api.startup.StartupCallbacks
import com.dalveren.apm.base.api.startup.StartupNoop
import com.dalveren.apm.base.api.storage.StorageApi
import com.dalveren.apm.base.api.storage.StorageNoop
import com.dalveren.apm.base.api.thread.ThreadApi
import com.dalveren.apm.base.api.thread.ThreadNoop
import com.dalveren.apm.base.api.urlconnection.URLConnectionApi
import com.dalveren.apm.base.api.urlconnection.URLConnectionNoop
import com.dalveren.apm.base.api.vm.VmApi
import com.dalveren.apm.base.api.vm.VmNoop
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.spear.SpearReflectHelper
import com.dalveren.apm.base.task.manager.TaskManager
import java.util.concurrent.Callable

@Suppress("DoubleCheckedLocking", "ComplexMethod")
internal object ApmSpearCollector {
    private const val TAG = "ApmSpearCollector"

    /**
     * Nothing is looked up until this property is first read; from then on the stored result is
     * reused. The other properties below follow the same pattern with their own interface, class
     * name and no-op.
     */
    val io: IOApi by fastLazy {
        fetchSpear<IOApi>("com.dalveren.apm.io.IOModule", Callable { IONoop() })
    }
    val memoryLeak: MemoryLeakApi by fastLazy {
        fetchSpear<MemoryLeakApi>(
            "com.dalveren.apm.memory.leak.MemoryLeakModule",
            Callable { MemoryLeakNoop() }
        )
    }
    val methodTrace: MethodTracingApi by fastLazy {
        fetchSpear<MethodTracingApi>(
            "com.dalveren.apm.trace.method.MethodTracingModule",
            Callable { MethodTracingNoop() }
        )
    }
    val okhttp: OkHttpApi by fastLazy {
        fetchSpear<OkHttpApi>(
            "com.dalveren.apm.okhttp3.OkHttpModule",
            Callable { OkHttpNoop() }
        )
    }
    val oktcp: OkTcpApi by fastLazy {
        fetchSpear<OkTcpApi>(
            "com.dalveren.apm.oktcp.OkTcpModule",
            Callable { OkTcpNoop() }
        )
    }

    val activity: ActivityApi by fastLazy {
        fetchSpear<ActivityApi>(
            "com.dalveren.apm.activity.ActivityModule",
            Callable { ActivityNoop() }
        )
    }
    val block: BlockApi by fastLazy {
        fetchSpear<BlockApi>(
            "com.dalveren.apm.block.BlockModule",
            Callable { BlockNoop() }
        )
    }
    val react: ReactApi by fastLazy {
        fetchSpear<ReactApi>(
            "com.dalveren.apm.react.ReactModule",
            Callable { ReactNoop() }
        )
    }
    val reactPage: ReactPageApi by fastLazy {
        fetchSpear<ReactPageApi>(
            "com.dalveren.apm.react.page.ReactPageModule",
            Callable { ReactPageNoop() }
        )
    }

    // Stability
    val crash: CrashApi by fastLazy {
        fetchSpear<CrashApi>(
            "com.dalveren.apm.crash.CrashModule",
            Callable { CrashNoop() }
        )
    }

    // Storage
    val file: FileApi by fastLazy {
        fetchSpear<FileApi>(
            "com.dalveren.apm.file.FileModule",
            Callable { FileNoop() }
        )
    }
    val sqlite: SQLiteApi by fastLazy {
        fetchSpear<SQLiteApi>(
            "com.dalveren.apm.sqlite.SQLiteModule",
            Callable { SQLiteNoop() }
        )
    }

    // Misc
    val log: LogApi by fastLazy {
        fetchSpear<LogApi>(
            "com.dalveren.apm.log.LogModule",
            Callable { LogNoop() }
        )
    }
    val memoryCeiling: MemoryCeilingApi by fastLazy {
        fetchSpear<MemoryCeilingApi>(
            "com.dalveren.apm.memory.ceiling.MemoryCeilingModule",
            Callable { MemoryCeilingNoop() }
        )
    }
    /**
     * The type is StartupCallbacks rather than an Api interface, but it is resolved the same way,
     * so tryInstall installs it only if the resolved object also implements ApmModule.
     */
    val startup: StartupCallbacks by fastLazy {
        fetchSpear<StartupCallbacks>(
            "com.dalveren.apm.startup.StartupModule",
            Callable { StartupNoop() }
        )
    }
    val fps: FpsApi by fastLazy {
        fetchSpear<FpsApi>(
            "com.dalveren.apm.fps.FpsModule",
            Callable { FpsNoop() }
        )
    }
    val storage: StorageApi by fastLazy {
        fetchSpear<StorageApi>(
            "com.dalveren.apm.storage.StorageModule",
            Callable { StorageNoop() }
        )
    }
    val thread: ThreadApi by fastLazy {
        fetchSpear<ThreadApi>(
            "com.dalveren.apm.thread.ThreadModule",
            Callable { ThreadNoop() }
        )
    }
    val urlConnection: URLConnectionApi by fastLazy {
        fetchSpear<URLConnectionApi>(
            "com.dalveren.apm.urlconnection.URLConnectionModule",
            Callable { URLConnectionNoop() }
        )
    }
    val vm: VmApi by fastLazy {
        fetchSpear<VmApi>(
            "com.dalveren.apm.memory.vm.VmModule",
            Callable { VmNoop() }
        )
    }

    /**
     * Within this object it is only incremented, by tryInstall. A second call to install()
     * therefore adds to the earlier total instead of starting again from zero.
     */
    var installedCount = 0

    @JvmStatic
    @VisibleForTesting
    internal fun reset() {
    }

    @WorkerThread
    fun install() {
        // uptimeMillis is monotonic, so the elapsed time in the final log is not affected by
        // wall-clock changes.
        val now = SystemClock.uptimeMillis()

        // Reading each property here triggers its lazy lookup, so the reflective registration runs
        // on this worker thread. The call order below fixes both the order of install() calls and
        // the order in which tasks reach TaskManager.
        tryInstall(activity)
        tryInstall(block)
        tryInstall(fps)
        tryInstall(file)
        tryInstall(react)
        tryInstall(startup)
        tryInstall(storage)
        tryInstall(thread)
        tryInstall(vm)
        tryInstall(memoryCeiling)
        tryInstall(memoryLeak)
        tryInstall(okhttp)
        tryInstall(oktcp)
        tryInstall(urlConnection)
        tryInstall(crash)
        tryInstall(io)
        tryInstall(sqlite)
        tryInstall(methodTrace)
        tryInstall(log)
        tryInstall(reactPage)

        // Only resolved objects that are ApmModule are counted. For example, if 18 of the 20
        // resolved objects implement ApmModule, the log reads "18 task".
        ApmLog.debug(TAG, "[install] $installedCount task, cost ${SystemClock.uptimeMillis() - now}")
    }

    /**
     * Returns true only when obj is an ApmModule and was installed. Anything else, including null,
     * is skipped without side effects.
     */
    private fun tryInstall(obj: Any?): Boolean {
        if (obj != null && obj is ApmModule) {
            // The module is installed before its task factory is registered. If install() throws,
            // the task is not registered, the count is not raised, and the exception leaves
            // install(), so the modules later in the sequence are not reached.
            obj.install()
            TaskManager.registerTask(obj.taskFactory())
            installedCount++
            ApmLog.debug(TAG, "[tryInstall] ${obj.javaClass.simpleName}")
            return true
        }
        return false
    }
}

// Looks up the service for T, registering the module by class name first if needed
private inline fun <reified T : Any> fetchSpear(className: String, noopCallable: Callable<T>): T {
    // Fast path: a service already in the registry is returned without registering anything.
    var ret = SpearRegistry.getService(T::class.java)
    if (ret != null) {
        ApmLog.debug("SpearExt", "[fetchSpear] $className is already registered")
    } else {
        // Registers the class named by className for T, passing the no-op Callable along. The
        // registry is then queried again, because registerService's own result is not used.
        SpearReflectHelper.registerService(T::class.java, className, noopCallable)
        // take again
        ret = SpearRegistry.getService(T::class.java)
        // 打印相关日志
        if (ret != null) {
            ApmLog.debug("SpearExt", "[fetchSpear] register $className")
        } else {
            ApmLog.warn("SpearExt", "[fetchSpear] empty after register, return noop")
            // 如果没有取到就使用noop兜底
            ret = noopCallable.call()
        }
    }
    // ret cannot be null here. Either a registry lookup returned a value, or the Callable supplied
    // one of non-null type T.
    return ret!!
}
