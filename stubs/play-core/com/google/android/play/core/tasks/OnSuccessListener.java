// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.tasks;

/** Listener of a Play Core task. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
