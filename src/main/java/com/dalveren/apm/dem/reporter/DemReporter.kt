/*
 * Routes each ReportPacket handed to send() to a per-type report method, chosen by the runtime
 * class of packet.data. Every report method follows one chain: build a record from the packet, set
 * its tag, call collect() and then format(), and upload only when format() returns non-null. The
 * tag string is used both as the record tag and as the event name in the DemConfig URL. Each type
 * either always uses JsonUploader (single or bulk URL), always uses FileUploader, or chooses
 * between them from a record field. The constructor sets up DemConfig, the SSL context, the
 * hostname verifier and a background token fetch.
 */
package com.dalveren.apm.dem.reporter

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.activity.ActivityReport
import com.dalveren.apm.base.api.block.BlockInfo
import com.dalveren.apm.base.api.ceiling.MemoryCeilingInfo
import com.dalveren.apm.base.api.configmonitor.ConfigMonitorInfo
import com.dalveren.apm.base.api.crash.CrashInfo
import com.dalveren.apm.base.api.fps.FpsReport
import com.dalveren.apm.base.api.io.IoTaskInfo
import com.dalveren.apm.base.api.logger.LogUploadInfo
import com.dalveren.apm.base.api.memory.MemoryLeakInfo
import com.dalveren.apm.base.api.okhttp.OkHttpInfo
import com.dalveren.apm.base.api.oktcp.OkTcpInfo
import com.dalveren.apm.base.api.react.ReactBlockInfo
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostReport
import com.dalveren.apm.base.api.react.page.render.ReactPageRenderReport
import com.dalveren.apm.base.api.reporter.ReportPacket
import com.dalveren.apm.base.api.reporter.ReportRequest
import com.dalveren.apm.base.api.sqlite.SqliteInfo
import com.dalveren.apm.base.api.startup.StartupInfo
import com.dalveren.apm.base.config.DailyTimesLimiter
import com.dalveren.apm.base.config.log.LogConfigRegistry
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.task.createReporter
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.dem.reporter.auth.TokenManager
import com.dalveren.apm.dem.reporter.data.record.AppStartupRecord
import com.dalveren.apm.dem.reporter.data.record.BatchRecord
import com.dalveren.apm.dem.reporter.data.record.BlockRecord
import com.dalveren.apm.dem.reporter.data.record.ReactBlockRecord
import com.dalveren.apm.dem.reporter.data.record.CeilingRecord
import com.dalveren.apm.dem.reporter.data.record.CrashRecord
import com.dalveren.apm.dem.reporter.data.record.FpsBatchRecord
import com.dalveren.apm.dem.reporter.data.record.IoRecord
import com.dalveren.apm.dem.reporter.data.record.LeakRecord
import com.dalveren.apm.dem.reporter.data.record.LogRecord
import com.dalveren.apm.dem.reporter.data.record.NetBatchRecord
import com.dalveren.apm.dem.reporter.data.record.NetRequestBatchRecord
import com.dalveren.apm.dem.reporter.data.record.PageCostBatchRecord
import com.dalveren.apm.dem.reporter.data.record.PageRenderBatchRecord
import com.dalveren.apm.dem.reporter.data.record.SdkStatusRecord
import com.dalveren.apm.dem.reporter.data.record.TracingRecord
import com.dalveren.apm.dem.reporter.ssl.DefaultSslContextBuilder
import com.dalveren.apm.dem.reporter.ssl.HostnameVerifierProvider
import com.dalveren.apm.dem.reporter.ssl.UrlHostnameVerifier
import com.dalveren.apm.dem.reporter.unit.DemConfig
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.FileUploader
import com.dalveren.apm.dem.reporter.uploader.JsonUploader
import com.dalveren.apm.dem.reporter.uploader.callback.BatchJsonCallBack
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback
import com.dalveren.apm.dem.reporter.uploader.callback.UploadCallback

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.SSLContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ReportRequest. authKey and sslContext are used only during construction, while url
 * stays exposed as the overriding property.
 */
class DemReporter(
    authKey: String,
    override val url: String?,
    sslContext: SSLContext?
) : ReportRequest {

    init {
        // 初始化项目信息
        DemConfig.init(authKey, url)
        // DemConfig.init must come first, because baseUrl is read from DemConfig right after it
        // and added to ApmContext.enabledNames.
        ApmContext.enabledNames.add(DemConfig.baseUrl)
        
        // 使用提供的 SSLContext
        if (sslContext != null) {
            // A null sslContext leaves DefaultSslContextBuilder untouched, so whatever context it
            // already had stays in use.
            DefaultSslContextBuilder.setSslContext(sslContext)
        }
        
        // 设置域名校验器
        HostnameVerifierProvider.verifier = UrlHostnameVerifier()
        
        // 异步初始化认证令牌
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // Launched on the IO dispatcher so the constructor returns without waiting for the
            // token request, and any failure there does not reach the caller.
            TokenManager.getToken()
        }
    }

    /**
     * 上报Crash信息
     */
    private fun reportCrash(info: ReportPacket) {
        // The record is kept in a local because its reportId and crashDetail are read after
        // format() to pick the uploader.
        val record = CrashRecord(info)
        record.run {
            setTag("android-crash")
            collect()
            format()
        }?.let { uploadContent ->
            val callback = CrashUploadCallback(info)
            // A non-blank reportId sends the crash as a file upload keyed by that id. Otherwise
            // only the JSON body is sent. The last FileUploader argument is the negation of
            // isOom.
            if (record.reportId.isNotBlank()) {
                // Both branches yield a DemUploader-typed value, so the single handleResult() call
                // after the if/else serves either uploader.
                FileUploader(uploadContent, record.reportId, URL(DemConfig.formatEventFileUrl("android-crash")), true,
                    callback,
                    !record.crashDetail.isOom)
            } else {
                JsonUploader(uploadContent, URL(DemConfig.formatEventJsonUrl("android-crash")), true,
                    false, callback)
            }.handleResult()
        }
    }

    /**
     * 上报 config-monitor 数据
     */
    private fun reportConfigMonitor(info: ReportPacket) {
        // Unlike the other JSON uploads here, the third JsonUploader argument is false for
        // config-monitor.
        SdkStatusRecord(info).run {
            setTag("config-monitor")
            collect()
            format()
        }?.let { uploadContent ->
            JsonUploader(
                uploadContent,
                URL(DemConfig.formatEventJsonUrl("config-monitor")),
                false,
                false,
                DefaultCallback
            ).handleResult()
        }
    }

    /**
     * 上报FPS信息
     */
    private fun reportFps(info: ReportPacket) {
        // Returns early unless data is an FpsReport with at least one entry, which keeps the
        // fpsInfos[0] lookup below in range. For example, an FpsReport with an empty list sends
        // nothing.
        val fpsReport = (info.data as? FpsReport)?.takeIf { it.fpsInfos.isNotEmpty() } ?: return

        // The reporter for the whole batch is created from the first entry only, and the content
        // goes to the bulk URL with BatchJsonCallBack.
        FpsBatchRecord(
            fpsReport.fpsInfos,
            fpsReport.fpsInfos[0].createReporter()
        ).run {
            setTag("android-fps")
            collect()
            format()
        }?.let { uploadContent ->
            JsonUploader(
                uploadContent,
                URL(DemConfig.formatEventBulkUrl("android-fps")),
                true,
                false,
                BatchJsonCallBack
            ).handleResult()
        }
    }

    /**
     * 上报日志
     */
    private fun reportLog(info: ReportPacket) {
        // The record is kept so its sampled, logContent and reported fields can be read once
        // format() has produced content.
        val record = LogRecord(info)
        record.run {
            setTag("app-log")
            collect()
            format()
        }?.let { uploadContent ->
            if (record.sampled) {
                // Sampled logs go as a file upload carrying logContent, and LogUploadCallback
                // deletes the local file and notifies LogConfigRegistry. Logs that are not sampled
                // send only the JSON body with DefaultCallback.
                FileUploader(
                    uploadContent,
                    record.logContent,
                    URL(DemConfig.formatEventFileUrl("app-log")),
                    true,
                    LogUploadCallback(info),
                    record.reported
                )
            } else {
                JsonUploader(
                    uploadContent,
                    URL(DemConfig.formatEventJsonUrl("app-log")),
                    true,
                    false,
                    DefaultCallback
                )
            }.handleResult()
        }
    }

    /**
     * 上报 react 卡顿 信息
     */
    private fun reportReactBlock(info: ReportPacket) {
        // The endpoint comes from record.projectId through formatEventJsonUrlForApp, not from the
        // shared app URL, and the JS project's id and appKey are handed to JsonUploader.
        val record = ReactBlockRecord(info)
        record.run {
            setTag("rn-block")
            collect()
            format()
        }?.let { uploadContent ->
            val data = info.data as? ReactBlockInfo ?: return
            val url = URL(DemConfig.formatEventJsonUrlForApp(record.projectId, "rn-block"))
            // The token is looked up for the JS project's id and appKey. An empty result defers
            // the upload, and any other value uploads at once on the calling thread.
            if (TokenManager.getToken(
                    false,
                    data.jsProjectInfo?.projectId,
                    data.jsProjectInfo?.appKey
                ) == "") {
                // The delayed coroutine uploads after 10 seconds without checking the token again,
                // and the same content and URL captured here are used.
                GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                    // React 项目未设置 token，等待 10 秒后再上报
                    delay(10_000)
                    JsonUploader(
                        uploadContent,
                        url,
                        true,
                        false,
                        DefaultCallback,
                        data.jsProjectInfo?.projectId,
                        data.jsProjectInfo?.appKey
                    ).handleResult()
                }
            } else {
                JsonUploader(
                    uploadContent,
                    url,
                    true,
                    false,
                    DefaultCallback,
                    data.jsProjectInfo?.projectId,
                    data.jsProjectInfo?.appKey
                ).handleResult()
            }
        }
    }

    /**
     * 上报 react页面耗时数据
     */
    private fun reportReactPageCost(info: ReportPacket) {
        // Same early-return rule as the FPS path: an empty costInfos list skips the upload, and
        // costInfos[0] supplies the batch reporter.
        ApmLog.debug(TAG, "reportReactPageCost")
        val fpsReport = (info.data as? ReactPageCostReport)?.takeIf { it.costInfos.isNotEmpty() } ?: return

        // The local named fpsReport holds the ReactPageCostReport here.
        PageCostBatchRecord(
            fpsReport.costInfos,
            fpsReport.costInfos[0].createReporter()
        ).run {
            setTag("rn_render_auto")
            collect()
            format()
        }?.let { uploadContent ->
            val uploader =
                JsonUploader(
                    uploadContent,
                    URL(DemConfig.formatEventBulkUrl("rn_render_auto")),
                    true,
                    false,
                    BatchJsonCallBack
                )
            ApmLog.debug(TAG, "reportReactPageCost, upload")
            uploader.handleResult()
        }
    }

    /**
     * 上报 react页面渲染耗时数据
     */
    private fun reportReactPageRender(info: ReportPacket) {
        ApmLog.debug(TAG, "reportReactPageRender")
        // An empty renderInfos list returns before any record is built, which keeps renderInfos[0]
        // valid.
        val fpsReport = (info.data as? ReactPageRenderReport)?.takeIf { it.renderInfos.isNotEmpty() } ?: return

        PageRenderBatchRecord(
            fpsReport.renderInfos,
            fpsReport.renderInfos[0].createReporter()
        ).run {
            setTag("rn_render")
            collect()
            format()
        }?.let { uploadContent ->
            val uploader =
                JsonUploader(
                    uploadContent,
                    URL(DemConfig.formatEventBulkUrl("rn_render")),
                    true,
                    false,
                    BatchJsonCallBack
                )
            ApmLog.debug(TAG, "reportReactPageRender, upload")
            uploader.handleResult()
        }
    }

    /**
     * 上报 activity 耗时数据
     */
    private fun reportActivity(info: ReportPacket) {
        ApmLog.debug(TAG, "reportActivity")
        // activities must be non-empty, because activities[0] creates the reporter used for the
        // whole BatchRecord.
        val fpsReport = (info.data as? ActivityReport)?.takeIf { it.activities.isNotEmpty() } ?: return

        BatchRecord(
            fpsReport.activities,
            fpsReport.activities[0].createReporter()
        ).run {
            setTag("android-activity")
            collect()
            format()
        }?.let { uploadContent ->
            val uploader =
                JsonUploader(
                    uploadContent,
                    URL(DemConfig.formatEventBulkUrl("android-activity")),
                    true,
                    false,
                    BatchJsonCallBack
                )
            ApmLog.debug(TAG, "reportActivity, upload")
            uploader.handleResult()
        }
    }

    /**
     * 上报 SQLite 信息
     */
    private fun reportSqlite(info: ReportPacket) {
        // Always a file upload. The tracingId read from the record after format() is passed as the
        // file payload argument.
        val record = TracingRecord(info)
        record.run {
            setTag("android-sqlite")
            collect()
            format()
        }?.let { uploadContent ->
            FileUploader(
                uploadContent,
                record.tracingId,
                URL(DemConfig.formatEventFileUrl("android-sqlite")),
                true,
                DefaultCallback
            ).handleResult()
        }
    }

    /**
     * 上报启动信息
     */
    private fun reportStartup(info: ReportPacket) {
        // Single-event JSON upload to the android-startup URL with DefaultCallback, with no
        // batching or file part.
        AppStartupRecord(info).run {
            setTag("android-startup")
            collect()
            format()
        }?.let { uploadContent ->
            JsonUploader(
                uploadContent,
                URL(DemConfig.formatEventJsonUrl("android-startup")),
                true,
                false,
                DefaultCallback
            ).handleResult()
        }
    }

    /**
     * 上报内存泄露
     */
    private fun reportLeak(info: ReportPacket) {
        // Always sent as a file upload that attaches record.tracingId. send() calls this before
        // the daily limiter check, so leak reports are not capped by DailyTimesLimiter.
        val record = LeakRecord(info)
        record.run {
            setTag("android-leak")
            collect()
            format()
        }?.let { uploadContent ->
            FileUploader(
                uploadContent,
                record.tracingId,
                URL(DemConfig.formatEventFileUrl("android-leak")),
                true,
                DefaultCallback
            ).handleResult()
        }
    }

    /**
     * 上报卡顿数据
     */
    private fun reportBlock(info: ReportPacket) {
        // Single JSON upload. Unlike the bulk paths, it does no emptiness check on the data before
        // building the record.
        BlockRecord(info).run {
            setTag("android-block")
            collect()
            format()
        }?.let { uploadContent ->
            JsonUploader(
                uploadContent,
                URL(DemConfig.formatEventJsonUrl("android-block")),
                true,
                false,
                DefaultCallback
            ).handleResult()
        }
    }

    /**
     * 上报 TCP 数据
     */
    private fun reportTcp(info: ReportPacket) {
        // Requires OkTcpInfo with at least one entry. Entries go through NetRequestBatchRecord,
        // and entries[0] creates the reporter.
        val tcpReport = (info.data as? OkTcpInfo)?.takeIf { it.entries.isNotEmpty() } ?: return

        NetRequestBatchRecord(
            tcpReport.entries,
            tcpReport.entries[0].createReporter()
        ).run {
            setTag("android-tcp")
            collect()
            format()
        }?.let { uploadContent ->
            JsonUploader(
                uploadContent,
                URL(DemConfig.formatEventBulkUrl("android-tcp")),
                true,
                false,
                BatchJsonCallBack
            ).handleResult()
        }
    }

    /**
     * 上报 HTTP 数据
     */
    private fun reportHttp(info: ReportPacket) {
        // Requires OkHttpInfo with at least one entry. Entries go through NetBatchRecord to the
        // android-http bulk URL.
        val httpReport = (info.data as? OkHttpInfo)?.takeIf { it.entries.isNotEmpty() } ?: return

        NetBatchRecord(
            httpReport.entries,
            httpReport.entries[0].createReporter()
        ).run {
            setTag("android-http")
            collect()
            format()
        }?.let { uploadContent ->
            JsonUploader(
                uploadContent,
                URL(DemConfig.formatEventBulkUrl("android-http")),
                true,
                false,
                BatchJsonCallBack
            ).handleResult()
        }
    }

    /**
     * 上报IO
     */
    private fun reportIo(info: ReportPacket) {
        // The IO record's ioData, read after format(), is attached as the file payload.
        val record = IoRecord(info)
        record.run {
            setTag("android-io")
            collect()
            format()
        }?.let { uploadContent ->
            FileUploader(
                uploadContent,
                record.ioData,
                URL(DemConfig.formatEventFileUrl("android-io")),
                true,
                DefaultCallback
            ).handleResult()
        }
    }

    /**
     * 上报上限信息
     */
    private fun reportCeiling(info: ReportPacket) {
        // The record's ceilingInfo decides the transport once content exists.
        val record = CeilingRecord(info)
        record.run {
            setTag("android-ceiling")
            collect()
            format()
        }?.let { uploadContent ->
            if (record.ceilingInfo.ceiling == 1) {
                FileUploader(
                    uploadContent,
                    record.tracingId,
                    URL(DemConfig.formatEventFileUrl("android-ceiling")),
                    true,
                    DefaultCallback
                )
            } else {
                JsonUploader(
                    uploadContent,
                    URL(DemConfig.formatEventJsonUrl("android-ceiling")),
                    true,
                    false,
                    DefaultCallback
                )
            }.handleResult()
        }
    }

    /**
     * 上报数据
     */
    override fun send(info: ReportPacket) {
        // With no base URL configured, every packet is dropped here, before any type check or
        // limiter call.
        if (DemConfig.baseUrl.isEmpty()) return
        val reportInfo = info.data
        // Config-monitor and leak packets are handled before the limiter check, so they are sent
        // even on days when the limiter rejects the task.
        if (reportInfo is ConfigMonitorInfo) {
            reportConfigMonitor(info)
        } else if (reportInfo is MemoryLeakInfo) {
            reportLeak(info)
        }

        // DailyTimesLimiter is asked about reportInfo.taskName with the stored sample config, and
        // a false result stops every type in the chain below.
        if (!DailyTimesLimiter.shouldReport(reportInfo.taskName, SpUtils.sampleConfig)) {
            return
        }

        // The checks run in a fixed order and the first match wins, so a data object matching two
        // of these types is only reported through the earlier branch.
        if (reportInfo is MemoryCeilingInfo) {
            reportCeiling(info)
        } else if (reportInfo is CrashInfo) {
            reportCrash(info)
        } else if (reportInfo is IoTaskInfo) {
            reportIo(info)
        } else if (reportInfo is SqliteInfo) {
            reportSqlite(info)
        } else if (reportInfo is FpsReport) {
            reportFps(info)
        } else if (reportInfo is BlockInfo) {
            reportBlock(info)
        } else if (reportInfo is OkHttpInfo) {
            reportHttp(info)
        } else if (reportInfo is OkTcpInfo) {
            reportTcp(info)
        } else if (reportInfo is ActivityReport) {
            reportActivity(info)
        } else if (reportInfo is StartupInfo) {
            reportStartup(info)
        } else if (reportInfo is LogUploadInfo) {
            this.reportLog(info)
        } else if (reportInfo is ReactBlockInfo) {
            this.reportReactBlock(info)
        } else if (reportInfo is ReactPageRenderReport) {
            this.reportReactPageRender(info)
        } else if (reportInfo is ReactPageCostReport) {
            this.reportReactPageCost(info)
        }
    }

    // Callbacks
    class CrashUploadCallback(private val info: ReportPacket) : UploadCallback {

        /**
         * On success the default handling runs first. For crash data, the directory path held in
         * sdkVersion is deleted recursively if it is non-empty and exists, and then the crash's
         * reporter is notified.
         */
        override fun onSuccess(connection: HttpURLConnection) {
            DefaultCallback.onSuccess(connection)
            (info.data as? CrashInfo)?.let {
                it.sdkVersion.takeIf { dir -> dir.isNotEmpty() }?.let { dir ->
                    File(dir).takeIf { dirFile ->
                        dirFile.exists()
                    }?.deleteRecursively()
                }
                it.reporter?.onSuccess()
            }
        }

        /**
         * appName and authKey are accepted but not passed on: DefaultCallback receives only the
         * connection and uploader, and then the crash reporter's onFailure runs.
         */
        override fun onFailure(
            connection: HttpURLConnection?,
            uploader: DemUploader?,
            appName: String?,
            authKey: String?
        ) {
            DefaultCallback.onFailure(connection, uploader)
            (info.data as? CrashInfo)?.let {
                it.reporter?.onFailure()
            }
        }
    }

    /**
     * Callback for sampled log file uploads. A successful upload removes the local log file, while
     * a failed one keeps the file and resets the log config state.
     */
    class LogUploadCallback(private val info: ReportPacket) : UploadCallback {

        /**
         * The file is deleted before DefaultCallback and LogConfigRegistry.notifySuccess run. An
         * empty or missing filePath skips the delete, but both notifications still happen.
         */
        override fun onSuccess(connection: HttpURLConnection) {
            (info.data as? LogUploadInfo)?.let {
                it.filePath.takeIf { dir -> dir.isNotEmpty() }?.let { dir ->
                    File(dir).takeIf { dirFile ->
                        dirFile.exists()
                    }?.delete()
                }
            }
            DefaultCallback.onSuccess(connection)
            LogConfigRegistry.notifySuccess()
        }

        override fun onFailure(
            connection: HttpURLConnection?,
            uploader: DemUploader?,
            appName: String?,
            authKey: String?
        ) {
            // The log file is not touched on failure. Only the default failure handling and
            // LogConfigRegistry.notifyReset run.
            DefaultCallback.onFailure(connection, uploader)
            LogConfigRegistry.notifyReset()
        }
    }

    companion object {
        /**
         * Log tag used by the debug messages in the React page and activity report methods.
         */
        const val TAG = "DemReporter"
    }
}
