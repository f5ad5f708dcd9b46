/*
 * Wraps an exception so that running it rethrows that exception inside an unchecked
 * RuntimeException.
 */
package com.dalveren.bke.lib.react;

public final class ExceptionRunnable implements Runnable {
    public final Exception exception;

    public ExceptionRunnable(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        throw new RuntimeException(exception);
    }
}
