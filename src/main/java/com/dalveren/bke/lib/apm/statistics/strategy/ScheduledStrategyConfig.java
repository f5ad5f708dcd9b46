/*
 * Interval parameter for ScheduledReportStrategy in milliseconds; the default of 10000 is ten
 * seconds.
 */
package com.dalveren.bke.lib.apm.statistics.strategy;

public class ScheduledStrategyConfig extends StrategyParameter
{
    private long intervalMillis = 10000;

    public long getIntervalMillis()
    {
        return intervalMillis;
    }

    public void setIntervalMillis(long intervalMillis)
    {
        this.intervalMillis = intervalMillis;
    }
}
