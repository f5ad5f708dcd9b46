package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds resource ids as plain int constants, one nested class per resource type. Each field is
 * static final with a literal initializer, which makes it a compile-time constant. javac copies
 * the number into every class that reads it, so a changed value here takes effect only in code
 * recompiled against this file.
 */
public final class TrimResources {

    /**
     * Style resource ids. Each field name repeats its value, for example styleRes2132083019 holds
     * 2132083019. A changed value should therefore come with a renamed field, or the name will
     * show a different id than the one it holds. Field order carries no meaning, because callers
     * read fields by name and not by position.
     */
    public static final class Style {
        @StyleRes
        public static final int styleRes2132083019 = 2132083019;

        @StyleRes
        public static final int styleRes2132083020 = 2132083020;

        @StyleRes
        public static final int styleRes2132082965 = 2132082965;

        @StyleRes
        public static final int styleRes2132082966 = 2132082966;

        @StyleRes
        public static final int styleRes2132082967 = 2132082967;

        @StyleRes
        public static final int styleRes2132082719 = 2132082719;

        @StyleRes
        public static final int styleRes2132082821 = 2132082821;

        @StyleRes
        public static final int styleRes2132083220 = 2132083220;

        @StyleRes
        public static final int styleRes2132083408 = 2132083408;

        @StyleRes
        public static final int styleRes2132083021 = 2132083021;

        @StyleRes
        public static final int styleRes2132083522 = 2132083522;

        @StyleRes
        public static final int styleRes2132083306 = 2132083306;

        @StyleRes
        public static final int styleRes2132082822 = 2132082822;

        @StyleRes
        public static final int styleRes2132083523 = 2132083523;

        @StyleRes
        public static final int styleRes2132083409 = 2132083409;

        @StyleRes
        public static final int styleRes2132083081 = 2132083081;

        @StyleRes
        public static final int styleRes2132082823 = 2132082823;

        @StyleRes
        public static final int styleRes2132083524 = 2132083524;

        @StyleRes
        public static final int styleRes2132083082 = 2132083082;

        @StyleRes
        public static final int styleRes2132083022 = 2132083022;

        @StyleRes
        public static final int styleRes2132082857 = 2132082857;

        @StyleRes
        public static final int styleRes2132083023 = 2132083023;

        @StyleRes
        public static final int styleRes2132083525 = 2132083525;

        @StyleRes
        public static final int styleRes2132083221 = 2132083221;

        @StyleRes
        public static final int styleRes2132083140 = 2132083140;

        @StyleRes
        public static final int styleRes2132083141 = 2132083141;

        @StyleRes
        public static final int styleRes2132082900 = 2132082900;

        @StyleRes
        public static final int styleRes2132083410 = 2132083410;

        @StyleRes
        public static final int styleRes2132083083 = 2132083083;

        @StyleRes
        public static final int styleRes2132083411 = 2132083411;

        @StyleRes
        public static final int styleRes2132083142 = 2132083142;

        @StyleRes
        public static final int styleRes2132082901 = 2132082901;

        @StyleRes
        public static final int styleRes2132082902 = 2132082902;

        @StyleRes
        public static final int styleRes2132082903 = 2132082903;

        @StyleRes
        public static final int styleRes2132082968 = 2132082968;

        @StyleRes
        public static final int styleRes2132082824 = 2132082824;

        @StyleRes
        public static final int styleRes2132083222 = 2132083222;

        @StyleRes
        public static final int styleRes2132083143 = 2132083143;

        @StyleRes
        public static final int styleRes2132083144 = 2132083144;

        @StyleRes
        public static final int styleRes2132083307 = 2132083307;

        @StyleRes
        public static final int styleRes2132083145 = 2132083145;

        @StyleRes
        public static final int styleRes2132083412 = 2132083412;

        @StyleRes
        public static final int styleRes2132082969 = 2132082969;

        @StyleRes
        public static final int styleRes2132082970 = 2132082970;

        @StyleRes
        public static final int styleRes2132083025 = 2132083025;

        @StyleRes
        public static final int styleRes2132082825 = 2132082825;

        @StyleRes
        public static final int styleRes2132082908 = 2132082908;

        @StyleRes
        public static final int styleRes2132082858 = 2132082858;

        @StyleRes
        public static final int styleRes2132082971 = 2132082971;

        @StyleRes
        public static final int styleRes2132082909 = 2132082909;

        @StyleRes
        public static final int styleRes2132083027 = 2132083027;

        @StyleRes
        public static final int styleRes2132082826 = 2132082826;

        @StyleRes
        public static final int styleRes2132082910 = 2132082910;

        @StyleRes
        public static final int styleRes2132082911 = 2132082911;

        @StyleRes
        public static final int styleRes2132083028 = 2132083028;

        @StyleRes
        public static final int styleRes2132083086 = 2132083086;

        @StyleRes
        public static final int styleRes2132083224 = 2132083224;

        @StyleRes
        public static final int styleRes2132082972 = 2132082972;

        @StyleRes
        public static final int styleRes2132083147 = 2132083147;

        @StyleRes
        public static final int styleRes2132082973 = 2132082973;

        @StyleRes
        public static final int styleRes2132083148 = 2132083148;

        @StyleRes
        public static final int styleRes2132083029 = 2132083029;

        @StyleRes
        public static final int styleRes2132083225 = 2132083225;

        @StyleRes
        public static final int styleRes2132083310 = 2132083310;

        @StyleRes
        public static final int styleRes2132083226 = 2132083226;

        @StyleRes
        public static final int styleRes2132083414 = 2132083414;

        @StyleRes
        public static final int styleRes2132083227 = 2132083227;

        @StyleRes
        public static final int styleRes2132083087 = 2132083087;

        @StyleRes
        public static final int styleRes2132083228 = 2132083228;

        @StyleRes
        public static final int styleRes2132082827 = 2132082827;

        @StyleRes
        public static final int styleRes2132082912 = 2132082912;

        @StyleRes
        public static final int styleRes2132082770 = 2132082770;

        @StyleRes
        public static final int styleRes2132082828 = 2132082828;

        @StyleRes
        public static final int styleRes2132082829 = 2132082829;

        @StyleRes
        public static final int styleRes2132082913 = 2132082913;

        @StyleRes
        public static final int styleRes2132083149 = 2132083149;

        @StyleRes
        public static final int styleRes2132083150 = 2132083150;

        @StyleRes
        public static final int styleRes2132082830 = 2132082830;

        @StyleRes
        public static final int styleRes2132083030 = 2132083030;

        @StyleRes
        public static final int styleRes2132082797 = 2132082797;

        @StyleRes
        public static final int styleRes2132082709 = 2132082709;

        @StyleRes
        public static final int styleRes2132082771 = 2132082771;

        @StyleRes
        public static final int styleRes2132082720 = 2132082720;

        @StyleRes
        public static final int styleRes2132082798 = 2132082798;

        @StyleRes
        public static final int styleRes2132082772 = 2132082772;

        @StyleRes
        public static final int styleRes2132082914 = 2132082914;

        @StyleRes
        public static final int styleRes2132082721 = 2132082721;

        @StyleRes
        public static final int styleRes2132082799 = 2132082799;

        @StyleRes
        public static final int styleRes2132082800 = 2132082800;

        @StyleRes
        public static final int styleRes2132082974 = 2132082974;

        @StyleRes
        public static final int styleRes2132082773 = 2132082773;

        @StyleRes
        public static final int styleRes2132082915 = 2132082915;

        @StyleRes
        public static final int styleRes2132083031 = 2132083031;

        @StyleRes
        public static final int styleRes2132082975 = 2132082975;

        @StyleRes
        public static final int styleRes2132083088 = 2132083088;

        @StyleRes
        public static final int styleRes2132083415 = 2132083415;

        @StyleRes
        public static final int styleRes2132082801 = 2132082801;

        @StyleRes
        public static final int styleRes2132082859 = 2132082859;

        @StyleRes
        public static final int styleRes2132083311 = 2132083311;

        @StyleRes
        public static final int styleRes2132083416 = 2132083416;

        @StyleRes
        public static final int styleRes2132082831 = 2132082831;

        @StyleRes
        public static final int styleRes2132082916 = 2132082916;

        @StyleRes
        public static final int styleRes2132082860 = 2132082860;

        @StyleRes
        public static final int styleRes2132082976 = 2132082976;

        @StyleRes
        public static final int styleRes2132083417 = 2132083417;

        @StyleRes
        public static final int styleRes2132082861 = 2132082861;

        @StyleRes
        public static final int styleRes2132083032 = 2132083032;

        @StyleRes
        public static final int styleRes2132082917 = 2132082917;

        @StyleRes
        public static final int styleRes2132083089 = 2132083089;

        @StyleRes
        public static final int styleRes2132083033 = 2132083033;

        @StyleRes
        public static final int styleRes2132083151 = 2132083151;

        @StyleRes
        public static final int styleRes2132083090 = 2132083090;

        @StyleRes
        public static final int styleRes2132083229 = 2132083229;

        @StyleRes
        public static final int styleRes2132082977 = 2132082977;

        @StyleRes
        public static final int styleRes2132083152 = 2132083152;

        @StyleRes
        public static final int styleRes2132083418 = 2132083418;

        @StyleRes
        public static final int styleRes2132083091 = 2132083091;

        @StyleRes
        public static final int styleRes2132083312 = 2132083312;

        @StyleRes
        public static final int styleRes2132083313 = 2132083313;

        @StyleRes
        public static final int styleRes2132082802 = 2132082802;

        @StyleRes
        public static final int styleRes2132082862 = 2132082862;

        @StyleRes
        public static final int styleRes2132083153 = 2132083153;

        @StyleRes
        public static final int styleRes2132083230 = 2132083230;

        @StyleRes
        public static final int styleRes2132082832 = 2132082832;

        @StyleRes
        public static final int styleRes2132082918 = 2132082918;

        @StyleRes
        public static final int styleRes2132083092 = 2132083092;

        @StyleRes
        public static final int styleRes2132083093 = 2132083093;

        @StyleRes
        public static final int styleRes2132082833 = 2132082833;

        @StyleRes
        public static final int styleRes2132083154 = 2132083154;

        @StyleRes
        public static final int styleRes2132083314 = 2132083314;

        @StyleRes
        public static final int styleRes2132083315 = 2132083315;

        @StyleRes
        public static final int styleRes2132083034 = 2132083034;

        @StyleRes
        public static final int styleRes2132083316 = 2132083316;

        @StyleRes
        public static final int styleRes2132083419 = 2132083419;

        @StyleRes
        public static final int styleRes2132083317 = 2132083317;

        @StyleRes
        public static final int styleRes2132083420 = 2132083420;

        @StyleRes
        public static final int styleRes2132083094 = 2132083094;

        @StyleRes
        public static final int styleRes2132082863 = 2132082863;

        @StyleRes
        public static final int styleRes2132083155 = 2132083155;

        @StyleRes
        public static final int styleRes2132083156 = 2132083156;

        @StyleRes
        public static final int styleRes2132083421 = 2132083421;

        @StyleRes
        public static final int styleRes2132083318 = 2132083318;

        @StyleRes
        public static final int styleRes2132083035 = 2132083035;

        @StyleRes
        public static final int styleRes2132083422 = 2132083422;

        @StyleRes
        public static final int styleRes2132083231 = 2132083231;

        @StyleRes
        public static final int styleRes2132082722 = 2132082722;

        @StyleRes
        public static final int styleRes2132083423 = 2132083423;

        @StyleRes
        public static final int styleRes2132083095 = 2132083095;

        @StyleRes
        public static final int styleRes2132083319 = 2132083319;

        @StyleRes
        public static final int styleRes2132083320 = 2132083320;

        @StyleRes
        public static final int styleRes2132083232 = 2132083232;

        @StyleRes
        public static final int styleRes2132083233 = 2132083233;

        @StyleRes
        public static final int styleRes2132083157 = 2132083157;

        @StyleRes
        public static final int styleRes2132083234 = 2132083234;

        @StyleRes
        public static final int styleRes2132083158 = 2132083158;

        @StyleRes
        public static final int styleRes2132082834 = 2132082834;

        @StyleRes
        public static final int styleRes2132082978 = 2132082978;

        @StyleRes
        public static final int styleRes2132083321 = 2132083321;

        @StyleRes
        public static final int styleRes2132083096 = 2132083096;

        @StyleRes
        public static final int styleRes2132083097 = 2132083097;

        @StyleRes
        public static final int styleRes2132083424 = 2132083424;

        @StyleRes
        public static final int styleRes2132083322 = 2132083322;

        @StyleRes
        public static final int styleRes2132083235 = 2132083235;

        @StyleRes
        public static final int styleRes2132083425 = 2132083425;

        @StyleRes
        public static final int styleRes2132083323 = 2132083323;

        @StyleRes
        public static final int styleRes2132083324 = 2132083324;

        @StyleRes
        public static final int styleRes2132083426 = 2132083426;

        @StyleRes
        public static final int styleRes2132083159 = 2132083159;

        @StyleRes
        public static final int styleRes2132082710 = 2132082710;

        @StyleRes
        public static final int styleRes2132082751 = 2132082751;
    }

    public static final class StringRes2 {

        @StringRes
        public static final int stringRes2132017299 = 2132017299;

        @StringRes
        public static final int stringRes2132017216 = 2132017216;

        @StringRes
        public static final int stringRes2132017300 = 2132017300;

        @StringRes
        public static final int stringRes2132017217 = 2132017217;

        @StringRes
        public static final int stringRes2132017328 = 2132017328;

        @StringRes
        public static final int stringRes2132017329 = 2132017329;

        @StringRes
        public static final int stringRes2132017330 = 2132017330;

        @StringRes
        public static final int stringRes2132017238 = 2132017238;

        @StringRes
        public static final int stringRes2132017331 = 2132017331;

        @StringRes
        public static final int stringRes2132017301 = 2132017301;

        @StringRes
        public static final int stringRes2132017332 = 2132017332;

        @StringRes
        public static final int stringRes2132017333 = 2132017333;

        @StringRes
        public static final int stringRes2132017334 = 2132017334;

        @StringRes
        public static final int stringRes2132017335 = 2132017335;

        @StringRes
        public static final int stringRes2132017218 = 2132017218;

        @StringRes
        public static final int stringRes2132017187 = 2132017187;

        @StringRes
        public static final int stringRes2132017188 = 2132017188;

        @StringRes
        public static final int stringRes2132017239 = 2132017239;

        @StringRes
        public static final int stringRes2132017302 = 2132017302;

        @StringRes
        public static final int stringRes2132017240 = 2132017240;

        @StringRes
        public static final int stringRes2132017175 = 2132017175;

        @StringRes
        public static final int stringRes2132017267 = 2132017267;

        @StringRes
        public static final int stringRes2132017158 = 2132017158;

        @StringRes
        public static final int stringRes2132017159 = 2132017159;

        @StringRes
        public static final int stringRes2132017160 = 2132017160;

        @StringRes
        public static final int stringRes2132017163 = 2132017163;

        @StringRes
        public static final int stringRes2132017164 = 2132017164;

        @StringRes
        public static final int stringRes2132017241 = 2132017241;

        @StringRes
        public static final int stringRes2132017242 = 2132017242;

        @StringRes
        public static final int stringRes2132017189 = 2132017189;

        @StringRes
        public static final int stringRes2132017190 = 2132017190;

        @StringRes
        public static final int stringRes2132017165 = 2132017165;

        @StringRes
        public static final int stringRes2132017166 = 2132017166;

        @StringRes
        public static final int stringRes2132017153 = 2132017153;

        @StringRes
        public static final int stringRes2132017154 = 2132017154;

        @StringRes
        public static final int stringRes2132017167 = 2132017167;

        @StringRes
        public static final int stringRes2132017168 = 2132017168;

        @StringRes
        public static final int stringRes2132017155 = 2132017155;

        @StringRes
        public static final int stringRes2132017156 = 2132017156;

        @StringRes
        public static final int stringRes2132017219 = 2132017219;

        @StringRes
        public static final int stringRes2132017169 = 2132017169;

        @StringRes
        public static final int stringRes2132017191 = 2132017191;

        @StringRes
        public static final int stringRes2132017243 = 2132017243;

        @StringRes
        public static final int stringRes2132017220 = 2132017220;

        @StringRes
        public static final int stringRes2132017244 = 2132017244;

        @StringRes
        public static final int stringRes2132017192 = 2132017192;

        @StringRes
        public static final int stringRes2132017161 = 2132017161;

        @StringRes
        public static final int stringRes2132017336 = 2132017336;

        @StringRes
        public static final int stringRes2132017162 = 2132017162;

        @StringRes
        public static final int stringRes2132017303 = 2132017303;

        @StringRes
        public static final int stringRes2132017268 = 2132017268;

        @StringRes
        public static final int stringRes2132017337 = 2132017337;

        @StringRes
        public static final int stringRes2132017338 = 2132017338;

        @StringRes
        public static final int stringRes2132017269 = 2132017269;

        @StringRes
        public static final int stringRes2132017270 = 2132017270;

        @StringRes
        public static final int stringRes2132017271 = 2132017271;

        @StringRes
        public static final int stringRes2132017176 = 2132017176;

        @StringRes
        public static final int stringRes2132017304 = 2132017304;

        @StringRes
        public static final int stringRes2132017221 = 2132017221;

        @StringRes
        public static final int stringRes2132017260 = 2132017260;

        @StringRes
        public static final int stringRes2132017259 = 2132017259;

        @StringRes
        public static final int stringRes2132017305 = 2132017305;

        @StringRes
        public static final int stringRes2132017177 = 2132017177;

        @StringRes
        public static final int stringRes2132017201 = 2132017201;

        @StringRes
        public static final int stringRes2132017202 = 2132017202;

        @StringRes
        public static final int stringRes2132017306 = 2132017306;

        @StringRes
        public static final int stringRes2132017307 = 2132017307;

        @StringRes
        public static final int stringRes2132017308 = 2132017308;

        @StringRes
        public static final int stringRes2132017272 = 2132017272;

        @StringRes
        public static final int stringRes2132017309 = 2132017309;

        @StringRes
        public static final int stringRes2132017339 = 2132017339;

        @StringRes
        public static final int stringRes2132017170 = 2132017170;

        @StringRes
        public static final int stringRes2132017178 = 2132017178;

        @StringRes
        public static final int stringRes2132017340 = 2132017340;

        @StringRes
        public static final int stringRes2132017310 = 2132017310;

        @StringRes
        public static final int stringRes2132017193 = 2132017193;

        @StringRes
        public static final int stringRes2132017222 = 2132017222;

        @StringRes
        public static final int stringRes2132017341 = 2132017341;

        @StringRes
        public static final int stringRes2132017311 = 2132017311;

        @StringRes
        public static final int stringRes2132017245 = 2132017245;

        @StringRes
        public static final int stringRes2132017342 = 2132017342;

        @StringRes
        public static final int stringRes2132017343 = 2132017343;

        @StringRes
        public static final int stringRes2132017312 = 2132017312;

        @StringRes
        public static final int stringRes2132017223 = 2132017223;

        @StringRes
        public static final int stringRes2132017224 = 2132017224;

        @StringRes
        public static final int stringRes2132017157 = 2132017157;

        @StringRes
        public static final int stringRes2132017203 = 2132017203;

        @StringRes
        public static final int stringRes2132017194 = 2132017194;

        @StringRes
        public static final int stringRes2132017204 = 2132017204;

        @StringRes
        public static final int stringRes2132017246 = 2132017246;

        @StringRes
        public static final int stringRes2132017195 = 2132017195;

        @StringRes
        public static final int stringRes2132017225 = 2132017225;

        @StringRes
        public static final int stringRes2132017313 = 2132017313;

        @StringRes
        public static final int stringRes2132017344 = 2132017344;

        @StringRes
        public static final int stringRes2132017171 = 2132017171;

        @StringRes
        public static final int stringRes2132017172 = 2132017172;

        @StringRes
        public static final int stringRes2132017196 = 2132017196;

        @StringRes
        public static final int stringRes2132017205 = 2132017205;

        @StringRes
        public static final int stringRes2132017273 = 2132017273;

        @StringRes
        public static final int stringRes2132017197 = 2132017197;

        @StringRes
        public static final int stringRes2132017274 = 2132017274;

        @StringRes
        public static final int stringRes2132017275 = 2132017275;

        @StringRes
        public static final int stringRes2132017314 = 2132017314;

        @StringRes
        public static final int stringRes2132017345 = 2132017345;

        @StringRes
        public static final int stringRes2132017226 = 2132017226;

        @StringRes
        public static final int stringRes2132017227 = 2132017227;

        @StringRes
        public static final int stringRes2132017247 = 2132017247;

        @StringRes
        public static final int stringRes2132017346 = 2132017346;

        @StringRes
        public static final int stringRes2132017206 = 2132017206;

        @StringRes
        public static final int stringRes2132017276 = 2132017276;

        @StringRes
        public static final int stringRes2132017347 = 2132017347;

        @StringRes
        public static final int stringRes2132017315 = 2132017315;

        @StringRes
        public static final int stringRes2132017277 = 2132017277;

        @StringRes
        public static final int stringRes2132017278 = 2132017278;

        @StringRes
        public static final int stringRes2132017248 = 2132017248;

        @StringRes
        public static final int stringRes2132017348 = 2132017348;

        @StringRes
        public static final int stringRes2132017207 = 2132017207;

        @StringRes
        public static final int stringRes2132017208 = 2132017208;

        @StringRes
        public static final int stringRes2132017249 = 2132017249;

        @StringRes
        public static final int stringRes2132017250 = 2132017250;

        @StringRes
        public static final int stringRes2132017251 = 2132017251;

        @StringRes
        public static final int stringRes2132017279 = 2132017279;

        @StringRes
        public static final int stringRes2132017198 = 2132017198;

        @StringRes
        public static final int stringRes2132017252 = 2132017252;

        @StringRes
        public static final int stringRes2132017280 = 2132017280;

        @StringRes
        public static final int stringRes2132017253 = 2132017253;

        @StringRes
        public static final int stringRes2132017281 = 2132017281;

        @StringRes
        public static final int stringRes2132017316 = 2132017316;

        @StringRes
        public static final int stringRes2132017254 = 2132017254;

        @StringRes
        public static final int stringRes2132017228 = 2132017228;

        @StringRes
        public static final int stringRes2132017209 = 2132017209;

        @StringRes
        public static final int stringRes2132017255 = 2132017255;

        @StringRes
        public static final int stringRes2132017317 = 2132017317;

        @StringRes
        public static final int stringRes2132017318 = 2132017318;

        @StringRes
        public static final int stringRes2132017349 = 2132017349;

        @StringRes
        public static final int stringRes2132017179 = 2132017179;

        @StringRes
        public static final int stringRes2132017210 = 2132017210;

        @StringRes
        public static final int stringRes2132017319 = 2132017319;

        @StringRes
        public static final int stringRes2132017211 = 2132017211;

        @StringRes
        public static final int stringRes2132017212 = 2132017212;

        @StringRes
        public static final int stringRes2132017256 = 2132017256;

        @StringRes
        public static final int stringRes2132017213 = 2132017213;

        @StringRes
        public static final int stringRes2132017229 = 2132017229;

        @StringRes
        public static final int stringRes2132017180 = 2132017180;

        @StringRes
        public static final int stringRes2132017320 = 2132017320;

        @StringRes
        public static final int stringRes2132017282 = 2132017282;

        @StringRes
        public static final int stringRes2132017230 = 2132017230;

        @StringRes
        public static final int stringRes2132017181 = 2132017181;

        @StringRes
        public static final int stringRes2132017199 = 2132017199;

        @StringRes
        public static final int stringRes2132017214 = 2132017214;

        @StringRes
        public static final int stringRes2132017283 = 2132017283;

        @StringRes
        public static final int stringRes2132017231 = 2132017231;

        @StringRes
        public static final int stringRes2132017232 = 2132017232;

        @StringRes
        public static final int stringRes2132017257 = 2132017257;

        @StringRes
        public static final int stringRes2132017182 = 2132017182;

        @StringRes
        public static final int stringRes2132017200 = 2132017200;

        @StringRes
        public static final int stringRes2132017284 = 2132017284;

        @StringRes
        public static final int stringRes2132017233 = 2132017233;

        @StringRes
        public static final int stringRes2132017258 = 2132017258;

        @StringRes
        public static final int stringRes2132017183 = 2132017183;

        @StringRes
        public static final int stringRes2132017285 = 2132017285;

        @StringRes
        public static final int stringRes2132017286 = 2132017286;

        @StringRes
        public static final int stringRes2132017287 = 2132017287;

        @StringRes
        public static final int stringRes2132017321 = 2132017321;

        @StringRes
        public static final int stringRes2132017288 = 2132017288;

        @StringRes
        public static final int stringRes2132017289 = 2132017289;

        @StringRes
        public static final int stringRes2132017322 = 2132017322;

        @StringRes
        public static final int stringRes2132017290 = 2132017290;

        @StringRes
        public static final int stringRes2132017291 = 2132017291;

        @StringRes
        public static final int stringRes2132017234 = 2132017234;

        @StringRes
        public static final int stringRes2132017292 = 2132017292;

        @StringRes
        public static final int stringRes2132017293 = 2132017293;

        @StringRes
        public static final int stringRes2132017294 = 2132017294;

        @StringRes
        public static final int stringRes2132017261 = 2132017261;

        @StringRes
        public static final int stringRes2132017173 = 2132017173;

        @StringRes
        public static final int stringRes2132017235 = 2132017235;

        @StringRes
        public static final int stringRes2132017184 = 2132017184;

        @StringRes
        public static final int stringRes2132017262 = 2132017262;

        @StringRes
        public static final int stringRes2132017236 = 2132017236;

        @StringRes
        public static final int stringRes2132017185 = 2132017185;

        @StringRes
        public static final int stringRes2132017263 = 2132017263;

        @StringRes
        public static final int stringRes2132017264 = 2132017264;

        @StringRes
        public static final int stringRes2132017237 = 2132017237;

        @StringRes
        public static final int stringRes2132017265 = 2132017265;

        @StringRes
        public static final int stringRes2132017323 = 2132017323;

        @StringRes
        public static final int stringRes2132017295 = 2132017295;

        @StringRes
        public static final int stringRes2132017324 = 2132017324;

        @StringRes
        public static final int stringRes2132017325 = 2132017325;

        @StringRes
        public static final int stringRes2132017266 = 2132017266;

        @StringRes
        public static final int stringRes2132017326 = 2132017326;

        @StringRes
        public static final int stringRes2132017296 = 2132017296;

        @StringRes
        public static final int stringRes2132017297 = 2132017297;

        @StringRes
        public static final int stringRes2132017327 = 2132017327;

        @StringRes
        public static final int stringRes2132017186 = 2132017186;

        @StringRes
        public static final int stringRes2132017298 = 2132017298;

        @StringRes
        public static final int stringRes2132017174 = 2132017174;

        @StringRes
        public static final int stringRes2132017215 = 2132017215;
    }
}
