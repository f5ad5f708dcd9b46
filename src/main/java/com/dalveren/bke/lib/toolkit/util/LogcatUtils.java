package com.dalveren.bke.lib.toolkit.util;

import android.os.Process;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The last lines of one logcat buffer, read with the logcat command, optionally only those of
 * this process.
 */
public final class LogcatUtils {
    private static final String TAG = "LogcatUtils";

    private LogcatUtils() {
    }

    public static String getCrashLogcat(boolean withinPid, int lines) {
        return getLogcat("crash", withinPid, lines);
    }

    public static String getSystemLogcat(boolean withinPid, int lines) {
        return getLogcat("system", withinPid, lines);
    }

    public static String getMainLogcat(boolean withinPid, int lines) {
        return getLogcat("main", withinPid, lines);
    }

    public static String getEventsLogcat(boolean withinPid, int lines) {
        return getLogcat("events", withinPid, lines);
    }

    // "" when logcat can not be run.
    private static String getLogcat(String buffer, boolean withinPid, int lines) {
        List<String> command = new ArrayList<>();
        command.add("logcat");
        command.add("-b");
        command.add(buffer);
        command.add("-d");
        command.add("-v");
        command.add("threadtime");
        command.add("-t");
        command.add(String.valueOf(lines));
        if (withinPid) {
            command.add("--pid");
            command.add(String.valueOf(Process.myPid()));
        }
        StringBuilder sb = new StringBuilder();
        try {
            java.lang.Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
            process.waitFor();
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "logcat " + buffer + " failed", e);
        }
        return sb.toString();
    }
}
