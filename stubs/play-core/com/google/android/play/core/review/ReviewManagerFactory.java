// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.review;

import android.content.Context;

/** Creates the review manager. */
public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
