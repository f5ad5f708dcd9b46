/*
 * Shows caught exceptions to the user on the main thread. report turns the throwable into
 * stack-trace text, then posts a task that first tries an ErrorNotifyPopup over the resumed
 * activity. If that fails, the task falls back to an ErrorToast built on the application context.
 * Both helpers are created lazily inside that task and are then reused for later reports.
 */
package com.dalveren.sz.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class ErrorReporter {
    private final Context appContext;
    private ErrorNotifyPopup errorPopup;
    private ErrorToast errorToast;
    /**
     * Bound to the main looper so the posted task runs on the UI thread whichever thread calls
     * report; the popup and toast fields are touched only inside that task.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ErrorReporter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns an empty string for a null throwable or when any throwable in the cause chain is an
     * UnknownHostException. For example, an IOException caused by one yields "", and the display
     * then shows no trace.
     */
    private String stackTraceOf(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter buffer = new StringWriter();
        PrintWriter pw = new PrintWriter(buffer);
        throwable.printStackTrace(pw);
        pw.flush();
        return buffer.toString();
    }

    /**
     * Returns without showing anything when either argument is null. The trace text is built on
     * the caller's thread before the task is posted.
     */
    public void report(final Throwable throwable, final String msg) {
        if (throwable == null || msg == null) {
            return;
        }
        final String stackTrace = stackTraceOf(throwable);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean needToast = true;
                try {
                    // Any Exception from building or showing the popup, such as when no resumed
                    // activity is found, skips needToast = false and so triggers the toast
                    // fallback.
                    if (errorPopup == null) {
                        errorPopup = new ErrorNotifyPopup();
                    }
                    errorPopup.showError(stackTrace, msg);
                    needToast = false;
                } catch (Exception t1) {

                }
                // Toast failures are swallowed, so a report that fails both ways shows nothing.
                if (needToast) {
                    try {
                        if (errorToast == null) {
                            errorToast = new ErrorToast(appContext);
                        }
                        errorToast.showError(stackTrace, msg);
                    } catch (Throwable t2) {
                    }
                }
            }
        });
    }
}
