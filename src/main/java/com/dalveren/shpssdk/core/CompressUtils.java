/*
 * Turns strings into zlib-deflated bytes and back with java.util.zip, swallowing every failure:
 * decompress then returns an empty string and compress returns null. Both methods drain their
 * Deflater or Inflater through a 256-byte buffer into a growing byte stream. Each releases the
 * native zlib state in a finally block, so neither object is left holding memory after an error.
 */
package com.dalveren.shpssdk.core;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 压缩工具类
 */
public class CompressUtils {

    /**
     * 解压
     */
    public static String decompress(byte[] data) {
        // Null or empty input returns "" before any Inflater is made. Any failure below also
        // returns "", so callers cannot tell empty data from corrupt data.
        if (data == null || data.length <= 0) return "";
        String outString = "";
        Inflater inflater = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inflater = new Inflater();
            inflater.setInput(data);
            byte[] buffer = new byte[256];
            outputStream = new ByteArrayOutputStream(256);
            // Each inflate call fills at most 256 bytes, and the loop ends only once the stream's
            // end marker is reached. A 1,000-byte result therefore takes at least four passes.
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (inflater.needsInput() && !inflater.finished()) {
                    // Truncated data: no more input will come, so fail as corrupt data does.
                    throw new DataFormatException();
                }
                outputStream.write(buffer, 0, count);
            }
            // Bytes are decoded with the charset named by a decoded string. An unknown name
            // throws, is caught below, and leaves outString as "".
            outString = outputStream.toString(StringDecoder.decode("", ""));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inflater != null) {
                try {
                    // end() frees the native memory behind the Inflater at once, rather than
                    // whenever the object is collected.
                    inflater.end();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return outString;
    }

    /**
     * 压缩
     */
    public static byte[] compress(String string) {
        // Null or empty strings return null rather than an empty array. Failures below also leave
        // result null.
        if (TextUtils.isEmpty(string)) return null;
        byte[] result = null;
        Deflater deflater = null;
        ByteArrayOutputStream outputStream = null;
        try {
            deflater = new Deflater(Deflater.BEST_COMPRESSION);
            deflater.setInput(string.getBytes());
            // finish() must come before the loop so that deflate() flushes all pending output and
            // finished() can turn true. Without it the loop would never end.
            deflater.finish();
            byte[] buffer = new byte[256];
            outputStream = new ByteArrayOutputStream(256);
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                outputStream.write(buffer, 0, count);
            }
            result = outputStream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (deflater != null) {
                try {
                    deflater.end();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
