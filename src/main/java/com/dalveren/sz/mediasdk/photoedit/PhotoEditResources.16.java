package com.dalveren.sz.mediasdk.photoedit;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

// Attribute, array and animation resource id constants.
public final class PhotoEditResources {

    /**
     * Each constant is a compile-time constant, so javac copies its value into every class that
     * reads it. After changing a value here, recompile all callers, or they keep using the old
     * number. Every value follows the Android resource id layout 0xPPTTEEEE (package byte, type
     * byte, entry index). For example, 2130969569 is 0x7F0403E1: package 0x7F, type 0x04, entry
     * 0x03E1.
     */
    public static final class AttrIds {

        /**
         * <p>属性资源</p>
         */
        @AttrRes
        public static final int attr2130969569 = 2130969569;

        /**
         * <p>属性资源</p>
         */
        @AttrRes
        public static final int attr2130969570 = 2130969570;

        /**
         * All attribute ids share type byte 0x04. For example, 2130968865 is 0x7F040121 (entry
         * 0x0121), and 2130968598 is 0x7F040016. The entries are scattered and listed in no sorted
         * order, so position in this class carries no meaning.
         */
        @AttrRes
        public static final int attrId2130968865 = 2130968865;

        @AttrRes
        public static final int attrId2130969040 = 2130969040;

        @AttrRes
        public static final int attrId2130969306 = 2130969306;

        @AttrRes
        public static final int attrId2130969430 = 2130969430;

        @AttrRes
        public static final int attrId2130968979 = 2130968979;

        @AttrRes
        public static final int attrId2130969200 = 2130969200;

        @AttrRes
        public static final int attrId2130969201 = 2130969201;

        @AttrRes
        public static final int attrId2130968690 = 2130968690;

        @AttrRes
        public static final int attrId2130968750 = 2130968750;

        @AttrRes
        public static final int attrId2130969041 = 2130969041;

        @AttrRes
        public static final int attrId2130969118 = 2130969118;

        @AttrRes
        public static final int attrId2130968720 = 2130968720;

        @AttrRes
        public static final int attrId2130968806 = 2130968806;

        @AttrRes
        public static final int attrId2130969431 = 2130969431;

        @AttrRes
        public static final int attrId2130969432 = 2130969432;

        @AttrRes
        public static final int attrId2130968980 = 2130968980;

        @AttrRes
        public static final int attrId2130968981 = 2130968981;

        @AttrRes
        public static final int attrId2130968721 = 2130968721;

        @AttrRes
        public static final int attrId2130969042 = 2130969042;

        @AttrRes
        public static final int attrId2130969202 = 2130969202;

        @AttrRes
        public static final int attrId2130969203 = 2130969203;

        @AttrRes
        public static final int attrId2130968922 = 2130968922;

        @AttrRes
        public static final int attrId2130969565 = 2130969565;

        @AttrRes
        public static final int attrId2130969433 = 2130969433;

        @AttrRes
        public static final int attrId2130969434 = 2130969434;

        @AttrRes
        public static final int attrId2130969435 = 2130969435;

        @AttrRes
        public static final int attrId2130969436 = 2130969436;

        @AttrRes
        public static final int attrId2130969204 = 2130969204;

        @AttrRes
        public static final int attrId2130969307 = 2130969307;

        @AttrRes
        public static final int attrId2130969205 = 2130969205;

        @AttrRes
        public static final int attrId2130969308 = 2130969308;

        @AttrRes
        public static final int attrId2130969437 = 2130969437;

        @AttrRes
        public static final int attrId2130968982 = 2130968982;

        @AttrRes
        public static final int attrId2130968751 = 2130968751;

        @AttrRes
        public static final int attrId2130969043 = 2130969043;

        @AttrRes
        public static final int attrId2130969044 = 2130969044;

        @AttrRes
        public static final int attrId2130969309 = 2130969309;

        @AttrRes
        public static final int attrId2130969206 = 2130969206;

        @AttrRes
        public static final int attrId2130968923 = 2130968923;

        @AttrRes
        public static final int attrId2130969310 = 2130969310;

        @AttrRes
        public static final int attrId2130969119 = 2130969119;

        @AttrRes
        public static final int attrId2130968610 = 2130968610;

        @AttrRes
        public static final int attrId2130969311 = 2130969311;

        @AttrRes
        public static final int attrId2130968983 = 2130968983;

        @AttrRes
        public static final int attrId2130969438 = 2130969438;

        @AttrRes
        public static final int attrId2130969207 = 2130969207;

        @AttrRes
        public static final int attrId2130969439 = 2130969439;

        @AttrRes
        public static final int attrId2130969440 = 2130969440;

        @AttrRes
        public static final int attrId2130969441 = 2130969441;

        @AttrRes
        public static final int attrId2130969208 = 2130969208;

        @AttrRes
        public static final int attrId2130969120 = 2130969120;

        @AttrRes
        public static final int attrId2130969442 = 2130969442;

        @AttrRes
        public static final int attrId2130969121 = 2130969121;

        @AttrRes
        public static final int attrId2130969443 = 2130969443;

        @AttrRes
        public static final int attrId2130969045 = 2130969045;

        @AttrRes
        public static final int attrId2130969122 = 2130969122;

        @AttrRes
        public static final int attrId2130969046 = 2130969046;

        @AttrRes
        public static final int attrId2130968722 = 2130968722;

        @AttrRes
        public static final int attrId2130969566 = 2130969566;

        @AttrRes
        public static final int attrId2130968866 = 2130968866;

        @AttrRes
        public static final int attrId2130969444 = 2130969444;

        @AttrRes
        public static final int attrId2130969209 = 2130969209;

        @AttrRes
        public static final int attrId2130968984 = 2130968984;

        @AttrRes
        public static final int attrId2130968985 = 2130968985;

        @AttrRes
        public static final int attrId2130969312 = 2130969312;

        @AttrRes
        public static final int attrId2130969210 = 2130969210;

        @AttrRes
        public static final int attrId2130969567 = 2130969567;

        @AttrRes
        public static final int attrId2130969445 = 2130969445;

        @AttrRes
        public static final int attrId2130969123 = 2130969123;

        @AttrRes
        public static final int attrId2130969313 = 2130969313;

        @AttrRes
        public static final int attrId2130969211 = 2130969211;

        @AttrRes
        public static final int attrId2130969212 = 2130969212;

        @AttrRes
        public static final int attrId2130969314 = 2130969314;

        @AttrRes
        public static final int attrId2130969047 = 2130969047;

        @AttrRes
        public static final int attrId2130968598 = 2130968598;

        @AttrRes
        public static final int attrId2130968639 = 2130968639;

    }

    /**
     * 2130903041 is 0x7F030001: type byte 0x03, entry 0x0001. It is the only array id kept here,
     * so its type byte is not shared with the attribute or animation ids.
     */
    public static final class ArrayIds {

        /**
         * <p>数组资源</p>
         */
        @ArrayRes
        public static final int arrayId2130903041 = 2130903041;

    }

    /**
     * These ids run from 2130771969 (0x7F010001) to 2130772026 (0x7F01003A) under type byte 0x01.
     * The 58 constants fill every entry from 0x01 to 0x3A exactly once, with no gaps and no
     * repeats. A new value outside that run has to come from the same build's resource table, not
     * from counting on from the last entry.
     */
    public static final class AnimIds {

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772003 = 2130772003;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772004 = 2130772004;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771991 = 2130771991;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771974 = 2130771974;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771975 = 2130771975;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771976 = 2130771976;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771979 = 2130771979;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771980 = 2130771980;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772005 = 2130772005;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772006 = 2130772006;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771981 = 2130771981;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771982 = 2130771982;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771969 = 2130771969;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771970 = 2130771970;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771983 = 2130771983;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771984 = 2130771984;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771971 = 2130771971;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771972 = 2130771972;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771985 = 2130771985;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772007 = 2130772007;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772008 = 2130772008;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771977 = 2130771977;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771978 = 2130771978;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771992 = 2130771992;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771993 = 2130771993;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772017 = 2130772017;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772018 = 2130772018;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771986 = 2130771986;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771994 = 2130771994;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772009 = 2130772009;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771973 = 2130771973;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772019 = 2130772019;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772010 = 2130772010;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772020 = 2130772020;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772011 = 2130772011;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771987 = 2130771987;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771988 = 2130771988;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772012 = 2130772012;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772021 = 2130772021;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772013 = 2130772013;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772022 = 2130772022;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772023 = 2130772023;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772024 = 2130772024;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772014 = 2130772014;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772025 = 2130772025;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771995 = 2130771995;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772026 = 2130772026;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771996 = 2130771996;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771997 = 2130771997;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772015 = 2130772015;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771998 = 2130771998;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772016 = 2130772016;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771999 = 2130771999;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771989 = 2130771989;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772000 = 2130772000;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772001 = 2130772001;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772002 = 2130772002;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771990 = 2130771990;

    }
}
