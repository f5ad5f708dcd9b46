/*
 * Holds one public string constant that biometric code can reference as a key.
 */
package com.dalveren.bke.lib.biometric.touchid.constant;

public class TouchIdConstants {
    public static final String CANNOT_SHOW_FINGERPRINT = "fingerprint_cannot_show";
}
