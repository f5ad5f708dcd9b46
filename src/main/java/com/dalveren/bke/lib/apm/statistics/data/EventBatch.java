/*
 * Holds events for one report target in two lists: pendingEvents gathers new events, and
 * reportBatch holds the events being sent. Under strategy type 2, addEvent sends as soon as enough
 * events wait. Under type 1, ScheduledReportStrategy calls moveToBatch and sends on a timer. The
 * list changes in addEvent, moveToBatch and clearBatch lock EventBatch.class, which every instance
 * shares.
 */
package com.dalveren.bke.lib.apm.statistics.data;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.net.ReportSender;

import java.util.ArrayList;
import java.util.List;

public class EventBatch
{
    private static final String TAG = "DomainEvent";
    private List<Event> pendingEvents;
    private List<Event> reportBatch;
    private int strategyType;
    private String host;
    /**
     * Set true by a failed type-2 send; while it is true, the next addEvent resends reportBatch
     * without moving new events into it.
     */
    private Boolean retryPending = false;

    public EventBatch()
    {
        // Defaults to an empty host, a new pending list and strategy type 1.
        this(null, null, 1);
    }

    public EventBatch(String host, List<Event> events, int stType)
    {
        this.host = host == null ? "" : host;
        // The given list is kept, not copied, so the caller and this batch share it.
        this.pendingEvents = events == null ? new ArrayList<>() : events;
        this.strategyType = stType;
        this.reportBatch = new ArrayList<>();
    }

    public List<Event> getPendingEvents()
    {
        return pendingEvents;
    }

    public List<Event> getReportBatch()
    {
        return reportBatch;
    }

    public int getStrategyType()
    {
        return strategyType;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        if (host != null)
        {
            this.host = host;
        }
    }

    public void addEvent(Event event, int reportThreshold)
    {

        if (null == reportBatch)
        {
            reportBatch = new ArrayList<>();
        }

        synchronized (EventBatch.class)
        {
            pendingEvents.add(event);

            // 根据事件数量，快速提交
            if (strategyType == 2)
            {
                // 达到一定数量直接上报，将待处理列表移到上报列表
                if ((reportBatch.size()==0 && pendingEvents.size() >= reportThreshold) || retryPending)
                {
                    // A send happens when nothing is in flight and at least reportThreshold events
                    // wait, or after a failed send. Example: threshold 10, 12 pending and an empty
                    // reportBatch moves events 0 to 9 across and leaves 2 pending. On a retry,
                    // reportBatch still holds the failed events, so nothing is moved.
                    if(!retryPending)
                    {
                        for (int i = 0; i < reportThreshold; i++)
                        {
                            reportBatch.add(pendingEvents.get(i));
                        }
                        // Clearing the sublist removes the moved events from pendingEvents in
                        // place, so they are not moved a second time.
                        pendingEvents.subList(0, reportThreshold).clear();
                    }

                    if (!TextUtils.isEmpty(host))
                    {
                        // Cleared before the send; onFailure sets it again.
                        retryPending = false;
                        AdapterCore.getLogHandler().debug(TAG,"addEvent");
                        ReportSender.report(host, reportBatch, new ReportSender.ReportCallback() {
                            @Override
                            public void onSuccess() {
                                setRetryPending(false);
                                // Emptying reportBatch on success lets the size-zero check pass
                                // for the next batch.
                                clearBatch();
                                AdapterCore.getLogHandler().info(TAG, "report Quota success");

                            }

                            @Override
                            public void onFailure(Throwable t) {
                                setRetryPending(true);
                                if (t != null) {
                                    AdapterCore.getLogHandler().error("QuotaReportStrategy", "report Quota failed" + t.toString());
                                }else {
                                    AdapterCore.getLogHandler().error("QuotaReportStrategy", "report Quota failed");
                                }
                            }
                        }, StatisticsCenter.getInstance().getCommonInfo(), StatisticsCenter.getInstance().getHttpClient());
                    } else
                    {
                        AdapterCore.getLogHandler().debug(TAG,"url is empty");
                    }
                }
            }
        }
    }

    public void addEvents(List<Event> events)
    {
        if (null != events)
            pendingEvents.addAll(events);
    }

    public void moveToBatch()
    {
        synchronized (EventBatch.class)
        {
            // count is read once, so the copy and the removal cover the same leading events.
            int count = getPendingEvents().size();
            for (int i = 0; i < count; i++)
            {
                getReportBatch().add(getPendingEvents().get(i));
            }
            //删除pendingEvents
            getPendingEvents().subList(0, count).clear();
        }
    }

    public void clearBatch()
    {
        //删除reportBatch
        synchronized (EventBatch.class)
        {
            reportBatch.clear();
        }
    }

    public void setRetryPending(Boolean retryPending) {
        this.retryPending = retryPending;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }
}
