/*
 * Wraps a Sentry span so callers can start children, tag and finish it without null checks.
 * finish, finishWithDate, setData and setTag do nothing when the wrapped span is null. startChild
 * always returns a wrapper, empty when its parent is, so chains of children keep working.
 */
package com.dalveren.bke.lib.apm.statistics;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import io.sentry.ISpan;
import io.sentry.Instrumenter;
import io.sentry.SentryNanotimeDate;
import io.sentry.Span;

import java.util.Date;

public class TransactionSpan {
    private static final String TAG = "TransactionSpan";
    public ISpan span;

    public TransactionSpan startChild(String operation, String description) {
        TransactionSpan span = new TransactionSpan();
        if (this.span != null) {
            span.setSpan(this.span.startChild(operation, description));
        }
        return span;
    }

    /**
     * The Date is converted with zero extra nanoseconds, so the child starts at millisecond
     * precision, and it is tagged with Instrumenter.SENTRY.
     */
    public TransactionSpan startChild(String operation, String description, Date date) {
        TransactionSpan span = new TransactionSpan();
        if (this.span != null) {
            span.setSpan(this.span.startChild(operation, description, new SentryNanotimeDate(date, 0), Instrumenter.SENTRY));
        }
        return span;
    }

    public void finish() {
        if (span != null) {
            span.finish();
        }
    }


    /**
     * Only a concrete Span can end at the given time, keeping its current status. Any
     * failure there, and any other span type, ends through finish(), which uses the current time.
     */
    public void finishWithDate(Date anchorEndTimestamp) {
        if (span != null && span instanceof Span) {
            Span sentrySpan = (Span) span;
            try {
                // The end time is likewise given with zero extra nanoseconds.
                sentrySpan.finish(sentrySpan.getSpanContext().getStatus(), new SentryNanotimeDate(anchorEndTimestamp, 0));
            } catch (Exception e) {
                AdapterCore.getLogHandler().eFormat(TAG, "reflect error %s", e.getMessage());
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Replaces the wrapped span without finishing the previous one.
     */
    public void setSpan(ISpan span) {
        this.span = span;
    }

    public void setData(String key, Object value) {
        if (span != null) {
            span.setData(key, value);
        }
    }

    public void setTag(String key, String value) {
        if (span != null) {
            span.setTag(key, value);
        }
    }

}
