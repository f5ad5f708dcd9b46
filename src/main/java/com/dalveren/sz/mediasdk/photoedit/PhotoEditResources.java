package com.dalveren.sz.mediasdk.photoedit;
import androidx.annotation.StyleableRes;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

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

/**
 * Holds only compile-time int constants, so it carries no state. Because each field is a public
 * static final int with a constant initializer, the Java compiler copies its value into every
 * class that reads it. After changing a value here, recompile the callers as well, or they keep
 * using the old number.
 */
    /**
     * Each constant here is a zero-based position within a styleable attribute array, for use with
     * the TypedArray getters. It is not a resource ID. A value stays correct only while the
     * attribute order in that array stays the same. Inserting or removing an attribute ahead of a
     * position shifts it and silently reads the wrong attribute.
     */

        @StyleableRes
        public static final int attrIndex2 = 1;

        @StyleableRes
        public static final int attrIndex3 = 1;

        @StyleableRes
        public static final int attrIndex4 = 1;

        @StyleableRes
        public static final int attrIndex5 = 5;

        @StyleableRes
        public static final int attrIndex6 = 1;

        @StyleableRes
        public static final int attrIndex7 = 12;

        @StyleableRes
        public static final int attrIndex8 = 21;

        @StyleableRes
        public static final int attrIndex9 = 7;

        /**
         * An index of 0 names the first attribute of its array. It is a valid position, not an
         * unset marker.
         */
        @StyleableRes
        public static final int attrIndex10 = 0;

        @StyleableRes
        public static final int attrIndex11 = 37;

        @StyleableRes
        public static final int attrIndex12 = 0;

        @StyleableRes
        public static final int attrIndex13 = 18;

        @StyleableRes
        public static final int attrIndex14 = 2;

        @StyleableRes
        public static final int attrIndex15 = 0;

        @StyleableRes
        public static final int attrIndex16 = 2;

        @StyleableRes
        public static final int attrIndex17 = 2;

        @StyleableRes
        public static final int attrIndex18 = 2;

        @StyleableRes
        public static final int attrIndex19 = 6;

        @StyleableRes
        public static final int attrIndex20 = 2;

        @StyleableRes
        public static final int attrIndex21 = 13;

        @StyleableRes
        public static final int attrIndex22 = 22;

        @StyleableRes
        public static final int attrIndex23 = 8;

        @StyleableRes
        public static final int attrIndex24 = 1;

        @StyleableRes
        public static final int attrIndex25 = 38;

        @StyleableRes
        public static final int attrIndex26 = 1;

        @StyleableRes
        public static final int attrIndex27 = 19;

        @StyleableRes
        public static final int attrIndex28 = 0;

        @StyleableRes
        public static final int attrIndex29 = 1;

        @StyleableRes
        public static final int attrIndex30 = 3;

        @StyleableRes
        public static final int attrIndex31 = 3;

        @StyleableRes
        public static final int attrIndex32 = 3;

        @StyleableRes
        public static final int attrIndex33 = 7;

        @StyleableRes
        public static final int attrIndex34 = 3;

        @StyleableRes
        public static final int attrIndex35 = 14;

        @StyleableRes
        public static final int attrIndex36 = 23;

        @StyleableRes
        public static final int attrIndex37 = 9;

        @StyleableRes
        public static final int attrIndex38 = 2;

        @StyleableRes
        public static final int attrIndex39 = 39;

        @StyleableRes
        public static final int attrIndex40 = 2;

        @StyleableRes
        public static final int attrIndex41 = 20;

        @StyleableRes
        public static final int attrIndex42 = 1;

        @StyleableRes
        public static final int attrIndex43 = 2;

        @StyleableRes
        public static final int attrIndex44 = 4;

        @StyleableRes
        public static final int attrIndex45 = 0;

        @StyleableRes
        public static final int attrIndex46 = 0;

        @StyleableRes
        public static final int attrIndex47 = 8;

        @StyleableRes
        public static final int attrIndex48 = 4;

        @StyleableRes
        public static final int attrIndex49 = 15;

        @StyleableRes
        public static final int attrIndex50 = 24;

        @StyleableRes
        public static final int attrIndex51 = 10;

        @StyleableRes
        public static final int attrIndex52 = 3;

        @StyleableRes
        public static final int attrIndex53 = 40;

        @StyleableRes
        public static final int attrIndex54 = 3;

        @StyleableRes
        public static final int attrIndex55 = 0;

        @StyleableRes
        public static final int attrIndex56 = 2;

        @StyleableRes
        public static final int attrIndex57 = 3;

        @StyleableRes
        public static final int attrIndex58 = 5;

        @StyleableRes
        public static final int attrIndex59 = 1;

        @StyleableRes
        public static final int attrIndex60 = 0;

        @StyleableRes
        public static final int attrIndex61 = 9;

        @StyleableRes
        public static final int attrIndex62 = 5;

        @StyleableRes
        public static final int attrIndex63 = 16;

        @StyleableRes
        public static final int attrIndex64 = 25;

        @StyleableRes
        public static final int attrIndex65 = 11;

        @StyleableRes
        public static final int attrIndex66 = 4;

        @StyleableRes
        public static final int attrIndex67 = 41;

        @StyleableRes
        public static final int attrIndex68 = 4;

        @StyleableRes
        public static final int attrIndex69 = 1;

        @StyleableRes
        public static final int attrIndex70 = 0;

        @StyleableRes
        public static final int attrIndex71 = 4;

        @StyleableRes
        public static final int attrIndex72 = 6;

        @StyleableRes
        public static final int attrIndex73 = 2;

        @StyleableRes
        public static final int attrIndex74 = 0;

        @StyleableRes
        public static final int attrIndex75 = 10;

        @StyleableRes
        public static final int attrIndex76 = 6;

        @StyleableRes
        public static final int attrIndex77 = 17;

        @StyleableRes
        public static final int attrIndex78 = 26;

        @StyleableRes
        public static final int attrIndex79 = 12;

        @StyleableRes
        public static final int attrIndex80 = 0;

        @StyleableRes
        public static final int attrIndex81 = 42;

        @StyleableRes
        public static final int attrIndex82 = 5;

        @StyleableRes
        public static final int attrIndex83 = 2;

        @StyleableRes
        public static final int attrIndex84 = 1;

        @StyleableRes
        public static final int attrIndex85 = 5;

        @StyleableRes
        public static final int attrIndex86 = 7;

        @StyleableRes
        public static final int attrIndex87 = 3;

        @StyleableRes
        public static final int attrIndex88 = 0;

        @StyleableRes
        public static final int attrIndex89 = 11;

        @StyleableRes
        public static final int attrIndex90 = 7;

        @StyleableRes
        public static final int attrIndex91 = 18;

        @StyleableRes
        public static final int attrIndex92 = 27;

        @StyleableRes
        public static final int attrIndex93 = 13;

        @StyleableRes
        public static final int attrIndex94 = 1;

        @StyleableRes
        public static final int attrIndex95 = 43;

        @StyleableRes
        public static final int attrIndex96 = 6;

        @StyleableRes
        public static final int attrIndex97 = 0;

        @StyleableRes
        public static final int attrIndex98 = 0;

        @StyleableRes
        public static final int attrIndex99 = 0;

        @StyleableRes
        public static final int attrIndex100 = 8;

        @StyleableRes
        public static final int attrIndex101 = 0;

        @StyleableRes
        public static final int attrIndex102 = 1;

        @StyleableRes
        public static final int attrIndex103 = 12;

        @StyleableRes
        public static final int attrIndex104 = 0;

        @StyleableRes
        public static final int attrIndex105 = 19;

        @StyleableRes
        public static final int attrIndex106 = 28;

        @StyleableRes
        public static final int attrIndex107 = 14;

        @StyleableRes
        public static final int attrIndex108 = 2;

        @StyleableRes
        public static final int attrIndex109 = 7;

        @StyleableRes
        public static final int attrIndex110 = 1;

        @StyleableRes
        public static final int attrIndex111 = 0;

        @StyleableRes
        public static final int attrIndex112 = 1;

        @StyleableRes
        public static final int attrIndex113 = 9;

        @StyleableRes
        public static final int attrIndex114 = 1;

        @StyleableRes
        public static final int attrIndex115 = 2;

        @StyleableRes
        public static final int attrIndex116 = 13;

        @StyleableRes
        public static final int attrIndex117 = 1;

        @StyleableRes
        public static final int attrIndex118 = 20;

        @StyleableRes
        public static final int attrIndex119 = 29;

        @StyleableRes
        public static final int attrIndex120 = 15;

        @StyleableRes
        public static final int attrIndex121 = 3;

        @StyleableRes
        public static final int attrIndex122 = 45;

        @StyleableRes
        public static final int attrIndex123 = 8;

        @StyleableRes
        public static final int attrIndex124 = 2;

        @StyleableRes
        public static final int attrIndex125 = 1;

        @StyleableRes
        public static final int attrIndex126 = 2;

        @StyleableRes
        public static final int attrIndex127 = 10;

        @StyleableRes
        public static final int attrIndex128 = 2;

        @StyleableRes
        public static final int attrIndex129 = 3;

        @StyleableRes
        public static final int attrIndex130 = 14;

        @StyleableRes
        public static final int attrIndex131 = 2;

        @StyleableRes
        public static final int attrIndex132 = 21;

        @StyleableRes
        public static final int attrIndex133 = 30;

        @StyleableRes
        public static final int attrIndex134 = 16;

        @StyleableRes
        public static final int attrIndex135 = 4;

        @StyleableRes
        public static final int attrIndex136 = 46;

        @StyleableRes
        public static final int attrIndex137 = 9;

        @StyleableRes
        public static final int attrIndex138 = 3;

        @StyleableRes
        public static final int attrIndex139 = 2;

        @StyleableRes
        public static final int attrIndex140 = 3;

        @StyleableRes
        public static final int attrIndex141 = 11;

        @StyleableRes
        public static final int attrIndex142 = 3;

        @StyleableRes
        public static final int attrIndex143 = 4;

        @StyleableRes
        public static final int attrIndex144 = 15;

        @StyleableRes
        public static final int attrIndex145 = 3;

        @StyleableRes
        public static final int attrIndex146 = 22;

        @StyleableRes
        public static final int attrIndex147 = 31;

        @StyleableRes
        public static final int attrIndex148 = 17;

        @StyleableRes
        public static final int attrIndex149 = 0;

        @StyleableRes
        public static final int attrIndex150 = 47;

        @StyleableRes
        public static final int attrIndex151 = 10;

        @StyleableRes
        public static final int attrIndex152 = 4;

        @StyleableRes
        public static final int attrIndex153 = 0;

        @StyleableRes
        public static final int attrIndex154 = 4;

        @StyleableRes
        public static final int attrIndex155 = 0;

        @StyleableRes
        public static final int attrIndex156 = 0;

        @StyleableRes
        public static final int attrIndex157 = 5;

        @StyleableRes
        public static final int attrIndex158 = 16;

        @StyleableRes
        public static final int attrIndex159 = 4;

        @StyleableRes
        public static final int attrIndex160 = 23;

        @StyleableRes
        public static final int attrIndex161 = 32;

        @StyleableRes
        public static final int attrIndex162 = 18;

        @StyleableRes
        public static final int attrIndex163 = 1;

        @StyleableRes
        public static final int attrIndex164 = 48;

        @StyleableRes
        public static final int attrIndex165 = 11;

        @StyleableRes
        public static final int attrIndex166 = 5;

        @StyleableRes
        public static final int attrIndex167 = 1;

        @StyleableRes
        public static final int attrIndex168 = 5;

        @StyleableRes
        public static final int attrIndex169 = 1;

        @StyleableRes
        public static final int attrIndex170 = 1;

        @StyleableRes
        public static final int attrIndex171 = 6;

        @StyleableRes
        public static final int attrIndex172 = 17;

        @StyleableRes
        public static final int attrIndex173 = 0;

        @StyleableRes
        public static final int attrIndex174 = 24;

        @StyleableRes
        public static final int attrIndex175 = 33;

        @StyleableRes
        public static final int attrIndex176 = 19;

        @StyleableRes
        public static final int attrIndex177 = 2;

        @StyleableRes
        public static final int attrIndex178 = 49;

        @StyleableRes
        public static final int attrIndex179 = 12;

        @StyleableRes
        public static final int attrIndex180 = 6;

        @StyleableRes
        public static final int attrIndex181 = 2;

        @StyleableRes
        public static final int attrIndex182 = 0;

        @StyleableRes
        public static final int attrIndex183 = 2;

        @StyleableRes
        public static final int attrIndex184 = 2;

        @StyleableRes
        public static final int attrIndex185 = 7;

        @StyleableRes
        public static final int attrIndex186 = 18;

        @StyleableRes
        public static final int attrIndex187 = 1;

        @StyleableRes
        public static final int attrIndex188 = 25;

        @StyleableRes
        public static final int attrIndex189 = 34;

        @StyleableRes
        public static final int attrIndex190 = 20;

        @StyleableRes
        public static final int attrIndex191 = 0;

        @StyleableRes
        public static final int attrIndex192 = 50;

        @StyleableRes
        public static final int attrIndex193 = 13;

        @StyleableRes
        public static final int attrIndex194 = 7;

        @StyleableRes
        public static final int attrIndex195 = 3;

        @StyleableRes
        public static final int attrIndex196 = 1;

        @StyleableRes
        public static final int attrIndex197 = 0;

        @StyleableRes
        public static final int attrIndex198 = 3;

        @StyleableRes
        public static final int attrIndex199 = 8;

        @StyleableRes
        public static final int attrIndex200 = 19;

        @StyleableRes
        public static final int attrIndex201 = 0;

        @StyleableRes
        public static final int attrIndex202 = 0;

        @StyleableRes
        public static final int attrIndex203 = 35;

        @StyleableRes
        public static final int attrIndex204 = 21;

        @StyleableRes
        public static final int attrIndex205 = 0;

        @StyleableRes
        public static final int attrIndex206 = 51;

        @StyleableRes
        public static final int attrIndex207 = 14;

        @StyleableRes
        public static final int attrIndex208 = 8;

        @StyleableRes
        public static final int attrIndex209 = 0;

        @StyleableRes
        public static final int attrIndex210 = 0;

        @StyleableRes
        public static final int attrIndex211 = 0;

        @StyleableRes
        public static final int attrIndex212 = 0;

        @StyleableRes
        public static final int attrIndex213 = 9;

        @StyleableRes
        public static final int attrIndex214 = 20;

        @StyleableRes
        public static final int attrIndex215 = 1;

        @StyleableRes
        public static final int attrIndex216 = 1;

        @StyleableRes
        public static final int attrIndex217 = 36;

        @StyleableRes
        public static final int attrIndex218 = 22;

        @StyleableRes
        public static final int attrIndex219 = 0;

        @StyleableRes
        public static final int attrIndex220 = 52;

        @StyleableRes
        public static final int attrIndex221 = 15;

        @StyleableRes
        public static final int attrIndex222 = 9;

        @StyleableRes
        public static final int attrIndex223 = 1;

        @StyleableRes
        public static final int attrIndex224 = 1;

        @StyleableRes
        public static final int attrIndex225 = 1;

        @StyleableRes
        public static final int attrIndex226 = 1;

        @StyleableRes
        public static final int attrIndex227 = 10;

        @StyleableRes
        public static final int attrIndex228 = 21;

        @StyleableRes
        public static final int attrIndex229 = 2;

        @StyleableRes
        public static final int attrIndex230 = 2;

        @StyleableRes
        public static final int attrIndex231 = 37;

        @StyleableRes
        public static final int attrIndex232 = 23;

        @StyleableRes
        public static final int attrIndex233 = 1;

        @StyleableRes
        public static final int attrIndex234 = 53;

        @StyleableRes
        public static final int attrIndex235 = 16;

        @StyleableRes
        public static final int attrIndex236 = 0;

        @StyleableRes
        public static final int attrIndex237 = 2;

        @StyleableRes
        public static final int attrIndex238 = 2;

        @StyleableRes
        public static final int attrIndex239 = 2;

        @StyleableRes
        public static final int attrIndex240 = 2;

        @StyleableRes
        public static final int attrIndex241 = 11;

        @StyleableRes
        public static final int attrIndex242 = 22;

        @StyleableRes
        public static final int attrIndex243 = 3;

        @StyleableRes
        public static final int attrIndex244 = 3;

        @StyleableRes
        public static final int attrIndex245 = 38;

        @StyleableRes
        public static final int attrIndex246 = 24;

        @StyleableRes
        public static final int attrIndex247 = 2;

        @StyleableRes
        public static final int attrIndex248 = 54;

        @StyleableRes
        public static final int attrIndex249 = 17;

        @StyleableRes
        public static final int attrIndex250 = 1;

        @StyleableRes
        public static final int attrIndex251 = 3;

        @StyleableRes
        public static final int attrIndex252 = 3;

        @StyleableRes
        public static final int attrIndex253 = 3;

        @StyleableRes
        public static final int attrIndex254 = 3;

        @StyleableRes
        public static final int attrIndex255 = 12;

        @StyleableRes
        public static final int attrIndex256 = 23;

        @StyleableRes
        public static final int attrIndex257 = 4;

        @StyleableRes
        public static final int attrIndex258 = 4;

        @StyleableRes
        public static final int attrIndex259 = 39;

        @StyleableRes
        public static final int attrIndex260 = 25;

        @StyleableRes
        public static final int attrIndex261 = 0;

        @StyleableRes
        public static final int attrIndex262 = 55;

        @StyleableRes
        public static final int attrIndex263 = 18;

        @StyleableRes
        public static final int attrIndex264 = 2;

        @StyleableRes
        public static final int attrIndex265 = 4;

        @StyleableRes
        public static final int attrIndex266 = 4;

        @StyleableRes
        public static final int attrIndex267 = 4;

        @StyleableRes
        public static final int attrIndex268 = 0;

        @StyleableRes
        public static final int attrIndex269 = 13;

        @StyleableRes
        public static final int attrIndex270 = 24;

        @StyleableRes
        public static final int attrIndex271 = 5;

        @StyleableRes
        public static final int attrIndex272 = 5;

        @StyleableRes
        public static final int attrIndex273 = 40;

        @StyleableRes
        public static final int attrIndex274 = 26;

        @StyleableRes
        public static final int attrIndex275 = 1;

        @StyleableRes
        public static final int attrIndex276 = 56;

        @StyleableRes
        public static final int attrIndex277 = 19;

        @StyleableRes
        public static final int attrIndex278 = 3;

        @StyleableRes
        public static final int attrIndex279 = 5;

        @StyleableRes
        public static final int attrIndex280 = 5;

        @StyleableRes
        public static final int attrIndex281 = 5;

        @StyleableRes
        public static final int attrIndex282 = 1;

        @StyleableRes
        public static final int attrIndex283 = 14;

        @StyleableRes
        public static final int attrIndex284 = 25;

        @StyleableRes
        public static final int attrIndex285 = 0;

        @StyleableRes
        public static final int attrIndex286 = 6;

        @StyleableRes
        public static final int attrIndex287 = 41;

        @StyleableRes
        public static final int attrIndex288 = 27;

        @StyleableRes
        public static final int attrIndex289 = 2;

        @StyleableRes
        public static final int attrIndex290 = 28;

        @StyleableRes
        public static final int attrIndex291 = 7;

        @StyleableRes
        public static final int attrIndex292 = 3;

        @StyleableRes
        public static final int attrIndex293 = 8;

        @StyleableRes
        public static final int attrIndex294 = 29;

        @StyleableRes
        public static final int attrIndex295 = 0;

        @StyleableRes
        public static final int attrIndex296 = 29;

        /**
         * This is one of the largest positions in the class. The array it indexes must hold at
         * least 121 entries, since position 120 is the 121st. If the array is shorter, TypedArray
         * access at this position fails at runtime.
         */
        @StyleableRes
        public static final int attrIndex297 = 120;

        @StyleableRes
        public static final int attrIndex298 = 30;

        @StyleableRes
        public static final int attrIndex299 = 121;

        @StyleableRes
        public static final int attrIndex300 = 31;

        @StyleableRes
        public static final int attrIndex301 = 32;

        @StyleableRes
        public static final int attrIndex302 = 36;

        @StyleableRes
        public static final int attrIndex303 = 3;

        @StyleableRes
        public static final int attrIndex304 = 1;

        @StyleableRes
        public static final int attrIndex305 = 61;

        @StyleableRes
        public static final int attrIndex306 = 62;

        @StyleableRes
        public static final int attrIndex307 = 63;

        /**
         * Position 122 requires an array of at least 123 entries.
         */
        @StyleableRes
        public static final int attrIndex308 = 122;

        @StyleableRes
        public static final int attrIndex309 = 64;

        @StyleableRes
        public static final int attrIndex310 = 123;

        @StyleableRes
        public static final int attrIndex311 = 30;

        @StyleableRes
        public static final int attrIndex312 = 10;

        @StyleableRes
        public static final int attrIndex313 = 65;

        /**
         * At 124 this is the highest position in the class. Its array must hold at least 125
         * entries. A smaller array makes reads at this position fail at runtime.
         */
        @StyleableRes
        public static final int attrIndex314 = 124;

        @StyleableRes
        public static final int attrIndex315 = 2;

        @StyleableRes
        public static final int attrIndex316 = 0;

        @StyleableRes
        public static final int attrIndex317 = 3;

        @StyleableRes
        public static final int attrIndex318 = 33;

        @StyleableRes
        public static final int attrIndex319 = 1;

        @StyleableRes
        public static final int attrIndex320 = 66;

        @StyleableRes
        public static final int attrIndex321 = 4;

        @StyleableRes
        public static final int attrIndex322 = 5;

        @StyleableRes
        public static final int attrIndex323 = 25;

        @StyleableRes
        public static final int attrIndex324 = 31;

        @StyleableRes
        public static final int attrIndex325 = 0;

        @StyleableRes
        public static final int attrIndex326 = 26;

        @StyleableRes
        public static final int attrIndex327 = 1;

        @StyleableRes
        public static final int attrIndex328 = 2;

        @StyleableRes
        public static final int attrIndex329 = 6;

        @StyleableRes
        public static final int attrIndex330 = 7;

        @StyleableRes
        public static final int attrIndex331 = 27;

        @StyleableRes
        public static final int attrIndex332 = 37;

        @StyleableRes
        public static final int attrIndex333 = 3;

        @StyleableRes
        public static final int attrIndex334 = 4;

        @StyleableRes
        public static final int attrIndex335 = 2;

        @StyleableRes
        public static final int attrIndex336 = 3;

        @StyleableRes
        public static final int attrIndex337 = 32;

        @StyleableRes
        public static final int attrIndex338 = 28;

        @StyleableRes
        public static final int attrIndex339 = 4;

        @StyleableRes
        public static final int attrIndex340 = 0;

        @StyleableRes
        public static final int attrIndex341 = 4;

        @StyleableRes
        public static final int attrIndex342 = 5;

        @StyleableRes
        public static final int attrIndex343 = 0;

        @StyleableRes
        public static final int attrIndex344 = 67;

        @StyleableRes
        public static final int attrIndex345 = 65;

        @StyleableRes
        public static final int attrIndex346 = 34;

        @StyleableRes
        public static final int attrIndex347 = 1;

        @StyleableRes
        public static final int attrIndex348 = 66;

        @StyleableRes
        public static final int attrIndex349 = 33;

        @StyleableRes
        public static final int attrIndex350 = 35;

        @StyleableRes
        public static final int attrIndex351 = 5;

        @StyleableRes
        public static final int attrIndex352 = 34;

        @StyleableRes
        public static final int attrIndex353 = 8;

        @StyleableRes
        public static final int attrIndex354 = 6;

        @StyleableRes
        public static final int attrIndex355 = 0;

        @StyleableRes
        public static final int attrIndex356 = 1;

        @StyleableRes
        public static final int attrIndex357 = 29;

        @StyleableRes
        public static final int attrIndex358 = 30;

        @StyleableRes
        public static final int attrIndex359 = 2;

        @StyleableRes
        public static final int attrIndex360 = 7;

        @StyleableRes
        public static final int attrIndex361 = 35;

        /**
         * The value 67 also appears earlier in the class. As with every repeat here, the match is
         * in number only, and each copy follows its own array.
         */
        @StyleableRes
        public static final int attrIndex362 = 67;

        @StyleableRes
        public static final int attrIndex363 = 3;

        /**
         * This constant and the next both equal 68. Positions are relative to their own array, so
         * equal numbers here do not conflict. Do not renumber one to make it differ from the
         * other; each value must match its own array.
         */
        @StyleableRes
        public static final int attrIndex364 = 68;

        /**
         * This value matches the previous constant by number only. It must be kept in step with
         * its own array's attribute order, not with its neighbour.
         */
        @StyleableRes
        public static final int attrIndex365 = 68;

        @StyleableRes
        public static final int attrIndex366 = 36;

        @StyleableRes
        public static final int attrIndex367 = 36;

        @StyleableRes
        public static final int attrIndex368 = 38;

        @StyleableRes
        public static final int attrIndex369 = 3;

        @StyleableRes
        public static final int attrIndex370 = 37;

        @StyleableRes
        public static final int attrIndex371 = 4;

        @StyleableRes
        public static final int attrIndex372 = 1;

        @StyleableRes
        public static final int attrIndex373 = 69;

        @StyleableRes
        public static final int attrIndex374 = 70;

        @StyleableRes
        public static final int attrIndex375 = 2;

        @StyleableRes
        public static final int attrIndex376 = 31;

        @StyleableRes
        public static final int attrIndex377 = 2;

        @StyleableRes
        public static final int attrIndex378 = 69;

        @StyleableRes
        public static final int attrIndex379 = 32;

        @StyleableRes
        public static final int attrIndex380 = 70;

        @StyleableRes
        public static final int attrIndex381 = 3;

        @StyleableRes
        public static final int attrIndex382 = 8;

        @StyleableRes
        public static final int attrIndex383 = 38;

        @StyleableRes
        public static final int attrIndex384 = 39;

        @StyleableRes
        public static final int attrIndex385 = 40;

        @StyleableRes
        public static final int attrIndex386 = 41;

        @StyleableRes
        public static final int attrIndex387 = 1;

        @StyleableRes
        public static final int attrIndex388 = 9;

        @StyleableRes
        public static final int attrIndex389 = 71;

        @StyleableRes
        public static final int attrIndex390 = 33;

        @StyleableRes
        public static final int attrIndex391 = 34;

        @StyleableRes
        public static final int attrIndex392 = 10;

        @StyleableRes
        public static final int attrIndex393 = 72;

        @StyleableRes
        public static final int attrIndex394 = 5;

        @StyleableRes
        public static final int attrIndex395 = 5;

        @StyleableRes
        public static final int attrIndex396 = 3;

        @StyleableRes
        public static final int attrIndex397 = 4;

        @StyleableRes
        public static final int attrIndex398 = 4;

        @StyleableRes
        public static final int attrIndex399 = 39;

        @StyleableRes
        public static final int attrIndex400 = 0;

        @StyleableRes
        public static final int attrIndex401 = 5;

        @StyleableRes
        public static final int attrIndex402 = 22;

        @StyleableRes
        public static final int attrIndex403 = 4;

        @StyleableRes
        public static final int attrIndex404 = 5;

        @StyleableRes
        public static final int attrIndex405 = 6;

        @StyleableRes
        public static final int attrIndex406 = 7;

        @StyleableRes
        public static final int attrIndex407 = 10;

        @StyleableRes
        public static final int attrIndex408 = 11;

        @StyleableRes
        public static final int attrIndex409 = 6;

        @StyleableRes
        public static final int attrIndex410 = 0;

        @StyleableRes
        public static final int attrIndex411 = 5;

        @StyleableRes
        public static final int attrIndex412 = 0;

        @StyleableRes
        public static final int attrIndex413 = 12;

        @StyleableRes
        public static final int attrIndex414 = 13;

        @StyleableRes
        public static final int attrIndex415 = 0;

        @StyleableRes
        public static final int attrIndex416 = 1;

        /**
         * Like the attrIndex constants, this is a position within a styleable array, as the
         * annotation marks it. The same rules on attribute order and array length apply.
         */

        /**
         * Position 44 requires its array to hold at least 45 entries.
         */

// Styleable resource index constants, grouped under the nested Styleable class.


  /**
   * Each value is an index into one styleable attribute array, not a global resource id, so the
   * same number recurs under different names. For example, styleableId014, styleableId045 and
   * styleableId052 are all 0. A value is unique only within its own array, and this class does not
   * record which array that is, so a lookup keyed by value cannot recover a name.
   */
    /**
     * Every field is a compile-time constant, so javac copies the number into each class that
     * reads it. A changed value reaches a caller only after that caller is recompiled. A stale
     * build keeps reading the old slot.
     */
    /**
     * styleableAttr2 (44) has the same value as styleableId286, and styleableAttr1 (32) the same
     * as styleableId110. Two such names cannot both be case labels in one switch, because Java
     * rejects duplicate case constants.
     */
    @StyleableRes
    public static final int styleableId003 = 98;
    /**
     * Field order does not follow value order (98, 99, 73, 74, 100, ...). Each value is written
     * out explicitly, so reordering or inserting fields leaves every other value unchanged. Only
     * editing a field's own number moves what it indexes.
     */
    @StyleableRes
    public static final int styleableId004 = 99;
    @StyleableRes
    public static final int styleableId005 = 73;
    @StyleableRes
    public static final int styleableId006 = 74;
    @StyleableRes
    public static final int styleableId007 = 100;
    @StyleableRes
    public static final int styleableId008 = 101;
    @StyleableRes
    public static final int styleableId009 = 75;
    @StyleableRes
    public static final int styleableId010 = 76;
    @StyleableRes
    public static final int styleableId011 = 102;
    @StyleableRes
    public static final int styleableId012 = 6;
    @StyleableRes
    public static final int styleableId013 = 85;
    /**
     * Index 0 is the first slot of its array, not an unset marker, and many fields here hold it.
     * Every value is 0 or more, since a negative number addresses no slot.
     */
    @StyleableRes
    public static final int styleableId014 = 0;
    @StyleableRes
    public static final int styleableId015 = 1;
    @StyleableRes
    public static final int styleableId016 = 7;
    @StyleableRes
    public static final int styleableId017 = 8;
    @StyleableRes
    public static final int styleableId018 = 9;
    @StyleableRes
    public static final int styleableId019 = 2;
    @StyleableRes
    public static final int styleableId020 = 77;
    @StyleableRes
    public static final int styleableId021 = 103;
    @StyleableRes
    public static final int styleableId022 = 78;
    @StyleableRes
    public static final int styleableId023 = 79;
    @StyleableRes
    public static final int styleableId024 = 94;
    @StyleableRes
    public static final int styleableId025 = 4;
    @StyleableRes
    public static final int styleableId026 = 104;
    @StyleableRes
    public static final int styleableId027 = 80;
    @StyleableRes
    public static final int styleableId028 = 1;
    @StyleableRes
    public static final int styleableId029 = 2;
    @StyleableRes
    public static final int styleableId030 = 3;
    @StyleableRes
    public static final int styleableId031 = 4;
    @StyleableRes
    public static final int styleableId032 = 5;
    @StyleableRes
    public static final int styleableId033 = 16;
    @StyleableRes
    public static final int styleableId034 = 12;
    @StyleableRes
    public static final int styleableId035 = 5;
    @StyleableRes
    public static final int styleableId036 = 10;
    @StyleableRes
    public static final int styleableId037 = 6;
    @StyleableRes
    public static final int styleableId038 = 7;
    @StyleableRes
    public static final int styleableId039 = 8;
    @StyleableRes
    public static final int styleableId040 = 9;
    @StyleableRes
    public static final int styleableId041 = 17;
    @StyleableRes
    public static final int styleableId042 = 11;
    @StyleableRes
    public static final int styleableId043 = 18;
    @StyleableRes
    public static final int styleableId044 = 53;
    @StyleableRes
    public static final int styleableId045 = 0;
    @StyleableRes
    public static final int styleableId046 = 12;
    @StyleableRes
    public static final int styleableId047 = 10;
    @StyleableRes
    public static final int styleableId048 = 105;
    @StyleableRes
    public static final int styleableId049 = 27;
    @StyleableRes
    public static final int styleableId050 = 3;
    @StyleableRes
    public static final int styleableId051 = 5;
    @StyleableRes
    public static final int styleableId052 = 0;
    @StyleableRes
    public static final int styleableId053 = 11;
    @StyleableRes
    public static final int styleableId054 = 1;
    @StyleableRes
    public static final int styleableId055 = 12;
    @StyleableRes
    public static final int styleableId056 = 2;
    @StyleableRes
    public static final int styleableId057 = 13;
    @StyleableRes
    public static final int styleableId058 = 1;
    @StyleableRes
    public static final int styleableId059 = 14;
    @StyleableRes
    public static final int styleableId060 = 15;
    @StyleableRes
    public static final int styleableId061 = 3;
    @StyleableRes
    public static final int styleableId062 = 4;
    @StyleableRes
    public static final int styleableId063 = 5;
    @StyleableRes
    public static final int styleableId064 = 16;
    @StyleableRes
    public static final int styleableId065 = 6;
    @StyleableRes
    public static final int styleableId066 = 0;
    @StyleableRes
    public static final int styleableId067 = 13;
    @StyleableRes
    public static final int styleableId068 = 95;
    @StyleableRes
    public static final int styleableId069 = 0;
    @StyleableRes
    public static final int styleableId070 = 7;
    @StyleableRes
    public static final int styleableId071 = 106;
    @StyleableRes
    public static final int styleableId072 = 28;
    @StyleableRes
    public static final int styleableId073 = 96;
    @StyleableRes
    public static final int styleableId074 = 8;
    @StyleableRes
    public static final int styleableId075 = 81;
    @StyleableRes
    public static final int styleableId076 = 17;
    @StyleableRes
    public static final int styleableId077 = 9;
    @StyleableRes
    public static final int styleableId078 = 0;
    @StyleableRes
    public static final int styleableId079 = 54;
    @StyleableRes
    public static final int styleableId080 = 29;
    @StyleableRes
    public static final int styleableId081 = 97;
    @StyleableRes
    public static final int styleableId082 = 98;
    @StyleableRes
    public static final int styleableId083 = 82;
    @StyleableRes
    public static final int styleableId084 = 1;
    @StyleableRes
    public static final int styleableId085 = 83;
    @StyleableRes
    public static final int styleableId086 = 1;
    @StyleableRes
    public static final int styleableId087 = 55;
    @StyleableRes
    public static final int styleableId088 = 107;
    @StyleableRes
    public static final int styleableId089 = 84;
    @StyleableRes
    public static final int styleableId090 = 2;
    @StyleableRes
    public static final int styleableId091 = 99;
    @StyleableRes
    public static final int styleableId092 = 86;
    @StyleableRes
    public static final int styleableId093 = 4;
    @StyleableRes
    public static final int styleableId094 = 2;
    @StyleableRes
    public static final int styleableId095 = 3;
    @StyleableRes
    public static final int styleableId096 = 0;
    @StyleableRes
    public static final int styleableId097 = 1;
    @StyleableRes
    public static final int styleableId098 = 85;
    @StyleableRes
    public static final int styleableId099 = 86;
    @StyleableRes
    public static final int styleableId100 = 1;
    @StyleableRes
    public static final int styleableId101 = 30;
    @StyleableRes
    public static final int styleableId102 = 2;
    @StyleableRes
    public static final int styleableId103 = 100;
    @StyleableRes
    public static final int styleableId104 = 87;
    @StyleableRes
    public static final int styleableId105 = 3;
    @StyleableRes
    public static final int styleableId106 = 31;
    @StyleableRes
    public static final int styleableId107 = 2;
    @StyleableRes
    public static final int styleableId108 = 88;
    @StyleableRes
    public static final int styleableId109 = 89;
    @StyleableRes
    public static final int styleableId110 = 32;
    @StyleableRes
    public static final int styleableId111 = 5;
    @StyleableRes
    public static final int styleableId112 = 26;
    @StyleableRes
    public static final int styleableId113 = 1;
    @StyleableRes
    public static final int styleableId114 = 56;
    @StyleableRes
    public static final int styleableId115 = 2;
    @StyleableRes
    public static final int styleableId116 = 108;
    @StyleableRes
    public static final int styleableId117 = 4;
    @StyleableRes
    public static final int styleableId118 = 0;
    @StyleableRes
    public static final int styleableId119 = 33;
    @StyleableRes
    public static final int styleableId120 = 0;
    @StyleableRes
    public static final int styleableId121 = 90;
    @StyleableRes
    public static final int styleableId122 = 6;
    @StyleableRes
    public static final int styleableId123 = 3;
    @StyleableRes
    public static final int styleableId124 = 91;
    @StyleableRes
    public static final int styleableId125 = 87;
    @StyleableRes
    public static final int styleableId126 = 92;
    @StyleableRes
    public static final int styleableId127 = 14;
    @StyleableRes
    public static final int styleableId128 = 93;
    @StyleableRes
    public static final int styleableId129 = 18;
    @StyleableRes
    public static final int styleableId130 = 7;
    @StyleableRes
    public static final int styleableId131 = 5;
    @StyleableRes
    public static final int styleableId132 = 94;
    @StyleableRes
    public static final int styleableId133 = 95;
    @StyleableRes
    public static final int styleableId134 = 0;
    @StyleableRes
    public static final int styleableId135 = 2;
    @StyleableRes
    public static final int styleableId136 = 34;
    @StyleableRes
    public static final int styleableId137 = 27;
    @StyleableRes
    public static final int styleableId138 = 57;
    @StyleableRes
    public static final int styleableId139 = 35;
    @StyleableRes
    public static final int styleableId140 = 6;
    @StyleableRes
    public static final int styleableId141 = 19;
    @StyleableRes
    public static final int styleableId142 = 3;
    @StyleableRes
    public static final int styleableId143 = 28;
    @StyleableRes
    public static final int styleableId144 = 6;
    @StyleableRes
    public static final int styleableId145 = 8;
    @StyleableRes
    public static final int styleableId146 = 1;
    @StyleableRes
    public static final int styleableId147 = 20;
    @StyleableRes
    public static final int styleableId148 = 0;
    @StyleableRes
    public static final int styleableId149 = 36;
    @StyleableRes
    public static final int styleableId150 = 1;
    @StyleableRes
    public static final int styleableId151 = 37;
    @StyleableRes
    public static final int styleableId152 = 15;
    @StyleableRes
    public static final int styleableId153 = 9;
    @StyleableRes
    public static final int styleableId154 = 1;
    @StyleableRes
    public static final int styleableId155 = 96;
    @StyleableRes
    public static final int styleableId156 = 0;
    @StyleableRes
    public static final int styleableId157 = 7;
    @StyleableRes
    public static final int styleableId158 = 21;
    @StyleableRes
    public static final int styleableId159 = 2;
    @StyleableRes
    public static final int styleableId160 = 38;
    @StyleableRes
    public static final int styleableId161 = 16;
    @StyleableRes
    public static final int styleableId162 = 7;
    @StyleableRes
    public static final int styleableId163 = 2;
    @StyleableRes
    public static final int styleableId164 = 97;
    @StyleableRes
    public static final int styleableId165 = 19;
    @StyleableRes
    public static final int styleableId166 = 1;
    @StyleableRes
    public static final int styleableId167 = 88;
    @StyleableRes
    public static final int styleableId168 = 89;
    @StyleableRes
    public static final int styleableId169 = 8;
    @StyleableRes
    public static final int styleableId170 = 98;
    @StyleableRes
    public static final int styleableId171 = 2;
    @StyleableRes
    public static final int styleableId172 = 10;
    @StyleableRes
    public static final int styleableId173 = 0;
    @StyleableRes
    public static final int styleableId174 = 3;
    @StyleableRes
    public static final int styleableId175 = 101;
    @StyleableRes
    public static final int styleableId176 = 3;
    @StyleableRes
    public static final int styleableId177 = 1;
    @StyleableRes
    public static final int styleableId178 = 4;
    @StyleableRes
    public static final int styleableId179 = 0;
    @StyleableRes
    public static final int styleableId180 = 1;
    @StyleableRes
    public static final int styleableId181 = 5;
    @StyleableRes
    public static final int styleableId182 = 4;
    @StyleableRes
    public static final int styleableId183 = 102;
    @StyleableRes
    public static final int styleableId184 = 0;
    @StyleableRes
    public static final int styleableId185 = 4;
    @StyleableRes
    public static final int styleableId186 = 1;
    @StyleableRes
    public static final int styleableId187 = 5;
    @StyleableRes
    public static final int styleableId188 = 2;
    @StyleableRes
    public static final int styleableId189 = 6;
    @StyleableRes
    public static final int styleableId190 = 39;
    @StyleableRes
    public static final int styleableId191 = 40;
    @StyleableRes
    public static final int styleableId192 = 0;
    @StyleableRes
    public static final int styleableId193 = 6;
    @StyleableRes
    public static final int styleableId194 = 7;
    @StyleableRes
    public static final int styleableId195 = 1;
    @StyleableRes
    public static final int styleableId196 = 5;
    @StyleableRes
    public static final int styleableId197 = 6;
    @StyleableRes
    public static final int styleableId198 = 2;
    @StyleableRes
    public static final int styleableId199 = 99;
    @StyleableRes
    public static final int styleableId200 = 100;
    @StyleableRes
    public static final int styleableId201 = 8;
    @StyleableRes
    public static final int styleableId202 = 103;
    @StyleableRes
    public static final int styleableId203 = 104;
    @StyleableRes
    public static final int styleableId204 = 9;
    @StyleableRes
    public static final int styleableId205 = 3;
    @StyleableRes
    public static final int styleableId206 = 4;
    @StyleableRes
    public static final int styleableId207 = 7;
    @StyleableRes
    public static final int styleableId208 = 8;
    @StyleableRes
    public static final int styleableId209 = 9;
    @StyleableRes
    public static final int styleableId210 = 10;
    @StyleableRes
    public static final int styleableId211 = 105;
    @StyleableRes
    public static final int styleableId212 = 106;
    @StyleableRes
    public static final int styleableId213 = 9;
    @StyleableRes
    public static final int styleableId214 = 10;
    @StyleableRes
    public static final int styleableId215 = 2;
    @StyleableRes
    public static final int styleableId216 = 3;
    @StyleableRes
    public static final int styleableId217 = 4;
    @StyleableRes
    public static final int styleableId218 = 5;
    @StyleableRes
    public static final int styleableId219 = 10;
    @StyleableRes
    public static final int styleableId220 = 11;
    @StyleableRes
    public static final int styleableId221 = 3;
    @StyleableRes
    public static final int styleableId222 = 5;
    @StyleableRes
    public static final int styleableId223 = 6;
    @StyleableRes
    public static final int styleableId224 = 7;
    /**
     * styleableId224 and styleableId225 are both 7. Equal neighbours are expected here. Folding
     * them into one field would tie together two indices that may belong to different arrays.
     */
    @StyleableRes
    public static final int styleableId225 = 7;
    @StyleableRes
    public static final int styleableId226 = 11;
    @StyleableRes
    public static final int styleableId227 = 107;
    @StyleableRes
    public static final int styleableId228 = 11;
    @StyleableRes
    public static final int styleableId229 = 12;
    @StyleableRes
    public static final int styleableId230 = 13;
    @StyleableRes
    public static final int styleableId231 = 4;
    @StyleableRes
    public static final int styleableId232 = 5;
    @StyleableRes
    public static final int styleableId233 = 6;
    @StyleableRes
    public static final int styleableId234 = 8;
    @StyleableRes
    public static final int styleableId235 = 9;
    @StyleableRes
    public static final int styleableId236 = 10;
    @StyleableRes
    public static final int styleableId237 = 0;
    @StyleableRes
    public static final int styleableId238 = 22;
    @StyleableRes
    public static final int styleableId239 = 12;
    @StyleableRes
    public static final int styleableId240 = 108;
    @StyleableRes
    public static final int styleableId241 = 14;
    @StyleableRes
    public static final int styleableId242 = 12;
    @StyleableRes
    public static final int styleableId243 = 6;
    @StyleableRes
    public static final int styleableId244 = 23;
    @StyleableRes
    public static final int styleableId245 = 13;
    @StyleableRes
    public static final int styleableId246 = 109;
    @StyleableRes
    public static final int styleableId247 = 8;
    @StyleableRes
    public static final int styleableId248 = 9;
    @StyleableRes
    public static final int styleableId249 = 24;
    @StyleableRes
    public static final int styleableId250 = 14;
    @StyleableRes
    public static final int styleableId251 = 9;
    @StyleableRes
    public static final int styleableId252 = 15;
    @StyleableRes
    public static final int styleableId253 = 58;
    @StyleableRes
    public static final int styleableId254 = 16;
    @StyleableRes
    public static final int styleableId255 = 0;
    @StyleableRes
    public static final int styleableId256 = 15;
    @StyleableRes
    public static final int styleableId257 = 13;
    @StyleableRes
    public static final int styleableId258 = 41;
    @StyleableRes
    public static final int styleableId259 = 42;
    @StyleableRes
    public static final int styleableId260 = 16;
    @StyleableRes
    public static final int styleableId261 = 1;
    @StyleableRes
    public static final int styleableId262 = 2;
    @StyleableRes
    public static final int styleableId263 = 3;
    @StyleableRes
    public static final int styleableId264 = 101;
    @StyleableRes
    public static final int styleableId265 = 110;
    @StyleableRes
    public static final int styleableId266 = 17;
    @StyleableRes
    public static final int styleableId267 = 10;
    @StyleableRes
    public static final int styleableId268 = 0;
    @StyleableRes
    public static final int styleableId269 = 4;
    @StyleableRes
    public static final int styleableId270 = 18;
    @StyleableRes
    public static final int styleableId271 = 5;
    @StyleableRes
    public static final int styleableId272 = 43;
    @StyleableRes
    public static final int styleableId273 = 6;
    @StyleableRes
    public static final int styleableId274 = 7;
    @StyleableRes
    public static final int styleableId275 = 8;
    @StyleableRes
    public static final int styleableId276 = 102;
    @StyleableRes
    public static final int styleableId277 = 103;
    @StyleableRes
    public static final int styleableId278 = 19;
    @StyleableRes
    public static final int styleableId279 = 104;
    @StyleableRes
    public static final int styleableId280 = 11;
    @StyleableRes
    public static final int styleableId281 = 9;
    @StyleableRes
    public static final int styleableId282 = 25;
    @StyleableRes
    public static final int styleableId283 = 14;
    @StyleableRes
    public static final int styleableId284 = 20;
    @StyleableRes
    public static final int styleableId285 = 10;
    @StyleableRes
    public static final int styleableId286 = 44;
    @StyleableRes
    public static final int styleableId287 = 45;
    @StyleableRes
    public static final int styleableId288 = 7;
    @StyleableRes
    public static final int styleableId289 = 46;
    @StyleableRes
    public static final int styleableId290 = 21;
    @StyleableRes
    public static final int styleableId291 = 1;
    @StyleableRes
    public static final int styleableId292 = 0;
    @StyleableRes
    public static final int styleableId293 = 1;
    @StyleableRes
    public static final int styleableId294 = 11;
    @StyleableRes
    public static final int styleableId295 = 12;
    @StyleableRes
    public static final int styleableId296 = 22;
    @StyleableRes
    public static final int styleableId297 = 18;
    @StyleableRes
    public static final int styleableId298 = 25;
    @StyleableRes
    public static final int styleableId299 = 26;
    @StyleableRes
    public static final int styleableId300 = 109;
    @StyleableRes
    public static final int styleableId301 = 16;
    @StyleableRes
    public static final int styleableId302 = 59;
    @StyleableRes
    public static final int styleableId303 = 2;
    @StyleableRes
    public static final int styleableId304 = 110;
    @StyleableRes
    public static final int styleableId305 = 20;
    @StyleableRes
    public static final int styleableId306 = 26;
    @StyleableRes
    public static final int styleableId307 = 27;
    @StyleableRes
    public static final int styleableId308 = 111;
    @StyleableRes
    public static final int styleableId309 = 112;
    @StyleableRes
    public static final int styleableId310 = 21;
    @StyleableRes
    public static final int styleableId311 = 13;
    @StyleableRes
    public static final int styleableId312 = 16;
    @StyleableRes
    public static final int styleableId313 = 17;
    @StyleableRes
    public static final int styleableId314 = 18;
    @StyleableRes
    public static final int styleableId315 = 3;
    @StyleableRes
    public static final int styleableId316 = 48;
    @StyleableRes
    public static final int styleableId317 = 4;
    @StyleableRes
    public static final int styleableId318 = 49;
    @StyleableRes
    public static final int styleableId319 = 22;
    @StyleableRes
    public static final int styleableId320 = 17;
    @StyleableRes
    public static final int styleableId321 = 10;
    @StyleableRes
    public static final int styleableId322 = 19;
    @StyleableRes
    public static final int styleableId323 = 18;
    @StyleableRes
    public static final int styleableId324 = 1;
    @StyleableRes
    public static final int styleableId325 = 20;
    @StyleableRes
    public static final int styleableId326 = 21;
    @StyleableRes
    public static final int styleableId327 = 19;
    @StyleableRes
    public static final int styleableId328 = 14;
    @StyleableRes
    public static final int styleableId329 = 20;
    @StyleableRes
    public static final int styleableId330 = 28;
    @StyleableRes
    public static final int styleableId331 = 113;
    @StyleableRes
    public static final int styleableId332 = 3;
    @StyleableRes
    public static final int styleableId333 = 29;
    @StyleableRes
    public static final int styleableId334 = 30;
    @StyleableRes
    public static final int styleableId335 = 114;
    @StyleableRes
    public static final int styleableId336 = 22;
    @StyleableRes
    public static final int styleableId337 = 50;
    @StyleableRes
    public static final int styleableId338 = 23;
    @StyleableRes
    public static final int styleableId339 = 51;
    @StyleableRes
    public static final int styleableId340 = 31;
    @StyleableRes
    public static final int styleableId341 = 23;
    @StyleableRes
    public static final int styleableId342 = 19;
    @StyleableRes
    public static final int styleableId343 = 20;
    @StyleableRes
    public static final int styleableId344 = 0;
    /**
     * styleableId344 and styleableId345 are both 0. As with other repeats, equal values do not
     * mean the fields are interchangeable.
     */
    @StyleableRes
    public static final int styleableId345 = 0;
    @StyleableRes
    public static final int styleableId346 = 20;
    @StyleableRes
    public static final int styleableId347 = 1;
    @StyleableRes
    public static final int styleableId348 = 115;
    @StyleableRes
    public static final int styleableId349 = 1;
    @StyleableRes
    public static final int styleableId350 = 0;
    @StyleableRes
    public static final int styleableId351 = 1;
    @StyleableRes
    public static final int styleableId352 = 5;
    @StyleableRes
    public static final int styleableId353 = 2;
    @StyleableRes
    public static final int styleableId354 = 116;
    @StyleableRes
    public static final int styleableId355 = 24;
    @StyleableRes
    public static final int styleableId356 = 6;
    @StyleableRes
    public static final int styleableId357 = 15;
    @StyleableRes
    public static final int styleableId358 = 2;
    @StyleableRes
    public static final int styleableId359 = 2;
    @StyleableRes
    public static final int styleableId360 = 60;
    @StyleableRes
    public static final int styleableId361 = 11;
    @StyleableRes
    public static final int styleableId362 = 3;
    @StyleableRes
    public static final int styleableId363 = 27;
    @StyleableRes
    public static final int styleableId364 = 32;
    @StyleableRes
    public static final int styleableId365 = 117;
    @StyleableRes
    public static final int styleableId366 = 24;
    @StyleableRes
    public static final int styleableId367 = 61;
    @StyleableRes
    public static final int styleableId368 = 7;
    @StyleableRes
    public static final int styleableId369 = 28;
    @StyleableRes
    public static final int styleableId370 = 4;
    @StyleableRes
    public static final int styleableId371 = 0;
    @StyleableRes
    public static final int styleableId372 = 62;
    @StyleableRes
    public static final int styleableId373 = 25;
    /**
     * 118 is the largest index in this class. An index is valid only while it is below the length
     * of the array it is read from. A new or raised value has to fit the bounds of its own array,
     * not just the range seen here.
     */
    @StyleableRes
    public static final int styleableId374 = 118;
    @StyleableRes
    public static final int styleableId375 = 16;
    @StyleableRes
    public static final int styleableId376 = 26;
    @StyleableRes
    public static final int styleableId377 = 52;
    @StyleableRes
    public static final int styleableId378 = 0;
    @StyleableRes
    public static final int styleableId379 = 21;
    @StyleableRes
    public static final int styleableId380 = 1;
    @StyleableRes
    public static final int styleableId381 = 0;
    @StyleableRes
    public static final int styleableId382 = 25;
    @StyleableRes
    public static final int styleableId383 = 26;
    @StyleableRes
    public static final int styleableId384 = 27;
    @StyleableRes
    public static final int styleableId385 = 8;
    @StyleableRes
    public static final int styleableId386 = 53;
    @StyleableRes
    public static final int styleableId387 = 5;
    }

/**
 * Holds styleable indices as compile-time constants. Because each field is a static final int with
 * a literal initializer, javac copies the value into every class that reads it, so changing a
 * number here affects only callers that are compiled again.
 */

    // Attribute indices into styleable arrays
    public static final class Styleable2 {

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

  /**
   * Styleable attribute indexes. Each value is a position inside an int attribute array, used to
   * read one entry from the TypedArray that obtainStyledAttributes returns for that array. These
   * are offsets, not resource ids, so they are small and start at 0. Like the Style fields, they
   * are compile-time constants and are copied into callers at compile time.
   */
    /**
     * An index must be at least 0 and less than the length of the array it reads from. Here 32
     * needs an array of at least 33 entries. A TypedArray read at an index outside its length
     * throws at run time. No check in this file catches a mismatch.
     */
    /**
     * This field and styleableAttr410 both hold 1. Whether they name one attribute or two depends
     * on which arrays they are used with, not on their values.
     */
    @StyleableRes public static final int styleableAttr3100 = 1;
    @StyleableRes public static final int styleableAttr410 = 1;
    @StyleableRes public static final int styleableAttr510 = 12;
    @StyleableRes public static final int styleableAttr610 = 13;
    @StyleableRes public static final int styleableAttr710 = 3;
    /**
     * 63 here, and 64 in styleableAttr3310, are among the largest indexes in this class. Any array
     * read with 64 must hold at least 65 entries.
     */
    @StyleableRes public static final int styleableAttr810 = 63;
    @StyleableRes public static final int styleableAttr910 = 54;
    @StyleableRes public static final int styleableAttr1010 = 22;
    @StyleableRes public static final int styleableAttr118 = 33;
    /**
     * 119 is the largest index in this class. The array this field is used with must hold at least
     * 120 entries, or the read fails at run time.
     */
    @StyleableRes public static final int styleableAttr123 = 119;
    /**
     * Index 0 is the first entry of its array. The zero here is a position, not an "unset" marker,
     * so callers must not treat 0 as "no attribute".
     */
    @StyleableRes public static final int styleableAttr132 = 0;
    @StyleableRes public static final int styleableAttr142 = 1;
    @StyleableRes public static final int styleableAttr153 = 0;
    @StyleableRes public static final int styleableAttr165 = 1;
    /**
     * Here too the suffix matches the value, 34. Unlike the Style fields, the other names in this
     * class do not follow that pattern. For example, styleableAttr1 holds 32 and styleableAttr2
     * holds 44, so the name cannot be used to work out the index.
     */
    @StyleableRes public static final int styleableAttrExtra34 = 34;
    @StyleableRes public static final int styleableAttr1810 = 55;
    @StyleableRes public static final int styleableAttr1910 = 14;
    @StyleableRes public static final int styleableAttr2010 = 15;
    @StyleableRes public static final int styleableAttr2110 = 27;
    /**
     * This field and styleableAttr3810 both hold 28, and styleableAttr2110 and styleableAttr682
     * both hold 27. Equal indexes across names read the same position, but they give the same
     * attribute only when used with the same array.
     */
    @StyleableRes public static final int styleableAttr2210 = 28;
    @StyleableRes public static final int styleableAttr2310 = 2;
    @StyleableRes public static final int styleableAttr245 = 3;
    @StyleableRes public static final int styleableAttr259 = 4;
    @StyleableRes public static final int styleableAttr2610 = 5;
    @StyleableRes public static final int styleableAttr2710 = 16;
    @StyleableRes public static final int styleableAttr2810 = 6;
    @StyleableRes public static final int styleableAttr2910 = 17;
    @StyleableRes public static final int styleableAttr3010 = 0;
    /**
     * 6 also appears in styleableAttr2810 and styleableAttr722. Changing one of them moves only
     * that name's read and leaves the others at 6.
     */
    @StyleableRes public static final int styleableAttr3110 = 6;
    @StyleableRes public static final int styleableAttr3210 = 2;
    @StyleableRes public static final int styleableAttr3310 = 64;
    @StyleableRes public static final int styleableAttr3410 = 56;
    @StyleableRes public static final int styleableAttr3510 = 57;
    @StyleableRes public static final int styleableAttr3610 = 1;
    @StyleableRes public static final int styleableAttr3710 = 18;
    @StyleableRes public static final int styleableAttr3810 = 28;
    @StyleableRes public static final int styleableAttr3910 = 2;
    @StyleableRes public static final int styleableAttr408 = 23;
    @StyleableRes public static final int styleableAttr412 = 2;
    @StyleableRes public static final int styleableAttr422 = 3;
    @StyleableRes public static final int styleableAttr432 = 0;
    @StyleableRes public static final int styleableAttr442 = 7;
    @StyleableRes public static final int styleableAttr452 = 19;
    @StyleableRes public static final int styleableAttr462 = 8;
    @StyleableRes public static final int styleableAttr472 = 9;
    @StyleableRes public static final int styleableAttr482 = 10;
    @StyleableRes public static final int styleableAttr492 = 20;
    @StyleableRes public static final int styleableAttr502 = 24;
    @StyleableRes public static final int styleableAttr512 = 11;
    @StyleableRes public static final int styleableAttr522 = 25;
    @StyleableRes public static final int styleableAttr532 = 0;
    @StyleableRes public static final int styleableAttr542 = 58;
    @StyleableRes public static final int styleableAttr552 = 26;
    @StyleableRes public static final int styleableAttr562 = 59;
    @StyleableRes public static final int styleableAttr572 = 35;
    @StyleableRes public static final int styleableAttr582 = 29;
    /**
     * 9 also appears in styleableAttr472. Entries that share an index within one array would read
     * the same value, so keep distinct attributes at distinct positions when editing an array's
     * indexes.
     */
    @StyleableRes public static final int styleableAttr592 = 9;
    @StyleableRes public static final int styleableAttr602 = 1;
    @StyleableRes public static final int styleableAttr612 = 21;
    @StyleableRes public static final int styleableAttr622 = 1;
    @StyleableRes public static final int styleableAttr632 = 2;
    @StyleableRes public static final int styleableAttr642 = 4;
    @StyleableRes public static final int styleableAttr652 = 22;
    @StyleableRes public static final int styleableAttr662 = 30;
    @StyleableRes public static final int styleableAttr672 = 0;
    @StyleableRes public static final int styleableAttr682 = 27;
    @StyleableRes public static final int styleableAttr692 = 5;
    @StyleableRes public static final int styleableAttr702 = 23;
    @StyleableRes public static final int styleableAttr712 = 24;
    @StyleableRes public static final int styleableAttr722 = 6;
    @StyleableRes public static final int styleableAttr732 = 60;
    @StyleableRes public static final int styleableAttr742 = 21;
    /**
     * The last field holds 2, a value also used by several earlier fields. Indexes appear in no
     * particular order, so a new attribute cannot be given the next number by looking at the last
     * line. It must take the position it has in the array it belongs to.
     */
    @StyleableRes public static final int styleableAttr752 = 2;
    }

// Nested resource holders for style resources and styleable attribute indexes.

  /**
   * Style resource ids for use where a style reference is expected. Each field is a static final
   * int set to a literal, so it is a compile-time constant. Java copies its value into every class
   * that reads it when that class is compiled. If a value changes, every user must be recompiled,
   * or the users keep the old number.
   */
  public static final class Style {
    /**
     * Each name ends with the same digits as its value, e.g. styleRes2132082689 holds 2132082689.
     * If a value changes, rename the field too, or the name will point at a different number than
     * the field holds.
     */
    @StyleRes public static final int styleRes2132082689 = 2132082689;
    @StyleRes public static final int styleRes2132082690 = 2132082690;
    @StyleRes public static final int styleRes2132082691 = 2132082691;
    @StyleRes public static final int styleRes2132082692 = 2132082692;
    @StyleRes public static final int styleRes2132082694 = 2132082694;
    @StyleRes public static final int styleRes2132082695 = 2132082695;
    @StyleRes public static final int styleRes2132082696 = 2132082696;
    @StyleRes public static final int styleRes2132082697 = 2132082697;
    @StyleRes public static final int styleRes2132082698 = 2132082698;
    @StyleRes public static final int styleRes2132082699 = 2132082699;
    @StyleRes public static final int styleRes2132082700 = 2132082700;
    @StyleRes public static final int styleRes2132082701 = 2132082701;
    @StyleRes public static final int styleRes2132082702 = 2132082702;
    @StyleRes public static final int styleRes2132082703 = 2132082703;
    @StyleRes public static final int styleRes2132082704 = 2132082704;
    @StyleRes public static final int styleRes2132082705 = 2132082705;
    @StyleRes public static final int styleRes2132082706 = 2132082706;
    @StyleRes public static final int styleRes2132082711 = 2132082711;
    @StyleRes public static final int styleRes2132082712 = 2132082712;
    @StyleRes public static final int styleRes2132082713 = 2132082713;
    @StyleRes public static final int styleRes2132082714 = 2132082714;
    @StyleRes public static final int styleRes2132082723 = 2132082723;
    @StyleRes public static final int styleRes2132082724 = 2132082724;
    @StyleRes public static final int styleRes2132082725 = 2132082725;
    @StyleRes public static final int styleRes2132082726 = 2132082726;
    @StyleRes public static final int styleRes2132082727 = 2132082727;
    @StyleRes public static final int styleRes2132082728 = 2132082728;
    @StyleRes public static final int styleRes2132082729 = 2132082729;
    @StyleRes public static final int styleRes2132082737 = 2132082737;
    @StyleRes public static final int styleRes2132082738 = 2132082738;
    /**
     * The values are in ascending order but not contiguous, e.g. 2132082738 is followed by
     * 2132082752. Code must not work out one id by adding an offset to another. Each style must be
     * read from its own field.
     */
    @StyleRes public static final int styleRes2132082752 = 2132082752;
    @StyleRes public static final int styleRes2132082753 = 2132082753;
    @StyleRes public static final int styleRes2132082754 = 2132082754;
    @StyleRes public static final int styleRes2132082755 = 2132082755;
    @StyleRes public static final int styleRes2132082756 = 2132082756;
    @StyleRes public static final int styleRes2132082757 = 2132082757;
    @StyleRes public static final int styleRes2132082758 = 2132082758;
    @StyleRes public static final int styleRes2132082774 = 2132082774;
    @StyleRes public static final int styleRes2132082775 = 2132082775;
    @StyleRes public static final int styleRes2132082776 = 2132082776;
    @StyleRes public static final int styleRes2132082777 = 2132082777;
    @StyleRes public static final int styleRes2132082778 = 2132082778;
    @StyleRes public static final int styleRes2132082779 = 2132082779;
    @StyleRes public static final int styleRes2132082780 = 2132082780;
    @StyleRes public static final int styleRes2132082795 = 2132082795;
    @StyleRes public static final int styleRes2132082796 = 2132082796;
    @StyleRes public static final int styleRes2132082803 = 2132082803;
    @StyleRes public static final int styleRes2132082804 = 2132082804;
    @StyleRes public static final int styleRes2132082805 = 2132082805;
    @StyleRes public static final int styleRes2132082806 = 2132082806;
    @StyleRes public static final int styleRes2132082807 = 2132082807;
    @StyleRes public static final int styleRes2132082808 = 2132082808;
    @StyleRes public static final int styleRes2132082835 = 2132082835;
    @StyleRes public static final int styleRes2132082836 = 2132082836;
    @StyleRes public static final int styleRes2132082837 = 2132082837;
    @StyleRes public static final int styleRes2132082838 = 2132082838;
    @StyleRes public static final int styleRes2132082839 = 2132082839;
    @StyleRes public static final int styleRes2132082840 = 2132082840;
    @StyleRes public static final int styleRes2132082841 = 2132082841;
    @StyleRes public static final int styleRes2132082842 = 2132082842;
    @StyleRes public static final int styleRes2132082843 = 2132082843;
    @StyleRes public static final int styleRes2132082844 = 2132082844;
    @StyleRes public static final int styleRes2132082845 = 2132082845;
    @StyleRes public static final int styleRes2132082846 = 2132082846;
    @StyleRes public static final int styleRes2132082847 = 2132082847;
    @StyleRes public static final int styleRes2132082864 = 2132082864;
    @StyleRes public static final int styleRes2132082865 = 2132082865;
    @StyleRes public static final int styleRes2132082866 = 2132082866;
    @StyleRes public static final int styleRes2132082867 = 2132082867;
    @StyleRes public static final int styleRes2132082868 = 2132082868;
    @StyleRes public static final int styleRes2132082869 = 2132082869;
    @StyleRes public static final int styleRes2132082870 = 2132082870;
    @StyleRes public static final int styleRes2132082871 = 2132082871;
    @StyleRes public static final int styleRes2132082872 = 2132082872;
    @StyleRes public static final int styleRes2132082873 = 2132082873;
    @StyleRes public static final int styleRes2132082874 = 2132082874;
    @StyleRes public static final int styleRes2132082875 = 2132082875;
    @StyleRes public static final int styleRes2132082876 = 2132082876;
    @StyleRes public static final int styleRes2132082877 = 2132082877;
    @StyleRes public static final int styleRes2132082904 = 2132082904;
    @StyleRes public static final int styleRes2132082905 = 2132082905;
    @StyleRes public static final int styleRes2132082906 = 2132082906;
    @StyleRes public static final int styleRes2132082907 = 2132082907;
    @StyleRes public static final int styleRes2132082919 = 2132082919;
    @StyleRes public static final int styleRes2132082920 = 2132082920;
    @StyleRes public static final int styleRes2132082921 = 2132082921;
    @StyleRes public static final int styleRes2132082922 = 2132082922;
    @StyleRes public static final int styleRes2132082923 = 2132082923;
    @StyleRes public static final int styleRes2132082924 = 2132082924;
    @StyleRes public static final int styleRes2132082925 = 2132082925;
    @StyleRes public static final int styleRes2132082926 = 2132082926;
    @StyleRes public static final int styleRes2132082927 = 2132082927;
    @StyleRes public static final int styleRes2132082928 = 2132082928;
    @StyleRes public static final int styleRes2132082929 = 2132082929;
    @StyleRes public static final int styleRes2132082930 = 2132082930;
    @StyleRes public static final int styleRes2132082931 = 2132082931;
    @StyleRes public static final int styleRes2132082932 = 2132082932;
    @StyleRes public static final int styleRes2132082933 = 2132082933;
    @StyleRes public static final int styleRes2132082934 = 2132082934;
    @StyleRes public static final int styleRes2132082935 = 2132082935;
    @StyleRes public static final int styleRes2132082936 = 2132082936;
    @StyleRes public static final int styleRes2132082937 = 2132082937;
    @StyleRes public static final int styleRes2132082938 = 2132082938;
    /**
     * Ids must not repeat within this class. Two fields with one value would be the same style
     * under two names, and lint has no way to tell them apart.
     */
    @StyleRes public static final int styleRes2132082979 = 2132082979;
    @StyleRes public static final int styleRes2132082980 = 2132082980;
    @StyleRes public static final int styleRes2132082981 = 2132082981;
    @StyleRes public static final int styleRes2132082982 = 2132082982;
    @StyleRes public static final int styleRes2132082983 = 2132082983;
    @StyleRes public static final int styleRes2132082984 = 2132082984;
    @StyleRes public static final int styleRes2132082985 = 2132082985;
    @StyleRes public static final int styleRes2132082986 = 2132082986;
    @StyleRes public static final int styleRes2132082987 = 2132082987;
    @StyleRes public static final int styleRes2132082988 = 2132082988;
    @StyleRes public static final int styleRes2132082989 = 2132082989;
    @StyleRes public static final int styleRes2132082990 = 2132082990;
    @StyleRes public static final int styleRes2132082991 = 2132082991;
    @StyleRes public static final int styleRes2132082992 = 2132082992;
    @StyleRes public static final int styleRes2132082993 = 2132082993;
    @StyleRes public static final int styleRes2132082994 = 2132082994;
    @StyleRes public static final int styleRes2132082995 = 2132082995;
    @StyleRes public static final int styleRes2132082996 = 2132082996;
    @StyleRes public static final int styleRes2132082997 = 2132082997;
    @StyleRes public static final int styleRes2132082998 = 2132082998;
    @StyleRes public static final int styleRes2132082999 = 2132082999;
    @StyleRes public static final int styleRes2132083000 = 2132083000;
    @StyleRes public static final int styleRes2132083024 = 2132083024;
    @StyleRes public static final int styleRes2132083026 = 2132083026;
    @StyleRes public static final int styleRes2132083036 = 2132083036;
    @StyleRes public static final int styleRes2132083037 = 2132083037;
    @StyleRes public static final int styleRes2132083038 = 2132083038;
    @StyleRes public static final int styleRes2132083039 = 2132083039;
    @StyleRes public static final int styleRes2132083040 = 2132083040;
    @StyleRes public static final int styleRes2132083041 = 2132083041;
    @StyleRes public static final int styleRes2132083042 = 2132083042;
    @StyleRes public static final int styleRes2132083043 = 2132083043;
    @StyleRes public static final int styleRes2132083044 = 2132083044;
    @StyleRes public static final int styleRes2132083045 = 2132083045;
    @StyleRes public static final int styleRes2132083046 = 2132083046;
    @StyleRes public static final int styleRes2132083047 = 2132083047;
    @StyleRes public static final int styleRes2132083048 = 2132083048;
    @StyleRes public static final int styleRes2132083049 = 2132083049;
    @StyleRes public static final int styleRes2132083050 = 2132083050;
    @StyleRes public static final int styleRes2132083051 = 2132083051;
    @StyleRes public static final int styleRes2132083052 = 2132083052;
    @StyleRes public static final int styleRes2132083053 = 2132083053;
    @StyleRes public static final int styleRes2132083054 = 2132083054;
    @StyleRes public static final int styleRes2132083055 = 2132083055;
    @StyleRes public static final int styleRes2132083056 = 2132083056;
    @StyleRes public static final int styleRes2132083057 = 2132083057;
    @StyleRes public static final int styleRes2132083058 = 2132083058;
    @StyleRes public static final int styleRes2132083059 = 2132083059;
    @StyleRes public static final int styleRes2132083060 = 2132083060;
    @StyleRes public static final int styleRes2132083084 = 2132083084;
    @StyleRes public static final int styleRes2132083085 = 2132083085;
    @StyleRes public static final int styleRes2132083098 = 2132083098;
    @StyleRes public static final int styleRes2132083099 = 2132083099;
    @StyleRes public static final int styleRes2132083100 = 2132083100;
    @StyleRes public static final int styleRes2132083101 = 2132083101;
    @StyleRes public static final int styleRes2132083102 = 2132083102;
    @StyleRes public static final int styleRes2132083103 = 2132083103;
    @StyleRes public static final int styleRes2132083104 = 2132083104;
    @StyleRes public static final int styleRes2132083105 = 2132083105;
    @StyleRes public static final int styleRes2132083106 = 2132083106;
    @StyleRes public static final int styleRes2132083107 = 2132083107;
    @StyleRes public static final int styleRes2132083108 = 2132083108;
    @StyleRes public static final int styleRes2132083109 = 2132083109;
    @StyleRes public static final int styleRes2132083110 = 2132083110;
    @StyleRes public static final int styleRes2132083111 = 2132083111;
    @StyleRes public static final int styleRes2132083112 = 2132083112;
    @StyleRes public static final int styleRes2132083113 = 2132083113;
    @StyleRes public static final int styleRes2132083114 = 2132083114;
    @StyleRes public static final int styleRes2132083115 = 2132083115;
    @StyleRes public static final int styleRes2132083146 = 2132083146;
    @StyleRes public static final int styleRes2132083160 = 2132083160;
    @StyleRes public static final int styleRes2132083161 = 2132083161;
    @StyleRes public static final int styleRes2132083162 = 2132083162;
    @StyleRes public static final int styleRes2132083163 = 2132083163;
    @StyleRes public static final int styleRes2132083164 = 2132083164;
    @StyleRes public static final int styleRes2132083165 = 2132083165;
    @StyleRes public static final int styleRes2132083166 = 2132083166;
    @StyleRes public static final int styleRes2132083167 = 2132083167;
    @StyleRes public static final int styleRes2132083168 = 2132083168;
    @StyleRes public static final int styleRes2132083169 = 2132083169;
    @StyleRes public static final int styleRes2132083170 = 2132083170;
    @StyleRes public static final int styleRes2132083171 = 2132083171;
    @StyleRes public static final int styleRes2132083172 = 2132083172;
    @StyleRes public static final int styleRes2132083173 = 2132083173;
    @StyleRes public static final int styleRes2132083174 = 2132083174;
    @StyleRes public static final int styleRes2132083175 = 2132083175;
    @StyleRes public static final int styleRes2132083176 = 2132083176;
    @StyleRes public static final int styleRes2132083177 = 2132083177;
    @StyleRes public static final int styleRes2132083178 = 2132083178;
    @StyleRes public static final int styleRes2132083179 = 2132083179;
    @StyleRes public static final int styleRes2132083180 = 2132083180;
    @StyleRes public static final int styleRes2132083181 = 2132083181;
    @StyleRes public static final int styleRes2132083182 = 2132083182;
    @StyleRes public static final int styleRes2132083183 = 2132083183;
    @StyleRes public static final int styleRes2132083223 = 2132083223;
    @StyleRes public static final int styleRes2132083236 = 2132083236;
    @StyleRes public static final int styleRes2132083237 = 2132083237;
    @StyleRes public static final int styleRes2132083238 = 2132083238;
    @StyleRes public static final int styleRes2132083239 = 2132083239;
    @StyleRes public static final int styleRes2132083240 = 2132083240;
    @StyleRes public static final int styleRes2132083241 = 2132083241;
    @StyleRes public static final int styleRes2132083242 = 2132083242;
    @StyleRes public static final int styleRes2132083243 = 2132083243;
    @StyleRes public static final int styleRes2132083244 = 2132083244;
    @StyleRes public static final int styleRes2132083245 = 2132083245;
    @StyleRes public static final int styleRes2132083246 = 2132083246;
    @StyleRes public static final int styleRes2132083247 = 2132083247;
    @StyleRes public static final int styleRes2132083248 = 2132083248;
    @StyleRes public static final int styleRes2132083249 = 2132083249;
    @StyleRes public static final int styleRes2132083250 = 2132083250;
    @StyleRes public static final int styleRes2132083251 = 2132083251;
    @StyleRes public static final int styleRes2132083252 = 2132083252;
    @StyleRes public static final int styleRes2132083253 = 2132083253;
    @StyleRes public static final int styleRes2132083254 = 2132083254;
    @StyleRes public static final int styleRes2132083255 = 2132083255;
    @StyleRes public static final int styleRes2132083256 = 2132083256;
    @StyleRes public static final int styleRes2132083257 = 2132083257;
    @StyleRes public static final int styleRes2132083258 = 2132083258;
    @StyleRes public static final int styleRes2132083259 = 2132083259;
    @StyleRes public static final int styleRes2132083260 = 2132083260;
    @StyleRes public static final int styleRes2132083261 = 2132083261;
    @StyleRes public static final int styleRes2132083262 = 2132083262;
    @StyleRes public static final int styleRes2132083263 = 2132083263;
    @StyleRes public static final int styleRes2132083308 = 2132083308;
    @StyleRes public static final int styleRes2132083309 = 2132083309;
    @StyleRes public static final int styleRes2132083325 = 2132083325;
    @StyleRes public static final int styleRes2132083326 = 2132083326;
    @StyleRes public static final int styleRes2132083327 = 2132083327;
    @StyleRes public static final int styleRes2132083328 = 2132083328;
    @StyleRes public static final int styleRes2132083329 = 2132083329;
    @StyleRes public static final int styleRes2132083330 = 2132083330;
    @StyleRes public static final int styleRes2132083331 = 2132083331;
    @StyleRes public static final int styleRes2132083332 = 2132083332;
    @StyleRes public static final int styleRes2132083333 = 2132083333;
    @StyleRes public static final int styleRes2132083334 = 2132083334;
    @StyleRes public static final int styleRes2132083335 = 2132083335;
    @StyleRes public static final int styleRes2132083336 = 2132083336;
    @StyleRes public static final int styleRes2132083337 = 2132083337;
    @StyleRes public static final int styleRes2132083338 = 2132083338;
    @StyleRes public static final int styleRes2132083339 = 2132083339;
    @StyleRes public static final int styleRes2132083340 = 2132083340;
    @StyleRes public static final int styleRes2132083341 = 2132083341;
    @StyleRes public static final int styleRes2132083342 = 2132083342;
    @StyleRes public static final int styleRes2132083343 = 2132083343;
    @StyleRes public static final int styleRes2132083344 = 2132083344;
    @StyleRes public static final int styleRes2132083345 = 2132083345;
    @StyleRes public static final int styleRes2132083346 = 2132083346;
    @StyleRes public static final int styleRes2132083347 = 2132083347;
    @StyleRes public static final int styleRes2132083348 = 2132083348;
    @StyleRes public static final int styleRes2132083349 = 2132083349;
    @StyleRes public static final int styleRes2132083350 = 2132083350;
    @StyleRes public static final int styleRes2132083351 = 2132083351;
    @StyleRes public static final int styleRes2132083352 = 2132083352;
    @StyleRes public static final int styleRes2132083353 = 2132083353;
    @StyleRes public static final int styleRes2132083354 = 2132083354;
    @StyleRes public static final int styleRes2132083355 = 2132083355;
    @StyleRes public static final int styleRes2132083356 = 2132083356;
    @StyleRes public static final int styleRes2132083357 = 2132083357;
    @StyleRes public static final int styleRes2132083358 = 2132083358;
    @StyleRes public static final int styleRes2132083359 = 2132083359;
    @StyleRes public static final int styleRes2132083360 = 2132083360;
    @StyleRes public static final int styleRes2132083361 = 2132083361;
    @StyleRes public static final int styleRes2132083362 = 2132083362;
    @StyleRes public static final int styleRes2132083363 = 2132083363;
    @StyleRes public static final int styleRes2132083364 = 2132083364;
    @StyleRes public static final int styleRes2132083413 = 2132083413;
    @StyleRes public static final int styleRes2132083427 = 2132083427;
    @StyleRes public static final int styleRes2132083428 = 2132083428;
    @StyleRes public static final int styleRes2132083429 = 2132083429;
    @StyleRes public static final int styleRes2132083430 = 2132083430;
    @StyleRes public static final int styleRes2132083431 = 2132083431;
    @StyleRes public static final int styleRes2132083432 = 2132083432;
    @StyleRes public static final int styleRes2132083433 = 2132083433;
    @StyleRes public static final int styleRes2132083434 = 2132083434;
    @StyleRes public static final int styleRes2132083435 = 2132083435;
    @StyleRes public static final int styleRes2132083436 = 2132083436;
    @StyleRes public static final int styleRes2132083437 = 2132083437;
    @StyleRes public static final int styleRes2132083438 = 2132083438;
    @StyleRes public static final int styleRes2132083439 = 2132083439;
    @StyleRes public static final int styleRes2132083440 = 2132083440;
    @StyleRes public static final int styleRes2132083441 = 2132083441;
    @StyleRes public static final int styleRes2132083442 = 2132083442;
    @StyleRes public static final int styleRes2132083443 = 2132083443;
    @StyleRes public static final int styleRes2132083444 = 2132083444;
    @StyleRes public static final int styleRes2132083445 = 2132083445;
    @StyleRes public static final int styleRes2132083446 = 2132083446;
    @StyleRes public static final int styleRes2132083447 = 2132083447;
    @StyleRes public static final int styleRes2132083448 = 2132083448;
    @StyleRes public static final int styleRes2132083449 = 2132083449;
    @StyleRes public static final int styleRes2132083450 = 2132083450;
    @StyleRes public static final int styleRes2132083451 = 2132083451;
    @StyleRes public static final int styleRes2132083452 = 2132083452;
    @StyleRes public static final int styleRes2132083453 = 2132083453;
    @StyleRes public static final int styleRes2132083454 = 2132083454;
    @StyleRes public static final int styleRes2132083455 = 2132083455;
    @StyleRes public static final int styleRes2132083456 = 2132083456;
    @StyleRes public static final int styleRes2132083457 = 2132083457;
    @StyleRes public static final int styleRes2132083458 = 2132083458;
    @StyleRes public static final int styleRes2132083459 = 2132083459;
    @StyleRes public static final int styleRes2132083460 = 2132083460;

/**
 * Resource IDs of the photo edit module.
 */

    /**
     * Holds one int constant per style resource. Each field is static final and set from a
     * literal, so it is a compile-time constant. javac copies the number into every class that
     * reads it, so a changed value reaches those callers only once they are recompiled. Because
     * they are constant expressions, the fields can also be used as case labels in a switch.
     */

        @StyleRes
        public static final int styleId2132083184 = 2132083184;

        @StyleRes
        public static final int styleId2132083365 = 2132083365;

        @StyleRes
        public static final int styleId2132083461 = 2132083461;

        @StyleRes
        public static final int styleId2132083366 = 2132083366;

        @StyleRes
        public static final int styleId2132083462 = 2132083462;

        @StyleRes
        public static final int styleId2132083367 = 2132083367;

        /**
         * The fields are not sorted by value, and nothing in this class depends on their order.
         * Each constant is set on its own, so adding, removing or reordering entries leaves the
         * other values unchanged.
         */
        @StyleRes
        public static final int styleId2132083264 = 2132083264;

        @StyleRes
        public static final int styleId2132083368 = 2132083368;

        @StyleRes
        public static final int styleId2132083463 = 2132083463;

        @StyleRes
        public static final int styleId2132083369 = 2132083369;

        @StyleRes
        public static final int styleId2132083464 = 2132083464;

        @StyleRes
        public static final int styleId2132083370 = 2132083370;

        @StyleRes
        public static final int styleId2132083116 = 2132083116;

        @StyleRes
        public static final int styleId2132083465 = 2132083465;

        @StyleRes
        public static final int styleId2132083185 = 2132083185;

        @StyleRes
        public static final int styleId2132083466 = 2132083466;

        @StyleRes
        public static final int styleId2132083467 = 2132083467;

        @StyleRes
        public static final int styleId2132083371 = 2132083371;

        @StyleRes
        public static final int styleId2132083468 = 2132083468;

        @StyleRes
        public static final int styleId2132083469 = 2132083469;

        @StyleRes
        public static final int styleId2132083372 = 2132083372;

        @StyleRes
        public static final int styleId2132083470 = 2132083470;

        @StyleRes
        public static final int styleId2132083373 = 2132083373;

        @StyleRes
        public static final int styleId2132083471 = 2132083471;

        @StyleRes
        public static final int styleId2132082781 = 2132082781;

        @StyleRes
        public static final int styleId2132082939 = 2132082939;

        @StyleRes
        public static final int styleId2132083001 = 2132083001;

        @StyleRes
        public static final int styleId2132083374 = 2132083374;

        @StyleRes
        public static final int styleId2132083472 = 2132083472;

        @StyleRes
        public static final int styleId2132083473 = 2132083473;

        @StyleRes
        public static final int styleId2132082878 = 2132082878;

        @StyleRes
        public static final int styleId2132083117 = 2132083117;

        @StyleRes
        public static final int styleId2132083474 = 2132083474;

        @StyleRes
        public static final int styleId2132083475 = 2132083475;

        @StyleRes
        public static final int styleId2132083265 = 2132083265;

        @StyleRes
        public static final int styleId2132083476 = 2132083476;

        @StyleRes
        public static final int styleId2132083477 = 2132083477;

        @StyleRes
        public static final int styleId2132083478 = 2132083478;

        @StyleRes
        public static final int styleId2132083266 = 2132083266;

        @StyleRes
        public static final int styleId2132083186 = 2132083186;

        @StyleRes
        public static final int styleId2132083479 = 2132083479;

        @StyleRes
        public static final int styleId2132082879 = 2132082879;

        @StyleRes
        public static final int styleId2132083480 = 2132083480;

        @StyleRes
        public static final int styleId2132082940 = 2132082940;

        @StyleRes
        public static final int styleId2132083267 = 2132083267;

        @StyleRes
        public static final int styleId2132082848 = 2132082848;

        @StyleRes
        public static final int styleId2132082759 = 2132082759;

        @StyleRes
        public static final int styleId2132083118 = 2132083118;

        @StyleRes
        public static final int styleId2132083481 = 2132083481;

        @StyleRes
        public static final int styleId2132083187 = 2132083187;

        @StyleRes
        public static final int styleId2132083482 = 2132083482;

        @StyleRes
        public static final int styleId2132082941 = 2132082941;

        @StyleRes
        public static final int styleId2132083119 = 2132083119;

        @StyleRes
        public static final int styleId2132083268 = 2132083268;

        @StyleRes
        public static final int styleId2132083002 = 2132083002;

        @StyleRes
        public static final int styleId2132083483 = 2132083483;

        @StyleRes
        public static final int styleId2132083061 = 2132083061;

        @StyleRes
        public static final int styleId2132083062 = 2132083062;

        @StyleRes
        public static final int styleId2132083375 = 2132083375;

        @StyleRes
        public static final int styleId2132083484 = 2132083484;

        @StyleRes
        public static final int styleId2132083188 = 2132083188;

        @StyleRes
        public static final int styleId2132082760 = 2132082760;

        @StyleRes
        public static final int styleId2132083189 = 2132083189;

        @StyleRes
        public static final int styleId2132083120 = 2132083120;

        @StyleRes
        public static final int styleId2132083063 = 2132083063;

        @StyleRes
        public static final int styleId2132083121 = 2132083121;

        @StyleRes
        public static final int styleId2132083190 = 2132083190;

        @StyleRes
        public static final int styleId2132083122 = 2132083122;

        @StyleRes
        public static final int styleId2132083064 = 2132083064;

        @StyleRes
        public static final int styleId2132083191 = 2132083191;

        @StyleRes
        public static final int styleId2132082693 = 2132082693;

        @StyleRes
        public static final int styleId2132082942 = 2132082942;

        @StyleRes
        public static final int styleId2132082739 = 2132082739;

        @StyleRes
        public static final int styleId2132082730 = 2132082730;

        @StyleRes
        public static final int styleId2132082740 = 2132082740;

        @StyleRes
        public static final int styleId2132082782 = 2132082782;

        @StyleRes
        public static final int styleId2132082731 = 2132082731;

        @StyleRes
        public static final int styleId2132082761 = 2132082761;

        @StyleRes
        public static final int styleId2132082849 = 2132082849;

        @StyleRes
        public static final int styleId2132082880 = 2132082880;

        @StyleRes
        public static final int styleId2132082707 = 2132082707;

        @StyleRes
        public static final int styleId2132082708 = 2132082708;

        @StyleRes
        public static final int styleId2132082732 = 2132082732;

        @StyleRes
        public static final int styleId2132082741 = 2132082741;

        @StyleRes
        public static final int styleId2132083376 = 2132083376;

        @StyleRes
        public static final int styleId2132083269 = 2132083269;

        @StyleRes
        public static final int styleId2132083377 = 2132083377;

        @StyleRes
        public static final int styleId2132083485 = 2132083485;

        @StyleRes
        public static final int styleId2132083270 = 2132083270;

        @StyleRes
        public static final int styleId2132083378 = 2132083378;

        @StyleRes
        public static final int styleId2132083486 = 2132083486;

        @StyleRes
        public static final int styleId2132082809 = 2132082809;

        @StyleRes
        public static final int styleId2132082733 = 2132082733;

        @StyleRes
        public static final int styleId2132082810 = 2132082810;

        @StyleRes
        public static final int styleId2132082811 = 2132082811;

        @StyleRes
        public static final int styleId2132082850 = 2132082850;

        @StyleRes
        public static final int styleId2132082881 = 2132082881;

        @StyleRes
        public static final int styleId2132083271 = 2132083271;

        @StyleRes
        public static final int styleId2132083272 = 2132083272;

        @StyleRes
        public static final int styleId2132083379 = 2132083379;

        @StyleRes
        public static final int styleId2132083273 = 2132083273;

        @StyleRes
        public static final int styleId2132083380 = 2132083380;

        @StyleRes
        public static final int styleId2132083487 = 2132083487;

        @StyleRes
        public static final int styleId2132083274 = 2132083274;

        @StyleRes
        public static final int styleId2132083381 = 2132083381;

        @StyleRes
        public static final int styleId2132082762 = 2132082762;

        @StyleRes
        public static final int styleId2132082763 = 2132082763;

        @StyleRes
        public static final int styleId2132083065 = 2132083065;

        @StyleRes
        public static final int styleId2132083066 = 2132083066;

        @StyleRes
        public static final int styleId2132083123 = 2132083123;

        @StyleRes
        public static final int styleId2132083067 = 2132083067;

        @StyleRes
        public static final int styleId2132083124 = 2132083124;

        @StyleRes
        public static final int styleId2132083192 = 2132083192;

        @StyleRes
        public static final int styleId2132083068 = 2132083068;

        @StyleRes
        public static final int styleId2132083125 = 2132083125;

        @StyleRes
        public static final int styleId2132083382 = 2132083382;

        @StyleRes
        public static final int styleId2132083383 = 2132083383;

        @StyleRes
        public static final int styleId2132083384 = 2132083384;

        @StyleRes
        public static final int styleId2132083385 = 2132083385;

        @StyleRes
        public static final int styleId2132083488 = 2132083488;

        @StyleRes
        public static final int styleId2132083489 = 2132083489;

        @StyleRes
        public static final int styleId2132083386 = 2132083386;

        @StyleRes
        public static final int styleId2132083387 = 2132083387;

        @StyleRes
        public static final int styleId2132083490 = 2132083490;

        @StyleRes
        public static final int styleId2132083491 = 2132083491;

        @StyleRes
        public static final int styleId2132083388 = 2132083388;

        @StyleRes
        public static final int styleId2132083389 = 2132083389;

        @StyleRes
        public static final int styleId2132083492 = 2132083492;

        @StyleRes
        public static final int styleId2132083493 = 2132083493;

        @StyleRes
        public static final int styleId2132083390 = 2132083390;

        @StyleRes
        public static final int styleId2132082783 = 2132082783;

        @StyleRes
        public static final int styleId2132082882 = 2132082882;

        @StyleRes
        public static final int styleId2132082742 = 2132082742;

        @StyleRes
        public static final int styleId2132082812 = 2132082812;

        @StyleRes
        public static final int styleId2132082943 = 2132082943;

        @StyleRes
        public static final int styleId2132082883 = 2132082883;

        @StyleRes
        public static final int styleId2132082851 = 2132082851;

        @StyleRes
        public static final int styleId2132083275 = 2132083275;

        @StyleRes
        public static final int styleId2132083276 = 2132083276;

        @StyleRes
        public static final int styleId2132083391 = 2132083391;

        @StyleRes
        public static final int styleId2132083277 = 2132083277;

        @StyleRes
        public static final int styleId2132083392 = 2132083392;

        @StyleRes
        public static final int styleId2132083494 = 2132083494;

        @StyleRes
        public static final int styleId2132083278 = 2132083278;

        @StyleRes
        public static final int styleId2132083393 = 2132083393;

        @StyleRes
        public static final int styleId2132082813 = 2132082813;

        @StyleRes
        public static final int styleId2132082814 = 2132082814;

        @StyleRes
        public static final int styleId2132082944 = 2132082944;

        @StyleRes
        public static final int styleId2132082945 = 2132082945;

        @StyleRes
        public static final int styleId2132083003 = 2132083003;

        @StyleRes
        public static final int styleId2132082946 = 2132082946;

        @StyleRes
        public static final int styleId2132083004 = 2132083004;

        @StyleRes
        public static final int styleId2132083069 = 2132083069;

        @StyleRes
        public static final int styleId2132082947 = 2132082947;

        @StyleRes
        public static final int styleId2132083005 = 2132083005;

        @StyleRes
        public static final int styleId2132083193 = 2132083193;

        @StyleRes
        public static final int styleId2132083194 = 2132083194;

        @StyleRes
        public static final int styleId2132083195 = 2132083195;

        @StyleRes
        public static final int styleId2132083196 = 2132083196;

        @StyleRes
        public static final int styleId2132083279 = 2132083279;

        @StyleRes
        public static final int styleId2132083280 = 2132083280;

        @StyleRes
        public static final int styleId2132083197 = 2132083197;

        @StyleRes
        public static final int styleId2132083198 = 2132083198;

        @StyleRes
        public static final int styleId2132083281 = 2132083281;

        @StyleRes
        public static final int styleId2132083282 = 2132083282;

        @StyleRes
        public static final int styleId2132083199 = 2132083199;

        @StyleRes
        public static final int styleId2132083200 = 2132083200;

        @StyleRes
        public static final int styleId2132083283 = 2132083283;

        @StyleRes
        public static final int styleId2132083284 = 2132083284;

        @StyleRes
        public static final int styleId2132083201 = 2132083201;

        @StyleRes
        public static final int styleId2132082784 = 2132082784;

        @StyleRes
        public static final int styleId2132082884 = 2132082884;

        @StyleRes
        public static final int styleId2132082743 = 2132082743;

        @StyleRes
        public static final int styleId2132082744 = 2132082744;

        @StyleRes
        public static final int styleId2132082785 = 2132082785;

        @StyleRes
        public static final int styleId2132082786 = 2132082786;

        @StyleRes
        public static final int styleId2132082787 = 2132082787;

        @StyleRes
        public static final int styleId2132082948 = 2132082948;

        @StyleRes
        public static final int styleId2132083285 = 2132083285;

        @StyleRes
        public static final int styleId2132083202 = 2132083202;

        @StyleRes
        public static final int styleId2132083286 = 2132083286;

        @StyleRes
        public static final int styleId2132083287 = 2132083287;

        @StyleRes
        public static final int styleId2132083394 = 2132083394;

        @StyleRes
        public static final int styleId2132083495 = 2132083495;

        @StyleRes
        public static final int styleId2132083203 = 2132083203;

        @StyleRes
        public static final int styleId2132083288 = 2132083288;

        @StyleRes
        public static final int styleId2132082815 = 2132082815;

        @StyleRes
        public static final int styleId2132083006 = 2132083006;

        @StyleRes
        public static final int styleId2132082734 = 2132082734;

        @StyleRes
        public static final int styleId2132082788 = 2132082788;

        @StyleRes
        public static final int styleId2132082816 = 2132082816;

        @StyleRes
        public static final int styleId2132082789 = 2132082789;

        @StyleRes
        public static final int styleId2132082817 = 2132082817;

        @StyleRes
        public static final int styleId2132082852 = 2132082852;

        @StyleRes
        public static final int styleId2132083007 = 2132083007;

        @StyleRes
        public static final int styleId2132082790 = 2132082790;

        @StyleRes
        public static final int styleId2132083204 = 2132083204;

        @StyleRes
        public static final int styleId2132083126 = 2132083126;

        @StyleRes
        public static final int styleId2132082949 = 2132082949;

        @StyleRes
        public static final int styleId2132083496 = 2132083496;

        @StyleRes
        public static final int styleId2132083497 = 2132083497;

        @StyleRes
        public static final int styleId2132083498 = 2132083498;

        @StyleRes
        public static final int styleId2132083499 = 2132083499;

        @StyleRes
        public static final int styleId2132082764 = 2132082764;

        @StyleRes
        public static final int styleId2132083500 = 2132083500;

        @StyleRes
        public static final int styleId2132083501 = 2132083501;

        @StyleRes
        public static final int styleId2132083502 = 2132083502;

        @StyleRes
        public static final int styleId2132083503 = 2132083503;

        @StyleRes
        public static final int styleId2132082745 = 2132082745;

        @StyleRes
        public static final int styleId2132082791 = 2132082791;

        @StyleRes
        public static final int styleId2132083395 = 2132083395;

        @StyleRes
        public static final int styleId2132083070 = 2132083070;

        @StyleRes
        public static final int styleId2132083504 = 2132083504;

        @StyleRes
        public static final int styleId2132083205 = 2132083205;

        @StyleRes
        public static final int styleId2132083127 = 2132083127;

        @StyleRes
        public static final int styleId2132083396 = 2132083396;

        @StyleRes
        public static final int styleId2132083505 = 2132083505;

        @StyleRes
        public static final int styleId2132083289 = 2132083289;

        @StyleRes
        public static final int styleId2132083506 = 2132083506;

        @StyleRes
        public static final int styleId2132083507 = 2132083507;

        @StyleRes
        public static final int styleId2132082853 = 2132082853;

        @StyleRes
        public static final int styleId2132083128 = 2132083128;

        @StyleRes
        public static final int styleId2132083397 = 2132083397;

        @StyleRes
        public static final int styleId2132083398 = 2132083398;

        @StyleRes
        public static final int styleId2132083290 = 2132083290;

        @StyleRes
        public static final int styleId2132083008 = 2132083008;

        @StyleRes
        public static final int styleId2132083291 = 2132083291;

        @StyleRes
        public static final int styleId2132083508 = 2132083508;

        @StyleRes
        public static final int styleId2132082854 = 2132082854;

        @StyleRes
        public static final int styleId2132083206 = 2132083206;

        @StyleRes
        public static final int styleId2132083292 = 2132083292;

        @StyleRes
        public static final int styleId2132083009 = 2132083009;

        @StyleRes
        public static final int styleId2132083399 = 2132083399;

        @StyleRes
        public static final int styleId2132082885 = 2132082885;

        @StyleRes
        public static final int styleId2132082950 = 2132082950;

        @StyleRes
        public static final int styleId2132083509 = 2132083509;

        @StyleRes
        public static final int styleId2132083010 = 2132083010;

        @StyleRes
        public static final int styleId2132083510 = 2132083510;

        @StyleRes
        public static final int styleId2132083071 = 2132083071;

        @StyleRes
        public static final int styleId2132083293 = 2132083293;

        @StyleRes
        public static final int styleId2132083294 = 2132083294;

        @StyleRes
        public static final int styleId2132083511 = 2132083511;

        @StyleRes
        public static final int styleId2132083129 = 2132083129;

        @StyleRes
        public static final int styleId2132083512 = 2132083512;

        @StyleRes
        public static final int styleId2132083400 = 2132083400;

        @StyleRes
        public static final int styleId2132082886 = 2132082886;

        @StyleRes
        public static final int styleId2132083513 = 2132083513;

        @StyleRes
        public static final int styleId2132083130 = 2132083130;

        @StyleRes
        public static final int styleId2132083072 = 2132083072;

        @StyleRes
        public static final int styleId2132082887 = 2132082887;

        @StyleRes
        public static final int styleId2132082888 = 2132082888;

        @StyleRes
        public static final int styleId2132083131 = 2132083131;

        @StyleRes
        public static final int styleId2132082951 = 2132082951;

        @StyleRes
        public static final int styleId2132082715 = 2132082715;

        @StyleRes
        public static final int styleId2132082746 = 2132082746;

        @StyleRes
        public static final int styleId2132082855 = 2132082855;

        @StyleRes
        public static final int styleId2132082747 = 2132082747;

        @StyleRes
        public static final int styleId2132083207 = 2132083207;

        @StyleRes
        public static final int styleId2132083011 = 2132083011;

        @StyleRes
        public static final int styleId2132083073 = 2132083073;

        @StyleRes
        public static final int styleId2132083132 = 2132083132;

        @StyleRes
        public static final int styleId2132083208 = 2132083208;

        @StyleRes
        public static final int styleId2132082889 = 2132082889;

        @StyleRes
        public static final int styleId2132082952 = 2132082952;

        @StyleRes
        public static final int styleId2132082748 = 2132082748;

        @StyleRes
        public static final int styleId2132082890 = 2132082890;

        @StyleRes
        public static final int styleId2132083295 = 2132083295;

        @StyleRes
        public static final int styleId2132082891 = 2132082891;

        @StyleRes
        public static final int styleId2132082792 = 2132082792;

        @StyleRes
        public static final int styleId2132082892 = 2132082892;

        @StyleRes
        public static final int styleId2132082953 = 2132082953;

        @StyleRes
        public static final int styleId2132083012 = 2132083012;

        @StyleRes
        public static final int styleId2132082893 = 2132082893;

        @StyleRes
        public static final int styleId2132082894 = 2132082894;

        @StyleRes
        public static final int styleId2132082749 = 2132082749;

        @StyleRes
        public static final int styleId2132082765 = 2132082765;

        @StyleRes
        public static final int styleId2132083133 = 2132083133;

        @StyleRes
        public static final int styleId2132082716 = 2132082716;

        @StyleRes
        public static final int styleId2132082856 = 2132082856;

        @StyleRes
        public static final int styleId2132083134 = 2132083134;

        @StyleRes
        public static final int styleId2132083013 = 2132083013;

        @StyleRes
        public static final int styleId2132082818 = 2132082818;

        @StyleRes
        public static final int styleId2132082766 = 2132082766;

        @StyleRes
        public static final int styleId2132082717 = 2132082717;

        @StyleRes
        public static final int styleId2132082735 = 2132082735;

        @StyleRes
        public static final int styleId2132082954 = 2132082954;

        @StyleRes
        public static final int styleId2132082750 = 2132082750;

        @StyleRes
        public static final int styleId2132082819 = 2132082819;

        @StyleRes
        public static final int styleId2132082767 = 2132082767;

        @StyleRes
        public static final int styleId2132083135 = 2132083135;

        @StyleRes
        public static final int styleId2132082768 = 2132082768;

        @StyleRes
        public static final int styleId2132083136 = 2132083136;

        @StyleRes
        public static final int styleId2132082793 = 2132082793;

        @StyleRes
        public static final int styleId2132082955 = 2132082955;

        @StyleRes
        public static final int styleId2132083074 = 2132083074;

        @StyleRes
        public static final int styleId2132082895 = 2132082895;

        @StyleRes
        public static final int styleId2132082718 = 2132082718;

        @StyleRes
        public static final int styleId2132082736 = 2132082736;

        @StyleRes
        public static final int styleId2132082820 = 2132082820;

        @StyleRes
        public static final int styleId2132082769 = 2132082769;

        @StyleRes
        public static final int styleId2132083137 = 2132083137;

        @StyleRes
        public static final int styleId2132082794 = 2132082794;

        @StyleRes
        public static final int styleId2132083014 = 2132083014;

        @StyleRes
        public static final int styleId2132083075 = 2132083075;

        @StyleRes
        public static final int styleId2132082896 = 2132082896;

        @StyleRes
        public static final int styleId2132083209 = 2132083209;

        @StyleRes
        public static final int styleId2132083296 = 2132083296;

        @StyleRes
        public static final int styleId2132083297 = 2132083297;

        @StyleRes
        public static final int styleId2132083015 = 2132083015;

        @StyleRes
        public static final int styleId2132082897 = 2132082897;

        @StyleRes
        public static final int styleId2132083210 = 2132083210;

        @StyleRes
        public static final int styleId2132082956 = 2132082956;

        @StyleRes
        public static final int styleId2132083211 = 2132083211;

        @StyleRes
        public static final int styleId2132083401 = 2132083401;

        @StyleRes
        public static final int styleId2132083076 = 2132083076;

        @StyleRes
        public static final int styleId2132083212 = 2132083212;

        @StyleRes
        public static final int styleId2132082957 = 2132082957;

        @StyleRes
        public static final int styleId2132082958 = 2132082958;

        @StyleRes
        public static final int styleId2132083213 = 2132083213;

        @StyleRes
        public static final int styleId2132083077 = 2132083077;

        @StyleRes
        public static final int styleId2132083402 = 2132083402;

        @StyleRes
        public static final int styleId2132083298 = 2132083298;

        @StyleRes
        public static final int styleId2132083514 = 2132083514;

        @StyleRes
        public static final int styleId2132083299 = 2132083299;

        @StyleRes
        public static final int styleId2132083515 = 2132083515;

        @StyleRes
        public static final int styleId2132083214 = 2132083214;

        @StyleRes
        public static final int styleId2132083138 = 2132083138;

        @StyleRes
        public static final int styleId2132083139 = 2132083139;

        @StyleRes
        public static final int styleId2132083300 = 2132083300;

        @StyleRes
        public static final int styleId2132083516 = 2132083516;

        @StyleRes
        public static final int styleId2132083517 = 2132083517;

        @StyleRes
        public static final int styleId2132083301 = 2132083301;

        @StyleRes
        public static final int styleId2132083078 = 2132083078;

        @StyleRes
        public static final int styleId2132083079 = 2132083079;

        @StyleRes
        public static final int styleId2132082959 = 2132082959;

        @StyleRes
        public static final int styleId2132082898 = 2132082898;

        @StyleRes
        public static final int styleId2132082899 = 2132082899;

        @StyleRes
        public static final int styleId2132083518 = 2132083518;

        @StyleRes
        public static final int styleId2132083403 = 2132083403;

        @StyleRes
        public static final int styleId2132083404 = 2132083404;

        @StyleRes
        public static final int styleId2132083519 = 2132083519;

        @StyleRes
        public static final int styleId2132082960 = 2132082960;

        @StyleRes
        public static final int styleId2132082961 = 2132082961;

        @StyleRes
        public static final int styleId2132083215 = 2132083215;

        @StyleRes
        public static final int styleId2132083216 = 2132083216;

        @StyleRes
        public static final int styleId2132083217 = 2132083217;

        @StyleRes
        public static final int styleId2132083218 = 2132083218;

        @StyleRes
        public static final int styleId2132083405 = 2132083405;

        @StyleRes
        public static final int styleId2132083406 = 2132083406;

        @StyleRes
        public static final int styleId2132083016 = 2132083016;

        @StyleRes
        public static final int styleId2132083017 = 2132083017;

        @StyleRes
        public static final int styleId2132083302 = 2132083302;

        @StyleRes
        public static final int styleId2132083303 = 2132083303;

        @StyleRes
        public static final int styleId2132083304 = 2132083304;

        @StyleRes
        public static final int styleId2132083305 = 2132083305;

        @StyleRes
        public static final int styleId2132083520 = 2132083520;

        @StyleRes
        public static final int styleId2132083521 = 2132083521;

        @StyleRes
        public static final int styleId2132082962 = 2132082962;

        @StyleRes
        public static final int styleId2132082963 = 2132082963;

/**
 * Holds raw resource ids as compile-time constants, so code can refer to styles and strings by
 * number. Each field is static final with a literal initializer, so javac copies the value into
 * every class that reads it. After a value changes, every caller must be recompiled, or it keeps
 * using the old number. Each value must equal the id that the resource build gives the intended
 * resource in the same APK. Nothing here checks that at build time. A mismatch only shows at
 * runtime, either as a lookup of the wrong resource or as a Resources.NotFoundException when no
 * resource has that id.
 */


        /**
         * Each field name repeats its own value. When a value changes, the name must change with
         * it, and every reference to the old name must follow. Field order carries no meaning: the
         * list is unsorted, and callers reach each id by name, not by position.
         */
        @StyleRes public static final int styleRes2132082964 = 2132082964;
        @StyleRes public static final int styleRes2132083080 = 2132083080;
        @StyleRes public static final int styleRes2132083219 = 2132083219;
        @StyleRes public static final int styleRes2132083407 = 2132083407;
        @StyleRes public static final int styleRes2132083018 = 2132083018;
        @StyleRes public static final int styleRes2132083019 = 2132083019;
        @StyleRes public static final int styleRes2132083020 = 2132083020;
        @StyleRes public static final int styleRes2132082965 = 2132082965;
        @StyleRes public static final int styleRes2132082966 = 2132082966;
        @StyleRes public static final int styleRes2132082967 = 2132082967;
        @StyleRes public static final int styleRes2132082719 = 2132082719;
        @StyleRes public static final int styleRes2132082821 = 2132082821;
        @StyleRes public static final int styleRes2132083220 = 2132083220;
        @StyleRes public static final int styleRes2132083408 = 2132083408;
        @StyleRes public static final int styleRes2132083021 = 2132083021;
        @StyleRes public static final int styleRes2132083522 = 2132083522;
        @StyleRes public static final int styleRes2132083306 = 2132083306;
        @StyleRes public static final int styleRes2132082822 = 2132082822;
        @StyleRes public static final int styleRes2132083523 = 2132083523;
        @StyleRes public static final int styleRes2132083409 = 2132083409;
        @StyleRes public static final int styleRes2132083081 = 2132083081;
        @StyleRes public static final int styleRes2132082823 = 2132082823;
        @StyleRes public static final int styleRes2132083524 = 2132083524;
        @StyleRes public static final int styleRes2132083082 = 2132083082;
        @StyleRes public static final int styleRes2132083022 = 2132083022;
        @StyleRes public static final int styleRes2132082857 = 2132082857;
        @StyleRes public static final int styleRes2132083023 = 2132083023;
        @StyleRes public static final int styleRes2132083525 = 2132083525;
        @StyleRes public static final int styleRes2132083221 = 2132083221;
        @StyleRes public static final int styleRes2132083140 = 2132083140;
        @StyleRes public static final int styleRes2132083141 = 2132083141;
        @StyleRes public static final int styleRes2132082900 = 2132082900;
        @StyleRes public static final int styleRes2132083410 = 2132083410;
        @StyleRes public static final int styleRes2132083083 = 2132083083;
        @StyleRes public static final int styleRes2132083411 = 2132083411;
        @StyleRes public static final int styleRes2132083142 = 2132083142;
        @StyleRes public static final int styleRes2132082901 = 2132082901;
        @StyleRes public static final int styleRes2132082902 = 2132082902;
        @StyleRes public static final int styleRes2132082903 = 2132082903;
        @StyleRes public static final int styleRes2132082968 = 2132082968;
        @StyleRes public static final int styleRes2132082824 = 2132082824;
        @StyleRes public static final int styleRes2132083222 = 2132083222;
        @StyleRes public static final int styleRes2132083143 = 2132083143;
        @StyleRes public static final int styleRes2132083144 = 2132083144;
        @StyleRes public static final int styleRes2132083307 = 2132083307;
        @StyleRes public static final int styleRes2132083145 = 2132083145;
        @StyleRes public static final int styleRes2132083412 = 2132083412;
        @StyleRes public static final int styleRes2132082969 = 2132082969;
        @StyleRes public static final int styleRes2132082970 = 2132082970;
        @StyleRes public static final int styleRes2132083025 = 2132083025;
        @StyleRes public static final int styleRes2132082825 = 2132082825;
        @StyleRes public static final int styleRes2132082908 = 2132082908;
        @StyleRes public static final int styleRes2132082858 = 2132082858;
        @StyleRes public static final int styleRes2132082971 = 2132082971;
        @StyleRes public static final int styleRes2132082909 = 2132082909;
        @StyleRes public static final int styleRes2132083027 = 2132083027;
        @StyleRes public static final int styleRes2132082826 = 2132082826;
        @StyleRes public static final int styleRes2132082910 = 2132082910;
        @StyleRes public static final int styleRes2132082911 = 2132082911;
        @StyleRes public static final int styleRes2132083028 = 2132083028;
        @StyleRes public static final int styleRes2132083086 = 2132083086;
        @StyleRes public static final int styleRes2132083224 = 2132083224;
        @StyleRes public static final int styleRes2132082972 = 2132082972;
        @StyleRes public static final int styleRes2132083147 = 2132083147;
        @StyleRes public static final int styleRes2132082973 = 2132082973;
        @StyleRes public static final int styleRes2132083148 = 2132083148;
        @StyleRes public static final int styleRes2132083029 = 2132083029;
        @StyleRes public static final int styleRes2132083225 = 2132083225;
        @StyleRes public static final int styleRes2132083310 = 2132083310;
        @StyleRes public static final int styleRes2132083226 = 2132083226;
        @StyleRes public static final int styleRes2132083414 = 2132083414;
        @StyleRes public static final int styleRes2132083227 = 2132083227;
        @StyleRes public static final int styleRes2132083087 = 2132083087;
        @StyleRes public static final int styleRes2132083228 = 2132083228;
        @StyleRes public static final int styleRes2132082827 = 2132082827;
        @StyleRes public static final int styleRes2132082912 = 2132082912;
        @StyleRes public static final int styleRes2132082770 = 2132082770;
        @StyleRes public static final int styleRes2132082828 = 2132082828;
        @StyleRes public static final int styleRes2132082829 = 2132082829;
        @StyleRes public static final int styleRes2132082913 = 2132082913;
        @StyleRes public static final int styleRes2132083149 = 2132083149;
        @StyleRes public static final int styleRes2132083150 = 2132083150;
        @StyleRes public static final int styleRes2132082830 = 2132082830;
        @StyleRes public static final int styleRes2132083030 = 2132083030;
        @StyleRes public static final int styleRes2132082797 = 2132082797;
        @StyleRes public static final int styleRes2132082709 = 2132082709;
        @StyleRes public static final int styleRes2132082771 = 2132082771;
        @StyleRes public static final int styleRes2132082720 = 2132082720;
        @StyleRes public static final int styleRes2132082798 = 2132082798;
        @StyleRes public static final int styleRes2132082772 = 2132082772;
        @StyleRes public static final int styleRes2132082914 = 2132082914;
        @StyleRes public static final int styleRes2132082721 = 2132082721;
        @StyleRes public static final int styleRes2132082799 = 2132082799;
        @StyleRes public static final int styleRes2132082800 = 2132082800;
        @StyleRes public static final int styleRes2132082974 = 2132082974;
        @StyleRes public static final int styleRes2132082773 = 2132082773;
        @StyleRes public static final int styleRes2132082915 = 2132082915;
        @StyleRes public static final int styleRes2132083031 = 2132083031;
        @StyleRes public static final int styleRes2132082975 = 2132082975;
        @StyleRes public static final int styleRes2132083088 = 2132083088;
        @StyleRes public static final int styleRes2132083415 = 2132083415;
        @StyleRes public static final int styleRes2132082801 = 2132082801;
        @StyleRes public static final int styleRes2132082859 = 2132082859;
        @StyleRes public static final int styleRes2132083311 = 2132083311;
        @StyleRes public static final int styleRes2132083416 = 2132083416;
        @StyleRes public static final int styleRes2132082831 = 2132082831;
        @StyleRes public static final int styleRes2132082916 = 2132082916;
        @StyleRes public static final int styleRes2132082860 = 2132082860;
        @StyleRes public static final int styleRes2132082976 = 2132082976;
        @StyleRes public static final int styleRes2132083417 = 2132083417;
        @StyleRes public static final int styleRes2132082861 = 2132082861;
        @StyleRes public static final int styleRes2132083032 = 2132083032;
        @StyleRes public static final int styleRes2132082917 = 2132082917;
        @StyleRes public static final int styleRes2132083089 = 2132083089;
        @StyleRes public static final int styleRes2132083033 = 2132083033;
        @StyleRes public static final int styleRes2132083151 = 2132083151;
        @StyleRes public static final int styleRes2132083090 = 2132083090;
        @StyleRes public static final int styleRes2132083229 = 2132083229;
        @StyleRes public static final int styleRes2132082977 = 2132082977;
        @StyleRes public static final int styleRes2132083152 = 2132083152;
        @StyleRes public static final int styleRes2132083418 = 2132083418;
        @StyleRes public static final int styleRes2132083091 = 2132083091;
        @StyleRes public static final int styleRes2132083312 = 2132083312;
        @StyleRes public static final int styleRes2132083313 = 2132083313;
        @StyleRes public static final int styleRes2132082802 = 2132082802;
        @StyleRes public static final int styleRes2132082862 = 2132082862;
        @StyleRes public static final int styleRes2132083153 = 2132083153;
        @StyleRes public static final int styleRes2132083230 = 2132083230;
        @StyleRes public static final int styleRes2132082832 = 2132082832;
        @StyleRes public static final int styleRes2132082918 = 2132082918;
        @StyleRes public static final int styleRes2132083092 = 2132083092;
        @StyleRes public static final int styleRes2132083093 = 2132083093;
        @StyleRes public static final int styleRes2132082833 = 2132082833;
        @StyleRes public static final int styleRes2132083154 = 2132083154;
        @StyleRes public static final int styleRes2132083314 = 2132083314;
        @StyleRes public static final int styleRes2132083315 = 2132083315;
        @StyleRes public static final int styleRes2132083034 = 2132083034;
        @StyleRes public static final int styleRes2132083316 = 2132083316;
        @StyleRes public static final int styleRes2132083419 = 2132083419;
        @StyleRes public static final int styleRes2132083317 = 2132083317;
        @StyleRes public static final int styleRes2132083420 = 2132083420;
        @StyleRes public static final int styleRes2132083094 = 2132083094;
        @StyleRes public static final int styleRes2132082863 = 2132082863;
        @StyleRes public static final int styleRes2132083155 = 2132083155;
        @StyleRes public static final int styleRes2132083156 = 2132083156;
        @StyleRes public static final int styleRes2132083421 = 2132083421;
        @StyleRes public static final int styleRes2132083318 = 2132083318;
        @StyleRes public static final int styleRes2132083035 = 2132083035;
        @StyleRes public static final int styleRes2132083422 = 2132083422;
        @StyleRes public static final int styleRes2132083231 = 2132083231;
        @StyleRes public static final int styleRes2132082722 = 2132082722;
        @StyleRes public static final int styleRes2132083423 = 2132083423;
        @StyleRes public static final int styleRes2132083095 = 2132083095;
        @StyleRes public static final int styleRes2132083319 = 2132083319;
        @StyleRes public static final int styleRes2132083320 = 2132083320;
        @StyleRes public static final int styleRes2132083232 = 2132083232;
        @StyleRes public static final int styleRes2132083233 = 2132083233;
        @StyleRes public static final int styleRes2132083157 = 2132083157;
        @StyleRes public static final int styleRes2132083234 = 2132083234;
        @StyleRes public static final int styleRes2132083158 = 2132083158;
        @StyleRes public static final int styleRes2132082834 = 2132082834;
        @StyleRes public static final int styleRes2132082978 = 2132082978;
        @StyleRes public static final int styleRes2132083321 = 2132083321;
        @StyleRes public static final int styleRes2132083096 = 2132083096;
        @StyleRes public static final int styleRes2132083097 = 2132083097;
        @StyleRes public static final int styleRes2132083424 = 2132083424;
        @StyleRes public static final int styleRes2132083322 = 2132083322;
        @StyleRes public static final int styleRes2132083235 = 2132083235;
        @StyleRes public static final int styleRes2132083425 = 2132083425;
        @StyleRes public static final int styleRes2132083323 = 2132083323;
        @StyleRes public static final int styleRes2132083324 = 2132083324;
        @StyleRes public static final int styleRes2132083426 = 2132083426;
        @StyleRes public static final int styleRes2132083159 = 2132083159;
        @StyleRes public static final int styleRes2132082710 = 2132082710;
        @StyleRes public static final int styleRes2132082751 = 2132082751;
  }

    public static final class StringResources {

        /**
         * These fields follow the same rule as the style fields: the suffix equals the value. Two
         * fields holding the same value would still compile but would point at one resource. Check
         * each new entry against the existing list before adding it.
         */
        @StringRes public static final int stringRes2132017299 = 2132017299;
        @StringRes public static final int stringRes2132017216 = 2132017216;
        @StringRes public static final int stringRes2132017300 = 2132017300;
        @StringRes public static final int stringRes2132017217 = 2132017217;
        @StringRes public static final int stringRes2132017328 = 2132017328;
        @StringRes public static final int stringRes2132017329 = 2132017329;
        @StringRes public static final int stringRes2132017330 = 2132017330;
        @StringRes public static final int stringRes2132017238 = 2132017238;
        @StringRes public static final int stringRes2132017331 = 2132017331;
        @StringRes public static final int stringRes2132017301 = 2132017301;
        @StringRes public static final int stringRes2132017332 = 2132017332;
        @StringRes public static final int stringRes2132017333 = 2132017333;
        @StringRes public static final int stringRes2132017334 = 2132017334;
        @StringRes public static final int stringRes2132017335 = 2132017335;
        @StringRes public static final int stringRes2132017218 = 2132017218;
        @StringRes public static final int stringRes2132017187 = 2132017187;
        @StringRes public static final int stringRes2132017188 = 2132017188;
        @StringRes public static final int stringRes2132017239 = 2132017239;
        @StringRes public static final int stringRes2132017302 = 2132017302;
        @StringRes public static final int stringRes2132017240 = 2132017240;
        @StringRes public static final int stringRes2132017175 = 2132017175;
        @StringRes public static final int stringRes2132017267 = 2132017267;
        @StringRes public static final int stringRes2132017158 = 2132017158;
        @StringRes public static final int stringRes2132017159 = 2132017159;
        @StringRes public static final int stringRes2132017160 = 2132017160;
        @StringRes public static final int stringRes2132017163 = 2132017163;
        @StringRes public static final int stringRes2132017164 = 2132017164;
        @StringRes public static final int stringRes2132017241 = 2132017241;
        @StringRes public static final int stringRes2132017242 = 2132017242;
        @StringRes public static final int stringRes2132017189 = 2132017189;
        @StringRes public static final int stringRes2132017190 = 2132017190;
        @StringRes public static final int stringRes2132017165 = 2132017165;
        @StringRes public static final int stringRes2132017166 = 2132017166;
        @StringRes public static final int stringRes2132017153 = 2132017153;
        @StringRes public static final int stringRes2132017154 = 2132017154;
        @StringRes public static final int stringRes2132017167 = 2132017167;
        @StringRes public static final int stringRes2132017168 = 2132017168;
        @StringRes public static final int stringRes2132017155 = 2132017155;
        @StringRes public static final int stringRes2132017156 = 2132017156;
        @StringRes public static final int stringRes2132017219 = 2132017219;
        @StringRes public static final int stringRes2132017169 = 2132017169;
        @StringRes public static final int stringRes2132017191 = 2132017191;
        @StringRes public static final int stringRes2132017243 = 2132017243;
        @StringRes public static final int stringRes2132017220 = 2132017220;
        @StringRes public static final int stringRes2132017244 = 2132017244;
        @StringRes public static final int stringRes2132017192 = 2132017192;
        @StringRes public static final int stringRes2132017161 = 2132017161;
        @StringRes public static final int stringRes2132017336 = 2132017336;
        @StringRes public static final int stringRes2132017162 = 2132017162;
        @StringRes public static final int stringRes2132017303 = 2132017303;
        @StringRes public static final int stringRes2132017268 = 2132017268;
        @StringRes public static final int stringRes2132017337 = 2132017337;
        @StringRes public static final int stringRes2132017338 = 2132017338;
        @StringRes public static final int stringRes2132017269 = 2132017269;
        @StringRes public static final int stringRes2132017270 = 2132017270;
        @StringRes public static final int stringRes2132017271 = 2132017271;
        @StringRes public static final int stringRes2132017176 = 2132017176;
        @StringRes public static final int stringRes2132017304 = 2132017304;
        @StringRes public static final int stringRes2132017221 = 2132017221;
        @StringRes public static final int stringRes2132017260 = 2132017260;
        @StringRes public static final int stringRes2132017259 = 2132017259;
        @StringRes public static final int stringRes2132017305 = 2132017305;
        @StringRes public static final int stringRes2132017177 = 2132017177;
        @StringRes public static final int stringRes2132017201 = 2132017201;
        @StringRes public static final int stringRes2132017202 = 2132017202;
        @StringRes public static final int stringRes2132017306 = 2132017306;
        @StringRes public static final int stringRes2132017307 = 2132017307;
        @StringRes public static final int stringRes2132017308 = 2132017308;
        @StringRes public static final int stringRes2132017272 = 2132017272;
        @StringRes public static final int stringRes2132017309 = 2132017309;
        @StringRes public static final int stringRes2132017339 = 2132017339;
        @StringRes public static final int stringRes2132017170 = 2132017170;
        @StringRes public static final int stringRes2132017178 = 2132017178;
        @StringRes public static final int stringRes2132017340 = 2132017340;
        @StringRes public static final int stringRes2132017310 = 2132017310;
        @StringRes public static final int stringRes2132017193 = 2132017193;
        @StringRes public static final int stringRes2132017222 = 2132017222;
        @StringRes public static final int stringRes2132017341 = 2132017341;
        @StringRes public static final int stringRes2132017311 = 2132017311;
        @StringRes public static final int stringRes2132017245 = 2132017245;
        @StringRes public static final int stringRes2132017342 = 2132017342;
        @StringRes public static final int stringRes2132017343 = 2132017343;
        @StringRes public static final int stringRes2132017312 = 2132017312;
        @StringRes public static final int stringRes2132017223 = 2132017223;
        @StringRes public static final int stringRes2132017224 = 2132017224;
        @StringRes public static final int stringRes2132017157 = 2132017157;
        @StringRes public static final int stringRes2132017203 = 2132017203;
        @StringRes public static final int stringRes2132017194 = 2132017194;
        @StringRes public static final int stringRes2132017204 = 2132017204;
        @StringRes public static final int stringRes2132017246 = 2132017246;
        @StringRes public static final int stringRes2132017195 = 2132017195;
        @StringRes public static final int stringRes2132017225 = 2132017225;
        @StringRes public static final int stringRes2132017313 = 2132017313;
        @StringRes public static final int stringRes2132017344 = 2132017344;
        @StringRes public static final int stringRes2132017171 = 2132017171;
        @StringRes public static final int stringRes2132017172 = 2132017172;
        @StringRes public static final int stringRes2132017196 = 2132017196;
        @StringRes public static final int stringRes2132017205 = 2132017205;
        @StringRes public static final int stringRes2132017273 = 2132017273;
        @StringRes public static final int stringRes2132017197 = 2132017197;
        @StringRes public static final int stringRes2132017274 = 2132017274;
        @StringRes public static final int stringRes2132017275 = 2132017275;
        @StringRes public static final int stringRes2132017314 = 2132017314;
        @StringRes public static final int stringRes2132017226 = 2132017226;
        @StringRes public static final int stringRes2132017227 = 2132017227;
        @StringRes public static final int stringRes2132017247 = 2132017247;
        @StringRes public static final int stringRes2132017206 = 2132017206;
        @StringRes public static final int stringRes2132017276 = 2132017276;
        @StringRes public static final int stringRes2132017315 = 2132017315;
        @StringRes public static final int stringRes2132017277 = 2132017277;
        @StringRes public static final int stringRes2132017278 = 2132017278;
        @StringRes public static final int stringRes2132017248 = 2132017248;
        @StringRes public static final int stringRes2132017207 = 2132017207;
        @StringRes public static final int stringRes2132017208 = 2132017208;
        @StringRes public static final int stringRes2132017249 = 2132017249;
        @StringRes public static final int stringRes2132017250 = 2132017250;
        @StringRes public static final int stringRes2132017251 = 2132017251;
        @StringRes public static final int stringRes2132017279 = 2132017279;
        @StringRes public static final int stringRes2132017198 = 2132017198;
        @StringRes public static final int stringRes2132017252 = 2132017252;
        @StringRes public static final int stringRes2132017280 = 2132017280;
        @StringRes public static final int stringRes2132017253 = 2132017253;
        @StringRes public static final int stringRes2132017281 = 2132017281;
        @StringRes public static final int stringRes2132017316 = 2132017316;
        @StringRes public static final int stringRes2132017254 = 2132017254;
        @StringRes public static final int stringRes2132017228 = 2132017228;
        @StringRes public static final int stringRes2132017209 = 2132017209;
        @StringRes public static final int stringRes2132017255 = 2132017255;
        @StringRes public static final int stringRes2132017317 = 2132017317;
        @StringRes public static final int stringRes2132017318 = 2132017318;
        @StringRes public static final int stringRes2132017179 = 2132017179;
        @StringRes public static final int stringRes2132017210 = 2132017210;
        @StringRes public static final int stringRes2132017319 = 2132017319;
        @StringRes public static final int stringRes2132017211 = 2132017211;
        @StringRes public static final int stringRes2132017212 = 2132017212;
        @StringRes public static final int stringRes2132017256 = 2132017256;
        @StringRes public static final int stringRes2132017213 = 2132017213;
        @StringRes public static final int stringRes2132017229 = 2132017229;
        @StringRes public static final int stringRes2132017180 = 2132017180;
        @StringRes public static final int stringRes2132017320 = 2132017320;
        @StringRes public static final int stringRes2132017282 = 2132017282;
        @StringRes public static final int stringRes2132017230 = 2132017230;
        @StringRes public static final int stringRes2132017181 = 2132017181;
        @StringRes public static final int stringRes2132017199 = 2132017199;
        @StringRes public static final int stringRes2132017214 = 2132017214;
        @StringRes public static final int stringRes2132017283 = 2132017283;
        @StringRes public static final int stringRes2132017231 = 2132017231;
        @StringRes public static final int stringRes2132017232 = 2132017232;
        @StringRes public static final int stringRes2132017257 = 2132017257;
        @StringRes public static final int stringRes2132017182 = 2132017182;
        @StringRes public static final int stringRes2132017200 = 2132017200;
        @StringRes public static final int stringRes2132017284 = 2132017284;
        @StringRes public static final int stringRes2132017233 = 2132017233;
        @StringRes public static final int stringRes2132017258 = 2132017258;
        @StringRes public static final int stringRes2132017183 = 2132017183;
        @StringRes public static final int stringRes2132017285 = 2132017285;
        @StringRes public static final int stringRes2132017286 = 2132017286;
        @StringRes public static final int stringRes2132017287 = 2132017287;
        @StringRes public static final int stringRes2132017321 = 2132017321;
        @StringRes public static final int stringRes2132017288 = 2132017288;
        @StringRes public static final int stringRes2132017289 = 2132017289;
        @StringRes public static final int stringRes2132017322 = 2132017322;
        @StringRes public static final int stringRes2132017290 = 2132017290;
        @StringRes public static final int stringRes2132017291 = 2132017291;
        @StringRes public static final int stringRes2132017234 = 2132017234;
        @StringRes public static final int stringRes2132017292 = 2132017292;
        @StringRes public static final int stringRes2132017293 = 2132017293;
        @StringRes public static final int stringRes2132017294 = 2132017294;
        @StringRes public static final int stringRes2132017261 = 2132017261;
        @StringRes public static final int stringRes2132017173 = 2132017173;
        @StringRes public static final int stringRes2132017235 = 2132017235;
        @StringRes public static final int stringRes2132017184 = 2132017184;
        @StringRes public static final int stringRes2132017262 = 2132017262;
        @StringRes public static final int stringRes2132017236 = 2132017236;
        @StringRes public static final int stringRes2132017185 = 2132017185;
        @StringRes public static final int stringRes2132017263 = 2132017263;
        @StringRes public static final int stringRes2132017264 = 2132017264;
        @StringRes public static final int stringRes2132017237 = 2132017237;
        @StringRes public static final int stringRes2132017265 = 2132017265;
        @StringRes public static final int stringRes2132017323 = 2132017323;
        @StringRes public static final int stringRes2132017295 = 2132017295;
        @StringRes public static final int stringRes2132017324 = 2132017324;
        @StringRes public static final int stringRes2132017325 = 2132017325;
        @StringRes public static final int stringRes2132017266 = 2132017266;
        @StringRes public static final int stringRes2132017326 = 2132017326;
        @StringRes public static final int stringRes2132017296 = 2132017296;
        @StringRes public static final int stringRes2132017297 = 2132017297;
        @StringRes public static final int stringRes2132017327 = 2132017327;
        @StringRes public static final int stringRes2132017186 = 2132017186;
        @StringRes public static final int stringRes2132017298 = 2132017298;
        @StringRes public static final int stringRes2132017174 = 2132017174;
        @StringRes public static final int stringRes2132017215 = 2132017215;
    }

/**
 * Holds only int constants, grouped by resource type into nested classes. Each nested class is its
 * own namespace, so the groups could reuse a suffix without a name clash. The shown value ranges
 * do not overlap, though. Plurals is 2131886081, layouts run from 2131623937 to 2131624109,
 * integers from 2131492865 to 2131492895, and ids from 2131427329 to 2131427863. So each value
 * here belongs to exactly one group. A constant moved to another nested class with its value
 * unchanged would fall outside that group's range.
 */

    /**
     * Every field in these classes is public static final int with a literal initializer, so Java
     * treats it as a compile-time constant. Code that reads one gets the number copied into its
     * own class file when it is compiled. Changing a value here does not reach callers that were
     * already compiled until they are rebuilt. Removing a field breaks every caller that names it
     * at compile time, but leaves already built callers holding the old number.
     */
    public static final class PluralsIds {
        /**
         * The androidx resource-type annotations are checked by lint and the IDE, not by the
         * compiler or at run time. An int from one group passed where another type is expected
         * still compiles and runs, and only a lint warning flags it. Keep each annotation matched
         * to the class it sits in, so those warnings stay meaningful.
         */
        @androidx.annotation.PluralsRes
        public static final int pluralsId2131886081 = 2131886081;
    }

    /**
     * There are 173 layout constants, and the span from 2131623937 to 2131624109 also holds 173
     * values (2131624109 - 2131623937 + 1 = 173). Since no value repeats, every number in that
     * span appears exactly once. A new value inside the span would repeat an existing one. Under
     * the naming rule below, that also repeats a field name and fails to compile.
     */
    public static final class LayoutIds {
        /**
         * Each field name ends in the exact number it holds, and every shown field keeps to this.
         * Java rejects two fields with the same name in one class, so as long as the rule holds, a
         * duplicate value within a group becomes a compile error instead of a silent alias. A
         * rename that breaks the rule, or a value edited without renaming, removes that guard and
         * makes the name misreport the number.
         */
        @androidx.annotation.LayoutRes
        public static final int layoutId2131624083 = 2131624083;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624000 = 2131624000;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624084 = 2131624084;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624001 = 2131624001;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624022 = 2131624022;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624085 = 2131624085;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624002 = 2131624002;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623971 = 2131623971;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623972 = 2131623972;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624023 = 2131624023;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624086 = 2131624086;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624024 = 2131624024;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623959 = 2131623959;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624051 = 2131624051;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623942 = 2131623942;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623943 = 2131623943;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623944 = 2131623944;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623947 = 2131623947;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623948 = 2131623948;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624025 = 2131624025;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624026 = 2131624026;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623973 = 2131623973;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623974 = 2131623974;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623949 = 2131623949;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623950 = 2131623950;

        /**
         * This is the lowest layout value. Every number from here up to 2131624109 has exactly one
         * constant.
         */
        @androidx.annotation.LayoutRes
        public static final int layoutId2131623937 = 2131623937;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623938 = 2131623938;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623951 = 2131623951;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623952 = 2131623952;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623939 = 2131623939;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623940 = 2131623940;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624003 = 2131624003;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623953 = 2131623953;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623975 = 2131623975;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624027 = 2131624027;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624004 = 2131624004;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624028 = 2131624028;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623976 = 2131623976;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623945 = 2131623945;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623946 = 2131623946;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624087 = 2131624087;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624052 = 2131624052;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624053 = 2131624053;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624054 = 2131624054;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624055 = 2131624055;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623960 = 2131623960;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624088 = 2131624088;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624005 = 2131624005;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624044 = 2131624044;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624043 = 2131624043;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624089 = 2131624089;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623961 = 2131623961;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623985 = 2131623985;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623986 = 2131623986;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624090 = 2131624090;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624091 = 2131624091;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624092 = 2131624092;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624056 = 2131624056;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624093 = 2131624093;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623954 = 2131623954;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623962 = 2131623962;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624094 = 2131624094;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623977 = 2131623977;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624006 = 2131624006;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624095 = 2131624095;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624029 = 2131624029;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624096 = 2131624096;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624007 = 2131624007;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624008 = 2131624008;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623941 = 2131623941;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623987 = 2131623987;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623978 = 2131623978;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623988 = 2131623988;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624030 = 2131624030;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623979 = 2131623979;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624009 = 2131624009;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624097 = 2131624097;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623955 = 2131623955;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623956 = 2131623956;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623980 = 2131623980;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623989 = 2131623989;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624057 = 2131624057;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623981 = 2131623981;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624058 = 2131624058;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624059 = 2131624059;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624098 = 2131624098;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624010 = 2131624010;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624011 = 2131624011;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624031 = 2131624031;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623990 = 2131623990;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624060 = 2131624060;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624099 = 2131624099;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624061 = 2131624061;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624062 = 2131624062;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624032 = 2131624032;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623991 = 2131623991;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623992 = 2131623992;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624033 = 2131624033;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624034 = 2131624034;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624035 = 2131624035;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624063 = 2131624063;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623982 = 2131623982;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624036 = 2131624036;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624064 = 2131624064;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624037 = 2131624037;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624065 = 2131624065;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624100 = 2131624100;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624038 = 2131624038;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624012 = 2131624012;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623993 = 2131623993;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624039 = 2131624039;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624101 = 2131624101;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624102 = 2131624102;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623963 = 2131623963;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623994 = 2131623994;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624103 = 2131624103;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623995 = 2131623995;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623996 = 2131623996;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624040 = 2131624040;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623997 = 2131623997;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624013 = 2131624013;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623964 = 2131623964;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624104 = 2131624104;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624066 = 2131624066;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624014 = 2131624014;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623965 = 2131623965;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623983 = 2131623983;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623998 = 2131623998;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624067 = 2131624067;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624015 = 2131624015;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624016 = 2131624016;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624041 = 2131624041;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623966 = 2131623966;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623984 = 2131623984;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624068 = 2131624068;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624017 = 2131624017;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624042 = 2131624042;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623967 = 2131623967;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624069 = 2131624069;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624070 = 2131624070;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624071 = 2131624071;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624105 = 2131624105;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624072 = 2131624072;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624073 = 2131624073;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624106 = 2131624106;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624074 = 2131624074;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624075 = 2131624075;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624018 = 2131624018;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624076 = 2131624076;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624077 = 2131624077;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624078 = 2131624078;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624045 = 2131624045;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623957 = 2131623957;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624019 = 2131624019;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623968 = 2131623968;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624046 = 2131624046;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624020 = 2131624020;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623969 = 2131623969;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624047 = 2131624047;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624048 = 2131624048;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624021 = 2131624021;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624049 = 2131624049;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624107 = 2131624107;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624079 = 2131624079;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624108 = 2131624108;

        /**
         * This is the highest layout value. Nothing above it appears in this group.
         */
        @androidx.annotation.LayoutRes
        public static final int layoutId2131624109 = 2131624109;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624050 = 2131624050;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624080 = 2131624080;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624081 = 2131624081;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623970 = 2131623970;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624082 = 2131624082;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623958 = 2131623958;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623999 = 2131623999;
    }

    /**
     * The 31 integer constants cover 2131492865 through 2131492895 with no gaps (2131492895 -
     * 2131492865 + 1 = 31). Any new value in that range would repeat an existing constant and its
     * name.
     */
    public static final class IntegerIds {
        /**
         * As with the layout group, this annotation is advisory only. It lets lint flag an integer
         * constant passed where a layout, plural or id is expected.
         */
        @androidx.annotation.IntegerRes
        public static final int integerId2131492887 = 2131492887;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492870 = 2131492870;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492871 = 2131492871;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492872 = 2131492872;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492875 = 2131492875;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492876 = 2131492876;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492877 = 2131492877;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492878 = 2131492878;

        /**
         * This is the lowest integer value. The group runs upward from here without gaps.
         */
        @androidx.annotation.IntegerRes
        public static final int integerId2131492865 = 2131492865;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492866 = 2131492866;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492879 = 2131492879;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492880 = 2131492880;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492867 = 2131492867;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492868 = 2131492868;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492881 = 2131492881;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492873 = 2131492873;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492874 = 2131492874;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492888 = 2131492888;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492889 = 2131492889;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492882 = 2131492882;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492890 = 2131492890;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492869 = 2131492869;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492883 = 2131492883;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492884 = 2131492884;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492891 = 2131492891;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492892 = 2131492892;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492893 = 2131492893;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492894 = 2131492894;

        /**
         * This is the highest integer value, and the group's upper bound.
         */
        @androidx.annotation.IntegerRes
        public static final int integerId2131492895 = 2131492895;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492885 = 2131492885;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492886 = 2131492886;
    }

    /**
     * Unlike the integer and layout groups, this one is sparse. Its 158 fields lie between
     * 2131427329 and 2131427863, a span of 535 values (2131427863 - 2131427329 + 1), so most
     * numbers in the span have no constant. For example, 2131427333 is absent between 2131427332
     * and 2131427334. Only the listed values belong to this group. A number is not valid just
     * because it falls inside the span.
     */
    public static final class Id {
        /**
         * The IdRes annotation marks these as id-type resource values for lint. As with the other
         * groups, it has no run-time effect.
         */
        @androidx.annotation.IdRes
        public static final int viewId2131427738 = 2131427738;

        @androidx.annotation.IdRes
        public static final int viewId2131427739 = 2131427739;

        @androidx.annotation.IdRes
        public static final int viewId2131427676 = 2131427676;

        @androidx.annotation.IdRes
        public static final int viewId2131427559 = 2131427559;

        @androidx.annotation.IdRes
        public static final int viewId2131427677 = 2131427677;

        @androidx.annotation.IdRes
        public static final int viewId2131427560 = 2131427560;

        @androidx.annotation.IdRes
        public static final int viewId2131427678 = 2131427678;

        @androidx.annotation.IdRes
        public static final int viewId2131427679 = 2131427679;

        @androidx.annotation.IdRes
        public static final int viewId2131427475 = 2131427475;

        @androidx.annotation.IdRes
        public static final int viewId2131427392 = 2131427392;

        @androidx.annotation.IdRes
        public static final int viewId2131427800 = 2131427800;

        @androidx.annotation.IdRes
        public static final int viewId2131427801 = 2131427801;

        @androidx.annotation.IdRes
        public static final int viewId2131427802 = 2131427802;

        @androidx.annotation.IdRes
        public static final int viewId2131427561 = 2131427561;

        @androidx.annotation.IdRes
        public static final int viewId2131427803 = 2131427803;

        @androidx.annotation.IdRes
        public static final int viewId2131427562 = 2131427562;

        @androidx.annotation.IdRes
        public static final int viewId2131427619 = 2131427619;

        @androidx.annotation.IdRes
        public static final int viewId2131427804 = 2131427804;

        @androidx.annotation.IdRes
        public static final int viewId2131427563 = 2131427563;

        @androidx.annotation.IdRes
        public static final int viewId2131427564 = 2131427564;

        @androidx.annotation.IdRes
        public static final int viewId2131427680 = 2131427680;

        @androidx.annotation.IdRes
        public static final int viewId2131427565 = 2131427565;

        @androidx.annotation.IdRes
        public static final int viewId2131427805 = 2131427805;

        @androidx.annotation.IdRes
        public static final int viewId2131427566 = 2131427566;

        @androidx.annotation.IdRes
        public static final int viewId2131427476 = 2131427476;

        @androidx.annotation.IdRes
        public static final int viewId2131427567 = 2131427567;

        @androidx.annotation.IdRes
        public static final int viewId2131427568 = 2131427568;

        @androidx.annotation.IdRes
        public static final int viewId2131427620 = 2131427620;

        @androidx.annotation.IdRes
        public static final int viewId2131427393 = 2131427393;

        @androidx.annotation.IdRes
        public static final int viewId2131427569 = 2131427569;

        @androidx.annotation.IdRes
        public static final int viewId2131427570 = 2131427570;

        @androidx.annotation.IdRes
        public static final int viewId2131427806 = 2131427806;

        @androidx.annotation.IdRes
        public static final int viewId2131427504 = 2131427504;

        @androidx.annotation.IdRes
        public static final int viewId2131427681 = 2131427681;

        @androidx.annotation.IdRes
        public static final int viewId2131427571 = 2131427571;

        @androidx.annotation.IdRes
        public static final int viewId2131427505 = 2131427505;

        @androidx.annotation.IdRes
        public static final int viewId2131427682 = 2131427682;

        @androidx.annotation.IdRes
        public static final int viewId2131427621 = 2131427621;

        @androidx.annotation.IdRes
        public static final int viewId2131427622 = 2131427622;

        @androidx.annotation.IdRes
        public static final int viewId2131427506 = 2131427506;

        @androidx.annotation.IdRes
        public static final int viewId2131427414 = 2131427414;

        @androidx.annotation.IdRes
        public static final int viewId2131427507 = 2131427507;

        @androidx.annotation.IdRes
        public static final int viewId2131427807 = 2131427807;

        @androidx.annotation.IdRes
        public static final int viewId2131427683 = 2131427683;

        @androidx.annotation.IdRes
        public static final int viewId2131427477 = 2131427477;

        @androidx.annotation.IdRes
        public static final int viewId2131427623 = 2131427623;

        @androidx.annotation.IdRes
        public static final int viewId2131427684 = 2131427684;

        @androidx.annotation.IdRes
        public static final int viewId2131427624 = 2131427624;

        @androidx.annotation.IdRes
        public static final int viewId2131427740 = 2131427740;

        @androidx.annotation.IdRes
        public static final int viewId2131427508 = 2131427508;

        @androidx.annotation.IdRes
        public static final int viewId2131427509 = 2131427509;

        @androidx.annotation.IdRes
        public static final int viewId2131427741 = 2131427741;

        @androidx.annotation.IdRes
        public static final int viewId2131427572 = 2131427572;

        @androidx.annotation.IdRes
        public static final int viewId2131427808 = 2131427808;

        @androidx.annotation.IdRes
        public static final int viewId2131427809 = 2131427809;

        @androidx.annotation.IdRes
        public static final int viewId2131427742 = 2131427742;

        @androidx.annotation.IdRes
        public static final int viewId2131427685 = 2131427685;

        @androidx.annotation.IdRes
        public static final int viewId2131427686 = 2131427686;

        @androidx.annotation.IdRes
        public static final int viewId2131427687 = 2131427687;

        @androidx.annotation.IdRes
        public static final int viewId2131427688 = 2131427688;

        @androidx.annotation.IdRes
        public static final int viewId2131427510 = 2131427510;

        @androidx.annotation.IdRes
        public static final int viewId2131427511 = 2131427511;

        @androidx.annotation.IdRes
        public static final int viewId2131427625 = 2131427625;

        @androidx.annotation.IdRes
        public static final int viewId2131427394 = 2131427394;

        @androidx.annotation.IdRes
        public static final int viewId2131427363 = 2131427363;

        @androidx.annotation.IdRes
        public static final int viewId2131427364 = 2131427364;

        @androidx.annotation.IdRes
        public static final int viewId2131427415 = 2131427415;

        @androidx.annotation.IdRes
        public static final int viewId2131427478 = 2131427478;

        @androidx.annotation.IdRes
        public static final int viewId2131427689 = 2131427689;

        @androidx.annotation.IdRes
        public static final int viewId2131427416 = 2131427416;

        @androidx.annotation.IdRes
        public static final int viewId2131427351 = 2131427351;

        @androidx.annotation.IdRes
        public static final int viewId2131427443 = 2131427443;

        @androidx.annotation.IdRes
        public static final int viewId2131427334 = 2131427334;

        @androidx.annotation.IdRes
        public static final int viewId2131427335 = 2131427335;

        @androidx.annotation.IdRes
        public static final int viewId2131427336 = 2131427336;

        @androidx.annotation.IdRes
        public static final int viewId2131427339 = 2131427339;

        @androidx.annotation.IdRes
        public static final int viewId2131427340 = 2131427340;

        @androidx.annotation.IdRes
        public static final int viewId2131427417 = 2131427417;

        @androidx.annotation.IdRes
        public static final int viewId2131427418 = 2131427418;

        @androidx.annotation.IdRes
        public static final int viewId2131427365 = 2131427365;

        @androidx.annotation.IdRes
        public static final int viewId2131427366 = 2131427366;

        @androidx.annotation.IdRes
        public static final int viewId2131427341 = 2131427341;

        @androidx.annotation.IdRes
        public static final int viewId2131427342 = 2131427342;

        /**
         * This is the lowest value in the group. The next four numbers are present except
         * 2131427333, which is missing from the group.
         */
        @androidx.annotation.IdRes
        public static final int viewId2131427329 = 2131427329;

        @androidx.annotation.IdRes
        public static final int viewId2131427330 = 2131427330;

        @androidx.annotation.IdRes
        public static final int viewId2131427343 = 2131427343;

        @androidx.annotation.IdRes
        public static final int viewId2131427344 = 2131427344;

        @androidx.annotation.IdRes
        public static final int viewId2131427331 = 2131427331;

        @androidx.annotation.IdRes
        public static final int viewId2131427332 = 2131427332;

        @androidx.annotation.IdRes
        public static final int viewId2131427395 = 2131427395;

        @androidx.annotation.IdRes
        public static final int viewId2131427345 = 2131427345;

        @androidx.annotation.IdRes
        public static final int viewId2131427626 = 2131427626;

        @androidx.annotation.IdRes
        public static final int viewId2131427367 = 2131427367;

        @androidx.annotation.IdRes
        public static final int viewId2131427419 = 2131427419;

        @androidx.annotation.IdRes
        public static final int viewId2131427396 = 2131427396;

        @androidx.annotation.IdRes
        public static final int viewId2131427420 = 2131427420;

        @androidx.annotation.IdRes
        public static final int viewId2131427368 = 2131427368;

        @androidx.annotation.IdRes
        public static final int viewId2131427337 = 2131427337;

        @androidx.annotation.IdRes
        public static final int viewId2131427690 = 2131427690;

        @androidx.annotation.IdRes
        public static final int viewId2131427691 = 2131427691;

        @androidx.annotation.IdRes
        public static final int viewId2131427743 = 2131427743;

        @androidx.annotation.IdRes
        public static final int viewId2131427810 = 2131427810;

        @androidx.annotation.IdRes
        public static final int viewId2131427512 = 2131427512;

        @androidx.annotation.IdRes
        public static final int viewId2131427573 = 2131427573;

        @androidx.annotation.IdRes
        public static final int viewId2131427338 = 2131427338;

        @androidx.annotation.IdRes
        public static final int viewId2131427744 = 2131427744;

        @androidx.annotation.IdRes
        public static final int viewId2131427692 = 2131427692;

        @androidx.annotation.IdRes
        public static final int viewId2131427479 = 2131427479;

        @androidx.annotation.IdRes
        public static final int viewId2131427745 = 2131427745;

        @androidx.annotation.IdRes
        public static final int viewId2131427811 = 2131427811;

        @androidx.annotation.IdRes
        public static final int viewId2131427627 = 2131427627;

        @androidx.annotation.IdRes
        public static final int viewId2131427628 = 2131427628;

        @androidx.annotation.IdRes
        public static final int viewId2131427812 = 2131427812;

        @androidx.annotation.IdRes
        public static final int viewId2131427444 = 2131427444;

        @androidx.annotation.IdRes
        public static final int viewId2131427513 = 2131427513;

        @androidx.annotation.IdRes
        public static final int viewId2131427629 = 2131427629;

        @androidx.annotation.IdRes
        public static final int viewId2131427693 = 2131427693;

        @androidx.annotation.IdRes
        public static final int viewId2131427514 = 2131427514;

        @androidx.annotation.IdRes
        public static final int viewId2131427630 = 2131427630;

        @androidx.annotation.IdRes
        public static final int viewId2131427631 = 2131427631;

        @androidx.annotation.IdRes
        public static final int viewId2131427632 = 2131427632;

        @androidx.annotation.IdRes
        public static final int viewId2131427746 = 2131427746;

        @androidx.annotation.IdRes
        public static final int viewId2131427747 = 2131427747;

        @androidx.annotation.IdRes
        public static final int viewId2131427445 = 2131427445;

        @androidx.annotation.IdRes
        public static final int viewId2131427446 = 2131427446;

        @androidx.annotation.IdRes
        public static final int viewId2131427633 = 2131427633;

        @androidx.annotation.IdRes
        public static final int viewId2131427813 = 2131427813;

        @androidx.annotation.IdRes
        public static final int viewId2131427814 = 2131427814;

        @androidx.annotation.IdRes
        public static final int viewId2131427634 = 2131427634;

        @androidx.annotation.IdRes
        public static final int viewId2131427815 = 2131427815;

        @androidx.annotation.IdRes
        public static final int viewId2131427816 = 2131427816;

        @androidx.annotation.IdRes
        public static final int viewId2131427817 = 2131427817;

        @androidx.annotation.IdRes
        public static final int viewId2131427447 = 2131427447;

        @androidx.annotation.IdRes
        public static final int viewId2131427818 = 2131427818;

        @androidx.annotation.IdRes
        public static final int viewId2131427352 = 2131427352;

        @androidx.annotation.IdRes
        public static final int viewId2131427748 = 2131427748;

        /**
         * This is the highest value in the group. The next highest is 2131427819, so nothing
         * between 2131427820 and 2131427862 is listed here.
         */
        @androidx.annotation.IdRes
        public static final int viewId2131427863 = 2131427863;

        @androidx.annotation.IdRes
        public static final int viewId2131427480 = 2131427480;

        @androidx.annotation.IdRes
        public static final int viewId2131427544 = 2131427544;

        @androidx.annotation.IdRes
        public static final int viewId2131427574 = 2131427574;

        @androidx.annotation.IdRes
        public static final int viewId2131427666 = 2131427666;

        @androidx.annotation.IdRes
        public static final int viewId2131427819 = 2131427819;

        @androidx.annotation.IdRes
        public static final int viewId2131427397 = 2131427397;

        @androidx.annotation.IdRes
        public static final int viewId2131427436 = 2131427436;

        @androidx.annotation.IdRes
        public static final int viewId2131427435 = 2131427435;

        @androidx.annotation.IdRes
        public static final int viewId2131427481 = 2131427481;

        @androidx.annotation.IdRes
        public static final int viewId2131427545 = 2131427545;

        @androidx.annotation.IdRes
        public static final int viewId2131427353 = 2131427353;

        @androidx.annotation.IdRes
        public static final int viewId2131427377 = 2131427377;

        @androidx.annotation.IdRes
        public static final int viewId2131427378 = 2131427378;

        @androidx.annotation.IdRes
        public static final int viewId2131427635 = 2131427635;

        @androidx.annotation.IdRes
        public static final int viewId2131427724 = 2131427724;

        @androidx.annotation.IdRes
        public static final int viewId2131427636 = 2131427636;

        @androidx.annotation.IdRes
        public static final int viewId2131427725 = 2131427725;

        @androidx.annotation.IdRes
        public static final int viewId2131427694 = 2131427694;

        @androidx.annotation.IdRes
        public static final int viewId2131427786 = 2131427786;

        @androidx.annotation.IdRes
        public static final int viewId2131427482 = 2131427482;

        @androidx.annotation.IdRes
        public static final int viewId2131427483 = 2131427483;

/**
 * Holder for view id constants used by the photo edit code. The class keeps no state; all of its
 * content is the nested Id class.
 */

  /**
   * Every field here is a static final int with a literal value, so it is a compile-time constant.
   * Java copies the number into each class that reads it. After changing a value, recompile every
   * user, or those classes keep the old number. The values are plain literals and do not refer to
   * any R field. If the resource table is renumbered, nothing here follows, so update these by
   * hand to match it.
   */
    @IdRes
    public static final int resource2131427333 = 2131427333;

    @IdRes
    public static final int resource2131427582 = 2131427582;

    @IdRes
    public static final int resource2131427379 = 2131427379;

    @IdRes
    public static final int resource2131427370 = 2131427370;

    @IdRes
    public static final int resource2131427380 = 2131427380;

    @IdRes
    public static final int resource2131427422 = 2131427422;

    @IdRes
    public static final int resource2131427371 = 2131427371;

    @IdRes
    public static final int resource2131427401 = 2131427401;

    @IdRes
    public static final int resource2131427489 = 2131427489;

    @IdRes
    public static final int resource2131427520 = 2131427520;

    @IdRes
    public static final int resource2131427347 = 2131427347;

    @IdRes
    public static final int resource2131427348 = 2131427348;

    @IdRes
    public static final int resource2131427372 = 2131427372;

    @IdRes
    public static final int resource2131427381 = 2131427381;

    @IdRes
    public static final int resource2131427449 = 2131427449;

    @IdRes
    public static final int resource2131427373 = 2131427373;

    @IdRes
    public static final int resource2131427450 = 2131427450;

    @IdRes
    public static final int resource2131427451 = 2131427451;

    @IdRes
    public static final int resource2131427490 = 2131427490;

    @IdRes
    public static final int resource2131427521 = 2131427521;

    @IdRes
    public static final int resource2131427402 = 2131427402;

    @IdRes
    public static final int resource2131427403 = 2131427403;

    @IdRes
    public static final int resource2131427705 = 2131427705;

    @IdRes
    public static final int resource2131427706 = 2131427706;

    @IdRes
    public static final int resource2131427763 = 2131427763;

    @IdRes
    public static final int resource2131427707 = 2131427707;

    @IdRes
    public static final int resource2131427764 = 2131427764;

    @IdRes
    public static final int resource2131427832 = 2131427832;

    @IdRes
    public static final int resource2131427708 = 2131427708;

    @IdRes
    public static final int resource2131427765 = 2131427765;

    @IdRes
    public static final int resource2131427423 = 2131427423;

    @IdRes
    public static final int resource2131427522 = 2131427522;

    @IdRes
    public static final int resource2131427382 = 2131427382;

    @IdRes
    public static final int resource2131427452 = 2131427452;

    @IdRes
    public static final int resource2131427583 = 2131427583;

    @IdRes
    public static final int resource2131427523 = 2131427523;

    @IdRes
    public static final int resource2131427491 = 2131427491;

    @IdRes
    public static final int resource2131427453 = 2131427453;

    @IdRes
    public static final int resource2131427454 = 2131427454;

    @IdRes
    public static final int resource2131427584 = 2131427584;

    @IdRes
    public static final int resource2131427585 = 2131427585;

    @IdRes
    public static final int resource2131427643 = 2131427643;

    @IdRes
    public static final int resource2131427586 = 2131427586;

    @IdRes
    public static final int resource2131427644 = 2131427644;

    @IdRes
    public static final int resource2131427709 = 2131427709;

    @IdRes
    public static final int resource2131427587 = 2131427587;

    @IdRes
    public static final int resource2131427645 = 2131427645;

    @IdRes
    public static final int resource2131427833 = 2131427833;

    @IdRes
    public static final int resource2131427834 = 2131427834;

    @IdRes
    public static final int resource2131427835 = 2131427835;

    @IdRes
    public static final int resource2131427836 = 2131427836;

    @IdRes
    public static final int resource2131427837 = 2131427837;

    @IdRes
    public static final int resource2131427838 = 2131427838;

    @IdRes
    public static final int resource2131427839 = 2131427839;

    @IdRes
    public static final int resource2131427840 = 2131427840;

    @IdRes
    public static final int resource2131427841 = 2131427841;

    @IdRes
    public static final int resource2131427424 = 2131427424;

    @IdRes
    public static final int resource2131427524 = 2131427524;

    @IdRes
    public static final int resource2131427383 = 2131427383;

    @IdRes
    public static final int resource2131427384 = 2131427384;

    @IdRes
    public static final int resource2131427425 = 2131427425;

    @IdRes
    public static final int resource2131427426 = 2131427426;

    @IdRes
    public static final int resource2131427427 = 2131427427;

    @IdRes
    public static final int resource2131427588 = 2131427588;

    @IdRes
    public static final int resource2131427842 = 2131427842;

    @IdRes
    public static final int resource2131427843 = 2131427843;

    @IdRes
    public static final int resource2131427455 = 2131427455;

    @IdRes
    public static final int resource2131427646 = 2131427646;

    @IdRes
    public static final int resource2131427374 = 2131427374;

    @IdRes
    public static final int resource2131427428 = 2131427428;

    @IdRes
    public static final int resource2131427456 = 2131427456;

    @IdRes
    public static final int resource2131427429 = 2131427429;

    @IdRes
    public static final int resource2131427457 = 2131427457;

    @IdRes
    public static final int resource2131427492 = 2131427492;

    @IdRes
    public static final int resource2131427647 = 2131427647;

    @IdRes
    public static final int resource2131427430 = 2131427430;

    @IdRes
    public static final int resource2131427844 = 2131427844;

    @IdRes
    public static final int resource2131427766 = 2131427766;

    @IdRes
    public static final int resource2131427589 = 2131427589;

    @IdRes
    public static final int resource2131427404 = 2131427404;

    @IdRes
    public static final int resource2131427385 = 2131427385;

    @IdRes
    public static final int resource2131427431 = 2131427431;

    @IdRes
    public static final int resource2131427710 = 2131427710;

    @IdRes
    public static final int resource2131427845 = 2131427845;

    @IdRes
    public static final int resource2131427767 = 2131427767;

    @IdRes
    public static final int resource2131427493 = 2131427493;

    @IdRes
    public static final int resource2131427768 = 2131427768;

    @IdRes
    public static final int resource2131427648 = 2131427648;

    @IdRes
    public static final int resource2131427494 = 2131427494;

    @IdRes
    public static final int resource2131427846 = 2131427846;

    @IdRes
    public static final int resource2131427649 = 2131427649;

    @IdRes
    public static final int resource2131427525 = 2131427525;

    @IdRes
    public static final int resource2131427590 = 2131427590;

    @IdRes
    public static final int resource2131427650 = 2131427650;

    @IdRes
    public static final int resource2131427711 = 2131427711;

    @IdRes
    public static final int resource2131427769 = 2131427769;

    @IdRes
    public static final int resource2131427526 = 2131427526;

    @IdRes
    public static final int resource2131427770 = 2131427770;

    @IdRes
    public static final int resource2131427712 = 2131427712;

    @IdRes
    public static final int resource2131427527 = 2131427527;

    @IdRes
    public static final int resource2131427528 = 2131427528;

    @IdRes
    public static final int resource2131427771 = 2131427771;

    @IdRes
    public static final int resource2131427591 = 2131427591;

    @IdRes
    public static final int resource2131427355 = 2131427355;

    @IdRes
    public static final int resource2131427386 = 2131427386;

    @IdRes
    public static final int resource2131427495 = 2131427495;

    @IdRes
    public static final int resource2131427387 = 2131427387;

    @IdRes
    public static final int resource2131427847 = 2131427847;

    @IdRes
    public static final int resource2131427651 = 2131427651;

    @IdRes
    public static final int resource2131427713 = 2131427713;

    @IdRes
    public static final int resource2131427772 = 2131427772;

    @IdRes
    public static final int resource2131427848 = 2131427848;

    @IdRes
    public static final int resource2131427529 = 2131427529;

    @IdRes
    public static final int resource2131427592 = 2131427592;

    @IdRes
    public static final int resource2131427388 = 2131427388;

    @IdRes
    public static final int resource2131427530 = 2131427530;

    @IdRes
    public static final int resource2131427531 = 2131427531;

    @IdRes
    public static final int resource2131427432 = 2131427432;

    @IdRes
    public static final int resource2131427532 = 2131427532;

    @IdRes
    public static final int resource2131427593 = 2131427593;

    @IdRes
    public static final int resource2131427652 = 2131427652;

    @IdRes
    public static final int resource2131427533 = 2131427533;

    @IdRes
    public static final int resource2131427534 = 2131427534;

    @IdRes
    public static final int resource2131427389 = 2131427389;

    @IdRes
    public static final int resource2131427405 = 2131427405;

    @IdRes
    public static final int resource2131427773 = 2131427773;

    @IdRes
    public static final int resource2131427356 = 2131427356;

    @IdRes
    public static final int resource2131427496 = 2131427496;

    @IdRes
    public static final int resource2131427774 = 2131427774;

    @IdRes
    public static final int resource2131427653 = 2131427653;

    @IdRes
    public static final int resource2131427458 = 2131427458;

    @IdRes
    public static final int resource2131427406 = 2131427406;

    @IdRes
    public static final int resource2131427357 = 2131427357;

    @IdRes
    public static final int resource2131427375 = 2131427375;

    @IdRes
    public static final int resource2131427594 = 2131427594;

    @IdRes
    public static final int resource2131427390 = 2131427390;

    @IdRes
    public static final int resource2131427459 = 2131427459;

    @IdRes
    public static final int resource2131427407 = 2131427407;

    @IdRes
    public static final int resource2131427775 = 2131427775;

    @IdRes
    public static final int resource2131427408 = 2131427408;

    @IdRes
    public static final int resource2131427776 = 2131427776;

    @IdRes
    public static final int resource2131427433 = 2131427433;

    @IdRes
    public static final int resource2131427595 = 2131427595;

    @IdRes
    public static final int resource2131427714 = 2131427714;

    @IdRes
    public static final int resource2131427535 = 2131427535;

    @IdRes
    public static final int resource2131427358 = 2131427358;

    @IdRes
    public static final int resource2131427376 = 2131427376;

    @IdRes
    public static final int resource2131427460 = 2131427460;

    @IdRes
    public static final int resource2131427409 = 2131427409;

    @IdRes
    public static final int resource2131427777 = 2131427777;

    @IdRes
    public static final int resource2131427434 = 2131427434;

    @IdRes
    public static final int resource2131427654 = 2131427654;

    @IdRes
    public static final int resource2131427715 = 2131427715;

    @IdRes
    public static final int resource2131427536 = 2131427536;

    @IdRes
    public static final int resource2131427849 = 2131427849;

    @IdRes
    public static final int resource2131427655 = 2131427655;

    @IdRes
    public static final int resource2131427537 = 2131427537;

    @IdRes
    public static final int resource2131427850 = 2131427850;

    @IdRes
    public static final int resource2131427596 = 2131427596;

    @IdRes
    public static final int resource2131427851 = 2131427851;

    @IdRes
    public static final int resource2131427716 = 2131427716;

    @IdRes
    public static final int resource2131427852 = 2131427852;

    @IdRes
    public static final int resource2131427597 = 2131427597;

    @IdRes
    public static final int resource2131427598 = 2131427598;

    @IdRes
    public static final int resource2131427853 = 2131427853;

    @IdRes
    public static final int resource2131427717 = 2131427717;

    @IdRes
    public static final int resource2131427854 = 2131427854;

    @IdRes
    public static final int resource2131427778 = 2131427778;

    @IdRes
    public static final int resource2131427779 = 2131427779;

    @IdRes
    public static final int resource2131427718 = 2131427718;

    @IdRes
    public static final int resource2131427719 = 2131427719;

    @IdRes
    public static final int resource2131427599 = 2131427599;

    @IdRes
    public static final int resource2131427538 = 2131427538;

    @IdRes
    public static final int resource2131427539 = 2131427539;

    @IdRes
    public static final int resource2131427600 = 2131427600;

    @IdRes
    public static final int resource2131427601 = 2131427601;

    @IdRes
    public static final int resource2131427855 = 2131427855;

    @IdRes
    public static final int resource2131427856 = 2131427856;

    @IdRes
    public static final int resource2131427857 = 2131427857;

    @IdRes
    public static final int resource2131427858 = 2131427858;

    @IdRes
    public static final int resource2131427656 = 2131427656;

    @IdRes
    public static final int resource2131427657 = 2131427657;

    @IdRes
    public static final int resource2131427602 = 2131427602;

    @IdRes
    public static final int resource2131427603 = 2131427603;

    @IdRes
    public static final int resource2131427604 = 2131427604;

    @IdRes
    public static final int resource2131427720 = 2131427720;

    @IdRes
    public static final int resource2131427859 = 2131427859;

    @IdRes
    public static final int resource2131427658 = 2131427658;

    @IdRes
    public static final int resource2131427659 = 2131427659;

    @IdRes
    public static final int resource2131427660 = 2131427660;

    @IdRes
    public static final int resource2131427605 = 2131427605;

    @IdRes
    public static final int resource2131427606 = 2131427606;

    @IdRes
    public static final int resource2131427607 = 2131427607;

    @IdRes
    public static final int resource2131427359 = 2131427359;

    @IdRes
    public static final int resource2131427461 = 2131427461;

    @IdRes
    public static final int resource2131427860 = 2131427860;

    @IdRes
    public static final int resource2131427661 = 2131427661;

    @IdRes
    public static final int resource2131427462 = 2131427462;

    @IdRes
    public static final int resource2131427721 = 2131427721;

    @IdRes
    public static final int resource2131427463 = 2131427463;

    @IdRes
    public static final int resource2131427722 = 2131427722;

    @IdRes
    public static final int resource2131427662 = 2131427662;

    @IdRes
    public static final int resource2131427497 = 2131427497;

    @IdRes
    public static final int resource2131427663 = 2131427663;

    @IdRes
    public static final int resource2131427861 = 2131427861;

    @IdRes
    public static final int resource2131427780 = 2131427780;

    @IdRes
    public static final int resource2131427781 = 2131427781;

    @IdRes
    public static final int resource2131427540 = 2131427540;

    @IdRes
    public static final int resource2131427723 = 2131427723;

    @IdRes
    public static final int resource2131427782 = 2131427782;

    @IdRes
    public static final int resource2131427541 = 2131427541;

    @IdRes
    public static final int resource2131427542 = 2131427542;

    @IdRes
    public static final int resource2131427543 = 2131427543;

    @IdRes
    public static final int resource2131427608 = 2131427608;

    @IdRes
    public static final int resource2131427464 = 2131427464;

    @IdRes
    public static final int resource2131427862 = 2131427862;

    @IdRes
    public static final int resource2131427783 = 2131427783;

    @IdRes
    public static final int resource2131427784 = 2131427784;

    @IdRes
    public static final int resource2131427785 = 2131427785;

    @IdRes
    public static final int resource2131427609 = 2131427609;

    @IdRes
    public static final int resource2131427610 = 2131427610;

    @IdRes
    public static final int resource2131427665 = 2131427665;

    @IdRes
    public static final int resource2131427465 = 2131427465;

    @IdRes
    public static final int resource2131427548 = 2131427548;

    @IdRes
    public static final int resource2131427498 = 2131427498;

    @IdRes
    public static final int resource2131427611 = 2131427611;

    @IdRes
    public static final int resource2131427549 = 2131427549;

    @IdRes
    public static final int resource2131427667 = 2131427667;

    @IdRes
    public static final int resource2131427466 = 2131427466;

    @IdRes
    public static final int resource2131427550 = 2131427550;

    @IdRes
    public static final int resource2131427551 = 2131427551;

    @IdRes
    public static final int resource2131427668 = 2131427668;

    @IdRes
    public static final int resource2131427726 = 2131427726;

    @IdRes
    public static final int resource2131427864 = 2131427864;

    @IdRes
    public static final int resource2131427612 = 2131427612;

    @IdRes
    public static final int resource2131427787 = 2131427787;

    @IdRes
    public static final int resource2131427613 = 2131427613;

    @IdRes
    public static final int resource2131427788 = 2131427788;

    @IdRes
    public static final int resource2131427669 = 2131427669;

    @IdRes
    public static final int resource2131427865 = 2131427865;

    @IdRes
    public static final int resource2131427727 = 2131427727;

    @IdRes
    public static final int resource2131427467 = 2131427467;

    @IdRes
    public static final int resource2131427552 = 2131427552;

    @IdRes
    public static final int resource2131427410 = 2131427410;

    @IdRes
    public static final int resource2131427468 = 2131427468;

    @IdRes
    public static final int resource2131427469 = 2131427469;

    @IdRes
    public static final int resource2131427553 = 2131427553;

    @IdRes
    public static final int resource2131427789 = 2131427789;

    @IdRes
    public static final int resource2131427790 = 2131427790;

    @IdRes
    public static final int resource2131427470 = 2131427470;

    @IdRes
    public static final int resource2131427670 = 2131427670;

    @IdRes
    public static final int resource2131427437 = 2131427437;

    @IdRes
    public static final int resource2131427349 = 2131427349;

    @IdRes
    public static final int resource2131427411 = 2131427411;

    @IdRes
    public static final int resource2131427360 = 2131427360;

    @IdRes
    public static final int resource2131427438 = 2131427438;

    @IdRes
    public static final int resource2131427412 = 2131427412;

    @IdRes
    public static final int resource2131427554 = 2131427554;

    @IdRes
    public static final int resource2131427361 = 2131427361;

    @IdRes
    public static final int resource2131427439 = 2131427439;

    @IdRes
    public static final int resource2131427440 = 2131427440;

    @IdRes
    public static final int resource2131427614 = 2131427614;

    @IdRes
    public static final int resource2131427413 = 2131427413;

    @IdRes
    public static final int resource2131427555 = 2131427555;

    @IdRes
    public static final int resource2131427671 = 2131427671;

    @IdRes
    public static final int resource2131427615 = 2131427615;

    @IdRes
    public static final int resource2131427728 = 2131427728;

    @IdRes
    public static final int resource2131427441 = 2131427441;

    @IdRes
    public static final int resource2131427499 = 2131427499;

    @IdRes
    public static final int resource2131427471 = 2131427471;

    @IdRes
    public static final int resource2131427556 = 2131427556;

    @IdRes
    public static final int resource2131427500 = 2131427500;

    @IdRes
    public static final int resource2131427616 = 2131427616;

    @IdRes
    public static final int resource2131427501 = 2131427501;

    @IdRes
    public static final int resource2131427672 = 2131427672;

    @IdRes
    public static final int resource2131427557 = 2131427557;

    @IdRes
    public static final int resource2131427729 = 2131427729;

    @IdRes
    public static final int resource2131427673 = 2131427673;

    @IdRes
    public static final int resource2131427791 = 2131427791;

    @IdRes
    public static final int resource2131427730 = 2131427730;

    @IdRes
    public static final int resource2131427617 = 2131427617;

    @IdRes
    public static final int resource2131427792 = 2131427792;

    @IdRes
    public static final int resource2131427731 = 2131427731;

    @IdRes
    public static final int resource2131427442 = 2131427442;

    @IdRes
    public static final int resource2131427502 = 2131427502;

    @IdRes
    public static final int resource2131427793 = 2131427793;

    @IdRes
    public static final int resource2131427472 = 2131427472;

    @IdRes
    public static final int resource2131427558 = 2131427558;

    @IdRes
    public static final int resource2131427732 = 2131427732;

    @IdRes
    public static final int resource2131427733 = 2131427733;

    @IdRes
    public static final int resource2131427473 = 2131427473;

    @IdRes
    public static final int resource2131427794 = 2131427794;

    @IdRes
    public static final int resource2131427674 = 2131427674;

    @IdRes
    public static final int resource2131427734 = 2131427734;

    @IdRes
    public static final int resource2131427503 = 2131427503;

    @IdRes
    public static final int resource2131427795 = 2131427795;

    @IdRes
    public static final int resource2131427796 = 2131427796;

    @IdRes
    public static final int resource2131427675 = 2131427675;

    @IdRes
    public static final int resource2131427362 = 2131427362;

    @IdRes
    public static final int resource2131427735 = 2131427735;

    @IdRes
    public static final int resource2131427797 = 2131427797;

    @IdRes
    public static final int resource2131427798 = 2131427798;

    @IdRes
    public static final int resource2131427474 = 2131427474;

    @IdRes
    public static final int resource2131427618 = 2131427618;

    @IdRes
    public static final int resource2131427485 = 2131427485;

    @IdRes
    public static final int resource2131427546 = 2131427546;

    @IdRes
    public static final int resource2131427484 = 2131427484;

    @IdRes
    public static final int resource2131427575 = 2131427575;

    @IdRes
    public static final int resource2131427750 = 2131427750;

    @IdRes
    public static final int resource2131427547 = 2131427547;

    @IdRes
    public static final int resource2131427577 = 2131427577;

    @IdRes
    public static final int resource2131427639 = 2131427639;

    @IdRes
    public static final int resource2131427751 = 2131427751;

    @IdRes
    public static final int resource2131427516 = 2131427516;

    @IdRes
    public static final int resource2131427448 = 2131427448;

    @IdRes
    public static final int resource2131427695 = 2131427695;

    @IdRes
    public static final int resource2131427749 = 2131427749;

    @IdRes
    public static final int resource2131427664 = 2131427664;

    @IdRes
    public static final int resource2131427637 = 2131427637;

    @IdRes
    public static final int resource2131427515 = 2131427515;

    @IdRes
    public static final int resource2131427638 = 2131427638;

    @IdRes
    public static final int resource2131427696 = 2131427696;

    @IdRes
    public static final int resource2131427346 = 2131427346;

    @IdRes
    public static final int resource2131427820 = 2131427820;

    @IdRes
    public static final int resource2131427821 = 2131427821;

    @IdRes
    public static final int resource2131427354 = 2131427354;

    @IdRes
    public static final int resource2131427576 = 2131427576;

    @IdRes
    public static final int resource2131427640 = 2131427640;

    @IdRes
    public static final int resource2131427697 = 2131427697;

    @IdRes
    public static final int resource2131427698 = 2131427698;

    @IdRes
    public static final int resource2131427752 = 2131427752;

    @IdRes
    public static final int resource2131427753 = 2131427753;

    @IdRes
    public static final int resource2131427822 = 2131427822;

    @IdRes
    public static final int resource2131427823 = 2131427823;

    @IdRes
    public static final int resource2131427486 = 2131427486;

    @IdRes
    public static final int resource2131427578 = 2131427578;

    @IdRes
    public static final int resource2131427754 = 2131427754;

    @IdRes
    public static final int resource2131427369 = 2131427369;

    @IdRes
    public static final int resource2131427398 = 2131427398;

    @IdRes
    public static final int resource2131427755 = 2131427755;

    @IdRes
    public static final int resource2131427699 = 2131427699;

    @IdRes
    public static final int resource2131427517 = 2131427517;

    @IdRes
    public static final int resource2131427487 = 2131427487;

    @IdRes
    public static final int resource2131427700 = 2131427700;

    @IdRes
    public static final int resource2131427824 = 2131427824;

    @IdRes
    public static final int resource2131427756 = 2131427756;

    @IdRes
    public static final int resource2131427825 = 2131427825;

    @IdRes
    public static final int resource2131427421 = 2131427421;

    @IdRes
    public static final int resource2131427579 = 2131427579;

    @IdRes
    public static final int resource2131427641 = 2131427641;

    @IdRes
    public static final int resource2131427518 = 2131427518;

    @IdRes
    public static final int resource2131427757 = 2131427757;

    @IdRes
    public static final int resource2131427826 = 2131427826;

    @IdRes
    public static final int resource2131427519 = 2131427519;

    @IdRes
    public static final int resource2131427580 = 2131427580;

    @IdRes
    public static final int resource2131427488 = 2131427488;

    @IdRes
    public static final int resource2131427399 = 2131427399;

    @IdRes
    public static final int resource2131427758 = 2131427758;

    @IdRes
    public static final int resource2131427827 = 2131427827;

    @IdRes
    public static final int resource2131427581 = 2131427581;

    @IdRes
    public static final int resource2131427759 = 2131427759;

    @IdRes
    public static final int resource2131427642 = 2131427642;

    @IdRes
    public static final int resource2131427701 = 2131427701;

    @IdRes
    public static final int resource2131427702 = 2131427702;

    @IdRes
    public static final int resource2131427828 = 2131427828;

    @IdRes
    public static final int resource2131427400 = 2131427400;

    @IdRes
    public static final int resource2131427829 = 2131427829;

    @IdRes
    public static final int resource2131427760 = 2131427760;

    @IdRes
    public static final int resource2131427703 = 2131427703;

    @IdRes
    public static final int resource2131427761 = 2131427761;

    @IdRes
    public static final int resource2131427830 = 2131427830;

    @IdRes
    public static final int resource2131427762 = 2131427762;

    @IdRes
    public static final int resource2131427704 = 2131427704;

    @IdRes
    public static final int resource2131427831 = 2131427831;
    }

// Resource ids of the photo edit module; Dimen holds the dimension resource ids.
    /**
     * Every field here is a public static final int set from a literal, which makes it a
     * compile-time constant. javac copies the number into each class that reads it, so a class
     * compiled against an older value keeps that old number until it is recompiled itself. Being
     * constants, the fields can also be used as switch case labels and annotation arguments.
     */
    public static final class Dimen {
        @DimenRes
        public static final int dimenId2131165483 = 2131165483;

        /**
         * Each value must equal the id the app's resource table gives the intended dimension. A
         * lookup such as Resources.getDimensionPixelSize with an id that is not in the table
         * throws Resources.NotFoundException. An id that belongs to another dimension quietly
         * returns that dimension's size instead.
         */
        @DimenRes
        public static final int dimenId2131165484 = 2131165484;

        /**
         * The declaration order has no meaning. Fields are neither sorted nor grouped by value, so
         * look them up by name, and a new entry can go anywhere in the class.
         */
        @DimenRes
        public static final int dimenId2131165668 = 2131165668;

        /**
         * Each name ends in its own value. If a value changes, rename the field to match, or
         * readers will be led to the wrong id.
         */
        @DimenRes
        public static final int dimenId2131165300 = 2131165300;

        /**
         * No two fields here share a value. Adding a field whose value is already present gives
         * the same dimension a second name; it does not create a new dimension.
         */
        @DimenRes
        public static final int dimenId2131165369 = 2131165369;

        @DimenRes
        public static final int dimenId2131165485 = 2131165485;

        @DimenRes
        public static final int dimenId2131165549 = 2131165549;

        @DimenRes
        public static final int dimenId2131165370 = 2131165370;

        @DimenRes
        public static final int dimenId2131165486 = 2131165486;

        @DimenRes
        public static final int dimenId2131165487 = 2131165487;

        @DimenRes
        public static final int dimenId2131165488 = 2131165488;

        @DimenRes
        public static final int dimenId2131165602 = 2131165602;

        @DimenRes
        public static final int dimenId2131165603 = 2131165603;

        @DimenRes
        public static final int dimenId2131165301 = 2131165301;

        @DimenRes
        public static final int dimenId2131165302 = 2131165302;

        @DimenRes
        public static final int dimenId2131165489 = 2131165489;

        @DimenRes
        public static final int dimenId2131165669 = 2131165669;

        @DimenRes
        public static final int dimenId2131165670 = 2131165670;

        @DimenRes
        public static final int dimenId2131165490 = 2131165490;

        @DimenRes
        public static final int dimenId2131165671 = 2131165671;

        @DimenRes
        public static final int dimenId2131165672 = 2131165672;

        @DimenRes
        public static final int dimenId2131165673 = 2131165673;

        @DimenRes
        public static final int dimenId2131165303 = 2131165303;

        @DimenRes
        public static final int dimenId2131165674 = 2131165674;

        @DimenRes
        public static final int dimenId2131165208 = 2131165208;

        @DimenRes
        public static final int dimenId2131165604 = 2131165604;

        @DimenRes
        public static final int dimenId2131165336 = 2131165336;

        @DimenRes
        public static final int dimenId2131165400 = 2131165400;

        @DimenRes
        public static final int dimenId2131165430 = 2131165430;

        @DimenRes
        public static final int dimenId2131165522 = 2131165522;

        @DimenRes
        public static final int dimenId2131165253 = 2131165253;

        @DimenRes
        public static final int dimenId2131165292 = 2131165292;

        @DimenRes
        public static final int dimenId2131165291 = 2131165291;

        @DimenRes
        public static final int dimenId2131165337 = 2131165337;

        @DimenRes
        public static final int dimenId2131165401 = 2131165401;

        @DimenRes
        public static final int dimenId2131165209 = 2131165209;

        @DimenRes
        public static final int dimenId2131165233 = 2131165233;

        @DimenRes
        public static final int dimenId2131165234 = 2131165234;

        @DimenRes
        public static final int dimenId2131165491 = 2131165491;

        @DimenRes
        public static final int dimenId2131165580 = 2131165580;

        @DimenRes
        public static final int dimenId2131165492 = 2131165492;

        @DimenRes
        public static final int dimenId2131165581 = 2131165581;

        @DimenRes
        public static final int dimenId2131165550 = 2131165550;

        @DimenRes
        public static final int dimenId2131165642 = 2131165642;

        @DimenRes
        public static final int dimenId2131165338 = 2131165338;

        @DimenRes
        public static final int dimenId2131165339 = 2131165339;

        @DimenRes
        public static final int dimenId2131165402 = 2131165402;

        @DimenRes
        public static final int dimenId2131165551 = 2131165551;

        @DimenRes
        public static final int dimenId2131165340 = 2131165340;

        @DimenRes
        public static final int dimenId2131165403 = 2131165403;

        @DimenRes
        public static final int dimenId2131165605 = 2131165605;

        @DimenRes
        public static final int dimenId2131165431 = 2131165431;

        @DimenRes
        public static final int dimenId2131165304 = 2131165304;

        @DimenRes
        public static final int dimenId2131165520 = 2131165520;

        @DimenRes
        public static final int dimenId2131165493 = 2131165493;

        @DimenRes
        public static final int dimenId2131165341 = 2131165341;

        @DimenRes
        public static final int dimenId2131165371 = 2131165371;

        @DimenRes
        public static final int dimenId2131165494 = 2131165494;

        @DimenRes
        public static final int dimenId2131165552 = 2131165552;

        @DimenRes
        public static final int dimenId2131165202 = 2131165202;

        @DimenRes
        public static final int dimenId2131165606 = 2131165606;

        @DimenRes
        public static final int dimenId2131165210 = 2131165210;

        @DimenRes
        public static final int dimenId2131165607 = 2131165607;

        @DimenRes
        public static final int dimenId2131165372 = 2131165372;

        @DimenRes
        public static final int dimenId2131165432 = 2131165432;

        @DimenRes
        public static final int dimenId2131165433 = 2131165433;

        @DimenRes
        public static final int dimenId2131165495 = 2131165495;

        @DimenRes
        public static final int dimenId2131165496 = 2131165496;

        @DimenRes
        public static final int dimenId2131165553 = 2131165553;

        @DimenRes
        public static final int dimenId2131165554 = 2131165554;

        @DimenRes
        public static final int dimenId2131165608 = 2131165608;

        @DimenRes
        public static final int dimenId2131165609 = 2131165609;

        @DimenRes
        public static final int dimenId2131165342 = 2131165342;

        @DimenRes
        public static final int dimenId2131165434 = 2131165434;

        @DimenRes
        public static final int dimenId2131165610 = 2131165610;

        @DimenRes
        public static final int dimenId2131165225 = 2131165225;

        @DimenRes
        public static final int dimenId2131165254 = 2131165254;

        @DimenRes
        public static final int dimenId2131165611 = 2131165611;

        @DimenRes
        public static final int dimenId2131165555 = 2131165555;

        @DimenRes
        public static final int dimenId2131165373 = 2131165373;

        @DimenRes
        public static final int dimenId2131165343 = 2131165343;

        @DimenRes
        public static final int dimenId2131165556 = 2131165556;

        @DimenRes
        public static final int dimenId2131165612 = 2131165612;

        @DimenRes
        public static final int dimenId2131165277 = 2131165277;

        @DimenRes
        public static final int dimenId2131165435 = 2131165435;

        @DimenRes
        public static final int dimenId2131165497 = 2131165497;

        @DimenRes
        public static final int dimenId2131165374 = 2131165374;

        @DimenRes
        public static final int dimenId2131165613 = 2131165613;

        @DimenRes
        public static final int dimenId2131165375 = 2131165375;

        @DimenRes
        public static final int dimenId2131165436 = 2131165436;

        @DimenRes
        public static final int dimenId2131165344 = 2131165344;

        @DimenRes
        public static final int dimenId2131165255 = 2131165255;

        @DimenRes
        public static final int dimenId2131165614 = 2131165614;

        @DimenRes
        public static final int dimenId2131165437 = 2131165437;

        @DimenRes
        public static final int dimenId2131165615 = 2131165615;

        @DimenRes
        public static final int dimenId2131165498 = 2131165498;

        @DimenRes
        public static final int dimenId2131165557 = 2131165557;

        @DimenRes
        public static final int dimenId2131165558 = 2131165558;

        @DimenRes
        public static final int dimenId2131165256 = 2131165256;

        @DimenRes
        public static final int dimenId2131165616 = 2131165616;

        @DimenRes
        public static final int dimenId2131165559 = 2131165559;

        @DimenRes
        public static final int dimenId2131165617 = 2131165617;

        @DimenRes
        public static final int dimenId2131165618 = 2131165618;

        @DimenRes
        public static final int dimenId2131165560 = 2131165560;

        @DimenRes
        public static final int dimenId2131165189 = 2131165189;

        @DimenRes
        public static final int dimenId2131165438 = 2131165438;

        @DimenRes
        public static final int dimenId2131165235 = 2131165235;

        @DimenRes
        public static final int dimenId2131165226 = 2131165226;

        @DimenRes
        public static final int dimenId2131165236 = 2131165236;

        @DimenRes
        public static final int dimenId2131165278 = 2131165278;

        @DimenRes
        public static final int dimenId2131165227 = 2131165227;

        @DimenRes
        public static final int dimenId2131165257 = 2131165257;

        @DimenRes
        public static final int dimenId2131165345 = 2131165345;

        @DimenRes
        public static final int dimenId2131165376 = 2131165376;

        @DimenRes
        public static final int dimenId2131165203 = 2131165203;

        @DimenRes
        public static final int dimenId2131165204 = 2131165204;

        @DimenRes
        public static final int dimenId2131165228 = 2131165228;

        @DimenRes
        public static final int dimenId2131165237 = 2131165237;

        @DimenRes
        public static final int dimenId2131165305 = 2131165305;

        @DimenRes
        public static final int dimenId2131165229 = 2131165229;

        @DimenRes
        public static final int dimenId2131165306 = 2131165306;

        @DimenRes
        public static final int dimenId2131165307 = 2131165307;

        @DimenRes
        public static final int dimenId2131165346 = 2131165346;

        @DimenRes
        public static final int dimenId2131165377 = 2131165377;

        @DimenRes
        public static final int dimenId2131165258 = 2131165258;

        @DimenRes
        public static final int dimenId2131165259 = 2131165259;

        @DimenRes
        public static final int dimenId2131165561 = 2131165561;

        @DimenRes
        public static final int dimenId2131165562 = 2131165562;

        @DimenRes
        public static final int dimenId2131165619 = 2131165619;

        @DimenRes
        public static final int dimenId2131165563 = 2131165563;

        @DimenRes
        public static final int dimenId2131165620 = 2131165620;

        @DimenRes
        public static final int dimenId2131165564 = 2131165564;

        @DimenRes
        public static final int dimenId2131165621 = 2131165621;

        @DimenRes
        public static final int dimenId2131165279 = 2131165279;

        @DimenRes
        public static final int dimenId2131165378 = 2131165378;

        @DimenRes
        public static final int dimenId2131165238 = 2131165238;

        @DimenRes
        public static final int dimenId2131165308 = 2131165308;

        @DimenRes
        public static final int dimenId2131165439 = 2131165439;

        @DimenRes
        public static final int dimenId2131165379 = 2131165379;

        @DimenRes
        public static final int dimenId2131165347 = 2131165347;

        @DimenRes
        public static final int dimenId2131165309 = 2131165309;

        @DimenRes
        public static final int dimenId2131165310 = 2131165310;

        @DimenRes
        public static final int dimenId2131165440 = 2131165440;

        @DimenRes
        public static final int dimenId2131165441 = 2131165441;

        @DimenRes
        public static final int dimenId2131165499 = 2131165499;

        @DimenRes
        public static final int dimenId2131165442 = 2131165442;

        @DimenRes
        public static final int dimenId2131165500 = 2131165500;

        @DimenRes
        public static final int dimenId2131165565 = 2131165565;

        @DimenRes
        public static final int dimenId2131165443 = 2131165443;

        @DimenRes
        public static final int dimenId2131165501 = 2131165501;

        @DimenRes
        public static final int dimenId2131165280 = 2131165280;

        @DimenRes
        public static final int dimenId2131165380 = 2131165380;

        @DimenRes
        public static final int dimenId2131165239 = 2131165239;

        @DimenRes
        public static final int dimenId2131165240 = 2131165240;

        @DimenRes
        public static final int dimenId2131165281 = 2131165281;

        @DimenRes
        public static final int dimenId2131165282 = 2131165282;

        @DimenRes
        public static final int dimenId2131165283 = 2131165283;

        @DimenRes
        public static final int dimenId2131165444 = 2131165444;

        @DimenRes
        public static final int dimenId2131165311 = 2131165311;

        @DimenRes
        public static final int dimenId2131165502 = 2131165502;

        @DimenRes
        public static final int dimenId2131165230 = 2131165230;

        @DimenRes
        public static final int dimenId2131165284 = 2131165284;

        @DimenRes
        public static final int dimenId2131165312 = 2131165312;

        @DimenRes
        public static final int dimenId2131165285 = 2131165285;

        @DimenRes
        public static final int dimenId2131165313 = 2131165313;

        @DimenRes
        public static final int dimenId2131165348 = 2131165348;

        @DimenRes
        public static final int dimenId2131165503 = 2131165503;

        @DimenRes
        public static final int dimenId2131165286 = 2131165286;

        @DimenRes
        public static final int dimenId2131165622 = 2131165622;

        @DimenRes
        public static final int dimenId2131165445 = 2131165445;

        @DimenRes
        public static final int dimenId2131165260 = 2131165260;

        @DimenRes
        public static final int dimenId2131165241 = 2131165241;

        @DimenRes
        public static final int dimenId2131165287 = 2131165287;

        @DimenRes
        public static final int dimenId2131165566 = 2131165566;

        @DimenRes
        public static final int dimenId2131165623 = 2131165623;

        @DimenRes
        public static final int dimenId2131165349 = 2131165349;

        @DimenRes
        public static final int dimenId2131165624 = 2131165624;

        @DimenRes
        public static final int dimenId2131165504 = 2131165504;

        @DimenRes
        public static final int dimenId2131165350 = 2131165350;

        @DimenRes
        public static final int dimenId2131165505 = 2131165505;

        @DimenRes
        public static final int dimenId2131165381 = 2131165381;

        @DimenRes
        public static final int dimenId2131165446 = 2131165446;

        @DimenRes
        public static final int dimenId2131165506 = 2131165506;

        @DimenRes
        public static final int dimenId2131165567 = 2131165567;

        @DimenRes
        public static final int dimenId2131165625 = 2131165625;

        @DimenRes
        public static final int dimenId2131165382 = 2131165382;

        @DimenRes
        public static final int dimenId2131165626 = 2131165626;

        @DimenRes
        public static final int dimenId2131165568 = 2131165568;

        @DimenRes
        public static final int dimenId2131165383 = 2131165383;

        @DimenRes
        public static final int dimenId2131165384 = 2131165384;

        @DimenRes
        public static final int dimenId2131165627 = 2131165627;

        @DimenRes
        public static final int dimenId2131165447 = 2131165447;

        @DimenRes
        public static final int dimenId2131165211 = 2131165211;

        @DimenRes
        public static final int dimenId2131165242 = 2131165242;

        @DimenRes
        public static final int dimenId2131165351 = 2131165351;

        @DimenRes
        public static final int dimenId2131165243 = 2131165243;

        @DimenRes
        public static final int dimenId2131165507 = 2131165507;

        @DimenRes
        public static final int dimenId2131165569 = 2131165569;

        @DimenRes
        public static final int dimenId2131165628 = 2131165628;

        @DimenRes
        public static final int dimenId2131165385 = 2131165385;

        @DimenRes
        public static final int dimenId2131165448 = 2131165448;

        @DimenRes
        public static final int dimenId2131165244 = 2131165244;

        @DimenRes
        public static final int dimenId2131165386 = 2131165386;

        @DimenRes
        public static final int dimenId2131165387 = 2131165387;

        @DimenRes
        public static final int dimenId2131165288 = 2131165288;

        @DimenRes
        public static final int dimenId2131165388 = 2131165388;

        @DimenRes
        public static final int dimenId2131165449 = 2131165449;

        @DimenRes
        public static final int dimenId2131165508 = 2131165508;

        @DimenRes
        public static final int dimenId2131165389 = 2131165389;

        @DimenRes
        public static final int dimenId2131165390 = 2131165390;

        @DimenRes
        public static final int dimenId2131165245 = 2131165245;

        @DimenRes
        public static final int dimenId2131165261 = 2131165261;

        @DimenRes
        public static final int dimenId2131165629 = 2131165629;

        @DimenRes
        public static final int dimenId2131165212 = 2131165212;

        @DimenRes
        public static final int dimenId2131165352 = 2131165352;

        @DimenRes
        public static final int dimenId2131165630 = 2131165630;

        @DimenRes
        public static final int dimenId2131165509 = 2131165509;

        @DimenRes
        public static final int dimenId2131165314 = 2131165314;

        @DimenRes
        public static final int dimenId2131165262 = 2131165262;

        @DimenRes
        public static final int dimenId2131165213 = 2131165213;

        @DimenRes
        public static final int dimenId2131165231 = 2131165231;

        @DimenRes
        public static final int dimenId2131165450 = 2131165450;

        @DimenRes
        public static final int dimenId2131165246 = 2131165246;

        @DimenRes
        public static final int dimenId2131165315 = 2131165315;

        @DimenRes
        public static final int dimenId2131165263 = 2131165263;

        @DimenRes
        public static final int dimenId2131165631 = 2131165631;

        @DimenRes
        public static final int dimenId2131165264 = 2131165264;

        @DimenRes
        public static final int dimenId2131165632 = 2131165632;

        @DimenRes
        public static final int dimenId2131165289 = 2131165289;

        @DimenRes
        public static final int dimenId2131165451 = 2131165451;

        @DimenRes
        public static final int dimenId2131165570 = 2131165570;

        @DimenRes
        public static final int dimenId2131165391 = 2131165391;

        @DimenRes
        public static final int dimenId2131165214 = 2131165214;

        @DimenRes
        public static final int dimenId2131165232 = 2131165232;

        @DimenRes
        public static final int dimenId2131165316 = 2131165316;

        @DimenRes
        public static final int dimenId2131165265 = 2131165265;

        @DimenRes
        public static final int dimenId2131165633 = 2131165633;

        @DimenRes
        public static final int dimenId2131165290 = 2131165290;

        @DimenRes
        public static final int dimenId2131165510 = 2131165510;

        @DimenRes
        public static final int dimenId2131165571 = 2131165571;

        @DimenRes
        public static final int dimenId2131165392 = 2131165392;

        @DimenRes
        public static final int dimenId2131165511 = 2131165511;

        @DimenRes
        public static final int dimenId2131165393 = 2131165393;

        @DimenRes
        public static final int dimenId2131165452 = 2131165452;

        @DimenRes
        public static final int dimenId2131165572 = 2131165572;

        @DimenRes
        public static final int dimenId2131165453 = 2131165453;

        @DimenRes
        public static final int dimenId2131165454 = 2131165454;

        @DimenRes
        public static final int dimenId2131165573 = 2131165573;

        @DimenRes
        public static final int dimenId2131165634 = 2131165634;

        @DimenRes
        public static final int dimenId2131165635 = 2131165635;

        @DimenRes
        public static final int dimenId2131165574 = 2131165574;

        @DimenRes
        public static final int dimenId2131165575 = 2131165575;

        @DimenRes
        public static final int dimenId2131165455 = 2131165455;

        @DimenRes
        public static final int dimenId2131165394 = 2131165394;

        @DimenRes
        public static final int dimenId2131165395 = 2131165395;

        @DimenRes
        public static final int dimenId2131165456 = 2131165456;

        @DimenRes
        public static final int dimenId2131165457 = 2131165457;

        @DimenRes
        public static final int dimenId2131165512 = 2131165512;

        @DimenRes
        public static final int dimenId2131165513 = 2131165513;

        @DimenRes
        public static final int dimenId2131165458 = 2131165458;

        @DimenRes
        public static final int dimenId2131165459 = 2131165459;

        @DimenRes
        public static final int dimenId2131165460 = 2131165460;

        @DimenRes
        public static final int dimenId2131165576 = 2131165576;

        @DimenRes
        public static final int dimenId2131165514 = 2131165514;

        @DimenRes
        public static final int dimenId2131165515 = 2131165515;

        @DimenRes
        public static final int dimenId2131165516 = 2131165516;

        @DimenRes
        public static final int dimenId2131165461 = 2131165461;

        @DimenRes
        public static final int dimenId2131165462 = 2131165462;

        @DimenRes
        public static final int dimenId2131165463 = 2131165463;

        @DimenRes
        public static final int dimenId2131165215 = 2131165215;

        @DimenRes
        public static final int dimenId2131165317 = 2131165317;

        @DimenRes
        public static final int dimenId2131165517 = 2131165517;

        @DimenRes
        public static final int dimenId2131165318 = 2131165318;

        @DimenRes
        public static final int dimenId2131165577 = 2131165577;

        @DimenRes
        public static final int dimenId2131165319 = 2131165319;

        @DimenRes
        public static final int dimenId2131165578 = 2131165578;

        @DimenRes
        public static final int dimenId2131165518 = 2131165518;

        @DimenRes
        public static final int dimenId2131165353 = 2131165353;

        @DimenRes
        public static final int dimenId2131165519 = 2131165519;

        @DimenRes
        public static final int dimenId2131165636 = 2131165636;

        @DimenRes
        public static final int dimenId2131165637 = 2131165637;

        @DimenRes
        public static final int dimenId2131165396 = 2131165396;

        @DimenRes
        public static final int dimenId2131165579 = 2131165579;

        @DimenRes
        public static final int dimenId2131165638 = 2131165638;

        @DimenRes
        public static final int dimenId2131165397 = 2131165397;

        @DimenRes
        public static final int dimenId2131165398 = 2131165398;

        @DimenRes
        public static final int dimenId2131165399 = 2131165399;

        @DimenRes
        public static final int dimenId2131165464 = 2131165464;

        @DimenRes
        public static final int dimenId2131165320 = 2131165320;

        @DimenRes
        public static final int dimenId2131165639 = 2131165639;

        @DimenRes
        public static final int dimenId2131165640 = 2131165640;

        @DimenRes
        public static final int dimenId2131165641 = 2131165641;

        @DimenRes
        public static final int dimenId2131165465 = 2131165465;

        @DimenRes
        public static final int dimenId2131165466 = 2131165466;

        @DimenRes
        public static final int dimenId2131165521 = 2131165521;

        @DimenRes
        public static final int dimenId2131165321 = 2131165321;

        @DimenRes
        public static final int dimenId2131165404 = 2131165404;

        @DimenRes
        public static final int dimenId2131165354 = 2131165354;

        @DimenRes
        public static final int dimenId2131165467 = 2131165467;

        @DimenRes
        public static final int dimenId2131165405 = 2131165405;

        @DimenRes
        public static final int dimenId2131165523 = 2131165523;

        @DimenRes
        public static final int dimenId2131165322 = 2131165322;

        @DimenRes
        public static final int dimenId2131165406 = 2131165406;

        @DimenRes
        public static final int dimenId2131165407 = 2131165407;

        @DimenRes
        public static final int dimenId2131165524 = 2131165524;

        @DimenRes
        public static final int dimenId2131165582 = 2131165582;

        @DimenRes
        public static final int dimenId2131165468 = 2131165468;

        @DimenRes
        public static final int dimenId2131165643 = 2131165643;

        @DimenRes
        public static final int dimenId2131165469 = 2131165469;

        @DimenRes
        public static final int dimenId2131165644 = 2131165644;

        @DimenRes
        public static final int dimenId2131165525 = 2131165525;

        @DimenRes
        public static final int dimenId2131165583 = 2131165583;

        @DimenRes
        public static final int dimenId2131165323 = 2131165323;

        @DimenRes
        public static final int dimenId2131165408 = 2131165408;

        @DimenRes
        public static final int dimenId2131165266 = 2131165266;

        @DimenRes
        public static final int dimenId2131165324 = 2131165324;

        @DimenRes
        public static final int dimenId2131165325 = 2131165325;

        @DimenRes
        public static final int dimenId2131165409 = 2131165409;

        @DimenRes
        public static final int dimenId2131165645 = 2131165645;

        @DimenRes
        public static final int dimenId2131165646 = 2131165646;

        @DimenRes
        public static final int dimenId2131165326 = 2131165326;

        @DimenRes
        public static final int dimenId2131165526 = 2131165526;

        @DimenRes
        public static final int dimenId2131165293 = 2131165293;

        @DimenRes
        public static final int dimenId2131165205 = 2131165205;

        @DimenRes
        public static final int dimenId2131165267 = 2131165267;

        @DimenRes
        public static final int dimenId2131165216 = 2131165216;

        @DimenRes
        public static final int dimenId2131165294 = 2131165294;

        @DimenRes
        public static final int dimenId2131165268 = 2131165268;

        @DimenRes
        public static final int dimenId2131165410 = 2131165410;

        @DimenRes
        public static final int dimenId2131165217 = 2131165217;

        @DimenRes
        public static final int dimenId2131165295 = 2131165295;

        @DimenRes
        public static final int dimenId2131165296 = 2131165296;

        @DimenRes
        public static final int dimenId2131165470 = 2131165470;

        @DimenRes
        public static final int dimenId2131165269 = 2131165269;

        @DimenRes
        public static final int dimenId2131165411 = 2131165411;

        @DimenRes
        public static final int dimenId2131165527 = 2131165527;

        @DimenRes
        public static final int dimenId2131165471 = 2131165471;

        @DimenRes
        public static final int dimenId2131165584 = 2131165584;

        @DimenRes
        public static final int dimenId2131165297 = 2131165297;

        @DimenRes
        public static final int dimenId2131165355 = 2131165355;

        @DimenRes
        public static final int dimenId2131165327 = 2131165327;

        @DimenRes
        public static final int dimenId2131165412 = 2131165412;

        @DimenRes
        public static final int dimenId2131165356 = 2131165356;

        @DimenRes
        public static final int dimenId2131165472 = 2131165472;

        @DimenRes
        public static final int dimenId2131165357 = 2131165357;

        @DimenRes
        public static final int dimenId2131165528 = 2131165528;

        @DimenRes
        public static final int dimenId2131165413 = 2131165413;

        @DimenRes
        public static final int dimenId2131165585 = 2131165585;

        @DimenRes
        public static final int dimenId2131165529 = 2131165529;

        @DimenRes
        public static final int dimenId2131165647 = 2131165647;

        @DimenRes
        public static final int dimenId2131165586 = 2131165586;

        @DimenRes
        public static final int dimenId2131165473 = 2131165473;

        @DimenRes
        public static final int dimenId2131165648 = 2131165648;

        @DimenRes
        public static final int dimenId2131165587 = 2131165587;

        @DimenRes
        public static final int dimenId2131165298 = 2131165298;

        @DimenRes
        public static final int dimenId2131165358 = 2131165358;

        @DimenRes
        public static final int dimenId2131165649 = 2131165649;

        @DimenRes
        public static final int dimenId2131165328 = 2131165328;

        @DimenRes
        public static final int dimenId2131165414 = 2131165414;

        @DimenRes
        public static final int dimenId2131165588 = 2131165588;

        @DimenRes
        public static final int dimenId2131165589 = 2131165589;

        @DimenRes
        public static final int dimenId2131165329 = 2131165329;

    /**
     * Dimension resource IDs. Every value here has the type byte 0x07 in the standard 0xPPTTEEEE
     * resource ID layout. For example, 2131165206 is 0x7F070016 and 2131165655 is 0x7F0701D7. An
     * ID only resolves against the Resources table whose type and entry numbering produced it.
     */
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

/**
 * Groups resource ID constants for the photo edit code. Every field is static final with a literal
 * initializer, so it is a compile-time constant. The compiler copies it into each class that reads
 * it. After changing a value, recompile those classes too, or they keep the old number. Being
 * constants, these fields can also serve as switch case labels.
 */

        @ColorRes
        public static final int colorRes2131100443 = 2131100443;
        /**
         * Each field name is the prefix colorRes followed by the field's own value, so
         * colorRes2131100021 holds 2131100021. Keep name and value in step when editing either
         * one. Because the value is part of the name, two fields with the same value would have
         * the same name and fail to compile. A duplicate ID therefore cannot be added here by
         * accident.
         */
        @ColorRes
        public static final int colorRes2131100021 = 2131100021;
        /**
         * The fields are independent of one another and are not sorted by value. Their order has
         * no effect, so new entries can go anywhere in the block.
         */
        @ColorRes
        public static final int colorRes2131100022 = 2131100022;
        @ColorRes
        public static final int colorRes2131100335 = 2131100335;
        @ColorRes
        public static final int colorRes2131100444 = 2131100444;
        @ColorRes
        public static final int colorRes2131100148 = 2131100148;
        @ColorRes
        public static final int colorRes2131099720 = 2131099720;
        @ColorRes
        public static final int colorRes2131100149 = 2131100149;
        @ColorRes
        public static final int colorRes2131100080 = 2131100080;
        @ColorRes
        public static final int colorRes2131100023 = 2131100023;
        @ColorRes
        public static final int colorRes2131100081 = 2131100081;
        @ColorRes
        public static final int colorRes2131100150 = 2131100150;
        @ColorRes
        public static final int colorRes2131100082 = 2131100082;
        @ColorRes
        public static final int colorRes2131100024 = 2131100024;
        @ColorRes
        public static final int colorRes2131100151 = 2131100151;
        @ColorRes
        public static final int colorRes2131099653 = 2131099653;
        @ColorRes
        public static final int colorRes2131099902 = 2131099902;
        @ColorRes
        public static final int colorRes2131099699 = 2131099699;
        @ColorRes
        public static final int colorRes2131099690 = 2131099690;
        @ColorRes
        public static final int colorRes2131099700 = 2131099700;
        @ColorRes
        public static final int colorRes2131099742 = 2131099742;
        @ColorRes
        public static final int colorRes2131099691 = 2131099691;
        @ColorRes
        public static final int colorRes2131099721 = 2131099721;
        @ColorRes
        public static final int colorRes2131099809 = 2131099809;
        @ColorRes
        public static final int colorRes2131099840 = 2131099840;
        @ColorRes
        public static final int colorRes2131099667 = 2131099667;
        @ColorRes
        public static final int colorRes2131099668 = 2131099668;
        @ColorRes
        public static final int colorRes2131099692 = 2131099692;
        @ColorRes
        public static final int colorRes2131099701 = 2131099701;
        @ColorRes
        public static final int colorRes2131100336 = 2131100336;
        @ColorRes
        public static final int colorRes2131100229 = 2131100229;
        @ColorRes
        public static final int colorRes2131100337 = 2131100337;
        @ColorRes
        public static final int colorRes2131100445 = 2131100445;
        @ColorRes
        public static final int colorRes2131100230 = 2131100230;
        @ColorRes
        public static final int colorRes2131100338 = 2131100338;
        @ColorRes
        public static final int colorRes2131100446 = 2131100446;
        @ColorRes
        public static final int colorRes2131099769 = 2131099769;
        @ColorRes
        public static final int colorRes2131099693 = 2131099693;
        @ColorRes
        public static final int colorRes2131099770 = 2131099770;
        @ColorRes
        public static final int colorRes2131099771 = 2131099771;
        @ColorRes
        public static final int colorRes2131099810 = 2131099810;
        @ColorRes
        public static final int colorRes2131099841 = 2131099841;
        @ColorRes
        public static final int colorRes2131100231 = 2131100231;
        @ColorRes
        public static final int colorRes2131100232 = 2131100232;
        @ColorRes
        public static final int colorRes2131100339 = 2131100339;
        @ColorRes
        public static final int colorRes2131100233 = 2131100233;
        @ColorRes
        public static final int colorRes2131100340 = 2131100340;
        @ColorRes
        public static final int colorRes2131100447 = 2131100447;
        @ColorRes
        public static final int colorRes2131100234 = 2131100234;
        @ColorRes
        public static final int colorRes2131100341 = 2131100341;
        @ColorRes
        public static final int colorRes2131099722 = 2131099722;
        @ColorRes
        public static final int colorRes2131099723 = 2131099723;
        @ColorRes
        public static final int colorRes2131100025 = 2131100025;
        @ColorRes
        public static final int colorRes2131100026 = 2131100026;
        @ColorRes
        public static final int colorRes2131100083 = 2131100083;
        @ColorRes
        public static final int colorRes2131100027 = 2131100027;
        @ColorRes
        public static final int colorRes2131100084 = 2131100084;
        @ColorRes
        public static final int colorRes2131100152 = 2131100152;
        @ColorRes
        public static final int colorRes2131100028 = 2131100028;
        @ColorRes
        public static final int colorRes2131100085 = 2131100085;
        @ColorRes
        public static final int colorRes2131100342 = 2131100342;
        @ColorRes
        public static final int colorRes2131100343 = 2131100343;
        @ColorRes
        public static final int colorRes2131100344 = 2131100344;
        @ColorRes
        public static final int colorRes2131100345 = 2131100345;
        @ColorRes
        public static final int colorRes2131100448 = 2131100448;
        @ColorRes
        public static final int colorRes2131100449 = 2131100449;
        @ColorRes
        public static final int colorRes2131100346 = 2131100346;
        @ColorRes
        public static final int colorRes2131100347 = 2131100347;
        @ColorRes
        public static final int colorRes2131100450 = 2131100450;
        @ColorRes
        public static final int colorRes2131100451 = 2131100451;
        @ColorRes
        public static final int colorRes2131100348 = 2131100348;
        @ColorRes
        public static final int colorRes2131100349 = 2131100349;
        @ColorRes
        public static final int colorRes2131100452 = 2131100452;
        @ColorRes
        public static final int colorRes2131100453 = 2131100453;
        @ColorRes
        public static final int colorRes2131100350 = 2131100350;
        @ColorRes
        public static final int colorRes2131099743 = 2131099743;
        @ColorRes
        public static final int colorRes2131099842 = 2131099842;
        @ColorRes
        public static final int colorRes2131099702 = 2131099702;
        @ColorRes
        public static final int colorRes2131099772 = 2131099772;
        @ColorRes
        public static final int colorRes2131099903 = 2131099903;
        @ColorRes
        public static final int colorRes2131099843 = 2131099843;
        @ColorRes
        public static final int colorRes2131099811 = 2131099811;
        @ColorRes
        public static final int colorRes2131100235 = 2131100235;
        @ColorRes
        public static final int colorRes2131100236 = 2131100236;
        @ColorRes
        public static final int colorRes2131100351 = 2131100351;
        @ColorRes
        public static final int colorRes2131100237 = 2131100237;
        @ColorRes
        public static final int colorRes2131100352 = 2131100352;
        @ColorRes
        public static final int colorRes2131100454 = 2131100454;
        @ColorRes
        public static final int colorRes2131100238 = 2131100238;
        @ColorRes
        public static final int colorRes2131100353 = 2131100353;
        @ColorRes
        public static final int colorRes2131099773 = 2131099773;
        @ColorRes
        public static final int colorRes2131099774 = 2131099774;
        @ColorRes
        public static final int colorRes2131099904 = 2131099904;
        @ColorRes
        public static final int colorRes2131099905 = 2131099905;
        @ColorRes
        public static final int colorRes2131099963 = 2131099963;
        @ColorRes
        public static final int colorRes2131099906 = 2131099906;
        @ColorRes
        public static final int colorRes2131099964 = 2131099964;
        @ColorRes
        public static final int colorRes2131100029 = 2131100029;
        @ColorRes
        public static final int colorRes2131099907 = 2131099907;
        @ColorRes
        public static final int colorRes2131099965 = 2131099965;
        @ColorRes
        public static final int colorRes2131100153 = 2131100153;
        @ColorRes
        public static final int colorRes2131100154 = 2131100154;
        @ColorRes
        public static final int colorRes2131100155 = 2131100155;
        @ColorRes
        public static final int colorRes2131100156 = 2131100156;
        @ColorRes
        public static final int colorRes2131100239 = 2131100239;
        @ColorRes
        public static final int colorRes2131100240 = 2131100240;
        @ColorRes
        public static final int colorRes2131100157 = 2131100157;
        @ColorRes
        public static final int colorRes2131100158 = 2131100158;
        @ColorRes
        public static final int colorRes2131100241 = 2131100241;
        @ColorRes
        public static final int colorRes2131100242 = 2131100242;
        @ColorRes
        public static final int colorRes2131100159 = 2131100159;
        @ColorRes
        public static final int colorRes2131100160 = 2131100160;
        @ColorRes
        public static final int colorRes2131100243 = 2131100243;
        @ColorRes
        public static final int colorRes2131100244 = 2131100244;
        @ColorRes
        public static final int colorRes2131100161 = 2131100161;
        @ColorRes
        public static final int colorRes2131099744 = 2131099744;
        @ColorRes
        public static final int colorRes2131099844 = 2131099844;
        @ColorRes
        public static final int colorRes2131099703 = 2131099703;
        @ColorRes
        public static final int colorRes2131099704 = 2131099704;
        @ColorRes
        public static final int colorRes2131099745 = 2131099745;
        @ColorRes
        public static final int colorRes2131099746 = 2131099746;
        @ColorRes
        public static final int colorRes2131099747 = 2131099747;
        @ColorRes
        public static final int colorRes2131099908 = 2131099908;
        @ColorRes
        public static final int colorRes2131100245 = 2131100245;
        @ColorRes
        public static final int colorRes2131100162 = 2131100162;
        @ColorRes
        public static final int colorRes2131100246 = 2131100246;
        @ColorRes
        public static final int colorRes2131100247 = 2131100247;
        @ColorRes
        public static final int colorRes2131100354 = 2131100354;
        @ColorRes
        public static final int colorRes2131100163 = 2131100163;
        @ColorRes
        public static final int colorRes2131100248 = 2131100248;
        @ColorRes
        public static final int colorRes2131099775 = 2131099775;
        @ColorRes
        public static final int colorRes2131099966 = 2131099966;
        @ColorRes
        public static final int colorRes2131099694 = 2131099694;
        @ColorRes
        public static final int colorRes2131099748 = 2131099748;
        @ColorRes
        public static final int colorRes2131099776 = 2131099776;
        @ColorRes
        public static final int colorRes2131099749 = 2131099749;
        @ColorRes
        public static final int colorRes2131099777 = 2131099777;
        @ColorRes
        public static final int colorRes2131099812 = 2131099812;
        @ColorRes
        public static final int colorRes2131099967 = 2131099967;
        @ColorRes
        public static final int colorRes2131099750 = 2131099750;
        @ColorRes
        public static final int colorRes2131100164 = 2131100164;
        @ColorRes
        public static final int colorRes2131100086 = 2131100086;
        @ColorRes
        public static final int colorRes2131099909 = 2131099909;
        @ColorRes
        public static final int colorRes2131099724 = 2131099724;
        @ColorRes
        public static final int colorRes2131099705 = 2131099705;
        @ColorRes
        public static final int colorRes2131099751 = 2131099751;
        @ColorRes
        public static final int colorRes2131100355 = 2131100355;
        @ColorRes
        public static final int colorRes2131100030 = 2131100030;
        @ColorRes
        public static final int colorRes2131100165 = 2131100165;
        @ColorRes
        public static final int colorRes2131100087 = 2131100087;
        @ColorRes
        public static final int colorRes2131100356 = 2131100356;
        @ColorRes
        public static final int colorRes2131100249 = 2131100249;
        @ColorRes
        public static final int colorRes2131099813 = 2131099813;
        @ColorRes
        public static final int colorRes2131100088 = 2131100088;
        @ColorRes
        public static final int colorRes2131100357 = 2131100357;
        @ColorRes
        public static final int colorRes2131100358 = 2131100358;
        @ColorRes
        public static final int colorRes2131100250 = 2131100250;
        @ColorRes
        public static final int colorRes2131099968 = 2131099968;
        @ColorRes
        public static final int colorRes2131100251 = 2131100251;
        @ColorRes
        public static final int colorRes2131099814 = 2131099814;
        @ColorRes
        public static final int colorRes2131100166 = 2131100166;
        @ColorRes
        public static final int colorRes2131100252 = 2131100252;
        @ColorRes
        public static final int colorRes2131099969 = 2131099969;
        @ColorRes
        public static final int colorRes2131100359 = 2131100359;
        @ColorRes
        public static final int colorRes2131099845 = 2131099845;
        @ColorRes
        public static final int colorRes2131099910 = 2131099910;
        @ColorRes
        public static final int colorRes2131099970 = 2131099970;
        @ColorRes
        public static final int colorRes2131100031 = 2131100031;
        @ColorRes
        public static final int colorRes2131100253 = 2131100253;
        @ColorRes
        public static final int colorRes2131100254 = 2131100254;
        @ColorRes
        public static final int colorRes2131100089 = 2131100089;
        @ColorRes
        public static final int colorRes2131100360 = 2131100360;
        @ColorRes
        public static final int colorRes2131099846 = 2131099846;
        @ColorRes
        public static final int colorRes2131100090 = 2131100090;
        @ColorRes
        public static final int colorRes2131100032 = 2131100032;
        @ColorRes
        public static final int colorRes2131099847 = 2131099847;
        @ColorRes
        public static final int colorRes2131099848 = 2131099848;
        @ColorRes
        public static final int colorRes2131100091 = 2131100091;
        @ColorRes
        public static final int colorRes2131099911 = 2131099911;
        @ColorRes
        public static final int colorRes2131099675 = 2131099675;
        @ColorRes
        public static final int colorRes2131099706 = 2131099706;
        @ColorRes
        public static final int colorRes2131099815 = 2131099815;
        @ColorRes
        public static final int colorRes2131099707 = 2131099707;
        @ColorRes
        public static final int colorRes2131100167 = 2131100167;
        @ColorRes
        public static final int colorRes2131099971 = 2131099971;
        @ColorRes
        public static final int colorRes2131100033 = 2131100033;
        @ColorRes
        public static final int colorRes2131100092 = 2131100092;
        @ColorRes
        public static final int colorRes2131100168 = 2131100168;
        @ColorRes
        public static final int colorRes2131099849 = 2131099849;
        @ColorRes
        public static final int colorRes2131099912 = 2131099912;
        @ColorRes
        public static final int colorRes2131099708 = 2131099708;
        @ColorRes
        public static final int colorRes2131099850 = 2131099850;
        @ColorRes
        public static final int colorRes2131100255 = 2131100255;
        @ColorRes
        public static final int colorRes2131099851 = 2131099851;
        @ColorRes
        public static final int colorRes2131099752 = 2131099752;
        @ColorRes
        public static final int colorRes2131099852 = 2131099852;
        @ColorRes
        public static final int colorRes2131099913 = 2131099913;
        @ColorRes
        public static final int colorRes2131099972 = 2131099972;
        @ColorRes
        public static final int colorRes2131099853 = 2131099853;
        @ColorRes
        public static final int colorRes2131099854 = 2131099854;
        @ColorRes
        public static final int colorRes2131099709 = 2131099709;
        @ColorRes
        public static final int colorRes2131099725 = 2131099725;
        @ColorRes
        public static final int colorRes2131100093 = 2131100093;
        @ColorRes
        public static final int colorRes2131099676 = 2131099676;
        @ColorRes
        public static final int colorRes2131099816 = 2131099816;
        @ColorRes
        public static final int colorRes2131100094 = 2131100094;
        @ColorRes
        public static final int colorRes2131099973 = 2131099973;
        @ColorRes
        public static final int colorRes2131099778 = 2131099778;
        @ColorRes
        public static final int colorRes2131099726 = 2131099726;
        @ColorRes
        public static final int colorRes2131099677 = 2131099677;
        @ColorRes
        public static final int colorRes2131099695 = 2131099695;
        @ColorRes
        public static final int colorRes2131099914 = 2131099914;
        @ColorRes
        public static final int colorRes2131099710 = 2131099710;
        @ColorRes
        public static final int colorRes2131099779 = 2131099779;
        @ColorRes
        public static final int colorRes2131099727 = 2131099727;
        @ColorRes
        public static final int colorRes2131100095 = 2131100095;
        @ColorRes
        public static final int colorRes2131099728 = 2131099728;
        @ColorRes
        public static final int colorRes2131100096 = 2131100096;
        @ColorRes
        public static final int colorRes2131099753 = 2131099753;
        @ColorRes
        public static final int colorRes2131099915 = 2131099915;
        @ColorRes
        public static final int colorRes2131100034 = 2131100034;
        @ColorRes
        public static final int colorRes2131099855 = 2131099855;
        @ColorRes
        public static final int colorRes2131099678 = 2131099678;
        @ColorRes
        public static final int colorRes2131099696 = 2131099696;
        @ColorRes
        public static final int colorRes2131099780 = 2131099780;
        @ColorRes
        public static final int colorRes2131099729 = 2131099729;
        @ColorRes
        public static final int colorRes2131100097 = 2131100097;
        @ColorRes
        public static final int colorRes2131099754 = 2131099754;
        @ColorRes
        public static final int colorRes2131099974 = 2131099974;
        @ColorRes
        public static final int colorRes2131100035 = 2131100035;
        @ColorRes
        public static final int colorRes2131099856 = 2131099856;
        @ColorRes
        public static final int colorRes2131100169 = 2131100169;
        @ColorRes
        public static final int colorRes2131100256 = 2131100256;
        @ColorRes
        public static final int colorRes2131100257 = 2131100257;
        @ColorRes
        public static final int colorRes2131099975 = 2131099975;
        @ColorRes
        public static final int colorRes2131099857 = 2131099857;
        @ColorRes
        public static final int colorRes2131100170 = 2131100170;
        @ColorRes
        public static final int colorRes2131099916 = 2131099916;
        @ColorRes
        public static final int colorRes2131100171 = 2131100171;
        @ColorRes
        public static final int colorRes2131100361 = 2131100361;
        @ColorRes
        public static final int colorRes2131100036 = 2131100036;
        @ColorRes
        public static final int colorRes2131100172 = 2131100172;
        @ColorRes
        public static final int colorRes2131099917 = 2131099917;
        @ColorRes
        public static final int colorRes2131099918 = 2131099918;
        @ColorRes
        public static final int colorRes2131100173 = 2131100173;
        @ColorRes
        public static final int colorRes2131100037 = 2131100037;
        @ColorRes
        public static final int colorRes2131100362 = 2131100362;
        @ColorRes
        public static final int colorRes2131100258 = 2131100258;
        @ColorRes
        public static final int colorRes2131100259 = 2131100259;
        @ColorRes
        public static final int colorRes2131100174 = 2131100174;
        @ColorRes
        public static final int colorRes2131100098 = 2131100098;
        @ColorRes
        public static final int colorRes2131100099 = 2131100099;
        @ColorRes
        public static final int colorRes2131100260 = 2131100260;
        @ColorRes
        public static final int colorRes2131100261 = 2131100261;
        @ColorRes
        public static final int colorRes2131100038 = 2131100038;
        @ColorRes
        public static final int colorRes2131100039 = 2131100039;
        @ColorRes
        public static final int colorRes2131099919 = 2131099919;
        @ColorRes
        public static final int colorRes2131099858 = 2131099858;
        @ColorRes
        public static final int colorRes2131099859 = 2131099859;
        @ColorRes
        public static final int colorRes2131100363 = 2131100363;
        @ColorRes
        public static final int colorRes2131100364 = 2131100364;
        @ColorRes
        public static final int colorRes2131099920 = 2131099920;
        @ColorRes
        public static final int colorRes2131099921 = 2131099921;
        @ColorRes
        public static final int colorRes2131100175 = 2131100175;
        @ColorRes
        public static final int colorRes2131100176 = 2131100176;
        @ColorRes
        public static final int colorRes2131100177 = 2131100177;
        @ColorRes
        public static final int colorRes2131100178 = 2131100178;
        @ColorRes
        public static final int colorRes2131100365 = 2131100365;
        @ColorRes
        public static final int colorRes2131100366 = 2131100366;
        @ColorRes
        public static final int colorRes2131099976 = 2131099976;
        @ColorRes
        public static final int colorRes2131099977 = 2131099977;
        @ColorRes
        public static final int colorRes2131100262 = 2131100262;
        @ColorRes
        public static final int colorRes2131100263 = 2131100263;
        @ColorRes
        public static final int colorRes2131100264 = 2131100264;
        @ColorRes
        public static final int colorRes2131100265 = 2131100265;
        @ColorRes
        public static final int colorRes2131099922 = 2131099922;
        @ColorRes
        public static final int colorRes2131099923 = 2131099923;
        @ColorRes
        public static final int colorRes2131099924 = 2131099924;
        @ColorRes
        public static final int colorRes2131100040 = 2131100040;
        @ColorRes
        public static final int colorRes2131100179 = 2131100179;
        @ColorRes
        public static final int colorRes2131100367 = 2131100367;
        @ColorRes
        public static final int colorRes2131099978 = 2131099978;
        @ColorRes
        public static final int colorRes2131099979 = 2131099979;
        @ColorRes
        public static final int colorRes2131099980 = 2131099980;
        @ColorRes
        public static final int colorRes2131099925 = 2131099925;
        @ColorRes
        public static final int colorRes2131099926 = 2131099926;
        @ColorRes
        public static final int colorRes2131099927 = 2131099927;
        @ColorRes
        public static final int colorRes2131099679 = 2131099679;
        @ColorRes
        public static final int colorRes2131099781 = 2131099781;
        @ColorRes
        public static final int colorRes2131100180 = 2131100180;
        @ColorRes
        public static final int colorRes2131100368 = 2131100368;
        @ColorRes
        public static final int colorRes2131099981 = 2131099981;
        @ColorRes
        public static final int colorRes2131100266 = 2131100266;
        @ColorRes
        public static final int colorRes2131099782 = 2131099782;
        @ColorRes
        public static final int colorRes2131100369 = 2131100369;
        @ColorRes
        public static final int colorRes2131100041 = 2131100041;
        @ColorRes
        public static final int colorRes2131099783 = 2131099783;
        @ColorRes
        public static final int colorRes2131100042 = 2131100042;
        @ColorRes
        public static final int colorRes2131099982 = 2131099982;
        @ColorRes
        public static final int colorRes2131099817 = 2131099817;
        @ColorRes
        public static final int colorRes2131099983 = 2131099983;
        @ColorRes
        public static final int colorRes2131100181 = 2131100181;
        @ColorRes
        public static final int colorRes2131100100 = 2131100100;
        @ColorRes
        public static final int colorRes2131100101 = 2131100101;
        @ColorRes
        public static final int colorRes2131099860 = 2131099860;
        @ColorRes
        public static final int colorRes2131100370 = 2131100370;
        @ColorRes
        public static final int colorRes2131100043 = 2131100043;
        @ColorRes
        public static final int colorRes2131100371 = 2131100371;
        @ColorRes
        public static final int colorRes2131100102 = 2131100102;
        @ColorRes
        public static final int colorRes2131099861 = 2131099861;
        @ColorRes
        public static final int colorRes2131099862 = 2131099862;
        @ColorRes
        public static final int colorRes2131099863 = 2131099863;
        @ColorRes
        public static final int colorRes2131099928 = 2131099928;
        @ColorRes
        public static final int colorRes2131099784 = 2131099784;
        @ColorRes
        public static final int colorRes2131100182 = 2131100182;
        @ColorRes
        public static final int colorRes2131100103 = 2131100103;
        @ColorRes
        public static final int colorRes2131100104 = 2131100104;
        @ColorRes
        public static final int colorRes2131100267 = 2131100267;
        @ColorRes
        public static final int colorRes2131100105 = 2131100105;
        @ColorRes
        public static final int colorRes2131100372 = 2131100372;
        @ColorRes
        public static final int colorRes2131099929 = 2131099929;
        @ColorRes
        public static final int colorRes2131099930 = 2131099930;
        @ColorRes
        public static final int colorRes2131099985 = 2131099985;
        @ColorRes
        public static final int colorRes2131099785 = 2131099785;
        @ColorRes
        public static final int colorRes2131099868 = 2131099868;
        @ColorRes
        public static final int colorRes2131099818 = 2131099818;
        @ColorRes
        public static final int colorRes2131099931 = 2131099931;
        @ColorRes
        public static final int colorRes2131099869 = 2131099869;
        @ColorRes
        public static final int colorRes2131099987 = 2131099987;
        @ColorRes
        public static final int colorRes2131099786 = 2131099786;
        @ColorRes
        public static final int colorRes2131099870 = 2131099870;
        @ColorRes
        public static final int colorRes2131099871 = 2131099871;
        @ColorRes
        public static final int colorRes2131099988 = 2131099988;
        @ColorRes
        public static final int colorRes2131100046 = 2131100046;
        @ColorRes
        public static final int colorRes2131100184 = 2131100184;
        @ColorRes
        public static final int colorRes2131099932 = 2131099932;
        @ColorRes
        public static final int colorRes2131100107 = 2131100107;
        @ColorRes
        public static final int colorRes2131099933 = 2131099933;
        @ColorRes
        public static final int colorRes2131100108 = 2131100108;
        @ColorRes
        public static final int colorRes2131099989 = 2131099989;
        @ColorRes
        public static final int colorRes2131100185 = 2131100185;
        @ColorRes
        public static final int colorRes2131100270 = 2131100270;
        @ColorRes
        public static final int colorRes2131100186 = 2131100186;
        @ColorRes
        public static final int colorRes2131100374 = 2131100374;
        @ColorRes
        public static final int colorRes2131100187 = 2131100187;
        @ColorRes
        public static final int colorRes2131100047 = 2131100047;
        @ColorRes
        public static final int colorRes2131100188 = 2131100188;
        @ColorRes
        public static final int colorRes2131099787 = 2131099787;
        @ColorRes
        public static final int colorRes2131099872 = 2131099872;
        @ColorRes
        public static final int colorRes2131099730 = 2131099730;
        @ColorRes
        public static final int colorRes2131099788 = 2131099788;
        @ColorRes
        public static final int colorRes2131099789 = 2131099789;
        @ColorRes
        public static final int colorRes2131099873 = 2131099873;
        @ColorRes
        public static final int colorRes2131100109 = 2131100109;
        @ColorRes
        public static final int colorRes2131100110 = 2131100110;
    }

/**
 * Holds Android resource IDs as compile-time int constants, grouped by resource type so each group
 * carries the matching androidx annotation. Every field is static final with a literal
 * initializer. javac therefore copies each value into any class that reads it. Changing a value
 * here has no effect on already compiled callers until they are rebuilt too.
 */
    public static final class AttrIds {
        /**
         * Each field name embeds its own value, so the name and the initializer must change
         * together. A mismatch compiles without error but leaves the name pointing at a different
         * ID than it claims.
         */
        @AttrRes public static final int attr2130969594 = 2130969594;
        @AttrRes public static final int attr2130969595 = 2130969595;
        @AttrRes public static final int attr2130969596 = 2130969596;
        @AttrRes public static final int attr2130969597 = 2130969597;
        @AttrRes public static final int attr2130969598 = 2130969598;
        @AttrRes public static final int attr2130969599 = 2130969599;
        @AttrRes public static final int attr2130969600 = 2130969600;
        @AttrRes public static final int attr2130969601 = 2130969601;
        @AttrRes public static final int attr2130969602 = 2130969602;
        @AttrRes public static final int attr2130969603 = 2130969603;
        /**
         * The declaration order is not numeric and has no effect: every constant stands alone, and
         * nothing in this class iterates over them or relies on their position. New entries can go
         * anywhere, but a duplicate name is a compile error even if the value is the same.
         */
        @AttrRes public static final int attr2130969535 = 2130969535;
        @AttrRes public static final int attr2130969604 = 2130969604;
        @AttrRes public static final int attr2130969605 = 2130969605;
        @AttrRes public static final int attr2130969606 = 2130969606;
        @AttrRes public static final int attr2130969607 = 2130969607;
        @AttrRes public static final int attr2130969608 = 2130969608;
        @AttrRes public static final int attr2130969609 = 2130969609;
        @AttrRes public static final int attr2130969610 = 2130969610;
        @AttrRes public static final int attr2130969611 = 2130969611;
        @AttrRes public static final int attr2130969612 = 2130969612;
        @AttrRes public static final int attr2130969613 = 2130969613;
        @AttrRes public static final int attr2130969614 = 2130969614;
        @AttrRes public static final int attr2130969615 = 2130969615;
        @AttrRes public static final int attr2130969616 = 2130969616;
        @AttrRes public static final int attr2130969617 = 2130969617;
        @AttrRes public static final int attr2130969618 = 2130969618;
        @AttrRes public static final int attr2130969568 = 2130969568;
        @AttrRes public static final int attr2130969619 = 2130969619;
        @AttrRes public static final int attr2130969569 = 2130969569;
        @AttrRes public static final int attr2130969620 = 2130969620;
        @AttrRes public static final int attr2130969570 = 2130969570;
        @AttrRes public static final int attr2130969621 = 2130969621;
        @AttrRes public static final int attr2130969571 = 2130969571;
        @AttrRes public static final int attr2130969622 = 2130969622;
        @AttrRes public static final int attr2130969572 = 2130969572;
        @AttrRes public static final int attr2130969623 = 2130969623;
        @AttrRes public static final int attr2130969573 = 2130969573;
        @AttrRes public static final int attr2130969624 = 2130969624;
        @AttrRes public static final int attr2130969574 = 2130969574;
        @AttrRes public static final int attr2130969625 = 2130969625;
        @AttrRes public static final int attr2130969575 = 2130969575;
        @AttrRes public static final int attr2130969626 = 2130969626;
        @AttrRes public static final int attr2130969576 = 2130969576;
        @AttrRes public static final int attr2130969627 = 2130969627;
        @AttrRes public static final int attr2130969577 = 2130969577;
        @AttrRes public static final int attr2130969628 = 2130969628;
        @AttrRes public static final int attr2130969578 = 2130969578;
        @AttrRes public static final int attr2130969629 = 2130969629;
        @AttrRes public static final int attr2130969579 = 2130969579;
        @AttrRes public static final int attr2130969630 = 2130969630;
        @AttrRes public static final int attr2130969580 = 2130969580;
        @AttrRes public static final int attr2130969631 = 2130969631;
        @AttrRes public static final int attr2130969581 = 2130969581;
        @AttrRes public static final int attr2130969632 = 2130969632;
        @AttrRes public static final int attr2130969582 = 2130969582;
        @AttrRes public static final int attr2130969633 = 2130969633;
        @AttrRes public static final int attr2130969583 = 2130969583;
        @AttrRes public static final int attr2130969634 = 2130969634;
        @AttrRes public static final int attr2130969584 = 2130969584;
        @AttrRes public static final int attr2130969635 = 2130969635;
        @AttrRes public static final int attr2130969585 = 2130969585;
        @AttrRes public static final int attr2130969636 = 2130969636;
        @AttrRes public static final int attr2130969586 = 2130969586;
        @AttrRes public static final int attr2130969637 = 2130969637;
        @AttrRes public static final int attr2130969587 = 2130969587;
        @AttrRes public static final int attr2130969638 = 2130969638;
        @AttrRes public static final int attr2130969588 = 2130969588;
        @AttrRes public static final int attr2130969639 = 2130969639;
        @AttrRes public static final int attr2130969589 = 2130969589;
        @AttrRes public static final int attr2130969640 = 2130969640;
        @AttrRes public static final int attr2130969590 = 2130969590;
        @AttrRes public static final int attr2130969591 = 2130969591;
        @AttrRes public static final int attr2130969592 = 2130969592;
        @AttrRes public static final int attr2130969593 = 2130969593;
        /**
         * The values from here on are spread across the whole attribute range rather than running
         * in sequence. Nothing in this class checks for gaps or duplicates between them, so that
         * is left to whoever edits the list.
         */
        @AttrRes public static final int attr2130969124 = 2130969124;
        @AttrRes public static final int attr2130969315 = 2130969315;
        @AttrRes public static final int attr2130968986 = 2130968986;
        @AttrRes public static final int attr2130969316 = 2130969316;
        @AttrRes public static final int attr2130969125 = 2130969125;
        @AttrRes public static final int attr2130968987 = 2130968987;
        @AttrRes public static final int attr2130968924 = 2130968924;
        @AttrRes public static final int attr2130968807 = 2130968807;
        @AttrRes public static final int attr2130968925 = 2130968925;
        @AttrRes public static final int attr2130968808 = 2130968808;
        @AttrRes public static final int attr2130968926 = 2130968926;
        @AttrRes public static final int attr2130968927 = 2130968927;
        @AttrRes public static final int attr2130968723 = 2130968723;
        @AttrRes public static final int attr2130968640 = 2130968640;
        @AttrRes public static final int attr2130969446 = 2130969446;
        @AttrRes public static final int attr2130969048 = 2130969048;
        @AttrRes public static final int attr2130969049 = 2130969049;
        @AttrRes public static final int attr2130969050 = 2130969050;
        @AttrRes public static final int attr2130968809 = 2130968809;
        @AttrRes public static final int attr2130969051 = 2130969051;
        @AttrRes public static final int attr2130968810 = 2130968810;
        @AttrRes public static final int attr2130969126 = 2130969126;
        @AttrRes public static final int attr2130968867 = 2130968867;
        @AttrRes public static final int attr2130969052 = 2130969052;
        @AttrRes public static final int attr2130968811 = 2130968811;
        @AttrRes public static final int attr2130969447 = 2130969447;
        @AttrRes public static final int attr2130968812 = 2130968812;
        @AttrRes public static final int attr2130969448 = 2130969448;
        @AttrRes public static final int attr2130968928 = 2130968928;
        @AttrRes public static final int attr2130968813 = 2130968813;
        @AttrRes public static final int attr2130969053 = 2130969053;
        @AttrRes public static final int attr2130969449 = 2130969449;
        @AttrRes public static final int attr2130969450 = 2130969450;
        @AttrRes public static final int attr2130969213 = 2130969213;
        @AttrRes public static final int attr2130969127 = 2130969127;
        @AttrRes public static final int attr2130969317 = 2130969317;
        @AttrRes public static final int attr2130969214 = 2130969214;
        @AttrRes public static final int attr2130969318 = 2130969318;
        @AttrRes public static final int attr2130968814 = 2130968814;
        @AttrRes public static final int attr2130969451 = 2130969451;
        @AttrRes public static final int attr2130969452 = 2130969452;
        @AttrRes public static final int attr2130969215 = 2130969215;
        @AttrRes public static final int attr2130968724 = 2130968724;
        @AttrRes public static final int attr2130968815 = 2130968815;
        @AttrRes public static final int attr2130968816 = 2130968816;
        @AttrRes public static final int attr2130969319 = 2130969319;
        @AttrRes public static final int attr2130969320 = 2130969320;
        @AttrRes public static final int attr2130969128 = 2130969128;
        @AttrRes public static final int attr2130969216 = 2130969216;
        @AttrRes public static final int attr2130969321 = 2130969321;
        @AttrRes public static final int attr2130968868 = 2130968868;
        @AttrRes public static final int attr2130968641 = 2130968641;
        @AttrRes public static final int attr2130968817 = 2130968817;
        @AttrRes public static final int attr2130968818 = 2130968818;
        @AttrRes public static final int attr2130969054 = 2130969054;
        @AttrRes public static final int attr2130968752 = 2130968752;
        @AttrRes public static final int attr2130968929 = 2130968929;
        @AttrRes public static final int attr2130968819 = 2130968819;
        @AttrRes public static final int attr2130968753 = 2130968753;
        @AttrRes public static final int attr2130969129 = 2130969129;
        @AttrRes public static final int attr2130968930 = 2130968930;
        @AttrRes public static final int attr2130969322 = 2130969322;
        @AttrRes public static final int attr2130969130 = 2130969130;
        @AttrRes public static final int attr2130969453 = 2130969453;
        @AttrRes public static final int attr2130969323 = 2130969323;
        @AttrRes public static final int attr2130969454 = 2130969454;
        @AttrRes public static final int attr2130968869 = 2130968869;
        @AttrRes public static final int attr2130969217 = 2130969217;
        @AttrRes public static final int attr2130969218 = 2130969218;
        @AttrRes public static final int attr2130968870 = 2130968870;
        @AttrRes public static final int attr2130969324 = 2130969324;
        @AttrRes public static final int attr2130969131 = 2130969131;
        @AttrRes public static final int attr2130968754 = 2130968754;
        @AttrRes public static final int attr2130968662 = 2130968662;
        @AttrRes public static final int attr2130968755 = 2130968755;
        @AttrRes public static final int attr2130969055 = 2130969055;
        @AttrRes public static final int attr2130969132 = 2130969132;
        @AttrRes public static final int attr2130968931 = 2130968931;
        @AttrRes public static final int attr2130968725 = 2130968725;
        @AttrRes public static final int attr2130968871 = 2130968871;
        @AttrRes public static final int attr2130968932 = 2130968932;
        @AttrRes public static final int attr2130968872 = 2130968872;
        @AttrRes public static final int attr2130968988 = 2130968988;
        @AttrRes public static final int attr2130968756 = 2130968756;
        @AttrRes public static final int attr2130968757 = 2130968757;
        @AttrRes public static final int attr2130968989 = 2130968989;
        @AttrRes public static final int attr2130969219 = 2130969219;
        @AttrRes public static final int attr2130968820 = 2130968820;
        @AttrRes public static final int attr2130969056 = 2130969056;
        @AttrRes public static final int attr2130969220 = 2130969220;
        @AttrRes public static final int attr2130969057 = 2130969057;
        @AttrRes public static final int attr2130968990 = 2130968990;
        @AttrRes public static final int attr2130969325 = 2130969325;
        @AttrRes public static final int attr2130968933 = 2130968933;
        @AttrRes public static final int attr2130968934 = 2130968934;
        @AttrRes public static final int attr2130968935 = 2130968935;
        @AttrRes public static final int attr2130968936 = 2130968936;
        @AttrRes public static final int attr2130969455 = 2130969455;
        @AttrRes public static final int attr2130969326 = 2130969326;
        @AttrRes public static final int attr2130968758 = 2130968758;
        @AttrRes public static final int attr2130969221 = 2130969221;
        @AttrRes public static final int attr2130969222 = 2130969222;
        @AttrRes public static final int attr2130969327 = 2130969327;
        @AttrRes public static final int attr2130968759 = 2130968759;
        @AttrRes public static final int attr2130968873 = 2130968873;
        @AttrRes public static final int attr2130968642 = 2130968642;
        @AttrRes public static final int attr2130968611 = 2130968611;
        @AttrRes public static final int attr2130968612 = 2130968612;
        @AttrRes public static final int attr2130968663 = 2130968663;
        @AttrRes public static final int attr2130968726 = 2130968726;
        @AttrRes public static final int attr2130968937 = 2130968937;
        @AttrRes public static final int attr2130968664 = 2130968664;
        @AttrRes public static final int attr2130968599 = 2130968599;
        @AttrRes public static final int attr2130968691 = 2130968691;
        @AttrRes public static final int attr2130968582 = 2130968582;
        @AttrRes public static final int attr2130968583 = 2130968583;
        @AttrRes public static final int attr2130968584 = 2130968584;
        @AttrRes public static final int attr2130968587 = 2130968587;
        @AttrRes public static final int attr2130968588 = 2130968588;
        @AttrRes public static final int attr2130968665 = 2130968665;
        @AttrRes public static final int attr2130968666 = 2130968666;
        @AttrRes public static final int attr2130968613 = 2130968613;
        @AttrRes public static final int attr2130968614 = 2130968614;
        @AttrRes public static final int attr2130968589 = 2130968589;
        @AttrRes public static final int attr2130968590 = 2130968590;
        @AttrRes public static final int attr2130968577 = 2130968577;
        @AttrRes public static final int attr2130968578 = 2130968578;
        @AttrRes public static final int attr2130968591 = 2130968591;
        @AttrRes public static final int attr2130968592 = 2130968592;
        @AttrRes public static final int attr2130968579 = 2130968579;
        @AttrRes public static final int attr2130968580 = 2130968580;
        @AttrRes public static final int attr2130968643 = 2130968643;
        @AttrRes public static final int attr2130968593 = 2130968593;
        @AttrRes public static final int attr2130968874 = 2130968874;
        @AttrRes public static final int attr2130968615 = 2130968615;
        @AttrRes public static final int attr2130968667 = 2130968667;
        @AttrRes public static final int attr2130968644 = 2130968644;
        @AttrRes public static final int attr2130968668 = 2130968668;
        @AttrRes public static final int attr2130968616 = 2130968616;
        @AttrRes public static final int attr2130968585 = 2130968585;
        @AttrRes public static final int attr2130969534 = 2130969534;
        @AttrRes public static final int attr2130968938 = 2130968938;
        @AttrRes public static final int attr2130968939 = 2130968939;
        @AttrRes public static final int attr2130969456 = 2130969456;
        @AttrRes public static final int attr2130969457 = 2130969457;
        @AttrRes public static final int attr2130968991 = 2130968991;
        @AttrRes public static final int attr2130969133 = 2130969133;
        @AttrRes public static final int attr2130969058 = 2130969058;
        @AttrRes public static final int attr2130968760 = 2130968760;
        @AttrRes public static final int attr2130969223 = 2130969223;
        @AttrRes public static final int attr2130968821 = 2130968821;
        @AttrRes public static final int attr2130969224 = 2130969224;
        @AttrRes public static final int attr2130969225 = 2130969225;
        @AttrRes public static final int attr2130968586 = 2130968586;
        @AttrRes public static final int attr2130969226 = 2130969226;
        @AttrRes public static final int attr2130969328 = 2130969328;
        @AttrRes public static final int attr2130969227 = 2130969227;
        @AttrRes public static final int attr2130969134 = 2130969134;
        @AttrRes public static final int attr2130968992 = 2130968992;
        @AttrRes public static final int attr2130968940 = 2130968940;
        @AttrRes public static final int attr2130969135 = 2130969135;
        @AttrRes public static final int attr2130968727 = 2130968727;
        @AttrRes public static final int attr2130969329 = 2130969329;
        @AttrRes public static final int attr2130969330 = 2130969330;
        @AttrRes public static final int attr2130969458 = 2130969458;
        @AttrRes public static final int attr2130969228 = 2130969228;
        @AttrRes public static final int attr2130968993 = 2130968993;
        @AttrRes public static final int attr2130969331 = 2130969331;
        @AttrRes public static final int attr2130969459 = 2130969459;
        @AttrRes public static final int attr2130969059 = 2130969059;
        @AttrRes public static final int attr2130969460 = 2130969460;
        @AttrRes public static final int attr2130969461 = 2130969461;
        @AttrRes public static final int attr2130968875 = 2130968875;
        @AttrRes public static final int attr2130968876 = 2130968876;
        @AttrRes public static final int attr2130969462 = 2130969462;
        @AttrRes public static final int attr2130969463 = 2130969463;
        @AttrRes public static final int attr2130969060 = 2130969060;
        @AttrRes public static final int attr2130968692 = 2130968692;
        @AttrRes public static final int attr2130968761 = 2130968761;
        @AttrRes public static final int attr2130968877 = 2130968877;
        @AttrRes public static final int attr2130968941 = 2130968941;
        @AttrRes public static final int attr2130969464 = 2130969464;
        @AttrRes public static final int attr2130969136 = 2130969136;
        @AttrRes public static final int attr2130969465 = 2130969465;
        @AttrRes public static final int attr2130969229 = 2130969229;
        @AttrRes public static final int attr2130968762 = 2130968762;
        @AttrRes public static final int attr2130969230 = 2130969230;
        @AttrRes public static final int attr2130969332 = 2130969332;
        @AttrRes public static final int attr2130969231 = 2130969231;

// Resource identifiers; the nested AttrIds class holds attribute identifiers.

  /**
   * Holds only compile-time int constants, with no state and no methods. Each field is a static
   * final int set from a literal, so javac copies the value into every class that reads it.
   * Changing a value here does not reach callers that are already compiled until those callers are
   * rebuilt as well.
   */
    @AttrRes public static final int attr2130969466 = 2130969466;
    @AttrRes public static final int attr2130969137 = 2130969137;
    @AttrRes public static final int attr2130969467 = 2130969467;
    @AttrRes public static final int attr2130968878 = 2130968878;
    @AttrRes public static final int attr2130968879 = 2130968879;
    @AttrRes public static final int attr2130969138 = 2130969138;
    @AttrRes public static final int attr2130968880 = 2130968880;
    @AttrRes public static final int attr2130968994 = 2130968994;
    @AttrRes public static final int attr2130969232 = 2130969232;
    @AttrRes public static final int attr2130969139 = 2130969139;
    @AttrRes public static final int attr2130968995 = 2130968995;
    @AttrRes public static final int attr2130969140 = 2130969140;
    @AttrRes public static final int attr2130969333 = 2130969333;
    @AttrRes public static final int attr2130968693 = 2130968693;
    @AttrRes public static final int attr2130968694 = 2130968694;
    @AttrRes public static final int attr2130968881 = 2130968881;
    @AttrRes public static final int attr2130969468 = 2130969468;
    @AttrRes public static final int attr2130969061 = 2130969061;
    @AttrRes public static final int attr2130969062 = 2130969062;
    @AttrRes public static final int attr2130968882 = 2130968882;
    @AttrRes public static final int attr2130969469 = 2130969469;
    @AttrRes public static final int attr2130969063 = 2130969063;
    @AttrRes public static final int attr2130969233 = 2130969233;
    @AttrRes public static final int attr2130969470 = 2130969470;
    @AttrRes public static final int attr2130969064 = 2130969064;
    @AttrRes public static final int attr2130969065 = 2130969065;
    @AttrRes public static final int attr2130969234 = 2130969234;
    @AttrRes public static final int attr2130969235 = 2130969235;
    @AttrRes public static final int attr2130969236 = 2130969236;
    @AttrRes public static final int attr2130968695 = 2130968695;
    @AttrRes public static final int attr2130969237 = 2130969237;
    @AttrRes public static final int attr2130969471 = 2130969471;
    @AttrRes public static final int attr2130969334 = 2130969334;
    @AttrRes public static final int attr2130969335 = 2130969335;
    @AttrRes public static final int attr2130969336 = 2130969336;
    @AttrRes public static final int attr2130969472 = 2130969472;
    @AttrRes public static final int attr2130969141 = 2130969141;
    @AttrRes public static final int attr2130969238 = 2130969238;
    @AttrRes public static final int attr2130969239 = 2130969239;
    @AttrRes public static final int attr2130969473 = 2130969473;
    @AttrRes public static final int attr2130969066 = 2130969066;
    @AttrRes public static final int attr2130969142 = 2130969142;
    @AttrRes public static final int attr2130969337 = 2130969337;
    @AttrRes public static final int attr2130969338 = 2130969338;
    @AttrRes public static final int attr2130969474 = 2130969474;
    @AttrRes public static final int attr2130968600 = 2130968600;
    @AttrRes public static final int attr2130969475 = 2130969475;
    @AttrRes public static final int attr2130969476 = 2130969476;
    @AttrRes public static final int attr2130969339 = 2130969339;
    @AttrRes public static final int attr2130969477 = 2130969477;
    @AttrRes public static final int attr2130969240 = 2130969240;
    @AttrRes public static final int attr2130969143 = 2130969143;
    @AttrRes public static final int attr2130969144 = 2130969144;
    @AttrRes public static final int attr2130969301 = 2130969301;
    @AttrRes public static final int attr2130968996 = 2130968996;
    @AttrRes public static final int attr2130969111 = 2130969111;
    @AttrRes public static final int attr2130969422 = 2130969422;
    @AttrRes public static final int attr2130968728 = 2130968728;
    @AttrRes public static final int attr2130968792 = 2130968792;
    @AttrRes public static final int attr2130968822 = 2130968822;
    @AttrRes public static final int attr2130968914 = 2130968914;
    @AttrRes public static final int attr2130969067 = 2130969067;
    @AttrRes public static final int attr2130969196 = 2130969196;
    @AttrRes public static final int attr2130968645 = 2130968645;
    @AttrRes public static final int attr2130968684 = 2130968684;
    @AttrRes public static final int attr2130968683 = 2130968683;
    @AttrRes public static final int attr2130968729 = 2130968729;
    @AttrRes public static final int attr2130968793 = 2130968793;
    @AttrRes public static final int attr2130969241 = 2130969241;
    @AttrRes public static final int attr2130969340 = 2130969340;
    @AttrRes public static final int attr2130969550 = 2130969550;
    @AttrRes public static final int attr2130968601 = 2130968601;
    @AttrRes public static final int attr2130968625 = 2130968625;
    @AttrRes public static final int attr2130968626 = 2130968626;
    @AttrRes public static final int attr2130968883 = 2130968883;
    @AttrRes public static final int attr2130968972 = 2130968972;
    @AttrRes public static final int attr2130968884 = 2130968884;
    @AttrRes public static final int attr2130968973 = 2130968973;
    @AttrRes public static final int attr2130969197 = 2130969197;
    @AttrRes public static final int attr2130968942 = 2130968942;
    @AttrRes public static final int attr2130969034 = 2130969034;
    @AttrRes public static final int attr2130968730 = 2130968730;
    @AttrRes public static final int attr2130968731 = 2130968731;
    @AttrRes public static final int attr2130968794 = 2130968794;
    @AttrRes public static final int attr2130969341 = 2130969341;
    @AttrRes public static final int attr2130969551 = 2130969551;
    @AttrRes public static final int attr2130969145 = 2130969145;
    @AttrRes public static final int attr2130969342 = 2130969342;
    @AttrRes public static final int attr2130969552 = 2130969552;
    @AttrRes public static final int attr2130969478 = 2130969478;
    @AttrRes public static final int attr2130968943 = 2130968943;
    @AttrRes public static final int attr2130969242 = 2130969242;
    @AttrRes public static final int attr2130969421 = 2130969421;
    @AttrRes public static final int attr2130969479 = 2130969479;
    @AttrRes public static final int attr2130968732 = 2130968732;
    @AttrRes public static final int attr2130968795 = 2130968795;
    @AttrRes public static final int attr2130969480 = 2130969480;
    @AttrRes public static final int attr2130968997 = 2130968997;
    @AttrRes public static final int attr2130968823 = 2130968823;
    @AttrRes public static final int attr2130968696 = 2130968696;
    @AttrRes public static final int attr2130968912 = 2130968912;
    @AttrRes public static final int attr2130968885 = 2130968885;
    @AttrRes public static final int attr2130969243 = 2130969243;
    @AttrRes public static final int attr2130969146 = 2130969146;
    @AttrRes public static final int attr2130969343 = 2130969343;
    @AttrRes public static final int attr2130969481 = 2130969481;
    @AttrRes public static final int attr2130968733 = 2130968733;
    @AttrRes public static final int attr2130968763 = 2130968763;
    @AttrRes public static final int attr2130968886 = 2130968886;
    @AttrRes public static final int attr2130968944 = 2130968944;
    @AttrRes public static final int attr2130968594 = 2130968594;
    @AttrRes public static final int attr2130969244 = 2130969244;
    @AttrRes public static final int attr2130969147 = 2130969147;
    @AttrRes public static final int attr2130968998 = 2130968998;
    @AttrRes public static final int attr2130969148 = 2130969148;
    @AttrRes public static final int attr2130969149 = 2130969149;
    @AttrRes public static final int attr2130969068 = 2130969068;
    @AttrRes public static final int attr2130969069 = 2130969069;
    @AttrRes public static final int attr2130968602 = 2130968602;
    @AttrRes public static final int attr2130969245 = 2130969245;
    @AttrRes public static final int attr2130969344 = 2130969344;
    @AttrRes public static final int attr2130969345 = 2130969345;
    @AttrRes public static final int attr2130969482 = 2130969482;
    @AttrRes public static final int attr2130969483 = 2130969483;
    @AttrRes public static final int attr2130969150 = 2130969150;
    @AttrRes public static final int attr2130968999 = 2130968999;
    @AttrRes public static final int attr2130968764 = 2130968764;
    @AttrRes public static final int attr2130969246 = 2130969246;
    @AttrRes public static final int attr2130968824 = 2130968824;
    @AttrRes public static final int attr2130968825 = 2130968825;
    @AttrRes public static final int attr2130968887 = 2130968887;
    @AttrRes public static final int attr2130968888 = 2130968888;
    @AttrRes public static final int attr2130968945 = 2130968945;
    @AttrRes public static final int attr2130969484 = 2130969484;
    @AttrRes public static final int attr2130969247 = 2130969247;
    @AttrRes public static final int attr2130969346 = 2130969346;
    @AttrRes public static final int attr2130968946 = 2130968946;
    @AttrRes public static final int attr2130969248 = 2130969248;
    @AttrRes public static final int attr2130969000 = 2130969000;
    @AttrRes public static final int attr2130969001 = 2130969001;
    @AttrRes public static final int attr2130969070 = 2130969070;
    @AttrRes public static final int attr2130969151 = 2130969151;
    @AttrRes public static final int attr2130969249 = 2130969249;
    @AttrRes public static final int attr2130969071 = 2130969071;
    @AttrRes public static final int attr2130969347 = 2130969347;
    @AttrRes public static final int attr2130968734 = 2130968734;
    @AttrRes public static final int attr2130969250 = 2130969250;
    @AttrRes public static final int attr2130968826 = 2130968826;
    @AttrRes public static final int attr2130969485 = 2130969485;
    @AttrRes public static final int attr2130969486 = 2130969486;
    @AttrRes public static final int attr2130969251 = 2130969251;
    @AttrRes public static final int attr2130969487 = 2130969487;
    @AttrRes public static final int attr2130969002 = 2130969002;
    @AttrRes public static final int attr2130968617 = 2130968617;
    @AttrRes public static final int attr2130968646 = 2130968646;
    @AttrRes public static final int attr2130969348 = 2130969348;
    @AttrRes public static final int attr2130969003 = 2130969003;
    @AttrRes public static final int attr2130968947 = 2130968947;
    @AttrRes public static final int attr2130969488 = 2130969488;
    @AttrRes public static final int attr2130968765 = 2130968765;
    @AttrRes public static final int attr2130969252 = 2130969252;
    @AttrRes public static final int attr2130968735 = 2130968735;
    @AttrRes public static final int attr2130969489 = 2130969489;
    @AttrRes public static final int attr2130968948 = 2130968948;
    @AttrRes public static final int attr2130969072 = 2130969072;
    @AttrRes public static final int attr2130969253 = 2130969253;
    @AttrRes public static final int attr2130969349 = 2130969349;
    @AttrRes public static final int attr2130969254 = 2130969254;
    @AttrRes public static final int attr2130969350 = 2130969350;
    @AttrRes public static final int attr2130969255 = 2130969255;
    @AttrRes public static final int attr2130969490 = 2130969490;
    @AttrRes public static final int attr2130969152 = 2130969152;
    @AttrRes public static final int attr2130969256 = 2130969256;
    @AttrRes public static final int attr2130969491 = 2130969491;
    @AttrRes public static final int attr2130969351 = 2130969351;
    @AttrRes public static final int attr2130969492 = 2130969492;
    @AttrRes public static final int attr2130969257 = 2130969257;
    @AttrRes public static final int attr2130969493 = 2130969493;
    @AttrRes public static final int attr2130969352 = 2130969352;
    @AttrRes public static final int attr2130969258 = 2130969258;
    @AttrRes public static final int attr2130969495 = 2130969495;
    @AttrRes public static final int attr2130969004 = 2130969004;
    @AttrRes public static final int attr2130969353 = 2130969353;
    @AttrRes public static final int attr2130969073 = 2130969073;
    @AttrRes public static final int attr2130969354 = 2130969354;
    @AttrRes public static final int attr2130969355 = 2130969355;
    @AttrRes public static final int attr2130969259 = 2130969259;
    @AttrRes public static final int attr2130969356 = 2130969356;
    @AttrRes public static final int attr2130969357 = 2130969357;
    @AttrRes public static final int attr2130969260 = 2130969260;
    @AttrRes public static final int attr2130969494 = 2130969494;
    @AttrRes public static final int attr2130969358 = 2130969358;
    @AttrRes public static final int attr2130969261 = 2130969261;
    @AttrRes public static final int attr2130969359 = 2130969359;
    @AttrRes public static final int attr2130968669 = 2130968669;
    @AttrRes public static final int attr2130968827 = 2130968827;
    @AttrRes public static final int attr2130968889 = 2130968889;
    @AttrRes public static final int attr2130969262 = 2130969262;
    @AttrRes public static final int attr2130969360 = 2130969360;
    @AttrRes public static final int attr2130969361 = 2130969361;
    @AttrRes public static final int attr2130968766 = 2130968766;
    @AttrRes public static final int attr2130969005 = 2130969005;
    @AttrRes public static final int attr2130969496 = 2130969496;
    @AttrRes public static final int attr2130969497 = 2130969497;
    @AttrRes public static final int attr2130969362 = 2130969362;
    @AttrRes public static final int attr2130969363 = 2130969363;
    @AttrRes public static final int attr2130969498 = 2130969498;
    @AttrRes public static final int attr2130969153 = 2130969153;
    @AttrRes public static final int attr2130969364 = 2130969364;
    @AttrRes public static final int attr2130969365 = 2130969365;
    @AttrRes public static final int attr2130969366 = 2130969366;
    @AttrRes public static final int attr2130969499 = 2130969499;
    @AttrRes public static final int attr2130969154 = 2130969154;
    @AttrRes public static final int attr2130969074 = 2130969074;
    @AttrRes public static final int attr2130969367 = 2130969367;
    @AttrRes public static final int attr2130968767 = 2130968767;
    @AttrRes public static final int attr2130969368 = 2130969368;
    @AttrRes public static final int attr2130969500 = 2130969500;
    @AttrRes public static final int attr2130968828 = 2130968828;
    @AttrRes public static final int attr2130969155 = 2130969155;
    @AttrRes public static final int attr2130968736 = 2130968736;
    @AttrRes public static final int attr2130968647 = 2130968647;
    @AttrRes public static final int attr2130969006 = 2130969006;
    @AttrRes public static final int attr2130969369 = 2130969369;
    @AttrRes public static final int attr2130969075 = 2130969075;
    @AttrRes public static final int attr2130969370 = 2130969370;
    @AttrRes public static final int attr2130968829 = 2130968829;
    @AttrRes public static final int attr2130969007 = 2130969007;
    @AttrRes public static final int attr2130969501 = 2130969501;
    @AttrRes public static final int attr2130969156 = 2130969156;
    @AttrRes public static final int attr2130968890 = 2130968890;
    @AttrRes public static final int attr2130969371 = 2130969371;
    @AttrRes public static final int attr2130968949 = 2130968949;
    @AttrRes public static final int attr2130969502 = 2130969502;
    @AttrRes public static final int attr2130968950 = 2130968950;
    @AttrRes public static final int attr2130969263 = 2130969263;
    @AttrRes public static final int attr2130969503 = 2130969503;
    @AttrRes public static final int attr2130969372 = 2130969372;
    @AttrRes public static final int attr2130969076 = 2130969076;
    @AttrRes public static final int attr2130968648 = 2130968648;
    @AttrRes public static final int attr2130969077 = 2130969077;
    @AttrRes public static final int attr2130969008 = 2130969008;
    @AttrRes public static final int attr2130968951 = 2130968951;
    @AttrRes public static final int attr2130969009 = 2130969009;
    @AttrRes public static final int attr2130969078 = 2130969078;
    @AttrRes public static final int attr2130969010 = 2130969010;
    @AttrRes public static final int attr2130969504 = 2130969504;
    @AttrRes public static final int attr2130969505 = 2130969505;
    @AttrRes public static final int attr2130968952 = 2130968952;
    @AttrRes public static final int attr2130969079 = 2130969079;
    @AttrRes public static final int attr2130968581 = 2130968581;
    @AttrRes public static final int attr2130968830 = 2130968830;
    @AttrRes public static final int attr2130968627 = 2130968627;
    @AttrRes public static final int attr2130968618 = 2130968618;
    @AttrRes public static final int attr2130968628 = 2130968628;
    @AttrRes public static final int attr2130968670 = 2130968670;
    @AttrRes public static final int attr2130968619 = 2130968619;
    @AttrRes public static final int attr2130968649 = 2130968649;
    @AttrRes public static final int attr2130968737 = 2130968737;
    @AttrRes public static final int attr2130968768 = 2130968768;
    @AttrRes public static final int attr2130968595 = 2130968595;
    @AttrRes public static final int attr2130968596 = 2130968596;
    @AttrRes public static final int attr2130968620 = 2130968620;
    @AttrRes public static final int attr2130968629 = 2130968629;
    @AttrRes public static final int attr2130969264 = 2130969264;
    @AttrRes public static final int attr2130969506 = 2130969506;
    @AttrRes public static final int attr2130969157 = 2130969157;
    @AttrRes public static final int attr2130969265 = 2130969265;
    @AttrRes public static final int attr2130969373 = 2130969373;
    @AttrRes public static final int attr2130969158 = 2130969158;
    @AttrRes public static final int attr2130969266 = 2130969266;
    @AttrRes public static final int attr2130969374 = 2130969374;
    @AttrRes public static final int attr2130968697 = 2130968697;
    @AttrRes public static final int attr2130968621 = 2130968621;
    @AttrRes public static final int attr2130968698 = 2130968698;
    @AttrRes public static final int attr2130968699 = 2130968699;
    @AttrRes public static final int attr2130968738 = 2130968738;
    @AttrRes public static final int attr2130968769 = 2130968769;
    @AttrRes public static final int attr2130969159 = 2130969159;
    @AttrRes public static final int attr2130969160 = 2130969160;
    @AttrRes public static final int attr2130969267 = 2130969267;
    @AttrRes public static final int attr2130969161 = 2130969161;
    @AttrRes public static final int attr2130969268 = 2130969268;
    @AttrRes public static final int attr2130969375 = 2130969375;
    @AttrRes public static final int attr2130969162 = 2130969162;
    @AttrRes public static final int attr2130969269 = 2130969269;
    @AttrRes public static final int attr2130968650 = 2130968650;
    @AttrRes public static final int attr2130968651 = 2130968651;
    @AttrRes public static final int attr2130968953 = 2130968953;
    @AttrRes public static final int attr2130968954 = 2130968954;
    @AttrRes public static final int attr2130969011 = 2130969011;
    @AttrRes public static final int attr2130968955 = 2130968955;
    @AttrRes public static final int attr2130969012 = 2130969012;
    @AttrRes public static final int attr2130969080 = 2130969080;
    @AttrRes public static final int attr2130968956 = 2130968956;
    @AttrRes public static final int attr2130969013 = 2130969013;
    @AttrRes public static final int attr2130969270 = 2130969270;
    @AttrRes public static final int attr2130969271 = 2130969271;
    @AttrRes public static final int attr2130969272 = 2130969272;
    @AttrRes public static final int attr2130969273 = 2130969273;
    @AttrRes public static final int attr2130969376 = 2130969376;
    @AttrRes public static final int attr2130969377 = 2130969377;
    @AttrRes public static final int attr2130969274 = 2130969274;
    @AttrRes public static final int attr2130969275 = 2130969275;
    @AttrRes public static final int attr2130969378 = 2130969378;
    @AttrRes public static final int attr2130969379 = 2130969379;
    @AttrRes public static final int attr2130969276 = 2130969276;
    @AttrRes public static final int attr2130969277 = 2130969277;
    @AttrRes public static final int attr2130969380 = 2130969380;
    @AttrRes public static final int attr2130969381 = 2130969381;
    @AttrRes public static final int attr2130969278 = 2130969278;
    @AttrRes public static final int attr2130968671 = 2130968671;
    @AttrRes public static final int attr2130968770 = 2130968770;
    @AttrRes public static final int attr2130968630 = 2130968630;
    @AttrRes public static final int attr2130968700 = 2130968700;
    @AttrRes public static final int attr2130968831 = 2130968831;
    @AttrRes public static final int attr2130968771 = 2130968771;
    @AttrRes public static final int attr2130968739 = 2130968739;
    @AttrRes public static final int attr2130969163 = 2130969163;
    @AttrRes public static final int attr2130969164 = 2130969164;
    @AttrRes public static final int attr2130969279 = 2130969279;
    @AttrRes public static final int attr2130969165 = 2130969165;
    @AttrRes public static final int attr2130969280 = 2130969280;
    @AttrRes public static final int attr2130969382 = 2130969382;
    @AttrRes public static final int attr2130969166 = 2130969166;
    @AttrRes public static final int attr2130969281 = 2130969281;
    @AttrRes public static final int attr2130968701 = 2130968701;
    @AttrRes public static final int attr2130968702 = 2130968702;
    @AttrRes public static final int attr2130968832 = 2130968832;
    @AttrRes public static final int attr2130969507 = 2130969507;
    @AttrRes public static final int attr2130968833 = 2130968833;
    @AttrRes public static final int attr2130968891 = 2130968891;
    @AttrRes public static final int attr2130968834 = 2130968834;
    @AttrRes public static final int attr2130968892 = 2130968892;
    @AttrRes public static final int attr2130968957 = 2130968957;
    @AttrRes public static final int attr2130968835 = 2130968835;
    @AttrRes public static final int attr2130968893 = 2130968893;
    @AttrRes public static final int attr2130969081 = 2130969081;
    @AttrRes public static final int attr2130969082 = 2130969082;
    @AttrRes public static final int attr2130969083 = 2130969083;
    @AttrRes public static final int attr2130969084 = 2130969084;
    @AttrRes public static final int attr2130969167 = 2130969167;
    @AttrRes public static final int attr2130969168 = 2130969168;
    @AttrRes public static final int attr2130969085 = 2130969085;
    @AttrRes public static final int attr2130969086 = 2130969086;
    @AttrRes public static final int attr2130969169 = 2130969169;
    @AttrRes public static final int attr2130969170 = 2130969170;
    @AttrRes public static final int attr2130969087 = 2130969087;
    @AttrRes public static final int attr2130969088 = 2130969088;
    @AttrRes public static final int attr2130969171 = 2130969171;
    @AttrRes public static final int attr2130969172 = 2130969172;
    @AttrRes public static final int attr2130969089 = 2130969089;
    @AttrRes public static final int attr2130968672 = 2130968672;
    @AttrRes public static final int attr2130968772 = 2130968772;
    @AttrRes public static final int attr2130968631 = 2130968631;
    @AttrRes public static final int attr2130968632 = 2130968632;
    @AttrRes public static final int attr2130968673 = 2130968673;
    @AttrRes public static final int attr2130968674 = 2130968674;
    @AttrRes public static final int attr2130968675 = 2130968675;
    @AttrRes public static final int attr2130968836 = 2130968836;
    @AttrRes public static final int attr2130969173 = 2130969173;
    @AttrRes public static final int attr2130969090 = 2130969090;
    @AttrRes public static final int attr2130969174 = 2130969174;
    @AttrRes public static final int attr2130969175 = 2130969175;
    @AttrRes public static final int attr2130969282 = 2130969282;
    @AttrRes public static final int attr2130969383 = 2130969383;
    @AttrRes public static final int attr2130969091 = 2130969091;
    @AttrRes public static final int attr2130969176 = 2130969176;
    @AttrRes public static final int attr2130969508 = 2130969508;
    @AttrRes public static final int attr2130969509 = 2130969509;

/**
 * Holder for attribute resource IDs used by the photo edit code. Every member is a static
 * compile-time constant, so reading one needs no instance and runs no initializer. Java copies the
 * value of such a constant into each class that reads it when that class is compiled. If you
 * change a value here, recompile every class that uses it, or those classes keep the old number.
 */
    /**
     * Each value must equal the ID of the same attribute in the resource table the app carries at
     * runtime. These are fixed literals that point to no generated resource class, so nothing here
     * changes on its own if that table is rebuilt with different IDs. Passing an ID that names no
     * attribute, or names a different one, makes a theme or style lookup fail or return the wrong
     * value.
     */
        @AttrRes public static final int attr2130969510 = 2130969510;
        @AttrRes public static final int attr2130969511 = 2130969511;
        @AttrRes public static final int attr2130969512 = 2130969512;
        /**
         * Fields are not in numeric order: this one is 2130968703, just after 2130969512. In Java,
         * the order of static final constant declarations has no effect on their values or on how
         * they are read. A new ID can go anywhere in the list, and the list does not need sorting
         * to keep working.
         */
        @AttrRes public static final int attr2130968703 = 2130968703;
        @AttrRes public static final int attr2130968894 = 2130968894;
        @AttrRes public static final int attr2130968622 = 2130968622;
        @AttrRes public static final int attr2130968676 = 2130968676;
        @AttrRes public static final int attr2130969513 = 2130969513;
        @AttrRes public static final int attr2130969514 = 2130969514;
        @AttrRes public static final int attr2130969515 = 2130969515;
        @AttrRes public static final int attr2130969516 = 2130969516;
        @AttrRes public static final int attr2130968704 = 2130968704;
        @AttrRes public static final int attr2130968677 = 2130968677;
        @AttrRes public static final int attr2130968705 = 2130968705;
        @AttrRes public static final int attr2130968740 = 2130968740;
        @AttrRes public static final int attr2130968895 = 2130968895;
        @AttrRes public static final int attr2130968678 = 2130968678;
        @AttrRes public static final int attr2130969517 = 2130969517;
        @AttrRes public static final int attr2130969092 = 2130969092;
        @AttrRes public static final int attr2130969014 = 2130969014;
        @AttrRes public static final int attr2130968837 = 2130968837;
        @AttrRes public static final int attr2130969384 = 2130969384;
        @AttrRes public static final int attr2130969385 = 2130969385;
        @AttrRes public static final int attr2130969518 = 2130969518;
        @AttrRes public static final int attr2130969386 = 2130969386;
        @AttrRes public static final int attr2130969519 = 2130969519;
        @AttrRes public static final int attr2130969387 = 2130969387;
        @AttrRes public static final int attr2130969520 = 2130969520;
        /**
         * The declared values are not a solid range, so never compute one ID by adding an offset
         * to another. For example, 2130968652 + 1 gives 2130968653, which is declared at line 114.
         * But 2130968652 - 1 gives 2130968651, which is not declared anywhere in this class.
         */
        @AttrRes public static final int attr2130968652 = 2130968652;
        @AttrRes public static final int attr2130969521 = 2130969521;
        @AttrRes public static final int attr2130969522 = 2130969522;
        @AttrRes public static final int attr2130969388 = 2130969388;
        @AttrRes public static final int attr2130969389 = 2130969389;
        @AttrRes public static final int attr2130969390 = 2130969390;
        @AttrRes public static final int attr2130969523 = 2130969523;
        @AttrRes public static final int attr2130969391 = 2130969391;
        @AttrRes public static final int attr2130968633 = 2130968633;
        @AttrRes public static final int attr2130968679 = 2130968679;
        @AttrRes public static final int attr2130969283 = 2130969283;
        @AttrRes public static final int attr2130968958 = 2130968958;
        @AttrRes public static final int attr2130969392 = 2130969392;
        @AttrRes public static final int attr2130969093 = 2130969093;
        @AttrRes public static final int attr2130969015 = 2130969015;
        @AttrRes public static final int attr2130969284 = 2130969284;
        @AttrRes public static final int attr2130969393 = 2130969393;
        @AttrRes public static final int attr2130969177 = 2130969177;
        @AttrRes public static final int attr2130969524 = 2130969524;
        @AttrRes public static final int attr2130969394 = 2130969394;
        @AttrRes public static final int attr2130969395 = 2130969395;
        @AttrRes public static final int attr2130968741 = 2130968741;
        @AttrRes public static final int attr2130969016 = 2130969016;
        @AttrRes public static final int attr2130969285 = 2130969285;
        @AttrRes public static final int attr2130969286 = 2130969286;
        @AttrRes public static final int attr2130969178 = 2130969178;
        @AttrRes public static final int attr2130968896 = 2130968896;
        @AttrRes public static final int attr2130969179 = 2130969179;
        @AttrRes public static final int attr2130969396 = 2130969396;
        @AttrRes public static final int attr2130968742 = 2130968742;
        @AttrRes public static final int attr2130969094 = 2130969094;
        @AttrRes public static final int attr2130969180 = 2130969180;
        @AttrRes public static final int attr2130968897 = 2130968897;
        @AttrRes public static final int attr2130969287 = 2130969287;
        @AttrRes public static final int attr2130968773 = 2130968773;
        @AttrRes public static final int attr2130968838 = 2130968838;
        @AttrRes public static final int attr2130969397 = 2130969397;
        @AttrRes public static final int attr2130968898 = 2130968898;
        @AttrRes public static final int attr2130969398 = 2130969398;
        @AttrRes public static final int attr2130968959 = 2130968959;
        @AttrRes public static final int attr2130969181 = 2130969181;
        @AttrRes public static final int attr2130969182 = 2130969182;
        @AttrRes public static final int attr2130969399 = 2130969399;
        @AttrRes public static final int attr2130969017 = 2130969017;
        @AttrRes public static final int attr2130969400 = 2130969400;
        @AttrRes public static final int attr2130969288 = 2130969288;
        @AttrRes public static final int attr2130968774 = 2130968774;
        @AttrRes public static final int attr2130969401 = 2130969401;
        @AttrRes public static final int attr2130969018 = 2130969018;
        @AttrRes public static final int attr2130968960 = 2130968960;
        @AttrRes public static final int attr2130968775 = 2130968775;
        @AttrRes public static final int attr2130968776 = 2130968776;
        @AttrRes public static final int attr2130969019 = 2130969019;
        @AttrRes public static final int attr2130968839 = 2130968839;
        @AttrRes public static final int attr2130968603 = 2130968603;
        @AttrRes public static final int attr2130968634 = 2130968634;
        @AttrRes public static final int attr2130968743 = 2130968743;
        @AttrRes public static final int attr2130968635 = 2130968635;
        @AttrRes public static final int attr2130969095 = 2130969095;
        @AttrRes public static final int attr2130968899 = 2130968899;
        @AttrRes public static final int attr2130968961 = 2130968961;
        @AttrRes public static final int attr2130969020 = 2130969020;
        @AttrRes public static final int attr2130969096 = 2130969096;
        @AttrRes public static final int attr2130968777 = 2130968777;
        @AttrRes public static final int attr2130968840 = 2130968840;
        @AttrRes public static final int attr2130968636 = 2130968636;
        @AttrRes public static final int attr2130968778 = 2130968778;
        @AttrRes public static final int attr2130969183 = 2130969183;
        @AttrRes public static final int attr2130968779 = 2130968779;
        @AttrRes public static final int attr2130968680 = 2130968680;
        @AttrRes public static final int attr2130968780 = 2130968780;
        @AttrRes public static final int attr2130969525 = 2130969525;
        @AttrRes public static final int attr2130968841 = 2130968841;
        @AttrRes public static final int attr2130968900 = 2130968900;
        @AttrRes public static final int attr2130968781 = 2130968781;
        @AttrRes public static final int attr2130968782 = 2130968782;
        @AttrRes public static final int attr2130968637 = 2130968637;
        @AttrRes public static final int attr2130968653 = 2130968653;
        @AttrRes public static final int attr2130969021 = 2130969021;
        @AttrRes public static final int attr2130968604 = 2130968604;
        @AttrRes public static final int attr2130968744 = 2130968744;
        @AttrRes public static final int attr2130969022 = 2130969022;
        @AttrRes public static final int attr2130968901 = 2130968901;
        @AttrRes public static final int attr2130968706 = 2130968706;
        @AttrRes public static final int attr2130968654 = 2130968654;
        @AttrRes public static final int attr2130968605 = 2130968605;
        @AttrRes public static final int attr2130968623 = 2130968623;
        @AttrRes public static final int attr2130968842 = 2130968842;
        @AttrRes public static final int attr2130968638 = 2130968638;
        @AttrRes public static final int attr2130968707 = 2130968707;
        @AttrRes public static final int attr2130968655 = 2130968655;
        @AttrRes public static final int attr2130969023 = 2130969023;
        @AttrRes public static final int attr2130968656 = 2130968656;
        @AttrRes public static final int attr2130969024 = 2130969024;
        @AttrRes public static final int attr2130968681 = 2130968681;
        @AttrRes public static final int attr2130968843 = 2130968843;
        @AttrRes public static final int attr2130968962 = 2130968962;
        @AttrRes public static final int attr2130968783 = 2130968783;
        @AttrRes public static final int attr2130968606 = 2130968606;
        @AttrRes public static final int attr2130968624 = 2130968624;
        @AttrRes public static final int attr2130968708 = 2130968708;
        @AttrRes public static final int attr2130968657 = 2130968657;
        @AttrRes public static final int attr2130969025 = 2130969025;
        @AttrRes public static final int attr2130968682 = 2130968682;
        @AttrRes public static final int attr2130968902 = 2130968902;
        @AttrRes public static final int attr2130968963 = 2130968963;
        @AttrRes public static final int attr2130968784 = 2130968784;
        @AttrRes public static final int attr2130969526 = 2130969526;
        @AttrRes public static final int attr2130969097 = 2130969097;
        @AttrRes public static final int attr2130969184 = 2130969184;
        @AttrRes public static final int attr2130969185 = 2130969185;
        @AttrRes public static final int attr2130968903 = 2130968903;
        @AttrRes public static final int attr2130968785 = 2130968785;
        @AttrRes public static final int attr2130969098 = 2130969098;
        @AttrRes public static final int attr2130968844 = 2130968844;
        @AttrRes public static final int attr2130969527 = 2130969527;
        @AttrRes public static final int attr2130969099 = 2130969099;
        @AttrRes public static final int attr2130969289 = 2130969289;
        @AttrRes public static final int attr2130968964 = 2130968964;
        @AttrRes public static final int attr2130969528 = 2130969528;
        @AttrRes public static final int attr2130969100 = 2130969100;
        @AttrRes public static final int attr2130968845 = 2130968845;
        @AttrRes public static final int attr2130968846 = 2130968846;
        @AttrRes public static final int attr2130969101 = 2130969101;
        @AttrRes public static final int attr2130968965 = 2130968965;
        @AttrRes public static final int attr2130969290 = 2130969290;
        @AttrRes public static final int attr2130969186 = 2130969186;
        @AttrRes public static final int attr2130969402 = 2130969402;
        @AttrRes public static final int attr2130969187 = 2130969187;
        @AttrRes public static final int attr2130969403 = 2130969403;
        @AttrRes public static final int attr2130969529 = 2130969529;
        @AttrRes public static final int attr2130969102 = 2130969102;
        @AttrRes public static final int attr2130969026 = 2130969026;
        @AttrRes public static final int attr2130969027 = 2130969027;
        @AttrRes public static final int attr2130969188 = 2130969188;
        @AttrRes public static final int attr2130969404 = 2130969404;
        @AttrRes public static final int attr2130969405 = 2130969405;
        @AttrRes public static final int attr2130969189 = 2130969189;
        @AttrRes public static final int attr2130968966 = 2130968966;
        @AttrRes public static final int attr2130968967 = 2130968967;
        @AttrRes public static final int attr2130968847 = 2130968847;
        @AttrRes public static final int attr2130968786 = 2130968786;
        @AttrRes public static final int attr2130968787 = 2130968787;
        @AttrRes public static final int attr2130969406 = 2130969406;
        @AttrRes public static final int attr2130969291 = 2130969291;
        @AttrRes public static final int attr2130969292 = 2130969292;
        @AttrRes public static final int attr2130969407 = 2130969407;
        @AttrRes public static final int attr2130968848 = 2130968848;
        @AttrRes public static final int attr2130968849 = 2130968849;
        @AttrRes public static final int attr2130969103 = 2130969103;
        @AttrRes public static final int attr2130969104 = 2130969104;
        @AttrRes public static final int attr2130969105 = 2130969105;
        @AttrRes public static final int attr2130969106 = 2130969106;
        @AttrRes public static final int attr2130969293 = 2130969293;
        @AttrRes public static final int attr2130969294 = 2130969294;
        @AttrRes public static final int attr2130968904 = 2130968904;
        @AttrRes public static final int attr2130968905 = 2130968905;
        @AttrRes public static final int attr2130969190 = 2130969190;
        @AttrRes public static final int attr2130969191 = 2130969191;
        @AttrRes public static final int attr2130969192 = 2130969192;
        @AttrRes public static final int attr2130969193 = 2130969193;
        @AttrRes public static final int attr2130969408 = 2130969408;
        @AttrRes public static final int attr2130969409 = 2130969409;
        @AttrRes public static final int attr2130969530 = 2130969530;
        @AttrRes public static final int attr2130968850 = 2130968850;
        @AttrRes public static final int attr2130968851 = 2130968851;
        @AttrRes public static final int attr2130968852 = 2130968852;
        @AttrRes public static final int attr2130968968 = 2130968968;
        @AttrRes public static final int attr2130969107 = 2130969107;
        @AttrRes public static final int attr2130969295 = 2130969295;
        @AttrRes public static final int attr2130968906 = 2130968906;
        @AttrRes public static final int attr2130968907 = 2130968907;
        @AttrRes public static final int attr2130968908 = 2130968908;
        @AttrRes public static final int attr2130969531 = 2130969531;
        @AttrRes public static final int attr2130969532 = 2130969532;
        @AttrRes public static final int attr2130969533 = 2130969533;
        @AttrRes public static final int attr2130968853 = 2130968853;
        @AttrRes public static final int attr2130968854 = 2130968854;
        @AttrRes public static final int attr2130968855 = 2130968855;
        @AttrRes public static final int attr2130968607 = 2130968607;
        @AttrRes public static final int attr2130968709 = 2130968709;
        @AttrRes public static final int attr2130969108 = 2130969108;
        @AttrRes public static final int attr2130969296 = 2130969296;
        @AttrRes public static final int attr2130968909 = 2130968909;
        @AttrRes public static final int attr2130969410 = 2130969410;
        @AttrRes public static final int attr2130969194 = 2130969194;
        @AttrRes public static final int attr2130968710 = 2130968710;
        @AttrRes public static final int attr2130969411 = 2130969411;
        @AttrRes public static final int attr2130969297 = 2130969297;
        @AttrRes public static final int attr2130968969 = 2130968969;
        /**
         * This shows a gap in the numbers: 2130969533 is declared, then this field is 2130969536,
         * and neither 2130969534 nor 2130969535 is a member. Only the values written here belong
         * to the set. Code that walks a range or loops over "all IDs between two fields" would
         * reach numbers this class does not declare.
         */
        @AttrRes public static final int attr2130969536 = 2130969536;
        @AttrRes public static final int attr2130968711 = 2130968711;
        @AttrRes public static final int attr2130969412 = 2130969412;
        @AttrRes public static final int attr2130968970 = 2130968970;
        @AttrRes public static final int attr2130968910 = 2130968910;
        @AttrRes public static final int attr2130968745 = 2130968745;
        @AttrRes public static final int attr2130968911 = 2130968911;
        @AttrRes public static final int attr2130969537 = 2130969537;
        @AttrRes public static final int attr2130969413 = 2130969413;
        @AttrRes public static final int attr2130969109 = 2130969109;
        @AttrRes public static final int attr2130969028 = 2130969028;
        @AttrRes public static final int attr2130969029 = 2130969029;
        @AttrRes public static final int attr2130969414 = 2130969414;
        @AttrRes public static final int attr2130969538 = 2130969538;
        @AttrRes public static final int attr2130969539 = 2130969539;
        @AttrRes public static final int attr2130969540 = 2130969540;
        @AttrRes public static final int attr2130968788 = 2130968788;
        @AttrRes public static final int attr2130969298 = 2130969298;
        @AttrRes public static final int attr2130969415 = 2130969415;
        @AttrRes public static final int attr2130968971 = 2130968971;
        @AttrRes public static final int attr2130969299 = 2130969299;
        @AttrRes public static final int attr2130969541 = 2130969541;
        @AttrRes public static final int attr2130969416 = 2130969416;
        @AttrRes public static final int attr2130969542 = 2130969542;
        @AttrRes public static final int attr2130969030 = 2130969030;
        @AttrRes public static final int attr2130969543 = 2130969543;
        @AttrRes public static final int attr2130969544 = 2130969544;
        @AttrRes public static final int attr2130969545 = 2130969545;
        @AttrRes public static final int attr2130968789 = 2130968789;
        @AttrRes public static final int attr2130968790 = 2130968790;
        @AttrRes public static final int attr2130969417 = 2130969417;
        @AttrRes public static final int attr2130968791 = 2130968791;
        @AttrRes public static final int attr2130968856 = 2130968856;
        @AttrRes public static final int attr2130969546 = 2130969546;
        @AttrRes public static final int attr2130968712 = 2130968712;
        @AttrRes public static final int attr2130969110 = 2130969110;
        @AttrRes public static final int attr2130969418 = 2130969418;
        @AttrRes public static final int attr2130969547 = 2130969547;
        @AttrRes public static final int attr2130969031 = 2130969031;
        @AttrRes public static final int attr2130969032 = 2130969032;
        @AttrRes public static final int attr2130969195 = 2130969195;
        @AttrRes public static final int attr2130969033 = 2130969033;
        @AttrRes public static final int attr2130969419 = 2130969419;
        @AttrRes public static final int attr2130969300 = 2130969300;
        @AttrRes public static final int attr2130968857 = 2130968857;
        @AttrRes public static final int attr2130968858 = 2130968858;
        @AttrRes public static final int attr2130969548 = 2130969548;
        @AttrRes public static final int attr2130969549 = 2130969549;
        @AttrRes public static final int attr2130969420 = 2130969420;
        /**
         * 2130968912 is not declared, though 2130968911 at line 233 and 2130968913 here both are.
         * This is another spot where ID + 1 does not land on a member of this class.
         */
        @AttrRes public static final int attr2130968913 = 2130968913;
        @AttrRes public static final int attr2130969423 = 2130969423;
        @AttrRes public static final int attr2130968713 = 2130968713;
        @AttrRes public static final int attr2130968796 = 2130968796;
        @AttrRes public static final int attr2130969553 = 2130969553;
        @AttrRes public static final int attr2130968746 = 2130968746;
        @AttrRes public static final int attr2130968859 = 2130968859;
        @AttrRes public static final int attr2130968797 = 2130968797;
        @AttrRes public static final int attr2130968915 = 2130968915;
        @AttrRes public static final int attr2130969424 = 2130969424;
        @AttrRes public static final int attr2130968714 = 2130968714;
        @AttrRes public static final int attr2130968798 = 2130968798;
        @AttrRes public static final int attr2130968799 = 2130968799;
        @AttrRes public static final int attr2130968916 = 2130968916;
        @AttrRes public static final int attr2130968974 = 2130968974;
        @AttrRes public static final int attr2130969112 = 2130969112;
        @AttrRes public static final int attr2130969554 = 2130969554;
        @AttrRes public static final int attr2130969555 = 2130969555;
        @AttrRes public static final int attr2130968860 = 2130968860;
        @AttrRes public static final int attr2130969035 = 2130969035;
        @AttrRes public static final int attr2130968861 = 2130968861;
        @AttrRes public static final int attr2130969036 = 2130969036;
        @AttrRes public static final int attr2130968917 = 2130968917;
        @AttrRes public static final int attr2130969113 = 2130969113;
        @AttrRes public static final int attr2130969198 = 2130969198;
        @AttrRes public static final int attr2130969556 = 2130969556;
        @AttrRes public static final int attr2130969114 = 2130969114;
        @AttrRes public static final int attr2130969302 = 2130969302;
        @AttrRes public static final int attr2130969557 = 2130969557;
        @AttrRes public static final int attr2130969558 = 2130969558;
        @AttrRes public static final int attr2130969115 = 2130969115;
        @AttrRes public static final int attr2130968975 = 2130968975;
        @AttrRes public static final int attr2130969116 = 2130969116;
        @AttrRes public static final int attr2130968715 = 2130968715;
        @AttrRes public static final int attr2130968800 = 2130968800;
        @AttrRes public static final int attr2130968658 = 2130968658;
        @AttrRes public static final int attr2130968716 = 2130968716;
        @AttrRes public static final int attr2130968717 = 2130968717;
        @AttrRes public static final int attr2130968801 = 2130968801;
        @AttrRes public static final int attr2130969559 = 2130969559;
        @AttrRes public static final int attr2130969037 = 2130969037;
        @AttrRes public static final int attr2130969560 = 2130969560;
        @AttrRes public static final int attr2130969038 = 2130969038;
        @AttrRes public static final int attr2130968718 = 2130968718;
        @AttrRes public static final int attr2130968918 = 2130968918;
        @AttrRes public static final int attr2130968685 = 2130968685;
        /**
         * This is the smallest value in the list, 2130968597, and the largest is 2130969564 at
         * line 363. Those two values bound the set, but many numbers between them are missing, so
         * a range check using these ends cannot prove an int is one of these IDs. Compare against
         * the declared fields instead.
         */
        @AttrRes public static final int attr2130968597 = 2130968597;
        @AttrRes public static final int attr2130968659 = 2130968659;
        @AttrRes public static final int attr2130968608 = 2130968608;
        @AttrRes public static final int attr2130968686 = 2130968686;
        @AttrRes public static final int attr2130968660 = 2130968660;
        @AttrRes public static final int attr2130968802 = 2130968802;
        @AttrRes public static final int attr2130968609 = 2130968609;
        @AttrRes public static final int attr2130968687 = 2130968687;
        @AttrRes public static final int attr2130968688 = 2130968688;
        @AttrRes public static final int attr2130968862 = 2130968862;
        @AttrRes public static final int attr2130968661 = 2130968661;
        @AttrRes public static final int attr2130968803 = 2130968803;
        @AttrRes public static final int attr2130968919 = 2130968919;
        @AttrRes public static final int attr2130968863 = 2130968863;
        @AttrRes public static final int attr2130968976 = 2130968976;
        @AttrRes public static final int attr2130969303 = 2130969303;
        @AttrRes public static final int attr2130968689 = 2130968689;
        @AttrRes public static final int attr2130968747 = 2130968747;
        @AttrRes public static final int attr2130969199 = 2130969199;
        @AttrRes public static final int attr2130969304 = 2130969304;
        @AttrRes public static final int attr2130969425 = 2130969425;
        @AttrRes public static final int attr2130968719 = 2130968719;
        @AttrRes public static final int attr2130968804 = 2130968804;
        @AttrRes public static final int attr2130969561 = 2130969561;
        @AttrRes public static final int attr2130968748 = 2130968748;
        @AttrRes public static final int attr2130968864 = 2130968864;
        @AttrRes public static final int attr2130969426 = 2130969426;
        @AttrRes public static final int attr2130969305 = 2130969305;
        @AttrRes public static final int attr2130969427 = 2130969427;
        @AttrRes public static final int attr2130968749 = 2130968749;
        @AttrRes public static final int attr2130968920 = 2130968920;
        @AttrRes public static final int attr2130968805 = 2130968805;
        @AttrRes public static final int attr2130968977 = 2130968977;
        @AttrRes public static final int attr2130968921 = 2130968921;
        @AttrRes public static final int attr2130969039 = 2130969039;
        @AttrRes public static final int attr2130968978 = 2130968978;
        @AttrRes public static final int attr2130969117 = 2130969117;
        @AttrRes public static final int attr2130969428 = 2130969428;
        @AttrRes public static final int attr2130969429 = 2130969429;
        @AttrRes public static final int attr2130969562 = 2130969562;
        @AttrRes public static final int attr2130969563 = 2130969563;
        /**
         * Each field is a constant expression, so it can be used as a case label in a switch or as
         * an annotation argument. A switch that lists several of these fails to compile if two
         * labels end up with the same value. That compile error is the only duplicate check the
         * language applies here.
         */
        @AttrRes public static final int attr2130969564 = 2130969564;

// Attribute, array and animation resource id constants.

    /**
     * Each constant is a compile-time constant, so javac copies its value into every class that
     * reads it. After changing a value here, recompile all callers, or they keep using the old
     * number. Every value follows the Android resource id layout 0xPPTTEEEE (package byte, type
     * byte, entry index). For example, 2130969569 is 0x7F0403E1: package 0x7F, type 0x04, entry
     * 0x03E1.
     */

        /**
         * <p>属性资源</p>
         */

        /**
         * <p>属性资源</p>
         */

        /**
         * All attribute ids share type byte 0x04. For example, 2130968865 is 0x7F040121 (entry
         * 0x0121), and 2130968598 is 0x7F040016. The entries are scattered and listed in no sorted
         * order, so position in this class carries no meaning.
         */
        @AttrRes
        public static final int attrId2130968865 = 2130968865;

        @AttrRes
        public static final int attrId2130969040 = 2130969040;

        @AttrRes
        public static final int attrId2130969306 = 2130969306;

        @AttrRes
        public static final int attrId2130969430 = 2130969430;

        @AttrRes
        public static final int attrId2130968979 = 2130968979;

        @AttrRes
        public static final int attrId2130969200 = 2130969200;

        @AttrRes
        public static final int attrId2130969201 = 2130969201;

        @AttrRes
        public static final int attrId2130968690 = 2130968690;

        @AttrRes
        public static final int attrId2130968750 = 2130968750;

        @AttrRes
        public static final int attrId2130969041 = 2130969041;

        @AttrRes
        public static final int attrId2130969118 = 2130969118;

        @AttrRes
        public static final int attrId2130968720 = 2130968720;

        @AttrRes
        public static final int attrId2130968806 = 2130968806;

        @AttrRes
        public static final int attrId2130969431 = 2130969431;

        @AttrRes
        public static final int attrId2130969432 = 2130969432;

        @AttrRes
        public static final int attrId2130968980 = 2130968980;

        @AttrRes
        public static final int attrId2130968981 = 2130968981;

        @AttrRes
        public static final int attrId2130968721 = 2130968721;

        @AttrRes
        public static final int attrId2130969042 = 2130969042;

        @AttrRes
        public static final int attrId2130969202 = 2130969202;

        @AttrRes
        public static final int attrId2130969203 = 2130969203;

        @AttrRes
        public static final int attrId2130968922 = 2130968922;

        @AttrRes
        public static final int attrId2130969565 = 2130969565;

        @AttrRes
        public static final int attrId2130969433 = 2130969433;

        @AttrRes
        public static final int attrId2130969434 = 2130969434;

        @AttrRes
        public static final int attrId2130969435 = 2130969435;

        @AttrRes
        public static final int attrId2130969436 = 2130969436;

        @AttrRes
        public static final int attrId2130969204 = 2130969204;

        @AttrRes
        public static final int attrId2130969307 = 2130969307;

        @AttrRes
        public static final int attrId2130969205 = 2130969205;

        @AttrRes
        public static final int attrId2130969308 = 2130969308;

        @AttrRes
        public static final int attrId2130969437 = 2130969437;

        @AttrRes
        public static final int attrId2130968982 = 2130968982;

        @AttrRes
        public static final int attrId2130968751 = 2130968751;

        @AttrRes
        public static final int attrId2130969043 = 2130969043;

        @AttrRes
        public static final int attrId2130969044 = 2130969044;

        @AttrRes
        public static final int attrId2130969309 = 2130969309;

        @AttrRes
        public static final int attrId2130969206 = 2130969206;

        @AttrRes
        public static final int attrId2130968923 = 2130968923;

        @AttrRes
        public static final int attrId2130969310 = 2130969310;

        @AttrRes
        public static final int attrId2130969119 = 2130969119;

        @AttrRes
        public static final int attrId2130968610 = 2130968610;

        @AttrRes
        public static final int attrId2130969311 = 2130969311;

        @AttrRes
        public static final int attrId2130968983 = 2130968983;

        @AttrRes
        public static final int attrId2130969438 = 2130969438;

        @AttrRes
        public static final int attrId2130969207 = 2130969207;

        @AttrRes
        public static final int attrId2130969439 = 2130969439;

        @AttrRes
        public static final int attrId2130969440 = 2130969440;

        @AttrRes
        public static final int attrId2130969441 = 2130969441;

        @AttrRes
        public static final int attrId2130969208 = 2130969208;

        @AttrRes
        public static final int attrId2130969120 = 2130969120;

        @AttrRes
        public static final int attrId2130969442 = 2130969442;

        @AttrRes
        public static final int attrId2130969121 = 2130969121;

        @AttrRes
        public static final int attrId2130969443 = 2130969443;

        @AttrRes
        public static final int attrId2130969045 = 2130969045;

        @AttrRes
        public static final int attrId2130969122 = 2130969122;

        @AttrRes
        public static final int attrId2130969046 = 2130969046;

        @AttrRes
        public static final int attrId2130968722 = 2130968722;

        @AttrRes
        public static final int attrId2130969566 = 2130969566;

        @AttrRes
        public static final int attrId2130968866 = 2130968866;

        @AttrRes
        public static final int attrId2130969444 = 2130969444;

        @AttrRes
        public static final int attrId2130969209 = 2130969209;

        @AttrRes
        public static final int attrId2130968984 = 2130968984;

        @AttrRes
        public static final int attrId2130968985 = 2130968985;

        @AttrRes
        public static final int attrId2130969312 = 2130969312;

        @AttrRes
        public static final int attrId2130969210 = 2130969210;

        @AttrRes
        public static final int attrId2130969567 = 2130969567;

        @AttrRes
        public static final int attrId2130969445 = 2130969445;

        @AttrRes
        public static final int attrId2130969123 = 2130969123;

        @AttrRes
        public static final int attrId2130969313 = 2130969313;

        @AttrRes
        public static final int attrId2130969211 = 2130969211;

        @AttrRes
        public static final int attrId2130969212 = 2130969212;

        @AttrRes
        public static final int attrId2130969314 = 2130969314;

        @AttrRes
        public static final int attrId2130969047 = 2130969047;

        @AttrRes
        public static final int attrId2130968598 = 2130968598;

        @AttrRes
        public static final int attrId2130968639 = 2130968639;

    }

    public static final class BoolIds {
        @BoolRes public static final int boolRes2131034118 = 2131034118;
        @BoolRes public static final int boolRes2131034119 = 2131034119;
        @BoolRes public static final int boolRes2131034120 = 2131034120;
        @BoolRes public static final int boolRes2131034123 = 2131034123;
        @BoolRes public static final int boolRes2131034124 = 2131034124;
        @BoolRes public static final int boolRes2131034125 = 2131034125;
        @BoolRes public static final int boolRes2131034126 = 2131034126;
        @BoolRes public static final int boolRes2131034113 = 2131034113;
        @BoolRes public static final int boolRes2131034114 = 2131034114;
        @BoolRes public static final int boolRes2131034127 = 2131034127;
        @BoolRes public static final int boolRes2131034128 = 2131034128;
        @BoolRes public static final int boolRes2131034115 = 2131034115;
        @BoolRes public static final int boolRes2131034116 = 2131034116;
        @BoolRes public static final int boolRes2131034121 = 2131034121;
        @BoolRes public static final int boolRes2131034122 = 2131034122;
        @BoolRes public static final int boolRes2131034117 = 2131034117;
    }

    public static final class ColorIds {
        /**
         * Each name repeats its value, so a rename must keep the suffix and the literal in step.
         * The list is unordered, and new colors can be added at any position without affecting the
         * others.
         */
        @ColorRes public static final int colorRes2131099790 = 2131099790;
        @ColorRes public static final int colorRes2131099990 = 2131099990;
        @ColorRes public static final int colorRes2131099757 = 2131099757;
        @ColorRes public static final int colorRes2131099669 = 2131099669;
        @ColorRes public static final int colorRes2131099731 = 2131099731;
        @ColorRes public static final int colorRes2131099680 = 2131099680;
        @ColorRes public static final int colorRes2131099758 = 2131099758;
        @ColorRes public static final int colorRes2131099732 = 2131099732;
        @ColorRes public static final int colorRes2131099874 = 2131099874;
        @ColorRes public static final int colorRes2131099681 = 2131099681;
        @ColorRes public static final int colorRes2131099759 = 2131099759;
        @ColorRes public static final int colorRes2131099760 = 2131099760;
        @ColorRes public static final int colorRes2131099934 = 2131099934;
        @ColorRes public static final int colorRes2131099733 = 2131099733;
        @ColorRes public static final int colorRes2131099875 = 2131099875;
        @ColorRes public static final int colorRes2131099991 = 2131099991;
        @ColorRes public static final int colorRes2131099935 = 2131099935;
        @ColorRes public static final int colorRes2131100048 = 2131100048;
        @ColorRes public static final int colorRes2131100375 = 2131100375;
        @ColorRes public static final int colorRes2131099761 = 2131099761;
        @ColorRes public static final int colorRes2131099819 = 2131099819;
        @ColorRes public static final int colorRes2131100271 = 2131100271;
        @ColorRes public static final int colorRes2131100376 = 2131100376;
        @ColorRes public static final int colorRes2131099791 = 2131099791;
        @ColorRes public static final int colorRes2131099876 = 2131099876;
        @ColorRes public static final int colorRes2131099820 = 2131099820;
        @ColorRes public static final int colorRes2131099936 = 2131099936;
        @ColorRes public static final int colorRes2131100377 = 2131100377;
        @ColorRes public static final int colorRes2131099821 = 2131099821;
        @ColorRes public static final int colorRes2131099992 = 2131099992;
        @ColorRes public static final int colorRes2131099877 = 2131099877;
        @ColorRes public static final int colorRes2131100049 = 2131100049;
        @ColorRes public static final int colorRes2131099993 = 2131099993;
        @ColorRes public static final int colorRes2131100111 = 2131100111;
        @ColorRes public static final int colorRes2131100050 = 2131100050;
        @ColorRes public static final int colorRes2131100189 = 2131100189;
        @ColorRes public static final int colorRes2131099937 = 2131099937;
        @ColorRes public static final int colorRes2131100112 = 2131100112;
        @ColorRes public static final int colorRes2131100378 = 2131100378;
        @ColorRes public static final int colorRes2131100051 = 2131100051;
        @ColorRes public static final int colorRes2131100272 = 2131100272;
        @ColorRes public static final int colorRes2131100273 = 2131100273;
        @ColorRes public static final int colorRes2131099762 = 2131099762;
        @ColorRes public static final int colorRes2131099822 = 2131099822;
        @ColorRes public static final int colorRes2131100113 = 2131100113;
        @ColorRes public static final int colorRes2131100190 = 2131100190;
        @ColorRes public static final int colorRes2131099792 = 2131099792;
        @ColorRes public static final int colorRes2131099878 = 2131099878;
        @ColorRes public static final int colorRes2131100052 = 2131100052;
        @ColorRes public static final int colorRes2131100053 = 2131100053;
        @ColorRes public static final int colorRes2131099793 = 2131099793;
        @ColorRes public static final int colorRes2131100114 = 2131100114;
        @ColorRes public static final int colorRes2131100274 = 2131100274;
        @ColorRes public static final int colorRes2131100275 = 2131100275;
        @ColorRes public static final int colorRes2131099994 = 2131099994;
        @ColorRes public static final int colorRes2131100276 = 2131100276;
        @ColorRes public static final int colorRes2131100379 = 2131100379;
        @ColorRes public static final int colorRes2131100277 = 2131100277;
        @ColorRes public static final int colorRes2131100380 = 2131100380;
        @ColorRes public static final int colorRes2131100054 = 2131100054;
        @ColorRes public static final int colorRes2131099823 = 2131099823;
        @ColorRes public static final int colorRes2131100115 = 2131100115;
        @ColorRes public static final int colorRes2131100116 = 2131100116;
        @ColorRes public static final int colorRes2131100381 = 2131100381;
        @ColorRes public static final int colorRes2131100278 = 2131100278;
        @ColorRes public static final int colorRes2131099995 = 2131099995;
        @ColorRes public static final int colorRes2131100382 = 2131100382;
        @ColorRes public static final int colorRes2131100191 = 2131100191;
        @ColorRes public static final int colorRes2131099682 = 2131099682;
        @ColorRes public static final int colorRes2131100383 = 2131100383;
        @ColorRes public static final int colorRes2131100055 = 2131100055;
        @ColorRes public static final int colorRes2131100279 = 2131100279;
        @ColorRes public static final int colorRes2131100280 = 2131100280;
        @ColorRes public static final int colorRes2131100192 = 2131100192;
        @ColorRes public static final int colorRes2131100193 = 2131100193;
        @ColorRes public static final int colorRes2131100117 = 2131100117;
        @ColorRes public static final int colorRes2131100194 = 2131100194;
        @ColorRes public static final int colorRes2131100118 = 2131100118;
        @ColorRes public static final int colorRes2131099794 = 2131099794;
        @ColorRes public static final int colorRes2131099938 = 2131099938;
        @ColorRes public static final int colorRes2131100281 = 2131100281;
        @ColorRes public static final int colorRes2131100056 = 2131100056;
        @ColorRes public static final int colorRes2131100057 = 2131100057;
        @ColorRes public static final int colorRes2131100384 = 2131100384;
        @ColorRes public static final int colorRes2131100282 = 2131100282;
        @ColorRes public static final int colorRes2131100195 = 2131100195;
        @ColorRes public static final int colorRes2131100385 = 2131100385;
        @ColorRes public static final int colorRes2131100283 = 2131100283;
        @ColorRes public static final int colorRes2131100284 = 2131100284;
        @ColorRes public static final int colorRes2131100386 = 2131100386;
        @ColorRes public static final int colorRes2131100119 = 2131100119;
        @ColorRes public static final int colorRes2131099670 = 2131099670;
        @ColorRes public static final int colorRes2131099711 = 2131099711;
    }

    /**
     * 2130903041 is 0x7F030001: type byte 0x03, entry 0x0001. It is the only array id kept here,
     * so its type byte is not shared with the attribute or animation ids.
     */
    public static final class ArrayIds {

        /**
         * <p>数组资源</p>
         */
        @ArrayRes
        public static final int arrayId2130903041 = 2130903041;

    }

    /**
     * These ids run from 2130771969 (0x7F010001) to 2130772026 (0x7F01003A) under type byte 0x01.
     * The 58 constants fill every entry from 0x01 to 0x3A exactly once, with no gaps and no
     * repeats. A new value outside that run has to come from the same build's resource table, not
     * from counting on from the last entry.
     */
    public static final class AnimIds {

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772003 = 2130772003;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772004 = 2130772004;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771991 = 2130771991;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771974 = 2130771974;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771975 = 2130771975;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771976 = 2130771976;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771979 = 2130771979;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771980 = 2130771980;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772005 = 2130772005;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772006 = 2130772006;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771981 = 2130771981;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771982 = 2130771982;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771969 = 2130771969;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771970 = 2130771970;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771983 = 2130771983;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771984 = 2130771984;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771971 = 2130771971;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771972 = 2130771972;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771985 = 2130771985;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772007 = 2130772007;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772008 = 2130772008;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771977 = 2130771977;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771978 = 2130771978;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771992 = 2130771992;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771993 = 2130771993;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772017 = 2130772017;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772018 = 2130772018;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771986 = 2130771986;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771994 = 2130771994;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772009 = 2130772009;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771973 = 2130771973;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772019 = 2130772019;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772010 = 2130772010;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772020 = 2130772020;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772011 = 2130772011;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771987 = 2130771987;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771988 = 2130771988;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772012 = 2130772012;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772021 = 2130772021;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772013 = 2130772013;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772022 = 2130772022;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772023 = 2130772023;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772024 = 2130772024;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772014 = 2130772014;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772025 = 2130772025;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771995 = 2130771995;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772026 = 2130772026;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771996 = 2130771996;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771997 = 2130771997;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772015 = 2130772015;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771998 = 2130771998;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772016 = 2130772016;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771999 = 2130771999;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771989 = 2130771989;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772000 = 2130772000;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772001 = 2130772001;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130772002 = 2130772002;

        /**
         * <p>动画资源</p>
         */
        @AnimRes
        public static final int animId2130771990 = 2130771990;

    }
}
