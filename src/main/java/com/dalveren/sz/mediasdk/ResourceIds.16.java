package com.dalveren.sz.mediasdk;

import androidx.annotation.ColorRes;

/**
 * Holds resource identifiers.
 */
public final class ResourceIds {
  /**
   * Color resource ids defined by the generated resource table.
   */
  public static final class ColorIds {
    /**
     * Each field is static final and set from an int literal, so it is a compile-time constant.
     * The compiler copies its value into every class that reads it rather than reading this field
     * when the program runs. After changing a value here, every class that uses the field must be
     * recompiled, or it keeps the old number. Because they are constants, the fields may also
     * serve as case labels in a switch statement.
     */
    @ColorRes public static final int colorId2131100149 = 2131100149;
    /**
     * Declaration order carries no meaning and is not numeric. This line's 2131100080 follows
     * 2131100149, and the next line drops to 2131100023. No code here iterates over the fields or
     * depends on their position. New entries can go anywhere in the class without changing any
     * value, as long as each name still matches its value.
     */
    @ColorRes public static final int colorId2131100080 = 2131100080;
    @ColorRes public static final int colorId2131100023 = 2131100023;
    @ColorRes public static final int colorId2131100081 = 2131100081;
    /**
     * The values are only meaningful against the resource table built into the same package. If
     * that table is regenerated and its ids shift, these literals do not follow, because they are
     * fixed numbers, not references. A lookup with a stale id either resolves to some other color
     * or fails: Resources.getColor throws Resources.NotFoundException for an id the table does not
     * contain.
     */
    @ColorRes public static final int colorId2131100150 = 2131100150;
    @ColorRes public static final int colorId2131100082 = 2131100082;
    @ColorRes public static final int colorId2131100024 = 2131100024;
    @ColorRes public static final int colorId2131100151 = 2131100151;
    /**
     * This is the smallest value in the class, 2131099653. The largest, 2131100496, is declared
     * last. The two differ by 843, so the range spans 844 integers. With 362 fields declared, most
     * integers in that span have no field. Adding or subtracting one from a declared id does not
     * give another declared id.
     */
    @ColorRes public static final int colorId2131099653 = 2131099653;
    @ColorRes public static final int colorId2131099902 = 2131099902;
    @ColorRes public static final int colorId2131099699 = 2131099699;
    @ColorRes public static final int colorId2131099690 = 2131099690;
    @ColorRes public static final int colorId2131099700 = 2131099700;
    @ColorRes public static final int colorId2131099742 = 2131099742;
    @ColorRes public static final int colorId2131099691 = 2131099691;
    @ColorRes public static final int colorId2131099721 = 2131099721;
    @ColorRes public static final int colorId2131099809 = 2131099809;
    @ColorRes public static final int colorId2131099840 = 2131099840;
    @ColorRes public static final int colorId2131099667 = 2131099667;
    @ColorRes public static final int colorId2131099668 = 2131099668;
    @ColorRes public static final int colorId2131099692 = 2131099692;
    @ColorRes public static final int colorId2131099701 = 2131099701;
    @ColorRes public static final int colorId2131100336 = 2131100336;
    @ColorRes public static final int colorId2131100229 = 2131100229;
    @ColorRes public static final int colorId2131100337 = 2131100337;
    @ColorRes public static final int colorId2131100445 = 2131100445;
    @ColorRes public static final int colorId2131100230 = 2131100230;
    @ColorRes public static final int colorId2131100338 = 2131100338;
    @ColorRes public static final int colorId2131100446 = 2131100446;
    @ColorRes public static final int colorId2131099769 = 2131099769;
    @ColorRes public static final int colorId2131099693 = 2131099693;
    @ColorRes public static final int colorId2131099770 = 2131099770;
    @ColorRes public static final int colorId2131099771 = 2131099771;
    @ColorRes public static final int colorId2131099810 = 2131099810;
    @ColorRes public static final int colorId2131099841 = 2131099841;
    @ColorRes public static final int colorId2131100231 = 2131100231;
    @ColorRes public static final int colorId2131100232 = 2131100232;
    @ColorRes public static final int colorId2131100339 = 2131100339;
    @ColorRes public static final int colorId2131100233 = 2131100233;
    @ColorRes public static final int colorId2131100340 = 2131100340;
    @ColorRes public static final int colorId2131100447 = 2131100447;
    @ColorRes public static final int colorId2131100234 = 2131100234;
    @ColorRes public static final int colorId2131100341 = 2131100341;
    @ColorRes public static final int colorId2131099722 = 2131099722;
    @ColorRes public static final int colorId2131099723 = 2131099723;
    @ColorRes public static final int colorId2131100025 = 2131100025;
    @ColorRes public static final int colorId2131100026 = 2131100026;
    @ColorRes public static final int colorId2131100083 = 2131100083;
    @ColorRes public static final int colorId2131100027 = 2131100027;
    @ColorRes public static final int colorId2131100084 = 2131100084;
    @ColorRes public static final int colorId2131100152 = 2131100152;
    @ColorRes public static final int colorId2131100028 = 2131100028;
    @ColorRes public static final int colorId2131100085 = 2131100085;
    @ColorRes public static final int colorId2131100342 = 2131100342;
    @ColorRes public static final int colorId2131100343 = 2131100343;
    @ColorRes public static final int colorId2131100344 = 2131100344;
    @ColorRes public static final int colorId2131100345 = 2131100345;
    @ColorRes public static final int colorId2131100448 = 2131100448;
    @ColorRes public static final int colorId2131100449 = 2131100449;
    @ColorRes public static final int colorId2131100346 = 2131100346;
    @ColorRes public static final int colorId2131100347 = 2131100347;
    @ColorRes public static final int colorId2131100450 = 2131100450;
    @ColorRes public static final int colorId2131100451 = 2131100451;
    @ColorRes public static final int colorId2131100348 = 2131100348;
    @ColorRes public static final int colorId2131100349 = 2131100349;
    @ColorRes public static final int colorId2131100452 = 2131100452;
    @ColorRes public static final int colorId2131100453 = 2131100453;
    @ColorRes public static final int colorId2131100350 = 2131100350;
    @ColorRes public static final int colorId2131099743 = 2131099743;
    @ColorRes public static final int colorId2131099842 = 2131099842;
    @ColorRes public static final int colorId2131099702 = 2131099702;
    @ColorRes public static final int colorId2131099772 = 2131099772;
    @ColorRes public static final int colorId2131099903 = 2131099903;
    @ColorRes public static final int colorId2131099843 = 2131099843;
    @ColorRes public static final int colorId2131099811 = 2131099811;
    @ColorRes public static final int colorId2131100235 = 2131100235;
    @ColorRes public static final int colorId2131100236 = 2131100236;
    @ColorRes public static final int colorId2131100351 = 2131100351;
    @ColorRes public static final int colorId2131100237 = 2131100237;
    @ColorRes public static final int colorId2131100352 = 2131100352;
    @ColorRes public static final int colorId2131100454 = 2131100454;
    @ColorRes public static final int colorId2131100238 = 2131100238;
    @ColorRes public static final int colorId2131100353 = 2131100353;
    @ColorRes public static final int colorId2131099773 = 2131099773;
    @ColorRes public static final int colorId2131099774 = 2131099774;
    @ColorRes public static final int colorId2131099904 = 2131099904;
    @ColorRes public static final int colorId2131099905 = 2131099905;
    @ColorRes public static final int colorId2131099963 = 2131099963;
    @ColorRes public static final int colorId2131099906 = 2131099906;
    @ColorRes public static final int colorId2131099964 = 2131099964;
    @ColorRes public static final int colorId2131100029 = 2131100029;
    @ColorRes public static final int colorId2131099907 = 2131099907;
    @ColorRes public static final int colorId2131099965 = 2131099965;
    @ColorRes public static final int colorId2131100153 = 2131100153;
    @ColorRes public static final int colorId2131100154 = 2131100154;
    @ColorRes public static final int colorId2131100155 = 2131100155;
    @ColorRes public static final int colorId2131100156 = 2131100156;
    @ColorRes public static final int colorId2131100239 = 2131100239;
    @ColorRes public static final int colorId2131100240 = 2131100240;
    @ColorRes public static final int colorId2131100157 = 2131100157;
    @ColorRes public static final int colorId2131100158 = 2131100158;
    @ColorRes public static final int colorId2131100241 = 2131100241;
    @ColorRes public static final int colorId2131100242 = 2131100242;
    @ColorRes public static final int colorId2131100159 = 2131100159;
    @ColorRes public static final int colorId2131100160 = 2131100160;
    @ColorRes public static final int colorId2131100243 = 2131100243;
    @ColorRes public static final int colorId2131100244 = 2131100244;
    @ColorRes public static final int colorId2131100161 = 2131100161;
    @ColorRes public static final int colorId2131099744 = 2131099744;
    @ColorRes public static final int colorId2131099844 = 2131099844;
    @ColorRes public static final int colorId2131099703 = 2131099703;
    @ColorRes public static final int colorId2131099704 = 2131099704;
    @ColorRes public static final int colorId2131099745 = 2131099745;
    @ColorRes public static final int colorId2131099746 = 2131099746;
    @ColorRes public static final int colorId2131099747 = 2131099747;
    @ColorRes public static final int colorId2131099908 = 2131099908;
    @ColorRes public static final int colorId2131100245 = 2131100245;
    @ColorRes public static final int colorId2131100162 = 2131100162;
    @ColorRes public static final int colorId2131100246 = 2131100246;
    @ColorRes public static final int colorId2131100247 = 2131100247;
    @ColorRes public static final int colorId2131100354 = 2131100354;
    @ColorRes public static final int colorId2131100455 = 2131100455;
    @ColorRes public static final int colorId2131100163 = 2131100163;
    @ColorRes public static final int colorId2131100248 = 2131100248;
    @ColorRes public static final int colorId2131099775 = 2131099775;
    @ColorRes public static final int colorId2131099966 = 2131099966;
    @ColorRes public static final int colorId2131099694 = 2131099694;
    @ColorRes public static final int colorId2131099748 = 2131099748;
    @ColorRes public static final int colorId2131099776 = 2131099776;
    @ColorRes public static final int colorId2131099749 = 2131099749;
    @ColorRes public static final int colorId2131099777 = 2131099777;
    @ColorRes public static final int colorId2131099812 = 2131099812;
    @ColorRes public static final int colorId2131099967 = 2131099967;
    @ColorRes public static final int colorId2131099750 = 2131099750;
    @ColorRes public static final int colorId2131100164 = 2131100164;
    @ColorRes public static final int colorId2131100086 = 2131100086;
    @ColorRes public static final int colorId2131099909 = 2131099909;
    @ColorRes public static final int colorId2131100456 = 2131100456;
    @ColorRes public static final int colorId2131100457 = 2131100457;
    @ColorRes public static final int colorId2131100458 = 2131100458;
    @ColorRes public static final int colorId2131100459 = 2131100459;
    @ColorRes public static final int colorId2131099724 = 2131099724;
    @ColorRes public static final int colorId2131100460 = 2131100460;
    @ColorRes public static final int colorId2131100461 = 2131100461;
    @ColorRes public static final int colorId2131100462 = 2131100462;
    @ColorRes public static final int colorId2131100463 = 2131100463;
    @ColorRes public static final int colorId2131099705 = 2131099705;
    @ColorRes public static final int colorId2131099751 = 2131099751;
    @ColorRes public static final int colorId2131100355 = 2131100355;
    @ColorRes public static final int colorId2131100030 = 2131100030;
    @ColorRes public static final int colorId2131100464 = 2131100464;
    @ColorRes public static final int colorId2131100165 = 2131100165;
    @ColorRes public static final int colorId2131100087 = 2131100087;
    @ColorRes public static final int colorId2131100356 = 2131100356;
    @ColorRes public static final int colorId2131100465 = 2131100465;
    @ColorRes public static final int colorId2131100249 = 2131100249;
    @ColorRes public static final int colorId2131100466 = 2131100466;
    @ColorRes public static final int colorId2131100467 = 2131100467;
    @ColorRes public static final int colorId2131099813 = 2131099813;
    @ColorRes public static final int colorId2131100088 = 2131100088;
    @ColorRes public static final int colorId2131100357 = 2131100357;
    @ColorRes public static final int colorId2131100358 = 2131100358;
    @ColorRes public static final int colorId2131100250 = 2131100250;
    @ColorRes public static final int colorId2131099968 = 2131099968;
    @ColorRes public static final int colorId2131100251 = 2131100251;
    @ColorRes public static final int colorId2131100468 = 2131100468;
    @ColorRes public static final int colorId2131099814 = 2131099814;
    @ColorRes public static final int colorId2131100166 = 2131100166;
    @ColorRes public static final int colorId2131100252 = 2131100252;
    @ColorRes public static final int colorId2131099969 = 2131099969;
    @ColorRes public static final int colorId2131100359 = 2131100359;
    @ColorRes public static final int colorId2131099845 = 2131099845;
    @ColorRes public static final int colorId2131099910 = 2131099910;
    @ColorRes public static final int colorId2131100469 = 2131100469;
    @ColorRes public static final int colorId2131099970 = 2131099970;
    @ColorRes public static final int colorId2131100470 = 2131100470;
    @ColorRes public static final int colorId2131100031 = 2131100031;
    @ColorRes public static final int colorId2131100253 = 2131100253;
    @ColorRes public static final int colorId2131100254 = 2131100254;
    @ColorRes public static final int colorId2131100471 = 2131100471;
    @ColorRes public static final int colorId2131100089 = 2131100089;
    @ColorRes public static final int colorId2131100472 = 2131100472;
    @ColorRes public static final int colorId2131100360 = 2131100360;
    @ColorRes public static final int colorId2131099846 = 2131099846;
    @ColorRes public static final int colorId2131100473 = 2131100473;
    @ColorRes public static final int colorId2131100090 = 2131100090;
    @ColorRes public static final int colorId2131100032 = 2131100032;
    @ColorRes public static final int colorId2131099847 = 2131099847;
    @ColorRes public static final int colorId2131099848 = 2131099848;
    @ColorRes public static final int colorId2131100091 = 2131100091;
    @ColorRes public static final int colorId2131099911 = 2131099911;
    @ColorRes public static final int colorId2131099675 = 2131099675;
    @ColorRes public static final int colorId2131099706 = 2131099706;
    @ColorRes public static final int colorId2131099815 = 2131099815;
    @ColorRes public static final int colorId2131099707 = 2131099707;
    @ColorRes public static final int colorId2131100167 = 2131100167;
    @ColorRes public static final int colorId2131099971 = 2131099971;
    @ColorRes public static final int colorId2131100033 = 2131100033;
    @ColorRes public static final int colorId2131100092 = 2131100092;
    @ColorRes public static final int colorId2131100168 = 2131100168;
    @ColorRes public static final int colorId2131099849 = 2131099849;
    @ColorRes public static final int colorId2131099912 = 2131099912;
    @ColorRes public static final int colorId2131099708 = 2131099708;
    @ColorRes public static final int colorId2131099850 = 2131099850;
    @ColorRes public static final int colorId2131100255 = 2131100255;
    @ColorRes public static final int colorId2131099851 = 2131099851;
    @ColorRes public static final int colorId2131099752 = 2131099752;
    @ColorRes public static final int colorId2131099852 = 2131099852;
    @ColorRes public static final int colorId2131099913 = 2131099913;
    @ColorRes public static final int colorId2131099972 = 2131099972;
    @ColorRes public static final int colorId2131099853 = 2131099853;
    @ColorRes public static final int colorId2131099854 = 2131099854;
    @ColorRes public static final int colorId2131099709 = 2131099709;
    @ColorRes public static final int colorId2131099725 = 2131099725;
    @ColorRes public static final int colorId2131100093 = 2131100093;
    @ColorRes public static final int colorId2131099676 = 2131099676;
    @ColorRes public static final int colorId2131099816 = 2131099816;
    @ColorRes public static final int colorId2131100094 = 2131100094;
    @ColorRes public static final int colorId2131099973 = 2131099973;
    @ColorRes public static final int colorId2131099778 = 2131099778;
    @ColorRes public static final int colorId2131099726 = 2131099726;
    @ColorRes public static final int colorId2131099677 = 2131099677;
    @ColorRes public static final int colorId2131099695 = 2131099695;
    @ColorRes public static final int colorId2131099914 = 2131099914;
    @ColorRes public static final int colorId2131099710 = 2131099710;
    @ColorRes public static final int colorId2131099779 = 2131099779;
    @ColorRes public static final int colorId2131099727 = 2131099727;
    @ColorRes public static final int colorId2131100095 = 2131100095;
    @ColorRes public static final int colorId2131099728 = 2131099728;
    @ColorRes public static final int colorId2131100096 = 2131100096;
    @ColorRes public static final int colorId2131099753 = 2131099753;
    @ColorRes public static final int colorId2131099915 = 2131099915;
    @ColorRes public static final int colorId2131100034 = 2131100034;
    @ColorRes public static final int colorId2131099855 = 2131099855;
    @ColorRes public static final int colorId2131099678 = 2131099678;
    @ColorRes public static final int colorId2131099696 = 2131099696;
    @ColorRes public static final int colorId2131099780 = 2131099780;
    @ColorRes public static final int colorId2131099729 = 2131099729;
    @ColorRes public static final int colorId2131100097 = 2131100097;
    @ColorRes public static final int colorId2131099754 = 2131099754;
    @ColorRes public static final int colorId2131099974 = 2131099974;
    @ColorRes public static final int colorId2131100035 = 2131100035;
    @ColorRes public static final int colorId2131099856 = 2131099856;
    @ColorRes public static final int colorId2131100169 = 2131100169;
    @ColorRes public static final int colorId2131100256 = 2131100256;
    @ColorRes public static final int colorId2131100257 = 2131100257;
    @ColorRes public static final int colorId2131099975 = 2131099975;
    @ColorRes public static final int colorId2131099857 = 2131099857;
    @ColorRes public static final int colorId2131100170 = 2131100170;
    @ColorRes public static final int colorId2131099916 = 2131099916;
    @ColorRes public static final int colorId2131100171 = 2131100171;
    @ColorRes public static final int colorId2131100361 = 2131100361;
    @ColorRes public static final int colorId2131100036 = 2131100036;
    @ColorRes public static final int colorId2131100172 = 2131100172;
    @ColorRes public static final int colorId2131099917 = 2131099917;
    @ColorRes public static final int colorId2131099918 = 2131099918;
    @ColorRes public static final int colorId2131100173 = 2131100173;
    @ColorRes public static final int colorId2131100037 = 2131100037;
    @ColorRes public static final int colorId2131100362 = 2131100362;
    @ColorRes public static final int colorId2131100258 = 2131100258;
    @ColorRes public static final int colorId2131100474 = 2131100474;
    @ColorRes public static final int colorId2131100259 = 2131100259;
    @ColorRes public static final int colorId2131100475 = 2131100475;
    @ColorRes public static final int colorId2131100174 = 2131100174;
    @ColorRes public static final int colorId2131100098 = 2131100098;
    @ColorRes public static final int colorId2131100099 = 2131100099;
    @ColorRes public static final int colorId2131100260 = 2131100260;
    @ColorRes public static final int colorId2131100476 = 2131100476;
    @ColorRes public static final int colorId2131100477 = 2131100477;
    @ColorRes public static final int colorId2131100261 = 2131100261;
    @ColorRes public static final int colorId2131100038 = 2131100038;
    @ColorRes public static final int colorId2131100039 = 2131100039;
    @ColorRes public static final int colorId2131099919 = 2131099919;
    @ColorRes public static final int colorId2131099858 = 2131099858;
    @ColorRes public static final int colorId2131099859 = 2131099859;
    @ColorRes public static final int colorId2131100478 = 2131100478;
    @ColorRes public static final int colorId2131100363 = 2131100363;
    @ColorRes public static final int colorId2131100364 = 2131100364;
    @ColorRes public static final int colorId2131100479 = 2131100479;
    @ColorRes public static final int colorId2131099920 = 2131099920;
    @ColorRes public static final int colorId2131099921 = 2131099921;
    @ColorRes public static final int colorId2131100175 = 2131100175;
    @ColorRes public static final int colorId2131100176 = 2131100176;
    @ColorRes public static final int colorId2131100177 = 2131100177;
    @ColorRes public static final int colorId2131100178 = 2131100178;
    @ColorRes public static final int colorId2131100365 = 2131100365;
    @ColorRes public static final int colorId2131100366 = 2131100366;
    @ColorRes public static final int colorId2131099976 = 2131099976;
    @ColorRes public static final int colorId2131099977 = 2131099977;
    @ColorRes public static final int colorId2131100262 = 2131100262;
    @ColorRes public static final int colorId2131100263 = 2131100263;
    @ColorRes public static final int colorId2131100264 = 2131100264;
    @ColorRes public static final int colorId2131100265 = 2131100265;
    @ColorRes public static final int colorId2131100480 = 2131100480;
    @ColorRes public static final int colorId2131100481 = 2131100481;
    @ColorRes public static final int colorId2131099922 = 2131099922;
    @ColorRes public static final int colorId2131099923 = 2131099923;
    @ColorRes public static final int colorId2131099924 = 2131099924;
    @ColorRes public static final int colorId2131100040 = 2131100040;
    @ColorRes public static final int colorId2131100179 = 2131100179;
    @ColorRes public static final int colorId2131100367 = 2131100367;
    @ColorRes public static final int colorId2131099978 = 2131099978;
    @ColorRes public static final int colorId2131099979 = 2131099979;
    @ColorRes public static final int colorId2131099980 = 2131099980;
    @ColorRes public static final int colorId2131099925 = 2131099925;
    @ColorRes public static final int colorId2131099926 = 2131099926;
    @ColorRes public static final int colorId2131099927 = 2131099927;
    @ColorRes public static final int colorId2131099679 = 2131099679;
    @ColorRes public static final int colorId2131099781 = 2131099781;
    @ColorRes public static final int colorId2131100180 = 2131100180;
    @ColorRes public static final int colorId2131100368 = 2131100368;
    @ColorRes public static final int colorId2131099981 = 2131099981;
    @ColorRes public static final int colorId2131100482 = 2131100482;
    @ColorRes public static final int colorId2131100266 = 2131100266;
    @ColorRes public static final int colorId2131099782 = 2131099782;
    @ColorRes public static final int colorId2131100483 = 2131100483;
    @ColorRes public static final int colorId2131100369 = 2131100369;
    @ColorRes public static final int colorId2131100041 = 2131100041;
    @ColorRes public static final int colorId2131099783 = 2131099783;
    @ColorRes public static final int colorId2131100484 = 2131100484;
    @ColorRes public static final int colorId2131100042 = 2131100042;
    @ColorRes public static final int colorId2131099982 = 2131099982;
    @ColorRes public static final int colorId2131099817 = 2131099817;
    @ColorRes public static final int colorId2131099983 = 2131099983;
    @ColorRes public static final int colorId2131100485 = 2131100485;
    @ColorRes public static final int colorId2131100181 = 2131100181;
    @ColorRes public static final int colorId2131100100 = 2131100100;
    @ColorRes public static final int colorId2131100101 = 2131100101;
    @ColorRes public static final int colorId2131100486 = 2131100486;
    @ColorRes public static final int colorId2131099860 = 2131099860;
    @ColorRes public static final int colorId2131100370 = 2131100370;
    @ColorRes public static final int colorId2131100487 = 2131100487;
    @ColorRes public static final int colorId2131100043 = 2131100043;
    @ColorRes public static final int colorId2131100371 = 2131100371;
    @ColorRes public static final int colorId2131100488 = 2131100488;
    @ColorRes public static final int colorId2131100102 = 2131100102;
    @ColorRes public static final int colorId2131099861 = 2131099861;
    @ColorRes public static final int colorId2131099862 = 2131099862;
    @ColorRes public static final int colorId2131100489 = 2131100489;
    @ColorRes public static final int colorId2131099863 = 2131099863;
    @ColorRes public static final int colorId2131099928 = 2131099928;
    @ColorRes public static final int colorId2131099784 = 2131099784;
    @ColorRes public static final int colorId2131100182 = 2131100182;
    @ColorRes public static final int colorId2131100490 = 2131100490;
    @ColorRes public static final int colorId2131100103 = 2131100103;
    @ColorRes public static final int colorId2131100104 = 2131100104;
    @ColorRes public static final int colorId2131100267 = 2131100267;
    @ColorRes public static final int colorId2131100105 = 2131100105;
    @ColorRes public static final int colorId2131100491 = 2131100491;
    @ColorRes public static final int colorId2131100372 = 2131100372;
    @ColorRes public static final int colorId2131099929 = 2131099929;
    @ColorRes public static final int colorId2131099930 = 2131099930;
    @ColorRes public static final int colorId2131100492 = 2131100492;
    /**
     * Here the sequence skips within the range. 2131099985 is declared, but 2131099984 and
     * 2131099986 are not. No field should be assumed from a neighbouring number; only the values
     * written out in this class are covered.
     */
    @ColorRes public static final int colorId2131099985 = 2131099985;
    @ColorRes public static final int colorId2131100495 = 2131100495;
    @ColorRes public static final int colorId2131099785 = 2131099785;
    @ColorRes public static final int colorId2131099868 = 2131099868;
    @ColorRes public static final int colorId2131099818 = 2131099818;
    @ColorRes public static final int colorId2131099931 = 2131099931;
    @ColorRes public static final int colorId2131099869 = 2131099869;
    @ColorRes public static final int colorId2131099987 = 2131099987;
    /**
     * The last declaration is also the highest value. Every literal is a positive int well below
     * Integer.MAX_VALUE (2147483647): the largest here leaves a margin of 16383151. So no L suffix
     * or wider type is needed. An id above that limit would not compile as an int literal.
     */
    @ColorRes public static final int colorId2131100496 = 2131100496;
  }
}
