package com.dalveren.multifunctionalcamera.utils;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    /**
     * Closes the stream if there is one, ignoring a failure to close.
     */
    public static void close(@Nullable Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that fails to close
        }
    }
}
