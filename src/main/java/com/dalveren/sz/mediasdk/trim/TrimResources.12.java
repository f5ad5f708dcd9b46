package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Holds resource IDs as plain int constants, grouped by resource type so a caller picks from the
 * right group. Each value is a compile-time constant, so javac copies it into every class that
 * reads it. Changing a number here has no effect on already-compiled callers until they are
 * rebuilt too.
 */
public final class TrimResources {
    /**
     * Every ID in this group has 0x07 in its second byte, which puts it in the range 2131165184 to
     * 2131230719 (0x7f070000 to 0x7f07ffff). Any new entry should stay in that range, or it will
     * not point at a resource of the same type as its neighbours.
     */
    public static final class Dimen {
        /**
         * The name is the hex form of the value: 0x7f000000 = 2130706432, plus 0x07 << 16 =
         * 458752, plus 0x0157 = 343, gives 2131165527. A name and value that disagree in that way
         * mean one of them was edited without the other.
         */
        @DimenRes
        public static final int dimen_7f070157 = 2131165527;
        @DimenRes
        public static final int dimen_7f07011f = 2131165471;
        @DimenRes
        public static final int dimen_7f070190 = 2131165584;
        @DimenRes
        public static final int dimen_7f070071 = 2131165297;
        @DimenRes
        public static final int dimen_7f0700ab = 2131165355;
        @DimenRes
        public static final int dimen_7f07008f = 2131165327;
        @DimenRes
        public static final int dimen_7f0700e4 = 2131165412;
        @DimenRes
        public static final int dimen_7f0700ac = 2131165356;
        @DimenRes
        public static final int dimen_7f070120 = 2131165472;
        @DimenRes
        public static final int dimen_7f0700ad = 2131165357;
        /**
         * This entry and the one for 0x7f070157 differ by one in their last hex digit, so their
         * values also differ by exactly one: 2131165528 against 2131165527.
         */
        @DimenRes
        public static final int dimen_7f070158 = 2131165528;
        @DimenRes
        public static final int dimen_7f0700e5 = 2131165413;
        @DimenRes
        public static final int dimen_7f070191 = 2131165585;
        @DimenRes
        public static final int dimen_7f070159 = 2131165529;
        @DimenRes
        public static final int dimen_7f0701cf = 2131165647;
        @DimenRes
        public static final int dimen_7f070192 = 2131165586;
        @DimenRes
        public static final int dimen_7f070121 = 2131165473;
        @DimenRes
        public static final int dimen_7f0701d0 = 2131165648;
        @DimenRes
        public static final int dimen_7f070193 = 2131165587;
        @DimenRes
        public static final int dimen_7f070072 = 2131165298;
        @DimenRes
        public static final int dimen_7f0700ae = 2131165358;
        @DimenRes
        public static final int dimen_7f0701d1 = 2131165649;
        @DimenRes
        public static final int dimen_7f070090 = 2131165328;
        @DimenRes
        public static final int dimen_7f0700e6 = 2131165414;
        @DimenRes
        public static final int dimen_7f070194 = 2131165588;
        @DimenRes
        public static final int dimen_7f070195 = 2131165589;
        @DimenRes
        public static final int dimen_7f070091 = 2131165329;
        @DimenRes
        public static final int dimen_7f0701d2 = 2131165650;
        @DimenRes
        public static final int dimen_7f07015a = 2131165530;
        @DimenRes
        public static final int dimen_7f070196 = 2131165590;
        @DimenRes
        public static final int dimen_7f0700af = 2131165359;
        @DimenRes
        public static final int dimen_7f0701d3 = 2131165651;
        @DimenRes
        public static final int dimen_7f0701d4 = 2131165652;
        @DimenRes
        public static final int dimen_7f07015b = 2131165531;
        /**
         * This is the smallest value in this group: 2130706432 + 458752 + 0x22 (34) = 2131165218.
         */
        @DimenRes
        public static final int dimen_7f070022 = 2131165218;
        @DimenRes
        public static final int dimen_7f070197 = 2131165591;
        @DimenRes
        public static final int dimen_7f0701d5 = 2131165653;
        @DimenRes
        public static final int dimen_7f0701d6 = 2131165654;
        @DimenRes
        public static final int dimen_7f070092 = 2131165330;
        @DimenRes
        public static final int dimen_7f070122 = 2131165474;
        @DimenRes
        public static final int dimen_7f070198 = 2131165592;
        @DimenRes
        public static final int dimen_7f070199 = 2131165593;
        @DimenRes
        public static final int dimen_7f0701d7 = 2131165655;
        @DimenRes
        public static final int dimen_7f070016 = 2131165206;
        /**
         * Fields are not sorted by value, and nothing here depends on their order. Adding an entry
         * anywhere in the group is equivalent. No two fields in this group share a value, but the
         * compiler would not reject a duplicate, so check new values by hand.
         */
        @DimenRes
        public static final int dimen_7f07003f = 2131165247;
    }

    /**
     * Every ID in this group has 0x06 in its second byte, so its values run from 2131099648 to
     * 2131165183 (0x7f060000 to 0x7f06ffff). That range ends one below the start of the Dimen
     * range, so no value can be valid in both groups. An int moved between the two groups by
     * mistake would sit outside its group's range.
     */
    public static final class Color2 {
        /**
         * Same naming rule as the Dimen group: 2130706432 + (0x06 << 16 = 393216) + 0x0224 (548) =
         * 2131100196.
         */
        @ColorRes
        public static final int color_7f060224 = 2131100196;
        @ColorRes
        public static final int color_7f0602e3 = 2131100387;
        @ColorRes
        public static final int color_7f06019a = 2131100058;
        @ColorRes
        public static final int color_7f0602e4 = 2131100388;
        @ColorRes
        public static final int color_7f060225 = 2131100197;
        @ColorRes
        public static final int color_7f06019b = 2131100059;
        @ColorRes
        public static final int color_7f06015c = 2131099996;
        @ColorRes
        public static final int color_7f0600e7 = 2131099879;
        @ColorRes
        public static final int color_7f06015d = 2131099997;
        @ColorRes
        public static final int color_7f0600e8 = 2131099880;
        @ColorRes
        public static final int color_7f06015e = 2131099998;
        @ColorRes
        public static final int color_7f06015f = 2131099999;
        @ColorRes
        public static final int color_7f060093 = 2131099795;
        @ColorRes
        public static final int color_7f060040 = 2131099712;
        @ColorRes
        public static final int color_7f0601d8 = 2131100120;
        @ColorRes
        public static final int color_7f0601d9 = 2131100121;
        @ColorRes
        public static final int color_7f0601da = 2131100122;
        @ColorRes
        public static final int color_7f0600e9 = 2131099881;
        @ColorRes
        public static final int color_7f0601db = 2131100123;
        @ColorRes
        public static final int color_7f0600ea = 2131099882;
        @ColorRes
        public static final int color_7f060226 = 2131100198;
        @ColorRes
        public static final int color_7f060123 = 2131099939;
        @ColorRes
        public static final int color_7f0601dc = 2131100124;
        @ColorRes
        public static final int color_7f0600eb = 2131099883;
        @ColorRes
        public static final int color_7f0600ec = 2131099884;
        @ColorRes
        public static final int color_7f060160 = 2131100000;
        @ColorRes
        public static final int color_7f0600ed = 2131099885;
        @ColorRes
        public static final int color_7f0601dd = 2131100125;
        @ColorRes
        public static final int color_7f06027d = 2131100285;
        @ColorRes
        public static final int color_7f060227 = 2131100199;
        @ColorRes
        public static final int color_7f0602e5 = 2131100389;
        @ColorRes
        public static final int color_7f06027e = 2131100286;
        @ColorRes
        public static final int color_7f0602e6 = 2131100390;
        @ColorRes
        public static final int color_7f0600ee = 2131099886;
        @ColorRes
        public static final int color_7f06027f = 2131100287;
        @ColorRes
        public static final int color_7f060094 = 2131099796;
        @ColorRes
        public static final int color_7f0600ef = 2131099887;
        @ColorRes
        public static final int color_7f0600f0 = 2131099888;
        @ColorRes
        public static final int color_7f0602e7 = 2131100391;
        @ColorRes
        public static final int color_7f0602e8 = 2131100392;
        @ColorRes
        public static final int color_7f060228 = 2131100200;
        @ColorRes
        public static final int color_7f060280 = 2131100288;
        @ColorRes
        public static final int color_7f0602e9 = 2131100393;
        @ColorRes
        public static final int color_7f060124 = 2131099940;
        @ColorRes
        public static final int color_7f060041 = 2131099713;
        @ColorRes
        public static final int color_7f0600f1 = 2131099889;
        @ColorRes
        public static final int color_7f0600f2 = 2131099890;
        @ColorRes
        public static final int color_7f0601de = 2131100126;
        @ColorRes
        public static final int color_7f0600b0 = 2131099824;
        @ColorRes
        public static final int color_7f060161 = 2131100001;
        @ColorRes
        public static final int color_7f0600f3 = 2131099891;
        @ColorRes
        public static final int color_7f0600b1 = 2131099825;
        @ColorRes
        public static final int color_7f060229 = 2131100201;
        @ColorRes
        public static final int color_7f060162 = 2131100002;
        @ColorRes
        public static final int color_7f0602ea = 2131100394;
        @ColorRes
        public static final int color_7f06022a = 2131100202;
        @ColorRes
        public static final int color_7f0602eb = 2131100395;
        @ColorRes
        public static final int color_7f060125 = 2131099941;
        @ColorRes
        public static final int color_7f060281 = 2131100289;
        @ColorRes
        public static final int color_7f060282 = 2131100290;
        @ColorRes
        public static final int color_7f060126 = 2131099942;
        @ColorRes
        public static final int color_7f0602ec = 2131100396;
        @ColorRes
        public static final int color_7f06022b = 2131100203;
        @ColorRes
        public static final int color_7f0600b2 = 2131099826;
        @ColorRes
        public static final int color_7f060056 = 2131099734;
        @ColorRes
        public static final int color_7f0600b3 = 2131099827;
        @ColorRes
        public static final int color_7f0601df = 2131100127;
        @ColorRes
        public static final int color_7f06022c = 2131100204;
        @ColorRes
        public static final int color_7f060163 = 2131100003;
        @ColorRes
        public static final int color_7f060095 = 2131099797;
        @ColorRes
        public static final int color_7f060127 = 2131099943;
        @ColorRes
        public static final int color_7f060164 = 2131100004;
        @ColorRes
        public static final int color_7f060128 = 2131099944;
        @ColorRes
        public static final int color_7f06019c = 2131100060;
        @ColorRes
        public static final int color_7f0600b4 = 2131099828;
        @ColorRes
        public static final int color_7f0600b5 = 2131099829;
        @ColorRes
        public static final int color_7f06019d = 2131100061;
        @ColorRes
        public static final int color_7f060283 = 2131100291;
        @ColorRes
        public static final int color_7f0600f4 = 2131099892;
        @ColorRes
        public static final int color_7f0601e0 = 2131100128;
        @ColorRes
        public static final int color_7f060284 = 2131100292;
        @ColorRes
        public static final int color_7f0601e1 = 2131100129;
        @ColorRes
        public static final int color_7f06019e = 2131100062;
        @ColorRes
        public static final int color_7f0602ed = 2131100397;
        @ColorRes
        public static final int color_7f060165 = 2131100005;
        @ColorRes
        public static final int color_7f060166 = 2131100006;
        @ColorRes
        public static final int color_7f060167 = 2131100007;
        @ColorRes
        public static final int color_7f060168 = 2131100008;
        @ColorRes
        public static final int color_7f0602ee = 2131100398;
        @ColorRes
        public static final int color_7f0600b6 = 2131099830;
        @ColorRes
        public static final int color_7f060285 = 2131100293;
        @ColorRes
        public static final int color_7f060286 = 2131100294;
        @ColorRes
        public static final int color_7f0602ef = 2131100399;
        @ColorRes
        public static final int color_7f0600b7 = 2131099831;
        @ColorRes
        public static final int color_7f060129 = 2131099945;
        @ColorRes
        public static final int color_7f060042 = 2131099714;
        @ColorRes
        public static final int color_7f060023 = 2131099683;
        @ColorRes
        public static final int color_7f060024 = 2131099684;
        @ColorRes
        public static final int color_7f060057 = 2131099735;
        @ColorRes
        public static final int color_7f060096 = 2131099798;
        @ColorRes
        public static final int color_7f060169 = 2131100009;
        @ColorRes
        public static final int color_7f060058 = 2131099736;
        @ColorRes
        public static final int color_7f060017 = 2131099671;
        @ColorRes
        public static final int color_7f060073 = 2131099763;
        @ColorRes
        public static final int color_7f060006 = 2131099654;
        @ColorRes
        public static final int color_7f060007 = 2131099655;
        @ColorRes
        public static final int color_7f060008 = 2131099656;
        @ColorRes
        public static final int color_7f06000b = 2131099659;
        @ColorRes
        public static final int color_7f06000c = 2131099660;
        @ColorRes
        public static final int color_7f060059 = 2131099737;
        @ColorRes
        public static final int color_7f06005a = 2131099738;
        @ColorRes
        public static final int color_7f060025 = 2131099685;
        @ColorRes
        public static final int color_7f060026 = 2131099686;
        @ColorRes
        public static final int color_7f06000d = 2131099661;
        @ColorRes
        public static final int color_7f06000e = 2131099662;
        /**
         * This is the smallest value in this group: 2130706432 + 393216 + 1 = 2131099649.
         */
        @ColorRes
        public static final int color_7f060001 = 2131099649;
        @ColorRes
        public static final int color_7f060002 = 2131099650;
        @ColorRes
        public static final int color_7f06000f = 2131099663;
        @ColorRes
        public static final int color_7f060010 = 2131099664;
        @ColorRes
        public static final int color_7f060003 = 2131099651;
        @ColorRes
        public static final int color_7f060004 = 2131099652;
        @ColorRes
        public static final int color_7f060043 = 2131099715;
        @ColorRes
        public static final int color_7f060011 = 2131099665;
        @ColorRes
        public static final int color_7f06012a = 2131099946;
        @ColorRes
        public static final int color_7f060027 = 2131099687;
        @ColorRes
        public static final int color_7f06005b = 2131099739;
        @ColorRes
        public static final int color_7f060044 = 2131099716;
        @ColorRes
        public static final int color_7f06005c = 2131099740;
        @ColorRes
        public static final int color_7f060028 = 2131099688;
        @ColorRes
        public static final int color_7f060009 = 2131099657;
        @ColorRes
        public static final int color_7f06016a = 2131100010;
        @ColorRes
        public static final int color_7f06016b = 2131100011;
        @ColorRes
        public static final int color_7f06019f = 2131100063;
        @ColorRes
        public static final int color_7f06022d = 2131100205;
        @ColorRes
        public static final int color_7f0601e2 = 2131100130;
        @ColorRes
        public static final int color_7f0600b8 = 2131099832;
        @ColorRes
        public static final int color_7f060287 = 2131100295;
        @ColorRes
        public static final int color_7f0600f5 = 2131099893;
        @ColorRes
        public static final int color_7f060288 = 2131100296;
        @ColorRes
        public static final int color_7f060289 = 2131100297;
        @ColorRes
        public static final int color_7f06000a = 2131099658;
        @ColorRes
        public static final int color_7f06028a = 2131100298;
        @ColorRes
        public static final int color_7f0602f0 = 2131100400;
        @ColorRes
        public static final int color_7f06028b = 2131100299;
        @ColorRes
        public static final int color_7f06022e = 2131100206;
        @ColorRes
        public static final int color_7f0601a0 = 2131100064;
        @ColorRes
        public static final int color_7f06016c = 2131100012;
        @ColorRes
        public static final int color_7f06022f = 2131100207;
        @ColorRes
        public static final int color_7f060097 = 2131099799;
        @ColorRes
        public static final int color_7f0602f1 = 2131100401;
        @ColorRes
        public static final int color_7f0602f2 = 2131100402;
        @ColorRes
        public static final int color_7f06028c = 2131100300;
        @ColorRes
        public static final int color_7f0601a1 = 2131100065;
        @ColorRes
        public static final int color_7f0602f3 = 2131100403;
        @ColorRes
        public static final int color_7f0601e3 = 2131100131;
        @ColorRes
        public static final int color_7f06012b = 2131099947;
        @ColorRes
        public static final int color_7f06012c = 2131099948;
        @ColorRes
        public static final int color_7f0601e4 = 2131100132;
        @ColorRes
        public static final int color_7f060074 = 2131099764;
        @ColorRes
        public static final int color_7f0600b9 = 2131099833;
        @ColorRes
        public static final int color_7f06012d = 2131099949;
        @ColorRes
        public static final int color_7f06016d = 2131100013;
        @ColorRes
        public static final int color_7f060230 = 2131100208;
        @ColorRes
        public static final int color_7f06028d = 2131100301;
        @ColorRes
        public static final int color_7f0600ba = 2131099834;
        @ColorRes
        public static final int color_7f06028e = 2131100302;
        @ColorRes
        public static final int color_7f0602f4 = 2131100404;
        @ColorRes
        public static final int color_7f06028f = 2131100303;
        @ColorRes
        public static final int color_7f060231 = 2131100209;
        @ColorRes
        public static final int color_7f06012e = 2131099950;
        @ColorRes
        public static final int color_7f06012f = 2131099951;
        @ColorRes
        public static final int color_7f060232 = 2131100210;
        @ColorRes
        public static final int color_7f060130 = 2131099952;
        @ColorRes
        public static final int color_7f0601a2 = 2131100066;
        @ColorRes
        public static final int color_7f060290 = 2131100304;
        @ColorRes
        public static final int color_7f060233 = 2131100211;
        @ColorRes
        public static final int color_7f0601a3 = 2131100067;
        @ColorRes
        public static final int color_7f060234 = 2131100212;
        @ColorRes
        public static final int color_7f0602f5 = 2131100405;
        @ColorRes
        public static final int color_7f060075 = 2131099765;
        @ColorRes
        public static final int color_7f060076 = 2131099766;
        @ColorRes
        public static final int color_7f060131 = 2131099953;
        @ColorRes
        public static final int color_7f0601e5 = 2131100133;
        @ColorRes
        public static final int color_7f0601e6 = 2131100134;
        @ColorRes
        public static final int color_7f060132 = 2131099954;
        @ColorRes
        public static final int color_7f0601e7 = 2131100135;
        @ColorRes
        public static final int color_7f060291 = 2131100305;
        @ColorRes
        public static final int color_7f0601e8 = 2131100136;
        @ColorRes
        public static final int color_7f0601e9 = 2131100137;
        @ColorRes
        public static final int color_7f060292 = 2131100306;
        @ColorRes
        public static final int color_7f060293 = 2131100307;
        @ColorRes
        public static final int color_7f060294 = 2131100308;
        @ColorRes
        public static final int color_7f060077 = 2131099767;
        @ColorRes
        public static final int color_7f060295 = 2131100309;
        @ColorRes
        public static final int color_7f0602f6 = 2131100406;
        @ColorRes
        public static final int color_7f0602f7 = 2131100407;
        @ColorRes
        public static final int color_7f0602f8 = 2131100408;
        @ColorRes
        public static final int color_7f060235 = 2131100213;
        @ColorRes
        public static final int color_7f060296 = 2131100310;
        @ColorRes
        public static final int color_7f060297 = 2131100311;
        @ColorRes
        public static final int color_7f0601ea = 2131100138;
        @ColorRes
        public static final int color_7f060236 = 2131100214;
        @ColorRes
        public static final int color_7f0602f9 = 2131100409;
        @ColorRes
        public static final int color_7f0602fa = 2131100410;
        @ColorRes
        public static final int color_7f060018 = 2131099672;
        @ColorRes
        public static final int color_7f0602fb = 2131100411;
        @ColorRes
        public static final int color_7f060298 = 2131100312;
        @ColorRes
        public static final int color_7f060237 = 2131100215;
        @ColorRes
        public static final int color_7f060238 = 2131100216;
        @ColorRes
        public static final int color_7f0602d5 = 2131100373;
        @ColorRes
        public static final int color_7f0601a4 = 2131100068;
        @ColorRes
        public static final int color_7f060217 = 2131100183;
        @ColorRes
        public static final int color_7f060098 = 2131099800;
        @ColorRes
        public static final int color_7f0600d8 = 2131099864;
        @ColorRes
        public static final int color_7f0600f6 = 2131099894;
        @ColorRes
        public static final int color_7f060152 = 2131099986;
        @ColorRes
        public static final int color_7f0601eb = 2131100139;
        @ColorRes
        public static final int color_7f06026c = 2131100268;
        @ColorRes
        public static final int color_7f060045 = 2131099717;
        /**
         * This field and the next are declared in descending order (0x6c, then 0x6b), which shows
         * that declaration order carries no meaning here.
         */
        @ColorRes
        public static final int color_7f06006c = 2131099756;
        @ColorRes
        public static final int color_7f06006b = 2131099755;
        @ColorRes
        public static final int color_7f060099 = 2131099801;
        @ColorRes
        public static final int color_7f0600d9 = 2131099865;
        @ColorRes
        public static final int color_7f060299 = 2131100313;
        @ColorRes
        public static final int color_7f0602fc = 2131100412;
        @ColorRes
        public static final int color_7f060019 = 2131099673;
        @ColorRes
        public static final int color_7f060031 = 2131099697;
        @ColorRes
        public static final int color_7f060032 = 2131099698;
        @ColorRes
        public static final int color_7f060133 = 2131099955;
        @ColorRes
        public static final int color_7f06018c = 2131100044;
        @ColorRes
        public static final int color_7f060134 = 2131099956;
        @ColorRes
        public static final int color_7f06018d = 2131100045;
        @ColorRes
        public static final int color_7f06026d = 2131100269;
        @ColorRes
        public static final int color_7f06016e = 2131100014;
        @ColorRes
        public static final int color_7f0601ca = 2131100106;
        @ColorRes
        public static final int color_7f06009a = 2131099802;
        @ColorRes
        public static final int color_7f06009b = 2131099803;
        @ColorRes
        public static final int color_7f0600da = 2131099866;
        @ColorRes
        public static final int color_7f0602fd = 2131100413;
        @ColorRes
        public static final int color_7f060239 = 2131100217;
        @ColorRes
        public static final int color_7f0602fe = 2131100414;
        @ColorRes
        public static final int color_7f06016f = 2131100015;
        @ColorRes
        public static final int color_7f06029a = 2131100314;
        @ColorRes
        public static final int color_7f06009c = 2131099804;
        @ColorRes
        public static final int color_7f0600db = 2131099867;
        @ColorRes
        public static final int color_7f0601a5 = 2131100069;
        @ColorRes
        public static final int color_7f0600f7 = 2131099895;
        @ColorRes
        public static final int color_7f060078 = 2131099768;
        @ColorRes
        public static final int color_7f060150 = 2131099984;
        @ColorRes
        public static final int color_7f060135 = 2131099957;
        @ColorRes
        public static final int color_7f06029b = 2131100315;
        @ColorRes
        public static final int color_7f06023a = 2131100218;
        @ColorRes
        public static final int color_7f0602ff = 2131100415;
        @ColorRes
        public static final int color_7f06009d = 2131099805;
        @ColorRes
        public static final int color_7f0600bb = 2131099835;
        @ColorRes
        public static final int color_7f060136 = 2131099958;
        @ColorRes
        public static final int color_7f060170 = 2131100016;
        @ColorRes
        public static final int color_7f060012 = 2131099666;
        @ColorRes
        public static final int color_7f06029c = 2131100316;
        @ColorRes
        public static final int color_7f06023b = 2131100219;
        @ColorRes
        public static final int color_7f0601a6 = 2131100070;
        @ColorRes
        public static final int color_7f06023c = 2131100220;
        @ColorRes
        public static final int color_7f06023d = 2131100221;
        @ColorRes
        public static final int color_7f0601ec = 2131100140;
        @ColorRes
        public static final int color_7f0601ed = 2131100141;
        @ColorRes
        public static final int color_7f06001a = 2131099674;
        @ColorRes
        public static final int color_7f06029d = 2131100317;
        @ColorRes
        public static final int color_7f060300 = 2131100416;
        @ColorRes
        public static final int color_7f060301 = 2131100417;
        @ColorRes
        public static final int color_7f06023e = 2131100222;
        @ColorRes
        public static final int color_7f0601a7 = 2131100071;
        @ColorRes
        public static final int color_7f0600bc = 2131099836;
        @ColorRes
        public static final int color_7f06029e = 2131100318;
        @ColorRes
        public static final int color_7f0600f8 = 2131099896;
        @ColorRes
        public static final int color_7f0600f9 = 2131099897;
        @ColorRes
        public static final int color_7f060137 = 2131099959;
        @ColorRes
        public static final int color_7f060138 = 2131099960;
        @ColorRes
        public static final int color_7f060171 = 2131100017;
        @ColorRes
        public static final int color_7f06029f = 2131100319;
        @ColorRes
        public static final int color_7f060302 = 2131100418;
        @ColorRes
        public static final int color_7f060172 = 2131100018;
        @ColorRes
        public static final int color_7f0602a0 = 2131100320;
        @ColorRes
        public static final int color_7f0601a8 = 2131100072;
        @ColorRes
        public static final int color_7f0601a9 = 2131100073;
        @ColorRes
        public static final int color_7f0601ee = 2131100142;
        @ColorRes
        public static final int color_7f06023f = 2131100223;
        @ColorRes
        public static final int color_7f0602a1 = 2131100321;
        @ColorRes
        public static final int color_7f0601ef = 2131100143;
        @ColorRes
        public static final int color_7f060303 = 2131100419;
        @ColorRes
        public static final int color_7f06009e = 2131099806;
        @ColorRes
        public static final int color_7f0602a2 = 2131100322;
        @ColorRes
        public static final int color_7f0600fa = 2131099898;
        @ColorRes
        public static final int color_7f0602a3 = 2131100323;
        @ColorRes
        public static final int color_7f0601aa = 2131100074;
        @ColorRes
        public static final int color_7f060029 = 2131099689;
        @ColorRes
        public static final int color_7f060046 = 2131099718;
        @ColorRes
        public static final int color_7f060304 = 2131100420;
        @ColorRes
        public static final int color_7f0601ab = 2131100075;
        @ColorRes
        public static final int color_7f060173 = 2131100019;
        @ColorRes
        public static final int color_7f0600bd = 2131099837;
        @ColorRes
        public static final int color_7f0602a4 = 2131100324;
        @ColorRes
        public static final int color_7f06009f = 2131099807;
        @ColorRes
        public static final int color_7f060174 = 2131100020;
        @ColorRes
        public static final int color_7f0601f0 = 2131100144;
        @ColorRes
        public static final int color_7f0602a5 = 2131100325;
        @ColorRes
        public static final int color_7f060305 = 2131100421;
        @ColorRes
        public static final int color_7f0602a6 = 2131100326;
        @ColorRes
        public static final int color_7f060306 = 2131100422;
        @ColorRes
        public static final int color_7f0602a7 = 2131100327;
        @ColorRes
        public static final int color_7f060240 = 2131100224;
        @ColorRes
        public static final int color_7f0602a8 = 2131100328;
        @ColorRes
        public static final int color_7f060307 = 2131100423;
        @ColorRes
        public static final int color_7f0602a9 = 2131100329;
        @ColorRes
        public static final int color_7f060308 = 2131100424;
        @ColorRes
        public static final int color_7f0602aa = 2131100330;
        @ColorRes
        public static final int color_7f0601ac = 2131100076;
        @ColorRes
        public static final int color_7f060309 = 2131100425;
        @ColorRes
        public static final int color_7f0601f1 = 2131100145;
        @ColorRes
        public static final int color_7f06030a = 2131100426;
        @ColorRes
        public static final int color_7f06030b = 2131100427;
        @ColorRes
        public static final int color_7f0602ab = 2131100331;
        @ColorRes
        public static final int color_7f06030c = 2131100428;
        @ColorRes
        public static final int color_7f06030d = 2131100429;
        @ColorRes
        public static final int color_7f0602ac = 2131100332;
        @ColorRes
        public static final int color_7f06030e = 2131100430;
        @ColorRes
        public static final int color_7f0602ad = 2131100333;
        @ColorRes
        public static final int color_7f06030f = 2131100431;
        @ColorRes
        public static final int color_7f06005d = 2131099741;
        /**
         * As in the Dimen group, values are unique but unsorted. A lookup by value needs a full
         * scan, or a sorted copy built elsewhere.
         */
        @ColorRes
        public static final int color_7f0600fb = 2131099899;
    }
}
