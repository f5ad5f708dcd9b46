/*
 * Converts between char arrays and UTF-8 bytes without going through String. After copying out the
 * result, it overwrites the input array and the working buffers, so the text remains only in the
 * returned array. The copy is needed because a coder's backing array can be longer than its data;
 * limit() or length() gives the real size.
 */
package com.dalveren.bke.lib.jni.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class Utf8Codec {

    public static byte[] encodeUtf8(char[] data) {
        Charset charset = Charset.forName("UTF-8");
        CharBuffer inputBuffer = CharBuffer.allocate(data.length);
        ((Buffer) inputBuffer.put(data)).flip();
        ByteBuffer outBuffer = charset.encode(inputBuffer);
        byte[] bytes = outBuffer.array(); // 注意这个长度导出后应是清除后的值
        byte[] result = new byte[outBuffer.limit()];
        System.arraycopy(bytes, 0, result, 0, outBuffer.limit());
        // 主动擦除数据
        Arrays.fill(data, '0');
        Arrays.fill(bytes, (byte) 0);
        ((Buffer) outBuffer).clear();
        return result;
    }

    public static char[] decodeUtf8(byte[] data) {
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        ((Buffer) buffer.put(data)).flip();
        CharBuffer charBuffer = charset.decode(buffer);
        char[] result = charBuffer.array(); // 注意这个长度导出后应是清除后的值
        char[] real = new char[charBuffer.length()];
        System.arraycopy(result, 0, real, 0, charBuffer.length());
        Arrays.fill(result, '0'); // 强制填充地址的数据
        Arrays.fill(buffer.array(), (byte) 0);
        // The caller's byte array is zeroed too, so the input cannot be reused after this call.
        Arrays.fill(data, (byte) 0);
        return real;
    }

}
