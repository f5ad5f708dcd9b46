/*
 * Defines five integer flags with the values one through five.
 */
package com.dalveren.sz.mediasdk.network;

public class NetworkFlags {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

}
