package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleRes;

/**
 * Holds style resource identifiers as plain int constants, grouped in the nested Style class.
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * If a value here changes, callers compiled against the old value keep using it until they are
 * rebuilt too.
 */
public final class ResourceIds {
    /**
     * Each field's name is "style" followed by the exact digits of its value, so a name and its
     * value always point to the same identifier. If one is edited, the other must be edited with
     * it, or the name starts to point somewhere else. The fields are in no numeric order, so new
     * entries can go anywhere in the list.
     */
    public static final class Style {

        @StyleRes
        public static final int style2132082988 = 2132082988;
        @StyleRes
        public static final int style2132083172 = 2132083172;
        @StyleRes
        public static final int style2132082804 = 2132082804;
        @StyleRes
        public static final int style2132082873 = 2132082873;
        @StyleRes
        public static final int style2132082989 = 2132082989;
        @StyleRes
        public static final int style2132083053 = 2132083053;
        @StyleRes
        public static final int style2132083248 = 2132083248;
        @StyleRes
        public static final int style2132083341 = 2132083341;
        @StyleRes
        public static final int style2132082874 = 2132082874;
        @StyleRes
        public static final int style2132083342 = 2132083342;
        @StyleRes
        public static final int style2132083444 = 2132083444;
        @StyleRes
        public static final int style2132083343 = 2132083343;
        @StyleRes
        public static final int style2132083249 = 2132083249;
        @StyleRes
        public static final int style2132082990 = 2132082990;
        @StyleRes
        public static final int style2132082991 = 2132082991;
        @StyleRes
        public static final int style2132083250 = 2132083250;
        @StyleRes
        public static final int style2132082992 = 2132082992;
        @StyleRes
        public static final int style2132083106 = 2132083106;
        @StyleRes
        public static final int style2132083344 = 2132083344;
        @StyleRes
        public static final int style2132083251 = 2132083251;
        @StyleRes
        public static final int style2132083107 = 2132083107;
        @StyleRes
        public static final int style2132083252 = 2132083252;
        @StyleRes
        public static final int style2132083445 = 2132083445;
        @StyleRes
        public static final int style2132082805 = 2132082805;
        @StyleRes
        public static final int style2132082806 = 2132082806;
        @StyleRes
        public static final int style2132082993 = 2132082993;
        @StyleRes
        public static final int style2132083173 = 2132083173;
        @StyleRes
        public static final int style2132083174 = 2132083174;
        @StyleRes
        public static final int style2132082994 = 2132082994;
        @StyleRes
        public static final int style2132083175 = 2132083175;
        @StyleRes
        public static final int style2132083345 = 2132083345;
        @StyleRes
        public static final int style2132083176 = 2132083176;
        @StyleRes
        public static final int style2132083177 = 2132083177;
        @StyleRes
        public static final int style2132083346 = 2132083346;
        @StyleRes
        public static final int style2132083347 = 2132083347;
        @StyleRes
        public static final int style2132083348 = 2132083348;
        @StyleRes
        public static final int style2132082807 = 2132082807;
        @StyleRes
        public static final int style2132083349 = 2132083349;
        @StyleRes
        public static final int style2132083446 = 2132083446;
        @StyleRes
        public static final int style2132083447 = 2132083447;
        @StyleRes
        public static final int style2132083448 = 2132083448;
        @StyleRes
        public static final int style2132083253 = 2132083253;
        @StyleRes
        public static final int style2132083350 = 2132083350;
        @StyleRes
        public static final int style2132083351 = 2132083351;
        @StyleRes
        public static final int style2132083178 = 2132083178;
        @StyleRes
        public static final int style2132083254 = 2132083254;
        @StyleRes
        public static final int style2132083449 = 2132083449;
        @StyleRes
        public static final int style2132083450 = 2132083450;
        @StyleRes
        public static final int style2132082712 = 2132082712;
        @StyleRes
        public static final int style2132083451 = 2132083451;
        @StyleRes
        public static final int style2132083352 = 2132083352;
        @StyleRes
        public static final int style2132083255 = 2132083255;
        @StyleRes
        public static final int style2132083256 = 2132083256;
        @StyleRes
        public static final int style2132083413 = 2132083413;
        @StyleRes
        public static final int style2132083108 = 2132083108;
        @StyleRes
        public static final int style2132083223 = 2132083223;
        @StyleRes
        public static final int style2132083534 = 2132083534;
        @StyleRes
        public static final int style2132082840 = 2132082840;
        @StyleRes
        public static final int style2132082904 = 2132082904;
        @StyleRes
        public static final int style2132082934 = 2132082934;
        @StyleRes
        public static final int style2132083026 = 2132083026;
        @StyleRes
        public static final int style2132083179 = 2132083179;
        @StyleRes
        public static final int style2132083308 = 2132083308;
        @StyleRes
        public static final int style2132082757 = 2132082757;
        @StyleRes
        public static final int style2132082796 = 2132082796;
        @StyleRes
        public static final int style2132082795 = 2132082795;
        @StyleRes
        public static final int style2132082841 = 2132082841;
        @StyleRes
        public static final int style2132082905 = 2132082905;
        @StyleRes
        public static final int style2132083353 = 2132083353;
        @StyleRes
        public static final int style2132083452 = 2132083452;
        @StyleRes
        public static final int style2132082713 = 2132082713;
        @StyleRes
        public static final int style2132082737 = 2132082737;
        @StyleRes
        public static final int style2132082738 = 2132082738;
        @StyleRes
        public static final int style2132082995 = 2132082995;
        @StyleRes
        public static final int style2132083084 = 2132083084;
        @StyleRes
        public static final int style2132082996 = 2132082996;
        @StyleRes
        public static final int style2132083085 = 2132083085;
        @StyleRes
        public static final int style2132083309 = 2132083309;
        @StyleRes
        public static final int style2132083054 = 2132083054;
        @StyleRes
        public static final int style2132083146 = 2132083146;
        @StyleRes
        public static final int style2132082842 = 2132082842;
        @StyleRes
        public static final int style2132082843 = 2132082843;
        @StyleRes
        public static final int style2132082906 = 2132082906;
        @StyleRes
        public static final int style2132083453 = 2132083453;
        @StyleRes
        public static final int style2132083257 = 2132083257;
        @StyleRes
        public static final int style2132083454 = 2132083454;
        @StyleRes
        public static final int style2132083055 = 2132083055;
        @StyleRes
        public static final int style2132083354 = 2132083354;
        @StyleRes
        public static final int style2132083533 = 2132083533;
        @StyleRes
        public static final int style2132082844 = 2132082844;
        @StyleRes
        public static final int style2132082907 = 2132082907;
        @StyleRes
        public static final int style2132083109 = 2132083109;
        @StyleRes
        public static final int style2132082935 = 2132082935;
        @StyleRes
        public static final int style2132082808 = 2132082808;
        @StyleRes
        public static final int style2132083024 = 2132083024;
        @StyleRes
        public static final int style2132082997 = 2132082997;
        @StyleRes
        public static final int style2132083355 = 2132083355;
        @StyleRes
        public static final int style2132083258 = 2132083258;
        @StyleRes
        public static final int style2132083455 = 2132083455;
        @StyleRes
        public static final int style2132082845 = 2132082845;
        @StyleRes
        public static final int style2132082875 = 2132082875;
        @StyleRes
        public static final int style2132082998 = 2132082998;
        @StyleRes
        public static final int style2132083056 = 2132083056;
        @StyleRes
        public static final int style2132082706 = 2132082706;
        @StyleRes
        public static final int style2132083356 = 2132083356;
        @StyleRes
        public static final int style2132083259 = 2132083259;
        @StyleRes
        public static final int style2132083110 = 2132083110;
        @StyleRes
        public static final int style2132083260 = 2132083260;
        @StyleRes
        public static final int style2132083261 = 2132083261;
        @StyleRes
        public static final int style2132083180 = 2132083180;
        @StyleRes
        public static final int style2132083181 = 2132083181;
        @StyleRes
        public static final int style2132082714 = 2132082714;
        @StyleRes
        public static final int style2132083357 = 2132083357;
        @StyleRes
        public static final int style2132083456 = 2132083456;
        @StyleRes
        public static final int style2132083457 = 2132083457;
        @StyleRes
        public static final int style2132083262 = 2132083262;
        @StyleRes
        public static final int style2132083111 = 2132083111;
        @StyleRes
        public static final int style2132082876 = 2132082876;
        @StyleRes
        public static final int style2132083358 = 2132083358;
        @StyleRes
        public static final int style2132082936 = 2132082936;
        @StyleRes
        public static final int style2132082937 = 2132082937;
        @StyleRes
        public static final int style2132082999 = 2132082999;
        @StyleRes
        public static final int style2132083000 = 2132083000;
        @StyleRes
        public static final int style2132083057 = 2132083057;
        @StyleRes
        public static final int style2132083359 = 2132083359;
        @StyleRes
        public static final int style2132083458 = 2132083458;
        @StyleRes
        public static final int style2132083058 = 2132083058;
        @StyleRes
        public static final int style2132083360 = 2132083360;
        @StyleRes
        public static final int style2132083112 = 2132083112;
        @StyleRes
        public static final int style2132083113 = 2132083113;
        @StyleRes
        public static final int style2132083182 = 2132083182;
        @StyleRes
        public static final int style2132083263 = 2132083263;
        @StyleRes
        public static final int style2132083361 = 2132083361;
        @StyleRes
        public static final int style2132083183 = 2132083183;
        @StyleRes
        public static final int style2132083459 = 2132083459;
        @StyleRes
        public static final int style2132082846 = 2132082846;
        @StyleRes
        public static final int style2132083362 = 2132083362;
        @StyleRes
        public static final int style2132082938 = 2132082938;
        @StyleRes
        public static final int style2132083363 = 2132083363;
        @StyleRes
        public static final int style2132083114 = 2132083114;
        @StyleRes
        public static final int style2132082729 = 2132082729;
        @StyleRes
        public static final int style2132082758 = 2132082758;
        @StyleRes
        public static final int style2132083460 = 2132083460;
        @StyleRes
        public static final int style2132083115 = 2132083115;
        @StyleRes
        public static final int style2132083059 = 2132083059;
        @StyleRes
        public static final int style2132082877 = 2132082877;
        @StyleRes
        public static final int style2132083364 = 2132083364;
        @StyleRes
        public static final int style2132082847 = 2132082847;
        @StyleRes
        public static final int style2132083060 = 2132083060;
        @StyleRes
        public static final int style2132083184 = 2132083184;
        @StyleRes
        public static final int style2132083365 = 2132083365;
        @StyleRes
        public static final int style2132083461 = 2132083461;
        @StyleRes
        public static final int style2132083366 = 2132083366;
        @StyleRes
        public static final int style2132083462 = 2132083462;
        @StyleRes
        public static final int style2132083367 = 2132083367;
        @StyleRes
        public static final int style2132083264 = 2132083264;
        @StyleRes
        public static final int style2132083368 = 2132083368;
        @StyleRes
        public static final int style2132083463 = 2132083463;
        @StyleRes
        public static final int style2132083369 = 2132083369;
        @StyleRes
        public static final int style2132083464 = 2132083464;
        @StyleRes
        public static final int style2132083370 = 2132083370;
        @StyleRes
        public static final int style2132083116 = 2132083116;
        @StyleRes
        public static final int style2132083465 = 2132083465;
        @StyleRes
        public static final int style2132083185 = 2132083185;
        @StyleRes
        public static final int style2132083466 = 2132083466;
        @StyleRes
        public static final int style2132083467 = 2132083467;
        @StyleRes
        public static final int style2132083371 = 2132083371;
        @StyleRes
        public static final int style2132083468 = 2132083468;
        @StyleRes
        public static final int style2132083469 = 2132083469;
        @StyleRes
        public static final int style2132083372 = 2132083372;
        @StyleRes
        public static final int style2132083470 = 2132083470;
        @StyleRes
        public static final int style2132083373 = 2132083373;
        @StyleRes
        public static final int style2132083471 = 2132083471;
        @StyleRes
        public static final int style2132082781 = 2132082781;
        @StyleRes
        public static final int style2132082939 = 2132082939;
        @StyleRes
        public static final int style2132083001 = 2132083001;
        @StyleRes
        public static final int style2132083374 = 2132083374;
        @StyleRes
        public static final int style2132083472 = 2132083472;
        @StyleRes
        public static final int style2132083473 = 2132083473;
        @StyleRes
        public static final int style2132082878 = 2132082878;
        @StyleRes
        public static final int style2132083117 = 2132083117;
        @StyleRes
        public static final int style2132083474 = 2132083474;
        @StyleRes
        public static final int style2132083475 = 2132083475;
        @StyleRes
        public static final int style2132083265 = 2132083265;
        @StyleRes
        public static final int style2132083476 = 2132083476;
        @StyleRes
        public static final int style2132083477 = 2132083477;
        @StyleRes
        public static final int style2132083478 = 2132083478;
        @StyleRes
        public static final int style2132083266 = 2132083266;
        @StyleRes
        public static final int style2132083186 = 2132083186;
        @StyleRes
        public static final int style2132083479 = 2132083479;
        @StyleRes
        public static final int style2132082879 = 2132082879;
        @StyleRes
        public static final int style2132083480 = 2132083480;
        @StyleRes
        public static final int style2132082940 = 2132082940;
        @StyleRes
        public static final int style2132083267 = 2132083267;
        @StyleRes
        public static final int style2132082848 = 2132082848;
        @StyleRes
        public static final int style2132082759 = 2132082759;
        @StyleRes
        public static final int style2132083118 = 2132083118;
        @StyleRes
        public static final int style2132083481 = 2132083481;
        @StyleRes
        public static final int style2132083187 = 2132083187;
        @StyleRes
        public static final int style2132083482 = 2132083482;
        @StyleRes
        public static final int style2132082941 = 2132082941;
        @StyleRes
        public static final int style2132083119 = 2132083119;
        @StyleRes
        public static final int style2132083268 = 2132083268;
        @StyleRes
        public static final int style2132083002 = 2132083002;
        @StyleRes
        public static final int style2132083483 = 2132083483;
        @StyleRes
        public static final int style2132083061 = 2132083061;
        @StyleRes
        public static final int style2132083062 = 2132083062;
        @StyleRes
        public static final int style2132083375 = 2132083375;
        @StyleRes
        public static final int style2132083484 = 2132083484;
        @StyleRes
        public static final int style2132083188 = 2132083188;
        @StyleRes
        public static final int style2132082760 = 2132082760;
        @StyleRes
        public static final int style2132083189 = 2132083189;
        @StyleRes
        public static final int style2132083120 = 2132083120;
        @StyleRes
        public static final int style2132083063 = 2132083063;
        @StyleRes
        public static final int style2132083121 = 2132083121;
        @StyleRes
        public static final int style2132083190 = 2132083190;
        @StyleRes
        public static final int style2132083122 = 2132083122;
        @StyleRes
        public static final int style2132083064 = 2132083064;
        @StyleRes
        public static final int style2132083191 = 2132083191;
        @StyleRes
        public static final int style2132082693 = 2132082693;
        @StyleRes
        public static final int style2132082942 = 2132082942;
        @StyleRes
        public static final int style2132082739 = 2132082739;
        @StyleRes
        public static final int style2132082730 = 2132082730;
        @StyleRes
        public static final int style2132082740 = 2132082740;
        @StyleRes
        public static final int style2132082782 = 2132082782;
        @StyleRes
        public static final int style2132082731 = 2132082731;
        @StyleRes
        public static final int style2132082761 = 2132082761;
        @StyleRes
        public static final int style2132082849 = 2132082849;
        @StyleRes
        public static final int style2132082880 = 2132082880;
        @StyleRes
        public static final int style2132082707 = 2132082707;
        @StyleRes
        public static final int style2132082708 = 2132082708;
        @StyleRes
        public static final int style2132082732 = 2132082732;
        @StyleRes
        public static final int style2132082741 = 2132082741;
        @StyleRes
        public static final int style2132083376 = 2132083376;
        @StyleRes
        public static final int style2132083269 = 2132083269;
        @StyleRes
        public static final int style2132083377 = 2132083377;
        @StyleRes
        public static final int style2132083485 = 2132083485;
        @StyleRes
        public static final int style2132083270 = 2132083270;
        @StyleRes
        public static final int style2132083378 = 2132083378;
        @StyleRes
        public static final int style2132083486 = 2132083486;
        @StyleRes
        public static final int style2132082809 = 2132082809;
        @StyleRes
        public static final int style2132082733 = 2132082733;
        @StyleRes
        public static final int style2132082810 = 2132082810;
        @StyleRes
        public static final int style2132082811 = 2132082811;
        @StyleRes
        public static final int style2132082850 = 2132082850;
        @StyleRes
        public static final int style2132082881 = 2132082881;
        @StyleRes
        public static final int style2132083271 = 2132083271;
        @StyleRes
        public static final int style2132083272 = 2132083272;
        @StyleRes
        public static final int style2132083379 = 2132083379;
        @StyleRes
        public static final int style2132083273 = 2132083273;
        @StyleRes
        public static final int style2132083380 = 2132083380;
        @StyleRes
        public static final int style2132083487 = 2132083487;
        @StyleRes
        public static final int style2132083274 = 2132083274;
        @StyleRes
        public static final int style2132083381 = 2132083381;
        @StyleRes
        public static final int style2132082762 = 2132082762;
        @StyleRes
        public static final int style2132082763 = 2132082763;
        @StyleRes
        public static final int style2132083065 = 2132083065;
        @StyleRes
        public static final int style2132083066 = 2132083066;
        @StyleRes
        public static final int style2132083123 = 2132083123;
        @StyleRes
        public static final int style2132083067 = 2132083067;
        @StyleRes
        public static final int style2132083124 = 2132083124;
        @StyleRes
        public static final int style2132083192 = 2132083192;
        @StyleRes
        public static final int style2132083068 = 2132083068;
        @StyleRes
        public static final int style2132083125 = 2132083125;
        @StyleRes
        public static final int style2132083382 = 2132083382;
        @StyleRes
        public static final int style2132083383 = 2132083383;
        @StyleRes
        public static final int style2132083384 = 2132083384;
        @StyleRes
        public static final int style2132083385 = 2132083385;
        @StyleRes
        public static final int style2132083488 = 2132083488;
        @StyleRes
        public static final int style2132083489 = 2132083489;
        @StyleRes
        public static final int style2132083386 = 2132083386;
        @StyleRes
        public static final int style2132083387 = 2132083387;
        @StyleRes
        public static final int style2132083490 = 2132083490;
        @StyleRes
        public static final int style2132083491 = 2132083491;
        @StyleRes
        public static final int style2132083388 = 2132083388;
        @StyleRes
        public static final int style2132083389 = 2132083389;
        @StyleRes
        public static final int style2132083492 = 2132083492;
        @StyleRes
        public static final int style2132083493 = 2132083493;
        @StyleRes
        public static final int style2132083390 = 2132083390;
        @StyleRes
        public static final int style2132082783 = 2132082783;
        @StyleRes
        public static final int style2132082882 = 2132082882;
        @StyleRes
        public static final int style2132082742 = 2132082742;
        @StyleRes
        public static final int style2132082812 = 2132082812;
        @StyleRes
        public static final int style2132082943 = 2132082943;
        @StyleRes
        public static final int style2132082883 = 2132082883;
        @StyleRes
        public static final int style2132082851 = 2132082851;
        @StyleRes
        public static final int style2132083275 = 2132083275;
        @StyleRes
        public static final int style2132083276 = 2132083276;
        @StyleRes
        public static final int style2132083391 = 2132083391;
        @StyleRes
        public static final int style2132083277 = 2132083277;
        @StyleRes
        public static final int style2132083392 = 2132083392;
        @StyleRes
        public static final int style2132083494 = 2132083494;
        @StyleRes
        public static final int style2132083278 = 2132083278;
        @StyleRes
        public static final int style2132083393 = 2132083393;
        @StyleRes
        public static final int style2132082813 = 2132082813;
        @StyleRes
        public static final int style2132082814 = 2132082814;
        @StyleRes
        public static final int style2132082944 = 2132082944;
        @StyleRes
        public static final int style2132082945 = 2132082945;
        @StyleRes
        public static final int style2132083003 = 2132083003;
        @StyleRes
        public static final int style2132082946 = 2132082946;
        @StyleRes
        public static final int style2132083004 = 2132083004;
        @StyleRes
        public static final int style2132083069 = 2132083069;
        @StyleRes
        public static final int style2132082947 = 2132082947;
        @StyleRes
        public static final int style2132083005 = 2132083005;
        @StyleRes
        public static final int style2132083193 = 2132083193;
        @StyleRes
        public static final int style2132083194 = 2132083194;
        @StyleRes
        public static final int style2132083195 = 2132083195;
        @StyleRes
        public static final int style2132083196 = 2132083196;
        @StyleRes
        public static final int style2132083279 = 2132083279;
        @StyleRes
        public static final int style2132083280 = 2132083280;
        @StyleRes
        public static final int style2132083197 = 2132083197;
        @StyleRes
        public static final int style2132083198 = 2132083198;
        @StyleRes
        public static final int style2132083281 = 2132083281;
        @StyleRes
        public static final int style2132083282 = 2132083282;
        @StyleRes
        public static final int style2132083199 = 2132083199;
        @StyleRes
        public static final int style2132083200 = 2132083200;
        @StyleRes
        public static final int style2132083283 = 2132083283;
        @StyleRes
        public static final int style2132083284 = 2132083284;
        @StyleRes
        public static final int style2132083201 = 2132083201;
        @StyleRes
        public static final int style2132082784 = 2132082784;
        @StyleRes
        public static final int style2132082884 = 2132082884;
        @StyleRes
        public static final int style2132082743 = 2132082743;
        @StyleRes
        public static final int style2132082744 = 2132082744;
        @StyleRes
        public static final int style2132082785 = 2132082785;
        @StyleRes
        public static final int style2132082786 = 2132082786;
        @StyleRes
        public static final int style2132082787 = 2132082787;
        @StyleRes
        public static final int style2132082948 = 2132082948;
        @StyleRes
        public static final int style2132083285 = 2132083285;
        @StyleRes
        public static final int style2132083202 = 2132083202;
        @StyleRes
        public static final int style2132083286 = 2132083286;
        @StyleRes
        public static final int style2132083287 = 2132083287;
        @StyleRes
        public static final int style2132083394 = 2132083394;
        @StyleRes
        public static final int style2132083495 = 2132083495;
        @StyleRes
        public static final int style2132083203 = 2132083203;
        @StyleRes
        public static final int style2132083288 = 2132083288;
        @StyleRes
        public static final int style2132082815 = 2132082815;
        @StyleRes
        public static final int style2132083006 = 2132083006;
        @StyleRes
        public static final int style2132082734 = 2132082734;
        @StyleRes
        public static final int style2132082788 = 2132082788;
        @StyleRes
        public static final int style2132082816 = 2132082816;
        @StyleRes
        public static final int style2132082789 = 2132082789;
        @StyleRes
        public static final int style2132082817 = 2132082817;
        @StyleRes
        public static final int style2132082852 = 2132082852;
        @StyleRes
        public static final int style2132083007 = 2132083007;
        @StyleRes
        public static final int style2132082790 = 2132082790;
        @StyleRes
        public static final int style2132083204 = 2132083204;
        @StyleRes
        public static final int style2132083126 = 2132083126;
        @StyleRes
        public static final int style2132082949 = 2132082949;
        @StyleRes
        public static final int style2132083496 = 2132083496;
        @StyleRes
        public static final int style2132083497 = 2132083497;
        @StyleRes
        public static final int style2132083498 = 2132083498;
        @StyleRes
        public static final int style2132083499 = 2132083499;
        @StyleRes
        public static final int style2132082764 = 2132082764;
        @StyleRes
        public static final int style2132083500 = 2132083500;
        @StyleRes
        public static final int style2132083501 = 2132083501;
        @StyleRes
        public static final int style2132083502 = 2132083502;
        @StyleRes
        public static final int style2132083503 = 2132083503;
        @StyleRes
        public static final int style2132082745 = 2132082745;
        @StyleRes
        public static final int style2132082791 = 2132082791;
        @StyleRes
        public static final int style2132083395 = 2132083395;
        @StyleRes
        public static final int style2132083070 = 2132083070;
        @StyleRes
        public static final int style2132083504 = 2132083504;
        @StyleRes
        public static final int style2132083205 = 2132083205;
        @StyleRes
        public static final int style2132083127 = 2132083127;
        @StyleRes
        public static final int style2132083396 = 2132083396;
        @StyleRes
        public static final int style2132083505 = 2132083505;
        @StyleRes
        public static final int style2132083289 = 2132083289;
        @StyleRes
        public static final int style2132083506 = 2132083506;
        @StyleRes
        public static final int style2132083507 = 2132083507;
        @StyleRes
        public static final int style2132082853 = 2132082853;
        @StyleRes
        public static final int style2132083128 = 2132083128;
        @StyleRes
        public static final int style2132083397 = 2132083397;
        @StyleRes
        public static final int style2132083398 = 2132083398;
        @StyleRes
        public static final int style2132083290 = 2132083290;
        @StyleRes
        public static final int style2132083008 = 2132083008;
        @StyleRes
        public static final int style2132083291 = 2132083291;
    }

}
