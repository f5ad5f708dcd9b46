/*
 * Quota parameter for QuotaReportStrategy, which is 10 unless set.
 */
package com.dalveren.bke.lib.apm.statistics.strategy;

public class QuotaStrategyConfig extends StrategyParameter {
    private int quota = 10;

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }
}
