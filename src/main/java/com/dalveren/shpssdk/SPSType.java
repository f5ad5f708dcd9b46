package com.dalveren.shpssdk;

/**
 * Kinds of device risk the SDK reports. The names must match com.dalveren.sdk.spspdt.SPSType,
 * which is converted by name.
 */
public enum SPSType {
    ROOT,
    EMULATOR,
    HOOK,
    DEBUG,
    INSTALL_RISK_APP
}
