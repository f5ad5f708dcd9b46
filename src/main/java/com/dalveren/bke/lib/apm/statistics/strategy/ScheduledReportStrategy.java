/*
 * Runs a repeating task on a Handler bound to the AppThreads worker looper. On each tick, for
 * every type-1 EventBatch, the task moves pending events into reportBatch and sends them.
 * applyParameter starts or restarts the chain with the configured interval. reset stops it by
 * clearing enabled, removing the posted task and dropping the handler. A failed send leaves its
 * events in reportBatch, so the next tick appends new ones and sends the whole set again.
 */
package com.dalveren.bke.lib.apm.statistics.strategy;

import android.os.Handler;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.data.EventBatch;
import com.dalveren.bke.lib.apm.statistics.net.ReportSender;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

/**
 * Periodically drains every batch of strategy type 1 on the AppThreads looper.
 */
public class ScheduledReportStrategy implements ReportStrategy
{
    private static final String TAG = "ScheduledReportStrategy";

    private Handler handler;

    /**
     * Checked at the start of each run, so a run that starts after reset returns without
     * reposting.
     */
    private boolean enabled = true;
    private Runnable reportTask;
    /**
     * The task reads this on each repost, so a later applyParameter changes the period of a chain
     * that is already running.
     */
    private long intervalMillis;

    @Override
    public void applyParameter(StrategyParameter param)
    {
        enabled = true;
        ScheduledStrategyConfig scConfig;
        // A non-null parameter must be a ScheduledStrategyConfig, or the cast throws
        // ClassCastException.
        if (param == null) { scConfig = new ScheduledStrategyConfig(); AdapterCore.getLogHandler().info(TAG, "parameter is null"); } else { scConfig = ((ScheduledStrategyConfig) param); }
        long time = scConfig.getIntervalMillis();
        // A negative interval returns before anything is scheduled; zero is accepted and makes
        // each run repost at once.
        if (time < 0) { AdapterCore.getLogHandler().debug(TAG,"time < 0"); return; }

        // The handler lasts across applyParameter calls, but reset drops it, so the next call
        // makes a new one.
        if (handler == null) { handler = new Handler(AppThreads.getWorkerLooper()); }
        intervalMillis = time;

        // The task is built once and reposts at the latest interval. Each call removes any
        // pending post before posting it again, so only one chain runs.
        if (reportTask == null) {
            reportTask = new Runnable() {
                @Override
                public void run() {
                    if (!enabled) return;

                    for(int type : StatisticsCenter.getInstance().getEventBatches().keySet()){
                        // The map is read again for each key, and a batch that comes back null is
                        // skipped.
                        EventBatch eventBatch = StatisticsCenter.getInstance().getEventBatches().get(type);
                        if (null != eventBatch && eventBatch.getStrategyType() == 1)
                        {
                            //遍历eventsMap，发送pending的数据
                            eventBatch.moveToBatch();
                            if (!TextUtils.isEmpty(eventBatch.getHost())) {
                                if (eventBatch.getReportBatch().size() > 0) {
                                    ReportSender.report(eventBatch.getHost(), eventBatch.getReportBatch(), new ReportSender.ReportCallback() {
                                        @Override
                                        public void onSuccess() {
                                            AdapterCore.getLogHandler().info(TAG, "report schedule success");
                                            // Only a successful send empties reportBatch.
                                            eventBatch.clearBatch();
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            if (t != null) {
                                                AdapterCore.getLogHandler().error(TAG, "report schedule failed:" + t.toString());
                                            }else {
                                                AdapterCore.getLogHandler().error(TAG, "report schedule failed");
                                            }
                                        }
                                    }, StatisticsCenter.getInstance().getCommonInfo(), StatisticsCenter.getInstance().getHttpClient());
                                }
                            } else
                            {
                                AdapterCore.getLogHandler().debug(TAG,"url is empty");
                            }

                        }

                    }

                    handler.postDelayed(this, intervalMillis);
                }
            };
        }

        handler.removeCallbacks(reportTask);
        // The first run comes one full interval after applyParameter, not at once.
        handler.postDelayed(reportTask, time);
    }

    @Override
    public void reset()
    {
        enabled = false;
        if (handler != null) {
            AdapterCore.getLogHandler().info(TAG, "close report switch");
            handler.removeCallbacks(reportTask);
            this.handler = null;
        }
    }
}
