package com.dalveren.bke.lib.netdiagnosis.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's static host table, which can redirect hosts away from DNS.
 */
public final class LocalHostUtil {

    private static final String[] HOSTS_FILES = {"/system/etc/hosts", "/etc/hosts"};

    private LocalHostUtil() {
    }

    /** The non-comment lines of the first readable hosts file; empty when none is readable. */
    public static List<String> getLocalHosts() {
        List<String> hosts = new ArrayList<>();
        for (String path : HOSTS_FILES) {
            File file = new File(path);
            if (!file.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        hosts.add(line);
                    }
                }
                return hosts;
            } catch (IOException e) {
                NetLog.warn("read " + path + " failed: " + e);
            }
        }
        return hosts;
    }
}
