/*
 * Converts between ARGB ints and '#'-prefixed hex strings, and falls back to opaque red 0xFFFF0000
 * for input it rejects.
 */
package com.dalveren.sz.mediasdk.util;

public class ColorUtils {
    public static String intToHexString(int rgbaInt) {
        return String.format("#%08X", rgbaInt);
    }

    public static int hexStringToInt(String rgbaHexString) {
        if (rgbaHexString.charAt(0) == '#') {
            long color = Long.parseLong(rgbaHexString.substring(1), 16);
            // Length 7 (#RRGGBB) is forced opaque by setting the alpha byte; length 9 (#AARRGGBB)
            // keeps its parsed alpha. Non-hex digits make parseLong throw before this length
            // check.
            if (rgbaHexString.length() == 7) {
                // Set the alpha value
                color |= 0x00000000ff000000;
            } else if (rgbaHexString.length() != 9) {
                return 0xFFFF0000;
            }
            return (int) color;
        }
        return 0xFFFF0000;
    }
}
