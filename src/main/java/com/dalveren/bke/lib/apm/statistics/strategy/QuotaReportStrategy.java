/*
 * Applies a quota config by handing its quota to StatisticsCenter as the event count. A null
 * parameter falls back to a new config with quota 10.
 */
package com.dalveren.bke.lib.apm.statistics.strategy;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;

public class QuotaReportStrategy implements ReportStrategy
{
    public static final String TAG = "QuotaReportStrategy";
    public QuotaStrategyConfig quotaConfig;

    @Override
    public void applyParameter(StrategyParameter param)
    {
        // A non-null parameter must be a QuotaStrategyConfig, or the cast throws
        // ClassCastException.
        if (param == null) { AdapterCore.getLogHandler().info(TAG, "parameter is null"); quotaConfig = new QuotaStrategyConfig(); } else { quotaConfig = ((QuotaStrategyConfig) param); }
        int quota = quotaConfig.getQuota();
        StatisticsCenter.getInstance().setEventCount(quota);

    }

    @Override
    public void reset()
    {
        // reset only registers this strategy again and stops nothing.
        StrategyRegistry.registerStrategy(this);
    }
}
