/*
 * Listener whose onEvent wraps handleEvent in a Runnable given to TaskUtil.post; exceptions from
 * handleEvent are caught inside that Runnable and go no further.
 */
package com.dalveren.sdk.event;

import com.dalveren.sdk.util.TaskUtil;

public abstract class AbstractEventListener implements EventListener {
    @Override
    public void onEvent(Event event) {
        TaskUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleEvent(event);
                } catch (Exception e) {
                    // exceptions thrown by the handler are ignored
                }
            }
        });
    }

    public abstract void handleEvent(Event event);
}
