package com.dalveren.sz.mediacamera.contracts.render;

/**
 * Observes pause/resume lifecycle changes.
 */
public interface LifecycleListener {
    /**
     * Counterpart of resume().
     */
    void pause();

    void resume();
}
