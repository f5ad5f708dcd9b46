package com.dalveren.bke.lib.jni.utils;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.tee.vvvuuuwu;
import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

/**
 * Native crypto bridge. Every method except uvwuuuu takes the handle that uvwuuuu returns.
 */
public class uvwuvwuv {
    private static final String LOG_TAG = "NativeEncryptUtils";

    static {
        // Shares the loaded flag with vvvuuuwu, so the library is loaded by whichever of the two
        // classes initializes first.
        if (!vvvuuuwu.libraryLoaded) {
            LibraryLoader.loadLibrary(vvvuuuwu.LIBRARY_NAME);
            vvvuuuwu.libraryLoaded = true;
        }
    }

    public static final String ALGORITHM = "RSA";

    /**
     * Called once, from NativeEncryptUtilsWrapper's static initializer, to obtain the handle.
     */
    public native static long uvwuuuu();

    public native static byte[] uvwvuuv(byte[] encoded, long nativeKey);

    public native static byte[] uvwuuwv(byte[] input, byte[] regex, byte[] replacement, boolean useRegex, long nativeKey);

    public native static boolean uvwuuwu(byte[] input, byte[] regex, long nativeKey);

    public native static byte[][] uvwuuww(byte[] input, String separator, boolean keepEncrypted, long nativeKey);

    public native static byte[] uvwvuvw(byte[] origin, long nativeKey);

    public native static byte[] uvwvuwu(byte[] input, byte[] seed, boolean runtimeSafety, long nativeKey);

    public native static boolean uvwvvuu(byte[] input, byte[] regex, long nativeKey);

    public native static byte[] uvwvuuu(byte[] input, long nativeKey);

    public native static byte[] uvwuuvu(byte[] input, String separator, int steps, long nativeKey);

    public native static byte[] uvwvuww(byte[] ciphertext, byte[] seed, byte[] password, boolean runtimeSafety, long nativeKey);

    public native static byte[] uvwuuvv(byte[] origin, int startIdx, long nativeKey);

    // Called from native code when it reports an exception.
    @Keep
    public static void uvwvwuu(String msg) {
        // Each report is logged and also raised as a "memory_security" risk. @Keep keeps this
        // method resolvable by name from native code.
        AdapterCore.getLogHandler().warn(LOG_TAG, "onException " + msg);
        AdapterCore.getLogHandler().reportRisk("memory_security");
    }

    public static native int uvwuuuw(byte[] input, long nativeKey);

    public native static byte[] uvwvuvu(byte[][] segments, int[] maskLengths, long nativeKey);

    public native static int[][] uvwvuvv(byte[][] segments, String key, long nativeKey);

    public native static byte[] uvwvuuw(byte[] str, long nativeKey);

    public native static byte[] uvwuuuv(byte[] origin, long nativeKey);

    public native static byte[] uvwuuvw(byte[] origin, int start, int length, long nativeKey);

    public native static byte[] uvwvuwv(byte[] origin, long nativeKey);

    public native static byte[] uvwvvuw(byte[] origin, int scene, long nativeKey);

    public native static byte[] uvwwwww(byte[] origin, byte[] key, byte[] accountName, byte[] sceneId, long nativeKey);

    public native static byte[] uvwvvuv(byte[] origin, long nativeKey);
}
