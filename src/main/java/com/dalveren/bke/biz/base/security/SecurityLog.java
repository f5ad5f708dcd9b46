/*
 * Static logging hooks that take a security listener; both methods ignore their arguments and
 * return without doing anything.
 */
package com.dalveren.bke.biz.base.security;

public final class SecurityLog {
    public static void logMessage(SecurityErrorListener listener, String errorCode, String message) {
        // no-op
    }

    public static void logException(SecurityErrorListener listener, Exception exception) {
        // no-op
    }

}
