package com.dalveren.sz.mediasdk.photoedit;
import androidx.annotation.AttrRes;

/**
 * Holder for attribute resource IDs used by the photo edit code. Every member is a static
 * compile-time constant, so reading one needs no instance and runs no initializer. Java copies the
 * value of such a constant into each class that reads it when that class is compiled. If you
 * change a value here, recompile every class that uses it, or those classes keep the old number.
 */
public final class PhotoEditResources {
    /**
     * Each value must equal the ID of the same attribute in the resource table the app carries at
     * runtime. These are fixed literals that point to no generated resource class, so nothing here
     * changes on its own if that table is rebuilt with different IDs. Passing an ID that names no
     * attribute, or names a different one, makes a theme or style lookup fail or return the wrong
     * value.
     */
    public static final class AttrIds {
        @AttrRes public static final int attr2130969569 = 2130969569;
        @AttrRes public static final int attr2130969570 = 2130969570;
        @AttrRes public static final int attr2130969510 = 2130969510;
        @AttrRes public static final int attr2130969511 = 2130969511;
        @AttrRes public static final int attr2130969512 = 2130969512;
        /**
         * Fields are not in numeric order: this one is 2130968703, just after 2130969512. In Java,
         * the order of static final constant declarations has no effect on their values or on how
         * they are read. A new ID can go anywhere in the list, and the list does not need sorting
         * to keep working.
         */
        @AttrRes public static final int attr2130968703 = 2130968703;
        @AttrRes public static final int attr2130968894 = 2130968894;
        @AttrRes public static final int attr2130968622 = 2130968622;
        @AttrRes public static final int attr2130968676 = 2130968676;
        @AttrRes public static final int attr2130969513 = 2130969513;
        @AttrRes public static final int attr2130969514 = 2130969514;
        @AttrRes public static final int attr2130969515 = 2130969515;
        @AttrRes public static final int attr2130969516 = 2130969516;
        @AttrRes public static final int attr2130968704 = 2130968704;
        @AttrRes public static final int attr2130968677 = 2130968677;
        @AttrRes public static final int attr2130968705 = 2130968705;
        @AttrRes public static final int attr2130968740 = 2130968740;
        @AttrRes public static final int attr2130968895 = 2130968895;
        @AttrRes public static final int attr2130968678 = 2130968678;
        @AttrRes public static final int attr2130969517 = 2130969517;
        @AttrRes public static final int attr2130969092 = 2130969092;
        @AttrRes public static final int attr2130969014 = 2130969014;
        @AttrRes public static final int attr2130968837 = 2130968837;
        @AttrRes public static final int attr2130969384 = 2130969384;
        @AttrRes public static final int attr2130969385 = 2130969385;
        @AttrRes public static final int attr2130969518 = 2130969518;
        @AttrRes public static final int attr2130969386 = 2130969386;
        @AttrRes public static final int attr2130969519 = 2130969519;
        @AttrRes public static final int attr2130969387 = 2130969387;
        @AttrRes public static final int attr2130969520 = 2130969520;
        /**
         * The declared values are not a solid range, so never compute one ID by adding an offset
         * to another. For example, 2130968652 + 1 gives 2130968653, which is declared at line 114.
         * But 2130968652 - 1 gives 2130968651, which is not declared anywhere in this class.
         */
        @AttrRes public static final int attr2130968652 = 2130968652;
        @AttrRes public static final int attr2130969521 = 2130969521;
        @AttrRes public static final int attr2130969522 = 2130969522;
        @AttrRes public static final int attr2130969388 = 2130969388;
        @AttrRes public static final int attr2130969389 = 2130969389;
        @AttrRes public static final int attr2130969390 = 2130969390;
        @AttrRes public static final int attr2130969523 = 2130969523;
        @AttrRes public static final int attr2130969391 = 2130969391;
        @AttrRes public static final int attr2130968633 = 2130968633;
        @AttrRes public static final int attr2130968679 = 2130968679;
        @AttrRes public static final int attr2130969283 = 2130969283;
        @AttrRes public static final int attr2130968958 = 2130968958;
        @AttrRes public static final int attr2130969392 = 2130969392;
        @AttrRes public static final int attr2130969093 = 2130969093;
        @AttrRes public static final int attr2130969015 = 2130969015;
        @AttrRes public static final int attr2130969284 = 2130969284;
        @AttrRes public static final int attr2130969393 = 2130969393;
        @AttrRes public static final int attr2130969177 = 2130969177;
        @AttrRes public static final int attr2130969524 = 2130969524;
        @AttrRes public static final int attr2130969394 = 2130969394;
        @AttrRes public static final int attr2130969395 = 2130969395;
        @AttrRes public static final int attr2130968741 = 2130968741;
        @AttrRes public static final int attr2130969016 = 2130969016;
        @AttrRes public static final int attr2130969285 = 2130969285;
        @AttrRes public static final int attr2130969286 = 2130969286;
        @AttrRes public static final int attr2130969178 = 2130969178;
        @AttrRes public static final int attr2130968896 = 2130968896;
        @AttrRes public static final int attr2130969179 = 2130969179;
        @AttrRes public static final int attr2130969396 = 2130969396;
        @AttrRes public static final int attr2130968742 = 2130968742;
        @AttrRes public static final int attr2130969094 = 2130969094;
        @AttrRes public static final int attr2130969180 = 2130969180;
        @AttrRes public static final int attr2130968897 = 2130968897;
        @AttrRes public static final int attr2130969287 = 2130969287;
        @AttrRes public static final int attr2130968773 = 2130968773;
        @AttrRes public static final int attr2130968838 = 2130968838;
        @AttrRes public static final int attr2130969397 = 2130969397;
        @AttrRes public static final int attr2130968898 = 2130968898;
        @AttrRes public static final int attr2130969398 = 2130969398;
        @AttrRes public static final int attr2130968959 = 2130968959;
        @AttrRes public static final int attr2130969181 = 2130969181;
        @AttrRes public static final int attr2130969182 = 2130969182;
        @AttrRes public static final int attr2130969399 = 2130969399;
        @AttrRes public static final int attr2130969017 = 2130969017;
        @AttrRes public static final int attr2130969400 = 2130969400;
        @AttrRes public static final int attr2130969288 = 2130969288;
        @AttrRes public static final int attr2130968774 = 2130968774;
        @AttrRes public static final int attr2130969401 = 2130969401;
        @AttrRes public static final int attr2130969018 = 2130969018;
        @AttrRes public static final int attr2130968960 = 2130968960;
        @AttrRes public static final int attr2130968775 = 2130968775;
        @AttrRes public static final int attr2130968776 = 2130968776;
        @AttrRes public static final int attr2130969019 = 2130969019;
        @AttrRes public static final int attr2130968839 = 2130968839;
        @AttrRes public static final int attr2130968603 = 2130968603;
        @AttrRes public static final int attr2130968634 = 2130968634;
        @AttrRes public static final int attr2130968743 = 2130968743;
        @AttrRes public static final int attr2130968635 = 2130968635;
        @AttrRes public static final int attr2130969095 = 2130969095;
        @AttrRes public static final int attr2130968899 = 2130968899;
        @AttrRes public static final int attr2130968961 = 2130968961;
        @AttrRes public static final int attr2130969020 = 2130969020;
        @AttrRes public static final int attr2130969096 = 2130969096;
        @AttrRes public static final int attr2130968777 = 2130968777;
        @AttrRes public static final int attr2130968840 = 2130968840;
        @AttrRes public static final int attr2130968636 = 2130968636;
        @AttrRes public static final int attr2130968778 = 2130968778;
        @AttrRes public static final int attr2130969183 = 2130969183;
        @AttrRes public static final int attr2130968779 = 2130968779;
        @AttrRes public static final int attr2130968680 = 2130968680;
        @AttrRes public static final int attr2130968780 = 2130968780;
        @AttrRes public static final int attr2130969525 = 2130969525;
        @AttrRes public static final int attr2130968841 = 2130968841;
        @AttrRes public static final int attr2130968900 = 2130968900;
        @AttrRes public static final int attr2130968781 = 2130968781;
        @AttrRes public static final int attr2130968782 = 2130968782;
        @AttrRes public static final int attr2130968637 = 2130968637;
        @AttrRes public static final int attr2130968653 = 2130968653;
        @AttrRes public static final int attr2130969021 = 2130969021;
        @AttrRes public static final int attr2130968604 = 2130968604;
        @AttrRes public static final int attr2130968744 = 2130968744;
        @AttrRes public static final int attr2130969022 = 2130969022;
        @AttrRes public static final int attr2130968901 = 2130968901;
        @AttrRes public static final int attr2130968706 = 2130968706;
        @AttrRes public static final int attr2130968654 = 2130968654;
        @AttrRes public static final int attr2130968605 = 2130968605;
        @AttrRes public static final int attr2130968623 = 2130968623;
        @AttrRes public static final int attr2130968842 = 2130968842;
        @AttrRes public static final int attr2130968638 = 2130968638;
        @AttrRes public static final int attr2130968707 = 2130968707;
        @AttrRes public static final int attr2130968655 = 2130968655;
        @AttrRes public static final int attr2130969023 = 2130969023;
        @AttrRes public static final int attr2130968656 = 2130968656;
        @AttrRes public static final int attr2130969024 = 2130969024;
        @AttrRes public static final int attr2130968681 = 2130968681;
        @AttrRes public static final int attr2130968843 = 2130968843;
        @AttrRes public static final int attr2130968962 = 2130968962;
        @AttrRes public static final int attr2130968783 = 2130968783;
        @AttrRes public static final int attr2130968606 = 2130968606;
        @AttrRes public static final int attr2130968624 = 2130968624;
        @AttrRes public static final int attr2130968708 = 2130968708;
        @AttrRes public static final int attr2130968657 = 2130968657;
        @AttrRes public static final int attr2130969025 = 2130969025;
        @AttrRes public static final int attr2130968682 = 2130968682;
        @AttrRes public static final int attr2130968902 = 2130968902;
        @AttrRes public static final int attr2130968963 = 2130968963;
        @AttrRes public static final int attr2130968784 = 2130968784;
        @AttrRes public static final int attr2130969526 = 2130969526;
        @AttrRes public static final int attr2130969097 = 2130969097;
        @AttrRes public static final int attr2130969184 = 2130969184;
        @AttrRes public static final int attr2130969185 = 2130969185;
        @AttrRes public static final int attr2130968903 = 2130968903;
        @AttrRes public static final int attr2130968785 = 2130968785;
        @AttrRes public static final int attr2130969098 = 2130969098;
        @AttrRes public static final int attr2130968844 = 2130968844;
        @AttrRes public static final int attr2130969527 = 2130969527;
        @AttrRes public static final int attr2130969099 = 2130969099;
        @AttrRes public static final int attr2130969289 = 2130969289;
        @AttrRes public static final int attr2130968964 = 2130968964;
        @AttrRes public static final int attr2130969528 = 2130969528;
        @AttrRes public static final int attr2130969100 = 2130969100;
        @AttrRes public static final int attr2130968845 = 2130968845;
        @AttrRes public static final int attr2130968846 = 2130968846;
        @AttrRes public static final int attr2130969101 = 2130969101;
        @AttrRes public static final int attr2130968965 = 2130968965;
        @AttrRes public static final int attr2130969290 = 2130969290;
        @AttrRes public static final int attr2130969186 = 2130969186;
        @AttrRes public static final int attr2130969402 = 2130969402;
        @AttrRes public static final int attr2130969187 = 2130969187;
        @AttrRes public static final int attr2130969403 = 2130969403;
        @AttrRes public static final int attr2130969529 = 2130969529;
        @AttrRes public static final int attr2130969102 = 2130969102;
        @AttrRes public static final int attr2130969026 = 2130969026;
        @AttrRes public static final int attr2130969027 = 2130969027;
        @AttrRes public static final int attr2130969188 = 2130969188;
        @AttrRes public static final int attr2130969404 = 2130969404;
        @AttrRes public static final int attr2130969405 = 2130969405;
        @AttrRes public static final int attr2130969189 = 2130969189;
        @AttrRes public static final int attr2130968966 = 2130968966;
        @AttrRes public static final int attr2130968967 = 2130968967;
        @AttrRes public static final int attr2130968847 = 2130968847;
        @AttrRes public static final int attr2130968786 = 2130968786;
        @AttrRes public static final int attr2130968787 = 2130968787;
        @AttrRes public static final int attr2130969406 = 2130969406;
        @AttrRes public static final int attr2130969291 = 2130969291;
        @AttrRes public static final int attr2130969292 = 2130969292;
        @AttrRes public static final int attr2130969407 = 2130969407;
        @AttrRes public static final int attr2130968848 = 2130968848;
        @AttrRes public static final int attr2130968849 = 2130968849;
        @AttrRes public static final int attr2130969103 = 2130969103;
        @AttrRes public static final int attr2130969104 = 2130969104;
        @AttrRes public static final int attr2130969105 = 2130969105;
        @AttrRes public static final int attr2130969106 = 2130969106;
        @AttrRes public static final int attr2130969293 = 2130969293;
        @AttrRes public static final int attr2130969294 = 2130969294;
        @AttrRes public static final int attr2130968904 = 2130968904;
        @AttrRes public static final int attr2130968905 = 2130968905;
        @AttrRes public static final int attr2130969190 = 2130969190;
        @AttrRes public static final int attr2130969191 = 2130969191;
        @AttrRes public static final int attr2130969192 = 2130969192;
        @AttrRes public static final int attr2130969193 = 2130969193;
        @AttrRes public static final int attr2130969408 = 2130969408;
        @AttrRes public static final int attr2130969409 = 2130969409;
        @AttrRes public static final int attr2130969530 = 2130969530;
        @AttrRes public static final int attr2130968850 = 2130968850;
        @AttrRes public static final int attr2130968851 = 2130968851;
        @AttrRes public static final int attr2130968852 = 2130968852;
        @AttrRes public static final int attr2130968968 = 2130968968;
        @AttrRes public static final int attr2130969107 = 2130969107;
        @AttrRes public static final int attr2130969295 = 2130969295;
        @AttrRes public static final int attr2130968906 = 2130968906;
        @AttrRes public static final int attr2130968907 = 2130968907;
        @AttrRes public static final int attr2130968908 = 2130968908;
        @AttrRes public static final int attr2130969531 = 2130969531;
        @AttrRes public static final int attr2130969532 = 2130969532;
        @AttrRes public static final int attr2130969533 = 2130969533;
        @AttrRes public static final int attr2130968853 = 2130968853;
        @AttrRes public static final int attr2130968854 = 2130968854;
        @AttrRes public static final int attr2130968855 = 2130968855;
        @AttrRes public static final int attr2130968607 = 2130968607;
        @AttrRes public static final int attr2130968709 = 2130968709;
        @AttrRes public static final int attr2130969108 = 2130969108;
        @AttrRes public static final int attr2130969296 = 2130969296;
        @AttrRes public static final int attr2130968909 = 2130968909;
        @AttrRes public static final int attr2130969410 = 2130969410;
        @AttrRes public static final int attr2130969194 = 2130969194;
        @AttrRes public static final int attr2130968710 = 2130968710;
        @AttrRes public static final int attr2130969411 = 2130969411;
        @AttrRes public static final int attr2130969297 = 2130969297;
        @AttrRes public static final int attr2130968969 = 2130968969;
        /**
         * This shows a gap in the numbers: 2130969533 is declared, then this field is 2130969536,
         * and neither 2130969534 nor 2130969535 is a member. Only the values written here belong
         * to the set. Code that walks a range or loops over "all IDs between two fields" would
         * reach numbers this class does not declare.
         */
        @AttrRes public static final int attr2130969536 = 2130969536;
        @AttrRes public static final int attr2130968711 = 2130968711;
        @AttrRes public static final int attr2130969412 = 2130969412;
        @AttrRes public static final int attr2130968970 = 2130968970;
        @AttrRes public static final int attr2130968910 = 2130968910;
        @AttrRes public static final int attr2130968745 = 2130968745;
        @AttrRes public static final int attr2130968911 = 2130968911;
        @AttrRes public static final int attr2130969537 = 2130969537;
        @AttrRes public static final int attr2130969413 = 2130969413;
        @AttrRes public static final int attr2130969109 = 2130969109;
        @AttrRes public static final int attr2130969028 = 2130969028;
        @AttrRes public static final int attr2130969029 = 2130969029;
        @AttrRes public static final int attr2130969414 = 2130969414;
        @AttrRes public static final int attr2130969538 = 2130969538;
        @AttrRes public static final int attr2130969539 = 2130969539;
        @AttrRes public static final int attr2130969540 = 2130969540;
        @AttrRes public static final int attr2130968788 = 2130968788;
        @AttrRes public static final int attr2130969298 = 2130969298;
        @AttrRes public static final int attr2130969415 = 2130969415;
        @AttrRes public static final int attr2130968971 = 2130968971;
        @AttrRes public static final int attr2130969299 = 2130969299;
        @AttrRes public static final int attr2130969541 = 2130969541;
        @AttrRes public static final int attr2130969416 = 2130969416;
        @AttrRes public static final int attr2130969542 = 2130969542;
        @AttrRes public static final int attr2130969030 = 2130969030;
        @AttrRes public static final int attr2130969543 = 2130969543;
        @AttrRes public static final int attr2130969544 = 2130969544;
        @AttrRes public static final int attr2130969545 = 2130969545;
        @AttrRes public static final int attr2130968789 = 2130968789;
        @AttrRes public static final int attr2130968790 = 2130968790;
        @AttrRes public static final int attr2130969417 = 2130969417;
        @AttrRes public static final int attr2130968791 = 2130968791;
        @AttrRes public static final int attr2130968856 = 2130968856;
        @AttrRes public static final int attr2130969546 = 2130969546;
        @AttrRes public static final int attr2130968712 = 2130968712;
        @AttrRes public static final int attr2130969110 = 2130969110;
        @AttrRes public static final int attr2130969418 = 2130969418;
        @AttrRes public static final int attr2130969547 = 2130969547;
        @AttrRes public static final int attr2130969031 = 2130969031;
        @AttrRes public static final int attr2130969032 = 2130969032;
        @AttrRes public static final int attr2130969195 = 2130969195;
        @AttrRes public static final int attr2130969033 = 2130969033;
        @AttrRes public static final int attr2130969419 = 2130969419;
        @AttrRes public static final int attr2130969300 = 2130969300;
        @AttrRes public static final int attr2130968857 = 2130968857;
        @AttrRes public static final int attr2130968858 = 2130968858;
        @AttrRes public static final int attr2130969548 = 2130969548;
        @AttrRes public static final int attr2130969549 = 2130969549;
        @AttrRes public static final int attr2130969420 = 2130969420;
        /**
         * 2130968912 is not declared, though 2130968911 at line 233 and 2130968913 here both are.
         * This is another spot where ID + 1 does not land on a member of this class.
         */
        @AttrRes public static final int attr2130968913 = 2130968913;
        @AttrRes public static final int attr2130969423 = 2130969423;
        @AttrRes public static final int attr2130968713 = 2130968713;
        @AttrRes public static final int attr2130968796 = 2130968796;
        @AttrRes public static final int attr2130969553 = 2130969553;
        @AttrRes public static final int attr2130968746 = 2130968746;
        @AttrRes public static final int attr2130968859 = 2130968859;
        @AttrRes public static final int attr2130968797 = 2130968797;
        @AttrRes public static final int attr2130968915 = 2130968915;
        @AttrRes public static final int attr2130969424 = 2130969424;
        @AttrRes public static final int attr2130968714 = 2130968714;
        @AttrRes public static final int attr2130968798 = 2130968798;
        @AttrRes public static final int attr2130968799 = 2130968799;
        @AttrRes public static final int attr2130968916 = 2130968916;
        @AttrRes public static final int attr2130968974 = 2130968974;
        @AttrRes public static final int attr2130969112 = 2130969112;
        @AttrRes public static final int attr2130969554 = 2130969554;
        @AttrRes public static final int attr2130969555 = 2130969555;
        @AttrRes public static final int attr2130968860 = 2130968860;
        @AttrRes public static final int attr2130969035 = 2130969035;
        @AttrRes public static final int attr2130968861 = 2130968861;
        @AttrRes public static final int attr2130969036 = 2130969036;
        @AttrRes public static final int attr2130968917 = 2130968917;
        @AttrRes public static final int attr2130969113 = 2130969113;
        @AttrRes public static final int attr2130969198 = 2130969198;
        @AttrRes public static final int attr2130969556 = 2130969556;
        @AttrRes public static final int attr2130969114 = 2130969114;
        @AttrRes public static final int attr2130969302 = 2130969302;
        @AttrRes public static final int attr2130969557 = 2130969557;
        @AttrRes public static final int attr2130969558 = 2130969558;
        @AttrRes public static final int attr2130969115 = 2130969115;
        @AttrRes public static final int attr2130968975 = 2130968975;
        @AttrRes public static final int attr2130969116 = 2130969116;
        @AttrRes public static final int attr2130968715 = 2130968715;
        @AttrRes public static final int attr2130968800 = 2130968800;
        @AttrRes public static final int attr2130968658 = 2130968658;
        @AttrRes public static final int attr2130968716 = 2130968716;
        @AttrRes public static final int attr2130968717 = 2130968717;
        @AttrRes public static final int attr2130968801 = 2130968801;
        @AttrRes public static final int attr2130969559 = 2130969559;
        @AttrRes public static final int attr2130969037 = 2130969037;
        @AttrRes public static final int attr2130969560 = 2130969560;
        @AttrRes public static final int attr2130969038 = 2130969038;
        @AttrRes public static final int attr2130968718 = 2130968718;
        @AttrRes public static final int attr2130968918 = 2130968918;
        @AttrRes public static final int attr2130968685 = 2130968685;
        /**
         * This is the smallest value in the list, 2130968597, and the largest is 2130969564 at
         * line 363. Those two values bound the set, but many numbers between them are missing, so
         * a range check using these ends cannot prove an int is one of these IDs. Compare against
         * the declared fields instead.
         */
        @AttrRes public static final int attr2130968597 = 2130968597;
        @AttrRes public static final int attr2130968659 = 2130968659;
        @AttrRes public static final int attr2130968608 = 2130968608;
        @AttrRes public static final int attr2130968686 = 2130968686;
        @AttrRes public static final int attr2130968660 = 2130968660;
        @AttrRes public static final int attr2130968802 = 2130968802;
        @AttrRes public static final int attr2130968609 = 2130968609;
        @AttrRes public static final int attr2130968687 = 2130968687;
        @AttrRes public static final int attr2130968688 = 2130968688;
        @AttrRes public static final int attr2130968862 = 2130968862;
        @AttrRes public static final int attr2130968661 = 2130968661;
        @AttrRes public static final int attr2130968803 = 2130968803;
        @AttrRes public static final int attr2130968919 = 2130968919;
        @AttrRes public static final int attr2130968863 = 2130968863;
        @AttrRes public static final int attr2130968976 = 2130968976;
        @AttrRes public static final int attr2130969303 = 2130969303;
        @AttrRes public static final int attr2130968689 = 2130968689;
        @AttrRes public static final int attr2130968747 = 2130968747;
        @AttrRes public static final int attr2130969199 = 2130969199;
        @AttrRes public static final int attr2130969304 = 2130969304;
        @AttrRes public static final int attr2130969425 = 2130969425;
        @AttrRes public static final int attr2130968719 = 2130968719;
        @AttrRes public static final int attr2130968804 = 2130968804;
        @AttrRes public static final int attr2130969561 = 2130969561;
        @AttrRes public static final int attr2130968748 = 2130968748;
        @AttrRes public static final int attr2130968864 = 2130968864;
        @AttrRes public static final int attr2130969426 = 2130969426;
        @AttrRes public static final int attr2130969305 = 2130969305;
        @AttrRes public static final int attr2130969427 = 2130969427;
        @AttrRes public static final int attr2130968749 = 2130968749;
        @AttrRes public static final int attr2130968920 = 2130968920;
        @AttrRes public static final int attr2130968805 = 2130968805;
        @AttrRes public static final int attr2130968977 = 2130968977;
        @AttrRes public static final int attr2130968921 = 2130968921;
        @AttrRes public static final int attr2130969039 = 2130969039;
        @AttrRes public static final int attr2130968978 = 2130968978;
        @AttrRes public static final int attr2130969117 = 2130969117;
        @AttrRes public static final int attr2130969428 = 2130969428;
        @AttrRes public static final int attr2130969429 = 2130969429;
        @AttrRes public static final int attr2130969562 = 2130969562;
        @AttrRes public static final int attr2130969563 = 2130969563;
        /**
         * Each field is a constant expression, so it can be used as a case label in a switch or as
         * an annotation argument. A switch that lists several of these fails to compile if two
         * labels end up with the same value. That compile error is the only duplicate check the
         * language applies here.
         */
        @AttrRes public static final int attr2130969564 = 2130969564;
    }
}
