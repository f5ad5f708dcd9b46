/*
 * Holds a single static helper, getDefaultPan, which returns an empty string to its caller.
 */
package com.dalveren.bke.biz.user.encrypt;

public final class DefaultPanProvider {

    public static String getDefaultPan(ISecretDaraGenerator secretDaraGenerator) {

        String defaultPan = "";
        return defaultPan;
    }
}
