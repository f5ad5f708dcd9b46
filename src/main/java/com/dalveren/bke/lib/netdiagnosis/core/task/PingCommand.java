/*
 * Builds a ping command line from a host and option values and runs it as a child process,
 * returning its standard output as one string. Each option is added only when its value is
 * positive, so zero or a negative value leaves that option to the system default.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task;

import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingCommand {
    private final String host;
    private final int count;
    private final int packetSize;
    private final int ttl;
    private final int deadline;

    public PingCommand(String host, int count, int packetSize, int ttl, int deadline) {
        this.host = host;
        this.count = count;
        this.packetSize = packetSize;
        this.ttl = ttl;
        this.deadline = deadline;
    }

    /**
     * For example host "example.com", count 4, packetSize 0, ttl 64 and deadline 10 give "ping -c
     * 4 -t 64 -w 10 example.com"; the host always comes last.
     */
    private String buildCommand() {
        StringBuilder command = new StringBuilder("ping");
        if (count > 0) {
            command.append(" -c ").append(count);
        }
        if (packetSize > 0) {
            command.append(" -s ").append(packetSize);
        }
        if (ttl > 0) {
            command.append(" -t ").append(ttl);
        }
        if (deadline > 0) {
            command.append(" -w ").append(deadline);
        }
        command.append(" ").append(host);
        return command.toString();
    }

    /**
     * Blocks until the process's output ends and the process exits, so it belongs off the main
     * thread. Only standard output is read. Any exception is printed and the lines read so far are
     * returned, which is an empty string if nothing was read.
     */
    @WorkerThread
    public String execute() {
        String command = buildCommand();
        StringBuilder output = new StringBuilder();
        Process process = null;
        BufferedReader reader = null;

        try {
            if (!command.isEmpty() && command.startsWith("ping")) {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append("\n");
                }

                // Called after the output stream reaches its end, so the wait only covers the
                // process's exit.
                process.waitFor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (process != null) {
                    // Runs in finally so the child process is destroyed on both the normal and the
                    // failing path.
                    process.destroy();
                }
            } catch (Exception ignored) {
            }
        }

        return output.toString();
    }
}
