/*
 * Masks a name by keeping its first half and replacing the rest with stars.
 */
package com.dalveren.bke.digitalbank.container.user.util;

public class StringMasker {

    public static String maskName(String name) {
        if (name == null || name.length() < 2) return name;

        // Integer halving: "Anna" gives "An**" and "Bob" gives "B**". Names under two characters
        // are returned unchanged.
        int visibleCount = name.length() / 2;
        String firstPart = name.substring(0, visibleCount);
        StringBuilder mask = new StringBuilder();

        for (int i = 0; i < name.length() - visibleCount; i++) {
            mask.append('*');
        }

        return firstPart + mask.toString();
    }
}
