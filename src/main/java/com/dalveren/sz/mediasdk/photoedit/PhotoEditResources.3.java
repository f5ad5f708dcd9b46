package com.dalveren.sz.mediasdk.photoedit;

import androidx.annotation.StyleableRes;

/**
 * Holds styleable indices as compile-time constants. Because each field is a static final int with
 * a literal initializer, javac copies the value into every class that reads it, so changing a
 * number here affects only callers that are compiled again.
 */
public final class PhotoEditResources {

    // Attribute indices into styleable arrays
    public static final class Styleable {

        /**
         * Equal numbers do not mean the same attribute, because each index is counted within its
         * own array. For example, 44 appears here and again in styleableAttr73 and
         * styleableAttr76, and each may refer to a different attribute. Do not compare these
         * fields with each other or use them as map keys across arrays.
         */
        @StyleableRes
        public static final int styleableAttr1 = 32;

        /**
         * Declaration order carries no meaning. Here styleableAttr1 = 32 is followed by 44 and
         * then 14, so moving or inserting fields changes nothing, and only the assigned value
         * counts.
         */
        @StyleableRes
        public static final int styleableAttr2 = 44;

        @StyleableRes
        public static final int styleableAttr3 = 14;

        @StyleableRes
        public static final int styleableAttr4 = 15;

        @StyleableRes
        public static final int styleableAttr5 = 2;

        @StyleableRes
        public static final int styleableAttr6 = 3;

        @StyleableRes
        public static final int styleableAttr7 = 6;

        @StyleableRes
        public static final int styleableAttr8 = 16;

        @StyleableRes
        public static final int styleableAttr9 = 6;

        @StyleableRes
        public static final int styleableAttr10 = 1;

        @StyleableRes
        public static final int styleableAttr11 = 1;

        @StyleableRes
        public static final int styleableAttr12 = 7;

        @StyleableRes
        public static final int styleableAttr13 = 2;

        /**
         * Zero is a valid index that addresses the first attribute of its array. It cannot double
         * as an "unset" or default marker for these fields.
         */
        @StyleableRes
        public static final int styleableAttr14 = 0;

        @StyleableRes
        public static final int styleableAttr15 = 8;

        @StyleableRes
        public static final int styleableAttr16 = 7;

        @StyleableRes
        public static final int styleableAttr17 = 1;

        @StyleableRes
        public static final int styleableAttr18 = 2;

        @StyleableRes
        public static final int styleableAttr19 = 2;

        @StyleableRes
        public static final int styleableAttr20 = 0;

        @StyleableRes
        public static final int styleableAttr21 = 4;

        @StyleableRes
        public static final int styleableAttr22 = 37;

        @StyleableRes
        public static final int styleableAttr23 = 71;

        @StyleableRes
        public static final int styleableAttr24 = 73;

        @StyleableRes
        public static final int styleableAttr25 = 35;

        @StyleableRes
        public static final int styleableAttr26 = 3;

        @StyleableRes
        public static final int styleableAttr27 = 36;

        @StyleableRes
        public static final int styleableAttr28 = 37;

        @StyleableRes
        public static final int styleableAttr29 = 9;

        @StyleableRes
        public static final int styleableAttr30 = 38;

        @StyleableRes
        public static final int styleableAttr31 = 11;

        @StyleableRes
        public static final int styleableAttr32 = 39;

        @StyleableRes
        public static final int styleableAttr33 = 38;

        @StyleableRes
        public static final int styleableAttr34 = 5;

        @StyleableRes
        public static final int styleableAttr35 = 3;

        @StyleableRes
        public static final int styleableAttr36 = 39;

        @StyleableRes
        public static final int styleableAttr37 = 40;

        @StyleableRes
        public static final int styleableAttr38 = 0;

        @StyleableRes
        public static final int styleableAttr39 = 1;

        @StyleableRes
        public static final int styleableAttr40 = 1;

        @StyleableRes
        public static final int styleableAttr41 = 40;

        @StyleableRes
        public static final int styleableAttr42 = 6;

        @StyleableRes
        public static final int styleableAttr43 = 0;

        @StyleableRes
        public static final int styleableAttr44 = 2;

        @StyleableRes
        public static final int styleableAttr45 = 72;

        @StyleableRes
        public static final int styleableAttr46 = 3;

        @StyleableRes
        public static final int styleableAttr47 = 4;

        @StyleableRes
        public static final int styleableAttr48 = 7;

        @StyleableRes
        public static final int styleableAttr49 = 8;

        @StyleableRes
        public static final int styleableAttr50 = 5;

        @StyleableRes
        public static final int styleableAttr51 = 6;

        @StyleableRes
        public static final int styleableAttr52 = 73;

        @StyleableRes
        public static final int styleableAttr53 = 5;

        @StyleableRes
        public static final int styleableAttr54 = 74;

        @StyleableRes
        public static final int styleableAttr55 = 9;

        @StyleableRes
        public static final int styleableAttr56 = 4;

        @StyleableRes
        public static final int styleableAttr57 = 7;

        @StyleableRes
        public static final int styleableAttr58 = 40;

        @StyleableRes
        public static final int styleableAttr59 = 8;

        @StyleableRes
        public static final int styleableAttr60 = 41;

        @StyleableRes
        public static final int styleableAttr61 = 75;

        @StyleableRes
        public static final int styleableAttr62 = 42;

        @StyleableRes
        public static final int styleableAttr63 = 1;

        @StyleableRes
        public static final int styleableAttr64 = 43;

        @StyleableRes
        public static final int styleableAttr65 = 9;

        @StyleableRes
        public static final int styleableAttr66 = 41;

        @StyleableRes
        public static final int styleableAttr67 = 10;

        @StyleableRes
        public static final int styleableAttr68 = 10;

        @StyleableRes
        public static final int styleableAttr69 = 11;

        @StyleableRes
        public static final int styleableAttr70 = 42;

        @StyleableRes
        public static final int styleableAttr71 = 12;

        @StyleableRes
        public static final int styleableAttr72 = 7;

        @StyleableRes
        public static final int styleableAttr73 = 44;

        @StyleableRes
        public static final int styleableAttr74 = 43;

        @StyleableRes
        public static final int styleableAttr75 = 8;

        @StyleableRes
        public static final int styleableAttr76 = 44;

        @StyleableRes
        public static final int styleableAttr77 = 2;

        @StyleableRes
        public static final int styleableAttr78 = 6;

        @StyleableRes
        public static final int styleableAttr79 = 7;

        @StyleableRes
        public static final int styleableAttr80 = 0;

        @StyleableRes
        public static final int styleableAttr81 = 11;

        @StyleableRes
        public static final int styleableAttr82 = 74;

        @StyleableRes
        public static final int styleableAttr83 = 75;

        @StyleableRes
        public static final int styleableAttr84 = 0;

        @StyleableRes
        public static final int styleableAttr85 = 12;

        @StyleableRes
        public static final int styleableAttr86 = 76;

        @StyleableRes
        public static final int styleableAttr87 = 45;

        @StyleableRes
        public static final int styleableAttr88 = 13;

        @StyleableRes
        public static final int styleableAttr89 = 77;

        @StyleableRes
        public static final int styleableAttr90 = 78;

        @StyleableRes
        public static final int styleableAttr91 = 46;

        @StyleableRes
        public static final int styleableAttr92 = 47;

        @StyleableRes
        public static final int styleableAttr93 = 48;

        @StyleableRes
        public static final int styleableAttr94 = 8;

        @StyleableRes
        public static final int styleableAttr95 = 49;

        @StyleableRes
        public static final int styleableAttr96 = 14;

        @StyleableRes
        public static final int styleableAttr97 = 3;

        @StyleableRes
        public static final int styleableAttr98 = 4;

        @StyleableRes
        public static final int styleableAttr99 = 5;

        @StyleableRes
        public static final int styleableAttr100 = 15;

        @StyleableRes
        public static final int styleableAttr101 = 45;

        @StyleableRes
        public static final int styleableAttr102 = 50;

        @StyleableRes
        public static final int styleableAttr103 = 51;

        @StyleableRes
        public static final int styleableAttr104 = 16;

        @StyleableRes
        public static final int styleableAttr105 = 79;

        @StyleableRes
        public static final int styleableAttr106 = 46;

        @StyleableRes
        public static final int styleableAttr107 = 6;

        @StyleableRes
        public static final int styleableAttr108 = 7;

        @StyleableRes
        public static final int styleableAttr109 = 17;

        @StyleableRes
        public static final int styleableAttr110 = 23;

        @StyleableRes
        public static final int styleableAttr111 = 0;

        @StyleableRes
        public static final int styleableAttr112 = 1;

        @StyleableRes
        public static final int styleableAttr113 = 0;

        @StyleableRes
        public static final int styleableAttr114 = 2;

        @StyleableRes
        public static final int styleableAttr115 = 52;

        @StyleableRes
        public static final int styleableAttr116 = 47;

        @StyleableRes
        public static final int styleableAttr117 = 48;

        @StyleableRes
        public static final int styleableExtra1 = 0;

        @StyleableRes
        public static final int styleableAttr119 = 9;

        @StyleableRes
        public static final int styleableExtra2 = 15;

        @StyleableRes
        public static final int styleableExtra3 = 24;

        @StyleableRes
        public static final int styleableAttr122 = 41;

        /**
         * This is one of the four largest indices in the class, together with 106, 107 and 108.
         * Since counting starts at 0, any array read at index 105 must hold at least 106 entries.
         */
        @StyleableRes
        public static final int styleableExtra4 = 105;

        @StyleableRes
        public static final int styleableAttr124 = 4;

        @StyleableRes
        public static final int styleableExtra5 = 19;

        @StyleableRes
        public static final int styleableAttr126 = 80;

        @StyleableRes
        public static final int styleableExtra6 = 8;

        @StyleableRes
        public static final int styleableAttr128 = 0;

        @StyleableRes
        public static final int styleableExtra7 = 18;

        @StyleableRes
        public static final int styleableExtra8 = 17;

        @StyleableRes
        public static final int styleableAttr131 = 42;

        @StyleableRes
        public static final int styleableExtra9 = 106;

        @StyleableRes
        public static final int styleableAttr133 = 53;

        @StyleableRes
        public static final int styleableAttr134 = 1;

        @StyleableRes
        public static final int styleableExtra10 = 13;

        @StyleableRes
        public static final int styleableAttr136 = 24;

        @StyleableRes
        public static final int styleableExtra11 = 0;

        @StyleableRes
        public static final int styleableExtra12 = 1;

        @StyleableRes
        public static final int styleableAttr139 = 1;

        @StyleableRes
        public static final int styleableExtra13 = 11;

        @StyleableRes
        public static final int styleableAttr141 = 2;

        @StyleableRes
        public static final int styleableExtra14 = 12;

        @StyleableRes
        public static final int styleableExtra15 = 9;

        @StyleableRes
        public static final int styleableAttr144 = 5;

        @StyleableRes
        public static final int styleableExtra16 = 47;

        @StyleableRes
        public static final int styleableAttr146 = 43;

        @StyleableRes
        public static final int styleableAttr147 = 44;

        @StyleableRes
        public static final int styleableExtra17 = 107;

        @StyleableRes
        public static final int styleableAttr149 = 2;

        @StyleableRes
        public static final int styleableExtra18 = 14;

        @StyleableRes
        public static final int styleableAttr151 = 49;

        @StyleableRes
        public static final int styleableAttr152 = 3;

        @StyleableRes
        public static final int styleableExtra19 = 15;

        @StyleableRes
        public static final int styleableAttr154 = 3;

        @StyleableRes
        public static final int styleableAttr155 = 6;

        @StyleableRes
        public static final int styleableAttr156 = 54;

        @StyleableRes
        public static final int styleableExtra20 = 23;

        @StyleableRes
        public static final int styleableAttr158 = 4;

        @StyleableRes
        public static final int styleableAttr159 = 45;

        /**
         * Index 108 is the highest value in the class. The array it is used with must have at
         * least 109 entries for this read to fall inside it.
         */
        @StyleableRes
        public static final int styleableExtra21 = 108;

        @StyleableRes
        public static final int styleableAttr161 = 5;

        @StyleableRes
        public static final int styleableAttr162 = 10;

        @StyleableRes
        public static final int styleableAttr163 = 5;

        @StyleableRes
        public static final int styleableAttr164 = 9;

        @StyleableRes
        public static final int styleableExtra22 = 17;

        @StyleableRes
        public static final int styleableAttr166 = 3;

        @StyleableRes
        public static final int styleableAttr167 = 55;

        @StyleableRes
        public static final int styleableAttr168 = 50;

        @StyleableRes
        public static final int styleableAttr169 = 4;

        @StyleableRes
        public static final int styleableAttr170 = 6;

        @StyleableRes
        public static final int styleableAttr171 = 46;

        @StyleableRes
        public static final int styleableAttr172 = 76;

        @StyleableRes
        public static final int styleableAttr173 = 4;

        @StyleableRes
        public static final int styleableAttr174 = 0;

        @StyleableRes
        public static final int styleableAttr175 = 17;

        @StyleableRes
        public static final int styleableAttr176 = 56;

        @StyleableRes
        public static final int styleableAttr177 = 51;

        @StyleableRes
        public static final int styleableAttr178 = 11;

        @StyleableRes
        public static final int styleableAttr179 = 52;

        @StyleableRes
        public static final int styleableAttr180 = 53;

        @StyleableRes
        public static final int styleableAttr181 = 81;

        @StyleableRes
        public static final int styleableAttr182 = 82;

        @StyleableRes
        public static final int styleableAttr183 = 25;

        @StyleableRes
        public static final int styleableAttr184 = 57;

        @StyleableRes
        public static final int styleableAttr185 = 5;

        @StyleableRes
        public static final int styleableAttr186 = 0;

        @StyleableRes
        public static final int styleableAttr187 = 7;

        @StyleableRes
        public static final int styleableAttr188 = 8;

        @StyleableRes
        public static final int styleableAttr189 = 54;

        @StyleableRes
        public static final int styleableAttr190 = 12;

        @StyleableRes
        public static final int styleableAttr191 = 77;

        @StyleableRes
        public static final int styleableAttr192 = 58;

        @StyleableRes
        public static final int styleableAttr193 = 6;

        @StyleableRes
        public static final int styleableAttr194 = 0;

        @StyleableRes
        public static final int styleableAttr195 = 5;

        @StyleableRes
        public static final int styleableAttr196 = 6;

        @StyleableRes
        public static final int styleableAttr197 = 1;

        @StyleableRes
        public static final int styleableAttr198 = 9;

        @StyleableRes
        public static final int styleableAttr199 = 59;

        @StyleableRes
        public static final int styleableAttr200 = 1;

        @StyleableRes
        public static final int styleableAttr201 = 2;

        @StyleableRes
        public static final int styleableAttr202 = 60;

        @StyleableRes
        public static final int styleableAttr203 = 13;

        @StyleableRes
        public static final int styleableAttr204 = 14;

        @StyleableRes
        public static final int styleableAttr205 = 83;

        @StyleableRes
        public static final int styleableAttr206 = 55;

        @StyleableRes
        public static final int styleableAttr207 = 61;

        @StyleableRes
        public static final int styleableAttr208 = 84;

        @StyleableRes
        public static final int styleableAttr209 = 0;

        @StyleableRes
        public static final int styleableAttr210 = 47;

        @StyleableRes
        public static final int styleableAttr211 = 62;

        @StyleableRes
        public static final int styleableAttr212 = 1;

        @StyleableRes
        public static final int styleableAttr213 = 10;

        @StyleableRes
        public static final int styleableAttr214 = 11;

        @StyleableRes
        public static final int styleableAttr215 = 63;

        @StyleableRes
        public static final int styleableAttr216 = 12;

        @StyleableRes
        public static final int styleableAttr217 = 15;

        @StyleableRes
        public static final int styleableAttr218 = 0;

        @StyleableRes
        public static final int styleableAttr219 = 1;

        @StyleableRes
        public static final int styleableAttr220 = 1;

        @StyleableRes
        public static final int styleableAttr221 = 16;

        @StyleableRes
        public static final int styleableAttr222 = 3;

        @StyleableRes
        public static final int styleableAttr223 = 13;

        @StyleableRes
        public static final int styleableAttr224 = 78;

        @StyleableRes
        public static final int styleableAttr225 = 64;

        @StyleableRes
        public static final int styleableAttr226 = 48;

        @StyleableRes
        public static final int styleableAttr227 = 14;

        @StyleableRes
        public static final int styleableAttr228 = 4;

        @StyleableRes
        public static final int styleableAttr229 = 85;

        @StyleableRes
        public static final int styleableAttr230 = 65;

        @StyleableRes
        public static final int styleableAttr231 = 2;

        @StyleableRes
        public static final int styleableAttr232 = 66;

        @StyleableRes
        public static final int styleableAttr233 = 3;

        @StyleableRes
        public static final int styleableAttr234 = 67;

        @StyleableRes
        public static final int styleableAttr235 = 15;

        @StyleableRes
        public static final int styleableAttr236 = 56;

        @StyleableRes
        public static final int styleableAttr237 = 68;

        @StyleableRes
        public static final int styleableAttr238 = 16;

        @StyleableRes
        public static final int styleableAttr239 = 4;

        @StyleableRes
        public static final int styleableAttr240 = 17;

        @StyleableRes
        public static final int styleableAttr241 = 69;

        @StyleableRes
        public static final int styleableAttr242 = 18;

        @StyleableRes
        public static final int styleableAttr243 = 5;

        @StyleableRes
        public static final int styleableAttr244 = 70;

        @StyleableRes
        public static final int styleableExtra23 = 0;

        @StyleableRes
        public static final int styleableAttr246 = 17;

        @StyleableRes
        public static final int styleableAttr247 = 6;

        @StyleableRes
        public static final int styleableAttr248 = 86;

        @StyleableRes
        public static final int styleableAttr249 = 7;

        @StyleableRes
        public static final int styleableAttr250 = 8;

        @StyleableRes
        public static final int styleableAttr251 = 71;

        @StyleableRes
        public static final int styleableAttr252 = 9;

        @StyleableRes
        public static final int styleableAttr253 = 10;

        @StyleableRes
        public static final int styleableAttr254 = 72;

        @StyleableRes
        public static final int styleableAttr255 = 19;

        @StyleableRes
        public static final int styleableAttr256 = 11;

        @StyleableRes
        public static final int styleableAttr257 = 73;

        @StyleableRes
        public static final int styleableAttr258 = 12;

        @StyleableRes
        public static final int styleableExtra24 = 3;

        @StyleableRes
        public static final int styleableExtra25 = 2;

        @StyleableRes
        public static final int styleableAttr261 = 7;

        @StyleableRes
        public static final int styleableAttr262 = 74;

        @StyleableRes
        public static final int styleableAttr263 = 13;

        @StyleableRes
        public static final int styleableAttr264 = 14;

        @StyleableRes
        public static final int styleableAttr265 = 79;

        @StyleableRes
        public static final int styleableAttr266 = 18;

        @StyleableRes
        public static final int styleableAttr267 = 1;

        @StyleableRes
        public static final int styleableAttr268 = 2;

        @StyleableRes
        public static final int styleableAttr269 = 15;

        @StyleableRes
        public static final int styleableAttr270 = 16;

        @StyleableRes
        public static final int styleableAttr271 = 3;

        @StyleableRes
        public static final int styleableAttr272 = 57;

        @StyleableRes
        public static final int styleableAttr273 = 17;

        @StyleableRes
        public static final int styleableAttr274 = 18;

        @StyleableRes
        public static final int styleableAttr275 = 19;

        @StyleableRes
        public static final int styleableAttr276 = 4;

        @StyleableRes
        public static final int styleableAttr277 = 58;

        @StyleableRes
        public static final int styleableAttr278 = 87;

        @StyleableRes
        public static final int styleableAttr279 = 20;

        @StyleableRes
        public static final int styleableAttr280 = 80;

        @StyleableRes
        public static final int styleableAttr281 = 21;

        @StyleableRes
        public static final int styleableAttr282 = 5;

        @StyleableRes
        public static final int styleableAttr283 = 3;

        @StyleableRes
        public static final int styleableAttr284 = 59;

        @StyleableRes
        public static final int styleableAttr285 = 49;

        @StyleableRes
        public static final int styleableAttr286 = 2;

        @StyleableRes
        public static final int styleableAttr287 = 19;

        @StyleableRes
        public static final int styleableAttr288 = 22;

        @StyleableRes
        public static final int styleableAttr289 = 88;

        @StyleableRes
        public static final int styleableAttr290 = 0;

        @StyleableRes
        public static final int styleableAttr291 = 4;

        @StyleableRes
        public static final int styleableAttr292 = 20;

        @StyleableRes
        public static final int styleableAttr293 = 6;

        @StyleableRes
        public static final int styleableAttr294 = 60;

        @StyleableRes
        public static final int styleableAttr295 = 8;

        @StyleableRes
        public static final int styleableAttr296 = 0;

        @StyleableRes
        public static final int styleableAttr297 = 5;

        @StyleableRes
        public static final int styleableAttr298 = 7;

        @StyleableRes
        public static final int styleableAttr299 = 6;

        @StyleableRes
        public static final int styleableAttr300 = 75;

        @StyleableRes
        public static final int styleableAttr301 = 8;

        @StyleableRes
        public static final int styleableAttr302 = 1;

        @StyleableRes
        public static final int styleableAttr303 = 89;

        @StyleableRes
        public static final int styleableAttr304 = 3;

        @StyleableRes
        public static final int styleableAttr305 = 90;

        @StyleableRes
        public static final int styleableAttr306 = 21;

        @StyleableRes
        public static final int styleableAttr307 = 7;

        @StyleableRes
        public static final int styleableAttr308 = 22;

        @StyleableRes
        public static final int styleableAttr309 = 91;

        @StyleableRes
        public static final int styleableAttr310 = 23;

        @StyleableRes
        public static final int styleableAttr311 = 9;

        @StyleableRes
        public static final int styleableAttr312 = 10;

        @StyleableRes
        public static final int styleableAttr313 = 8;

        @StyleableRes
        public static final int styleableAttr314 = 92;

        @StyleableRes
        public static final int styleableAttr315 = 4;

        @StyleableRes
        public static final int styleableAttr316 = 5;

        @StyleableRes
        public static final int styleableAttr317 = 2;

        @StyleableRes
        public static final int styleableAttr318 = 1;

        @StyleableRes
        public static final int styleableAttr319 = 3;

        @StyleableRes
        public static final int styleableAttr320 = 4;

        @StyleableRes
        public static final int styleableAttr321 = 2;

        @StyleableRes
        public static final int styleableAttr322 = 0;

        @StyleableRes
        public static final int styleableAttr323 = 50;

        @StyleableRes
        public static final int styleableAttr324 = 81;

        @StyleableRes
        public static final int styleableAttr325 = 18;

        @StyleableRes
        public static final int styleableAttr326 = 19;

        @StyleableRes
        public static final int styleableAttr327 = 3;

        @StyleableRes
        public static final int styleableAttr328 = 4;

        @StyleableRes
        public static final int styleableAttr329 = 76;

        @StyleableRes
        public static final int styleableAttr330 = 11;

        @StyleableRes
        public static final int styleableAttr331 = 61;

        @StyleableRes
        public static final int styleableAttr332 = 77;

        @StyleableRes
        public static final int styleableAttr333 = 2;

        @StyleableRes
        public static final int styleableAttr334 = 62;

        @StyleableRes
        public static final int styleableAttr335 = 78;

        @StyleableRes
        public static final int styleableAttr336 = 3;

        @StyleableRes
        public static final int styleableAttr337 = 10;

        @StyleableRes
        public static final int styleableAttr338 = 4;

        @StyleableRes
        public static final int styleableAttr339 = 11;

        @StyleableRes
        public static final int styleableAttr340 = 12;

        @StyleableRes
        public static final int styleableAttr341 = 51;

        @StyleableRes
        public static final int styleableAttr342 = 82;

        @StyleableRes
        public static final int styleableAttr343 = 63;

        @StyleableRes
        public static final int styleableAttr344 = 64;

        @StyleableRes
        public static final int styleableAttr345 = 79;

        @StyleableRes
        public static final int styleableAttr346 = 65;

        @StyleableRes
        public static final int styleableAttr347 = 80;

        @StyleableRes
        public static final int styleableAttr348 = 4;

        @StyleableRes
        public static final int styleableAttr349 = 66;

        @StyleableRes
        public static final int styleableAttr350 = 81;

        @StyleableRes
        public static final int styleableAttr351 = 1;

        @StyleableRes
        public static final int styleableAttr352 = 0;

        @StyleableRes
        public static final int styleableAttr353 = 0;

        @StyleableRes
        public static final int styleableAttr354 = 1;

        @StyleableRes
        public static final int styleableAttr355 = 24;

        @StyleableRes
        public static final int styleableAttr356 = 2;

        @StyleableRes
        public static final int styleableAttr357 = 25;

        @StyleableRes
        public static final int styleableAttr358 = 93;

        @StyleableRes
        public static final int styleableAttr359 = 0;

        @StyleableRes
        public static final int styleableAttr360 = 26;

        @StyleableRes
        public static final int styleableAttr361 = 82;

        @StyleableRes
        public static final int styleableAttr362 = 83;

        @StyleableRes
        public static final int styleableAttr363 = 84;

        @StyleableRes
        public static final int styleableAttr364 = 85;

        @StyleableRes
        public static final int styleableAttr365 = 5;

        @StyleableRes
        public static final int styleableAttr366 = 0;

        @StyleableRes
        public static final int styleableAttr367 = 86;

        @StyleableRes
        public static final int styleableAttr368 = 87;

        @StyleableRes
        public static final int styleableAttr369 = 1;

        @StyleableRes
        public static final int styleableAttr370 = 0;

        @StyleableRes
        public static final int styleableAttr371 = 88;

        @StyleableRes
        public static final int styleableAttr372 = 89;

        @StyleableRes
        public static final int styleableAttr373 = 1;

        @StyleableRes
        public static final int styleableAttr374 = 2;

        @StyleableRes
        public static final int styleableAttr375 = 90;

        @StyleableRes
        public static final int styleableAttr376 = 5;

        @StyleableRes
        public static final int styleableAttr377 = 83;

        @StyleableRes
        public static final int styleableAttr378 = 5;

        @StyleableRes
        public static final int styleableAttr379 = 13;

        @StyleableRes
        public static final int styleableAttr380 = 6;

        @StyleableRes
        public static final int styleableAttr381 = 84;

        @StyleableRes
        public static final int styleableAttr382 = 52;

        @StyleableRes
        public static final int styleableAttr383 = 67;

        @StyleableRes
        public static final int styleableAttr384 = 68;

        @StyleableRes
        public static final int styleableAttr385 = 91;

        @StyleableRes
        public static final int styleableAttr386 = 69;

        @StyleableRes
        public static final int styleableAttr387 = 92;

        @StyleableRes
        public static final int styleableAttr388 = 3;

        @StyleableRes
        public static final int styleableAttr389 = 70;

        @StyleableRes
        public static final int styleableAttr390 = 93;

        @StyleableRes
        public static final int styleableAttr391 = 14;

        @StyleableRes
        public static final int styleableAttr392 = 15;

        @StyleableRes
        public static final int styleableAttr393 = 7;

        @StyleableRes
        public static final int styleableAttr394 = 0;

        @StyleableRes
        public static final int styleableAttr395 = 8;

        @StyleableRes
        public static final int styleableAttr396 = 9;

        @StyleableRes
        public static final int styleableAttr397 = 0;

        @StyleableRes
        public static final int styleableAttr398 = 10;

        @StyleableRes
        public static final int styleableAttr399 = 1;

        @StyleableRes
        public static final int styleableAttr400 = 1;

        @StyleableRes
        public static final int styleableAttr401 = 11;

        @StyleableRes
        public static final int styleableAttr402 = 94;

        @StyleableRes
        public static final int styleableAttr403 = 95;

        @StyleableRes
        public static final int styleableAttr404 = 96;

        @StyleableRes
        public static final int styleableAttr405 = 97;

        /**
         * The last fields have no terminating or count value. Nothing in this class records how
         * long any array is, so adding an attribute means adding a field with the right index by
         * hand.
         */
        @StyleableRes
        public static final int styleableAttr406 = 71;

        @StyleableRes
        public static final int styleableAttr407 = 72;
    }
}
