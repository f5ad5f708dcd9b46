// Stand-in for React Native (react-android): com.facebook.react.bridge.ReactSoftException.
package com.facebook.react.bridge;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports errors that should not crash the app to the listeners the app added (and the log).
 */
public class ReactSoftException {

    /**
     * Hears each soft exception.
     */
    public interface ReactSoftExceptionListener {
        void logSoftException(String category, Throwable cause);
    }

    private static final List<ReactSoftExceptionListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addListener(ReactSoftExceptionListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(ReactSoftExceptionListener listener) {
        sListeners.remove(listener);
    }

    public static void clearListeners() {
        sListeners.clear();
    }

    public static void logSoftException(String category, Throwable cause) {
        Log.e("ReactSoftException", category, cause);
        for (ReactSoftExceptionListener listener : sListeners) {
            listener.logSoftException(category, cause);
        }
    }
}
