package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StyleableRes;

/**
 * Holds only constants and no state. Being final, it cannot be subclassed, so no subclass can
 * declare its own nested Styleable that hides the one below.
 */
public final class TrimResources {

    // Attribute indices into styleable arrays
    public static final class Styleable {

        /**
         * Every field is a static final int with a literal initializer, which makes it a constant
         * variable. javac copies the number itself into each class that reads it, instead of
         * loading this field at run time. After a value here changes, any caller compiled earlier
         * keeps the old number until it is rebuilt as well.
         */
        @StyleableRes
        public static final int styleableAttr1 = 43;

        @StyleableRes
        public static final int styleableAttr2 = 57;

        @StyleableRes
        public static final int styleableAttr3 = 20;

        @StyleableRes
        public static final int styleableAttr4 = 4;

        @StyleableRes
        public static final int styleableAttr5 = 3;

        @StyleableRes
        public static final int styleableAttr6 = 1;

        @StyleableRes
        public static final int styleableAttr7 = 9;

        /**
         * Same value as styleableAttr6 and the field that follows. Merging them into one field is
         * only valid if all three are always used with the same array.
         */
        @StyleableRes
        public static final int styleableAttr8 = 1;

        @StyleableRes
        public static final int styleableAttr9 = 1;

        @StyleableRes
        public static final int styleableAttr10 = 29;

        @StyleableRes
        public static final int styleableAttr11 = 2;

        @StyleableRes
        public static final int styleableAttr12 = 10;

        @StyleableRes
        public static final int styleableAttr13 = 45;

        @StyleableRes
        public static final int styleableAttr14 = 1;

        @StyleableRes
        public static final int styleableAttr15 = 6;

        @StyleableRes
        public static final int styleableAttr16 = 58;

        @StyleableRes
        public static final int styleableAttr17 = 21;

        @StyleableRes
        public static final int styleableAttr18 = 5;

        @StyleableRes
        public static final int styleableAttr19 = 4;

        @StyleableRes
        public static final int styleableAttr20 = 2;

        /**
         * Zero is a real index: the first attribute of whichever array this is used with. It is
         * not an "unset" marker. Calling code that defaults an index to 0 cannot tell that default
         * apart from this entry.
         */
        @StyleableRes
        public static final int styleableAttr21 = 0;

        @StyleableRes
        public static final int styleableAttr22 = 2;

        @StyleableRes
        public static final int styleableAttr23 = 2;

        @StyleableRes
        public static final int styleableAttr24 = 30;

        @StyleableRes
        public static final int styleableAttr25 = 3;

        @StyleableRes
        public static final int styleableAttr26 = 11;

        @StyleableRes
        public static final int styleableAttr27 = 46;

        @StyleableRes
        public static final int styleableAttr28 = 2;

        @StyleableRes
        public static final int styleableAttr29 = 7;

        @StyleableRes
        public static final int styleableAttr30 = 59;

        @StyleableRes
        public static final int styleableAttr31 = 22;

        @StyleableRes
        public static final int styleableAttr32 = 6;

        @StyleableRes
        public static final int styleableAttr33 = 5;

        @StyleableRes
        public static final int styleableAttr34 = 0;

        @StyleableRes
        public static final int styleableAttr35 = 1;

        @StyleableRes
        public static final int styleableAttr36 = 3;

        @StyleableRes
        public static final int styleableAttr37 = 3;

        @StyleableRes
        public static final int styleableAttr38 = 0;

        @StyleableRes
        public static final int styleableAttr39 = 4;

        @StyleableRes
        public static final int styleableAttr40 = 12;

        @StyleableRes
        public static final int styleableAttr41 = 47;

        @StyleableRes
        public static final int styleableAttr42 = 3;

        @StyleableRes
        public static final int styleableAttr43 = 8;

        @StyleableRes
        public static final int styleableAttr44 = 60;

        @StyleableRes
        public static final int styleableAttr45 = 23;

        @StyleableRes
        public static final int styleableAttr46 = 7;

        @StyleableRes
        public static final int styleableAttr47 = 6;

        @StyleableRes
        public static final int styleableAttr48 = 1;

        @StyleableRes
        public static final int styleableAttr49 = 2;

        @StyleableRes
        public static final int styleableAttr50 = 0;

        @StyleableRes
        public static final int styleableAttr51 = 4;

        @StyleableRes
        public static final int styleableAttr52 = 1;

        @StyleableRes
        public static final int styleableAttr53 = 5;

        @StyleableRes
        public static final int styleableAttr54 = 13;

        @StyleableRes
        public static final int styleableAttr55 = 48;

        @StyleableRes
        public static final int styleableAttr56 = 4;

        @StyleableRes
        public static final int styleableAttr57 = 61;

        @StyleableRes
        public static final int styleableAttr58 = 0;

        @StyleableRes
        public static final int styleableAttr59 = 8;

        @StyleableRes
        public static final int styleableAttr60 = 7;

        @StyleableRes
        public static final int styleableAttr61 = 2;

        @StyleableRes
        public static final int styleableAttr62 = 3;

        @StyleableRes
        public static final int styleableAttr63 = 1;

        @StyleableRes
        public static final int styleableAttr64 = 5;

        @StyleableRes
        public static final int styleableAttr65 = 2;

        @StyleableRes
        public static final int styleableAttr66 = 6;

        @StyleableRes
        public static final int styleableAttr67 = 14;

        @StyleableRes
        public static final int styleableAttr68 = 49;

        @StyleableRes
        public static final int styleableAttr69 = 5;

        @StyleableRes
        public static final int styleableAttr70 = 62;

        @StyleableRes
        public static final int styleableAttr71 = 1;

        @StyleableRes
        public static final int styleableAttr72 = 9;

        @StyleableRes
        public static final int styleableAttr73 = 8;

        @StyleableRes
        public static final int styleableAttr74 = 3;

        @StyleableRes
        public static final int styleableAttr75 = 4;

        @StyleableRes
        public static final int styleableAttr76 = 2;

        @StyleableRes
        public static final int styleableAttr77 = 6;

        @StyleableRes
        public static final int styleableAttr78 = 3;

        @StyleableRes
        public static final int styleableAttr79 = 7;

        @StyleableRes
        public static final int styleableAttr80 = 15;

        @StyleableRes
        public static final int styleableAttr81 = 50;

        @StyleableRes
        public static final int styleableAttr82 = 6;

        @StyleableRes
        public static final int styleableAttr83 = 63;

        @StyleableRes
        public static final int styleableAttr84 = 2;

        @StyleableRes
        public static final int styleableAttr85 = 0;

        @StyleableRes
        public static final int styleableAttr86 = 9;

        @StyleableRes
        public static final int styleableAttr87 = 4;

        @StyleableRes
        public static final int styleableAttr88 = 0;

        @StyleableRes
        public static final int styleableAttr89 = 3;

        @StyleableRes
        public static final int styleableAttr90 = 7;

        @StyleableRes
        public static final int styleableAttr91 = 4;

        @StyleableRes
        public static final int styleableAttr92 = 8;

        @StyleableRes
        public static final int styleableAttr93 = 0;

        @StyleableRes
        public static final int styleableAttr94 = 51;

        @StyleableRes
        public static final int styleableAttr95 = 0;

        @StyleableRes
        public static final int styleableAttr96 = 64;

        @StyleableRes
        public static final int styleableAttr97 = 3;

        @StyleableRes
        public static final int styleableAttr98 = 1;

        @StyleableRes
        public static final int styleableAttr99 = 10;

        @StyleableRes
        public static final int styleableAttr100 = 5;

        @StyleableRes
        public static final int styleableAttr101 = 0;

        @StyleableRes
        public static final int styleableAttr102 = 0;

        @StyleableRes
        public static final int styleableAttr103 = 8;

        @StyleableRes
        public static final int styleableAttr104 = 5;

        @StyleableRes
        public static final int styleableAttr105 = 9;

        @StyleableRes
        public static final int styleableAttr106 = 0;

        @StyleableRes
        public static final int styleableAttr107 = 52;

        @StyleableRes
        public static final int styleableAttr108 = 1;

        @StyleableRes
        public static final int styleableAttr109 = 65;

        @StyleableRes
        public static final int styleableAttr110 = 0;

        @StyleableRes
        public static final int styleableAttr111 = 2;

        @StyleableRes
        public static final int styleableAttr112 = 11;

        @StyleableRes
        public static final int styleableAttr113 = 6;

        @StyleableRes
        public static final int styleableAttr114 = 1;

        @StyleableRes
        public static final int styleableAttr115 = 1;

        @StyleableRes
        public static final int styleableAttr116 = 9;

        @StyleableRes
        public static final int styleableAttr117 = 6;

        @StyleableRes
        public static final int styleableAttr118 = 10;

        @StyleableRes
        public static final int styleableAttr119 = 1;

        @StyleableRes
        public static final int styleableAttr120 = 53;

        @StyleableRes
        public static final int styleableAttr121 = 2;

        /**
         * This is the highest index in the class. Any array used with it must hold at least 67
         * entries (indices 0 through 66) for this position to exist. Lowering the array's size
         * below that breaks reads through this constant, even though the arrays used with the
         * smaller indices are unaffected.
         */
        @StyleableRes
        public static final int styleableAttr122 = 66;

        @StyleableRes
        public static final int styleableAttr123 = 1;

        @StyleableRes
        public static final int styleableAttr124 = 3;

        @StyleableRes
        public static final int styleableAttr125 = 12;

        @StyleableRes
        public static final int styleableAttr126 = 7;

        @StyleableRes
        public static final int styleableAttr127 = 0;

        @StyleableRes
        public static final int styleableAttr128 = 2;

        @StyleableRes
        public static final int styleableAttr129 = 0;

        @StyleableRes
        public static final int styleableAttr130 = 7;

        @StyleableRes
        public static final int styleableAttr131 = 11;

        @StyleableRes
        public static final int styleableAttr132 = 2;

        @StyleableRes
        public static final int styleableAttr133 = 54;

        @StyleableRes
        public static final int styleableAttr134 = 3;

        @StyleableRes
        public static final int styleableAttr135 = 8;

        @StyleableRes
        public static final int styleableAttr136 = 2;

        @StyleableRes
        public static final int styleableAttr137 = 4;

        @StyleableRes
        public static final int styleableAttr138 = 13;

        @StyleableRes
        public static final int styleableAttr139 = 8;

        @StyleableRes
        public static final int styleableAttr140 = 1;

        @StyleableRes
        public static final int styleableAttr141 = 3;

        @StyleableRes
        public static final int styleableAttr142 = 1;

        @StyleableRes
        public static final int styleableAttr143 = 8;

        @StyleableRes
        public static final int styleableAttr144 = 12;

        @StyleableRes
        public static final int styleableAttr145 = 3;

        @StyleableRes
        public static final int styleableAttr146 = 55;

        @StyleableRes
        public static final int styleableAttr147 = 4;

        @StyleableRes
        public static final int styleableAttr148 = 0;

        @StyleableRes
        public static final int styleableAttr149 = 3;

        @StyleableRes
        public static final int styleableAttr150 = 5;

        @StyleableRes
        public static final int styleableAttr151 = 14;

        @StyleableRes
        public static final int styleableAttr152 = 9;

        @StyleableRes
        public static final int styleableAttr153 = 0;

        @StyleableRes
        public static final int styleableAttr154 = 0;

        @StyleableRes
        public static final int styleableAttr155 = 2;

        @StyleableRes
        public static final int styleableAttr156 = 9;

        @StyleableRes
        public static final int styleableAttr157 = 13;

        @StyleableRes
        public static final int styleableAttr158 = 4;

        @StyleableRes
        public static final int styleableAttr159 = 56;

        @StyleableRes
        public static final int styleableAttr160 = 5;

        @StyleableRes
        public static final int styleableAttr161 = 1;

        @StyleableRes
        public static final int styleableAttr162 = 4;

        @StyleableRes
        public static final int styleableAttr163 = 6;

        @StyleableRes
        public static final int styleableAttr164 = 15;

        @StyleableRes
        public static final int styleableAttr165 = 10;

        @StyleableRes
        public static final int styleableAttr166 = 1;

        @StyleableRes
        public static final int styleableAttr167 = 1;

        @StyleableRes
        public static final int styleableAttr168 = 3;

        @StyleableRes
        public static final int styleableAttr169 = 10;

        @StyleableRes
        public static final int styleableAttr170 = 0;

        @StyleableRes
        public static final int styleableAttr171 = 5;

        @StyleableRes
        public static final int styleableAttr172 = 57;

        @StyleableRes
        public static final int styleableAttr173 = 6;

        @StyleableRes
        public static final int styleableAttr174 = 2;

        @StyleableRes
        public static final int styleableAttr175 = 0;

        @StyleableRes
        public static final int styleableAttr176 = 7;

        @StyleableRes
        public static final int styleableAttr177 = 16;

        @StyleableRes
        public static final int styleableAttr178 = 11;

        @StyleableRes
        public static final int styleableAttr179 = 2;

        @StyleableRes
        public static final int styleableAttr180 = 2;

        @StyleableRes
        public static final int styleableAttr181 = 4;

        @StyleableRes
        public static final int styleableAttr182 = 11;

        @StyleableRes
        public static final int styleableAttr183 = 0;

        @StyleableRes
        public static final int styleableAttr184 = 6;

        @StyleableRes
        public static final int styleableAttr185 = 58;

        @StyleableRes
        public static final int styleableAttr186 = 7;

        @StyleableRes
        public static final int styleableAttr187 = 3;

        @StyleableRes
        public static final int styleableAttr188 = 0;

        @StyleableRes
        public static final int styleableAttr189 = 8;

        @StyleableRes
        public static final int styleableAttr190 = 17;

        @StyleableRes
        public static final int styleableAttr191 = 12;

        @StyleableRes
        public static final int styleableAttr192 = 3;

        @StyleableRes
        public static final int styleableAttr193 = 3;

        @StyleableRes
        public static final int styleableAttr194 = 5;

        @StyleableRes
        public static final int styleableAttr195 = 12;

        @StyleableRes
        public static final int styleableAttr196 = 1;

        @StyleableRes
        public static final int styleableAttr197 = 7;

        @StyleableRes
        public static final int styleableAttr198 = 59;

        @StyleableRes
        public static final int styleableAttr199 = 8;

        @StyleableRes
        public static final int styleableAttr200 = 4;

        @StyleableRes
        public static final int styleableAttr201 = 1;

        @StyleableRes
        public static final int styleableAttr202 = 9;

        @StyleableRes
        public static final int styleableAttr203 = 18;

        @StyleableRes
        public static final int styleableAttr204 = 13;

        @StyleableRes
        public static final int styleableAttr205 = 4;

        @StyleableRes
        public static final int styleableAttr206 = 0;

        @StyleableRes
        public static final int styleableAttr207 = 6;

        @StyleableRes
        public static final int styleableAttr208 = 13;

        @StyleableRes
        public static final int styleableAttr209 = 2;

        @StyleableRes
        public static final int styleableAttr210 = 8;

        @StyleableRes
        public static final int styleableAttr211 = 60;

        @StyleableRes
        public static final int styleableAttr212 = 9;

        @StyleableRes
        public static final int styleableAttr213 = 5;

        @StyleableRes
        public static final int styleableAttr214 = 2;

        @StyleableRes
        public static final int styleableAttr215 = 10;

        @StyleableRes
        public static final int styleableAttr216 = 19;

        @StyleableRes
        public static final int styleableAttr217 = 14;

        @StyleableRes
        public static final int styleableAttr218 = 5;

        @StyleableRes
        public static final int styleableAttr219 = 1;

        @StyleableRes
        public static final int styleableAttr220 = 7;

        @StyleableRes
        public static final int styleableAttr221 = 14;

        @StyleableRes
        public static final int styleableAttr222 = 0;

        @StyleableRes
        public static final int styleableAttr223 = 9;

        @StyleableRes
        public static final int styleableAttr224 = 61;

        @StyleableRes
        public static final int styleableAttr225 = 10;

        @StyleableRes
        public static final int styleableAttr226 = 6;

        @StyleableRes
        public static final int styleableAttr227 = 3;

        @StyleableRes
        public static final int styleableAttr228 = 11;

        @StyleableRes
        public static final int styleableAttr229 = 20;

        @StyleableRes
        public static final int styleableAttr230 = 15;

        @StyleableRes
        public static final int styleableAttr231 = 6;

        @StyleableRes
        public static final int styleableAttr232 = 2;

        @StyleableRes
        public static final int styleableAttr233 = 8;

        @StyleableRes
        public static final int styleableAttr234 = 15;

        @StyleableRes
        public static final int styleableAttr235 = 1;

        @StyleableRes
        public static final int styleableAttr236 = 10;

        @StyleableRes
        public static final int styleableAttr237 = 62;

        @StyleableRes
        public static final int styleableAttr238 = 0;

        @StyleableRes
        public static final int styleableAttr239 = 7;

        @StyleableRes
        public static final int styleableAttr240 = 4;

        @StyleableRes
        public static final int styleableAttr241 = 0;

        @StyleableRes
        public static final int styleableAttr242 = 21;

        @StyleableRes
        public static final int styleableAttr243 = 16;

        @StyleableRes
        public static final int styleableAttr244 = 7;

        @StyleableRes
        public static final int styleableAttr245 = 3;

        @StyleableRes
        public static final int styleableAttr246 = 9;

        @StyleableRes
        public static final int styleableAttr247 = 16;

        @StyleableRes
        public static final int styleableAttr248 = 2;

        @StyleableRes
        public static final int styleableAttr249 = 11;

        @StyleableRes
        public static final int styleableAttr250 = 0;

        @StyleableRes
        public static final int styleableAttr251 = 1;

        @StyleableRes
        public static final int styleableAttr252 = 8;

        @StyleableRes
        public static final int styleableAttr253 = 5;

        @StyleableRes
        public static final int styleableAttr254 = 1;

        @StyleableRes
        public static final int styleableAttr255 = 22;

        @StyleableRes
        public static final int styleableAttr256 = 17;

        @StyleableRes
        public static final int styleableAttr257 = 8;

        @StyleableRes
        public static final int styleableAttr258 = 0;

        @StyleableRes
        public static final int styleableAttr259 = 10;

        @StyleableRes
        public static final int styleableAttr260 = 17;

        @StyleableRes
        public static final int styleableAttr261 = 3;

        @StyleableRes
        public static final int styleableAttr262 = 12;

        @StyleableRes
        public static final int styleableAttr263 = 1;

        @StyleableRes
        public static final int styleableAttr264 = 2;

        @StyleableRes
        public static final int styleableAttr265 = 0;

        @StyleableRes
        public static final int styleableAttr266 = 6;

        @StyleableRes
        public static final int styleableAttr267 = 0;

        @StyleableRes
        public static final int styleableAttr268 = 0;

        @StyleableRes
        public static final int styleableAttr269 = 18;

        @StyleableRes
        public static final int styleableAttr270 = 9;

        @StyleableRes
        public static final int styleableAttr271 = 1;

        @StyleableRes
        public static final int styleableAttr272 = 0;

        @StyleableRes
        public static final int styleableAttr273 = 18;

        @StyleableRes
        public static final int styleableAttr274 = 4;

        @StyleableRes
        public static final int styleableAttr275 = 13;

        @StyleableRes
        public static final int styleableAttr276 = 2;

        @StyleableRes
        public static final int styleableAttr277 = 3;

        @StyleableRes
        public static final int styleableAttr278 = 1;

        @StyleableRes
        public static final int styleableAttr279 = 7;

        @StyleableRes
        public static final int styleableAttr280 = 1;

        @StyleableRes
        public static final int styleableAttr281 = 1;

        @StyleableRes
        public static final int styleableAttr282 = 19;

        @StyleableRes
        public static final int styleableAttr283 = 10;

        @StyleableRes
        public static final int styleableAttr284 = 2;

        @StyleableRes
        public static final int styleableAttr285 = 1;

        @StyleableRes
        public static final int styleableAttr286 = 19;

        @StyleableRes
        public static final int styleableAttr287 = 5;

        @StyleableRes
        public static final int styleableAttr288 = 14;

        @StyleableRes
        public static final int styleableAttr289 = 0;

        @StyleableRes
        public static final int styleableAttr290 = 4;

        @StyleableRes
        public static final int styleableAttr291 = 2;

        @StyleableRes
        public static final int styleableAttr292 = 8;

        @StyleableRes
        public static final int styleableAttr293 = 2;

        @StyleableRes
        public static final int styleableAttr294 = 2;

        @StyleableRes
        public static final int styleableAttr295 = 20;

        @StyleableRes
        public static final int styleableAttr296 = 11;

        @StyleableRes
        public static final int styleableAttr297 = 3;

        @StyleableRes
        public static final int styleableAttr298 = 2;

        @StyleableRes
        public static final int styleableAttr299 = 20;

        @StyleableRes
        public static final int styleableAttr300 = 6;

        @StyleableRes
        public static final int styleableAttr301 = 15;

        @StyleableRes
        public static final int styleableAttr302 = 1;

        @StyleableRes
        public static final int styleableAttr303 = 5;

        @StyleableRes
        public static final int styleableAttr304 = 3;

        @StyleableRes
        public static final int styleableAttr305 = 9;

        @StyleableRes
        public static final int styleableAttr306 = 3;

        @StyleableRes
        public static final int styleableAttr307 = 3;

        @StyleableRes
        public static final int styleableAttr308 = 21;

        @StyleableRes
        public static final int styleableAttr309 = 0;

        @StyleableRes
        public static final int styleableAttr310 = 0;

        @StyleableRes
        public static final int styleableAttr311 = 0;

        @StyleableRes
        public static final int styleableAttr312 = 21;

        @StyleableRes
        public static final int styleableAttr313 = 7;

        @StyleableRes
        public static final int styleableAttr314 = 16;

        @StyleableRes
        public static final int styleableAttr315 = 2;

        @StyleableRes
        public static final int styleableAttr316 = 6;

        @StyleableRes
        public static final int styleableAttr317 = 0;

        @StyleableRes
        public static final int styleableAttr318 = 10;

        @StyleableRes
        public static final int styleableAttr319 = 4;

        @StyleableRes
        public static final int styleableAttr320 = 4;

        @StyleableRes
        public static final int styleableAttr321 = 22;

        @StyleableRes
        public static final int styleableAttr322 = 1;

        @StyleableRes
        public static final int styleableAttr323 = 1;

        @StyleableRes
        public static final int styleableAttr324 = 1;

        @StyleableRes
        public static final int styleableAttr325 = 0;

        @StyleableRes
        public static final int styleableAttr326 = 8;

        @StyleableRes
        public static final int styleableAttr327 = 17;

        @StyleableRes
        public static final int styleableAttr328 = 3;

        @StyleableRes
        public static final int styleableAttr329 = 7;

        @StyleableRes
        public static final int styleableAttr330 = 1;

        @StyleableRes
        public static final int styleableAttr331 = 11;

        @StyleableRes
        public static final int styleableAttr332 = 5;

        @StyleableRes
        public static final int styleableAttr333 = 5;

        @StyleableRes
        public static final int styleableAttr334 = 0;

        @StyleableRes
        public static final int styleableAttr335 = 2;

        @StyleableRes
        public static final int styleableAttr336 = 2;

        @StyleableRes
        public static final int styleableAttr337 = 2;

        @StyleableRes
        public static final int styleableAttr338 = 1;

        @StyleableRes
        public static final int styleableAttr339 = 9;

        @StyleableRes
        public static final int styleableAttr340 = 18;

        @StyleableRes
        public static final int styleableAttr341 = 4;

        @StyleableRes
        public static final int styleableAttr342 = 8;

        /**
         * Same value as styleableAttr24 plus one (30 then 31). Neighbouring numbers in different
         * fields do not imply neighbouring attributes unless both fields index the same array.
         */
        @StyleableRes
        public static final int styleableAttr343 = 31;

        @StyleableRes
        public static final int styleableAttr344 = 0;

        @StyleableRes
        public static final int styleableAttr345 = 12;

        @StyleableRes
        public static final int styleableAttr346 = 0;

        @StyleableRes
        public static final int styleableAttr347 = 6;

        @StyleableRes
        public static final int styleableAttr348 = 1;

        @StyleableRes
        public static final int styleableAttr349 = 3;

        @StyleableRes
        public static final int styleableAttr350 = 3;

        @StyleableRes
        public static final int styleableAttr351 = 3;

        @StyleableRes
        public static final int styleableAttr352 = 2;

        @StyleableRes
        public static final int styleableAttr353 = 10;

        @StyleableRes
        public static final int styleableAttr354 = 19;

        @StyleableRes
        public static final int styleableAttr355 = 5;

        @StyleableRes
        public static final int styleableAttr356 = 9;

        @StyleableRes
        public static final int styleableAttr357 = 32;

        @StyleableRes
        public static final int styleableAttr358 = 1;

        @StyleableRes
        public static final int styleableAttr359 = 13;

        @StyleableRes
        public static final int styleableAttr360 = 1;

        @StyleableRes
        public static final int styleableAttr361 = 7;

        @StyleableRes
        public static final int styleableAttr362 = 0;

        @StyleableRes
        public static final int styleableAttr363 = 0;

        @StyleableRes
        public static final int styleableAttr364 = 0;

        @StyleableRes
        public static final int styleableAttr365 = 4;

        @StyleableRes
        public static final int styleableAttr366 = 0;

        @StyleableRes
        public static final int styleableAttr367 = 11;

        @StyleableRes
        public static final int styleableAttr368 = 20;

        @StyleableRes
        public static final int styleableAttr369 = 6;

        @StyleableRes
        public static final int styleableAttr370 = 10;

        @StyleableRes
        public static final int styleableAttr371 = 33;

        @StyleableRes
        public static final int styleableAttr372 = 0;

        @StyleableRes
        public static final int styleableAttr373 = 14;

        @StyleableRes
        public static final int styleableAttr374 = 0;

        @StyleableRes
        public static final int styleableAttr375 = 8;

        @StyleableRes
        public static final int styleableAttr376 = 1;

        @StyleableRes
        public static final int styleableAttr377 = 1;

        @StyleableRes
        public static final int styleableAttr378 = 1;

        @StyleableRes
        public static final int styleableAttr379 = 5;

        @StyleableRes
        public static final int styleableAttr380 = 1;

        @StyleableRes
        public static final int styleableAttr381 = 12;

        @StyleableRes
        public static final int styleableAttr382 = 21;

        @StyleableRes
        public static final int styleableAttr383 = 7;

        @StyleableRes
        public static final int styleableAttr384 = 0;

        @StyleableRes
        public static final int styleableAttr385 = 34;

        @StyleableRes
        public static final int styleableAttr386 = 1;

        @StyleableRes
        public static final int styleableAttr387 = 15;

        @StyleableRes
        public static final int styleableAttr388 = 1;

        @StyleableRes
        public static final int styleableAttr389 = 0;

        @StyleableRes
        public static final int styleableAttr390 = 2;

        @StyleableRes
        public static final int styleableAttr391 = 2;

        @StyleableRes
        public static final int styleableAttr392 = 2;

        @StyleableRes
        public static final int styleableAttr393 = 6;

        @StyleableRes
        public static final int styleableAttr394 = 2;

        @StyleableRes
        public static final int styleableAttr395 = 13;

        @StyleableRes
        public static final int styleableAttr396 = 22;

        @StyleableRes
        public static final int styleableAttr397 = 8;

        @StyleableRes
        public static final int styleableAttr398 = 1;

        @StyleableRes
        public static final int styleableAttr399 = 35;

        @StyleableRes
        public static final int styleableAttr400 = 2;

        @StyleableRes
        public static final int styleableAttr401 = 16;

        @StyleableRes
        public static final int styleableAttr402 = 0;

        @StyleableRes
        public static final int styleableAttr403 = 1;

        @StyleableRes
        public static final int styleableAttr404 = 3;

        @StyleableRes
        public static final int styleableAttr405 = 3;

        @StyleableRes
        public static final int styleableAttr406 = 3;

        @StyleableRes
        public static final int styleableAttr407 = 7;

        @StyleableRes
        public static final int styleableAttr408 = 3;

        @StyleableRes
        public static final int styleableAttr409 = 14;

        @StyleableRes
        public static final int styleableAttr410 = 23;

        @StyleableRes
        public static final int styleableAttr411 = 9;

        @StyleableRes
        public static final int styleableAttr412 = 2;

        @StyleableRes
        public static final int styleableAttr413 = 36;

        @StyleableRes
        public static final int styleableAttr414 = 0;

        @StyleableRes
        public static final int styleableAttr415 = 17;

        @StyleableRes
        public static final int styleableAttr416 = 1;

        @StyleableRes
        public static final int styleableAttr417 = 2;

        @StyleableRes
        public static final int styleableAttr418 = 4;

        @StyleableRes
        public static final int styleableAttr419 = 0;

        /**
         * Last field of the class, value 0 like several others. Adding a field after it needs no
         * change to existing values, since nothing here counts positions.
         */
        @StyleableRes
        public static final int styleableAttr420 = 0;

    }
}
