package com.dalveren.bke.lib.safemode.util;

import com.dalveren.bke.lib.safemode.model.ErrorType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fingerprints a crash: the md5 (hex) of the error type, the exception classes of the cause chain
 * and their top stack frames. Messages and line numbers are left out, so the same fault in
 * another build or with other data gives the same fingerprint.
 */
public final class ThrowableFormatter {

    private static final int MAX_FRAMES = 8;

    private ThrowableFormatter() {
    }

    public static String formatTraceDefault(Throwable throwable, ErrorType errorType) {
        StringBuilder trace = new StringBuilder(errorType.name());
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            trace.append('|').append(t.getClass().getName());
            StackTraceElement[] frames = t.getStackTrace();
            for (int i = 0; i < frames.length && i < MAX_FRAMES; i++) {
                trace.append(';').append(frames[i].getClassName()).append('.').append(frames[i].getMethodName());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(trace.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
