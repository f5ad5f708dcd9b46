package com.dalveren.bke.lib.netdiagnosis.core.task.mtuscan;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.task.PingCommand;

import java.util.concurrent.Callable;

/**
 * The probe for send ping.
 */
public class MtuProbe implements Callable<Integer> {
    public static final int HEADER_SIZE = 28; // IP 20字节，ICMP 8字节

    private static final int MIN_MTU = 100;

    public Integer startSize;
    public String host;

    public int currentSize;

    public MtuProbe(Integer startSize, String host) {
        this.startSize = startSize;
        this.host = host;
    }

    /**
     * Detect whether a ping packet of the given size can be sent.
     *
     * @param size packet mtu size
     * @param host target host
     * @return the value of ping result
     * @throws Exception when the ping returns no output
     */
    private boolean canSendPacket(int size, String host) throws Exception {
        PingCommand task = new PingCommand(host, 1, size, 0, 1);
        String res = task.execute();
        // Empty ping output throws. In the scanner this fails only this candidate's get().
        if (TextUtils.isEmpty(res)) {
            throw new Exception();
        } else if (res != null && res.toLowerCase().contains("icmp_seq")) {
            // Output with a reply line counts as sent, unless it also mentions "df" in any case.
            return !res.toLowerCase().contains("df");
        }
        return false;
    }

    @Override
    public Integer call() throws Exception {
        currentSize = startSize;
        if (canSendPacket(currentSize, host)) {
            return currentSize;
        } else {
            // This steps down 28 bytes per try, for example 1500, 1472, 1444 and so on. The
            // do-while ensures one try even if the start is already at or below 100.
            do {
                currentSize -= HEADER_SIZE;
                if (canSendPacket(currentSize, host)) {
                    return currentSize;
                }
            } while (currentSize > MIN_MTU);
        }
        // Reached only when every try failed, and then it reports failure like an empty ping.
        throw new Exception("No packet size could be sent to " + host);
    }
}
