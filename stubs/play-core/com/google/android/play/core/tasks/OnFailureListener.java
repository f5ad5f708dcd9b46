// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.tasks;

/** Listener of a failed Play Core task. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
