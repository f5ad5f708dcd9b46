/*
 * Empty utility class; the private constructor blocks instantiation from outside.
 */
package com.dalveren.bke.lib.user_entity_spi;

public final class UserEntityUtil {
    private UserEntityUtil() {
    }
}
