package com.dalveren.bke.lib.apm.statistics.strategy;

/**
 *
 *  @description 上报策略接口
 *  用于定义策略处理器的功能
 *
 */
public interface ReportStrategy {

    /**
     * 根据parameter参数开启上报
     *
     * @param parameter 上报策略参数
     */
    void applyParameter(StrategyParameter parameter);

    /**
     * 关闭上报
     */
    void reset();
}
