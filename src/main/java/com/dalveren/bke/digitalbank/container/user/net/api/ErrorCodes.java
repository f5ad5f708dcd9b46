/*
 * Holds server error code strings as public static fields, so response codes can be compared
 * against named constants.
 */
package com.dalveren.bke.digitalbank.container.user.net.api;

public class ErrorCodes {

    public static String CODE_4210508 = "4210508";
    public static String CODE_4210503 = "4210503";
    public static String CODE_4210504 = "4210504";
    public static String CODE_4210505 = "4210505";
    public static String CODE_4210506 = "4210506";
    public static String CODE_4210507 = "4210507";
}
