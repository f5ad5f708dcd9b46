// Stand-in for the character crypto of the native library "sdkutils" (not part of this project and
// not loadable on this JVM): the methods of uwuwuwuw call it. It hands out object handles; its
// transforms are hidden in the native code and are not rebuilt, so they report that they are not
// available.
package com.dalveren.bke.lib.jni;

import java.util.concurrent.atomic.AtomicLong;

final class SdkUtilsNative {
    private static final AtomicLong HANDLES = new AtomicLong();

    private SdkUtilsNative() {
    }

    /** A new native object's handle. */
    static long create() {
        return HANDLES.incrementAndGet();
    }

    /** A transform of the native library, which is not available here. */
    static <T> T unavailable() {
        throw new UnsupportedOperationException("The native sdkutils library is not available");
    }
}
