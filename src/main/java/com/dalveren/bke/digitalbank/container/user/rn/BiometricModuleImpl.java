/*
 * Reports a biometric type: -1 when nothing is enrolled, otherwise the given support value
 * unchanged.
 */
package com.dalveren.bke.digitalbank.container.user.rn;

import com.dalveren.bke.biz.user.rn.module.biometric.IBiometricModule;

public class BiometricModuleImpl implements IBiometricModule {

    @Override
    public int getBiometricType(int support, boolean isEnrolled) {
        if (!isEnrolled)
            return -1;
        else
            return support;
    }
}
