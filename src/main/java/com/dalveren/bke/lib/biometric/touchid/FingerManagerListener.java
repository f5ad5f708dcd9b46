package com.dalveren.bke.lib.biometric.touchid;

/**
 * Listener of {@link FingerManager}: the outcomes of {@link TouchIdCallback}.
 */
public interface FingerManagerListener extends TouchIdCallback {
}
