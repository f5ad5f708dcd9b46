package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.AttrRes;

/**
 * Holds attribute resource ids as plain int constants, grouped under the nested Attr class. Both
 * classes are final and have only static members, so nothing here carries instance state and no
 * instance is needed to read a value.
 */
public final class TrimResources {
    /**
     * Every field below is a static final int set from an int literal, which makes it a
     * compile-time constant. javac copies the number into each class that reads it instead of
     * looking the field up at run time. If a value here changes, callers compiled earlier keep the
     * old number until they are recompiled as well.
     */
    public static final class Attr {
        @AttrRes
        public static final int attrRes2130969569 = 2130969569;
        @AttrRes
        public static final int attrRes2130968835 = 2130968835;
        @AttrRes
        public static final int attrRes2130968893 = 2130968893;
        @AttrRes
        public static final int attrRes2130969081 = 2130969081;
        @AttrRes
        public static final int attrRes2130969082 = 2130969082;
        @AttrRes
        public static final int attrRes2130969083 = 2130969083;
        @AttrRes
        public static final int attrRes2130969084 = 2130969084;
        @AttrRes
        public static final int attrRes2130969167 = 2130969167;
        @AttrRes
        public static final int attrRes2130969168 = 2130969168;
        @AttrRes
        public static final int attrRes2130969085 = 2130969085;
        @AttrRes
        public static final int attrRes2130969086 = 2130969086;
        @AttrRes
        public static final int attrRes2130969169 = 2130969169;
        @AttrRes
        public static final int attrRes2130969170 = 2130969170;
        @AttrRes
        public static final int attrRes2130969087 = 2130969087;
        @AttrRes
        public static final int attrRes2130969088 = 2130969088;
        @AttrRes
        public static final int attrRes2130969171 = 2130969171;
        @AttrRes
        public static final int attrRes2130969172 = 2130969172;
        @AttrRes
        public static final int attrRes2130969089 = 2130969089;
        /**
         * The fields are not sorted by value, and code reads them by name, so their order here
         * carries no meaning. New entries can go anywhere, but keep the same annotation, name and
         * value pattern so the name still matches the number.
         */
        @AttrRes
        public static final int attrRes2130968672 = 2130968672;
        @AttrRes
        public static final int attrRes2130968772 = 2130968772;
        @AttrRes
        public static final int attrRes2130968631 = 2130968631;
        @AttrRes
        public static final int attrRes2130968632 = 2130968632;
        @AttrRes
        public static final int attrRes2130968673 = 2130968673;
        @AttrRes
        public static final int attrRes2130968674 = 2130968674;
        @AttrRes
        public static final int attrRes2130968675 = 2130968675;
        @AttrRes
        public static final int attrRes2130968836 = 2130968836;
        @AttrRes
        public static final int attrRes2130969173 = 2130969173;
        @AttrRes
        public static final int attrRes2130969090 = 2130969090;
        @AttrRes
        public static final int attrRes2130969174 = 2130969174;
        @AttrRes
        public static final int attrRes2130969175 = 2130969175;
        @AttrRes
        public static final int attrRes2130969282 = 2130969282;
        @AttrRes
        public static final int attrRes2130969383 = 2130969383;
        @AttrRes
        public static final int attrRes2130969091 = 2130969091;
        @AttrRes
        public static final int attrRes2130969176 = 2130969176;
        @AttrRes
        public static final int attrRes2130969508 = 2130969508;
        @AttrRes
        public static final int attrRes2130969509 = 2130969509;
        @AttrRes
        public static final int attrRes2130969510 = 2130969510;
        @AttrRes
        public static final int attrRes2130969511 = 2130969511;
        @AttrRes
        public static final int attrRes2130969512 = 2130969512;
        @AttrRes
        public static final int attrRes2130968703 = 2130968703;
        @AttrRes
        public static final int attrRes2130968894 = 2130968894;
        @AttrRes
        public static final int attrRes2130968622 = 2130968622;
        @AttrRes
        public static final int attrRes2130968676 = 2130968676;
        @AttrRes
        public static final int attrRes2130969513 = 2130969513;
        @AttrRes
        public static final int attrRes2130969514 = 2130969514;
        @AttrRes
        public static final int attrRes2130969515 = 2130969515;
        @AttrRes
        public static final int attrRes2130969516 = 2130969516;
        @AttrRes
        public static final int attrRes2130968704 = 2130968704;
        @AttrRes
        public static final int attrRes2130968677 = 2130968677;
        @AttrRes
        public static final int attrRes2130968705 = 2130968705;
        @AttrRes
        public static final int attrRes2130968740 = 2130968740;
        @AttrRes
        public static final int attrRes2130968895 = 2130968895;
        @AttrRes
        public static final int attrRes2130968678 = 2130968678;
        @AttrRes
        public static final int attrRes2130969517 = 2130969517;
        @AttrRes
        public static final int attrRes2130969092 = 2130969092;
        @AttrRes
        public static final int attrRes2130969014 = 2130969014;
        @AttrRes
        public static final int attrRes2130968837 = 2130968837;
        @AttrRes
        public static final int attrRes2130969384 = 2130969384;
        @AttrRes
        public static final int attrRes2130969385 = 2130969385;
        @AttrRes
        public static final int attrRes2130969518 = 2130969518;
        @AttrRes
        public static final int attrRes2130969386 = 2130969386;
        @AttrRes
        public static final int attrRes2130969519 = 2130969519;
        @AttrRes
        public static final int attrRes2130969387 = 2130969387;
        @AttrRes
        public static final int attrRes2130969520 = 2130969520;
        @AttrRes
        public static final int attrRes2130968652 = 2130968652;
        @AttrRes
        public static final int attrRes2130969521 = 2130969521;
        @AttrRes
        public static final int attrRes2130969522 = 2130969522;
        @AttrRes
        public static final int attrRes2130969388 = 2130969388;
        @AttrRes
        public static final int attrRes2130969389 = 2130969389;
        @AttrRes
        public static final int attrRes2130969390 = 2130969390;
        @AttrRes
        public static final int attrRes2130969523 = 2130969523;
        @AttrRes
        public static final int attrRes2130969391 = 2130969391;
        @AttrRes
        public static final int attrRes2130968633 = 2130968633;
        @AttrRes
        public static final int attrRes2130968679 = 2130968679;
        @AttrRes
        public static final int attrRes2130969283 = 2130969283;
        @AttrRes
        public static final int attrRes2130968958 = 2130968958;
        @AttrRes
        public static final int attrRes2130969392 = 2130969392;
        @AttrRes
        public static final int attrRes2130969093 = 2130969093;
        @AttrRes
        public static final int attrRes2130969015 = 2130969015;
        @AttrRes
        public static final int attrRes2130969284 = 2130969284;
        @AttrRes
        public static final int attrRes2130969393 = 2130969393;
        @AttrRes
        public static final int attrRes2130969177 = 2130969177;
        @AttrRes
        public static final int attrRes2130969524 = 2130969524;
        @AttrRes
        public static final int attrRes2130969394 = 2130969394;
        @AttrRes
        public static final int attrRes2130969395 = 2130969395;
        @AttrRes
        public static final int attrRes2130968741 = 2130968741;
        @AttrRes
        public static final int attrRes2130969016 = 2130969016;
        @AttrRes
        public static final int attrRes2130969285 = 2130969285;
        @AttrRes
        public static final int attrRes2130969286 = 2130969286;
        @AttrRes
        public static final int attrRes2130969178 = 2130969178;
        @AttrRes
        public static final int attrRes2130968896 = 2130968896;
        @AttrRes
        public static final int attrRes2130969179 = 2130969179;
        @AttrRes
        public static final int attrRes2130969396 = 2130969396;
        @AttrRes
        public static final int attrRes2130968742 = 2130968742;
        @AttrRes
        public static final int attrRes2130969094 = 2130969094;
        @AttrRes
        public static final int attrRes2130969180 = 2130969180;
        @AttrRes
        public static final int attrRes2130968897 = 2130968897;
        @AttrRes
        public static final int attrRes2130969287 = 2130969287;
        @AttrRes
        public static final int attrRes2130968773 = 2130968773;
        @AttrRes
        public static final int attrRes2130968838 = 2130968838;
        @AttrRes
        public static final int attrRes2130969397 = 2130969397;
        @AttrRes
        public static final int attrRes2130968898 = 2130968898;
        @AttrRes
        public static final int attrRes2130969398 = 2130969398;
        @AttrRes
        public static final int attrRes2130968959 = 2130968959;
        @AttrRes
        public static final int attrRes2130969181 = 2130969181;
        @AttrRes
        public static final int attrRes2130969182 = 2130969182;
        @AttrRes
        public static final int attrRes2130969399 = 2130969399;
        @AttrRes
        public static final int attrRes2130969017 = 2130969017;
        @AttrRes
        public static final int attrRes2130969400 = 2130969400;
        @AttrRes
        public static final int attrRes2130969288 = 2130969288;
        @AttrRes
        public static final int attrRes2130968774 = 2130968774;
        @AttrRes
        public static final int attrRes2130969401 = 2130969401;
        @AttrRes
        public static final int attrRes2130969018 = 2130969018;
        @AttrRes
        public static final int attrRes2130968960 = 2130968960;
        @AttrRes
        public static final int attrRes2130968775 = 2130968775;
        @AttrRes
        public static final int attrRes2130968776 = 2130968776;
        @AttrRes
        public static final int attrRes2130969019 = 2130969019;
        @AttrRes
        public static final int attrRes2130968839 = 2130968839;
        @AttrRes
        public static final int attrRes2130968603 = 2130968603;
        @AttrRes
        public static final int attrRes2130968634 = 2130968634;
        @AttrRes
        public static final int attrRes2130968743 = 2130968743;
        @AttrRes
        public static final int attrRes2130968635 = 2130968635;
        @AttrRes
        public static final int attrRes2130969095 = 2130969095;
        @AttrRes
        public static final int attrRes2130968899 = 2130968899;
        @AttrRes
        public static final int attrRes2130968961 = 2130968961;
        @AttrRes
        public static final int attrRes2130969020 = 2130969020;
        @AttrRes
        public static final int attrRes2130969096 = 2130969096;
        @AttrRes
        public static final int attrRes2130968777 = 2130968777;
        @AttrRes
        public static final int attrRes2130968840 = 2130968840;
        @AttrRes
        public static final int attrRes2130968636 = 2130968636;
        @AttrRes
        public static final int attrRes2130968778 = 2130968778;
        @AttrRes
        public static final int attrRes2130969183 = 2130969183;
        @AttrRes
        public static final int attrRes2130968779 = 2130968779;
        @AttrRes
        public static final int attrRes2130968680 = 2130968680;
        @AttrRes
        public static final int attrRes2130968780 = 2130968780;
        @AttrRes
        public static final int attrRes2130969525 = 2130969525;
        @AttrRes
        public static final int attrRes2130968841 = 2130968841;
        @AttrRes
        public static final int attrRes2130968900 = 2130968900;
        @AttrRes
        public static final int attrRes2130968781 = 2130968781;
        @AttrRes
        public static final int attrRes2130968782 = 2130968782;
        @AttrRes
        public static final int attrRes2130968637 = 2130968637;
        @AttrRes
        public static final int attrRes2130968653 = 2130968653;
        @AttrRes
        public static final int attrRes2130969021 = 2130969021;
        @AttrRes
        public static final int attrRes2130968604 = 2130968604;
        @AttrRes
        public static final int attrRes2130968744 = 2130968744;
        @AttrRes
        public static final int attrRes2130969022 = 2130969022;
        @AttrRes
        public static final int attrRes2130968901 = 2130968901;
        @AttrRes
        public static final int attrRes2130968706 = 2130968706;
        @AttrRes
        public static final int attrRes2130968654 = 2130968654;
        @AttrRes
        public static final int attrRes2130968605 = 2130968605;
        @AttrRes
        public static final int attrRes2130968623 = 2130968623;
        @AttrRes
        public static final int attrRes2130968842 = 2130968842;
        @AttrRes
        public static final int attrRes2130968638 = 2130968638;
        @AttrRes
        public static final int attrRes2130968707 = 2130968707;
        @AttrRes
        public static final int attrRes2130968655 = 2130968655;
        @AttrRes
        public static final int attrRes2130969023 = 2130969023;
        @AttrRes
        public static final int attrRes2130968656 = 2130968656;
        @AttrRes
        public static final int attrRes2130969024 = 2130969024;
        @AttrRes
        public static final int attrRes2130968681 = 2130968681;
        @AttrRes
        public static final int attrRes2130968843 = 2130968843;
        @AttrRes
        public static final int attrRes2130968962 = 2130968962;
        @AttrRes
        public static final int attrRes2130968783 = 2130968783;
        @AttrRes
        public static final int attrRes2130968606 = 2130968606;
        @AttrRes
        public static final int attrRes2130968624 = 2130968624;
        @AttrRes
        public static final int attrRes2130968708 = 2130968708;
        @AttrRes
        public static final int attrRes2130968657 = 2130968657;
        @AttrRes
        public static final int attrRes2130969025 = 2130969025;
        @AttrRes
        public static final int attrRes2130968682 = 2130968682;
        @AttrRes
        public static final int attrRes2130968902 = 2130968902;
        @AttrRes
        public static final int attrRes2130968963 = 2130968963;
        @AttrRes
        public static final int attrRes2130968784 = 2130968784;
        @AttrRes
        public static final int attrRes2130969526 = 2130969526;
        @AttrRes
        public static final int attrRes2130969097 = 2130969097;
        @AttrRes
        public static final int attrRes2130969184 = 2130969184;
        @AttrRes
        public static final int attrRes2130969185 = 2130969185;
        @AttrRes
        public static final int attrRes2130968903 = 2130968903;
        @AttrRes
        public static final int attrRes2130968785 = 2130968785;
        @AttrRes
        public static final int attrRes2130969098 = 2130969098;
        @AttrRes
        public static final int attrRes2130968844 = 2130968844;
        @AttrRes
        public static final int attrRes2130969527 = 2130969527;
        @AttrRes
        public static final int attrRes2130969099 = 2130969099;
        @AttrRes
        public static final int attrRes2130969289 = 2130969289;
        @AttrRes
        public static final int attrRes2130968964 = 2130968964;
        @AttrRes
        public static final int attrRes2130969528 = 2130969528;
        @AttrRes
        public static final int attrRes2130969100 = 2130969100;
        @AttrRes
        public static final int attrRes2130968845 = 2130968845;
        @AttrRes
        public static final int attrRes2130968846 = 2130968846;
        @AttrRes
        public static final int attrRes2130969101 = 2130969101;
        @AttrRes
        public static final int attrRes2130968965 = 2130968965;
        @AttrRes
        public static final int attrRes2130969290 = 2130969290;
        @AttrRes
        public static final int attrRes2130969186 = 2130969186;
        @AttrRes
        public static final int attrRes2130969402 = 2130969402;
        @AttrRes
        public static final int attrRes2130969187 = 2130969187;
        @AttrRes
        public static final int attrRes2130969403 = 2130969403;
        @AttrRes
        public static final int attrRes2130969529 = 2130969529;
        @AttrRes
        public static final int attrRes2130969102 = 2130969102;
        @AttrRes
        public static final int attrRes2130969026 = 2130969026;
        @AttrRes
        public static final int attrRes2130969027 = 2130969027;
        @AttrRes
        public static final int attrRes2130969188 = 2130969188;
        @AttrRes
        public static final int attrRes2130969404 = 2130969404;
        @AttrRes
        public static final int attrRes2130969405 = 2130969405;
        @AttrRes
        public static final int attrRes2130969189 = 2130969189;
        @AttrRes
        public static final int attrRes2130968966 = 2130968966;
        @AttrRes
        public static final int attrRes2130968967 = 2130968967;
        @AttrRes
        public static final int attrRes2130968847 = 2130968847;
        @AttrRes
        public static final int attrRes2130968786 = 2130968786;
        @AttrRes
        public static final int attrRes2130968787 = 2130968787;
        @AttrRes
        public static final int attrRes2130969406 = 2130969406;
        @AttrRes
        public static final int attrRes2130969291 = 2130969291;
        @AttrRes
        public static final int attrRes2130969292 = 2130969292;
        @AttrRes
        public static final int attrRes2130969407 = 2130969407;
        @AttrRes
        public static final int attrRes2130968848 = 2130968848;
        @AttrRes
        public static final int attrRes2130968849 = 2130968849;
        @AttrRes
        public static final int attrRes2130969103 = 2130969103;
        @AttrRes
        public static final int attrRes2130969104 = 2130969104;
        @AttrRes
        public static final int attrRes2130969105 = 2130969105;
        @AttrRes
        public static final int attrRes2130969106 = 2130969106;
        @AttrRes
        public static final int attrRes2130969293 = 2130969293;
        @AttrRes
        public static final int attrRes2130969294 = 2130969294;
        @AttrRes
        public static final int attrRes2130968904 = 2130968904;
        @AttrRes
        public static final int attrRes2130968905 = 2130968905;
        @AttrRes
        public static final int attrRes2130969190 = 2130969190;
        @AttrRes
        public static final int attrRes2130969191 = 2130969191;
        @AttrRes
        public static final int attrRes2130969192 = 2130969192;
        @AttrRes
        public static final int attrRes2130969193 = 2130969193;
        @AttrRes
        public static final int attrRes2130969408 = 2130969408;
        @AttrRes
        public static final int attrRes2130969409 = 2130969409;
        @AttrRes
        public static final int attrRes2130969530 = 2130969530;
        @AttrRes
        public static final int attrRes2130968850 = 2130968850;
        @AttrRes
        public static final int attrRes2130968851 = 2130968851;
        @AttrRes
        public static final int attrRes2130968852 = 2130968852;
        @AttrRes
        public static final int attrRes2130968968 = 2130968968;
        @AttrRes
        public static final int attrRes2130969107 = 2130969107;
        @AttrRes
        public static final int attrRes2130969295 = 2130969295;
        @AttrRes
        public static final int attrRes2130968906 = 2130968906;
        @AttrRes
        public static final int attrRes2130968907 = 2130968907;
        @AttrRes
        public static final int attrRes2130968908 = 2130968908;
        @AttrRes
        public static final int attrRes2130969531 = 2130969531;
        @AttrRes
        public static final int attrRes2130969532 = 2130969532;
        @AttrRes
        public static final int attrRes2130969533 = 2130969533;
        @AttrRes
        public static final int attrRes2130968853 = 2130968853;
        @AttrRes
        public static final int attrRes2130968854 = 2130968854;
        @AttrRes
        public static final int attrRes2130968855 = 2130968855;
        @AttrRes
        public static final int attrRes2130968607 = 2130968607;
        @AttrRes
        public static final int attrRes2130968709 = 2130968709;
        @AttrRes
        public static final int attrRes2130969108 = 2130969108;
        @AttrRes
        public static final int attrRes2130969296 = 2130969296;
        @AttrRes
        public static final int attrRes2130968909 = 2130968909;
        @AttrRes
        public static final int attrRes2130969410 = 2130969410;
        @AttrRes
        public static final int attrRes2130969194 = 2130969194;
        @AttrRes
        public static final int attrRes2130968710 = 2130968710;
        @AttrRes
        public static final int attrRes2130969411 = 2130969411;
        @AttrRes
        public static final int attrRes2130969297 = 2130969297;
        @AttrRes
        public static final int attrRes2130968969 = 2130968969;
        @AttrRes
        public static final int attrRes2130969536 = 2130969536;
        @AttrRes
        public static final int attrRes2130968711 = 2130968711;
        @AttrRes
        public static final int attrRes2130969412 = 2130969412;
        @AttrRes
        public static final int attrRes2130968970 = 2130968970;
        @AttrRes
        public static final int attrRes2130968910 = 2130968910;
        @AttrRes
        public static final int attrRes2130968745 = 2130968745;
        @AttrRes
        public static final int attrRes2130968911 = 2130968911;
        @AttrRes
        public static final int attrRes2130969537 = 2130969537;
        @AttrRes
        public static final int attrRes2130969413 = 2130969413;
        @AttrRes
        public static final int attrRes2130969109 = 2130969109;
        @AttrRes
        public static final int attrRes2130969028 = 2130969028;
        @AttrRes
        public static final int attrRes2130969029 = 2130969029;
        @AttrRes
        public static final int attrRes2130969414 = 2130969414;
        @AttrRes
        public static final int attrRes2130969538 = 2130969538;
        @AttrRes
        public static final int attrRes2130969539 = 2130969539;
        @AttrRes
        public static final int attrRes2130969540 = 2130969540;
        @AttrRes
        public static final int attrRes2130968788 = 2130968788;
        @AttrRes
        public static final int attrRes2130969298 = 2130969298;
        @AttrRes
        public static final int attrRes2130969415 = 2130969415;
        @AttrRes
        public static final int attrRes2130968971 = 2130968971;
        @AttrRes
        public static final int attrRes2130969299 = 2130969299;
        @AttrRes
        public static final int attrRes2130969541 = 2130969541;
        @AttrRes
        public static final int attrRes2130969416 = 2130969416;
        @AttrRes
        public static final int attrRes2130969542 = 2130969542;
        @AttrRes
        public static final int attrRes2130969030 = 2130969030;
        @AttrRes
        public static final int attrRes2130969543 = 2130969543;
        @AttrRes
        public static final int attrRes2130969544 = 2130969544;
        @AttrRes
        public static final int attrRes2130969545 = 2130969545;
        @AttrRes
        public static final int attrRes2130968789 = 2130968789;
        @AttrRes
        public static final int attrRes2130968790 = 2130968790;
        @AttrRes
        public static final int attrRes2130969417 = 2130969417;
        @AttrRes
        public static final int attrRes2130968791 = 2130968791;
        @AttrRes
        public static final int attrRes2130968856 = 2130968856;
        @AttrRes
        public static final int attrRes2130969546 = 2130969546;
        @AttrRes
        public static final int attrRes2130968712 = 2130968712;
        @AttrRes
        public static final int attrRes2130969110 = 2130969110;
        @AttrRes
        public static final int attrRes2130969418 = 2130969418;
        @AttrRes
        public static final int attrRes2130969547 = 2130969547;
        @AttrRes
        public static final int attrRes2130969031 = 2130969031;
        @AttrRes
        public static final int attrRes2130969032 = 2130969032;
        @AttrRes
        public static final int attrRes2130969195 = 2130969195;
        @AttrRes
        public static final int attrRes2130969033 = 2130969033;
        @AttrRes
        public static final int attrRes2130969419 = 2130969419;
        @AttrRes
        public static final int attrRes2130969300 = 2130969300;
        @AttrRes
        public static final int attrRes2130968857 = 2130968857;
        @AttrRes
        public static final int attrRes2130968858 = 2130968858;
        @AttrRes
        public static final int attrRes2130969548 = 2130969548;
        @AttrRes
        public static final int attrRes2130969549 = 2130969549;
        @AttrRes
        public static final int attrRes2130969420 = 2130969420;
        @AttrRes
        public static final int attrRes2130968913 = 2130968913;
        @AttrRes
        public static final int attrRes2130969423 = 2130969423;
        @AttrRes
        public static final int attrRes2130968713 = 2130968713;
        @AttrRes
        public static final int attrRes2130968796 = 2130968796;
        @AttrRes
        public static final int attrRes2130969553 = 2130969553;
        @AttrRes
        public static final int attrRes2130968746 = 2130968746;
        @AttrRes
        public static final int attrRes2130968859 = 2130968859;
        @AttrRes
        public static final int attrRes2130968797 = 2130968797;
        @AttrRes
        public static final int attrRes2130968915 = 2130968915;
        @AttrRes
        public static final int attrRes2130969424 = 2130969424;
        @AttrRes
        public static final int attrRes2130968714 = 2130968714;
        @AttrRes
        public static final int attrRes2130968798 = 2130968798;
        @AttrRes
        public static final int attrRes2130968799 = 2130968799;
        @AttrRes
        public static final int attrRes2130968916 = 2130968916;
        @AttrRes
        public static final int attrRes2130968974 = 2130968974;
        @AttrRes
        public static final int attrRes2130969112 = 2130969112;
        @AttrRes
        public static final int attrRes2130969554 = 2130969554;
        @AttrRes
        public static final int attrRes2130969555 = 2130969555;
        @AttrRes
        public static final int attrRes2130968860 = 2130968860;
        @AttrRes
        public static final int attrRes2130969035 = 2130969035;
        @AttrRes
        public static final int attrRes2130968861 = 2130968861;
        @AttrRes
        public static final int attrRes2130969036 = 2130969036;
        @AttrRes
        public static final int attrRes2130968917 = 2130968917;
        @AttrRes
        public static final int attrRes2130969113 = 2130969113;
        @AttrRes
        public static final int attrRes2130969198 = 2130969198;
        @AttrRes
        public static final int attrRes2130969556 = 2130969556;
        @AttrRes
        public static final int attrRes2130969114 = 2130969114;
        @AttrRes
        public static final int attrRes2130969302 = 2130969302;
        @AttrRes
        public static final int attrRes2130969557 = 2130969557;
        @AttrRes
        public static final int attrRes2130969558 = 2130969558;
        @AttrRes
        public static final int attrRes2130969115 = 2130969115;
        @AttrRes
        public static final int attrRes2130968975 = 2130968975;
        @AttrRes
        public static final int attrRes2130969116 = 2130969116;
        @AttrRes
        public static final int attrRes2130968715 = 2130968715;
        @AttrRes
        public static final int attrRes2130968800 = 2130968800;
        @AttrRes
        public static final int attrRes2130968658 = 2130968658;
        @AttrRes
        public static final int attrRes2130968716 = 2130968716;
        @AttrRes
        public static final int attrRes2130968717 = 2130968717;
        @AttrRes
        public static final int attrRes2130968801 = 2130968801;
        @AttrRes
        public static final int attrRes2130969559 = 2130969559;
        @AttrRes
        public static final int attrRes2130969037 = 2130969037;
        @AttrRes
        public static final int attrRes2130969560 = 2130969560;
        @AttrRes
        public static final int attrRes2130969038 = 2130969038;
        @AttrRes
        public static final int attrRes2130968718 = 2130968718;
        @AttrRes
        public static final int attrRes2130968918 = 2130968918;
        @AttrRes
        public static final int attrRes2130968685 = 2130968685;
        @AttrRes
        public static final int attrRes2130968597 = 2130968597;
        @AttrRes
        public static final int attrRes2130968659 = 2130968659;
        @AttrRes
        public static final int attrRes2130968608 = 2130968608;
        @AttrRes
        public static final int attrRes2130968686 = 2130968686;
        @AttrRes
        public static final int attrRes2130968660 = 2130968660;
        @AttrRes
        public static final int attrRes2130968802 = 2130968802;
        @AttrRes
        public static final int attrRes2130968609 = 2130968609;
        /**
         * Each value must be an attribute id that the resource tables of the running app can
         * resolve. Nothing in this class checks that, so a stale or mistyped number compiles
         * cleanly and only fails when it is resolved at run time.
         */
        @AttrRes
        public static final int attrRes2130968687 = 2130968687;
    }
}
