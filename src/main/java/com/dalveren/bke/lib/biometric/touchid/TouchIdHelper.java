package com.dalveren.bke.lib.biometric.touchid;

import android.content.Context;

import com.dalveren.bke.lib.biometric.utils.CipherHelper;

/**
 * Status checks used before offering biometric login; authentication itself is
 * {@link FingerManager}'s (TouchIdHelper.Builder is FingerManager.Builder).
 */
public class TouchIdHelper extends FingerManager {
    /** The key was invalidated because the enrolled biometrics changed. */
    public static final int STATUS_DATA_CHANGED = -3;

    private TouchIdHelper() {
        super(null, null);
    }

    /** Same values as {@link FingerprintUtil#checkFingerprintStatus}. */
    public static int checkTouchIdStatus(Context context) {
        return FingerprintUtil.checkFingerprintStatus(context);
    }

    /**
     * Like {@link #checkTouchIdStatus}, but also -3 when the keystore key no longer opens
     * (biometrics changed since enrolment), so 1 means the stored binding is still good.
     */
    public static int getBiometricStatus(Context context) {
        int status = checkTouchIdStatus(context);
        if (status != FingerprintUtil.STATUS_AVAILABLE) {
            return status;
        }
        try {
            CipherHelper cipherHelper = new CipherHelper();
            return cipherHelper.initCipher(cipherHelper.getCipher()) ? status : STATUS_DATA_CHANGED;
        } catch (Exception e) {
            return FingerprintUtil.STATUS_UNSUPPORTED;
        }
    }
}
