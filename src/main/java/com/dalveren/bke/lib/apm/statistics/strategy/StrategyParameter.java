/*
 * Empty base type through which each strategy receives its own config subclass.
 */
package com.dalveren.bke.lib.apm.statistics.strategy;

/**
 *
 *  @description 策略参数基类，根据实际情况，继承该类，编写特定业务策略参数
 *  如果策略不需要参数，则赋null
 *
 */
public class StrategyParameter {
    public StrategyParameter() {
    }
}
