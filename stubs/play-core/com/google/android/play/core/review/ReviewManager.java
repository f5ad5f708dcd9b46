// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/**
 * Review flow without a store: the request succeeds and the flow completes without showing UI,
 * as the store does when it decides not to ask.
 */
public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (activity == null || reviewInfo == null) {
            return Task.forException(new IllegalArgumentException("activity and reviewInfo are required"));
        }
        return Task.forResult(null);
    }
}
