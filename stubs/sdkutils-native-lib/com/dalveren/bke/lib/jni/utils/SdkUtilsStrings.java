// Stand-in for the string operations of the native library behind uvwuvwuv (not part of this
// project and not loadable on this JVM), which NativeEncryptUtilsWrapper and the React string
// modules (GAStringMethods, SDBRNStringMethods) call. Their "protected" strings are what the secure
// keyboard's transform gives, and that transform passes the typed text through here, so each
// operation works on the text as it is: protecting or unprotecting a text keeps it, and match,
// replace, split, substring, join, search, length and case work as their callers document them. A
// bad regular expression or an index out of range is reported as the native code reports its
// exceptions (through uvwuvwuv.uvwvwuu) and answered empty (false, "" or 0). The transforms that need the hidden keys (the keyed ciphers, the scene
// transforms and the digests) are not rebuilt: they report that they are not available.
package com.dalveren.bke.lib.jni.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The plain string operations behind uvwuvwuv, on UTF-8 bytes as its callers pass them.
 */
final class SdkUtilsStrings {
    private static final AtomicLong HANDLES = new AtomicLong();

    private SdkUtilsStrings() {
    }

    /** A new native object's handle. */
    static long create() {
        return HANDLES.incrementAndGet();
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Protecting or unprotecting a text: the text as it is. */
    static byte[] same(byte[] input) {
        return input.clone();
    }

    /** The operation's answer; a failure is reported to uvwuvwuv's exception report and answers the empty value. */
    private static <T> T reported(Supplier<T> operation, T empty) {
        try {
            return operation.get();
        } catch (RuntimeException e) {
            uvwuvwuv.uvwvwuu(String.valueOf(e.getMessage()));
            return empty;
        }
    }

    /** Every match of the regular expression replaced by the replacement, taken literally. */
    static byte[] replace(byte[] input, byte[] regex, byte[] replacement) {
        return reported(() -> bytes(Pattern.compile(text(regex)).matcher(text(input))
                .replaceAll(Matcher.quoteReplacement(text(replacement)))), new byte[0]);
    }

    /** Whether the whole text matches the regular expression. */
    static boolean matches(byte[] input, byte[] regex) {
        return reported(() -> Pattern.compile(text(regex)).matcher(text(input)).matches(), false);
    }

    /** Whether some part of the text matches the regular expression. */
    static boolean contains(byte[] input, byte[] regex) {
        return reported(() -> Pattern.compile(text(regex)).matcher(text(input)).find(), false);
    }

    /** The parts of the text between the separator (taken literally), empty ones kept. */
    static byte[][] split(byte[] input, String separator) {
        String[] parts = text(input).split(Pattern.quote(separator), -1);
        byte[][] result = new byte[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            result[i] = bytes(parts[i]);
        }
        return result;
    }

    /** The separator put between each run of step characters, e.g. "09171234567", " ", 4 gives "0917 1234 567". */
    static byte[] join(byte[] input, String separator, int step) {
        String text = text(input);
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < text.length(); i += step) {
            joined.append(i == 0 ? "" : separator).append(text, i, Math.min(text.length(), i + step));
        }
        return bytes(joined.toString());
    }

    /** The segments one after another (the flags tell protected segments from plain ones, which read the same here). */
    static byte[] joinSegments(byte[][] segments) {
        StringBuilder joined = new StringBuilder();
        for (byte[] segment : segments) {
            joined.append(text(segment));
        }
        return bytes(joined.toString());
    }

    /** For each segment, the indexes at which the key starts in it (none: an empty row). */
    static int[][] search(byte[][] segments, String key) {
        int[][] result = new int[segments.length][];
        for (int i = 0; i < segments.length; i++) {
            String segment = text(segments[i]);
            List<Integer> found = new ArrayList<>();
            for (int at = segment.indexOf(key); at >= 0; at = segment.indexOf(key, at + 1)) {
                found.add(at);
            }
            result[i] = found.stream().mapToInt(Integer::intValue).toArray();
        }
        return result;
    }

    /** The text from the start index to its end. */
    static byte[] substring(byte[] input, int start) {
        return reported(() -> bytes(text(input).substring(start)), new byte[0]);
    }

    /** The text from the start index up to the end index. */
    static byte[] substring(byte[] input, int start, int end) {
        return reported(() -> bytes(text(input).substring(start, end)), new byte[0]);
    }

    /** The number of characters of the text. */
    static int length(byte[] input) {
        return text(input).length();
    }

    /** The text with its first character in upper case. */
    static byte[] firstUpperCase(byte[] input) {
        String text = text(input);
        return bytes(text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1));
    }

    /** The text in upper case. */
    static byte[] upperCase(byte[] input) {
        return bytes(text(input).toUpperCase(Locale.ROOT));
    }

    /** A transform that needs the hidden keys, which is not available here. */
    static <T> T unavailable() {
        throw new UnsupportedOperationException("The native string library's keyed transforms are not available");
    }
}
