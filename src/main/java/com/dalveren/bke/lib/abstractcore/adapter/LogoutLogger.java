/*
 * Holds one static logLogout hook that takes a UserInfo, a logout type and a needShowLogin flag.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class LogoutLogger {

    public static void logLogout(UserInfo callback, int logoutType, boolean needShowLogin) {
    }
}
