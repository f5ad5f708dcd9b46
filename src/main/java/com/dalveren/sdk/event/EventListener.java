/*
 * Callback that EventBus runs, on its executor, for each event posted to a registered atom.
 */
package com.dalveren.sdk.event;

public interface EventListener {
    void onEvent(Event event);
}
