/*
 * Integer status constants one through eight; each name only carries its own value, so nothing
 * here says what a status means.
 */
package com.dalveren.bke.biz.base.constant;

public class StatusCodes {
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;

}
