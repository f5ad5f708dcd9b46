package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Fixed numeric copies of resource values, grouped by kind. Because each field is a compile-time
 * constant, javac copies its value into every class that reads it. Changing a number here has no
 * effect on callers until they are recompiled too.
 */
public final class ResourceIds {

    /**
     * Each value is a position inside one generated int[] of attributes, not a resource ID. Such
     * an index means something only when paired with the array it was generated for. Used with a
     * different array, it reads whatever attribute sits at that slot, with no error. That is also
     * why the same number shows up in many fields here: each one counts within its own array.
     */
    public static final class Styleable {

        /**
         * The annotation lets lint flag an index passed where a different resource kind is
         * expected. At runtime it is an ordinary int, and nothing checks the value.
         */
        @StyleableRes
        public static final int styleableAttr001 = 8;
        @StyleableRes
        public static final int styleableAttr0022 = 2;
        @StyleableRes
        public static final int styleableAttr0032 = 4;
        @StyleableRes
        public static final int styleableAttr0042 = 5;
        @StyleableRes
        public static final int styleableAttr0052 = 6;
        /**
         * An index of 0 is the first slot of its array and a valid position. It does not mean
         * "unset" or "absent", so code must not treat 0 as a sentinel.
         */
        @StyleableRes
        public static final int styleableAttr0092 = 0;
        @StyleableRes
        public static final int styleableAttr0102 = 22;
        @StyleableRes
        public static final int styleableAttr0112 = 38;
        @StyleableRes
        public static final int styleableAttr0122 = 23;
        @StyleableRes
        public static final int styleableAttr0132 = 7;
        /**
         * Same number (4) as styleableAttr0032. Two fields may share a value when they index
         * different arrays. Merging them on the grounds that the numbers match would tie together
         * two unrelated attributes.
         */
        @StyleableRes
        public static final int styleableAttr0142 = 4;
        @StyleableRes
        public static final int styleableAttr0152 = 14;
        /**
         * Same number (23) as styleableAttr0122. The duplicate is only safe if the two fields
         * serve different arrays.
         */
        @StyleableRes
        public static final int styleableAttr0162 = 23;
        @StyleableRes
        public static final int styleableAttr0172 = 5;
        @StyleableRes
        public static final int styleableAttr0182 = 24;
        @StyleableRes
        public static final int styleableAttr0192 = 7;
        @StyleableRes
        public static final int styleableAttr0202 = 9;
        @StyleableRes
        public static final int styleableAttr021 = 24;
        @StyleableRes
        public static final int styleableAttr022 = 6;
        @StyleableRes
        public static final int styleableAttr0232 = 8;
        @StyleableRes
        public static final int styleableAttr0242 = 8;
        @StyleableRes
        public static final int styleableAttr0252 = 58;
        @StyleableRes
        public static final int styleableAttr0262 = 9;
        @StyleableRes
        public static final int styleableAttr0272 = 10;
        @StyleableRes
        public static final int styleableAttr0282 = 7;
        @StyleableRes
        public static final int styleableAttr0292 = 39;
        @StyleableRes
        public static final int styleableAttr0302 = 4;
        @StyleableRes
        public static final int styleableAttr0312 = 5;
        @StyleableRes
        public static final int styleableAttr0322 = 8;
        @StyleableRes
        public static final int styleableAttr0332 = 11;
        @StyleableRes
        public static final int styleableAttr0342 = 0;
        @StyleableRes
        public static final int styleableAttr0352 = 1;
        /**
         * A value above 100 only works with a large array. Here the array must hold at least 102
         * entries, because an index has to be below the array's length.
         */
        @StyleableRes
        public static final int styleableAttr0362 = 101;
        @StyleableRes
        public static final int styleableAttr0372 = 25;
        @StyleableRes
        public static final int styleableAttr0382 = 9;
        @StyleableRes
        public static final int styleableAttr0392 = 9;
        @StyleableRes
        public static final int styleableAttr0402 = 26;
        @StyleableRes
        public static final int styleableAttr0412 = 0;
        @StyleableRes
        public static final int styleableAttr0422 = 10;
        @StyleableRes
        public static final int styleableAttr0432 = 1;
        @StyleableRes
        public static final int styleableAttr0442 = 6;
        @StyleableRes
        public static final int styleableAttr0452 = 2;
        @StyleableRes
        public static final int styleableAttr0462 = 3;
        @StyleableRes
        public static final int styleableAttr0472 = 4;
        @StyleableRes
        public static final int styleableAttr0482 = 102;
        @StyleableRes
        public static final int styleableAttr0492 = 103;
        @StyleableRes
        public static final int styleableAttr0502 = 11;
        @StyleableRes
        public static final int styleableAttr0512 = 104;
        @StyleableRes
        public static final int styleableAttr0522 = 8;
        @StyleableRes
        public static final int styleableAttr0532 = 5;
        @StyleableRes
        public static final int styleableAttr0542 = 25;
        @StyleableRes
        public static final int styleableAttr0552 = 40;
        @StyleableRes
        public static final int styleableAttr0562 = 0;
        @StyleableRes
        public static final int styleableAttr0572 = 6;
        @StyleableRes
        public static final int styleableAttr0582 = 7;
        @StyleableRes
        public static final int styleableAttr0592 = 8;
        @StyleableRes
        public static final int styleableAttr0602 = 15;
        @StyleableRes
        public static final int styleableAttr0612 = 0;
        @StyleableRes
        public static final int styleableAttr0622 = 1;
        @StyleableRes
        public static final int styleableAttr0632 = 27;
        @StyleableRes
        public static final int styleableAttr0642 = 9;
        @StyleableRes
        public static final int styleableAttr0652 = 10;
        @StyleableRes
        public static final int styleableAttr0662 = 0;
        @StyleableRes
        public static final int styleableAttr0672 = 1;
        @StyleableRes
        public static final int styleableAttr0682 = 0;
        @StyleableRes
        public static final int styleableAttr0692 = 11;
        @StyleableRes
        public static final int styleableAttr0702 = 3;
        @StyleableRes
        public static final int styleableAttr0712 = 26;
        /**
         * With index 109, the array this field is paired with must have at least 110 entries.
         */
        @StyleableRes
        public static final int styleableAttr0722 = 109;
        @StyleableRes
        public static final int styleableAttr0732 = 5;
        @StyleableRes
        public static final int styleableAttr0742 = 59;
        @StyleableRes
        public static final int styleableAttr0752 = 11;
        @StyleableRes
        public static final int styleableAttr0762 = 110;
        @StyleableRes
        public static final int styleableAttr0772 = 13;
        @StyleableRes
        public static final int styleableAttr0782 = 4;
        @StyleableRes
        public static final int styleableAttr0792 = 27;
        @StyleableRes
        public static final int styleableAttr0802 = 111;
        @StyleableRes
        public static final int styleableAttr0812 = 112;
        @StyleableRes
        public static final int styleableAttr0822 = 14;
        @StyleableRes
        public static final int styleableAttr0832 = 12;
        @StyleableRes
        public static final int styleableAttr0842 = 42;
        @StyleableRes
        public static final int styleableAttr0852 = 6;
        @StyleableRes
        public static final int styleableAttr0862 = 7;
        @StyleableRes
        public static final int styleableAttr0872 = 0;
        @StyleableRes
        public static final int styleableAttr0882 = 2;
        @StyleableRes
        public static final int styleableAttr0892 = 1;
        @StyleableRes
        public static final int styleableAttr0902 = 0;
        @StyleableRes
        public static final int styleableAttr0912 = 15;
        @StyleableRes
        public static final int styleableAttr0922 = 43;
        @StyleableRes
        public static final int styleableAttr0932 = 18;
        @StyleableRes
        public static final int styleableAttr0942 = 8;
        @StyleableRes
        public static final int styleableAttr0952 = 44;
        @StyleableRes
        public static final int styleableAttr0962 = 29;
        @StyleableRes
        public static final int styleableAttr0972 = 0;
        @StyleableRes
        public static final int styleableAttr0982 = 1;
        @StyleableRes
        public static final int styleableAttr0992 = 45;
        @StyleableRes
        public static final int styleableAttr1002 = 0;
        @StyleableRes
        public static final int styleableAttr1012 = 46;
        @StyleableRes
        public static final int styleableAttr1022 = 28;
        @StyleableRes
        public static final int styleableAttr1032 = 113;
        @StyleableRes
        public static final int styleableAttr1042 = 3;
        @StyleableRes
        public static final int styleableAttr1052 = 29;
        @StyleableRes
        public static final int styleableAttr1062 = 30;
        @StyleableRes
        public static final int styleableAttr1072 = 114;
        @StyleableRes
        public static final int styleableAttr1082 = 2;
        @StyleableRes
        public static final int styleableAttr1092 = 1;
        @StyleableRes
        public static final int styleableAttr1102 = 3;
        @StyleableRes
        public static final int styleableAttr1112 = 0;
        @StyleableRes
        public static final int styleableAttr1122 = 31;
        @StyleableRes
        public static final int styleableAttr1132 = 16;
        @StyleableRes
        public static final int styleableAttr1142 = 19;
        @StyleableRes
        public static final int styleableAttr1152 = 20;
        @StyleableRes
        public static final int styleableAttr1162 = 0;
        @StyleableRes
        public static final int styleableAttr1172 = 0;
        @StyleableRes
        public static final int styleableAttr1182 = 20;
        @StyleableRes
        public static final int styleableAttr1192 = 1;
        @StyleableRes
        public static final int styleableAttr1202 = 115;
        @StyleableRes
        public static final int styleableAttr1212 = 1;
        @StyleableRes
        public static final int styleableAttr1222 = 0;
        @StyleableRes
        public static final int styleableAttr1232 = 1;
        @StyleableRes
        public static final int styleableAttr1242 = 2;
        @StyleableRes
        public static final int styleableAttr1252 = 2;
        @StyleableRes
        public static final int styleableAttr1262 = 116;
        @StyleableRes
        public static final int styleableAttr1272 = 17;
        @StyleableRes
        public static final int styleableAttr1282 = 3;
        @StyleableRes
        public static final int styleableAttr1292 = 1;
        @StyleableRes
        public static final int styleableAttr1302 = 30;
        @StyleableRes
        public static final int styleableAttr1312 = 2;
        @StyleableRes
        public static final int styleableAttr1322 = 60;
        @StyleableRes
        public static final int styleableAttr1332 = 19;
        @StyleableRes
        public static final int styleableAttr1342 = 31;
        @StyleableRes
        public static final int styleableAttr1352 = 5;
        @StyleableRes
        public static final int styleableAttr1362 = 32;
        @StyleableRes
        public static final int styleableAttr1372 = 117;
        @StyleableRes
        public static final int styleableAttr1382 = 0;
        @StyleableRes
        public static final int styleableAttr1392 = 61;
        @StyleableRes
        public static final int styleableAttr1402 = 4;
        @StyleableRes
        public static final int styleableAttr1412 = 6;
        @StyleableRes
        public static final int styleableAttr1422 = 32;
        @StyleableRes
        public static final int styleableAttr1432 = 7;
        @StyleableRes
        public static final int styleableAttr1442 = 62;
        @StyleableRes
        public static final int styleableAttr1452 = 18;
        @StyleableRes
        public static final int styleableAttr1462 = 118;
        @StyleableRes
        public static final int styleableAttr1472 = 2;
        @StyleableRes
        public static final int styleableAttr1482 = 19;
        @StyleableRes
        public static final int styleableAttr1492 = 1;
        @StyleableRes
        public static final int styleableAttr1502 = 3;
        @StyleableRes
        public static final int styleableAttr1512 = 47;
        @StyleableRes
        public static final int styleableAttr1522 = 0;
        @StyleableRes
        public static final int styleableAttr1532 = 1;
        @StyleableRes
        public static final int styleableAttr1542 = 1;
        @StyleableRes
        public static final int styleableAttr1552 = 2;
        @StyleableRes
        public static final int styleableAttr1562 = 3;
        @StyleableRes
        public static final int styleableAttr1572 = 5;
        @StyleableRes
        public static final int styleableAttr1582 = 2;
        @StyleableRes
        public static final int styleableAttr1592 = 33;
        @StyleableRes
        public static final int styleableAttr1602 = 2;
        @StyleableRes
        public static final int styleableAttr1612 = 4;
        @StyleableRes
        public static final int styleableAttr1622 = 20;
        @StyleableRes
        public static final int styleableAttr1632 = 21;
        @StyleableRes
        public static final int styleableAttr1642 = 3;
        @StyleableRes
        public static final int styleableAttr1652 = 63;
        @StyleableRes
        public static final int styleableAttr1662 = 0;
        @StyleableRes
        public static final int styleableAttr1672 = 48;
        @StyleableRes
        public static final int styleableAttr1682 = 33;
        /**
         * This is the highest index in the class. The array it pairs with must have at least 120
         * entries, or the lookup leaves the array's bounds.
         */
        @StyleableRes
        public static final int styleableAttr1692 = 119;
        @StyleableRes
        public static final int styleableAttr1702 = 3;
        @StyleableRes
        public static final int styleableAttr1712 = 4;
        @StyleableRes
        public static final int styleableAttr1722 = 5;
        @StyleableRes
        public static final int styleableAttr1732 = 6;
        @StyleableRes
        public static final int styleableAttr1742 = 34;
        @StyleableRes
        public static final int styleableAttr1752 = 1;
        @StyleableRes
        public static final int styleableAttr1762 = 22;
        @StyleableRes
        public static final int styleableAttr1772 = 23;
        @StyleableRes
        public static final int styleableAttr1782 = 20;
        @StyleableRes
        public static final int styleableAttr1792 = 4;
        @StyleableRes
        public static final int styleableAttr1802 = 5;
        @StyleableRes
        public static final int styleableAttr1812 = 0;
        @StyleableRes
        public static final int styleableAttr1822 = 1;
        @StyleableRes
        public static final int styleableAttr1832 = 0;
        @StyleableRes
        public static final int styleableAttr1842 = 24;
        @StyleableRes
        public static final int styleableAttr1852 = 34;
        @StyleableRes
        public static final int styleableAttr1862 = 25;
        @StyleableRes
        public static final int styleableAttr1872 = 35;
        @StyleableRes
        public static final int styleableAttr1882 = 1;
        @StyleableRes
        public static final int styleableAttr1892 = 7;
        @StyleableRes
        public static final int styleableAttr1902 = 64;
        @StyleableRes
        public static final int styleableAttr1912 = 2;
        @StyleableRes
        public static final int styleableAttr1922 = 3;
        @StyleableRes
        public static final int styleableAttr1932 = 36;
        @StyleableRes
        public static final int styleableAttr1942 = 26;
        @StyleableRes
        public static final int styleableAttr1952 = 21;
        @StyleableRes
        public static final int styleableAttr1962 = 37;
        @StyleableRes
        public static final int styleableAttr1972 = 49;
        @StyleableRes
        public static final int styleableAttr1982 = 2;
        @StyleableRes
        public static final int styleableAttr1992 = 38;
        @StyleableRes
        public static final int styleableAttr2002 = 8;
        @StyleableRes
        public static final int styleableAttr2012 = 2;
        @StyleableRes
        public static final int styleableAttr2022 = 27;
        @StyleableRes
        public static final int styleableAttr2032 = 3;
        @StyleableRes
        public static final int styleableAttr2042 = 4;
        @StyleableRes
        public static final int styleableAttr2052 = 5;
        @StyleableRes
        public static final int styleableAttr2062 = 28;
        @StyleableRes
        public static final int styleableAttr2072 = 50;
        @StyleableRes
        public static final int styleableAttr2082 = 6;
        @StyleableRes
        public static final int styleableAttr2092 = 51;
        @StyleableRes
        public static final int styleableAttr2102 = 7;
        @StyleableRes
        public static final int styleableAttr2112 = 4;
        @StyleableRes
        public static final int styleableAttr2122 = 52;
        @StyleableRes
        public static final int styleableAttr2132 = 5;
        @StyleableRes
        public static final int styleableAttr2142 = 35;
        @StyleableRes
        public static final int styleableAttr2152 = 5;
        @StyleableRes
        public static final int styleableAttr2162 = 6;
        @StyleableRes
        public static final int styleableAttr2172 = 8;
        @StyleableRes
        public static final int styleableAttr2182 = 29;
        @StyleableRes
        public static final int styleableAttr2192 = 9;
        @StyleableRes
        public static final int styleableAttr2202 = 10;
        @StyleableRes
        public static final int styleableAttr2212 = 39;
        @StyleableRes
        public static final int styleableAttr2222 = 30;
        @StyleableRes
        public static final int styleableAttr2232 = 6;
        @StyleableRes
        public static final int styleableAttr2242 = 9;
        @StyleableRes
        public static final int styleableAttr2252 = 53;
        @StyleableRes
        public static final int styleableAttr2262 = 40;
        @StyleableRes
        public static final int styleableAttr2272 = 31;
        @StyleableRes
        public static final int styleableAttr2282 = 32;
        @StyleableRes
        public static final int styleableAttr2292 = 41;
        @StyleableRes
        public static final int styleableAttr2302 = 6;
        @StyleableRes
        public static final int styleableAttr2312 = 21;
        @StyleableRes
        public static final int styleableAttr2322 = 2;
        /**
         * These three fields carry plain numbered names but follow the same rule as the rest: each
         * is a slot in its own attribute array. Their values 5, 6 and 7 are consecutive, which a
         * single array with neighbouring attributes would produce.
         */
        @StyleableRes
        public static final int styleableAttrExtra1 = 5;
        @StyleableRes
        public static final int styleableAttrExtra2 = 6;
        @StyleableRes
        public static final int styleableAttrExtra3 = 7;
    }

    /**
     * Full packed resource IDs for styles, in the usual Android 0xPPTTEEEE form: package byte,
     * type byte, then a 16-bit entry number. Every value in this class sits in the range
     * 0x7F150001 to 0x7F1502F3. So all of them share package 0x7F and one type byte, 0x15, and
     * differ only in the entry number. These are copies of numbers the build assigns to the
     * resource table. Adding, removing or renaming resources can change those numbers, and these
     * constants must then be regenerated to match.
     */
    public static final class Style {

        @StyleRes
        public static final int styleTheme001 = 2132083236;
        @StyleRes
        public static final int styleTheme002 = 2132083427;
        @StyleRes
        public static final int styleTheme003 = 2132083098;
        @StyleRes
        public static final int styleTheme004 = 2132083428;
        @StyleRes
        public static final int styleTheme005 = 2132083237;
        @StyleRes
        public static final int styleTheme006 = 2132083099;
        @StyleRes
        public static final int styleTheme007 = 2132083036;
        @StyleRes
        public static final int styleTheme008 = 2132082919;
        @StyleRes
        public static final int styleTheme009 = 2132083037;
        @StyleRes
        public static final int styleTheme010 = 2132082920;
        @StyleRes
        public static final int styleTheme011 = 2132083038;
        @StyleRes
        public static final int styleTheme012 = 2132083039;
        @StyleRes
        public static final int styleTheme013 = 2132082835;
        @StyleRes
        public static final int styleTheme014 = 2132082752;
        @StyleRes
        public static final int styleTheme015 = 2132083160;
        @StyleRes
        public static final int styleTheme016 = 2132083161;
        @StyleRes
        public static final int styleTheme017 = 2132083162;
        @StyleRes
        public static final int styleTheme018 = 2132082921;
        @StyleRes
        public static final int styleTheme019 = 2132083163;
        @StyleRes
        public static final int styleTheme020 = 2132082922;
        @StyleRes
        public static final int styleTheme021 = 2132083238;
        @StyleRes
        public static final int styleTheme022 = 2132082979;
        @StyleRes
        public static final int styleTheme023 = 2132083164;
        @StyleRes
        public static final int styleTheme024 = 2132082923;
        @StyleRes
        public static final int styleTheme025 = 2132082924;
        @StyleRes
        public static final int styleTheme026 = 2132083040;
        @StyleRes
        public static final int styleTheme027 = 2132082925;
        @StyleRes
        public static final int styleTheme028 = 2132083165;
        @StyleRes
        public static final int styleTheme029 = 2132083325;
        @StyleRes
        public static final int styleTheme030 = 2132083239;
        @StyleRes
        public static final int styleTheme031 = 2132083429;
        /**
         * Adjacent numbers (2132083326 here, 2132083325 two fields earlier) belong to neighbouring
         * entries, not to related styles. Only the resource table decides what each entry is.
         * Styles must be looked up by these exact values, not by arithmetic on them.
         */
        @StyleRes
        public static final int styleTheme032 = 2132083326;
        @StyleRes
        public static final int styleTheme033 = 2132083430;
        @StyleRes
        public static final int styleTheme034 = 2132082926;
        @StyleRes
        public static final int styleTheme035 = 2132083327;
        @StyleRes
        public static final int styleTheme036 = 2132082836;
        @StyleRes
        public static final int styleTheme037 = 2132082927;
        @StyleRes
        public static final int styleTheme038 = 2132082928;
        @StyleRes
        public static final int styleTheme039 = 2132083431;
        @StyleRes
        public static final int styleTheme040 = 2132083432;
        @StyleRes
        public static final int styleTheme041 = 2132083240;
        @StyleRes
        public static final int styleTheme042 = 2132083328;
        @StyleRes
        public static final int styleTheme043 = 2132083433;
        @StyleRes
        public static final int styleTheme044 = 2132082980;
        @StyleRes
        public static final int styleTheme045 = 2132082753;
        @StyleRes
        public static final int styleTheme046 = 2132082929;
        @StyleRes
        public static final int styleTheme047 = 2132082930;
        @StyleRes
        public static final int styleTheme048 = 2132083166;
        @StyleRes
        public static final int styleTheme049 = 2132082864;
        @StyleRes
        public static final int styleTheme050 = 2132083041;
        @StyleRes
        public static final int styleTheme051 = 2132082931;
        @StyleRes
        public static final int styleTheme052 = 2132082865;
        @StyleRes
        public static final int styleTheme053 = 2132083241;
        @StyleRes
        public static final int styleTheme054 = 2132083042;
        @StyleRes
        public static final int styleTheme055 = 2132083434;
        @StyleRes
        public static final int styleTheme056 = 2132083242;
        @StyleRes
        public static final int styleTheme057 = 2132083435;
        @StyleRes
        public static final int styleTheme058 = 2132082981;
        @StyleRes
        public static final int styleTheme059 = 2132083329;
        @StyleRes
        public static final int styleTheme060 = 2132083330;
        @StyleRes
        public static final int styleTheme061 = 2132082982;
        @StyleRes
        public static final int styleTheme062 = 2132083436;
        @StyleRes
        public static final int styleTheme063 = 2132083243;
        @StyleRes
        public static final int styleTheme064 = 2132082866;
        @StyleRes
        public static final int styleTheme065 = 2132082774;
        @StyleRes
        public static final int styleTheme066 = 2132082867;
        @StyleRes
        public static final int styleTheme067 = 2132083167;
        @StyleRes
        public static final int styleTheme068 = 2132083244;
        @StyleRes
        public static final int styleTheme069 = 2132083043;
        @StyleRes
        public static final int styleTheme070 = 2132082837;
        @StyleRes
        public static final int styleTheme071 = 2132082983;
        @StyleRes
        public static final int styleTheme072 = 2132083044;
        @StyleRes
        public static final int styleTheme073 = 2132082984;
        @StyleRes
        public static final int styleTheme074 = 2132083100;
        @StyleRes
        public static final int styleTheme075 = 2132082868;
        @StyleRes
        public static final int styleTheme076 = 2132082869;
        @StyleRes
        public static final int styleTheme077 = 2132083101;
        @StyleRes
        public static final int styleTheme078 = 2132083331;
        @StyleRes
        public static final int styleTheme079 = 2132082932;
        @StyleRes
        public static final int styleTheme080 = 2132083168;
        @StyleRes
        public static final int styleTheme081 = 2132083332;
        @StyleRes
        public static final int styleTheme082 = 2132083169;
        @StyleRes
        public static final int styleTheme083 = 2132083102;
        @StyleRes
        public static final int styleTheme084 = 2132083437;
        @StyleRes
        public static final int styleTheme085 = 2132083045;
        @StyleRes
        public static final int styleTheme086 = 2132083046;
        @StyleRes
        public static final int styleTheme087 = 2132083047;
        @StyleRes
        public static final int styleTheme088 = 2132083048;
        @StyleRes
        public static final int styleTheme089 = 2132083438;
        @StyleRes
        public static final int styleTheme090 = 2132082870;
        @StyleRes
        public static final int styleTheme091 = 2132083333;
        @StyleRes
        public static final int styleTheme092 = 2132083334;
        @StyleRes
        public static final int styleTheme093 = 2132083439;
        @StyleRes
        public static final int styleTheme094 = 2132082871;
        @StyleRes
        public static final int styleTheme095 = 2132082985;
        @StyleRes
        public static final int styleTheme096 = 2132082754;
        @StyleRes
        public static final int styleTheme097 = 2132082723;
        @StyleRes
        public static final int styleTheme098 = 2132082724;
        @StyleRes
        public static final int styleTheme099 = 2132082775;
        @StyleRes
        public static final int styleTheme100 = 2132082838;
        @StyleRes
        public static final int styleTheme101 = 2132083049;
        @StyleRes
        public static final int styleTheme102 = 2132082776;
        @StyleRes
        public static final int styleTheme103 = 2132082711;
        @StyleRes
        public static final int styleTheme104 = 2132082803;
        /**
         * From here, several entries sit next to each other in the table. 2132082694, 2132082695
         * and 2132082696 are entries 0x0006, 0x0007 and 0x0008. Field order here does not follow
         * entry order, so a neighbouring number must not be computed from an existing constant.
         */
        @StyleRes
        public static final int styleTheme105 = 2132082694;
        @StyleRes
        public static final int styleTheme106 = 2132082695;
        @StyleRes
        public static final int styleTheme107 = 2132082696;
        @StyleRes
        public static final int styleTheme108 = 2132082699;
        @StyleRes
        public static final int styleTheme109 = 2132082700;
        @StyleRes
        public static final int styleTheme110 = 2132082777;
        @StyleRes
        public static final int styleTheme111 = 2132082778;
        @StyleRes
        public static final int styleTheme112 = 2132082725;
        @StyleRes
        public static final int styleTheme113 = 2132082726;
        @StyleRes
        public static final int styleTheme114 = 2132082701;
        @StyleRes
        public static final int styleTheme115 = 2132082702;
        /**
         * Lowest style ID in the class: 2132082689 is 0x7F150001, entry 1 under the shared prefix.
         */
        @StyleRes
        public static final int styleTheme116 = 2132082689;
        @StyleRes
        public static final int styleTheme117 = 2132082690;
        @StyleRes
        public static final int styleTheme118 = 2132082703;
        @StyleRes
        public static final int styleTheme119 = 2132082704;
        @StyleRes
        public static final int styleTheme120 = 2132082691;
        @StyleRes
        public static final int styleTheme121 = 2132082692;
        @StyleRes
        public static final int styleTheme122 = 2132082755;
        @StyleRes
        public static final int styleTheme123 = 2132082705;
        @StyleRes
        public static final int styleTheme124 = 2132082986;
        @StyleRes
        public static final int styleTheme125 = 2132082727;
        @StyleRes
        public static final int styleTheme126 = 2132082779;
        @StyleRes
        public static final int styleTheme127 = 2132082756;
        @StyleRes
        public static final int styleTheme128 = 2132082780;
        @StyleRes
        public static final int styleTheme129 = 2132082728;
        @StyleRes
        public static final int styleTheme130 = 2132082697;
        @StyleRes
        public static final int styleTheme131 = 2132083050;
        @StyleRes
        public static final int styleTheme132 = 2132083051;
        @StyleRes
        public static final int styleTheme133 = 2132083103;
        @StyleRes
        public static final int styleTheme134 = 2132083245;
        @StyleRes
        public static final int styleTheme135 = 2132083170;
        @StyleRes
        public static final int styleTheme136 = 2132082872;
        @StyleRes
        public static final int styleTheme137 = 2132083335;
        @StyleRes
        public static final int styleTheme138 = 2132082933;
        @StyleRes
        public static final int styleTheme139 = 2132083336;
        @StyleRes
        public static final int styleTheme140 = 2132083337;
        @StyleRes
        public static final int styleTheme141 = 2132082698;
        @StyleRes
        public static final int styleTheme142 = 2132083338;
        @StyleRes
        public static final int styleTheme143 = 2132083440;
        @StyleRes
        public static final int styleTheme144 = 2132083339;
        @StyleRes
        public static final int styleTheme145 = 2132083246;
        @StyleRes
        public static final int styleTheme146 = 2132083104;
        @StyleRes
        public static final int styleTheme147 = 2132083052;
        @StyleRes
        public static final int styleTheme148 = 2132083247;
        @StyleRes
        public static final int styleTheme149 = 2132082839;
        @StyleRes
        public static final int styleTheme150 = 2132083441;
        @StyleRes
        public static final int styleTheme151 = 2132083442;
        @StyleRes
        public static final int styleTheme152 = 2132083340;
        @StyleRes
        public static final int styleTheme153 = 2132083105;
        /**
         * Highest style ID in the class: 2132083443 is 0x7F1502F3, entry 755 under the shared
         * prefix. Any new style constant that does not start with 0x7F15 belongs to a different
         * package or resource type than everything else listed here.
         */
        @StyleRes
        public static final int styleTheme154 = 2132083443;
        @StyleRes
        public static final int styleTheme155 = 2132083171;
        /**
         * The last field is an ordinary style ID with the same 0x7F15 prefix. Nothing about its
         * position marks the end of a range or a count, so callers must not use it as a bound when
         * iterating.
         */
        @StyleRes
        public static final int styleTheme156 = 2132082987;
    }
}
