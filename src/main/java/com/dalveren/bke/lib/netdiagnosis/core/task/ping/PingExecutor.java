/*
 * Runs a ping through PingCommand and parses its text output into a PingBo. ping extracts the host
 * part, runs the command, and then parses the IP, the statistics line (loss rate, conclusion,
 * total time), the rtt summary and the TTL. Each parser catches its own exceptions, so a section
 * missing from the output only leaves its fields unset. The single PingBo is created in the
 * constructor and returned by every call, so reusing an executor overwrites that object.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.ping;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.model.bo.PingBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;
import com.dalveren.bke.lib.netdiagnosis.core.task.PingCommand;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetUtil;

public class PingExecutor {
    private final PingBo result;
    private final int packetSize;
    private int timeout;
    private int packetCount;
    private static final float LOSS_WEAK_THRESHOLD = 50.0F;
    private static final float LOSS_UNREACHABLE_THRESHOLD = 100.0F;

    /**
     * A zero timeout becomes 32 and a zero count becomes 10; the packet size is passed through
     * unchanged.
     */
    public PingExecutor(int timeout, int size, int count) {
        this.timeout = timeout;
        this.packetSize = size;
        this.packetCount = count;
        this.result = new PingBo();
        if (this.timeout == 0) {
            this.timeout = 32;
        }

        if (this.packetCount == 0) {
            this.packetCount = 10;
        }

    }

    /**
     * Takes the text from the first "ttl" to the end of its line and parses the number after
     * "ttl=". Example: "ttl=64 time=1.2 ms" gives substring(4, 6) = "64". If no newline follows,
     * substring throws and the TTL stays unset.
     */
    private void parseTtl(String content) {
        try {
            if (content.contains("ttl")) {
                content = content.substring(content.indexOf("ttl"), content.indexOf("\n", content.indexOf("ttl")));
                this.result.setTtl(Integer.parseInt(content.substring(4, content.indexOf(" "))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: "rtt min/avg/max/mdev = 1.0/2.0/3.0/0.5 ms" leaves "1.0/2.0/3.0/0.5 ms" after "= ",
     * so arr[1] = "2.0" is the average and arr[3] cut before " ms" gives mdev 0.5.
     */
    private void parseRtt(String content) {
        try {
            if (content.contains("rtt")) {
                content = content.substring(content.indexOf("rtt"));
                content = content.substring(content.indexOf("=") + 2);
                String[] arr = content.split("/");
                this.result.setRttAvg(Float.parseFloat(arr[1]));
                this.result.setRttMdev(Float.parseFloat(arr[3].substring(0, arr[3].indexOf(" ms"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String extractIp(String content) {
        String ip = null;

        try {
            if (content.contains("ping")) {
                ip = content.substring(content.indexOf("(") + 1, content.indexOf(")"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ip = null;
        }

        return ip;
    }

    /**
     * Parses the line after the "statistics" line. Example: "10 packets transmitted, 10 received,
     * 0% packet loss, time 9012ms" gives loss 0 (SMOOTH) and total time 9012, the text between the
     * last "e" plus 2 and "ms". Returns -1 when there is no statistics section.
     */
    private float parseStatistics(String content) {
        float loss = -1.0F;

        try {
            if (content.contains("statistics")) {
                content = content.substring(content.indexOf("\n", content.indexOf("statistics")) + 1);
                content = content.substring(0, content.indexOf("\n"));
                String[] arr = content.split(", ");
                String[] parts = arr;
                int count = arr.length;

                for(int i = 0; i < count; ++i) {
                    String str = parts[i];
                    if (str.contains(" packet loss")) {
                        loss = Float.parseFloat(str.substring(0, str.indexOf("%")));
                        this.result.setLossRate(loss);
                        this.result.setConclusion(this.toPingResult(loss));
                    }

                    if (str.contains("time")) {
                        this.result.setTotalTime(Integer.parseInt(str.substring(str.lastIndexOf("e") + 2, str.indexOf("ms"))));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loss;
    }

    /**
     * Loss of 100 or more is UNREACHABLE, above 50 is WEAK, 0 or less is SMOOTH, and anything
     * between is UNSTABLE, e.g. 50 gives UNSTABLE and 60 gives WEAK.
     */
    private PingResult toPingResult(float loss) {
        if (loss >= 100.0F) {
            return PingResult.UNREACHABLE;
        } else if (loss > 50.0F) {
            return PingResult.WEAK;
        } else {
            return loss <= 0.0F ? PingResult.SMOOTH : PingResult.UNSTABLE;
        }
    }

    /**
     * An empty host or null command output returns the result without any parsed fields.
     */
    public PingBo ping(String host) {
        String hostInfo = NetUtil.extractHost(host);
        if (TextUtils.isEmpty(hostInfo)) {
            return this.result;
        } else {
            PingCommand pingCommand = new PingCommand(hostInfo, this.packetCount, this.packetSize,0, this.timeout);
            String output = pingCommand.execute();
            if (output != null) {
                try {
                    this.result.setIp(this.extractIp(output));
                    this.result.setAddress(hostInfo);
                    this.parseStatistics(output);
                    this.parseRtt(output);
                    this.parseTtl(output);
                } catch (Exception ex) {
                    NetLog.warn(ex.toString());
                }
            }

            return this.result;
        }
    }
}
