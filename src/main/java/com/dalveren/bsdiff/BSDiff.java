package com.dalveren.bsdiff;

import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Applies a bsdiff (BSDIFF40) patch to a file, writing the patched file.
 */
public final class BSDiff {

    private BSDiff() {
    }

    /**
     * Patches oldFile with diffFile into newFile.
     *
     * @return 0 on success, -1 when a file cannot be read or written or the patch is not valid
     */
    public static int patch(String oldFile, String diffFile, String newFile) {
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(Files.readAllBytes(Paths.get(oldFile)), Files.readAllBytes(Paths.get(diffFile)), out);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
