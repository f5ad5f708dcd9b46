/*
 * Splits a long message into pieces of at most CHUNK_SIZE characters and logs each through the
 * adapter's log handler, all under one tag with a nanosecond timestamp appended so the pieces of
 * one call can be grouped.
 */
package com.dalveren.bke.lib.apm.reporter;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class ChunkedLogger {

    public static final int CHUNK_SIZE = 2000;

    public static void logInChunks(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String bracketTag = tag + String.format("[%s]", System.nanoTime());
        int pos = 0;
        int limit = msg.length();
        int end = CHUNK_SIZE;
        // Example: 4500 characters log [0,2000) and [2000,4000) here and [4000,4500) below;
        // exactly 2000 characters skips the loop and logs one piece below.
        while (end < limit) {
            String block = msg.substring(pos, end);
            AdapterCore.getLogHandler().logInfo(bracketTag, block);
            pos = end;
            end += CHUNK_SIZE;
        }
        if (pos < limit) {
            String block = msg.substring(pos, limit);
            AdapterCore.getLogHandler().logInfo(bracketTag, block);
        }
    }
}
