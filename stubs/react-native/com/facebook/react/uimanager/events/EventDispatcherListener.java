// Stand-in for React Native (react-android): com.facebook.react.uimanager.events.EventDispatcherListener.
package com.facebook.react.uimanager.events;

/**
 * Hears each event the dispatcher sends.
 */
public interface EventDispatcherListener {
    void onEventDispatch(Event event);
}
