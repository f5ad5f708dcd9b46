package com.dalveren.sz.mediasdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a template's shader source from its unpacked folder.
 */
public final class ShaderFileReader {

    private ShaderFileReader() {
    }

    /** The file's text, or null when it can't be read. */
    public static String readShader(Context context, String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            MediaLogger.logError("ShaderFileReader", "read " + path + " failed: " + e.getMessage());
            return null;
        }
    }
}
