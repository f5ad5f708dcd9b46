package com.dalveren.bke.lib.toolkit.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * One SNTP (RFC 4330) query: sends a client packet to an NTP host over UDP port 123 and keeps the
 * offset between the server's clock and the device clock.
 */
public class TrueTimeResult {
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int INDEX_ROOT_DELAY = 4;
    private static final int INDEX_ROOT_DISPERSION = 8;
    private static final int INDEX_ORIGINATE_TIME = 24;
    private static final int INDEX_RECEIVE_TIME = 32;
    private static final int INDEX_TRANSMIT_TIME = 40;
    /**
     * Seconds from 1900-01-01 (NTP epoch) to 1970-01-01.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private volatile long timeDifference;

    /**
     * Queries the host and keeps the clock offset. Throws when the host does not answer within the
     * timeout or when the root delay, root dispersion or round-trip delay (all in ms) exceed the
     * given maxima.
     */
    public void requestTime(String host, float rootDelayMax, float rootDispersionMax, float serverResponseDelayMax, int timeout) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            buffer[0] = (byte) (NTP_MODE_CLIENT | (NTP_VERSION << 3));
            long requestTime = System.currentTimeMillis();
            writeTimeStamp(buffer, INDEX_TRANSMIT_TIME, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();

            double rootDelay = read32Fixed(buffer, INDEX_ROOT_DELAY) * 1000;
            double rootDispersion = read32Fixed(buffer, INDEX_ROOT_DISPERSION) * 1000;
            if (rootDelay > rootDelayMax) {
                throw new IOException("root delay " + rootDelay + " over " + rootDelayMax);
            }
            if (rootDispersion > rootDispersionMax) {
                throw new IOException("root dispersion " + rootDispersion + " over " + rootDispersionMax);
            }
            long originateTime = readTimeStamp(buffer, INDEX_ORIGINATE_TIME);
            long receiveTime = readTimeStamp(buffer, INDEX_RECEIVE_TIME);
            long transmitTime = readTimeStamp(buffer, INDEX_TRANSMIT_TIME);
            long delay = (responseTime - originateTime) - (transmitTime - receiveTime);
            if (delay > serverResponseDelayMax) {
                throw new IOException("response delay " + delay + " over " + serverResponseDelayMax);
            }
            timeDifference = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
        }
    }

    /**
     * Server clock minus device clock, in ms.
     */
    public long getTimeDifference() {
        return timeDifference;
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static double read32Fixed(byte[] buffer, int offset) {
        return read32(buffer, offset) / 65536.0;
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
