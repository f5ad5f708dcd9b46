/*
 * Groups the player's int codes and String keys as static final compile-time constants. Java
 * inlines such values into every class that reads them, so changing a value here takes effect
 * there only after those classes are recompiled. Many int names share one value, while each String
 * constant equals its own name. Declaration order does not follow numeric order, so find a code by
 * its value, not by its position.
 */
package com.dalveren.sz.mediaplayer.contracts;

/**
 * Numeric codes and bundle keys used by the player.
 */
public class PlayerConstants {
    /**
     * CODE_0 shares the value 0 with every CODE_0_n name below. A comparison against any one of
     * them matches all of them, and no two of them can be case labels in the same switch.
     */
    public static final int CODE_0 = 0;
    /**
     * CODE_1 and the CODE_1_n names, from CODE_1_2 to CODE_1_20, all equal 1. The same pattern
     * holds for CODE_2 to CODE_11 and their suffixed names; for example, CODE_2_16 is still 2.
     */
    public static final int CODE_1 = 1;
    /**
     * Bundle lookups match the exact string, so changing the value of a key breaks every reader
     * that uses the old value, even though the Java name stays the same.
     */
    public static final String EVT_TIME = "EVT_TIME";
    /**
     * The codes from 1001 to 1008, 1018 to 1021, 1031 to 1034 and 1101 to 1107 are spread through
     * the class rather than declared in order.
     */
    public static final int CODE_1006 = 1006;
    public static final int CODE_0_2 = 0;
    public static final int CODE_1_2 = 1;
    public static final String LAST_MILE_DELAY = "LAST_MILE_DELAY";
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final String EVT_MSG = "EVT_MSG";
    public static final int CODE_6 = 6;
    public static final int CODE_0_3 = 0;
    public static final String RTC_DELAY = "RTC_DELAY";
    public static final int CODE_1007 = 1007;
    /**
     * The 6000 series runs from 6000 to 6012 without a gap. 6101 and 6102 sit apart from it.
     */
    public static final int CODE_6000 = 6000;
    public static final int CODE_6001 = 6001;
    public static final String V_DEC_CACHE_SIZE = "V_DEC_CACHE_SIZE";
    public static final int CODE_6002 = 6002;
    public static final String AV_PLAY_INTERVAL = "AV_PLAY_INTERVAL";
    public static final String TS = "TS";
    /**
     * 7000, 7001 and 7002 form the only 7000-range codes.
     */
    public static final int CODE_7000 = 7000;
    public static final String AV_RECV_INTERVAL = "AV_RECV_INTERVAL";
    /**
     * The negative 1300 codes run from -1301 to -1313. They do not overlap the -2301 to -2307
     * ERROR_ codes or the single -1 code.
     */
    public static final int CODE_NEG1312 = -1312;
    public static final String AUDIO_PLAY_SPEED = "AUDIO_PLAY_SPEED";
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final int CODE_7001 = 7001;
    public static final int CODE_7002 = 7002;
    public static final String AUDIO_CACHE_THRESHOLD = "AUDIO_CACHE_THRESHOLD";
    public static final String AUDIO_PLAY_INFO = "AUDIO_PLAY_INFO";
    public static final int CODE_6003 = 6003;
    public static final String VIDEO_PLAY_INFO = "VIDEO_PLAY_INFO";
    public static final String NET_JITTER = "NET_JITTER";
    public static final int CODE_1008 = 1008;
    public static final int CODE_2_2 = 2;
    public static final int CODE_4_2 = 4;
    public static final int CODE_NEG1313 = -1313;
    public static final String EVT_PARAM2 = "EVT_PARAM2";
    public static final int CODE_1101 = 1101;
    public static final int CODE_19 = 19;
    /**
     * The named EVENT_ constants fill 2003 to 2015, together with CODE_2010 and CODE_2012. For
     * example, EVENT_VIDEO_PLAY_BEGIN is 2004 and EVENT_VIDEO_PLAY_END is 2006, so code matching
     * on these must use the exact values.
     */
    public static final int EVENT_VIDEO_PLAY_RES_END = 2015;
    public static final int CODE_2_3 = 2;
    public static final int CODE_3_2 = 3;
    public static final int CODE_4_3 = 4;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1103 = 1103;
    public static final int CODE_8_2 = 8;
    public static final int CODE_0_4 = 0;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_0_5 = 0;
    public static final int CODE_1_3 = 1;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_2_4 = 2;
    public static final int CODE_0_6 = 0;
    public static final int CODE_1018 = 1018;
    public static final int CODE_13 = 13;
    public static final int CODE_1_4 = 1;
    public static final int CODE_1104 = 1104;
    public static final int CODE_1019 = 1019;
    public static final int CODE_1105 = 1105;
    public static final int CODE_0_7 = 0;
    public static final int CODE_5_2 = 5;
    public static final String SERVER_IP = "SERVER_IP";
    public static final int CODE_6004 = 6004;
    public static final int CODE_6_2 = 6;
    public static final String EVT_REPORT_TOKEN = "EVT_REPORT_TOKEN";
    public static final int CODE_2028 = 2028;
    public static final String CACHE_SIZE = "CACHE_SIZE";
    public static final String CODEC_CACHE = "CODEC_CACHE";
    /**
     * The ERROR_ constants are consecutive negatives: JNI_INIT -2301, PLAYER_INIT -2302, FILEDESC
     * -2303, JAVA_INIT -2304, PLAY_FAILED -2305, PRELOAD -2306 and FIND_TIME -2307.
     */
    public static final int ERROR_JNI_INIT = -2301;
    public static final int ERROR_PLAYER_INIT = -2302;
    public static final int ERROR_FILEDESC = -2303;
    public static final int CODE_1_5 = 1;
    public static final String EVT_GET_MSG = "EVT_GET_MSG";
    public static final int CODE_8_3 = 8;
    public static final int CODE_6005 = 6005;
    public static final int CODE_1020 = 1020;
    public static final int EVENT_VIDEO_PLAY_BUFF_BEGIN = 2008;
    /**
     * Callers must write this identifier exactly as spelled. Its value, 2007, is one below
     * EVENT_VIDEO_PLAY_BUFF_BEGIN.
     */
    public static final int EVENT_VIDEO_PLAY_AUTO_RECON_BANGIN = 2007;
    public static final String EVT_GET_SEI_MSG = "EVT_GET_SEI_MSG";
    public static final int CODE_9_2 = 9;
    public static final int CODE_2_5 = 2;
    public static final int CODE_NEG1 = -1;
    public static final int CODE_0_8 = 0;
    public static final String EVT_PLAY_COVER_URL = "EVT_PLAY_COVER_URL";
    public static final String EVT_PLAY_URL = "EVT_PLAY_URL";
    public static final int CODE_10_2 = 10;
    public static final String EVT_PLAY_NAME = "EVT_PLAY_NAME";
    public static final int CODE_11_2 = 11;
    public static final int CODE_6006 = 6006;
    public static final int ERROR_JAVA_INIT = -2304;
    public static final String EVT_PLAY_DESCRIPTION = "EVT_PLAY_DESCRIPTION";
    public static final String CODEC_DROP_CNT = "CODEC_DROP_CNT";
    public static final int CODE_14 = 14;
    public static final int CODE_3_3 = 3;
    public static final String DROP_SIZE = "DROP_SIZE";
    public static final int CODE_6007 = 6007;
    public static final int CODE_6008 = 6008;
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final int CODE_6009 = 6009;
    /**
     * CODE_270 and CODE_270_2 both hold 270, so they cannot be told apart at runtime. CODE_90 and
     * CODE_180 are single names.
     */
    public static final int CODE_270 = 270;
    public static final int CODE_1021 = 1021;
    public static final String EVT_PLAYABLE_DURATION = "EVT_PLAYABLE_DURATION";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    public static final int CODE_1106 = 1106;
    public static final int CODE_6010 = 6010;
    public static final String SET_VIDEO_BITRATE = "SET_VIDEO_BITRATE";
    public static final String VIDEO_CACHE_SIZE = "VIDEO_CACHE_SIZE";
    public static final int CODE_6011 = 6011;
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final int CODE_1031 = 1031;
    public static final int CODE_6012 = 6012;
    public static final int CODE_1032 = 1032;
    public static final int CODE_1_6 = 1;
    public static final int CODE_6101 = 6101;
    public static final int CODE_1_7 = 1;
    public static final int CODE_0_9 = 0;
    public static final int CODE_5_3 = 5;
    public static final int CODE_1107 = 1107;
    public static final int CODE_90 = 90;
    public static final int CODE_1033 = 1033;
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    public static final String VIDEO_DPS = "VIDEO_DPS";
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_180 = 180;
    public static final int CODE_0_10 = 0;
    public static final int ERROR_PLAY_FAILED = -2305;
    public static final int CODE_270_2 = 270;
    public static final int ERROR_PRELOAD = -2306;
    public static final int ERROR_FIND_TIME = -2307;
    public static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";
    public static final String NET_QUALITY_LEVEL = "NET_QUALITY_LEVEL";
    public static final int CODE_1034 = 1034;
    public static final int CODE_NEG1301 = -1301;
    /**
     * CODE_3001 to CODE_3005 each have a _2 twin with the same value; for example, CODE_3003_2 is
     * also 3003.
     */
    public static final int CODE_3001 = 3001;
    public static final String SERVER_INFO = "SERVER_INFO";
    public static final int CODE_1_8 = 1;
    public static final int CODE_2101 = 2101;
    public static final int CODE_6102 = 6102;
    public static final int CODE_1_9 = 1;
    public static final String CPU_USAGE = "CPU_USAGE";
    /**
     * Among the 2100 codes, this is the only one with a descriptive name; the others, 2101 and
     * 2103 to 2108 and 2110, are plain CODE_ names, and 2109 is absent.
     */
    public static final int EVENT_VIDEO_PLAY_DROP_BFRAME = 2102;
    public static final int CODE_2103 = 2103;
    /**
     * The 5000 series runs from 5000 to 5015 without a gap. 5100 stands apart from it.
     */
    public static final int CODE_5000 = 5000;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5003 = 5003;
    public static final int CODE_3002 = 3002;
    public static final int CODE_2_6 = 2;
    public static final int CODE_2_7 = 2;
    public static final int CODE_3_4 = 3;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;
    public static final int CODE_5004 = 5004;
    public static final int CODE_2104 = 2104;
    public static final int CODE_0_11 = 0;
    public static final int CODE_2110 = 2110;
    public static final int CODE_2105 = 2105;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2106 = 2106;
    public static final String VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final int CODE_2002 = 2002;
    public static final int CODE_5005 = 5005;
    public static final int CODE_NEG1302 = -1302;
    public static final int CODE_4_4 = 4;
    public static final int EVENT_VIDEO_PLAY_RENDERING_START = 2003;
    public static final String VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String VIDEO_FPS = "VIDEO_FPS";
    /**
     * Like the other String constants, these four keys equal their own names, so they are read by
     * that exact text.
     */
    public static final String TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA = "TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA";
    public static final int CODE_5006 = 5006;
    public static final String TXRTMPSDK_PUSHEVENT_SOURCE_OPENMIC = "TXRTMPSDK_PUSHEVENT_SOURCE_OPENMIC";
    public static final String TXRTMPSDK_VIDEO_YUVSOURCE_LOCALCAMERA = "TXRTMPSDK_VIDEO_YUVSOURCE_LOCALCAMERA";
    public static final String TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER = "TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER";
    public static final int CODE_5007 = 5007;
    public static final int CODE_4_5 = 4;
    public static final int CODE_5_4 = 5;
    public static final String VIDEO_GOP = "VIDEO_GOP";
    public static final int CODE_1001 = 1001;
    public static final int CODE_0_12 = 0;
    public static final int CODE_5008 = 5008;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1_10 = 1;
    public static final int CODE_2_8 = 2;
    public static final int EVENT_VIDEO_PLAY_BEGIN = 2004;
    public static final int CODE_3_5 = 3;
    public static final int CODE_5009 = 5009;
    public static final int CODE_4_6 = 4;
    public static final int CODE_5_5 = 5;
    public static final int CODE_1003 = 1003;
    public static final int CODE_NEG1303 = -1303;
    public static final int CODE_5_6 = 5;
    public static final String VIDEO_BITRATE = "VIDEO_BITRATE";
    public static final int CODE_2107 = 2107;
    public static final int CODE_NEG1304 = -1304;
    public static final int CODE_6_3 = 6;
    public static final int CODE_1_11 = 1;
    public static final int CODE_5010 = 5010;
    public static final int CODE_1004 = 1004;
    public static final int CODE_2108 = 2108;
    public static final int CODE_NEG1305 = -1305;
    public static final int CODE_NEG1306 = -1306;
    public static final int EVENT_VIDEO_PLAY_PREPARED = 2005;
    public static final int CODE_5011 = 5011;
    public static final int CODE_6_4 = 6;
    public static final int CODE_0_13 = 0;
    public static final int CODE_2_9 = 2;
    public static final int CODE_3001_2 = 3001;
    public static final int CODE_NEG1307 = -1307;
    public static final int EVENT_VIDEO_PLAY_END = 2006;
    public static final int CODE_0_14 = 0;
    public static final int CODE_1_12 = 1;
    public static final int CODE_5012 = 5012;
    public static final int CODE_5013 = 5013;
    public static final int CODE_5014 = 5014;
    public static final int CODE_5015 = 5015;
    public static final int CODE_2_10 = 2;
    public static final int CODE_3_6 = 3;
    public static final int CODE_5100 = 5100;
    /**
     * UID, CHANNELID, TOKEN, REASON, SWITCH, TRACK, SESSIONID and ROOMID are plain String keys
     * whose values equal their names.
     */
    public static final String UID = "UID";
    public static final String CHANNELID = "CHANNELID";
    public static final String TOKEN = "TOKEN";
    public static final String REASON = "REASON";
    public static final String SWITCH = "SWITCH";
    public static final String TRACK = "TRACK";
    public static final String SESSIONID = "SESSIONID";
    public static final int CODE_1_13 = 1;
    public static final int CODE_3002_2 = 3002;
    public static final int CODE_3003_2 = 3003;
    public static final int CODE_3004_2 = 3004;
    public static final String AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final int CODE_4_7 = 4;
    public static final int CODE_5_7 = 5;
    public static final int CODE_6_5 = 6;
    public static final int CODE_7_2 = 7;
    public static final String ROOMID = "ROOMID";
    public static final int CODE_3005_2 = 3005;
    public static final int CODE_1_14 = 1;
    public static final int CODE_2_11 = 2;
    /**
     * 3901, 3902 and 3903 form their own small group, separate from the 3001 to 3005 codes.
     */
    public static final int CODE_3901 = 3901;
    public static final int CODE_0_15 = 0;
    public static final String NET_SPEED = "NET_SPEED";
    public static final String BATTERY = "BATTERY";
    public static final int CODE_1_15 = 1;
    public static final int CODE_3902 = 3902;
    public static final int CODE_2_12 = 2;
    public static final int CODE_0_16 = 0;
    public static final String CONTRAST = "CONTRAST";
    public static final String LIGHT = "LIGHT";
    public static final int CODE_3903 = 3903;
    public static final int CODE_1_16 = 1;
    public static final int CODE_NEG1308 = -1308;
    public static final int CODE_0_17 = 0;
    public static final int CODE_1_17 = 1;
    public static final int CODE_2_13 = 2;
    public static final int CODE_2_14 = 2;
    public static final int EVENT_VIDEO_PLAY_AUTO_RECON_ADDRESS = 2009;
    public static final int CODE_17 = 17;
    public static final int CODE_NEG1309 = -1309;
    public static final int CODE_2_15 = 2;
    public static final int CODE_2010 = 2010;
    public static final int CODE_NEG1310 = -1310;
    public static final int CODE_0_18 = 0;
    public static final int CODE_3_7 = 3;
    public static final int EVENT_PLAY_IFRAME = 2011;
    public static final int CODE_2012 = 2012;
    public static final String SMOOTH = "SMOOTH";
    public static final int CODE_NEG1311 = -1311;
    public static final int CODE_1_18 = 1;
    public static final String RED = "RED";
    public static final int EVENT_VIDEO_PLAY_LOADING = 2013;
    public static final String AUDIO_CACHE = "AUDIO_CACHE";
    public static final int CODE_3_8 = 3;
    public static final int CODE_2_16 = 2;
    public static final String VIDEO_CACHE = "VIDEO_CACHE";
    public static final String SEND_LOSS_RATE = "SEND_LOSS_RATE";
    public static final String AUDIO_DROP = "AUDIO_DROP";
    public static final int CODE_0_19 = 0;
    public static final String RECV_LOSS_RATE = "RECV_LOSS_RATE";
    public static final int EVENT_VIDEO_PLAY_LOADING_END = 2014;
    public static final String VIDEO_DROP = "VIDEO_DROP";
    public static final int CODE_4_8 = 4;
    public static final int CODE_1_19 = 1;
    public static final int CODE_5_8 = 5;
    public static final String V_SUM_CACHE_SIZE = "V_SUM_CACHE_SIZE";
    public static final int CODE_1_20 = 1;
    public static final int CODE_6_6 = 6;
    public static final String GATEWAY_RTT = "GATEWAY_RTT";
    public static final int CODE_18 = 18;
    /**
     * CODE_1005 is declared last, apart from 1001 to 1004, which is another reason to search by
     * value.
     */
    public static final int CODE_1005 = 1005;
}
