/*
 * Turns a hex string into a readable string by converting each pair of hex characters to one byte,
 * XOR-ing every byte with a key that repeats as often as needed, and reading the result as UTF-8
 * text. hexToBytes feeds xorWithKey, and decode chains the two. The other helpers do not take part
 * in decoding.
 */
package com.dalveren.shpssdk.codec;

import java.io.UnsupportedEncodingException;

public class StringDecoder {


  private static final String CHARSET_NAME = "UTF-8";

  /**
   * XORs the hex-decoded bytes with the repeating key and reads the result as UTF-8.
   */
  public static String decode(String string, String key) {
    String _string = null;
    try {
      // Java guarantees UTF-8 support, so in practice the fallback below does not run. If it did,
      // it would repeat the same decode with the platform's default charset.
      _string = new String(xorWithKey(hexToBytes(string), key), CHARSET_NAME);
    } catch (UnsupportedEncodingException e) {
      _string = new String(xorWithKey(hexToBytes(string), key));
    }
    return _string;
  }

  /**
   * Changes the given array in place and returns that same array. With a 3-character key, bytes 0
   * to 4 are XOR-ed with key characters 0, 1, 2, 0, 1. The compound ^= narrows the result back to
   * a byte, so only the low 8 bits of each key character affect the output.
   */
  private static byte[] xorWithKey(byte[] hexBytes, String key){
    int subscriptHex = 0;
    int keyLength = key.length();
    int hexStringLength = hexBytes.length;
    int subscriptKey = 0;
    while (subscriptHex < hexStringLength){
      subscriptKey = subscriptKey>= keyLength? 0 : subscriptKey;
      hexBytes[subscriptHex] ^= key.charAt(subscriptKey);
      subscriptHex++;
      subscriptKey++;
    }

    return hexBytes;
  }

  /**
   * Returns true only for a non-null key of at least 32768 characters: 32768 * 2 = 65536, which
   * reaches the limit, while 32767 * 2 = 65534 does not.
   */
  public static boolean isOversized(String key, String proto) {
    return key != null && key.length() * 2 >= 65535;
  }

  /**
   * Reads the characters in pairs, with the first as the high nibble. For example, "4A" gives (4
   * << 4) + 10 = 74. The output is half as long as the input.
   */
  public static byte[] hexToBytes(String hex) {
    int len = hex.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
              + Character.digit(hex.charAt(i + 1), 16));
    }
    return data;
  }


  /**
   * Index n holds the uppercase hex character for nibble value n.
   */
  public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
