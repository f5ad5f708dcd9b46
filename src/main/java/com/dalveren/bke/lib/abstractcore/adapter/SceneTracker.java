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

}
