/*
 * Groups three string constants naming app types, shared through this interface.
 */
package com.dalveren.bke.digitalbank.container.base.config;

public interface AppTypes {
    String APP = "APP";

    String RN = "RN";

    String AUTH_CENTER = "AuthCenter";
}
