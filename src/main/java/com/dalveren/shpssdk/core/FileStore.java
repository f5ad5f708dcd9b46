package com.dalveren.shpssdk.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 text files in a directory. Failures read as "" and are logged on write.
 */
public final class FileStore {

    private FileStore() {
    }

    public static String readText(File dir, String name) {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            SdkLog.logWarnTrace(e);
            return "";
        }
    }

    public static void writeText(File dir, String name, String text) {
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SdkLog.logWarnTrace(e);
        }
    }
}
