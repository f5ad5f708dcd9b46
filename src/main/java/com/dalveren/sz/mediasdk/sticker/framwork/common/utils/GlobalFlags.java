/*
 * Holds one process-wide mutable boolean flag, false until some caller sets it.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.common.utils;

public class GlobalFlags {
    public static  boolean enabled = false;
}
