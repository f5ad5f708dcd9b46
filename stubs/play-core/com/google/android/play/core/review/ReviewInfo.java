// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.review;

/** Token for one review flow. */
public class ReviewInfo {
    ReviewInfo() {
    }
}
