/*
 * Obtains the identifier by calling methods on a class that is loaded and instantiated by
 * reflection, with no binding or transaction. The constructor resolves the class, an instance, and
 * two methods that each take one Context, all once. fetchId calls the primary method and falls
 * back to the second when the first yields nothing. Each lookup fails on its own and leaves only
 * its own field null.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;

import java.lang.reflect.Method;

public class ReflectionIdProvider extends BaseIdProvider {
    private Class implClass;
    private Object implInstance;
    private Method primaryMethod;
    private Method fallbackMethod;

    public ReflectionIdProvider(Context context) {
        super(context);

        try {
            implClass = Class.forName(StringDecoder.decode("14181B59161B1204181E13581E135B1F1B071B593F13270719001E1312043E1A051A", "wwvwwuvvw"));
            // newInstance needs an accessible no-argument constructor. If loading or construction
            // fails, the constructor returns early and both methods stay null, so every later call
            // yields null.
            implInstance = implClass.newInstance();
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
            return;
        }

        try {
            primaryMethod = implClass.getMethod(StringDecoder.decode("1012013A363C32", "wwuuwuvwu"), Context.class);
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }

        // Looked up even when the primary lookup failed, so either method alone is enough.
        try {
            fallbackMethod = implClass.getMethod(StringDecoder.decode("12120232101014021B0122323F31", "uwvvuvuww"), Context.class);
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing instance or method, a call that throws, or a non-String result,
     * since the cast sits inside the try.
     */
    private String invokeStringMethod(Context context, Method method) {
        if (implInstance != null && method != null) {
            try {
                return (String) method.invoke(implInstance, context);
            } catch (Throwable e) {
                SdkLog.logWarnTrace(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void fetchId(IdCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        if (!isAvailable()) {
            callback.onFailure(false, null);
            return;
        }

        String result = invokeStringMethod(context, primaryMethod);
        // An empty check covers both null and a zero-length string, so either one from the primary
        // method triggers the fallback.
        if (TextUtils.isEmpty(result)) {
            result = invokeStringMethod(context, fallbackMethod);
        }
        if (TextUtils.isEmpty(result)) {
            callback.onFailure(true, StringDecoder.decode("131A07030F", "vwwwvuwww"));
        } else {
            callback.onSuccess(result);
        }
    }

    @Override
    public boolean isAvailable() {
        try {
            // Only checks that a class with this name can be loaded; it does not construct it.
            Class.forName(StringDecoder.decode("141A185916181205191E115B1E13581F1A061B5B3C13270419011F1310073E1A061A", "wuuwwvvwv"));
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
