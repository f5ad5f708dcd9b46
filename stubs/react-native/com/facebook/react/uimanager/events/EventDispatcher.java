// Stand-in for React Native (react-android): com.facebook.react.uimanager.events.EventDispatcher.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends view events to JavaScript's RCTEventEmitter, telling its listeners first.
 */
public class EventDispatcher {

    private final ReactApplicationContext mReactContext;
    private final CopyOnWriteArrayList<EventDispatcherListener> mListeners = new CopyOnWriteArrayList<>();

    public EventDispatcher(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        if (!event.isInitialized()) {
            throw new IllegalStateException("Dispatched event hasn't been initialized");
        }
        for (EventDispatcherListener listener : mListeners) {
            listener.onEventDispatch(event);
        }
        event.dispatch(mReactContext.getJSModule(RCTEventEmitter.class));
        event.dispose();
    }

    public void addListener(EventDispatcherListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(EventDispatcherListener listener) {
        mListeners.remove(listener);
    }
}
