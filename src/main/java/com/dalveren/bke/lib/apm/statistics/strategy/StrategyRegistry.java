/*
 * QuotaReportStrategy.reset calls registerStrategy, whose body is empty, so registering changes
 * nothing.
 */
package com.dalveren.bke.lib.apm.statistics.strategy;

/**
 *
 *  @description 策略注册入口，目前不做任何处理
 *
 */
public final class StrategyRegistry {

    public static void registerStrategy(ReportStrategy strategy) {
    }
}
