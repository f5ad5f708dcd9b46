/*
 * Both rules ignore their argument and return false, so no review dialog is skipped.
 */
package com.dalveren.bke.biz.base.rn.module;

/**
 * 默认不跳过任何评价弹窗
 */
public final class ReviewSkipRules {
    public static boolean shouldSkipReviewPrompt(IGoogleReviewModule iGoogleReview) {
        return false;
    }

    public static boolean shouldSkipThanksDialog(IGoogleReviewModule iGoogleReviewModule) {
        return false;
    }
}
