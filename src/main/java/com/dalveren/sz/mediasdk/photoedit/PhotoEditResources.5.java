package com.dalveren.sz.mediasdk.photoedit;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

// Nested resource holders for style resources and styleable attribute indexes.
public final class PhotoEditResources {

  /**
   * Style resource ids for use where a style reference is expected. Each field is a static final
   * int set to a literal, so it is a compile-time constant. Java copies its value into every class
   * that reads it when that class is compiled. If a value changes, every user must be recompiled,
   * or the users keep the old number.
   */
  public static final class Style {
    /**
     * Each name ends with the same digits as its value, e.g. styleRes2132082689 holds 2132082689.
     * If a value changes, rename the field too, or the name will point at a different number than
     * the field holds.
     */
    @StyleRes public static final int styleRes2132082689 = 2132082689;
    @StyleRes public static final int styleRes2132082690 = 2132082690;
    @StyleRes public static final int styleRes2132082691 = 2132082691;
    @StyleRes public static final int styleRes2132082692 = 2132082692;
    @StyleRes public static final int styleRes2132082694 = 2132082694;
    @StyleRes public static final int styleRes2132082695 = 2132082695;
    @StyleRes public static final int styleRes2132082696 = 2132082696;
    @StyleRes public static final int styleRes2132082697 = 2132082697;
    @StyleRes public static final int styleRes2132082698 = 2132082698;
    @StyleRes public static final int styleRes2132082699 = 2132082699;
    @StyleRes public static final int styleRes2132082700 = 2132082700;
    @StyleRes public static final int styleRes2132082701 = 2132082701;
    @StyleRes public static final int styleRes2132082702 = 2132082702;
    @StyleRes public static final int styleRes2132082703 = 2132082703;
    @StyleRes public static final int styleRes2132082704 = 2132082704;
    @StyleRes public static final int styleRes2132082705 = 2132082705;
    @StyleRes public static final int styleRes2132082706 = 2132082706;
    @StyleRes public static final int styleRes2132082711 = 2132082711;
    @StyleRes public static final int styleRes2132082712 = 2132082712;
    @StyleRes public static final int styleRes2132082713 = 2132082713;
    @StyleRes public static final int styleRes2132082714 = 2132082714;
    @StyleRes public static final int styleRes2132082723 = 2132082723;
    @StyleRes public static final int styleRes2132082724 = 2132082724;
    @StyleRes public static final int styleRes2132082725 = 2132082725;
    @StyleRes public static final int styleRes2132082726 = 2132082726;
    @StyleRes public static final int styleRes2132082727 = 2132082727;
    @StyleRes public static final int styleRes2132082728 = 2132082728;
    @StyleRes public static final int styleRes2132082729 = 2132082729;
    @StyleRes public static final int styleRes2132082737 = 2132082737;
    @StyleRes public static final int styleRes2132082738 = 2132082738;
    /**
     * The values are in ascending order but not contiguous, e.g. 2132082738 is followed by
     * 2132082752. Code must not work out one id by adding an offset to another. Each style must be
     * read from its own field.
     */
    @StyleRes public static final int styleRes2132082752 = 2132082752;
    @StyleRes public static final int styleRes2132082753 = 2132082753;
    @StyleRes public static final int styleRes2132082754 = 2132082754;
    @StyleRes public static final int styleRes2132082755 = 2132082755;
    @StyleRes public static final int styleRes2132082756 = 2132082756;
    @StyleRes public static final int styleRes2132082757 = 2132082757;
    @StyleRes public static final int styleRes2132082758 = 2132082758;
    @StyleRes public static final int styleRes2132082774 = 2132082774;
    @StyleRes public static final int styleRes2132082775 = 2132082775;
    @StyleRes public static final int styleRes2132082776 = 2132082776;
    @StyleRes public static final int styleRes2132082777 = 2132082777;
    @StyleRes public static final int styleRes2132082778 = 2132082778;
    @StyleRes public static final int styleRes2132082779 = 2132082779;
    @StyleRes public static final int styleRes2132082780 = 2132082780;
    @StyleRes public static final int styleRes2132082795 = 2132082795;
    @StyleRes public static final int styleRes2132082796 = 2132082796;
    @StyleRes public static final int styleRes2132082803 = 2132082803;
    @StyleRes public static final int styleRes2132082804 = 2132082804;
    @StyleRes public static final int styleRes2132082805 = 2132082805;
    @StyleRes public static final int styleRes2132082806 = 2132082806;
    @StyleRes public static final int styleRes2132082807 = 2132082807;
    @StyleRes public static final int styleRes2132082808 = 2132082808;
    @StyleRes public static final int styleRes2132082835 = 2132082835;
    @StyleRes public static final int styleRes2132082836 = 2132082836;
    @StyleRes public static final int styleRes2132082837 = 2132082837;
    @StyleRes public static final int styleRes2132082838 = 2132082838;
    @StyleRes public static final int styleRes2132082839 = 2132082839;
    @StyleRes public static final int styleRes2132082840 = 2132082840;
    @StyleRes public static final int styleRes2132082841 = 2132082841;
    @StyleRes public static final int styleRes2132082842 = 2132082842;
    @StyleRes public static final int styleRes2132082843 = 2132082843;
    @StyleRes public static final int styleRes2132082844 = 2132082844;
    @StyleRes public static final int styleRes2132082845 = 2132082845;
    @StyleRes public static final int styleRes2132082846 = 2132082846;
    @StyleRes public static final int styleRes2132082847 = 2132082847;
    @StyleRes public static final int styleRes2132082864 = 2132082864;
    @StyleRes public static final int styleRes2132082865 = 2132082865;
    @StyleRes public static final int styleRes2132082866 = 2132082866;
    @StyleRes public static final int styleRes2132082867 = 2132082867;
    @StyleRes public static final int styleRes2132082868 = 2132082868;
    @StyleRes public static final int styleRes2132082869 = 2132082869;
    @StyleRes public static final int styleRes2132082870 = 2132082870;
    @StyleRes public static final int styleRes2132082871 = 2132082871;
    @StyleRes public static final int styleRes2132082872 = 2132082872;
    @StyleRes public static final int styleRes2132082873 = 2132082873;
    @StyleRes public static final int styleRes2132082874 = 2132082874;
    @StyleRes public static final int styleRes2132082875 = 2132082875;
    @StyleRes public static final int styleRes2132082876 = 2132082876;
    @StyleRes public static final int styleRes2132082877 = 2132082877;
    @StyleRes public static final int styleRes2132082904 = 2132082904;
    @StyleRes public static final int styleRes2132082905 = 2132082905;
    @StyleRes public static final int styleRes2132082906 = 2132082906;
    @StyleRes public static final int styleRes2132082907 = 2132082907;
    @StyleRes public static final int styleRes2132082919 = 2132082919;
    @StyleRes public static final int styleRes2132082920 = 2132082920;
    @StyleRes public static final int styleRes2132082921 = 2132082921;
    @StyleRes public static final int styleRes2132082922 = 2132082922;
    @StyleRes public static final int styleRes2132082923 = 2132082923;
    @StyleRes public static final int styleRes2132082924 = 2132082924;
    @StyleRes public static final int styleRes2132082925 = 2132082925;
    @StyleRes public static final int styleRes2132082926 = 2132082926;
    @StyleRes public static final int styleRes2132082927 = 2132082927;
    @StyleRes public static final int styleRes2132082928 = 2132082928;
    @StyleRes public static final int styleRes2132082929 = 2132082929;
    @StyleRes public static final int styleRes2132082930 = 2132082930;
    @StyleRes public static final int styleRes2132082931 = 2132082931;
    @StyleRes public static final int styleRes2132082932 = 2132082932;
    @StyleRes public static final int styleRes2132082933 = 2132082933;
    @StyleRes public static final int styleRes2132082934 = 2132082934;
    @StyleRes public static final int styleRes2132082935 = 2132082935;
    @StyleRes public static final int styleRes2132082936 = 2132082936;
    @StyleRes public static final int styleRes2132082937 = 2132082937;
    @StyleRes public static final int styleRes2132082938 = 2132082938;
    /**
     * Ids must not repeat within this class. Two fields with one value would be the same style
     * under two names, and lint has no way to tell them apart.
     */
    @StyleRes public static final int styleRes2132082979 = 2132082979;
    @StyleRes public static final int styleRes2132082980 = 2132082980;
    @StyleRes public static final int styleRes2132082981 = 2132082981;
    @StyleRes public static final int styleRes2132082982 = 2132082982;
    @StyleRes public static final int styleRes2132082983 = 2132082983;
    @StyleRes public static final int styleRes2132082984 = 2132082984;
    @StyleRes public static final int styleRes2132082985 = 2132082985;
    @StyleRes public static final int styleRes2132082986 = 2132082986;
    @StyleRes public static final int styleRes2132082987 = 2132082987;
    @StyleRes public static final int styleRes2132082988 = 2132082988;
    @StyleRes public static final int styleRes2132082989 = 2132082989;
    @StyleRes public static final int styleRes2132082990 = 2132082990;
    @StyleRes public static final int styleRes2132082991 = 2132082991;
    @StyleRes public static final int styleRes2132082992 = 2132082992;
    @StyleRes public static final int styleRes2132082993 = 2132082993;
    @StyleRes public static final int styleRes2132082994 = 2132082994;
    @StyleRes public static final int styleRes2132082995 = 2132082995;
    @StyleRes public static final int styleRes2132082996 = 2132082996;
    @StyleRes public static final int styleRes2132082997 = 2132082997;
    @StyleRes public static final int styleRes2132082998 = 2132082998;
    @StyleRes public static final int styleRes2132082999 = 2132082999;
    @StyleRes public static final int styleRes2132083000 = 2132083000;
    @StyleRes public static final int styleRes2132083024 = 2132083024;
    @StyleRes public static final int styleRes2132083026 = 2132083026;
    @StyleRes public static final int styleRes2132083036 = 2132083036;
    @StyleRes public static final int styleRes2132083037 = 2132083037;
    @StyleRes public static final int styleRes2132083038 = 2132083038;
    @StyleRes public static final int styleRes2132083039 = 2132083039;
    @StyleRes public static final int styleRes2132083040 = 2132083040;
    @StyleRes public static final int styleRes2132083041 = 2132083041;
    @StyleRes public static final int styleRes2132083042 = 2132083042;
    @StyleRes public static final int styleRes2132083043 = 2132083043;
    @StyleRes public static final int styleRes2132083044 = 2132083044;
    @StyleRes public static final int styleRes2132083045 = 2132083045;
    @StyleRes public static final int styleRes2132083046 = 2132083046;
    @StyleRes public static final int styleRes2132083047 = 2132083047;
    @StyleRes public static final int styleRes2132083048 = 2132083048;
    @StyleRes public static final int styleRes2132083049 = 2132083049;
    @StyleRes public static final int styleRes2132083050 = 2132083050;
    @StyleRes public static final int styleRes2132083051 = 2132083051;
    @StyleRes public static final int styleRes2132083052 = 2132083052;
    @StyleRes public static final int styleRes2132083053 = 2132083053;
    @StyleRes public static final int styleRes2132083054 = 2132083054;
    @StyleRes public static final int styleRes2132083055 = 2132083055;
    @StyleRes public static final int styleRes2132083056 = 2132083056;
    @StyleRes public static final int styleRes2132083057 = 2132083057;
    @StyleRes public static final int styleRes2132083058 = 2132083058;
    @StyleRes public static final int styleRes2132083059 = 2132083059;
    @StyleRes public static final int styleRes2132083060 = 2132083060;
    @StyleRes public static final int styleRes2132083084 = 2132083084;
    @StyleRes public static final int styleRes2132083085 = 2132083085;
    @StyleRes public static final int styleRes2132083098 = 2132083098;
    @StyleRes public static final int styleRes2132083099 = 2132083099;
    @StyleRes public static final int styleRes2132083100 = 2132083100;
    @StyleRes public static final int styleRes2132083101 = 2132083101;
    @StyleRes public static final int styleRes2132083102 = 2132083102;
    @StyleRes public static final int styleRes2132083103 = 2132083103;
    @StyleRes public static final int styleRes2132083104 = 2132083104;
    @StyleRes public static final int styleRes2132083105 = 2132083105;
    @StyleRes public static final int styleRes2132083106 = 2132083106;
    @StyleRes public static final int styleRes2132083107 = 2132083107;
    @StyleRes public static final int styleRes2132083108 = 2132083108;
    @StyleRes public static final int styleRes2132083109 = 2132083109;
    @StyleRes public static final int styleRes2132083110 = 2132083110;
    @StyleRes public static final int styleRes2132083111 = 2132083111;
    @StyleRes public static final int styleRes2132083112 = 2132083112;
    @StyleRes public static final int styleRes2132083113 = 2132083113;
    @StyleRes public static final int styleRes2132083114 = 2132083114;
    @StyleRes public static final int styleRes2132083115 = 2132083115;
    @StyleRes public static final int styleRes2132083146 = 2132083146;
    @StyleRes public static final int styleRes2132083160 = 2132083160;
    @StyleRes public static final int styleRes2132083161 = 2132083161;
    @StyleRes public static final int styleRes2132083162 = 2132083162;
    @StyleRes public static final int styleRes2132083163 = 2132083163;
    @StyleRes public static final int styleRes2132083164 = 2132083164;
    @StyleRes public static final int styleRes2132083165 = 2132083165;
    @StyleRes public static final int styleRes2132083166 = 2132083166;
    @StyleRes public static final int styleRes2132083167 = 2132083167;
    @StyleRes public static final int styleRes2132083168 = 2132083168;
    @StyleRes public static final int styleRes2132083169 = 2132083169;
    @StyleRes public static final int styleRes2132083170 = 2132083170;
    @StyleRes public static final int styleRes2132083171 = 2132083171;
    @StyleRes public static final int styleRes2132083172 = 2132083172;
    @StyleRes public static final int styleRes2132083173 = 2132083173;
    @StyleRes public static final int styleRes2132083174 = 2132083174;
    @StyleRes public static final int styleRes2132083175 = 2132083175;
    @StyleRes public static final int styleRes2132083176 = 2132083176;
    @StyleRes public static final int styleRes2132083177 = 2132083177;
    @StyleRes public static final int styleRes2132083178 = 2132083178;
    @StyleRes public static final int styleRes2132083179 = 2132083179;
    @StyleRes public static final int styleRes2132083180 = 2132083180;
    @StyleRes public static final int styleRes2132083181 = 2132083181;
    @StyleRes public static final int styleRes2132083182 = 2132083182;
    @StyleRes public static final int styleRes2132083183 = 2132083183;
    @StyleRes public static final int styleRes2132083223 = 2132083223;
    @StyleRes public static final int styleRes2132083236 = 2132083236;
    @StyleRes public static final int styleRes2132083237 = 2132083237;
    @StyleRes public static final int styleRes2132083238 = 2132083238;
    @StyleRes public static final int styleRes2132083239 = 2132083239;
    @StyleRes public static final int styleRes2132083240 = 2132083240;
    @StyleRes public static final int styleRes2132083241 = 2132083241;
    @StyleRes public static final int styleRes2132083242 = 2132083242;
    @StyleRes public static final int styleRes2132083243 = 2132083243;
    @StyleRes public static final int styleRes2132083244 = 2132083244;
    @StyleRes public static final int styleRes2132083245 = 2132083245;
    @StyleRes public static final int styleRes2132083246 = 2132083246;
    @StyleRes public static final int styleRes2132083247 = 2132083247;
    @StyleRes public static final int styleRes2132083248 = 2132083248;
    @StyleRes public static final int styleRes2132083249 = 2132083249;
    @StyleRes public static final int styleRes2132083250 = 2132083250;
    @StyleRes public static final int styleRes2132083251 = 2132083251;
    @StyleRes public static final int styleRes2132083252 = 2132083252;
    @StyleRes public static final int styleRes2132083253 = 2132083253;
    @StyleRes public static final int styleRes2132083254 = 2132083254;
    @StyleRes public static final int styleRes2132083255 = 2132083255;
    @StyleRes public static final int styleRes2132083256 = 2132083256;
    @StyleRes public static final int styleRes2132083257 = 2132083257;
    @StyleRes public static final int styleRes2132083258 = 2132083258;
    @StyleRes public static final int styleRes2132083259 = 2132083259;
    @StyleRes public static final int styleRes2132083260 = 2132083260;
    @StyleRes public static final int styleRes2132083261 = 2132083261;
    @StyleRes public static final int styleRes2132083262 = 2132083262;
    @StyleRes public static final int styleRes2132083263 = 2132083263;
    @StyleRes public static final int styleRes2132083308 = 2132083308;
    @StyleRes public static final int styleRes2132083309 = 2132083309;
    @StyleRes public static final int styleRes2132083325 = 2132083325;
    @StyleRes public static final int styleRes2132083326 = 2132083326;
    @StyleRes public static final int styleRes2132083327 = 2132083327;
    @StyleRes public static final int styleRes2132083328 = 2132083328;
    @StyleRes public static final int styleRes2132083329 = 2132083329;
    @StyleRes public static final int styleRes2132083330 = 2132083330;
    @StyleRes public static final int styleRes2132083331 = 2132083331;
    @StyleRes public static final int styleRes2132083332 = 2132083332;
    @StyleRes public static final int styleRes2132083333 = 2132083333;
    @StyleRes public static final int styleRes2132083334 = 2132083334;
    @StyleRes public static final int styleRes2132083335 = 2132083335;
    @StyleRes public static final int styleRes2132083336 = 2132083336;
    @StyleRes public static final int styleRes2132083337 = 2132083337;
    @StyleRes public static final int styleRes2132083338 = 2132083338;
    @StyleRes public static final int styleRes2132083339 = 2132083339;
    @StyleRes public static final int styleRes2132083340 = 2132083340;
    @StyleRes public static final int styleRes2132083341 = 2132083341;
    @StyleRes public static final int styleRes2132083342 = 2132083342;
    @StyleRes public static final int styleRes2132083343 = 2132083343;
    @StyleRes public static final int styleRes2132083344 = 2132083344;
    @StyleRes public static final int styleRes2132083345 = 2132083345;
    @StyleRes public static final int styleRes2132083346 = 2132083346;
    @StyleRes public static final int styleRes2132083347 = 2132083347;
    @StyleRes public static final int styleRes2132083348 = 2132083348;
    @StyleRes public static final int styleRes2132083349 = 2132083349;
    @StyleRes public static final int styleRes2132083350 = 2132083350;
    @StyleRes public static final int styleRes2132083351 = 2132083351;
    @StyleRes public static final int styleRes2132083352 = 2132083352;
    @StyleRes public static final int styleRes2132083353 = 2132083353;
    @StyleRes public static final int styleRes2132083354 = 2132083354;
    @StyleRes public static final int styleRes2132083355 = 2132083355;
    @StyleRes public static final int styleRes2132083356 = 2132083356;
    @StyleRes public static final int styleRes2132083357 = 2132083357;
    @StyleRes public static final int styleRes2132083358 = 2132083358;
    @StyleRes public static final int styleRes2132083359 = 2132083359;
    @StyleRes public static final int styleRes2132083360 = 2132083360;
    @StyleRes public static final int styleRes2132083361 = 2132083361;
    @StyleRes public static final int styleRes2132083362 = 2132083362;
    @StyleRes public static final int styleRes2132083363 = 2132083363;
    @StyleRes public static final int styleRes2132083364 = 2132083364;
    @StyleRes public static final int styleRes2132083413 = 2132083413;
    @StyleRes public static final int styleRes2132083427 = 2132083427;
    @StyleRes public static final int styleRes2132083428 = 2132083428;
    @StyleRes public static final int styleRes2132083429 = 2132083429;
    @StyleRes public static final int styleRes2132083430 = 2132083430;
    @StyleRes public static final int styleRes2132083431 = 2132083431;
    @StyleRes public static final int styleRes2132083432 = 2132083432;
    @StyleRes public static final int styleRes2132083433 = 2132083433;
    @StyleRes public static final int styleRes2132083434 = 2132083434;
    @StyleRes public static final int styleRes2132083435 = 2132083435;
    @StyleRes public static final int styleRes2132083436 = 2132083436;
    @StyleRes public static final int styleRes2132083437 = 2132083437;
    @StyleRes public static final int styleRes2132083438 = 2132083438;
    @StyleRes public static final int styleRes2132083439 = 2132083439;
    @StyleRes public static final int styleRes2132083440 = 2132083440;
    @StyleRes public static final int styleRes2132083441 = 2132083441;
    @StyleRes public static final int styleRes2132083442 = 2132083442;
    @StyleRes public static final int styleRes2132083443 = 2132083443;
    @StyleRes public static final int styleRes2132083444 = 2132083444;
    @StyleRes public static final int styleRes2132083445 = 2132083445;
    @StyleRes public static final int styleRes2132083446 = 2132083446;
    @StyleRes public static final int styleRes2132083447 = 2132083447;
    @StyleRes public static final int styleRes2132083448 = 2132083448;
    @StyleRes public static final int styleRes2132083449 = 2132083449;
    @StyleRes public static final int styleRes2132083450 = 2132083450;
    @StyleRes public static final int styleRes2132083451 = 2132083451;
    @StyleRes public static final int styleRes2132083452 = 2132083452;
    @StyleRes public static final int styleRes2132083453 = 2132083453;
    @StyleRes public static final int styleRes2132083454 = 2132083454;
    @StyleRes public static final int styleRes2132083455 = 2132083455;
    @StyleRes public static final int styleRes2132083456 = 2132083456;
    @StyleRes public static final int styleRes2132083457 = 2132083457;
    @StyleRes public static final int styleRes2132083458 = 2132083458;
    @StyleRes public static final int styleRes2132083459 = 2132083459;
    @StyleRes public static final int styleRes2132083460 = 2132083460;
  }

  /**
   * Styleable attribute indexes. Each value is a position inside an int attribute array, used to
   * read one entry from the TypedArray that obtainStyledAttributes returns for that array. These
   * are offsets, not resource ids, so they are small and start at 0. Like the Style fields, they
   * are compile-time constants and are copied into callers at compile time.
   */
  public static final class Styleable {
    /**
     * An index must be at least 0 and less than the length of the array it reads from. Here 32
     * needs an array of at least 33 entries. A TypedArray read at an index outside its length
     * throws at run time. No check in this file catches a mismatch.
     */
    @StyleableRes public static final int styleableAttr1 = 32;
    @StyleableRes public static final int styleableAttr2 = 44;
    /**
     * This field and styleableAttr410 both hold 1. Whether they name one attribute or two depends
     * on which arrays they are used with, not on their values.
     */
    @StyleableRes public static final int styleableAttr3100 = 1;
    @StyleableRes public static final int styleableAttr410 = 1;
    @StyleableRes public static final int styleableAttr510 = 12;
    @StyleableRes public static final int styleableAttr610 = 13;
    @StyleableRes public static final int styleableAttr710 = 3;
    /**
     * 63 here, and 64 in styleableAttr3310, are among the largest indexes in this class. Any array
     * read with 64 must hold at least 65 entries.
     */
    @StyleableRes public static final int styleableAttr810 = 63;
    @StyleableRes public static final int styleableAttr910 = 54;
    @StyleableRes public static final int styleableAttr1010 = 22;
    @StyleableRes public static final int styleableAttr118 = 33;
    /**
     * 119 is the largest index in this class. The array this field is used with must hold at least
     * 120 entries, or the read fails at run time.
     */
    @StyleableRes public static final int styleableAttr123 = 119;
    /**
     * Index 0 is the first entry of its array. The zero here is a position, not an "unset" marker,
     * so callers must not treat 0 as "no attribute".
     */
    @StyleableRes public static final int styleableAttr132 = 0;
    @StyleableRes public static final int styleableAttr142 = 1;
    @StyleableRes public static final int styleableAttr153 = 0;
    @StyleableRes public static final int styleableAttr165 = 1;
    /**
     * Here too the suffix matches the value, 34. Unlike the Style fields, the other names in this
     * class do not follow that pattern. For example, styleableAttr1 holds 32 and styleableAttr2
     * holds 44, so the name cannot be used to work out the index.
     */
    @StyleableRes public static final int styleableAttrExtra34 = 34;
    @StyleableRes public static final int styleableAttr1810 = 55;
    @StyleableRes public static final int styleableAttr1910 = 14;
    @StyleableRes public static final int styleableAttr2010 = 15;
    @StyleableRes public static final int styleableAttr2110 = 27;
    /**
     * This field and styleableAttr3810 both hold 28, and styleableAttr2110 and styleableAttr682
     * both hold 27. Equal indexes across names read the same position, but they give the same
     * attribute only when used with the same array.
     */
    @StyleableRes public static final int styleableAttr2210 = 28;
    @StyleableRes public static final int styleableAttr2310 = 2;
    @StyleableRes public static final int styleableAttr245 = 3;
    @StyleableRes public static final int styleableAttr259 = 4;
    @StyleableRes public static final int styleableAttr2610 = 5;
    @StyleableRes public static final int styleableAttr2710 = 16;
    @StyleableRes public static final int styleableAttr2810 = 6;
    @StyleableRes public static final int styleableAttr2910 = 17;
    @StyleableRes public static final int styleableAttr3010 = 0;
    /**
     * 6 also appears in styleableAttr2810 and styleableAttr722. Changing one of them moves only
     * that name's read and leaves the others at 6.
     */
    @StyleableRes public static final int styleableAttr3110 = 6;
    @StyleableRes public static final int styleableAttr3210 = 2;
    @StyleableRes public static final int styleableAttr3310 = 64;
    @StyleableRes public static final int styleableAttr3410 = 56;
    @StyleableRes public static final int styleableAttr3510 = 57;
    @StyleableRes public static final int styleableAttr3610 = 1;
    @StyleableRes public static final int styleableAttr3710 = 18;
    @StyleableRes public static final int styleableAttr3810 = 28;
    @StyleableRes public static final int styleableAttr3910 = 2;
    @StyleableRes public static final int styleableAttr408 = 23;
    @StyleableRes public static final int styleableAttr412 = 2;
    @StyleableRes public static final int styleableAttr422 = 3;
    @StyleableRes public static final int styleableAttr432 = 0;
    @StyleableRes public static final int styleableAttr442 = 7;
    @StyleableRes public static final int styleableAttr452 = 19;
    @StyleableRes public static final int styleableAttr462 = 8;
    @StyleableRes public static final int styleableAttr472 = 9;
    @StyleableRes public static final int styleableAttr482 = 10;
    @StyleableRes public static final int styleableAttr492 = 20;
    @StyleableRes public static final int styleableAttr502 = 24;
    @StyleableRes public static final int styleableAttr512 = 11;
    @StyleableRes public static final int styleableAttr522 = 25;
    @StyleableRes public static final int styleableAttr532 = 0;
    @StyleableRes public static final int styleableAttr542 = 58;
    @StyleableRes public static final int styleableAttr552 = 26;
    @StyleableRes public static final int styleableAttr562 = 59;
    @StyleableRes public static final int styleableAttr572 = 35;
    @StyleableRes public static final int styleableAttr582 = 29;
    /**
     * 9 also appears in styleableAttr472. Entries that share an index within one array would read
     * the same value, so keep distinct attributes at distinct positions when editing an array's
     * indexes.
     */
    @StyleableRes public static final int styleableAttr592 = 9;
    @StyleableRes public static final int styleableAttr602 = 1;
    @StyleableRes public static final int styleableAttr612 = 21;
    @StyleableRes public static final int styleableAttr622 = 1;
    @StyleableRes public static final int styleableAttr632 = 2;
    @StyleableRes public static final int styleableAttr642 = 4;
    @StyleableRes public static final int styleableAttr652 = 22;
    @StyleableRes public static final int styleableAttr662 = 30;
    @StyleableRes public static final int styleableAttr672 = 0;
    @StyleableRes public static final int styleableAttr682 = 27;
    @StyleableRes public static final int styleableAttr692 = 5;
    @StyleableRes public static final int styleableAttr702 = 23;
    @StyleableRes public static final int styleableAttr712 = 24;
    @StyleableRes public static final int styleableAttr722 = 6;
    @StyleableRes public static final int styleableAttr732 = 60;
    @StyleableRes public static final int styleableAttr742 = 21;
    /**
     * The last field holds 2, a value also used by several earlier fields. Indexes appear in no
     * particular order, so a new attribute cannot be given the next number by looking at the last
     * line. It must take the position it has in the array it belongs to.
     */
    @StyleableRes public static final int styleableAttr752 = 2;
  }
}
