package com.dalveren.sz.mediasdk;

import androidx.annotation.IdRes;

/*
 * Holds the resource ID constants for the id resources in the package.
 */
public final class ResourceIds {
  /**
   * Every field in this nested class is a static final int set to a literal, so it is a
   * compile-time constant. Java copies the value into each class that reads it when that class is
   * compiled. A changed value here does not reach callers that were already compiled until they
   * are rebuilt too.
   */
  public static final class IdResources {
    @IdRes
    public static final int resId2131427828 = 2131427828;

    /**
     * Each field name repeats its own value. If a value is changed, the name has to change with
     * it, or the name will show a number the field no longer holds. Callers that refer to the old
     * name then fail to compile instead of silently picking up a different id.
     */
    @IdRes
    public static final int resId2131427400 = 2131427400;

    /**
     * The fields are not in numeric order, and their order carries no meaning. Every initializer
     * is a literal with no dependency on another field, so entries can be reordered, added or
     * removed without changing any other value.
     */
    @IdRes
    public static final int resId2131427829 = 2131427829;

    /**
     * Being compile-time constants, these fields can be used as case labels in a switch. If two
     * cases ever resolved to the same number, that switch would stop compiling.
     */
    @IdRes
    public static final int resId2131427760 = 2131427760;

    @IdRes
    public static final int resId2131427703 = 2131427703;

    @IdRes
    public static final int resId2131427761 = 2131427761;

    @IdRes
    public static final int resId2131427830 = 2131427830;

    @IdRes
    public static final int resId2131427762 = 2131427762;

    @IdRes
    public static final int resId2131427704 = 2131427704;

    @IdRes
    public static final int resId2131427831 = 2131427831;

    @IdRes
    public static final int resId2131427333 = 2131427333;

    @IdRes
    public static final int resId2131427582 = 2131427582;

    @IdRes
    public static final int resId2131427379 = 2131427379;

    @IdRes
    public static final int resId2131427370 = 2131427370;

    @IdRes
    public static final int resId2131427380 = 2131427380;

    @IdRes
    public static final int resId2131427422 = 2131427422;

    @IdRes
    public static final int resId2131427371 = 2131427371;

    @IdRes
    public static final int resId2131427401 = 2131427401;

    @IdRes
    public static final int resId2131427489 = 2131427489;

    @IdRes
    public static final int resId2131427520 = 2131427520;

    @IdRes
    public static final int resId2131427347 = 2131427347;

    @IdRes
    public static final int resId2131427348 = 2131427348;

    @IdRes
    public static final int resId2131427372 = 2131427372;

    @IdRes
    public static final int resId2131427381 = 2131427381;

    @IdRes
    public static final int resId2131428016 = 2131428016;

    @IdRes
    public static final int resId2131427909 = 2131427909;

    @IdRes
    public static final int resId2131428017 = 2131428017;

    @IdRes
    public static final int resId2131428125 = 2131428125;

    @IdRes
    public static final int resId2131427910 = 2131427910;

    @IdRes
    public static final int resId2131428018 = 2131428018;

    @IdRes
    public static final int resId2131428126 = 2131428126;

    @IdRes
    public static final int resId2131427449 = 2131427449;

    @IdRes
    public static final int resId2131427373 = 2131427373;

    @IdRes
    public static final int resId2131427450 = 2131427450;

    @IdRes
    public static final int resId2131427451 = 2131427451;

    @IdRes
    public static final int resId2131427490 = 2131427490;

    @IdRes
    public static final int resId2131427521 = 2131427521;

    @IdRes
    public static final int resId2131427911 = 2131427911;

    @IdRes
    public static final int resId2131427912 = 2131427912;

    @IdRes
    public static final int resId2131428019 = 2131428019;

    @IdRes
    public static final int resId2131427913 = 2131427913;

    @IdRes
    public static final int resId2131428020 = 2131428020;

    @IdRes
    public static final int resId2131428127 = 2131428127;

    @IdRes
    public static final int resId2131427914 = 2131427914;

    @IdRes
    public static final int resId2131428021 = 2131428021;

    @IdRes
    public static final int resId2131427402 = 2131427402;

    @IdRes
    public static final int resId2131427403 = 2131427403;

    @IdRes
    public static final int resId2131427705 = 2131427705;

    @IdRes
    public static final int resId2131427706 = 2131427706;

    @IdRes
    public static final int resId2131427763 = 2131427763;

    @IdRes
    public static final int resId2131427707 = 2131427707;

    @IdRes
    public static final int resId2131427764 = 2131427764;

    @IdRes
    public static final int resId2131427832 = 2131427832;

    @IdRes
    public static final int resId2131427708 = 2131427708;

    @IdRes
    public static final int resId2131427765 = 2131427765;

    @IdRes
    public static final int resId2131428022 = 2131428022;

    @IdRes
    public static final int resId2131428023 = 2131428023;

    @IdRes
    public static final int resId2131428024 = 2131428024;

    @IdRes
    public static final int resId2131428025 = 2131428025;

    @IdRes
    public static final int resId2131428128 = 2131428128;

    @IdRes
    public static final int resId2131428129 = 2131428129;

    @IdRes
    public static final int resId2131428026 = 2131428026;

    @IdRes
    public static final int resId2131428027 = 2131428027;

    @IdRes
    public static final int resId2131428130 = 2131428130;

    @IdRes
    public static final int resId2131428131 = 2131428131;

    @IdRes
    public static final int resId2131428028 = 2131428028;

    @IdRes
    public static final int resId2131428029 = 2131428029;

    @IdRes
    public static final int resId2131428132 = 2131428132;

    @IdRes
    public static final int resId2131428133 = 2131428133;

    @IdRes
    public static final int resId2131428030 = 2131428030;

    @IdRes
    public static final int resId2131427423 = 2131427423;

    @IdRes
    public static final int resId2131427522 = 2131427522;

    @IdRes
    public static final int resId2131427382 = 2131427382;

    @IdRes
    public static final int resId2131427452 = 2131427452;

    @IdRes
    public static final int resId2131427583 = 2131427583;

    @IdRes
    public static final int resId2131427523 = 2131427523;

    @IdRes
    public static final int resId2131427491 = 2131427491;

    @IdRes
    public static final int resId2131427915 = 2131427915;

    @IdRes
    public static final int resId2131427916 = 2131427916;

    @IdRes
    public static final int resId2131428031 = 2131428031;

    @IdRes
    public static final int resId2131427917 = 2131427917;

    @IdRes
    public static final int resId2131428032 = 2131428032;

    @IdRes
    public static final int resId2131428134 = 2131428134;

    @IdRes
    public static final int resId2131427918 = 2131427918;

    @IdRes
    public static final int resId2131428033 = 2131428033;

    @IdRes
    public static final int resId2131427453 = 2131427453;

    @IdRes
    public static final int resId2131427454 = 2131427454;

    @IdRes
    public static final int resId2131427584 = 2131427584;

    @IdRes
    public static final int resId2131427585 = 2131427585;

    @IdRes
    public static final int resId2131427643 = 2131427643;

    @IdRes
    public static final int resId2131427586 = 2131427586;

    @IdRes
    public static final int resId2131427644 = 2131427644;

    @IdRes
    public static final int resId2131427709 = 2131427709;

    @IdRes
    public static final int resId2131427587 = 2131427587;

    @IdRes
    public static final int resId2131427645 = 2131427645;

    @IdRes
    public static final int resId2131427833 = 2131427833;

    @IdRes
    public static final int resId2131427834 = 2131427834;

    @IdRes
    public static final int resId2131427835 = 2131427835;

    @IdRes
    public static final int resId2131427836 = 2131427836;

    @IdRes
    public static final int resId2131427919 = 2131427919;

    @IdRes
    public static final int resId2131427920 = 2131427920;

    @IdRes
    public static final int resId2131427837 = 2131427837;

    @IdRes
    public static final int resId2131427838 = 2131427838;

    @IdRes
    public static final int resId2131427921 = 2131427921;

    @IdRes
    public static final int resId2131427922 = 2131427922;

    @IdRes
    public static final int resId2131427839 = 2131427839;

    @IdRes
    public static final int resId2131427840 = 2131427840;

    @IdRes
    public static final int resId2131427923 = 2131427923;

    @IdRes
    public static final int resId2131427924 = 2131427924;

    @IdRes
    public static final int resId2131427841 = 2131427841;

    @IdRes
    public static final int resId2131427424 = 2131427424;

    @IdRes
    public static final int resId2131427524 = 2131427524;

    @IdRes
    public static final int resId2131427383 = 2131427383;

    @IdRes
    public static final int resId2131427384 = 2131427384;

    @IdRes
    public static final int resId2131427425 = 2131427425;

    @IdRes
    public static final int resId2131427426 = 2131427426;

    @IdRes
    public static final int resId2131427427 = 2131427427;

    @IdRes
    public static final int resId2131427588 = 2131427588;

    @IdRes
    public static final int resId2131427925 = 2131427925;

    @IdRes
    public static final int resId2131427842 = 2131427842;

    @IdRes
    public static final int resId2131427926 = 2131427926;

    @IdRes
    public static final int resId2131427927 = 2131427927;

    @IdRes
    public static final int resId2131428034 = 2131428034;

    @IdRes
    public static final int resId2131428135 = 2131428135;

    @IdRes
    public static final int resId2131427843 = 2131427843;

    @IdRes
    public static final int resId2131427928 = 2131427928;

    @IdRes
    public static final int resId2131427455 = 2131427455;

    @IdRes
    public static final int resId2131427646 = 2131427646;

    @IdRes
    public static final int resId2131427374 = 2131427374;

    @IdRes
    public static final int resId2131427428 = 2131427428;

    @IdRes
    public static final int resId2131427456 = 2131427456;

    @IdRes
    public static final int resId2131427429 = 2131427429;

    @IdRes
    public static final int resId2131427457 = 2131427457;

    @IdRes
    public static final int resId2131427492 = 2131427492;

    @IdRes
    public static final int resId2131427647 = 2131427647;

    @IdRes
    public static final int resId2131427430 = 2131427430;

    @IdRes
    public static final int resId2131427844 = 2131427844;

    @IdRes
    public static final int resId2131427766 = 2131427766;

    @IdRes
    public static final int resId2131427589 = 2131427589;

    @IdRes
    public static final int resId2131428136 = 2131428136;

    @IdRes
    public static final int resId2131428137 = 2131428137;

    @IdRes
    public static final int resId2131428138 = 2131428138;

    @IdRes
    public static final int resId2131428139 = 2131428139;

    @IdRes
    public static final int resId2131427404 = 2131427404;

    @IdRes
    public static final int resId2131428140 = 2131428140;

    @IdRes
    public static final int resId2131428141 = 2131428141;

    @IdRes
    public static final int resId2131428142 = 2131428142;

    @IdRes
    public static final int resId2131428143 = 2131428143;

    @IdRes
    public static final int resId2131427385 = 2131427385;

    @IdRes
    public static final int resId2131427431 = 2131427431;

    @IdRes
    public static final int resId2131428035 = 2131428035;

    @IdRes
    public static final int resId2131427710 = 2131427710;

    @IdRes
    public static final int resId2131428144 = 2131428144;

    @IdRes
    public static final int resId2131427845 = 2131427845;

    @IdRes
    public static final int resId2131427767 = 2131427767;

    @IdRes
    public static final int resId2131428036 = 2131428036;

    @IdRes
    public static final int resId2131428145 = 2131428145;

    @IdRes
    public static final int resId2131427929 = 2131427929;

    @IdRes
    public static final int resId2131428146 = 2131428146;

    @IdRes
    public static final int resId2131428147 = 2131428147;

    @IdRes
    public static final int resId2131427493 = 2131427493;

    @IdRes
    public static final int resId2131427768 = 2131427768;

    @IdRes
    public static final int resId2131428037 = 2131428037;

    @IdRes
    public static final int resId2131428038 = 2131428038;

    @IdRes
    public static final int resId2131427930 = 2131427930;

    @IdRes
    public static final int resId2131427648 = 2131427648;

    @IdRes
    public static final int resId2131427931 = 2131427931;

    @IdRes
    public static final int resId2131428148 = 2131428148;

    @IdRes
    public static final int resId2131427494 = 2131427494;

    @IdRes
    public static final int resId2131427846 = 2131427846;

    @IdRes
    public static final int resId2131427932 = 2131427932;

    @IdRes
    public static final int resId2131427649 = 2131427649;

    @IdRes
    public static final int resId2131428039 = 2131428039;

    @IdRes
    public static final int resId2131427525 = 2131427525;

    @IdRes
    public static final int resId2131427590 = 2131427590;

    @IdRes
    public static final int resId2131428149 = 2131428149;

    @IdRes
    public static final int resId2131427650 = 2131427650;

    @IdRes
    public static final int resId2131428150 = 2131428150;

    @IdRes
    public static final int resId2131427711 = 2131427711;

    @IdRes
    public static final int resId2131427933 = 2131427933;

    @IdRes
    public static final int resId2131427934 = 2131427934;

    @IdRes
    public static final int resId2131428151 = 2131428151;

    @IdRes
    public static final int resId2131427769 = 2131427769;

    @IdRes
    public static final int resId2131428152 = 2131428152;

    @IdRes
    public static final int resId2131428040 = 2131428040;

    @IdRes
    public static final int resId2131427526 = 2131427526;

    @IdRes
    public static final int resId2131428153 = 2131428153;

    @IdRes
    public static final int resId2131427770 = 2131427770;

    @IdRes
    public static final int resId2131427712 = 2131427712;

    @IdRes
    public static final int resId2131427527 = 2131427527;

    @IdRes
    public static final int resId2131427528 = 2131427528;

    @IdRes
    public static final int resId2131427771 = 2131427771;

    @IdRes
    public static final int resId2131427591 = 2131427591;

    @IdRes
    public static final int resId2131427355 = 2131427355;

    @IdRes
    public static final int resId2131427386 = 2131427386;

    @IdRes
    public static final int resId2131427495 = 2131427495;

    @IdRes
    public static final int resId2131427387 = 2131427387;

    @IdRes
    public static final int resId2131427847 = 2131427847;

    @IdRes
    public static final int resId2131427651 = 2131427651;

    @IdRes
    public static final int resId2131427713 = 2131427713;

    @IdRes
    public static final int resId2131427772 = 2131427772;

    @IdRes
    public static final int resId2131427848 = 2131427848;

    @IdRes
    public static final int resId2131427529 = 2131427529;

    @IdRes
    public static final int resId2131427592 = 2131427592;

    @IdRes
    public static final int resId2131427388 = 2131427388;

    @IdRes
    public static final int resId2131427530 = 2131427530;

    @IdRes
    public static final int resId2131427935 = 2131427935;

    @IdRes
    public static final int resId2131427531 = 2131427531;

    @IdRes
    public static final int resId2131427432 = 2131427432;

    @IdRes
    public static final int resId2131427532 = 2131427532;

    @IdRes
    public static final int resId2131427593 = 2131427593;

    @IdRes
    public static final int resId2131427652 = 2131427652;

    @IdRes
    public static final int resId2131427533 = 2131427533;

    @IdRes
    public static final int resId2131427534 = 2131427534;

    @IdRes
    public static final int resId2131427389 = 2131427389;

    @IdRes
    public static final int resId2131427405 = 2131427405;

    @IdRes
    public static final int resId2131427773 = 2131427773;

    @IdRes
    public static final int resId2131427356 = 2131427356;

    @IdRes
    public static final int resId2131427496 = 2131427496;

    @IdRes
    public static final int resId2131427774 = 2131427774;

    @IdRes
    public static final int resId2131427653 = 2131427653;

    @IdRes
    public static final int resId2131427458 = 2131427458;

    @IdRes
    public static final int resId2131427406 = 2131427406;

    @IdRes
    public static final int resId2131427357 = 2131427357;

    @IdRes
    public static final int resId2131427375 = 2131427375;

    @IdRes
    public static final int resId2131427594 = 2131427594;

    @IdRes
    public static final int resId2131427390 = 2131427390;

    @IdRes
    public static final int resId2131427459 = 2131427459;

    @IdRes
    public static final int resId2131427407 = 2131427407;

    @IdRes
    public static final int resId2131427775 = 2131427775;

    @IdRes
    public static final int resId2131427408 = 2131427408;

    @IdRes
    public static final int resId2131427776 = 2131427776;

    @IdRes
    public static final int resId2131427433 = 2131427433;

    @IdRes
    public static final int resId2131427595 = 2131427595;

    @IdRes
    public static final int resId2131427714 = 2131427714;

    @IdRes
    public static final int resId2131427535 = 2131427535;

    @IdRes
    public static final int resId2131427358 = 2131427358;

    @IdRes
    public static final int resId2131427376 = 2131427376;

    @IdRes
    public static final int resId2131427460 = 2131427460;

    @IdRes
    public static final int resId2131427409 = 2131427409;

    @IdRes
    public static final int resId2131427777 = 2131427777;

    @IdRes
    public static final int resId2131427434 = 2131427434;

    @IdRes
    public static final int resId2131427654 = 2131427654;

    @IdRes
    public static final int resId2131427715 = 2131427715;

    @IdRes
    public static final int resId2131427536 = 2131427536;

    @IdRes
    public static final int resId2131427849 = 2131427849;

    @IdRes
    public static final int resId2131427936 = 2131427936;

    @IdRes
    public static final int resId2131427937 = 2131427937;

    @IdRes
    public static final int resId2131427655 = 2131427655;

    @IdRes
    public static final int resId2131427537 = 2131427537;

    @IdRes
    public static final int resId2131427850 = 2131427850;

    @IdRes
    public static final int resId2131427596 = 2131427596;

    @IdRes
    public static final int resId2131427851 = 2131427851;

    @IdRes
    public static final int resId2131428041 = 2131428041;

    @IdRes
    public static final int resId2131427716 = 2131427716;

    @IdRes
    public static final int resId2131427852 = 2131427852;

    @IdRes
    public static final int resId2131427597 = 2131427597;

    @IdRes
    public static final int resId2131427598 = 2131427598;

    @IdRes
    public static final int resId2131427853 = 2131427853;

    @IdRes
    public static final int resId2131427717 = 2131427717;

    @IdRes
    public static final int resId2131428042 = 2131428042;

    @IdRes
    public static final int resId2131427938 = 2131427938;

    @IdRes
    public static final int resId2131428154 = 2131428154;

    @IdRes
    public static final int resId2131427939 = 2131427939;

    @IdRes
    public static final int resId2131428155 = 2131428155;

    @IdRes
    public static final int resId2131427854 = 2131427854;

    @IdRes
    public static final int resId2131427778 = 2131427778;

    @IdRes
    public static final int resId2131427779 = 2131427779;

    @IdRes
    public static final int resId2131427940 = 2131427940;

    @IdRes
    public static final int resId2131428156 = 2131428156;

    @IdRes
    public static final int resId2131428157 = 2131428157;

    @IdRes
    public static final int resId2131427941 = 2131427941;

    @IdRes
    public static final int resId2131427718 = 2131427718;

    @IdRes
    public static final int resId2131427719 = 2131427719;

    @IdRes
    public static final int resId2131427599 = 2131427599;

    @IdRes
    public static final int resId2131427538 = 2131427538;

    @IdRes
    public static final int resId2131427539 = 2131427539;

    @IdRes
    public static final int resId2131428158 = 2131428158;

    @IdRes
    public static final int resId2131428043 = 2131428043;

    @IdRes
    public static final int resId2131428044 = 2131428044;

    @IdRes
    public static final int resId2131428159 = 2131428159;

    @IdRes
    public static final int resId2131427600 = 2131427600;

    @IdRes
    public static final int resId2131427601 = 2131427601;

    @IdRes
    public static final int resId2131427855 = 2131427855;

    @IdRes
    public static final int resId2131427856 = 2131427856;

    @IdRes
    public static final int resId2131427857 = 2131427857;

    @IdRes
    public static final int resId2131427858 = 2131427858;

    @IdRes
    public static final int resId2131428045 = 2131428045;

    @IdRes
    public static final int resId2131428046 = 2131428046;

    @IdRes
    public static final int resId2131427656 = 2131427656;

    @IdRes
    public static final int resId2131427657 = 2131427657;

    @IdRes
    public static final int resId2131427942 = 2131427942;

    @IdRes
    public static final int resId2131427943 = 2131427943;

    @IdRes
    public static final int resId2131427944 = 2131427944;

    @IdRes
    public static final int resId2131427945 = 2131427945;

    @IdRes
    public static final int resId2131428160 = 2131428160;

    @IdRes
    public static final int resId2131428161 = 2131428161;

    @IdRes
    public static final int resId2131427602 = 2131427602;

    @IdRes
    public static final int resId2131427603 = 2131427603;

    @IdRes
    public static final int resId2131427604 = 2131427604;

    @IdRes
    public static final int resId2131427720 = 2131427720;

    @IdRes
    public static final int resId2131427859 = 2131427859;

    @IdRes
    public static final int resId2131428047 = 2131428047;

    @IdRes
    public static final int resId2131427658 = 2131427658;

    @IdRes
    public static final int resId2131427659 = 2131427659;

    @IdRes
    public static final int resId2131427660 = 2131427660;

    @IdRes
    public static final int resId2131427605 = 2131427605;

    @IdRes
    public static final int resId2131427606 = 2131427606;

    @IdRes
    public static final int resId2131427607 = 2131427607;

    @IdRes
    public static final int resId2131427359 = 2131427359;

    @IdRes
    public static final int resId2131427461 = 2131427461;

    @IdRes
    public static final int resId2131427860 = 2131427860;

    @IdRes
    public static final int resId2131428048 = 2131428048;

    @IdRes
    public static final int resId2131427661 = 2131427661;

    @IdRes
    public static final int resId2131428162 = 2131428162;

    @IdRes
    public static final int resId2131427946 = 2131427946;

    @IdRes
    public static final int resId2131427462 = 2131427462;

    @IdRes
    public static final int resId2131428163 = 2131428163;

    @IdRes
    public static final int resId2131428049 = 2131428049;

    @IdRes
    public static final int resId2131427721 = 2131427721;

    @IdRes
    public static final int resId2131427463 = 2131427463;

    @IdRes
    public static final int resId2131428164 = 2131428164;

    @IdRes
    public static final int resId2131427722 = 2131427722;

    @IdRes
    public static final int resId2131427662 = 2131427662;

    @IdRes
    public static final int resId2131427497 = 2131427497;

    @IdRes
    public static final int resId2131427663 = 2131427663;

    @IdRes
    public static final int resId2131428165 = 2131428165;

    @IdRes
    public static final int resId2131427861 = 2131427861;

    @IdRes
    public static final int resId2131427780 = 2131427780;

    @IdRes
    public static final int resId2131427781 = 2131427781;

    @IdRes
    public static final int resId2131428166 = 2131428166;

    @IdRes
    public static final int resId2131427540 = 2131427540;

    @IdRes
    public static final int resId2131428050 = 2131428050;

    @IdRes
    public static final int resId2131428167 = 2131428167;

    @IdRes
    public static final int resId2131427723 = 2131427723;

    @IdRes
    public static final int resId2131428051 = 2131428051;

    @IdRes
    public static final int resId2131428168 = 2131428168;

    @IdRes
    public static final int resId2131427782 = 2131427782;

    @IdRes
    public static final int resId2131427541 = 2131427541;

    @IdRes
    public static final int resId2131427542 = 2131427542;

    @IdRes
    public static final int resId2131428169 = 2131428169;

    @IdRes
    public static final int resId2131427543 = 2131427543;

    @IdRes
    public static final int resId2131427608 = 2131427608;

    @IdRes
    public static final int resId2131427464 = 2131427464;

    @IdRes
    public static final int resId2131427862 = 2131427862;

    @IdRes
    public static final int resId2131428170 = 2131428170;

    @IdRes
    public static final int resId2131427783 = 2131427783;

    @IdRes
    public static final int resId2131427784 = 2131427784;

    @IdRes
    public static final int resId2131427947 = 2131427947;

    @IdRes
    public static final int resId2131427785 = 2131427785;

    @IdRes
    public static final int resId2131428171 = 2131428171;

    @IdRes
    public static final int resId2131428052 = 2131428052;

    @IdRes
    public static final int resId2131427609 = 2131427609;

    @IdRes
    public static final int resId2131427610 = 2131427610;

    @IdRes
    public static final int resId2131428172 = 2131428172;

    @IdRes
    public static final int resId2131427665 = 2131427665;

    @IdRes
    public static final int resId2131428175 = 2131428175;

    @IdRes
    public static final int resId2131427465 = 2131427465;

    @IdRes
    public static final int resId2131427548 = 2131427548;

    @IdRes
    public static final int resId2131427498 = 2131427498;

    @IdRes
    public static final int resId2131427611 = 2131427611;

    @IdRes
    public static final int resId2131427549 = 2131427549;

    @IdRes
    public static final int resId2131427667 = 2131427667;

    /**
     * This is the largest value in the class. It is 16,055,471 below Integer.MAX_VALUE
     * (2,147,483,647), so every value here is a positive int.
     */
    @IdRes
    public static final int resId2131428176 = 2131428176;

    @IdRes
    public static final int resId2131427466 = 2131427466;

    @IdRes
    public static final int resId2131427550 = 2131427550;

    @IdRes
    public static final int resId2131427551 = 2131427551;

    @IdRes
    public static final int resId2131427668 = 2131427668;

    @IdRes
    public static final int resId2131427726 = 2131427726;

    @IdRes
    public static final int resId2131427864 = 2131427864;

    @IdRes
    public static final int resId2131427612 = 2131427612;

    @IdRes
    public static final int resId2131427787 = 2131427787;

    @IdRes
    public static final int resId2131427613 = 2131427613;

    @IdRes
    public static final int resId2131427788 = 2131427788;

    @IdRes
    public static final int resId2131427669 = 2131427669;

    @IdRes
    public static final int resId2131427865 = 2131427865;

    @IdRes
    public static final int resId2131427950 = 2131427950;
  }
}
