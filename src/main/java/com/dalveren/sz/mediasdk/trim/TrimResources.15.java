package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.AttrRes;

/**
 * TrimResources only holds the nested Attr table and has no members of its own. The final modifier
 * keeps other classes from extending it, so the table cannot be widened or shadowed through a
 * subclass.
 */
public final class TrimResources {
    // Attribute resource ids.
    public static final class Attr {
        /**
         * Each entry is a static final int set from a literal, so it is a compile-time constant.
         * javac copies the number into every class that reads it rather than looking it up here.
         * If a value here changes, already-compiled callers keep the old number until they are
         * rebuilt.
         */
        @AttrRes
        public static final int attrRes2130969569 = 2130969569;
        @AttrRes
        public static final int attrRes2130968821 = 2130968821;
        @AttrRes
        public static final int attrRes2130969224 = 2130969224;
        @AttrRes
        public static final int attrRes2130969225 = 2130969225;
        @AttrRes
        public static final int attrRes2130968586 = 2130968586;
        @AttrRes
        public static final int attrRes2130969226 = 2130969226;
        @AttrRes
        public static final int attrRes2130969328 = 2130969328;
        @AttrRes
        public static final int attrRes2130969227 = 2130969227;
        @AttrRes
        public static final int attrRes2130969134 = 2130969134;
        @AttrRes
        public static final int attrRes2130968992 = 2130968992;
        @AttrRes
        public static final int attrRes2130968940 = 2130968940;
        @AttrRes
        public static final int attrRes2130969135 = 2130969135;
        @AttrRes
        public static final int attrRes2130968727 = 2130968727;
        @AttrRes
        public static final int attrRes2130969329 = 2130969329;
        @AttrRes
        public static final int attrRes2130969330 = 2130969330;
        @AttrRes
        public static final int attrRes2130969458 = 2130969458;
        @AttrRes
        public static final int attrRes2130969228 = 2130969228;
        @AttrRes
        public static final int attrRes2130968993 = 2130968993;
        @AttrRes
        public static final int attrRes2130969331 = 2130969331;
        @AttrRes
        public static final int attrRes2130969459 = 2130969459;
        @AttrRes
        public static final int attrRes2130969059 = 2130969059;
        @AttrRes
        public static final int attrRes2130969460 = 2130969460;
        @AttrRes
        public static final int attrRes2130969461 = 2130969461;
        @AttrRes
        public static final int attrRes2130968875 = 2130968875;
        @AttrRes
        public static final int attrRes2130968876 = 2130968876;
        @AttrRes
        public static final int attrRes2130969462 = 2130969462;
        @AttrRes
        public static final int attrRes2130969463 = 2130969463;
        @AttrRes
        public static final int attrRes2130969060 = 2130969060;
        @AttrRes
        public static final int attrRes2130968692 = 2130968692;
        @AttrRes
        public static final int attrRes2130968761 = 2130968761;
        @AttrRes
        public static final int attrRes2130968877 = 2130968877;
        @AttrRes
        public static final int attrRes2130968941 = 2130968941;
        @AttrRes
        public static final int attrRes2130969464 = 2130969464;
        @AttrRes
        public static final int attrRes2130969136 = 2130969136;
        @AttrRes
        public static final int attrRes2130969465 = 2130969465;
        @AttrRes
        public static final int attrRes2130969229 = 2130969229;
        @AttrRes
        public static final int attrRes2130968762 = 2130968762;
        @AttrRes
        public static final int attrRes2130969230 = 2130969230;
        @AttrRes
        public static final int attrRes2130969332 = 2130969332;
        @AttrRes
        public static final int attrRes2130969231 = 2130969231;
        @AttrRes
        public static final int attrRes2130969466 = 2130969466;
        @AttrRes
        public static final int attrRes2130969137 = 2130969137;
        @AttrRes
        public static final int attrRes2130969467 = 2130969467;
        @AttrRes
        public static final int attrRes2130968878 = 2130968878;
        @AttrRes
        public static final int attrRes2130968879 = 2130968879;
        @AttrRes
        public static final int attrRes2130969138 = 2130969138;
        @AttrRes
        public static final int attrRes2130968880 = 2130968880;
        @AttrRes
        public static final int attrRes2130968994 = 2130968994;
        @AttrRes
        public static final int attrRes2130969232 = 2130969232;
        @AttrRes
        public static final int attrRes2130969139 = 2130969139;
        @AttrRes
        public static final int attrRes2130968995 = 2130968995;
        @AttrRes
        public static final int attrRes2130969140 = 2130969140;
        @AttrRes
        public static final int attrRes2130969333 = 2130969333;
        @AttrRes
        public static final int attrRes2130968693 = 2130968693;
        @AttrRes
        public static final int attrRes2130968694 = 2130968694;
        @AttrRes
        public static final int attrRes2130968881 = 2130968881;
        @AttrRes
        public static final int attrRes2130969468 = 2130969468;
        @AttrRes
        public static final int attrRes2130969061 = 2130969061;
        @AttrRes
        public static final int attrRes2130969062 = 2130969062;
        @AttrRes
        public static final int attrRes2130968882 = 2130968882;
        @AttrRes
        public static final int attrRes2130969469 = 2130969469;
        @AttrRes
        public static final int attrRes2130969063 = 2130969063;
        @AttrRes
        public static final int attrRes2130969233 = 2130969233;
        @AttrRes
        public static final int attrRes2130969470 = 2130969470;
        @AttrRes
        public static final int attrRes2130969064 = 2130969064;
        @AttrRes
        public static final int attrRes2130969065 = 2130969065;
        @AttrRes
        public static final int attrRes2130969234 = 2130969234;
        @AttrRes
        public static final int attrRes2130969235 = 2130969235;
        @AttrRes
        public static final int attrRes2130969236 = 2130969236;
        @AttrRes
        public static final int attrRes2130968695 = 2130968695;
        @AttrRes
        public static final int attrRes2130969237 = 2130969237;
        @AttrRes
        public static final int attrRes2130969471 = 2130969471;
        @AttrRes
        public static final int attrRes2130969334 = 2130969334;
        @AttrRes
        public static final int attrRes2130969335 = 2130969335;
        @AttrRes
        public static final int attrRes2130969336 = 2130969336;
        @AttrRes
        public static final int attrRes2130969472 = 2130969472;
        @AttrRes
        public static final int attrRes2130969141 = 2130969141;
        @AttrRes
        public static final int attrRes2130969238 = 2130969238;
        @AttrRes
        public static final int attrRes2130969239 = 2130969239;
        @AttrRes
        public static final int attrRes2130969473 = 2130969473;
        @AttrRes
        public static final int attrRes2130969066 = 2130969066;
        @AttrRes
        public static final int attrRes2130969142 = 2130969142;
        @AttrRes
        public static final int attrRes2130969337 = 2130969337;
        @AttrRes
        public static final int attrRes2130969338 = 2130969338;
        @AttrRes
        public static final int attrRes2130969474 = 2130969474;
        @AttrRes
        public static final int attrRes2130968600 = 2130968600;
        @AttrRes
        public static final int attrRes2130969475 = 2130969475;
        @AttrRes
        public static final int attrRes2130969476 = 2130969476;
        @AttrRes
        public static final int attrRes2130969339 = 2130969339;
        @AttrRes
        public static final int attrRes2130969477 = 2130969477;
        @AttrRes
        public static final int attrRes2130969240 = 2130969240;
        @AttrRes
        public static final int attrRes2130969143 = 2130969143;
        @AttrRes
        public static final int attrRes2130969144 = 2130969144;
        @AttrRes
        public static final int attrRes2130969301 = 2130969301;
        @AttrRes
        public static final int attrRes2130968996 = 2130968996;
        @AttrRes
        public static final int attrRes2130969111 = 2130969111;
        @AttrRes
        public static final int attrRes2130969422 = 2130969422;
        @AttrRes
        public static final int attrRes2130968728 = 2130968728;
        @AttrRes
        public static final int attrRes2130968792 = 2130968792;
        @AttrRes
        public static final int attrRes2130968822 = 2130968822;
        @AttrRes
        public static final int attrRes2130968914 = 2130968914;
        @AttrRes
        public static final int attrRes2130969067 = 2130969067;
        @AttrRes
        public static final int attrRes2130969196 = 2130969196;
        @AttrRes
        public static final int attrRes2130968645 = 2130968645;
        @AttrRes
        public static final int attrRes2130968684 = 2130968684;
        @AttrRes
        public static final int attrRes2130968683 = 2130968683;
        @AttrRes
        public static final int attrRes2130968729 = 2130968729;
        @AttrRes
        public static final int attrRes2130968793 = 2130968793;
        @AttrRes
        public static final int attrRes2130969241 = 2130969241;
        @AttrRes
        public static final int attrRes2130969340 = 2130969340;
        @AttrRes
        public static final int attrRes2130969550 = 2130969550;
        @AttrRes
        public static final int attrRes2130968601 = 2130968601;
        @AttrRes
        public static final int attrRes2130968625 = 2130968625;
        @AttrRes
        public static final int attrRes2130968626 = 2130968626;
        @AttrRes
        public static final int attrRes2130968883 = 2130968883;
        @AttrRes
        public static final int attrRes2130968972 = 2130968972;
        @AttrRes
        public static final int attrRes2130968884 = 2130968884;
        @AttrRes
        public static final int attrRes2130968973 = 2130968973;
        @AttrRes
        public static final int attrRes2130969197 = 2130969197;
        @AttrRes
        public static final int attrRes2130968942 = 2130968942;
        @AttrRes
        public static final int attrRes2130969034 = 2130969034;
        @AttrRes
        public static final int attrRes2130968730 = 2130968730;
        @AttrRes
        public static final int attrRes2130968731 = 2130968731;
        @AttrRes
        public static final int attrRes2130968794 = 2130968794;
        @AttrRes
        public static final int attrRes2130969341 = 2130969341;
        @AttrRes
        public static final int attrRes2130969551 = 2130969551;
        @AttrRes
        public static final int attrRes2130969145 = 2130969145;
        @AttrRes
        public static final int attrRes2130969342 = 2130969342;
        @AttrRes
        public static final int attrRes2130969552 = 2130969552;
        @AttrRes
        public static final int attrRes2130969478 = 2130969478;
        @AttrRes
        public static final int attrRes2130968943 = 2130968943;
        @AttrRes
        public static final int attrRes2130969242 = 2130969242;
        @AttrRes
        public static final int attrRes2130969421 = 2130969421;
        @AttrRes
        public static final int attrRes2130969479 = 2130969479;
        @AttrRes
        public static final int attrRes2130968732 = 2130968732;
        @AttrRes
        public static final int attrRes2130968795 = 2130968795;
        @AttrRes
        public static final int attrRes2130969480 = 2130969480;
        @AttrRes
        public static final int attrRes2130968997 = 2130968997;
        @AttrRes
        public static final int attrRes2130968823 = 2130968823;
        @AttrRes
        public static final int attrRes2130968696 = 2130968696;
        @AttrRes
        public static final int attrRes2130968912 = 2130968912;
        @AttrRes
        public static final int attrRes2130968885 = 2130968885;
        @AttrRes
        public static final int attrRes2130969243 = 2130969243;
        @AttrRes
        public static final int attrRes2130969146 = 2130969146;
        @AttrRes
        public static final int attrRes2130969343 = 2130969343;
        @AttrRes
        public static final int attrRes2130969481 = 2130969481;
        @AttrRes
        public static final int attrRes2130968733 = 2130968733;
        @AttrRes
        public static final int attrRes2130968763 = 2130968763;
        @AttrRes
        public static final int attrRes2130968886 = 2130968886;
        @AttrRes
        public static final int attrRes2130968944 = 2130968944;
        @AttrRes
        public static final int attrRes2130968594 = 2130968594;
        @AttrRes
        public static final int attrRes2130969244 = 2130969244;
        @AttrRes
        public static final int attrRes2130969147 = 2130969147;
        @AttrRes
        public static final int attrRes2130968998 = 2130968998;
        @AttrRes
        public static final int attrRes2130969148 = 2130969148;
        @AttrRes
        public static final int attrRes2130969149 = 2130969149;
        @AttrRes
        public static final int attrRes2130969068 = 2130969068;
        @AttrRes
        public static final int attrRes2130969069 = 2130969069;
        @AttrRes
        public static final int attrRes2130968602 = 2130968602;
        @AttrRes
        public static final int attrRes2130969245 = 2130969245;
        @AttrRes
        public static final int attrRes2130969344 = 2130969344;
        @AttrRes
        public static final int attrRes2130969345 = 2130969345;
        @AttrRes
        public static final int attrRes2130969482 = 2130969482;
        @AttrRes
        public static final int attrRes2130969483 = 2130969483;
        @AttrRes
        public static final int attrRes2130969150 = 2130969150;
        @AttrRes
        public static final int attrRes2130968999 = 2130968999;
        @AttrRes
        public static final int attrRes2130968764 = 2130968764;
        @AttrRes
        public static final int attrRes2130969246 = 2130969246;
        @AttrRes
        public static final int attrRes2130968824 = 2130968824;
        @AttrRes
        public static final int attrRes2130968825 = 2130968825;
        @AttrRes
        public static final int attrRes2130968887 = 2130968887;
        @AttrRes
        public static final int attrRes2130968888 = 2130968888;
        @AttrRes
        public static final int attrRes2130968945 = 2130968945;
        @AttrRes
        public static final int attrRes2130969484 = 2130969484;
        @AttrRes
        public static final int attrRes2130969247 = 2130969247;
        @AttrRes
        public static final int attrRes2130969346 = 2130969346;
        @AttrRes
        public static final int attrRes2130968946 = 2130968946;
        @AttrRes
        public static final int attrRes2130969248 = 2130969248;
        @AttrRes
        public static final int attrRes2130969000 = 2130969000;
        @AttrRes
        public static final int attrRes2130969001 = 2130969001;
        @AttrRes
        public static final int attrRes2130969070 = 2130969070;
        @AttrRes
        public static final int attrRes2130969151 = 2130969151;
        @AttrRes
        public static final int attrRes2130969249 = 2130969249;
        @AttrRes
        public static final int attrRes2130969071 = 2130969071;
        @AttrRes
        public static final int attrRes2130969347 = 2130969347;
        @AttrRes
        public static final int attrRes2130968734 = 2130968734;
        @AttrRes
        public static final int attrRes2130969250 = 2130969250;
        @AttrRes
        public static final int attrRes2130968826 = 2130968826;
        @AttrRes
        public static final int attrRes2130969485 = 2130969485;
        @AttrRes
        public static final int attrRes2130969486 = 2130969486;
        @AttrRes
        public static final int attrRes2130969251 = 2130969251;
        @AttrRes
        public static final int attrRes2130969487 = 2130969487;
        @AttrRes
        public static final int attrRes2130969002 = 2130969002;
        @AttrRes
        public static final int attrRes2130968617 = 2130968617;
        @AttrRes
        public static final int attrRes2130968646 = 2130968646;
        @AttrRes
        public static final int attrRes2130969348 = 2130969348;
        @AttrRes
        public static final int attrRes2130969003 = 2130969003;
        @AttrRes
        public static final int attrRes2130968947 = 2130968947;
        @AttrRes
        public static final int attrRes2130969488 = 2130969488;
        @AttrRes
        public static final int attrRes2130968765 = 2130968765;
        @AttrRes
        public static final int attrRes2130969252 = 2130969252;
        @AttrRes
        public static final int attrRes2130968735 = 2130968735;
        @AttrRes
        public static final int attrRes2130969489 = 2130969489;
        @AttrRes
        public static final int attrRes2130968948 = 2130968948;
        @AttrRes
        public static final int attrRes2130969072 = 2130969072;
        @AttrRes
        public static final int attrRes2130969253 = 2130969253;
        @AttrRes
        public static final int attrRes2130969349 = 2130969349;
        @AttrRes
        public static final int attrRes2130969254 = 2130969254;
        @AttrRes
        public static final int attrRes2130969350 = 2130969350;
        @AttrRes
        public static final int attrRes2130969255 = 2130969255;
        @AttrRes
        public static final int attrRes2130969490 = 2130969490;
        @AttrRes
        public static final int attrRes2130969152 = 2130969152;
        @AttrRes
        public static final int attrRes2130969256 = 2130969256;
        @AttrRes
        public static final int attrRes2130969491 = 2130969491;
        @AttrRes
        public static final int attrRes2130969351 = 2130969351;
        @AttrRes
        public static final int attrRes2130969492 = 2130969492;
        @AttrRes
        public static final int attrRes2130969257 = 2130969257;
        @AttrRes
        public static final int attrRes2130969493 = 2130969493;
        @AttrRes
        public static final int attrRes2130969352 = 2130969352;
        @AttrRes
        public static final int attrRes2130969258 = 2130969258;
        @AttrRes
        public static final int attrRes2130969495 = 2130969495;
        @AttrRes
        public static final int attrRes2130969004 = 2130969004;
        @AttrRes
        public static final int attrRes2130969353 = 2130969353;
        @AttrRes
        public static final int attrRes2130969073 = 2130969073;
        @AttrRes
        public static final int attrRes2130969354 = 2130969354;
        @AttrRes
        public static final int attrRes2130969355 = 2130969355;
        @AttrRes
        public static final int attrRes2130969259 = 2130969259;
        @AttrRes
        public static final int attrRes2130969356 = 2130969356;
        @AttrRes
        public static final int attrRes2130969357 = 2130969357;
        @AttrRes
        public static final int attrRes2130969260 = 2130969260;
        @AttrRes
        public static final int attrRes2130969494 = 2130969494;
        @AttrRes
        public static final int attrRes2130969358 = 2130969358;
        @AttrRes
        public static final int attrRes2130969261 = 2130969261;
        @AttrRes
        public static final int attrRes2130969359 = 2130969359;
        @AttrRes
        public static final int attrRes2130968669 = 2130968669;
        @AttrRes
        public static final int attrRes2130968827 = 2130968827;
        @AttrRes
        public static final int attrRes2130968889 = 2130968889;
        @AttrRes
        public static final int attrRes2130969262 = 2130969262;
        @AttrRes
        public static final int attrRes2130969360 = 2130969360;
        @AttrRes
        public static final int attrRes2130969361 = 2130969361;
        @AttrRes
        public static final int attrRes2130968766 = 2130968766;
        @AttrRes
        public static final int attrRes2130969005 = 2130969005;
        @AttrRes
        public static final int attrRes2130969496 = 2130969496;
        @AttrRes
        public static final int attrRes2130969497 = 2130969497;
        @AttrRes
        public static final int attrRes2130969362 = 2130969362;
        @AttrRes
        public static final int attrRes2130969363 = 2130969363;
        @AttrRes
        public static final int attrRes2130969498 = 2130969498;
        @AttrRes
        public static final int attrRes2130969153 = 2130969153;
        @AttrRes
        public static final int attrRes2130969364 = 2130969364;
        @AttrRes
        public static final int attrRes2130969365 = 2130969365;
        @AttrRes
        public static final int attrRes2130969366 = 2130969366;
        @AttrRes
        public static final int attrRes2130969499 = 2130969499;
        @AttrRes
        public static final int attrRes2130969154 = 2130969154;
        @AttrRes
        public static final int attrRes2130969074 = 2130969074;
        @AttrRes
        public static final int attrRes2130969367 = 2130969367;
        @AttrRes
        public static final int attrRes2130968767 = 2130968767;
        @AttrRes
        public static final int attrRes2130969368 = 2130969368;
        @AttrRes
        public static final int attrRes2130969500 = 2130969500;
        @AttrRes
        public static final int attrRes2130968828 = 2130968828;
        @AttrRes
        public static final int attrRes2130969155 = 2130969155;
        @AttrRes
        public static final int attrRes2130968736 = 2130968736;
        @AttrRes
        public static final int attrRes2130968647 = 2130968647;
        @AttrRes
        public static final int attrRes2130969006 = 2130969006;
        @AttrRes
        public static final int attrRes2130969369 = 2130969369;
        @AttrRes
        public static final int attrRes2130969075 = 2130969075;
        @AttrRes
        public static final int attrRes2130969370 = 2130969370;
        @AttrRes
        public static final int attrRes2130968829 = 2130968829;
        @AttrRes
        public static final int attrRes2130969007 = 2130969007;
        @AttrRes
        public static final int attrRes2130969501 = 2130969501;
        @AttrRes
        public static final int attrRes2130969156 = 2130969156;
        @AttrRes
        public static final int attrRes2130968890 = 2130968890;
        @AttrRes
        public static final int attrRes2130969371 = 2130969371;
        @AttrRes
        public static final int attrRes2130968949 = 2130968949;
        @AttrRes
        public static final int attrRes2130969502 = 2130969502;
        @AttrRes
        public static final int attrRes2130968950 = 2130968950;
        @AttrRes
        public static final int attrRes2130969263 = 2130969263;
        @AttrRes
        public static final int attrRes2130969503 = 2130969503;
        @AttrRes
        public static final int attrRes2130969372 = 2130969372;
        @AttrRes
        public static final int attrRes2130969076 = 2130969076;
        @AttrRes
        public static final int attrRes2130968648 = 2130968648;
        @AttrRes
        public static final int attrRes2130969077 = 2130969077;
        @AttrRes
        public static final int attrRes2130969008 = 2130969008;
        @AttrRes
        public static final int attrRes2130968951 = 2130968951;
        @AttrRes
        public static final int attrRes2130969009 = 2130969009;
        @AttrRes
        public static final int attrRes2130969078 = 2130969078;
        @AttrRes
        public static final int attrRes2130969010 = 2130969010;
        @AttrRes
        public static final int attrRes2130969504 = 2130969504;
        @AttrRes
        public static final int attrRes2130969505 = 2130969505;
        @AttrRes
        public static final int attrRes2130968952 = 2130968952;
        @AttrRes
        public static final int attrRes2130969079 = 2130969079;
        @AttrRes
        public static final int attrRes2130968581 = 2130968581;
        @AttrRes
        public static final int attrRes2130968830 = 2130968830;
        @AttrRes
        public static final int attrRes2130968627 = 2130968627;
        @AttrRes
        public static final int attrRes2130968618 = 2130968618;
        @AttrRes
        public static final int attrRes2130968628 = 2130968628;
        @AttrRes
        public static final int attrRes2130968670 = 2130968670;
        @AttrRes
        public static final int attrRes2130968619 = 2130968619;
        @AttrRes
        public static final int attrRes2130968649 = 2130968649;
        @AttrRes
        public static final int attrRes2130968737 = 2130968737;
        @AttrRes
        public static final int attrRes2130968768 = 2130968768;
        @AttrRes
        public static final int attrRes2130968595 = 2130968595;
        @AttrRes
        public static final int attrRes2130968596 = 2130968596;
        @AttrRes
        public static final int attrRes2130968620 = 2130968620;
        @AttrRes
        public static final int attrRes2130968629 = 2130968629;
        @AttrRes
        public static final int attrRes2130969264 = 2130969264;
        @AttrRes
        public static final int attrRes2130969506 = 2130969506;
        @AttrRes
        public static final int attrRes2130969157 = 2130969157;
        @AttrRes
        public static final int attrRes2130969265 = 2130969265;
        @AttrRes
        public static final int attrRes2130969373 = 2130969373;
        @AttrRes
        public static final int attrRes2130969158 = 2130969158;
        @AttrRes
        public static final int attrRes2130969266 = 2130969266;
        @AttrRes
        public static final int attrRes2130969374 = 2130969374;
        @AttrRes
        public static final int attrRes2130968697 = 2130968697;
        @AttrRes
        public static final int attrRes2130968621 = 2130968621;
        @AttrRes
        public static final int attrRes2130968698 = 2130968698;
        @AttrRes
        public static final int attrRes2130968699 = 2130968699;
        @AttrRes
        public static final int attrRes2130968738 = 2130968738;
        @AttrRes
        public static final int attrRes2130968769 = 2130968769;
        @AttrRes
        public static final int attrRes2130969159 = 2130969159;
        @AttrRes
        public static final int attrRes2130969160 = 2130969160;
        @AttrRes
        public static final int attrRes2130969267 = 2130969267;
        @AttrRes
        public static final int attrRes2130969161 = 2130969161;
        @AttrRes
        public static final int attrRes2130969268 = 2130969268;
        @AttrRes
        public static final int attrRes2130969375 = 2130969375;
        @AttrRes
        public static final int attrRes2130969162 = 2130969162;
        @AttrRes
        public static final int attrRes2130969269 = 2130969269;
        @AttrRes
        public static final int attrRes2130968650 = 2130968650;
        @AttrRes
        public static final int attrRes2130968651 = 2130968651;
        @AttrRes
        public static final int attrRes2130968953 = 2130968953;
        @AttrRes
        public static final int attrRes2130968954 = 2130968954;
        @AttrRes
        public static final int attrRes2130969011 = 2130969011;
        @AttrRes
        public static final int attrRes2130968955 = 2130968955;
        @AttrRes
        public static final int attrRes2130969012 = 2130969012;
        @AttrRes
        public static final int attrRes2130969080 = 2130969080;
        @AttrRes
        public static final int attrRes2130968956 = 2130968956;
        @AttrRes
        public static final int attrRes2130969013 = 2130969013;
        @AttrRes
        public static final int attrRes2130969270 = 2130969270;
        @AttrRes
        public static final int attrRes2130969271 = 2130969271;
        @AttrRes
        public static final int attrRes2130969272 = 2130969272;
        @AttrRes
        public static final int attrRes2130969273 = 2130969273;
        @AttrRes
        public static final int attrRes2130969376 = 2130969376;
        @AttrRes
        public static final int attrRes2130969377 = 2130969377;
        @AttrRes
        public static final int attrRes2130969274 = 2130969274;
        @AttrRes
        public static final int attrRes2130969275 = 2130969275;
        @AttrRes
        public static final int attrRes2130969378 = 2130969378;
        @AttrRes
        public static final int attrRes2130969379 = 2130969379;
        @AttrRes
        public static final int attrRes2130969276 = 2130969276;
        @AttrRes
        public static final int attrRes2130969277 = 2130969277;
        @AttrRes
        public static final int attrRes2130969380 = 2130969380;
        @AttrRes
        public static final int attrRes2130969381 = 2130969381;
        @AttrRes
        public static final int attrRes2130969278 = 2130969278;
        @AttrRes
        public static final int attrRes2130968671 = 2130968671;
        @AttrRes
        public static final int attrRes2130968770 = 2130968770;
        @AttrRes
        public static final int attrRes2130968630 = 2130968630;
        @AttrRes
        public static final int attrRes2130968700 = 2130968700;
        @AttrRes
        public static final int attrRes2130968831 = 2130968831;
        @AttrRes
        public static final int attrRes2130968771 = 2130968771;
        @AttrRes
        public static final int attrRes2130968739 = 2130968739;
        @AttrRes
        public static final int attrRes2130969163 = 2130969163;
        @AttrRes
        public static final int attrRes2130969164 = 2130969164;
        @AttrRes
        public static final int attrRes2130969279 = 2130969279;
        @AttrRes
        public static final int attrRes2130969165 = 2130969165;
        @AttrRes
        public static final int attrRes2130969280 = 2130969280;
        @AttrRes
        public static final int attrRes2130969382 = 2130969382;
        @AttrRes
        public static final int attrRes2130969166 = 2130969166;
        @AttrRes
        public static final int attrRes2130969281 = 2130969281;
        @AttrRes
        public static final int attrRes2130968701 = 2130968701;
        @AttrRes
        public static final int attrRes2130968702 = 2130968702;
        @AttrRes
        public static final int attrRes2130968832 = 2130968832;
        @AttrRes
        public static final int attrRes2130969507 = 2130969507;
        @AttrRes
        public static final int attrRes2130968833 = 2130968833;
        @AttrRes
        public static final int attrRes2130968891 = 2130968891;
        @AttrRes
        public static final int attrRes2130968834 = 2130968834;
        @AttrRes
        public static final int attrRes2130968892 = 2130968892;
        @AttrRes
        public static final int attrRes2130968957 = 2130968957;
    }
}
