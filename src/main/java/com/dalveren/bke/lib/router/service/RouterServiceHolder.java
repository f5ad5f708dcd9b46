/*
 * Lazily created process-wide singleton holding at most one RouterService, which callers set, read
 * and clear, so getService may return null.
 */
package com.dalveren.bke.lib.router.service;

import androidx.annotation.Nullable;

public class RouterServiceHolder {
    @Nullable
    private RouterService service;
    private static volatile RouterServiceHolder instance;

    public static RouterServiceHolder getInstance() {
        // Double-checked locking: the volatile field publishes a fully built holder to the
        // unlocked first check, and the locked second check stops two racing threads from creating
        // two holders.
        if(null == instance) {
            synchronized (RouterServiceHolder.class) {
                if(null == instance) {
                    instance = new RouterServiceHolder();
                }
            }
        }
        return instance;
    }

    private RouterServiceHolder(){

    }

    public RouterService getService() {
        return service;
    }

    public void clearService() {
        service = null;
    }

    public void setService(RouterService service) {
        this.service = service;
    }
}
