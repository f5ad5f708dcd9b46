// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.tasks;

/** Listener of a Play Core task. */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
