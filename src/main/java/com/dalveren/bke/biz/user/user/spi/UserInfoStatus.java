/*
 * Static accessors for an IUserInfo's contract and bind status; the getters return false and 0 for
 * any argument, and the setters store nothing.
 */
package com.dalveren.bke.biz.user.user.spi;

public final class UserInfoStatus {
    
    public static boolean isContracted(IUserInfo userInfo) {
        return false;
    }
    
    public static void setContracted(IUserInfo userInfo, boolean isContracted) {
    
    }
    
    public static int getBindStatus(IUserInfo userInfo) {
        return 0;
    }
    
    public static void setBindStatus(IUserInfo userInfo, int status) {
    
    }
}
