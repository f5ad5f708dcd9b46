/*
 * Static entry points for sending login-success and unauthorized events to one listener; neither
 * method calls the listener.
 */
package com.dalveren.bke.biz.user.user.spi;

public final class UserListenerHelper {
    
    public static void notifyLoginSuccess(IUserManager.IUserListener userListener) {
    
    }
    
    public static void notifyUnAuthorized(IUserManager.IUserListener userListener) {
    
    }
}
