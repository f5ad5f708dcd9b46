package com.dalveren.sz.mediasdk;
import androidx.annotation.AttrRes;

/**
 * Every field here is a static final int set from a literal, which makes it a compile-time
 * constant. javac copies the number itself into the bytecode of every class that uses it. Changing
 * a value here does not reach callers that are already compiled until they are rebuilt too.
 */
public final class ResourceIds {
    /**
     * Each field's name spells out the same integer it holds. Nothing in the code checks that the
     * two agree, so change both together or neither. The declaration order has no meaning and is
     * not sorted, so new entries can go anywhere without affecting the others.
     */
    public static final class Attr {
        @AttrRes
        public static final int attr2130969569 = 2130969569;
        /**
         * All values are positive and fit in an int. The largest, 2130969570, sits 2147483647 -
         * 2130969570 = 16514077 below Integer.MAX_VALUE. A literal past that limit would not
         * compile as an int.
         */
        @AttrRes
        public static final int attr2130969570 = 2130969570;
        /**
         * Because these are constant expressions, they can be used as case labels in a switch. Two
         * labels with the same value in one switch would then fail to compile.
         */
        @AttrRes
        public static final int attr2130968617 = 2130968617;
        /**
         * The compiler rejects a duplicate field name, but it accepts a duplicate value under a
         * different name. When adding entries, uniqueness of the numbers has to be checked by
         * hand.
         */
        @AttrRes
        public static final int attr2130968646 = 2130968646;
        /**
         * The fields carry no state beyond their constant values, so reading them from any thread
         * needs no synchronization.
         */
        @AttrRes
        public static final int attr2130969348 = 2130969348;
        @AttrRes
        public static final int attr2130969003 = 2130969003;
        @AttrRes
        public static final int attr2130968947 = 2130968947;
        @AttrRes
        public static final int attr2130969488 = 2130969488;
        @AttrRes
        public static final int attr2130968765 = 2130968765;
        @AttrRes
        public static final int attr2130969252 = 2130969252;
        @AttrRes
        public static final int attr2130968735 = 2130968735;
        @AttrRes
        public static final int attr2130969489 = 2130969489;
        @AttrRes
        public static final int attr2130968948 = 2130968948;
        @AttrRes
        public static final int attr2130969072 = 2130969072;
        @AttrRes
        public static final int attr2130969253 = 2130969253;
        @AttrRes
        public static final int attr2130969349 = 2130969349;
        @AttrRes
        public static final int attr2130969254 = 2130969254;
        @AttrRes
        public static final int attr2130969350 = 2130969350;
        @AttrRes
        public static final int attr2130969255 = 2130969255;
        @AttrRes
        public static final int attr2130969490 = 2130969490;
        @AttrRes
        public static final int attr2130969152 = 2130969152;
        @AttrRes
        public static final int attr2130969256 = 2130969256;
        @AttrRes
        public static final int attr2130969491 = 2130969491;
        @AttrRes
        public static final int attr2130969351 = 2130969351;
        @AttrRes
        public static final int attr2130969492 = 2130969492;
        @AttrRes
        public static final int attr2130969257 = 2130969257;
        @AttrRes
        public static final int attr2130969493 = 2130969493;
        @AttrRes
        public static final int attr2130969352 = 2130969352;
        @AttrRes
        public static final int attr2130969258 = 2130969258;
        @AttrRes
        public static final int attr2130969495 = 2130969495;
        @AttrRes
        public static final int attr2130969004 = 2130969004;
        @AttrRes
        public static final int attr2130969353 = 2130969353;
        @AttrRes
        public static final int attr2130969073 = 2130969073;
        @AttrRes
        public static final int attr2130969354 = 2130969354;
        @AttrRes
        public static final int attr2130969355 = 2130969355;
        @AttrRes
        public static final int attr2130969259 = 2130969259;
        @AttrRes
        public static final int attr2130969356 = 2130969356;
        @AttrRes
        public static final int attr2130969357 = 2130969357;
        @AttrRes
        public static final int attr2130969260 = 2130969260;
        @AttrRes
        public static final int attr2130969494 = 2130969494;
        @AttrRes
        public static final int attr2130969358 = 2130969358;
        @AttrRes
        public static final int attr2130969261 = 2130969261;
        @AttrRes
        public static final int attr2130969359 = 2130969359;
        @AttrRes
        public static final int attr2130968669 = 2130968669;
        @AttrRes
        public static final int attr2130968827 = 2130968827;
        @AttrRes
        public static final int attr2130968889 = 2130968889;
        @AttrRes
        public static final int attr2130969262 = 2130969262;
        @AttrRes
        public static final int attr2130969360 = 2130969360;
        @AttrRes
        public static final int attr2130969361 = 2130969361;
        @AttrRes
        public static final int attr2130968766 = 2130968766;
        @AttrRes
        public static final int attr2130969005 = 2130969005;
        @AttrRes
        public static final int attr2130969496 = 2130969496;
        @AttrRes
        public static final int attr2130969497 = 2130969497;
        @AttrRes
        public static final int attr2130969362 = 2130969362;
        @AttrRes
        public static final int attr2130969363 = 2130969363;
        @AttrRes
        public static final int attr2130969498 = 2130969498;
        @AttrRes
        public static final int attr2130969153 = 2130969153;
        @AttrRes
        public static final int attr2130969364 = 2130969364;
        @AttrRes
        public static final int attr2130969365 = 2130969365;
        @AttrRes
        public static final int attr2130969366 = 2130969366;
        @AttrRes
        public static final int attr2130969499 = 2130969499;
        @AttrRes
        public static final int attr2130969154 = 2130969154;
        @AttrRes
        public static final int attr2130969074 = 2130969074;
        @AttrRes
        public static final int attr2130969367 = 2130969367;
        @AttrRes
        public static final int attr2130968767 = 2130968767;
        @AttrRes
        public static final int attr2130969368 = 2130969368;
        @AttrRes
        public static final int attr2130969500 = 2130969500;
        @AttrRes
        public static final int attr2130968828 = 2130968828;
        @AttrRes
        public static final int attr2130969155 = 2130969155;
        @AttrRes
        public static final int attr2130968736 = 2130968736;
        @AttrRes
        public static final int attr2130968647 = 2130968647;
        @AttrRes
        public static final int attr2130969006 = 2130969006;
        @AttrRes
        public static final int attr2130969369 = 2130969369;
        @AttrRes
        public static final int attr2130969075 = 2130969075;
        @AttrRes
        public static final int attr2130969370 = 2130969370;
        @AttrRes
        public static final int attr2130968829 = 2130968829;
        @AttrRes
        public static final int attr2130969007 = 2130969007;
        @AttrRes
        public static final int attr2130969501 = 2130969501;
        @AttrRes
        public static final int attr2130969156 = 2130969156;
        @AttrRes
        public static final int attr2130968890 = 2130968890;
        @AttrRes
        public static final int attr2130969371 = 2130969371;
        @AttrRes
        public static final int attr2130968949 = 2130968949;
        @AttrRes
        public static final int attr2130969502 = 2130969502;
        @AttrRes
        public static final int attr2130968950 = 2130968950;
        @AttrRes
        public static final int attr2130969263 = 2130969263;
        @AttrRes
        public static final int attr2130969503 = 2130969503;
        @AttrRes
        public static final int attr2130969372 = 2130969372;
        @AttrRes
        public static final int attr2130969076 = 2130969076;
        @AttrRes
        public static final int attr2130968648 = 2130968648;
        @AttrRes
        public static final int attr2130969077 = 2130969077;
        @AttrRes
        public static final int attr2130969008 = 2130969008;
        @AttrRes
        public static final int attr2130968951 = 2130968951;
        @AttrRes
        public static final int attr2130969009 = 2130969009;
        @AttrRes
        public static final int attr2130969078 = 2130969078;
        @AttrRes
        public static final int attr2130969010 = 2130969010;
        @AttrRes
        public static final int attr2130969504 = 2130969504;
        @AttrRes
        public static final int attr2130969505 = 2130969505;
        @AttrRes
        public static final int attr2130968952 = 2130968952;
        @AttrRes
        public static final int attr2130969079 = 2130969079;
        @AttrRes
        public static final int attr2130968581 = 2130968581;
        @AttrRes
        public static final int attr2130968830 = 2130968830;
        @AttrRes
        public static final int attr2130968627 = 2130968627;
        @AttrRes
        public static final int attr2130968618 = 2130968618;
        @AttrRes
        public static final int attr2130968628 = 2130968628;
        @AttrRes
        public static final int attr2130968670 = 2130968670;
        @AttrRes
        public static final int attr2130968619 = 2130968619;
        @AttrRes
        public static final int attr2130968649 = 2130968649;
        @AttrRes
        public static final int attr2130968737 = 2130968737;
        @AttrRes
        public static final int attr2130968768 = 2130968768;
        @AttrRes
        public static final int attr2130968595 = 2130968595;
        @AttrRes
        public static final int attr2130968596 = 2130968596;
        @AttrRes
        public static final int attr2130968620 = 2130968620;
        @AttrRes
        public static final int attr2130968629 = 2130968629;
        @AttrRes
        public static final int attr2130969264 = 2130969264;
        @AttrRes
        public static final int attr2130969506 = 2130969506;
        @AttrRes
        public static final int attr2130969157 = 2130969157;
        @AttrRes
        public static final int attr2130969265 = 2130969265;
        @AttrRes
        public static final int attr2130969373 = 2130969373;
        @AttrRes
        public static final int attr2130969158 = 2130969158;
        @AttrRes
        public static final int attr2130969266 = 2130969266;
        @AttrRes
        public static final int attr2130969374 = 2130969374;
        @AttrRes
        public static final int attr2130968697 = 2130968697;
        @AttrRes
        public static final int attr2130968621 = 2130968621;
        @AttrRes
        public static final int attr2130968698 = 2130968698;
        @AttrRes
        public static final int attr2130968699 = 2130968699;
        @AttrRes
        public static final int attr2130968738 = 2130968738;
        @AttrRes
        public static final int attr2130968769 = 2130968769;
        @AttrRes
        public static final int attr2130969159 = 2130969159;
        @AttrRes
        public static final int attr2130969160 = 2130969160;
        @AttrRes
        public static final int attr2130969267 = 2130969267;
        @AttrRes
        public static final int attr2130969161 = 2130969161;
        @AttrRes
        public static final int attr2130969268 = 2130969268;
        @AttrRes
        public static final int attr2130969375 = 2130969375;
        @AttrRes
        public static final int attr2130969162 = 2130969162;
        @AttrRes
        public static final int attr2130969269 = 2130969269;
        @AttrRes
        public static final int attr2130968650 = 2130968650;
        @AttrRes
        public static final int attr2130968651 = 2130968651;
        @AttrRes
        public static final int attr2130968953 = 2130968953;
        @AttrRes
        public static final int attr2130968954 = 2130968954;
        @AttrRes
        public static final int attr2130969011 = 2130969011;
        @AttrRes
        public static final int attr2130968955 = 2130968955;
        @AttrRes
        public static final int attr2130969012 = 2130969012;
        @AttrRes
        public static final int attr2130969080 = 2130969080;
        @AttrRes
        public static final int attr2130968956 = 2130968956;
        @AttrRes
        public static final int attr2130969013 = 2130969013;
        @AttrRes
        public static final int attr2130969270 = 2130969270;
        @AttrRes
        public static final int attr2130969271 = 2130969271;
        @AttrRes
        public static final int attr2130969272 = 2130969272;
        @AttrRes
        public static final int attr2130969273 = 2130969273;
        @AttrRes
        public static final int attr2130969376 = 2130969376;
        @AttrRes
        public static final int attr2130969377 = 2130969377;
        @AttrRes
        public static final int attr2130969274 = 2130969274;
        @AttrRes
        public static final int attr2130969275 = 2130969275;
        @AttrRes
        public static final int attr2130969378 = 2130969378;
        @AttrRes
        public static final int attr2130969379 = 2130969379;
        @AttrRes
        public static final int attr2130969276 = 2130969276;
        @AttrRes
        public static final int attr2130969277 = 2130969277;
        @AttrRes
        public static final int attr2130969380 = 2130969380;
        @AttrRes
        public static final int attr2130969381 = 2130969381;
        @AttrRes
        public static final int attr2130969278 = 2130969278;
        @AttrRes
        public static final int attr2130968671 = 2130968671;
        @AttrRes
        public static final int attr2130968770 = 2130968770;
        @AttrRes
        public static final int attr2130968630 = 2130968630;
        @AttrRes
        public static final int attr2130968700 = 2130968700;
        @AttrRes
        public static final int attr2130968831 = 2130968831;
        @AttrRes
        public static final int attr2130968771 = 2130968771;
        @AttrRes
        public static final int attr2130968739 = 2130968739;
        @AttrRes
        public static final int attr2130969163 = 2130969163;
        @AttrRes
        public static final int attr2130969164 = 2130969164;
        @AttrRes
        public static final int attr2130969279 = 2130969279;
        @AttrRes
        public static final int attr2130969165 = 2130969165;
        @AttrRes
        public static final int attr2130969280 = 2130969280;
        @AttrRes
        public static final int attr2130969382 = 2130969382;
        @AttrRes
        public static final int attr2130969166 = 2130969166;
        @AttrRes
        public static final int attr2130969281 = 2130969281;
        @AttrRes
        public static final int attr2130968701 = 2130968701;
        @AttrRes
        public static final int attr2130968702 = 2130968702;
        @AttrRes
        public static final int attr2130968832 = 2130968832;
        @AttrRes
        public static final int attr2130969507 = 2130969507;
        @AttrRes
        public static final int attr2130968833 = 2130968833;
        @AttrRes
        public static final int attr2130968891 = 2130968891;
        @AttrRes
        public static final int attr2130968834 = 2130968834;
        @AttrRes
        public static final int attr2130968892 = 2130968892;
        @AttrRes
        public static final int attr2130968957 = 2130968957;
        @AttrRes
        public static final int attr2130968835 = 2130968835;
        @AttrRes
        public static final int attr2130968893 = 2130968893;
        @AttrRes
        public static final int attr2130969081 = 2130969081;
        @AttrRes
        public static final int attr2130969082 = 2130969082;
        @AttrRes
        public static final int attr2130969083 = 2130969083;
        @AttrRes
        public static final int attr2130969084 = 2130969084;
        @AttrRes
        public static final int attr2130969167 = 2130969167;
        @AttrRes
        public static final int attr2130969168 = 2130969168;
        @AttrRes
        public static final int attr2130969085 = 2130969085;
        @AttrRes
        public static final int attr2130969086 = 2130969086;
        @AttrRes
        public static final int attr2130969169 = 2130969169;
        @AttrRes
        public static final int attr2130969170 = 2130969170;
        @AttrRes
        public static final int attr2130969087 = 2130969087;
        @AttrRes
        public static final int attr2130969088 = 2130969088;
        @AttrRes
        public static final int attr2130969171 = 2130969171;
        @AttrRes
        public static final int attr2130969172 = 2130969172;
        @AttrRes
        public static final int attr2130969089 = 2130969089;
        @AttrRes
        public static final int attr2130968672 = 2130968672;
        @AttrRes
        public static final int attr2130968772 = 2130968772;
        @AttrRes
        public static final int attr2130968631 = 2130968631;
        @AttrRes
        public static final int attr2130968632 = 2130968632;
        @AttrRes
        public static final int attr2130968673 = 2130968673;
        @AttrRes
        public static final int attr2130968674 = 2130968674;
        @AttrRes
        public static final int attr2130968675 = 2130968675;
        @AttrRes
        public static final int attr2130968836 = 2130968836;
        @AttrRes
        public static final int attr2130969173 = 2130969173;
        @AttrRes
        public static final int attr2130969090 = 2130969090;
        @AttrRes
        public static final int attr2130969174 = 2130969174;
        @AttrRes
        public static final int attr2130969175 = 2130969175;
        @AttrRes
        public static final int attr2130969282 = 2130969282;
        @AttrRes
        public static final int attr2130969383 = 2130969383;
        @AttrRes
        public static final int attr2130969091 = 2130969091;
        @AttrRes
        public static final int attr2130969176 = 2130969176;
        @AttrRes
        public static final int attr2130969508 = 2130969508;
        @AttrRes
        public static final int attr2130969509 = 2130969509;
        @AttrRes
        public static final int attr2130969510 = 2130969510;
        @AttrRes
        public static final int attr2130969511 = 2130969511;
        @AttrRes
        public static final int attr2130969512 = 2130969512;
        @AttrRes
        public static final int attr2130968703 = 2130968703;
        @AttrRes
        public static final int attr2130968894 = 2130968894;
        @AttrRes
        public static final int attr2130968622 = 2130968622;
        @AttrRes
        public static final int attr2130968676 = 2130968676;
        @AttrRes
        public static final int attr2130969513 = 2130969513;
        @AttrRes
        public static final int attr2130969514 = 2130969514;
        @AttrRes
        public static final int attr2130969515 = 2130969515;
        @AttrRes
        public static final int attr2130969516 = 2130969516;
        @AttrRes
        public static final int attr2130968704 = 2130968704;
        @AttrRes
        public static final int attr2130968677 = 2130968677;
        @AttrRes
        public static final int attr2130968705 = 2130968705;
        @AttrRes
        public static final int attr2130968740 = 2130968740;
        @AttrRes
        public static final int attr2130968895 = 2130968895;
        @AttrRes
        public static final int attr2130968678 = 2130968678;
        @AttrRes
        public static final int attr2130969517 = 2130969517;
        @AttrRes
        public static final int attr2130969092 = 2130969092;
        @AttrRes
        public static final int attr2130969014 = 2130969014;
        @AttrRes
        public static final int attr2130968837 = 2130968837;
        @AttrRes
        public static final int attr2130969384 = 2130969384;
        @AttrRes
        public static final int attr2130969385 = 2130969385;
        @AttrRes
        public static final int attr2130969518 = 2130969518;
        @AttrRes
        public static final int attr2130969386 = 2130969386;
        @AttrRes
        public static final int attr2130969519 = 2130969519;
        @AttrRes
        public static final int attr2130969387 = 2130969387;
        @AttrRes
        public static final int attr2130969520 = 2130969520;
        @AttrRes
        public static final int attr2130968652 = 2130968652;
        @AttrRes
        public static final int attr2130969521 = 2130969521;
        @AttrRes
        public static final int attr2130969522 = 2130969522;
        @AttrRes
        public static final int attr2130969388 = 2130969388;
        @AttrRes
        public static final int attr2130969389 = 2130969389;
        @AttrRes
        public static final int attr2130969390 = 2130969390;
        @AttrRes
        public static final int attr2130969523 = 2130969523;
        @AttrRes
        public static final int attr2130969391 = 2130969391;
        @AttrRes
        public static final int attr2130968633 = 2130968633;
        @AttrRes
        public static final int attr2130968679 = 2130968679;
        @AttrRes
        public static final int attr2130969283 = 2130969283;
        @AttrRes
        public static final int attr2130968958 = 2130968958;
        @AttrRes
        public static final int attr2130969392 = 2130969392;
        @AttrRes
        public static final int attr2130969093 = 2130969093;
        @AttrRes
        public static final int attr2130969015 = 2130969015;
        @AttrRes
        public static final int attr2130969284 = 2130969284;
        @AttrRes
        public static final int attr2130969393 = 2130969393;
        @AttrRes
        public static final int attr2130969177 = 2130969177;
        @AttrRes
        public static final int attr2130969524 = 2130969524;
        @AttrRes
        public static final int attr2130969394 = 2130969394;
        @AttrRes
        public static final int attr2130969395 = 2130969395;
        @AttrRes
        public static final int attr2130968741 = 2130968741;
        @AttrRes
        public static final int attr2130969016 = 2130969016;
        @AttrRes
        public static final int attr2130969285 = 2130969285;
        @AttrRes
        public static final int attr2130969286 = 2130969286;
        @AttrRes
        public static final int attr2130969178 = 2130969178;
        @AttrRes
        public static final int attr2130968896 = 2130968896;
        @AttrRes
        public static final int attr2130969179 = 2130969179;
        @AttrRes
        public static final int attr2130969396 = 2130969396;
        @AttrRes
        public static final int attr2130968742 = 2130968742;
        @AttrRes
        public static final int attr2130969094 = 2130969094;
        @AttrRes
        public static final int attr2130969180 = 2130969180;
        @AttrRes
        public static final int attr2130968897 = 2130968897;
        @AttrRes
        public static final int attr2130969287 = 2130969287;
        @AttrRes
        public static final int attr2130968773 = 2130968773;
        @AttrRes
        public static final int attr2130968838 = 2130968838;
        @AttrRes
        public static final int attr2130969397 = 2130969397;
        @AttrRes
        public static final int attr2130968898 = 2130968898;
        @AttrRes
        public static final int attr2130969398 = 2130969398;
        @AttrRes
        public static final int attr2130968959 = 2130968959;
        @AttrRes
        public static final int attr2130969181 = 2130969181;
        @AttrRes
        public static final int attr2130969182 = 2130969182;
        @AttrRes
        public static final int attr2130969399 = 2130969399;
        @AttrRes
        public static final int attr2130969017 = 2130969017;
        @AttrRes
        public static final int attr2130969400 = 2130969400;
        @AttrRes
        public static final int attr2130969288 = 2130969288;
        @AttrRes
        public static final int attr2130968774 = 2130968774;
        @AttrRes
        public static final int attr2130969401 = 2130969401;
        @AttrRes
        public static final int attr2130969018 = 2130969018;
        @AttrRes
        public static final int attr2130968960 = 2130968960;
        @AttrRes
        public static final int attr2130968775 = 2130968775;
        @AttrRes
        public static final int attr2130968776 = 2130968776;
        @AttrRes
        public static final int attr2130969019 = 2130969019;
        @AttrRes
        public static final int attr2130968839 = 2130968839;
        @AttrRes
        public static final int attr2130968603 = 2130968603;
        @AttrRes
        public static final int attr2130968634 = 2130968634;
        @AttrRes
        public static final int attr2130968743 = 2130968743;
        @AttrRes
        public static final int attr2130968635 = 2130968635;
        @AttrRes
        public static final int attr2130969095 = 2130969095;
        @AttrRes
        public static final int attr2130968899 = 2130968899;
        @AttrRes
        public static final int attr2130968961 = 2130968961;
        @AttrRes
        public static final int attr2130969020 = 2130969020;
        @AttrRes
        public static final int attr2130969096 = 2130969096;
        @AttrRes
        public static final int attr2130968777 = 2130968777;
        @AttrRes
        public static final int attr2130968840 = 2130968840;
        @AttrRes
        public static final int attr2130968636 = 2130968636;
        @AttrRes
        public static final int attr2130968778 = 2130968778;
        @AttrRes
        public static final int attr2130969183 = 2130969183;
        @AttrRes
        public static final int attr2130968779 = 2130968779;
        @AttrRes
        public static final int attr2130968680 = 2130968680;
        @AttrRes
        public static final int attr2130968780 = 2130968780;
        @AttrRes
        public static final int attr2130969525 = 2130969525;
        @AttrRes
        public static final int attr2130968841 = 2130968841;
        @AttrRes
        public static final int attr2130968900 = 2130968900;
        @AttrRes
        public static final int attr2130968781 = 2130968781;
        @AttrRes
        public static final int attr2130968782 = 2130968782;
        @AttrRes
        public static final int attr2130968637 = 2130968637;
        @AttrRes
        public static final int attr2130968653 = 2130968653;
        @AttrRes
        public static final int attr2130969021 = 2130969021;
        @AttrRes
        public static final int attr2130968604 = 2130968604;
        @AttrRes
        public static final int attr2130968744 = 2130968744;
        @AttrRes
        public static final int attr2130969022 = 2130969022;
        @AttrRes
        public static final int attr2130968901 = 2130968901;
        @AttrRes
        public static final int attr2130968706 = 2130968706;
        @AttrRes
        public static final int attr2130968654 = 2130968654;
        @AttrRes
        public static final int attr2130968605 = 2130968605;
        @AttrRes
        public static final int attr2130968623 = 2130968623;
        @AttrRes
        public static final int attr2130968842 = 2130968842;
        @AttrRes
        public static final int attr2130968638 = 2130968638;
        @AttrRes
        public static final int attr2130968707 = 2130968707;
        @AttrRes
        public static final int attr2130968655 = 2130968655;
        @AttrRes
        public static final int attr2130969023 = 2130969023;
        @AttrRes
        public static final int attr2130968656 = 2130968656;
        @AttrRes
        public static final int attr2130969024 = 2130969024;
        @AttrRes
        public static final int attr2130968681 = 2130968681;
        @AttrRes
        public static final int attr2130968843 = 2130968843;
        @AttrRes
        public static final int attr2130968962 = 2130968962;
        @AttrRes
        public static final int attr2130968783 = 2130968783;
        @AttrRes
        public static final int attr2130968606 = 2130968606;
        @AttrRes
        public static final int attr2130968624 = 2130968624;
        @AttrRes
        public static final int attr2130968708 = 2130968708;
        @AttrRes
        public static final int attr2130968657 = 2130968657;
        @AttrRes
        public static final int attr2130969025 = 2130969025;
        @AttrRes
        public static final int attr2130968682 = 2130968682;
        @AttrRes
        public static final int attr2130968902 = 2130968902;
        @AttrRes
        public static final int attr2130968963 = 2130968963;
        @AttrRes
        public static final int attr2130968784 = 2130968784;
        @AttrRes
        public static final int attr2130969526 = 2130969526;
        @AttrRes
        public static final int attr2130969097 = 2130969097;
        @AttrRes
        public static final int attr2130969184 = 2130969184;
        @AttrRes
        public static final int attr2130969185 = 2130969185;
        @AttrRes
        public static final int attr2130968903 = 2130968903;
        @AttrRes
        public static final int attr2130968785 = 2130968785;
        @AttrRes
        public static final int attr2130969098 = 2130969098;
        @AttrRes
        public static final int attr2130968844 = 2130968844;
        @AttrRes
        public static final int attr2130969527 = 2130969527;
        @AttrRes
        public static final int attr2130969099 = 2130969099;
        @AttrRes
        public static final int attr2130969289 = 2130969289;
        /**
         * Removing or renaming a field breaks compilation of any source that names it.
         * Already-built classes keep working, because they hold the inlined number rather than a
         * reference to the field.
         */
        @AttrRes
        public static final int attr2130968964 = 2130968964;
    }
}
