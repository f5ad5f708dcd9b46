/*
 * Stores tracking events in a local database and uploads them in batches, all driven by messages
 * handled on one TrackingLoopManager thread. Callers enqueue single events or lists; the loop
 * thread converts them to database models, trims the table when it is full, inserts and asks for a
 * report. A report reads up to reportBatchSize rows, encodes them as one wire message and hands it
 * to the uploader; success posts a delete of exactly that batch, and success or failure each
 * schedule the next report after retryIntervalMs. isReporting and hasPendingReport limit how many
 * report messages are in play.
 */
package com.dalveren.sz.sztrackingkit;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.dalveren.sz.log.LogFacade;
import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.dalveren.sz.sztrackingkit.db.TrackingDatabase;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.net.TrackingUploader;
import com.dalveren.sz.sztrackingkit.setting.DefaultTrackingConverter;
import com.dalveren.sz.sztrackingkit.setting.TrackingConverter;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * 持续上报
 * 不会真关闭。
 */
public class TrackingReportHandler implements Handler.Callback {

    private static final String logTag = "SZTrackingDBModel %";

    // 消息类型
    private static final int MSG_INSERT_EVENT = 0x01;
    /**
     * Message kinds for a list insert, a report attempt and deletion of the last uploaded batch.
     */
    private static final int MSG_INSERT_LIST = 0x02;
    private static final int MSG_REPORT = 0x03;
    private static final int MSG_DELETE_DB = 0x04;

    // 数据库最大数量
    private int maxRecordCount = 1000;
    // 数据库裁减至指定数量
    private int trimTargetCount = 500;
    // 上报请求超时
    private int reportTimeoutSeconds = 30;
    // 上报后10秒重试
    private int retryIntervalMs = 10000;
    // 每次上报的数据条数
    private int reportBatchSize = 50;

    // 上报逻辑线程
    private TrackingLoopManager loopManager;


    /**
     * Batch read by the latest report; MSG_DELETE_DB deletes exactly these rows after a successful
     * upload. No new read can replace it until isReporting is cleared, which happens only after
     * that delete, a failure or an empty read.
     */
    private List<SZTrackingDBModel> pendingModels;

    //上报是否在进行中
    private boolean isReporting;
    //是否有待发送的消息
    private boolean hasPendingReport;

    // 数据库
    private TrackingDatabase database;
    // 数据转化
    private TrackingConverter converter;
    // HTTP请求
    private TrackingUploader uploader;

    /**
     * The loop thread starts before the fields are set, but no message reaches it until
     * startPosting, so handleMessage always sees them. The database is initialized on the caller's
     * thread, and the first report drains any rows already stored.
     */
    public TrackingReportHandler(@NonNull TrackingDatabase database, @NonNull TrackingUploader uploader) {
        loopManager = new TrackingLoopManager(this);

        this.database = database;
        database.init();

        this.uploader = uploader;
        // 默认的事件转换器
        this.converter = new DefaultTrackingConverter();

        startPosting();
    }

    private void removeReportMessages() {
        LogFacade.warn(logTag, "removeReportMsg");
        loopManager.removeMessages(MSG_REPORT);
    }

    // 在 PostingHandler Thread 中调用
    private void scheduleReport() {
        // Only the first insert after the table was last found empty sends a report; later inserts
        // rely on the retry cycle already running, since hasPendingReport clears only when a
        // report reads no rows.
        if (!hasPendingReport) {
            hasPendingReport = true;
        } else {
            return;
        }
        LogFacade.warn(logTag, "reportData");
        loopManager.sendEmptyMessage(MSG_REPORT);
    }

    /**
     * Clears the busy flag, drops any queued report including the fallback one, and schedules a
     * single report retryIntervalMs later; with defaults the next batch goes 10 seconds after each
     * success or failure.
     */
    private void resetReportState() {
        isReporting = false;
        removeReportMessages();
        // 延迟后重新上报
        scheduleRetryReport();
    }

    private void startPosting() {
        loopManager.sendEmptyMessage(MSG_REPORT);
        LogFacade.warn(logTag, "start Post");
    }

    /**
     * Success does not delete here but posts MSG_DELETE_DB, so the delete runs on the loop thread
     * in order with other messages.
     */
    public static void onReportSuccess(TrackingReportHandler handler) {
        handler.requestDeleteDb();
    }

    public static void onReportFailure(TrackingReportHandler handler) {
        handler.resetReportState();
    }

    // 在 PostingHandler Thread 中调用
    private void trimOldRecords() {
        // Trims when the table holds maxRecordCount rows or more, deleting the first rows the
        // query returns. With 1000 rows and defaults, trimCount is 500 and 501 rows go, leaving
        // 499 so the following insert makes 500. The min caps the limit at the row count, for
        // example when trimTargetCount is 0.
        long currentCount = database.count(SZTrackingDBModel.class);
        if(currentCount >= maxRecordCount) {
            int trimCount = (int) (currentCount - trimTargetCount);
            int deleteCount = (int) Math.min(trimCount + 1, currentCount);
            QueryBuilder<SZTrackingDBModel> builder = new QueryBuilder<>(SZTrackingDBModel.class)
                    .limit(0, deleteCount);
            List<SZTrackingDBModel> trimModelList = database.query(builder);
            int result = database.delete(trimModelList);
            LogFacade.warn(logTag, "delete: " + trimModelList.size() + ", result = " + result);
        }
    }

    private boolean isDatabaseBusy() {
        return database.isBusy();
    }

    // 在 PostingHandler Thread 中调用
    private void scheduleRetryReport() {
        LogFacade.warn(logTag, "retryReportMsg");
        // 间隔 retryIntervalMs 后重试
        loopManager.sendEmptyMessageDelayed(MSG_REPORT, retryIntervalMs);
    }

    private void requestDeleteDb() {
        loopManager.sendEmptyMessage(MSG_DELETE_DB);
    }

    // 在 PostingHandler Thread 中调用
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch(msg.what) {
            case MSG_INSERT_EVENT:
                // A busy database drops the event outright; it is not queued again.
                if (isDatabaseBusy()) {
                    break;
                }
                if(msg.obj instanceof Event) {
                    SZTrackingDBModel model = converter.toModel((Event) msg.obj);
                    // A null model from the converter skips the trim, the insert and the report
                    // request.
                    if(null != model) {
                        trimOldRecords();
                        database.insert(model);
                        scheduleReport();
                    }
                }
                break;

            case MSG_INSERT_LIST:
                if(isDatabaseBusy()) {
                    break;
                }
                // Each element is treated as an Event, and the list is inserted after a single
                // trim, so the table can pass the limit by the list size: 999 rows plus 100 events
                // gives 1099.
                if(msg.obj instanceof List) {
                    List<Event> eventList = (List<Event>) msg.obj;
                    List<SZTrackingDBModel> modelList = new ArrayList<>();
                    for(Event event : eventList) {
                        modelList.add(converter.toModel(event));
                    }
                    trimOldRecords();
                    database.insertList(modelList);
                    scheduleReport();
                }
                break;



            case MSG_REPORT: {
                //移除消息时要同时修改状态句柄
                if (!isReporting) {
                    isReporting = true;
                } else {
                    break;
                }
                try {
                    // 每次取一批
                    QueryBuilder<SZTrackingDBModel> builder = new QueryBuilder<>(SZTrackingDBModel.class).limit(0, reportBatchSize);
                    // Reads at most reportBatchSize rows, 50 by default, from the start of the
                    // table.
                    pendingModels = database.query(builder);
                    LogFacade.warn(logTag, "prepare to report: models.size-" + (null == pendingModels ? "null" : pendingModels.size()));

                    if (null != pendingModels && pendingModels.size() > 0) {
                        com.squareup.wire.Message message = converter.toWireMessage(pendingModels);
                        uploader.upload(ByteString.of(message.encode()), new TrackingUploader.ReportCallback() {
                            @Override
                            public void onSuccess() {
                                LogFacade.warn(logTag, "onReportSuccess");
                                // 发起删除db操作
                                TrackingReportHandler.onReportSuccess(TrackingReportHandler.this);
                            }

                            @Override
                            public void onFailure() {
                                LogFacade.warn(logTag, "onReportFailure");
                                TrackingReportHandler.onReportFailure(TrackingReportHandler.this);
                            }
                        });

                        // Fallback report after retryIntervalMs; it is ignored while the upload is
                        // still pending, and removed by resetReportState when the callback arrives
                        // first.
                        scheduleRetryReport();
                    } else {
                        // An empty table ends the cycle: both flags clear, and nothing reports
                        // again until the next insert calls scheduleReport.
                        isReporting = false;
                        hasPendingReport = false;
                    }
                } catch (Exception e) {
                    LogFacade.error(e, "sztrakcing post failure");
                    // Any exception while reading, converting or starting the upload is handled
                    // like a failed upload and retried after the interval.
                    resetReportState();
                }
            }
                break;

            case MSG_DELETE_DB: {
                // Deletes the batch just uploaded, then resets state so the next batch follows
                // after the retry interval.
                LogFacade.warn(logTag, "delete db " + pendingModels.size());
                int result = database.delete(pendingModels);
                LogFacade.warn(logTag, "delete db result" + result);
                resetReportState();
            }
        }
        // Returning true tells Handler the message was consumed.
        return true;
    }

    /**
     * Any object can be enqueued, but MSG_INSERT_EVENT stores only instances of Event and ignores
     * others; Message.obtain reuses pooled messages.
     */
    public <T> void enqueueEvent(T object) {
        Message message = Message.obtain();
        message.obj = object;
        message.what = MSG_INSERT_EVENT;
        loopManager.sendMessage(message);
    }

    public <T> void enqueueEventList(List<T> objects) {
        Message message = Message.obtain();
        message.obj = objects;
        message.what = MSG_INSERT_LIST;
        loopManager.sendMessage(message);
    }

    /**
     * Replaces all five limits at once; trimOldRecords and later report messages read the new
     * values.
     */
    public void updateConfig(int dbSize, int trimRecordCount, int reportTimeoutSeconds, int retryInterval, int reportBatch) {
        this.maxRecordCount = dbSize;
        this.trimTargetCount = trimRecordCount;
        this.reportTimeoutSeconds = reportTimeoutSeconds;
        // The interval comes in seconds and is kept in milliseconds: 10 becomes 10000.
        this.retryIntervalMs = retryInterval * 1000;
        this.reportBatchSize = reportBatch;
    }

}
