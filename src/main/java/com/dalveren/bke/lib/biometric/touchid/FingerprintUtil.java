package com.dalveren.bke.lib.biometric.touchid;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Reads what the device's biometric hardware can do.
 */
public class FingerprintUtil {
    public static final int STATUS_AVAILABLE = 1;
    public static final int STATUS_NONE_ENROLLED = -1;
    public static final int STATUS_UNSUPPORTED = -2;

    /**
     * Returns 1 when strong biometrics can authenticate, -1 when the hardware is there but
     * nothing is enrolled, -2 when there is no usable hardware.
     */
    public static int checkFingerprintStatus(Context context) {
        int result = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        if (result == BiometricManager.BIOMETRIC_SUCCESS) {
            return STATUS_AVAILABLE;
        }
        return result == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ? STATUS_NONE_ENROLLED : STATUS_UNSUPPORTED;
    }
}
