package com.dalveren.sz.mediasdk;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Every field here is a static final int with a literal initializer, so it is a compile-time
 * constant. javac copies the number into each class that reads it. A changed value therefore has
 * no effect on callers until they are recompiled. In return, the fields can serve as switch case
 * labels and annotation arguments.
 */
public final class ResourceIds {
    /**
     * Field order is not numeric and carries no meaning, because lookups go by value alone. Each
     * name is "color" followed by its own value, so a changed value needs a matching rename, or
     * call sites will show a number that is not the one used. Java forbids two fields with the
     * same name. So while names and values stay in step, no two fields in this group can hold the
     * same ID.
     */
    public static final class ColorIds {
        /**
         * Example: 2131099786 is 0x7F06008A. Subtracting 0x7F060000 (2131099648) leaves 138
         * (0x8A), the entry index. Every color in this group has the 0x7F06 prefix, so all of them
         * lie between 2131099648 and 2131165183. The largest entry here is 2131100517 − 2131099648
         * = 869.
         */
        @ColorRes
        public static final int color2131099786 = 2131099786;

        @ColorRes
        public static final int color2131099870 = 2131099870;

        @ColorRes
        public static final int color2131099871 = 2131099871;

        @ColorRes
        public static final int color2131099988 = 2131099988;

        @ColorRes
        public static final int color2131100046 = 2131100046;

        @ColorRes
        public static final int color2131100184 = 2131100184;

        @ColorRes
        public static final int color2131099932 = 2131099932;

        @ColorRes
        public static final int color2131100107 = 2131100107;

        @ColorRes
        public static final int color2131099933 = 2131099933;

        @ColorRes
        public static final int color2131100108 = 2131100108;

        @ColorRes
        public static final int color2131099989 = 2131099989;

        @ColorRes
        public static final int color2131100185 = 2131100185;

        @ColorRes
        public static final int color2131100270 = 2131100270;

        @ColorRes
        public static final int color2131100186 = 2131100186;

        @ColorRes
        public static final int color2131100374 = 2131100374;

        @ColorRes
        public static final int color2131100187 = 2131100187;

        @ColorRes
        public static final int color2131100047 = 2131100047;

        @ColorRes
        public static final int color2131100188 = 2131100188;

        @ColorRes
        public static final int color2131099787 = 2131099787;

        @ColorRes
        public static final int color2131099872 = 2131099872;

        @ColorRes
        public static final int color2131099730 = 2131099730;

        @ColorRes
        public static final int color2131099788 = 2131099788;

        @ColorRes
        public static final int color2131099789 = 2131099789;

        @ColorRes
        public static final int color2131099873 = 2131099873;

        @ColorRes
        public static final int color2131100109 = 2131100109;

        @ColorRes
        public static final int color2131100110 = 2131100110;

        @ColorRes
        public static final int color2131099790 = 2131099790;

        @ColorRes
        public static final int color2131099990 = 2131099990;

        @ColorRes
        public static final int color2131099757 = 2131099757;

        @ColorRes
        public static final int color2131099669 = 2131099669;

        @ColorRes
        public static final int color2131099731 = 2131099731;

        @ColorRes
        public static final int color2131099680 = 2131099680;

        @ColorRes
        public static final int color2131099758 = 2131099758;

        @ColorRes
        public static final int color2131099732 = 2131099732;

        @ColorRes
        public static final int color2131099874 = 2131099874;

        @ColorRes
        public static final int color2131099681 = 2131099681;

        @ColorRes
        public static final int color2131099759 = 2131099759;

        @ColorRes
        public static final int color2131099760 = 2131099760;

        @ColorRes
        public static final int color2131099934 = 2131099934;

        @ColorRes
        public static final int color2131099733 = 2131099733;

        @ColorRes
        public static final int color2131099875 = 2131099875;

        @ColorRes
        public static final int color2131099991 = 2131099991;

        @ColorRes
        public static final int color2131099935 = 2131099935;

        @ColorRes
        public static final int color2131100048 = 2131100048;

        @ColorRes
        public static final int color2131100375 = 2131100375;

        @ColorRes
        public static final int color2131099761 = 2131099761;

        @ColorRes
        public static final int color2131099819 = 2131099819;

        @ColorRes
        public static final int color2131100271 = 2131100271;

        @ColorRes
        public static final int color2131100376 = 2131100376;

        @ColorRes
        public static final int color2131100497 = 2131100497;

        @ColorRes
        public static final int color2131099791 = 2131099791;

        @ColorRes
        public static final int color2131099876 = 2131099876;

        @ColorRes
        public static final int color2131099820 = 2131099820;

        @ColorRes
        public static final int color2131099936 = 2131099936;

        @ColorRes
        public static final int color2131100498 = 2131100498;

        @ColorRes
        public static final int color2131100377 = 2131100377;

        @ColorRes
        public static final int color2131100499 = 2131100499;

        @ColorRes
        public static final int color2131099821 = 2131099821;

        @ColorRes
        public static final int color2131099992 = 2131099992;

        @ColorRes
        public static final int color2131099877 = 2131099877;

        @ColorRes
        public static final int color2131100049 = 2131100049;

        @ColorRes
        public static final int color2131099993 = 2131099993;

        @ColorRes
        public static final int color2131100111 = 2131100111;

        @ColorRes
        public static final int color2131100050 = 2131100050;

        @ColorRes
        public static final int color2131100189 = 2131100189;

        @ColorRes
        public static final int color2131100500 = 2131100500;

        @ColorRes
        public static final int color2131100501 = 2131100501;

        @ColorRes
        public static final int color2131099937 = 2131099937;

        @ColorRes
        public static final int color2131100112 = 2131100112;

        @ColorRes
        public static final int color2131100378 = 2131100378;

        @ColorRes
        public static final int color2131100502 = 2131100502;

        @ColorRes
        public static final int color2131100051 = 2131100051;

        @ColorRes
        public static final int color2131100272 = 2131100272;

        @ColorRes
        public static final int color2131100273 = 2131100273;

        @ColorRes
        public static final int color2131099762 = 2131099762;

        @ColorRes
        public static final int color2131099822 = 2131099822;

        @ColorRes
        public static final int color2131100113 = 2131100113;

        @ColorRes
        public static final int color2131100190 = 2131100190;

        @ColorRes
        public static final int color2131099792 = 2131099792;

        @ColorRes
        public static final int color2131099878 = 2131099878;

        @ColorRes
        public static final int color2131100503 = 2131100503;

        @ColorRes
        public static final int color2131100504 = 2131100504;

        @ColorRes
        public static final int color2131100052 = 2131100052;

        @ColorRes
        public static final int color2131100053 = 2131100053;

        @ColorRes
        public static final int color2131099793 = 2131099793;

        @ColorRes
        public static final int color2131100114 = 2131100114;

        @ColorRes
        public static final int color2131100274 = 2131100274;

        @ColorRes
        public static final int color2131100275 = 2131100275;

        @ColorRes
        public static final int color2131099994 = 2131099994;

        @ColorRes
        public static final int color2131100505 = 2131100505;

        @ColorRes
        public static final int color2131100506 = 2131100506;

        @ColorRes
        public static final int color2131100507 = 2131100507;

        @ColorRes
        public static final int color2131100508 = 2131100508;

        @ColorRes
        public static final int color2131100276 = 2131100276;

        @ColorRes
        public static final int color2131100379 = 2131100379;

        @ColorRes
        public static final int color2131100277 = 2131100277;

        @ColorRes
        public static final int color2131100380 = 2131100380;

        @ColorRes
        public static final int color2131100509 = 2131100509;

        @ColorRes
        public static final int color2131100054 = 2131100054;

        @ColorRes
        public static final int color2131099823 = 2131099823;

        @ColorRes
        public static final int color2131100115 = 2131100115;

        @ColorRes
        public static final int color2131100116 = 2131100116;

        @ColorRes
        public static final int color2131100381 = 2131100381;

        @ColorRes
        public static final int color2131100278 = 2131100278;

        @ColorRes
        public static final int color2131099995 = 2131099995;

        @ColorRes
        public static final int color2131100382 = 2131100382;

        @ColorRes
        public static final int color2131100191 = 2131100191;

        @ColorRes
        public static final int color2131099682 = 2131099682;

        @ColorRes
        public static final int color2131100383 = 2131100383;

        @ColorRes
        public static final int color2131100055 = 2131100055;

        @ColorRes
        public static final int color2131100510 = 2131100510;

        @ColorRes
        public static final int color2131100279 = 2131100279;

        @ColorRes
        public static final int color2131100511 = 2131100511;

        @ColorRes
        public static final int color2131100512 = 2131100512;

        @ColorRes
        public static final int color2131100513 = 2131100513;

        @ColorRes
        public static final int color2131100280 = 2131100280;

        @ColorRes
        public static final int color2131100192 = 2131100192;

        @ColorRes
        public static final int color2131100514 = 2131100514;

        @ColorRes
        public static final int color2131100193 = 2131100193;

        @ColorRes
        public static final int color2131100515 = 2131100515;

        @ColorRes
        public static final int color2131100117 = 2131100117;

        @ColorRes
        public static final int color2131100194 = 2131100194;

        @ColorRes
        public static final int color2131100118 = 2131100118;

        @ColorRes
        public static final int color2131099794 = 2131099794;

        @ColorRes
        public static final int color2131099938 = 2131099938;

        @ColorRes
        public static final int color2131100516 = 2131100516;

        @ColorRes
        public static final int color2131100281 = 2131100281;

        @ColorRes
        public static final int color2131100056 = 2131100056;

        @ColorRes
        public static final int color2131100057 = 2131100057;

        @ColorRes
        public static final int color2131100384 = 2131100384;

        @ColorRes
        public static final int color2131100282 = 2131100282;

        @ColorRes
        public static final int color2131100517 = 2131100517;

        @ColorRes
        public static final int color2131100195 = 2131100195;

        @ColorRes
        public static final int color2131100385 = 2131100385;

        @ColorRes
        public static final int color2131100283 = 2131100283;

        @ColorRes
        public static final int color2131100284 = 2131100284;

        @ColorRes
        public static final int color2131100386 = 2131100386;

        @ColorRes
        public static final int color2131100119 = 2131100119;

        @ColorRes
        public static final int color2131099670 = 2131099670;

        @ColorRes
        public static final int color2131099711 = 2131099711;
    }

    /**
     * Values in this group are read with Resources.getBoolean. The sixteen IDs run from 2131034113
     * to 2131034128 with no gaps, which is entries 0x0001 to 0x0010 under the prefix 0x7F05. Entry
     * 0x0000 does not appear, and as with the colors, the listed order is not the numeric order.
     */
    public static final class BoolResources {
        /**
         * Example: 2131034118 − 0x7F050000 (2131034112) = 6, so this is 0x7F050006. A value that
         * does not subtract down into 1..16 this way is not one of the IDs in this group.
         */
        @BoolRes
        public static final int bool2131034118 = 2131034118;

        @BoolRes
        public static final int bool2131034119 = 2131034119;

        @BoolRes
        public static final int bool2131034120 = 2131034120;

        @BoolRes
        public static final int bool2131034123 = 2131034123;

        @BoolRes
        public static final int bool2131034124 = 2131034124;

        @BoolRes
        public static final int bool2131034125 = 2131034125;

        @BoolRes
        public static final int bool2131034126 = 2131034126;

        @BoolRes
        public static final int bool2131034113 = 2131034113;

        @BoolRes
        public static final int bool2131034114 = 2131034114;

        @BoolRes
        public static final int bool2131034127 = 2131034127;

        @BoolRes
        public static final int bool2131034128 = 2131034128;

        @BoolRes
        public static final int bool2131034115 = 2131034115;

        @BoolRes
        public static final int bool2131034116 = 2131034116;

        @BoolRes
        public static final int bool2131034121 = 2131034121;

        @BoolRes
        public static final int bool2131034122 = 2131034122;

        @BoolRes
        public static final int bool2131034117 = 2131034117;
    }

    public static final class Attr {
        /**
         * Example: 2130969594 − 0x7F040000 (2130968576) = 1018, so this is 0x7F0403FA. The whole
         * group shares the 0x7F04 prefix, with entries from 959 (2130969535) up to 1254
         * (2130969830). The entries are not contiguous.
         */
        @AttrRes
        public static final int attr2130969594 = 2130969594;

        @AttrRes
        public static final int attr2130969645 = 2130969645;

        @AttrRes
        public static final int attr2130969697 = 2130969697;

        @AttrRes
        public static final int attr2130969749 = 2130969749;

        @AttrRes
        public static final int attr2130969801 = 2130969801;

        @AttrRes
        public static final int attr2130969595 = 2130969595;

        @AttrRes
        public static final int attr2130969646 = 2130969646;

        @AttrRes
        public static final int attr2130969698 = 2130969698;

        @AttrRes
        public static final int attr2130969750 = 2130969750;

        @AttrRes
        public static final int attr2130969802 = 2130969802;

        @AttrRes
        public static final int attr2130969596 = 2130969596;

        @AttrRes
        public static final int attr2130969647 = 2130969647;

        @AttrRes
        public static final int attr2130969699 = 2130969699;

        @AttrRes
        public static final int attr2130969751 = 2130969751;

        @AttrRes
        public static final int attr2130969803 = 2130969803;

        @AttrRes
        public static final int attr2130969597 = 2130969597;

        @AttrRes
        public static final int attr2130969648 = 2130969648;

        @AttrRes
        public static final int attr2130969700 = 2130969700;

        @AttrRes
        public static final int attr2130969752 = 2130969752;

        @AttrRes
        public static final int attr2130969804 = 2130969804;

        @AttrRes
        public static final int attr2130969598 = 2130969598;

        @AttrRes
        public static final int attr2130969649 = 2130969649;

        @AttrRes
        public static final int attr2130969701 = 2130969701;

        @AttrRes
        public static final int attr2130969753 = 2130969753;

        @AttrRes
        public static final int attr2130969805 = 2130969805;

        @AttrRes
        public static final int attr2130969599 = 2130969599;

        @AttrRes
        public static final int attr2130969650 = 2130969650;

        @AttrRes
        public static final int attr2130969702 = 2130969702;

        @AttrRes
        public static final int attr2130969754 = 2130969754;

        @AttrRes
        public static final int attr2130969806 = 2130969806;

        @AttrRes
        public static final int attr2130969600 = 2130969600;

        @AttrRes
        public static final int attr2130969651 = 2130969651;

        @AttrRes
        public static final int attr2130969703 = 2130969703;

        @AttrRes
        public static final int attr2130969755 = 2130969755;

        @AttrRes
        public static final int attr2130969807 = 2130969807;

        @AttrRes
        public static final int attr2130969601 = 2130969601;

        @AttrRes
        public static final int attr2130969652 = 2130969652;

        @AttrRes
        public static final int attr2130969704 = 2130969704;

        @AttrRes
        public static final int attr2130969756 = 2130969756;

        @AttrRes
        public static final int attr2130969808 = 2130969808;

        @AttrRes
        public static final int attr2130969602 = 2130969602;

        @AttrRes
        public static final int attr2130969653 = 2130969653;

        @AttrRes
        public static final int attr2130969705 = 2130969705;

        @AttrRes
        public static final int attr2130969757 = 2130969757;

        @AttrRes
        public static final int attr2130969809 = 2130969809;

        @AttrRes
        public static final int attr2130969603 = 2130969603;

        @AttrRes
        public static final int attr2130969654 = 2130969654;

        @AttrRes
        public static final int attr2130969706 = 2130969706;

        @AttrRes
        public static final int attr2130969758 = 2130969758;

        @AttrRes
        public static final int attr2130969810 = 2130969810;

        /**
         * This is the smallest value in the group and breaks the rising runs around it. Nothing
         * can be inferred about a field's ID from its position in the list.
         */
        @AttrRes
        public static final int attr2130969535 = 2130969535;

        @AttrRes
        public static final int attr2130969655 = 2130969655;

        @AttrRes
        public static final int attr2130969707 = 2130969707;

        @AttrRes
        public static final int attr2130969759 = 2130969759;

        @AttrRes
        public static final int attr2130969811 = 2130969811;

        @AttrRes
        public static final int attr2130969604 = 2130969604;

        @AttrRes
        public static final int attr2130969656 = 2130969656;

        @AttrRes
        public static final int attr2130969708 = 2130969708;

        @AttrRes
        public static final int attr2130969760 = 2130969760;

        @AttrRes
        public static final int attr2130969812 = 2130969812;

        @AttrRes
        public static final int attr2130969605 = 2130969605;

        @AttrRes
        public static final int attr2130969657 = 2130969657;

        @AttrRes
        public static final int attr2130969709 = 2130969709;

        @AttrRes
        public static final int attr2130969761 = 2130969761;

        @AttrRes
        public static final int attr2130969813 = 2130969813;

        @AttrRes
        public static final int attr2130969606 = 2130969606;

        @AttrRes
        public static final int attr2130969658 = 2130969658;

        @AttrRes
        public static final int attr2130969710 = 2130969710;

        @AttrRes
        public static final int attr2130969762 = 2130969762;

        @AttrRes
        public static final int attr2130969814 = 2130969814;

        @AttrRes
        public static final int attr2130969607 = 2130969607;

        @AttrRes
        public static final int attr2130969659 = 2130969659;

        @AttrRes
        public static final int attr2130969711 = 2130969711;

        @AttrRes
        public static final int attr2130969763 = 2130969763;

        @AttrRes
        public static final int attr2130969815 = 2130969815;

        @AttrRes
        public static final int attr2130969608 = 2130969608;

        @AttrRes
        public static final int attr2130969660 = 2130969660;

        @AttrRes
        public static final int attr2130969712 = 2130969712;

        @AttrRes
        public static final int attr2130969764 = 2130969764;

        @AttrRes
        public static final int attr2130969816 = 2130969816;

        @AttrRes
        public static final int attr2130969609 = 2130969609;

        @AttrRes
        public static final int attr2130969661 = 2130969661;

        @AttrRes
        public static final int attr2130969713 = 2130969713;

        @AttrRes
        public static final int attr2130969765 = 2130969765;

        @AttrRes
        public static final int attr2130969817 = 2130969817;

        @AttrRes
        public static final int attr2130969610 = 2130969610;

        @AttrRes
        public static final int attr2130969662 = 2130969662;

        @AttrRes
        public static final int attr2130969714 = 2130969714;

        @AttrRes
        public static final int attr2130969766 = 2130969766;

        @AttrRes
        public static final int attr2130969818 = 2130969818;

        @AttrRes
        public static final int attr2130969611 = 2130969611;

        @AttrRes
        public static final int attr2130969663 = 2130969663;

        @AttrRes
        public static final int attr2130969715 = 2130969715;

        @AttrRes
        public static final int attr2130969767 = 2130969767;

        @AttrRes
        public static final int attr2130969819 = 2130969819;

        @AttrRes
        public static final int attr2130969612 = 2130969612;

        @AttrRes
        public static final int attr2130969664 = 2130969664;

        @AttrRes
        public static final int attr2130969716 = 2130969716;

        @AttrRes
        public static final int attr2130969768 = 2130969768;

        @AttrRes
        public static final int attr2130969820 = 2130969820;

        @AttrRes
        public static final int attr2130969613 = 2130969613;

        @AttrRes
        public static final int attr2130969665 = 2130969665;

        @AttrRes
        public static final int attr2130969717 = 2130969717;

        @AttrRes
        public static final int attr2130969769 = 2130969769;

        @AttrRes
        public static final int attr2130969821 = 2130969821;

        @AttrRes
        public static final int attr2130969614 = 2130969614;

        @AttrRes
        public static final int attr2130969666 = 2130969666;

        @AttrRes
        public static final int attr2130969718 = 2130969718;

        @AttrRes
        public static final int attr2130969770 = 2130969770;

        @AttrRes
        public static final int attr2130969822 = 2130969822;

        @AttrRes
        public static final int attr2130969615 = 2130969615;

        @AttrRes
        public static final int attr2130969667 = 2130969667;

        @AttrRes
        public static final int attr2130969719 = 2130969719;

        @AttrRes
        public static final int attr2130969771 = 2130969771;

        @AttrRes
        public static final int attr2130969823 = 2130969823;

        @AttrRes
        public static final int attr2130969616 = 2130969616;

        @AttrRes
        public static final int attr2130969668 = 2130969668;

        @AttrRes
        public static final int attr2130969720 = 2130969720;

        @AttrRes
        public static final int attr2130969772 = 2130969772;

        @AttrRes
        public static final int attr2130969824 = 2130969824;

        @AttrRes
        public static final int attr2130969617 = 2130969617;

        @AttrRes
        public static final int attr2130969669 = 2130969669;

        @AttrRes
        public static final int attr2130969721 = 2130969721;

        @AttrRes
        public static final int attr2130969773 = 2130969773;

        @AttrRes
        public static final int attr2130969825 = 2130969825;

        @AttrRes
        public static final int attr2130969618 = 2130969618;

        @AttrRes
        public static final int attr2130969670 = 2130969670;

        @AttrRes
        public static final int attr2130969722 = 2130969722;

        @AttrRes
        public static final int attr2130969774 = 2130969774;

        @AttrRes
        public static final int attr2130969826 = 2130969826;

        @AttrRes
        public static final int attr2130969568 = 2130969568;

        @AttrRes
        public static final int attr2130969619 = 2130969619;

        @AttrRes
        public static final int attr2130969671 = 2130969671;

        @AttrRes
        public static final int attr2130969723 = 2130969723;

        @AttrRes
        public static final int attr2130969775 = 2130969775;

        @AttrRes
        public static final int attr2130969827 = 2130969827;

        @AttrRes
        public static final int attr2130969569 = 2130969569;

        @AttrRes
        public static final int attr2130969620 = 2130969620;

        @AttrRes
        public static final int attr2130969672 = 2130969672;

        @AttrRes
        public static final int attr2130969724 = 2130969724;

        @AttrRes
        public static final int attr2130969776 = 2130969776;

        @AttrRes
        public static final int attr2130969828 = 2130969828;

        @AttrRes
        public static final int attr2130969570 = 2130969570;

        @AttrRes
        public static final int attr2130969621 = 2130969621;

        @AttrRes
        public static final int attr2130969673 = 2130969673;

        @AttrRes
        public static final int attr2130969725 = 2130969725;

        @AttrRes
        public static final int attr2130969777 = 2130969777;

        @AttrRes
        public static final int attr2130969829 = 2130969829;

        @AttrRes
        public static final int attr2130969571 = 2130969571;

        @AttrRes
        public static final int attr2130969622 = 2130969622;

        @AttrRes
        public static final int attr2130969674 = 2130969674;

        @AttrRes
        public static final int attr2130969726 = 2130969726;

        @AttrRes
        public static final int attr2130969778 = 2130969778;

        @AttrRes
        public static final int attr2130969830 = 2130969830;

        @AttrRes
        public static final int attr2130969572 = 2130969572;

        @AttrRes
        public static final int attr2130969623 = 2130969623;

        @AttrRes
        public static final int attr2130969675 = 2130969675;

        @AttrRes
        public static final int attr2130969727 = 2130969727;

        @AttrRes
        public static final int attr2130969779 = 2130969779;

        @AttrRes
        public static final int attr2130969573 = 2130969573;

        @AttrRes
        public static final int attr2130969624 = 2130969624;

        @AttrRes
        public static final int attr2130969676 = 2130969676;

        @AttrRes
        public static final int attr2130969728 = 2130969728;

        @AttrRes
        public static final int attr2130969780 = 2130969780;

        @AttrRes
        public static final int attr2130969574 = 2130969574;

        @AttrRes
        public static final int attr2130969625 = 2130969625;

        @AttrRes
        public static final int attr2130969677 = 2130969677;

        @AttrRes
        public static final int attr2130969729 = 2130969729;

        @AttrRes
        public static final int attr2130969781 = 2130969781;

        @AttrRes
        public static final int attr2130969575 = 2130969575;

        @AttrRes
        public static final int attr2130969626 = 2130969626;

        @AttrRes
        public static final int attr2130969678 = 2130969678;

        @AttrRes
        public static final int attr2130969730 = 2130969730;

        @AttrRes
        public static final int attr2130969782 = 2130969782;

        @AttrRes
        public static final int attr2130969576 = 2130969576;

        @AttrRes
        public static final int attr2130969627 = 2130969627;

        @AttrRes
        public static final int attr2130969679 = 2130969679;

        @AttrRes
        public static final int attr2130969731 = 2130969731;

        @AttrRes
        public static final int attr2130969783 = 2130969783;

        @AttrRes
        public static final int attr2130969577 = 2130969577;

        @AttrRes
        public static final int attr2130969628 = 2130969628;

        @AttrRes
        public static final int attr2130969680 = 2130969680;

        @AttrRes
        public static final int attr2130969732 = 2130969732;

        @AttrRes
        public static final int attr2130969784 = 2130969784;

        @AttrRes
        public static final int attr2130969578 = 2130969578;

        @AttrRes
        public static final int attr2130969629 = 2130969629;

        @AttrRes
        public static final int attr2130969681 = 2130969681;

        @AttrRes
        public static final int attr2130969733 = 2130969733;

        @AttrRes
        public static final int attr2130969785 = 2130969785;

        @AttrRes
        public static final int attr2130969579 = 2130969579;

        @AttrRes
        public static final int attr2130969630 = 2130969630;

        @AttrRes
        public static final int attr2130969682 = 2130969682;

        @AttrRes
        public static final int attr2130969734 = 2130969734;

        @AttrRes
        public static final int attr2130969786 = 2130969786;

        @AttrRes
        public static final int attr2130969580 = 2130969580;

        @AttrRes
        public static final int attr2130969631 = 2130969631;

        @AttrRes
        public static final int attr2130969683 = 2130969683;

        @AttrRes
        public static final int attr2130969735 = 2130969735;

        @AttrRes
        public static final int attr2130969787 = 2130969787;

        @AttrRes
        public static final int attr2130969581 = 2130969581;

        @AttrRes
        public static final int attr2130969632 = 2130969632;

        @AttrRes
        public static final int attr2130969684 = 2130969684;

        @AttrRes
        public static final int attr2130969736 = 2130969736;

        @AttrRes
        public static final int attr2130969788 = 2130969788;

        @AttrRes
        public static final int attr2130969582 = 2130969582;

        @AttrRes
        public static final int attr2130969633 = 2130969633;

        @AttrRes
        public static final int attr2130969685 = 2130969685;

        @AttrRes
        public static final int attr2130969737 = 2130969737;

        @AttrRes
        public static final int attr2130969789 = 2130969789;

        @AttrRes
        public static final int attr2130969583 = 2130969583;

        @AttrRes
        public static final int attr2130969634 = 2130969634;

        @AttrRes
        public static final int attr2130969686 = 2130969686;

        @AttrRes
        public static final int attr2130969738 = 2130969738;

        @AttrRes
        public static final int attr2130969790 = 2130969790;

        @AttrRes
        public static final int attr2130969584 = 2130969584;

        @AttrRes
        public static final int attr2130969635 = 2130969635;

        @AttrRes
        public static final int attr2130969687 = 2130969687;

        @AttrRes
        public static final int attr2130969739 = 2130969739;

        @AttrRes
        public static final int attr2130969791 = 2130969791;

        @AttrRes
        public static final int attr2130969585 = 2130969585;

        @AttrRes
        public static final int attr2130969636 = 2130969636;

        @AttrRes
        public static final int attr2130969688 = 2130969688;

        @AttrRes
        public static final int attr2130969740 = 2130969740;
    }
}
