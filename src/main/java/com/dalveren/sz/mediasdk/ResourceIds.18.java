package com.dalveren.sz.mediasdk;
import androidx.annotation.AttrRes;

/**
 * Holder for attribute resource identifiers. It has only nested constants, and nothing here runs
 * any code or keeps any state.
 */
public final class ResourceIds {

  /**
   * Every field below is a public static final int with a literal initializer, so under Java rules
   * it is a compile-time constant. javac copies the number into each class that uses it. If a
   * value here changes, callers built earlier keep the old number until they are recompiled. Being
   * constants, these fields can also be used as switch case labels and as annotation arguments.
   */
  public static final class Attr {
    /**
     * AttrRes is an androidx lint annotation with no run-time effect. Lint uses it to flag one of
     * these values when it is passed where another resource kind, such as a string or a color, is
     * expected. Keep the annotation on every field, or that check is lost for the unmarked one.
     */
    @AttrRes
    public final static int attr2130969569 = 2130969569;

    @AttrRes
    public final static int attr2130969570 = 2130969570;

    @AttrRes
    public final static int attr2130969792 = 2130969792;

    @AttrRes
    public final static int attr2130969586 = 2130969586;

    @AttrRes
    public final static int attr2130969637 = 2130969637;

    @AttrRes
    public final static int attr2130969689 = 2130969689;

    @AttrRes
    public final static int attr2130969741 = 2130969741;

    @AttrRes
    public final static int attr2130969793 = 2130969793;

    @AttrRes
    public final static int attr2130969587 = 2130969587;

    @AttrRes
    public final static int attr2130969638 = 2130969638;

    @AttrRes
    public final static int attr2130969690 = 2130969690;

    @AttrRes
    public final static int attr2130969742 = 2130969742;

    @AttrRes
    public final static int attr2130969794 = 2130969794;

    @AttrRes
    public final static int attr2130969588 = 2130969588;

    @AttrRes
    public final static int attr2130969639 = 2130969639;

    @AttrRes
    public final static int attr2130969691 = 2130969691;

    @AttrRes
    public final static int attr2130969743 = 2130969743;

    @AttrRes
    public final static int attr2130969795 = 2130969795;

    @AttrRes
    public final static int attr2130969589 = 2130969589;

    @AttrRes
    public final static int attr2130969640 = 2130969640;

    @AttrRes
    public final static int attr2130969692 = 2130969692;

    @AttrRes
    public final static int attr2130969744 = 2130969744;

    @AttrRes
    public final static int attr2130969796 = 2130969796;

    @AttrRes
    public final static int attr2130969590 = 2130969590;

    @AttrRes
    public final static int attr2130969641 = 2130969641;

    @AttrRes
    public final static int attr2130969693 = 2130969693;

    @AttrRes
    public final static int attr2130969745 = 2130969745;

    @AttrRes
    public final static int attr2130969797 = 2130969797;

    @AttrRes
    public final static int attr2130969591 = 2130969591;

    @AttrRes
    public final static int attr2130969642 = 2130969642;

    @AttrRes
    public final static int attr2130969694 = 2130969694;

    @AttrRes
    public final static int attr2130969746 = 2130969746;

    @AttrRes
    public final static int attr2130969798 = 2130969798;

    @AttrRes
    public final static int attr2130969592 = 2130969592;

    @AttrRes
    public final static int attr2130969643 = 2130969643;

    @AttrRes
    public final static int attr2130969695 = 2130969695;

    @AttrRes
    public final static int attr2130969747 = 2130969747;

    @AttrRes
    public final static int attr2130969799 = 2130969799;

    @AttrRes
    public final static int attr2130969593 = 2130969593;

    @AttrRes
    public final static int attr2130969644 = 2130969644;

    @AttrRes
    public final static int attr2130969696 = 2130969696;

    @AttrRes
    public final static int attr2130969748 = 2130969748;

    /**
     * This is the largest value in the group, 2130969800. It is still below Integer.MAX_VALUE of
     * 2147483647, by 17683647. So every entry fits in a plain int literal with no L suffix, and
     * none wraps to a negative number.
     */
    @AttrRes
    public final static int attr2130969800 = 2130969800;

    /**
     * Declaration order is not numeric order; the values jump here from 2130969800 back to
     * 2130969124. Each initializer is a self-contained literal and none refers to another field.
     * So reordering, adding or removing entries changes no other field's value.
     */
    @AttrRes
    public final static int attr2130969124 = 2130969124;

    @AttrRes
    public final static int attr2130969315 = 2130969315;

    @AttrRes
    public final static int attr2130968986 = 2130968986;

    @AttrRes
    public final static int attr2130969316 = 2130969316;

    @AttrRes
    public final static int attr2130969125 = 2130969125;

    @AttrRes
    public final static int attr2130968987 = 2130968987;

    /**
     * Field names must be unique or the class will not compile, but the compiler does not reject
     * the same number under two different names. Because each name here spells its own value,
     * unique names have so far meant unique values. Keep that pairing when adding fields, so two
     * names never hold the same ID.
     */
    @AttrRes
    public final static int attr2130968924 = 2130968924;

    @AttrRes
    public final static int attr2130968807 = 2130968807;

    @AttrRes
    public final static int attr2130968925 = 2130968925;

    @AttrRes
    public final static int attr2130968808 = 2130968808;

    @AttrRes
    public final static int attr2130968926 = 2130968926;

    @AttrRes
    public final static int attr2130968927 = 2130968927;

    @AttrRes
    public final static int attr2130968723 = 2130968723;

    @AttrRes
    public final static int attr2130968640 = 2130968640;

    @AttrRes
    public final static int attr2130969446 = 2130969446;

    @AttrRes
    public final static int attr2130969048 = 2130969048;

    @AttrRes
    public final static int attr2130969049 = 2130969049;

    @AttrRes
    public final static int attr2130969050 = 2130969050;

    @AttrRes
    public final static int attr2130968809 = 2130968809;

    @AttrRes
    public final static int attr2130969051 = 2130969051;

    @AttrRes
    public final static int attr2130968810 = 2130968810;

    @AttrRes
    public final static int attr2130969126 = 2130969126;

    @AttrRes
    public final static int attr2130968867 = 2130968867;

    @AttrRes
    public final static int attr2130969052 = 2130969052;

    @AttrRes
    public final static int attr2130968811 = 2130968811;

    @AttrRes
    public final static int attr2130969447 = 2130969447;

    @AttrRes
    public final static int attr2130968812 = 2130968812;

    @AttrRes
    public final static int attr2130969448 = 2130969448;

    @AttrRes
    public final static int attr2130968928 = 2130968928;

    @AttrRes
    public final static int attr2130968813 = 2130968813;

    @AttrRes
    public final static int attr2130969053 = 2130969053;

    @AttrRes
    public final static int attr2130969449 = 2130969449;

    @AttrRes
    public final static int attr2130969450 = 2130969450;

    @AttrRes
    public final static int attr2130969213 = 2130969213;

    @AttrRes
    public final static int attr2130969127 = 2130969127;

    @AttrRes
    public final static int attr2130969317 = 2130969317;

    @AttrRes
    public final static int attr2130969214 = 2130969214;

    @AttrRes
    public final static int attr2130969318 = 2130969318;

    @AttrRes
    public final static int attr2130968814 = 2130968814;

    @AttrRes
    public final static int attr2130969451 = 2130969451;

    @AttrRes
    public final static int attr2130969452 = 2130969452;

    @AttrRes
    public final static int attr2130969215 = 2130969215;

    @AttrRes
    public final static int attr2130968724 = 2130968724;

    @AttrRes
    public final static int attr2130968815 = 2130968815;

    @AttrRes
    public final static int attr2130968816 = 2130968816;

    @AttrRes
    public final static int attr2130969319 = 2130969319;

    @AttrRes
    public final static int attr2130969320 = 2130969320;

    @AttrRes
    public final static int attr2130969128 = 2130969128;

    @AttrRes
    public final static int attr2130969216 = 2130969216;

    @AttrRes
    public final static int attr2130969321 = 2130969321;

    @AttrRes
    public final static int attr2130968868 = 2130968868;

    @AttrRes
    public final static int attr2130968641 = 2130968641;

    @AttrRes
    public final static int attr2130968817 = 2130968817;

    @AttrRes
    public final static int attr2130968818 = 2130968818;

    @AttrRes
    public final static int attr2130969054 = 2130969054;

    @AttrRes
    public final static int attr2130968752 = 2130968752;

    @AttrRes
    public final static int attr2130968929 = 2130968929;

    @AttrRes
    public final static int attr2130968819 = 2130968819;

    @AttrRes
    public final static int attr2130968753 = 2130968753;

    @AttrRes
    public final static int attr2130969129 = 2130969129;

    @AttrRes
    public final static int attr2130968930 = 2130968930;

    @AttrRes
    public final static int attr2130969322 = 2130969322;

    @AttrRes
    public final static int attr2130969130 = 2130969130;

    @AttrRes
    public final static int attr2130969453 = 2130969453;

    @AttrRes
    public final static int attr2130969323 = 2130969323;

    @AttrRes
    public final static int attr2130969454 = 2130969454;

    @AttrRes
    public final static int attr2130968869 = 2130968869;

    @AttrRes
    public final static int attr2130969217 = 2130969217;

    @AttrRes
    public final static int attr2130969218 = 2130969218;

    @AttrRes
    public final static int attr2130968870 = 2130968870;

    @AttrRes
    public final static int attr2130969324 = 2130969324;

    @AttrRes
    public final static int attr2130969131 = 2130969131;

    @AttrRes
    public final static int attr2130968754 = 2130968754;

    @AttrRes
    public final static int attr2130968662 = 2130968662;

    @AttrRes
    public final static int attr2130968755 = 2130968755;

    @AttrRes
    public final static int attr2130969055 = 2130969055;

    @AttrRes
    public final static int attr2130969132 = 2130969132;

    @AttrRes
    public final static int attr2130968931 = 2130968931;

    @AttrRes
    public final static int attr2130968725 = 2130968725;

    @AttrRes
    public final static int attr2130968871 = 2130968871;

    @AttrRes
    public final static int attr2130968932 = 2130968932;

    @AttrRes
    public final static int attr2130968872 = 2130968872;

    @AttrRes
    public final static int attr2130968988 = 2130968988;

    @AttrRes
    public final static int attr2130968756 = 2130968756;

    @AttrRes
    public final static int attr2130968757 = 2130968757;

    @AttrRes
    public final static int attr2130968989 = 2130968989;

    @AttrRes
    public final static int attr2130969219 = 2130969219;

    @AttrRes
    public final static int attr2130968820 = 2130968820;

    @AttrRes
    public final static int attr2130969056 = 2130969056;

    @AttrRes
    public final static int attr2130969220 = 2130969220;

    @AttrRes
    public final static int attr2130969057 = 2130969057;

    @AttrRes
    public final static int attr2130968990 = 2130968990;

    @AttrRes
    public final static int attr2130969325 = 2130969325;

    @AttrRes
    public final static int attr2130968933 = 2130968933;

    @AttrRes
    public final static int attr2130968934 = 2130968934;

    @AttrRes
    public final static int attr2130968935 = 2130968935;

    @AttrRes
    public final static int attr2130968936 = 2130968936;

    @AttrRes
    public final static int attr2130969455 = 2130969455;

    @AttrRes
    public final static int attr2130969326 = 2130969326;

    @AttrRes
    public final static int attr2130968758 = 2130968758;

    @AttrRes
    public final static int attr2130969221 = 2130969221;

    @AttrRes
    public final static int attr2130969222 = 2130969222;

    @AttrRes
    public final static int attr2130969327 = 2130969327;

    @AttrRes
    public final static int attr2130968759 = 2130968759;

    @AttrRes
    public final static int attr2130968873 = 2130968873;

    @AttrRes
    public final static int attr2130968642 = 2130968642;

    @AttrRes
    public final static int attr2130968611 = 2130968611;

    @AttrRes
    public final static int attr2130968612 = 2130968612;

    @AttrRes
    public final static int attr2130968663 = 2130968663;

    @AttrRes
    public final static int attr2130968726 = 2130968726;

    @AttrRes
    public final static int attr2130968937 = 2130968937;

    @AttrRes
    public final static int attr2130968664 = 2130968664;

    @AttrRes
    public final static int attr2130968599 = 2130968599;

    @AttrRes
    public final static int attr2130968691 = 2130968691;

    @AttrRes
    public final static int attr2130968582 = 2130968582;

    @AttrRes
    public final static int attr2130968583 = 2130968583;

    @AttrRes
    public final static int attr2130968584 = 2130968584;

    @AttrRes
    public final static int attr2130968587 = 2130968587;

    @AttrRes
    public final static int attr2130968588 = 2130968588;

    @AttrRes
    public final static int attr2130968665 = 2130968665;

    @AttrRes
    public final static int attr2130968666 = 2130968666;

    @AttrRes
    public final static int attr2130968613 = 2130968613;

    @AttrRes
    public final static int attr2130968614 = 2130968614;

    @AttrRes
    public final static int attr2130968589 = 2130968589;

    @AttrRes
    public final static int attr2130968590 = 2130968590;

    /**
     * This is the smallest value in the group, 2130968577. Together with the largest, 2130969800,
     * every entry lies in a span of 1223 numbers. A new entry outside that span stands out in
     * review as likely mistyped.
     */
    @AttrRes
    public final static int attr2130968577 = 2130968577;

    @AttrRes
    public final static int attr2130968578 = 2130968578;

    @AttrRes
    public final static int attr2130968591 = 2130968591;

    @AttrRes
    public final static int attr2130968592 = 2130968592;

    @AttrRes
    public final static int attr2130968579 = 2130968579;

    @AttrRes
    public final static int attr2130968580 = 2130968580;

    @AttrRes
    public final static int attr2130968643 = 2130968643;

    @AttrRes
    public final static int attr2130968593 = 2130968593;

    @AttrRes
    public final static int attr2130968874 = 2130968874;

    @AttrRes
    public final static int attr2130968615 = 2130968615;

    @AttrRes
    public final static int attr2130968667 = 2130968667;

    @AttrRes
    public final static int attr2130968644 = 2130968644;

    @AttrRes
    public final static int attr2130968668 = 2130968668;

    @AttrRes
    public final static int attr2130968616 = 2130968616;

    @AttrRes
    public final static int attr2130968585 = 2130968585;

    @AttrRes
    public final static int attr2130969534 = 2130969534;

    @AttrRes
    public final static int attr2130968938 = 2130968938;

    @AttrRes
    public final static int attr2130968939 = 2130968939;

    @AttrRes
    public final static int attr2130969456 = 2130969456;

    @AttrRes
    public final static int attr2130969457 = 2130969457;

    @AttrRes
    public final static int attr2130968991 = 2130968991;

    @AttrRes
    public final static int attr2130969133 = 2130969133;

    @AttrRes
    public final static int attr2130969058 = 2130969058;

    @AttrRes
    public final static int attr2130968760 = 2130968760;

    @AttrRes
    public final static int attr2130969223 = 2130969223;

    @AttrRes
    public final static int attr2130968821 = 2130968821;

    @AttrRes
    public final static int attr2130969224 = 2130969224;

    @AttrRes
    public final static int attr2130969225 = 2130969225;

    @AttrRes
    public final static int attr2130968586 = 2130968586;

    @AttrRes
    public final static int attr2130969226 = 2130969226;

    @AttrRes
    public final static int attr2130969328 = 2130969328;

    @AttrRes
    public final static int attr2130969227 = 2130969227;

    @AttrRes
    public final static int attr2130969134 = 2130969134;

    @AttrRes
    public final static int attr2130968992 = 2130968992;

    @AttrRes
    public final static int attr2130968940 = 2130968940;

    @AttrRes
    public final static int attr2130969135 = 2130969135;

    @AttrRes
    public final static int attr2130968727 = 2130968727;

    @AttrRes
    public final static int attr2130969329 = 2130969329;

    @AttrRes
    public final static int attr2130969330 = 2130969330;

    @AttrRes
    public final static int attr2130969458 = 2130969458;

    @AttrRes
    public final static int attr2130969228 = 2130969228;

    @AttrRes
    public final static int attr2130968993 = 2130968993;

    @AttrRes
    public final static int attr2130969331 = 2130969331;

    @AttrRes
    public final static int attr2130969459 = 2130969459;

    @AttrRes
    public final static int attr2130969059 = 2130969059;

    @AttrRes
    public final static int attr2130969460 = 2130969460;

    @AttrRes
    public final static int attr2130969461 = 2130969461;

    @AttrRes
    public final static int attr2130968875 = 2130968875;

    @AttrRes
    public final static int attr2130968876 = 2130968876;

    @AttrRes
    public final static int attr2130969462 = 2130969462;

    @AttrRes
    public final static int attr2130969463 = 2130969463;

    @AttrRes
    public final static int attr2130969060 = 2130969060;

    @AttrRes
    public final static int attr2130968692 = 2130968692;

    @AttrRes
    public final static int attr2130968761 = 2130968761;

    @AttrRes
    public final static int attr2130968877 = 2130968877;

    @AttrRes
    public final static int attr2130968941 = 2130968941;

    @AttrRes
    public final static int attr2130969464 = 2130969464;

    @AttrRes
    public final static int attr2130969136 = 2130969136;

    @AttrRes
    public final static int attr2130969465 = 2130969465;

    @AttrRes
    public final static int attr2130969229 = 2130969229;

    @AttrRes
    public final static int attr2130968762 = 2130968762;

    @AttrRes
    public final static int attr2130969230 = 2130969230;

    @AttrRes
    public final static int attr2130969332 = 2130969332;

    @AttrRes
    public final static int attr2130969231 = 2130969231;

    @AttrRes
    public final static int attr2130969466 = 2130969466;

    @AttrRes
    public final static int attr2130969137 = 2130969137;

    @AttrRes
    public final static int attr2130969467 = 2130969467;

    @AttrRes
    public final static int attr2130968878 = 2130968878;

    @AttrRes
    public final static int attr2130968879 = 2130968879;

    @AttrRes
    public final static int attr2130969138 = 2130969138;

    @AttrRes
    public final static int attr2130968880 = 2130968880;

    @AttrRes
    public final static int attr2130968994 = 2130968994;

    @AttrRes
    public final static int attr2130969232 = 2130969232;

    @AttrRes
    public final static int attr2130969139 = 2130969139;

    @AttrRes
    public final static int attr2130968995 = 2130968995;

    @AttrRes
    public final static int attr2130969140 = 2130969140;

    @AttrRes
    public final static int attr2130969333 = 2130969333;

    @AttrRes
    public final static int attr2130968693 = 2130968693;

    @AttrRes
    public final static int attr2130968694 = 2130968694;

    @AttrRes
    public final static int attr2130968881 = 2130968881;

    @AttrRes
    public final static int attr2130969468 = 2130969468;

    @AttrRes
    public final static int attr2130969061 = 2130969061;

    @AttrRes
    public final static int attr2130969062 = 2130969062;

    @AttrRes
    public final static int attr2130968882 = 2130968882;

    @AttrRes
    public final static int attr2130969469 = 2130969469;

    @AttrRes
    public final static int attr2130969063 = 2130969063;

    @AttrRes
    public final static int attr2130969233 = 2130969233;

    @AttrRes
    public final static int attr2130969470 = 2130969470;

    @AttrRes
    public final static int attr2130969064 = 2130969064;

    @AttrRes
    public final static int attr2130969065 = 2130969065;

    @AttrRes
    public final static int attr2130969234 = 2130969234;

    @AttrRes
    public final static int attr2130969235 = 2130969235;

    @AttrRes
    public final static int attr2130969236 = 2130969236;

    @AttrRes
    public final static int attr2130968695 = 2130968695;

    @AttrRes
    public final static int attr2130969237 = 2130969237;

    @AttrRes
    public final static int attr2130969471 = 2130969471;

    @AttrRes
    public final static int attr2130969334 = 2130969334;

    @AttrRes
    public final static int attr2130969335 = 2130969335;

    @AttrRes
    public final static int attr2130969336 = 2130969336;

    @AttrRes
    public final static int attr2130969472 = 2130969472;

    @AttrRes
    public final static int attr2130969141 = 2130969141;

    @AttrRes
    public final static int attr2130969238 = 2130969238;

    @AttrRes
    public final static int attr2130969239 = 2130969239;

    @AttrRes
    public final static int attr2130969473 = 2130969473;

    @AttrRes
    public final static int attr2130969066 = 2130969066;

    @AttrRes
    public final static int attr2130969142 = 2130969142;

    @AttrRes
    public final static int attr2130969337 = 2130969337;

    @AttrRes
    public final static int attr2130969338 = 2130969338;

    @AttrRes
    public final static int attr2130969474 = 2130969474;

    @AttrRes
    public final static int attr2130968600 = 2130968600;

    @AttrRes
    public final static int attr2130969475 = 2130969475;

    @AttrRes
    public final static int attr2130969476 = 2130969476;

    @AttrRes
    public final static int attr2130969339 = 2130969339;

    @AttrRes
    public final static int attr2130969477 = 2130969477;

    @AttrRes
    public final static int attr2130969240 = 2130969240;

    @AttrRes
    public final static int attr2130969143 = 2130969143;

    @AttrRes
    public final static int attr2130969144 = 2130969144;

    @AttrRes
    public final static int attr2130969301 = 2130969301;

    @AttrRes
    public final static int attr2130968996 = 2130968996;

    @AttrRes
    public final static int attr2130969111 = 2130969111;

    @AttrRes
    public final static int attr2130969422 = 2130969422;

    @AttrRes
    public final static int attr2130968728 = 2130968728;

    @AttrRes
    public final static int attr2130968792 = 2130968792;

    @AttrRes
    public final static int attr2130968822 = 2130968822;

    @AttrRes
    public final static int attr2130968914 = 2130968914;

    @AttrRes
    public final static int attr2130969067 = 2130969067;

    @AttrRes
    public final static int attr2130969196 = 2130969196;

    @AttrRes
    public final static int attr2130968645 = 2130968645;

    @AttrRes
    public final static int attr2130968684 = 2130968684;

    @AttrRes
    public final static int attr2130968683 = 2130968683;

    @AttrRes
    public final static int attr2130968729 = 2130968729;

    @AttrRes
    public final static int attr2130968793 = 2130968793;

    @AttrRes
    public final static int attr2130969241 = 2130969241;

    @AttrRes
    public final static int attr2130969340 = 2130969340;

    @AttrRes
    public final static int attr2130969550 = 2130969550;

    @AttrRes
    public final static int attr2130968601 = 2130968601;

    @AttrRes
    public final static int attr2130968625 = 2130968625;

    @AttrRes
    public final static int attr2130968626 = 2130968626;

    @AttrRes
    public final static int attr2130968883 = 2130968883;

    @AttrRes
    public final static int attr2130968972 = 2130968972;

    @AttrRes
    public final static int attr2130968884 = 2130968884;

    @AttrRes
    public final static int attr2130968973 = 2130968973;

    @AttrRes
    public final static int attr2130969197 = 2130969197;

    @AttrRes
    public final static int attr2130968942 = 2130968942;

    @AttrRes
    public final static int attr2130969034 = 2130969034;

    @AttrRes
    public final static int attr2130968730 = 2130968730;

    @AttrRes
    public final static int attr2130968731 = 2130968731;

    @AttrRes
    public final static int attr2130968794 = 2130968794;

    @AttrRes
    public final static int attr2130969341 = 2130969341;

    @AttrRes
    public final static int attr2130969551 = 2130969551;

    @AttrRes
    public final static int attr2130969145 = 2130969145;

    @AttrRes
    public final static int attr2130969342 = 2130969342;

    @AttrRes
    public final static int attr2130969552 = 2130969552;

    @AttrRes
    public final static int attr2130969478 = 2130969478;

    @AttrRes
    public final static int attr2130968943 = 2130968943;

    @AttrRes
    public final static int attr2130969242 = 2130969242;

    @AttrRes
    public final static int attr2130969421 = 2130969421;

    @AttrRes
    public final static int attr2130969479 = 2130969479;

    @AttrRes
    public final static int attr2130968732 = 2130968732;

    @AttrRes
    public final static int attr2130968795 = 2130968795;

    @AttrRes
    public final static int attr2130969480 = 2130969480;

    @AttrRes
    public final static int attr2130968997 = 2130968997;

    @AttrRes
    public final static int attr2130968823 = 2130968823;

    @AttrRes
    public final static int attr2130968696 = 2130968696;

    @AttrRes
    public final static int attr2130968912 = 2130968912;

    @AttrRes
    public final static int attr2130968885 = 2130968885;

    @AttrRes
    public final static int attr2130969243 = 2130969243;

    @AttrRes
    public final static int attr2130969146 = 2130969146;

    @AttrRes
    public final static int attr2130969343 = 2130969343;

    @AttrRes
    public final static int attr2130969481 = 2130969481;

    @AttrRes
    public final static int attr2130968733 = 2130968733;

    @AttrRes
    public final static int attr2130968763 = 2130968763;

    @AttrRes
    public final static int attr2130968886 = 2130968886;

    @AttrRes
    public final static int attr2130968944 = 2130968944;

    @AttrRes
    public final static int attr2130968594 = 2130968594;

    @AttrRes
    public final static int attr2130969244 = 2130969244;

    @AttrRes
    public final static int attr2130969147 = 2130969147;

    @AttrRes
    public final static int attr2130968998 = 2130968998;

    @AttrRes
    public final static int attr2130969148 = 2130969148;

    @AttrRes
    public final static int attr2130969149 = 2130969149;

    @AttrRes
    public final static int attr2130969068 = 2130969068;

    @AttrRes
    public final static int attr2130969069 = 2130969069;

    @AttrRes
    public final static int attr2130968602 = 2130968602;

    @AttrRes
    public final static int attr2130969245 = 2130969245;

    @AttrRes
    public final static int attr2130969344 = 2130969344;

    @AttrRes
    public final static int attr2130969345 = 2130969345;

    @AttrRes
    public final static int attr2130969482 = 2130969482;

    @AttrRes
    public final static int attr2130969483 = 2130969483;

    @AttrRes
    public final static int attr2130969150 = 2130969150;

    @AttrRes
    public final static int attr2130968999 = 2130968999;

    @AttrRes
    public final static int attr2130968764 = 2130968764;

    @AttrRes
    public final static int attr2130969246 = 2130969246;

    @AttrRes
    public final static int attr2130968824 = 2130968824;

    @AttrRes
    public final static int attr2130968825 = 2130968825;

    @AttrRes
    public final static int attr2130968887 = 2130968887;

    @AttrRes
    public final static int attr2130968888 = 2130968888;

    @AttrRes
    public final static int attr2130968945 = 2130968945;

    @AttrRes
    public final static int attr2130969484 = 2130969484;

    @AttrRes
    public final static int attr2130969247 = 2130969247;

    @AttrRes
    public final static int attr2130969346 = 2130969346;

    @AttrRes
    public final static int attr2130968946 = 2130968946;

    @AttrRes
    public final static int attr2130969248 = 2130969248;

    @AttrRes
    public final static int attr2130969000 = 2130969000;

    @AttrRes
    public final static int attr2130969001 = 2130969001;

    @AttrRes
    public final static int attr2130969070 = 2130969070;

    @AttrRes
    public final static int attr2130969151 = 2130969151;

    @AttrRes
    public final static int attr2130969249 = 2130969249;

    @AttrRes
    public final static int attr2130969071 = 2130969071;

    @AttrRes
    public final static int attr2130969347 = 2130969347;

    @AttrRes
    public final static int attr2130968734 = 2130968734;

    @AttrRes
    public final static int attr2130969250 = 2130969250;

    @AttrRes
    public final static int attr2130968826 = 2130968826;

    @AttrRes
    public final static int attr2130969485 = 2130969485;

    @AttrRes
    public final static int attr2130969486 = 2130969486;

    @AttrRes
    public final static int attr2130969251 = 2130969251;

    @AttrRes
    public final static int attr2130969487 = 2130969487;

    /**
     * The group ends here with no sentinel, count or array listing the fields. Code that needs the
     * full set has to name each field itself. A field added above is not picked up anywhere
     * automatically.
     */
    @AttrRes
    public final static int attr2130969002 = 2130969002;
  }
}
