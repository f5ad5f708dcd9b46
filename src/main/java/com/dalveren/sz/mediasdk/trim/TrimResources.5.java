package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Styleable attribute indices and style resource ids.
 */

public final class TrimResources {

    /**
     * Each value here is a position inside one attribute array, not a resource id. It is only
     * meaningful against the int[] it was generated for and then passed to obtainStyledAttributes.
     * Reading a TypedArray built from a different array returns some other attribute, or nothing.
     * Equal values on different fields are expected, because each index counts from the start of
     * its own array.
     */
    public static final class Styleable {
        @StyleableRes
        public static final int styleableIndex001 = 32;
        @StyleableRes
        public static final int StyleableAttr2 = 43;
        @StyleableRes
        public static final int StyleableAttr3 = 13;
        @StyleableRes
        public static final int StyleableAttr4 = 3;
        @StyleableRes
        public static final int StyleableAttr5 = 63;
        @StyleableRes
        public static final int StyleableAttr6 = 54;
        @StyleableRes
        public static final int StyleableAttr7 = 22;
        @StyleableRes
        public static final int StyleableAttr8 = 33;
        /**
         * This is the largest index in the class. Any array read with it must hold at least 120
         * entries (indices 0 to 119). Every index here must be zero or more and less than the
         * length of the array it is used with.
         */
        @StyleableRes
        public static final int StyleableAttr9 = 119;
        @StyleableRes
        public static final int StyleableAttr10 = 0;
        /**
         * This has the same value, 1, as StyleableAttr13, StyleableAttr33, StyleableAttr57 and
         * StyleableAttr59. The same rule about sharing one switch applies.
         */
        @StyleableRes
        public static final int StyleableAttr11 = 1;
        /**
         * This has the same value, 0, as StyleableAttr10, StyleableAttr27, StyleableAttr40,
         * StyleableAttr50 and StyleableAttr64. Because all of these are constants with equal
         * values, no two of them can be case labels in the same switch; javac rejects duplicate
         * case labels.
         */
        @StyleableRes
        public static final int StyleableAttr12 = 0;
        @StyleableRes
        public static final int StyleableAttr13 = 1;
        @StyleableRes
        public static final int StyleableAttr14 = 34;
        @StyleableRes
        public static final int StyleableAttr15 = 55;
        @StyleableRes
        public static final int StyleableAttr16 = 14;
        @StyleableRes
        public static final int StyleableAttr17 = 15;
        @StyleableRes
        public static final int StyleableAttr18 = 27;
        @StyleableRes
        public static final int StyleableAttr19 = 28;
        /**
         * This has the same value, 2, as StyleableAttr29, StyleableAttr36, StyleableAttr38,
         * StyleableAttr60 and StyleableAttr72. Which attribute it reads depends only on the array
         * it is paired with.
         */
        @StyleableRes
        public static final int StyleableAttr20 = 2;
        /**
         * This has the same value, 3, as StyleableAttr4 and StyleableAttr39. Keep them paired with
         * their own arrays when moving reads between views.
         */
        @StyleableRes
        public static final int StyleableAttr21 = 3;
        @StyleableRes
        public static final int StyleableAttr22 = 4;
        @StyleableRes
        public static final int StyleableAttr23 = 5;
        @StyleableRes
        public static final int StyleableAttr24 = 16;
        @StyleableRes
        public static final int StyleableAttr25 = 6;
        @StyleableRes
        public static final int StyleableAttr26 = 17;
        @StyleableRes
        public static final int StyleableAttr27 = 0;
        @StyleableRes
        public static final int StyleableAttr28 = 6;
        @StyleableRes
        public static final int StyleableAttr29 = 2;
        @StyleableRes
        public static final int StyleableAttr30 = 64;
        @StyleableRes
        public static final int StyleableAttr31 = 56;
        @StyleableRes
        public static final int StyleableAttr32 = 57;
        @StyleableRes
        public static final int StyleableAttr33 = 1;
        @StyleableRes
        public static final int StyleableAttr34 = 18;
        /**
         * This has the same value, 28, as StyleableAttr19, and each is read against its own array.
         * Renumbering one of them does not require renumbering the other.
         */
        @StyleableRes
        public static final int StyleableAttr35 = 28;
        @StyleableRes
        public static final int StyleableAttr36 = 2;
        @StyleableRes
        public static final int StyleableAttr37 = 23;
        @StyleableRes
        public static final int StyleableAttr38 = 2;
        @StyleableRes
        public static final int StyleableAttr39 = 3;
        @StyleableRes
        public static final int StyleableAttr40 = 0;
        @StyleableRes
        public static final int StyleableAttr41 = 7;
        @StyleableRes
        public static final int StyleableAttr42 = 19;
        @StyleableRes
        public static final int StyleableAttr43 = 8;
        /**
         * This has the same value, 9, as StyleableAttr56. Equal values here do not mean the two
         * fields read the same attribute.
         */
        @StyleableRes
        public static final int StyleableAttr44 = 9;
        @StyleableRes
        public static final int StyleableAttr45 = 10;
        @StyleableRes
        public static final int StyleableAttr46 = 20;
        @StyleableRes
        public static final int StyleableAttr47 = 24;
        @StyleableRes
        public static final int StyleableAttr48 = 11;
        @StyleableRes
        public static final int StyleableAttr49 = 25;
        @StyleableRes
        public static final int StyleableAttr50 = 0;
        @StyleableRes
        public static final int StyleableAttr51 = 58;
        @StyleableRes
        public static final int StyleableAttr52 = 26;
        @StyleableRes
        public static final int StyleableAttr53 = 59;
        @StyleableRes
        public static final int StyleableAttr54 = 35;
        @StyleableRes
        public static final int StyleableAttr55 = 29;
        @StyleableRes
        public static final int StyleableAttr56 = 9;
        @StyleableRes
        public static final int StyleableAttr57 = 1;
        @StyleableRes
        public static final int StyleableAttr58 = 21;
        @StyleableRes
        public static final int StyleableAttr59 = 1;
        @StyleableRes
        public static final int StyleableAttr60 = 2;
        @StyleableRes
        public static final int StyleableAttr61 = 4;
        @StyleableRes
        public static final int StyleableAttr62 = 22;
        @StyleableRes
        public static final int StyleableAttr63 = 30;
        @StyleableRes
        public static final int StyleableAttr64 = 0;
        @StyleableRes
        public static final int StyleableAttr65 = 27;
        @StyleableRes
        public static final int StyleableAttr66 = 5;
        @StyleableRes
        public static final int StyleableAttr67 = 23;
        @StyleableRes
        public static final int StyleableAttr68 = 24;
        @StyleableRes
        public static final int StyleableAttr69 = 6;
        @StyleableRes
        public static final int StyleableAttr70 = 60;
        @StyleableRes
        public static final int StyleableAttr71 = 21;
        @StyleableRes
        public static final int StyleableAttr72 = 2;
    }

    /**
     * Each value is a style resource id, and each field name repeats its value's digits. For
     * example, Style2132083236 holds 2132083236. If an id is regenerated with a new number, the
     * name must be changed too, or it will point readers at a number the field no longer holds.
     * Callers should refer to these fields rather than copy the numbers, since the numbers
     * themselves carry no meaning in this code.
     */
    public static final class Style {
        /**
         * The ids are listed in no numeric order. Lookups go by field name, so entries can be
         * added or moved without affecting the others. A new entry only needs its own value to
         * match the digits in its name.
         */
        @StyleRes
        public static final int Style2132083236 = 2132083236;
        @StyleRes
        public static final int Style2132083427 = 2132083427;
        @StyleRes
        public static final int Style2132083098 = 2132083098;
        @StyleRes
        public static final int Style2132083428 = 2132083428;
        @StyleRes
        public static final int Style2132083237 = 2132083237;
        @StyleRes
        public static final int Style2132083099 = 2132083099;
        @StyleRes
        public static final int Style2132083036 = 2132083036;
        @StyleRes
        public static final int Style2132082919 = 2132082919;
        @StyleRes
        public static final int Style2132083037 = 2132083037;
        @StyleRes
        public static final int Style2132082920 = 2132082920;
        @StyleRes
        public static final int Style2132083038 = 2132083038;
        @StyleRes
        public static final int Style2132083039 = 2132083039;
        @StyleRes
        public static final int Style2132082835 = 2132082835;
        @StyleRes
        public static final int Style2132082752 = 2132082752;
        @StyleRes
        public static final int Style2132083160 = 2132083160;
        @StyleRes
        public static final int Style2132083161 = 2132083161;
        @StyleRes
        public static final int Style2132083162 = 2132083162;
        @StyleRes
        public static final int Style2132082921 = 2132082921;
        @StyleRes
        public static final int Style2132083163 = 2132083163;
        @StyleRes
        public static final int Style2132082922 = 2132082922;
        @StyleRes
        public static final int Style2132083238 = 2132083238;
        @StyleRes
        public static final int Style2132082979 = 2132082979;
        @StyleRes
        public static final int Style2132083164 = 2132083164;
        @StyleRes
        public static final int Style2132082923 = 2132082923;
        @StyleRes
        public static final int Style2132082924 = 2132082924;
        @StyleRes
        public static final int Style2132083040 = 2132083040;
        @StyleRes
        public static final int Style2132082925 = 2132082925;
        @StyleRes
        public static final int Style2132083165 = 2132083165;
        @StyleRes
        public static final int Style2132083325 = 2132083325;
        @StyleRes
        public static final int Style2132083239 = 2132083239;
        @StyleRes
        public static final int Style2132083429 = 2132083429;
        @StyleRes
        public static final int Style2132083326 = 2132083326;
        @StyleRes
        public static final int Style2132083430 = 2132083430;
        @StyleRes
        public static final int Style2132082926 = 2132082926;
        @StyleRes
        public static final int Style2132083327 = 2132083327;
        @StyleRes
        public static final int Style2132082836 = 2132082836;
        @StyleRes
        public static final int Style2132082927 = 2132082927;
        @StyleRes
        public static final int Style2132082928 = 2132082928;
        @StyleRes
        public static final int Style2132083431 = 2132083431;
        @StyleRes
        public static final int Style2132083432 = 2132083432;
        @StyleRes
        public static final int Style2132083240 = 2132083240;
        @StyleRes
        public static final int Style2132083328 = 2132083328;
        @StyleRes
        public static final int Style2132083433 = 2132083433;
        @StyleRes
        public static final int Style2132082980 = 2132082980;
        @StyleRes
        public static final int Style2132082753 = 2132082753;
        @StyleRes
        public static final int Style2132082929 = 2132082929;
        @StyleRes
        public static final int Style2132082930 = 2132082930;
        @StyleRes
        public static final int Style2132083166 = 2132083166;
        @StyleRes
        public static final int Style2132082864 = 2132082864;
        @StyleRes
        public static final int Style2132083041 = 2132083041;
        @StyleRes
        public static final int Style2132082931 = 2132082931;
        @StyleRes
        public static final int Style2132082865 = 2132082865;
        @StyleRes
        public static final int Style2132083241 = 2132083241;
        @StyleRes
        public static final int Style2132083042 = 2132083042;
        @StyleRes
        public static final int Style2132083434 = 2132083434;
        @StyleRes
        public static final int Style2132083242 = 2132083242;
        @StyleRes
        public static final int Style2132083435 = 2132083435;
        @StyleRes
        public static final int Style2132082981 = 2132082981;
        @StyleRes
        public static final int Style2132083329 = 2132083329;
        @StyleRes
        public static final int Style2132083330 = 2132083330;
        @StyleRes
        public static final int Style2132082982 = 2132082982;
        @StyleRes
        public static final int Style2132083436 = 2132083436;
        @StyleRes
        public static final int Style2132083243 = 2132083243;
        @StyleRes
        public static final int Style2132082866 = 2132082866;
        @StyleRes
        public static final int Style2132082774 = 2132082774;
        @StyleRes
        public static final int Style2132082867 = 2132082867;
        @StyleRes
        public static final int Style2132083167 = 2132083167;
        @StyleRes
        public static final int Style2132083244 = 2132083244;
        @StyleRes
        public static final int Style2132083043 = 2132083043;
        @StyleRes
        public static final int Style2132082837 = 2132082837;
        @StyleRes
        public static final int Style2132082983 = 2132082983;
        @StyleRes
        public static final int Style2132083044 = 2132083044;
        @StyleRes
        public static final int Style2132082984 = 2132082984;
        @StyleRes
        public static final int Style2132083100 = 2132083100;
        @StyleRes
        public static final int Style2132082868 = 2132082868;
        @StyleRes
        public static final int Style2132082869 = 2132082869;
        @StyleRes
        public static final int Style2132083101 = 2132083101;
        @StyleRes
        public static final int Style2132083331 = 2132083331;
        @StyleRes
        public static final int Style2132082932 = 2132082932;
        @StyleRes
        public static final int Style2132083168 = 2132083168;
        @StyleRes
        public static final int Style2132083332 = 2132083332;
        @StyleRes
        public static final int Style2132083169 = 2132083169;
        @StyleRes
        public static final int Style2132083102 = 2132083102;
        @StyleRes
        public static final int Style2132083437 = 2132083437;
        @StyleRes
        public static final int Style2132083045 = 2132083045;
        @StyleRes
        public static final int Style2132083046 = 2132083046;
        @StyleRes
        public static final int Style2132083047 = 2132083047;
        @StyleRes
        public static final int Style2132083048 = 2132083048;
        @StyleRes
        public static final int Style2132083438 = 2132083438;
        @StyleRes
        public static final int Style2132082870 = 2132082870;
        @StyleRes
        public static final int Style2132083333 = 2132083333;
        @StyleRes
        public static final int Style2132083334 = 2132083334;
        @StyleRes
        public static final int Style2132083439 = 2132083439;
        @StyleRes
        public static final int Style2132082871 = 2132082871;
        @StyleRes
        public static final int Style2132082985 = 2132082985;
        @StyleRes
        public static final int Style2132082754 = 2132082754;
        @StyleRes
        public static final int Style2132082723 = 2132082723;
        @StyleRes
        public static final int Style2132082724 = 2132082724;
        @StyleRes
        public static final int Style2132082775 = 2132082775;
        @StyleRes
        public static final int Style2132082838 = 2132082838;
        @StyleRes
        public static final int Style2132083049 = 2132083049;
        @StyleRes
        public static final int Style2132082776 = 2132082776;
        @StyleRes
        public static final int Style2132082711 = 2132082711;
        @StyleRes
        public static final int Style2132082803 = 2132082803;
        @StyleRes
        public static final int Style2132082694 = 2132082694;
        @StyleRes
        public static final int Style2132082695 = 2132082695;
        @StyleRes
        public static final int Style2132082696 = 2132082696;
        @StyleRes
        public static final int Style2132082699 = 2132082699;
        @StyleRes
        public static final int Style2132082700 = 2132082700;
        @StyleRes
        public static final int Style2132082777 = 2132082777;
        @StyleRes
        public static final int Style2132082778 = 2132082778;
        @StyleRes
        public static final int Style2132082725 = 2132082725;
        @StyleRes
        public static final int Style2132082726 = 2132082726;
        @StyleRes
        public static final int Style2132082701 = 2132082701;
        @StyleRes
        public static final int Style2132082702 = 2132082702;
        @StyleRes
        public static final int Style2132082689 = 2132082689;
        @StyleRes
        public static final int Style2132082690 = 2132082690;
        @StyleRes
        public static final int Style2132082703 = 2132082703;
        @StyleRes
        public static final int Style2132082704 = 2132082704;
        @StyleRes
        public static final int Style2132082691 = 2132082691;
        @StyleRes
        public static final int Style2132082692 = 2132082692;
        @StyleRes
        public static final int Style2132082755 = 2132082755;
        @StyleRes
        public static final int Style2132082705 = 2132082705;
        @StyleRes
        public static final int Style2132082986 = 2132082986;
        @StyleRes
        public static final int Style2132082727 = 2132082727;
        @StyleRes
        public static final int Style2132082779 = 2132082779;
        @StyleRes
        public static final int Style2132082756 = 2132082756;
        @StyleRes
        public static final int Style2132082780 = 2132082780;
        @StyleRes
        public static final int Style2132082728 = 2132082728;
        @StyleRes
        public static final int Style2132082697 = 2132082697;
        @StyleRes
        public static final int Style2132083050 = 2132083050;
        @StyleRes
        public static final int Style2132083051 = 2132083051;
        @StyleRes
        public static final int Style2132083103 = 2132083103;
        @StyleRes
        public static final int Style2132083245 = 2132083245;
        @StyleRes
        public static final int Style2132083170 = 2132083170;
        @StyleRes
        public static final int Style2132082872 = 2132082872;
        @StyleRes
        public static final int Style2132083335 = 2132083335;
        @StyleRes
        public static final int Style2132082933 = 2132082933;
        @StyleRes
        public static final int Style2132083336 = 2132083336;
        @StyleRes
        public static final int Style2132083337 = 2132083337;
        @StyleRes
        public static final int Style2132082698 = 2132082698;
        @StyleRes
        public static final int Style2132083338 = 2132083338;
        @StyleRes
        public static final int Style2132083440 = 2132083440;
        @StyleRes
        public static final int Style2132083339 = 2132083339;
        @StyleRes
        public static final int Style2132083246 = 2132083246;
        @StyleRes
        public static final int Style2132083104 = 2132083104;
        @StyleRes
        public static final int Style2132083052 = 2132083052;
        @StyleRes
        public static final int Style2132083247 = 2132083247;
        @StyleRes
        public static final int Style2132082839 = 2132082839;
        @StyleRes
        public static final int Style2132083441 = 2132083441;
        @StyleRes
        public static final int Style2132083442 = 2132083442;
        @StyleRes
        public static final int Style2132083340 = 2132083340;
        @StyleRes
        public static final int Style2132083105 = 2132083105;
        @StyleRes
        public static final int Style2132083443 = 2132083443;
        @StyleRes
        public static final int Style2132083171 = 2132083171;
        @StyleRes
        public static final int Style2132082987 = 2132082987;
        @StyleRes
        public static final int Style2132082988 = 2132082988;
        @StyleRes
        public static final int Style2132083172 = 2132083172;
        @StyleRes
        public static final int Style2132082804 = 2132082804;
        @StyleRes
        public static final int Style2132082873 = 2132082873;
        @StyleRes
        public static final int Style2132082989 = 2132082989;
        @StyleRes
        public static final int Style2132083053 = 2132083053;
        @StyleRes
        public static final int Style2132083248 = 2132083248;
        @StyleRes
        public static final int Style2132083341 = 2132083341;
        @StyleRes
        public static final int Style2132082874 = 2132082874;
        @StyleRes
        public static final int Style2132083342 = 2132083342;
        @StyleRes
        public static final int Style2132083444 = 2132083444;
        @StyleRes
        public static final int Style2132083343 = 2132083343;
        @StyleRes
        public static final int Style2132083249 = 2132083249;
        @StyleRes
        public static final int Style2132082990 = 2132082990;
        @StyleRes
        public static final int Style2132082991 = 2132082991;
        @StyleRes
        public static final int Style2132083250 = 2132083250;
        @StyleRes
        public static final int Style2132082992 = 2132082992;
        @StyleRes
        public static final int Style2132083106 = 2132083106;
        @StyleRes
        public static final int Style2132083344 = 2132083344;
        @StyleRes
        public static final int Style2132083251 = 2132083251;
        @StyleRes
        public static final int Style2132083107 = 2132083107;
        @StyleRes
        public static final int Style2132083252 = 2132083252;
        @StyleRes
        public static final int Style2132083445 = 2132083445;
        @StyleRes
        public static final int Style2132082805 = 2132082805;
        @StyleRes
        public static final int Style2132082806 = 2132082806;
        @StyleRes
        public static final int Style2132082993 = 2132082993;
        @StyleRes
        public static final int Style2132083173 = 2132083173;
        @StyleRes
        public static final int Style2132083174 = 2132083174;
        @StyleRes
        public static final int Style2132082994 = 2132082994;
        @StyleRes
        public static final int Style2132083175 = 2132083175;
        @StyleRes
        public static final int Style2132083345 = 2132083345;
        @StyleRes
        public static final int Style2132083176 = 2132083176;
        @StyleRes
        public static final int Style2132083177 = 2132083177;
        @StyleRes
        public static final int Style2132083346 = 2132083346;
        @StyleRes
        public static final int Style2132083347 = 2132083347;
        @StyleRes
        public static final int Style2132083348 = 2132083348;
        @StyleRes
        public static final int Style2132082807 = 2132082807;
        @StyleRes
        public static final int Style2132083349 = 2132083349;
        @StyleRes
        public static final int Style2132083446 = 2132083446;
        @StyleRes
        public static final int Style2132083447 = 2132083447;
        @StyleRes
        public static final int Style2132083448 = 2132083448;
        @StyleRes
        public static final int Style2132083253 = 2132083253;
        @StyleRes
        public static final int Style2132083350 = 2132083350;
        @StyleRes
        public static final int Style2132083351 = 2132083351;
        @StyleRes
        public static final int Style2132083178 = 2132083178;
        @StyleRes
        public static final int Style2132083254 = 2132083254;
        @StyleRes
        public static final int Style2132083449 = 2132083449;
        @StyleRes
        public static final int Style2132083450 = 2132083450;
        @StyleRes
        public static final int Style2132082712 = 2132082712;
        @StyleRes
        public static final int Style2132083451 = 2132083451;
        @StyleRes
        public static final int Style2132083352 = 2132083352;
        @StyleRes
        public static final int Style2132083255 = 2132083255;
        @StyleRes
        public static final int Style2132083256 = 2132083256;
        /**
         * This field uses a different name prefix from its neighbours. The prefix has no effect on
         * the value; as with the other entries, the id equals the digits in the name.
         */
        @StyleRes
        public static final int styleRes2132083413 = 2132083413;
        @StyleRes
        public static final int Style2132083108 = 2132083108;
        @StyleRes
        public static final int styleRes2132083223 = 2132083223;
        @StyleRes
        public static final int Style2132082840 = 2132082840;
        @StyleRes
        public static final int styleRes2132082904 = 2132082904;
        @StyleRes
        public static final int Style2132082934 = 2132082934;
        @StyleRes
        public static final int styleRes2132083026 = 2132083026;
        @StyleRes
        public static final int Style2132083179 = 2132083179;
        @StyleRes
        public static final int styleRes2132083308 = 2132083308;
        @StyleRes
        public static final int Style2132082757 = 2132082757;
        @StyleRes
        public static final int styleRes2132082796 = 2132082796;
        @StyleRes
        public static final int styleRes2132082795 = 2132082795;
        @StyleRes
        public static final int Style2132082841 = 2132082841;
        @StyleRes
        public static final int styleRes2132082905 = 2132082905;
        @StyleRes
        public static final int Style2132083353 = 2132083353;
        @StyleRes
        public static final int Style2132083452 = 2132083452;
        @StyleRes
        public static final int Style2132082713 = 2132082713;
        @StyleRes
        public static final int styleRes2132082737 = 2132082737;
        @StyleRes
        public static final int styleRes2132082738 = 2132082738;
        @StyleRes
        public static final int Style2132082995 = 2132082995;
        @StyleRes
        public static final int styleRes2132083084 = 2132083084;
        @StyleRes
        public static final int Style2132082996 = 2132082996;
        @StyleRes
        public static final int styleRes2132083085 = 2132083085;
        @StyleRes
        public static final int styleRes2132083309 = 2132083309;
        @StyleRes
        public static final int Style2132083054 = 2132083054;
        @StyleRes
        public static final int styleRes2132083146 = 2132083146;
        @StyleRes
        public static final int Style2132082842 = 2132082842;
        @StyleRes
        public static final int Style2132082843 = 2132082843;
        @StyleRes
        public static final int styleRes2132082906 = 2132082906;
        @StyleRes
        public static final int Style2132083453 = 2132083453;
        @StyleRes
        public static final int Style2132083257 = 2132083257;
        @StyleRes
        public static final int Style2132083454 = 2132083454;
        @StyleRes
        public static final int Style2132083055 = 2132083055;
        @StyleRes
        public static final int Style2132083354 = 2132083354;
        @StyleRes
        public static final int Style2132082844 = 2132082844;
        @StyleRes
        public static final int styleRes2132082907 = 2132082907;
        @StyleRes
        public static final int Style2132083109 = 2132083109;
        @StyleRes
        public static final int Style2132082935 = 2132082935;
        @StyleRes
        public static final int Style2132082808 = 2132082808;
        @StyleRes
        public static final int styleRes2132083024 = 2132083024;
        @StyleRes
        public static final int Style2132082997 = 2132082997;
        @StyleRes
        public static final int Style2132083355 = 2132083355;
        @StyleRes
        public static final int Style2132083258 = 2132083258;
        @StyleRes
        public static final int Style2132083455 = 2132083455;
        @StyleRes
        public static final int Style2132082845 = 2132082845;
        @StyleRes
        public static final int Style2132082875 = 2132082875;
        @StyleRes
        public static final int Style2132082998 = 2132082998;
        @StyleRes
        public static final int Style2132083056 = 2132083056;
        @StyleRes
        public static final int Style2132082706 = 2132082706;
        @StyleRes
        public static final int Style2132083356 = 2132083356;
        @StyleRes
        public static final int Style2132083259 = 2132083259;
        @StyleRes
        public static final int Style2132083110 = 2132083110;
        @StyleRes
        public static final int Style2132083260 = 2132083260;
        @StyleRes
        public static final int Style2132083261 = 2132083261;
        @StyleRes
        public static final int Style2132083180 = 2132083180;
        @StyleRes
        public static final int Style2132083181 = 2132083181;
        @StyleRes
        public static final int Style2132082714 = 2132082714;
        @StyleRes
        public static final int Style2132083357 = 2132083357;
        @StyleRes
        public static final int Style2132083456 = 2132083456;
        @StyleRes
        public static final int Style2132083457 = 2132083457;
        @StyleRes
        public static final int Style2132083262 = 2132083262;
        @StyleRes
        public static final int Style2132083111 = 2132083111;
        @StyleRes
        public static final int Style2132082876 = 2132082876;
        @StyleRes
        public static final int Style2132083358 = 2132083358;
        @StyleRes
        public static final int Style2132082936 = 2132082936;
        @StyleRes
        public static final int Style2132082937 = 2132082937;
        @StyleRes
        public static final int Style2132082999 = 2132082999;
        @StyleRes
        public static final int Style2132083000 = 2132083000;
        @StyleRes
        public static final int Style2132083057 = 2132083057;
        @StyleRes
        public static final int Style2132083359 = 2132083359;
        @StyleRes
        public static final int Style2132083458 = 2132083458;
        @StyleRes
        public static final int Style2132083058 = 2132083058;
        @StyleRes
        public static final int Style2132083360 = 2132083360;
        @StyleRes
        public static final int Style2132083112 = 2132083112;
        @StyleRes
        public static final int Style2132083113 = 2132083113;
        @StyleRes
        public static final int Style2132083182 = 2132083182;
        @StyleRes
        public static final int Style2132083263 = 2132083263;
        @StyleRes
        public static final int Style2132083361 = 2132083361;
        @StyleRes
        public static final int Style2132083183 = 2132083183;
        @StyleRes
        public static final int Style2132083459 = 2132083459;
        @StyleRes
        public static final int Style2132082846 = 2132082846;
        @StyleRes
        public static final int Style2132083362 = 2132083362;
        @StyleRes
        public static final int Style2132082938 = 2132082938;
        @StyleRes
        public static final int Style2132083363 = 2132083363;
        @StyleRes
        public static final int Style2132083114 = 2132083114;
        @StyleRes
        public static final int Style2132082729 = 2132082729;
        @StyleRes
        public static final int Style2132082758 = 2132082758;
        @StyleRes
        public static final int Style2132083460 = 2132083460;
        @StyleRes
        public static final int Style2132083115 = 2132083115;
        @StyleRes
        public static final int Style2132083059 = 2132083059;
        @StyleRes
        public static final int Style2132082877 = 2132082877;
        @StyleRes
        public static final int Style2132083364 = 2132083364;
        @StyleRes
        public static final int Style2132082847 = 2132082847;
        @StyleRes
        public static final int Style2132083060 = 2132083060;
        @StyleRes
        public static final int Style2132083184 = 2132083184;
        @StyleRes
        public static final int Style2132083365 = 2132083365;
        @StyleRes
        public static final int Style2132083461 = 2132083461;
        @StyleRes
        public static final int Style2132083366 = 2132083366;
    }
}
