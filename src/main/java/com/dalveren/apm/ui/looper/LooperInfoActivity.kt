/*
 * Shows a looper's historic and pending messages in two charts, and the detail of whichever
 * message is tapped. The charts are filled one of two ways: once from a JSON file named by a key
 * in the intent, or every second from LooperMonitor for a live Looper. onCreate binds the views,
 * makes this activity the listener of both charts, and then lets parseIntent choose the mode.
 * onDestroy stops the polling loop and, while ApmContext.isForeground is true, asks DebugView to
 * show looper monitoring for the same looper again. Each lifecycle callback is wrapped in
 * ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.apm.ui.looper

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.safeFromJsonString
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.looper.meta.LooperRunningInfo
import com.dalveren.apm.looper.meta.MessageExecutionInfo
import com.dalveren.apm.looper.meta.PendingMessage
import com.dalveren.apm.ui.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class LooperInfoActivity : AppCompatActivity(), MsgChartView.OnMessageSelectedListener, PendingMsgChartView.OnMessageSelectedListener {

    companion object {
        const val EXTRA_CONTINUE_MONITORING = "CONTINUE_MONITORING"
        const val EXTRA_MONITORING_LOOPER_ID = "MONITORING_LOOPER_ID"
        const val EXTRA_PARSE_DATA_TYPE = "PARSE_DATA_TYPE"
        const val EXTRA_LOOPER_INFO = "LOOPER_INFO"
        const val EXTRA_LOOPER_INFO_KEY = "LOOPER_INFO_KEY"
        const val EXTRA_ACTION_TYPE = "ACTION_TYPE"
    }

    private lateinit var mMsgChartView: MsgChartView
    private lateinit var mPendingMsgChartView: PendingMsgChartView
    private lateinit var detailView: MessageDetailView
    private var monitorJob: Job? = null
    /**
     * Stays the main looper unless the intent carries a looper id, and is also what onDestroy
     * passes back to DebugView.
     */
    private var mTargetLooper = Looper.getMainLooper()

    /**
     * Checked before every polling step and set in onDestroy; nothing resets it, so once set the
     * loop cannot run again in this instance.
     */
    private var mStopFlag: AtomicBoolean = AtomicBoolean(false)


    /**
     * 根据intent中的key读取保存到文件的Looper信息并显示, 之后删除该文件
     */

    private fun parseData() {
        // -1 is the "no key" marker; without a key nothing is read and both charts stay empty.
        val uniqueKey = intent.getLongExtra(EXTRA_LOOPER_INFO_KEY, -1L)
        if (uniqueKey == -1L) {
            return
        }

        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // The name is the EXTRA_LOOPER_INFO constant followed by the key, so key 42 gives
            // filesDir/LOOPER_INFO42; whoever writes the file must use the same scheme.
            val filePath = ApmContext.appContext.filesDir.absolutePath + File.separator + EXTRA_LOOPER_INFO + uniqueKey

            val data = FileUtil.readText(filePath)
            // A null result skips both chart updates, but the file is still deleted below.
            val loopInfo = GsonHolder.gson.safeFromJsonString<LooperRunningInfo>(data, object : TypeToken<LooperRunningInfo>() {}.type)
            loopInfo?.let {
                it.rollingMessages?.let { rollingMessages ->
                    withContext(ApmDispatchers.mainHandler) {
                        mMsgChartView.updateChart(rollingMessages, "Historic")
                    }
                }
                it.pendingMessages?.let { pendingMessages ->
                    withContext(ApmDispatchers.mainHandler) {
                        mPendingMsgChartView.updateChart(pendingMessages, "Pending")
                    }
                }
            }
            // Runs whether or not parsing succeeded, and any exception from the delete is
            // swallowed, so the file is meant to be read once.
            runCatching {
                FileUtil.delete(File(filePath))
            }
        }
    }

    private fun setListeners() {
        mMsgChartView.listener = this
        mPendingMsgChartView.listener = this
    }

    private fun startMonitoring() {
        val threadId = mTargetLooper.thread.id
        // Cancels any earlier loop so that only one job polls the looper.
        monitorJob?.cancel()
        // The loop runs on the main dispatcher, so it can update the charts directly without
        // switching threads.
        monitorJob = GlobalScope.launch(ApmDispatchers.mainHandler){
            while (true) {
                if (mStopFlag.get()) {
                    break
                }

                // The wait comes before the fetch, so the first chart appears about one second
                // after monitoring starts; delay is also where cancellation from onDestroy takes
                // effect.
                delay(1000)

                // A null result leaves both charts as they are until the next tick.
                val info = LooperMonitor.fetch(mTargetLooper, true)
                info?.let {
                    it.rollingMessages?.let { rollingMessages ->
                        mMsgChartView.updateChart(rollingMessages, "Historic msg [Looper:${threadId}]")
                    }
                    it.pendingMessages?.let { pendingMessages ->
                        mPendingMsgChartView.updateChart(pendingMessages, "Pending msg [Looper:${threadId}]")
                    }
                }
            }
        }
    }

    private fun parseIntent() {
        // Only this exact action value selects the load-once mode; a missing or different value
        // starts live monitoring.
        if (intent.getStringExtra(EXTRA_ACTION_TYPE) == EXTRA_PARSE_DATA_TYPE) {
            parseData()
        } else {
            // 需要继续监控
            val looperId = intent.getLongExtra(EXTRA_MONITORING_LOOPER_ID, -1)
            if (looperId != -1L) {
                mTargetLooper = LooperRegistry.getLooper(looperId)
            }
            // 开始监控
            startMonitoring()
        }
    }

    /**
     * The flags hide the status and navigation bars and lay the content out behind them.
     */
    @Suppress("DEPRECATION")
    private fun hideSystemUi() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_looper)
        mMsgChartView = findViewById(R.id.looper_info_view)
        detailView = findViewById(R.id.detail_view)
        mPendingMsgChartView = findViewById(R.id.looper_pending_view)
        setListeners()
        parseIntent()
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val debugView = DebugView
        if (ApmContext.isForeground) {
            // Runs before the loop is stopped, and only while the app counts as foreground.
            debugView.api.showLooperMonitoring(mTargetLooper, true)
        }
        mStopFlag.set(true)
        monitorJob?.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 每次应用回到前台都隐藏虚拟按键
        if (hasFocus) {
            // Reapplied each time the window regains focus, since the hidden bars can reappear
            // while it has none.
            hideSystemUi()
        }
    }

    /**
     * Both chart listeners end in the same detail view, so the last message tapped in either chart
     * is the one shown.
     */
    override fun onMessageSelected(info: MessageExecutionInfo) {
        detailView.setData(info)
    }

    override fun onMessageSelected(info: PendingMessage) {
        detailView.setData(info)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }
}
