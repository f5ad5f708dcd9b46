package com.dalveren.sz.mediasdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files into the job's folders.
 */
public final class FileCopier {

    private FileCopier() {
    }

    /** Copies source to dest, making dest's folder; false when the copy fails. */
    public static boolean copyFile(File source, File dest) {
        if (source == null || !source.isFile() || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
    }

    /** The name with the extension added unless it already ends with it. */
    public static String buildFileName(String name, String extension) {
        return name.endsWith(extension) ? name : name + extension;
    }
}
