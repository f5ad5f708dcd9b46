package com.dalveren.sdk.spspdt;

/**
 * Kinds of device risk the facade reports. The names must match com.dalveren.shpssdk.SPSType,
 * which is converted by name.
 */
public enum SPSType {
    ROOT,
    EMULATOR,
    HOOK,
    DEBUG,
    INSTALL_RISK_APP
}
