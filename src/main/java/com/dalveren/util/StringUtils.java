/*
 * String helpers: camel case to upper snake case, a null-or-empty test, and capitalizing the first
 * character.
 */
package com.dalveren.util;

public class StringUtils {
    public static String toUpperSnakeCase(String word) {
        StringBuilder str = new StringBuilder(word);

        // if words include space, don't need to split to snake case
        if (!word.contains(" ")) {
            int offset = 0;

            // Each inserted underscore shifts later characters right, so offset maps index i of
            // word into str. For example, "userName" becomes "user_Name" and then "USER_NAME".
            for (int i = 0; i < word.length(); i++) {
                if (Character.isUpperCase(word.charAt(i))) {
                    str.insert(i + offset, "_");
                    offset++;
                }
            }
        }

        String upperStr = str.toString().toUpperCase();

        // A leading capital yields a leading underscore, as in "_USER_NAME" from "UserName", which
        // is dropped here.
        if (upperStr.startsWith("_")) {
            upperStr = upperStr.substring(1);
        }

        return upperStr;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    public static String capitalize(String str) {
        // Null or empty input gives null, not the input.
        if (isEmpty(str)) return null;

        if (Character.isUpperCase(str.charAt(0))) {
            return str;
        }

        StringBuilder sb = new StringBuilder(str);
        sb.setCharAt(0, Character.toUpperCase(str.charAt(0)));

        return sb.toString();
    }
}
