package com.dalveren.videorecorder.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies {@code source} to {@code target}, replacing it, trying up to {@code attempts} times
     * (at least once). Returns whether a copy succeeded.
     */
    public static boolean backupFile(String source, String target, int attempts) {
        File from = new File(source);
        if (!from.isFile()) {
            return false;
        }
        for (int i = 0; i < Math.max(1, attempts); i++) {
            try {
                Files.copy(from.toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
                return true;
            } catch (IOException e) {
                // try again
            }
        }
        return false;
    }
}
