package com.dalveren.sz.mediasdk.photoedit;
import androidx.annotation.StyleableRes;

/**
 * Holds only int constants annotated as styleable indices. Each value is a position inside a
 * styleable attribute array, not a resource id, so small numbers and repeats are expected. Every
 * constant is a compile-time constant because it is static final with a literal initializer. Java
 * copies such values into each class that reads them, so a changed value reaches a caller only
 * after that caller is recompiled too.
 */
public final class PhotoEditResources {
    /**
     * Nested and static so callers can write PhotoEditResources.Styleable.name with no instance of
     * either class. The values here run from 0 to 66 and must never be negative. Each must stay
     * below the length of the array it is used with when attributes are obtained. An index at or
     * past that length is outside the TypedArray that the read goes through.
     */
    public static final class Styleable {
        /**
         * The annotation lets lint flag an int that is not marked as a styleable index when it is
         * passed where one is required. It does not tie a constant to a particular array. A
         * constant read against the wrong array still compiles and returns whatever attribute sits
         * at that position.
         */
        @StyleableRes
        public static final int styleableAttr2 = 44;
        @StyleableRes
        public static final int styleableAttr3 = 57;
        @StyleableRes
        public static final int styleableAttr4 = 20;
        @StyleableRes
        public static final int styleableAttr5 = 4;
        /**
         * This constant and many others share the value 0, and others share 1, 2 and so on. Equal
         * values are not a clash by themselves, because the number only picks a slot within
         * whichever array it is paired with. Two constants point at the same attribute only when
         * they are also used with the same array.
         */
        @StyleableRes
        public static final int styleableAttr6 = 0;
        @StyleableRes
        public static final int styleableAttr7 = 0;
        @StyleableRes
        public static final int styleableAttr8 = 6;
        @StyleableRes
        public static final int styleableAttr9 = 2;
        @StyleableRes
        public static final int styleableAttr10 = 15;
        @StyleableRes
        public static final int styleableAttr11 = 26;
        @StyleableRes
        public static final int styleableAttr12 = 0;
        @StyleableRes
        public static final int styleableAttr13 = 7;
        @StyleableRes
        public static final int styleableAttr14 = 42;
        @StyleableRes
        public static final int styleableAttr15 = 28;
        @StyleableRes
        public static final int styleableAttr16 = 3;
        @StyleableRes
        public static final int styleableAttr17 = 58;
        @StyleableRes
        public static final int styleableAttr18 = 21;
        @StyleableRes
        public static final int styleableAttr19 = 5;
        @StyleableRes
        public static final int styleableAttr20 = 1;
        @StyleableRes
        public static final int styleableAttr21 = 1;
        @StyleableRes
        public static final int styleableAttr22 = 7;
        @StyleableRes
        public static final int styleableAttr23 = 3;
        @StyleableRes
        public static final int styleableAttr24 = 16;
        @StyleableRes
        public static final int styleableAttr25 = 27;
        @StyleableRes
        public static final int styleableAttr26 = 0;
        @StyleableRes
        public static final int styleableAttr27 = 8;
        @StyleableRes
        public static final int styleableAttr28 = 43;
        @StyleableRes
        public static final int styleableAttr29 = 29;
        @StyleableRes
        public static final int styleableAttr30 = 4;
        @StyleableRes
        public static final int styleableAttr31 = 59;
        @StyleableRes
        public static final int styleableAttr32 = 22;
        @StyleableRes
        public static final int styleableAttr33 = 6;
        @StyleableRes
        public static final int styleableAttr34 = 2;
        @StyleableRes
        public static final int styleableAttr35 = 0;
        @StyleableRes
        public static final int styleableAttr36 = 8;
        @StyleableRes
        public static final int styleableAttr37 = 0;
        @StyleableRes
        public static final int styleableAttr38 = 0;
        @StyleableRes
        public static final int styleableAttr39 = 28;
        @StyleableRes
        public static final int styleableAttr40 = 1;
        @StyleableRes
        public static final int styleableAttr41 = 9;
        @StyleableRes
        public static final int styleableAttr42 = 44;
        @StyleableRes
        public static final int styleableAttr43 = 0;
        @StyleableRes
        public static final int styleableAttr44 = 5;
        @StyleableRes
        public static final int styleableAttr45 = 60;
        @StyleableRes
        public static final int styleableAttr46 = 23;
        @StyleableRes
        public static final int styleableAttr47 = 7;
        @StyleableRes
        public static final int styleableAttr48 = 3;
        @StyleableRes
        public static final int styleableAttr49 = 1;
        @StyleableRes
        public static final int styleableAttr50 = 9;
        @StyleableRes
        public static final int styleableAttr51 = 1;
        @StyleableRes
        public static final int styleableAttr52 = 1;
        @StyleableRes
        public static final int styleableAttr53 = 29;
        @StyleableRes
        public static final int styleableAttr54 = 2;
        @StyleableRes
        public static final int styleableAttr55 = 10;
        @StyleableRes
        public static final int styleableAttr56 = 45;
        @StyleableRes
        public static final int styleableAttr57 = 1;
        @StyleableRes
        public static final int styleableAttr58 = 6;
        @StyleableRes
        public static final int styleableAttr59 = 61;
        @StyleableRes
        public static final int styleableAttr60 = 0;
        @StyleableRes
        public static final int styleableAttr61 = 8;
        @StyleableRes
        public static final int styleableAttr62 = 4;
        @StyleableRes
        public static final int styleableAttr63 = 2;
        @StyleableRes
        public static final int styleableAttr64 = 0;
        @StyleableRes
        public static final int styleableAttr65 = 2;
        @StyleableRes
        public static final int styleableAttr66 = 2;
        @StyleableRes
        public static final int styleableAttr67 = 30;
        @StyleableRes
        public static final int styleableAttr68 = 3;
        @StyleableRes
        public static final int styleableAttr69 = 11;
        @StyleableRes
        public static final int styleableAttr70 = 46;
        @StyleableRes
        public static final int styleableAttr71 = 2;
        @StyleableRes
        public static final int styleableAttr72 = 7;
        @StyleableRes
        public static final int styleableAttr73 = 62;
        @StyleableRes
        public static final int styleableAttr74 = 1;
        @StyleableRes
        public static final int styleableAttr75 = 9;
        @StyleableRes
        public static final int styleableAttr76 = 5;
        @StyleableRes
        public static final int styleableAttr77 = 0;
        @StyleableRes
        public static final int styleableAttr78 = 1;
        @StyleableRes
        public static final int styleableAttr79 = 3;
        @StyleableRes
        public static final int styleableAttr80 = 3;
        @StyleableRes
        public static final int styleableAttr81 = 0;
        @StyleableRes
        public static final int styleableAttr82 = 4;
        @StyleableRes
        public static final int styleableAttr83 = 12;
        @StyleableRes
        public static final int styleableAttr84 = 47;
        @StyleableRes
        public static final int styleableAttr85 = 3;
        @StyleableRes
        public static final int styleableAttr86 = 8;
        @StyleableRes
        public static final int styleableAttr87 = 63;
        @StyleableRes
        public static final int styleableAttr88 = 2;
        @StyleableRes
        public static final int styleableAttr89 = 0;
        @StyleableRes
        public static final int styleableAttr90 = 6;
        @StyleableRes
        public static final int styleableAttr91 = 1;
        @StyleableRes
        public static final int styleableAttr92 = 2;
        @StyleableRes
        public static final int styleableAttr93 = 0;
        @StyleableRes
        public static final int styleableAttr94 = 4;
        @StyleableRes
        public static final int styleableAttr95 = 1;
        @StyleableRes
        public static final int styleableAttr96 = 5;
        @StyleableRes
        public static final int styleableAttr97 = 13;
        @StyleableRes
        public static final int styleableAttr98 = 48;
        @StyleableRes
        public static final int styleableAttr99 = 4;
        @StyleableRes
        public static final int styleableAttr100 = 64;
        @StyleableRes
        public static final int styleableAttr101 = 3;
        @StyleableRes
        public static final int styleableAttr102 = 1;
        @StyleableRes
        public static final int styleableAttr103 = 7;
        @StyleableRes
        public static final int styleableAttr104 = 2;
        @StyleableRes
        public static final int styleableAttr105 = 3;
        @StyleableRes
        public static final int styleableAttr106 = 1;
        @StyleableRes
        public static final int styleableAttr107 = 5;
        @StyleableRes
        public static final int styleableAttr108 = 2;
        @StyleableRes
        public static final int styleableAttr109 = 6;
        @StyleableRes
        public static final int styleableAttr110 = 14;
        @StyleableRes
        public static final int styleableAttr111 = 49;
        @StyleableRes
        public static final int styleableAttr112 = 5;
        @StyleableRes
        public static final int styleableAttr113 = 65;
        @StyleableRes
        public static final int styleableAttr114 = 0;
        @StyleableRes
        public static final int styleableAttr115 = 2;
        @StyleableRes
        public static final int styleableAttr116 = 8;
        @StyleableRes
        public static final int styleableAttr117 = 3;
        @StyleableRes
        public static final int styleableAttr118 = 4;
        @StyleableRes
        public static final int styleableAttr119 = 2;
        @StyleableRes
        public static final int styleableAttr120 = 6;
        @StyleableRes
        public static final int styleableAttr121 = 3;
        @StyleableRes
        public static final int styleableAttr122 = 7;
        @StyleableRes
        public static final int styleableAttr123 = 15;
        @StyleableRes
        public static final int styleableAttr124 = 50;
        @StyleableRes
        public static final int styleableAttr125 = 6;
        /**
         * At 66, this is the largest index in the class. Any array it is used with therefore needs
         * at least 67 entries, or the read falls outside that array.
         */
        @StyleableRes
        public static final int styleableAttr126 = 66;
        @StyleableRes
        public static final int styleableAttr127 = 1;
        @StyleableRes
        public static final int styleableAttr128 = 3;
        @StyleableRes
        public static final int styleableAttr129 = 9;
        @StyleableRes
        public static final int styleableAttr130 = 4;
        @StyleableRes
        public static final int styleableAttr131 = 0;
        @StyleableRes
        public static final int styleableAttr132 = 3;
        @StyleableRes
        public static final int styleableAttr133 = 7;
        @StyleableRes
        public static final int styleableAttr134 = 4;
        @StyleableRes
        public static final int styleableAttr135 = 8;
        @StyleableRes
        public static final int styleableAttr136 = 0;
        @StyleableRes
        public static final int styleableAttr137 = 51;
        @StyleableRes
        public static final int styleableAttr138 = 0;
        @StyleableRes
        public static final int styleableAttr139 = 8;
        @StyleableRes
        public static final int styleableAttr140 = 2;
        @StyleableRes
        public static final int styleableAttr141 = 4;
        @StyleableRes
        public static final int styleableAttr142 = 10;
        @StyleableRes
        public static final int styleableAttr143 = 5;
        @StyleableRes
        public static final int styleableAttr144 = 0;
        @StyleableRes
        public static final int styleableAttr145 = 0;
        @StyleableRes
        public static final int styleableAttr146 = 8;
        @StyleableRes
        public static final int styleableAttr147 = 5;
        @StyleableRes
        public static final int styleableAttr148 = 9;
        @StyleableRes
        public static final int styleableAttr149 = 0;
        @StyleableRes
        public static final int styleableAttr150 = 52;
        @StyleableRes
        public static final int styleableAttr151 = 1;
        @StyleableRes
        public static final int styleableAttr152 = 0;
        @StyleableRes
        public static final int styleableAttr153 = 3;
        @StyleableRes
        public static final int styleableAttr154 = 5;
        @StyleableRes
        public static final int styleableAttr155 = 11;
        @StyleableRes
        public static final int styleableAttr156 = 6;
        @StyleableRes
        public static final int styleableAttr157 = 1;
        @StyleableRes
        public static final int styleableAttr158 = 1;
        @StyleableRes
        public static final int styleableAttr159 = 9;
        @StyleableRes
        public static final int styleableAttr160 = 6;
        @StyleableRes
        public static final int styleableAttr161 = 10;
        @StyleableRes
        public static final int styleableAttr162 = 1;
        @StyleableRes
        public static final int styleableAttr163 = 53;
        @StyleableRes
        public static final int styleableAttr164 = 2;
        @StyleableRes
        public static final int styleableAttr165 = 1;
        @StyleableRes
        public static final int styleableAttr166 = 4;
        @StyleableRes
        public static final int styleableAttr167 = 6;
        @StyleableRes
        public static final int styleableAttr168 = 12;
        @StyleableRes
        public static final int styleableAttr169 = 7;
        @StyleableRes
        public static final int styleableAttr170 = 0;
        @StyleableRes
        public static final int styleableAttr171 = 2;
        @StyleableRes
        public static final int styleableAttr172 = 0;
        @StyleableRes
        public static final int styleableAttr173 = 7;
        @StyleableRes
        public static final int styleableAttr174 = 11;
        @StyleableRes
        public static final int styleableAttr175 = 2;
        @StyleableRes
        public static final int styleableAttr176 = 54;
        @StyleableRes
        public static final int styleableAttr177 = 3;
        @StyleableRes
        public static final int styleableAttr178 = 2;
        @StyleableRes
        public static final int styleableAttr179 = 0;
        @StyleableRes
        public static final int styleableAttr180 = 7;
        @StyleableRes
        public static final int styleableAttr181 = 13;
        @StyleableRes
        public static final int styleableAttr182 = 8;
        @StyleableRes
        public static final int styleableAttr183 = 1;
        @StyleableRes
        public static final int styleableAttr184 = 3;
        @StyleableRes
        public static final int styleableAttr185 = 1;
        @StyleableRes
        public static final int styleableAttr186 = 8;
        @StyleableRes
        public static final int styleableAttr187 = 12;
        @StyleableRes
        public static final int styleableAttr188 = 3;
        @StyleableRes
        public static final int styleableAttr189 = 55;
        @StyleableRes
        public static final int styleableAttr190 = 4;
        @StyleableRes
        public static final int styleableAttr191 = 3;
        @StyleableRes
        public static final int styleableAttr192 = 0;
        @StyleableRes
        public static final int styleableAttr193 = 8;
        @StyleableRes
        public static final int styleableAttr194 = 14;
        @StyleableRes
        public static final int styleableAttr195 = 9;
        @StyleableRes
        public static final int styleableAttr196 = 0;
        @StyleableRes
        public static final int styleableAttr197 = 0;
        @StyleableRes
        public static final int styleableAttr198 = 2;
        @StyleableRes
        public static final int styleableAttr199 = 9;
        @StyleableRes
        public static final int styleableAttr200 = 13;
        @StyleableRes
        public static final int styleableAttr201 = 4;
        @StyleableRes
        public static final int styleableAttr202 = 56;
        @StyleableRes
        public static final int styleableAttr203 = 5;
        @StyleableRes
        public static final int styleableAttr204 = 4;
        @StyleableRes
        public static final int styleableAttr205 = 1;
        @StyleableRes
        public static final int styleableAttr206 = 9;
        @StyleableRes
        public static final int styleableAttr207 = 15;
        @StyleableRes
        public static final int styleableAttr208 = 10;
        @StyleableRes
        public static final int styleableAttr209 = 1;
        @StyleableRes
        public static final int styleableAttr210 = 1;
        @StyleableRes
        public static final int styleableAttr211 = 3;
        @StyleableRes
        public static final int styleableAttr212 = 10;
        @StyleableRes
        public static final int styleableAttr213 = 0;
        @StyleableRes
        public static final int styleableAttr214 = 5;
        @StyleableRes
        public static final int styleableAttr215 = 57;
        @StyleableRes
        public static final int styleableAttr216 = 6;
        @StyleableRes
        public static final int styleableAttr217 = 5;
        @StyleableRes
        public static final int styleableAttr218 = 2;
        @StyleableRes
        public static final int styleableAttr219 = 10;
        @StyleableRes
        public static final int styleableAttr220 = 16;
        @StyleableRes
        public static final int styleableAttr221 = 11;
        @StyleableRes
        public static final int styleableAttr222 = 2;
        @StyleableRes
        public static final int styleableAttr223 = 2;
        @StyleableRes
        public static final int styleableAttr224 = 4;
        @StyleableRes
        public static final int styleableAttr225 = 11;
        @StyleableRes
        public static final int styleableAttr226 = 0;
        @StyleableRes
        public static final int styleableAttr227 = 6;
        @StyleableRes
        public static final int styleableAttr228 = 58;
        @StyleableRes
        public static final int styleableAttr229 = 7;
        @StyleableRes
        public static final int styleableAttr230 = 6;
        @StyleableRes
        public static final int styleableAttr231 = 3;
        @StyleableRes
        public static final int styleableAttr232 = 11;
        @StyleableRes
        public static final int styleableAttr233 = 17;
        @StyleableRes
        public static final int styleableAttr234 = 12;
        @StyleableRes
        public static final int styleableAttr235 = 3;
        @StyleableRes
        public static final int styleableAttr236 = 3;
        @StyleableRes
        public static final int styleableAttr237 = 5;
        @StyleableRes
        public static final int styleableAttr238 = 12;
        @StyleableRes
        public static final int styleableAttr239 = 1;
        @StyleableRes
        public static final int styleableAttr240 = 7;
        @StyleableRes
        public static final int styleableAttr241 = 59;
        @StyleableRes
        public static final int styleableAttr242 = 8;
        @StyleableRes
        public static final int styleableAttr243 = 7;
        @StyleableRes
        public static final int styleableAttr244 = 4;
        @StyleableRes
        public static final int styleableAttr245 = 0;
        @StyleableRes
        public static final int styleableAttr246 = 18;
        @StyleableRes
        public static final int styleableAttr247 = 13;
        @StyleableRes
        public static final int styleableAttr248 = 4;
        @StyleableRes
        public static final int styleableAttr249 = 0;
        @StyleableRes
        public static final int styleableAttr250 = 6;
        @StyleableRes
        public static final int styleableAttr251 = 13;
        @StyleableRes
        public static final int styleableAttr252 = 2;
        @StyleableRes
        public static final int styleableAttr253 = 8;
        @StyleableRes
        public static final int styleableAttr254 = 60;
        @StyleableRes
        public static final int styleableAttr255 = 9;
        @StyleableRes
        public static final int styleableAttr256 = 8;
        @StyleableRes
        public static final int styleableAttr257 = 5;
        @StyleableRes
        public static final int styleableAttr258 = 1;
        @StyleableRes
        public static final int styleableAttr259 = 19;
        @StyleableRes
        public static final int styleableAttr260 = 14;
        @StyleableRes
        public static final int styleableAttr261 = 5;
        @StyleableRes
        public static final int styleableAttr262 = 1;
        @StyleableRes
        public static final int styleableAttr263 = 7;
        @StyleableRes
        public static final int styleableAttr264 = 14;
        @StyleableRes
        public static final int styleableAttr265 = 0;
        @StyleableRes
        public static final int styleableAttr266 = 9;
        @StyleableRes
        public static final int styleableAttr267 = 61;
        @StyleableRes
        public static final int styleableAttr268 = 10;
        @StyleableRes
        public static final int styleableAttr269 = 0;
        @StyleableRes
        public static final int styleableAttr270 = 6;
        @StyleableRes
        public static final int styleableAttr271 = 0;
        @StyleableRes
        public static final int styleableAttr272 = 20;
        @StyleableRes
        public static final int styleableAttr273 = 15;
        @StyleableRes
        public static final int styleableAttr274 = 6;
        @StyleableRes
        public static final int styleableAttr275 = 2;
        @StyleableRes
        public static final int styleableAttr276 = 8;
        @StyleableRes
        public static final int styleableAttr277 = 15;
        @StyleableRes
        public static final int styleableAttr278 = 1;
        @StyleableRes
        public static final int styleableAttr279 = 10;
        @StyleableRes
        public static final int styleableAttr280 = 62;
        @StyleableRes
        public static final int styleableAttr281 = 0;
        @StyleableRes
        public static final int styleableAttr282 = 1;
        @StyleableRes
        public static final int styleableAttr283 = 7;
        @StyleableRes
        public static final int styleableAttr284 = 1;
        @StyleableRes
        public static final int styleableAttr285 = 21;
        @StyleableRes
        public static final int styleableAttr286 = 16;
        @StyleableRes
        public static final int styleableAttr287 = 7;
        @StyleableRes
        public static final int styleableAttr288 = 3;
        @StyleableRes
        public static final int styleableAttr289 = 9;
        @StyleableRes
        public static final int styleableAttr290 = 16;
        @StyleableRes
        public static final int styleableAttr291 = 2;
        @StyleableRes
        public static final int styleableAttr292 = 11;
        @StyleableRes
        public static final int styleableAttr293 = 0;
        @StyleableRes
        public static final int styleableAttr294 = 1;
        @StyleableRes
        public static final int styleableAttr295 = 2;
        @StyleableRes
        public static final int styleableAttr296 = 8;
        @StyleableRes
        public static final int styleableAttr297 = 2;
        @StyleableRes
        public static final int styleableAttr298 = 22;
        @StyleableRes
        public static final int styleableAttr299 = 17;
        @StyleableRes
        public static final int styleableAttr300 = 8;
        @StyleableRes
        public static final int styleableAttr301 = 0;
        @StyleableRes
        public static final int styleableAttr302 = 10;
        @StyleableRes
        public static final int styleableAttr303 = 17;
        @StyleableRes
        public static final int styleableAttr304 = 3;
        @StyleableRes
        public static final int styleableAttr305 = 12;
        @StyleableRes
        public static final int styleableAttr306 = 1;
        @StyleableRes
        public static final int styleableAttr307 = 2;
        @StyleableRes
        public static final int styleableAttr308 = 3;
        @StyleableRes
        public static final int styleableAttr309 = 9;
        @StyleableRes
        public static final int styleableAttr310 = 3;
        @StyleableRes
        public static final int styleableAttr311 = 0;
        @StyleableRes
        public static final int styleableAttr312 = 18;
        @StyleableRes
        public static final int styleableAttr313 = 9;
        @StyleableRes
        public static final int styleableAttr314 = 1;
        @StyleableRes
        public static final int styleableAttr315 = 0;
        @StyleableRes
        public static final int styleableAttr316 = 18;
        @StyleableRes
        public static final int styleableAttr317 = 4;
        @StyleableRes
        public static final int styleableAttr318 = 13;
        @StyleableRes
        public static final int styleableAttr319 = 2;
        @StyleableRes
        public static final int styleableAttr320 = 3;
        @StyleableRes
        public static final int styleableAttr321 = 0;
        @StyleableRes
        public static final int styleableAttr322 = 10;
        @StyleableRes
        public static final int styleableAttr323 = 4;
        @StyleableRes
        public static final int styleableAttr324 = 1;
        @StyleableRes
        public static final int styleableAttr325 = 19;
        @StyleableRes
        public static final int styleableAttr326 = 10;
        @StyleableRes
        public static final int styleableAttr327 = 2;
        @StyleableRes
        public static final int styleableAttr328 = 1;
        @StyleableRes
        public static final int styleableAttr329 = 19;
        @StyleableRes
        public static final int styleableAttr330 = 5;
        @StyleableRes
        public static final int styleableAttr331 = 14;
        @StyleableRes
        public static final int styleableAttr332 = 0;
        @StyleableRes
        public static final int styleableAttr333 = 4;
        @StyleableRes
        public static final int styleableAttr334 = 1;
        @StyleableRes
        public static final int styleableAttr335 = 11;
        @StyleableRes
        public static final int styleableAttr336 = 5;
        @StyleableRes
        public static final int styleableAttr337 = 2;
        @StyleableRes
        public static final int styleableAttr338 = 20;
        @StyleableRes
        public static final int styleableAttr339 = 11;
        @StyleableRes
        public static final int styleableAttr340 = 3;
        @StyleableRes
        public static final int styleableAttr341 = 2;
        @StyleableRes
        public static final int styleableAttr342 = 20;
        @StyleableRes
        public static final int styleableAttr343 = 6;
        @StyleableRes
        public static final int styleableAttr344 = 15;
        @StyleableRes
        public static final int styleableAttr345 = 1;
        @StyleableRes
        public static final int styleableAttr346 = 5;
        @StyleableRes
        public static final int styleableAttr347 = 31;
        @StyleableRes
        public static final int styleableAttr348 = 0;
        @StyleableRes
        public static final int styleableAttr349 = 12;
        @StyleableRes
        public static final int styleableAttr350 = 0;
        @StyleableRes
        public static final int styleableAttr351 = 3;
        @StyleableRes
        public static final int styleableAttr352 = 21;
        @StyleableRes
        public static final int styleableAttr353 = 0;
        @StyleableRes
        public static final int styleableAttr354 = 0;
        @StyleableRes
        public static final int styleableAttr355 = 0;
        @StyleableRes
        public static final int styleableAttr356 = 21;
        @StyleableRes
        public static final int styleableAttr357 = 7;
        @StyleableRes
        public static final int styleableAttr358 = 16;
        @StyleableRes
        public static final int styleableAttr359 = 2;
        @StyleableRes
        public static final int styleableAttr360 = 6;
        /**
         * Out of numeric order, but declaration order has no effect here. Every initializer is a
         * literal, so no constant depends on another being set first. Moving this line changes no
         * value.
         */
        @StyleableRes
        public static final int styleableAttr1 = 32;
        @StyleableRes
        public static final int styleableAttr361 = 1;
        @StyleableRes
        public static final int styleableAttr362 = 13;
        @StyleableRes
        public static final int styleableAttr363 = 1;
        @StyleableRes
        public static final int styleableAttr364 = 4;
        @StyleableRes
        public static final int styleableAttr365 = 22;
        @StyleableRes
        public static final int styleableAttr366 = 1;
        @StyleableRes
        public static final int styleableAttr367 = 1;
        @StyleableRes
        public static final int styleableAttr368 = 1;
        @StyleableRes
        public static final int styleableAttr369 = 0;
        @StyleableRes
        public static final int styleableAttr370 = 8;
        @StyleableRes
        public static final int styleableAttr371 = 17;
        @StyleableRes
        public static final int styleableAttr372 = 3;
        @StyleableRes
        public static final int styleableAttr373 = 7;
        @StyleableRes
        public static final int styleableAttr374 = 33;
        @StyleableRes
        public static final int styleableAttr375 = 0;
        @StyleableRes
        public static final int styleableAttr376 = 14;
        @StyleableRes
        public static final int styleableAttr377 = 0;
        @StyleableRes
        public static final int styleableAttr378 = 5;
        @StyleableRes
        public static final int styleableAttr379 = 0;
        @StyleableRes
        public static final int styleableAttr380 = 2;
        @StyleableRes
        public static final int styleableAttr381 = 2;
        @StyleableRes
        public static final int styleableAttr382 = 2;
        @StyleableRes
        public static final int styleableAttr383 = 1;
        @StyleableRes
        public static final int styleableAttr384 = 9;
        @StyleableRes
        public static final int styleableAttr385 = 18;
        @StyleableRes
        public static final int styleableAttr386 = 4;
        @StyleableRes
        public static final int styleableAttr387 = 8;
        @StyleableRes
        public static final int styleableAttr388 = 34;
        @StyleableRes
        public static final int styleableAttr389 = 1;
        @StyleableRes
        public static final int styleableAttr390 = 15;
        @StyleableRes
        public static final int styleableAttr391 = 1;
        @StyleableRes
        public static final int styleableAttr392 = 6;
        @StyleableRes
        public static final int styleableAttr393 = 1;
        @StyleableRes
        public static final int styleableAttr394 = 3;
        @StyleableRes
        public static final int styleableAttr395 = 3;
        @StyleableRes
        public static final int styleableAttr396 = 3;
        @StyleableRes
        public static final int styleableAttr397 = 2;
        @StyleableRes
        public static final int styleableAttr398 = 10;
        @StyleableRes
        public static final int styleableAttr399 = 19;
        @StyleableRes
        public static final int styleableAttr400 = 5;
        @StyleableRes
        public static final int styleableAttr401 = 9;
        @StyleableRes
        public static final int styleableAttr402 = 35;
        @StyleableRes
        public static final int styleableAttr403 = 2;
        @StyleableRes
        public static final int styleableAttr404 = 16;
        @StyleableRes
        public static final int styleableAttr405 = 0;
        @StyleableRes
        public static final int styleableAttr406 = 7;
        @StyleableRes
        public static final int styleableAttr407 = 0;
        @StyleableRes
        public static final int styleableAttr408 = 0;
        @StyleableRes
        public static final int styleableAttr409 = 0;
        @StyleableRes
        public static final int styleableAttr410 = 4;
        @StyleableRes
        public static final int styleableAttr411 = 0;
        @StyleableRes
        public static final int styleableAttr412 = 11;
        @StyleableRes
        public static final int styleableAttr413 = 20;
        @StyleableRes
        public static final int styleableAttr414 = 6;
        @StyleableRes
        public static final int styleableAttr415 = 10;
        @StyleableRes
        public static final int styleableAttr416 = 36;
        @StyleableRes
        public static final int styleableAttr417 = 0;
        @StyleableRes
        public static final int styleableAttr418 = 17;
        @StyleableRes
        public static final int styleableAttr419 = 1;
        /**
         * Adding a constant needs only a new static final int with the annotation. Renaming or
         * removing one breaks every reference to that name at compile time. Changing only the
         * number compiles cleanly and silently changes which slot is read.
         */
        @StyleableRes
        public static final int styleableAttr420 = 8;
    }
}
