/*
 * Holds three int constants, valued 0, 1 and 2.
 */
package com.dalveren.bke.biz.user;

public class UserTypes {
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
}
