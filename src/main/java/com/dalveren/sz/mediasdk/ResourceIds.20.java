package com.dalveren.sz.mediasdk;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Fixed integer ids for Android resources, grouped by resource type into nested classes. Each
 * field is a static final int set to a literal, so Java treats it as a compile-time constant. Code
 * that reads it gets the number copied into its own class file, and a changed value only takes
 * effect in callers once they are recompiled. The same property lets these fields serve as case
 * labels in a switch.
 */
public final class ResourceIds {

    /**
     * Attribute ids. Every value here lies between 2130968597 and 2130969570. In hex, that is
     * 0x7F040015 to 0x7F0403E2, so all of them share the same top two bytes. Android resource ids
     * hold the package in the top byte, the type in the next byte and the entry index in the low
     * 16 bits. A value in this class that broke the shared prefix would point at a different
     * package or resource type.
     */
    public static final class Attr {
        @AttrRes
        public static final int attrRes001 = 2130969569;
        /**
         * Neighbouring fields can hold consecutive ids, as attrRes001 and attrRes002 do
         * (2130969569 and 2130969570). Each field is still a separate lookup key, and the gap
         * between two ids carries no meaning in this class.
         */
        @AttrRes
        public static final int attrRes002 = 2130969570;
        @AttrRes
        public static final int attrRes003 = 2130969528;
        @AttrRes
        public static final int attrRes004 = 2130969100;
        @AttrRes
        public static final int attrRes005 = 2130968845;
        @AttrRes
        public static final int attrRes006 = 2130968846;
        @AttrRes
        public static final int attrRes007 = 2130969101;
        @AttrRes
        public static final int attrRes008 = 2130968965;
        @AttrRes
        public static final int attrRes009 = 2130969290;
        @AttrRes
        public static final int attrRes010 = 2130969186;
        @AttrRes
        public static final int attrRes011 = 2130969402;
        @AttrRes
        public static final int attrRes012 = 2130969187;
        @AttrRes
        public static final int attrRes013 = 2130969403;
        @AttrRes
        public static final int attrRes014 = 2130969529;
        @AttrRes
        public static final int attrRes015 = 2130969102;
        @AttrRes
        public static final int attrRes016 = 2130969026;
        @AttrRes
        public static final int attrRes017 = 2130969027;
        @AttrRes
        public static final int attrRes018 = 2130969188;
        @AttrRes
        public static final int attrRes019 = 2130969404;
        @AttrRes
        public static final int attrRes020 = 2130969405;
        @AttrRes
        public static final int attrRes021 = 2130969189;
        @AttrRes
        public static final int attrRes022 = 2130968966;
        @AttrRes
        public static final int attrRes023 = 2130968967;
        @AttrRes
        public static final int attrRes024 = 2130968847;
        @AttrRes
        public static final int attrRes025 = 2130968786;
        @AttrRes
        public static final int attrRes026 = 2130968787;
        @AttrRes
        public static final int attrRes027 = 2130969406;
        @AttrRes
        public static final int attrRes028 = 2130969291;
        @AttrRes
        public static final int attrRes029 = 2130969292;
        @AttrRes
        public static final int attrRes030 = 2130969407;
        @AttrRes
        public static final int attrRes031 = 2130968848;
        @AttrRes
        public static final int attrRes032 = 2130968849;
        @AttrRes
        public static final int attrRes033 = 2130969103;
        @AttrRes
        public static final int attrRes034 = 2130969104;
        @AttrRes
        public static final int attrRes035 = 2130969105;
        @AttrRes
        public static final int attrRes036 = 2130969106;
        @AttrRes
        public static final int attrRes037 = 2130969293;
        @AttrRes
        public static final int attrRes038 = 2130969294;
        @AttrRes
        public static final int attrRes039 = 2130968904;
        @AttrRes
        public static final int attrRes040 = 2130968905;
        @AttrRes
        public static final int attrRes041 = 2130969190;
        @AttrRes
        public static final int attrRes042 = 2130969191;
        @AttrRes
        public static final int attrRes043 = 2130969192;
        @AttrRes
        public static final int attrRes044 = 2130969193;
        @AttrRes
        public static final int attrRes045 = 2130969408;
        @AttrRes
        public static final int attrRes046 = 2130969409;
        @AttrRes
        public static final int attrRes047 = 2130969530;
        @AttrRes
        public static final int attrRes048 = 2130968850;
        @AttrRes
        public static final int attrRes049 = 2130968851;
        @AttrRes
        public static final int attrRes050 = 2130968852;
        @AttrRes
        public static final int attrRes051 = 2130968968;
        @AttrRes
        public static final int attrRes052 = 2130969107;
        @AttrRes
        public static final int attrRes053 = 2130969295;
        @AttrRes
        public static final int attrRes054 = 2130968906;
        @AttrRes
        public static final int attrRes055 = 2130968907;
        @AttrRes
        public static final int attrRes056 = 2130968908;
        @AttrRes
        public static final int attrRes057 = 2130969531;
        @AttrRes
        public static final int attrRes058 = 2130969532;
        @AttrRes
        public static final int attrRes059 = 2130969533;
        @AttrRes
        public static final int attrRes060 = 2130968853;
        @AttrRes
        public static final int attrRes061 = 2130968854;
        @AttrRes
        public static final int attrRes062 = 2130968855;
        /**
         * This attribute value, 2130968607 (0x7F04001F), is among the lowest in the class. Fields
         * throughout the list jump between ranges, so the declaration order here groups nothing by
         * value.
         */
        @AttrRes
        public static final int attrRes063 = 2130968607;
        @AttrRes
        public static final int attrRes064 = 2130968709;
        @AttrRes
        public static final int attrRes065 = 2130969108;
        @AttrRes
        public static final int attrRes066 = 2130969296;
        @AttrRes
        public static final int attrRes067 = 2130968909;
        @AttrRes
        public static final int attrRes068 = 2130969410;
        @AttrRes
        public static final int attrRes069 = 2130969194;
        @AttrRes
        public static final int attrRes070 = 2130968710;
        @AttrRes
        public static final int attrRes071 = 2130969411;
        @AttrRes
        public static final int attrRes072 = 2130969297;
        @AttrRes
        public static final int attrRes073 = 2130968969;
        @AttrRes
        public static final int attrRes074 = 2130969536;
        @AttrRes
        public static final int attrRes075 = 2130968711;
        @AttrRes
        public static final int attrRes076 = 2130969412;
        @AttrRes
        public static final int attrRes077 = 2130968970;
        @AttrRes
        public static final int attrRes078 = 2130968910;
        @AttrRes
        public static final int attrRes079 = 2130968745;
        @AttrRes
        public static final int attrRes080 = 2130968911;
        @AttrRes
        public static final int attrRes081 = 2130969537;
        @AttrRes
        public static final int attrRes082 = 2130969413;
        @AttrRes
        public static final int attrRes083 = 2130969109;
        @AttrRes
        public static final int attrRes084 = 2130969028;
        @AttrRes
        public static final int attrRes085 = 2130969029;
        @AttrRes
        public static final int attrRes086 = 2130969414;
        @AttrRes
        public static final int attrRes087 = 2130969538;
        @AttrRes
        public static final int attrRes088 = 2130969539;
        @AttrRes
        public static final int attrRes089 = 2130969540;
        @AttrRes
        public static final int attrRes090 = 2130968788;
        @AttrRes
        public static final int attrRes091 = 2130969298;
        @AttrRes
        public static final int attrRes092 = 2130969415;
        @AttrRes
        public static final int attrRes093 = 2130968971;
        @AttrRes
        public static final int attrRes094 = 2130969299;
        @AttrRes
        public static final int attrRes095 = 2130969541;
        @AttrRes
        public static final int attrRes096 = 2130969416;
        @AttrRes
        public static final int attrRes097 = 2130969542;
        @AttrRes
        public static final int attrRes098 = 2130969030;
        @AttrRes
        public static final int attrRes099 = 2130969543;
        @AttrRes
        public static final int attrRes100 = 2130969544;
        @AttrRes
        public static final int attrRes101 = 2130969545;
        @AttrRes
        public static final int attrRes102 = 2130968789;
        @AttrRes
        public static final int attrRes103 = 2130968790;
        @AttrRes
        public static final int attrRes104 = 2130969417;
        @AttrRes
        public static final int attrRes105 = 2130968791;
        @AttrRes
        public static final int attrRes106 = 2130968856;
        @AttrRes
        public static final int attrRes107 = 2130969546;
        @AttrRes
        public static final int attrRes108 = 2130968712;
        @AttrRes
        public static final int attrRes109 = 2130969110;
        @AttrRes
        public static final int attrRes110 = 2130969418;
        @AttrRes
        public static final int attrRes111 = 2130969547;
        @AttrRes
        public static final int attrRes112 = 2130969031;
        @AttrRes
        public static final int attrRes113 = 2130969032;
        @AttrRes
        public static final int attrRes114 = 2130969195;
        @AttrRes
        public static final int attrRes115 = 2130969033;
        @AttrRes
        public static final int attrRes116 = 2130969419;
        @AttrRes
        public static final int attrRes117 = 2130969300;
        @AttrRes
        public static final int attrRes118 = 2130968857;
        @AttrRes
        public static final int attrRes119 = 2130968858;
        @AttrRes
        public static final int attrRes120 = 2130969548;
        @AttrRes
        public static final int attrRes121 = 2130969549;
        @AttrRes
        public static final int attrRes122 = 2130969420;
        @AttrRes
        public static final int attrRes123 = 2130968913;
        @AttrRes
        public static final int attrRes124 = 2130969423;
        @AttrRes
        public static final int attrRes125 = 2130968713;
        @AttrRes
        public static final int attrRes126 = 2130968796;
        @AttrRes
        public static final int attrRes127 = 2130969553;
        @AttrRes
        public static final int attrRes128 = 2130968746;
        @AttrRes
        public static final int attrRes129 = 2130968859;
        @AttrRes
        public static final int attrRes130 = 2130968797;
        @AttrRes
        public static final int attrRes131 = 2130968915;
        @AttrRes
        public static final int attrRes132 = 2130969424;
        @AttrRes
        public static final int attrRes133 = 2130968714;
        @AttrRes
        public static final int attrRes134 = 2130968798;
        @AttrRes
        public static final int attrRes135 = 2130968799;
        @AttrRes
        public static final int attrRes136 = 2130968916;
        @AttrRes
        public static final int attrRes137 = 2130968974;
        @AttrRes
        public static final int attrRes138 = 2130969112;
        @AttrRes
        public static final int attrRes139 = 2130969554;
        @AttrRes
        public static final int attrRes140 = 2130969555;
        @AttrRes
        public static final int attrRes141 = 2130968860;
        @AttrRes
        public static final int attrRes142 = 2130969035;
        @AttrRes
        public static final int attrRes143 = 2130968861;
        @AttrRes
        public static final int attrRes144 = 2130969036;
        @AttrRes
        public static final int attrRes145 = 2130968917;
        @AttrRes
        public static final int attrRes146 = 2130969113;
        @AttrRes
        public static final int attrRes147 = 2130969198;
        @AttrRes
        public static final int attrRes148 = 2130969556;
        @AttrRes
        public static final int attrRes149 = 2130969114;
        @AttrRes
        public static final int attrRes150 = 2130969302;
        @AttrRes
        public static final int attrRes151 = 2130969557;
        @AttrRes
        public static final int attrRes152 = 2130969558;
        @AttrRes
        public static final int attrRes153 = 2130969115;
        @AttrRes
        public static final int attrRes154 = 2130968975;
        @AttrRes
        public static final int attrRes155 = 2130969116;
        @AttrRes
        public static final int attrRes156 = 2130968715;
        @AttrRes
        public static final int attrRes157 = 2130968800;
        @AttrRes
        public static final int attrRes158 = 2130968658;
        @AttrRes
        public static final int attrRes159 = 2130968716;
        @AttrRes
        public static final int attrRes160 = 2130968717;
        @AttrRes
        public static final int attrRes161 = 2130968801;
        @AttrRes
        public static final int attrRes162 = 2130969559;
        @AttrRes
        public static final int attrRes163 = 2130969037;
        @AttrRes
        public static final int attrRes164 = 2130969560;
        @AttrRes
        public static final int attrRes165 = 2130969038;
        @AttrRes
        public static final int attrRes166 = 2130968718;
        @AttrRes
        public static final int attrRes167 = 2130968918;
        @AttrRes
        public static final int attrRes168 = 2130968685;
        @AttrRes
        public static final int attrRes169 = 2130968597;
        @AttrRes
        public static final int attrRes170 = 2130968659;
        @AttrRes
        public static final int attrRes171 = 2130968608;
        @AttrRes
        public static final int attrRes172 = 2130968686;
        @AttrRes
        public static final int attrRes173 = 2130968660;
        @AttrRes
        public static final int attrRes174 = 2130968802;
        @AttrRes
        public static final int attrRes175 = 2130968609;
        @AttrRes
        public static final int attrRes176 = 2130968687;
        @AttrRes
        public static final int attrRes177 = 2130968688;
        @AttrRes
        public static final int attrRes178 = 2130968862;
        @AttrRes
        public static final int attrRes179 = 2130968661;
        @AttrRes
        public static final int attrRes180 = 2130968803;
        @AttrRes
        public static final int attrRes181 = 2130968919;
        @AttrRes
        public static final int attrRes182 = 2130968863;
        @AttrRes
        public static final int attrRes183 = 2130968976;
        @AttrRes
        public static final int attrRes184 = 2130969303;
        @AttrRes
        public static final int attrRes185 = 2130968689;
        @AttrRes
        public static final int attrRes186 = 2130968747;
        @AttrRes
        public static final int attrRes187 = 2130969199;
        @AttrRes
        public static final int attrRes188 = 2130969304;
        @AttrRes
        public static final int attrRes189 = 2130969425;
        @AttrRes
        public static final int attrRes190 = 2130968719;
        @AttrRes
        public static final int attrRes191 = 2130968804;
        @AttrRes
        public static final int attrRes192 = 2130969561;
        @AttrRes
        public static final int attrRes193 = 2130968748;
        @AttrRes
        public static final int attrRes194 = 2130968864;
        @AttrRes
        public static final int attrRes195 = 2130969426;
        @AttrRes
        public static final int attrRes196 = 2130969305;
        @AttrRes
        public static final int attrRes197 = 2130969427;
        @AttrRes
        public static final int attrRes198 = 2130968749;
        @AttrRes
        public static final int attrRes199 = 2130968920;
        @AttrRes
        public static final int attrRes200 = 2130968805;
        @AttrRes
        public static final int attrRes201 = 2130968977;
        @AttrRes
        public static final int attrRes202 = 2130968921;
        @AttrRes
        public static final int attrRes203 = 2130969039;
        @AttrRes
        public static final int attrRes204 = 2130968978;
        @AttrRes
        public static final int attrRes205 = 2130969117;
        @AttrRes
        public static final int attrRes206 = 2130969428;
        @AttrRes
        public static final int attrRes207 = 2130969429;
        @AttrRes
        public static final int attrRes208 = 2130969562;
        @AttrRes
        public static final int attrRes209 = 2130969563;
        @AttrRes
        public static final int attrRes210 = 2130969564;
        @AttrRes
        public static final int attrRes211 = 2130968865;
        @AttrRes
        public static final int attrRes212 = 2130969040;
        @AttrRes
        public static final int attrRes213 = 2130969306;
        @AttrRes
        public static final int attrRes214 = 2130969430;
        @AttrRes
        public static final int attrRes215 = 2130968979;
        @AttrRes
        public static final int attrRes216 = 2130969200;
        @AttrRes
        public static final int attrRes217 = 2130969201;
        @AttrRes
        public static final int attrRes218 = 2130968690;
        @AttrRes
        public static final int attrRes219 = 2130968750;
        @AttrRes
        public static final int attrRes220 = 2130969041;
        @AttrRes
        public static final int attrRes221 = 2130969118;
        @AttrRes
        public static final int attrRes222 = 2130968720;
        @AttrRes
        public static final int attrRes223 = 2130968806;
        @AttrRes
        public static final int attrRes224 = 2130969431;
        @AttrRes
        public static final int attrRes225 = 2130969432;
        @AttrRes
        public static final int attrRes226 = 2130968980;
        @AttrRes
        public static final int attrRes227 = 2130968981;
        @AttrRes
        public static final int attrRes228 = 2130968721;
        @AttrRes
        public static final int attrRes229 = 2130969042;
        @AttrRes
        public static final int attrRes230 = 2130969202;
        @AttrRes
        public static final int attrRes231 = 2130969203;
        @AttrRes
        public static final int attrRes232 = 2130968922;
        @AttrRes
        public static final int attrRes233 = 2130969565;
        @AttrRes
        public static final int attrRes234 = 2130969433;
        @AttrRes
        public static final int attrRes235 = 2130969434;
        @AttrRes
        public static final int attrRes236 = 2130969435;
        @AttrRes
        public static final int attrRes237 = 2130969436;
        @AttrRes
        public static final int attrRes238 = 2130969204;
        @AttrRes
        public static final int attrRes239 = 2130969307;
        @AttrRes
        public static final int attrRes240 = 2130969205;
        @AttrRes
        public static final int attrRes241 = 2130969308;
        @AttrRes
        public static final int attrRes242 = 2130969437;
        @AttrRes
        public static final int attrRes243 = 2130968982;
        @AttrRes
        public static final int attrRes244 = 2130968751;
        @AttrRes
        public static final int attrRes245 = 2130969043;
        @AttrRes
        public static final int attrRes246 = 2130969044;
        @AttrRes
        public static final int attrRes247 = 2130969309;
        @AttrRes
        public static final int attrRes248 = 2130969206;
        @AttrRes
        public static final int attrRes249 = 2130968923;
        @AttrRes
        public static final int attrRes250 = 2130969310;
        @AttrRes
        public static final int attrRes251 = 2130969119;
        /**
         * Each value must match the id that the resource build assigned to the intended attribute.
         * Reusing another field's number would make two names resolve to one attribute.
         */
        @AttrRes
        public static final int attrRes252 = 2130968610;
        @AttrRes
        public static final int attrRes253 = 2130969311;
        @AttrRes
        public static final int attrRes254 = 2130968983;
        @AttrRes
        public static final int attrRes255 = 2130969438;
        @AttrRes
        public static final int attrRes256 = 2130969207;
        @AttrRes
        public static final int attrRes257 = 2130969439;
        @AttrRes
        public static final int attrRes258 = 2130969440;
        @AttrRes
        public static final int attrRes259 = 2130969441;
        @AttrRes
        public static final int attrRes260 = 2130969208;
        @AttrRes
        public static final int attrRes261 = 2130969120;
        @AttrRes
        public static final int attrRes262 = 2130969442;
        @AttrRes
        public static final int attrRes263 = 2130969121;
        @AttrRes
        public static final int attrRes264 = 2130969443;
        @AttrRes
        public static final int attrRes265 = 2130969045;
        @AttrRes
        public static final int attrRes266 = 2130969122;
        @AttrRes
        public static final int attrRes267 = 2130969046;
        @AttrRes
        public static final int attrRes268 = 2130968722;
        @AttrRes
        public static final int attrRes269 = 2130969566;
        @AttrRes
        public static final int attrRes270 = 2130968866;
        @AttrRes
        public static final int attrRes271 = 2130969444;
        @AttrRes
        public static final int attrRes272 = 2130969209;
        @AttrRes
        public static final int attrRes273 = 2130968984;
        @AttrRes
        public static final int attrRes274 = 2130968985;
        @AttrRes
        public static final int attrRes275 = 2130969312;
        @AttrRes
        public static final int attrRes276 = 2130969210;
        @AttrRes
        public static final int attrRes277 = 2130969567;
        @AttrRes
        public static final int attrRes278 = 2130969445;
        @AttrRes
        public static final int attrRes279 = 2130969123;
        @AttrRes
        public static final int attrRes280 = 2130969313;
        @AttrRes
        public static final int attrRes281 = 2130969211;
        @AttrRes
        public static final int attrRes282 = 2130969212;
        @AttrRes
        public static final int attrRes283 = 2130969314;
        @AttrRes
        public static final int attrRes284 = 2130969047;
        @AttrRes
        public static final int attrRes285 = 2130968598;
        /**
         * The last field in this class has no special role. A new attribute id can go anywhere in
         * the class, since nothing here depends on declaration order.
         */
        @AttrRes
        public static final int attrRes286 = 2130968639;
    }

    public static final class ArrayRes2 {

        @ArrayRes
        public static final int arrayRes001 = 2130903041;
    }

    public static final class AnimRes2 {
        /**
         * Values here run from 2130771969 to 2130772045, which is 0x7F010001 to 0x7F01004D. They
         * all share the 0x7F01 prefix and so differ from the attribute and array groups in the
         * second byte.
         */
        @AnimRes
        public static final int animRes001 = 2130772032;
        @AnimRes
        public static final int animRes002 = 2130772033;
        @AnimRes
        public static final int animRes003 = 2130772034;
        @AnimRes
        public static final int animRes004 = 2130772003;
        @AnimRes
        public static final int animRes005 = 2130772004;
        @AnimRes
        public static final int animRes006 = 2130771991;
        /**
         * Like the attribute ids, the field numbering does not follow the values. animRes007
         * through animRes009 are consecutive (2130771974 to 2130771976), but animRes006 is
         * 2130771991. Code should not rely on any field being the successor of another.
         */
        @AnimRes
        public static final int animRes007 = 2130771974;
        @AnimRes
        public static final int animRes008 = 2130771975;
        @AnimRes
        public static final int animRes009 = 2130771976;
        @AnimRes
        public static final int animRes010 = 2130771979;
        @AnimRes
        public static final int animRes011 = 2130771980;
        @AnimRes
        public static final int animRes012 = 2130772005;
        @AnimRes
        public static final int animRes013 = 2130772006;
        @AnimRes
        public static final int animRes014 = 2130771981;
        @AnimRes
        public static final int animRes015 = 2130771982;
        @AnimRes
        public static final int animRes016 = 2130771969;
        @AnimRes
        public static final int animRes017 = 2130771970;
        @AnimRes
        public static final int animRes018 = 2130771983;
        @AnimRes
        public static final int animRes019 = 2130771984;
        @AnimRes
        public static final int animRes020 = 2130771971;
        @AnimRes
        public static final int animRes021 = 2130771972;
        @AnimRes
        public static final int animRes022 = 2130772035;
        @AnimRes
        public static final int animRes023 = 2130771985;
        @AnimRes
        public static final int animRes024 = 2130772007;
        @AnimRes
        public static final int animRes025 = 2130772036;
        @AnimRes
        public static final int animRes026 = 2130772008;
        @AnimRes
        public static final int animRes027 = 2130771977;
        @AnimRes
        public static final int animRes028 = 2130771978;
        @AnimRes
        public static final int animRes029 = 2130771992;
        @AnimRes
        public static final int animRes030 = 2130772037;
        @AnimRes
        public static final int animRes031 = 2130771993;
        @AnimRes
        public static final int animRes032 = 2130772017;
        @AnimRes
        public static final int animRes033 = 2130772018;
        @AnimRes
        public static final int animRes034 = 2130771986;
        @AnimRes
        public static final int animRes035 = 2130771994;
        @AnimRes
        public static final int animRes036 = 2130772009;
        @AnimRes
        public static final int animRes037 = 2130772038;
        @AnimRes
        public static final int animRes038 = 2130772039;
        @AnimRes
        public static final int animRes039 = 2130772040;
        /**
         * animRes040 holds 2130771973, which sits in the middle of the low range even though the
         * field appears late in the list. Where a field sits in this class says nothing about its
         * value.
         */
        @AnimRes
        public static final int animRes040 = 2130771973;
        @AnimRes
        public static final int animRes041 = 2130772019;
        @AnimRes
        public static final int animRes042 = 2130772010;
        @AnimRes
        public static final int animRes043 = 2130772020;
        @AnimRes
        public static final int animRes044 = 2130772011;
        @AnimRes
        public static final int animRes045 = 2130772041;
        @AnimRes
        public static final int animRes046 = 2130771987;
        @AnimRes
        public static final int animRes047 = 2130771988;
        @AnimRes
        public static final int animRes048 = 2130772012;
        @AnimRes
        public static final int animRes049 = 2130772021;
        @AnimRes
        public static final int animRes050 = 2130772013;
        @AnimRes
        public static final int animRes051 = 2130772042;
        @AnimRes
        public static final int animRes052 = 2130772043;
        @AnimRes
        public static final int animRes053 = 2130772022;
        @AnimRes
        public static final int animRes054 = 2130772023;
        @AnimRes
        public static final int animRes055 = 2130772024;
        @AnimRes
        public static final int animRes056 = 2130772014;
        @AnimRes
        public static final int animRes057 = 2130772044;
        @AnimRes
        public static final int animRes058 = 2130772025;
        @AnimRes
        public static final int animRes059 = 2130771995;
        @AnimRes
        public static final int animRes060 = 2130772026;
        @AnimRes
        public static final int animRes061 = 2130772027;
        @AnimRes
        public static final int animRes062 = 2130772028;
        @AnimRes
        public static final int animRes063 = 2130772029;
        @AnimRes
        public static final int animRes064 = 2130772045;
        @AnimRes
        public static final int animRes065 = 2130771996;
        @AnimRes
        public static final int animRes066 = 2130771997;
        @AnimRes
        public static final int animRes067 = 2130772015;
        @AnimRes
        public static final int animRes068 = 2130772030;
        @AnimRes
        public static final int animRes069 = 2130771998;
        @AnimRes
        public static final int animRes070 = 2130772016;
        @AnimRes
        public static final int animRes071 = 2130771999;
        @AnimRes
        public static final int animRes072 = 2130771989;
        @AnimRes
        public static final int animRes073 = 2130772000;
        @AnimRes
        public static final int animRes074 = 2130772001;
        @AnimRes
        public static final int animRes075 = 2130772002;
        @AnimRes
        public static final int animRes076 = 2130771990;
        /**
         * The last field in this class has no special role. A new animation id can be added
         * anywhere in the class, provided it stays inside this nested class and keeps the 0x7F01
         * prefix that the other values share.
         */
        @AnimRes
        public static final int animRes077 = 2130772031;
    }
}
