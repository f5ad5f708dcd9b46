/*
 * Implements XXTEA block encryption over int arrays, plus byte and hex wrappers. encrypt packs the
 * plaintext little-endian into ints with the byte length appended as an extra word, encrypts them
 * and returns every word as bytes. decrypt packs without a length word, decrypts, and uses the
 * last decrypted word as the number of bytes to return, which drops the padding. Keys are packed
 * the same way, zero-filled to four words when short, and only the first four words are used. The
 * int routines change the passed array in place and also return it.
 */
package com.dalveren.bke.lib.toolkit.util;

import java.io.UnsupportedEncodingException;

public class XxteaUtil {

  /* XXTEA 加密 */
  public static int[] encryptInts(int[] values, int[] keys) {
    // Fewer than two words are returned unencrypted; because encrypt adds a length word, any
    // non-empty input reaches at least two.
    int n = values.length - 1;
    if (n < 1) {
      return values;
    }
    if (keys.length < 4) {
      int key[] = new int[4];

      System.arraycopy(keys, 0, key, 0, keys.length);
      keys = key;
    }
    int z = values[n], y = values[0], delta = 0x9E3779B9, sum = 0, e;
    // The round count shrinks as data grows: 2 words give 6 + 52/2 = 32 rounds, and 14 words give
    // 6 + 52/14 = 9.
    int p, q = 6 + 52 / (n + 1);

    while (q-- > 0) {
      sum += delta;
      e = (sum >>> 2) & 3;

      for (p = 0; p < n; p++) {
        y = values[p + 1];
        // p & 3 ^ e is always 0 to 3, so key words beyond the fourth are never read.
        z = values[p] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
      }

      y = values[0];
      // After the loop p equals n, so the last word's key index uses n.
      z = values[n] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
    }

    return values;
  }

  /**
   * 加密
   *
   * @param text       明文
   * @param encoding   编码方式
   * @param privateKey 密钥
   * @return 密文
   */
  public static String encryptToHex(String text, String encoding, String privateKey) throws UnsupportedEncodingException {
    if (text == null || encoding == null || privateKey == null) {
      return null;
    }
    byte[] result = encrypt(text.getBytes(encoding), privateKey.getBytes(encoding));

    return bytesToHex(result);
  }

  private static byte[] hexToBytes(String hexString) {
    if (hexString == null) {
      return null;
    }

    char[] hexChars = hexString.toCharArray();
    int length = hexChars.length / 2;
    byte[] d = new byte[length];

    for (int i = 0; i < length; i++) {
      int pos = i * 2;
      // Two hex digits form one byte, for example "FF" gives 255, which becomes -1; an odd final
      // character is ignored.
      int v = (Character.digit(hexChars[pos], 16) << 4) | Character.digit(hexChars[pos + 1], 16);
      if (v > Byte.MAX_VALUE) {
        v -= 256;
      }
      d[i] = (byte) v;
    }
    return d;
  }

  private static final String bytesToHex(final byte[] bArray) {
    final StringBuffer sb = new StringBuffer(bArray.length);
    String sTemp;
    for (int i = 0; i < bArray.length; i++) {
      // Masking with 0xFF avoids sign extension, and single digits get a leading zero, so each
      // byte becomes two upper-case hex characters, for example 10 gives "0A".
      sTemp = Integer.toHexString(0xFF & bArray[i]);
      if (sTemp.length() < 2)
        sb.append(0);
      sb.append(sTemp.toUpperCase());
    }
    return sb.toString();
  }

  public static byte[] decrypt(byte[] textByteArray, byte[] keyByteArray) {

    if (textByteArray.length == 0) {
      return textByteArray;
    }
    int[] v = bytesToInts(textByteArray, false);
    int[] k = bytesToInts(keyByteArray, false);

    return intsToBytes(decryptInts(v, k), true);
  }

  /**
   * @param values xxtea结构体
   * @param keys   密钥
   * @return 解密后的数据
   */
  public static int[] decryptInts(int[] values, int[] keys) {

    int datas = values.length - 1;
    if (datas < 1) {
      return values;
    }
    if (keys.length < 4) {
      int key[] = new int[4];

      System.arraycopy(keys, 0, key, 0, keys.length);
      keys = key;
    }

    // 开始解密过程
    int z = values[datas], y = values[0], delta = 0x9E3779B9, sum, e;
    int p, q = 6 + 52 / (datas + 1);

    // sum starts where encryption ended, q times delta with int wraparound, and falls by delta
    // each round; because delta is odd it reaches zero only after exactly q rounds.
    sum = q * delta;

    while (sum != 0) {
      e = (sum >>> 2) & 3;

      for (p = datas; p > 0; p--) {
        z = values[p - 1];
        y = values[p] -= ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
      }

      z = values[datas];
      // p is 0 after the loop, so the first word uses key index 0 ^ e.
      y = values[0] -= ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
      sum -= delta;
    }
    return values;

  }

  /**
   * XXTEA解密
   *
   * @param textHexString hex格式的密文
   * @param encoding      编码方式
   * @param privateKey    密钥
   * @return 解密后的bytes
   */
  public static byte[] decryptHex(String textHexString, String encoding, String privateKey) throws UnsupportedEncodingException {
    if (textHexString == null || encoding == null || privateKey == null) {
      return null;
    }
    byte[] textByteArray = hexToBytes(textHexString);
    byte[] keystrByteArray = privateKey.getBytes(encoding);

    return decrypt(textByteArray, keystrByteArray);
  }

  private static byte[] intsToBytes(int v[], boolean includeLength) {
    // With includeLength the last word gives the byte count, which must not exceed four times the
    // word count. For example, 5 bytes decrypted from 3 words return 5 bytes, dropping the length
    // word and padding.
    int length = includeLength ? v[v.length - 1] : v.length << 2;
    byte data[] = new byte[length];

    for (int i = 0; i < length; i++) {
      // Byte i comes from word i/4, shifted right by 8 times i%4, so words are read little-endian.
      data[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
    }

    return data;
  }

  private static int[] bytesToInts(byte data[], boolean includeLength) {
    // Rounds up, so 5 bytes need 2 words, plus a length word holding 5 when includeLength is set.
    int length = data.length >>> 2;
    if ((data.length & 3) != 0) {
      length += 1;
    }
    int v[];
    if (includeLength) {
      v = new int[length + 1];
      v[length] = data.length;
    } else {
      v = new int[length];
    }
    length = data.length;
    for (int i = 0; i < length; i++) {
      v[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
    }
    return v;
  }

  public static byte[] encrypt(byte[] textByteArray, byte[] keyByteArray) {
    if (textByteArray.length == 0) {
      return textByteArray;
    }
    // For 5 plaintext bytes this encrypts 3 words and returns 12 bytes, which encryptToHex shows
    // as 24 hex characters.
    int v[] = bytesToInts(textByteArray, true);
    int k[] = bytesToInts(keyByteArray, false);
    return intsToBytes(encryptInts(v, k), false);
  }
}
