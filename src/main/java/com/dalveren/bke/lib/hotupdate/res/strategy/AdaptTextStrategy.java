/*
 * Single boolean hook that answers whether text should be adapted.
 */
package com.dalveren.bke.lib.hotupdate.res.strategy;

/**
 * 描述：资源更新文本适配策略回调
 */
public interface AdaptTextStrategy {

    boolean adaptText();
}
