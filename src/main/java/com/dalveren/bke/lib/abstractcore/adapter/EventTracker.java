/*
 * Static scene hooks that each take a SceneTracker as their first argument. Of these, only
 * generateUuid builds a value of its own.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.UUID;

public final class EventTracker {

    public static void onSceneStart(SceneTracker callback, String flag) {
    }

    public static void onTopPageChanged(SceneTracker callback, String flag) {
    }

    public static void onSceneEnd(SceneTracker callback, String flag) {
    }

    public static void onSceneReset(SceneTracker callback) {
    }

    public static void onParamsChanged(SceneTracker callback, String flag) {
    }

    public static Object beginScene(SceneTracker callback, String extra, String flag, String label) {
        return null;
    }

    public static String generateUuid(SceneTracker callback, String flag) {
        // The callback and flag play no part here. Each call returns a fresh random UUID string,
        // 36 characters with hyphens, so two calls never share an id in practice.
        return UUID.randomUUID().toString();
    }

    public static String getCurrentScene(SceneTracker callback) {
        return "";
    }

    public static String getActionName(SceneTracker callback, String flag) {
        return "";
    }

}
