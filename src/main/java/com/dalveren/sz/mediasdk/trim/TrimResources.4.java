package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time constants. Because every field is a static final int set from a literal,
 * the Java compiler copies the value into each class that reads it. After changing a value here,
 * every user has to be recompiled, or it keeps the old number.
 */
public final class TrimResources {

    /**
     * Each value is a position inside one styleable attribute array, the kind passed to
     * obtainStyledAttributes and then read with a TypedArray getter. It is not an attribute
     * resource id. A value is only meaningful for the one array it was produced for, so it must
     * stay in step with that array's order. If an attribute is added or removed ahead of an entry,
     * that entry's index shifts and this constant has to change with it.
     */
    public static final class Styleable {
        @StyleableRes public static final int styleableIndex001 = 32;
        /**
         * The order of fields in this class does not describe any array. Each field is
         * independent, so fields can be reordered in the source without changing behaviour. Only
         * the numeric values matter.
         */
        @StyleableRes public static final int StyleableAttr2 = 43;
        @StyleableRes public static final int styleableAttr3 = 74;
        @StyleableRes public static final int styleableAttr4 = 100;
        @StyleableRes public static final int styleableAttr5 = 101;
        @StyleableRes public static final int styleableAttr6 = 75;
        @StyleableRes public static final int styleableAttr7 = 76;
        @StyleableRes public static final int styleableAttr8 = 102;
        @StyleableRes public static final int styleableAttr9 = 6;
        @StyleableRes public static final int styleableAttr10 = 85;
        /**
         * Zero is a valid index here and refers to the first entry of its array. It does not mean
         * an unset or default field, so don't treat a 0 as a sentinel when reading these.
         */
        @StyleableRes public static final int styleableAttr11 = 0;
        @StyleableRes public static final int styleableAttr12 = 1;
        @StyleableRes public static final int styleableAttr13 = 7;
        @StyleableRes public static final int styleableAttr14 = 8;
        @StyleableRes public static final int styleableAttr15 = 9;
        @StyleableRes public static final int styleableAttr16 = 2;
        @StyleableRes public static final int styleableAttr17 = 77;
        @StyleableRes public static final int styleableAttr18 = 103;
        @StyleableRes public static final int styleableAttr19 = 78;
        @StyleableRes public static final int styleableAttr20 = 79;
        @StyleableRes public static final int styleableAttr21 = 94;
        @StyleableRes public static final int styleableAttr22 = 4;
        @StyleableRes public static final int styleableAttr23 = 104;
        @StyleableRes public static final int styleableAttr24 = 80;
        /**
         * Equal values across fields are expected. This 1 and the 1 in styleableAttr12 can point
         * into different arrays, so matching numbers do not mean the same attribute. Merging or
         * deduplicating fields by value would make a read return some other attribute.
         */
        @StyleableRes public static final int styleableAttr25 = 1;
        @StyleableRes public static final int styleableAttr26 = 2;
        @StyleableRes public static final int styleableAttr27 = 3;
        @StyleableRes public static final int styleableAttr28 = 4;
        @StyleableRes public static final int styleableAttr29 = 5;
        @StyleableRes public static final int styleableAttr30 = 16;
        @StyleableRes public static final int styleableAttr31 = 12;
        @StyleableRes public static final int styleableAttr32 = 5;
        @StyleableRes public static final int styleableAttr33 = 10;
        @StyleableRes public static final int styleableAttr34 = 6;
        @StyleableRes public static final int styleableAttr35 = 7;
        @StyleableRes public static final int styleableAttr36 = 8;
        @StyleableRes public static final int styleableAttr37 = 9;
        @StyleableRes public static final int styleableAttr38 = 17;
        @StyleableRes public static final int styleableAttr39 = 11;
        @StyleableRes public static final int styleableAttr40 = 18;
        @StyleableRes public static final int styleableAttr41 = 53;
        @StyleableRes public static final int styleableAttr42 = 0;
        @StyleableRes public static final int styleableAttr43 = 12;
        @StyleableRes public static final int styleableAttr44 = 10;
        @StyleableRes public static final int styleableAttr45 = 105;
        @StyleableRes public static final int styleableAttr46 = 27;
        @StyleableRes public static final int styleableAttr47 = 3;
        @StyleableRes public static final int styleableAttr48 = 5;
        @StyleableRes public static final int styleableAttr49 = 0;
        @StyleableRes public static final int styleableAttr50 = 11;
        @StyleableRes public static final int styleableAttr51 = 1;
        @StyleableRes public static final int styleableAttr52 = 12;
        @StyleableRes public static final int styleableAttr53 = 2;
        @StyleableRes public static final int styleableAttr54 = 13;
        @StyleableRes public static final int styleableAttr55 = 1;
        @StyleableRes public static final int styleableAttr56 = 14;
        @StyleableRes public static final int styleableAttr57 = 15;
        @StyleableRes public static final int styleableAttr58 = 3;
        @StyleableRes public static final int styleableAttr59 = 4;
        @StyleableRes public static final int styleableAttr60 = 5;
        @StyleableRes public static final int styleableAttr61 = 16;
        @StyleableRes public static final int styleableAttr62 = 6;
        @StyleableRes public static final int styleableAttr63 = 0;
        @StyleableRes public static final int styleableAttr64 = 13;
        @StyleableRes public static final int styleableAttr65 = 95;
        @StyleableRes public static final int styleableAttr66 = 0;
        @StyleableRes public static final int styleableAttr67 = 7;
        @StyleableRes public static final int styleableAttr68 = 106;
        @StyleableRes public static final int styleableAttr69 = 28;
        @StyleableRes public static final int styleableAttr70 = 96;
        @StyleableRes public static final int styleableAttr71 = 8;
        @StyleableRes public static final int styleableAttr72 = 81;
        @StyleableRes public static final int styleableAttr73 = 17;
        @StyleableRes public static final int styleableAttr74 = 9;
        @StyleableRes public static final int styleableAttr75 = 0;
        @StyleableRes public static final int styleableAttr76 = 54;
        @StyleableRes public static final int styleableAttr77 = 29;
        @StyleableRes public static final int styleableAttr78 = 97;
        @StyleableRes public static final int styleableAttr79 = 98;
        @StyleableRes public static final int styleableAttr80 = 82;
        @StyleableRes public static final int styleableAttr81 = 1;
        @StyleableRes public static final int styleableAttr82 = 83;
        @StyleableRes public static final int styleableAttr83 = 1;
        @StyleableRes public static final int styleableAttr84 = 55;
        @StyleableRes public static final int styleableAttr85 = 107;
        @StyleableRes public static final int styleableAttr86 = 84;
        @StyleableRes public static final int styleableAttr87 = 2;
        @StyleableRes public static final int styleableAttr88 = 99;
        @StyleableRes public static final int styleableAttr89 = 86;
        @StyleableRes public static final int styleableAttr90 = 4;
        @StyleableRes public static final int styleableAttr91 = 2;
        @StyleableRes public static final int styleableAttr92 = 3;
        @StyleableRes public static final int styleableAttr93 = 0;
        @StyleableRes public static final int styleableAttr94 = 1;
        @StyleableRes public static final int styleableAttr95 = 85;
        @StyleableRes public static final int styleableAttr96 = 86;
        @StyleableRes public static final int styleableAttr97 = 1;
        @StyleableRes public static final int styleableAttr98 = 30;
        @StyleableRes public static final int styleableAttr99 = 2;
        /**
         * The number in a field name is not its value. Here the two happen to match, but
         * styleableAttr9 is 6 and styleableAttr25 is 1. Look up the value itself rather than
         * working it out from the name.
         */
        @StyleableRes public static final int styleableAttr100 = 100;
        @StyleableRes public static final int styleableAttr101 = 87;
        @StyleableRes public static final int styleableAttr102 = 3;
        @StyleableRes public static final int styleableAttr103 = 31;
        @StyleableRes public static final int styleableAttr104 = 2;
        @StyleableRes public static final int styleableAttr105 = 88;
        @StyleableRes public static final int styleableAttr106 = 89;
        @StyleableRes public static final int styleableAttr107 = 32;
        @StyleableRes public static final int styleableAttr108 = 5;
        @StyleableRes public static final int styleableAttr109 = 26;
        @StyleableRes public static final int styleableAttr110 = 1;
        @StyleableRes public static final int styleableAttr111 = 56;
        @StyleableRes public static final int styleableAttr112 = 2;
        @StyleableRes public static final int styleableAttr113 = 108;
        @StyleableRes public static final int styleableAttr114 = 4;
        @StyleableRes public static final int styleableAttr115 = 0;
        @StyleableRes public static final int styleableAttr116 = 33;
        @StyleableRes public static final int styleableAttr117 = 0;
        @StyleableRes public static final int styleableAttr118 = 90;
        @StyleableRes public static final int styleableAttr119 = 6;
        @StyleableRes public static final int styleableAttr120 = 3;
        @StyleableRes public static final int styleableAttr121 = 91;
        @StyleableRes public static final int styleableAttr122 = 87;
        @StyleableRes public static final int styleableAttr123 = 92;
        @StyleableRes public static final int styleableAttr124 = 14;
        @StyleableRes public static final int styleableAttr125 = 93;
        @StyleableRes public static final int styleableAttr126 = 18;
        @StyleableRes public static final int styleableAttr127 = 7;
        @StyleableRes public static final int styleableAttr128 = 5;
        @StyleableRes public static final int styleableAttr129 = 94;
        @StyleableRes public static final int styleableAttr130 = 95;
        @StyleableRes public static final int styleableAttr131 = 0;
        @StyleableRes public static final int styleableAttr132 = 2;
        @StyleableRes public static final int styleableAttr133 = 34;
        @StyleableRes public static final int styleableAttr134 = 27;
        @StyleableRes public static final int styleableAttr135 = 57;
        @StyleableRes public static final int styleableAttr136 = 35;
        @StyleableRes public static final int styleableAttr137 = 6;
        @StyleableRes public static final int styleableAttr138 = 19;
        @StyleableRes public static final int styleableAttr139 = 3;
        @StyleableRes public static final int styleableAttr140 = 28;
        @StyleableRes public static final int styleableAttr141 = 6;
        @StyleableRes public static final int styleableAttr142 = 8;
        @StyleableRes public static final int styleableAttr143 = 1;
        @StyleableRes public static final int styleableAttr144 = 20;
        @StyleableRes public static final int styleableAttr145 = 0;
        @StyleableRes public static final int styleableAttr146 = 36;
        @StyleableRes public static final int styleableAttr147 = 1;
        @StyleableRes public static final int styleableAttr148 = 37;
        @StyleableRes public static final int styleableAttr149 = 15;
        @StyleableRes public static final int styleableAttr150 = 9;
        @StyleableRes public static final int styleableAttr151 = 1;
        @StyleableRes public static final int styleableAttr152 = 96;
        @StyleableRes public static final int styleableAttr153 = 0;
        @StyleableRes public static final int styleableAttr154 = 7;
        @StyleableRes public static final int styleableAttr155 = 21;
        @StyleableRes public static final int styleableAttr156 = 2;
        @StyleableRes public static final int styleableAttr157 = 38;
        @StyleableRes public static final int styleableAttr158 = 16;
        @StyleableRes public static final int styleableAttr159 = 7;
        @StyleableRes public static final int styleableAttr160 = 2;
        @StyleableRes public static final int styleableAttr161 = 97;
        @StyleableRes public static final int styleableAttr162 = 19;
        @StyleableRes public static final int styleableAttr163 = 1;
        @StyleableRes public static final int styleableAttr164 = 88;
        @StyleableRes public static final int styleableAttr165 = 89;
        @StyleableRes public static final int styleableAttr166 = 8;
        @StyleableRes public static final int styleableAttr167 = 98;
        @StyleableRes public static final int styleableAttr168 = 2;
        @StyleableRes public static final int styleableAttr169 = 10;
        @StyleableRes public static final int styleableAttr170 = 0;
        @StyleableRes public static final int styleableAttr171 = 3;
        @StyleableRes public static final int styleableAttr172 = 101;
        @StyleableRes public static final int styleableAttr173 = 3;
        @StyleableRes public static final int styleableAttr174 = 1;
        @StyleableRes public static final int styleableAttr175 = 4;
        @StyleableRes public static final int styleableAttr176 = 0;
        @StyleableRes public static final int styleableAttr177 = 1;
        @StyleableRes public static final int styleableAttr178 = 5;
        @StyleableRes public static final int styleableAttr179 = 4;
        @StyleableRes public static final int styleableAttr180 = 102;
        @StyleableRes public static final int styleableAttr181 = 0;
        @StyleableRes public static final int styleableAttr182 = 4;
        @StyleableRes public static final int styleableAttr183 = 1;
        @StyleableRes public static final int styleableAttr184 = 5;
        @StyleableRes public static final int styleableAttr185 = 2;
        @StyleableRes public static final int styleableAttr186 = 6;
        @StyleableRes public static final int styleableAttr187 = 39;
        @StyleableRes public static final int styleableAttr188 = 40;
        @StyleableRes public static final int styleableAttr189 = 0;
        @StyleableRes public static final int styleableAttr190 = 6;
        @StyleableRes public static final int styleableAttr191 = 7;
        @StyleableRes public static final int styleableAttr192 = 1;
        @StyleableRes public static final int styleableAttr193 = 5;
        @StyleableRes public static final int styleableAttr194 = 6;
        @StyleableRes public static final int styleableAttr195 = 2;
        @StyleableRes public static final int styleableAttr196 = 99;
        @StyleableRes public static final int styleableAttr197 = 100;
        @StyleableRes public static final int styleableAttr198 = 8;
        @StyleableRes public static final int styleableAttr199 = 103;
        @StyleableRes public static final int styleableAttr200 = 104;
        @StyleableRes public static final int styleableAttr201 = 9;
        @StyleableRes public static final int styleableAttr202 = 3;
        @StyleableRes public static final int styleableAttr203 = 4;
        @StyleableRes public static final int styleableAttr204 = 7;
        @StyleableRes public static final int styleableAttr205 = 8;
        @StyleableRes public static final int styleableAttr206 = 9;
        @StyleableRes public static final int styleableAttr207 = 10;
        @StyleableRes public static final int styleableAttr208 = 105;
        @StyleableRes public static final int styleableAttr209 = 106;
        @StyleableRes public static final int styleableAttr210 = 9;
        @StyleableRes public static final int styleableAttr211 = 10;
        @StyleableRes public static final int styleableAttr212 = 2;
        @StyleableRes public static final int styleableAttr213 = 3;
        @StyleableRes public static final int styleableAttr214 = 4;
        @StyleableRes public static final int styleableAttr215 = 5;
        @StyleableRes public static final int styleableAttr216 = 10;
        @StyleableRes public static final int styleableAttr217 = 11;
        @StyleableRes public static final int styleableAttr218 = 3;
        @StyleableRes public static final int styleableAttr219 = 5;
        @StyleableRes public static final int styleableAttr220 = 6;
        @StyleableRes public static final int styleableAttr221 = 7;
        @StyleableRes public static final int styleableAttr222 = 7;
        @StyleableRes public static final int styleableAttr223 = 11;
        @StyleableRes public static final int styleableAttr224 = 107;
        @StyleableRes public static final int styleableAttr225 = 11;
        @StyleableRes public static final int styleableAttr226 = 12;
        @StyleableRes public static final int styleableAttr227 = 13;
        @StyleableRes public static final int styleableAttr228 = 4;
        @StyleableRes public static final int styleableAttr229 = 5;
        @StyleableRes public static final int styleableAttr230 = 6;
        @StyleableRes public static final int styleableAttr231 = 8;
        @StyleableRes public static final int styleableAttr232 = 9;
        @StyleableRes public static final int styleableAttr233 = 10;
        @StyleableRes public static final int styleableAttr234 = 0;
        @StyleableRes public static final int styleableAttr235 = 22;
        @StyleableRes public static final int styleableAttr236 = 12;
        @StyleableRes public static final int styleableAttr237 = 108;
        @StyleableRes public static final int styleableAttr238 = 14;
        @StyleableRes public static final int styleableAttr239 = 12;
        @StyleableRes public static final int styleableAttr240 = 6;
        @StyleableRes public static final int styleableAttr241 = 23;
        @StyleableRes public static final int styleableAttr242 = 13;
        @StyleableRes public static final int styleableAttr243 = 109;
        @StyleableRes public static final int styleableAttr244 = 8;
        @StyleableRes public static final int styleableAttr245 = 9;
        @StyleableRes public static final int styleableAttr246 = 24;
        @StyleableRes public static final int styleableAttr247 = 14;
        @StyleableRes public static final int styleableAttr248 = 9;
        @StyleableRes public static final int styleableAttr249 = 15;
        @StyleableRes public static final int styleableAttr250 = 58;
        @StyleableRes public static final int styleableAttr251 = 16;
        @StyleableRes public static final int styleableAttr252 = 0;
        @StyleableRes public static final int styleableAttr253 = 15;
        @StyleableRes public static final int styleableAttr254 = 13;
        @StyleableRes public static final int styleableAttr255 = 41;
        @StyleableRes public static final int styleableAttr256 = 42;
        @StyleableRes public static final int styleableAttr257 = 16;
        @StyleableRes public static final int styleableAttr258 = 1;
        @StyleableRes public static final int styleableAttr259 = 2;
        @StyleableRes public static final int styleableAttr260 = 3;
        @StyleableRes public static final int styleableAttr261 = 101;
        @StyleableRes public static final int styleableAttr262 = 110;
        @StyleableRes public static final int styleableAttr263 = 17;
        @StyleableRes public static final int styleableAttr264 = 10;
        @StyleableRes public static final int styleableAttr265 = 0;
        @StyleableRes public static final int styleableAttr266 = 4;
        @StyleableRes public static final int styleableAttr267 = 18;
        @StyleableRes public static final int styleableAttr268 = 5;
        @StyleableRes public static final int styleableAttr269 = 43;
        @StyleableRes public static final int styleableAttr270 = 6;
        @StyleableRes public static final int styleableAttr271 = 7;
        @StyleableRes public static final int styleableAttr272 = 8;
        @StyleableRes public static final int styleableAttr273 = 102;
        @StyleableRes public static final int styleableAttr274 = 103;
        @StyleableRes public static final int styleableAttr275 = 19;
        @StyleableRes public static final int styleableAttr276 = 104;
        @StyleableRes public static final int styleableAttr277 = 11;
        @StyleableRes public static final int styleableAttr278 = 9;
        @StyleableRes public static final int styleableAttr279 = 25;
        @StyleableRes public static final int styleableAttr280 = 14;
        @StyleableRes public static final int styleableAttr281 = 20;
        @StyleableRes public static final int styleableAttr282 = 10;
        @StyleableRes public static final int styleableAttr283 = 44;
        @StyleableRes public static final int styleableAttr284 = 45;
        @StyleableRes public static final int styleableAttr285 = 7;
        @StyleableRes public static final int styleableAttr286 = 46;
        @StyleableRes public static final int styleableAttr287 = 21;
        @StyleableRes public static final int styleableAttr288 = 1;
        @StyleableRes public static final int styleableAttr289 = 0;
        @StyleableRes public static final int styleableAttr290 = 1;
        @StyleableRes public static final int styleableAttr291 = 11;
        @StyleableRes public static final int styleableAttr292 = 12;
        @StyleableRes public static final int styleableAttr293 = 22;
        @StyleableRes public static final int styleableAttr294 = 18;
        @StyleableRes public static final int styleableAttr295 = 25;
        @StyleableRes public static final int styleableAttr296 = 26;
        @StyleableRes public static final int styleableAttr297 = 109;
        @StyleableRes public static final int styleableAttr298 = 16;
        @StyleableRes public static final int styleableAttr299 = 59;
        @StyleableRes public static final int styleableAttr300 = 2;
        @StyleableRes public static final int styleableAttr301 = 110;
        @StyleableRes public static final int styleableAttr302 = 20;
        @StyleableRes public static final int styleableAttr303 = 26;
        @StyleableRes public static final int styleableAttr304 = 27;
        @StyleableRes public static final int styleableAttr305 = 111;
        @StyleableRes public static final int styleableAttr306 = 112;
        @StyleableRes public static final int styleableAttr307 = 21;
        @StyleableRes public static final int styleableAttr308 = 13;
        @StyleableRes public static final int styleableAttr309 = 16;
        @StyleableRes public static final int styleableAttr310 = 17;
        @StyleableRes public static final int styleableAttr311 = 18;
        @StyleableRes public static final int styleableAttr312 = 3;
        @StyleableRes public static final int styleableAttr313 = 48;
        @StyleableRes public static final int styleableAttr314 = 4;
        @StyleableRes public static final int styleableAttr315 = 49;
        @StyleableRes public static final int styleableAttr316 = 22;
        @StyleableRes public static final int styleableAttr317 = 17;
        @StyleableRes public static final int styleableAttr318 = 10;
        @StyleableRes public static final int styleableAttr319 = 19;
        @StyleableRes public static final int styleableAttr320 = 18;
        @StyleableRes public static final int styleableAttr321 = 1;
        @StyleableRes public static final int styleableAttr322 = 20;
        @StyleableRes public static final int styleableAttr323 = 21;
        @StyleableRes public static final int styleableAttr324 = 19;
        @StyleableRes public static final int styleableAttr325 = 14;
        @StyleableRes public static final int styleableAttr326 = 20;
        @StyleableRes public static final int styleableAttr327 = 28;
        @StyleableRes public static final int styleableAttr328 = 113;
        @StyleableRes public static final int styleableAttr329 = 3;
        @StyleableRes public static final int styleableAttr330 = 29;
        @StyleableRes public static final int styleableAttr331 = 30;
        @StyleableRes public static final int styleableAttr332 = 114;
        @StyleableRes public static final int styleableAttr333 = 22;
        @StyleableRes public static final int styleableAttr334 = 50;
        @StyleableRes public static final int styleableAttr335 = 23;
        @StyleableRes public static final int styleableAttr336 = 51;
        @StyleableRes public static final int styleableAttr337 = 31;
        @StyleableRes public static final int styleableAttr338 = 23;
        @StyleableRes public static final int styleableAttr339 = 19;
        @StyleableRes public static final int styleableAttr340 = 20;
        @StyleableRes public static final int styleableAttr341 = 0;
        @StyleableRes public static final int styleableAttr342 = 0;
        @StyleableRes public static final int styleableAttr343 = 20;
        @StyleableRes public static final int styleableAttr344 = 1;
        @StyleableRes public static final int styleableAttr345 = 115;
        @StyleableRes public static final int styleableAttr346 = 1;
        @StyleableRes public static final int styleableAttr347 = 0;
        @StyleableRes public static final int styleableAttr348 = 1;
        @StyleableRes public static final int styleableAttr349 = 5;
        @StyleableRes public static final int styleableAttr350 = 2;
        @StyleableRes public static final int styleableAttr351 = 116;
        @StyleableRes public static final int styleableAttr352 = 24;
        @StyleableRes public static final int styleableAttr353 = 6;
        @StyleableRes public static final int styleableAttr354 = 15;
        @StyleableRes public static final int styleableAttr355 = 2;
        @StyleableRes public static final int styleableAttr356 = 2;
        @StyleableRes public static final int styleableAttr357 = 60;
        @StyleableRes public static final int styleableAttr358 = 11;
        @StyleableRes public static final int styleableAttr359 = 3;
        @StyleableRes public static final int styleableAttr360 = 27;
        @StyleableRes public static final int styleableAttr361 = 32;
        @StyleableRes public static final int styleableAttr362 = 117;
        @StyleableRes public static final int styleableAttr363 = 24;
        @StyleableRes public static final int styleableAttr364 = 61;
        @StyleableRes public static final int styleableAttr365 = 7;
        @StyleableRes public static final int styleableAttr366 = 28;
        @StyleableRes public static final int styleableAttr367 = 4;
        @StyleableRes public static final int styleableAttr368 = 0;
        @StyleableRes public static final int styleableAttr369 = 62;
        @StyleableRes public static final int styleableAttr370 = 25;
        /**
         * This is the largest index in the class, so whichever array it is used with must hold at
         * least 119 entries (indices 0 to 118). Every index used with a given array has to be
         * below that array's length.
         */
        @StyleableRes public static final int styleableAttr371 = 118;
        @StyleableRes public static final int styleableAttr372 = 16;
        @StyleableRes public static final int styleableAttr373 = 26;
        @StyleableRes public static final int styleableAttr374 = 52;
        @StyleableRes public static final int styleableAttr375 = 0;
        @StyleableRes public static final int styleableAttr376 = 21;
        @StyleableRes public static final int styleableAttr377 = 1;
        @StyleableRes public static final int styleableAttr378 = 0;
        @StyleableRes public static final int styleableAttr379 = 25;
        @StyleableRes public static final int styleableAttr380 = 26;
        @StyleableRes public static final int styleableAttr381 = 27;
        @StyleableRes public static final int styleableAttr382 = 8;
        @StyleableRes public static final int styleableAttr383 = 53;
        @StyleableRes public static final int styleableAttr384 = 5;
        @StyleableRes public static final int styleableAttr385 = 1;
        @StyleableRes public static final int styleableAttr386 = 1;
        /**
         * Nothing here is computed at runtime or depends on other fields. Each value stands on its
         * own, and changing one affects only the reads that use that field.
         */
        @StyleableRes public static final int styleableAttr387 = 12;
    }

}
