package com.dalveren.bke.lib.abstractcore.adapter;

import androidx.annotation.NonNull;

public interface SceneTracker {

    Object beginScene(String scene, String order, String key);

    void onAction(String action);

    void endScene(String scene);

    void setAction(String action);

    /**
     * The scene must be non-null, per the annotation.
     */
    void setTopPage(@NonNull String scene);

    String getSceneName();

    String getAction(String action);

    String getScene(String scene);

    void init();

    // The call forms used across the app. Each of these starts a new local trace id for the
    // action in the running scene, as getScene does, and returns it.

    default String record(String action) {
        return getScene(action);
    }

    default String trace(String action) {
        return getScene(action);
    }

    default String setTraceId(String action) {
        return getScene(action);
    }

    default String recordEvent(String action) {
        return getScene(action);
    }

    default String trackEvent(String action) {
        return getScene(action);
    }

    default String recordViewName(String action) {
        return getScene(action);
    }

    default String createTraceId(String action) {
        return getScene(action);
    }

    default String generate(String action) {
        return getScene(action);
    }

    default String updateTraceId(String action) {
        return getScene(action);
    }

    /**
     * The trace id of the running scene, as getSceneName.
     */
    default String getTraceId() {
        return getSceneName();
    }

    /**
     * The page (or app state) now on top, as setAction.
     */
    default void setPageName(String pageName) {
        setAction(pageName);
    }

    default void setAppState(String state) {
        setAction(state);
    }
}
