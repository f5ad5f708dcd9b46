/*
 * Builds Sentry events for business info, business errors and runtime errors and sends them
 * through the static Sentry API, optionally with a per-event scope callback. The category wrappers
 * prefix their title or message with a category constant and a dash, then fall into captureMessage
 * or the seven-argument captureException. Both create a SentryEvent, set its level, set its
 * message through handleMessage and pass it to captureEvent. Exceptions become a single
 * SentryException built by extractException, so a caller-supplied title and cause can replace the
 * reported type and value.
 */
package com.dalveren.bke.lib.react.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.exception.ExceptionMechanismException;
import io.sentry.protocol.Mechanism;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SentryReportManager {

    public static final String BIZ_INFO = "BizInfo-Android";
    public static final String BIZ_ERROR = "BizError-Android";
    public static final String RUNTIME_ERROR = "RuntimeError-Android";
    private static final String TAG = "SentryReportManager";

    private static SentryReportManager sentryReportManager;

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its scope
     * setup are created lazily and once, under the JVM's class-initialization locking.
     */
    public static class SingletonHolder {
        private static final SentryReportManager instance = new SentryReportManager();

        private SingletonHolder() {
        }
    }

    public static SentryReportManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Tags the global scope with the app's version name, so every later event carries
     * native_version.
     */
    private SentryReportManager() {
        Sentry.configureScope(new ScopeCallback() {
            @Override
            public void run(@NotNull Scope scope) {
                scope.setTag("native_version", AppProxy.getInstance().getVersionName());
            }
        });
    }

    public void captureBizInfoEvent(String message, ScopeCallback scopeCallback) {
        // A message of "login" becomes the event message "BizInfo-Android-login" at INFO level.
        captureMessage(BIZ_INFO + "-" + message, false, SentryLevel.INFO, scopeCallback);
    }

    /**
     * This overload adds no category prefix and sets the message directly, bypassing
     * handleMessage, so even an empty message is sent.
     */
    public void captureBizErrorEvent(String message, ScopeCallback scopeCallback) {
        SentryEvent event = new SentryEvent();
        Message sentryMessage = new Message();
        sentryMessage.setMessage(message);
        event.setMessage(sentryMessage);
        event.setLevel(SentryLevel.ERROR);
        captureEvent(event, scopeCallback);
    }

    public void captureBizErrorEvent(Throwable throwable, String title, String message, ScopeCallback scopeCallback) {
        // The title becomes the exception type, "pay" giving "BizError-Android-pay", and message
        // becomes the exception value rather than the event message. The event therefore has no
        // message, and handleMessage logs a failure.
        captureException(throwable, BIZ_ERROR + "-" + title, message, scopeCallback);
    }

    public void captureRuntimeErrorEvent(Throwable throwable, String title, String message, ScopeCallback scopeCallback) {
        captureException(throwable, RUNTIME_ERROR + "-" + title, message, scopeCallback);
    }

    public void captureException(final @Nullable Throwable throwable, ScopeCallback scopeCallback) {
        // With no title or cause, the exception's type and value come from the throwable's class
        // and its message.
        captureException(throwable, null, null, scopeCallback);
    }

    public void captureException(final @Nullable Throwable throwable, String sentryTitle, String sentryCause, ScopeCallback scopeCallback) {
        captureException(throwable, sentryTitle, sentryCause, null, false, null, scopeCallback);
    }

    public void captureMessage(String message, boolean isFormatted, SentryLevel level, ScopeCallback scopeCallback) {
        SentryEvent event = new SentryEvent();
        // The level defaults to INFO here, whereas captureException defaults to ERROR.
        event.setLevel(level == null ? SentryLevel.INFO : level);
        handleMessage(event, message, isFormatted);
        captureEvent(event, scopeCallback);
    }

    public void captureException(final @Nullable Throwable throwable, String sentryTitle, String sentryCause, String message,
                                 boolean isFormatted, SentryLevel level, ScopeCallback scopeCallback) {
        SentryEvent event = new SentryEvent();
        // Only this one exception is attached; the throwable's causes are not followed.
        SentryException sentryException = extractException(throwable, sentryTitle, sentryCause);
        event.setExceptions(Collections.singletonList(sentryException));
        event.setLevel(level == null ? SentryLevel.ERROR : level);
        handleMessage(event, message, isFormatted);
        captureEvent(event, scopeCallback);
    }

    public void captureEvent(SentryEvent event, ScopeCallback scopeCallback) {
        // A null event is dropped silently; with no callback, the event goes straight to the
        // current scope.
        if (scopeCallback == null || event == null) {
            if (event != null) {
                Sentry.captureEvent(event);
            }
        } else {
            // withScope gives the callback a scope that lasts only for this capture. The callback
            // must run before captureEvent for its tags and extras to reach the event.
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(@NotNull Scope scope) {
                    scopeCallback.run(scope);
                    Sentry.captureEvent(event);
                }
            });
        }
    }

    public void handleMessage(SentryEvent event, final String message,
                              boolean isFormatted) {
        // A null event or an empty message only logs a failure; the caller still sends the event,
        // just without a message.
        if (event == null || TextUtils.isEmpty(message)) {
            AdapterCore.getLogHandler().logFailure(TAG, "handleMessage failed");
            return;
        }
        if (message != null) {
            Message sentryMessage = new Message();
            // isFormatted chooses which Message field holds the text: the raw message or the
            // formatted one.
            if (!isFormatted) {
                sentryMessage.setMessage(message);
            } else {
                sentryMessage.setFormatted(message);
            }
            event.setMessage(sentryMessage);
        }
    }

    private SentryStackFrame toSentryStackFrame(@Nullable StackTraceElement stackTraceElement) {
        if (stackTraceElement != null) {
            String className = stackTraceElement.getClassName();
            if (className.startsWith("io.sentry.")
                    && !className.startsWith("io.sentry.samples.")
                    && !className.startsWith("io.sentry.mobile.")) {
                return null;
            }
            final SentryStackFrame frame = new SentryStackFrame();
            frame.setInApp(className.isEmpty());
            frame.setModule(className);
            frame.setFunction(stackTraceElement.getMethodName());
            frame.setFilename(stackTraceElement.getFileName());
            if (stackTraceElement.getLineNumber() >= 0) {
                frame.setLineno(stackTraceElement.getLineNumber());
            }
            frame.setNative(stackTraceElement.isNativeMethod());
            return frame;
        }
        return null;
    }

    private List<SentryStackFrame> getStackFrames(@Nullable StackTraceElement[] elements) {
        List<SentryStackFrame> sentryFrames = null;
        if ((elements != null) && elements.length > 0) {
            sentryFrames = new ArrayList<>();
            for (StackTraceElement frames : elements) {
                SentryStackFrame frame = toSentryStackFrame(frames);
                if (frame != null) {
                    sentryFrames.add(frame);
                }
            }
            Collections.reverse(sentryFrames);
        }
        return sentryFrames;
    }

    private SentryException extractException(@Nullable Throwable throwable, String sentryTitle, String sentryCause) {
        Mechanism mechanism = null;
        Thread thread = null;
        // An ExceptionMechanismException is unwrapped to report the wrapped throwable, its
        // mechanism and the thread it names; anything else is attributed to the calling thread.
        if ((throwable != null) && (throwable instanceof ExceptionMechanismException)) {
            ExceptionMechanismException emEx = (ExceptionMechanismException) throwable;
            mechanism = emEx.getExceptionMechanism();
            throwable = emEx.getThrowable();
            thread = emEx.getThread();
        } else {
            thread = Thread.currentThread();
        }

        SentryException sentryException = new SentryException();
        // With a null throwable, only the thread id and the mechanism are set.
        if (throwable != null) {
            Package throwablePackage = throwable.getClass().getPackage();

            String exceptionPackageName = throwable.getClass().getName();
            String exceptionMessage = throwable.getMessage();
            String exceptionModule = null;
            String exceptionType;
            if (throwablePackage != null) {
                // The package prefix is stripped for the type, so java.lang.IllegalStateException
                // gives type IllegalStateException and module java.lang.
                exceptionType = exceptionPackageName.replace(throwablePackage.getName() + ".", "");
                exceptionModule = throwablePackage.getName();
            } else {
                exceptionType = exceptionPackageName;
            }

            /*
                build SentryException
             */
            if (TextUtils.isEmpty(sentryTitle)) {
                sentryException.setType(exceptionType);
            } else {
                sentryException.setType(sentryTitle);
            }
            sentryException.setModule(exceptionModule);

            if (TextUtils.isEmpty(sentryCause)) {
                sentryException.setValue(exceptionMessage);
            } else {
                sentryException.setValue(sentryCause);
            }
        }

        if (thread != null) {
            sentryException.setThreadId(thread.getId());
        }

        sentryException.setMechanism(mechanism);
        return sentryException;
    }
}
