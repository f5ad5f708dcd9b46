/*
 * Holds one static getUid hook that takes a UidProvider and a message string.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class UidHelper {

    public static long getUid(UidProvider callback, String message) {
        return 0L;
    }

}
