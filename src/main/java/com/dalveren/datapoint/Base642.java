package com.dalveren.datapoint;

import java.io.IOException;

public final class Base642 {
    private static final int GROUP_SIZE = 4;
    private static final int NEG_BYTE_BOUND = -128;
    private static char PAD = '=';
    private static final int ASCII_SIZE = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int SHIFT_24 = 24;
    private static final int SHIFT_8 = 8;
    private static final int SHIFT_16 = 16;
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        for (int i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }

        // A - Z
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        // a - z
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        // 0 - 9
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 0, j = 26; i + j <= 51; i++) {
            ENCODE_TABLE[i + j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i + j <= 61; i++) {
            ENCODE_TABLE[i + j] = (char) ('0' + i);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static int stripWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }

        int bPos = 0;
        for (char c : chars) {
            if (!isWhitespace(c)) {
                chars[bPos++] = c;
            }
        }

        return bPos;
    }

    public static byte[] decode(String s) throws IOException {
        return decodeChecked(s);
    }


    /**
     * decode the base64 encoded String returning null if the String contains non base64 characters
     * @param s String to be decoded
     * @return decoded return the associated byte[] value
     */
    public static byte[] decodeChecked(String s) {
        if (s == null) {
            return null;
        }

        char[] chars = s.toCharArray();
        int wsReduced = stripWhitespace(chars);
        if (wsReduced % GROUP_SIZE != 0) {
            return null;
        }

        int groups = wsReduced / GROUP_SIZE;
        if (groups == 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[3 * groups];


        int outPos = 0;
        int charPos = 0;
        for (int i = 0; i < groups - 1; i++) {
            char c0 = chars[charPos++];
            if (!isBase64Char(c0)) {
                return null;
            }

            char c1 = chars[charPos++];
            if (!isBase64Char(c1)) {
                return null;
            }

            char c2 = chars[charPos++];
            if (!isBase64Char(c2)) {
                return null;
            }

            char c3 = chars[charPos++];
            if (!isBase64Char(c3)) {
                return null;
            }

            byte b0 = DECODE_TABLE[c0];
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];


            bytes[outPos++] = (byte) (b0 << 2 | b1 >> 4); // reserve 6 left bits of b0, and left-shift b0 for 2 bits, then put the left 2 bits of b1
            bytes[outPos++] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2) & 0xf); // reserve 4 left bits of b1, and left-shift for 4 bits, then put the another 4 bits in b2
            bytes[outPos++] = (byte) (b2 << 6 | b3); // reserve 2 left bits of b2, and left-shift for 6 bits, then put these 2 bits in b3
        }

        // Decode last 4 bytes
        char c0 = chars[charPos++];
        if (!isBase64Char(c0)) {
            return null;
        }

        char c1 = chars[charPos++];
        if (!isBase64Char(c1)) {
            return null;
        }

        char c2 = chars[charPos++];
        char c3 = chars[charPos++];
        if ((!isBase64Char(c2) || !isBase64Char(c3))
                && (!isPadding(c2) || !isPadding(c3))
                && (isPadding(c2) || !isPadding(c3))) {
            return null;
        }

        byte b0 = DECODE_TABLE[c0];
        byte b1 = DECODE_TABLE[c1];

        if (isBase64Char(c2) && isBase64Char(c3)) {
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            bytes[outPos++] = (byte) (b0 << 2 | b1 >> 4);
            bytes[outPos++] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2) & 0xf);
            bytes[outPos++] = (byte) (b3 | b2 << 6);
            return bytes;
        } else if (isPadding(c2) && isPadding(c3)) {
            if ((b1 & 0xf) != 0) {
                return null;
            }
            byte[] tmp = new byte[3 * groups - 2];
            System.arraycopy(bytes, 0, tmp, 0, 3 * groups - 2);
            tmp[outPos++] = (byte) (b0 << 2 | b1 >> 4);
            return tmp;
        } else if (!isPadding(c2) && isPadding(c3)) {
            byte b2 = DECODE_TABLE[c2];
            if ((b2 & 0x3) != 0) {
                return null;
            }
            byte[] tmp = new byte[3 * groups - 1];
            System.arraycopy(bytes, 0, tmp, 0, 3 * groups - 1);
            tmp[outPos++] = (byte) (b0 << 2 | b1 >> 4);
            tmp[outPos++] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2) & 0xf);
            return tmp;
        } else {
            return null;
        }
    }

    /**
     * Returns whether or not the <code>octect</code> is in the base 64
     * alphabet.
     *
     * @param octect
     *            The value to test
     * @return <code>true</code> if the value is defined in the the base 64
     *         alphabet, <code>false</code> otherwise.
     */
    private static boolean isBase64Char(char octect) {
        return octect < ASCII_SIZE && DECODE_TABLE[octect] != -1;
    }

    /**
     * Tests a given character for '=', to see whether it's a padding character
     *
     * @param octect
     *            the character to test
     * @return <code>true</code> if the character is pad, <code>false</code> otherwise.
     */
    private static boolean isPadding(char octect) {
        return octect == PAD;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
