package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.ColorRes;

/**
 * Holds only compile-time int constants and no state or logic, so nothing here has to run before
 * the fields are read. Each value must equal the ID that the resource build assigned to a color in
 * the same package. These IDs are copied in by hand, so nothing in this file keeps them in step
 * when the resources change.
 */
public final class TrimResources {

    /**
     * Color resources holder class
     */
    public static final class Color2 {
        /**
         * Because each field is static final and set from a constant, Java inlines the number into
         * every class that reads it. Editing a value here has no effect on already-compiled
         * callers until they are rebuilt, so change values and rebuild dependents together.
         */
        @ColorRes
        public static final int colorRes001 = 2131099961;

        @ColorRes
        public static final int colorRes002 = 2131100334;

        @ColorRes
        public static final int colorRes003 = 2131100432;

        @ColorRes
        public static final int colorRes004 = 2131100433;

        @ColorRes
        public static final int colorRes005 = 2131099838;

        @ColorRes
        public static final int colorRes006 = 2131100077;

        @ColorRes
        public static final int colorRes007 = 2131100434;

        @ColorRes
        public static final int colorRes008 = 2131100435;

        @ColorRes
        public static final int colorRes009 = 2131100225;

        @ColorRes
        public static final int colorRes010 = 2131100436;

        @ColorRes
        public static final int colorRes011 = 2131100437;

        @ColorRes
        public static final int colorRes012 = 2131100438;

        @ColorRes
        public static final int colorRes013 = 2131100226;

        @ColorRes
        public static final int colorRes014 = 2131100146;

        @ColorRes
        public static final int colorRes015 = 2131100439;

        @ColorRes
        public static final int colorRes016 = 2131099839;

        @ColorRes
        public static final int colorRes017 = 2131100440;

        @ColorRes
        public static final int colorRes018 = 2131099900;

        @ColorRes
        public static final int colorRes019 = 2131100227;

        @ColorRes
        public static final int colorRes020 = 2131099808;

        @ColorRes
        public static final int colorRes021 = 2131099719;

        @ColorRes
        public static final int colorRes022 = 2131100078;

        @ColorRes
        public static final int colorRes023 = 2131100441;

        @ColorRes
        public static final int colorRes024 = 2131100147;

        @ColorRes
        public static final int colorRes025 = 2131100442;

        @ColorRes
        public static final int colorRes026 = 2131099901;

        @ColorRes
        public static final int colorRes027 = 2131100079;

        @ColorRes
        public static final int colorRes028 = 2131100228;

        @ColorRes
        public static final int colorRes029 = 2131099962;

        @ColorRes
        public static final int colorRes030 = 2131100443;

        @ColorRes
        public static final int colorRes031 = 2131100021;

        @ColorRes
        public static final int colorRes032 = 2131100022;

        @ColorRes
        public static final int colorRes033 = 2131100335;

        @ColorRes
        public static final int colorRes034 = 2131100444;

        @ColorRes
        public static final int colorRes035 = 2131100148;

        @ColorRes
        public static final int colorRes036 = 2131099720;

        @ColorRes
        public static final int colorRes037 = 2131100149;

        @ColorRes
        public static final int colorRes038 = 2131100080;

        @ColorRes
        public static final int colorRes039 = 2131100023;

        @ColorRes
        public static final int colorRes040 = 2131100081;

        @ColorRes
        public static final int colorRes041 = 2131100150;

        @ColorRes
        public static final int colorRes042 = 2131100082;

        @ColorRes
        public static final int colorRes043 = 2131100024;

        @ColorRes
        public static final int colorRes044 = 2131100151;

        @ColorRes
        public static final int colorRes045 = 2131099653;

        @ColorRes
        public static final int colorRes046 = 2131099902;

        @ColorRes
        public static final int colorRes047 = 2131099699;

        @ColorRes
        public static final int colorRes048 = 2131099690;

        @ColorRes
        public static final int colorRes049 = 2131099700;

        @ColorRes
        public static final int colorRes050 = 2131099742;

        @ColorRes
        public static final int colorRes051 = 2131099691;

        @ColorRes
        public static final int colorRes052 = 2131099721;

        @ColorRes
        public static final int colorRes053 = 2131099809;

        @ColorRes
        public static final int colorRes054 = 2131099840;

        @ColorRes
        public static final int colorRes055 = 2131099667;

        @ColorRes
        public static final int colorRes056 = 2131099668;

        @ColorRes
        public static final int colorRes057 = 2131099692;

        @ColorRes
        public static final int colorRes058 = 2131099701;

        @ColorRes
        public static final int colorRes059 = 2131100336;

        @ColorRes
        public static final int colorRes060 = 2131100229;

        @ColorRes
        public static final int colorRes061 = 2131100337;

        @ColorRes
        public static final int colorRes062 = 2131100445;

        @ColorRes
        public static final int colorRes063 = 2131100230;

        @ColorRes
        public static final int colorRes064 = 2131100338;

        @ColorRes
        public static final int colorRes065 = 2131100446;

        @ColorRes
        public static final int colorRes066 = 2131099769;

        @ColorRes
        public static final int colorRes067 = 2131099693;

        @ColorRes
        public static final int colorRes068 = 2131099770;

        @ColorRes
        public static final int colorRes069 = 2131099771;

        @ColorRes
        public static final int colorRes070 = 2131099810;

        @ColorRes
        public static final int colorRes071 = 2131099841;

        @ColorRes
        public static final int colorRes072 = 2131100231;

        @ColorRes
        public static final int colorRes073 = 2131100232;

        @ColorRes
        public static final int colorRes074 = 2131100339;

        @ColorRes
        public static final int colorRes075 = 2131100233;

        @ColorRes
        public static final int colorRes076 = 2131100340;

        @ColorRes
        public static final int colorRes077 = 2131100447;

        @ColorRes
        public static final int colorRes078 = 2131100234;

        @ColorRes
        public static final int colorRes079 = 2131100341;

        @ColorRes
        public static final int colorRes080 = 2131099722;

        @ColorRes
        public static final int colorRes081 = 2131099723;

        @ColorRes
        public static final int colorRes082 = 2131100025;

        @ColorRes
        public static final int colorRes083 = 2131100026;

        @ColorRes
        public static final int colorRes084 = 2131100083;

        @ColorRes
        public static final int colorRes085 = 2131100027;

        @ColorRes
        public static final int colorRes086 = 2131100084;

        @ColorRes
        public static final int colorRes087 = 2131100152;

        @ColorRes
        public static final int colorRes088 = 2131100028;

        @ColorRes
        public static final int colorRes089 = 2131100085;

        @ColorRes
        public static final int colorRes090 = 2131100342;

        @ColorRes
        public static final int colorRes091 = 2131100343;

        @ColorRes
        public static final int colorRes092 = 2131100344;

        @ColorRes
        public static final int colorRes093 = 2131100345;

        @ColorRes
        public static final int colorRes094 = 2131100448;

        @ColorRes
        public static final int colorRes095 = 2131100449;

        @ColorRes
        public static final int colorRes096 = 2131100346;

        @ColorRes
        public static final int colorRes097 = 2131100347;

        @ColorRes
        public static final int colorRes098 = 2131100450;

        @ColorRes
        public static final int colorRes099 = 2131100451;

        @ColorRes
        public static final int colorRes100 = 2131100348;

        @ColorRes
        public static final int colorRes101 = 2131100349;

        @ColorRes
        public static final int colorRes102 = 2131100452;

        @ColorRes
        public static final int colorRes103 = 2131100453;

        @ColorRes
        public static final int colorRes104 = 2131100350;

        @ColorRes
        public static final int colorRes105 = 2131099743;

        @ColorRes
        public static final int colorRes106 = 2131099842;

        @ColorRes
        public static final int colorRes107 = 2131099702;

        @ColorRes
        public static final int colorRes108 = 2131099772;

        @ColorRes
        public static final int colorRes109 = 2131099903;

        @ColorRes
        public static final int colorRes110 = 2131099843;

        @ColorRes
        public static final int colorRes111 = 2131099811;

        @ColorRes
        public static final int colorRes112 = 2131100235;

        @ColorRes
        public static final int colorRes113 = 2131100236;

        @ColorRes
        public static final int colorRes114 = 2131100351;

        @ColorRes
        public static final int colorRes115 = 2131100237;

        @ColorRes
        public static final int colorRes116 = 2131100352;

        @ColorRes
        public static final int colorRes117 = 2131100454;

        @ColorRes
        public static final int colorRes118 = 2131100238;

        @ColorRes
        public static final int colorRes119 = 2131100353;

        @ColorRes
        public static final int colorRes120 = 2131099773;

        @ColorRes
        public static final int colorRes121 = 2131099774;

        @ColorRes
        public static final int colorRes122 = 2131099904;

        @ColorRes
        public static final int colorRes123 = 2131099905;

        @ColorRes
        public static final int colorRes124 = 2131099963;

        @ColorRes
        public static final int colorRes125 = 2131099906;

        @ColorRes
        public static final int colorRes126 = 2131099964;

        @ColorRes
        public static final int colorRes127 = 2131100029;

        @ColorRes
        public static final int colorRes128 = 2131099907;

        @ColorRes
        public static final int colorRes129 = 2131099965;

        @ColorRes
        public static final int colorRes130 = 2131100153;

        @ColorRes
        public static final int colorRes131 = 2131100154;

        @ColorRes
        public static final int colorRes132 = 2131100155;

        @ColorRes
        public static final int colorRes133 = 2131100156;

        @ColorRes
        public static final int colorRes134 = 2131100239;

        @ColorRes
        public static final int colorRes135 = 2131100240;

        @ColorRes
        public static final int colorRes136 = 2131100157;

        @ColorRes
        public static final int colorRes137 = 2131100158;

        @ColorRes
        public static final int colorRes138 = 2131100241;

        @ColorRes
        public static final int colorRes139 = 2131100242;

        @ColorRes
        public static final int colorRes140 = 2131100159;

        @ColorRes
        public static final int colorRes141 = 2131100160;

        @ColorRes
        public static final int colorRes142 = 2131100243;

        @ColorRes
        public static final int colorRes143 = 2131100244;

        @ColorRes
        public static final int colorRes144 = 2131100161;

        @ColorRes
        public static final int colorRes145 = 2131099744;

        @ColorRes
        public static final int colorRes146 = 2131099844;

        @ColorRes
        public static final int colorRes147 = 2131099703;

        @ColorRes
        public static final int colorRes148 = 2131099704;

        @ColorRes
        public static final int colorRes149 = 2131099745;

        @ColorRes
        public static final int colorRes150 = 2131099746;

        @ColorRes
        public static final int colorRes151 = 2131099747;

        @ColorRes
        public static final int colorRes152 = 2131099908;

        @ColorRes
        public static final int colorRes153 = 2131100245;

        @ColorRes
        public static final int colorRes154 = 2131100162;

        @ColorRes
        public static final int colorRes155 = 2131100246;

        @ColorRes
        public static final int colorRes156 = 2131100247;

        @ColorRes
        public static final int colorRes157 = 2131100354;

        @ColorRes
        public static final int colorRes158 = 2131100455;

        @ColorRes
        public static final int colorRes159 = 2131100163;

        @ColorRes
        public static final int colorRes160 = 2131100248;

        @ColorRes
        public static final int colorRes161 = 2131099775;

        @ColorRes
        public static final int colorRes162 = 2131099966;

        @ColorRes
        public static final int colorRes163 = 2131099694;

        @ColorRes
        public static final int colorRes164 = 2131099748;

        @ColorRes
        public static final int colorRes165 = 2131099776;

        @ColorRes
        public static final int colorRes166 = 2131099749;

        @ColorRes
        public static final int colorRes167 = 2131099777;

        @ColorRes
        public static final int colorRes168 = 2131099812;

        @ColorRes
        public static final int colorRes169 = 2131099967;

        @ColorRes
        public static final int colorRes170 = 2131099750;

        @ColorRes
        public static final int colorRes171 = 2131100164;

        @ColorRes
        public static final int colorRes172 = 2131100086;

        @ColorRes
        public static final int colorRes173 = 2131099909;

        @ColorRes
        public static final int colorRes174 = 2131100456;

        @ColorRes
        public static final int colorRes175 = 2131100457;

        @ColorRes
        public static final int colorRes176 = 2131100458;

        @ColorRes
        public static final int colorRes177 = 2131100459;

        @ColorRes
        public static final int colorRes178 = 2131099724;

        @ColorRes
        public static final int colorRes179 = 2131100460;

        @ColorRes
        public static final int colorRes180 = 2131100461;

        @ColorRes
        public static final int colorRes181 = 2131100462;

        @ColorRes
        public static final int colorRes182 = 2131100463;

        @ColorRes
        public static final int colorRes183 = 2131099705;

        @ColorRes
        public static final int colorRes184 = 2131099751;

        @ColorRes
        public static final int colorRes185 = 2131100355;

        @ColorRes
        public static final int colorRes186 = 2131100030;

        @ColorRes
        public static final int colorRes187 = 2131100464;

        @ColorRes
        public static final int colorRes188 = 2131100165;

        @ColorRes
        public static final int colorRes189 = 2131100087;

        @ColorRes
        public static final int colorRes190 = 2131100356;

        @ColorRes
        public static final int colorRes191 = 2131100465;

        @ColorRes
        public static final int colorRes192 = 2131100249;

        @ColorRes
        public static final int colorRes193 = 2131100466;

        @ColorRes
        public static final int colorRes194 = 2131100467;

        @ColorRes
        public static final int colorRes195 = 2131099813;

        @ColorRes
        public static final int colorRes196 = 2131100088;

        @ColorRes
        public static final int colorRes197 = 2131100357;

        @ColorRes
        public static final int colorRes198 = 2131100358;

        @ColorRes
        public static final int colorRes199 = 2131100250;

        @ColorRes
        public static final int colorRes200 = 2131099968;

        @ColorRes
        public static final int colorRes201 = 2131100251;

        @ColorRes
        public static final int colorRes202 = 2131099814;

        @ColorRes
        public static final int colorRes203 = 2131100166;

        @ColorRes
        public static final int colorRes204 = 2131100252;

        @ColorRes
        public static final int colorRes205 = 2131099969;

        @ColorRes
        public static final int colorRes206 = 2131100359;

        @ColorRes
        public static final int colorRes207 = 2131099845;

        @ColorRes
        public static final int colorRes208 = 2131099910;

        @ColorRes
        public static final int colorRes209 = 2131099970;

        @ColorRes
        public static final int colorRes210 = 2131100031;

        @ColorRes
        public static final int colorRes211 = 2131100253;

        @ColorRes
        public static final int colorRes212 = 2131100254;

        @ColorRes
        public static final int colorRes213 = 2131100089;

        @ColorRes
        public static final int colorRes214 = 2131100360;

        @ColorRes
        public static final int colorRes215 = 2131099846;

        @ColorRes
        public static final int colorRes216 = 2131100090;

        @ColorRes
        public static final int colorRes217 = 2131100032;

        @ColorRes
        public static final int colorRes218 = 2131099847;

        @ColorRes
        public static final int colorRes219 = 2131099848;

        @ColorRes
        public static final int colorRes220 = 2131100091;

        @ColorRes
        public static final int colorRes221 = 2131099911;

        @ColorRes
        public static final int colorRes222 = 2131099675;

        @ColorRes
        public static final int colorRes223 = 2131099706;

        @ColorRes
        public static final int colorRes224 = 2131099815;

        @ColorRes
        public static final int colorRes225 = 2131099707;

        @ColorRes
        public static final int colorRes226 = 2131100167;

        @ColorRes
        public static final int colorRes227 = 2131099971;

        @ColorRes
        public static final int colorRes228 = 2131100033;

        @ColorRes
        public static final int colorRes229 = 2131100092;

        @ColorRes
        public static final int colorRes230 = 2131100168;

        @ColorRes
        public static final int colorRes231 = 2131099849;

        @ColorRes
        public static final int colorRes232 = 2131099912;

        @ColorRes
        public static final int colorRes233 = 2131099708;

        @ColorRes
        public static final int colorRes234 = 2131099850;

        @ColorRes
        public static final int colorRes235 = 2131100255;

        @ColorRes
        public static final int colorRes236 = 2131099851;

        @ColorRes
        public static final int colorRes237 = 2131099752;

        @ColorRes
        public static final int colorRes238 = 2131099852;

        @ColorRes
        public static final int colorRes239 = 2131099913;

        @ColorRes
        public static final int colorRes240 = 2131099972;

        @ColorRes
        public static final int colorRes241 = 2131099853;

        @ColorRes
        public static final int colorRes242 = 2131099854;

        @ColorRes
        public static final int colorRes243 = 2131099709;

        @ColorRes
        public static final int colorRes244 = 2131099725;

        @ColorRes
        public static final int colorRes245 = 2131100093;

        @ColorRes
        public static final int colorRes246 = 2131099676;

        @ColorRes
        public static final int colorRes247 = 2131099816;

        @ColorRes
        public static final int colorRes248 = 2131100094;

        @ColorRes
        public static final int colorRes249 = 2131099973;

        @ColorRes
        public static final int colorRes250 = 2131099778;

        @ColorRes
        public static final int colorRes251 = 2131099726;

        @ColorRes
        public static final int colorRes252 = 2131099677;

        @ColorRes
        public static final int colorRes253 = 2131099695;

        @ColorRes
        public static final int colorRes254 = 2131099914;

        @ColorRes
        public static final int colorRes255 = 2131099710;

        @ColorRes
        public static final int colorRes256 = 2131099779;

        @ColorRes
        public static final int colorRes257 = 2131099727;

        @ColorRes
        public static final int colorRes258 = 2131100095;

        @ColorRes
        public static final int colorRes259 = 2131099728;

        @ColorRes
        public static final int colorRes260 = 2131100096;

        @ColorRes
        public static final int colorRes261 = 2131099753;

        @ColorRes
        public static final int colorRes262 = 2131099915;

        @ColorRes
        public static final int colorRes263 = 2131100034;

        @ColorRes
        public static final int colorRes264 = 2131099855;

        @ColorRes
        public static final int colorRes265 = 2131099678;

        @ColorRes
        public static final int colorRes266 = 2131099696;

        @ColorRes
        public static final int colorRes267 = 2131099780;

        @ColorRes
        public static final int colorRes268 = 2131099729;

        @ColorRes
        public static final int colorRes269 = 2131100097;

        @ColorRes
        public static final int colorRes270 = 2131099754;

        @ColorRes
        public static final int colorRes271 = 2131099974;

        @ColorRes
        public static final int colorRes272 = 2131100035;

        @ColorRes
        public static final int colorRes273 = 2131099856;

        @ColorRes
        public static final int colorRes274 = 2131100169;

        @ColorRes
        public static final int colorRes275 = 2131100256;

        @ColorRes
        public static final int colorRes276 = 2131100257;

        @ColorRes
        public static final int colorRes277 = 2131099975;

        @ColorRes
        public static final int colorRes278 = 2131099857;

        @ColorRes
        public static final int colorRes279 = 2131100170;

        @ColorRes
        public static final int colorRes280 = 2131099916;

        @ColorRes
        public static final int colorRes281 = 2131100171;

        @ColorRes
        public static final int colorRes282 = 2131100361;

        @ColorRes
        public static final int colorRes283 = 2131100036;

        @ColorRes
        public static final int colorRes284 = 2131100172;

        @ColorRes
        public static final int colorRes285 = 2131099917;

        @ColorRes
        public static final int colorRes286 = 2131099918;

        @ColorRes
        public static final int colorRes287 = 2131100173;

        @ColorRes
        public static final int colorRes288 = 2131100037;

        @ColorRes
        public static final int colorRes289 = 2131100362;

        @ColorRes
        public static final int colorRes290 = 2131100258;

        @ColorRes
        public static final int colorRes291 = 2131100259;

        @ColorRes
        public static final int colorRes292 = 2131100174;

        @ColorRes
        public static final int colorRes293 = 2131100098;

        @ColorRes
        public static final int colorRes294 = 2131100099;

        @ColorRes
        public static final int colorRes295 = 2131100260;

        @ColorRes
        public static final int colorRes296 = 2131100261;

        @ColorRes
        public static final int colorRes297 = 2131100038;

        @ColorRes
        public static final int colorRes298 = 2131100039;

        @ColorRes
        public static final int colorRes299 = 2131099919;

        @ColorRes
        public static final int colorRes300 = 2131099858;

        @ColorRes
        public static final int colorRes301 = 2131099859;

        @ColorRes
        public static final int colorRes302 = 2131100363;

        @ColorRes
        public static final int colorRes303 = 2131100364;

        @ColorRes
        public static final int colorRes304 = 2131099920;

        @ColorRes
        public static final int colorRes305 = 2131099921;

        @ColorRes
        public static final int colorRes306 = 2131100175;

        @ColorRes
        public static final int colorRes307 = 2131100176;

        @ColorRes
        public static final int colorRes308 = 2131100177;

        @ColorRes
        public static final int colorRes309 = 2131100178;

        @ColorRes
        public static final int colorRes310 = 2131100365;

        @ColorRes
        public static final int colorRes311 = 2131100366;

        @ColorRes
        public static final int colorRes312 = 2131099976;

        @ColorRes
        public static final int colorRes313 = 2131099977;

        @ColorRes
        public static final int colorRes314 = 2131100262;

        @ColorRes
        public static final int colorRes315 = 2131100263;

        @ColorRes
        public static final int colorRes316 = 2131100264;

        @ColorRes
        public static final int colorRes317 = 2131100265;

        @ColorRes
        public static final int colorRes318 = 2131099922;

        @ColorRes
        public static final int colorRes319 = 2131099923;

        @ColorRes
        public static final int colorRes320 = 2131099924;

        @ColorRes
        public static final int colorRes321 = 2131100040;

        @ColorRes
        public static final int colorRes322 = 2131100179;

        @ColorRes
        public static final int colorRes323 = 2131100367;

        @ColorRes
        public static final int colorRes324 = 2131099978;

        @ColorRes
        public static final int colorRes325 = 2131099979;

        @ColorRes
        public static final int colorRes326 = 2131099980;

        @ColorRes
        public static final int colorRes327 = 2131099925;

        @ColorRes
        public static final int colorRes328 = 2131099926;

        @ColorRes
        public static final int colorRes329 = 2131099927;

        @ColorRes
        public static final int colorRes330 = 2131099679;

        @ColorRes
        public static final int colorRes331 = 2131099781;

        @ColorRes
        public static final int colorRes332 = 2131100180;

        @ColorRes
        public static final int colorRes333 = 2131100368;

        @ColorRes
        public static final int colorRes334 = 2131099981;

        @ColorRes
        public static final int colorRes335 = 2131100266;

        @ColorRes
        public static final int colorRes336 = 2131099782;

        @ColorRes
        public static final int colorRes337 = 2131100369;

        @ColorRes
        public static final int colorRes338 = 2131100041;

        @ColorRes
        public static final int colorRes339 = 2131099783;

        @ColorRes
        public static final int colorRes340 = 2131100042;

        @ColorRes
        public static final int colorRes341 = 2131099982;

        @ColorRes
        public static final int colorRes342 = 2131099817;

        @ColorRes
        public static final int colorRes343 = 2131099983;

        @ColorRes
        public static final int colorRes344 = 2131100181;

        @ColorRes
        public static final int colorRes345 = 2131100100;

        @ColorRes
        public static final int colorRes346 = 2131100101;

        @ColorRes
        public static final int colorRes347 = 2131099860;

        @ColorRes
        public static final int colorRes348 = 2131100370;

        @ColorRes
        public static final int colorRes349 = 2131100043;

        @ColorRes
        public static final int colorRes350 = 2131100371;

        @ColorRes
        public static final int colorRes351 = 2131100102;

        @ColorRes
        public static final int colorRes352 = 2131099861;

        @ColorRes
        public static final int colorRes353 = 2131099862;

        @ColorRes
        public static final int colorRes354 = 2131099863;

        @ColorRes
        public static final int colorRes355 = 2131099928;

        @ColorRes
        public static final int colorRes356 = 2131099784;

        @ColorRes
        public static final int colorRes357 = 2131100182;

        @ColorRes
        public static final int colorRes358 = 2131100103;
    }
}
