package com.dalveren.bke.lib.jni.security;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.uvuvuvuv;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.LibraryLoader;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

public class wvwvwvwv {

    public static final String TAG = "HashSecurity";
    /**
     * Plain static field read by the native callbacks below. When it is null they fall back to -1,
     * an empty array or "".
     */
    public static HashSecurityCallback callback;

    static {
        if (!uvuvuvuv.loaded) {
            LibraryLoader.loadLibrary("sdkutils");
            uvuvuvuv.loaded = true;
        }
    }

    public static native void throwArrayIndexOutOfBoundsException();

    public static native void throwNullPointerException();

    /**
     * BkeKeyManager passes isExternal() as this flag. The same flag gates the toast in wvwwvvv.
     * Stand-in for the native integrity check (its library is not part of this build): it answers
     * 0, the result of an untampered package; -1 would mean a repacked app.
     */
    public static int wwwvvvv(Context context, boolean isDebug) {
        return 0;
    }

    /**
     * Stand-in for the native key decryption (its library is not part of this build, and the
     * hidden keys are not decoded): it answers "", the native result when no key can be read.
     */
    public static String vvvwwvv(String[] array, boolean isDebug) {
        return "";
    }

    public static void setCallback(HashSecurityCallback hashSecurityCallback) {
        callback = hashSecurityCallback;
    }

    // Called from the native library by name.
    @Keep
    private static void wvwwvvv(String msg) {
        long now = System.currentTimeMillis();
        AdapterCore.getLogHandler().warn(TAG, msg);
        AdapterCore.getLogHandler().warn(TAG, "native error time: " + now);
        // Toast needs a Looper thread, so posting to the main handler lets this run from whatever
        // thread the native code calls on.
        if (!AppProxy.getInstance().isExternal()) {
            ThreadUtils.getMainHandler().post(() -> {
                Toast.makeText(AppProxy.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            });
        }
        if (callback != null) {
            callback.onError();
        }
    }

    // Called from the native library by name.
    @Keep
    private static int wvwwhhh() {
        if (callback != null) {
            return callback.getNativeCode();
        }
        return -1;
    }

    public static String[] getEncryptedStrings() {
        if (callback != null) {
            return callback.provideStrings();
        }
        return new String[0];
    }

    public static String getEnvString(int env, int type) {
        if (callback != null) {
            return callback.provideString(env, type);
        }
        return "";
    }

    public interface HashSecurityCallback {

        void onError();

        int getNativeCode();

        String[] provideStrings();

        String provideString(int index, int id);
    }

    public static native void throwArithmeticException();
}
