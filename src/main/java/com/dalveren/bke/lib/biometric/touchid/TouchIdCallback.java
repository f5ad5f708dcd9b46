package com.dalveren.bke.lib.biometric.touchid;

/**
 * Outcomes of one biometric authentication, plus a tracking log line.
 */
public interface TouchIdCallback {
    void log(String message);

    void onSucceeded();

    /** A scan was not recognised; the prompt stays open. */
    void onFailed();

    void onCancel();

    /** Too many failed scans. */
    void onLock();

    void onNoneEnrolled();

    void onHwUnavailable();

    /** The enrolled biometrics changed since the key was made. */
    void onDataChange();
}
