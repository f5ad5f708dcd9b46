/*
 * Wraps a native helper library that loads in init, which also passes the device id, stores a
 * JS-event callback, creates the stack-file directory and starts the file observer, so init must
 * run before snapshots. A snapshot request builds a per-call file path, registers a callback for
 * that path with the observer, then asks native code to write stack traces there. The observer's
 * callback resumes the suspended caller with the StacktraceSource it receives. Native code reports
 * JS events through onJSEmitToNative, which forwards them to the stored callback. The first
 * snapshot request and every tenth after it start a background sweep of old stack files.
 */
package com.dalveren.apm.hermes.tool

import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import androidx.annotation.Keep
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.apmhook.ApmHook
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.symtabtool.SoParser
import com.dalveren.apm.base.thread.ApmDispatchers.ioDispatcher
import com.dalveren.apm.hermes.tool.record.StacktraceObserver
import com.dalveren.apm.hermes.tool.record.StacktraceSource
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
object HermesTool {
    private const val MAX_INTERVAL = 43200000L // twelve hours in milliseconds
    private const val CLEAN_INTERVAL = 10
    /**
     * Counts snapshot requests; deleteInvalidFiles checks the count modulo CLEAN_INTERVAL to
     * decide when to sweep.
     */
    private var snapshotTimes = AtomicInteger(0)
    /**
     * Lets only one sweep coroutine run at a time: it is set before launching and cleared when the
     * sweep ends.
     */
    private var deleting = AtomicBoolean(false)
    @JvmStatic
    @Keep
    private external fun nativeSetDeviceId(deviceId: String)
    @JvmStatic
    @Keep
    private external fun nativeInit()
    /**
     * Returns a pid. The snapshot code schedules a kill for any value that is neither 0 nor this
     * process's pid.
     */
    @JvmStatic
    @Keep
    private external fun nativeSnapshotHermesStackTraces(tid: Long, path: String): Int
    /**
     * get heap info from hermes
     */
    @JvmStatic
    @Keep
    external fun nativeGetHeapInfo(tid: Long): Map<String, String>
    /**
     * Each evaluateJs variant is declared to throw both exception types, so Java callers must
     * handle them, and each may return null.
     */
    @JvmStatic
    @Keep
    @Throws(APMJsException::class, APMWrongJsTypeException::class)
    external fun evaluateJsStr(jsCode: String): String?

    @JvmStatic
    @Keep
    @Throws(APMJsException::class, APMWrongJsTypeException::class)
    external fun evaluateJsNum(jsCode: String): Double?

    @JvmStatic
    @Keep
    @Throws(APMJsException::class, APMWrongJsTypeException::class)
    external fun evaluateJsBool(jsCode: String): Boolean?

    @JvmStatic
    @Keep
    private external fun getLibPath(): String
    @JvmStatic
    @Keep
    external fun remove(tid: Long): Boolean

    /**
     * Created on first use and shared: init starts it, and each snapshot registers a callback for
     * one path.
     */
    private val fileObserver by fastLazy { StacktraceObserver(stackFileBasePath) }

    /**
     * Reads ApmGlobal.application on first access, so the application must already be set by then.
     */
    internal val stackFileBasePath by fastLazy {
        "${ApmGlobal.application.filesDir}${File.separator}js_stacks"
    }

    private val pid: Int = Process.myPid()

    /**
     * Bound to the main looper, so delayed process kills run on the main thread.
     */
    private val killProcessHandler = Handler(Looper.getMainLooper())

    /**
     * Stays null until init succeeds, and events arriving before then are dropped.
     */
    private var onJSEvent: ((Long, String, String) -> Unit)? = null

    /**
     * Called from native code by name, don't change the name.
     */
    @JvmStatic
    @Keep
    @Suppress("UNUSED")
    private fun onJSEmitToNative(eventName: String, parameter: String) {
        // The thread id is that of the thread native code calls from.
        onJSEvent?.let { it(Thread.currentThread().id, eventName, parameter) }
    }

    /**
     * Collect snapshotHermesStackTraces, will auto delete local stack files.
     */
    fun snapshotHermesStackTraces(
        context: CoroutineContext = ioDispatcher,
        tid: Long,
        callback: (StacktraceSource) -> Unit
    ) {
        // The work is moved to ioDispatcher regardless, so context only chooses where the callback
        // runs.
        GlobalScope.launch(context) {
            val result = withContext(ioDispatcher) {
                snapshotHermesStackTracesPromise(tid)
            }
            callback(result)
        }
    }

    /**
     * Suspends until the observer fires for this call's path; if it never fires, the coroutine
     * stays suspended.
     */
    suspend fun snapshotHermesStackTracesPromise(
        tid: Long,
        currentTime: Long = SystemClock.uptimeMillis()
    ): StacktraceSource {
        return suspendCoroutine { cont ->
            val callTime = currentTime
            // For example, currentTime 5000 and tid 12 give "<stackFileBasePath>/5000_12.json".
            val path = "$stackFileBasePath${File.separator}${callTime}_$tid.json"

            // file ages are wall-clock based, so compare against wall-clock time
            deleteInvalidFiles(System.currentTimeMillis())
            // Registering the callback before the native call means a file written right away is
            // still matched.
            fileObserver.addCallback(path) {
                cont.resume(it)

                // Ensure we don't do expensive operations unless needed.
                if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("ReactMonitor", "got stack trace: $callTime")
                }
            }
            val killPid = nativeSnapshotHermesStackTraces(tid, path)
            // For example, with pid 1234, a result of 5678 posts a kill 200 ms later, while 0 or
            // 1234 does nothing.
            if (killPid != pid && killPid != 0) {
                killProcessHandler.postDelayed(ProcessKiller(killPid), 200)
            }
        }
    }

    /**
     * build ids accepted by verifySo
     */
    private val uuidMap = setOf(
        "[arm64-v8a::39ce5d2aeca3909963853ad955e8839d]",
        "[x86::e344d1c24527da9f0e6841a7fa9e88be]",
        "[x86_64::defa104245fa404aaae69c9429186eeb]",
        "[armeabi::43347252fe34238fbd2bd9c817d7b565]"
    )

    /**
     * Returns true only when the path is non-null, SoParser loads it, and its describe string is
     * in uuidMap.
     */
    private fun verifySo(hermesSoPath: String?): Boolean {
        hermesSoPath?.let {
            val symbolTable = SoParser(it)
            if (!symbolTable.tryLoad()) {
                ApmLog.warn("ReactMonitor", "so: $it verify failed.")
                return false
            }

            val soBuildId = symbolTable.describe

            return if (uuidMap.contains(soBuildId)) true
            else {
                ApmLog.warn("ReactMonitor", "$soBuildId verify failed.")
                false
            }
        }

        return false
    }

    /**
     * init
     */
    fun init(
        deviceId: String,
        onJSEvent: (Long, String, String) -> Unit
    ) {
        // init apm hook
        ApmHook.init()

        // If loading or nativeInit throws, init returns early and leaves onJSEvent null, the
        // directory unchecked and the observer stopped.
        try {
            System.loadLibrary("apmHermesUtil")
            nativeInit()
        } catch (e: Throwable) {
            ApmLog.errorWithThrowable("ReactMonitor", e, "hermes load error.")
            return
        }
        nativeSetDeviceId(deviceId)
        this.onJSEvent = onJSEvent

        // create and check directory
        val stackFileDir = File(stackFileBasePath)
        if (!stackFileDir.exists()) {
            stackFileDir.mkdirs()
        }

        // Watching starts only after the directory exists.
        fileObserver.startWatching()
    }

    private fun deleteInvalidFiles(currentTime: Long) {
        // getAndIncrement returns the old value, so counts 0, 10, 20 and so on trigger a sweep.
        if (snapshotTimes.getAndIncrement() % CLEAN_INTERVAL == 0) {
            // If a sweep is still running, this turn is skipped rather than queued.
            if (deleting.compareAndSet(false, true)) {
                GlobalScope.launch(ioDispatcher) {
                    // For example, a file modified 13 hours before currentTime is deleted, while
                    // one modified 11 hours before is kept.
                    val filesToDelete = listFilesNewestFirst(File(stackFileBasePath))
                        .filterTo(ArrayList()) { currentTime - it.lastModified() >= MAX_INTERVAL }
                    filesToDelete.forEach { file ->
                        if (file.isFile) {
                            file.delete()
                        }
                    }
                    deleting.set(false)
                }
            }
        }
    }
}
