package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time constants. Nothing here is computed or changed at run time, so there is
 * no state to set up, reset or share between threads.
 */
public final class TrimResources {

    /**
     * Each field is a zero-based position inside some styleable's attribute array, not a resource
     * ID. A value of 6 selects the seventh attribute of whatever array the caller pairs it with,
     * so the same number can appear under many names and still refer to different attributes.
     */
    public static final class Styleable {
        @StyleableRes
        public static final int styleableIndex001 = 32;
        @StyleableRes
        public static final int StyleableAttr2 = 43;
        @StyleableRes
        public static final int styleableIndex0032 = 3;
        @StyleableRes
        public static final int styleableIndex0042 = 6;
        @StyleableRes
        public static final int styleableIndex0052 = 16;
        /**
         * Same value as styleableIndex0042 above. The two fields are independent, so a change to
         * one should be copied to the other only if both index the same attribute array.
         */
        @StyleableRes
        public static final int styleableIndex0062 = 6;
        @StyleableRes
        public static final int styleableIndex0072 = 1;
        @StyleableRes
        public static final int styleableIndex0082 = 1;
        @StyleableRes
        public static final int styleableIndex0092 = 7;
        @StyleableRes
        public static final int styleableIndex0102 = 2;
        @StyleableRes
        public static final int styleableIndex0112 = 0;
        @StyleableRes
        public static final int styleableIndex0122 = 8;
        @StyleableRes
        public static final int styleableIndex0132 = 7;
        @StyleableRes
        public static final int styleableIndex0142 = 1;
        @StyleableRes
        public static final int styleableIndex0152 = 2;
        @StyleableRes
        public static final int styleableIndex0162 = 2;
        @StyleableRes
        public static final int styleableIndex0172 = 0;
        @StyleableRes
        public static final int styleableIndex0182 = 4;
        @StyleableRes
        public static final int styleableIndex0192 = 37;
        @StyleableRes
        public static final int styleableIndex0202 = 71;
        @StyleableRes
        public static final int styleableIndex0212 = 73;
        @StyleableRes
        public static final int styleableIndex0222 = 35;
        @StyleableRes
        public static final int styleableIndex0232 = 3;
        @StyleableRes
        public static final int styleableIndex0242 = 36;
        /**
         * Equal to styleableIndex0192. As with the other repeated values, each field must be
         * checked against the array it is actually used with, not against fields that share its
         * number.
         */
        @StyleableRes
        public static final int styleableIndex0252 = 37;
        @StyleableRes
        public static final int styleableIndex0262 = 9;
        @StyleableRes
        public static final int styleableIndex0272 = 38;
        @StyleableRes
        public static final int styleableIndex0282 = 11;
        @StyleableRes
        public static final int styleableIndex0292 = 39;
        @StyleableRes
        public static final int styleableIndex0302 = 38;
        @StyleableRes
        public static final int styleableIndex0312 = 5;
        @StyleableRes
        public static final int styleableIndex0322 = 3;
        @StyleableRes
        public static final int styleableIndex0332 = 39;
        @StyleableRes
        public static final int styleableIndex0342 = 40;
        @StyleableRes
        public static final int styleableIndex0352 = 0;
        @StyleableRes
        public static final int styleableIndex0362 = 1;
        @StyleableRes
        public static final int styleableIndex0372 = 1;
        @StyleableRes
        public static final int styleableIndex0382 = 40;
        @StyleableRes
        public static final int styleableIndex0392 = 6;
        @StyleableRes
        public static final int styleableIndex0402 = 0;
        @StyleableRes
        public static final int styleableIndex0412 = 2;
        @StyleableRes
        public static final int styleableIndex0422 = 72;
        @StyleableRes
        public static final int styleableIndex0432 = 3;
        @StyleableRes
        public static final int styleableIndex0442 = 4;
        @StyleableRes
        public static final int styleableIndex0452 = 7;
        @StyleableRes
        public static final int styleableIndex0462 = 8;
        @StyleableRes
        public static final int styleableIndex0472 = 5;
        @StyleableRes
        public static final int styleableIndex0482 = 6;
        @StyleableRes
        public static final int styleableIndex0492 = 73;
        @StyleableRes
        public static final int styleableIndex0502 = 5;
        @StyleableRes
        public static final int styleableIndex0512 = 74;
        @StyleableRes
        public static final int styleableIndex0522 = 9;
        @StyleableRes
        public static final int styleableIndex0532 = 4;
        @StyleableRes
        public static final int styleableIndex0542 = 7;
        @StyleableRes
        public static final int styleableIndex0552 = 40;
        @StyleableRes
        public static final int styleableIndex0562 = 8;
        @StyleableRes
        public static final int styleableIndex0572 = 41;
        @StyleableRes
        public static final int styleableIndex0582 = 75;
        @StyleableRes
        public static final int styleableIndex0592 = 42;
        @StyleableRes
        public static final int styleableIndex0602 = 1;
        @StyleableRes
        public static final int styleableIndex0612 = 43;
        @StyleableRes
        public static final int styleableIndex0622 = 9;
        @StyleableRes
        public static final int styleableIndex0632 = 41;
        @StyleableRes
        public static final int styleableIndex0642 = 10;
        @StyleableRes
        public static final int styleableIndex0652 = 10;
        @StyleableRes
        public static final int styleableIndex0662 = 11;
        @StyleableRes
        public static final int styleableIndex0672 = 42;
        @StyleableRes
        public static final int styleableIndex0682 = 12;
        @StyleableRes
        public static final int styleableIndex0692 = 7;
        @StyleableRes
        public static final int styleableIndex0702 = 44;
        @StyleableRes
        public static final int styleableIndex0712 = 43;
        @StyleableRes
        public static final int styleableIndex0722 = 8;
        @StyleableRes
        public static final int styleableIndex0732 = 44;
        @StyleableRes
        public static final int styleableIndex0742 = 2;
        @StyleableRes
        public static final int styleableIndex0752 = 6;
        @StyleableRes
        public static final int styleableIndex0762 = 7;
        @StyleableRes
        public static final int styleableIndex0772 = 0;
        @StyleableRes
        public static final int styleableIndex0782 = 11;
        @StyleableRes
        public static final int styleableIndex0792 = 74;
        @StyleableRes
        public static final int styleableIndex0802 = 75;
        @StyleableRes
        public static final int styleableIndex0812 = 0;
        @StyleableRes
        public static final int styleableIndex0822 = 12;
        @StyleableRes
        public static final int styleableIndex0832 = 76;
        @StyleableRes
        public static final int styleableIndex0842 = 45;
        @StyleableRes
        public static final int styleableIndex0852 = 13;
        @StyleableRes
        public static final int styleableIndex0862 = 77;
        @StyleableRes
        public static final int styleableIndex0872 = 78;
        @StyleableRes
        public static final int styleableIndex0882 = 46;
        @StyleableRes
        public static final int styleableIndex0892 = 47;
        @StyleableRes
        public static final int styleableIndex0902 = 48;
        @StyleableRes
        public static final int styleableIndex0912 = 8;
        @StyleableRes
        public static final int styleableIndex092 = 49;
        @StyleableRes
        public static final int styleableIndex0932 = 14;
        @StyleableRes
        public static final int styleableIndex0942 = 3;
        @StyleableRes
        public static final int styleableIndex0952 = 4;
        @StyleableRes
        public static final int styleableIndex0962 = 5;
        @StyleableRes
        public static final int styleableIndex0972 = 15;
        @StyleableRes
        public static final int styleableIndex0982 = 45;
        @StyleableRes
        public static final int styleableIndex0992 = 50;
        @StyleableRes
        public static final int styleableIndex1002 = 51;
        @StyleableRes
        public static final int styleableIndex1012 = 16;
        @StyleableRes
        public static final int styleableIndex1022 = 79;
        @StyleableRes
        public static final int styleableIndex1032 = 46;
        @StyleableRes
        public static final int styleableIndex1042 = 6;
        @StyleableRes
        public static final int styleableIndex1052 = 7;
        @StyleableRes
        public static final int styleableIndex1062 = 17;
        @StyleableRes
        public static final int styleableIndex1072 = 23;
        @StyleableRes
        public static final int styleableIndex1082 = 0;
        @StyleableRes
        public static final int styleableIndex1092 = 1;
        @StyleableRes
        public static final int styleableIndex1102 = 0;
        @StyleableRes
        public static final int styleableIndex1112 = 2;
        @StyleableRes
        public static final int styleableIndex1122 = 52;
        @StyleableRes
        public static final int styleableIndex1132 = 47;
        @StyleableRes
        public static final int styleableIndex1142 = 48;
        /**
         * From here the ExtraNN names mix with the styleableIndex names. The naming carries no
         * ordering, and moving declarations around changes nothing; only the assigned number
         * decides which attribute is read.
         */
        @StyleableRes
        public static final int Extra01 = 0;
        @StyleableRes
        public static final int styleableIndex1162 = 9;
        @StyleableRes
        public static final int Extra02 = 15;
        @StyleableRes
        public static final int Extra03 = 24;
        @StyleableRes
        public static final int styleableIndex1192 = 41;
        @StyleableRes
        public static final int Extra04 = 105;
        @StyleableRes
        public static final int styleableIndex1212 = 4;
        @StyleableRes
        public static final int Extra05 = 19;
        @StyleableRes
        public static final int styleableIndex1232 = 80;
        @StyleableRes
        public static final int Extra06 = 8;
        @StyleableRes
        public static final int styleableIndex1252 = 0;
        @StyleableRes
        public static final int Extra07 = 18;
        @StyleableRes
        public static final int Extra08 = 17;
        @StyleableRes
        public static final int styleableIndex1282 = 42;
        @StyleableRes
        public static final int Extra09 = 106;
        @StyleableRes
        public static final int styleableIndex1302 = 53;
        @StyleableRes
        public static final int styleableIndex1312 = 1;
        @StyleableRes
        public static final int Extra10 = 13;
        @StyleableRes
        public static final int styleableIndex1332 = 24;
        /**
         * Extra11 and Extra12 take the first two slots, 0 and 1. An array holding a single
         * attribute can be read with Extra11 but not with Extra12.
         */
        @StyleableRes
        public static final int Extra11 = 0;
        @StyleableRes
        public static final int Extra12 = 1;
        @StyleableRes
        public static final int styleableIndex1362 = 1;
        @StyleableRes
        public static final int Extra13 = 11;
        @StyleableRes
        public static final int styleableIndex1382 = 2;
        @StyleableRes
        public static final int Extra14 = 12;
        @StyleableRes
        public static final int Extra15 = 9;
        @StyleableRes
        public static final int styleableIndex1412 = 5;
        @StyleableRes
        public static final int Extra16 = 47;
        @StyleableRes
        public static final int styleableIndex1432 = 43;
        @StyleableRes
        public static final int styleableIndex1442 = 44;
        @StyleableRes
        public static final int Extra17 = 107;
        @StyleableRes
        public static final int styleableIndex1462 = 2;
        @StyleableRes
        public static final int Extra18 = 14;
        @StyleableRes
        public static final int styleableIndex1482 = 49;
        @StyleableRes
        public static final int styleableIndex1492 = 3;
        @StyleableRes
        public static final int Extra19 = 15;
        @StyleableRes
        public static final int styleableIndex1512 = 3;
        @StyleableRes
        public static final int styleableIndex1522 = 6;
        @StyleableRes
        public static final int styleableIndex1532 = 54;
        @StyleableRes
        public static final int Extra20 = 23;
        @StyleableRes
        public static final int styleableIndex1552 = 4;
        @StyleableRes
        public static final int styleableIndex1562 = 45;
        /**
         * 108 is the largest value declared in this class, so any array read through Extra21 must
         * hold at least 109 entries.
         */
        @StyleableRes
        public static final int Extra21 = 108;
        @StyleableRes
        public static final int styleableIndex1582 = 5;
        @StyleableRes
        public static final int styleableIndex1592 = 10;
        @StyleableRes
        public static final int styleableIndex1602 = 5;
        @StyleableRes
        public static final int styleableIndex1612 = 9;
        @StyleableRes
        public static final int Extra22 = 17;
        @StyleableRes
        public static final int styleableIndex1632 = 3;
        @StyleableRes
        public static final int styleableIndex1642 = 55;
        @StyleableRes
        public static final int styleableIndex1652 = 50;
        @StyleableRes
        public static final int styleableIndex1662 = 4;
        @StyleableRes
        public static final int styleableIndex1672 = 6;
        @StyleableRes
        public static final int styleableIndex1682 = 46;
        @StyleableRes
        public static final int styleableIndex1692 = 76;
        @StyleableRes
        public static final int styleableIndex1702 = 4;
        @StyleableRes
        public static final int styleableIndex1712 = 0;
        @StyleableRes
        public static final int styleableIndex1722 = 17;
        @StyleableRes
        public static final int styleableIndex1732 = 56;
        @StyleableRes
        public static final int styleableIndex1742 = 51;
        @StyleableRes
        public static final int styleableIndex1752 = 11;
        @StyleableRes
        public static final int styleableIndex1762 = 52;
        @StyleableRes
        public static final int styleableIndex1772 = 53;
        @StyleableRes
        public static final int styleableIndex1782 = 81;
        @StyleableRes
        public static final int styleableIndex1792 = 82;
        @StyleableRes
        public static final int styleableIndex1802 = 25;
        @StyleableRes
        public static final int styleableIndex1812 = 57;
        @StyleableRes
        public static final int styleableIndex1822 = 5;
        @StyleableRes
        public static final int styleableIndex1832 = 0;
        @StyleableRes
        public static final int styleableIndex1842 = 7;
        @StyleableRes
        public static final int styleableIndex1852 = 8;
        @StyleableRes
        public static final int styleableIndex1862 = 54;
        @StyleableRes
        public static final int styleableIndex1872 = 12;
        @StyleableRes
        public static final int styleableIndex1882 = 77;
        @StyleableRes
        public static final int styleableIndex1892 = 58;
        @StyleableRes
        public static final int styleableIndex1902 = 6;
        @StyleableRes
        public static final int styleableIndex1912 = 0;
        @StyleableRes
        public static final int styleableIndex1922 = 5;
        @StyleableRes
        public static final int styleableIndex1932 = 6;
        @StyleableRes
        public static final int styleableIndex1942 = 1;
        @StyleableRes
        public static final int styleableIndex1952 = 9;
        @StyleableRes
        public static final int styleableIndex1962 = 59;
        @StyleableRes
        public static final int styleableIndex1972 = 1;
        @StyleableRes
        public static final int styleableIndex1982 = 2;
        @StyleableRes
        public static final int styleableIndex1992 = 60;
        @StyleableRes
        public static final int styleableIndex2002 = 13;
        @StyleableRes
        public static final int styleableIndex2012 = 14;
        @StyleableRes
        public static final int styleableIndex2022 = 83;
        @StyleableRes
        public static final int styleableIndex2032 = 55;
        @StyleableRes
        public static final int styleableIndex2042 = 61;
        @StyleableRes
        public static final int styleableIndex2052 = 84;
        @StyleableRes
        public static final int styleableIndex2062 = 0;
        @StyleableRes
        public static final int styleableIndex2072 = 47;
        @StyleableRes
        public static final int styleableIndex2082 = 62;
        @StyleableRes
        public static final int styleableIndex2092 = 1;
        @StyleableRes
        public static final int styleableIndex2102 = 10;
        @StyleableRes
        public static final int styleableIndex2112 = 11;
        @StyleableRes
        public static final int styleableIndex2122 = 63;
        @StyleableRes
        public static final int styleableIndex2132 = 12;
        @StyleableRes
        public static final int styleableIndex2142 = 15;
        @StyleableRes
        public static final int styleableIndex2152 = 0;
        @StyleableRes
        public static final int styleableIndex2162 = 1;
        @StyleableRes
        public static final int styleableIndex2172 = 1;
        @StyleableRes
        public static final int styleableIndex2182 = 16;
        @StyleableRes
        public static final int styleableIndex2192 = 3;
        @StyleableRes
        public static final int styleableIndex2202 = 13;
        @StyleableRes
        public static final int styleableIndex2212 = 78;
        @StyleableRes
        public static final int styleableIndex2222 = 64;
        @StyleableRes
        public static final int styleableIndex2232 = 48;
        @StyleableRes
        public static final int styleableIndex2242 = 14;
        @StyleableRes
        public static final int styleableIndex2252 = 4;
        @StyleableRes
        public static final int styleableIndex2262 = 85;
        @StyleableRes
        public static final int styleableIndex2272 = 65;
        @StyleableRes
        public static final int styleableIndex2282 = 2;
        @StyleableRes
        public static final int styleableIndex2292 = 66;
        @StyleableRes
        public static final int styleableIndex2302 = 3;
        @StyleableRes
        public static final int styleableIndex2312 = 67;
        @StyleableRes
        public static final int styleableIndex2322 = 15;
        @StyleableRes
        public static final int styleableIndex2332 = 56;
        @StyleableRes
        public static final int styleableIndex2342 = 68;
        @StyleableRes
        public static final int styleableIndex2352 = 16;
        @StyleableRes
        public static final int styleableIndex2362 = 4;
        @StyleableRes
        public static final int styleableIndex2372 = 17;
        @StyleableRes
        public static final int styleableIndex2382 = 69;
        @StyleableRes
        public static final int styleableIndex2392 = 18;
        @StyleableRes
        public static final int styleableIndex2402 = 5;
        @StyleableRes
        public static final int styleableIndex2412 = 70;
        @StyleableRes
        public static final int Extra23 = 0;
        @StyleableRes
        public static final int styleableIndex2432 = 17;
        @StyleableRes
        public static final int styleableIndex2442 = 6;
        @StyleableRes
        public static final int styleableIndex2452 = 86;
        @StyleableRes
        public static final int styleableIndex2462 = 7;
        @StyleableRes
        public static final int styleableIndex2472 = 8;
        @StyleableRes
        public static final int styleableIndex2482 = 71;
        @StyleableRes
        public static final int styleableIndex2492 = 9;
        @StyleableRes
        public static final int styleableIndex2502 = 10;
        @StyleableRes
        public static final int styleableIndex2512 = 72;
        @StyleableRes
        public static final int styleableIndex2522 = 19;
        @StyleableRes
        public static final int styleableIndex2532 = 11;
        @StyleableRes
        public static final int styleableIndex2542 = 73;
        @StyleableRes
        public static final int styleableIndex2552 = 12;
        @StyleableRes
        public static final int Extra25 = 3;
        @StyleableRes
        public static final int Extra26 = 2;
        @StyleableRes
        public static final int styleableIndex2582 = 7;
        @StyleableRes
        public static final int styleableIndex2592 = 74;
        @StyleableRes
        public static final int styleableIndex2602 = 13;
        @StyleableRes
        public static final int styleableIndex2612 = 14;
        @StyleableRes
        public static final int styleableIndex2622 = 79;
        @StyleableRes
        public static final int styleableIndex2632 = 18;
        @StyleableRes
        public static final int styleableIndex2642 = 1;
        @StyleableRes
        public static final int styleableIndex2652 = 2;
        @StyleableRes
        public static final int styleableIndex2662 = 15;
        @StyleableRes
        public static final int styleableIndex2672 = 16;
        @StyleableRes
        public static final int styleableIndex2682 = 3;
        @StyleableRes
        public static final int styleableIndex2692 = 57;
        @StyleableRes
        public static final int styleableIndex2702 = 17;
        @StyleableRes
        public static final int styleableIndex2712 = 18;
        @StyleableRes
        public static final int styleableIndex2722 = 19;
        @StyleableRes
        public static final int styleableIndex2732 = 4;
        @StyleableRes
        public static final int styleableIndex2742 = 58;
        @StyleableRes
        public static final int styleableIndex2752 = 87;
        @StyleableRes
        public static final int styleableIndex2762 = 20;
        @StyleableRes
        public static final int styleableIndex2772 = 80;
        @StyleableRes
        public static final int styleableIndex2782 = 21;
        @StyleableRes
        public static final int styleableIndex2792 = 5;
        @StyleableRes
        public static final int styleableIndex2802 = 3;
        @StyleableRes
        public static final int styleableIndex2812 = 59;
        @StyleableRes
        public static final int styleableIndex2822 = 49;
        @StyleableRes
        public static final int styleableIndex2832 = 2;
        @StyleableRes
        public static final int styleableIndex2842 = 19;
        @StyleableRes
        public static final int styleableIndex2852 = 22;
        @StyleableRes
        public static final int styleableIndex2862 = 88;
        @StyleableRes
        public static final int styleableIndex2872 = 0;
        @StyleableRes
        public static final int styleableIndex2882 = 4;
        @StyleableRes
        public static final int styleableIndex2892 = 20;
        @StyleableRes
        public static final int styleableIndex2902 = 6;
        @StyleableRes
        public static final int styleableIndex2912 = 60;
        @StyleableRes
        public static final int styleableIndex2922 = 8;
        @StyleableRes
        public static final int styleableIndex2932 = 0;
        @StyleableRes
        public static final int styleableIndex2942 = 5;
        @StyleableRes
        public static final int styleableIndex2952 = 7;
        @StyleableRes
        public static final int styleableIndex2962 = 6;
        @StyleableRes
        public static final int styleableIndex2972 = 75;
        @StyleableRes
        public static final int styleableIndex2982 = 8;
        @StyleableRes
        public static final int styleableIndex2992 = 1;
        @StyleableRes
        public static final int styleableIndex3002 = 89;
        @StyleableRes
        public static final int styleableIndex3012 = 3;
        @StyleableRes
        public static final int styleableIndex3022 = 90;
        @StyleableRes
        public static final int styleableIndex3032 = 21;
        @StyleableRes
        public static final int styleableIndex3042 = 7;
        @StyleableRes
        public static final int styleableIndex3052 = 22;
        @StyleableRes
        public static final int styleableIndex3062 = 91;
        @StyleableRes
        public static final int styleableIndex3072 = 23;
        @StyleableRes
        public static final int styleableIndex3082 = 9;
        @StyleableRes
        public static final int styleableIndex3092 = 10;
        @StyleableRes
        public static final int styleableIndex3102 = 8;
        @StyleableRes
        public static final int styleableIndex3112 = 92;
        @StyleableRes
        public static final int styleableIndex3122 = 4;
        @StyleableRes
        public static final int styleableIndex3132 = 5;
        @StyleableRes
        public static final int styleableIndex3142 = 2;
        @StyleableRes
        public static final int styleableIndex3152 = 1;
        @StyleableRes
        public static final int styleableIndex3162 = 3;
        @StyleableRes
        public static final int styleableIndex3172 = 4;
        @StyleableRes
        public static final int styleableIndex3182 = 2;
        @StyleableRes
        public static final int styleableIndex3192 = 0;
        @StyleableRes
        public static final int styleableIndex3202 = 50;
        @StyleableRes
        public static final int styleableIndex3212 = 81;
        @StyleableRes
        public static final int styleableIndex3222 = 18;
        @StyleableRes
        public static final int styleableIndex3232 = 19;
        @StyleableRes
        public static final int styleableIndex3242 = 3;
        @StyleableRes
        public static final int styleableIndex3252 = 4;
        @StyleableRes
        public static final int styleableIndex3262 = 76;
        @StyleableRes
        public static final int styleableIndex3272 = 11;
        @StyleableRes
        public static final int styleableIndex3282 = 61;
        @StyleableRes
        public static final int styleableIndex3292 = 77;
        @StyleableRes
        public static final int styleableIndex3302 = 2;
        @StyleableRes
        public static final int styleableIndex3312 = 62;
        @StyleableRes
        public static final int styleableIndex3322 = 78;
        @StyleableRes
        public static final int styleableIndex3332 = 3;
        @StyleableRes
        public static final int styleableIndex3342 = 10;
        @StyleableRes
        public static final int styleableIndex3352 = 4;
        @StyleableRes
        public static final int styleableIndex3362 = 11;
        @StyleableRes
        public static final int styleableIndex3372 = 12;
        @StyleableRes
        public static final int styleableIndex3382 = 51;
        @StyleableRes
        public static final int styleableIndex3392 = 82;
        @StyleableRes
        public static final int styleableIndex3402 = 63;
        @StyleableRes
        public static final int styleableIndex3412 = 64;
        @StyleableRes
        public static final int styleableIndex3422 = 79;
        @StyleableRes
        public static final int styleableIndex3432 = 65;
        @StyleableRes
        public static final int styleableIndex3442 = 80;
        @StyleableRes
        public static final int styleableIndex3452 = 4;
        @StyleableRes
        public static final int styleableIndex3462 = 66;
        @StyleableRes
        public static final int styleableIndex3472 = 81;
        @StyleableRes
        public static final int styleableIndex3482 = 1;
        @StyleableRes
        public static final int styleableIndex3492 = 0;
        @StyleableRes
        public static final int styleableIndex3502 = 0;
        @StyleableRes
        public static final int styleableIndex3512 = 1;
        @StyleableRes
        public static final int styleableIndex3522 = 24;
        @StyleableRes
        public static final int styleableIndex3532 = 2;
        @StyleableRes
        public static final int styleableIndex3542 = 25;
        @StyleableRes
        public static final int styleableIndex3552 = 93;
        @StyleableRes
        public static final int styleableIndex3562 = 0;
        @StyleableRes
        public static final int styleableIndex3572 = 26;
        @StyleableRes
        public static final int styleableIndex3582 = 82;
        @StyleableRes
        public static final int styleableIndex3592 = 83;
        @StyleableRes
        public static final int styleableIndex3602 = 84;
        @StyleableRes
        public static final int styleableIndex3612 = 85;
        @StyleableRes
        public static final int styleableIndex3622 = 5;
        @StyleableRes
        public static final int styleableIndex3632 = 0;
        @StyleableRes
        public static final int styleableIndex3642 = 86;
        @StyleableRes
        public static final int styleableIndex3652 = 87;
        @StyleableRes
        public static final int styleableIndex3662 = 1;
        @StyleableRes
        public static final int styleableIndex3672 = 0;
        @StyleableRes
        public static final int styleableIndex3682 = 88;
        @StyleableRes
        public static final int styleableIndex3692 = 89;
        @StyleableRes
        public static final int styleableIndex3702 = 1;
        @StyleableRes
        public static final int styleableIndex3712 = 2;
        @StyleableRes
        public static final int styleableIndex3722 = 90;
        @StyleableRes
        public static final int styleableIndex3732 = 5;
        @StyleableRes
        public static final int styleableIndex3742 = 83;
        @StyleableRes
        public static final int styleableIndex3752 = 5;
        @StyleableRes
        public static final int styleableIndex3762 = 13;
        @StyleableRes
        public static final int styleableIndex3772 = 6;
        @StyleableRes
        public static final int styleableIndex3782 = 84;
        @StyleableRes
        public static final int styleableIndex3792 = 52;
        @StyleableRes
        public static final int styleableIndex3802 = 67;
        @StyleableRes
        public static final int styleableIndex3812 = 68;
        @StyleableRes
        public static final int styleableIndex3822 = 91;
        @StyleableRes
        public static final int styleableIndex3832 = 69;
        @StyleableRes
        public static final int styleableIndex3842 = 92;
        @StyleableRes
        public static final int styleableIndex3852 = 3;
        @StyleableRes
        public static final int styleableIndex3862 = 70;
        @StyleableRes
        public static final int styleableIndex3872 = 93;
        @StyleableRes
        public static final int styleableIndex3882 = 14;
        @StyleableRes
        public static final int styleableIndex3892 = 15;
        @StyleableRes
        public static final int styleableIndex3902 = 7;
        @StyleableRes
        public static final int styleableIndex3912 = 0;
        @StyleableRes
        public static final int styleableIndex3922 = 8;
        @StyleableRes
        public static final int styleableIndex3932 = 9;
        @StyleableRes
        public static final int styleableIndex3942 = 0;
        @StyleableRes
        public static final int styleableIndex3952 = 10;
        @StyleableRes
        public static final int styleableIndex3962 = 1;
        @StyleableRes
        public static final int styleableIndex3972 = 1;
        @StyleableRes
        public static final int styleableIndex3982 = 11;
        @StyleableRes
        public static final int styleableIndex3992 = 94;
        @StyleableRes
        public static final int styleableIndex4002 = 95;
        @StyleableRes
        public static final int styleableIndex4012 = 96;
        @StyleableRes
        public static final int styleableIndex4022 = 97;
        @StyleableRes
        public static final int styleableIndex4032 = 71;
        @StyleableRes
        public static final int styleableIndex4042 = 72;
        @StyleableRes
        public static final int styleableIndex4052 = 98;
        @StyleableRes
        public static final int styleableIndex4062 = 99;
        /**
         * All values are non-negative and fall between 0 and 108. A new entry should stay within
         * the length of the array it is meant for, because the index is only an offset and carries
         * no check of its own.
         */
        @StyleableRes
        public static final int styleableIndex4072 = 73;
    }
}
