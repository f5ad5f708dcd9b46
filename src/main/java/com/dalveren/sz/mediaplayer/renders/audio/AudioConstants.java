/*
 * Integer codes for four audio handling modes, numbered 1 to 4.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

public class AudioConstants {
    public static final int MODE_PASSTHROUGH = 1;
    public static final int MODE_REENCODE = 2;
    public static final int MODE_DECODE = 3;
    public static final int MODE_MIXED = 4;
}
