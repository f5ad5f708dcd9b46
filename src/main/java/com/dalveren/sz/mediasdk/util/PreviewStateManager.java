package com.dalveren.sz.mediasdk.util;

import android.app.Activity;

import com.dalveren.sz.mediasdk.widget.VideoPlayerController;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The open preview pages by tag, each with the one video player its pages share.
 */
public final class PreviewStateManager {

    private static final PreviewStateManager INSTANCE = new PreviewStateManager();
    private final Map<String, State> states = new HashMap<>();

    public static PreviewStateManager getInstance() {
        return INSTANCE;
    }

    /** Registers the page under the tag, with a new player. */
    public synchronized void putState(Activity activity, String tag) {
        states.put(tag, new State(activity));
    }

    /** The page under the tag, or null. */
    public synchronized Activity getState(String tag) {
        State state = states.get(tag);
        return state == null ? null : state.activity.get();
    }

    /** Drops the page and releases its player. */
    public synchronized void removeState(String tag) {
        State state = states.remove(tag);
        if (state != null && state.player != null) {
            state.player.release();
        }
    }

    /** The player of the page under the tag, made on first use; null without a page. */
    public synchronized VideoPlayerController getPlayer(String tag) {
        State state = states.get(tag);
        if (state == null || state.activity.get() == null) {
            return null;
        }
        if (state.player == null) {
            state.player = new VideoPlayerController(state.activity.get(), 0, true);
        }
        return state.player;
    }

    private static final class State {
        final WeakReference<Activity> activity;
        VideoPlayerController player;

        State(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }
    }
}
