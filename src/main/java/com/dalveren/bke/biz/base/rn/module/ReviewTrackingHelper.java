/*
 * Reports review-dialog events to the tracking SDK. Callers pass page, section and target
 * constants plus an operation string, and each event carries the current user parameters.
 */
package com.dalveren.bke.biz.base.rn.module;

import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.util.Map;

public class ReviewTrackingHelper {
    private static final String TRACKING_DATA_KEY_UID = "uid";

    public interface PageType {
        String HOMEPAGE = "homepage";
    }

    public interface Section {
        String REVIEW = "app_store_review_prompt_modal";
        String FEEDBACK = "share_feedback_modal";
        String THANKS = "thank_you_feedback_modal";
    }

    public interface TargetType {
        String YES_BTN = "yes_btn";
        String NO_BTN = "no_btn";
        String MAYBE_LATER_BTN = "maybe_later_btn";
        String FEEDBACK_BTN = "share_feedback_btn";
    }

    private Map generateReviewData() {
        return UserInfoUtil.userParams();
    }

    /**
     * The user parameter map is fetched again on each call, so every event reflects the user state
     * at the moment of the impression or click.
     */
    public void track(String page, String section, String target, String operation) {
        ShopeeTrackingSDK.postCustom(page, section, target, operation, generateReviewData());
    }
}
