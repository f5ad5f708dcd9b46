// Stand-in for the native library "bkhash" (not part of this project and not loadable on this JVM),
// which hvhvhvhv's methods call. The strings it gives (the certificate repair zip's key and source
// name, the strings chosen by environment) are hidden in the native code and are not rebuilt: it reads
// none and answers "", as the native code answers when no string can be read, so the caller's own
// error path takes it (the repair zip's decrypt fails). Its string list and its native code report
// that they are not available.
package com.dalveren.bke.digitalbank.container.base.security;

final class BkHashNative {

    private BkHashNative() {
    }

    /** A hidden string, which is not read here. */
    static String hiddenString() {
        return "";
    }

    /** A part of the native library that is not available here. */
    static <T> T unavailable() {
        throw new UnsupportedOperationException("The native bkhash library is not available");
    }
}
