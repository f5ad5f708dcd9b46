/*
 * Static wrappers over an IUserManager for saving, Shopee user info and listener registration;
 * none of them calls the manager, and getShopeeUserInfo returns null for any input.
 */
package com.dalveren.bke.biz.user.user.spi;

public final class UserManagerHelper {
    
    public static void save(IUserManager userManager) {
    }
    
    public static ShopeeUserInfo getShopeeUserInfo(IUserManager userManager) {
        return null;
    }
    
    public static void setShopeeUserInfo(IUserManager userManager, ShopeeUserInfo shopeeUserInfo) {
    
    }
    
    public static void addUserListener(IUserManager userManager, IUserManager.IUserListener userListener) {
    
    }
}
