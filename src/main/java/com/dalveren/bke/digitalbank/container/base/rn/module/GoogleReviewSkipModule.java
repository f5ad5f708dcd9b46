/*
 * Answers both review questions with true, so every caller is told to skip the review prompt and
 * the thanks dialog.
 */
package com.dalveren.bke.digitalbank.container.base.rn.module;

import com.dalveren.bke.biz.base.rn.module.IGoogleReviewModule;

public class GoogleReviewSkipModule implements IGoogleReviewModule {

    @Override
    public boolean skipReviewPrompt() {
        return true;
    }

    @Override
    public boolean skipThanksDialog() {
        return true;
    }
}
