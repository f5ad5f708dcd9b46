/*
 * Turns caller-supplied throwables, levels and messages into Sentry events and captures them, and
 * wraps Sentry transactions in TransactionSpan objects. captureException builds the event through
 * buildException, toSentryLevel and applyMessage in turn, then hands it to captureWithScope.
 * captureWithScope sends the event from a temporary scope, so tags set by the caller's callback
 * apply to that one event only. configureScope instead changes the shared scope used by later
 * events.
 */
package com.dalveren.bke.lib.apm.statistics;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.exception.ExceptionMechanismException;
import io.sentry.protocol.Mechanism;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SentryReportManager {

    private static final String TAG = "SentryReportManager";

    /**
     * Leaves the event without a message when the event is null or the message is null or empty.
     * isFormat false stores the text as the raw message; true stores it as the already formatted
     * form.
     */
    private void applyMessage(SentryEvent sentryEvent, String message, boolean isFormat) {
        if (sentryEvent == null || TextUtils.isEmpty(message)) {
            AdapterCore.getLogHandler().i(TAG, "handleMessage failed");
            return;
        }

        if (message != null) {
            Message sentryMsg = new Message();
            if (!isFormat) {
                sentryMsg.setMessage(message);
            } else {
                sentryMsg.setFormatted(message);
            }
            sentryEvent.setMessage(sentryMsg);
        }
    }

    /**
     * Captures inside Sentry.withScope, so breadcrumb clearing and the callback's changes affect
     * only this capture. With enableScopeSync false the breadcrumbs are cleared before the
     * callback runs, so breadcrumbs the callback itself adds are still sent. A null event captures
     * nothing.
     */
    private void captureWithScope(SentryEvent sentryEvent, boolean enableScopeSync, ScopeCallback callback) {
        if (sentryEvent != null) {
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(@NotNull Scope scope) {
                    if (!enableScopeSync) {
                        scope.clearBreadcrumbs();
                    }
                    if (callback != null) {
                        callback.run(scope);
                    }
                    Sentry.captureEvent(sentryEvent);
                }
            });
        }
    }

    /**
     * An ExceptionMechanismException is unwrapped first, taking its mechanism, inner throwable and
     * thread from it. Any other throwable uses the calling thread and no mechanism.
     */
    private SentryException buildException(@Nullable Throwable throwable, String exceptionTag, String exceptionMessage) {
        Mechanism mechanism = null;
        Thread thread;
        if (throwable != null && throwable instanceof ExceptionMechanismException) {
            ExceptionMechanismException sentryCaughtException = (ExceptionMechanismException) throwable;
            mechanism = sentryCaughtException.getExceptionMechanism();
            throwable = sentryCaughtException.getThrowable();
            thread = sentryCaughtException.getThread();
        } else {
            thread = Thread.currentThread();
        }
        String message = null;
        String exceptionType = null;
        String module = null;
        SentryException exception = new SentryException();
        if (throwable != null) {
            String fullPackage = null;
            Package pckg = throwable.getClass().getPackage();
            String fullClassName = throwable.getClass().getName();
            message = throwable.getMessage();
            if (pckg != null) {
                fullPackage = pckg.getName();
                // Type is the class name without its package: java.lang.IllegalStateException
                // gives type IllegalStateException and module java.lang.
                exceptionType = fullClassName.replace(fullPackage + ".", "");
                module = pckg.getName();
            } else {
                exceptionType = fullClassName;
            }
            // A non-empty tag or message from the caller overrides the throwable's class name or
            // message. With a null throwable neither is set, only the thread id and mechanism.
            exception.setType(TextUtils.isEmpty(exceptionTag) ? exceptionType : exceptionTag);
            exception.setModule(module);
            exception.setValue(TextUtils.isEmpty(exceptionMessage) ? message : exceptionMessage);
        }
        if (thread != null) {
            exception.setThreadId(thread.getId());
        }

        exception.setMechanism(mechanism);
        return exception;
    }

    /**
     * Maps 0 to INFO, 1 to WARNING and 3 to FATAL; 2 and every other value, negatives included,
     * fall back to ERROR.
     */
    private SentryLevel toSentryLevel(int level) {
        SentryLevel sentryLevel = SentryLevel.ERROR;
        switch (level) {
            case 0:
                sentryLevel = SentryLevel.INFO;
                break;
            case 1:
                sentryLevel = SentryLevel.WARNING;
                break;
            case 3:
                sentryLevel = SentryLevel.FATAL;
                break;
            default:
                break;
        }

        return sentryLevel;
    }

    /**
     * Changes the shared Sentry scope, so the callback's tags apply to every later event. The
     * callback must be non-null, since it is run without a check.
     */
    public void configureScope(ScopeCallback callback) {
        Sentry.configureScope(new ScopeCallback() {
            @Override
            public void run(@NotNull Scope scope) {
                callback.run(scope);
            }
        });
    }

    /**
     * Returns null when Sentry is not enabled, so callers must check the result before using it.
     * The true argument binds the new transaction to the current scope.
     */
    public TransactionSpan startTransaction(String transactionName, String transactionOperator) {
        if (!Sentry.isEnabled()) {
            return null;
        }
        ITransaction transaction = Sentry.startTransaction(transactionName, transactionOperator, true);
        TransactionSpan transactionSpan = new TransactionSpan();
        transactionSpan.setSpan(transaction);
        return transactionSpan;
    }

    public void captureException(@Nullable Throwable throwable, String exceptionTag, String exceptionMessage,
                                 String eventMessage, boolean isFormat, int eventLevel,
                                 ScopeCallback callback) {
        SentryEvent sentryEvent = new SentryEvent();
        sentryEvent.setExceptions(Collections.singletonList(buildException(throwable, exceptionTag, exceptionMessage)));
        SentryLevel sentryLevel = toSentryLevel(eventLevel);
        sentryEvent.setLevel(sentryLevel);
        applyMessage(sentryEvent, eventMessage, isFormat);
        // Only ERROR and FATAL events keep breadcrumbs; INFO and WARNING have them cleared. For
        // example, eventLevel 2 maps to ERROR and keeps them, while 0 maps to INFO and drops them.
        if (SentryLevel.ERROR == sentryLevel || SentryLevel.FATAL == sentryLevel) {
            captureWithScope(sentryEvent, true, callback);
        } else {
            captureWithScope(sentryEvent, false, callback);
        }
    }

    public void finishTransaction(TransactionSpan transactionSpan) {
        if (transactionSpan != null) {
            transactionSpan.finish();
        }
    }

}
