package com.dalveren.bke.biz.user.constant;

/**
 * Which one-time credential a one-time flow sets: a one-time password or a one-time PIN.
 */
public enum OneTimeType {
    ONETIMEPASSWORD,
    ONETIMEPIN
}
