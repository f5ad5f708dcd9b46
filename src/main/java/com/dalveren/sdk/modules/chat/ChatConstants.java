/*
 * Integer constants for chat messages: five send-status codes, and single-bit flags that can be
 * OR-ed together, so FLAG_TEXT | FLAG_PINNED gives 17.
 */
package com.dalveren.sdk.modules.chat;

public class ChatConstants {
    public interface MessageStatus {
        int PENDING = 0;
        int SENT = 1;
        int DELIVERED = 2;
        int READ = 3;
        int FAILED = 4;
    }

    /** Bit flags stored in {@link MessageInfo#getFlags()}. */
    public interface MessageFlags {
        int FLAG_NONE = 0;

        int FLAG_TEXT = 1;

        int FLAG_IMAGE = 2;

        int FLAG_VIDEO = 4;

        int FLAG_FILE = 8;

        int FLAG_PINNED = 16;

        int FLAG_BLOCKED = 32;
    }
}
