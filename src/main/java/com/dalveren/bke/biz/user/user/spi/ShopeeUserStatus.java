package com.dalveren.bke.biz.user.user.spi;

/**
 * Status of the linked shop account.
 */
public enum ShopeeUserStatus {
    NORMAL,
    FROZEN,
    BANNED,
    DELETED
}
