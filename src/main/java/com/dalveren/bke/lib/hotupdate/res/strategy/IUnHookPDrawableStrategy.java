/*
 * Single boolean hook that answers whether this strategy should apply.
 */
package com.dalveren.bke.lib.hotupdate.res.strategy;

/**
 * 描述：资源更新策略回调
 */
public interface IUnHookPDrawableStrategy {

    boolean shouldApply();
}
