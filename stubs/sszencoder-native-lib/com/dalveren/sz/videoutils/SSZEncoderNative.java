// Stand-in for the native soft encoder library (fdk-aac, x264/OpenH264; not part of this project and
// not loadable on this JVM) behind SSZEncoderUtils. It encodes nothing: its open calls refuse (an
// AAC handle of 0, no video context, a soft encoder that does not open), as the library does when it
// cannot open an encoder, so the callers take their MediaCodec path. Calls that need an opened
// encoder report that the library is not available.
package com.dalveren.sz.videoutils;

final class SSZEncoderNative {

    private SSZEncoderNative() {
    }

    /** An open call: the failure handle, 0. */
    static long refuse() {
        return 0;
    }

    /** The soft video encoder's open call: not opened. */
    static boolean notOpened() {
        return false;
    }

    /** Settings given to a context that was not created: nothing to set. */
    static void ignore() {
    }

    /** A call on an opened encoder, which the library would do; not available here. */
    static <T> T unavailable() {
        throw new UnsupportedOperationException("The native soft encoder library is not available");
    }
}
