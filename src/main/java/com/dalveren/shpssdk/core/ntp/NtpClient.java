/*
 * Runs one NTP exchange over UDP and turns the reply into a clock offset. queryServer writes a
 * 48-byte client-mode request stamped with the device time, waits for the reply in the same
 * buffer, then rejects it if root delay, root dispersion, mode, stratum, leap indicator, interval
 * consistency or distance from the device clock fall outside limits. On success it stores the
 * computed time and the elapsedRealtime of the reply, then updateOffset sets offsetMillis from
 * those two values. NtpSyncManager creates one instance per attempt and keeps only an instance
 * whose query succeeded.
 */
package com.dalveren.shpssdk.core.ntp;

import android.os.SystemClock;

import com.dalveren.shpssdk.CheckRunner;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class NtpClient {
    private static final int NTP_PORT = 123;
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;
    private static final int VERSION_NUMBER = 3;
    /**
     * Used as the leap-indicator value 0 in the request header.
     */
    private static final int MODE_NONE = 0;

    public static final int MODE_RESERVED = 0;
    public static final int MODE_SYMMETRIC_ACTIVE = 1;
    public static final int MODE_SYMMETRIC_PASSIVE = 2;
    public static final int MODE_CLIENT = 3;
    public static final int MODE_SERVER = 4;
    public static final int MODE_BROADCAST = 5;
    public static final int MODE_CONTROL = 6;
    public static final int VERSION_MAX = 8;

    /**
     * Selects the low three bits of byte 0, where the mode is stored.
     */
    public static final int MODE_MASK = 7;
    private static final int LEAP_MASK = 3;

    /**
     * Byte offsets of NTP header fields; each timestamp takes 8 bytes (32-bit seconds, 32-bit
     * fraction).
     */
    private static final int ROOT_DELAY_OFFSET = 4;
    private static final int ROOT_DISPERSION_OFFSET = 8;
    private static final int REFERENCE_OFFSET = 24;
    private static final int ORIGIN_OFFSET = 32;
    private static final int TRANSMIT_OFFSET = 40;
    private static final int PACKET_LENGTH = 48;

    private final AtomicLong lastElapsedRealtime = new AtomicLong();
    private final AtomicLong lastNtpTimeMillis = new AtomicLong();
    private final AtomicBoolean synced = new AtomicBoolean(false);
    /**
     * Milliseconds to add to System.currentTimeMillis; NtpSyncManager reads it through
     * getOffsetMillis.
     */
    public long offsetMillis = 0;

    /**
     * Divides by 65536, so a raw 65536 yields 1.0.
     */
    private double fixedToSeconds(long fixedPrecision) {
        // Example: raw 98304 (0x00018000) gives 1.5 seconds.
        return fixedPrecision / 65536d;
    }

    private long readUint32(byte[] buffer, int pos) {
        byte b0 = buffer[pos];
        byte b1 = buffer[pos + 1];
        byte b2 = buffer[pos + 2];
        byte b3 = buffer[pos + 3];

        // Big-endian unsigned read; widening to long before shifting keeps a high byte of 0x80 or
        // more positive. Bytes 01 02 03 04 give 16909060.
        return (((long) toUnsigned(b0) << 24)
                + ((long) toUnsigned(b1) << 16)
                + ((long) toUnsigned(b2) << 8)
                + toUnsigned(b3));
    }

    private int toUnsigned(byte b) {
        // Removes sign extension, so byte -1 becomes 255.
        return b & 0xff;
    }

    private void writeRequestHeader(byte[] buffer) {
        int version = VERSION_NUMBER;
        // Packs leap (2 bits), version (3 bits) and mode (3 bits): 3 | (3 << 3) | (0 << 6) = 0x1B,
        // i.e. 27.
        int li = ((MODE_CLIENT & MODE_MASK) | ((version & 7) << 3) | ((MODE_NONE & LEAP_MASK) << 6));
        buffer[0] = (byte) li;
    }

    /**
     * Offset = ((t1 - t0) + (t2 - t3)) / 2 over array indices 0 to 3. Example: 1000, 1600, 1610,
     * 1020 gives (600 + 590) / 2 = 595.
     */
    public static long computeOffset(long[] times) {
        long serverResponseTime = times[1] - times[0];
        long serverTransmitTime = times[2] - times[3];
        return (serverResponseTime + serverTransmitTime) / 2;
    }

    /**
     * Delay = (t3 - t0) - (t2 - t1). With the values above: 20 - 10 = 10.
     */
    public static long computeDelay(long[] times) {
        long roundTripTime = times[3] - times[0];
        long serverTime = times[2] - times[1];
        return roundTripTime - serverTime;
    }

    /**
     * Returns an 8-slot array: 0 from the reference field, 1 origin, 2 transmit, 3 local time at
     * reply, 4 raw root delay, 5 raw root dispersion, 6 stratum, 7 elapsedRealtime at reply. Every
     * failure leaves as a plain Exception carrying only a message.
     */
    public synchronized long[] queryServer(String ntpHost, float maxDelaySeconds, float maxDispersionSeconds, int maxDelayMillis, int timeout) throws Exception {
        long[] ret = null;
        DatagramSocket socket = null;
        try {
            byte[] buffer = new byte[PACKET_LENGTH];
            InetAddress address = InetAddress.getByName(ntpHost);
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);
            // The request and the response share this buffer, so the reply overwrites the request
            // bytes.
            writeRequestHeader(buffer);

            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so the round trip is measured apart from any
            // wall-clock change during the exchange.
            long requestTimeMillis = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, TRANSMIT_OFFSET, requestTime);
            // The reflection check runs before any network traffic; if it fails, the method logs
            // and throws without opening a socket.
            boolean hasField = hasTargetField();
            if (!hasField) {
                SdkLog.logError(StringDecoder.decode("1D160436222425333B362E4A", "uwwuwvwvu") + hasField);
                throw new Exception(StringDecoder.decode("3B1A2402141F311E1219114D5734222525323B362E", "uuwwwwwww"));
            }
            socket = new DatagramSocket();
            // Timeout in milliseconds for receive; a timeout throws and is rewrapped below.
            socket.setSoTimeout(timeout);
            socket.send(request);

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);

            long responseTimeMillis = SystemClock.elapsedRealtime();
            long responseDuration = responseTimeMillis - requestTimeMillis;

            // Device wall time at the reply, derived from the send time plus the monotonic round
            // trip rather than a second wall-clock read.
            long ntpTime = requestTime + responseDuration;

            long originTime = readTimestamp(buffer, ORIGIN_OFFSET);
            long receiveTime = readTimestamp(buffer, REFERENCE_OFFSET);
            long transmitTime = readTimestamp(buffer, TRANSMIT_OFFSET);

            long[] timeInfo = new long[8];
            timeInfo[7] = responseTimeMillis;
            timeInfo[0] = receiveTime;
            timeInfo[1] = originTime;
            timeInfo[2] = transmitTime;
            timeInfo[3] = ntpTime;

            long rootDelayFixedPrecision = readUint32(buffer, ROOT_DELAY_OFFSET);
            timeInfo[4] = rootDelayFixedPrecision;
            double rootDelaySeconds = fixedToSeconds(rootDelayFixedPrecision);

            if (rootDelaySeconds > maxDelaySeconds) {
                throw new Exception(StringDecoder.decode("3E1903141B1F1157041204051A1905105710051818553922255705120503100556170E5605181A01331319160F5F",
                        "wwuuwvuwv") + rootDelaySeconds
                        + StringDecoder.decode("5F57485504191A0332131B170C3B170D5F", "vwvuvvuwv") + maxDelaySeconds
                        + StringDecoder.decode("5C58", "uvwuwvuvu"));
            }

            long rootDispersionFixedPrecision = readUint32(buffer, ROOT_DISPERSION_OFFSET);
            timeInfo[5] = rootDispersionFixedPrecision;
            double rootDispersionSeconds = fixedToSeconds(rootDispersionFixedPrecision);

            if (rootDispersionSeconds > maxDispersionSeconds) {
                throw new Exception(StringDecoder.decode("3F1B00171B1F135504130606191905125510041A1B563922275505130700130556150C56041A1902331F04051304061F19195E",
                        "vuvvwvwuv") + rootDispersionSeconds
                        + StringDecoder.decode("5C574955051A1802321C04071005061E191838160F5D", "uwwuwuwvv") + maxDispersionSeconds
                        + StringDecoder.decode("5C59", "uwuvuwuuw"));
            }

            byte mode = (byte) (buffer[0] & MODE_MASK);
            // Only modes 4 (server) and 5 (broadcast) are accepted.
            if (!(mode == 4 || mode == 5)) {
                throw new Exception(StringDecoder.decode("021902070306021211571A191113550016190212561319075623070212221C1B104C57",
                        "wwvuvuvwu") + (int) mode);
            }

            int stratum = buffer[1] & 0xFF;
            timeInfo[6] = stratum;

            // Stratum 0 and values above 15 are rejected; 1 to 15 pass.
            if (stratum < 1 || stratum > 15) {
                throw new Exception(StringDecoder.decode("021B02050306031313570602051701021B5701141A0213551119055721040213211E1B124D55",
                        "wuvwvuwvw") + stratum);
            }

            // Leap indicator 3 means the server clock is not synchronized.
            int leap = (byte) ((buffer[0] >> 6) & LEAP_MASK);
            if (leap == 3) {
                throw new Exception(StringDecoder.decode("0219050E1B151F051A191E0C12115604120701120457071304071A19131313551018055523050312211F1A12",
                        "wwvwuvwwu"));
            }

            long responseProcessingDuration = transmitTime - originTime;
            long systemClockDuration = ntpTime - receiveTime;
            // Compares the interval between the server's two timestamps with the interval measured
            // on the device side. Example: 5 ms versus 300 ms gives 295, which passes a limit of
            // 750.
            double differentials = Math.abs(systemClockDuration - responseProcessingDuration);

            if (differentials >= maxDelayMillis) {
                throw new Exception(StringDecoder.decode("3F1B03141B1C1256071306051A1906135613041A18553921265606130703100555140F55121019140E5D",
                        "vuuuwuvvu") + differentials
                        + StringDecoder.decode("5F5548485506120700130724100605181B0513311319140C3A140E5E", "vuvuuuwuv")
                        + (maxDelayMillis) + StringDecoder.decode("5E58", "wvuuwwuuw"));
            }

            long differentialFromSystem = Math.abs(receiveTime - System.currentTimeMillis());
            // Rejects a reply whose index-0 timestamp is 10,000 ms or more away from the device
            // clock.
            if (differentialFromSystem >= 10000) {
                throw new Exception(StringDecoder.decode("25130600120601570216055706121B01571818041255031D1419554646570612161A191104561514141E55",
                        "wvwuwuuwu") + differentialFromSystem);
            }

            // Reached only when every check passes; storeResult must run before updateOffset,
            // which reads the stored values.
            ret = timeInfo;
            synced.set(true);
            storeResult(ret);
            updateOffset(ntpHost);
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            if (message == null) {
                message = "";
            }
            // The original exception type and stack are dropped; a null message becomes an empty
            // string.
            throw new Exception(message);
        } finally {
            // Runs on every path, so the socket is closed after both success and failure.
            if (socket != null) {
                socket.close();
            }
        }
        return ret;
    }

    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUint32(buffer, offset);
        long fraction = readUint32(buffer, offset + 4);

        // Example: seconds 2208988801 and fraction 0x80000000 give 1000 + 500 = 1500 ms since the
        // Unix epoch.
        return ((seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000)
                + ((fraction * 1000) / 0x100000000L);
    }

    private void writeTimestamp(byte[] buffer, int offset, long time) {
        // Example: 1500 ms gives seconds 1 and milliseconds 500, NTP seconds 2208988801, fraction
        // 500 * 2^32 / 1000 = 0x80000000, written as 80 00 00 and then one random byte.
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;

        long ntpSeconds = seconds + NTP_EPOCH_OFFSET_SECONDS;
        buffer[offset++] = (byte) (ntpSeconds >> 24);
        buffer[offset++] = (byte) (ntpSeconds >> 16);
        buffer[offset++] = (byte) (ntpSeconds >> 8);
        buffer[offset++] = (byte) (ntpSeconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // lowest fraction byte is filled with random noise
        double random = Math.random();
        // Truncation gives 0 to 254.
        int value = (int) (random * 255);
        buffer[offset++] = (byte) (value);
    }

    /**
     * True only if the class loads and declares the field; any throwable yields false.
     */
    private boolean hasTargetField() {
        boolean hasField = false;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode("141B12071A1F13591C16005801100E03593B001814100730180518140152331C131B13",
                    "uuvuuvwwu"));
            clazz.getDeclaredField(StringDecoder.decode("36222524323B352F", "uwwvwuvvw"));
            hasField = true;
        } catch (Throwable e) {
            // ignored
        }
        return hasField;
    }

    /**
     * True only if the class loads; any throwable yields false.
     */
    private boolean hasTargetClass() {
        boolean hasClass = false;
        try {
            Class.forName(StringDecoder.decode("04001B58191201592412061A030514103A171914121305", "wuuvwwuwv"));
            hasClass = true;
        } catch (Throwable e) {
            // ignored
        }
        return hasClass;
    }

    public void updateOffset(String key) {
        // Projects the stored sync time forward by the elapsed realtime since the reply, then
        // subtracts the device clock. Example: 10,000 + 200 - 10,050 = 150.
        offsetMillis = getLastNtpTime() + (SystemClock.elapsedRealtime() - getLastElapsedRealtime()) - System.currentTimeMillis();
        // Passes the offset as a decimal string to CheckRunner.report with code 64.
        CheckRunner.report(64, "" + offsetMillis);
    }

    public long getLastElapsedRealtime() {
        return lastElapsedRealtime.get();
    }

    public long getOffsetMillis() {
        return offsetMillis;
    }

    public boolean isSynced() {
        return synced.get();
    }

    public long getLastNtpTime() {
        return lastNtpTimeMillis.get();
    }

    public void storeResult(long[] timeInfo) {
        long lastNtpTime = computeNtpTime(timeInfo);
        lastNtpTimeMillis.set(lastNtpTime);
        // Anchor for updateOffset, which measures elapsed time from this value.
        lastElapsedRealtime.set(timeInfo[7]);
    }

    public long computeNtpTime(long[] timeInfo) {
        // Local reply time (index 3) plus the computed offset.
        return computeOffset(timeInfo) + timeInfo[3];
    }
}
