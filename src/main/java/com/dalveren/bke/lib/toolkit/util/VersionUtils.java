/*
 * Compares two dotted version strings and returns -1, 0 or 1. Before comparing, it removes every
 * character other than digits and dots from both strings. Parts are compared numerically, so
 * "1.10" is greater than "1.9". Missing trailing parts count as zero.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

public class VersionUtils {
    public static int compareVersions(String version1, String version2) {
        int comparisonResult = 0;
        version1 = normalizeVersion(version1);
        version2 = normalizeVersion(version2);
        // A null or empty input, or one holding no digits or dots, is treated as equal to anything
        // and gives 0.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return comparisonResult;
        }

        if (TextUtils.equals(version1, version2)) {
            // equal
            return comparisonResult;
        }

        String[] version1Splits = version1.split("\\.");
        String[] version2Splits = version2.split("\\.");
        // Only the parts both versions share are compared first. For example, "1.2.5" against
        // "1.3" stops at the second part with a difference of -1, giving -1.
        int maxLengthOfVersionSplits = Math.min(version1Splits.length, version2Splits.length);
        int i = 0;
        int difference = 0;
        for (; i < maxLengthOfVersionSplits; i++) {
            difference = Integer.parseInt(version1Splits[i]) - Integer.parseInt(version2Splits[i]);
            if (difference != 0) {
                break;
            }
        }

        // With an equal shared prefix, any non-zero extra part decides the order. "1.2" and
        // "1.2.0" give 0, while "1.2.1" against "1.2" gives 1.
        if (difference == 0) {
            // "1.2" and "1.2.0"
            for (int j = i; j < version1Splits.length; j++) {
                if (Integer.parseInt(version1Splits[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < version2Splits.length; j++) {
                if (Integer.parseInt(version2Splits[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return difference > 0 ? 1 : -1;
        }
    }

    /**
     * For example, "v1.2-beta" becomes "1.2"; null and empty input both become "".
     */
    private static String normalizeVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            return version.replaceAll("[^\\d.]", "");
        }

        return "";
    }
}
