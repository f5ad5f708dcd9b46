package com.dalveren.bke.lib.jni;

import com.dalveren.bke.lib.toolkit.util.LibraryLoader;

public class uwuwuwuw {

    private static final String TAG = "CharacterCryptoManager";

    /**
     * Reading uvuvuvuv.loaded initialises uvuvuvuv, whose static block already loads the library,
     * so this branch does not run after that.
     */
    public uwuwuwuw() {
        if (!uvuvuvuv.loaded) {
            LibraryLoader.loadLibrary("sdkutils");
            uvuvuvuv.loaded = true;
        }
    }

    /**
     * Returns the handle that every other method here takes as nativePtr.
     */
    public native long uuuuwww();

    public native String uuuuwuw(String content, long nativePtr);

    public native byte[] uuwwuwu(byte[] content, long nativePtr);

    public native byte[] uuwwwuu(byte[] content, long nativePtr);

    public native String uuwwuuw(String content, long nativePtr);

    public native String uuwwuuu(String content, long nativePtr);

    public native String uuuuwwu(String content, long nativePtr);
}
