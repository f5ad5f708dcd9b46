package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Resource identifier constants of the trim package.
 */
public final class TrimResources {

    /**
     * Attribute resource ids. Every value here lies between 2130968577 and 2130969637, which is
     * 0x7F040001 to 0x7F040425 in hex. They all share the upper half 0x7F04 and differ only in the
     * low 16-bit entry index. A value whose upper half differs would, under the standard Android
     * id layout, name another resource type or package.
     */
    public static final class Attr {
        /**
         * Each field is a static final int with a constant initializer. The Java compiler copies
         * the number into every class that reads it. Changing a value here has no effect on
         * callers that are already compiled until those callers are rebuilt.
         */
        @AttrRes
        public static final int attrRes2130969594 = 2130969594;
        /**
         * Each field name is the prefix plus its own decimal value, so the name and the number
         * must be changed together. Under that pattern, a repeated value would become a duplicate
         * field name and fail to compile, which keeps values unique within each nested class.
         */
        @AttrRes
        public static final int attrRes2130969595 = 2130969595;
        /**
         * Worked layout: 2130969596 is 0x7F0403FC. Top byte 0x7F is the package, next byte 0x04 is
         * the type, and the low two bytes 0x03FC are entry 1020, since 2130969596 - 2130968576 =
         * 1020.
         */
        @AttrRes
        public static final int attrRes2130969596 = 2130969596;
        /**
         * An attribute id is resolved through a Theme or a styled-attributes lookup to reach the
         * value that theme assigns. Passing it straight to a lookup expecting a color or bool id
         * asks for a resource of the wrong type.
         */
        @AttrRes
        public static final int attrRes2130969597 = 2130969597;
        /**
         * The annotations only let lint flag an id used where another resource type is expected.
         * At run time these are plain ints and nothing checks them.
         */
        @AttrRes
        public static final int attrRes2130969598 = 2130969598;
        @AttrRes
        public static final int attrRes2130969599 = 2130969599;
        @AttrRes
        public static final int attrRes2130969600 = 2130969600;
        @AttrRes
        public static final int attrRes2130969601 = 2130969601;
        @AttrRes
        public static final int attrRes2130969602 = 2130969602;
        @AttrRes
        public static final int attrRes2130969603 = 2130969603;
        /**
         * Declaration order carries no meaning. This value sits below its neighbours, and
         * 2130969534 appears far later. Readers go by value or by name, so entries can be
         * reordered or sorted without effect.
         */
        @AttrRes
        public static final int attrRes2130969535 = 2130969535;
        @AttrRes
        public static final int attrRes2130969604 = 2130969604;
        @AttrRes
        public static final int attrRes2130969605 = 2130969605;
        @AttrRes
        public static final int attrRes2130969606 = 2130969606;
        @AttrRes
        public static final int attrRes2130969607 = 2130969607;
        @AttrRes
        public static final int attrRes2130969608 = 2130969608;
        @AttrRes
        public static final int attrRes2130969609 = 2130969609;
        @AttrRes
        public static final int attrRes2130969610 = 2130969610;
        @AttrRes
        public static final int attrRes2130969611 = 2130969611;
        @AttrRes
        public static final int attrRes2130969612 = 2130969612;
        @AttrRes
        public static final int attrRes2130969613 = 2130969613;
        @AttrRes
        public static final int attrRes2130969614 = 2130969614;
        @AttrRes
        public static final int attrRes2130969615 = 2130969615;
        @AttrRes
        public static final int attrRes2130969616 = 2130969616;
        @AttrRes
        public static final int attrRes2130969617 = 2130969617;
        @AttrRes
        public static final int attrRes2130969618 = 2130969618;
        @AttrRes
        public static final int attrRes2130969568 = 2130969568;
        @AttrRes
        public static final int attrRes2130969619 = 2130969619;
        @AttrRes
        public static final int attrRes2130969569 = 2130969569;
        @AttrRes
        public static final int attrRes2130969620 = 2130969620;
        @AttrRes
        public static final int attrRes2130969570 = 2130969570;
        @AttrRes
        public static final int attrRes2130969621 = 2130969621;
        @AttrRes
        public static final int attrRes2130969571 = 2130969571;
        @AttrRes
        public static final int attrRes2130969622 = 2130969622;
        @AttrRes
        public static final int attrRes2130969572 = 2130969572;
        @AttrRes
        public static final int attrRes2130969623 = 2130969623;
        @AttrRes
        public static final int attrRes2130969573 = 2130969573;
        @AttrRes
        public static final int attrRes2130969624 = 2130969624;
        @AttrRes
        public static final int attrRes2130969574 = 2130969574;
        @AttrRes
        public static final int attrRes2130969625 = 2130969625;
        @AttrRes
        public static final int attrRes2130969575 = 2130969575;
        @AttrRes
        public static final int attrRes2130969626 = 2130969626;
        @AttrRes
        public static final int attrRes2130969576 = 2130969576;
        /**
         * Worked check: 2130969637 - 2130968576 = 1061 = 0x425. This is the highest attribute
         * entry, and the int stays positive because the top byte 0x7F is below 0x80.
         */
        @AttrRes
        public static final int attrRes2130969627 = 2130969627;
        @AttrRes
        public static final int attrRes2130969577 = 2130969577;
        @AttrRes
        public static final int attrRes2130969628 = 2130969628;
        @AttrRes
        public static final int attrRes2130969578 = 2130969578;
        @AttrRes
        public static final int attrRes2130969629 = 2130969629;
        @AttrRes
        public static final int attrRes2130969579 = 2130969579;
        @AttrRes
        public static final int attrRes2130969630 = 2130969630;
        @AttrRes
        public static final int attrRes2130969580 = 2130969580;
        @AttrRes
        public static final int attrRes2130969631 = 2130969631;
        @AttrRes
        public static final int attrRes2130969581 = 2130969581;
        @AttrRes
        public static final int attrRes2130969632 = 2130969632;
        @AttrRes
        public static final int attrRes2130969582 = 2130969582;
        @AttrRes
        public static final int attrRes2130969633 = 2130969633;
        @AttrRes
        public static final int attrRes2130969583 = 2130969583;
        @AttrRes
        public static final int attrRes2130969634 = 2130969634;
        @AttrRes
        public static final int attrRes2130969584 = 2130969584;
        @AttrRes
        public static final int attrRes2130969635 = 2130969635;
        @AttrRes
        public static final int attrRes2130969585 = 2130969585;
        @AttrRes
        public static final int attrRes2130969636 = 2130969636;
        @AttrRes
        public static final int attrRes2130969586 = 2130969586;
        @AttrRes
        public static final int attrRes2130969637 = 2130969637;
        @AttrRes
        public static final int attrRes2130969587 = 2130969587;
        @AttrRes
        public static final int attrRes2130969588 = 2130969588;
        @AttrRes
        public static final int attrRes2130969589 = 2130969589;
        @AttrRes
        public static final int attrRes2130969590 = 2130969590;
        @AttrRes
        public static final int attrRes2130969591 = 2130969591;
        @AttrRes
        public static final int attrRes2130969592 = 2130969592;
        @AttrRes
        public static final int attrRes2130969593 = 2130969593;
        /**
         * From here on, values jump between widely separated entries, so no field's position says
         * anything about its number or its neighbours'.
         */
        @AttrRes
        public static final int attrRes2130969124 = 2130969124;
        @AttrRes
        public static final int attrRes2130969315 = 2130969315;
        @AttrRes
        public static final int attrRes2130968986 = 2130968986;
        @AttrRes
        public static final int attrRes2130969316 = 2130969316;
        @AttrRes
        public static final int attrRes2130969125 = 2130969125;
        @AttrRes
        public static final int attrRes2130968987 = 2130968987;
        @AttrRes
        public static final int attrRes2130968924 = 2130968924;
        @AttrRes
        public static final int attrRes2130968807 = 2130968807;
        @AttrRes
        public static final int attrRes2130968925 = 2130968925;
        @AttrRes
        public static final int attrRes2130968808 = 2130968808;
        @AttrRes
        public static final int attrRes2130968926 = 2130968926;
        @AttrRes
        public static final int attrRes2130968927 = 2130968927;
        @AttrRes
        public static final int attrRes2130968723 = 2130968723;
        @AttrRes
        public static final int attrRes2130968640 = 2130968640;
        @AttrRes
        public static final int attrRes2130969446 = 2130969446;
        @AttrRes
        public static final int attrRes2130969048 = 2130969048;
        @AttrRes
        public static final int attrRes2130969049 = 2130969049;
        @AttrRes
        public static final int attrRes2130969050 = 2130969050;
        @AttrRes
        public static final int attrRes2130968809 = 2130968809;
        @AttrRes
        public static final int attrRes2130969051 = 2130969051;
        @AttrRes
        public static final int attrRes2130968810 = 2130968810;
        @AttrRes
        public static final int attrRes2130969126 = 2130969126;
        @AttrRes
        public static final int attrRes2130968867 = 2130968867;
        @AttrRes
        public static final int attrRes2130969052 = 2130969052;
        @AttrRes
        public static final int attrRes2130968811 = 2130968811;
        @AttrRes
        public static final int attrRes2130969447 = 2130969447;
        @AttrRes
        public static final int attrRes2130968812 = 2130968812;
        @AttrRes
        public static final int attrRes2130969448 = 2130969448;
        @AttrRes
        public static final int attrRes2130968928 = 2130968928;
        @AttrRes
        public static final int attrRes2130968813 = 2130968813;
        @AttrRes
        public static final int attrRes2130969053 = 2130969053;
        @AttrRes
        public static final int attrRes2130969449 = 2130969449;
        @AttrRes
        public static final int attrRes2130969450 = 2130969450;
        @AttrRes
        public static final int attrRes2130969213 = 2130969213;
        @AttrRes
        public static final int attrRes2130969127 = 2130969127;
        @AttrRes
        public static final int attrRes2130969317 = 2130969317;
        @AttrRes
        public static final int attrRes2130969214 = 2130969214;
        @AttrRes
        public static final int attrRes2130969318 = 2130969318;
        @AttrRes
        public static final int attrRes2130968814 = 2130968814;
        @AttrRes
        public static final int attrRes2130969451 = 2130969451;
        @AttrRes
        public static final int attrRes2130969452 = 2130969452;
        @AttrRes
        public static final int attrRes2130969215 = 2130969215;
        @AttrRes
        public static final int attrRes2130968724 = 2130968724;
        @AttrRes
        public static final int attrRes2130968815 = 2130968815;
        @AttrRes
        public static final int attrRes2130968816 = 2130968816;
        @AttrRes
        public static final int attrRes2130969319 = 2130969319;
        @AttrRes
        public static final int attrRes2130969320 = 2130969320;
        @AttrRes
        public static final int attrRes2130969128 = 2130969128;
        @AttrRes
        public static final int attrRes2130969216 = 2130969216;
        @AttrRes
        public static final int attrRes2130969321 = 2130969321;
        @AttrRes
        public static final int attrRes2130968868 = 2130968868;
        @AttrRes
        public static final int attrRes2130968641 = 2130968641;
        @AttrRes
        public static final int attrRes2130968817 = 2130968817;
        @AttrRes
        public static final int attrRes2130968818 = 2130968818;
        @AttrRes
        public static final int attrRes2130969054 = 2130969054;
        @AttrRes
        public static final int attrRes2130968752 = 2130968752;
        @AttrRes
        public static final int attrRes2130968929 = 2130968929;
        @AttrRes
        public static final int attrRes2130968819 = 2130968819;
        @AttrRes
        public static final int attrRes2130968753 = 2130968753;
        @AttrRes
        public static final int attrRes2130969129 = 2130969129;
        @AttrRes
        public static final int attrRes2130968930 = 2130968930;
        @AttrRes
        public static final int attrRes2130969322 = 2130969322;
        @AttrRes
        public static final int attrRes2130969130 = 2130969130;
        @AttrRes
        public static final int attrRes2130969453 = 2130969453;
        @AttrRes
        public static final int attrRes2130969323 = 2130969323;
        @AttrRes
        public static final int attrRes2130969454 = 2130969454;
        @AttrRes
        public static final int attrRes2130968869 = 2130968869;
        @AttrRes
        public static final int attrRes2130969217 = 2130969217;
        @AttrRes
        public static final int attrRes2130969218 = 2130969218;
        @AttrRes
        public static final int attrRes2130968870 = 2130968870;
        @AttrRes
        public static final int attrRes2130969324 = 2130969324;
        @AttrRes
        public static final int attrRes2130969131 = 2130969131;
        @AttrRes
        public static final int attrRes2130968754 = 2130968754;
        @AttrRes
        public static final int attrRes2130968662 = 2130968662;
        @AttrRes
        public static final int attrRes2130968755 = 2130968755;
        @AttrRes
        public static final int attrRes2130969055 = 2130969055;
        @AttrRes
        public static final int attrRes2130969132 = 2130969132;
        @AttrRes
        public static final int attrRes2130968931 = 2130968931;
        @AttrRes
        public static final int attrRes2130968725 = 2130968725;
        @AttrRes
        public static final int attrRes2130968871 = 2130968871;
        @AttrRes
        public static final int attrRes2130968932 = 2130968932;
        @AttrRes
        public static final int attrRes2130968872 = 2130968872;
        @AttrRes
        public static final int attrRes2130968988 = 2130968988;
        @AttrRes
        public static final int attrRes2130968756 = 2130968756;
        @AttrRes
        public static final int attrRes2130968757 = 2130968757;
        @AttrRes
        public static final int attrRes2130968989 = 2130968989;
        @AttrRes
        public static final int attrRes2130969219 = 2130969219;
        @AttrRes
        public static final int attrRes2130968820 = 2130968820;
        @AttrRes
        public static final int attrRes2130969056 = 2130969056;
        @AttrRes
        public static final int attrRes2130969220 = 2130969220;
        @AttrRes
        public static final int attrRes2130969057 = 2130969057;
        @AttrRes
        public static final int attrRes2130968990 = 2130968990;
        @AttrRes
        public static final int attrRes2130969325 = 2130969325;
        @AttrRes
        public static final int attrRes2130968933 = 2130968933;
        @AttrRes
        public static final int attrRes2130968934 = 2130968934;
        @AttrRes
        public static final int attrRes2130968935 = 2130968935;
        @AttrRes
        public static final int attrRes2130968936 = 2130968936;
        @AttrRes
        public static final int attrRes2130969455 = 2130969455;
        @AttrRes
        public static final int attrRes2130969326 = 2130969326;
        @AttrRes
        public static final int attrRes2130968758 = 2130968758;
        @AttrRes
        public static final int attrRes2130969221 = 2130969221;
        @AttrRes
        public static final int attrRes2130969222 = 2130969222;
        @AttrRes
        public static final int attrRes2130969327 = 2130969327;
        @AttrRes
        public static final int attrRes2130968759 = 2130968759;
        @AttrRes
        public static final int attrRes2130968873 = 2130968873;
        @AttrRes
        public static final int attrRes2130968642 = 2130968642;
        @AttrRes
        public static final int attrRes2130968611 = 2130968611;
        @AttrRes
        public static final int attrRes2130968612 = 2130968612;
        @AttrRes
        public static final int attrRes2130968663 = 2130968663;
        @AttrRes
        public static final int attrRes2130968726 = 2130968726;
        @AttrRes
        public static final int attrRes2130968937 = 2130968937;
        @AttrRes
        public static final int attrRes2130968664 = 2130968664;
        @AttrRes
        public static final int attrRes2130968599 = 2130968599;
        @AttrRes
        public static final int attrRes2130968691 = 2130968691;
        @AttrRes
        public static final int attrRes2130968582 = 2130968582;
        @AttrRes
        public static final int attrRes2130968583 = 2130968583;
        @AttrRes
        public static final int attrRes2130968584 = 2130968584;
        @AttrRes
        public static final int attrRes2130968587 = 2130968587;
        @AttrRes
        public static final int attrRes2130968588 = 2130968588;
        @AttrRes
        public static final int attrRes2130968665 = 2130968665;
        @AttrRes
        public static final int attrRes2130968666 = 2130968666;
        @AttrRes
        public static final int attrRes2130968613 = 2130968613;
        @AttrRes
        public static final int attrRes2130968614 = 2130968614;
        @AttrRes
        public static final int attrRes2130968589 = 2130968589;
        @AttrRes
        public static final int attrRes2130968590 = 2130968590;
        /**
         * This is the lowest attribute value, entry 0x0001. Entry 0x0000, which would be
         * 2130968576, has no constant in this class.
         */
        @AttrRes
        public static final int attrRes2130968577 = 2130968577;
        @AttrRes
        public static final int attrRes2130968578 = 2130968578;
        @AttrRes
        public static final int attrRes2130968591 = 2130968591;
        @AttrRes
        public static final int attrRes2130968592 = 2130968592;
        @AttrRes
        public static final int attrRes2130968579 = 2130968579;
        @AttrRes
        public static final int attrRes2130968580 = 2130968580;
        @AttrRes
        public static final int attrRes2130968643 = 2130968643;
        @AttrRes
        public static final int attrRes2130968593 = 2130968593;
        @AttrRes
        public static final int attrRes2130968874 = 2130968874;
        @AttrRes
        public static final int attrRes2130968615 = 2130968615;
        @AttrRes
        public static final int attrRes2130968667 = 2130968667;
        @AttrRes
        public static final int attrRes2130968644 = 2130968644;
        @AttrRes
        public static final int attrRes2130968668 = 2130968668;
        @AttrRes
        public static final int attrRes2130968616 = 2130968616;
        @AttrRes
        public static final int attrRes2130968585 = 2130968585;
        @AttrRes
        public static final int attrRes2130969534 = 2130969534;
        @AttrRes
        public static final int attrRes2130968938 = 2130968938;
        @AttrRes
        public static final int attrRes2130968939 = 2130968939;
        @AttrRes
        public static final int attrRes2130969456 = 2130969456;
        @AttrRes
        public static final int attrRes2130969457 = 2130969457;
        @AttrRes
        public static final int attrRes2130968991 = 2130968991;
        @AttrRes
        public static final int attrRes2130969133 = 2130969133;
        @AttrRes
        public static final int attrRes2130969058 = 2130969058;
        @AttrRes
        public static final int attrRes2130968760 = 2130968760;
        @AttrRes
        public static final int attrRes2130969223 = 2130969223;
    }

    /**
     * Bool resource ids. The 16 values run from 2131034113 to 2131034128, which is 0x7F050001 to
     * 0x7F050010. Every entry in that span appears exactly once, though not in ascending order.
     */
    public static final class Bool {
        /**
         * A bool id must be read through Resources.getBoolean. The int itself is an id, not the
         * flag, and is nonzero for every entry here.
         */
        @BoolRes
        public static final int boolRes2131034118 = 2131034118;
        @BoolRes
        public static final int boolRes2131034119 = 2131034119;
        @BoolRes
        public static final int boolRes2131034120 = 2131034120;
        @BoolRes
        public static final int boolRes2131034123 = 2131034123;
        @BoolRes
        public static final int boolRes2131034124 = 2131034124;
        @BoolRes
        public static final int boolRes2131034125 = 2131034125;
        @BoolRes
        public static final int boolRes2131034126 = 2131034126;
        /**
         * Worked: 2131034113 - 2131034112 (0x7F050000) = 1, the lowest bool entry.
         */
        @BoolRes
        public static final int boolRes2131034113 = 2131034113;
        @BoolRes
        public static final int boolRes2131034114 = 2131034114;
        @BoolRes
        public static final int boolRes2131034127 = 2131034127;
        @BoolRes
        public static final int boolRes2131034128 = 2131034128;
        @BoolRes
        public static final int boolRes2131034115 = 2131034115;
        @BoolRes
        public static final int boolRes2131034116 = 2131034116;
        @BoolRes
        public static final int boolRes2131034121 = 2131034121;
        @BoolRes
        public static final int boolRes2131034122 = 2131034122;
        /**
         * 2131034117 is entry 5. It is declared last, yet it belongs in the middle of the span, so
         * any list built in declaration order is unsorted.
         */
        @BoolRes
        public static final int boolRes2131034117 = 2131034117;
    }

    /**
     * Color resource ids, all with upper half 0x7F06. They run from 2131099669 to 2131100386,
     * which is 0x7F060015 to 0x7F0602E2. Unlike Bool, the span has gaps, for example between
     * 2131099985 and 2131099987. An index computed as an offset from the lowest value can
     * therefore land on a number no constant names.
     */
    public static final class Color {
        @ColorRes
        public static final int colorRes2131100104 = 2131100104;
        @ColorRes
        public static final int colorRes2131100267 = 2131100267;
        @ColorRes
        public static final int colorRes2131100105 = 2131100105;
        @ColorRes
        public static final int colorRes2131100372 = 2131100372;
        @ColorRes
        public static final int colorRes2131099929 = 2131099929;
        @ColorRes
        public static final int colorRes2131099930 = 2131099930;
        @ColorRes
        public static final int colorRes2131099985 = 2131099985;
        /**
         * Worked: 2131099785 - 2131099648 (0x7F060000) = 137, so this id is 0x7F060089.
         */
        @ColorRes
        public static final int colorRes2131099785 = 2131099785;
        @ColorRes
        public static final int colorRes2131099868 = 2131099868;
        @ColorRes
        public static final int colorRes2131099818 = 2131099818;
        @ColorRes
        public static final int colorRes2131099931 = 2131099931;
        @ColorRes
        public static final int colorRes2131099869 = 2131099869;
        @ColorRes
        public static final int colorRes2131099987 = 2131099987;
        @ColorRes
        public static final int colorRes2131099786 = 2131099786;
        @ColorRes
        public static final int colorRes2131099870 = 2131099870;
        @ColorRes
        public static final int colorRes2131099871 = 2131099871;
        @ColorRes
        public static final int colorRes2131099988 = 2131099988;
        @ColorRes
        public static final int colorRes2131100046 = 2131100046;
        @ColorRes
        public static final int colorRes2131100184 = 2131100184;
        @ColorRes
        public static final int colorRes2131099932 = 2131099932;
        @ColorRes
        public static final int colorRes2131100107 = 2131100107;
        @ColorRes
        public static final int colorRes2131099933 = 2131099933;
        @ColorRes
        public static final int colorRes2131100108 = 2131100108;
        @ColorRes
        public static final int colorRes2131099989 = 2131099989;
        @ColorRes
        public static final int colorRes2131100185 = 2131100185;
        @ColorRes
        public static final int colorRes2131100270 = 2131100270;
        @ColorRes
        public static final int colorRes2131100186 = 2131100186;
        @ColorRes
        public static final int colorRes2131100374 = 2131100374;
        @ColorRes
        public static final int colorRes2131100187 = 2131100187;
        @ColorRes
        public static final int colorRes2131100047 = 2131100047;
        @ColorRes
        public static final int colorRes2131100188 = 2131100188;
        @ColorRes
        public static final int colorRes2131099787 = 2131099787;
        @ColorRes
        public static final int colorRes2131099872 = 2131099872;
        @ColorRes
        public static final int colorRes2131099730 = 2131099730;
        @ColorRes
        public static final int colorRes2131099788 = 2131099788;
        @ColorRes
        public static final int colorRes2131099789 = 2131099789;
        @ColorRes
        public static final int colorRes2131099873 = 2131099873;
        @ColorRes
        public static final int colorRes2131100109 = 2131100109;
        @ColorRes
        public static final int colorRes2131100110 = 2131100110;
        @ColorRes
        public static final int colorRes2131099790 = 2131099790;
        @ColorRes
        public static final int colorRes2131099990 = 2131099990;
        @ColorRes
        public static final int colorRes2131099757 = 2131099757;
        /**
         * Lowest color value: 2131099669 - 2131099648 = 21, which is entry 0x0015.
         */
        @ColorRes
        public static final int colorRes2131099669 = 2131099669;
        @ColorRes
        public static final int colorRes2131099731 = 2131099731;
        @ColorRes
        public static final int colorRes2131099680 = 2131099680;
        @ColorRes
        public static final int colorRes2131099758 = 2131099758;
        @ColorRes
        public static final int colorRes2131099732 = 2131099732;
        @ColorRes
        public static final int colorRes2131099874 = 2131099874;
        @ColorRes
        public static final int colorRes2131099681 = 2131099681;
        @ColorRes
        public static final int colorRes2131099759 = 2131099759;
        @ColorRes
        public static final int colorRes2131099760 = 2131099760;
        @ColorRes
        public static final int colorRes2131099934 = 2131099934;
        @ColorRes
        public static final int colorRes2131099733 = 2131099733;
        @ColorRes
        public static final int colorRes2131099875 = 2131099875;
        @ColorRes
        public static final int colorRes2131099991 = 2131099991;
        @ColorRes
        public static final int colorRes2131099935 = 2131099935;
        @ColorRes
        public static final int colorRes2131100048 = 2131100048;
        @ColorRes
        public static final int colorRes2131100375 = 2131100375;
        @ColorRes
        public static final int colorRes2131099761 = 2131099761;
        @ColorRes
        public static final int colorRes2131099819 = 2131099819;
        @ColorRes
        public static final int colorRes2131100271 = 2131100271;
        @ColorRes
        public static final int colorRes2131100376 = 2131100376;
        @ColorRes
        public static final int colorRes2131099791 = 2131099791;
        @ColorRes
        public static final int colorRes2131099876 = 2131099876;
        @ColorRes
        public static final int colorRes2131099820 = 2131099820;
        @ColorRes
        public static final int colorRes2131099936 = 2131099936;
        @ColorRes
        public static final int colorRes2131100377 = 2131100377;
        @ColorRes
        public static final int colorRes2131099821 = 2131099821;
        @ColorRes
        public static final int colorRes2131099992 = 2131099992;
        @ColorRes
        public static final int colorRes2131099877 = 2131099877;
        @ColorRes
        public static final int colorRes2131100049 = 2131100049;
        @ColorRes
        public static final int colorRes2131099993 = 2131099993;
        @ColorRes
        public static final int colorRes2131100111 = 2131100111;
        @ColorRes
        public static final int colorRes2131100050 = 2131100050;
        @ColorRes
        public static final int colorRes2131100189 = 2131100189;
        @ColorRes
        public static final int colorRes2131099937 = 2131099937;
        @ColorRes
        public static final int colorRes2131100112 = 2131100112;
        @ColorRes
        public static final int colorRes2131100378 = 2131100378;
        @ColorRes
        public static final int colorRes2131100051 = 2131100051;
        @ColorRes
        public static final int colorRes2131100272 = 2131100272;
        @ColorRes
        public static final int colorRes2131100273 = 2131100273;
        @ColorRes
        public static final int colorRes2131099762 = 2131099762;
        @ColorRes
        public static final int colorRes2131099822 = 2131099822;
        @ColorRes
        public static final int colorRes2131100113 = 2131100113;
        @ColorRes
        public static final int colorRes2131100190 = 2131100190;
        @ColorRes
        public static final int colorRes2131099792 = 2131099792;
        @ColorRes
        public static final int colorRes2131099878 = 2131099878;
        @ColorRes
        public static final int colorRes2131100052 = 2131100052;
        @ColorRes
        public static final int colorRes2131100053 = 2131100053;
        @ColorRes
        public static final int colorRes2131099793 = 2131099793;
        @ColorRes
        public static final int colorRes2131100114 = 2131100114;
        @ColorRes
        public static final int colorRes2131100274 = 2131100274;
        @ColorRes
        public static final int colorRes2131100275 = 2131100275;
        @ColorRes
        public static final int colorRes2131099994 = 2131099994;
        @ColorRes
        public static final int colorRes2131100276 = 2131100276;
        @ColorRes
        public static final int colorRes2131100379 = 2131100379;
        @ColorRes
        public static final int colorRes2131100277 = 2131100277;
        @ColorRes
        public static final int colorRes2131100380 = 2131100380;
        @ColorRes
        public static final int colorRes2131100054 = 2131100054;
        @ColorRes
        public static final int colorRes2131099823 = 2131099823;
        @ColorRes
        public static final int colorRes2131100115 = 2131100115;
        @ColorRes
        public static final int colorRes2131100116 = 2131100116;
        @ColorRes
        public static final int colorRes2131100381 = 2131100381;
        @ColorRes
        public static final int colorRes2131100278 = 2131100278;
        @ColorRes
        public static final int colorRes2131099995 = 2131099995;
        @ColorRes
        public static final int colorRes2131100382 = 2131100382;
        @ColorRes
        public static final int colorRes2131100191 = 2131100191;
        @ColorRes
        public static final int colorRes2131099682 = 2131099682;
        @ColorRes
        public static final int colorRes2131100383 = 2131100383;
        @ColorRes
        public static final int colorRes2131100055 = 2131100055;
        @ColorRes
        public static final int colorRes2131100279 = 2131100279;
        @ColorRes
        public static final int colorRes2131100280 = 2131100280;
        @ColorRes
        public static final int colorRes2131100192 = 2131100192;
        @ColorRes
        public static final int colorRes2131100193 = 2131100193;
        @ColorRes
        public static final int colorRes2131100117 = 2131100117;
        @ColorRes
        public static final int colorRes2131100194 = 2131100194;
        @ColorRes
        public static final int colorRes2131100118 = 2131100118;
        @ColorRes
        public static final int colorRes2131099794 = 2131099794;
        @ColorRes
        public static final int colorRes2131099938 = 2131099938;
        @ColorRes
        public static final int colorRes2131100281 = 2131100281;
        @ColorRes
        public static final int colorRes2131100056 = 2131100056;
        @ColorRes
        public static final int colorRes2131100057 = 2131100057;
        @ColorRes
        public static final int colorRes2131100384 = 2131100384;
        @ColorRes
        public static final int colorRes2131100282 = 2131100282;
        @ColorRes
        public static final int colorRes2131100195 = 2131100195;
        @ColorRes
        public static final int colorRes2131100385 = 2131100385;
        @ColorRes
        public static final int colorRes2131100283 = 2131100283;
        @ColorRes
        public static final int colorRes2131100284 = 2131100284;
        /**
         * Highest color value: 2131100386 - 2131099648 = 738, which is entry 0x02E2, well inside
         * the 16-bit entry field.
         */
        @ColorRes
        public static final int colorRes2131100386 = 2131100386;
        @ColorRes
        public static final int colorRes2131100119 = 2131100119;
        @ColorRes
        public static final int colorRes2131099670 = 2131099670;
        @ColorRes
        public static final int colorRes2131099711 = 2131099711;
    }

}
