/*
 * Holds the static entry points IdentityVerifier calls. These are native methods bound to the
 * sdkutils library, plus a few Java methods that delegate to SdkUtilsNative. The static block
 * loads the library during class initialization, before any native method here can run. The public
 * loaded flag is shared with uwuwuwuw and wvwvwvwv, which check it before loading the same
 * library.
 */
package com.dalveren.bke.lib.jni;

import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

public class uvuvuvuv {
    public static String uvvuvvu() {
        return SdkUtilsNative.defaultPan();
    }

    public static native int uuuuvuuu(String param1, String param2, String param3, String param4, String param5);

    public static native int uuuuvvuu(String param1, String param2, String param3, String param4);

    /**
     * Only param3 is passed on; param1 and param2 are ignored.
     */
    public static int uuuuvvv(String param1, String param2, String param3) {
        return SdkUtilsNative.checkPassword(param3);
    }

    public static native long uuuuvvvu(String param1);

    public static int uuuuvvvv(String param1, String param2, String param3) {
        return SdkUtilsNative.checkPin(param1, param2, param3);
    }

    public static native int uvvvvuu(byte[] param1, String param2, byte[] param3, byte[] param4);

    public static native int uvvvvvu(byte[] param1, String param2, byte[] param3, String param4, byte[] param5);

    public static final String LIB_NAME = "sdkutils";
    public static final String MAIN_BOARD_NAME = "SecurityMainBoard";
    public static boolean loaded = false;

    static {
        // The flag lets the other classes skip loading sdkutils a second time.
        if (!loaded) {
            LibraryLoader.loadLibrary(LIB_NAME);
            loaded = true;
        }
    }

    public static native int uuvvvuuu(byte[] param1, String param2, byte[] param3);

    public static native int uuuvvuuu(byte[] param1, String param2, byte[] param3);
}
