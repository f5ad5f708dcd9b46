/*
 * Collects how long pages, React Native modules and fragments take to open, and keeps the
 * durations in one table keyed by page name; a single instance is held by SingletonHolder. It also
 * forwards tags, events and transactions to SentryReportManager. Each measurement needs its start
 * call first, matched by name: startActivity before finishShowActivity, rnPush before
 * finishRnModule, and fragmentStart before fragmentEnd. savePageConsumes persists the table
 * through PreferencesUtils, and a later readPageConsumes sends the stored durations to a Firebase
 * Performance trace and overwrites the stored copy. The deprecated batch API keeps events in
 * EventBatch objects by type code, gated by monitorSwitch and sent by reportImmediately.
 */
package com.dalveren.bke.lib.apm.statistics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.data.EventBatch;
import com.dalveren.bke.lib.apm.statistics.data.Event;
import com.dalveren.bke.lib.apm.statistics.data.ReportBody;
import com.dalveren.bke.lib.apm.statistics.net.ReportSender;
import com.dalveren.bke.lib.apm.statistics.strategy.QuotaReportStrategy;
import com.dalveren.bke.lib.apm.statistics.strategy.ReportStrategy;
import com.dalveren.bke.lib.apm.statistics.strategy.ScheduledReportStrategy;
import com.dalveren.bke.lib.apm.statistics.strategy.StrategyParameter;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.OkHttpClient;

public class StatisticsCenter {
    private static final String TAG = "StatisticsManager";
    /**
     * 事件批分类编码
     */
    @Deprecated
    public @interface EventType {
        int TYPE_DEFAULT = 0;
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    @Deprecated
    public @interface EventTypeRange {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    // 输出统计数据的 key
    public static final String STAT_CONSUME_FILE = "stat_consume_file";
    public static final String PAGE_CONSUME = "page_consume";

    private static final String DEFAULT_VALUE = "unknow";

    /**
     * Static and false by default; only applyStrategies changes it, and addEvent drops every event
     * while it is false.
     */
    private static boolean monitorSwitch;

    private ReportStrategy scheduledStrategy;
    private ReportStrategy quotaStrategy;
    private ReportBody.CommonInfo commonInfo;
    private OkHttpClient httpClient;

    /**
     * Maps page name to durations in milliseconds. The activity, RN and fragment paths all share
     * it, so equal names from different paths land in the same list.
     */
    private Hashtable<String, ArrayList<Long>> pageConsumes = new Hashtable<String, ArrayList<Long>>(36);

    /**
     * Only one activity and one RN module are timed at a time: a new start overwrites the name and
     * start time of the previous one.
     */
    private String currentPage = "";
    private long pageStartTime = 0L;
    private String currentRnModule = "";
    private long rnStartTime = 0L;
    /**
     * Unlike activities, fragments are timed per name, so several can be open at once; each entry
     * is removed when its fragment ends.
     */
    public Map<String, Long> fragmentStartTimes = Collections.synchronizedMap(new HashMap<>());

    public EventBatch defaultBatch = new EventBatch();
    public EventBatch batchType1 = new EventBatch();
    public EventBatch batchType2= new EventBatch();
    /**
     * Created lazily by initBatches, with types 0, 1 and 2 bound to the three batch fields above.
     * applyStrategies sets it to null again when monitoring is turned off.
     */
    public Map<Integer, EventBatch> eventBatches = null;

    /**
     * Passed unchanged to every EventBatch.addEvent call; it is 0 until setEventCount changes it.
     */
    private int eventCount = 0;

    private SentryReportManager sentryReportManager = new SentryReportManager();

    private void initBatches() {
        if (eventBatches == null) {
            eventBatches = new HashMap<Integer, EventBatch>();
            eventBatches.put(EventType.TYPE_DEFAULT, defaultBatch);
            eventBatches.put(EventType.TYPE_ONE, batchType1);
            eventBatches.put(EventType.TYPE_TWO, batchType2);
        }
    }

    public static StatisticsCenter getInstance() {
        return StatisticsCenter.SingletonHolder.getInstance();
    }

    // Inner class for initialization on demand holder idiom

    public static class SingletonHolder {
        private static final StatisticsCenter INSTANCE = new StatisticsCenter();

        private SingletonHolder() {

        }

        public static StatisticsCenter getInstance() {
            return INSTANCE;
        }
    }

    private StatisticsCenter() {

    }

    /**
     * Removes one leading rn/, so rn/home becomes home; null, empty and other names are returned
     * as they are.
     */
    private String stripRnPrefix(String originUrl) {
        if (!TextUtils.isEmpty(originUrl) && originUrl.startsWith("rn/")) {
            return originUrl.substring("rn/".length());
        } else {
            return originUrl;
        }
    }

    /**
     * Sends all durations as metrics of one Firebase trace. incrementMetric adds, so durations of
     * the same page are summed: home with [120, 80] gives a home metric of 200.
     */
    private void reportPageConsumeTime(Hashtable<String, ArrayList<Long>> pageConsumes) {
        AdapterCore.getLogHandler().i(TAG, "call reportPageConsumeTime");

        Trace myTrace =  FirebasePerformance.getInstance().newTrace("页面打开耗时");
        myTrace.start();
        myTrace.putAttribute("APM_PAGE_ST", "APM_ST_PAGE__ALL");

        for (Map.Entry<String, ArrayList<Long>> item : pageConsumes.entrySet()) {
            String pageName = item.getKey();
            ArrayList<Long> times = item.getValue();
            for (Long time : times) {
                AdapterCore.getLogHandler().i(TAG, pageName + " consume time is " + time);
                myTrace.incrementMetric(pageName, time);
            }
        }
        myTrace.stop();
    }

    /********** sentry report ************/
    public TransactionSpan startTransaction(String transaction, String operation) {
        // An empty name returns null before reaching Sentry; SentryReportManager also returns null
        // when Sentry is disabled.
        if (TextUtils.isEmpty(transaction)) {
            AdapterCore.getLogHandler().w(TAG, "transactionName is empty");
            return null;
        }
        return sentryReportManager.startTransaction(transaction, operation);
    }

    public TransactionSpan startTransaction(String transaction) {
        // The name doubles as the operation.
        return startTransaction(transaction, transaction);
    }

    public void finishRnModule(@Nullable String result) {
        // Compares against the stripped name saved by rnPush, so after rnPush("rn/home") only
        // finishRnModule("home") records. currentRnModule is not reset, so each repeated call adds
        // another duration measured from the same start.
        if (result != null && TextUtils.equals(currentRnModule, result)) {
            if (pageConsumes.containsKey(result)) {
                ArrayList<Long> times = pageConsumes.get(result);
                long consumeTime = System.currentTimeMillis() - rnStartTime;
                AdapterCore.getLogHandler().i(TAG, "rnFinish: " + result + " consume time is " + consumeTime);
                times.add(consumeTime);
            } else {
                ArrayList<Long> times = new ArrayList<>();
                long consumeTime = System.currentTimeMillis() - rnStartTime;
                AdapterCore.getLogHandler().i(TAG, "rnFinish: " + result + " consume time is " + consumeTime);
                times.add(consumeTime);
                pageConsumes.put(result, times);
            }
        }
    }

    @Deprecated
    public void resetStrategies() {
        // Does nothing unless both strategies exist, which initStrategies ensures.
        if (scheduledStrategy != null && quotaStrategy != null) {
            scheduledStrategy.reset();
            quotaStrategy.reset();
        }
    }

    public void finishShowActivity(@Nullable String result) {
        // A null name never matches. The duration is appended, so each repeated visit to one page
        // adds one more measurement to its list.
        if (result != null && TextUtils.equals(currentPage, result)) {
            if (pageConsumes.containsKey(result)) {
                ArrayList<Long> times = pageConsumes.get(result);
                long consumeTime = System.currentTimeMillis() - pageStartTime;
                AdapterCore.getLogHandler().iFormat(TAG, "finishShowActivity: %s consume time is %d", result, consumeTime);
                times.add(consumeTime);

            } else {
                ArrayList<Long> times = new ArrayList<>();
                long consumeTime = System.currentTimeMillis() - pageStartTime;
                AdapterCore.getLogHandler().iFormat(TAG, "finishShowActivity: %s consume time is %d", result, consumeTime);
                times.add(consumeTime);
                pageConsumes.put(result, times);
            }

        }
    }

    public void finishTransaction(TransactionSpan transactionSpan) {
        sentryReportManager.finishTransaction(transactionSpan);
    }

    @Deprecated
    public ReportBody.CommonInfo getCommonInfo() {
        // Without setCommonInfo this returns a new placeholder instance on every call; the
        // placeholder is not stored.
        return commonInfo == null ? new ReportBody.CommonInfo(DEFAULT_VALUE, DEFAULT_VALUE) : commonInfo;
    }

    @Deprecated
    public void initStrategies() {
        // Both strategies are recreated if either is missing, and each call reapplies the null
        // parameter to them.
        if (scheduledStrategy == null || quotaStrategy == null) {
            scheduledStrategy = new ScheduledReportStrategy();
            quotaStrategy = new QuotaReportStrategy();
        }
        scheduledStrategy.applyParameter(null);
        quotaStrategy.applyParameter(null);
    }

    @Deprecated
    public Map<Integer, EventBatch> getEventBatches() {
        initBatches();
        return eventBatches;
    }

    @Deprecated
    public OkHttpClient getHttpClient() {
        return httpClient != null ? httpClient : null;
    }

    @Deprecated
    public void putEventBatch(@EventTypeRange int type, EventBatch value) {
        // Replacing type 0, 1 or 2 here changes only the map. addEvent keeps writing those types
        // to the batch fields, while reportImmediately and the setters use the map entry.
        initBatches();
        eventBatches.put(type, value);
    }

    @Deprecated
    public void putEventBatches(Map<Integer, EventBatch> batches) {
        initBatches();
        eventBatches.putAll(batches);
    }


    /********** sentry report ************/
    public void setCommonTags(Map<String, String> extra) {
        if (sentryReportManager != null) {
            // Sets tags on the shared scope, so they go with every later Sentry event. A null map
            // does nothing, and entries with a null key or value are skipped.
            sentryReportManager.configureScope(scope -> {
                if (extra != null) {
                    for (Map.Entry<String, String> entry : extra.entrySet()) {
                        if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                            scope.setTag(entry.getKey(), entry.getValue());
                        }
                    }
                }
            });
        }
    }

    /**
     * type - 用户自定义field
     * @param type:事件的类别编码
     * @param event:事件内容
     */
    @Deprecated
    public void addEvent(@EventType int type, Event event) {
        if (!monitorSwitch) {
            return;
        }
        initBatches();
        // Types 0 to 2 go to the fixed batch fields. Any other type gets a map entry, created with
        // a new batch on its first event.
        switch (type) {
            case EventType.TYPE_DEFAULT:
                defaultBatch.addEvent(event, eventCount);
                break;
            case EventType.TYPE_ONE:
                batchType1.addEvent(event, eventCount);
                break;
            case EventType.TYPE_TWO:
                batchType2.addEvent(event, eventCount);
                break;
            default:
                EventBatch eventBatch = eventBatches.get(type);
                if (eventBatch != null) {
                    eventBatch.addEvent(event, eventCount);
                } else {
                    eventBatch = new EventBatch();
                    eventBatch.addEvent(event, eventCount);
                    eventBatches.put(type, eventBatch);
                }
                AdapterCore.getLogHandler().d(TAG, "add new type_event");
                break;
        }
    }

    @Deprecated
    public void addEvent(Event event) {
        addEvent(EventType.TYPE_DEFAULT, event);
    }

    /**
     * 仅fragment 测算用
     */
    public void fragmentEnd(String result) {
        // Unlike finishShowActivity, this replaces the page's list with a new one holding only
        // this duration. It then removes the start time, so a second fragmentEnd does nothing, and
        // a name never started is ignored.
        if (fragmentStartTimes.containsKey(result)) {

            long startTime = fragmentStartTimes.get(result);
            ArrayList<Long> times = new ArrayList<>();
            long consumeTime = System.currentTimeMillis() - startTime;
            AdapterCore.getLogHandler().i(TAG, "fragmentEnd: " + result + " consume time is " + consumeTime);
            times.add(consumeTime);
            pageConsumes.put(result, times);
            fragmentStartTimes.remove(result);
        }
    }

    /**
     * 仅fragment 测算用
     */
    public void fragmentStart(String result) {
        // Calling it again for the same name restarts the timing.
        fragmentStartTimes.put(result, System.currentTimeMillis());
    }

    /**
     * 仅用于RN测算 ~~
     */
    public void rnPush(@Nullable String result) {
        // Stores the stripped name, which finishRnModule must be given; the log keeps the raw one.
        currentRnModule = stripRnPrefix(result);
        rnStartTime = System.currentTimeMillis();
        AdapterCore.getLogHandler().i(TAG, "rnPush: " + result + "     save: " + currentRnModule);
    }

    public void savePageConsumes() {
        // The table is written as a whole and not cleared, so each later save writes earlier
        // durations again along with new ones.
        if (PreferencesUtils.getInstance().putSerializable(STAT_CONSUME_FILE, PAGE_CONSUME, pageConsumes)) {
            AdapterCore.getLogHandler().i(TAG, "save pageConsumes success");

        } else {
            AdapterCore.getLogHandler().i(TAG, "save pageConsumes error");
        }
    }

    public void readPageConsumes() {
        Serializable object = PreferencesUtils.getInstance().getSerializable(STAT_CONSUME_FILE, PAGE_CONSUME);
        if (object != null) {
            AdapterCore.getLogHandler().i(TAG, "read pageConsumes success");

            // Assumes the stored value is the table written by savePageConsumes.
            Hashtable<String, ArrayList<Long>> insPageConsumes = (Hashtable<String, ArrayList<Long>>) object;
            try {
                reportPageConsumeTime(insPageConsumes);
            } catch (Throwable e) {
                AdapterCore.getLogHandler().e(TAG, "reportPageConsumeTime throw an exception：", e);

            }
            // Runs whether or not reporting threw, since the exception is caught above, so a
            // failed report is not kept for a retry.
            PreferencesUtils.getInstance().putSerializable(STAT_CONSUME_FILE, PAGE_CONSUME, null);
        } else {
            AdapterCore.getLogHandler().w(TAG, "call report() — read readSerializable：pageConsumes is null");
        }

    }

    @Deprecated
    public void setCommonInfo(String uid, String base_version) {
        // Only the first call takes effect; later calls are ignored.
        if (commonInfo == null) {
            commonInfo = new ReportBody.CommonInfo(uid, base_version);
        }
    }

    public void reportEvent(String pageName, int status, String message, Map<String, String> data) {
        if (sentryReportManager != null) {
            // Sends a synthetic Exception whose message is pageName. With pageName as the tag, the
            // Sentry type shows the page name, and the value is message, or pageName when message
            // is empty. status goes through toSentryLevel, so 0 is INFO, 1 WARNING, 3 FATAL and
            // others ERROR, and only ERROR and FATAL keep breadcrumbs. The data entries become
            // tags of this event only.
            sentryReportManager.captureException(new Exception(pageName), pageName, message, null, false, status,
                    scope -> {
                        if (data != null) {
                            for (Map.Entry<String, String> entry : data.entrySet()) {
                                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                                    scope.setTag(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                    });
        }
    }

    public void reportEvent(String pageName, int status, Map<String, String> data) {
        // Uses the page name as the message.
        reportEvent(pageName, status, pageName, data);
    }

    @Deprecated
    public void applyStrategies(Map<ReportStrategy, StrategyParameter> strategies, boolean open) {
        // With strategies null the built-in strategies are used. Otherwise only the given ones are
        // configured or reset, and they are not stored in the strategy fields.
        monitorSwitch = open;

        if (open) {
            initBatches();
            if (strategies == null) {
                initStrategies();
            } else {
                for (Map.Entry<ReportStrategy, StrategyParameter> item : strategies.entrySet()) {
                    item.getKey().applyParameter(item.getValue());
                }
            }
        } else {
            if (strategies == null) {
                resetStrategies();
            } else {
                for (Map.Entry<ReportStrategy, StrategyParameter> item : strategies.entrySet()) {
                    item.getKey().reset();
                }
            }
            // Clearing drops only the map entries; the three batch fields still hold their batch
            // objects, which initBatches maps in again later.
            if (eventBatches != null) {
                eventBatches.clear();
                eventBatches = null;
            }
        }
    }

    /**
     * 设置上报使用的 okHttpClient，为 null 时忽略
     *
     * @param client 初始化的 okHttpClient
     */
    @Deprecated
    public void setHttpClient(OkHttpClient client) {
        if (null != client) {
            httpClient = client;
        }
    }


    /**
     * 设置添加事件时传给事件批的条目数
     */
    @Deprecated
    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    /**
     * @param type         : 上报事件分类
     * @param strategyType : 上报策略类型
     */
    @Deprecated
    public void setStrategyType(@EventType int type, int strategyType) {
        // getEventBatches creates the map on demand, so types 0 to 2 always match; other types
        // match only after addEvent or putEventBatch has created them.
        if (getEventBatches().containsKey(type)) {
            getEventBatches().get(type).setStrategyType(strategyType);
        }
    }

    /**
     * @param type         : 上报事件分类
     * @param urlPath      : 上报事件目标地址
     * @param strategyType : 上报策略类型
     */
    @Deprecated
    public void configureBatch(@EventType int type, int strategyType, String urlPath) {
        if (getEventBatches().containsKey(type)) {
            getEventBatches().get(type).setHost(urlPath);
            getEventBatches().get(type).setStrategyType(strategyType);
        }
    }

    /**
     * 上报所有事件
     */
    @Deprecated
    public void reportImmediately() {
        for (int type : StatisticsCenter.getInstance().getEventBatches().keySet()) {
            EventBatch domainEvent = StatisticsCenter.getInstance().getEventBatches().get(type);

            if (domainEvent != null){
                // A batch is sent only when it has a host and moveToBatch left something to send.
                // Success clears the batch; the failure path only logs and does not clear it.
                domainEvent.moveToBatch();
                if (!TextUtils.isEmpty(domainEvent.getHost()) && domainEvent.getReportBatch().size() > 0){
                    ReportSender.report(domainEvent.getHost(), domainEvent.getReportBatch(), new ReportSender.ReportCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            if (e != null){
                                AdapterCore.getLogHandler().w(TAG, "report Immediately failed:" + e.toString());
                            }else {
                                AdapterCore.getLogHandler().w(TAG, "report Immediately failed");
                            }
                        }

                        @Override
                        public void onSuccess() {
                            AdapterCore.getLogHandler().i(TAG, "report Immediately success");
                            domainEvent.clearBatch();
                        }
                    },getCommonInfo(),getHttpClient());
                }
            } else {
                AdapterCore.getLogHandler().d(TAG, "domainEvent is null");
            }
        }
    }

    /**
     * @param type    : 上报事件分类
     * @param urlPath : 上报事件目标地址
     */
    @Deprecated
    public void setBatchHost(@EventType int type, String urlPath) {
        if (getEventBatches().containsKey(type)) {
            getEventBatches().get(type).setHost(urlPath);
        }
    }

    public void startActivity(@Nullable String result) {
        // Replaces any page still being timed, so that earlier page's finish call no longer
        // matches.
        currentPage = result;
        pageStartTime = System.currentTimeMillis();
        AdapterCore.getLogHandler().i(TAG, "startActivity: " + result);
    }

}
