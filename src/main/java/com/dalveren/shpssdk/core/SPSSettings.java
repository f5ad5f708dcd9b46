package com.dalveren.shpssdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK-wide state: the init state, flags, event bits, stat counters and the last reported error.
 */
public final class SPSSettings {

    private static final String VERSION = "1.0.0";

    /**
     * Init states of the SDK.
     */
    public enum State {
        IDLE,
        STARTING,
        READY,
        FAILED
    }

    /**
     * Events recorded during start.
     */
    public enum Event {
        INIT,
        BUILD
    }

    /**
     * Modes of a token request.
     */
    public enum Mode {
        DEFAULT
    }

    /**
     * How a flag is set.
     */
    public enum FlagMode {
        ENABLED
    }

    private static final Map<Integer, Object> STATES = new HashMap<>();
    private static final Map<Integer, Integer> STATS = new HashMap<>();
    private static int flags;
    private static int events;
    private static Throwable lastError;

    private SPSSettings() {
    }

    public static String getVersion() {
        return VERSION;
    }

    public static synchronized void record(int bits, Object what) {
        events |= bits;
        STATES.put(bits, what);
    }

    public static synchronized void recordEvent(int bits, Object what) {
        record(bits, what);
    }

    public static synchronized void recordState(int key, State state) {
        STATES.put(key, state);
    }

    /**
     * Counts one hit of the given slot; with add false the slot is cleared.
     */
    public static synchronized void recordStat(int key, int slot, boolean add) {
        int id = key * 16 + slot;
        if (add) {
            Integer count = STATS.get(id);
            STATS.put(id, count == null ? 1 : count + 1);
        } else {
            STATS.remove(id);
        }
    }

    public static synchronized void reportError(Throwable t) {
        lastError = t;
        SdkLog.logWarnTrace(t);
    }

    public static synchronized void setFlag(int flag, FlagMode mode) {
        if (mode == FlagMode.ENABLED) {
            flags |= flag;
        }
    }

}
