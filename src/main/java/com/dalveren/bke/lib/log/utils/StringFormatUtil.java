/*
 * Formats text through String.format without letting a bad pattern throw. An empty or null pattern
 * gives an empty string. When formatting fails, the error is logged through SLog and the raw
 * pattern comes back with each argument appended after a comma.
 */
package com.dalveren.bke.lib.log.utils;

import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;

import java.util.IllegalFormatException;
import java.util.Locale;

public class StringFormatUtil {
    private static final String TAG = "LogUtil";

    /**
     * Works like formatString, but the caller's locale decides how numbers and dates are rendered.
     */
    public static String formatLocaleString(Locale locale, String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        try {
            return String.format(locale, format, args);
        } catch (IllegalFormatException ex) {
            SLog.error(TAG, "formatLocaleString IllegalFormatException error: " + ex);
        } catch (Exception ex) {
            SLog.error(TAG, "formatLocaleString Exception error: " + ex);
        }
        // Fallback example: pattern "id=%d" with argument "abc" throws a conversion error, so the
        // result is "id=%d,abc".
        int argsSize = args.length;
        for (int i = 0; i < argsSize; i++) {
            format += "," + args[i];
        }
        return format;
    }

    public static String formatString(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException ex) {
            SLog.error(TAG, "formatString IllegalFormatException error: " + ex);
        } catch (Exception ex) {
            SLog.error(TAG, "formatString Exception error: " + ex);
        }
        int argsSize = args.length;
        for (int i = 0; i < argsSize; i++) {
            format += "," + args[i];
        }
        return format;
    }
}
