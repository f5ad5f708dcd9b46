/*
 * Static pass-through to wvwvwvwv, so other classes call this bridge instead of wvwvwvwv itself.
 * Each method forwards its arguments and result unchanged, except getCachedStrings, which adds
 * lazy caching.
 */
package com.dalveren.bke.lib.jni.security;

import android.content.Context;

public class NativeSecurityBridge {

    public static void triggerArrayIndexError() {
        wvwvwvwv.throwArrayIndexOutOfBoundsException();
    }

    public static void triggerNullPointerError() {
        wvwvwvwv.throwNullPointerException();
    }

    public static String decryptStrings(String[] encrypted, boolean isExternal) {
        return wvwvwvwv.vvvwwvv(encrypted, isExternal);
    }

    public static int checkIntegrity(Context context, boolean needExit) {
        return wvwvwvwv.wwwvvvv(context, needExit);
    }

    public static String getNativeString(int env, int type) {
        return wvwvwvwv.getEnvString(env, type);
    }

    /**
     * volatile lets other threads see the assigned array; getCachedStrings relies on this for its
     * first null check, which runs outside the lock.
     */
    private static volatile String[] cachedStrings;

    public static String[] getCachedStrings() {
        // Double-checked locking fetches the array at most once, even an empty one; every later
        // call returns that same array object.
        if (cachedStrings == null) {
            synchronized (NativeSecurityBridge.class) {
                if (cachedStrings == null) {
                    cachedStrings = wvwvwvwv.getEncryptedStrings();
                }
            }
        }
        return cachedStrings;
    }

    public static void triggerArithmeticError() {
        wvwvwvwv.throwArithmeticException();
    }
}
