/*
 * Hooks that GoogleReviewModule consults to skip its rating prompt or thanks dialog.
 */
package com.dalveren.bke.biz.base.rn.module;

public interface IGoogleReviewModule {
    // 是否跳过第一个弹窗，是否让用户评分
    boolean skipReviewPrompt();
    // 是否跳过最终的感谢弹窗
    boolean skipThanksDialog();
}
