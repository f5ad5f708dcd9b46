/*
 * Samples process CPU load and network throughput as deltas against the previous call, keeping the
 * last sample in static fields, so every caller shares one baseline and each result covers the
 * interval since the last call of that same method. CPU figures come from /proc files in clock
 * ticks converted to milliseconds; from API 26 on, wall-clock time stands in for total CPU time
 * and usage is divided by the core count. The first call of each method measures against a zero
 * baseline.
 */
package com.dalveren.sz.mediaplayer.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class StatusMonitor {
    private static final String TAG = "SSZStatus";
    /**
     * Milliseconds per clock tick; the default of 100 is replaced from API 26 on.
     */
    private static long tickMillis = 100;

    private static long prevTotalCpuTime = 0;
    private static long prevProcessCpuTime = 0;
    private static long prevIdleTime = 0;
    private static long idleTime = 0;
    private static int cpuCount = Runtime.getRuntime().availableProcessors();

    static {
        // From API 26 on the tick length comes from the system, so a 100 Hz clock gives 1000 / 100 =
        // 10 ms per tick. Below API 26, usage is not divided by core count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            long t = Os.sysconf(OsConstants._SC_CLK_TCK);
            tickMillis = 1000 / t;
        }
        else {
            cpuCount = 1;
        }
    }

    /**
     * Returns "usage/idle" as whole percentages. Example on API 26+ with 8 cores: 400 ms of
     * process CPU over 500 ms of wall time gives 400 / 500 / 8 * 100 = 10, and idle is always 0
     * there.
     */
    public static String getCpuUsage() {
        String cpuUsageStr = "0/0";
        // Must run before idleTime is read below, because below API 26 getTotalCpuTime refreshes
        // idleTime as a side effect.
        long currTotalCpuTime = getTotalCpuTime();
        long currProcessCpuTime = getProcessCpuTime();


        // Skips the first call, when no previous total exists, and any call whose process time
        // read failed and returned 0; either way "0/0" is returned.
        if (currProcessCpuTime != 0 && prevTotalCpuTime != 0) {
            int cpuUsage = (int) (((float) (currProcessCpuTime - prevProcessCpuTime) /
                    (float) (currTotalCpuTime - prevTotalCpuTime) / cpuCount) * 100f);

            int cpuIdle = 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                cpuIdle = (int) (((float) (idleTime - prevIdleTime) /
                        (float) (currTotalCpuTime - prevTotalCpuTime) / cpuCount) * 100f);
            }
            cpuUsageStr = cpuUsage + "/" + cpuIdle;
            prevIdleTime = idleTime;
        }

        // The baseline is updated even when no usage was computed, so the next call has a valid
        // interval.
        prevProcessCpuTime = currProcessCpuTime;
        prevTotalCpuTime = currTotalCpuTime;
        return cpuUsageStr;
    }

    private static long prevTrafficBytes = 0;
    private static long prevTrafficTime = 0;

    /**
     * Returns the rise of the counter from getTrafficKbits per second. Example: the counter rising
     * by 2048 over 500 ms gives 2048 * 1000 / 500 = 4096.
     */
    public static long getNetworkSpeed(Context context) {
        int uid = context.getApplicationInfo().uid;
        long currTrafficBytes = getTrafficKbits(uid);
        long currTime = SystemClock.elapsedRealtime();
        long deltaTime = (currTime - prevTrafficTime);
        // Two calls within the same millisecond would otherwise divide by zero.
        if (deltaTime == 0) {
            deltaTime = 1;
        }
        long speed_bytes = (currTrafficBytes - prevTrafficBytes) * 1000 / deltaTime;
        prevTrafficTime = currTime;
        prevTrafficBytes = currTrafficBytes;
        return speed_bytes;
    }

    /**
     * Returns 0 when the per-uid transmit counter is unsupported; otherwise converts the
     * device-wide received byte total to kilobits, so 1,048,576 bytes becomes 1,048,576 * 8 / 1024
     * = 8192.
     */
    private static long getTrafficKbits(int uid) {
        long traffic = TrafficStats.getUidTxBytes(uid);
        if (traffic == TrafficStats.UNSUPPORTED) {
            return 0L;
        }
        long rxTraffic = TrafficStats.getTotalRxBytes();
        traffic = rxTraffic * 8 / 1024;
        return traffic;
    }


    /**
     * Reads whitespace-separated fields 13 and 14 of the process stat line as user and system
     * ticks and converts their sum to milliseconds. Any read or parse failure is caught and yields
     * 0.
     */
    private static long getProcessCpuTime() {
        try {
            String statFile = "/proc/" + android.os.Process.myPid() + "/stat";
            BufferedReader procStatReader = new BufferedReader(new InputStreamReader(new FileInputStream(statFile)), 1000);
            String procStatString = procStatReader.readLine();
            procStatReader.close();
            String[] procStats = procStatString.split("\\s+");
            if (procStats != null && procStats.length > 13 && !TextUtils.isEmpty(procStats[13])) {
                long utime = Long.parseLong(procStats[13]);
                long stime = Long.parseLong(procStats[14]);
                long cutime = Long.parseLong(procStats[15]);
                long cstime = Long.parseLong(procStats[16]);
                return (utime + stime) * tickMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * Below API 26 sums the first seven counters of the aggregate cpu line in /proc/stat, in
     * milliseconds, and stores the idle share in idleTime. From API 26 on, or if reading fails, it
     * returns milliseconds since boot instead.
     */
    private static long getTotalCpuTime() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                String statFile = "/proc/stat";
                BufferedReader hardwareReader = new BufferedReader(new InputStreamReader(new FileInputStream(statFile)), 1000);
                String hardwareStatString = hardwareReader.readLine();
                hardwareReader.close();
                String[] hardwareStats = hardwareStatString.split("\\s+");
                if (hardwareStats != null && hardwareStats.length >= 8) {
                    long user = Long.parseLong(hardwareStats[1]);
                    long nice = Long.parseLong(hardwareStats[2]);
                    long sys = Long.parseLong(hardwareStats[3]);
                    long idle = Long.parseLong(hardwareStats[4]);
                    long iow = Long.parseLong(hardwareStats[5]);
                    long irq = Long.parseLong(hardwareStats[6]);
                    long sirq = Long.parseLong(hardwareStats[7]);
                    idleTime = idle*tickMillis;
                    return (user + nice + sys + idle + iow + irq + sirq)*tickMillis;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SystemClock.elapsedRealtime();
    }
}
