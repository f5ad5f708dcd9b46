package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.StyleRes;

/**
 * Holds integer resource identifiers as plain literals rather than references to a generated R
 * class. The values therefore do not follow the resource table when a build renumbers its
 * resources. Each one must be updated by hand to match the identifier the packaged app actually
 * assigns to the intended style.
 */
public final class TrimResources {

  /**
   * Every field here is a style resource id and nothing else. Callers can pass them wherever an
   * API expects a style, such as a theme or a default style argument. Declaration order carries no
   * meaning: the fields are neither sorted nor grouped, and lookups go by name only.
   */
  public static final class Style {

    @StyleRes public static final int styleRes2132083462 = 2132083462;

    @StyleRes public static final int styleRes2132083367 = 2132083367;

    @StyleRes public static final int styleRes2132083264 = 2132083264;

    @StyleRes public static final int styleRes2132083368 = 2132083368;

    @StyleRes public static final int styleRes2132083463 = 2132083463;

    @StyleRes public static final int styleRes2132083369 = 2132083369;

    @StyleRes public static final int styleRes2132083464 = 2132083464;

    @StyleRes public static final int styleRes2132083370 = 2132083370;

    @StyleRes public static final int styleRes2132083116 = 2132083116;

    @StyleRes public static final int styleRes2132083465 = 2132083465;

    @StyleRes public static final int styleRes2132083185 = 2132083185;

    @StyleRes public static final int styleRes2132083466 = 2132083466;

    @StyleRes public static final int styleRes2132083467 = 2132083467;

    @StyleRes public static final int styleRes2132083371 = 2132083371;

    @StyleRes public static final int styleRes2132083468 = 2132083468;

    @StyleRes public static final int styleRes2132083469 = 2132083469;

    @StyleRes public static final int styleRes2132083372 = 2132083372;

    @StyleRes public static final int styleRes2132083470 = 2132083470;

    @StyleRes public static final int styleRes2132083373 = 2132083373;

    @StyleRes public static final int styleRes2132083471 = 2132083471;

    @StyleRes public static final int styleRes2132082781 = 2132082781;

    @StyleRes public static final int styleRes2132082939 = 2132082939;

    @StyleRes public static final int styleRes2132083001 = 2132083001;

    @StyleRes public static final int styleRes2132083374 = 2132083374;

    @StyleRes public static final int styleRes2132083472 = 2132083472;

    @StyleRes public static final int styleRes2132083473 = 2132083473;

    @StyleRes public static final int styleRes2132082878 = 2132082878;

    @StyleRes public static final int styleRes2132083117 = 2132083117;

    @StyleRes public static final int styleRes2132083474 = 2132083474;

    @StyleRes public static final int styleRes2132083475 = 2132083475;

    @StyleRes public static final int styleRes2132083265 = 2132083265;

    @StyleRes public static final int styleRes2132083476 = 2132083476;

    @StyleRes public static final int styleRes2132083477 = 2132083477;

    @StyleRes public static final int styleRes2132083478 = 2132083478;

    @StyleRes public static final int styleRes2132083266 = 2132083266;

    @StyleRes public static final int styleRes2132083186 = 2132083186;

    @StyleRes public static final int styleRes2132083479 = 2132083479;

    @StyleRes public static final int styleRes2132082879 = 2132082879;

    @StyleRes public static final int styleRes2132083480 = 2132083480;

    @StyleRes public static final int styleRes2132082940 = 2132082940;

    @StyleRes public static final int styleRes2132083267 = 2132083267;

    @StyleRes public static final int styleRes2132082848 = 2132082848;

    @StyleRes public static final int styleRes2132082759 = 2132082759;

    @StyleRes public static final int styleRes2132083118 = 2132083118;

    @StyleRes public static final int styleRes2132083481 = 2132083481;

    @StyleRes public static final int styleRes2132083187 = 2132083187;

    @StyleRes public static final int styleRes2132083482 = 2132083482;

    @StyleRes public static final int styleRes2132082941 = 2132082941;

    @StyleRes public static final int styleRes2132083119 = 2132083119;

    @StyleRes public static final int styleRes2132083268 = 2132083268;

    @StyleRes public static final int styleRes2132083002 = 2132083002;

    @StyleRes public static final int styleRes2132083483 = 2132083483;

    @StyleRes public static final int styleRes2132083061 = 2132083061;

    @StyleRes public static final int styleRes2132083062 = 2132083062;

    @StyleRes public static final int styleRes2132083375 = 2132083375;

    @StyleRes public static final int styleRes2132083484 = 2132083484;

    @StyleRes public static final int styleRes2132083188 = 2132083188;

    @StyleRes public static final int styleRes2132082760 = 2132082760;

    @StyleRes public static final int styleRes2132083189 = 2132083189;

    @StyleRes public static final int styleRes2132083120 = 2132083120;

    @StyleRes public static final int styleRes2132083063 = 2132083063;

    @StyleRes public static final int styleRes2132083121 = 2132083121;

    @StyleRes public static final int styleRes2132083190 = 2132083190;

    @StyleRes public static final int styleRes2132083122 = 2132083122;

    @StyleRes public static final int styleRes2132083064 = 2132083064;

    @StyleRes public static final int styleRes2132083191 = 2132083191;

    @StyleRes public static final int styleRes2132082693 = 2132082693;

    @StyleRes public static final int styleRes2132082942 = 2132082942;

    @StyleRes public static final int styleRes2132082739 = 2132082739;

    @StyleRes public static final int styleRes2132082730 = 2132082730;

    @StyleRes public static final int styleRes2132082740 = 2132082740;

    @StyleRes public static final int styleRes2132082782 = 2132082782;

    @StyleRes public static final int styleRes2132082731 = 2132082731;

    @StyleRes public static final int styleRes2132082761 = 2132082761;

    @StyleRes public static final int styleRes2132082849 = 2132082849;

    @StyleRes public static final int styleRes2132082880 = 2132082880;

    @StyleRes public static final int styleRes2132082707 = 2132082707;

    @StyleRes public static final int styleRes2132082708 = 2132082708;

    @StyleRes public static final int styleRes2132082732 = 2132082732;

    @StyleRes public static final int styleRes2132082741 = 2132082741;

    @StyleRes public static final int styleRes2132083376 = 2132083376;

    @StyleRes public static final int styleRes2132083269 = 2132083269;

    @StyleRes public static final int styleRes2132083377 = 2132083377;

    @StyleRes public static final int styleRes2132083485 = 2132083485;

    @StyleRes public static final int styleRes2132083270 = 2132083270;

    @StyleRes public static final int styleRes2132083378 = 2132083378;

    @StyleRes public static final int styleRes2132083486 = 2132083486;

    @StyleRes public static final int styleRes2132082809 = 2132082809;

    @StyleRes public static final int styleRes2132082733 = 2132082733;

    @StyleRes public static final int styleRes2132082810 = 2132082810;

    @StyleRes public static final int styleRes2132082811 = 2132082811;

    @StyleRes public static final int styleRes2132082850 = 2132082850;

    @StyleRes public static final int styleRes2132082881 = 2132082881;

    @StyleRes public static final int styleRes2132083271 = 2132083271;

    @StyleRes public static final int styleRes2132083272 = 2132083272;

    @StyleRes public static final int styleRes2132083379 = 2132083379;

    @StyleRes public static final int styleRes2132083273 = 2132083273;

    @StyleRes public static final int styleRes2132083380 = 2132083380;

    @StyleRes public static final int styleRes2132083487 = 2132083487;

    @StyleRes public static final int styleRes2132083274 = 2132083274;

    @StyleRes public static final int styleRes2132083381 = 2132083381;

    @StyleRes public static final int styleRes2132082762 = 2132082762;

    @StyleRes public static final int styleRes2132082763 = 2132082763;

    @StyleRes public static final int styleRes2132083065 = 2132083065;

    @StyleRes public static final int styleRes2132083066 = 2132083066;

    @StyleRes public static final int styleRes2132083123 = 2132083123;

    @StyleRes public static final int styleRes2132083067 = 2132083067;

    @StyleRes public static final int styleRes2132083124 = 2132083124;

    @StyleRes public static final int styleRes2132083192 = 2132083192;

    @StyleRes public static final int styleRes2132083068 = 2132083068;

    @StyleRes public static final int styleRes2132083125 = 2132083125;

    @StyleRes public static final int styleRes2132083382 = 2132083382;

    @StyleRes public static final int styleRes2132083383 = 2132083383;

    @StyleRes public static final int styleRes2132083384 = 2132083384;

    @StyleRes public static final int styleRes2132083385 = 2132083385;

    @StyleRes public static final int styleRes2132083488 = 2132083488;

    @StyleRes public static final int styleRes2132083489 = 2132083489;

    @StyleRes public static final int styleRes2132083386 = 2132083386;

    @StyleRes public static final int styleRes2132083387 = 2132083387;

    @StyleRes public static final int styleRes2132083490 = 2132083490;

    @StyleRes public static final int styleRes2132083491 = 2132083491;

    @StyleRes public static final int styleRes2132083388 = 2132083388;

    @StyleRes public static final int styleRes2132083389 = 2132083389;

    @StyleRes public static final int styleRes2132083492 = 2132083492;

    @StyleRes public static final int styleRes2132083493 = 2132083493;

    @StyleRes public static final int styleRes2132083390 = 2132083390;

    @StyleRes public static final int styleRes2132082783 = 2132082783;

    @StyleRes public static final int styleRes2132082882 = 2132082882;

    @StyleRes public static final int styleRes2132082742 = 2132082742;

    @StyleRes public static final int styleRes2132082812 = 2132082812;

    @StyleRes public static final int styleRes2132082943 = 2132082943;

    @StyleRes public static final int styleRes2132082883 = 2132082883;

    @StyleRes public static final int styleRes2132082851 = 2132082851;

    @StyleRes public static final int styleRes2132083275 = 2132083275;

    @StyleRes public static final int styleRes2132083276 = 2132083276;

    @StyleRes public static final int styleRes2132083391 = 2132083391;

    @StyleRes public static final int styleRes2132083277 = 2132083277;

    @StyleRes public static final int styleRes2132083392 = 2132083392;

    @StyleRes public static final int styleRes2132083494 = 2132083494;

    @StyleRes public static final int styleRes2132083278 = 2132083278;

    @StyleRes public static final int styleRes2132083393 = 2132083393;

    @StyleRes public static final int styleRes2132082813 = 2132082813;

    @StyleRes public static final int styleRes2132082814 = 2132082814;

    @StyleRes public static final int styleRes2132082944 = 2132082944;

    @StyleRes public static final int styleRes2132082945 = 2132082945;

    @StyleRes public static final int styleRes2132083003 = 2132083003;

    @StyleRes public static final int styleRes2132082946 = 2132082946;

    @StyleRes public static final int styleRes2132083004 = 2132083004;

    @StyleRes public static final int styleRes2132083069 = 2132083069;

    @StyleRes public static final int styleRes2132082947 = 2132082947;

    @StyleRes public static final int styleRes2132083005 = 2132083005;

    @StyleRes public static final int styleRes2132083193 = 2132083193;

    @StyleRes public static final int styleRes2132083194 = 2132083194;

    @StyleRes public static final int styleRes2132083195 = 2132083195;

    @StyleRes public static final int styleRes2132083196 = 2132083196;

    @StyleRes public static final int styleRes2132083279 = 2132083279;

    @StyleRes public static final int styleRes2132083280 = 2132083280;

    @StyleRes public static final int styleRes2132083197 = 2132083197;

    @StyleRes public static final int styleRes2132083198 = 2132083198;

    @StyleRes public static final int styleRes2132083281 = 2132083281;

    @StyleRes public static final int styleRes2132083282 = 2132083282;

    @StyleRes public static final int styleRes2132083199 = 2132083199;

    @StyleRes public static final int styleRes2132083200 = 2132083200;

    @StyleRes public static final int styleRes2132083283 = 2132083283;

    @StyleRes public static final int styleRes2132083284 = 2132083284;

    @StyleRes public static final int styleRes2132083201 = 2132083201;

    @StyleRes public static final int styleRes2132082784 = 2132082784;

    @StyleRes public static final int styleRes2132082884 = 2132082884;

    @StyleRes public static final int styleRes2132082743 = 2132082743;

    @StyleRes public static final int styleRes2132082744 = 2132082744;

    @StyleRes public static final int styleRes2132082785 = 2132082785;

    @StyleRes public static final int styleRes2132082786 = 2132082786;

    @StyleRes public static final int styleRes2132082787 = 2132082787;

    @StyleRes public static final int styleRes2132082948 = 2132082948;

    @StyleRes public static final int styleRes2132083285 = 2132083285;

    @StyleRes public static final int styleRes2132083202 = 2132083202;

    @StyleRes public static final int styleRes2132083286 = 2132083286;

    @StyleRes public static final int styleRes2132083287 = 2132083287;

    @StyleRes public static final int styleRes2132083394 = 2132083394;

    @StyleRes public static final int styleRes2132083495 = 2132083495;

    @StyleRes public static final int styleRes2132083203 = 2132083203;

    @StyleRes public static final int styleRes2132083288 = 2132083288;

    @StyleRes public static final int styleRes2132082815 = 2132082815;

    @StyleRes public static final int styleRes2132083006 = 2132083006;

    @StyleRes public static final int styleRes2132082734 = 2132082734;

    @StyleRes public static final int styleRes2132082788 = 2132082788;

    @StyleRes public static final int styleRes2132082816 = 2132082816;

    @StyleRes public static final int styleRes2132082789 = 2132082789;

    @StyleRes public static final int styleRes2132082817 = 2132082817;

    @StyleRes public static final int styleRes2132082852 = 2132082852;

    @StyleRes public static final int styleRes2132083007 = 2132083007;

    @StyleRes public static final int styleRes2132082790 = 2132082790;

    @StyleRes public static final int styleRes2132083204 = 2132083204;

    @StyleRes public static final int styleRes2132083126 = 2132083126;

    @StyleRes public static final int styleRes2132082949 = 2132082949;

    @StyleRes public static final int styleRes2132083496 = 2132083496;

    @StyleRes public static final int styleRes2132083497 = 2132083497;

    @StyleRes public static final int styleRes2132083498 = 2132083498;

    @StyleRes public static final int styleRes2132083499 = 2132083499;

    @StyleRes public static final int styleRes2132082764 = 2132082764;

    @StyleRes public static final int styleRes2132083500 = 2132083500;

    @StyleRes public static final int styleRes2132083501 = 2132083501;

    @StyleRes public static final int styleRes2132083502 = 2132083502;

    @StyleRes public static final int styleRes2132083503 = 2132083503;

    @StyleRes public static final int styleRes2132082745 = 2132082745;

    @StyleRes public static final int styleRes2132082791 = 2132082791;

    @StyleRes public static final int styleRes2132083395 = 2132083395;

    @StyleRes public static final int styleRes2132083070 = 2132083070;

    @StyleRes public static final int styleRes2132083504 = 2132083504;

    @StyleRes public static final int styleRes2132083205 = 2132083205;

    @StyleRes public static final int styleRes2132083127 = 2132083127;

    @StyleRes public static final int styleRes2132083396 = 2132083396;

    @StyleRes public static final int styleRes2132083505 = 2132083505;

    @StyleRes public static final int styleRes2132083289 = 2132083289;

    @StyleRes public static final int styleRes2132083506 = 2132083506;

    @StyleRes public static final int styleRes2132083507 = 2132083507;

    @StyleRes public static final int styleRes2132082853 = 2132082853;

    @StyleRes public static final int styleRes2132083128 = 2132083128;

    @StyleRes public static final int styleRes2132083397 = 2132083397;

    @StyleRes public static final int styleRes2132083398 = 2132083398;

    @StyleRes public static final int styleRes2132083290 = 2132083290;

    @StyleRes public static final int styleRes2132083008 = 2132083008;

    @StyleRes public static final int styleRes2132083291 = 2132083291;

    @StyleRes public static final int styleRes2132083508 = 2132083508;

    @StyleRes public static final int styleRes2132082854 = 2132082854;

    @StyleRes public static final int styleRes2132083206 = 2132083206;

    @StyleRes public static final int styleRes2132083292 = 2132083292;

    @StyleRes public static final int styleRes2132083009 = 2132083009;

    @StyleRes public static final int styleRes2132083399 = 2132083399;

    @StyleRes public static final int styleRes2132082885 = 2132082885;

    @StyleRes public static final int styleRes2132082950 = 2132082950;

    @StyleRes public static final int styleRes2132083509 = 2132083509;

    @StyleRes public static final int styleRes2132083010 = 2132083010;

    @StyleRes public static final int styleRes2132083510 = 2132083510;

    @StyleRes public static final int styleRes2132083071 = 2132083071;

    @StyleRes public static final int styleRes2132083293 = 2132083293;

    @StyleRes public static final int styleRes2132083294 = 2132083294;

    @StyleRes public static final int styleRes2132083511 = 2132083511;

    @StyleRes public static final int styleRes2132083129 = 2132083129;

    @StyleRes public static final int styleRes2132083512 = 2132083512;

    @StyleRes public static final int styleRes2132083400 = 2132083400;

    @StyleRes public static final int styleRes2132082886 = 2132082886;

    @StyleRes public static final int styleRes2132083513 = 2132083513;

    @StyleRes public static final int styleRes2132083130 = 2132083130;

    @StyleRes public static final int styleRes2132083072 = 2132083072;

    @StyleRes public static final int styleRes2132082887 = 2132082887;

    @StyleRes public static final int styleRes2132082888 = 2132082888;

    @StyleRes public static final int styleRes2132083131 = 2132083131;

    @StyleRes public static final int styleRes2132082951 = 2132082951;

    @StyleRes public static final int styleRes2132082715 = 2132082715;

    @StyleRes public static final int styleRes2132082746 = 2132082746;

    @StyleRes public static final int styleRes2132082855 = 2132082855;

    @StyleRes public static final int styleRes2132082747 = 2132082747;

    @StyleRes public static final int styleRes2132083207 = 2132083207;

    @StyleRes public static final int styleRes2132083011 = 2132083011;

    @StyleRes public static final int styleRes2132083073 = 2132083073;

    @StyleRes public static final int styleRes2132083132 = 2132083132;

    @StyleRes public static final int styleRes2132083208 = 2132083208;

    @StyleRes public static final int styleRes2132082889 = 2132082889;

    @StyleRes public static final int styleRes2132082952 = 2132082952;

    @StyleRes public static final int styleRes2132082748 = 2132082748;

    @StyleRes public static final int styleRes2132082890 = 2132082890;

    @StyleRes public static final int styleRes2132083295 = 2132083295;

    @StyleRes public static final int styleRes2132082891 = 2132082891;

    @StyleRes public static final int styleRes2132082792 = 2132082792;

    @StyleRes public static final int styleRes2132082892 = 2132082892;

    @StyleRes public static final int styleRes2132082953 = 2132082953;

    @StyleRes public static final int styleRes2132083012 = 2132083012;

    @StyleRes public static final int styleRes2132082893 = 2132082893;

    @StyleRes public static final int styleRes2132082894 = 2132082894;

    @StyleRes public static final int styleRes2132082749 = 2132082749;

    @StyleRes public static final int styleRes2132082765 = 2132082765;

    @StyleRes public static final int styleRes2132083133 = 2132083133;

    @StyleRes public static final int styleRes2132082716 = 2132082716;

    @StyleRes public static final int styleRes2132082856 = 2132082856;

    @StyleRes public static final int styleRes2132083134 = 2132083134;

    @StyleRes public static final int styleRes2132083013 = 2132083013;

    @StyleRes public static final int styleRes2132082818 = 2132082818;

    @StyleRes public static final int styleRes2132082766 = 2132082766;

    @StyleRes public static final int styleRes2132082717 = 2132082717;

    @StyleRes public static final int styleRes2132082735 = 2132082735;

    @StyleRes public static final int styleRes2132082954 = 2132082954;

    @StyleRes public static final int styleRes2132082750 = 2132082750;

    @StyleRes public static final int styleRes2132082819 = 2132082819;

    @StyleRes public static final int styleRes2132082767 = 2132082767;

    @StyleRes public static final int styleRes2132083135 = 2132083135;

    @StyleRes public static final int styleRes2132082768 = 2132082768;

    @StyleRes public static final int styleRes2132083136 = 2132083136;

    @StyleRes public static final int styleRes2132082793 = 2132082793;

    @StyleRes public static final int styleRes2132082955 = 2132082955;

    @StyleRes public static final int styleRes2132083074 = 2132083074;

    @StyleRes public static final int styleRes2132082895 = 2132082895;

    @StyleRes public static final int styleRes2132082718 = 2132082718;

    @StyleRes public static final int styleRes2132082736 = 2132082736;

    @StyleRes public static final int styleRes2132082820 = 2132082820;

    @StyleRes public static final int styleRes2132082769 = 2132082769;

    @StyleRes public static final int styleRes2132083137 = 2132083137;

    @StyleRes public static final int styleRes2132082794 = 2132082794;

    @StyleRes public static final int styleRes2132083014 = 2132083014;

    @StyleRes public static final int styleRes2132083075 = 2132083075;

    @StyleRes public static final int styleRes2132082896 = 2132082896;

    @StyleRes public static final int styleRes2132083209 = 2132083209;

    @StyleRes public static final int styleRes2132083296 = 2132083296;

    @StyleRes public static final int styleRes2132083297 = 2132083297;

    @StyleRes public static final int styleRes2132083015 = 2132083015;

    @StyleRes public static final int styleRes2132082897 = 2132082897;

    @StyleRes public static final int styleRes2132083210 = 2132083210;

    @StyleRes public static final int styleRes2132082956 = 2132082956;

    @StyleRes public static final int styleRes2132083211 = 2132083211;

    @StyleRes public static final int styleRes2132083401 = 2132083401;

    @StyleRes public static final int styleRes2132083076 = 2132083076;

    @StyleRes public static final int styleRes2132083212 = 2132083212;

    @StyleRes public static final int styleRes2132082957 = 2132082957;

    @StyleRes public static final int styleRes2132082958 = 2132082958;

    @StyleRes public static final int styleRes2132083213 = 2132083213;

    @StyleRes public static final int styleRes2132083077 = 2132083077;

    @StyleRes public static final int styleRes2132083402 = 2132083402;

    @StyleRes public static final int styleRes2132083298 = 2132083298;

    @StyleRes public static final int styleRes2132083514 = 2132083514;

    @StyleRes public static final int styleRes2132083299 = 2132083299;

    @StyleRes public static final int styleRes2132083515 = 2132083515;

    @StyleRes public static final int styleRes2132083214 = 2132083214;

    @StyleRes public static final int styleRes2132083138 = 2132083138;

    @StyleRes public static final int styleRes2132083139 = 2132083139;

    @StyleRes public static final int styleRes2132083300 = 2132083300;

    @StyleRes public static final int styleRes2132083516 = 2132083516;

    @StyleRes public static final int styleRes2132083517 = 2132083517;

    @StyleRes public static final int styleRes2132083301 = 2132083301;

    @StyleRes public static final int styleRes2132083078 = 2132083078;

    @StyleRes public static final int styleRes2132083079 = 2132083079;

    @StyleRes public static final int styleRes2132082959 = 2132082959;

    @StyleRes public static final int styleRes2132082898 = 2132082898;

    @StyleRes public static final int styleRes2132082899 = 2132082899;

    @StyleRes public static final int styleRes2132083518 = 2132083518;

    @StyleRes public static final int styleRes2132083403 = 2132083403;

    @StyleRes public static final int styleRes2132083404 = 2132083404;

    @StyleRes public static final int styleRes2132083519 = 2132083519;

    @StyleRes public static final int styleRes2132082960 = 2132082960;

    @StyleRes public static final int styleRes2132082961 = 2132082961;

    @StyleRes public static final int styleRes2132083215 = 2132083215;

    @StyleRes public static final int styleRes2132083216 = 2132083216;

    @StyleRes public static final int styleRes2132083217 = 2132083217;

    @StyleRes public static final int styleRes2132083218 = 2132083218;

    @StyleRes public static final int styleRes2132083405 = 2132083405;

    @StyleRes public static final int styleRes2132083406 = 2132083406;

    @StyleRes public static final int styleRes2132083016 = 2132083016;

    @StyleRes public static final int styleRes2132083017 = 2132083017;

    @StyleRes public static final int styleRes2132083302 = 2132083302;

    @StyleRes public static final int styleRes2132083303 = 2132083303;

    @StyleRes public static final int styleRes2132083304 = 2132083304;

    @StyleRes public static final int styleRes2132083305 = 2132083305;

    @StyleRes public static final int styleRes2132083520 = 2132083520;

    @StyleRes public static final int styleRes2132083521 = 2132083521;

    @StyleRes public static final int styleRes2132082962 = 2132082962;

    @StyleRes public static final int styleRes2132082963 = 2132082963;

    @StyleRes public static final int styleRes2132082964 = 2132082964;

    @StyleRes public static final int styleRes2132083080 = 2132083080;

    @StyleRes public static final int styleRes2132083219 = 2132083219;

    @StyleRes public static final int styleRes2132083407 = 2132083407;

    /**
     * No two fields in this class share a value, so each style id is listed once. Adding an entry
     * whose value is already present would create two names for one style without any error from
     * the compiler or lint.
     */
    @StyleRes public static final int styleRes2132083018 = 2132083018;
  }
}
