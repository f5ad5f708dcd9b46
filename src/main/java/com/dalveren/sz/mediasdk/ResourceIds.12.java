package com.dalveren.sz.mediasdk;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds hardcoded Android resource IDs as compile-time constants. Each one is a static final int
 * with a literal initializer, so javac copies the number into every class that reads it. Changing
 * a value here has no effect on dependents until they are recompiled too. Android assigns resource
 * IDs at build time, so a number here only names the intended resource while it equals the R value
 * from the same build. Nothing in this file checks that match.
 */
public final class ResourceIds {
  public static final class IdResources{
     @IdRes
    public static final int resId2131427866 = 2131427866;

    @IdRes
    public static final int resId2131428054 = 2131428054;

    @IdRes
    public static final int resId2131427867 = 2131427867;

    @IdRes
    public static final int resId2131427727 = 2131427727;

    @IdRes
    public static final int resId2131427868 = 2131427868;

    @IdRes
    public static final int resId2131427467 = 2131427467;

    @IdRes
    public static final int resId2131427552 = 2131427552;

    @IdRes
    public static final int resId2131427410 = 2131427410;

    @IdRes
    public static final int resId2131427468 = 2131427468;

    @IdRes
    public static final int resId2131427469 = 2131427469;

    @IdRes
    public static final int resId2131427553 = 2131427553;

    @IdRes
    public static final int resId2131427789 = 2131427789;

    @IdRes
    public static final int resId2131427790 = 2131427790;

    @IdRes
    public static final int resId2131427470 = 2131427470;

    @IdRes
    public static final int resId2131427670 = 2131427670;

    @IdRes
    public static final int resId2131427437 = 2131427437;

    @IdRes
    public static final int resId2131427349 = 2131427349;

    @IdRes
    public static final int resId2131427411 = 2131427411;

    @IdRes
    public static final int resId2131427360 = 2131427360;

    @IdRes
    public static final int resId2131427438 = 2131427438;

    @IdRes
    public static final int resId2131427412 = 2131427412;

    @IdRes
    public static final int resId2131427554 = 2131427554;

    @IdRes
    public static final int resId2131427361 = 2131427361;

    @IdRes
    public static final int resId2131427439 = 2131427439;

    @IdRes
    public static final int resId2131427440 = 2131427440;

    @IdRes
    public static final int resId2131427614 = 2131427614;

    @IdRes
    public static final int resId2131427413 = 2131427413;

    @IdRes
    public static final int resId2131427555 = 2131427555;

    @IdRes
    public static final int resId2131427671 = 2131427671;

    @IdRes
    public static final int resId2131427615 = 2131427615;

    @IdRes
    public static final int resId2131427728 = 2131427728;

    @IdRes
    public static final int resId2131428055 = 2131428055;

    @IdRes
    public static final int resId2131427441 = 2131427441;

    @IdRes
    public static final int resId2131427499 = 2131427499;

    @IdRes
    public static final int resId2131427951 = 2131427951;

    @IdRes
    public static final int resId2131428056 = 2131428056;

    @IdRes
    public static final int resId2131428177 = 2131428177;

    @IdRes
    public static final int resId2131427471 = 2131427471;

    @IdRes
    public static final int resId2131427556 = 2131427556;

    @IdRes
    public static final int resId2131427500 = 2131427500;

    @IdRes
    public static final int resId2131427616 = 2131427616;

    @IdRes
    public static final int resId2131428178 = 2131428178;

    @IdRes
    public static final int resId2131428057 = 2131428057;

    @IdRes
    public static final int resId2131428179 = 2131428179;

    @IdRes
    public static final int resId2131427501 = 2131427501;

    @IdRes
    public static final int resId2131427672 = 2131427672;

    @IdRes
    public static final int resId2131427557 = 2131427557;

    @IdRes
    public static final int resId2131427729 = 2131427729;

    @IdRes
    public static final int resId2131427673 = 2131427673;

    @IdRes
    public static final int resId2131427791 = 2131427791;

    @IdRes
    public static final int resId2131427730 = 2131427730;

    @IdRes
    public static final int resId2131427869 = 2131427869;

    @IdRes
    public static final int resId2131428180 = 2131428180;

    @IdRes
    public static final int resId2131428181 = 2131428181;

    @IdRes
    public static final int resId2131427617 = 2131427617;

    @IdRes
    public static final int resId2131427792 = 2131427792;

    @IdRes
    public static final int resId2131428058 = 2131428058;

    @IdRes
    public static final int resId2131428182 = 2131428182;

    @IdRes
    public static final int resId2131427731 = 2131427731;

    @IdRes
    public static final int resId2131427952 = 2131427952;

    @IdRes
    public static final int resId2131427953 = 2131427953;

    @IdRes
    public static final int resId2131427442 = 2131427442;

    @IdRes
    public static final int resId2131427502 = 2131427502;

    @IdRes
    public static final int resId2131427793 = 2131427793;

    @IdRes
    public static final int resId2131427870 = 2131427870;

    @IdRes
    public static final int resId2131427472 = 2131427472;

    @IdRes
    public static final int resId2131427558 = 2131427558;

    @IdRes
    public static final int resId2131428183 = 2131428183;

    @IdRes
    public static final int resId2131428184 = 2131428184;

    @IdRes
    public static final int resId2131427732 = 2131427732;

    @IdRes
    public static final int resId2131427733 = 2131427733;

    /**
     * This name uses the prefix idResource, not resId, unlike the rest of this class. Code must
     * refer to it by this exact name. Renaming it to match the others breaks every caller that
     * already uses it.
     */
    @IdRes
    public static final int idResource2131427473 = 2131427473;

    @IdRes
    public static final int resId2131427794 = 2131427794;

    @IdRes
    public static final int resId2131427954 = 2131427954;

    @IdRes
    public static final int resId2131427955 = 2131427955;

    @IdRes
    public static final int resId2131427674 = 2131427674;

    @IdRes
    public static final int resId2131428185 = 2131428185;

    @IdRes
    public static final int resId2131428186 = 2131428186;

    @IdRes
    public static final int resId2131428187 = 2131428187;

    @IdRes
    public static final int resId2131428188 = 2131428188;

    @IdRes
    public static final int resId2131427956 = 2131427956;

    @IdRes
    public static final int resId2131428059 = 2131428059;

    @IdRes
    public static final int resId2131427957 = 2131427957;

    @IdRes
    public static final int resId2131428060 = 2131428060;

    @IdRes
    public static final int resId2131428189 = 2131428189;

    @IdRes
    public static final int resId2131427734 = 2131427734;

    @IdRes
    public static final int resId2131427503 = 2131427503;

    @IdRes
    public static final int resId2131427795 = 2131427795;

    @IdRes
    public static final int resId2131427796 = 2131427796;

    @IdRes
    public static final int resId2131428061 = 2131428061;

    @IdRes
    public static final int resId2131427958 = 2131427958;

    @IdRes
    public static final int resId2131427675 = 2131427675;

    @IdRes
    public static final int resId2131428062 = 2131428062;

    @IdRes
    public static final int resId2131427871 = 2131427871;

    @IdRes
    public static final int resId2131427362 = 2131427362;

    @IdRes
    public static final int resId2131428063 = 2131428063;

    @IdRes
    public static final int resId2131427735 = 2131427735;

    @IdRes
    public static final int resId2131428190 = 2131428190;

    @IdRes
    public static final int resId2131427959 = 2131427959;

    @IdRes
    public static final int resId2131428191 = 2131428191;

    @IdRes
    public static final int resId2131428192 = 2131428192;

    @IdRes
    public static final int resId2131428193 = 2131428193;

    @IdRes
    public static final int resId2131427960 = 2131427960;

    @IdRes
    public static final int resId2131427872 = 2131427872;

    @IdRes
    public static final int resId2131428194 = 2131428194;

    @IdRes
    public static final int resId2131427873 = 2131427873;

    @IdRes
    public static final int resId2131428195 = 2131428195;

    @IdRes
    public static final int resId2131427797 = 2131427797;

    @IdRes
    public static final int resId2131427874 = 2131427874;

    @IdRes
    public static final int resId2131427798 = 2131427798;

    @IdRes
    public static final int resId2131427474 = 2131427474;

    @IdRes
    public static final int resId2131427618 = 2131427618;

    @IdRes
    public static final int resId2131428196 = 2131428196;

    @IdRes
    public static final int resId2131427961 = 2131427961;

    @IdRes
    public static final int resId2131427736 = 2131427736;

    @IdRes
    public static final int resId2131427737 = 2131427737;

    @IdRes
    public static final int resId2131428064 = 2131428064;

    @IdRes
    public static final int resId2131427962 = 2131427962;

    @IdRes
    public static final int resId2131428197 = 2131428197;

    @IdRes
    public static final int resId2131427875 = 2131427875;

    @IdRes
    public static final int resId2131428065 = 2131428065;

    @IdRes
    public static final int resId2131427963 = 2131427963;

    @IdRes
    public static final int resId2131427964 = 2131427964;

    @IdRes
    public static final int resId2131428066 = 2131428066;

    @IdRes
    public static final int resId2131427799 = 2131427799;

    @IdRes
    public static final int resId2131427350 = 2131427350;

    /**
     * The order of entries is neither sorted nor significant. A new constant can go anywhere, but
     * search for its value first: two fields with the same number compile fine and would silently
     * alias one resource.
     */
    @IdRes
    public static final int resId2131427391 = 2131427391;

  }

  /**
   * Drawable resource IDs, meant for lookups such as Resources.getDrawable or
   * ContextCompat.getDrawable. Every value lies between 0x7F080000 and 0x7F08FFFF. For example,
   * 2131231068 is 0x7F08015C, and the lowest entry, 2131230721, is 0x7F080001. Unlike view IDs, a
   * drawable ID that the running build does not define is not returned as null: Resources throws
   * Resources.NotFoundException. That makes a stale value here a crash rather than a missing view.
   */
  public static final class DrawableIds{
    @DrawableRes
    public static final int drawable2131231068 = 2131231068;

    @DrawableRes
    public static final int drawable2131230951 = 2131230951;

    @DrawableRes
    public static final int drawable2131231069 = 2131231069;

    @DrawableRes
    public static final int drawable2131230952 = 2131230952;

    @DrawableRes
    public static final int drawable2131231070 = 2131231070;

    @DrawableRes
    public static final int drawable2131231071 = 2131231071;

    @DrawableRes
    public static final int drawable2131230867 = 2131230867;

    @DrawableRes
    public static final int drawable2131230784 = 2131230784;

    @DrawableRes
    public static final int drawable2131230953 = 2131230953;

    @DrawableRes
    public static final int drawable2131230954 = 2131230954;

    @DrawableRes
    public static final int drawable2131231011 = 2131231011;

    @DrawableRes
    public static final int drawable2131230955 = 2131230955;

    @DrawableRes
    public static final int drawable2131230956 = 2131230956;

    @DrawableRes
    public static final int drawable2131231072 = 2131231072;

    @DrawableRes
    public static final int drawable2131230957 = 2131230957;

    @DrawableRes
    public static final int drawable2131230958 = 2131230958;

    @DrawableRes
    public static final int drawable2131230868 = 2131230868;

    @DrawableRes
    public static final int drawable2131230959 = 2131230959;

    @DrawableRes
    public static final int drawable2131230960 = 2131230960;

    @DrawableRes
    public static final int drawable2131231012 = 2131231012;

    @DrawableRes
    public static final int drawable2131230785 = 2131230785;

    @DrawableRes
    public static final int drawable2131230961 = 2131230961;

    @DrawableRes
    public static final int drawable2131230962 = 2131230962;

    @DrawableRes
    public static final int drawable2131230896 = 2131230896;

    @DrawableRes
    public static final int drawable2131231073 = 2131231073;

    @DrawableRes
    public static final int drawable2131230963 = 2131230963;

    @DrawableRes
    public static final int drawable2131230897 = 2131230897;

    @DrawableRes
    public static final int drawable2131231074 = 2131231074;

    @DrawableRes
    public static final int drawable2131231013 = 2131231013;

    @DrawableRes
    public static final int drawable2131231014 = 2131231014;

    @DrawableRes
    public static final int drawable2131230898 = 2131230898;

    @DrawableRes
    public static final int drawable2131230806 = 2131230806;

    @DrawableRes
    public static final int drawable2131230899 = 2131230899;

    @DrawableRes
    public static final int drawable2131231075 = 2131231075;

    @DrawableRes
    public static final int drawable2131230869 = 2131230869;

    @DrawableRes
    public static final int drawable2131231015 = 2131231015;

    @DrawableRes
    public static final int drawable2131231076 = 2131231076;

    @DrawableRes
    public static final int drawable2131231016 = 2131231016;

    @DrawableRes
    public static final int drawable2131230900 = 2131230900;

    @DrawableRes
    public static final int drawable2131230901 = 2131230901;

    @DrawableRes
    public static final int drawable2131230964 = 2131230964;

    @DrawableRes
    public static final int drawable2131231077 = 2131231077;

    @DrawableRes
    public static final int drawable2131231078 = 2131231078;

    @DrawableRes
    public static final int drawable2131231079 = 2131231079;

    @DrawableRes
    public static final int drawable2131231080 = 2131231080;

    @DrawableRes
    public static final int drawable2131230902 = 2131230902;

    @DrawableRes
    public static final int drawable2131230903 = 2131230903;

    @DrawableRes
    public static final int drawable2131231017 = 2131231017;

    @DrawableRes
    public static final int drawable2131230786 = 2131230786;

    @DrawableRes
    public static final int drawable2131230755 = 2131230755;

    @DrawableRes
    public static final int drawable2131230756 = 2131230756;

    @DrawableRes
    public static final int drawable2131230807 = 2131230807;

    @DrawableRes
    public static final int drawable2131230870 = 2131230870;

    @DrawableRes
    public static final int drawable2131231081 = 2131231081;

    @DrawableRes
    public static final int drawable2131230808 = 2131230808;

    @DrawableRes
    public static final int drawable2131230743 = 2131230743;

    @DrawableRes
    public static final int drawable2131230835 = 2131230835;

    @DrawableRes
    public static final int drawable2131230726 = 2131230726;

    @DrawableRes
    public static final int drawable2131230727 = 2131230727;

    @DrawableRes
    public static final int drawable2131230728 = 2131230728;

    @DrawableRes
    public static final int drawable2131230731 = 2131230731;

    @DrawableRes
    public static final int drawable2131230732 = 2131230732;

    @DrawableRes
    public static final int drawable2131230809 = 2131230809;

    @DrawableRes
    public static final int drawable2131230810 = 2131230810;

    @DrawableRes
    public static final int drawable2131230757 = 2131230757;

    @DrawableRes
    public static final int drawable2131230758 = 2131230758;

    @DrawableRes
    public static final int drawable2131230733 = 2131230733;

    @DrawableRes
    public static final int drawable2131230734 = 2131230734;

    @DrawableRes
    public static final int drawable2131230721 = 2131230721;

    @DrawableRes
    public static final int drawable2131230722 = 2131230722;

    @DrawableRes
    public static final int drawable2131230735 = 2131230735;

    @DrawableRes
    public static final int drawable2131230736 = 2131230736;

    @DrawableRes
    public static final int drawable2131230723 = 2131230723;

    @DrawableRes
    public static final int drawable2131230724 = 2131230724;

    @DrawableRes
    public static final int drawable2131230787 = 2131230787;

    @DrawableRes
    public static final int drawable2131230737 = 2131230737;

    @DrawableRes
    public static final int drawable2131231018 = 2131231018;

    @DrawableRes
    public static final int drawable2131230759 = 2131230759;

    @DrawableRes
    public static final int drawable2131230811 = 2131230811;

    @DrawableRes
    public static final int drawable2131230788 = 2131230788;

    @DrawableRes
    public static final int drawable2131230812 = 2131230812;

    @DrawableRes
    public static final int drawable2131230760 = 2131230760;

    @DrawableRes
    public static final int drawable2131230729 = 2131230729;

    @DrawableRes
    public static final int drawable2131231082 = 2131231082;

    @DrawableRes
    public static final int drawable2131231083 = 2131231083;

    @DrawableRes
    public static final int drawable2131230904 = 2131230904;

    @DrawableRes
    public static final int drawable2131230965 = 2131230965;

    @DrawableRes
    public static final int drawable2131230730 = 2131230730;

    @DrawableRes
    public static final int drawable2131231084 = 2131231084;

    @DrawableRes
    public static final int drawable2131230871 = 2131230871;

    @DrawableRes
    public static final int drawable2131231019 = 2131231019;

    @DrawableRes
    public static final int drawable2131231020 = 2131231020;

    @DrawableRes
    public static final int drawable2131230836 = 2131230836;

    @DrawableRes
    public static final int drawable2131230905 = 2131230905;

    @DrawableRes
    public static final int drawable2131231021 = 2131231021;

    @DrawableRes
    public static final int drawable2131231085 = 2131231085;

    @DrawableRes
    public static final int drawable2131230906 = 2131230906;

    @DrawableRes
    public static final int drawable2131231022 = 2131231022;

    @DrawableRes
    public static final int drawable2131231023 = 2131231023;

    @DrawableRes
    public static final int drawable2131231024 = 2131231024;

    @DrawableRes
    public static final int drawable2131230837 = 2131230837;

    @DrawableRes
    public static final int drawable2131230838 = 2131230838;

    @DrawableRes
    public static final int drawable2131231025 = 2131231025;

    @DrawableRes
    public static final int drawable2131231026 = 2131231026;

    @DrawableRes
    public static final int drawable2131230839 = 2131230839;

    @DrawableRes
    public static final int drawable2131230744 = 2131230744;

    @DrawableRes
    public static final int drawable2131230872 = 2131230872;

    @DrawableRes
    public static final int drawable2131230936 = 2131230936;

    @DrawableRes
    public static final int drawable2131230966 = 2131230966;

    @DrawableRes
    public static final int drawable2131231058 = 2131231058;

    @DrawableRes
    public static final int drawable2131230789 = 2131230789;

    @DrawableRes
    public static final int drawable2131230828 = 2131230828;

    @DrawableRes
    public static final int drawable2131230827 = 2131230827;

    @DrawableRes
    public static final int drawable2131230873 = 2131230873;

    @DrawableRes
    public static final int drawable2131230937 = 2131230937;

    @DrawableRes
    public static final int drawable2131230745 = 2131230745;

    @DrawableRes
    public static final int drawable2131230769 = 2131230769;

    @DrawableRes
    public static final int drawable2131230770 = 2131230770;

    @DrawableRes
    public static final int drawable2131231027 = 2131231027;

    @DrawableRes
    public static final int drawable2131231028 = 2131231028;

    @DrawableRes
    public static final int drawable2131231086 = 2131231086;

    @DrawableRes
    public static final int drawable2131230874 = 2131230874;

    @DrawableRes
    public static final int drawable2131230875 = 2131230875;

    @DrawableRes
    public static final int drawable2131230938 = 2131230938;

    @DrawableRes
    public static final int drawable2131231087 = 2131231087;

    @DrawableRes
    public static final int drawable2131230876 = 2131230876;

    @DrawableRes
    public static final int drawable2131230939 = 2131230939;

    @DrawableRes
    public static final int drawable2131230967 = 2131230967;

    @DrawableRes
    public static final int drawable2131230840 = 2131230840;

    @DrawableRes
    public static final int drawable2131231056 = 2131231056;

    @DrawableRes
    public static final int drawable2131231029 = 2131231029;

    @DrawableRes
    public static final int drawable2131230877 = 2131230877;

    @DrawableRes
    public static final int drawable2131230907 = 2131230907;

    @DrawableRes
    public static final int drawable2131231030 = 2131231030;

    @DrawableRes
    public static final int drawable2131231088 = 2131231088;

    @DrawableRes
    public static final int drawable2131230738 = 2131230738;

    @DrawableRes
    public static final int drawable2131230746 = 2131230746;

    @DrawableRes
    public static final int drawable2131230908 = 2131230908;

    @DrawableRes
    public static final int drawable2131230968 = 2131230968;

    @DrawableRes
    public static final int drawable2131230969 = 2131230969;

    @DrawableRes
    public static final int drawable2131231031 = 2131231031;

    @DrawableRes
    public static final int drawable2131231032 = 2131231032;

    @DrawableRes
    public static final int drawable2131231089 = 2131231089;

    @DrawableRes
    public static final int drawable2131231090 = 2131231090;

    @DrawableRes
    public static final int drawable2131230878 = 2131230878;

    @DrawableRes
    public static final int drawable2131230970 = 2131230970;

    @DrawableRes
    public static final int drawable2131230761 = 2131230761;

    @DrawableRes
    public static final int drawable2131230790 = 2131230790;

    @DrawableRes
    public static final int drawable2131231091 = 2131231091;

    @DrawableRes
    public static final int drawable2131230909 = 2131230909;

    @DrawableRes
    public static final int drawable2131230879 = 2131230879;

    @DrawableRes
    public static final int drawable2131231092 = 2131231092;

    @DrawableRes
    public static final int drawable2131230813 = 2131230813;

    @DrawableRes
    public static final int drawable2131230971 = 2131230971;

    @DrawableRes
    public static final int drawable2131231033 = 2131231033;

    @DrawableRes
    public static final int drawable2131230910 = 2131230910;

    @DrawableRes
    public static final int drawable2131230911 = 2131230911;

    @DrawableRes
    public static final int drawable2131230972 = 2131230972;

    @DrawableRes
    public static final int drawable2131230880 = 2131230880;

    @DrawableRes
    public static final int drawable2131230791 = 2131230791;

    @DrawableRes
    public static final int drawable2131230973 = 2131230973;

    @DrawableRes
    public static final int drawable2131231034 = 2131231034;

    @DrawableRes
    public static final int drawable2131231093 = 2131231093;

    @DrawableRes
    public static final int drawable2131231094 = 2131231094;

    @DrawableRes
    public static final int drawable2131230792 = 2131230792;

    @DrawableRes
    public static final int drawable2131231095 = 2131231095;

    @DrawableRes
    public static final int drawable2131231096 = 2131231096;

    @DrawableRes
    public static final int drawable2131230725 = 2131230725;

    @DrawableRes
    public static final int drawable2131230974 = 2131230974;

    @DrawableRes
    public static final int drawable2131230771 = 2131230771;

    @DrawableRes
    public static final int drawable2131230762 = 2131230762;

    @DrawableRes
    public static final int drawable2131230772 = 2131230772;

    @DrawableRes
    public static final int drawable2131230814 = 2131230814;

    @DrawableRes
    public static final int drawable2131230763 = 2131230763;

    @DrawableRes
    public static final int drawable2131230793 = 2131230793;

    @DrawableRes
    public static final int drawable2131230881 = 2131230881;

    @DrawableRes
    public static final int drawable2131230912 = 2131230912;

    @DrawableRes
    public static final int drawable2131230739 = 2131230739;

    @DrawableRes
    public static final int drawable2131230740 = 2131230740;

    @DrawableRes
    public static final int drawable2131230764 = 2131230764;

    @DrawableRes
    public static final int drawable2131230773 = 2131230773;

    @DrawableRes
    public static final int drawable2131230841 = 2131230841;

    @DrawableRes
    public static final int drawable2131230765 = 2131230765;

    @DrawableRes
    public static final int drawable2131230842 = 2131230842;

    @DrawableRes
    public static final int drawable2131230843 = 2131230843;

    @DrawableRes
    public static final int drawable2131230882 = 2131230882;

    @DrawableRes
    public static final int drawable2131230913 = 2131230913;

    @DrawableRes
    public static final int drawable2131230794 = 2131230794;

    @DrawableRes
    public static final int drawable2131230795 = 2131230795;

    @DrawableRes
    public static final int drawable2131231097 = 2131231097;

    @DrawableRes
    public static final int drawable2131231098 = 2131231098;

    @DrawableRes
    public static final int drawable2131231099 = 2131231099;

    @DrawableRes
    public static final int drawable2131231100 = 2131231100;

    @DrawableRes
    public static final int drawable2131230815 = 2131230815;

    @DrawableRes
    public static final int drawable2131230914 = 2131230914;

    @DrawableRes
    public static final int drawable2131230774 = 2131230774;

    @DrawableRes
    public static final int drawable2131230844 = 2131230844;

    @DrawableRes
    public static final int drawable2131230975 = 2131230975;

    @DrawableRes
    public static final int drawable2131230915 = 2131230915;

    @DrawableRes
    public static final int drawable2131230883 = 2131230883;

    @DrawableRes
    public static final int drawable2131230845 = 2131230845;

    @DrawableRes
    public static final int drawable2131230846 = 2131230846;

    @DrawableRes
    public static final int drawable2131230976 = 2131230976;

    @DrawableRes
    public static final int drawable2131230977 = 2131230977;

    @DrawableRes
    public static final int drawable2131231035 = 2131231035;

    @DrawableRes
    public static final int drawable2131230978 = 2131230978;

    @DrawableRes
    public static final int drawable2131231036 = 2131231036;

    @DrawableRes
    public static final int drawable2131231101 = 2131231101;

    @DrawableRes
    public static final int drawable2131230979 = 2131230979;

    @DrawableRes
    public static final int drawable2131231037 = 2131231037;

    @DrawableRes
    public static final int drawable2131230816 = 2131230816;

    @DrawableRes
    public static final int drawable2131230916 = 2131230916;

    @DrawableRes
    public static final int drawable2131230775 = 2131230775;

    @DrawableRes
    public static final int drawable2131230776 = 2131230776;

    @DrawableRes
    public static final int drawable2131230817 = 2131230817;

    @DrawableRes
    public static final int drawable2131230818 = 2131230818;

    @DrawableRes
    public static final int drawable2131230819 = 2131230819;

    @DrawableRes
    public static final int drawable2131230980 = 2131230980;

    @DrawableRes
    public static final int drawable2131230847 = 2131230847;

    @DrawableRes
    public static final int drawable2131231038 = 2131231038;

    @DrawableRes
    public static final int drawable2131230766 = 2131230766;

    @DrawableRes
    public static final int drawable2131230820 = 2131230820;

    @DrawableRes
    public static final int drawable2131230848 = 2131230848;

    @DrawableRes
    public static final int drawable2131230821 = 2131230821;

    @DrawableRes
    public static final int drawable2131230849 = 2131230849;

    @DrawableRes
    public static final int drawable2131230884 = 2131230884;

    @DrawableRes
    public static final int drawable2131231039 = 2131231039;

    @DrawableRes
    public static final int drawable2131230822 = 2131230822;

    @DrawableRes
    public static final int drawable2131230981 = 2131230981;

    @DrawableRes
    public static final int drawable2131230796 = 2131230796;

    @DrawableRes
    public static final int drawable2131230777 = 2131230777;

    @DrawableRes
    public static final int drawable2131230823 = 2131230823;

    @DrawableRes
    public static final int drawable2131231102 = 2131231102;

    @DrawableRes
    public static final int drawable2131230885 = 2131230885;

    @DrawableRes
    public static final int drawable2131231040 = 2131231040;

    @DrawableRes
    public static final int drawable2131230886 = 2131230886;

    @DrawableRes
    public static final int drawable2131231041 = 2131231041;

    @DrawableRes
    public static final int drawable2131230917 = 2131230917;

  }

}
