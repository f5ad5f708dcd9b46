package com.dalveren.sz.mediasdk.photoedit;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

public final class PhotoEditResources {
    /**
     * Dimension resource IDs. Every value here has the type byte 0x07 in the standard 0xPPTTEEEE
     * resource ID layout. For example, 2131165206 is 0x7F070016 and 2131165655 is 0x7F0701D7. An
     * ID only resolves against the Resources table whose type and entry numbering produced it.
     */
    public static final class Dimen {
        /**
         * 2131165650 is 0x7F0701D2: package 0x7F, type 0x07, entry 0x01D2. Each field name repeats
         * its own value, so changing a value without renaming the field leaves the name pointing
         * at a different ID than it holds.
         */
        @DimenRes
        public static final int dimen2131165650 = 2131165650;

        @DimenRes
        public static final int dimen2131165530 = 2131165530;

        @DimenRes
        public static final int dimen2131165590 = 2131165590;

        @DimenRes
        public static final int dimen2131165359 = 2131165359;

        @DimenRes
        public static final int dimen2131165651 = 2131165651;

        @DimenRes
        public static final int dimen2131165652 = 2131165652;

        @DimenRes
        public static final int dimen2131165531 = 2131165531;

        @DimenRes
        public static final int dimen2131165218 = 2131165218;

        @DimenRes
        public static final int dimen2131165591 = 2131165591;

        @DimenRes
        public static final int dimen2131165653 = 2131165653;

        @DimenRes
        public static final int dimen2131165654 = 2131165654;

        @DimenRes
        public static final int dimen2131165330 = 2131165330;

        @DimenRes
        public static final int dimen2131165474 = 2131165474;

        @DimenRes
        public static final int dimen2131165592 = 2131165592;

        @DimenRes
        public static final int dimen2131165593 = 2131165593;

        @DimenRes
        public static final int dimen2131165655 = 2131165655;

        @DimenRes
        public static final int dimen2131165206 = 2131165206;

        @DimenRes
        public static final int dimen2131165247 = 2131165247;

    }

    public static final class ColorRes2 {
        @ColorRes
        public static final int colorRes2131100196 = 2131100196;

        @ColorRes
        public static final int colorRes2131100387 = 2131100387;

        @ColorRes
        public static final int colorRes2131100058 = 2131100058;

        @ColorRes
        public static final int colorRes2131100388 = 2131100388;

        @ColorRes
        public static final int colorRes2131100197 = 2131100197;

        @ColorRes
        public static final int colorRes2131100059 = 2131100059;

        @ColorRes
        public static final int colorRes2131099996 = 2131099996;

        @ColorRes
        public static final int colorRes2131099879 = 2131099879;

        @ColorRes
        public static final int colorRes2131099997 = 2131099997;

        @ColorRes
        public static final int colorRes2131099880 = 2131099880;

        @ColorRes
        public static final int colorRes2131099998 = 2131099998;

        @ColorRes
        public static final int colorRes2131099999 = 2131099999;

        @ColorRes
        public static final int colorRes2131099795 = 2131099795;

        @ColorRes
        public static final int colorRes2131099712 = 2131099712;

        @ColorRes
        public static final int colorRes2131100120 = 2131100120;

        @ColorRes
        public static final int colorRes2131100121 = 2131100121;

        @ColorRes
        public static final int colorRes2131100122 = 2131100122;

        @ColorRes
        public static final int colorRes2131099881 = 2131099881;

        @ColorRes
        public static final int colorRes2131100123 = 2131100123;

        @ColorRes
        public static final int colorRes2131099882 = 2131099882;

        @ColorRes
        public static final int colorRes2131100198 = 2131100198;

        @ColorRes
        public static final int colorRes2131099939 = 2131099939;

        @ColorRes
        public static final int colorRes2131100124 = 2131100124;

        @ColorRes
        public static final int colorRes2131099883 = 2131099883;

        @ColorRes
        public static final int colorRes2131099884 = 2131099884;

        @ColorRes
        public static final int colorRes2131100000 = 2131100000;

        @ColorRes
        public static final int colorRes2131099885 = 2131099885;

        @ColorRes
        public static final int colorRes2131100125 = 2131100125;

        @ColorRes
        public static final int colorRes2131100285 = 2131100285;

        @ColorRes
        public static final int colorRes2131100199 = 2131100199;

        @ColorRes
        public static final int colorRes2131100389 = 2131100389;

        @ColorRes
        public static final int colorRes2131100286 = 2131100286;

        @ColorRes
        public static final int colorRes2131100390 = 2131100390;

        @ColorRes
        public static final int colorRes2131099886 = 2131099886;

        @ColorRes
        public static final int colorRes2131100287 = 2131100287;

        @ColorRes
        public static final int colorRes2131099796 = 2131099796;

        @ColorRes
        public static final int colorRes2131099887 = 2131099887;

        @ColorRes
        public static final int colorRes2131099888 = 2131099888;

        @ColorRes
        public static final int colorRes2131100391 = 2131100391;

        @ColorRes
        public static final int colorRes2131100392 = 2131100392;

        @ColorRes
        public static final int colorRes2131100200 = 2131100200;

        @ColorRes
        public static final int colorRes2131100288 = 2131100288;

        @ColorRes
        public static final int colorRes2131100393 = 2131100393;

        @ColorRes
        public static final int colorRes2131099940 = 2131099940;

        @ColorRes
        public static final int colorRes2131099713 = 2131099713;

        @ColorRes
        public static final int colorRes2131099889 = 2131099889;

        @ColorRes
        public static final int colorRes2131099890 = 2131099890;

        @ColorRes
        public static final int colorRes2131100126 = 2131100126;

        @ColorRes
        public static final int colorRes2131099824 = 2131099824;

        @ColorRes
        public static final int colorRes2131100001 = 2131100001;

        @ColorRes
        public static final int colorRes2131099891 = 2131099891;

        @ColorRes
        public static final int colorRes2131099825 = 2131099825;

        @ColorRes
        public static final int colorRes2131100201 = 2131100201;

        @ColorRes
        public static final int colorRes2131100002 = 2131100002;

        @ColorRes
        public static final int colorRes2131100394 = 2131100394;

        @ColorRes
        public static final int colorRes2131100202 = 2131100202;

        @ColorRes
        public static final int colorRes2131100395 = 2131100395;

        @ColorRes
        public static final int colorRes2131099941 = 2131099941;

        @ColorRes
        public static final int colorRes2131100289 = 2131100289;

        @ColorRes
        public static final int colorRes2131100290 = 2131100290;

        @ColorRes
        public static final int colorRes2131099942 = 2131099942;

        @ColorRes
        public static final int colorRes2131100396 = 2131100396;

        @ColorRes
        public static final int colorRes2131100203 = 2131100203;

        @ColorRes
        public static final int colorRes2131099826 = 2131099826;

        @ColorRes
        public static final int colorRes2131099734 = 2131099734;

        @ColorRes
        public static final int colorRes2131099827 = 2131099827;

        @ColorRes
        public static final int colorRes2131100127 = 2131100127;

        @ColorRes
        public static final int colorRes2131100204 = 2131100204;

        @ColorRes
        public static final int colorRes2131100003 = 2131100003;

        @ColorRes
        public static final int colorRes2131099797 = 2131099797;

        @ColorRes
        public static final int colorRes2131099943 = 2131099943;

        @ColorRes
        public static final int colorRes2131100004 = 2131100004;

        @ColorRes
        public static final int colorRes2131099944 = 2131099944;

        @ColorRes
        public static final int colorRes2131100060 = 2131100060;

        @ColorRes
        public static final int colorRes2131099828 = 2131099828;

        @ColorRes
        public static final int colorRes2131099829 = 2131099829;

        @ColorRes
        public static final int colorRes2131100061 = 2131100061;

        @ColorRes
        public static final int colorRes2131100291 = 2131100291;

        @ColorRes
        public static final int colorRes2131099892 = 2131099892;

        @ColorRes
        public static final int colorRes2131100128 = 2131100128;

        @ColorRes
        public static final int colorRes2131100292 = 2131100292;

        @ColorRes
        public static final int colorRes2131100129 = 2131100129;

        @ColorRes
        public static final int colorRes2131100062 = 2131100062;

        @ColorRes
        public static final int colorRes2131100397 = 2131100397;

        @ColorRes
        public static final int colorRes2131100005 = 2131100005;

        @ColorRes
        public static final int colorRes2131100006 = 2131100006;

        @ColorRes
        public static final int colorRes2131100007 = 2131100007;

        @ColorRes
        public static final int colorRes2131100008 = 2131100008;

        @ColorRes
        public static final int colorRes2131100398 = 2131100398;

        @ColorRes
        public static final int colorRes2131099830 = 2131099830;

        @ColorRes
        public static final int colorRes2131100293 = 2131100293;

        @ColorRes
        public static final int colorRes2131100294 = 2131100294;

        @ColorRes
        public static final int colorRes2131100399 = 2131100399;

        @ColorRes
        public static final int colorRes2131099831 = 2131099831;

        @ColorRes
        public static final int colorRes2131099945 = 2131099945;

        @ColorRes
        public static final int colorRes2131099714 = 2131099714;

        @ColorRes
        public static final int colorRes2131099683 = 2131099683;

        @ColorRes
        public static final int colorRes2131099684 = 2131099684;

        @ColorRes
        public static final int colorRes2131099735 = 2131099735;

        @ColorRes
        public static final int colorRes2131099798 = 2131099798;

        @ColorRes
        public static final int colorRes2131100009 = 2131100009;

        @ColorRes
        public static final int colorRes2131099736 = 2131099736;

        @ColorRes
        public static final int colorRes2131099671 = 2131099671;

        @ColorRes
        public static final int colorRes2131099763 = 2131099763;

        @ColorRes
        public static final int colorRes2131099654 = 2131099654;

        @ColorRes
        public static final int colorRes2131099655 = 2131099655;

        @ColorRes
        public static final int colorRes2131099656 = 2131099656;

        @ColorRes
        public static final int colorRes2131099659 = 2131099659;

        @ColorRes
        public static final int colorRes2131099660 = 2131099660;

        @ColorRes
        public static final int colorRes2131099737 = 2131099737;

        @ColorRes
        public static final int colorRes2131099738 = 2131099738;

        @ColorRes
        public static final int colorRes2131099685 = 2131099685;

        @ColorRes
        public static final int colorRes2131099686 = 2131099686;

        @ColorRes
        public static final int colorRes2131099661 = 2131099661;

        @ColorRes
        public static final int colorRes2131099662 = 2131099662;

        @ColorRes
        public static final int colorRes2131099649 = 2131099649;

        @ColorRes
        public static final int colorRes2131099650 = 2131099650;

        @ColorRes
        public static final int colorRes2131099663 = 2131099663;

        @ColorRes
        public static final int colorRes2131099664 = 2131099664;

        @ColorRes
        public static final int colorRes2131099651 = 2131099651;

        @ColorRes
        public static final int colorRes2131099652 = 2131099652;

        @ColorRes
        public static final int colorRes2131099715 = 2131099715;

        @ColorRes
        public static final int colorRes2131099665 = 2131099665;

        @ColorRes
        public static final int colorRes2131099946 = 2131099946;

        @ColorRes
        public static final int colorRes2131099687 = 2131099687;

        @ColorRes
        public static final int colorRes2131099739 = 2131099739;

        @ColorRes
        public static final int colorRes2131099716 = 2131099716;

        @ColorRes
        public static final int colorRes2131099740 = 2131099740;

        @ColorRes
        public static final int colorRes2131099688 = 2131099688;

        @ColorRes
        public static final int colorRes2131099657 = 2131099657;

        @ColorRes
        public static final int colorRes2131100010 = 2131100010;

        @ColorRes
        public static final int colorRes2131100011 = 2131100011;

        @ColorRes
        public static final int colorRes2131100063 = 2131100063;

        @ColorRes
        public static final int colorRes2131100205 = 2131100205;

        @ColorRes
        public static final int colorRes2131100130 = 2131100130;

        @ColorRes
        public static final int colorRes2131099832 = 2131099832;

        @ColorRes
        public static final int colorRes2131100295 = 2131100295;

        @ColorRes
        public static final int colorRes2131099893 = 2131099893;

        @ColorRes
        public static final int colorRes2131100296 = 2131100296;

        @ColorRes
        public static final int colorRes2131100297 = 2131100297;

        @ColorRes
        public static final int colorRes2131099658 = 2131099658;

        @ColorRes
        public static final int colorRes2131100298 = 2131100298;

        @ColorRes
        public static final int colorRes2131100400 = 2131100400;

        @ColorRes
        public static final int colorRes2131100299 = 2131100299;

        @ColorRes
        public static final int colorRes2131100206 = 2131100206;

        @ColorRes
        public static final int colorRes2131100064 = 2131100064;

        @ColorRes
        public static final int colorRes2131100012 = 2131100012;

        @ColorRes
        public static final int colorRes2131100207 = 2131100207;

        @ColorRes
        public static final int colorRes2131099799 = 2131099799;

        @ColorRes
        public static final int colorRes2131100401 = 2131100401;

        @ColorRes
        public static final int colorRes2131100402 = 2131100402;

        @ColorRes
        public static final int colorRes2131100300 = 2131100300;

        @ColorRes
        public static final int colorRes2131100065 = 2131100065;

        @ColorRes
        public static final int colorRes2131100403 = 2131100403;

        @ColorRes
        public static final int colorRes2131100131 = 2131100131;

        @ColorRes
        public static final int colorRes2131099947 = 2131099947;

        @ColorRes
        public static final int colorRes2131099948 = 2131099948;

        @ColorRes
        public static final int colorRes2131100132 = 2131100132;

        @ColorRes
        public static final int colorRes2131099764 = 2131099764;

        @ColorRes
        public static final int colorRes2131099833 = 2131099833;

        @ColorRes
        public static final int colorRes2131099949 = 2131099949;

        @ColorRes
        public static final int colorRes2131100013 = 2131100013;

        @ColorRes
        public static final int colorRes2131100208 = 2131100208;

        @ColorRes
        public static final int colorRes2131100301 = 2131100301;

        @ColorRes
        public static final int colorRes2131099834 = 2131099834;

        @ColorRes
        public static final int colorRes2131100302 = 2131100302;

        @ColorRes
        public static final int colorRes2131100404 = 2131100404;

        @ColorRes
        public static final int colorRes2131100303 = 2131100303;

        @ColorRes
        public static final int colorRes2131100209 = 2131100209;

        @ColorRes
        public static final int colorRes2131099950 = 2131099950;

        @ColorRes
        public static final int colorRes2131099951 = 2131099951;

        @ColorRes
        public static final int colorRes2131100210 = 2131100210;

        @ColorRes
        public static final int colorRes2131099952 = 2131099952;

        @ColorRes
        public static final int colorRes2131100066 = 2131100066;

        @ColorRes
        public static final int colorRes2131100304 = 2131100304;

        @ColorRes
        public static final int colorRes2131100211 = 2131100211;

        @ColorRes
        public static final int colorRes2131100067 = 2131100067;

        @ColorRes
        public static final int colorRes2131100212 = 2131100212;

        @ColorRes
        public static final int colorRes2131100405 = 2131100405;

        @ColorRes
        public static final int colorRes2131099765 = 2131099765;

        @ColorRes
        public static final int colorRes2131099766 = 2131099766;

        @ColorRes
        public static final int colorRes2131099953 = 2131099953;

        @ColorRes
        public static final int colorRes2131100133 = 2131100133;

        @ColorRes
        public static final int colorRes2131100134 = 2131100134;

        @ColorRes
        public static final int colorRes2131099954 = 2131099954;

        @ColorRes
        public static final int colorRes2131100135 = 2131100135;

        @ColorRes
        public static final int colorRes2131100305 = 2131100305;

        @ColorRes
        public static final int colorRes2131100136 = 2131100136;

        @ColorRes
        public static final int colorRes2131100137 = 2131100137;

        @ColorRes
        public static final int colorRes2131100306 = 2131100306;

        @ColorRes
        public static final int colorRes2131100307 = 2131100307;

        @ColorRes
        public static final int colorRes2131100308 = 2131100308;

        @ColorRes
        public static final int colorRes2131099767 = 2131099767;

        @ColorRes
        public static final int colorRes2131100309 = 2131100309;

        @ColorRes
        public static final int colorRes2131100406 = 2131100406;

        @ColorRes
        public static final int colorRes2131100407 = 2131100407;

        @ColorRes
        public static final int colorRes2131100408 = 2131100408;

        @ColorRes
        public static final int colorRes2131100213 = 2131100213;

        @ColorRes
        public static final int colorRes2131100310 = 2131100310;

        @ColorRes
        public static final int colorRes2131100311 = 2131100311;

        @ColorRes
        public static final int colorRes2131100138 = 2131100138;

        @ColorRes
        public static final int colorRes2131100214 = 2131100214;

        @ColorRes
        public static final int colorRes2131100409 = 2131100409;

        @ColorRes
        public static final int colorRes2131100410 = 2131100410;

        @ColorRes
        public static final int colorRes2131099672 = 2131099672;

        @ColorRes
        public static final int colorRes2131100411 = 2131100411;

        @ColorRes
        public static final int colorRes2131100312 = 2131100312;

        @ColorRes
        public static final int colorRes2131100215 = 2131100215;

        @ColorRes
        public static final int colorRes2131100216 = 2131100216;

        @ColorRes
        public static final int colorRes2131100373 = 2131100373;

        @ColorRes
        public static final int colorRes2131100068 = 2131100068;

        @ColorRes
        public static final int colorRes2131100183 = 2131100183;

        @ColorRes
        public static final int colorRes2131099800 = 2131099800;

        @ColorRes
        public static final int colorRes2131099864 = 2131099864;

        @ColorRes
        public static final int colorRes2131099894 = 2131099894;

        @ColorRes
        public static final int colorRes2131099986 = 2131099986;

        @ColorRes
        public static final int colorRes2131100139 = 2131100139;

        @ColorRes
        public static final int colorRes2131100268 = 2131100268;

        @ColorRes
        public static final int colorRes2131099717 = 2131099717;

        @ColorRes
        public static final int colorRes2131099756 = 2131099756;

        @ColorRes
        public static final int colorRes2131099755 = 2131099755;

        @ColorRes
        public static final int colorRes2131099801 = 2131099801;

        @ColorRes
        public static final int colorRes2131099865 = 2131099865;

        @ColorRes
        public static final int colorRes2131100313 = 2131100313;

        @ColorRes
        public static final int colorRes2131100412 = 2131100412;

        @ColorRes
        public static final int colorRes2131099673 = 2131099673;

        @ColorRes
        public static final int colorRes2131099697 = 2131099697;

        @ColorRes
        public static final int colorRes2131099698 = 2131099698;

        @ColorRes
        public static final int colorRes2131099955 = 2131099955;

        @ColorRes
        public static final int colorRes2131100044 = 2131100044;

        @ColorRes
        public static final int colorRes2131099956 = 2131099956;

        @ColorRes
        public static final int colorRes2131100045 = 2131100045;

        @ColorRes
        public static final int colorRes2131100269 = 2131100269;

        @ColorRes
        public static final int colorRes2131100014 = 2131100014;

        @ColorRes
        public static final int colorRes2131100106 = 2131100106;

        @ColorRes
        public static final int colorRes2131099802 = 2131099802;

        @ColorRes
        public static final int colorRes2131099803 = 2131099803;

        @ColorRes
        public static final int colorRes2131099866 = 2131099866;

        @ColorRes
        public static final int colorRes2131100413 = 2131100413;

        @ColorRes
        public static final int colorRes2131100217 = 2131100217;

        @ColorRes
        public static final int colorRes2131100414 = 2131100414;

        @ColorRes
        public static final int colorRes2131100015 = 2131100015;

        @ColorRes
        public static final int colorRes2131100314 = 2131100314;

        @ColorRes
        public static final int colorRes2131099804 = 2131099804;

        @ColorRes
        public static final int colorRes2131099867 = 2131099867;

        @ColorRes
        public static final int colorRes2131100069 = 2131100069;

        @ColorRes
        public static final int colorRes2131099895 = 2131099895;

        @ColorRes
        public static final int colorRes2131099768 = 2131099768;

        @ColorRes
        public static final int colorRes2131099984 = 2131099984;

        @ColorRes
        public static final int colorRes2131099957 = 2131099957;

        @ColorRes
        public static final int colorRes2131100315 = 2131100315;

        @ColorRes
        public static final int colorRes2131100218 = 2131100218;

        @ColorRes
        public static final int colorRes2131100415 = 2131100415;

        @ColorRes
        public static final int colorRes2131099805 = 2131099805;

        @ColorRes
        public static final int colorRes2131099835 = 2131099835;

        @ColorRes
        public static final int colorRes2131099958 = 2131099958;

        @ColorRes
        public static final int colorRes2131100016 = 2131100016;

        @ColorRes
        public static final int colorRes2131099666 = 2131099666;

        @ColorRes
        public static final int colorRes2131100316 = 2131100316;

        @ColorRes
        public static final int colorRes2131100219 = 2131100219;

        @ColorRes
        public static final int colorRes2131100070 = 2131100070;

        @ColorRes
        public static final int colorRes2131100220 = 2131100220;

        @ColorRes
        public static final int colorRes2131100221 = 2131100221;

        @ColorRes
        public static final int colorRes2131100140 = 2131100140;

        @ColorRes
        public static final int colorRes2131100141 = 2131100141;

        @ColorRes
        public static final int colorRes2131099674 = 2131099674;

        @ColorRes
        public static final int colorRes2131100317 = 2131100317;

        @ColorRes
        public static final int colorRes2131100416 = 2131100416;

        @ColorRes
        public static final int colorRes2131100417 = 2131100417;

        @ColorRes
        public static final int colorRes2131100222 = 2131100222;

        @ColorRes
        public static final int colorRes2131100071 = 2131100071;

        @ColorRes
        public static final int colorRes2131099836 = 2131099836;

        @ColorRes
        public static final int colorRes2131100318 = 2131100318;

        @ColorRes
        public static final int colorRes2131099896 = 2131099896;

        @ColorRes
        public static final int colorRes2131099897 = 2131099897;

        @ColorRes
        public static final int colorRes2131099959 = 2131099959;

        @ColorRes
        public static final int colorRes2131099960 = 2131099960;

        @ColorRes
        public static final int colorRes2131100017 = 2131100017;

        @ColorRes
        public static final int colorRes2131100319 = 2131100319;

        @ColorRes
        public static final int colorRes2131100418 = 2131100418;

        @ColorRes
        public static final int colorRes2131100018 = 2131100018;

        @ColorRes
        public static final int colorRes2131100320 = 2131100320;

        @ColorRes
        public static final int colorRes2131100072 = 2131100072;

        @ColorRes
        public static final int colorRes2131100073 = 2131100073;

        @ColorRes
        public static final int colorRes2131100142 = 2131100142;

        @ColorRes
        public static final int colorRes2131100223 = 2131100223;

        @ColorRes
        public static final int colorRes2131100321 = 2131100321;

        @ColorRes
        public static final int colorRes2131100143 = 2131100143;

        @ColorRes
        public static final int colorRes2131100419 = 2131100419;

        @ColorRes
        public static final int colorRes2131099806 = 2131099806;

        @ColorRes
        public static final int colorRes2131100322 = 2131100322;

        @ColorRes
        public static final int colorRes2131099898 = 2131099898;

        @ColorRes
        public static final int colorRes2131100323 = 2131100323;

        @ColorRes
        public static final int colorRes2131100074 = 2131100074;

        @ColorRes
        public static final int colorRes2131099689 = 2131099689;

        @ColorRes
        public static final int colorRes2131099718 = 2131099718;

        @ColorRes
        public static final int colorRes2131100420 = 2131100420;

        @ColorRes
        public static final int colorRes2131100075 = 2131100075;

        @ColorRes
        public static final int colorRes2131100019 = 2131100019;

        @ColorRes
        public static final int colorRes2131099837 = 2131099837;

        @ColorRes
        public static final int colorRes2131100324 = 2131100324;

        @ColorRes
        public static final int colorRes2131099807 = 2131099807;

        @ColorRes
        public static final int colorRes2131100020 = 2131100020;

        @ColorRes
        public static final int colorRes2131100144 = 2131100144;

        @ColorRes
        public static final int colorRes2131100325 = 2131100325;

        @ColorRes
        public static final int colorRes2131100421 = 2131100421;

        @ColorRes
        public static final int colorRes2131100326 = 2131100326;

        @ColorRes
        public static final int colorRes2131100422 = 2131100422;

        @ColorRes
        public static final int colorRes2131100327 = 2131100327;

        @ColorRes
        public static final int colorRes2131100224 = 2131100224;

        @ColorRes
        public static final int colorRes2131100328 = 2131100328;

        @ColorRes
        public static final int colorRes2131100423 = 2131100423;

        @ColorRes
        public static final int colorRes2131100329 = 2131100329;

        @ColorRes
        public static final int colorRes2131100424 = 2131100424;

        @ColorRes
        public static final int colorRes2131100330 = 2131100330;

        @ColorRes
        public static final int colorRes2131100076 = 2131100076;

        @ColorRes
        public static final int colorRes2131100425 = 2131100425;

        @ColorRes
        public static final int colorRes2131100145 = 2131100145;

        @ColorRes
        public static final int colorRes2131100426 = 2131100426;

        @ColorRes
        public static final int colorRes2131100427 = 2131100427;

        @ColorRes
        public static final int colorRes2131100331 = 2131100331;

        @ColorRes
        public static final int colorRes2131100428 = 2131100428;

        @ColorRes
        public static final int colorRes2131100429 = 2131100429;

        @ColorRes
        public static final int colorRes2131100332 = 2131100332;

        @ColorRes
        public static final int colorRes2131100430 = 2131100430;

        @ColorRes
        public static final int colorRes2131100333 = 2131100333;

        @ColorRes
        public static final int colorRes2131100431 = 2131100431;

        @ColorRes
        public static final int colorRes2131099741 = 2131099741;

        @ColorRes
        public static final int colorRes2131099899 = 2131099899;

        @ColorRes
        public static final int colorRes2131099961 = 2131099961;

        @ColorRes
        public static final int colorRes2131100334 = 2131100334;

        @ColorRes
        public static final int colorRes2131100432 = 2131100432;

        @ColorRes
        public static final int colorRes2131100433 = 2131100433;

        @ColorRes
        public static final int colorRes2131099838 = 2131099838;

        @ColorRes
        public static final int colorRes2131100077 = 2131100077;

        @ColorRes
        public static final int colorRes2131100434 = 2131100434;

        @ColorRes
        public static final int colorRes2131100435 = 2131100435;

        @ColorRes
        public static final int colorRes2131100225 = 2131100225;

        @ColorRes
        public static final int colorRes2131100436 = 2131100436;

        @ColorRes
        public static final int colorRes2131100437 = 2131100437;

        @ColorRes
        public static final int colorRes2131100438 = 2131100438;

        @ColorRes
        public static final int colorRes2131100226 = 2131100226;

        @ColorRes
        public static final int colorRes2131100146 = 2131100146;

        @ColorRes
        public static final int colorRes2131100439 = 2131100439;

        @ColorRes
        public static final int colorRes2131099839 = 2131099839;

        @ColorRes
        public static final int colorRes2131100440 = 2131100440;

        @ColorRes
        public static final int colorRes2131099900 = 2131099900;

        @ColorRes
        public static final int colorRes2131100227 = 2131100227;

        @ColorRes
        public static final int colorRes2131099808 = 2131099808;

        @ColorRes
        public static final int colorRes2131099719 = 2131099719;

        @ColorRes
        public static final int colorRes2131100078 = 2131100078;

        @ColorRes
        public static final int colorRes2131100441 = 2131100441;

        @ColorRes
        public static final int colorRes2131100147 = 2131100147;

        @ColorRes
        public static final int colorRes2131100442 = 2131100442;

        @ColorRes
        public static final int colorRes2131099901 = 2131099901;

        @ColorRes
        public static final int colorRes2131100079 = 2131100079;

        @ColorRes
        public static final int colorRes2131100228 = 2131100228;

        @ColorRes
        public static final int colorRes2131099962 = 2131099962;

    }
}
