/*
 * Collects integer codes and the video and audio mime strings as compile-time constants shared
 * across the media package. Several names share one value; for example, MEDIA_CODE_1, _1_B, _1_C,
 * _1_D and _1_E are all 1. A switch therefore cannot list two of them as separate cases, because
 * duplicate case labels do not compile. As static final primitives and strings, these values are
 * inlined into calling classes at compile time, so changing one requires recompiling those
 * callers.
 */
package com.dalveren.sz.mediacamera.consts;

public class MediaConstants {

    /**
     * Each NEG_80xx code is the negation of the positive 80xx code with the same digits declared
     * below; 8011, 8012 and 8013 have no negative counterpart here.
     */
    public static final int MEDIA_CODE_NEG_8006 = -8006;
    public static final int MEDIA_CODE_NEG_8007 = -8007;
    public static final int MEDIA_CODE_NEG_8008 = -8008;

    public static final int MEDIA_CODE_15 = 15;
    public static final int MEDIA_CODE_16 = 16;
    public static final int MEDIA_CODE_3 = 3;
    public static final int MEDIA_CODE_1 = 1;
    public static final int MEDIA_CODE_1_B = 1;
    public static final int MEDIA_CODE_2 = 2;
    public static final int MEDIA_CODE_2_B = 2;
    public static final int MEDIA_CODE_3_B = 3;
    public static final int MEDIA_CODE_17 = 17;
    public static final int MEDIA_CODE_18 = 18;
    public static final int MEDIA_CODE_4 = 4;
    public static final int MEDIA_CODE_8 = 8;
    /**
     * Same string as the video default in RecordConfig and VideoConfigBuilder, the standard MIME
     * type for H.264 video.
     */
    public static final String VIDEO_MIME_TYPE = "video/avc";
    /**
     * Same string as the audio default in RecordConfig and AudioConfigBuilder, the standard MIME
     * type for AAC audio.
     */
    public static final String AUDIO_MIME_TYPE = "audio/mp4a-latm";
    public static final int MEDIA_CODE_16_B = 16;
    public static final int MEDIA_CODE_19 = 19;
    /**
     * MEDIA_CODE_0, _0_B, _0_C and _0_D all equal 0, so comparing against any of them matches the
     * same value.
     */
    public static final int MEDIA_CODE_0 = 0;

    public static final int MEDIA_CODE_1_C = 1;
    public static final int MEDIA_CODE_NEG_8009 = -8009;
    public static final int MEDIA_CODE_20 = 20;

    public static final int MEDIA_CODE_19_B = 19;
    public static final int MEDIA_CODE_NEG_8010 = -8010;
    public static final int MEDIA_CODE_20_B = 20;

    public static final int MEDIA_CODE_0_B = 0;
    public static final int MEDIA_CODE_1_D = 1;


    public static final int MEDIA_CODE_4_B = 4;
    public static final int MEDIA_CODE_8012 = 8012;

    public static final int MEDIA_CODE_5 = 5;
    public static final int MEDIA_CODE_8002 = 8002;


    public static final int MEDIA_CODE_NEG_8001 = -8001;
    public static final int MEDIA_CODE_21 = 21;
    public static final int MEDIA_CODE_6 = 6;
    public static final int MEDIA_CODE_21_B = 21;
    public static final int MEDIA_CODE_8013 = 8013;


    public static final int MEDIA_CODE_8014 = 8014;
    public static final int MEDIA_CODE_NEG_8014 = -8014;

    public static final int MEDIA_CODE_0_C = 0;

    public static final int MEDIA_CODE_NEG_8002 = -8002;

    public static final int MEDIA_CODE_22 = 22;
    public static final int MEDIA_CODE_NEG_8003 = -8003;
    public static final int MEDIA_CODE_23 = 23;
    public static final int MEDIA_CODE_8015 = 8015;
    /**
     * 39 stands apart from the otherwise unbroken run of small codes from 0 to 27.
     */
    public static final int MEDIA_CODE_39= 39;
    public static final int MEDIA_CODE_0_D = 0;
    public static final int MEDIA_CODE_24 = 24;
    public static final int MEDIA_CODE_8003 = 8003;
    public static final int MEDIA_CODE_25 = 25;
    public static final int MEDIA_CODE_NEG_8015 = -8015;
    public static final int MEDIA_CODE_8004 = 8004;
    public static final int MEDIA_CODE_8005 = 8005;
    public static final int MEDIA_CODE_8006 = 8006;
    public static final int MEDIA_CODE_26 = 26;
    public static final int MEDIA_CODE_8007 = 8007;
    public static final int MEDIA_CODE_7 = 7;
    public static final int MEDIA_CODE_8008 = 8008;
    public static final int MEDIA_CODE_8009 = 8009;
    public static final int MEDIA_CODE_8010 = 8010;
    public static final int MEDIA_CODE_8011 = 8011;
    public static final int MEDIA_CODE_8_B = 8;
    public static final int MEDIA_CODE_9 = 9;
    public static final int MEDIA_CODE_27 = 27;
    public static final int MEDIA_CODE_NEG_8004 = -8004;
    public static final int MEDIA_CODE_10 = 10;
    public static final int MEDIA_CODE_8001= 8001;
    public static final int MEDIA_CODE_11 = 11;
    public static final int MEDIA_CODE_1_E = 1;
    public static final int MEDIA_CODE_12 = 12;
    public static final int MEDIA_CODE_13 = 13;
    public static final int MEDIA_CODE_14 = 14;
    public static final int MEDIA_CODE_2_C = 2;
    public static final int MEDIA_CODE_NEG_8005 = -8005;
}
