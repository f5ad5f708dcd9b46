/*
 * Opens the APM debug screens (stored problems, CPU, IO-close leaks, looper data, network quality,
 * SDK runtime state), and after most of them calls showApmWindow(null, false) to re-attach the
 * floating APM window. One lazily built float window manager is shared by the window controller
 * and the update* methods, so button, message and status updates reach the manager that the
 * attached window was built with. The CPU and looper reports do their work on the IO dispatcher
 * and switch to the main handler to show the window. The other reports build their text on the
 * calling thread. A copy-on-write map keeps arbitrary debug objects by key for saveCache and
 * getCache.
 */
package com.dalveren.apm.ui.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.config.TaskFlags
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.gson.toPrettyJson
import com.dalveren.apm.base.hardware.CpuInfoUtils
import com.dalveren.apm.base.hardware.CpuRealTimeInfoUtils
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.ActivityLauncher
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.looper.utils.CopyOnWriteMap
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.apm.netquality.computeScore
import com.dalveren.apm.ui.ApmProblemDetailActivity
import com.dalveren.apm.ui.io.IOCloseLeakActivity
import com.dalveren.apm.ui.looper.LooperFloatWindow
import com.dalveren.apm.ui.looper.LooperInfoActivity
import com.dalveren.apm.ui.looper.LooperRegistry
import com.dalveren.apm.ui.net.NetHistoryActivity
import com.dalveren.apm.ui.net.NetLogActivity
import com.dalveren.apm.ui.window.FloatWindowManager

import java.io.File

import kotlin.text.appendln

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SpearImpl
class DebugViewApiImpl : IDebugViewApi {

    /**
     * Built on first use by either the controller below or any update* call, whichever comes
     * first; both then hold this same instance.
     */
    private val floatWindowManager by fastLazy {
        FloatWindowManager()
    }

    private val window by fastLazy {
        FloatWindowController(floatWindowManager)
    }

    /**
     * The cast is unchecked because of type erasure, so a wrong T is not caught here but fails
     * later where the caller uses the value; a missing key returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getCache(key: String): T? {
        return debugCache[key] as T?
    }

    /**
     * Renders the boolean as the text "true" or "false", green for true and red for false, with
     * the colour span covering the whole string.
     */
    private fun withColor(text: Boolean): SpannableString {
        val color = if (text) {
            COLOR_OK
        } else {
            COLOR_ERROR
        }
        val spannableString = SpannableString(text.toString())
        val fcs = ForegroundColorSpan(Color.parseColor(color))
        spannableString.setSpan(fcs, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * saveCache with an existing key replaces the earlier value; nothing is ever removed.
     */
    private val debugCache = CopyOnWriteMap<String, Any>()

    override fun saveCache(key: String, obj: Any) {
        debugCache[key] = obj
    }

    override fun hideApmWindow() {
        window.detach()
    }

    /**
     * Plain-text variant; the CharSequence overload at the end of the class uses showSpannable so
     * spans survive.
     */
    override fun showApmDetails(context: Context, content: String?) {
        ApmProblemDetailActivity.show(context, content)
        showApmWindow(null, false)
    }

    override fun showApmProblems(context: Context) {
        ActivityLauncher.startActivity(context, ApmProblemsActivity::class.java)
        showApmWindow(null, false)
    }

    override fun showApmWindow(activity: Activity?, requirePermission: Boolean) {
        window.attach(activity, requirePermission)
    }

    /**
     * CPU data is read on the IO dispatcher. If getCpuInfo returns null the coroutine ends
     * silently: no screen opens and the window is not re-attached.
     */
    override fun showCpuInfo(context: Context) {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val realTimeInfo = CpuRealTimeInfoUtils.getRealTimeCpuInfo()
            val cpuInfo = CpuInfoUtils.getCpuInfo() ?: return@launch
            val content = StringBuilderPool(1024).obtainBuilder()
                .append("RealtimeInfo: ").append('\n')
                .append(realTimeInfo.toPrettyJson()).append('\n')
                .append("HardwareInfo: ").append('\n')
                .append(cpuInfo).append('\n')
                .toString()
            // Showing the activity and attaching the window are UI work, so they run on the main
            // handler after the text is built.
            withContext(ApmDispatchers.mainHandler) {
                ApmProblemDetailActivity.show(context, content)
                showApmWindow(null, false)
            }
        }
    }

    override fun showIOCloseLeakInfo(ctx: Context) {
        ActivityLauncher.startActivity(ctx, IOCloseLeakActivity::class.java)
        showApmWindow(null, false)
    }

    /**
     * The JSON does not go into the intent: it is written to a file under filesDir, and only the
     * key goes into the extras. For example, a key of 1700000000000 gives the path
     * <filesDir>/LOOPER_INFO1700000000000.
     */
    override fun showLooperInfo(infoJson: String) {
        val context = ApmContext.appContext
        val uniqueKey = System.currentTimeMillis()
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // The activity reads the JSON back from this file using the key
            val filePath = context.filesDir.absolutePath + File.separator + "LOOPER_INFO" + uniqueKey
            FileUtil.write(filePath, infoJson, false)
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from it, here from a background thread.
            val intent = Intent(context, LooperInfoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "ACTION_TYPE",
                "PARSE_DATA_TYPE"
            )
            intent.putExtra("LOOPER_INFO_KEY", uniqueKey)
            context.startActivity(intent)
            // The window attach is moved back to the main handler, while the file write and
            // activity start stay on the IO thread.
            withContext(ApmDispatchers.mainHandler) {
                showApmWindow(null, false)
            }
        }
    }

    /**
     * The looper is registered before either view is created. The activity receives only the
     * looper's thread id, not the Looper itself.
     */
    override fun showLooperMonitoring(looper: Looper, floatWindow: Boolean) {
        val context = ApmContext.appContext
        LooperRegistry.register(looper)
        if (floatWindow) {
            // In float-window mode the APM window is not re-attached; only the activity branch
            // calls showApmWindow.
            LooperFloatWindow(context, looper).show()
        } else {
            val intent = Intent(context, LooperInfoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(
                "ACTION_TYPE",
                "CONTINUE_MONITORING"
            )
            intent.putExtra("MONITORING_LOOPER_ID", looper.thread.id)
            context.startActivity(intent)
            showApmWindow(null, false)
        }
    }

    override fun showNetHistory(ctx: Context, moduleName: String) {
        ActivityLauncher.startActivity(ctx, NetHistoryActivity::class.java, moduleName)
        showApmWindow(null, false)
    }

    /**
     * Runs on the calling thread. The request record is read before the quality info and score, so
     * the sections are taken one after another rather than as one snapshot.
     */
    override fun showNetInfo(context: Context) {
        val monitor = NetQualityManager.request
        val info = NetQualityManager.getNetQualityInfo()
        // The score, formula and level printed under "Score" all come from this single
        // computeScore result.
        val score = info.computeScore()
        val content = StringBuilderPool(1024).obtainBuilder()
            .append("DiagnoseAvailable: ").append(NetQualityManager.isNetworkUsable()).append('\n')
            .append("NetType: ").append(info.netType.info).append('\n')
            .append("DownSpeed: ").append(info.netSpeed).append("KB/s").append('\n')
            .append("SpeedQuality: ").append(info.speedQuality.name).append('\n')
            .append("Blocked: ").append(info.blocked).append('\n')
            .append("SignalLevel: ").append(info.signalLevel).append('\n')
            .append("SignalStrength: ").append(info.signalStrength).append('\n')
            .append('\n')
            .append("NetworkInfo: ").append('\n')
            .append(info.netInfo).append('\n')
            .append('\n')
            .append("Capabilities: ").append('\n')
            .append(info.capabilities).append('\n')
            .append('\n')
            .append("LinkProperties: ").append('\n')
            .append(info.linkProperties).append('\n')
            .append('\n')
            .append("Score: ").append(score.score).append('\n')
            .append("Formula: ").append(score.scoreFormula).append('\n')
            .append("Level: ").append(score.level).append('\n')
            .append('\n')
            .append("WifiInfo: ").append('\n')
            .append(info.wifiInfo).append('\n')
            .append('\n')
            .append("RequestRecord: ").append('\n')
            .append(monitor).append('\n')
            .toString()
        ApmProblemDetailActivity.show(context, content)
        showApmWindow(null, false)
    }

    override fun showNetLog(ctx: Context, moduleName: String) {
        ActivityLauncher.startActivity(ctx, NetLogActivity::class.java, moduleName)
        showApmWindow(null, false)
    }

    /**
     * Builds styled text: each boolean is coloured through withColor, and showSpannable is used so
     * the colours reach the detail screen.
     */
    override fun showSDKRuntime(context: Context) {
        val msg = SpannableStringBuilder()
        msg.append("Version: ").append(ApmContext.version).appendln()
            .append("Version Code: ").append(ApmContext.versionCode.toString()).appendln()
            .append("IsDebug: ").append(withColor(ApmContext.isForeground)).appendln()
            .append("Enable: ").append(withColor(ApmContext.monitorEnabled)).appendln()
            .appendln()
            .append("Params: ").appendln()
            .append(ApmContext.params.toPrettyJson()).appendln()
            .appendln()
            .append("Modules: ").appendln()
        var install = 0
        var enable = 0
        var task = 0
        // For each non-null flag name the code checks three independent states and counts them.
        // For example, three names, two created, three allowed and one running give the summary
        // "install:2 enable:3 taskRunning:1".
        TaskFlags.flagsByName.keys.filterNotNull().forEach { name ->
            val inst = TaskManager.isTaskCreated(name)
            if (inst) {
                install++
            }
            val en = ApmContext.isNameAllowed(name)
            if (en) {
                enable++
            }
            val tas = TaskManager.isRunning(name)
            if (tas) {
                task++
            }
            msg.append("  ").append(name).appendln()
                .append("    ").append("  install:").append(withColor(inst)).append("  enable:").append(withColor(en))
                .append("  taskRunning:").append(withColor(tas)).appendln()
        }
        // The total is the size of the whole flagsByName map, while the per-state counters only
        // cover the non-null names iterated above.
        msg.append("total:").append(TaskFlags.flagsByName.size.toString())
            .append("  install:").append(install.toString())
            .append("  enable:").append(enable.toString())
            .append("  taskRunning:").append(task.toString())
            .appendln().appendln()
            .append("Config:").appendln()
            .append(ApmConfigManager.getCurrentState())
            .append("currentLoadType:").append(ApmConfigManager.mode).appendln()
            .append("currentContent:").appendln().append(ApmContext.config.toPrettyJson()).appendln()
        ApmProblemDetailActivity.showSpannable(context, msg)
        showApmWindow(null, false)
    }

    /**
     * The toast is posted through the main handler dispatcher, so this can be called from any
     * thread; it uses the application context and a long duration.
     */
    override fun toast(text: String) {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(ApmDispatchers.mainHandler) {
            Toast.makeText(ApmContext.appContext, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The update* methods only forward to the shared manager and do not attach or detach the
     * window themselves.
     */
    override fun updateButton(buttonItem: ButtonItem) {
        floatWindowManager.updateButton(buttonItem)
    }

    override fun updateButtons(buttonItems: List<ButtonItem>) {
        floatWindowManager.updateButtons(buttonItems)
    }

    override fun updateMsg(key: String, msg: String) {
        floatWindowManager.updateMsg(key, msg)
    }

    override fun updateStatus(key: String, status: String) {
        floatWindowManager.updateStatus(key, status)
    }

    /**
     * Hex colours parsed by Color.parseColor in withColor.
     */
    companion object {
        private const val COLOR_OK = "#00ff00"
        private const val COLOR_ERROR = "#ff0000"
    }

    /**
     * CharSequence overload: it goes through showSpannable so that any spans in the content are
     * kept, then re-attaches the window like the other screens.
     */
    override fun showApmDetails(context: Context, content: CharSequence?) {
        ApmProblemDetailActivity.showSpannable(context, content)
        showApmWindow(null, false)
    }
}
