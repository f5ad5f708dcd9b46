package com.dalveren.bke.biz.user.rn.module.biometric;

/**
 * Host hook for the biometric React module: picks the biometric type reported to React Native.
 */
public interface IBiometricModule {
    /**
     * @param support    the type the device supports
     * @param isEnrolled whether a biometric is enrolled on the device
     * @return the type to report
     */
    int getBiometricType(int support, boolean isEnrolled);
}
