// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.tasks;

/** Thrown by Task.getResult when the task failed. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
