package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;

/**
 * Holds int resource IDs as compile-time constants in two groups: attribute IDs in Attr and
 * animation IDs in AnimRes2. Each field is static final and set from an int literal, so javac
 * copies the value into every class that reads it. Editing a value here has no effect on classes
 * compiled against the old one until they are recompiled too.
 */
public final class TrimResources {

  /**
   * Attribute IDs, 111 fields in all. The values run from 2130968598 to 2130969569 with gaps, and
   * the fields are not in numeric order. Nothing here reads the fields in sequence, so the order
   * carries no meaning.
   */
  public static final class Attr {

    /**
     * Each field name ends with the digits of its own value. Two fields in one class therefore
     * cannot share a value, because that would repeat a name and fail to compile. Changing a value
     * means renaming the field and every use of it.
     */
    @AttrRes
    public static final int attrRes2130969569 = 2130969569;

    @AttrRes
    public static final int attrRes2130968688 = 2130968688;

    @AttrRes
    public static final int attrRes2130968862 = 2130968862;

    @AttrRes
    public static final int attrRes2130968661 = 2130968661;

    @AttrRes
    public static final int attrRes2130968803 = 2130968803;

    @AttrRes
    public static final int attrRes2130968919 = 2130968919;

    @AttrRes
    public static final int attrRes2130968863 = 2130968863;

    @AttrRes
    public static final int attrRes2130968976 = 2130968976;

    @AttrRes
    public static final int attrRes2130969303 = 2130969303;

    @AttrRes
    public static final int attrRes2130968689 = 2130968689;

    @AttrRes
    public static final int attrRes2130968747 = 2130968747;

    @AttrRes
    public static final int attrRes2130969199 = 2130969199;

    @AttrRes
    public static final int attrRes2130969304 = 2130969304;

    @AttrRes
    public static final int attrRes2130969425 = 2130969425;

    @AttrRes
    public static final int attrRes2130968719 = 2130968719;

    @AttrRes
    public static final int attrRes2130968804 = 2130968804;

    @AttrRes
    public static final int attrRes2130969561 = 2130969561;

    @AttrRes
    public static final int attrRes2130968748 = 2130968748;

    @AttrRes
    public static final int attrRes2130968864 = 2130968864;

    @AttrRes
    public static final int attrRes2130969426 = 2130969426;

    @AttrRes
    public static final int attrRes2130969305 = 2130969305;

    @AttrRes
    public static final int attrRes2130969427 = 2130969427;

    @AttrRes
    public static final int attrRes2130968749 = 2130968749;

    @AttrRes
    public static final int attrRes2130968920 = 2130968920;

    @AttrRes
    public static final int attrRes2130968805 = 2130968805;

    @AttrRes
    public static final int attrRes2130968977 = 2130968977;

    @AttrRes
    public static final int attrRes2130968921 = 2130968921;

    @AttrRes
    public static final int attrRes2130969039 = 2130969039;

    @AttrRes
    public static final int attrRes2130968978 = 2130968978;

    @AttrRes
    public static final int attrRes2130969117 = 2130969117;

    @AttrRes
    public static final int attrRes2130969428 = 2130969428;

    @AttrRes
    public static final int attrRes2130969429 = 2130969429;

    @AttrRes
    public static final int attrRes2130969562 = 2130969562;

    @AttrRes
    public static final int attrRes2130969563 = 2130969563;

    @AttrRes
    public static final int attrRes2130969564 = 2130969564;

    @AttrRes
    public static final int attrRes2130968865 = 2130968865;

    @AttrRes
    public static final int attrRes2130969040 = 2130969040;

    @AttrRes
    public static final int attrRes2130969306 = 2130969306;

    @AttrRes
    public static final int attrRes2130969430 = 2130969430;

    @AttrRes
    public static final int attrRes2130968979 = 2130968979;

    @AttrRes
    public static final int attrRes2130969200 = 2130969200;

    @AttrRes
    public static final int attrRes2130969201 = 2130969201;

    @AttrRes
    public static final int attrRes2130968690 = 2130968690;

    @AttrRes
    public static final int attrRes2130968750 = 2130968750;

    @AttrRes
    public static final int attrRes2130969041 = 2130969041;

    @AttrRes
    public static final int attrRes2130969118 = 2130969118;

    @AttrRes
    public static final int attrRes2130968720 = 2130968720;

    @AttrRes
    public static final int attrRes2130968806 = 2130968806;

    @AttrRes
    public static final int attrRes2130969431 = 2130969431;

    @AttrRes
    public static final int attrRes2130969432 = 2130969432;

    @AttrRes
    public static final int attrRes2130968980 = 2130968980;

    @AttrRes
    public static final int attrRes2130968981 = 2130968981;

    @AttrRes
    public static final int attrRes2130968721 = 2130968721;

    @AttrRes
    public static final int attrRes2130969042 = 2130969042;

    @AttrRes
    public static final int attrRes2130969202 = 2130969202;

    @AttrRes
    public static final int attrRes2130969203 = 2130969203;

    @AttrRes
    public static final int attrRes2130968922 = 2130968922;

    @AttrRes
    public static final int attrRes2130969565 = 2130969565;

    @AttrRes
    public static final int attrRes2130969433 = 2130969433;

    @AttrRes
    public static final int attrRes2130969434 = 2130969434;

    @AttrRes
    public static final int attrRes2130969435 = 2130969435;

    @AttrRes
    public static final int attrRes2130969436 = 2130969436;

    @AttrRes
    public static final int attrRes2130969204 = 2130969204;

    @AttrRes
    public static final int attrRes2130969307 = 2130969307;

    @AttrRes
    public static final int attrRes2130969205 = 2130969205;

    @AttrRes
    public static final int attrRes2130969308 = 2130969308;

    @AttrRes
    public static final int attrRes2130969437 = 2130969437;

    @AttrRes
    public static final int attrRes2130968982 = 2130968982;

    @AttrRes
    public static final int attrRes2130968751 = 2130968751;

    @AttrRes
    public static final int attrRes2130969043 = 2130969043;

    @AttrRes
    public static final int attrRes2130969044 = 2130969044;

    @AttrRes
    public static final int attrRes2130969309 = 2130969309;

    @AttrRes
    public static final int attrRes2130969206 = 2130969206;

    @AttrRes
    public static final int attrRes2130968923 = 2130968923;

    @AttrRes
    public static final int attrRes2130969310 = 2130969310;

    @AttrRes
    public static final int attrRes2130969119 = 2130969119;

    @AttrRes
    public static final int attrRes2130968610 = 2130968610;

    @AttrRes
    public static final int attrRes2130969311 = 2130969311;

    @AttrRes
    public static final int attrRes2130968983 = 2130968983;

    @AttrRes
    public static final int attrRes2130969438 = 2130969438;

    @AttrRes
    public static final int attrRes2130969207 = 2130969207;

    @AttrRes
    public static final int attrRes2130969439 = 2130969439;

    @AttrRes
    public static final int attrRes2130969440 = 2130969440;

    @AttrRes
    public static final int attrRes2130969441 = 2130969441;

    @AttrRes
    public static final int attrRes2130969208 = 2130969208;

    @AttrRes
    public static final int attrRes2130969120 = 2130969120;

    @AttrRes
    public static final int attrRes2130969442 = 2130969442;

    @AttrRes
    public static final int attrRes2130969121 = 2130969121;

    @AttrRes
    public static final int attrRes2130969443 = 2130969443;

    @AttrRes
    public static final int attrRes2130969045 = 2130969045;

    @AttrRes
    public static final int attrRes2130969122 = 2130969122;

    @AttrRes
    public static final int attrRes2130969046 = 2130969046;

    @AttrRes
    public static final int attrRes2130968722 = 2130968722;

    @AttrRes
    public static final int attrRes2130969566 = 2130969566;

    @AttrRes
    public static final int attrRes2130968866 = 2130968866;

    @AttrRes
    public static final int attrRes2130969444 = 2130969444;

    @AttrRes
    public static final int attrRes2130969209 = 2130969209;

    @AttrRes
    public static final int attrRes2130968984 = 2130968984;

    @AttrRes
    public static final int attrRes2130968985 = 2130968985;

    @AttrRes
    public static final int attrRes2130969312 = 2130969312;

    @AttrRes
    public static final int attrRes2130969210 = 2130969210;

    @AttrRes
    public static final int attrRes2130969567 = 2130969567;

    @AttrRes
    public static final int attrRes2130969445 = 2130969445;

    @AttrRes
    public static final int attrRes2130969123 = 2130969123;

    @AttrRes
    public static final int attrRes2130969313 = 2130969313;

    @AttrRes
    public static final int attrRes2130969211 = 2130969211;

    @AttrRes
    public static final int attrRes2130969212 = 2130969212;

    @AttrRes
    public static final int attrRes2130969314 = 2130969314;

    @AttrRes
    public static final int attrRes2130969047 = 2130969047;

    @AttrRes
    public static final int attrRes2130968598 = 2130968598;

    /**
     * All literals here and in AnimRes2 fit in int without an L suffix. The largest, 2130969569,
     * is 16514078 below Integer.MAX_VALUE (2147483647).
     */
    @AttrRes
    public static final int attrRes2130968639 = 2130968639;
  }

  public static final class AnimRes2 {

    /**
     * Animation IDs, 58 fields with values from 2130771969 to 2130772026. That span holds
     * 2130772026 − 2130771969 + 1 = 58 values, and no two fields can share a value. So every value
     * in the span appears exactly once, listed out of numeric order. A new field outside that span
     * would break this no-gap property, and so would removing a field.
     */
    @AnimRes
    public static final int animRes2130772003 = 2130772003;

    @AnimRes
    public static final int animRes2130772004 = 2130772004;

    @AnimRes
    public static final int animRes2130771991 = 2130771991;

    @AnimRes
    public static final int animRes2130771974 = 2130771974;

    @AnimRes
    public static final int animRes2130771975 = 2130771975;

    @AnimRes
    public static final int animRes2130771976 = 2130771976;

    @AnimRes
    public static final int animRes2130771979 = 2130771979;

    @AnimRes
    public static final int animRes2130771980 = 2130771980;

    @AnimRes
    public static final int animRes2130772005 = 2130772005;

    @AnimRes
    public static final int animRes2130772006 = 2130772006;

    @AnimRes
    public static final int animRes2130771981 = 2130771981;

    @AnimRes
    public static final int animRes2130771982 = 2130771982;

    @AnimRes
    public static final int animRes2130771969 = 2130771969;

    @AnimRes
    public static final int animRes2130771970 = 2130771970;

    @AnimRes
    public static final int animRes2130771983 = 2130771983;

    @AnimRes
    public static final int animRes2130771984 = 2130771984;

    @AnimRes
    public static final int animRes2130771971 = 2130771971;

    @AnimRes
    public static final int animRes2130771972 = 2130771972;

    @AnimRes
    public static final int animRes2130771985 = 2130771985;

    @AnimRes
    public static final int animRes2130772007 = 2130772007;

    @AnimRes
    public static final int animRes2130772008 = 2130772008;

    @AnimRes
    public static final int animRes2130771977 = 2130771977;

    @AnimRes
    public static final int animRes2130771978 = 2130771978;

    @AnimRes
    public static final int animRes2130771992 = 2130771992;

    @AnimRes
    public static final int animRes2130771993 = 2130771993;

    @AnimRes
    public static final int animRes2130772017 = 2130772017;

    @AnimRes
    public static final int animRes2130772018 = 2130772018;

    @AnimRes
    public static final int animRes2130771986 = 2130771986;

    @AnimRes
    public static final int animRes2130771994 = 2130771994;

    @AnimRes
    public static final int animRes2130772009 = 2130772009;

    @AnimRes
    public static final int animRes2130771973 = 2130771973;

    @AnimRes
    public static final int animRes2130772019 = 2130772019;

    @AnimRes
    public static final int animRes2130772010 = 2130772010;

    @AnimRes
    public static final int animRes2130772020 = 2130772020;

    @AnimRes
    public static final int animRes2130772011 = 2130772011;

    @AnimRes
    public static final int animRes2130771987 = 2130771987;

    @AnimRes
    public static final int animRes2130771988 = 2130771988;

    @AnimRes
    public static final int animRes2130772012 = 2130772012;

    @AnimRes
    public static final int animRes2130772021 = 2130772021;

    @AnimRes
    public static final int animRes2130772013 = 2130772013;

    @AnimRes
    public static final int animRes2130772022 = 2130772022;

    @AnimRes
    public static final int animRes2130772023 = 2130772023;

    @AnimRes
    public static final int animRes2130772024 = 2130772024;

    @AnimRes
    public static final int animRes2130772014 = 2130772014;

    @AnimRes
    public static final int animRes2130772025 = 2130772025;

    @AnimRes
    public static final int animRes2130771995 = 2130771995;

    @AnimRes
    public static final int animRes2130772026 = 2130772026;

    @AnimRes
    public static final int animRes2130771996 = 2130771996;

    @AnimRes
    public static final int animRes2130771997 = 2130771997;

    @AnimRes
    public static final int animRes2130772015 = 2130772015;

    @AnimRes
    public static final int animRes2130771998 = 2130771998;

    @AnimRes
    public static final int animRes2130772016 = 2130772016;

    @AnimRes
    public static final int animRes2130771999 = 2130771999;

    @AnimRes
    public static final int animRes2130771989 = 2130771989;

    @AnimRes
    public static final int animRes2130772000 = 2130772000;

    @AnimRes
    public static final int animRes2130772001 = 2130772001;

    @AnimRes
    public static final int animRes2130772002 = 2130772002;

    @AnimRes
    public static final int animRes2130771990 = 2130771990;
  }
}
