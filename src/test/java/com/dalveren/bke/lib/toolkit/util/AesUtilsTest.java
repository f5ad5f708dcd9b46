package com.dalveren.bke.lib.toolkit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * Rules of AesUtils: Base64 keys and ciphertexts, the key's first half as the CBC IV, hex
 * timestamps and file-name-safe encoding.
 */
public class AesUtilsTest {

    @Test
    public void cbcRoundTripUsesKeyHalfAsIv() throws Exception {
        String key = AesUtils.generateKey();
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        assertEquals(AesUtils.AES_KEY_BYTES, keyBytes.length);

        String text = "{\"aesKey\":\"k\",\"random\":\"ü\"}";
        String cipher = AesUtils.encrypt(text, key, AesUtils.AES_CBC_PADDING);
        assertEquals(text, AesUtils.decrypt(cipher, key, AesUtils.AES_CBC_PADDING));
        byte[] expected = AesUtils.encryptCbc(text.getBytes(StandardCharsets.UTF_8), keyBytes,
                Arrays.copyOf(keyBytes, keyBytes.length / 2));
        assertArrayEquals(expected, Base64.decode(cipher, Base64.DEFAULT));

        String otherKey = AesUtils.generateKey();
        assertNotEquals(key, otherKey);
        assertNotEquals(cipher, AesUtils.encrypt(text, otherKey, AesUtils.AES_CBC_PADDING));
    }

    @Test
    public void digestGivesAnAes256Key() throws Exception {
        String key = AesUtils.digest("12345");
        assertEquals(key, AesUtils.digest("12345"));
        assertNotEquals(key, AesUtils.digest("12346"));
        assertEquals(32, Base64.decode(key, Base64.DEFAULT).length);
        String cipher = AesUtils.encrypt("value", key, AesUtils.AES_CBC_PADDING);
        assertEquals("value", AesUtils.decrypt(cipher, key, AesUtils.AES_CBC_PADDING));
    }

    @Test
    public void randomIsHexTimeAndEncodeIsFileNameSafe() {
        assertEquals("ff", AesUtils.generateRandom(255L));
        assertEquals("189403eba2b", AesUtils.generateRandom(1689000000043L));

        String url = "https://a.b/c?d=e/f";
        String name = AesUtils.encode(url);
        assertFalse(name.contains("/"));
        assertEquals(url, new String(Base64.decode(name, Base64.URL_SAFE), StandardCharsets.UTF_8));
    }
}
