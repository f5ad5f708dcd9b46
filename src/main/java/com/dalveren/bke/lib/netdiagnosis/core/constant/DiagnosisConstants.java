/*
 * Holds fixed values shared by the diagnosis tasks: a unit conversion, ping size and count,
 * timeouts, a probe URL, candidate MTU sizes and a temporary download file name.
 */
package com.dalveren.bke.lib.netdiagnosis.core.constant;

public class DiagnosisConstants {

    public static final long MILLIS_PER_SECOND = 1000;

    public static final int PING_PACKET_SIZE = 32;

    public static final int SOCKET_TIMEOUT_SEC = 15;

    public static final int DEFAULT_PING_COUNT = 10;

    public static final String TEST_URL = "http://www.google.com/";

    public static final int[] MTU_CANDIDATES = {1500, 1492, 1472, 1468, 1430, 1400, 576};

    public static final int CONNECT_TIMEOUT_MS = 5000;

    public static final String DOWNLOAD_TEMP_NAME = "download_temp";
}
