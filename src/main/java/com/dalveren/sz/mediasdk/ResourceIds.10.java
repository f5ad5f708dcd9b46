package com.dalveren.sz.mediasdk;
import androidx.annotation.IdRes;

/**
 * Holder for view ID constants only; it declares no methods or state, so nothing here runs at load
 * time beyond assigning the literals below.
 */
public final class ResourceIds {

  /**
   * Every field below is a static final int set from a literal, which makes it a compile-time
   * constant. The Java compiler copies the number into each class that reads it, so editing a
   * value here has no effect on already compiled callers until they are rebuilt too. Because they
   * are constants, they can also serve as case labels in a switch. Two fields with the same value
   * in one switch would then fail to compile, which is one way a clash shows up. Fields are not in
   * numeric order, and nothing depends on their order. Adding or moving a field never shifts
   * another field's value.
   */
  public static final class IdResources {

    @IdRes
    public static final int idResource2131427800 = 2131427800;

    @IdRes
    public static final int idResource2131427801 = 2131427801;

    @IdRes
    public static final int idResource2131427802 = 2131427802;

    @IdRes
    public static final int idResource2131427561 = 2131427561;

    @IdRes
    public static final int idResource2131427803 = 2131427803;

    @IdRes
    public static final int idResource2131427562 = 2131427562;

    @IdRes
    public static final int idResource2131427878 = 2131427878;

    @IdRes
    public static final int idResource2131427619 = 2131427619;

    @IdRes
    public static final int idResource2131427804 = 2131427804;

    @IdRes
    public static final int idResource2131427563 = 2131427563;

    @IdRes
    public static final int idResource2131428199 = 2131428199;

    @IdRes
    public static final int idResource2131427564 = 2131427564;

    @IdRes
    public static final int idResource2131428200 = 2131428200;

    @IdRes
    public static final int idResource2131427680 = 2131427680;

    @IdRes
    public static final int idResource2131427565 = 2131427565;

    @IdRes
    public static final int idResource2131427805 = 2131427805;

    @IdRes
    public static final int idResource2131428201 = 2131428201;

    @IdRes
    public static final int idResource2131428202 = 2131428202;

    @IdRes
    public static final int idResource2131427965 = 2131427965;

    @IdRes
    public static final int idResource2131427879 = 2131427879;

    @IdRes
    public static final int idResource2131428069 = 2131428069;

    @IdRes
    public static final int idResource2131427966 = 2131427966;

    @IdRes
    public static final int idResource2131428070 = 2131428070;

    @IdRes
    public static final int idResource2131427566 = 2131427566;

    @IdRes
    public static final int idResource2131428203 = 2131428203;

    @IdRes
    public static final int idResource2131428204 = 2131428204;

    @IdRes
    public static final int idResource2131427967 = 2131427967;

    @IdRes
    public static final int idResource2131427476 = 2131427476;

    @IdRes
    public static final int idResource2131427567 = 2131427567;

    @IdRes
    public static final int idResource2131427568 = 2131427568;

    @IdRes
    public static final int idResource2131428071 = 2131428071;

    @IdRes
    public static final int idResource2131428072 = 2131428072;

    @IdRes
    public static final int idResource2131427880 = 2131427880;

    @IdRes
    public static final int idResource2131427968 = 2131427968;

    @IdRes
    public static final int idResource2131428073 = 2131428073;

    @IdRes
    public static final int idResource2131427620 = 2131427620;

    @IdRes
    public static final int idResource2131427393 = 2131427393;

    @IdRes
    public static final int idResource2131427569 = 2131427569;

    @IdRes
    public static final int idResource2131427570 = 2131427570;

    @IdRes
    public static final int idResource2131427806 = 2131427806;

    @IdRes
    public static final int idResource2131427504 = 2131427504;

    @IdRes
    public static final int idResource2131427681 = 2131427681;

    @IdRes
    public static final int idResource2131427571 = 2131427571;

    @IdRes
    public static final int idResource2131427505 = 2131427505;

    @IdRes
    public static final int idResource2131427881 = 2131427881;

    @IdRes
    public static final int idResource2131427682 = 2131427682;

    @IdRes
    public static final int idResource2131428074 = 2131428074;

    @IdRes
    public static final int idResource2131427882 = 2131427882;

    @IdRes
    public static final int idResource2131428205 = 2131428205;

    @IdRes
    public static final int idResource2131428075 = 2131428075;

    @IdRes
    public static final int idResource2131428206 = 2131428206;

    @IdRes
    public static final int idResource2131427621 = 2131427621;

    @IdRes
    public static final int idResource2131427969 = 2131427969;

    @IdRes
    public static final int idResource2131427970 = 2131427970;

    @IdRes
    public static final int idResource2131427622 = 2131427622;

    @IdRes
    public static final int idResource2131428076 = 2131428076;

    @IdRes
    public static final int idResource2131427883 = 2131427883;

    @IdRes
    public static final int idResource2131427506 = 2131427506;

    @IdRes
    public static final int idResource2131427414 = 2131427414;

    @IdRes
    public static final int idResource2131427507 = 2131427507;

    @IdRes
    public static final int idResource2131427807 = 2131427807;

    @IdRes
    public static final int idResource2131427884 = 2131427884;

    @IdRes
    public static final int idResource2131427683 = 2131427683;

    @IdRes
    public static final int idResource2131427477 = 2131427477;

    @IdRes
    public static final int idResource2131427623 = 2131427623;

    @IdRes
    public static final int idResource2131427684 = 2131427684;

    @IdRes
    public static final int idResource2131427624 = 2131427624;

    @IdRes
    public static final int idResource2131427740 = 2131427740;

    @IdRes
    public static final int idResource2131427508 = 2131427508;

    @IdRes
    public static final int idResource2131427509 = 2131427509;

    @IdRes
    public static final int idResource2131427741 = 2131427741;

    @IdRes
    public static final int idResource2131427971 = 2131427971;

    @IdRes
    public static final int idResource2131427572 = 2131427572;

    @IdRes
    public static final int idResource2131427808 = 2131427808;

    @IdRes
    public static final int idResource2131427972 = 2131427972;

    @IdRes
    public static final int idResource2131427809 = 2131427809;

    @IdRes
    public static final int idResource2131427742 = 2131427742;

    @IdRes
    public static final int idResource2131428077 = 2131428077;

    @IdRes
    public static final int idResource2131427685 = 2131427685;

    @IdRes
    public static final int idResource2131427686 = 2131427686;

    @IdRes
    public static final int idResource2131427687 = 2131427687;

    @IdRes
    public static final int idResource2131427688 = 2131427688;

    @IdRes
    public static final int idResource2131428207 = 2131428207;

    @IdRes
    public static final int idResource2131428078 = 2131428078;

    @IdRes
    public static final int idResource2131427510 = 2131427510;

    @IdRes
    public static final int idResource2131427973 = 2131427973;

    @IdRes
    public static final int idResource2131427974 = 2131427974;

    @IdRes
    public static final int idResource2131428079 = 2131428079;

    @IdRes
    public static final int idResource2131427511 = 2131427511;

    @IdRes
    public static final int idResource2131427625 = 2131427625;

    @IdRes
    public static final int idResource2131427394 = 2131427394;

    @IdRes
    public static final int idResource2131427363 = 2131427363;

    @IdRes
    public static final int idResource2131427364 = 2131427364;

    @IdRes
    public static final int idResource2131427415 = 2131427415;

    @IdRes
    public static final int idResource2131427478 = 2131427478;

    @IdRes
    public static final int idResource2131427689 = 2131427689;

    @IdRes
    public static final int idResource2131427416 = 2131427416;

    @IdRes
    public static final int idResource2131427351 = 2131427351;

    @IdRes
    public static final int idResource2131427443 = 2131427443;

    @IdRes
    public static final int idResource2131427334 = 2131427334;

    @IdRes
    public static final int idResource2131427335 = 2131427335;

    @IdRes
    public static final int idResource2131427336 = 2131427336;

    @IdRes
    public static final int idResource2131427339 = 2131427339;

    @IdRes
    public static final int idResource2131427340 = 2131427340;

    @IdRes
    public static final int idResource2131427417 = 2131427417;

    @IdRes
    public static final int idResource2131427418 = 2131427418;

    @IdRes
    public static final int idResource2131427365 = 2131427365;

    @IdRes
    public static final int idResource2131427366 = 2131427366;

    @IdRes
    public static final int idResource2131427341 = 2131427341;

    @IdRes
    public static final int idResource2131427342 = 2131427342;

    /**
     * This is the smallest value in the set, 2131427329. The largest, 2131428249, is 920 above it.
     * There are 402 fields in that span, so the IDs are not contiguous and no field can be found
     * by adding an offset to another.
     */
    @IdRes
    public static final int idResource2131427329 = 2131427329;

    @IdRes
    public static final int idResource2131427330 = 2131427330;

    @IdRes
    public static final int idResource2131427343 = 2131427343;

    @IdRes
    public static final int idResource2131427344 = 2131427344;

    @IdRes
    public static final int idResource2131427331 = 2131427331;

    @IdRes
    public static final int idResource2131427332 = 2131427332;

    @IdRes
    public static final int idResource2131427395 = 2131427395;

    @IdRes
    public static final int idResource2131427345 = 2131427345;

    @IdRes
    public static final int idResource2131427626 = 2131427626;

    @IdRes
    public static final int idResource2131427367 = 2131427367;

    @IdRes
    public static final int idResource2131427419 = 2131427419;

    @IdRes
    public static final int idResource2131427396 = 2131427396;

    @IdRes
    public static final int idResource2131427420 = 2131427420;

    @IdRes
    public static final int idResource2131427368 = 2131427368;

    @IdRes
    public static final int idResource2131427337 = 2131427337;

    @IdRes
    public static final int idResource2131427690 = 2131427690;

    @IdRes
    public static final int idResource2131427691 = 2131427691;

    @IdRes
    public static final int idResource2131428208 = 2131428208;

    @IdRes
    public static final int idResource2131428209 = 2131428209;

    @IdRes
    public static final int idResource2131427743 = 2131427743;

    @IdRes
    public static final int idResource2131427885 = 2131427885;

    @IdRes
    public static final int idResource2131427810 = 2131427810;

    @IdRes
    public static final int idResource2131427512 = 2131427512;

    @IdRes
    public static final int idResource2131427975 = 2131427975;

    @IdRes
    public static final int idResource2131427573 = 2131427573;

    @IdRes
    public static final int idResource2131427976 = 2131427976;

    @IdRes
    public static final int idResource2131427977 = 2131427977;

    @IdRes
    public static final int idResource2131427338 = 2131427338;

    @IdRes
    public static final int idResource2131427978 = 2131427978;

    @IdRes
    public static final int idResource2131428080 = 2131428080;

    @IdRes
    public static final int idResource2131427979 = 2131427979;

    @IdRes
    public static final int idResource2131427886 = 2131427886;

    @IdRes
    public static final int idResource2131427744 = 2131427744;

    @IdRes
    public static final int idResource2131427692 = 2131427692;

    @IdRes
    public static final int idResource2131427887 = 2131427887;

    @IdRes
    public static final int idResource2131427479 = 2131427479;

    @IdRes
    public static final int idResource2131428081 = 2131428081;

    @IdRes
    public static final int idResource2131428082 = 2131428082;

    @IdRes
    public static final int idResource2131428210 = 2131428210;

    @IdRes
    public static final int idResource2131427980 = 2131427980;

    @IdRes
    public static final int idResource2131427745 = 2131427745;

    @IdRes
    public static final int idResource2131428083 = 2131428083;

    @IdRes
    public static final int idResource2131428211 = 2131428211;

    @IdRes
    public static final int idResource2131427811 = 2131427811;

    @IdRes
    public static final int idResource2131428212 = 2131428212;

    @IdRes
    public static final int idResource2131428213 = 2131428213;

    @IdRes
    public static final int idResource2131427627 = 2131427627;

    @IdRes
    public static final int idResource2131427628 = 2131427628;

    @IdRes
    public static final int idResource2131428214 = 2131428214;

    @IdRes
    public static final int idResource2131428215 = 2131428215;

    @IdRes
    public static final int idResource2131427812 = 2131427812;

    @IdRes
    public static final int idResource2131427444 = 2131427444;

    @IdRes
    public static final int idResource2131427513 = 2131427513;

    @IdRes
    public static final int idResource2131427629 = 2131427629;

    @IdRes
    public static final int idResource2131427693 = 2131427693;

    @IdRes
    public static final int idResource2131428216 = 2131428216;

    @IdRes
    public static final int idResource2131427888 = 2131427888;

    @IdRes
    public static final int idResource2131428217 = 2131428217;

    @IdRes
    public static final int idResource2131427981 = 2131427981;

    @IdRes
    public static final int idResource2131427514 = 2131427514;

    @IdRes
    public static final int idResource2131427982 = 2131427982;

    @IdRes
    public static final int idResource2131428084 = 2131428084;

    @IdRes
    public static final int idResource2131427983 = 2131427983;

    @IdRes
    public static final int idResource2131428218 = 2131428218;

    @IdRes
    public static final int idResource2131427889 = 2131427889;

    @IdRes
    public static final int idResource2131428219 = 2131428219;

    @IdRes
    public static final int idResource2131427630 = 2131427630;

    @IdRes
    public static final int idResource2131427631 = 2131427631;

    @IdRes
    public static final int idResource2131427890 = 2131427890;

    @IdRes
    public static final int idResource2131427632 = 2131427632;

    @IdRes
    public static final int idResource2131427746 = 2131427746;

    @IdRes
    public static final int idResource2131427984 = 2131427984;

    @IdRes
    public static final int idResource2131427891 = 2131427891;

    @IdRes
    public static final int idResource2131427747 = 2131427747;

    @IdRes
    public static final int idResource2131427892 = 2131427892;

    @IdRes
    public static final int idResource2131428085 = 2131428085;

    @IdRes
    public static final int idResource2131427445 = 2131427445;

    @IdRes
    public static final int idResource2131427446 = 2131427446;

    @IdRes
    public static final int idResource2131427633 = 2131427633;

    @IdRes
    public static final int idResource2131428220 = 2131428220;

    @IdRes
    public static final int idResource2131427813 = 2131427813;

    @IdRes
    public static final int idResource2131427814 = 2131427814;

    @IdRes
    public static final int idResource2131427634 = 2131427634;

    @IdRes
    public static final int idResource2131428221 = 2131428221;

    @IdRes
    public static final int idResource2131427815 = 2131427815;

    @IdRes
    public static final int idResource2131427985 = 2131427985;

    @IdRes
    public static final int idResource2131428222 = 2131428222;

    @IdRes
    public static final int idResource2131427816 = 2131427816;

    @IdRes
    public static final int idResource2131427817 = 2131427817;

    @IdRes
    public static final int idResource2131427986 = 2131427986;

    @IdRes
    public static final int idResource2131427987 = 2131427987;

    @IdRes
    public static final int idResource2131427988 = 2131427988;

    @IdRes
    public static final int idResource2131427447 = 2131427447;

    @IdRes
    public static final int idResource2131427989 = 2131427989;

    @IdRes
    public static final int idResource2131428223 = 2131428223;

    @IdRes
    public static final int idResource2131428086 = 2131428086;

    @IdRes
    public static final int idResource2131428087 = 2131428087;

    @IdRes
    public static final int idResource2131428088 = 2131428088;

    @IdRes
    public static final int idResource2131428224 = 2131428224;

    @IdRes
    public static final int idResource2131427893 = 2131427893;

    @IdRes
    public static final int idResource2131427990 = 2131427990;

    @IdRes
    public static final int idResource2131427991 = 2131427991;

    @IdRes
    public static final int idResource2131428225 = 2131428225;

    @IdRes
    public static final int idResource2131427818 = 2131427818;

    @IdRes
    public static final int idResource2131427894 = 2131427894;

    @IdRes
    public static final int idResource2131428089 = 2131428089;

    @IdRes
    public static final int idResource2131428090 = 2131428090;

    @IdRes
    public static final int idResource2131428226 = 2131428226;

    @IdRes
    public static final int idResource2131427352 = 2131427352;

    @IdRes
    public static final int idResource2131428227 = 2131428227;

    @IdRes
    public static final int idResource2131428228 = 2131428228;

    @IdRes
    public static final int idResource2131428091 = 2131428091;

    @IdRes
    public static final int idResource2131428229 = 2131428229;

    @IdRes
    public static final int idResource2131427992 = 2131427992;

    @IdRes
    public static final int idResource2131427895 = 2131427895;

    @IdRes
    public static final int idResource2131427896 = 2131427896;

    @IdRes
    public static final int idResource2131428053 = 2131428053;

    @IdRes
    public static final int idResource2131427748 = 2131427748;

    @IdRes
    public static final int idResource2131427863 = 2131427863;

    @IdRes
    public static final int idResource2131428174 = 2131428174;

    @IdRes
    public static final int idResource2131427480 = 2131427480;

    @IdRes
    public static final int idResource2131427544 = 2131427544;

    @IdRes
    public static final int idResource2131427574 = 2131427574;

    @IdRes
    public static final int idResource2131427666 = 2131427666;

    @IdRes
    public static final int idResource2131427819 = 2131427819;

    @IdRes
    public static final int idResource2131427948 = 2131427948;

    @IdRes
    public static final int idResource2131427397 = 2131427397;

    @IdRes
    public static final int idResource2131427436 = 2131427436;

    @IdRes
    public static final int idResource2131427435 = 2131427435;

    @IdRes
    public static final int idResource2131427481 = 2131427481;

    @IdRes
    public static final int idResource2131427545 = 2131427545;

    @IdRes
    public static final int idResource2131427993 = 2131427993;

    @IdRes
    public static final int idResource2131428092 = 2131428092;

    @IdRes
    public static final int idResource2131427353 = 2131427353;

    @IdRes
    public static final int idResource2131427377 = 2131427377;

    @IdRes
    public static final int idResource2131427378 = 2131427378;

    @IdRes
    public static final int idResource2131427635 = 2131427635;

    @IdRes
    public static final int idResource2131427724 = 2131427724;

    @IdRes
    public static final int idResource2131427636 = 2131427636;

    @IdRes
    public static final int idResource2131427725 = 2131427725;

    @IdRes
    public static final int idResource2131427949 = 2131427949;

    @IdRes
    public static final int idResource2131427694 = 2131427694;

    @IdRes
    public static final int idResource2131427786 = 2131427786;

    @IdRes
    public static final int idResource2131427482 = 2131427482;

    @IdRes
    public static final int idResource2131427483 = 2131427483;

    @IdRes
    public static final int idResource2131427546 = 2131427546;

    @IdRes
    public static final int idResource2131428093 = 2131428093;

    @IdRes
    public static final int idResource2131427897 = 2131427897;

    @IdRes
    public static final int idResource2131428094 = 2131428094;

    @IdRes
    public static final int idResource2131428230 = 2131428230;

    @IdRes
    public static final int idResource2131427695 = 2131427695;

    @IdRes
    public static final int idResource2131427994 = 2131427994;

    @IdRes
    public static final int idResource2131428173 = 2131428173;

    @IdRes
    public static final int idResource2131428231 = 2131428231;

    @IdRes
    public static final int idResource2131427484 = 2131427484;

    @IdRes
    public static final int idResource2131427547 = 2131427547;

    @IdRes
    public static final int idResource2131428232 = 2131428232;

    @IdRes
    public static final int idResource2131427749 = 2131427749;

    @IdRes
    public static final int idResource2131427575 = 2131427575;

    @IdRes
    public static final int idResource2131427448 = 2131427448;

    @IdRes
    public static final int idResource2131427664 = 2131427664;

    @IdRes
    public static final int idResource2131427637 = 2131427637;

    @IdRes
    public static final int idResource2131427995 = 2131427995;

    @IdRes
    public static final int idResource2131427898 = 2131427898;

    @IdRes
    public static final int idResource2131428095 = 2131428095;

    @IdRes
    public static final int idResource2131428233 = 2131428233;

    @IdRes
    public static final int idResource2131427485 = 2131427485;

    @IdRes
    public static final int idResource2131427515 = 2131427515;

    @IdRes
    public static final int idResource2131427638 = 2131427638;

    @IdRes
    public static final int idResource2131427696 = 2131427696;

    @IdRes
    public static final int idResource2131427346 = 2131427346;

    @IdRes
    public static final int idResource2131427996 = 2131427996;

    @IdRes
    public static final int idResource2131427899 = 2131427899;

    @IdRes
    public static final int idResource2131427750 = 2131427750;

    @IdRes
    public static final int idResource2131427900 = 2131427900;

    @IdRes
    public static final int idResource2131427901 = 2131427901;

    @IdRes
    public static final int idResource2131427820 = 2131427820;

    @IdRes
    public static final int idResource2131427821 = 2131427821;

    @IdRes
    public static final int idResource2131427354 = 2131427354;

    @IdRes
    public static final int idResource2131427997 = 2131427997;

    @IdRes
    public static final int idResource2131428096 = 2131428096;

    @IdRes
    public static final int idResource2131428097 = 2131428097;

    @IdRes
    public static final int idResource2131428234 = 2131428234;

    @IdRes
    public static final int idResource2131428235 = 2131428235;

    @IdRes
    public static final int idResource2131427902 = 2131427902;

    @IdRes
    public static final int idResource2131427751 = 2131427751;

    @IdRes
    public static final int idResource2131427516 = 2131427516;

    @IdRes
    public static final int idResource2131427998 = 2131427998;

    @IdRes
    public static final int idResource2131427576 = 2131427576;

    @IdRes
    public static final int idResource2131427577 = 2131427577;

    @IdRes
    public static final int idResource2131427639 = 2131427639;

    @IdRes
    public static final int idResource2131427640 = 2131427640;

    @IdRes
    public static final int idResource2131427697 = 2131427697;

    @IdRes
    public static final int idResource2131428236 = 2131428236;

    @IdRes
    public static final int idResource2131427999 = 2131427999;

    @IdRes
    public static final int idResource2131428098 = 2131428098;

    @IdRes
    public static final int idResource2131427698 = 2131427698;

    @IdRes
    public static final int idResource2131428000 = 2131428000;

    @IdRes
    public static final int idResource2131427752 = 2131427752;

    @IdRes
    public static final int idResource2131427753 = 2131427753;

    @IdRes
    public static final int idResource2131427822 = 2131427822;

    @IdRes
    public static final int idResource2131427903 = 2131427903;

    @IdRes
    public static final int idResource2131428001 = 2131428001;

    @IdRes
    public static final int idResource2131427823 = 2131427823;

    @IdRes
    public static final int idResource2131428099 = 2131428099;

    @IdRes
    public static final int idResource2131427486 = 2131427486;

    @IdRes
    public static final int idResource2131428002 = 2131428002;

    @IdRes
    public static final int idResource2131427578 = 2131427578;

    @IdRes
    public static final int idResource2131428237 = 2131428237;

    @IdRes
    public static final int idResource2131428238 = 2131428238;

    @IdRes
    public static final int idResource2131428003 = 2131428003;

    @IdRes
    public static final int idResource2131428239 = 2131428239;

    @IdRes
    public static final int idResource2131427754 = 2131427754;

    @IdRes
    public static final int idResource2131427369 = 2131427369;

    @IdRes
    public static final int idResource2131427398 = 2131427398;

    @IdRes
    public static final int idResource2131428100 = 2131428100;

    @IdRes
    public static final int idResource2131427755 = 2131427755;

    @IdRes
    public static final int idResource2131427699 = 2131427699;

    @IdRes
    public static final int idResource2131428240 = 2131428240;

    @IdRes
    public static final int idResource2131427517 = 2131427517;

    @IdRes
    public static final int idResource2131428004 = 2131428004;

    @IdRes
    public static final int idResource2131427487 = 2131427487;

    @IdRes
    public static final int idResource2131428241 = 2131428241;

    @IdRes
    public static final int idResource2131427700 = 2131427700;

    @IdRes
    public static final int idResource2131427824 = 2131427824;

    @IdRes
    public static final int idResource2131428005 = 2131428005;

    @IdRes
    public static final int idResource2131428101 = 2131428101;

    @IdRes
    public static final int idResource2131428006 = 2131428006;

    @IdRes
    public static final int idResource2131428102 = 2131428102;

    @IdRes
    public static final int idResource2131428007 = 2131428007;

    @IdRes
    public static final int idResource2131428242 = 2131428242;

    @IdRes
    public static final int idResource2131427904 = 2131427904;

    @IdRes
    public static final int idResource2131428008 = 2131428008;

    @IdRes
    public static final int idResource2131428243 = 2131428243;

    @IdRes
    public static final int idResource2131428103 = 2131428103;

    @IdRes
    public static final int idResource2131428244 = 2131428244;

    @IdRes
    public static final int idResource2131428009 = 2131428009;

    @IdRes
    public static final int idResource2131428245 = 2131428245;

    @IdRes
    public static final int idResource2131428104 = 2131428104;

    @IdRes
    public static final int idResource2131428010 = 2131428010;

    @IdRes
    public static final int idResource2131428247 = 2131428247;

    @IdRes
    public static final int idResource2131427756 = 2131427756;

    @IdRes
    public static final int idResource2131428105 = 2131428105;

    @IdRes
    public static final int idResource2131427825 = 2131427825;

    @IdRes
    public static final int idResource2131428106 = 2131428106;

    @IdRes
    public static final int idResource2131428107 = 2131428107;

    @IdRes
    public static final int idResource2131428011 = 2131428011;

    @IdRes
    public static final int idResource2131428108 = 2131428108;

    @IdRes
    public static final int idResource2131428109 = 2131428109;

    @IdRes
    public static final int idResource2131428012 = 2131428012;

    @IdRes
    public static final int idResource2131428246 = 2131428246;

    @IdRes
    public static final int idResource2131428110 = 2131428110;

    @IdRes
    public static final int idResource2131428013 = 2131428013;

    @IdRes
    public static final int idResource2131428111 = 2131428111;

    @IdRes
    public static final int idResource2131427421 = 2131427421;

    @IdRes
    public static final int idResource2131427579 = 2131427579;

    @IdRes
    public static final int idResource2131427641 = 2131427641;

    @IdRes
    public static final int idResource2131428014 = 2131428014;

    @IdRes
    public static final int idResource2131428112 = 2131428112;

    @IdRes
    public static final int idResource2131428113 = 2131428113;

    @IdRes
    public static final int idResource2131427518 = 2131427518;

    @IdRes
    public static final int idResource2131427757 = 2131427757;

    @IdRes
    public static final int idResource2131428248 = 2131428248;

    /**
     * This is the largest value, 2131428249. It still fits in a signed int: 2147483647 minus
     * 2131428249 leaves 16055398 of headroom, so every field here is positive. None equals 0 or
     * -1, the values Android uses for "no resource" and "no view ID". A lookup that returns null
     * for one of these means no view in the searched hierarchy carries that ID. It is not a
     * sentinel coming from this class.
     */
    @IdRes
    public static final int idResource2131428249 = 2131428249;

    @IdRes
    public static final int idResource2131428114 = 2131428114;

    @IdRes
    public static final int idResource2131428115 = 2131428115;

    @IdRes
    public static final int idResource2131427905 = 2131427905;

    @IdRes
    public static final int idResource2131428116 = 2131428116;

    @IdRes
    public static final int idResource2131428117 = 2131428117;

    @IdRes
    public static final int idResource2131428118 = 2131428118;

    @IdRes
    public static final int idResource2131427906 = 2131427906;

    @IdRes
    public static final int idResource2131427826 = 2131427826;

    @IdRes
    public static final int idResource2131428119 = 2131428119;

    @IdRes
    public static final int idResource2131427519 = 2131427519;

    @IdRes
    public static final int idResource2131428120 = 2131428120;

    @IdRes
    public static final int idResource2131427580 = 2131427580;

    @IdRes
    public static final int idResource2131427907 = 2131427907;

    @IdRes
    public static final int idResource2131427488 = 2131427488;

    @IdRes
    public static final int idResource2131427399 = 2131427399;

    @IdRes
    public static final int idResource2131427758 = 2131427758;

    @IdRes
    public static final int idResource2131428121 = 2131428121;

    @IdRes
    public static final int idResource2131427827 = 2131427827;

    @IdRes
    public static final int idResource2131428122 = 2131428122;

    @IdRes
    public static final int idResource2131427581 = 2131427581;

    @IdRes
    public static final int idResource2131427759 = 2131427759;

    @IdRes
    public static final int idResource2131427908 = 2131427908;

    @IdRes
    public static final int idResource2131427642 = 2131427642;

    @IdRes
    public static final int idResource2131428123 = 2131428123;

    @IdRes
    public static final int idResource2131427701 = 2131427701;

    @IdRes
    public static final int idResource2131427702 = 2131427702;

    @IdRes
    public static final int idResource2131428015 = 2131428015;

    @IdRes
    public static final int idResource2131428124 = 2131428124;
  }
}
