/*
 * Wraps an optional platform Looper.Observer so every dispatch start and end is first reported to
 * LooperPrinterObserverV2, then forwarded to the wrapped observer. The first Throwable from that
 * observer turns forwarding off for good and is logged rather than thrown into the loop.
 */
package com.dalveren.apm.looper.observer.v2;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.log.ApmLog;

public class LooperObserverProxy implements Looper.Observer {
    private static final String TAG = "LooperObserverProxy";
    private Looper.Observer origin = null;
    private volatile boolean skip = false;
    // Token returned when no original observer supplies one
    private static final Object notNull = new Object();

    public LooperObserverProxy(@Nullable Object origin) {
        if (origin != null) {
            // Any non-null origin that is not a Looper.Observer makes this cast throw
            // ClassCastException.
            this.origin = (Looper.Observer) origin;
        }
    }

    @Override
    public void dispatchingThrewException(@Nullable Object token, @Nullable Message msg, @Nullable Exception exception) {
        try {
            if (!skip && origin != null) {
                origin.dispatchingThrewException(token, msg, exception);
            }
        }catch (Throwable t){
            // Never reset; volatile so the change is seen on every thread using this proxy.
            skip = true;
            ApmLog.INSTANCE.warn(TAG,t.getMessage());
        }
    }

    @Nullable
    @Override
    public Object messageDispatchStarting() {
        LooperPrinterObserverV2.messageDispatchStaring();
        try {
            if (!skip && origin != null) {
                return origin.messageDispatchStarting();
            }
        }catch (Throwable t){
            skip = true;
            ApmLog.INSTANCE.warn(TAG,t.getMessage());
        }
        // Returned when nothing is wrapped, forwarding is off or the wrapped observer threw,
        // giving the loop a non-null token.
        return notNull;
    }

    @Override
    public void messageDispatched(@Nullable Object token, Message msg) {
        LooperPrinterObserverV2.messageDispatchEnd(msg);
        try {
            if (!skip && origin != null) {
                origin.messageDispatched(token, msg);
            }
        }catch (Throwable t){
            skip = true;
            ApmLog.INSTANCE.warn(TAG,t.getMessage());
        }
    }
}
