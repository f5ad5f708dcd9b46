package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StyleableRes;
import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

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

/**
 * Holds styleable attribute indices as plain int constants. The class is final, so it cannot be
 * subclassed to add or override entries.
 */
    /**
     * Each value is a position inside some styleable attribute array, not a resource ID. A
     * TypedArray from obtainStyledAttributes lists values in that array's order, so index N reads
     * the Nth attribute. The value only means something next to the array it was written for.
     * Nothing in this class ties a constant to its array, so callers must pair them correctly.
     */
        @StyleableRes
        public static final int styleableIndex001 = 32;
        @StyleableRes
        public static final int styleableIndex002 = 8;
        @StyleableRes
        public static final int styleableIndex003 = 4;
        @StyleableRes
        public static final int styleableIndex004 = 15;
        @StyleableRes
        public static final int styleableIndex005 = 24;
        @StyleableRes
        public static final int styleableIndex006 = 10;
        @StyleableRes
        public static final int styleableIndex007 = 3;
        @StyleableRes
        public static final int styleableIndex008 = 37;
        /**
         * Zero is a valid index and selects the first attribute of its array. Do not treat it as
         * "unset" or "missing" here.
         */
        @StyleableRes
        public static final int styleableIndex009 = 0;
        @StyleableRes
        public static final int styleableIndex010 = 18;
        @StyleableRes
        public static final int styleableIndex011 = 2;
        /**
         * This has the same value as styleableIndex007 (3). Repeated values are expected, since
         * each index counts from the start of its own array. Two constants with equal values can
         * still point at different attributes. Compare constants by the array they serve, never by
         * value alone.
         */
        @StyleableRes
        public static final int styleableIndex012 = 3;
        @StyleableRes
        public static final int styleableIndex013 = 5;
        @StyleableRes
        public static final int styleableIndex014 = 1;
        @StyleableRes
        public static final int styleableIndex015 = 0;
        @StyleableRes
        public static final int styleableIndex016 = 9;
        @StyleableRes
        public static final int styleableIndex017 = 5;
        @StyleableRes
        public static final int styleableIndex018 = 16;
        @StyleableRes
        public static final int styleableIndex019 = 25;
        @StyleableRes
        public static final int styleableIndex020 = 11;
        @StyleableRes
        public static final int styleableIndex021 = 4;
        @StyleableRes
        public static final int styleableIndex022 = 38;
        @StyleableRes
        public static final int styleableIndex023 = 1;
        @StyleableRes
        public static final int styleableIndex024 = 19;
        /**
         * This is another 0, the third so far in this class. Many constants resolve to the first
         * slot of different arrays. Do not merge constants because their numbers match.
         */
        @StyleableRes
        public static final int styleableIndex025 = 0;
        @StyleableRes
        public static final int styleableIndex026 = 4;
        @StyleableRes
        public static final int styleableIndex027 = 6;
        @StyleableRes
        public static final int styleableIndex028 = 2;
        @StyleableRes
        public static final int styleableIndex029 = 0;
        @StyleableRes
        public static final int styleableIndex030 = 10;
        @StyleableRes
        public static final int styleableIndex031 = 6;
        @StyleableRes
        public static final int styleableIndex032 = 17;
        @StyleableRes
        public static final int styleableIndex033 = 26;
        @StyleableRes
        public static final int styleableIndex034 = 12;
        @StyleableRes
        public static final int styleableIndex035 = 0;
        @StyleableRes
        public static final int styleableIndex036 = 39;
        @StyleableRes
        public static final int styleableIndex037 = 2;
        @StyleableRes
        public static final int styleableIndex038 = 20;
        @StyleableRes
        public static final int styleableIndex039 = 1;
        @StyleableRes
        public static final int styleableIndex040 = 5;
        @StyleableRes
        public static final int styleableIndex041 = 7;
        @StyleableRes
        public static final int styleableIndex042 = 3;
        @StyleableRes
        public static final int styleableIndex043 = 0;
        @StyleableRes
        public static final int styleableIndex044 = 11;
        @StyleableRes
        public static final int styleableIndex045 = 7;
        @StyleableRes
        public static final int styleableIndex046 = 18;
        @StyleableRes
        public static final int styleableIndex047 = 27;
        @StyleableRes
        public static final int styleableIndex048 = 13;
        @StyleableRes
        public static final int styleableIndex049 = 1;
        @StyleableRes
        public static final int styleableIndex050 = 40;
        @StyleableRes
        public static final int styleableIndex051 = 3;
        @StyleableRes
        public static final int styleableIndex052 = 0;
        @StyleableRes
        public static final int styleableIndex053 = 2;
        @StyleableRes
        public static final int styleableIndex054 = 0;
        @StyleableRes
        public static final int styleableIndex055 = 8;
        @StyleableRes
        public static final int styleableIndex056 = 0;
        @StyleableRes
        public static final int styleableIndex057 = 1;
        @StyleableRes
        public static final int styleableIndex058 = 12;
        @StyleableRes
        public static final int styleableIndex059 = 0;
        @StyleableRes
        public static final int styleableIndex060 = 19;
        @StyleableRes
        public static final int styleableIndex061 = 28;
        @StyleableRes
        public static final int styleableIndex062 = 14;
        @StyleableRes
        public static final int styleableIndex063 = 2;
        @StyleableRes
        public static final int styleableIndex064 = 41;
        @StyleableRes
        public static final int styleableIndex065 = 4;
        @StyleableRes
        public static final int styleableIndex066 = 1;
        @StyleableRes
        public static final int styleableIndex067 = 0;
        @StyleableRes
        public static final int styleableIndex068 = 1;
        @StyleableRes
        public static final int styleableIndex069 = 9;
        @StyleableRes
        public static final int styleableIndex070 = 1;
        @StyleableRes
        public static final int styleableIndex071 = 2;
        @StyleableRes
        public static final int styleableIndex072 = 13;
        @StyleableRes
        public static final int styleableIndex073 = 1;
        @StyleableRes
        public static final int styleableIndex074 = 20;
        @StyleableRes
        public static final int styleableIndex075 = 29;
        @StyleableRes
        public static final int styleableIndex076 = 15;
        @StyleableRes
        public static final int styleableIndex077 = 3;
        @StyleableRes
        public static final int styleableIndex078 = 42;
        @StyleableRes
        public static final int styleableIndex079 = 5;
        @StyleableRes
        public static final int styleableIndex080 = 2;
        @StyleableRes
        public static final int styleableIndex081 = 1;
        @StyleableRes
        public static final int styleableIndex082 = 2;
        @StyleableRes
        public static final int styleableIndex083 = 10;
        @StyleableRes
        public static final int styleableIndex084 = 2;
        @StyleableRes
        public static final int styleableIndex085 = 3;
        @StyleableRes
        public static final int styleableIndex086 = 14;
        @StyleableRes
        public static final int styleableIndex087 = 2;
        @StyleableRes
        public static final int styleableIndex088 = 21;
        @StyleableRes
        public static final int styleableIndex089 = 30;
        @StyleableRes
        public static final int styleableIndex090 = 16;
        @StyleableRes
        public static final int styleableIndex091 = 4;
        @StyleableRes
        public static final int styleableIndex092 = 43;
        @StyleableRes
        public static final int styleableIndex093 = 6;
        @StyleableRes
        public static final int styleableIndex094 = 0;
        @StyleableRes
        public static final int styleableIndex095 = 0;
        @StyleableRes
        public static final int styleableIndex096 = 3;
        @StyleableRes
        public static final int styleableIndex097 = 11;
        @StyleableRes
        public static final int styleableIndex098 = 3;
        @StyleableRes
        public static final int styleableIndex099 = 4;
        @StyleableRes
        public static final int styleableIndex100 = 15;
        @StyleableRes
        public static final int styleableIndex101 = 3;
        @StyleableRes
        public static final int styleableIndex102 = 22;
        @StyleableRes
        public static final int styleableIndex103 = 31;
        @StyleableRes
        public static final int styleableIndex104 = 17;
        @StyleableRes
        public static final int styleableIndex105 = 0;
        @StyleableRes
        public static final int styleableIndex106 = 44;
        @StyleableRes
        public static final int styleableIndex107 = 7;
        @StyleableRes
        public static final int styleableIndex108 = 1;
        @StyleableRes
        public static final int styleableIndex109 = 0;
        @StyleableRes
        public static final int styleableIndex110 = 4;
        @StyleableRes
        public static final int styleableIndex111 = 0;
        @StyleableRes
        public static final int styleableIndex112 = 0;
        @StyleableRes
        public static final int styleableIndex113 = 5;
        @StyleableRes
        public static final int styleableIndex114 = 16;
        @StyleableRes
        public static final int styleableIndex115 = 4;
        @StyleableRes
        public static final int styleableIndex116 = 23;
        @StyleableRes
        public static final int styleableIndex117 = 32;
        @StyleableRes
        public static final int styleableIndex118 = 18;
        @StyleableRes
        public static final int styleableIndex119 = 1;
        @StyleableRes
        public static final int styleableIndex120 = 45;
        @StyleableRes
        public static final int styleableIndex121 = 8;
        @StyleableRes
        public static final int styleableIndex122 = 2;
        @StyleableRes
        public static final int styleableIndex123 = 1;
        @StyleableRes
        public static final int styleableIndex124 = 5;
        @StyleableRes
        public static final int styleableIndex125 = 1;
        @StyleableRes
        public static final int styleableIndex126 = 1;
        @StyleableRes
        public static final int styleableIndex127 = 6;
        @StyleableRes
        public static final int styleableIndex128 = 17;
        @StyleableRes
        public static final int styleableIndex129 = 0;
        @StyleableRes
        public static final int styleableIndex130 = 24;
        @StyleableRes
        public static final int styleableIndex131 = 33;
        @StyleableRes
        public static final int styleableIndex132 = 19;
        @StyleableRes
        public static final int styleableIndex133 = 2;
        @StyleableRes
        public static final int styleableIndex134 = 46;
        @StyleableRes
        public static final int styleableIndex135 = 9;
        @StyleableRes
        public static final int styleableIndex136 = 3;
        @StyleableRes
        public static final int styleableIndex137 = 2;
        @StyleableRes
        public static final int styleableIndex138 = 0;
        @StyleableRes
        public static final int styleableIndex139 = 2;
        @StyleableRes
        public static final int styleableIndex140 = 2;
        @StyleableRes
        public static final int styleableIndex141 = 7;
        @StyleableRes
        public static final int styleableIndex142 = 18;
        @StyleableRes
        public static final int styleableIndex143 = 1;
        @StyleableRes
        public static final int styleableIndex144 = 25;
        @StyleableRes
        public static final int styleableIndex145 = 34;
        @StyleableRes
        public static final int styleableIndex146 = 20;
        @StyleableRes
        public static final int styleableIndex147 = 0;
        @StyleableRes
        public static final int styleableIndex148 = 47;
        @StyleableRes
        public static final int styleableIndex149 = 10;
        @StyleableRes
        public static final int styleableIndex150 = 4;
        @StyleableRes
        public static final int styleableIndex151 = 3;
        @StyleableRes
        public static final int styleableIndex152 = 1;
        @StyleableRes
        public static final int styleableIndex153 = 0;
        @StyleableRes
        public static final int styleableIndex154 = 3;
        @StyleableRes
        public static final int styleableIndex155 = 8;
        @StyleableRes
        public static final int styleableIndex156 = 19;
        @StyleableRes
        public static final int styleableIndex157 = 0;
        @StyleableRes
        public static final int styleableIndex158 = 0;
        @StyleableRes
        public static final int styleableIndex159 = 35;
        @StyleableRes
        public static final int styleableIndex160 = 21;
        @StyleableRes
        public static final int styleableIndex161 = 0;
        @StyleableRes
        public static final int styleableIndex162 = 48;
        @StyleableRes
        public static final int styleableIndex163 = 11;
        @StyleableRes
        public static final int styleableIndex164 = 5;
        @StyleableRes
        public static final int styleableIndex165 = 0;
        @StyleableRes
        public static final int styleableIndex166 = 0;
        @StyleableRes
        public static final int styleableIndex167 = 0;
        @StyleableRes
        public static final int styleableIndex168 = 0;
        @StyleableRes
        public static final int styleableIndex169 = 9;
        @StyleableRes
        public static final int styleableIndex170 = 20;
        @StyleableRes
        public static final int styleableIndex171 = 1;
        @StyleableRes
        public static final int styleableIndex172 = 1;
        @StyleableRes
        public static final int styleableIndex173 = 36;
        @StyleableRes
        public static final int styleableIndex174 = 22;
        @StyleableRes
        public static final int styleableIndex175 = 0;
        @StyleableRes
        public static final int styleableIndex176 = 49;
        @StyleableRes
        public static final int styleableIndex177 = 12;
        @StyleableRes
        public static final int styleableIndex178 = 6;
        @StyleableRes
        public static final int styleableIndex179 = 1;
        @StyleableRes
        public static final int styleableIndex180 = 1;
        @StyleableRes
        public static final int styleableIndex181 = 1;
        @StyleableRes
        public static final int styleableIndex182 = 1;
        @StyleableRes
        public static final int styleableIndex183 = 10;
        @StyleableRes
        public static final int styleableIndex184 = 21;
        @StyleableRes
        public static final int styleableIndex185 = 2;
        @StyleableRes
        public static final int styleableIndex186 = 2;
        @StyleableRes
        public static final int styleableIndex187 = 37;
        @StyleableRes
        public static final int styleableIndex188 = 23;
        @StyleableRes
        public static final int styleableIndex189 = 1;
        @StyleableRes
        public static final int styleableIndex190 = 50;
        @StyleableRes
        public static final int styleableIndex191 = 13;
        @StyleableRes
        public static final int styleableIndex192 = 7;
        @StyleableRes
        public static final int styleableIndex193 = 2;
        @StyleableRes
        public static final int styleableIndex194 = 2;
        @StyleableRes
        public static final int styleableIndex195 = 2;
        @StyleableRes
        public static final int styleableIndex196 = 2;
        @StyleableRes
        public static final int styleableIndex197 = 11;
        @StyleableRes
        public static final int styleableIndex198 = 22;
        @StyleableRes
        public static final int styleableIndex199 = 3;
        @StyleableRes
        public static final int styleableIndex200 = 3;
        @StyleableRes
        public static final int styleableIndex201 = 38;
        @StyleableRes
        public static final int styleableIndex202 = 24;
        @StyleableRes
        public static final int styleableIndex203 = 2;
        @StyleableRes
        public static final int styleableIndex204 = 51;
        @StyleableRes
        public static final int styleableIndex205 = 14;
        @StyleableRes
        public static final int styleableIndex206 = 8;
        @StyleableRes
        public static final int styleableIndex207 = 3;
        @StyleableRes
        public static final int styleableIndex208 = 3;
        @StyleableRes
        public static final int styleableIndex209 = 3;
        @StyleableRes
        public static final int styleableIndex210 = 3;
        @StyleableRes
        public static final int styleableIndex211 = 12;
        @StyleableRes
        public static final int styleableIndex212 = 23;
        @StyleableRes
        public static final int styleableIndex213 = 4;
        @StyleableRes
        public static final int styleableIndex214 = 4;
        @StyleableRes
        public static final int styleableIndex215 = 39;
        @StyleableRes
        public static final int styleableIndex216 = 25;
        @StyleableRes
        public static final int styleableIndex217 = 0;
        @StyleableRes
        public static final int styleableIndex218 = 52;
        @StyleableRes
        public static final int styleableIndex219 = 15;
        @StyleableRes
        public static final int styleableIndex220 = 9;
        @StyleableRes
        public static final int styleableIndex221 = 4;
        @StyleableRes
        public static final int styleableIndex222 = 4;
        @StyleableRes
        public static final int styleableIndex223 = 4;
        @StyleableRes
        public static final int styleableIndex224 = 0;
        @StyleableRes
        public static final int styleableIndex225 = 13;
        @StyleableRes
        public static final int styleableIndex226 = 24;
        @StyleableRes
        public static final int styleableIndex227 = 5;
        @StyleableRes
        public static final int styleableIndex228 = 5;
        @StyleableRes
        public static final int styleableIndex229 = 40;
        @StyleableRes
        public static final int styleableIndex230 = 26;
        @StyleableRes
        public static final int styleableIndex231 = 1;
        @StyleableRes
        public static final int styleableIndex232 = 53;
        @StyleableRes
        public static final int styleableIndex233 = 16;
        @StyleableRes
        public static final int styleableIndex234 = 0;
        @StyleableRes
        public static final int styleableIndex235 = 5;
        @StyleableRes
        public static final int styleableIndex236 = 5;
        @StyleableRes
        public static final int styleableIndex237 = 5;
        @StyleableRes
        public static final int styleableIndex238 = 1;
        @StyleableRes
        public static final int styleableIndex239 = 14;
        @StyleableRes
        public static final int styleableIndex240 = 25;
        @StyleableRes
        public static final int styleableIndex241 = 0;
        @StyleableRes
        public static final int styleableIndex242 = 6;
        @StyleableRes
        public static final int styleableIndex243 = 41;
        @StyleableRes
        public static final int styleableIndex244 = 27;
        @StyleableRes
        public static final int styleableIndex245 = 2;
        @StyleableRes
        public static final int styleableIndex246 = 54;
        @StyleableRes
        public static final int styleableIndex247 = 17;
        @StyleableRes
        public static final int styleableIndex248 = 1;
        @StyleableRes
        public static final int styleableIndex249 = 0;
        @StyleableRes
        public static final int styleableIndex250 = 0;
        @StyleableRes
        public static final int styleableIndex251 = 6;
        @StyleableRes
        public static final int styleableIndex252 = 2;
        @StyleableRes
        public static final int styleableIndex253 = 15;
        @StyleableRes
        public static final int styleableIndex254 = 26;
        @StyleableRes
        public static final int styleableIndex255 = 0;
        @StyleableRes
        public static final int styleableIndex256 = 7;
        @StyleableRes
        public static final int styleableIndex257 = 42;
        @StyleableRes
        public static final int styleableIndex258 = 28;
        @StyleableRes
        public static final int styleableIndex259 = 3;
        @StyleableRes
        public static final int styleableIndex260 = 55;
        @StyleableRes
        public static final int styleableIndex261 = 18;
        @StyleableRes
        public static final int styleableIndex262 = 2;
        @StyleableRes
        public static final int styleableIndex263 = 1;
        @StyleableRes
        public static final int styleableIndex264 = 1;
        @StyleableRes
        public static final int styleableIndex265 = 7;
        @StyleableRes
        public static final int styleableIndex266 = 3;
        @StyleableRes
        public static final int styleableIndex267 = 16;
        @StyleableRes
        public static final int styleableIndex268 = 27;
        @StyleableRes
        public static final int styleableIndex269 = 0;
        @StyleableRes
        public static final int styleableIndex270 = 8;
        @StyleableRes
        public static final int styleableIndex271 = 43;
        @StyleableRes
        public static final int styleableIndex272 = 29;
        @StyleableRes
        public static final int styleableIndex273 = 4;
        @StyleableRes
        public static final int styleableIndex274 = 56;
        @StyleableRes
        public static final int styleableIndex275 = 19;
        @StyleableRes
        public static final int styleableIndex276 = 3;
        @StyleableRes
        public static final int styleableIndex277 = 2;
        @StyleableRes
        public static final int styleableIndex278 = 0;
        @StyleableRes
        public static final int styleableIndex279 = 8;
        @StyleableRes
        public static final int styleableIndex280 = 0;
        @StyleableRes
        public static final int styleableIndex281 = 0;
        @StyleableRes
        public static final int styleableIndex282 = 28;
        @StyleableRes
        public static final int styleableIndex283 = 1;
        @StyleableRes
        public static final int styleableIndex284 = 9;
        @StyleableRes
        public static final int styleableIndex285 = 44;
        @StyleableRes
        public static final int styleableIndex286 = 0;
        @StyleableRes
        public static final int styleableIndex287 = 5;
        @StyleableRes
        public static final int styleableIndex288 = 28;
        @StyleableRes
        public static final int styleableIndex289 = 7;
        @StyleableRes
        public static final int styleableIndex290 = 3;
        @StyleableRes
        public static final int styleableIndex291 = 8;
        @StyleableRes
        public static final int styleableIndex292 = 29;
        @StyleableRes
        public static final int styleableIndex293 = 0;
        @StyleableRes
        public static final int styleableIndex294 = 29;
        /**
         * 120 is far above most neighbours, so the array read with it must have at least 121
         * entries. An index at or past the array length does not name any attribute.
         */
        @StyleableRes
        public static final int styleableIndex295 = 120;
        /**
         * Values here step by one across separate fields (30, then 31 at styleableIndex298). Read
         * them as adjacent attributes only if the same array is used for both.
         */
        @StyleableRes
        public static final int styleableIndex296 = 30;
        @StyleableRes
        public static final int styleableIndex297 = 121;
        @StyleableRes
        public static final int styleableIndex298 = 31;
        @StyleableRes
        public static final int styleableIndex299 = 32;
        @StyleableRes
        public static final int styleableIndex300 = 36;
        @StyleableRes
        public static final int styleableIndex301 = 3;
        @StyleableRes
        public static final int styleableIndex302 = 1;
        /**
         * This begins a run of consecutive values (61 to 64) in neighbouring fields. Such runs
         * suggest consecutive attributes in one array, but the field order in this file carries no
         * meaning on its own. Reordering or renumbering one field does not shift the others.
         */
        @StyleableRes
        public static final int styleableIndex303 = 61;
        @StyleableRes
        public static final int styleableIndex304 = 62;
        @StyleableRes
        public static final int styleableIndex305 = 63;
        /**
         * 122 belongs with 120, 121, 123 and 124. Any array used with styleableIndex312 needs at
         * least 125 entries, since index 124 is the 125th slot.
         */
        @StyleableRes
        public static final int styleableIndex306 = 122;
        @StyleableRes
        public static final int styleableIndex307 = 64;
        @StyleableRes
        public static final int styleableIndex308 = 123;
        @StyleableRes
        public static final int styleableIndex309 = 30;
        @StyleableRes
        public static final int styleableIndex310 = 10;
        @StyleableRes
        public static final int styleableIndex311 = 65;
        @StyleableRes
        public static final int styleableIndex312 = 124;
        @StyleableRes
        public static final int styleableIndex313 = 2;
        @StyleableRes
        public static final int styleableIndex314 = 0;
        @StyleableRes
        public static final int styleableIndex315 = 3;
        @StyleableRes
        public static final int styleableIndex316 = 33;
        @StyleableRes
        public static final int styleableIndex317 = 1;
        @StyleableRes
        public static final int styleableIndex318 = 66;
        @StyleableRes
        public static final int styleableIndex319 = 4;
        @StyleableRes
        public static final int styleableIndex320 = 5;
        @StyleableRes
        public static final int styleableIndex321 = 25;
        @StyleableRes
        public static final int styleableIndex322 = 31;
        @StyleableRes
        public static final int styleableIndex323 = 0;
        @StyleableRes
        public static final int styleableIndex324 = 26;
        @StyleableRes
        public static final int styleableIndex325 = 1;
        @StyleableRes
        public static final int styleableIndex326 = 2;
        @StyleableRes
        public static final int styleableIndex327 = 6;
        @StyleableRes
        public static final int styleableIndex328 = 7;
        @StyleableRes
        public static final int styleableIndex329 = 27;
        @StyleableRes
        public static final int styleableIndex330 = 37;
        @StyleableRes
        public static final int styleableIndex331 = 3;
        @StyleableRes
        public static final int styleableIndex332 = 4;
        @StyleableRes
        public static final int styleableIndex333 = 2;
        @StyleableRes
        public static final int styleableIndex334 = 3;
        @StyleableRes
        public static final int styleableIndex335 = 32;
        @StyleableRes
        public static final int styleableIndex336 = 28;
        @StyleableRes
        public static final int styleableIndex337 = 4;
        @StyleableRes
        public static final int styleableIndex338 = 0;
        @StyleableRes
        public static final int styleableIndex339 = 4;
        @StyleableRes
        public static final int styleableIndex340 = 5;
        @StyleableRes
        public static final int styleableIndex341 = 0;
        /**
         * The values are not sorted: 67 here is followed by 65, then 34, then 66. Field order does
         * not follow index order. Do not use a field's place in this list to infer its value or
         * its neighbours.
         */
        @StyleableRes
        public static final int styleableIndex342 = 67;
        @StyleableRes
        public static final int styleableIndex343 = 65;
        @StyleableRes
        public static final int styleableIndex344 = 34;
        @StyleableRes
        public static final int styleableIndex345 = 1;
        @StyleableRes
        public static final int styleableIndex346 = 66;
        @StyleableRes
        public static final int styleableIndex347 = 33;
        @StyleableRes
        public static final int styleableIndex348 = 35;
        @StyleableRes
        public static final int styleableIndex349 = 5;
        @StyleableRes
        public static final int styleableIndex350 = 34;
        @StyleableRes
        public static final int styleableIndex351 = 8;
        @StyleableRes
        public static final int styleableIndex352 = 6;
        @StyleableRes
        public static final int styleableIndex353 = 0;
        @StyleableRes
        public static final int styleableIndex354 = 1;
        @StyleableRes
        public static final int styleableIndex355 = 29;
        @StyleableRes
        public static final int styleableIndex356 = 30;
        @StyleableRes
        public static final int styleableIndex357 = 2;
        @StyleableRes
        public static final int styleableIndex358 = 7;
        @StyleableRes
        public static final int styleableIndex359 = 35;
        @StyleableRes
        public static final int styleableIndex360 = 67;
        @StyleableRes
        public static final int styleableIndex361 = 3;
        @StyleableRes
        public static final int styleableIndex362 = 68;
        /**
         * This has the same value as styleableIndex362 (68), right before it. Equal values in
         * adjacent fields are allowed and may refer to different arrays. Do not collapse them into
         * one constant unless every caller uses the same array.
         */
        @StyleableRes
        public static final int styleableIndex363 = 68;
        @StyleableRes
        public static final int styleableIndex364 = 36;
        /**
         * 36 repeats styleableIndex364. The same reasoning applies: equal numbers do not mean the
         * same attribute.
         */
        @StyleableRes
        public static final int styleableIndex365 = 36;
        @StyleableRes
        public static final int styleableIndex366 = 38;
        @StyleableRes
        public static final int styleableIndex367 = 3;
        @StyleableRes
        public static final int styleableIndex368 = 37;
        @StyleableRes
        public static final int styleableIndex369 = 4;
        @StyleableRes
        public static final int styleableIndex370 = 1;
        /**
         * 69 and 70 also appear later as styleableIndex376 and styleableIndex378. The number
         * appears twice, but that does not show the two fields serve the same array.
         */
        @StyleableRes
        public static final int styleableIndex371 = 69;
        @StyleableRes
        public static final int styleableIndex372 = 70;
        @StyleableRes
        public static final int styleableIndex373 = 2;
        @StyleableRes
        public static final int styleableIndex374 = 31;
        @StyleableRes
        public static final int styleableIndex375 = 2;
        @StyleableRes
        public static final int styleableIndex376 = 69;
        @StyleableRes
        public static final int styleableIndex377 = 32;
        @StyleableRes
        public static final int styleableIndex378 = 70;
        @StyleableRes
        public static final int styleableIndex379 = 3;
        @StyleableRes
        public static final int styleableIndex380 = 8;
        @StyleableRes
        public static final int styleableIndex381 = 38;
        @StyleableRes
        public static final int styleableIndex382 = 39;
        @StyleableRes
        public static final int styleableIndex383 = 40;
        @StyleableRes
        public static final int styleableIndex384 = 41;
        @StyleableRes
        public static final int styleableIndex385 = 1;
        @StyleableRes
        public static final int styleableIndex386 = 9;
        @StyleableRes
        public static final int styleableIndex387 = 71;
        @StyleableRes
        public static final int styleableIndex388 = 33;
        @StyleableRes
        public static final int styleableIndex389 = 34;
        @StyleableRes
        public static final int styleableIndex390 = 10;
        @StyleableRes
        public static final int styleableIndex391 = 72;
        @StyleableRes
        public static final int styleableIndex392 = 5;
        @StyleableRes
        public static final int styleableIndex393 = 5;
        @StyleableRes
        public static final int styleableIndex394 = 3;
        @StyleableRes
        public static final int styleableIndex395 = 4;
        @StyleableRes
        public static final int styleableIndex396 = 4;
        @StyleableRes
        public static final int styleableIndex397 = 39;
        @StyleableRes
        public static final int styleableIndex398 = 0;
        @StyleableRes
        public static final int styleableIndex399 = 5;
        /**
         * 22 appears here after a long stretch of small values. Each constant is read
         * independently, so this one shows nothing about the arrays near it.
         */
        @StyleableRes
        public static final int styleableIndex400 = 22;
        @StyleableRes
        public static final int styleableIndex401 = 4;
        @StyleableRes
        public static final int styleableIndex402 = 5;
        @StyleableRes
        public static final int styleableIndex403 = 6;
        @StyleableRes
        public static final int styleableIndex404 = 7;
        @StyleableRes
        public static final int styleableIndex405 = 10;
        @StyleableRes
        public static final int styleableIndex406 = 11;
        @StyleableRes
        public static final int styleableIndex407 = 6;
        @StyleableRes
        public static final int styleableIndex408 = 0;
        @StyleableRes
        public static final int styleableIndex409 = 5;
        @StyleableRes
        public static final int styleableIndex410 = 0;
        @StyleableRes
        public static final int styleableIndex411 = 12;
        @StyleableRes
        public static final int styleableIndex412 = 13;
        @StyleableRes
        public static final int styleableIndex413 = 0;
        @StyleableRes
        public static final int styleableIndex414 = 1;
        @StyleableRes
        public static final int styleableIndex415 = 14;
        @StyleableRes
        public static final int styleableIndex416 = 15;
        /**
         * This is the last constant. Adding a field changes no existing value, because every index
         * is stated outright rather than counted from its position. A new entry must take its
         * value from the array it will be used with, not from the field before it.
         */
        @StyleableRes
        public static final int styleableIndex417 = 2;

/**
 * Styleable attribute indices and style resource ids.
 */


    /**
     * Each value here is a position inside one attribute array, not a resource id. It is only
     * meaningful against the int[] it was generated for and then passed to obtainStyledAttributes.
     * Reading a TypedArray built from a different array returns some other attribute, or nothing.
     * Equal values on different fields are expected, because each index counts from the start of
     * its own array.
     */
        @StyleableRes
        public static final int StyleableAttr2 = 43;
        @StyleableRes
        public static final int StyleableAttr3 = 13;
        @StyleableRes
        public static final int StyleableAttr4 = 3;
        @StyleableRes
        public static final int StyleableAttr5 = 63;
        @StyleableRes
        public static final int StyleableAttr6 = 54;
        @StyleableRes
        public static final int StyleableAttr7 = 22;
        @StyleableRes
        public static final int StyleableAttr8 = 33;
        /**
         * This is the largest index in the class. Any array read with it must hold at least 120
         * entries (indices 0 to 119). Every index here must be zero or more and less than the
         * length of the array it is used with.
         */
        @StyleableRes
        public static final int StyleableAttr9 = 119;
        @StyleableRes
        public static final int StyleableAttr10 = 0;
        /**
         * This has the same value, 1, as StyleableAttr13, StyleableAttr33, StyleableAttr57 and
         * StyleableAttr59. The same rule about sharing one switch applies.
         */
        @StyleableRes
        public static final int StyleableAttr11 = 1;
        /**
         * This has the same value, 0, as StyleableAttr10, StyleableAttr27, StyleableAttr40,
         * StyleableAttr50 and StyleableAttr64. Because all of these are constants with equal
         * values, no two of them can be case labels in the same switch; javac rejects duplicate
         * case labels.
         */
        @StyleableRes
        public static final int StyleableAttr12 = 0;
        @StyleableRes
        public static final int StyleableAttr13 = 1;
        @StyleableRes
        public static final int StyleableAttr14 = 34;
        @StyleableRes
        public static final int StyleableAttr15 = 55;
        @StyleableRes
        public static final int StyleableAttr16 = 14;
        @StyleableRes
        public static final int StyleableAttr17 = 15;
        @StyleableRes
        public static final int StyleableAttr18 = 27;
        @StyleableRes
        public static final int StyleableAttr19 = 28;
        /**
         * This has the same value, 2, as StyleableAttr29, StyleableAttr36, StyleableAttr38,
         * StyleableAttr60 and StyleableAttr72. Which attribute it reads depends only on the array
         * it is paired with.
         */
        @StyleableRes
        public static final int StyleableAttr20 = 2;
        /**
         * This has the same value, 3, as StyleableAttr4 and StyleableAttr39. Keep them paired with
         * their own arrays when moving reads between views.
         */
        @StyleableRes
        public static final int StyleableAttr21 = 3;
        @StyleableRes
        public static final int StyleableAttr22 = 4;
        @StyleableRes
        public static final int StyleableAttr23 = 5;
        @StyleableRes
        public static final int StyleableAttr24 = 16;
        @StyleableRes
        public static final int StyleableAttr25 = 6;
        @StyleableRes
        public static final int StyleableAttr26 = 17;
        @StyleableRes
        public static final int StyleableAttr27 = 0;
        @StyleableRes
        public static final int StyleableAttr28 = 6;
        @StyleableRes
        public static final int StyleableAttr29 = 2;
        @StyleableRes
        public static final int StyleableAttr30 = 64;
        @StyleableRes
        public static final int StyleableAttr31 = 56;
        @StyleableRes
        public static final int StyleableAttr32 = 57;
        @StyleableRes
        public static final int StyleableAttr33 = 1;
        @StyleableRes
        public static final int StyleableAttr34 = 18;
        /**
         * This has the same value, 28, as StyleableAttr19, and each is read against its own array.
         * Renumbering one of them does not require renumbering the other.
         */
        @StyleableRes
        public static final int StyleableAttr35 = 28;
        @StyleableRes
        public static final int StyleableAttr36 = 2;
        @StyleableRes
        public static final int StyleableAttr37 = 23;
        @StyleableRes
        public static final int StyleableAttr38 = 2;
        @StyleableRes
        public static final int StyleableAttr39 = 3;
        @StyleableRes
        public static final int StyleableAttr40 = 0;
        @StyleableRes
        public static final int StyleableAttr41 = 7;
        @StyleableRes
        public static final int StyleableAttr42 = 19;
        @StyleableRes
        public static final int StyleableAttr43 = 8;
        /**
         * This has the same value, 9, as StyleableAttr56. Equal values here do not mean the two
         * fields read the same attribute.
         */
        @StyleableRes
        public static final int StyleableAttr44 = 9;
        @StyleableRes
        public static final int StyleableAttr45 = 10;
        @StyleableRes
        public static final int StyleableAttr46 = 20;
        @StyleableRes
        public static final int StyleableAttr47 = 24;
        @StyleableRes
        public static final int StyleableAttr48 = 11;
        @StyleableRes
        public static final int StyleableAttr49 = 25;
        @StyleableRes
        public static final int StyleableAttr50 = 0;
        @StyleableRes
        public static final int StyleableAttr51 = 58;
        @StyleableRes
        public static final int StyleableAttr52 = 26;
        @StyleableRes
        public static final int StyleableAttr53 = 59;
        @StyleableRes
        public static final int StyleableAttr54 = 35;
        @StyleableRes
        public static final int StyleableAttr55 = 29;
        @StyleableRes
        public static final int StyleableAttr56 = 9;
        @StyleableRes
        public static final int StyleableAttr57 = 1;
        @StyleableRes
        public static final int StyleableAttr58 = 21;
        @StyleableRes
        public static final int StyleableAttr59 = 1;
        @StyleableRes
        public static final int StyleableAttr60 = 2;
        @StyleableRes
        public static final int StyleableAttr61 = 4;
        @StyleableRes
        public static final int StyleableAttr62 = 22;
        @StyleableRes
        public static final int StyleableAttr63 = 30;
        @StyleableRes
        public static final int StyleableAttr64 = 0;
        @StyleableRes
        public static final int StyleableAttr65 = 27;
        @StyleableRes
        public static final int StyleableAttr66 = 5;
        @StyleableRes
        public static final int StyleableAttr67 = 23;
        @StyleableRes
        public static final int StyleableAttr68 = 24;
        @StyleableRes
        public static final int StyleableAttr69 = 6;
        @StyleableRes
        public static final int StyleableAttr70 = 60;
        @StyleableRes
        public static final int StyleableAttr71 = 21;
        @StyleableRes
        public static final int StyleableAttr72 = 2;
    }

/**
 * Holds only compile-time constants. Nothing here is computed or changed at run time, so there is
 * no state to set up, reset or share between threads.
 */

    /**
     * Each field is a zero-based position inside some styleable's attribute array, not a resource
     * ID. A value of 6 selects the seventh attribute of whatever array the caller pairs it with,
     * so the same number can appear under many names and still refer to different attributes.
     */
    public static final class Styleable2 {
        @StyleableRes
        public static final int styleableIndex001 = 32;
        @StyleableRes
        public static final int StyleableAttr2 = 43;
        @StyleableRes
        public static final int styleableIndex0032 = 3;
        @StyleableRes
        public static final int styleableIndex0042 = 6;
        @StyleableRes
        public static final int styleableIndex0052 = 16;
        /**
         * Same value as styleableIndex0042 above. The two fields are independent, so a change to
         * one should be copied to the other only if both index the same attribute array.
         */
        @StyleableRes
        public static final int styleableIndex0062 = 6;
        @StyleableRes
        public static final int styleableIndex0072 = 1;
        @StyleableRes
        public static final int styleableIndex0082 = 1;
        @StyleableRes
        public static final int styleableIndex0092 = 7;
        @StyleableRes
        public static final int styleableIndex0102 = 2;
        @StyleableRes
        public static final int styleableIndex0112 = 0;
        @StyleableRes
        public static final int styleableIndex0122 = 8;
        @StyleableRes
        public static final int styleableIndex0132 = 7;
        @StyleableRes
        public static final int styleableIndex0142 = 1;
        @StyleableRes
        public static final int styleableIndex0152 = 2;
        @StyleableRes
        public static final int styleableIndex0162 = 2;
        @StyleableRes
        public static final int styleableIndex0172 = 0;
        @StyleableRes
        public static final int styleableIndex0182 = 4;
        @StyleableRes
        public static final int styleableIndex0192 = 37;
        @StyleableRes
        public static final int styleableIndex0202 = 71;
        @StyleableRes
        public static final int styleableIndex0212 = 73;
        @StyleableRes
        public static final int styleableIndex0222 = 35;
        @StyleableRes
        public static final int styleableIndex0232 = 3;
        @StyleableRes
        public static final int styleableIndex0242 = 36;
        /**
         * Equal to styleableIndex0192. As with the other repeated values, each field must be
         * checked against the array it is actually used with, not against fields that share its
         * number.
         */
        @StyleableRes
        public static final int styleableIndex0252 = 37;
        @StyleableRes
        public static final int styleableIndex0262 = 9;
        @StyleableRes
        public static final int styleableIndex0272 = 38;
        @StyleableRes
        public static final int styleableIndex0282 = 11;
        @StyleableRes
        public static final int styleableIndex0292 = 39;
        @StyleableRes
        public static final int styleableIndex0302 = 38;
        @StyleableRes
        public static final int styleableIndex0312 = 5;
        @StyleableRes
        public static final int styleableIndex0322 = 3;
        @StyleableRes
        public static final int styleableIndex0332 = 39;
        @StyleableRes
        public static final int styleableIndex0342 = 40;
        @StyleableRes
        public static final int styleableIndex0352 = 0;
        @StyleableRes
        public static final int styleableIndex0362 = 1;
        @StyleableRes
        public static final int styleableIndex0372 = 1;
        @StyleableRes
        public static final int styleableIndex0382 = 40;
        @StyleableRes
        public static final int styleableIndex0392 = 6;
        @StyleableRes
        public static final int styleableIndex0402 = 0;
        @StyleableRes
        public static final int styleableIndex0412 = 2;
        @StyleableRes
        public static final int styleableIndex0422 = 72;
        @StyleableRes
        public static final int styleableIndex0432 = 3;
        @StyleableRes
        public static final int styleableIndex0442 = 4;
        @StyleableRes
        public static final int styleableIndex0452 = 7;
        @StyleableRes
        public static final int styleableIndex0462 = 8;
        @StyleableRes
        public static final int styleableIndex0472 = 5;
        @StyleableRes
        public static final int styleableIndex0482 = 6;
        @StyleableRes
        public static final int styleableIndex0492 = 73;
        @StyleableRes
        public static final int styleableIndex0502 = 5;
        @StyleableRes
        public static final int styleableIndex0512 = 74;
        @StyleableRes
        public static final int styleableIndex0522 = 9;
        @StyleableRes
        public static final int styleableIndex0532 = 4;
        @StyleableRes
        public static final int styleableIndex0542 = 7;
        @StyleableRes
        public static final int styleableIndex0552 = 40;
        @StyleableRes
        public static final int styleableIndex0562 = 8;
        @StyleableRes
        public static final int styleableIndex0572 = 41;
        @StyleableRes
        public static final int styleableIndex0582 = 75;
        @StyleableRes
        public static final int styleableIndex0592 = 42;
        @StyleableRes
        public static final int styleableIndex0602 = 1;
        @StyleableRes
        public static final int styleableIndex0612 = 43;
        @StyleableRes
        public static final int styleableIndex0622 = 9;
        @StyleableRes
        public static final int styleableIndex0632 = 41;
        @StyleableRes
        public static final int styleableIndex0642 = 10;
        @StyleableRes
        public static final int styleableIndex0652 = 10;
        @StyleableRes
        public static final int styleableIndex0662 = 11;
        @StyleableRes
        public static final int styleableIndex0672 = 42;
        @StyleableRes
        public static final int styleableIndex0682 = 12;
        @StyleableRes
        public static final int styleableIndex0692 = 7;
        @StyleableRes
        public static final int styleableIndex0702 = 44;
        @StyleableRes
        public static final int styleableIndex0712 = 43;
        @StyleableRes
        public static final int styleableIndex0722 = 8;
        @StyleableRes
        public static final int styleableIndex0732 = 44;
        @StyleableRes
        public static final int styleableIndex0742 = 2;
        @StyleableRes
        public static final int styleableIndex0752 = 6;
        @StyleableRes
        public static final int styleableIndex0762 = 7;
        @StyleableRes
        public static final int styleableIndex0772 = 0;
        @StyleableRes
        public static final int styleableIndex0782 = 11;
        @StyleableRes
        public static final int styleableIndex0792 = 74;
        @StyleableRes
        public static final int styleableIndex0802 = 75;
        @StyleableRes
        public static final int styleableIndex0812 = 0;
        @StyleableRes
        public static final int styleableIndex0822 = 12;
        @StyleableRes
        public static final int styleableIndex0832 = 76;
        @StyleableRes
        public static final int styleableIndex0842 = 45;
        @StyleableRes
        public static final int styleableIndex0852 = 13;
        @StyleableRes
        public static final int styleableIndex0862 = 77;
        @StyleableRes
        public static final int styleableIndex0872 = 78;
        @StyleableRes
        public static final int styleableIndex0882 = 46;
        @StyleableRes
        public static final int styleableIndex0892 = 47;
        @StyleableRes
        public static final int styleableIndex0902 = 48;
        @StyleableRes
        public static final int styleableIndex0912 = 8;
        @StyleableRes
        public static final int styleableIndex092 = 49;
        @StyleableRes
        public static final int styleableIndex0932 = 14;
        @StyleableRes
        public static final int styleableIndex0942 = 3;
        @StyleableRes
        public static final int styleableIndex0952 = 4;
        @StyleableRes
        public static final int styleableIndex0962 = 5;
        @StyleableRes
        public static final int styleableIndex0972 = 15;
        @StyleableRes
        public static final int styleableIndex0982 = 45;
        @StyleableRes
        public static final int styleableIndex0992 = 50;
        @StyleableRes
        public static final int styleableIndex1002 = 51;
        @StyleableRes
        public static final int styleableIndex1012 = 16;
        @StyleableRes
        public static final int styleableIndex1022 = 79;
        @StyleableRes
        public static final int styleableIndex1032 = 46;
        @StyleableRes
        public static final int styleableIndex1042 = 6;
        @StyleableRes
        public static final int styleableIndex1052 = 7;
        @StyleableRes
        public static final int styleableIndex1062 = 17;
        @StyleableRes
        public static final int styleableIndex1072 = 23;
        @StyleableRes
        public static final int styleableIndex1082 = 0;
        @StyleableRes
        public static final int styleableIndex1092 = 1;
        @StyleableRes
        public static final int styleableIndex1102 = 0;
        @StyleableRes
        public static final int styleableIndex1112 = 2;
        @StyleableRes
        public static final int styleableIndex1122 = 52;
        @StyleableRes
        public static final int styleableIndex1132 = 47;
        @StyleableRes
        public static final int styleableIndex1142 = 48;
        /**
         * From here the ExtraNN names mix with the styleableIndex names. The naming carries no
         * ordering, and moving declarations around changes nothing; only the assigned number
         * decides which attribute is read.
         */
        @StyleableRes
        public static final int Extra01 = 0;
        @StyleableRes
        public static final int styleableIndex1162 = 9;
        @StyleableRes
        public static final int Extra02 = 15;
        @StyleableRes
        public static final int Extra03 = 24;
        @StyleableRes
        public static final int styleableIndex1192 = 41;
        @StyleableRes
        public static final int Extra04 = 105;
        @StyleableRes
        public static final int styleableIndex1212 = 4;
        @StyleableRes
        public static final int Extra05 = 19;
        @StyleableRes
        public static final int styleableIndex1232 = 80;
        @StyleableRes
        public static final int Extra06 = 8;
        @StyleableRes
        public static final int styleableIndex1252 = 0;
        @StyleableRes
        public static final int Extra07 = 18;
        @StyleableRes
        public static final int Extra08 = 17;
        @StyleableRes
        public static final int styleableIndex1282 = 42;
        @StyleableRes
        public static final int Extra09 = 106;
        @StyleableRes
        public static final int styleableIndex1302 = 53;
        @StyleableRes
        public static final int styleableIndex1312 = 1;
        @StyleableRes
        public static final int Extra10 = 13;
        @StyleableRes
        public static final int styleableIndex1332 = 24;
        /**
         * Extra11 and Extra12 take the first two slots, 0 and 1. An array holding a single
         * attribute can be read with Extra11 but not with Extra12.
         */
        @StyleableRes
        public static final int Extra11 = 0;
        @StyleableRes
        public static final int Extra12 = 1;
        @StyleableRes
        public static final int styleableIndex1362 = 1;
        @StyleableRes
        public static final int Extra13 = 11;
        @StyleableRes
        public static final int styleableIndex1382 = 2;
        @StyleableRes
        public static final int Extra14 = 12;
        @StyleableRes
        public static final int Extra15 = 9;
        @StyleableRes
        public static final int styleableIndex1412 = 5;
        @StyleableRes
        public static final int Extra16 = 47;
        @StyleableRes
        public static final int styleableIndex1432 = 43;
        @StyleableRes
        public static final int styleableIndex1442 = 44;
        @StyleableRes
        public static final int Extra17 = 107;
        @StyleableRes
        public static final int styleableIndex1462 = 2;
        @StyleableRes
        public static final int Extra18 = 14;
        @StyleableRes
        public static final int styleableIndex1482 = 49;
        @StyleableRes
        public static final int styleableIndex1492 = 3;
        @StyleableRes
        public static final int Extra19 = 15;
        @StyleableRes
        public static final int styleableIndex1512 = 3;
        @StyleableRes
        public static final int styleableIndex1522 = 6;
        @StyleableRes
        public static final int styleableIndex1532 = 54;
        @StyleableRes
        public static final int Extra20 = 23;
        @StyleableRes
        public static final int styleableIndex1552 = 4;
        @StyleableRes
        public static final int styleableIndex1562 = 45;
        /**
         * 108 is the largest value declared in this class, so any array read through Extra21 must
         * hold at least 109 entries.
         */
        @StyleableRes
        public static final int Extra21 = 108;
        @StyleableRes
        public static final int styleableIndex1582 = 5;
        @StyleableRes
        public static final int styleableIndex1592 = 10;
        @StyleableRes
        public static final int styleableIndex1602 = 5;
        @StyleableRes
        public static final int styleableIndex1612 = 9;
        @StyleableRes
        public static final int Extra22 = 17;
        @StyleableRes
        public static final int styleableIndex1632 = 3;
        @StyleableRes
        public static final int styleableIndex1642 = 55;
        @StyleableRes
        public static final int styleableIndex1652 = 50;
        @StyleableRes
        public static final int styleableIndex1662 = 4;
        @StyleableRes
        public static final int styleableIndex1672 = 6;
        @StyleableRes
        public static final int styleableIndex1682 = 46;
        @StyleableRes
        public static final int styleableIndex1692 = 76;
        @StyleableRes
        public static final int styleableIndex1702 = 4;
        @StyleableRes
        public static final int styleableIndex1712 = 0;
        @StyleableRes
        public static final int styleableIndex1722 = 17;
        @StyleableRes
        public static final int styleableIndex1732 = 56;
        @StyleableRes
        public static final int styleableIndex1742 = 51;
        @StyleableRes
        public static final int styleableIndex1752 = 11;
        @StyleableRes
        public static final int styleableIndex1762 = 52;
        @StyleableRes
        public static final int styleableIndex1772 = 53;
        @StyleableRes
        public static final int styleableIndex1782 = 81;
        @StyleableRes
        public static final int styleableIndex1792 = 82;
        @StyleableRes
        public static final int styleableIndex1802 = 25;
        @StyleableRes
        public static final int styleableIndex1812 = 57;
        @StyleableRes
        public static final int styleableIndex1822 = 5;
        @StyleableRes
        public static final int styleableIndex1832 = 0;
        @StyleableRes
        public static final int styleableIndex1842 = 7;
        @StyleableRes
        public static final int styleableIndex1852 = 8;
        @StyleableRes
        public static final int styleableIndex1862 = 54;
        @StyleableRes
        public static final int styleableIndex1872 = 12;
        @StyleableRes
        public static final int styleableIndex1882 = 77;
        @StyleableRes
        public static final int styleableIndex1892 = 58;
        @StyleableRes
        public static final int styleableIndex1902 = 6;
        @StyleableRes
        public static final int styleableIndex1912 = 0;
        @StyleableRes
        public static final int styleableIndex1922 = 5;
        @StyleableRes
        public static final int styleableIndex1932 = 6;
        @StyleableRes
        public static final int styleableIndex1942 = 1;
        @StyleableRes
        public static final int styleableIndex1952 = 9;
        @StyleableRes
        public static final int styleableIndex1962 = 59;
        @StyleableRes
        public static final int styleableIndex1972 = 1;
        @StyleableRes
        public static final int styleableIndex1982 = 2;
        @StyleableRes
        public static final int styleableIndex1992 = 60;
        @StyleableRes
        public static final int styleableIndex2002 = 13;
        @StyleableRes
        public static final int styleableIndex2012 = 14;
        @StyleableRes
        public static final int styleableIndex2022 = 83;
        @StyleableRes
        public static final int styleableIndex2032 = 55;
        @StyleableRes
        public static final int styleableIndex2042 = 61;
        @StyleableRes
        public static final int styleableIndex2052 = 84;
        @StyleableRes
        public static final int styleableIndex2062 = 0;
        @StyleableRes
        public static final int styleableIndex2072 = 47;
        @StyleableRes
        public static final int styleableIndex2082 = 62;
        @StyleableRes
        public static final int styleableIndex2092 = 1;
        @StyleableRes
        public static final int styleableIndex2102 = 10;
        @StyleableRes
        public static final int styleableIndex2112 = 11;
        @StyleableRes
        public static final int styleableIndex2122 = 63;
        @StyleableRes
        public static final int styleableIndex2132 = 12;
        @StyleableRes
        public static final int styleableIndex2142 = 15;
        @StyleableRes
        public static final int styleableIndex2152 = 0;
        @StyleableRes
        public static final int styleableIndex2162 = 1;
        @StyleableRes
        public static final int styleableIndex2172 = 1;
        @StyleableRes
        public static final int styleableIndex2182 = 16;
        @StyleableRes
        public static final int styleableIndex2192 = 3;
        @StyleableRes
        public static final int styleableIndex2202 = 13;
        @StyleableRes
        public static final int styleableIndex2212 = 78;
        @StyleableRes
        public static final int styleableIndex2222 = 64;
        @StyleableRes
        public static final int styleableIndex2232 = 48;
        @StyleableRes
        public static final int styleableIndex2242 = 14;
        @StyleableRes
        public static final int styleableIndex2252 = 4;
        @StyleableRes
        public static final int styleableIndex2262 = 85;
        @StyleableRes
        public static final int styleableIndex2272 = 65;
        @StyleableRes
        public static final int styleableIndex2282 = 2;
        @StyleableRes
        public static final int styleableIndex2292 = 66;
        @StyleableRes
        public static final int styleableIndex2302 = 3;
        @StyleableRes
        public static final int styleableIndex2312 = 67;
        @StyleableRes
        public static final int styleableIndex2322 = 15;
        @StyleableRes
        public static final int styleableIndex2332 = 56;
        @StyleableRes
        public static final int styleableIndex2342 = 68;
        @StyleableRes
        public static final int styleableIndex2352 = 16;
        @StyleableRes
        public static final int styleableIndex2362 = 4;
        @StyleableRes
        public static final int styleableIndex2372 = 17;
        @StyleableRes
        public static final int styleableIndex2382 = 69;
        @StyleableRes
        public static final int styleableIndex2392 = 18;
        @StyleableRes
        public static final int styleableIndex2402 = 5;
        @StyleableRes
        public static final int styleableIndex2412 = 70;
        @StyleableRes
        public static final int Extra23 = 0;
        @StyleableRes
        public static final int styleableIndex2432 = 17;
        @StyleableRes
        public static final int styleableIndex2442 = 6;
        @StyleableRes
        public static final int styleableIndex2452 = 86;
        @StyleableRes
        public static final int styleableIndex2462 = 7;
        @StyleableRes
        public static final int styleableIndex2472 = 8;
        @StyleableRes
        public static final int styleableIndex2482 = 71;
        @StyleableRes
        public static final int styleableIndex2492 = 9;
        @StyleableRes
        public static final int styleableIndex2502 = 10;
        @StyleableRes
        public static final int styleableIndex2512 = 72;
        @StyleableRes
        public static final int styleableIndex2522 = 19;
        @StyleableRes
        public static final int styleableIndex2532 = 11;
        @StyleableRes
        public static final int styleableIndex2542 = 73;
        @StyleableRes
        public static final int styleableIndex2552 = 12;
        @StyleableRes
        public static final int Extra25 = 3;
        @StyleableRes
        public static final int Extra26 = 2;
        @StyleableRes
        public static final int styleableIndex2582 = 7;
        @StyleableRes
        public static final int styleableIndex2592 = 74;
        @StyleableRes
        public static final int styleableIndex2602 = 13;
        @StyleableRes
        public static final int styleableIndex2612 = 14;
        @StyleableRes
        public static final int styleableIndex2622 = 79;
        @StyleableRes
        public static final int styleableIndex2632 = 18;
        @StyleableRes
        public static final int styleableIndex2642 = 1;
        @StyleableRes
        public static final int styleableIndex2652 = 2;
        @StyleableRes
        public static final int styleableIndex2662 = 15;
        @StyleableRes
        public static final int styleableIndex2672 = 16;
        @StyleableRes
        public static final int styleableIndex2682 = 3;
        @StyleableRes
        public static final int styleableIndex2692 = 57;
        @StyleableRes
        public static final int styleableIndex2702 = 17;
        @StyleableRes
        public static final int styleableIndex2712 = 18;
        @StyleableRes
        public static final int styleableIndex2722 = 19;
        @StyleableRes
        public static final int styleableIndex2732 = 4;
        @StyleableRes
        public static final int styleableIndex2742 = 58;
        @StyleableRes
        public static final int styleableIndex2752 = 87;
        @StyleableRes
        public static final int styleableIndex2762 = 20;
        @StyleableRes
        public static final int styleableIndex2772 = 80;
        @StyleableRes
        public static final int styleableIndex2782 = 21;
        @StyleableRes
        public static final int styleableIndex2792 = 5;
        @StyleableRes
        public static final int styleableIndex2802 = 3;
        @StyleableRes
        public static final int styleableIndex2812 = 59;
        @StyleableRes
        public static final int styleableIndex2822 = 49;
        @StyleableRes
        public static final int styleableIndex2832 = 2;
        @StyleableRes
        public static final int styleableIndex2842 = 19;
        @StyleableRes
        public static final int styleableIndex2852 = 22;
        @StyleableRes
        public static final int styleableIndex2862 = 88;
        @StyleableRes
        public static final int styleableIndex2872 = 0;
        @StyleableRes
        public static final int styleableIndex2882 = 4;
        @StyleableRes
        public static final int styleableIndex2892 = 20;
        @StyleableRes
        public static final int styleableIndex2902 = 6;
        @StyleableRes
        public static final int styleableIndex2912 = 60;
        @StyleableRes
        public static final int styleableIndex2922 = 8;
        @StyleableRes
        public static final int styleableIndex2932 = 0;
        @StyleableRes
        public static final int styleableIndex2942 = 5;
        @StyleableRes
        public static final int styleableIndex2952 = 7;
        @StyleableRes
        public static final int styleableIndex2962 = 6;
        @StyleableRes
        public static final int styleableIndex2972 = 75;
        @StyleableRes
        public static final int styleableIndex2982 = 8;
        @StyleableRes
        public static final int styleableIndex2992 = 1;
        @StyleableRes
        public static final int styleableIndex3002 = 89;
        @StyleableRes
        public static final int styleableIndex3012 = 3;
        @StyleableRes
        public static final int styleableIndex3022 = 90;
        @StyleableRes
        public static final int styleableIndex3032 = 21;
        @StyleableRes
        public static final int styleableIndex3042 = 7;
        @StyleableRes
        public static final int styleableIndex3052 = 22;
        @StyleableRes
        public static final int styleableIndex3062 = 91;
        @StyleableRes
        public static final int styleableIndex3072 = 23;
        @StyleableRes
        public static final int styleableIndex3082 = 9;
        @StyleableRes
        public static final int styleableIndex3092 = 10;
        @StyleableRes
        public static final int styleableIndex3102 = 8;
        @StyleableRes
        public static final int styleableIndex3112 = 92;
        @StyleableRes
        public static final int styleableIndex3122 = 4;
        @StyleableRes
        public static final int styleableIndex3132 = 5;
        @StyleableRes
        public static final int styleableIndex3142 = 2;
        @StyleableRes
        public static final int styleableIndex3152 = 1;
        @StyleableRes
        public static final int styleableIndex3162 = 3;
        @StyleableRes
        public static final int styleableIndex3172 = 4;
        @StyleableRes
        public static final int styleableIndex3182 = 2;
        @StyleableRes
        public static final int styleableIndex3192 = 0;
        @StyleableRes
        public static final int styleableIndex3202 = 50;
        @StyleableRes
        public static final int styleableIndex3212 = 81;
        @StyleableRes
        public static final int styleableIndex3222 = 18;
        @StyleableRes
        public static final int styleableIndex3232 = 19;
        @StyleableRes
        public static final int styleableIndex3242 = 3;
        @StyleableRes
        public static final int styleableIndex3252 = 4;
        @StyleableRes
        public static final int styleableIndex3262 = 76;
        @StyleableRes
        public static final int styleableIndex3272 = 11;
        @StyleableRes
        public static final int styleableIndex3282 = 61;
        @StyleableRes
        public static final int styleableIndex3292 = 77;
        @StyleableRes
        public static final int styleableIndex3302 = 2;
        @StyleableRes
        public static final int styleableIndex3312 = 62;
        @StyleableRes
        public static final int styleableIndex3322 = 78;
        @StyleableRes
        public static final int styleableIndex3332 = 3;
        @StyleableRes
        public static final int styleableIndex3342 = 10;
        @StyleableRes
        public static final int styleableIndex3352 = 4;
        @StyleableRes
        public static final int styleableIndex3362 = 11;
        @StyleableRes
        public static final int styleableIndex3372 = 12;
        @StyleableRes
        public static final int styleableIndex3382 = 51;
        @StyleableRes
        public static final int styleableIndex3392 = 82;
        @StyleableRes
        public static final int styleableIndex3402 = 63;
        @StyleableRes
        public static final int styleableIndex3412 = 64;
        @StyleableRes
        public static final int styleableIndex3422 = 79;
        @StyleableRes
        public static final int styleableIndex3432 = 65;
        @StyleableRes
        public static final int styleableIndex3442 = 80;
        @StyleableRes
        public static final int styleableIndex3452 = 4;
        @StyleableRes
        public static final int styleableIndex3462 = 66;
        @StyleableRes
        public static final int styleableIndex3472 = 81;
        @StyleableRes
        public static final int styleableIndex3482 = 1;
        @StyleableRes
        public static final int styleableIndex3492 = 0;
        @StyleableRes
        public static final int styleableIndex3502 = 0;
        @StyleableRes
        public static final int styleableIndex3512 = 1;
        @StyleableRes
        public static final int styleableIndex3522 = 24;
        @StyleableRes
        public static final int styleableIndex3532 = 2;
        @StyleableRes
        public static final int styleableIndex3542 = 25;
        @StyleableRes
        public static final int styleableIndex3552 = 93;
        @StyleableRes
        public static final int styleableIndex3562 = 0;
        @StyleableRes
        public static final int styleableIndex3572 = 26;
        @StyleableRes
        public static final int styleableIndex3582 = 82;
        @StyleableRes
        public static final int styleableIndex3592 = 83;
        @StyleableRes
        public static final int styleableIndex3602 = 84;
        @StyleableRes
        public static final int styleableIndex3612 = 85;
        @StyleableRes
        public static final int styleableIndex3622 = 5;
        @StyleableRes
        public static final int styleableIndex3632 = 0;
        @StyleableRes
        public static final int styleableIndex3642 = 86;
        @StyleableRes
        public static final int styleableIndex3652 = 87;
        @StyleableRes
        public static final int styleableIndex3662 = 1;
        @StyleableRes
        public static final int styleableIndex3672 = 0;
        @StyleableRes
        public static final int styleableIndex3682 = 88;
        @StyleableRes
        public static final int styleableIndex3692 = 89;
        @StyleableRes
        public static final int styleableIndex3702 = 1;
        @StyleableRes
        public static final int styleableIndex3712 = 2;
        @StyleableRes
        public static final int styleableIndex3722 = 90;
        @StyleableRes
        public static final int styleableIndex3732 = 5;
        @StyleableRes
        public static final int styleableIndex3742 = 83;
        @StyleableRes
        public static final int styleableIndex3752 = 5;
        @StyleableRes
        public static final int styleableIndex3762 = 13;
        @StyleableRes
        public static final int styleableIndex3772 = 6;
        @StyleableRes
        public static final int styleableIndex3782 = 84;
        @StyleableRes
        public static final int styleableIndex3792 = 52;
        @StyleableRes
        public static final int styleableIndex3802 = 67;
        @StyleableRes
        public static final int styleableIndex3812 = 68;
        @StyleableRes
        public static final int styleableIndex3822 = 91;
        @StyleableRes
        public static final int styleableIndex3832 = 69;
        @StyleableRes
        public static final int styleableIndex3842 = 92;
        @StyleableRes
        public static final int styleableIndex3852 = 3;
        @StyleableRes
        public static final int styleableIndex3862 = 70;
        @StyleableRes
        public static final int styleableIndex3872 = 93;
        @StyleableRes
        public static final int styleableIndex3882 = 14;
        @StyleableRes
        public static final int styleableIndex3892 = 15;
        @StyleableRes
        public static final int styleableIndex3902 = 7;
        @StyleableRes
        public static final int styleableIndex3912 = 0;
        @StyleableRes
        public static final int styleableIndex3922 = 8;
        @StyleableRes
        public static final int styleableIndex3932 = 9;
        @StyleableRes
        public static final int styleableIndex3942 = 0;
        @StyleableRes
        public static final int styleableIndex3952 = 10;
        @StyleableRes
        public static final int styleableIndex3962 = 1;
        @StyleableRes
        public static final int styleableIndex3972 = 1;
        @StyleableRes
        public static final int styleableIndex3982 = 11;
        @StyleableRes
        public static final int styleableIndex3992 = 94;
        @StyleableRes
        public static final int styleableIndex4002 = 95;
        @StyleableRes
        public static final int styleableIndex4012 = 96;
        @StyleableRes
        public static final int styleableIndex4022 = 97;
        @StyleableRes
        public static final int styleableIndex4032 = 71;
        @StyleableRes
        public static final int styleableIndex4042 = 72;
        @StyleableRes
        public static final int styleableIndex4052 = 98;
        @StyleableRes
        public static final int styleableIndex4062 = 99;
        /**
         * All values are non-negative and fall between 0 and 108. A new entry should stay within
         * the length of the array it is meant for, because the index is only an offset and carries
         * no check of its own.
         */
        @StyleableRes
        public static final int styleableIndex4072 = 73;

/**
 * Holds only compile-time constants. Because every field is a static final int set from a literal,
 * the Java compiler copies the value into each class that reads it. After changing a value here,
 * every user has to be recompiled, or it keeps the old number.
 */

    /**
     * Each value is a position inside one styleable attribute array, the kind passed to
     * obtainStyledAttributes and then read with a TypedArray getter. It is not an attribute
     * resource id. A value is only meaningful for the one array it was produced for, so it must
     * stay in step with that array's order. If an attribute is added or removed ahead of an entry,
     * that entry's index shifts and this constant has to change with it.
     */
        /**
         * The order of fields in this class does not describe any array. Each field is
         * independent, so fields can be reordered in the source without changing behaviour. Only
         * the numeric values matter.
         */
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

    /**
     * Each value is a style resource id, and each field name repeats its value's digits. For
     * example, Style2132083236 holds 2132083236. If an id is regenerated with a new number, the
     * name must be changed too, or it will point readers at a number the field no longer holds.
     * Callers should refer to these fields rather than copy the numbers, since the numbers
     * themselves carry no meaning in this code.
     */
    public static final class Style {
        /**
         * The ids are listed in no numeric order. Lookups go by field name, so entries can be
         * added or moved without affecting the others. A new entry only needs its own value to
         * match the digits in its name.
         */
        @StyleRes
        public static final int Style2132083236 = 2132083236;
        @StyleRes
        public static final int Style2132083427 = 2132083427;
        @StyleRes
        public static final int Style2132083098 = 2132083098;
        @StyleRes
        public static final int Style2132083428 = 2132083428;
        @StyleRes
        public static final int Style2132083237 = 2132083237;
        @StyleRes
        public static final int Style2132083099 = 2132083099;
        @StyleRes
        public static final int Style2132083036 = 2132083036;
        @StyleRes
        public static final int Style2132082919 = 2132082919;
        @StyleRes
        public static final int Style2132083037 = 2132083037;
        @StyleRes
        public static final int Style2132082920 = 2132082920;
        @StyleRes
        public static final int Style2132083038 = 2132083038;
        @StyleRes
        public static final int Style2132083039 = 2132083039;
        @StyleRes
        public static final int Style2132082835 = 2132082835;
        @StyleRes
        public static final int Style2132082752 = 2132082752;
        @StyleRes
        public static final int Style2132083160 = 2132083160;
        @StyleRes
        public static final int Style2132083161 = 2132083161;
        @StyleRes
        public static final int Style2132083162 = 2132083162;
        @StyleRes
        public static final int Style2132082921 = 2132082921;
        @StyleRes
        public static final int Style2132083163 = 2132083163;
        @StyleRes
        public static final int Style2132082922 = 2132082922;
        @StyleRes
        public static final int Style2132083238 = 2132083238;
        @StyleRes
        public static final int Style2132082979 = 2132082979;
        @StyleRes
        public static final int Style2132083164 = 2132083164;
        @StyleRes
        public static final int Style2132082923 = 2132082923;
        @StyleRes
        public static final int Style2132082924 = 2132082924;
        @StyleRes
        public static final int Style2132083040 = 2132083040;
        @StyleRes
        public static final int Style2132082925 = 2132082925;
        @StyleRes
        public static final int Style2132083165 = 2132083165;
        @StyleRes
        public static final int Style2132083325 = 2132083325;
        @StyleRes
        public static final int Style2132083239 = 2132083239;
        @StyleRes
        public static final int Style2132083429 = 2132083429;
        @StyleRes
        public static final int Style2132083326 = 2132083326;
        @StyleRes
        public static final int Style2132083430 = 2132083430;
        @StyleRes
        public static final int Style2132082926 = 2132082926;
        @StyleRes
        public static final int Style2132083327 = 2132083327;
        @StyleRes
        public static final int Style2132082836 = 2132082836;
        @StyleRes
        public static final int Style2132082927 = 2132082927;
        @StyleRes
        public static final int Style2132082928 = 2132082928;
        @StyleRes
        public static final int Style2132083431 = 2132083431;
        @StyleRes
        public static final int Style2132083432 = 2132083432;
        @StyleRes
        public static final int Style2132083240 = 2132083240;
        @StyleRes
        public static final int Style2132083328 = 2132083328;
        @StyleRes
        public static final int Style2132083433 = 2132083433;
        @StyleRes
        public static final int Style2132082980 = 2132082980;
        @StyleRes
        public static final int Style2132082753 = 2132082753;
        @StyleRes
        public static final int Style2132082929 = 2132082929;
        @StyleRes
        public static final int Style2132082930 = 2132082930;
        @StyleRes
        public static final int Style2132083166 = 2132083166;
        @StyleRes
        public static final int Style2132082864 = 2132082864;
        @StyleRes
        public static final int Style2132083041 = 2132083041;
        @StyleRes
        public static final int Style2132082931 = 2132082931;
        @StyleRes
        public static final int Style2132082865 = 2132082865;
        @StyleRes
        public static final int Style2132083241 = 2132083241;
        @StyleRes
        public static final int Style2132083042 = 2132083042;
        @StyleRes
        public static final int Style2132083434 = 2132083434;
        @StyleRes
        public static final int Style2132083242 = 2132083242;
        @StyleRes
        public static final int Style2132083435 = 2132083435;
        @StyleRes
        public static final int Style2132082981 = 2132082981;
        @StyleRes
        public static final int Style2132083329 = 2132083329;
        @StyleRes
        public static final int Style2132083330 = 2132083330;
        @StyleRes
        public static final int Style2132082982 = 2132082982;
        @StyleRes
        public static final int Style2132083436 = 2132083436;
        @StyleRes
        public static final int Style2132083243 = 2132083243;
        @StyleRes
        public static final int Style2132082866 = 2132082866;
        @StyleRes
        public static final int Style2132082774 = 2132082774;
        @StyleRes
        public static final int Style2132082867 = 2132082867;
        @StyleRes
        public static final int Style2132083167 = 2132083167;
        @StyleRes
        public static final int Style2132083244 = 2132083244;
        @StyleRes
        public static final int Style2132083043 = 2132083043;
        @StyleRes
        public static final int Style2132082837 = 2132082837;
        @StyleRes
        public static final int Style2132082983 = 2132082983;
        @StyleRes
        public static final int Style2132083044 = 2132083044;
        @StyleRes
        public static final int Style2132082984 = 2132082984;
        @StyleRes
        public static final int Style2132083100 = 2132083100;
        @StyleRes
        public static final int Style2132082868 = 2132082868;
        @StyleRes
        public static final int Style2132082869 = 2132082869;
        @StyleRes
        public static final int Style2132083101 = 2132083101;
        @StyleRes
        public static final int Style2132083331 = 2132083331;
        @StyleRes
        public static final int Style2132082932 = 2132082932;
        @StyleRes
        public static final int Style2132083168 = 2132083168;
        @StyleRes
        public static final int Style2132083332 = 2132083332;
        @StyleRes
        public static final int Style2132083169 = 2132083169;
        @StyleRes
        public static final int Style2132083102 = 2132083102;
        @StyleRes
        public static final int Style2132083437 = 2132083437;
        @StyleRes
        public static final int Style2132083045 = 2132083045;
        @StyleRes
        public static final int Style2132083046 = 2132083046;
        @StyleRes
        public static final int Style2132083047 = 2132083047;
        @StyleRes
        public static final int Style2132083048 = 2132083048;
        @StyleRes
        public static final int Style2132083438 = 2132083438;
        @StyleRes
        public static final int Style2132082870 = 2132082870;
        @StyleRes
        public static final int Style2132083333 = 2132083333;
        @StyleRes
        public static final int Style2132083334 = 2132083334;
        @StyleRes
        public static final int Style2132083439 = 2132083439;
        @StyleRes
        public static final int Style2132082871 = 2132082871;
        @StyleRes
        public static final int Style2132082985 = 2132082985;
        @StyleRes
        public static final int Style2132082754 = 2132082754;
        @StyleRes
        public static final int Style2132082723 = 2132082723;
        @StyleRes
        public static final int Style2132082724 = 2132082724;
        @StyleRes
        public static final int Style2132082775 = 2132082775;
        @StyleRes
        public static final int Style2132082838 = 2132082838;
        @StyleRes
        public static final int Style2132083049 = 2132083049;
        @StyleRes
        public static final int Style2132082776 = 2132082776;
        @StyleRes
        public static final int Style2132082711 = 2132082711;
        @StyleRes
        public static final int Style2132082803 = 2132082803;
        @StyleRes
        public static final int Style2132082694 = 2132082694;
        @StyleRes
        public static final int Style2132082695 = 2132082695;
        @StyleRes
        public static final int Style2132082696 = 2132082696;
        @StyleRes
        public static final int Style2132082699 = 2132082699;
        @StyleRes
        public static final int Style2132082700 = 2132082700;
        @StyleRes
        public static final int Style2132082777 = 2132082777;
        @StyleRes
        public static final int Style2132082778 = 2132082778;
        @StyleRes
        public static final int Style2132082725 = 2132082725;
        @StyleRes
        public static final int Style2132082726 = 2132082726;
        @StyleRes
        public static final int Style2132082701 = 2132082701;
        @StyleRes
        public static final int Style2132082702 = 2132082702;
        @StyleRes
        public static final int Style2132082689 = 2132082689;
        @StyleRes
        public static final int Style2132082690 = 2132082690;
        @StyleRes
        public static final int Style2132082703 = 2132082703;
        @StyleRes
        public static final int Style2132082704 = 2132082704;
        @StyleRes
        public static final int Style2132082691 = 2132082691;
        @StyleRes
        public static final int Style2132082692 = 2132082692;
        @StyleRes
        public static final int Style2132082755 = 2132082755;
        @StyleRes
        public static final int Style2132082705 = 2132082705;
        @StyleRes
        public static final int Style2132082986 = 2132082986;
        @StyleRes
        public static final int Style2132082727 = 2132082727;
        @StyleRes
        public static final int Style2132082779 = 2132082779;
        @StyleRes
        public static final int Style2132082756 = 2132082756;
        @StyleRes
        public static final int Style2132082780 = 2132082780;
        @StyleRes
        public static final int Style2132082728 = 2132082728;
        @StyleRes
        public static final int Style2132082697 = 2132082697;
        @StyleRes
        public static final int Style2132083050 = 2132083050;
        @StyleRes
        public static final int Style2132083051 = 2132083051;
        @StyleRes
        public static final int Style2132083103 = 2132083103;
        @StyleRes
        public static final int Style2132083245 = 2132083245;
        @StyleRes
        public static final int Style2132083170 = 2132083170;
        @StyleRes
        public static final int Style2132082872 = 2132082872;
        @StyleRes
        public static final int Style2132083335 = 2132083335;
        @StyleRes
        public static final int Style2132082933 = 2132082933;
        @StyleRes
        public static final int Style2132083336 = 2132083336;
        @StyleRes
        public static final int Style2132083337 = 2132083337;
        @StyleRes
        public static final int Style2132082698 = 2132082698;
        @StyleRes
        public static final int Style2132083338 = 2132083338;
        @StyleRes
        public static final int Style2132083440 = 2132083440;
        @StyleRes
        public static final int Style2132083339 = 2132083339;
        @StyleRes
        public static final int Style2132083246 = 2132083246;
        @StyleRes
        public static final int Style2132083104 = 2132083104;
        @StyleRes
        public static final int Style2132083052 = 2132083052;
        @StyleRes
        public static final int Style2132083247 = 2132083247;
        @StyleRes
        public static final int Style2132082839 = 2132082839;
        @StyleRes
        public static final int Style2132083441 = 2132083441;
        @StyleRes
        public static final int Style2132083442 = 2132083442;
        @StyleRes
        public static final int Style2132083340 = 2132083340;
        @StyleRes
        public static final int Style2132083105 = 2132083105;
        @StyleRes
        public static final int Style2132083443 = 2132083443;
        @StyleRes
        public static final int Style2132083171 = 2132083171;
        @StyleRes
        public static final int Style2132082987 = 2132082987;
        @StyleRes
        public static final int Style2132082988 = 2132082988;
        @StyleRes
        public static final int Style2132083172 = 2132083172;
        @StyleRes
        public static final int Style2132082804 = 2132082804;
        @StyleRes
        public static final int Style2132082873 = 2132082873;
        @StyleRes
        public static final int Style2132082989 = 2132082989;
        @StyleRes
        public static final int Style2132083053 = 2132083053;
        @StyleRes
        public static final int Style2132083248 = 2132083248;
        @StyleRes
        public static final int Style2132083341 = 2132083341;
        @StyleRes
        public static final int Style2132082874 = 2132082874;
        @StyleRes
        public static final int Style2132083342 = 2132083342;
        @StyleRes
        public static final int Style2132083444 = 2132083444;
        @StyleRes
        public static final int Style2132083343 = 2132083343;
        @StyleRes
        public static final int Style2132083249 = 2132083249;
        @StyleRes
        public static final int Style2132082990 = 2132082990;
        @StyleRes
        public static final int Style2132082991 = 2132082991;
        @StyleRes
        public static final int Style2132083250 = 2132083250;
        @StyleRes
        public static final int Style2132082992 = 2132082992;
        @StyleRes
        public static final int Style2132083106 = 2132083106;
        @StyleRes
        public static final int Style2132083344 = 2132083344;
        @StyleRes
        public static final int Style2132083251 = 2132083251;
        @StyleRes
        public static final int Style2132083107 = 2132083107;
        @StyleRes
        public static final int Style2132083252 = 2132083252;
        @StyleRes
        public static final int Style2132083445 = 2132083445;
        @StyleRes
        public static final int Style2132082805 = 2132082805;
        @StyleRes
        public static final int Style2132082806 = 2132082806;
        @StyleRes
        public static final int Style2132082993 = 2132082993;
        @StyleRes
        public static final int Style2132083173 = 2132083173;
        @StyleRes
        public static final int Style2132083174 = 2132083174;
        @StyleRes
        public static final int Style2132082994 = 2132082994;
        @StyleRes
        public static final int Style2132083175 = 2132083175;
        @StyleRes
        public static final int Style2132083345 = 2132083345;
        @StyleRes
        public static final int Style2132083176 = 2132083176;
        @StyleRes
        public static final int Style2132083177 = 2132083177;
        @StyleRes
        public static final int Style2132083346 = 2132083346;
        @StyleRes
        public static final int Style2132083347 = 2132083347;
        @StyleRes
        public static final int Style2132083348 = 2132083348;
        @StyleRes
        public static final int Style2132082807 = 2132082807;
        @StyleRes
        public static final int Style2132083349 = 2132083349;
        @StyleRes
        public static final int Style2132083446 = 2132083446;
        @StyleRes
        public static final int Style2132083447 = 2132083447;
        @StyleRes
        public static final int Style2132083448 = 2132083448;
        @StyleRes
        public static final int Style2132083253 = 2132083253;
        @StyleRes
        public static final int Style2132083350 = 2132083350;
        @StyleRes
        public static final int Style2132083351 = 2132083351;
        @StyleRes
        public static final int Style2132083178 = 2132083178;
        @StyleRes
        public static final int Style2132083254 = 2132083254;
        @StyleRes
        public static final int Style2132083449 = 2132083449;
        @StyleRes
        public static final int Style2132083450 = 2132083450;
        @StyleRes
        public static final int Style2132082712 = 2132082712;
        @StyleRes
        public static final int Style2132083451 = 2132083451;
        @StyleRes
        public static final int Style2132083352 = 2132083352;
        @StyleRes
        public static final int Style2132083255 = 2132083255;
        @StyleRes
        public static final int Style2132083256 = 2132083256;
        /**
         * This field uses a different name prefix from its neighbours. The prefix has no effect on
         * the value; as with the other entries, the id equals the digits in the name.
         */
        @StyleRes
        public static final int styleRes2132083413 = 2132083413;
        @StyleRes
        public static final int Style2132083108 = 2132083108;
        @StyleRes
        public static final int styleRes2132083223 = 2132083223;
        @StyleRes
        public static final int Style2132082840 = 2132082840;
        @StyleRes
        public static final int styleRes2132082904 = 2132082904;
        @StyleRes
        public static final int Style2132082934 = 2132082934;
        @StyleRes
        public static final int styleRes2132083026 = 2132083026;
        @StyleRes
        public static final int Style2132083179 = 2132083179;
        @StyleRes
        public static final int styleRes2132083308 = 2132083308;
        @StyleRes
        public static final int Style2132082757 = 2132082757;
        @StyleRes
        public static final int styleRes2132082796 = 2132082796;
        @StyleRes
        public static final int styleRes2132082795 = 2132082795;
        @StyleRes
        public static final int Style2132082841 = 2132082841;
        @StyleRes
        public static final int styleRes2132082905 = 2132082905;
        @StyleRes
        public static final int Style2132083353 = 2132083353;
        @StyleRes
        public static final int Style2132083452 = 2132083452;
        @StyleRes
        public static final int Style2132082713 = 2132082713;
        @StyleRes
        public static final int styleRes2132082737 = 2132082737;
        @StyleRes
        public static final int styleRes2132082738 = 2132082738;
        @StyleRes
        public static final int Style2132082995 = 2132082995;
        @StyleRes
        public static final int styleRes2132083084 = 2132083084;
        @StyleRes
        public static final int Style2132082996 = 2132082996;
        @StyleRes
        public static final int styleRes2132083085 = 2132083085;
        @StyleRes
        public static final int styleRes2132083309 = 2132083309;
        @StyleRes
        public static final int Style2132083054 = 2132083054;
        @StyleRes
        public static final int styleRes2132083146 = 2132083146;
        @StyleRes
        public static final int Style2132082842 = 2132082842;
        @StyleRes
        public static final int Style2132082843 = 2132082843;
        @StyleRes
        public static final int styleRes2132082906 = 2132082906;
        @StyleRes
        public static final int Style2132083453 = 2132083453;
        @StyleRes
        public static final int Style2132083257 = 2132083257;
        @StyleRes
        public static final int Style2132083454 = 2132083454;
        @StyleRes
        public static final int Style2132083055 = 2132083055;
        @StyleRes
        public static final int Style2132083354 = 2132083354;
        @StyleRes
        public static final int Style2132082844 = 2132082844;
        @StyleRes
        public static final int styleRes2132082907 = 2132082907;
        @StyleRes
        public static final int Style2132083109 = 2132083109;
        @StyleRes
        public static final int Style2132082935 = 2132082935;
        @StyleRes
        public static final int Style2132082808 = 2132082808;
        @StyleRes
        public static final int styleRes2132083024 = 2132083024;
        @StyleRes
        public static final int Style2132082997 = 2132082997;
        @StyleRes
        public static final int Style2132083355 = 2132083355;
        @StyleRes
        public static final int Style2132083258 = 2132083258;
        @StyleRes
        public static final int Style2132083455 = 2132083455;
        @StyleRes
        public static final int Style2132082845 = 2132082845;
        @StyleRes
        public static final int Style2132082875 = 2132082875;
        @StyleRes
        public static final int Style2132082998 = 2132082998;
        @StyleRes
        public static final int Style2132083056 = 2132083056;
        @StyleRes
        public static final int Style2132082706 = 2132082706;
        @StyleRes
        public static final int Style2132083356 = 2132083356;
        @StyleRes
        public static final int Style2132083259 = 2132083259;
        @StyleRes
        public static final int Style2132083110 = 2132083110;
        @StyleRes
        public static final int Style2132083260 = 2132083260;
        @StyleRes
        public static final int Style2132083261 = 2132083261;
        @StyleRes
        public static final int Style2132083180 = 2132083180;
        @StyleRes
        public static final int Style2132083181 = 2132083181;
        @StyleRes
        public static final int Style2132082714 = 2132082714;
        @StyleRes
        public static final int Style2132083357 = 2132083357;
        @StyleRes
        public static final int Style2132083456 = 2132083456;
        @StyleRes
        public static final int Style2132083457 = 2132083457;
        @StyleRes
        public static final int Style2132083262 = 2132083262;
        @StyleRes
        public static final int Style2132083111 = 2132083111;
        @StyleRes
        public static final int Style2132082876 = 2132082876;
        @StyleRes
        public static final int Style2132083358 = 2132083358;
        @StyleRes
        public static final int Style2132082936 = 2132082936;
        @StyleRes
        public static final int Style2132082937 = 2132082937;
        @StyleRes
        public static final int Style2132082999 = 2132082999;
        @StyleRes
        public static final int Style2132083000 = 2132083000;
        @StyleRes
        public static final int Style2132083057 = 2132083057;
        @StyleRes
        public static final int Style2132083359 = 2132083359;
        @StyleRes
        public static final int Style2132083458 = 2132083458;
        @StyleRes
        public static final int Style2132083058 = 2132083058;
        @StyleRes
        public static final int Style2132083360 = 2132083360;
        @StyleRes
        public static final int Style2132083112 = 2132083112;
        @StyleRes
        public static final int Style2132083113 = 2132083113;
        @StyleRes
        public static final int Style2132083182 = 2132083182;
        @StyleRes
        public static final int Style2132083263 = 2132083263;
        @StyleRes
        public static final int Style2132083361 = 2132083361;
        @StyleRes
        public static final int Style2132083183 = 2132083183;
        @StyleRes
        public static final int Style2132083459 = 2132083459;
        @StyleRes
        public static final int Style2132082846 = 2132082846;
        @StyleRes
        public static final int Style2132083362 = 2132083362;
        @StyleRes
        public static final int Style2132082938 = 2132082938;
        @StyleRes
        public static final int Style2132083363 = 2132083363;
        @StyleRes
        public static final int Style2132083114 = 2132083114;
        @StyleRes
        public static final int Style2132082729 = 2132082729;
        @StyleRes
        public static final int Style2132082758 = 2132082758;
        @StyleRes
        public static final int Style2132083460 = 2132083460;
        @StyleRes
        public static final int Style2132083115 = 2132083115;
        @StyleRes
        public static final int Style2132083059 = 2132083059;
        @StyleRes
        public static final int Style2132082877 = 2132082877;
        @StyleRes
        public static final int Style2132083364 = 2132083364;
        @StyleRes
        public static final int Style2132082847 = 2132082847;
        @StyleRes
        public static final int Style2132083060 = 2132083060;
        @StyleRes
        public static final int Style2132083184 = 2132083184;
        @StyleRes
        public static final int Style2132083365 = 2132083365;
        @StyleRes
        public static final int Style2132083461 = 2132083461;
        @StyleRes
        public static final int Style2132083366 = 2132083366;

/**
 * Holds integer resource identifiers as plain literals rather than references to a generated R
 * class. The values therefore do not follow the resource table when a build renumbers its
 * resources. Each one must be updated by hand to match the identifier the packaged app actually
 * assigns to the intended style.
 */

  /**
   * Every field here is a style resource id and nothing else. Callers can pass them wherever an
   * API expects a style, such as a theme or a default style argument. Declaration order carries no
   * meaning: the fields are neither sorted nor grouped, and lookups go by name only.
   */

    @StyleRes public static final int styleRes2132083462 = 2132083462;

    @StyleRes public static final int styleRes2132083367 = 2132083367;

    @StyleRes public static final int styleRes2132083264 = 2132083264;

    @StyleRes public static final int styleRes2132083368 = 2132083368;

    @StyleRes public static final int styleRes2132083463 = 2132083463;

    @StyleRes public static final int styleRes2132083369 = 2132083369;

    @StyleRes public static final int styleRes2132083464 = 2132083464;

    @StyleRes public static final int styleRes2132083370 = 2132083370;

    @StyleRes public static final int styleRes2132083116 = 2132083116;

    @StyleRes public static final int styleRes2132083465 = 2132083465;

    @StyleRes public static final int styleRes2132083185 = 2132083185;

    @StyleRes public static final int styleRes2132083466 = 2132083466;

    @StyleRes public static final int styleRes2132083467 = 2132083467;

    @StyleRes public static final int styleRes2132083371 = 2132083371;

    @StyleRes public static final int styleRes2132083468 = 2132083468;

    @StyleRes public static final int styleRes2132083469 = 2132083469;

    @StyleRes public static final int styleRes2132083372 = 2132083372;

    @StyleRes public static final int styleRes2132083470 = 2132083470;

    @StyleRes public static final int styleRes2132083373 = 2132083373;

    @StyleRes public static final int styleRes2132083471 = 2132083471;

    @StyleRes public static final int styleRes2132082781 = 2132082781;

    @StyleRes public static final int styleRes2132082939 = 2132082939;

    @StyleRes public static final int styleRes2132083001 = 2132083001;

    @StyleRes public static final int styleRes2132083374 = 2132083374;

    @StyleRes public static final int styleRes2132083472 = 2132083472;

    @StyleRes public static final int styleRes2132083473 = 2132083473;

    @StyleRes public static final int styleRes2132082878 = 2132082878;

    @StyleRes public static final int styleRes2132083117 = 2132083117;

    @StyleRes public static final int styleRes2132083474 = 2132083474;

    @StyleRes public static final int styleRes2132083475 = 2132083475;

    @StyleRes public static final int styleRes2132083265 = 2132083265;

    @StyleRes public static final int styleRes2132083476 = 2132083476;

    @StyleRes public static final int styleRes2132083477 = 2132083477;

    @StyleRes public static final int styleRes2132083478 = 2132083478;

    @StyleRes public static final int styleRes2132083266 = 2132083266;

    @StyleRes public static final int styleRes2132083186 = 2132083186;

    @StyleRes public static final int styleRes2132083479 = 2132083479;

    @StyleRes public static final int styleRes2132082879 = 2132082879;

    @StyleRes public static final int styleRes2132083480 = 2132083480;

    @StyleRes public static final int styleRes2132082940 = 2132082940;

    @StyleRes public static final int styleRes2132083267 = 2132083267;

    @StyleRes public static final int styleRes2132082848 = 2132082848;

    @StyleRes public static final int styleRes2132082759 = 2132082759;

    @StyleRes public static final int styleRes2132083118 = 2132083118;

    @StyleRes public static final int styleRes2132083481 = 2132083481;

    @StyleRes public static final int styleRes2132083187 = 2132083187;

    @StyleRes public static final int styleRes2132083482 = 2132083482;

    @StyleRes public static final int styleRes2132082941 = 2132082941;

    @StyleRes public static final int styleRes2132083119 = 2132083119;

    @StyleRes public static final int styleRes2132083268 = 2132083268;

    @StyleRes public static final int styleRes2132083002 = 2132083002;

    @StyleRes public static final int styleRes2132083483 = 2132083483;

    @StyleRes public static final int styleRes2132083061 = 2132083061;

    @StyleRes public static final int styleRes2132083062 = 2132083062;

    @StyleRes public static final int styleRes2132083375 = 2132083375;

    @StyleRes public static final int styleRes2132083484 = 2132083484;

    @StyleRes public static final int styleRes2132083188 = 2132083188;

    @StyleRes public static final int styleRes2132082760 = 2132082760;

    @StyleRes public static final int styleRes2132083189 = 2132083189;

    @StyleRes public static final int styleRes2132083120 = 2132083120;

    @StyleRes public static final int styleRes2132083063 = 2132083063;

    @StyleRes public static final int styleRes2132083121 = 2132083121;

    @StyleRes public static final int styleRes2132083190 = 2132083190;

    @StyleRes public static final int styleRes2132083122 = 2132083122;

    @StyleRes public static final int styleRes2132083064 = 2132083064;

    @StyleRes public static final int styleRes2132083191 = 2132083191;

    @StyleRes public static final int styleRes2132082693 = 2132082693;

    @StyleRes public static final int styleRes2132082942 = 2132082942;

    @StyleRes public static final int styleRes2132082739 = 2132082739;

    @StyleRes public static final int styleRes2132082730 = 2132082730;

    @StyleRes public static final int styleRes2132082740 = 2132082740;

    @StyleRes public static final int styleRes2132082782 = 2132082782;

    @StyleRes public static final int styleRes2132082731 = 2132082731;

    @StyleRes public static final int styleRes2132082761 = 2132082761;

    @StyleRes public static final int styleRes2132082849 = 2132082849;

    @StyleRes public static final int styleRes2132082880 = 2132082880;

    @StyleRes public static final int styleRes2132082707 = 2132082707;

    @StyleRes public static final int styleRes2132082708 = 2132082708;

    @StyleRes public static final int styleRes2132082732 = 2132082732;

    @StyleRes public static final int styleRes2132082741 = 2132082741;

    @StyleRes public static final int styleRes2132083376 = 2132083376;

    @StyleRes public static final int styleRes2132083269 = 2132083269;

    @StyleRes public static final int styleRes2132083377 = 2132083377;

    @StyleRes public static final int styleRes2132083485 = 2132083485;

    @StyleRes public static final int styleRes2132083270 = 2132083270;

    @StyleRes public static final int styleRes2132083378 = 2132083378;

    @StyleRes public static final int styleRes2132083486 = 2132083486;

    @StyleRes public static final int styleRes2132082809 = 2132082809;

    @StyleRes public static final int styleRes2132082733 = 2132082733;

    @StyleRes public static final int styleRes2132082810 = 2132082810;

    @StyleRes public static final int styleRes2132082811 = 2132082811;

    @StyleRes public static final int styleRes2132082850 = 2132082850;

    @StyleRes public static final int styleRes2132082881 = 2132082881;

    @StyleRes public static final int styleRes2132083271 = 2132083271;

    @StyleRes public static final int styleRes2132083272 = 2132083272;

    @StyleRes public static final int styleRes2132083379 = 2132083379;

    @StyleRes public static final int styleRes2132083273 = 2132083273;

    @StyleRes public static final int styleRes2132083380 = 2132083380;

    @StyleRes public static final int styleRes2132083487 = 2132083487;

    @StyleRes public static final int styleRes2132083274 = 2132083274;

    @StyleRes public static final int styleRes2132083381 = 2132083381;

    @StyleRes public static final int styleRes2132082762 = 2132082762;

    @StyleRes public static final int styleRes2132082763 = 2132082763;

    @StyleRes public static final int styleRes2132083065 = 2132083065;

    @StyleRes public static final int styleRes2132083066 = 2132083066;

    @StyleRes public static final int styleRes2132083123 = 2132083123;

    @StyleRes public static final int styleRes2132083067 = 2132083067;

    @StyleRes public static final int styleRes2132083124 = 2132083124;

    @StyleRes public static final int styleRes2132083192 = 2132083192;

    @StyleRes public static final int styleRes2132083068 = 2132083068;

    @StyleRes public static final int styleRes2132083125 = 2132083125;

    @StyleRes public static final int styleRes2132083382 = 2132083382;

    @StyleRes public static final int styleRes2132083383 = 2132083383;

    @StyleRes public static final int styleRes2132083384 = 2132083384;

    @StyleRes public static final int styleRes2132083385 = 2132083385;

    @StyleRes public static final int styleRes2132083488 = 2132083488;

    @StyleRes public static final int styleRes2132083489 = 2132083489;

    @StyleRes public static final int styleRes2132083386 = 2132083386;

    @StyleRes public static final int styleRes2132083387 = 2132083387;

    @StyleRes public static final int styleRes2132083490 = 2132083490;

    @StyleRes public static final int styleRes2132083491 = 2132083491;

    @StyleRes public static final int styleRes2132083388 = 2132083388;

    @StyleRes public static final int styleRes2132083389 = 2132083389;

    @StyleRes public static final int styleRes2132083492 = 2132083492;

    @StyleRes public static final int styleRes2132083493 = 2132083493;

    @StyleRes public static final int styleRes2132083390 = 2132083390;

    @StyleRes public static final int styleRes2132082783 = 2132082783;

    @StyleRes public static final int styleRes2132082882 = 2132082882;

    @StyleRes public static final int styleRes2132082742 = 2132082742;

    @StyleRes public static final int styleRes2132082812 = 2132082812;

    @StyleRes public static final int styleRes2132082943 = 2132082943;

    @StyleRes public static final int styleRes2132082883 = 2132082883;

    @StyleRes public static final int styleRes2132082851 = 2132082851;

    @StyleRes public static final int styleRes2132083275 = 2132083275;

    @StyleRes public static final int styleRes2132083276 = 2132083276;

    @StyleRes public static final int styleRes2132083391 = 2132083391;

    @StyleRes public static final int styleRes2132083277 = 2132083277;

    @StyleRes public static final int styleRes2132083392 = 2132083392;

    @StyleRes public static final int styleRes2132083494 = 2132083494;

    @StyleRes public static final int styleRes2132083278 = 2132083278;

    @StyleRes public static final int styleRes2132083393 = 2132083393;

    @StyleRes public static final int styleRes2132082813 = 2132082813;

    @StyleRes public static final int styleRes2132082814 = 2132082814;

    @StyleRes public static final int styleRes2132082944 = 2132082944;

    @StyleRes public static final int styleRes2132082945 = 2132082945;

    @StyleRes public static final int styleRes2132083003 = 2132083003;

    @StyleRes public static final int styleRes2132082946 = 2132082946;

    @StyleRes public static final int styleRes2132083004 = 2132083004;

    @StyleRes public static final int styleRes2132083069 = 2132083069;

    @StyleRes public static final int styleRes2132082947 = 2132082947;

    @StyleRes public static final int styleRes2132083005 = 2132083005;

    @StyleRes public static final int styleRes2132083193 = 2132083193;

    @StyleRes public static final int styleRes2132083194 = 2132083194;

    @StyleRes public static final int styleRes2132083195 = 2132083195;

    @StyleRes public static final int styleRes2132083196 = 2132083196;

    @StyleRes public static final int styleRes2132083279 = 2132083279;

    @StyleRes public static final int styleRes2132083280 = 2132083280;

    @StyleRes public static final int styleRes2132083197 = 2132083197;

    @StyleRes public static final int styleRes2132083198 = 2132083198;

    @StyleRes public static final int styleRes2132083281 = 2132083281;

    @StyleRes public static final int styleRes2132083282 = 2132083282;

    @StyleRes public static final int styleRes2132083199 = 2132083199;

    @StyleRes public static final int styleRes2132083200 = 2132083200;

    @StyleRes public static final int styleRes2132083283 = 2132083283;

    @StyleRes public static final int styleRes2132083284 = 2132083284;

    @StyleRes public static final int styleRes2132083201 = 2132083201;

    @StyleRes public static final int styleRes2132082784 = 2132082784;

    @StyleRes public static final int styleRes2132082884 = 2132082884;

    @StyleRes public static final int styleRes2132082743 = 2132082743;

    @StyleRes public static final int styleRes2132082744 = 2132082744;

    @StyleRes public static final int styleRes2132082785 = 2132082785;

    @StyleRes public static final int styleRes2132082786 = 2132082786;

    @StyleRes public static final int styleRes2132082787 = 2132082787;

    @StyleRes public static final int styleRes2132082948 = 2132082948;

    @StyleRes public static final int styleRes2132083285 = 2132083285;

    @StyleRes public static final int styleRes2132083202 = 2132083202;

    @StyleRes public static final int styleRes2132083286 = 2132083286;

    @StyleRes public static final int styleRes2132083287 = 2132083287;

    @StyleRes public static final int styleRes2132083394 = 2132083394;

    @StyleRes public static final int styleRes2132083495 = 2132083495;

    @StyleRes public static final int styleRes2132083203 = 2132083203;

    @StyleRes public static final int styleRes2132083288 = 2132083288;

    @StyleRes public static final int styleRes2132082815 = 2132082815;

    @StyleRes public static final int styleRes2132083006 = 2132083006;

    @StyleRes public static final int styleRes2132082734 = 2132082734;

    @StyleRes public static final int styleRes2132082788 = 2132082788;

    @StyleRes public static final int styleRes2132082816 = 2132082816;

    @StyleRes public static final int styleRes2132082789 = 2132082789;

    @StyleRes public static final int styleRes2132082817 = 2132082817;

    @StyleRes public static final int styleRes2132082852 = 2132082852;

    @StyleRes public static final int styleRes2132083007 = 2132083007;

    @StyleRes public static final int styleRes2132082790 = 2132082790;

    @StyleRes public static final int styleRes2132083204 = 2132083204;

    @StyleRes public static final int styleRes2132083126 = 2132083126;

    @StyleRes public static final int styleRes2132082949 = 2132082949;

    @StyleRes public static final int styleRes2132083496 = 2132083496;

    @StyleRes public static final int styleRes2132083497 = 2132083497;

    @StyleRes public static final int styleRes2132083498 = 2132083498;

    @StyleRes public static final int styleRes2132083499 = 2132083499;

    @StyleRes public static final int styleRes2132082764 = 2132082764;

    @StyleRes public static final int styleRes2132083500 = 2132083500;

    @StyleRes public static final int styleRes2132083501 = 2132083501;

    @StyleRes public static final int styleRes2132083502 = 2132083502;

    @StyleRes public static final int styleRes2132083503 = 2132083503;

    @StyleRes public static final int styleRes2132082745 = 2132082745;

    @StyleRes public static final int styleRes2132082791 = 2132082791;

    @StyleRes public static final int styleRes2132083395 = 2132083395;

    @StyleRes public static final int styleRes2132083070 = 2132083070;

    @StyleRes public static final int styleRes2132083504 = 2132083504;

    @StyleRes public static final int styleRes2132083205 = 2132083205;

    @StyleRes public static final int styleRes2132083127 = 2132083127;

    @StyleRes public static final int styleRes2132083396 = 2132083396;

    @StyleRes public static final int styleRes2132083505 = 2132083505;

    @StyleRes public static final int styleRes2132083289 = 2132083289;

    @StyleRes public static final int styleRes2132083506 = 2132083506;

    @StyleRes public static final int styleRes2132083507 = 2132083507;

    @StyleRes public static final int styleRes2132082853 = 2132082853;

    @StyleRes public static final int styleRes2132083128 = 2132083128;

    @StyleRes public static final int styleRes2132083397 = 2132083397;

    @StyleRes public static final int styleRes2132083398 = 2132083398;

    @StyleRes public static final int styleRes2132083290 = 2132083290;

    @StyleRes public static final int styleRes2132083008 = 2132083008;

    @StyleRes public static final int styleRes2132083291 = 2132083291;

    @StyleRes public static final int styleRes2132083508 = 2132083508;

    @StyleRes public static final int styleRes2132082854 = 2132082854;

    @StyleRes public static final int styleRes2132083206 = 2132083206;

    @StyleRes public static final int styleRes2132083292 = 2132083292;

    @StyleRes public static final int styleRes2132083009 = 2132083009;

    @StyleRes public static final int styleRes2132083399 = 2132083399;

    @StyleRes public static final int styleRes2132082885 = 2132082885;

    @StyleRes public static final int styleRes2132082950 = 2132082950;

    @StyleRes public static final int styleRes2132083509 = 2132083509;

    @StyleRes public static final int styleRes2132083010 = 2132083010;

    @StyleRes public static final int styleRes2132083510 = 2132083510;

    @StyleRes public static final int styleRes2132083071 = 2132083071;

    @StyleRes public static final int styleRes2132083293 = 2132083293;

    @StyleRes public static final int styleRes2132083294 = 2132083294;

    @StyleRes public static final int styleRes2132083511 = 2132083511;

    @StyleRes public static final int styleRes2132083129 = 2132083129;

    @StyleRes public static final int styleRes2132083512 = 2132083512;

    @StyleRes public static final int styleRes2132083400 = 2132083400;

    @StyleRes public static final int styleRes2132082886 = 2132082886;

    @StyleRes public static final int styleRes2132083513 = 2132083513;

    @StyleRes public static final int styleRes2132083130 = 2132083130;

    @StyleRes public static final int styleRes2132083072 = 2132083072;

    @StyleRes public static final int styleRes2132082887 = 2132082887;

    @StyleRes public static final int styleRes2132082888 = 2132082888;

    @StyleRes public static final int styleRes2132083131 = 2132083131;

    @StyleRes public static final int styleRes2132082951 = 2132082951;

    @StyleRes public static final int styleRes2132082715 = 2132082715;

    @StyleRes public static final int styleRes2132082746 = 2132082746;

    @StyleRes public static final int styleRes2132082855 = 2132082855;

    @StyleRes public static final int styleRes2132082747 = 2132082747;

    @StyleRes public static final int styleRes2132083207 = 2132083207;

    @StyleRes public static final int styleRes2132083011 = 2132083011;

    @StyleRes public static final int styleRes2132083073 = 2132083073;

    @StyleRes public static final int styleRes2132083132 = 2132083132;

    @StyleRes public static final int styleRes2132083208 = 2132083208;

    @StyleRes public static final int styleRes2132082889 = 2132082889;

    @StyleRes public static final int styleRes2132082952 = 2132082952;

    @StyleRes public static final int styleRes2132082748 = 2132082748;

    @StyleRes public static final int styleRes2132082890 = 2132082890;

    @StyleRes public static final int styleRes2132083295 = 2132083295;

    @StyleRes public static final int styleRes2132082891 = 2132082891;

    @StyleRes public static final int styleRes2132082792 = 2132082792;

    @StyleRes public static final int styleRes2132082892 = 2132082892;

    @StyleRes public static final int styleRes2132082953 = 2132082953;

    @StyleRes public static final int styleRes2132083012 = 2132083012;

    @StyleRes public static final int styleRes2132082893 = 2132082893;

    @StyleRes public static final int styleRes2132082894 = 2132082894;

    @StyleRes public static final int styleRes2132082749 = 2132082749;

    @StyleRes public static final int styleRes2132082765 = 2132082765;

    @StyleRes public static final int styleRes2132083133 = 2132083133;

    @StyleRes public static final int styleRes2132082716 = 2132082716;

    @StyleRes public static final int styleRes2132082856 = 2132082856;

    @StyleRes public static final int styleRes2132083134 = 2132083134;

    @StyleRes public static final int styleRes2132083013 = 2132083013;

    @StyleRes public static final int styleRes2132082818 = 2132082818;

    @StyleRes public static final int styleRes2132082766 = 2132082766;

    @StyleRes public static final int styleRes2132082717 = 2132082717;

    @StyleRes public static final int styleRes2132082735 = 2132082735;

    @StyleRes public static final int styleRes2132082954 = 2132082954;

    @StyleRes public static final int styleRes2132082750 = 2132082750;

    @StyleRes public static final int styleRes2132082819 = 2132082819;

    @StyleRes public static final int styleRes2132082767 = 2132082767;

    @StyleRes public static final int styleRes2132083135 = 2132083135;

    @StyleRes public static final int styleRes2132082768 = 2132082768;

    @StyleRes public static final int styleRes2132083136 = 2132083136;

    @StyleRes public static final int styleRes2132082793 = 2132082793;

    @StyleRes public static final int styleRes2132082955 = 2132082955;

    @StyleRes public static final int styleRes2132083074 = 2132083074;

    @StyleRes public static final int styleRes2132082895 = 2132082895;

    @StyleRes public static final int styleRes2132082718 = 2132082718;

    @StyleRes public static final int styleRes2132082736 = 2132082736;

    @StyleRes public static final int styleRes2132082820 = 2132082820;

    @StyleRes public static final int styleRes2132082769 = 2132082769;

    @StyleRes public static final int styleRes2132083137 = 2132083137;

    @StyleRes public static final int styleRes2132082794 = 2132082794;

    @StyleRes public static final int styleRes2132083014 = 2132083014;

    @StyleRes public static final int styleRes2132083075 = 2132083075;

    @StyleRes public static final int styleRes2132082896 = 2132082896;

    @StyleRes public static final int styleRes2132083209 = 2132083209;

    @StyleRes public static final int styleRes2132083296 = 2132083296;

    @StyleRes public static final int styleRes2132083297 = 2132083297;

    @StyleRes public static final int styleRes2132083015 = 2132083015;

    @StyleRes public static final int styleRes2132082897 = 2132082897;

    @StyleRes public static final int styleRes2132083210 = 2132083210;

    @StyleRes public static final int styleRes2132082956 = 2132082956;

    @StyleRes public static final int styleRes2132083211 = 2132083211;

    @StyleRes public static final int styleRes2132083401 = 2132083401;

    @StyleRes public static final int styleRes2132083076 = 2132083076;

    @StyleRes public static final int styleRes2132083212 = 2132083212;

    @StyleRes public static final int styleRes2132082957 = 2132082957;

    @StyleRes public static final int styleRes2132082958 = 2132082958;

    @StyleRes public static final int styleRes2132083213 = 2132083213;

    @StyleRes public static final int styleRes2132083077 = 2132083077;

    @StyleRes public static final int styleRes2132083402 = 2132083402;

    @StyleRes public static final int styleRes2132083298 = 2132083298;

    @StyleRes public static final int styleRes2132083514 = 2132083514;

    @StyleRes public static final int styleRes2132083299 = 2132083299;

    @StyleRes public static final int styleRes2132083515 = 2132083515;

    @StyleRes public static final int styleRes2132083214 = 2132083214;

    @StyleRes public static final int styleRes2132083138 = 2132083138;

    @StyleRes public static final int styleRes2132083139 = 2132083139;

    @StyleRes public static final int styleRes2132083300 = 2132083300;

    @StyleRes public static final int styleRes2132083516 = 2132083516;

    @StyleRes public static final int styleRes2132083517 = 2132083517;

    @StyleRes public static final int styleRes2132083301 = 2132083301;

    @StyleRes public static final int styleRes2132083078 = 2132083078;

    @StyleRes public static final int styleRes2132083079 = 2132083079;

    @StyleRes public static final int styleRes2132082959 = 2132082959;

    @StyleRes public static final int styleRes2132082898 = 2132082898;

    @StyleRes public static final int styleRes2132082899 = 2132082899;

    @StyleRes public static final int styleRes2132083518 = 2132083518;

    @StyleRes public static final int styleRes2132083403 = 2132083403;

    @StyleRes public static final int styleRes2132083404 = 2132083404;

    @StyleRes public static final int styleRes2132083519 = 2132083519;

    @StyleRes public static final int styleRes2132082960 = 2132082960;

    @StyleRes public static final int styleRes2132082961 = 2132082961;

    @StyleRes public static final int styleRes2132083215 = 2132083215;

    @StyleRes public static final int styleRes2132083216 = 2132083216;

    @StyleRes public static final int styleRes2132083217 = 2132083217;

    @StyleRes public static final int styleRes2132083218 = 2132083218;

    @StyleRes public static final int styleRes2132083405 = 2132083405;

    @StyleRes public static final int styleRes2132083406 = 2132083406;

    @StyleRes public static final int styleRes2132083016 = 2132083016;

    @StyleRes public static final int styleRes2132083017 = 2132083017;

    @StyleRes public static final int styleRes2132083302 = 2132083302;

    @StyleRes public static final int styleRes2132083303 = 2132083303;

    @StyleRes public static final int styleRes2132083304 = 2132083304;

    @StyleRes public static final int styleRes2132083305 = 2132083305;

    @StyleRes public static final int styleRes2132083520 = 2132083520;

    @StyleRes public static final int styleRes2132083521 = 2132083521;

    @StyleRes public static final int styleRes2132082962 = 2132082962;

    @StyleRes public static final int styleRes2132082963 = 2132082963;

    @StyleRes public static final int styleRes2132082964 = 2132082964;

    @StyleRes public static final int styleRes2132083080 = 2132083080;

    @StyleRes public static final int styleRes2132083219 = 2132083219;

    @StyleRes public static final int styleRes2132083407 = 2132083407;

    /**
     * No two fields in this class share a value, so each style id is listed once. Adding an entry
     * whose value is already present would create two names for one style without any error from
     * the compiler or lint.
     */
    @StyleRes public static final int styleRes2132083018 = 2132083018;

/**
 * Holds resource ids as plain int constants, one nested class per resource type. Each field is
 * static final with a literal initializer, which makes it a compile-time constant. javac copies
 * the number into every class that reads it, so a changed value here takes effect only in code
 * recompiled against this file.
 */

    /**
     * Style resource ids. Each field name repeats its value, for example styleRes2132083019 holds
     * 2132083019. A changed value should therefore come with a renamed field, or the name will
     * show a different id than the one it holds. Field order carries no meaning, because callers
     * read fields by name and not by position.
     */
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

/**
 * Holds Android resource ids as int constants, grouped by resource type into nested classes. Every
 * field is a static final int set from a literal, so it is a compile-time constant. javac copies
 * the value into each class that reads it. If a value here changes, callers compiled earlier keep
 * the old number until they are recompiled too.
 */

	/**
	 * Plurals resource ids. A plurals id is resolved with a quantity, as in
	 * Resources.getQuantityString(id, count), rather than through getString.
	 */
	public static final class PluralsRes2 {
		/**
		 * The annotation exists only for static checks. Lint flags this value when it is passed
		 * where another resource type is expected. Nothing is checked at run time.
		 */
		@PluralsRes
		public static final int pluralsRes2131886081 = 2131886081;
	}

	/**
	 * Layout resource ids, meant for inflation calls such as LayoutInflater.inflate or
	 * setContentView. The fields are in no numeric order. None refers to another, so reordering,
	 * adding or removing one changes no other value.
	 */
	public static final class LayoutRes2 {
		/**
		 * Each field name is its type prefix followed by the exact decimal value it holds, so name
		 * and value must change together. If a value is edited and the name is not, code that
		 * finds constants by name reads a number that no longer matches.
		 */
		@LayoutRes
		public static final int layoutRes2131624083 = 2131624083;
		/**
		 * Every field carries its own annotation. A field added without one still compiles, but
		 * lint can no longer catch it being used as the wrong kind of resource.
		 */
		@LayoutRes
		public static final int layoutRes2131624000 = 2131624000;
		@LayoutRes
		public static final int layoutRes2131624084 = 2131624084;
		@LayoutRes
		public static final int layoutRes2131624001 = 2131624001;
		@LayoutRes
		public static final int layoutRes2131624112 = 2131624112;
		@LayoutRes
		public static final int layoutRes2131624113 = 2131624113;
		@LayoutRes
		public static final int layoutRes2131624114 = 2131624114;
		@LayoutRes
		public static final int layoutRes2131624022 = 2131624022;
		@LayoutRes
		public static final int layoutRes2131624115 = 2131624115;
		@LayoutRes
		public static final int layoutRes2131624085 = 2131624085;
		@LayoutRes
		public static final int layoutRes2131624002 = 2131624002;
		@LayoutRes
		public static final int layoutRes2131623971 = 2131623971;
		@LayoutRes
		public static final int layoutRes2131623972 = 2131623972;
		@LayoutRes
		public static final int layoutRes2131624023 = 2131624023;
		@LayoutRes
		public static final int layoutRes2131624086 = 2131624086;
		@LayoutRes
		public static final int layoutRes2131624024 = 2131624024;
		@LayoutRes
		public static final int layoutRes2131623959 = 2131623959;
		@LayoutRes
		public static final int layoutRes2131624051 = 2131624051;
		@LayoutRes
		public static final int layoutRes2131623942 = 2131623942;
		@LayoutRes
		public static final int layoutRes2131623943 = 2131623943;
		@LayoutRes
		public static final int layoutRes2131623944 = 2131623944;
		@LayoutRes
		public static final int layoutRes2131623947 = 2131623947;
		@LayoutRes
		public static final int layoutRes2131623948 = 2131623948;
		@LayoutRes
		public static final int layoutRes2131624025 = 2131624025;
		@LayoutRes
		public static final int layoutRes2131624026 = 2131624026;
		@LayoutRes
		public static final int layoutRes2131623973 = 2131623973;
		@LayoutRes
		public static final int layoutRes2131623974 = 2131623974;
		@LayoutRes
		public static final int layoutRes2131623949 = 2131623949;
		@LayoutRes
		public static final int layoutRes2131623950 = 2131623950;
		@LayoutRes
		public static final int layoutRes2131623937 = 2131623937;
		@LayoutRes
		public static final int layoutRes2131623938 = 2131623938;
		@LayoutRes
		public static final int layoutRes2131623951 = 2131623951;
		@LayoutRes
		public static final int layoutRes2131623952 = 2131623952;
		@LayoutRes
		public static final int layoutRes2131623939 = 2131623939;
		@LayoutRes
		public static final int layoutRes2131623940 = 2131623940;
		@LayoutRes
		public static final int layoutRes2131624003 = 2131624003;
		@LayoutRes
		public static final int layoutRes2131623953 = 2131623953;
		@LayoutRes
		public static final int layoutRes2131623975 = 2131623975;
		@LayoutRes
		public static final int layoutRes2131624027 = 2131624027;
		@LayoutRes
		public static final int layoutRes2131624004 = 2131624004;
		@LayoutRes
		public static final int layoutRes2131624028 = 2131624028;
		@LayoutRes
		public static final int layoutRes2131623976 = 2131623976;
		@LayoutRes
		public static final int layoutRes2131623945 = 2131623945;
		@LayoutRes
		public static final int layoutRes2131623946 = 2131623946;
		@LayoutRes
		public static final int layoutRes2131624087 = 2131624087;
		@LayoutRes
		public static final int layoutRes2131624052 = 2131624052;
		@LayoutRes
		public static final int layoutRes2131624053 = 2131624053;
		@LayoutRes
		public static final int layoutRes2131624054 = 2131624054;
		@LayoutRes
		public static final int layoutRes2131624055 = 2131624055;
		@LayoutRes
		public static final int layoutRes2131623960 = 2131623960;
		@LayoutRes
		public static final int layoutRes2131624088 = 2131624088;
		@LayoutRes
		public static final int layoutRes2131624005 = 2131624005;
		@LayoutRes
		public static final int layoutRes2131624044 = 2131624044;
		@LayoutRes
		public static final int layoutRes2131624043 = 2131624043;
		@LayoutRes
		public static final int layoutRes2131624089 = 2131624089;
		@LayoutRes
		public static final int layoutRes2131623961 = 2131623961;
		@LayoutRes
		public static final int layoutRes2131623985 = 2131623985;
		@LayoutRes
		public static final int layoutRes2131623986 = 2131623986;
		@LayoutRes
		public static final int layoutRes2131624090 = 2131624090;
		@LayoutRes
		public static final int layoutRes2131624091 = 2131624091;
		@LayoutRes
		public static final int layoutRes2131624092 = 2131624092;
		@LayoutRes
		public static final int layoutRes2131624056 = 2131624056;
		@LayoutRes
		public static final int layoutRes2131624093 = 2131624093;
		@LayoutRes
		public static final int layoutRes2131623954 = 2131623954;
		@LayoutRes
		public static final int layoutRes2131623962 = 2131623962;
		@LayoutRes
		public static final int layoutRes2131624094 = 2131624094;
		@LayoutRes
		public static final int layoutRes2131623977 = 2131623977;
		@LayoutRes
		public static final int layoutRes2131624006 = 2131624006;
		@LayoutRes
		public static final int layoutRes2131624095 = 2131624095;
		@LayoutRes
		public static final int layoutRes2131624029 = 2131624029;
		@LayoutRes
		public static final int layoutRes2131624096 = 2131624096;
		@LayoutRes
		public static final int layoutRes2131624007 = 2131624007;
		@LayoutRes
		public static final int layoutRes2131624008 = 2131624008;
		@LayoutRes
		public static final int layoutRes2131623941 = 2131623941;
		@LayoutRes
		public static final int layoutRes2131623987 = 2131623987;
		@LayoutRes
		public static final int layoutRes2131623978 = 2131623978;
		@LayoutRes
		public static final int layoutRes2131623988 = 2131623988;
		@LayoutRes
		public static final int layoutRes2131624030 = 2131624030;
		@LayoutRes
		public static final int layoutRes2131623979 = 2131623979;
		@LayoutRes
		public static final int layoutRes2131624009 = 2131624009;
		@LayoutRes
		public static final int layoutRes2131624097 = 2131624097;
		@LayoutRes
		public static final int layoutRes2131623955 = 2131623955;
		@LayoutRes
		public static final int layoutRes2131623956 = 2131623956;
		@LayoutRes
		public static final int layoutRes2131623980 = 2131623980;
		@LayoutRes
		public static final int layoutRes2131623989 = 2131623989;
		@LayoutRes
		public static final int layoutRes2131624057 = 2131624057;
		@LayoutRes
		public static final int layoutRes2131623981 = 2131623981;
		@LayoutRes
		public static final int layoutRes2131624058 = 2131624058;
		@LayoutRes
		public static final int layoutRes2131624059 = 2131624059;
		@LayoutRes
		public static final int layoutRes2131624098 = 2131624098;
		@LayoutRes
		public static final int layoutRes2131624010 = 2131624010;
		@LayoutRes
		public static final int layoutRes2131624011 = 2131624011;
		@LayoutRes
		public static final int layoutRes2131624031 = 2131624031;
		@LayoutRes
		public static final int layoutRes2131623990 = 2131623990;
		@LayoutRes
		public static final int layoutRes2131624060 = 2131624060;
		@LayoutRes
		public static final int layoutRes2131624099 = 2131624099;
		@LayoutRes
		public static final int layoutRes2131624061 = 2131624061;
		@LayoutRes
		public static final int layoutRes2131624062 = 2131624062;
		@LayoutRes
		public static final int layoutRes2131624032 = 2131624032;
		@LayoutRes
		public static final int layoutRes2131623991 = 2131623991;
		@LayoutRes
		public static final int layoutRes2131623992 = 2131623992;
		@LayoutRes
		public static final int layoutRes2131624033 = 2131624033;
		@LayoutRes
		public static final int layoutRes2131624034 = 2131624034;
		@LayoutRes
		public static final int layoutRes2131624035 = 2131624035;
		@LayoutRes
		public static final int layoutRes2131624063 = 2131624063;
		@LayoutRes
		public static final int layoutRes2131623982 = 2131623982;
		@LayoutRes
		public static final int layoutRes2131624036 = 2131624036;
		@LayoutRes
		public static final int layoutRes2131624064 = 2131624064;
		@LayoutRes
		public static final int layoutRes2131624037 = 2131624037;
		@LayoutRes
		public static final int layoutRes2131624065 = 2131624065;
		@LayoutRes
		public static final int layoutRes2131624100 = 2131624100;
		@LayoutRes
		public static final int layoutRes2131624038 = 2131624038;
		@LayoutRes
		public static final int layoutRes2131624012 = 2131624012;
		@LayoutRes
		public static final int layoutRes2131623993 = 2131623993;
		@LayoutRes
		public static final int layoutRes2131624039 = 2131624039;
		@LayoutRes
		public static final int layoutRes2131624101 = 2131624101;
		@LayoutRes
		public static final int layoutRes2131624102 = 2131624102;
		@LayoutRes
		public static final int layoutRes2131623963 = 2131623963;
		@LayoutRes
		public static final int layoutRes2131623994 = 2131623994;
		@LayoutRes
		public static final int layoutRes2131624103 = 2131624103;
		@LayoutRes
		public static final int layoutRes2131623995 = 2131623995;
		@LayoutRes
		public static final int layoutRes2131623996 = 2131623996;
		@LayoutRes
		public static final int layoutRes2131624040 = 2131624040;
		@LayoutRes
		public static final int layoutRes2131623997 = 2131623997;
		@LayoutRes
		public static final int layoutRes2131624013 = 2131624013;
		@LayoutRes
		public static final int layoutRes2131623964 = 2131623964;
		@LayoutRes
		public static final int layoutRes2131624104 = 2131624104;
		@LayoutRes
		public static final int layoutRes2131624066 = 2131624066;
		@LayoutRes
		public static final int layoutRes2131624014 = 2131624014;
		@LayoutRes
		public static final int layoutRes2131623965 = 2131623965;
		@LayoutRes
		public static final int layoutRes2131623983 = 2131623983;
		@LayoutRes
		public static final int layoutRes2131623998 = 2131623998;
		@LayoutRes
		public static final int layoutRes2131624067 = 2131624067;
		@LayoutRes
		public static final int layoutRes2131624015 = 2131624015;
		@LayoutRes
		public static final int layoutRes2131624016 = 2131624016;
		@LayoutRes
		public static final int layoutRes2131624041 = 2131624041;
		@LayoutRes
		public static final int layoutRes2131623966 = 2131623966;
		@LayoutRes
		public static final int layoutRes2131623984 = 2131623984;
		@LayoutRes
		public static final int layoutRes2131624068 = 2131624068;
		@LayoutRes
		public static final int layoutRes2131624017 = 2131624017;
		@LayoutRes
		public static final int layoutRes2131624042 = 2131624042;
		@LayoutRes
		public static final int layoutRes2131623967 = 2131623967;
		@LayoutRes
		public static final int layoutRes2131624069 = 2131624069;
		@LayoutRes
		public static final int layoutRes2131624070 = 2131624070;
		@LayoutRes
		public static final int layoutRes2131624071 = 2131624071;
		@LayoutRes
		public static final int layoutRes2131624105 = 2131624105;
		@LayoutRes
		public static final int layoutRes2131624072 = 2131624072;
		@LayoutRes
		public static final int layoutRes2131624073 = 2131624073;
		@LayoutRes
		public static final int layoutRes2131624106 = 2131624106;
		@LayoutRes
		public static final int layoutRes2131624074 = 2131624074;
		@LayoutRes
		public static final int layoutRes2131624075 = 2131624075;
		@LayoutRes
		public static final int layoutRes2131624018 = 2131624018;
		@LayoutRes
		public static final int layoutRes2131624076 = 2131624076;
		@LayoutRes
		public static final int layoutRes2131624077 = 2131624077;
		@LayoutRes
		public static final int layoutRes2131624078 = 2131624078;
		@LayoutRes
		public static final int layoutRes2131624045 = 2131624045;
		@LayoutRes
		public static final int layoutRes2131623957 = 2131623957;
		@LayoutRes
		public static final int layoutRes2131624019 = 2131624019;
		@LayoutRes
		public static final int layoutRes2131623968 = 2131623968;
		@LayoutRes
		public static final int layoutRes2131624046 = 2131624046;
		@LayoutRes
		public static final int layoutRes2131624020 = 2131624020;
		@LayoutRes
		public static final int layoutRes2131623969 = 2131623969;
		@LayoutRes
		public static final int layoutRes2131624047 = 2131624047;
		@LayoutRes
		public static final int layoutRes2131624048 = 2131624048;
		@LayoutRes
		public static final int layoutRes2131624021 = 2131624021;
		@LayoutRes
		public static final int layoutRes2131624049 = 2131624049;
		@LayoutRes
		public static final int layoutRes2131624107 = 2131624107;
		@LayoutRes
		public static final int layoutRes2131624079 = 2131624079;
		@LayoutRes
		public static final int layoutRes2131624108 = 2131624108;
		@LayoutRes
		public static final int layoutRes2131624109 = 2131624109;
		@LayoutRes
		public static final int layoutRes2131624050 = 2131624050;
		@LayoutRes
		public static final int layoutRes2131624110 = 2131624110;
		@LayoutRes
		public static final int layoutRes2131624080 = 2131624080;
		@LayoutRes
		public static final int layoutRes2131624081 = 2131624081;
		@LayoutRes
		public static final int layoutRes2131624111 = 2131624111;
		@LayoutRes
		public static final int layoutRes2131623970 = 2131623970;
		@LayoutRes
		public static final int layoutRes2131624082 = 2131624082;
		@LayoutRes
		public static final int layoutRes2131623958 = 2131623958;
		@LayoutRes
		public static final int layoutRes2131623999 = 2131623999;
	}

	/**
	 * Integer resource ids. The numbers here are ids for Resources.getInteger(id), not the integer
	 * values themselves. Using one of these constants as a count or size would mix up the id with
	 * the value it points to.
	 */
	public static final class IntegerRes2 {
		/**
		 * Same naming rule as the other groups: the prefix "integerRes" followed by the literal
		 * value.
		 */
		@IntegerRes
		public static final int integerRes2131492887 = 2131492887;
		@IntegerRes
		public static final int integerRes2131492870 = 2131492870;
		@IntegerRes
		public static final int integerRes2131492871 = 2131492871;
		@IntegerRes
		public static final int integerRes2131492872 = 2131492872;
		@IntegerRes
		public static final int integerRes2131492875 = 2131492875;
		@IntegerRes
		public static final int integerRes2131492876 = 2131492876;
		@IntegerRes
		public static final int integerRes2131492877 = 2131492877;
		@IntegerRes
		public static final int integerRes2131492878 = 2131492878;
		@IntegerRes
		public static final int integerRes2131492865 = 2131492865;
		@IntegerRes
		public static final int integerRes2131492866 = 2131492866;
		@IntegerRes
		public static final int integerRes2131492879 = 2131492879;
		@IntegerRes
		public static final int integerRes2131492880 = 2131492880;
		@IntegerRes
		public static final int integerRes2131492867 = 2131492867;
		@IntegerRes
		public static final int integerRes2131492868 = 2131492868;
		@IntegerRes
		public static final int integerRes2131492881 = 2131492881;
		@IntegerRes
		public static final int integerRes2131492873 = 2131492873;
		@IntegerRes
		public static final int integerRes2131492874 = 2131492874;
		@IntegerRes
		public static final int integerRes2131492888 = 2131492888;
		@IntegerRes
		public static final int integerRes2131492889 = 2131492889;
		@IntegerRes
		public static final int integerRes2131492882 = 2131492882;
		@IntegerRes
		public static final int integerRes2131492890 = 2131492890;
		@IntegerRes
		public static final int integerRes2131492869 = 2131492869;
		@IntegerRes
		public static final int integerRes2131492883 = 2131492883;
		@IntegerRes
		public static final int integerRes2131492884 = 2131492884;
		@IntegerRes
		public static final int integerRes2131492891 = 2131492891;
		@IntegerRes
		public static final int integerRes2131492892 = 2131492892;
		@IntegerRes
		public static final int integerRes2131492893 = 2131492893;
		@IntegerRes
		public static final int integerRes2131492894 = 2131492894;
		@IntegerRes
		public static final int integerRes2131492895 = 2131492895;
		@IntegerRes
		public static final int integerRes2131492885 = 2131492885;
		@IntegerRes
		public static final int integerRes2131492886 = 2131492886;
	}

	/**
	 * View ids, for lookups such as findViewById or for matching View.getId() in listeners.
	 * Because they are compile-time constants, they are legal as case labels in a switch. Two
	 * cases with the same constant in one switch would not compile.
	 */
	public static final class Ids {
		/**
		 * The name embeds the value here as well: the prefix "id" followed by the literal. A view
		 * is found only if it carries this exact id. A lookup whose id matches no view in the
		 * searched hierarchy returns null rather than throwing.
		 */
		@IdRes
		public static final int id2131427876 = 2131427876;
		@IdRes
		public static final int id2131427738 = 2131427738;
		@IdRes
		public static final int id2131427877 = 2131427877;
		@IdRes
		public static final int id2131427739 = 2131427739;
		@IdRes
		public static final int id2131427676 = 2131427676;
		@IdRes
		public static final int id2131427559 = 2131427559;
		@IdRes
		public static final int id2131427677 = 2131427677;
		@IdRes
		public static final int id2131427560 = 2131427560;
		@IdRes
		public static final int id2131427678 = 2131427678;
		@IdRes
		public static final int id2131427679 = 2131427679;
		@IdRes
		public static final int id2131427475 = 2131427475;
		@IdRes
		public static final int id2131427392 = 2131427392;
		@IdRes
		public static final int id2131427800 = 2131427800;
		@IdRes
		public static final int id2131427801 = 2131427801;
		@IdRes
		public static final int id2131427802 = 2131427802;
		@IdRes
		public static final int id2131427561 = 2131427561;
		@IdRes
		public static final int id2131427803 = 2131427803;
		@IdRes
		public static final int id2131427562 = 2131427562;
		@IdRes
		public static final int id2131427878 = 2131427878;
		@IdRes
		public static final int id2131427619 = 2131427619;
		@IdRes
		public static final int id2131427804 = 2131427804;
		@IdRes
		public static final int id2131427563 = 2131427563;
		@IdRes
		public static final int id2131427564 = 2131427564;
		@IdRes
		public static final int id2131427680 = 2131427680;
		@IdRes
		public static final int id2131427565 = 2131427565;
		@IdRes
		public static final int id2131427805 = 2131427805;
		@IdRes
		public static final int id2131427879 = 2131427879;
		@IdRes
		public static final int id2131427566 = 2131427566;
		@IdRes
		public static final int id2131427476 = 2131427476;
		@IdRes
		public static final int id2131427567 = 2131427567;
		@IdRes
		public static final int id2131427568 = 2131427568;
		@IdRes
		public static final int id2131427880 = 2131427880;
		@IdRes
		public static final int id2131427620 = 2131427620;
		@IdRes
		public static final int id2131427393 = 2131427393;
		@IdRes
		public static final int id2131427569 = 2131427569;
		@IdRes
		public static final int id2131427570 = 2131427570;
		@IdRes
		public static final int id2131427806 = 2131427806;
		@IdRes
		public static final int id2131427504 = 2131427504;
		@IdRes
		public static final int id2131427681 = 2131427681;
		@IdRes
		public static final int id2131427571 = 2131427571;
		@IdRes
		public static final int id2131427505 = 2131427505;
		@IdRes
		public static final int id2131427881 = 2131427881;
		@IdRes
		public static final int id2131427682 = 2131427682;
		@IdRes
		public static final int id2131427882 = 2131427882;
		@IdRes
		public static final int id2131427621 = 2131427621;
		@IdRes
		public static final int id2131427622 = 2131427622;
		@IdRes
		public static final int id2131427506 = 2131427506;
		@IdRes
		public static final int id2131427414 = 2131427414;
		@IdRes
		public static final int id2131427507 = 2131427507;
		@IdRes
		public static final int id2131427807 = 2131427807;
		@IdRes
		public static final int id2131427683 = 2131427683;
		@IdRes
		public static final int id2131427477 = 2131427477;
		@IdRes
		public static final int id2131427623 = 2131427623;
		@IdRes
		public static final int id2131427684 = 2131427684;
		@IdRes
		public static final int id2131427624 = 2131427624;
		@IdRes
		public static final int id2131427740 = 2131427740;
		@IdRes
		public static final int id2131427508 = 2131427508;
		@IdRes
		public static final int id2131427509 = 2131427509;
		@IdRes
		public static final int id2131427741 = 2131427741;
		@IdRes
		public static final int id2131427572 = 2131427572;
		@IdRes
		public static final int id2131427808 = 2131427808;
		@IdRes
		public static final int id2131427809 = 2131427809;
		@IdRes
		public static final int id2131427742 = 2131427742;
		@IdRes
		public static final int id2131427685 = 2131427685;
		@IdRes
		public static final int id2131427686 = 2131427686;
		@IdRes
		public static final int id2131427687 = 2131427687;
		@IdRes
		public static final int id2131427688 = 2131427688;
		@IdRes
		public static final int id2131427510 = 2131427510;
		@IdRes
		public static final int id2131427511 = 2131427511;
		@IdRes
		public static final int id2131427625 = 2131427625;
		@IdRes
		public static final int id2131427394 = 2131427394;
		@IdRes
		public static final int id2131427363 = 2131427363;
		@IdRes
		public static final int id2131427364 = 2131427364;
		@IdRes
		public static final int id2131427415 = 2131427415;
		@IdRes
		public static final int id2131427478 = 2131427478;
		@IdRes
		public static final int id2131427689 = 2131427689;
		@IdRes
		public static final int id2131427416 = 2131427416;
		@IdRes
		public static final int id2131427351 = 2131427351;
		@IdRes
		public static final int id2131427443 = 2131427443;
		@IdRes
		public static final int id2131427334 = 2131427334;
		@IdRes
		public static final int id2131427335 = 2131427335;
		@IdRes
		public static final int id2131427336 = 2131427336;
		@IdRes
		public static final int id2131427339 = 2131427339;
		@IdRes
		public static final int id2131427340 = 2131427340;
		@IdRes
		public static final int id2131427417 = 2131427417;
		@IdRes
		public static final int id2131427418 = 2131427418;
		@IdRes
		public static final int id2131427365 = 2131427365;
		@IdRes
		public static final int id2131427366 = 2131427366;
		@IdRes
		public static final int id2131427341 = 2131427341;
		@IdRes
		public static final int id2131427342 = 2131427342;
		@IdRes
		public static final int id2131427329 = 2131427329;
		@IdRes
		public static final int id2131427330 = 2131427330;
		@IdRes
		public static final int id2131427343 = 2131427343;
		@IdRes
		public static final int id2131427344 = 2131427344;
		@IdRes
		public static final int id2131427331 = 2131427331;
		@IdRes
		public static final int id2131427332 = 2131427332;
		@IdRes
		public static final int id2131427395 = 2131427395;
		@IdRes
		public static final int id2131427345 = 2131427345;
		@IdRes
		public static final int id2131427626 = 2131427626;
		@IdRes
		public static final int id2131427367 = 2131427367;
		@IdRes
		public static final int id2131427419 = 2131427419;
		@IdRes
		public static final int id2131427396 = 2131427396;
		@IdRes
		public static final int id2131427420 = 2131427420;
		@IdRes
		public static final int id2131427368 = 2131427368;
		@IdRes
		public static final int id2131427337 = 2131427337;
		@IdRes
		public static final int id2131427690 = 2131427690;
		@IdRes
		public static final int id2131427691 = 2131427691;
		@IdRes
		public static final int id2131427743 = 2131427743;
		@IdRes
		public static final int id2131427810 = 2131427810;
		@IdRes
		public static final int id2131427512 = 2131427512;
		@IdRes
		public static final int id2131427573 = 2131427573;
		@IdRes
		public static final int id2131427338 = 2131427338;
		@IdRes
		public static final int id2131427744 = 2131427744;
		@IdRes
		public static final int id2131427692 = 2131427692;
		@IdRes
		public static final int id2131427479 = 2131427479;
		@IdRes
		public static final int id2131427745 = 2131427745;
		@IdRes
		public static final int id2131427811 = 2131427811;
		@IdRes
		public static final int id2131427627 = 2131427627;
		@IdRes
		public static final int id2131427628 = 2131427628;
		@IdRes
		public static final int id2131427812 = 2131427812;
		@IdRes
		public static final int id2131427444 = 2131427444;
		@IdRes
		public static final int id2131427513 = 2131427513;
		@IdRes
		public static final int id2131427629 = 2131427629;
		@IdRes
		public static final int id2131427693 = 2131427693;
		@IdRes
		public static final int id2131427514 = 2131427514;
		@IdRes
		public static final int id2131427630 = 2131427630;
		@IdRes
		public static final int id2131427631 = 2131427631;
		@IdRes
		public static final int id2131427632 = 2131427632;
		@IdRes
		public static final int id2131427746 = 2131427746;
		@IdRes
		public static final int id2131427747 = 2131427747;
		@IdRes
		public static final int id2131427445 = 2131427445;
		@IdRes
		public static final int id2131427446 = 2131427446;
		@IdRes
		public static final int id2131427633 = 2131427633;
		@IdRes
		public static final int id2131427813 = 2131427813;
		@IdRes
		public static final int id2131427814 = 2131427814;
		@IdRes
		public static final int id2131427634 = 2131427634;
		@IdRes
		public static final int id2131427815 = 2131427815;
		@IdRes
		public static final int id2131427816 = 2131427816;
		@IdRes
		public static final int id2131427817 = 2131427817;
		@IdRes
		public static final int id2131427447 = 2131427447;
		@IdRes
		public static final int id2131427818 = 2131427818;
		@IdRes
		public static final int id2131427352 = 2131427352;
		@IdRes
		public static final int id2131427748 = 2131427748;
		@IdRes
		public static final int id2131427863 = 2131427863;
		@IdRes
		public static final int id2131427480 = 2131427480;
		@IdRes
		public static final int id2131427544 = 2131427544;
		@IdRes
		public static final int id2131427574 = 2131427574;
		@IdRes
		public static final int id2131427666 = 2131427666;
		@IdRes
		public static final int id2131427819 = 2131427819;
		@IdRes
		public static final int id2131427397 = 2131427397;

/**
 * Holds Android view id values as plain int constants, grouped in the nested Ids class. The outer
 * class is final, so it cannot be subclassed, and it declares nothing but that nested class.
 */

	/**
	 * Ids is a static nested class, so its constants are reached as TrimResources.Ids.<name>
	 * without any instance of either class. Every field is static final int with a literal
	 * initializer, which makes each one a compile-time constant. The Java compiler copies such a
	 * value into every class that reads it. After a value changes, all code that uses it must be
	 * recompiled, or that code keeps the old number. Because they are constants, the fields can
	 * also serve as case labels in a switch statement.
	 */
		@IdRes	public static final int id2131427436 = 2131427436;
		@IdRes	public static final int id2131427435 = 2131427435;
		@IdRes	public static final int id2131427481 = 2131427481;
		@IdRes	public static final int id2131427545 = 2131427545;
		/**
		 * The declarations are not in numeric order, and nothing here depends on their order.
		 * Constant fields are fixed at compile time, so moving a line changes neither its value
		 * nor any other field's value. All values shown lie between 2131427333 and 2131427869.
		 * That range is well below the int maximum of 2147483647, so every value fits in an int
		 * without overflow or sign change.
		 */
		@IdRes	public static final int id2131427353 = 2131427353;
		@IdRes	public static final int id2131427377 = 2131427377;
		@IdRes	public static final int id2131427378 = 2131427378;
		@IdRes	public static final int id2131427635 = 2131427635;
		@IdRes	public static final int id2131427724 = 2131427724;
		@IdRes	public static final int id2131427636 = 2131427636;
		@IdRes	public static final int id2131427725 = 2131427725;
		@IdRes	public static final int id2131427694 = 2131427694;
		@IdRes	public static final int id2131427786 = 2131427786;
		@IdRes	public static final int id2131427482 = 2131427482;
		@IdRes	public static final int id2131427483 = 2131427483;
		@IdRes	public static final int id2131427546 = 2131427546;
		@IdRes	public static final int id2131427695 = 2131427695;
		@IdRes	public static final int id2131427484 = 2131427484;
		@IdRes	public static final int id2131427547 = 2131427547;
		@IdRes	public static final int id2131427749 = 2131427749;
		@IdRes	public static final int id2131427575 = 2131427575;
		@IdRes	public static final int id2131427448 = 2131427448;
		@IdRes	public static final int id2131427664 = 2131427664;
		@IdRes	public static final int id2131427637 = 2131427637;
		@IdRes	public static final int id2131427485 = 2131427485;
		@IdRes	public static final int id2131427515 = 2131427515;
		@IdRes	public static final int id2131427638 = 2131427638;
		@IdRes	public static final int id2131427696 = 2131427696;
		@IdRes	public static final int id2131427346 = 2131427346;
		@IdRes	public static final int id2131427750 = 2131427750;
		@IdRes	public static final int id2131427820 = 2131427820;
		@IdRes	public static final int id2131427821 = 2131427821;
		@IdRes	public static final int id2131427354 = 2131427354;
		@IdRes	public static final int id2131427751 = 2131427751;
		@IdRes	public static final int id2131427516 = 2131427516;
		@IdRes	public static final int id2131427576 = 2131427576;
		@IdRes	public static final int id2131427577 = 2131427577;
		@IdRes	public static final int id2131427639 = 2131427639;
		@IdRes	public static final int id2131427640 = 2131427640;
		@IdRes	public static final int id2131427697 = 2131427697;
		@IdRes	public static final int id2131427698 = 2131427698;
		@IdRes	public static final int id2131427752 = 2131427752;
		@IdRes	public static final int id2131427753 = 2131427753;
		@IdRes	public static final int id2131427822 = 2131427822;
		@IdRes	public static final int id2131427823 = 2131427823;
		@IdRes	public static final int id2131427486 = 2131427486;
		@IdRes	public static final int id2131427578 = 2131427578;
		@IdRes	public static final int id2131427754 = 2131427754;
		@IdRes	public static final int id2131427369 = 2131427369;
		@IdRes	public static final int id2131427398 = 2131427398;
		@IdRes	public static final int id2131427755 = 2131427755;
		@IdRes	public static final int id2131427699 = 2131427699;
		@IdRes	public static final int id2131427517 = 2131427517;
		@IdRes	public static final int id2131427487 = 2131427487;
		@IdRes	public static final int id2131427700 = 2131427700;
		@IdRes	public static final int id2131427824 = 2131427824;
		@IdRes	public static final int id2131427756 = 2131427756;
		@IdRes	public static final int id2131427825 = 2131427825;
		@IdRes	public static final int id2131427421 = 2131427421;
		@IdRes	public static final int id2131427579 = 2131427579;
		@IdRes	public static final int id2131427641 = 2131427641;
		@IdRes	public static final int id2131427518 = 2131427518;
		@IdRes	public static final int id2131427757 = 2131427757;
		@IdRes	public static final int id2131427826 = 2131427826;
		@IdRes	public static final int id2131427519 = 2131427519;
		@IdRes	public static final int id2131427580 = 2131427580;
		@IdRes	public static final int id2131427488 = 2131427488;
		@IdRes	public static final int id2131427399 = 2131427399;
		@IdRes	public static final int id2131427758 = 2131427758;
		@IdRes	public static final int id2131427827 = 2131427827;
		@IdRes	public static final int id2131427581 = 2131427581;
		@IdRes	public static final int id2131427759 = 2131427759;
		@IdRes	public static final int id2131427642 = 2131427642;
		@IdRes	public static final int id2131427701 = 2131427701;
		@IdRes	public static final int id2131427702 = 2131427702;
		@IdRes	public static final int id2131427828 = 2131427828;
		@IdRes	public static final int id2131427400 = 2131427400;
		@IdRes	public static final int id2131427829 = 2131427829;
		@IdRes	public static final int id2131427760 = 2131427760;
		@IdRes	public static final int id2131427703 = 2131427703;
		@IdRes	public static final int id2131427761 = 2131427761;
		@IdRes	public static final int id2131427830 = 2131427830;
		@IdRes	public static final int id2131427762 = 2131427762;
		@IdRes	public static final int id2131427704 = 2131427704;
		@IdRes	public static final int id2131427831 = 2131427831;
		/**
		 * This is the smallest value in the table, 2131427333. It is declared in the middle of the
		 * list, which again shows that position carries no meaning here.
		 */
		@IdRes	public static final int id2131427333 = 2131427333;
		@IdRes	public static final int id2131427582 = 2131427582;
		@IdRes	public static final int id2131427379 = 2131427379;
		@IdRes	public static final int id2131427370 = 2131427370;
		@IdRes	public static final int id2131427380 = 2131427380;
		@IdRes	public static final int id2131427422 = 2131427422;
		@IdRes	public static final int id2131427371 = 2131427371;
		@IdRes	public static final int id2131427401 = 2131427401;
		@IdRes	public static final int id2131427489 = 2131427489;
		@IdRes	public static final int id2131427520 = 2131427520;
		@IdRes	public static final int id2131427347 = 2131427347;
		@IdRes	public static final int id2131427348 = 2131427348;
		@IdRes	public static final int id2131427372 = 2131427372;
		@IdRes	public static final int id2131427381 = 2131427381;
		@IdRes	public static final int id2131427449 = 2131427449;
		@IdRes	public static final int id2131427373 = 2131427373;
		@IdRes	public static final int id2131427450 = 2131427450;
		@IdRes	public static final int id2131427451 = 2131427451;
		@IdRes	public static final int id2131427490 = 2131427490;
		@IdRes	public static final int id2131427521 = 2131427521;
		@IdRes	public static final int id2131427402 = 2131427402;
		@IdRes	public static final int id2131427403 = 2131427403;
		@IdRes	public static final int id2131427705 = 2131427705;
		@IdRes	public static final int id2131427706 = 2131427706;
		@IdRes	public static final int id2131427763 = 2131427763;
		@IdRes	public static final int id2131427707 = 2131427707;
		@IdRes	public static final int id2131427764 = 2131427764;
		@IdRes	public static final int id2131427832 = 2131427832;
		@IdRes	public static final int id2131427708 = 2131427708;
		@IdRes	public static final int id2131427765 = 2131427765;
		@IdRes	public static final int id2131427423 = 2131427423;
		@IdRes	public static final int id2131427522 = 2131427522;
		@IdRes	public static final int id2131427382 = 2131427382;
		@IdRes	public static final int id2131427452 = 2131427452;
		@IdRes	public static final int id2131427583 = 2131427583;
		@IdRes	public static final int id2131427523 = 2131427523;
		@IdRes	public static final int id2131427491 = 2131427491;
		@IdRes	public static final int id2131427453 = 2131427453;
		@IdRes	public static final int id2131427454 = 2131427454;
		@IdRes	public static final int id2131427584 = 2131427584;
		@IdRes	public static final int id2131427585 = 2131427585;
		@IdRes	public static final int id2131427643 = 2131427643;
		@IdRes	public static final int id2131427586 = 2131427586;
		@IdRes	public static final int id2131427644 = 2131427644;
		@IdRes	public static final int id2131427709 = 2131427709;
		@IdRes	public static final int id2131427587 = 2131427587;
		@IdRes	public static final int id2131427645 = 2131427645;
		@IdRes	public static final int id2131427833 = 2131427833;
		@IdRes	public static final int id2131427834 = 2131427834;
		@IdRes	public static final int id2131427835 = 2131427835;
		@IdRes	public static final int id2131427836 = 2131427836;
		@IdRes	public static final int id2131427837 = 2131427837;
		@IdRes	public static final int id2131427838 = 2131427838;
		@IdRes	public static final int id2131427839 = 2131427839;
		@IdRes	public static final int id2131427840 = 2131427840;
		@IdRes	public static final int id2131427841 = 2131427841;
		@IdRes	public static final int id2131427424 = 2131427424;
		@IdRes	public static final int id2131427524 = 2131427524;
		@IdRes	public static final int id2131427383 = 2131427383;
		@IdRes	public static final int id2131427384 = 2131427384;
		@IdRes	public static final int id2131427425 = 2131427425;
		@IdRes	public static final int id2131427426 = 2131427426;
		@IdRes	public static final int id2131427427 = 2131427427;
		@IdRes	public static final int id2131427588 = 2131427588;
		@IdRes	public static final int id2131427842 = 2131427842;
		@IdRes	public static final int id2131427843 = 2131427843;
		@IdRes	public static final int id2131427455 = 2131427455;
		@IdRes	public static final int id2131427646 = 2131427646;
		@IdRes	public static final int id2131427374 = 2131427374;
		@IdRes	public static final int id2131427428 = 2131427428;
		@IdRes	public static final int id2131427456 = 2131427456;
		@IdRes	public static final int id2131427429 = 2131427429;
		@IdRes	public static final int id2131427457 = 2131427457;
		@IdRes	public static final int id2131427492 = 2131427492;
		@IdRes	public static final int id2131427647 = 2131427647;
		@IdRes	public static final int id2131427430 = 2131427430;
		@IdRes	public static final int id2131427844 = 2131427844;
		@IdRes	public static final int id2131427766 = 2131427766;
		@IdRes	public static final int id2131427589 = 2131427589;
		@IdRes	public static final int id2131427404 = 2131427404;
		@IdRes	public static final int id2131427385 = 2131427385;
		@IdRes	public static final int id2131427431 = 2131427431;
		@IdRes	public static final int id2131427710 = 2131427710;
		@IdRes	public static final int id2131427845 = 2131427845;
		@IdRes	public static final int id2131427767 = 2131427767;
		@IdRes	public static final int id2131427493 = 2131427493;
		@IdRes	public static final int id2131427768 = 2131427768;
		@IdRes	public static final int id2131427648 = 2131427648;
		@IdRes	public static final int id2131427494 = 2131427494;
		@IdRes	public static final int id2131427846 = 2131427846;
		@IdRes	public static final int id2131427649 = 2131427649;
		@IdRes	public static final int id2131427525 = 2131427525;
		@IdRes	public static final int id2131427590 = 2131427590;
		@IdRes	public static final int id2131427650 = 2131427650;
		@IdRes	public static final int id2131427711 = 2131427711;
		@IdRes	public static final int id2131427769 = 2131427769;
		@IdRes	public static final int id2131427526 = 2131427526;
		@IdRes	public static final int id2131427770 = 2131427770;
		@IdRes	public static final int id2131427712 = 2131427712;
		@IdRes	public static final int id2131427527 = 2131427527;
		@IdRes	public static final int id2131427528 = 2131427528;
		@IdRes	public static final int id2131427771 = 2131427771;
		@IdRes	public static final int id2131427591 = 2131427591;
		@IdRes	public static final int id2131427355 = 2131427355;
		@IdRes	public static final int id2131427386 = 2131427386;
		@IdRes	public static final int id2131427495 = 2131427495;
		@IdRes	public static final int id2131427387 = 2131427387;
		@IdRes	public static final int id2131427847 = 2131427847;
		@IdRes	public static final int id2131427651 = 2131427651;
		@IdRes	public static final int id2131427713 = 2131427713;
		@IdRes	public static final int id2131427772 = 2131427772;
		@IdRes	public static final int id2131427848 = 2131427848;
		@IdRes	public static final int id2131427529 = 2131427529;
		@IdRes	public static final int id2131427592 = 2131427592;
		@IdRes	public static final int id2131427388 = 2131427388;
		@IdRes	public static final int id2131427530 = 2131427530;
		@IdRes	public static final int id2131427531 = 2131427531;
		@IdRes	public static final int id2131427432 = 2131427432;
		@IdRes	public static final int id2131427532 = 2131427532;
		@IdRes	public static final int id2131427593 = 2131427593;
		@IdRes	public static final int id2131427652 = 2131427652;
		@IdRes	public static final int id2131427533 = 2131427533;
		@IdRes	public static final int id2131427534 = 2131427534;
		@IdRes	public static final int id2131427389 = 2131427389;
		@IdRes	public static final int id2131427405 = 2131427405;
		@IdRes	public static final int id2131427773 = 2131427773;
		@IdRes	public static final int id2131427356 = 2131427356;
		@IdRes	public static final int id2131427496 = 2131427496;
		@IdRes	public static final int id2131427774 = 2131427774;
		@IdRes	public static final int id2131427653 = 2131427653;
		@IdRes	public static final int id2131427458 = 2131427458;
		@IdRes	public static final int id2131427406 = 2131427406;
		@IdRes	public static final int id2131427357 = 2131427357;
		@IdRes	public static final int id2131427375 = 2131427375;
		@IdRes	public static final int id2131427594 = 2131427594;
		@IdRes	public static final int id2131427390 = 2131427390;
		@IdRes	public static final int id2131427459 = 2131427459;
		@IdRes	public static final int id2131427407 = 2131427407;
		@IdRes	public static final int id2131427775 = 2131427775;
		@IdRes	public static final int id2131427408 = 2131427408;
		@IdRes	public static final int id2131427776 = 2131427776;
		@IdRes	public static final int id2131427433 = 2131427433;
		@IdRes	public static final int id2131427595 = 2131427595;
		@IdRes	public static final int id2131427714 = 2131427714;
		@IdRes	public static final int id2131427535 = 2131427535;
		@IdRes	public static final int id2131427358 = 2131427358;
		@IdRes	public static final int id2131427376 = 2131427376;
		@IdRes	public static final int id2131427460 = 2131427460;
		@IdRes	public static final int id2131427409 = 2131427409;
		@IdRes	public static final int id2131427777 = 2131427777;
		@IdRes	public static final int id2131427434 = 2131427434;
		@IdRes	public static final int id2131427654 = 2131427654;
		@IdRes	public static final int id2131427715 = 2131427715;
		@IdRes	public static final int id2131427536 = 2131427536;
		@IdRes	public static final int id2131427849 = 2131427849;
		@IdRes	public static final int id2131427655 = 2131427655;
		@IdRes	public static final int id2131427537 = 2131427537;
		@IdRes	public static final int id2131427850 = 2131427850;
		@IdRes	public static final int id2131427596 = 2131427596;
		@IdRes	public static final int id2131427851 = 2131427851;
		@IdRes	public static final int id2131427716 = 2131427716;
		@IdRes	public static final int id2131427852 = 2131427852;
		@IdRes	public static final int id2131427597 = 2131427597;
		@IdRes	public static final int id2131427598 = 2131427598;
		@IdRes	public static final int id2131427853 = 2131427853;
		@IdRes	public static final int id2131427717 = 2131427717;
		@IdRes	public static final int id2131427854 = 2131427854;
		@IdRes	public static final int id2131427778 = 2131427778;
		@IdRes	public static final int id2131427779 = 2131427779;
		@IdRes	public static final int id2131427718 = 2131427718;
		@IdRes	public static final int id2131427719 = 2131427719;
		@IdRes	public static final int id2131427599 = 2131427599;
		@IdRes	public static final int id2131427538 = 2131427538;
		@IdRes	public static final int id2131427539 = 2131427539;
		@IdRes	public static final int id2131427600 = 2131427600;
		@IdRes	public static final int id2131427601 = 2131427601;
		@IdRes	public static final int id2131427855 = 2131427855;
		@IdRes	public static final int id2131427856 = 2131427856;
		@IdRes	public static final int id2131427857 = 2131427857;
		@IdRes	public static final int id2131427858 = 2131427858;
		@IdRes	public static final int id2131427656 = 2131427656;
		@IdRes	public static final int id2131427657 = 2131427657;
		@IdRes	public static final int id2131427602 = 2131427602;
		@IdRes	public static final int id2131427603 = 2131427603;
		@IdRes	public static final int id2131427604 = 2131427604;
		@IdRes	public static final int id2131427720 = 2131427720;
		@IdRes	public static final int id2131427859 = 2131427859;
		@IdRes	public static final int id2131427658 = 2131427658;
		@IdRes	public static final int id2131427659 = 2131427659;
		@IdRes	public static final int id2131427660 = 2131427660;
		@IdRes	public static final int id2131427605 = 2131427605;
		@IdRes	public static final int id2131427606 = 2131427606;
		@IdRes	public static final int id2131427607 = 2131427607;
		@IdRes	public static final int id2131427359 = 2131427359;
		@IdRes	public static final int id2131427461 = 2131427461;
		@IdRes	public static final int id2131427860 = 2131427860;
		@IdRes	public static final int id2131427661 = 2131427661;
		@IdRes	public static final int id2131427462 = 2131427462;
		@IdRes	public static final int id2131427721 = 2131427721;
		@IdRes	public static final int id2131427463 = 2131427463;
		@IdRes	public static final int id2131427722 = 2131427722;
		@IdRes	public static final int id2131427662 = 2131427662;
		@IdRes	public static final int id2131427497 = 2131427497;
		@IdRes	public static final int id2131427663 = 2131427663;
		@IdRes	public static final int id2131427861 = 2131427861;
		@IdRes	public static final int id2131427780 = 2131427780;
		@IdRes	public static final int id2131427781 = 2131427781;
		@IdRes	public static final int id2131427540 = 2131427540;
		@IdRes	public static final int id2131427723 = 2131427723;
		@IdRes	public static final int id2131427782 = 2131427782;
		@IdRes	public static final int id2131427541 = 2131427541;
		@IdRes	public static final int id2131427542 = 2131427542;
		@IdRes	public static final int id2131427543 = 2131427543;
		@IdRes	public static final int id2131427608 = 2131427608;
		@IdRes	public static final int id2131427464 = 2131427464;
		@IdRes	public static final int id2131427862 = 2131427862;
		@IdRes	public static final int id2131427783 = 2131427783;
		@IdRes	public static final int id2131427784 = 2131427784;
		@IdRes	public static final int id2131427785 = 2131427785;
		@IdRes	public static final int id2131427609 = 2131427609;
		@IdRes	public static final int id2131427610 = 2131427610;
		@IdRes	public static final int id2131427665 = 2131427665;
		@IdRes	public static final int id2131427465 = 2131427465;
		@IdRes	public static final int id2131427548 = 2131427548;
		@IdRes	public static final int id2131427498 = 2131427498;
		@IdRes	public static final int id2131427611 = 2131427611;
		@IdRes	public static final int id2131427549 = 2131427549;
		@IdRes	public static final int id2131427667 = 2131427667;
		@IdRes	public static final int id2131427466 = 2131427466;
		@IdRes	public static final int id2131427550 = 2131427550;
		@IdRes	public static final int id2131427551 = 2131427551;
		@IdRes	public static final int id2131427668 = 2131427668;
		@IdRes	public static final int id2131427726 = 2131427726;
		/**
		 * The largest values in the table sit here and near the end of the list, up to 2131427869.
		 * A lookup that assumes the constants are sorted or contiguous would be wrong, because the
		 * declared sequence jumps back and forth between values.
		 */
		@IdRes	public static final int id2131427864 = 2131427864;
		@IdRes	public static final int id2131427612 = 2131427612;
		@IdRes	public static final int id2131427787 = 2131427787;
		@IdRes	public static final int id2131427613 = 2131427613;
		@IdRes	public static final int id2131427788 = 2131427788;
		@IdRes	public static final int id2131427669 = 2131427669;
		@IdRes	public static final int id2131427865 = 2131427865;
		@IdRes	public static final int id2131427866 = 2131427866;
		@IdRes	public static final int id2131427867 = 2131427867;
		@IdRes	public static final int id2131427727 = 2131427727;
		@IdRes	public static final int id2131427868 = 2131427868;
		@IdRes	public static final int id2131427467 = 2131427467;
		@IdRes	public static final int id2131427552 = 2131427552;
		@IdRes	public static final int id2131427410 = 2131427410;
		@IdRes	public static final int id2131427468 = 2131427468;
		@IdRes	public static final int id2131427469 = 2131427469;
		@IdRes	public static final int id2131427553 = 2131427553;
		@IdRes	public static final int id2131427789 = 2131427789;
		@IdRes	public static final int id2131427790 = 2131427790;
		@IdRes	public static final int id2131427470 = 2131427470;
		@IdRes	public static final int id2131427670 = 2131427670;
		@IdRes	public static final int id2131427437 = 2131427437;
		@IdRes	public static final int id2131427349 = 2131427349;
		@IdRes	public static final int id2131427411 = 2131427411;
		@IdRes	public static final int id2131427360 = 2131427360;
		@IdRes	public static final int id2131427438 = 2131427438;
		@IdRes	public static final int id2131427412 = 2131427412;
		@IdRes	public static final int id2131427554 = 2131427554;
		@IdRes	public static final int id2131427361 = 2131427361;
		@IdRes	public static final int id2131427439 = 2131427439;
		@IdRes	public static final int id2131427440 = 2131427440;
		@IdRes	public static final int id2131427614 = 2131427614;
		@IdRes	public static final int id2131427413 = 2131427413;
		@IdRes	public static final int id2131427555 = 2131427555;
		@IdRes	public static final int id2131427671 = 2131427671;
		@IdRes	public static final int id2131427615 = 2131427615;
		@IdRes	public static final int id2131427728 = 2131427728;
		@IdRes	public static final int id2131427441 = 2131427441;
		@IdRes	public static final int id2131427499 = 2131427499;
		@IdRes	public static final int id2131427471 = 2131427471;
		@IdRes	public static final int id2131427556 = 2131427556;
		@IdRes	public static final int id2131427500 = 2131427500;
		@IdRes	public static final int id2131427616 = 2131427616;
		@IdRes	public static final int id2131427501 = 2131427501;
		@IdRes	public static final int id2131427672 = 2131427672;
		@IdRes	public static final int id2131427557 = 2131427557;
		@IdRes	public static final int id2131427729 = 2131427729;
		@IdRes	public static final int id2131427673 = 2131427673;
		@IdRes	public static final int id2131427791 = 2131427791;
		@IdRes	public static final int id2131427730 = 2131427730;
		@IdRes	public static final int id2131427869 = 2131427869;
		@IdRes	public static final int id2131427617 = 2131427617;
		@IdRes	public static final int id2131427792 = 2131427792;
		@IdRes	public static final int id2131427731 = 2131427731;
		@IdRes	public static final int id2131427442 = 2131427442;
		@IdRes	public static final int id2131427502 = 2131427502;
		@IdRes	public static final int id2131427793 = 2131427793;

// Resource id constants for ids, drawables and dimensions.

    @IdRes public static final int air_back = 2131427870;

    @IdRes public static final int air_bottom_layout = 2131427472;

    @IdRes public static final int air_duration_selector_end_time = 2131427558;

    @IdRes public static final int air_duration_selector_end_timeline_border = 2131427732;

    @IdRes public static final int air_duration_selector_end_timeline_border_mask = 2131427733;

    @IdRes public static final int air_duration_selector_end_timeline_container = 2131427473;

    @IdRes public static final int air_duration_selector_end_timeline_handle = 2131427794;

    @IdRes public static final int air_duration_selector_end_timeline_thumbs = 2131427674;

    @IdRes public static final int air_duration_selector_end_timeline_timestamp = 2131427734;

    @IdRes public static final int air_duration_selector_start_time = 2131427503;

    @IdRes public static final int air_duration_selector_start_timeline_border = 2131427795;

    @IdRes public static final int air_duration_selector_start_timeline_border_mask = 2131427796;

    @IdRes public static final int air_duration_selector_start_timeline_container = 2131427675;

    @IdRes public static final int air_duration_selector_start_timeline_handle = 2131427871;

    @IdRes public static final int air_duration_selector_start_timeline_thumbs = 2131427362;

    @IdRes public static final int air_duration_selector_start_timeline_timestamp = 2131427735;

    @IdRes public static final int air_duration_selector_timeline_border_mask_merged = 2131427872;

    @IdRes public static final int air_duration_selector_timeline_kursor = 2131427873;

    @IdRes public static final int air_edit_media = 2131427797;

    @IdRes public static final int air_icon = 2131427874;

    @IdRes public static final int air_music_layout = 2131427798;

    @IdRes public static final int air_navigation_next_wrapper = 2131427474;

    @IdRes public static final int air_next = 2131427618;

    @IdRes public static final int air_thumbnail_image = 2131427736;

    @IdRes public static final int air_thumbnail_image_before = 2131427737;

    @IdRes public static final int air_thumbnail_image_next = 2131427875;

    @IdRes public static final int air_trim_area = 2131427799;

    @IdRes public static final int air_trim_progress = 2131427350;

    @IdRes public static final int air_trim_progress_text = 2131427391;
	}

  /**
   * Drawable ids, used with getDrawable, setImageResource or setBackgroundResource. Each constant
   * stands alone, and one must not be computed from another by an offset, because related names do
   * not have neighbouring values. For example, v_ic_round is 2131230749 while v_ic_round_effect is
   * 2131230767, 18 apart. The same holds for suffixed variants such as _s, _green, _purple and
   * _pressed.
   */
  public static final class Drawables {
    @DrawableRes public static final int air_close_cross_black = 2131230951;

    @DrawableRes public static final int air_close_cross_black_link = 2131230952;

    @DrawableRes public static final int air_progress_drawable = 2131230867;

    @DrawableRes public static final int air_ripple_white = 2131230784;

    @DrawableRes public static final int design_snackbar_background = 2131230953;

    @DrawableRes public static final int ic_arrow = 2131230954;

    @DrawableRes public static final int ic_mtrl_checked_circle = 2131230955;

    @DrawableRes public static final int ic_round_arrow_back_24px = 2131230956;

    @DrawableRes public static final int ic_round_cancel_24px = 2131230957;

    @DrawableRes public static final int ic_round_close_24px = 2131230958;

    @DrawableRes public static final int lower_handler_heading = 2131230868;

    @DrawableRes public static final int app_logo = 2131230959;

    @DrawableRes public static final int app_logo_1024 = 2131230960;

    @DrawableRes public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230785;

    @DrawableRes public static final int mtrl_dialog_background = 2131230961;

    @DrawableRes public static final int mtrl_popupmenu_background = 2131230962;

    @DrawableRes public static final int mtrl_popupmenu_background_dark = 2131230896;

    @DrawableRes public static final int mtrl_tabs_default_indicator = 2131230963;

    @DrawableRes public static final int navigation_empty_icon = 2131230897;

    @DrawableRes public static final int progress_bar = 2131230898;

    @DrawableRes public static final int splash = 2131230806;

    @DrawableRes public static final int s_bubble_corner = 2131230899;

    @DrawableRes public static final int s_btn_close = 2131230869;

    @DrawableRes public static final int s_close_button_green = 2131230900;

    @DrawableRes public static final int s_flip_frame = 2131230901;

    @DrawableRes public static final int s_flip_view = 2131230964;

    @DrawableRes public static final int s_landing_btn = 2131230902;

    @DrawableRes public static final int s_landing_btn_pressed = 2131230903;

    @DrawableRes public static final int t_background = 2131230786;

    @DrawableRes public static final int t_btn_add_music = 2131230755;

    @DrawableRes public static final int t_btn_add_music_selected = 2131230756;

    @DrawableRes public static final int t_btn_back = 2131230807;

    @DrawableRes public static final int t_btn_back_purple = 2131230870;

    @DrawableRes public static final int t_btn_back_shape = 2131230808;

    @DrawableRes public static final int t_btn_change = 2131230743;

    @DrawableRes public static final int t_btn_edit_selected = 2131230835;

    @DrawableRes public static final int t_btn_landing = 2131230726;

    @DrawableRes public static final int t_btn_landing_purple = 2131230727;

    @DrawableRes public static final int t_btn_landing_shape = 2131230728;

    @DrawableRes public static final int t_btn_landing_shapeless = 2131230731;

    @DrawableRes public static final int t_btn_landing_shapeless_purple = 2131230732;

    @DrawableRes public static final int t_btn_next = 2131230809;

    @DrawableRes public static final int t_btn_next_shape = 2131230810;

    @DrawableRes public static final int t_btn_replace = 2131230757;

    @DrawableRes public static final int t_btn_replace_double = 2131230758;

    @DrawableRes public static final int t_btn_reset = 2131230733;

    @DrawableRes public static final int t_btn_reset_purple = 2131230734;

    @DrawableRes public static final int t_btn_save = 2131230721;

    @DrawableRes public static final int t_btn_save_purple = 2131230722;

    @DrawableRes public static final int t_btn_save_shape = 2131230735;

    @DrawableRes public static final int t_btn_save_shapeless = 2131230736;

    @DrawableRes public static final int t_btn_start = 2131230723;

    @DrawableRes public static final int t_btn_start_shape = 2131230724;

    @DrawableRes public static final int t_btn_txt_style = 2131230787;

    @DrawableRes public static final int t_button = 2131230737;

    @DrawableRes public static final int t_close = 2131230759;

    @DrawableRes public static final int t_close_shape = 2131230811;

    @DrawableRes public static final int t_close_shape_green = 2131230788;

    @DrawableRes public static final int t_done_shape = 2131230812;

    @DrawableRes public static final int t_done_shape_green = 2131230760;

    @DrawableRes public static final int t_ic_mtrl_chip_close_circle = 2131230729;

    @DrawableRes public static final int t_image_button = 2131230904;

    @DrawableRes public static final int t_image_button_green = 2131230965;

    @DrawableRes public static final int t_overlay_badge = 2131230730;

    @DrawableRes public static final int t_seek_bar_black_line = 2131230871;

    @DrawableRes public static final int t_seek_bar_line = 2131230836;

    @DrawableRes public static final int t_shape_caption_bg = 2131230905;

    @DrawableRes public static final int t_shape_caption_bg_green_round = 2131230906;

    @DrawableRes public static final int t_shape_label_bg_green_round = 2131230837;

    @DrawableRes public static final int t_shape_step_bg_green_round = 2131230838;

    @DrawableRes public static final int t_shape_step_dot_green = 2131230839;

    @DrawableRes public static final int t_shadow_purple = 2131230744;

    @DrawableRes public static final int t_static_shapeless_seek_thumb_item = 2131230872;

    @DrawableRes public static final int t_transparent_button = 2131230936;

    @DrawableRes public static final int t_transparent_button_green = 2131230966;

    @DrawableRes public static final int t_txt_style_loading_item = 2131230789;

    @DrawableRes public static final int timestamp_red_indicator_background = 2131230828;

    @DrawableRes public static final int timestamp_seekbar_thumb_drawable = 2131230827;

    @DrawableRes public static final int tooltip_frame_dark = 2131230873;

    @DrawableRes public static final int tooltip_frame_light = 2131230937;

    @DrawableRes public static final int upper_handler_heading = 2131230745;

    @DrawableRes public static final int v_bg_ads_topbar = 2131230769;

    @DrawableRes public static final int v_btn_center_border = 2131230770;

    @DrawableRes public static final int v_btn_center_border_white = 2131230874;

    @DrawableRes public static final int v_btn_center_delete_red = 2131230875;

    @DrawableRes public static final int v_btn_center_delete_red_small = 2131230938;

    @DrawableRes public static final int v_btn_tick_green = 2131230876;

    @DrawableRes public static final int v_chart_bg = 2131230939;

    @DrawableRes public static final int v_chart_bg_green = 2131230967;

    @DrawableRes public static final int v_chart_thumb = 2131230840;

    @DrawableRes public static final int v_chart_thumb_small = 2131230877;

    @DrawableRes public static final int v_chart_thumb_small_green = 2131230907;

    @DrawableRes public static final int v_cross_i = 2131230738;

    @DrawableRes public static final int v_custom_item_bg = 2131230746;

    @DrawableRes public static final int v_custom_item_bg_pressed = 2131230908;

    @DrawableRes public static final int v_custom_item_bg_pressed_purple = 2131230878;

    @DrawableRes public static final int v_dark_screen = 2131230761;

    @DrawableRes public static final int v_default_music_cover = 2131230790;

    @DrawableRes public static final int v_exp_bg = 2131230909;

    @DrawableRes public static final int v_hidden_subtitle_background = 2131230879;

    @DrawableRes public static final int v_ic_arrow = 2131230813;

    @DrawableRes public static final int v_ic_arrow_blue = 2131230910;

    @DrawableRes public static final int v_ic_arrow_white = 2131230911;

    @DrawableRes public static final int v_ic_arrow_white_small = 2131230880;

    @DrawableRes public static final int v_ic_back_cross_black = 2131230791;

    @DrawableRes public static final int v_ic_back_cross_black_s = 2131230792;

    @DrawableRes public static final int v_ic_back_cross_bottom_black = 2131230725;

    @DrawableRes public static final int v_ic_back_cross_top_black = 2131230771;

    @DrawableRes public static final int v_ic_back_cross_top_white = 2131230762;

    @DrawableRes public static final int v_ic_back_cross_top_white_new = 2131230772;

    @DrawableRes public static final int v_ic_back_icon_green = 2131230814;

    @DrawableRes public static final int v_ic_back_if_top_white = 2131230763;

    @DrawableRes public static final int v_ic_back_s = 2131230793;

    @DrawableRes public static final int v_ic_black_background = 2131230881;

    @DrawableRes public static final int v_ic_black_background_green = 2131230912;

    @DrawableRes public static final int v_ic_check_black = 2131230739;

    @DrawableRes public static final int v_ic_check_black_border = 2131230740;

    @DrawableRes public static final int v_ic_check_white_small = 2131230764;

    @DrawableRes public static final int v_ic_cross_black = 2131230773;

    @DrawableRes public static final int v_ic_cross_enable = 2131230841;

    @DrawableRes public static final int v_ic_cross_i = 2131230765;

    @DrawableRes public static final int v_ic_cross_icon_green = 2131230842;

    @DrawableRes public static final int v_ic_cross_icon_purple = 2131230843;

    @DrawableRes public static final int v_ic_default_thumbnail = 2131230882;

    @DrawableRes public static final int v_ic_default_thumbnail_green = 2131230913;

    @DrawableRes public static final int v_ic_delete_music_black = 2131230794;

    @DrawableRes public static final int v_ic_delete_music_black_s = 2131230795;

    @DrawableRes public static final int v_ic_down_black = 2131230815;

    @DrawableRes public static final int v_ic_down_black_s = 2131230914;

    @DrawableRes public static final int v_ic_down_icon_purple = 2131230774;

    @DrawableRes public static final int v_ic_effect_loop = 2131230844;

    @DrawableRes public static final int v_ic_effect_music_white = 2131230915;

    @DrawableRes public static final int v_ic_filter_bg = 2131230883;

    @DrawableRes public static final int v_ic_filter_loop_bg = 2131230845;

    @DrawableRes public static final int v_ic_horse_black = 2131230846;

    @DrawableRes public static final int v_ic_left_black = 2131230816;

    @DrawableRes public static final int v_ic_left_black_s = 2131230916;

    @DrawableRes public static final int v_ic_left_icon_purple = 2131230775;

    @DrawableRes public static final int v_ic_loading_black = 2131230776;

    @DrawableRes public static final int v_ic_menu_black = 2131230817;

    @DrawableRes public static final int v_ic_menu_black_s = 2131230818;

    @DrawableRes public static final int v_ic_menu_icon_purple = 2131230819;

    @DrawableRes public static final int v_ic_music_progress = 2131230847;

    @DrawableRes public static final int v_ic_music_small_black_border = 2131230766;

    @DrawableRes public static final int v_ic_music_stroke = 2131230820;

    @DrawableRes public static final int v_ic_music_white_new = 2131230848;

    @DrawableRes public static final int v_ic_music_white_new_s = 2131230821;

    @DrawableRes public static final int v_ic_music_white_small = 2131230849;

    @DrawableRes public static final int v_ic_musical_note_white = 2131230884;

    @DrawableRes public static final int v_ic_next_icon_green = 2131230822;

    @DrawableRes public static final int v_ic_note = 2131230796;

    @DrawableRes public static final int v_ic_note_blue = 2131230777;

    @DrawableRes public static final int v_ic_photo_green = 2131230823;

    @DrawableRes public static final int v_ic_photo_white = 2131230885;

    @DrawableRes public static final int v_ic_photo_white_big = 2131230886;

    @DrawableRes public static final int v_ic_photo_white_small = 2131230917;

    @DrawableRes public static final int v_ic_photo_white_small_green = 2131230918;

    @DrawableRes public static final int v_ic_play_effect = 2131230919;

    @DrawableRes public static final int v_ic_play_filter = 2131230920;

    @DrawableRes public static final int v_ic_play_large_green = 2131230747;

    @DrawableRes public static final int v_ic_play_large_purple = 2131230778;

    @DrawableRes public static final int v_ic_play_large_purple_s = 2131230887;

    @DrawableRes public static final int v_ic_play_novoice_large_purple = 2131230779;

    @DrawableRes public static final int v_ic_play_small_white = 2131230921;

    @DrawableRes public static final int v_ic_play_small_white_purple = 2131230780;

    @DrawableRes public static final int v_ic_play_small_white_purple_new = 2131230922;

    @DrawableRes public static final int v_ic_publicize_split_line = 2131230923;

    @DrawableRes public static final int v_ic_right_black = 2131230824;

    @DrawableRes public static final int v_ic_right_black_s = 2131230924;

    @DrawableRes public static final int v_ic_right_new_black = 2131230925;

    @DrawableRes public static final int v_ic_right_new_black_s = 2131230926;

    @DrawableRes public static final int v_ic_right_new_icon_purple = 2131230781;

    @DrawableRes public static final int v_ic_right_new_icon_purple_s = 2131230797;

    @DrawableRes public static final int v_ic_right_new_small = 2131230748;

    @DrawableRes public static final int v_ic_right_new_small_green = 2131230888;

    @DrawableRes public static final int v_ic_right_new_small_purple = 2131230850;

    @DrawableRes public static final int v_ic_right_small_purple = 2131230798;

    @DrawableRes public static final int v_ic_round = 2131230749;

    @DrawableRes public static final int v_ic_round_effect = 2131230767;

    @DrawableRes public static final int v_ic_round_small = 2131230782;

    @DrawableRes public static final int v_ic_round_small_purple = 2131230851;

    @DrawableRes public static final int v_ic_running_black = 2131230799;

    @DrawableRes public static final int v_ic_running_green = 2131230800;

    @DrawableRes public static final int v_ic_seek_thumb_green = 2131230825;

    @DrawableRes public static final int v_ic_speed_debug = 2131230927;

    @DrawableRes public static final int v_ic_stroke_black = 2131230750;

    @DrawableRes public static final int v_ic_subtitle_style_align_center_green = 2131230768;

    @DrawableRes public static final int v_ic_subtitle_style_align_center_purple = 2131230852;

    @DrawableRes public static final int v_ic_subtitle_style_align_left_green = 2131230801;

    @DrawableRes public static final int v_ic_subtitle_style_align_left_purple = 2131230826;

    @DrawableRes public static final int v_ic_subtitle_style_align_right_icon_green = 2131230928;

    @DrawableRes public static final int v_ic_subtitle_style_bg_color_icon_green = 2131230929;

    @DrawableRes public static final int v_ic_subtitle_style_color_icon_green = 2131230930;

    @DrawableRes public static final int v_ic_subtitle_style_size_icon_green = 2131230931;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg = 2131230751;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_pressed = 2131230853;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_purple = 2131230854;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_purple_pressed = 2131230855;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_purple_small = 2131230889;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_small_green = 2131230932;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_icon_green = 2131230933;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_pressed_background_icon_green = 2131230934;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_pressed_icon_green = 2131230935;

    @DrawableRes public static final int v_ic_subtitle_style_without_bg_with_part_text_color_icon_green = 2131230856;

    @DrawableRes public static final int v_ic_sure_black = 2131230857;

    @DrawableRes public static final int v_ic_sure_black_s = 2131230940;

    @DrawableRes public static final int v_ic_text_align_left = 2131230890;

    @DrawableRes public static final int v_ic_text_background = 2131230941;

    @DrawableRes public static final int v_ic_text_background_purple = 2131230858;

    @DrawableRes public static final int v_ic_text_background_with_shadow = 2131230942;

    @DrawableRes public static final int v_ic_text_background_with_shadow_disable = 2131230943;

    @DrawableRes public static final int v_ic_text_background_with_shadow_disable_purple = 2131230859;

    @DrawableRes public static final int v_ic_text_function_ok_green = 2131230944;

    @DrawableRes public static final int v_ic_texteditor_text_background_with_shadow = 2131230802;

    @DrawableRes public static final int v_ic_thumb_effect = 2131230860;

    @DrawableRes public static final int v_ic_thumb_music = 2131230861;

    @DrawableRes public static final int v_ic_time_black = 2131230945;

    @DrawableRes public static final int v_ic_title_icon_location = 2131230862;

    @DrawableRes public static final int v_ic_title_icon_shape = 2131230829;

    @DrawableRes public static final int v_ic_up_black = 2131230741;

    @DrawableRes public static final int v_ic_up_black_s = 2131230803;

    @DrawableRes public static final int v_ic_up_icon_purple = 2131230752;

    @DrawableRes public static final int v_ic_up_icon_purple_s = 2131230830;

    @DrawableRes public static final int v_ic_up_red = 2131230804;

    @DrawableRes public static final int v_ic_up_red_s = 2131230946;

    @DrawableRes public static final int v_ic_video_trim_handler_heading = 2131230753;

    @DrawableRes public static final int v_ic_voice_icon_green = 2131230831;

    @DrawableRes public static final int v_ic_voice_icon_purple = 2131230832;

    @DrawableRes public static final int v_ic_voice_small_green = 2131230805;

    @DrawableRes public static final int v_ic_voice_small_green_s = 2131230947;

    @DrawableRes public static final int v_ic_voice_small_white = 2131230833;

    @DrawableRes public static final int v_ic_warning_white = 2131230891;

    @DrawableRes public static final int v_icon_timeline_thumb_dark = 2131230863;

    @DrawableRes public static final int v_icon_timeline_thumb_transparent = 2131230948;

    @DrawableRes public static final int v_landing_shape_button = 2131230892;

    @DrawableRes public static final int v_landing_shapeless_button = 2131230893;

    @DrawableRes public static final int v_landing_shapeless_button_green = 2131230949;

    @DrawableRes public static final int v_landing_shapeless_mask = 2131230834;

    @DrawableRes public static final int v_loading_black = 2131230894;

    @DrawableRes public static final int v_loading_without_shadow_background = 2131230864;

    @DrawableRes public static final int v_loading_without_shadow_background_green = 2131230950;

    @DrawableRes public static final int v_load_more_green = 2131230865;

    @DrawableRes public static final int v_load_on_top = 2131230895;

    @DrawableRes public static final int v_mask = 2131230754;

    @DrawableRes public static final int v_multi_media_placeholder = 2131230866;

    @DrawableRes public static final int v_overlay_stamp = 2131230742;

    @DrawableRes public static final int v_progress = 2131230783;
  }

  /**
   * Dimension ids, read through getDimension, getDimensionPixelSize or getDimensionPixelOffset,
   * which convert the stored size to pixels for the current display. The constant is the id, not a
   * size. Using it directly as a pixel count would give a number above two billion, and adding
   * even a small offset to it risks passing Integer.MAX_VALUE (2147483647) and wrapping negative.
   */
  public static final class Dimen {
    @DimenRes public static final int air_default_progressbar_height = 2131165594;

    @DimenRes public static final int air_default_progressbar_width = 2131165595;

    @DimenRes public static final int air_duration_selector_height = 2131165532;

    @DimenRes public static final int air_duration_selector_left_width = 2131165415;

    @DimenRes public static final int air_duration_selector_left_width_with_padding = 2131165533;

    @DimenRes public static final int air_duration_selector_right_width = 2131165416;

    @DimenRes public static final int air_duration_selector_right_width_with_padding = 2131165534;

    @DimenRes public static final int air_editorfragment_bottom_bar_height = 2131165535;

    @DimenRes public static final int air_navigation_button_back_size = 2131165331;

    @DimenRes public static final int air_navigation_toolbar_button_icon_size = 2131165248;

    @DimenRes public static final int air_thumbnail_height = 2131165656;

    @DimenRes public static final int air_thumbnail_width = 2131165657;

    @DimenRes public static final int air_time_indicator_height = 2131165658;

    @DimenRes public static final int air_timeline_extend_end_padding = 2131165417;

    @DimenRes public static final int air_timeline_highlight_circle_size = 2131165659;

    @DimenRes public static final int air_timeline_thumbs_horizontal_padding = 2131165418;

    @DimenRes public static final int air_timeline_thumbs_item_height = 2131165475;

    @DimenRes public static final int air_timeline_thumbs_item_scale = 2131165660;

    @DimenRes public static final int air_timeline_thumbs_item_width = 2131165419;

    @DimenRes public static final int air_timeline_thumbs_margin = 2131165420;

    @DimenRes public static final int air_timestamp_max_drawable = 2131165536;

    @DimenRes public static final int air_timestamp_plus_drawable = 2131165421;

    @DimenRes public static final int air_timestamp_seekbar_height = 2131165661;

    @DimenRes public static final int air_timestamp_seekbar_selector_height = 2131165422;

    @DimenRes public static final int air_timestamp_seekbar_selector_padding = 2131165332;

    @DimenRes public static final int air_timestamp_seekbar_selector_width = 2131165423;

    @DimenRes public static final int air_timestamp_thumb_width = 2131165424;

    @DimenRes public static final int air_trim_progress_text_size = 2131165476;

    @DimenRes public static final int air_trim_progress_view_size = 2131165249;

    @DimenRes public static final int air_trim_progress_view_stroke_width = 2131165425;

    @DimenRes public static final int air_trim_progress_width_and_height_size = 2131165426;

    @DimenRes public static final int air_trim_seekbar_height = 2131165662;

    @DimenRes public static final int air_trim_thumbnail_image_height = 2131165360;

    @DimenRes public static final int air_trim_thumbnail_image_width = 2131165537;

    @DimenRes public static final int air_trim_timeline_cursor_size = 2131165427;

    @DimenRes public static final int air_trim_view_height = 2131165361;

    @DimenRes public static final int air_trim_view_indicator_height = 2131165538;

    @DimenRes public static final int air_trim_view_indicator_previewer_height = 2131165477;

    @DimenRes public static final int air_trim_view_indicator_previewer_margin_left = 2131165478;

    @DimenRes public static final int air_trimmer_controls_play_button_size = 2131165362;

    @DimenRes public static final int air_trimmer_controls_text_size = 2131165270;

    @DimenRes public static final int air_trimmer_controls_time_margin = 2131165363;

    @DimenRes public static final int air_trimmer_controls_time_text_size = 2131165663;

    @DimenRes public static final int air_trimmer_cursor_draw_place = 2131165539;

    @DimenRes public static final int air_trimmer_toolbar_margin = 2131165333;

    @DimenRes public static final int air_trimmer_toolbar_subtitle_margin = 2131165479;

    @DimenRes public static final int air_trimmer_toolbar_subtitle_text_size = 2131165540;

    @DimenRes public static final int air_trimmer_toolbar_text_size = 2131165480;

    @DimenRes public static final int button_height = 2131165596;

    @DimenRes public static final int button_padding_horizontal = 2131165364;

    @DimenRes public static final int button_padding_vertical = 2131165365;

    @DimenRes public static final int button_text_size = 2131165597;

    @DimenRes public static final int cursor_size = 2131165428;

    @DimenRes public static final int debug_text_view_text_size = 2131165664;

    @DimenRes public static final int edit_padding = 2131165665;

    @DimenRes public static final int edit_text_size = 2131165598;

    @DimenRes public static final int indicator_height = 2131165541;

    @DimenRes public static final int indicator_margin_left = 2131165542;

    @DimenRes public static final int indicator_text_size = 2131165543;

    @DimenRes public static final int progress_view_size = 2131165544;

    @DimenRes public static final int progress_view_stroke_width = 2131165366;

    @DimenRes public static final int progress_width_and_height_size = 2131165367;

    @DimenRes public static final int s_close_button_height = 2131165481;

    @DimenRes public static final int s_close_button_margin = 2131165250;

    @DimenRes public static final int s_close_button_width = 2131165219;

    @DimenRes public static final int s_debug_height = 2131165220;

    @DimenRes public static final int s_ic_suffix_clear_size = 2131165271;

    @DimenRes public static final int s_ic_suffix_clear_size_half = 2131165334;

    @DimenRes public static final int s_image_dimen = 2131165545;

    @DimenRes public static final int s_landing_button_height = 2131165272;

    @DimenRes public static final int s_landing_button_width_padding = 2131165207;

    @DimenRes public static final int s_landing_label_margin_bottom = 2131165299;

    @DimenRes public static final int t_ads_topbar_height = 2131165190;

    @DimenRes public static final int t_bottom_button_area_height = 2131165191;

    @DimenRes public static final int t_bottom_button_margin_minimal = 2131165192;

    @DimenRes public static final int v_chart_margin_padding = 2131165195;

    @DimenRes public static final int v_chart_offset_height = 2131165196;

/**
 * Holds resource ids as compile-time int constants, grouped by resource type. Only the Dimen group
 * exists here. It is a static nested class, so callers reach the constants as
 * TrimResources.Dimen.<name> without any outer instance.
 */

    // Dimension resource ids
        /**
         * Every field is static final with a literal initializer, so javac copies the value into
         * each caller's bytecode. If a value here is changed, code compiled against the old value
         * keeps using the old number until that code is recompiled too.
         */
        @DimenRes public static final int dimen2131165273 = 2131165273;
        /**
         * Each name is "dimen" followed by its own value. For example, dimen2131165274 holds
         * 2131165274. Under that pattern a repeated value would produce a repeated field name and
         * fail compilation, so each id can appear only once in this list.
         */
        @DimenRes public static final int dimen2131165274 = 2131165274;
        /**
         * The entries are not in numeric order: 2131165221 comes after 2131165274. Nothing in this
         * class depends on the order, so a new entry can go anywhere as long as it keeps the
         * name-equals-value pattern.
         */
        @DimenRes public static final int dimen2131165221 = 2131165221;
        @DimenRes public static final int dimen2131165222 = 2131165222;
        @DimenRes public static final int dimen2131165197 = 2131165197;
        @DimenRes public static final int dimen2131165198 = 2131165198;
        /**
         * This is the smallest value in the list, 2131165185. The largest is 2131165670, so the
         * span covers 486 possible values, but only 364 are listed. The ids are not contiguous, so
         * a neighbouring id cannot be reached by adding or subtracting one from a listed constant.
         */
        @DimenRes public static final int dimen2131165185 = 2131165185;
        @DimenRes public static final int dimen2131165186 = 2131165186;
        @DimenRes public static final int dimen2131165199 = 2131165199;
        @DimenRes public static final int dimen2131165200 = 2131165200;
        @DimenRes public static final int dimen2131165187 = 2131165187;
        @DimenRes public static final int dimen2131165188 = 2131165188;
        /**
         * The values must equal the ids the resource build assigns to the matching dimension
         * entries. If they drift apart, a lookup such as Resources.getDimensionPixelSize either
         * throws Resources.NotFoundException for an id with no resource or quietly returns some
         * other dimension's value.
         */
        @DimenRes public static final int dimen2131165251 = 2131165251;
        @DimenRes public static final int dimen2131165201 = 2131165201;
        @DimenRes public static final int dimen2131165482 = 2131165482;
        @DimenRes public static final int dimen2131165223 = 2131165223;
        @DimenRes public static final int dimen2131165275 = 2131165275;
        @DimenRes public static final int dimen2131165252 = 2131165252;
        @DimenRes public static final int dimen2131165276 = 2131165276;
        @DimenRes public static final int dimen2131165224 = 2131165224;
        @DimenRes public static final int dimen2131165193 = 2131165193;
        @DimenRes public static final int dimen2131165546 = 2131165546;
        @DimenRes public static final int dimen2131165547 = 2131165547;
        @DimenRes public static final int dimen2131165599 = 2131165599;
        @DimenRes public static final int dimen2131165666 = 2131165666;
        @DimenRes public static final int dimen2131165368 = 2131165368;
        @DimenRes public static final int dimen2131165429 = 2131165429;
        @DimenRes public static final int dimen2131165194 = 2131165194;
        @DimenRes public static final int dimen2131165600 = 2131165600;
        @DimenRes public static final int dimen2131165548 = 2131165548;
        @DimenRes public static final int dimen2131165335 = 2131165335;
        @DimenRes public static final int dimen2131165601 = 2131165601;
        @DimenRes public static final int dimen2131165667 = 2131165667;
        @DimenRes public static final int dimen2131165483 = 2131165483;
        @DimenRes public static final int dimen2131165484 = 2131165484;
        @DimenRes public static final int dimen2131165668 = 2131165668;
        @DimenRes public static final int dimen2131165300 = 2131165300;
        @DimenRes public static final int dimen2131165369 = 2131165369;
        @DimenRes public static final int dimen2131165485 = 2131165485;
        @DimenRes public static final int dimen2131165549 = 2131165549;
        @DimenRes public static final int dimen2131165370 = 2131165370;
        @DimenRes public static final int dimen2131165486 = 2131165486;
        @DimenRes public static final int dimen2131165487 = 2131165487;
        @DimenRes public static final int dimen2131165488 = 2131165488;
        @DimenRes public static final int dimen2131165602 = 2131165602;
        @DimenRes public static final int dimen2131165603 = 2131165603;
        @DimenRes public static final int dimen2131165301 = 2131165301;
        @DimenRes public static final int dimen2131165302 = 2131165302;
        @DimenRes public static final int dimen2131165489 = 2131165489;
        @DimenRes public static final int dimen2131165669 = 2131165669;
        /**
         * This is the largest value listed, 2131165670. It is below Integer.MAX_VALUE (2147483647)
         * by 16317977, so every constant here is a positive int and needs no long or unsigned
         * handling.
         */
        @DimenRes public static final int dimen2131165670 = 2131165670;
        @DimenRes public static final int dimen2131165490 = 2131165490;
        @DimenRes public static final int dimen2131165303 = 2131165303;
        @DimenRes public static final int dimen2131165208 = 2131165208;
        @DimenRes public static final int dimen2131165604 = 2131165604;
        @DimenRes public static final int dimen2131165336 = 2131165336;
        @DimenRes public static final int dimen2131165400 = 2131165400;
        @DimenRes public static final int dimen2131165430 = 2131165430;
        @DimenRes public static final int dimen2131165522 = 2131165522;
        @DimenRes public static final int dimen2131165253 = 2131165253;
        @DimenRes public static final int dimen2131165292 = 2131165292;
        @DimenRes public static final int dimen2131165291 = 2131165291;
        @DimenRes public static final int dimen2131165337 = 2131165337;
        @DimenRes public static final int dimen2131165401 = 2131165401;
        @DimenRes public static final int dimen2131165209 = 2131165209;
        @DimenRes public static final int dimen2131165233 = 2131165233;
        @DimenRes public static final int dimen2131165234 = 2131165234;
        @DimenRes public static final int dimen2131165491 = 2131165491;
        @DimenRes public static final int dimen2131165580 = 2131165580;
        @DimenRes public static final int dimen2131165492 = 2131165492;
        @DimenRes public static final int dimen2131165581 = 2131165581;
        @DimenRes public static final int dimen2131165550 = 2131165550;
        @DimenRes public static final int dimen2131165642 = 2131165642;
        @DimenRes public static final int dimen2131165338 = 2131165338;
        @DimenRes public static final int dimen2131165339 = 2131165339;
        @DimenRes public static final int dimen2131165402 = 2131165402;
        @DimenRes public static final int dimen2131165551 = 2131165551;
        @DimenRes public static final int dimen2131165340 = 2131165340;
        @DimenRes public static final int dimen2131165403 = 2131165403;
        @DimenRes public static final int dimen2131165605 = 2131165605;
        @DimenRes public static final int dimen2131165431 = 2131165431;
        @DimenRes public static final int dimen2131165304 = 2131165304;
        @DimenRes public static final int dimen2131165520 = 2131165520;
        @DimenRes public static final int dimen2131165493 = 2131165493;
        @DimenRes public static final int dimen2131165341 = 2131165341;
        @DimenRes public static final int dimen2131165371 = 2131165371;
        @DimenRes public static final int dimen2131165494 = 2131165494;
        @DimenRes public static final int dimen2131165552 = 2131165552;
        @DimenRes public static final int dimen2131165202 = 2131165202;
        @DimenRes public static final int dimen2131165606 = 2131165606;
        @DimenRes public static final int dimen2131165210 = 2131165210;
        @DimenRes public static final int dimen2131165607 = 2131165607;
        @DimenRes public static final int dimen2131165372 = 2131165372;
        @DimenRes public static final int dimen2131165432 = 2131165432;
        @DimenRes public static final int dimen2131165433 = 2131165433;
        @DimenRes public static final int dimen2131165495 = 2131165495;
        @DimenRes public static final int dimen2131165496 = 2131165496;
        @DimenRes public static final int dimen2131165553 = 2131165553;
        @DimenRes public static final int dimen2131165554 = 2131165554;
        @DimenRes public static final int dimen2131165608 = 2131165608;
        @DimenRes public static final int dimen2131165609 = 2131165609;
        @DimenRes public static final int dimen2131165342 = 2131165342;
        @DimenRes public static final int dimen2131165434 = 2131165434;
        @DimenRes public static final int dimen2131165610 = 2131165610;
        /**
         * Dimension lookups through Resources convert the stored value using the current display
         * metrics. The same constant can therefore yield different pixel counts on different
         * devices or configurations, and results should not be cached across configuration
         * changes.
         */
        @DimenRes public static final int dimen2131165225 = 2131165225;
        @DimenRes public static final int dimen2131165254 = 2131165254;
        @DimenRes public static final int dimen2131165611 = 2131165611;
        @DimenRes public static final int dimen2131165555 = 2131165555;
        @DimenRes public static final int dimen2131165373 = 2131165373;
        @DimenRes public static final int dimen2131165343 = 2131165343;
        @DimenRes public static final int dimen2131165556 = 2131165556;
        @DimenRes public static final int dimen2131165612 = 2131165612;
        @DimenRes public static final int dimen2131165277 = 2131165277;
        @DimenRes public static final int dimen2131165435 = 2131165435;
        @DimenRes public static final int dimen2131165497 = 2131165497;
        @DimenRes public static final int dimen2131165374 = 2131165374;
        @DimenRes public static final int dimen2131165613 = 2131165613;
        @DimenRes public static final int dimen2131165375 = 2131165375;
        @DimenRes public static final int dimen2131165436 = 2131165436;
        @DimenRes public static final int dimen2131165344 = 2131165344;
        @DimenRes public static final int dimen2131165255 = 2131165255;
        @DimenRes public static final int dimen2131165614 = 2131165614;
        @DimenRes public static final int dimen2131165437 = 2131165437;
        @DimenRes public static final int dimen2131165615 = 2131165615;
        @DimenRes public static final int dimen2131165498 = 2131165498;
        @DimenRes public static final int dimen2131165557 = 2131165557;
        @DimenRes public static final int dimen2131165558 = 2131165558;
        @DimenRes public static final int dimen2131165256 = 2131165256;
        @DimenRes public static final int dimen2131165616 = 2131165616;
        @DimenRes public static final int dimen2131165559 = 2131165559;
        @DimenRes public static final int dimen2131165617 = 2131165617;
        @DimenRes public static final int dimen2131165618 = 2131165618;
        @DimenRes public static final int dimen2131165560 = 2131165560;
        /**
         * These are plain ints rather than an enum, so switch statements over them and equality
         * checks with == compare the raw id values. Two constants are equal only when their
         * numbers are equal, which the naming pattern above rules out within this list.
         */
        @DimenRes public static final int dimen2131165189 = 2131165189;
        @DimenRes public static final int dimen2131165438 = 2131165438;
        @DimenRes public static final int dimen2131165235 = 2131165235;
        @DimenRes public static final int dimen2131165226 = 2131165226;
        @DimenRes public static final int dimen2131165236 = 2131165236;
        @DimenRes public static final int dimen2131165278 = 2131165278;
        @DimenRes public static final int dimen2131165227 = 2131165227;
        @DimenRes public static final int dimen2131165257 = 2131165257;
        @DimenRes public static final int dimen2131165345 = 2131165345;
        @DimenRes public static final int dimen2131165376 = 2131165376;
        @DimenRes public static final int dimen2131165203 = 2131165203;
        @DimenRes public static final int dimen2131165204 = 2131165204;
        @DimenRes public static final int dimen2131165228 = 2131165228;
        @DimenRes public static final int dimen2131165237 = 2131165237;
        @DimenRes public static final int dimen2131165305 = 2131165305;
        @DimenRes public static final int dimen2131165229 = 2131165229;
        @DimenRes public static final int dimen2131165306 = 2131165306;
        @DimenRes public static final int dimen2131165307 = 2131165307;
        @DimenRes public static final int dimen2131165346 = 2131165346;
        @DimenRes public static final int dimen2131165377 = 2131165377;
        @DimenRes public static final int dimen2131165258 = 2131165258;
        @DimenRes public static final int dimen2131165259 = 2131165259;
        @DimenRes public static final int dimen2131165561 = 2131165561;
        @DimenRes public static final int dimen2131165562 = 2131165562;
        @DimenRes public static final int dimen2131165619 = 2131165619;
        @DimenRes public static final int dimen2131165563 = 2131165563;
        @DimenRes public static final int dimen2131165620 = 2131165620;
        @DimenRes public static final int dimen2131165564 = 2131165564;
        @DimenRes public static final int dimen2131165621 = 2131165621;
        @DimenRes public static final int dimen2131165279 = 2131165279;
        @DimenRes public static final int dimen2131165378 = 2131165378;
        @DimenRes public static final int dimen2131165238 = 2131165238;
        @DimenRes public static final int dimen2131165308 = 2131165308;
        @DimenRes public static final int dimen2131165439 = 2131165439;
        @DimenRes public static final int dimen2131165379 = 2131165379;
        @DimenRes public static final int dimen2131165347 = 2131165347;
        @DimenRes public static final int dimen2131165309 = 2131165309;
        @DimenRes public static final int dimen2131165310 = 2131165310;
        @DimenRes public static final int dimen2131165440 = 2131165440;
        @DimenRes public static final int dimen2131165441 = 2131165441;
        @DimenRes public static final int dimen2131165499 = 2131165499;
        @DimenRes public static final int dimen2131165442 = 2131165442;
        @DimenRes public static final int dimen2131165500 = 2131165500;
        @DimenRes public static final int dimen2131165565 = 2131165565;
        @DimenRes public static final int dimen2131165443 = 2131165443;
        @DimenRes public static final int dimen2131165501 = 2131165501;
        @DimenRes public static final int dimen2131165280 = 2131165280;
        @DimenRes public static final int dimen2131165380 = 2131165380;
        @DimenRes public static final int dimen2131165239 = 2131165239;
        @DimenRes public static final int dimen2131165240 = 2131165240;
        @DimenRes public static final int dimen2131165281 = 2131165281;
        @DimenRes public static final int dimen2131165282 = 2131165282;
        @DimenRes public static final int dimen2131165283 = 2131165283;
        @DimenRes public static final int dimen2131165444 = 2131165444;
        @DimenRes public static final int dimen2131165311 = 2131165311;
        @DimenRes public static final int dimen2131165502 = 2131165502;
        @DimenRes public static final int dimen2131165230 = 2131165230;
        @DimenRes public static final int dimen2131165284 = 2131165284;
        @DimenRes public static final int dimen2131165312 = 2131165312;
        /**
         * Because the constants are inlined at compile time, removing one from this list only
         * breaks source that names it. Already-compiled callers keep the number and still pass it
         * to resource lookups.
         */
        @DimenRes public static final int dimen2131165285 = 2131165285;
        @DimenRes public static final int dimen2131165313 = 2131165313;
        @DimenRes public static final int dimen2131165348 = 2131165348;
        @DimenRes public static final int dimen2131165503 = 2131165503;
        @DimenRes public static final int dimen2131165286 = 2131165286;
        @DimenRes public static final int dimen2131165622 = 2131165622;
        @DimenRes public static final int dimen2131165445 = 2131165445;
        @DimenRes public static final int dimen2131165260 = 2131165260;
        @DimenRes public static final int dimen2131165241 = 2131165241;
        @DimenRes public static final int dimen2131165287 = 2131165287;
        @DimenRes public static final int dimen2131165566 = 2131165566;
        @DimenRes public static final int dimen2131165623 = 2131165623;
        @DimenRes public static final int dimen2131165349 = 2131165349;
        @DimenRes public static final int dimen2131165624 = 2131165624;
        @DimenRes public static final int dimen2131165504 = 2131165504;
        @DimenRes public static final int dimen2131165350 = 2131165350;
        @DimenRes public static final int dimen2131165505 = 2131165505;
        @DimenRes public static final int dimen2131165381 = 2131165381;
        @DimenRes public static final int dimen2131165446 = 2131165446;
        @DimenRes public static final int dimen2131165506 = 2131165506;
        @DimenRes public static final int dimen2131165567 = 2131165567;
        @DimenRes public static final int dimen2131165625 = 2131165625;
        @DimenRes public static final int dimen2131165382 = 2131165382;
        @DimenRes public static final int dimen2131165626 = 2131165626;
        @DimenRes public static final int dimen2131165568 = 2131165568;
        @DimenRes public static final int dimen2131165383 = 2131165383;
        @DimenRes public static final int dimen2131165384 = 2131165384;
        @DimenRes public static final int dimen2131165627 = 2131165627;
        @DimenRes public static final int dimen2131165447 = 2131165447;
        @DimenRes public static final int dimen2131165211 = 2131165211;
        @DimenRes public static final int dimen2131165242 = 2131165242;
        @DimenRes public static final int dimen2131165351 = 2131165351;
        @DimenRes public static final int dimen2131165243 = 2131165243;
        @DimenRes public static final int dimen2131165507 = 2131165507;
        @DimenRes public static final int dimen2131165569 = 2131165569;
        @DimenRes public static final int dimen2131165628 = 2131165628;
        @DimenRes public static final int dimen2131165385 = 2131165385;
        @DimenRes public static final int dimen2131165448 = 2131165448;
        @DimenRes public static final int dimen2131165244 = 2131165244;
        @DimenRes public static final int dimen2131165386 = 2131165386;
        @DimenRes public static final int dimen2131165387 = 2131165387;
        @DimenRes public static final int dimen2131165288 = 2131165288;
        @DimenRes public static final int dimen2131165388 = 2131165388;
        @DimenRes public static final int dimen2131165449 = 2131165449;
        @DimenRes public static final int dimen2131165508 = 2131165508;
        @DimenRes public static final int dimen2131165389 = 2131165389;
        @DimenRes public static final int dimen2131165390 = 2131165390;
        @DimenRes public static final int dimen2131165245 = 2131165245;
        @DimenRes public static final int dimen2131165261 = 2131165261;
        @DimenRes public static final int dimen2131165629 = 2131165629;
        @DimenRes public static final int dimen2131165212 = 2131165212;
        @DimenRes public static final int dimen2131165352 = 2131165352;
        @DimenRes public static final int dimen2131165630 = 2131165630;
        @DimenRes public static final int dimen2131165509 = 2131165509;
        @DimenRes public static final int dimen2131165314 = 2131165314;
        @DimenRes public static final int dimen2131165262 = 2131165262;
        @DimenRes public static final int dimen2131165213 = 2131165213;
        @DimenRes public static final int dimen2131165231 = 2131165231;
        @DimenRes public static final int dimen2131165450 = 2131165450;
        @DimenRes public static final int dimen2131165246 = 2131165246;
        @DimenRes public static final int dimen2131165315 = 2131165315;
        @DimenRes public static final int dimen2131165263 = 2131165263;
        @DimenRes public static final int dimen2131165631 = 2131165631;
        @DimenRes public static final int dimen2131165264 = 2131165264;
        @DimenRes public static final int dimen2131165632 = 2131165632;
        @DimenRes public static final int dimen2131165289 = 2131165289;
        @DimenRes public static final int dimen2131165451 = 2131165451;
        @DimenRes public static final int dimen2131165570 = 2131165570;
        @DimenRes public static final int dimen2131165391 = 2131165391;
        @DimenRes public static final int dimen2131165214 = 2131165214;
        @DimenRes public static final int dimen2131165232 = 2131165232;
        @DimenRes public static final int dimen2131165316 = 2131165316;
        @DimenRes public static final int dimen2131165265 = 2131165265;
        @DimenRes public static final int dimen2131165633 = 2131165633;
        @DimenRes public static final int dimen2131165290 = 2131165290;
        @DimenRes public static final int dimen2131165510 = 2131165510;
        @DimenRes public static final int dimen2131165571 = 2131165571;
        @DimenRes public static final int dimen2131165392 = 2131165392;
        @DimenRes public static final int dimen2131165511 = 2131165511;
        @DimenRes public static final int dimen2131165393 = 2131165393;
        @DimenRes public static final int dimen2131165452 = 2131165452;
        @DimenRes public static final int dimen2131165572 = 2131165572;
        @DimenRes public static final int dimen2131165453 = 2131165453;
        @DimenRes public static final int dimen2131165454 = 2131165454;
        @DimenRes public static final int dimen2131165573 = 2131165573;
        @DimenRes public static final int dimen2131165634 = 2131165634;
        @DimenRes public static final int dimen2131165635 = 2131165635;
        @DimenRes public static final int dimen2131165574 = 2131165574;
        @DimenRes public static final int dimen2131165575 = 2131165575;
        @DimenRes public static final int dimen2131165455 = 2131165455;
        @DimenRes public static final int dimen2131165394 = 2131165394;
        @DimenRes public static final int dimen2131165395 = 2131165395;
        @DimenRes public static final int dimen2131165456 = 2131165456;
        @DimenRes public static final int dimen2131165457 = 2131165457;
        @DimenRes public static final int dimen2131165512 = 2131165512;
        @DimenRes public static final int dimen2131165513 = 2131165513;
        @DimenRes public static final int dimen2131165458 = 2131165458;
        @DimenRes public static final int dimen2131165459 = 2131165459;
        @DimenRes public static final int dimen2131165460 = 2131165460;
        @DimenRes public static final int dimen2131165576 = 2131165576;
        @DimenRes public static final int dimen2131165514 = 2131165514;
        @DimenRes public static final int dimen2131165515 = 2131165515;
        @DimenRes public static final int dimen2131165516 = 2131165516;
        @DimenRes public static final int dimen2131165461 = 2131165461;
        @DimenRes public static final int dimen2131165462 = 2131165462;
        @DimenRes public static final int dimen2131165463 = 2131165463;
        /**
         * Adding an entry here does not create a resource. The matching dimension has to exist in
         * the resource build under the same id, or lookups with the new constant hit the same
         * failure described above.
         */
        @DimenRes public static final int dimen2131165215 = 2131165215;
        @DimenRes public static final int dimen2131165317 = 2131165317;
        @DimenRes public static final int dimen2131165517 = 2131165517;
        @DimenRes public static final int dimen2131165318 = 2131165318;
        @DimenRes public static final int dimen2131165577 = 2131165577;
        @DimenRes public static final int dimen2131165319 = 2131165319;
        @DimenRes public static final int dimen2131165578 = 2131165578;
        @DimenRes public static final int dimen2131165518 = 2131165518;
        @DimenRes public static final int dimen2131165353 = 2131165353;
        @DimenRes public static final int dimen2131165519 = 2131165519;
        @DimenRes public static final int dimen2131165636 = 2131165636;
        @DimenRes public static final int dimen2131165637 = 2131165637;
        @DimenRes public static final int dimen2131165396 = 2131165396;
        @DimenRes public static final int dimen2131165579 = 2131165579;
        @DimenRes public static final int dimen2131165638 = 2131165638;
        @DimenRes public static final int dimen2131165397 = 2131165397;
        @DimenRes public static final int dimen2131165398 = 2131165398;
        @DimenRes public static final int dimen2131165399 = 2131165399;
        @DimenRes public static final int dimen2131165464 = 2131165464;
        @DimenRes public static final int dimen2131165320 = 2131165320;
        @DimenRes public static final int dimen2131165639 = 2131165639;
        @DimenRes public static final int dimen2131165640 = 2131165640;
        @DimenRes public static final int dimen2131165641 = 2131165641;
        @DimenRes public static final int dimen2131165465 = 2131165465;
        @DimenRes public static final int dimen2131165466 = 2131165466;
        @DimenRes public static final int dimen2131165521 = 2131165521;
        @DimenRes public static final int dimen2131165321 = 2131165321;
        @DimenRes public static final int dimen2131165404 = 2131165404;
        @DimenRes public static final int dimen2131165354 = 2131165354;
        @DimenRes public static final int dimen2131165467 = 2131165467;
        @DimenRes public static final int dimen2131165405 = 2131165405;
        @DimenRes public static final int dimen2131165523 = 2131165523;
        @DimenRes public static final int dimen2131165322 = 2131165322;
        @DimenRes public static final int dimen2131165406 = 2131165406;
        @DimenRes public static final int dimen2131165407 = 2131165407;
        @DimenRes public static final int dimen2131165524 = 2131165524;
        @DimenRes public static final int dimen2131165582 = 2131165582;
        @DimenRes public static final int dimen2131165468 = 2131165468;
        @DimenRes public static final int dimen2131165643 = 2131165643;
        @DimenRes public static final int dimen2131165469 = 2131165469;
        @DimenRes public static final int dimen2131165644 = 2131165644;
        @DimenRes public static final int dimen2131165525 = 2131165525;
        @DimenRes public static final int dimen2131165583 = 2131165583;
        @DimenRes public static final int dimen2131165323 = 2131165323;
        @DimenRes public static final int dimen2131165408 = 2131165408;
        @DimenRes public static final int dimen2131165266 = 2131165266;
        @DimenRes public static final int dimen2131165324 = 2131165324;
        @DimenRes public static final int dimen2131165325 = 2131165325;
        @DimenRes public static final int dimen2131165409 = 2131165409;
        @DimenRes public static final int dimen2131165645 = 2131165645;
        @DimenRes public static final int dimen2131165646 = 2131165646;
        @DimenRes public static final int dimen2131165326 = 2131165326;
        @DimenRes public static final int dimen2131165526 = 2131165526;
        @DimenRes public static final int dimen2131165293 = 2131165293;
        @DimenRes public static final int dimen2131165205 = 2131165205;
        @DimenRes public static final int dimen2131165267 = 2131165267;
        @DimenRes public static final int dimen2131165216 = 2131165216;
        @DimenRes public static final int dimen2131165294 = 2131165294;
        @DimenRes public static final int dimen2131165268 = 2131165268;
        @DimenRes public static final int dimen2131165410 = 2131165410;
        @DimenRes public static final int dimen2131165217 = 2131165217;
        @DimenRes public static final int dimen2131165295 = 2131165295;
        @DimenRes public static final int dimen2131165296 = 2131165296;
        @DimenRes public static final int dimen2131165470 = 2131165470;
        @DimenRes public static final int dimen2131165269 = 2131165269;
        @DimenRes public static final int dimen2131165411 = 2131165411;

/**
 * Holds resource IDs as plain int constants, grouped by resource type so a caller picks from the
 * right group. Each value is a compile-time constant, so javac copies it into every class that
 * reads it. Changing a number here has no effect on already-compiled callers until they are
 * rebuilt too.
 */
    /**
     * Every ID in this group has 0x07 in its second byte, which puts it in the range 2131165184 to
     * 2131230719 (0x7f070000 to 0x7f07ffff). Any new entry should stay in that range, or it will
     * not point at a resource of the same type as its neighbours.
     */
        /**
         * The name is the hex form of the value: 0x7f000000 = 2130706432, plus 0x07 << 16 =
         * 458752, plus 0x0157 = 343, gives 2131165527. A name and value that disagree in that way
         * mean one of them was edited without the other.
         */
        @DimenRes
        public static final int dimen_7f070157 = 2131165527;
        @DimenRes
        public static final int dimen_7f07011f = 2131165471;
        @DimenRes
        public static final int dimen_7f070190 = 2131165584;
        @DimenRes
        public static final int dimen_7f070071 = 2131165297;
        @DimenRes
        public static final int dimen_7f0700ab = 2131165355;
        @DimenRes
        public static final int dimen_7f07008f = 2131165327;
        @DimenRes
        public static final int dimen_7f0700e4 = 2131165412;
        @DimenRes
        public static final int dimen_7f0700ac = 2131165356;
        @DimenRes
        public static final int dimen_7f070120 = 2131165472;
        @DimenRes
        public static final int dimen_7f0700ad = 2131165357;
        /**
         * This entry and the one for 0x7f070157 differ by one in their last hex digit, so their
         * values also differ by exactly one: 2131165528 against 2131165527.
         */
        @DimenRes
        public static final int dimen_7f070158 = 2131165528;
        @DimenRes
        public static final int dimen_7f0700e5 = 2131165413;
        @DimenRes
        public static final int dimen_7f070191 = 2131165585;
        @DimenRes
        public static final int dimen_7f070159 = 2131165529;
        @DimenRes
        public static final int dimen_7f0701cf = 2131165647;
        @DimenRes
        public static final int dimen_7f070192 = 2131165586;
        @DimenRes
        public static final int dimen_7f070121 = 2131165473;
        @DimenRes
        public static final int dimen_7f0701d0 = 2131165648;
        @DimenRes
        public static final int dimen_7f070193 = 2131165587;
        @DimenRes
        public static final int dimen_7f070072 = 2131165298;
        @DimenRes
        public static final int dimen_7f0700ae = 2131165358;
        @DimenRes
        public static final int dimen_7f0701d1 = 2131165649;
        @DimenRes
        public static final int dimen_7f070090 = 2131165328;
        @DimenRes
        public static final int dimen_7f0700e6 = 2131165414;
        @DimenRes
        public static final int dimen_7f070194 = 2131165588;
        @DimenRes
        public static final int dimen_7f070195 = 2131165589;
        @DimenRes
        public static final int dimen_7f070091 = 2131165329;
        @DimenRes
        public static final int dimen_7f0701d2 = 2131165650;
        @DimenRes
        public static final int dimen_7f07015a = 2131165530;
        @DimenRes
        public static final int dimen_7f070196 = 2131165590;
        @DimenRes
        public static final int dimen_7f0700af = 2131165359;
        @DimenRes
        public static final int dimen_7f0701d3 = 2131165651;
        @DimenRes
        public static final int dimen_7f0701d4 = 2131165652;
        @DimenRes
        public static final int dimen_7f07015b = 2131165531;
        /**
         * This is the smallest value in this group: 2130706432 + 458752 + 0x22 (34) = 2131165218.
         */
        @DimenRes
        public static final int dimen_7f070022 = 2131165218;
        @DimenRes
        public static final int dimen_7f070197 = 2131165591;
        @DimenRes
        public static final int dimen_7f0701d5 = 2131165653;
        @DimenRes
        public static final int dimen_7f0701d6 = 2131165654;
        @DimenRes
        public static final int dimen_7f070092 = 2131165330;
        @DimenRes
        public static final int dimen_7f070122 = 2131165474;
        @DimenRes
        public static final int dimen_7f070198 = 2131165592;
        @DimenRes
        public static final int dimen_7f070199 = 2131165593;
        @DimenRes
        public static final int dimen_7f0701d7 = 2131165655;
        @DimenRes
        public static final int dimen_7f070016 = 2131165206;
        /**
         * Fields are not sorted by value, and nothing here depends on their order. Adding an entry
         * anywhere in the group is equivalent. No two fields in this group share a value, but the
         * compiler would not reject a duplicate, so check new values by hand.
         */
        @DimenRes
        public static final int dimen_7f07003f = 2131165247;
  }

    /**
     * Every ID in this group has 0x06 in its second byte, so its values run from 2131099648 to
     * 2131165183 (0x7f060000 to 0x7f06ffff). That range ends one below the start of the Dimen
     * range, so no value can be valid in both groups. An int moved between the two groups by
     * mistake would sit outside its group's range.
     */
    public static final class Color2 {
        /**
         * Same naming rule as the Dimen group: 2130706432 + (0x06 << 16 = 393216) + 0x0224 (548) =
         * 2131100196.
         */
        @ColorRes
        public static final int color_7f060224 = 2131100196;
        @ColorRes
        public static final int color_7f0602e3 = 2131100387;
        @ColorRes
        public static final int color_7f06019a = 2131100058;
        @ColorRes
        public static final int color_7f0602e4 = 2131100388;
        @ColorRes
        public static final int color_7f060225 = 2131100197;
        @ColorRes
        public static final int color_7f06019b = 2131100059;
        @ColorRes
        public static final int color_7f06015c = 2131099996;
        @ColorRes
        public static final int color_7f0600e7 = 2131099879;
        @ColorRes
        public static final int color_7f06015d = 2131099997;
        @ColorRes
        public static final int color_7f0600e8 = 2131099880;
        @ColorRes
        public static final int color_7f06015e = 2131099998;
        @ColorRes
        public static final int color_7f06015f = 2131099999;
        @ColorRes
        public static final int color_7f060093 = 2131099795;
        @ColorRes
        public static final int color_7f060040 = 2131099712;
        @ColorRes
        public static final int color_7f0601d8 = 2131100120;
        @ColorRes
        public static final int color_7f0601d9 = 2131100121;
        @ColorRes
        public static final int color_7f0601da = 2131100122;
        @ColorRes
        public static final int color_7f0600e9 = 2131099881;
        @ColorRes
        public static final int color_7f0601db = 2131100123;
        @ColorRes
        public static final int color_7f0600ea = 2131099882;
        @ColorRes
        public static final int color_7f060226 = 2131100198;
        @ColorRes
        public static final int color_7f060123 = 2131099939;
        @ColorRes
        public static final int color_7f0601dc = 2131100124;
        @ColorRes
        public static final int color_7f0600eb = 2131099883;
        @ColorRes
        public static final int color_7f0600ec = 2131099884;
        @ColorRes
        public static final int color_7f060160 = 2131100000;
        @ColorRes
        public static final int color_7f0600ed = 2131099885;
        @ColorRes
        public static final int color_7f0601dd = 2131100125;
        @ColorRes
        public static final int color_7f06027d = 2131100285;
        @ColorRes
        public static final int color_7f060227 = 2131100199;
        @ColorRes
        public static final int color_7f0602e5 = 2131100389;
        @ColorRes
        public static final int color_7f06027e = 2131100286;
        @ColorRes
        public static final int color_7f0602e6 = 2131100390;
        @ColorRes
        public static final int color_7f0600ee = 2131099886;
        @ColorRes
        public static final int color_7f06027f = 2131100287;
        @ColorRes
        public static final int color_7f060094 = 2131099796;
        @ColorRes
        public static final int color_7f0600ef = 2131099887;
        @ColorRes
        public static final int color_7f0600f0 = 2131099888;
        @ColorRes
        public static final int color_7f0602e7 = 2131100391;
        @ColorRes
        public static final int color_7f0602e8 = 2131100392;
        @ColorRes
        public static final int color_7f060228 = 2131100200;
        @ColorRes
        public static final int color_7f060280 = 2131100288;
        @ColorRes
        public static final int color_7f0602e9 = 2131100393;
        @ColorRes
        public static final int color_7f060124 = 2131099940;
        @ColorRes
        public static final int color_7f060041 = 2131099713;
        @ColorRes
        public static final int color_7f0600f1 = 2131099889;
        @ColorRes
        public static final int color_7f0600f2 = 2131099890;
        @ColorRes
        public static final int color_7f0601de = 2131100126;
        @ColorRes
        public static final int color_7f0600b0 = 2131099824;
        @ColorRes
        public static final int color_7f060161 = 2131100001;
        @ColorRes
        public static final int color_7f0600f3 = 2131099891;
        @ColorRes
        public static final int color_7f0600b1 = 2131099825;
        @ColorRes
        public static final int color_7f060229 = 2131100201;
        @ColorRes
        public static final int color_7f060162 = 2131100002;
        @ColorRes
        public static final int color_7f0602ea = 2131100394;
        @ColorRes
        public static final int color_7f06022a = 2131100202;
        @ColorRes
        public static final int color_7f0602eb = 2131100395;
        @ColorRes
        public static final int color_7f060125 = 2131099941;
        @ColorRes
        public static final int color_7f060281 = 2131100289;
        @ColorRes
        public static final int color_7f060282 = 2131100290;
        @ColorRes
        public static final int color_7f060126 = 2131099942;
        @ColorRes
        public static final int color_7f0602ec = 2131100396;
        @ColorRes
        public static final int color_7f06022b = 2131100203;
        @ColorRes
        public static final int color_7f0600b2 = 2131099826;
        @ColorRes
        public static final int color_7f060056 = 2131099734;
        @ColorRes
        public static final int color_7f0600b3 = 2131099827;
        @ColorRes
        public static final int color_7f0601df = 2131100127;
        @ColorRes
        public static final int color_7f06022c = 2131100204;
        @ColorRes
        public static final int color_7f060163 = 2131100003;
        @ColorRes
        public static final int color_7f060095 = 2131099797;
        @ColorRes
        public static final int color_7f060127 = 2131099943;
        @ColorRes
        public static final int color_7f060164 = 2131100004;
        @ColorRes
        public static final int color_7f060128 = 2131099944;
        @ColorRes
        public static final int color_7f06019c = 2131100060;
        @ColorRes
        public static final int color_7f0600b4 = 2131099828;
        @ColorRes
        public static final int color_7f0600b5 = 2131099829;
        @ColorRes
        public static final int color_7f06019d = 2131100061;
        @ColorRes
        public static final int color_7f060283 = 2131100291;
        @ColorRes
        public static final int color_7f0600f4 = 2131099892;
        @ColorRes
        public static final int color_7f0601e0 = 2131100128;
        @ColorRes
        public static final int color_7f060284 = 2131100292;
        @ColorRes
        public static final int color_7f0601e1 = 2131100129;
        @ColorRes
        public static final int color_7f06019e = 2131100062;
        @ColorRes
        public static final int color_7f0602ed = 2131100397;
        @ColorRes
        public static final int color_7f060165 = 2131100005;
        @ColorRes
        public static final int color_7f060166 = 2131100006;
        @ColorRes
        public static final int color_7f060167 = 2131100007;
        @ColorRes
        public static final int color_7f060168 = 2131100008;
        @ColorRes
        public static final int color_7f0602ee = 2131100398;
        @ColorRes
        public static final int color_7f0600b6 = 2131099830;
        @ColorRes
        public static final int color_7f060285 = 2131100293;
        @ColorRes
        public static final int color_7f060286 = 2131100294;
        @ColorRes
        public static final int color_7f0602ef = 2131100399;
        @ColorRes
        public static final int color_7f0600b7 = 2131099831;
        @ColorRes
        public static final int color_7f060129 = 2131099945;
        @ColorRes
        public static final int color_7f060042 = 2131099714;
        @ColorRes
        public static final int color_7f060023 = 2131099683;
        @ColorRes
        public static final int color_7f060024 = 2131099684;
        @ColorRes
        public static final int color_7f060057 = 2131099735;
        @ColorRes
        public static final int color_7f060096 = 2131099798;
        @ColorRes
        public static final int color_7f060169 = 2131100009;
        @ColorRes
        public static final int color_7f060058 = 2131099736;
        @ColorRes
        public static final int color_7f060017 = 2131099671;
        @ColorRes
        public static final int color_7f060073 = 2131099763;
        @ColorRes
        public static final int color_7f060006 = 2131099654;
        @ColorRes
        public static final int color_7f060007 = 2131099655;
        @ColorRes
        public static final int color_7f060008 = 2131099656;
        @ColorRes
        public static final int color_7f06000b = 2131099659;
        @ColorRes
        public static final int color_7f06000c = 2131099660;
        @ColorRes
        public static final int color_7f060059 = 2131099737;
        @ColorRes
        public static final int color_7f06005a = 2131099738;
        @ColorRes
        public static final int color_7f060025 = 2131099685;
        @ColorRes
        public static final int color_7f060026 = 2131099686;
        @ColorRes
        public static final int color_7f06000d = 2131099661;
        @ColorRes
        public static final int color_7f06000e = 2131099662;
        /**
         * This is the smallest value in this group: 2130706432 + 393216 + 1 = 2131099649.
         */
        @ColorRes
        public static final int color_7f060001 = 2131099649;
        @ColorRes
        public static final int color_7f060002 = 2131099650;
        @ColorRes
        public static final int color_7f06000f = 2131099663;
        @ColorRes
        public static final int color_7f060010 = 2131099664;
        @ColorRes
        public static final int color_7f060003 = 2131099651;
        @ColorRes
        public static final int color_7f060004 = 2131099652;
        @ColorRes
        public static final int color_7f060043 = 2131099715;
        @ColorRes
        public static final int color_7f060011 = 2131099665;
        @ColorRes
        public static final int color_7f06012a = 2131099946;
        @ColorRes
        public static final int color_7f060027 = 2131099687;
        @ColorRes
        public static final int color_7f06005b = 2131099739;
        @ColorRes
        public static final int color_7f060044 = 2131099716;
        @ColorRes
        public static final int color_7f06005c = 2131099740;
        @ColorRes
        public static final int color_7f060028 = 2131099688;
        @ColorRes
        public static final int color_7f060009 = 2131099657;
        @ColorRes
        public static final int color_7f06016a = 2131100010;
        @ColorRes
        public static final int color_7f06016b = 2131100011;
        @ColorRes
        public static final int color_7f06019f = 2131100063;
        @ColorRes
        public static final int color_7f06022d = 2131100205;
        @ColorRes
        public static final int color_7f0601e2 = 2131100130;
        @ColorRes
        public static final int color_7f0600b8 = 2131099832;
        @ColorRes
        public static final int color_7f060287 = 2131100295;
        @ColorRes
        public static final int color_7f0600f5 = 2131099893;
        @ColorRes
        public static final int color_7f060288 = 2131100296;
        @ColorRes
        public static final int color_7f060289 = 2131100297;
        @ColorRes
        public static final int color_7f06000a = 2131099658;
        @ColorRes
        public static final int color_7f06028a = 2131100298;
        @ColorRes
        public static final int color_7f0602f0 = 2131100400;
        @ColorRes
        public static final int color_7f06028b = 2131100299;
        @ColorRes
        public static final int color_7f06022e = 2131100206;
        @ColorRes
        public static final int color_7f0601a0 = 2131100064;
        @ColorRes
        public static final int color_7f06016c = 2131100012;
        @ColorRes
        public static final int color_7f06022f = 2131100207;
        @ColorRes
        public static final int color_7f060097 = 2131099799;
        @ColorRes
        public static final int color_7f0602f1 = 2131100401;
        @ColorRes
        public static final int color_7f0602f2 = 2131100402;
        @ColorRes
        public static final int color_7f06028c = 2131100300;
        @ColorRes
        public static final int color_7f0601a1 = 2131100065;
        @ColorRes
        public static final int color_7f0602f3 = 2131100403;
        @ColorRes
        public static final int color_7f0601e3 = 2131100131;
        @ColorRes
        public static final int color_7f06012b = 2131099947;
        @ColorRes
        public static final int color_7f06012c = 2131099948;
        @ColorRes
        public static final int color_7f0601e4 = 2131100132;
        @ColorRes
        public static final int color_7f060074 = 2131099764;
        @ColorRes
        public static final int color_7f0600b9 = 2131099833;
        @ColorRes
        public static final int color_7f06012d = 2131099949;
        @ColorRes
        public static final int color_7f06016d = 2131100013;
        @ColorRes
        public static final int color_7f060230 = 2131100208;
        @ColorRes
        public static final int color_7f06028d = 2131100301;
        @ColorRes
        public static final int color_7f0600ba = 2131099834;
        @ColorRes
        public static final int color_7f06028e = 2131100302;
        @ColorRes
        public static final int color_7f0602f4 = 2131100404;
        @ColorRes
        public static final int color_7f06028f = 2131100303;
        @ColorRes
        public static final int color_7f060231 = 2131100209;
        @ColorRes
        public static final int color_7f06012e = 2131099950;
        @ColorRes
        public static final int color_7f06012f = 2131099951;
        @ColorRes
        public static final int color_7f060232 = 2131100210;
        @ColorRes
        public static final int color_7f060130 = 2131099952;
        @ColorRes
        public static final int color_7f0601a2 = 2131100066;
        @ColorRes
        public static final int color_7f060290 = 2131100304;
        @ColorRes
        public static final int color_7f060233 = 2131100211;
        @ColorRes
        public static final int color_7f0601a3 = 2131100067;
        @ColorRes
        public static final int color_7f060234 = 2131100212;
        @ColorRes
        public static final int color_7f0602f5 = 2131100405;
        @ColorRes
        public static final int color_7f060075 = 2131099765;
        @ColorRes
        public static final int color_7f060076 = 2131099766;
        @ColorRes
        public static final int color_7f060131 = 2131099953;
        @ColorRes
        public static final int color_7f0601e5 = 2131100133;
        @ColorRes
        public static final int color_7f0601e6 = 2131100134;
        @ColorRes
        public static final int color_7f060132 = 2131099954;
        @ColorRes
        public static final int color_7f0601e7 = 2131100135;
        @ColorRes
        public static final int color_7f060291 = 2131100305;
        @ColorRes
        public static final int color_7f0601e8 = 2131100136;
        @ColorRes
        public static final int color_7f0601e9 = 2131100137;
        @ColorRes
        public static final int color_7f060292 = 2131100306;
        @ColorRes
        public static final int color_7f060293 = 2131100307;
        @ColorRes
        public static final int color_7f060294 = 2131100308;
        @ColorRes
        public static final int color_7f060077 = 2131099767;
        @ColorRes
        public static final int color_7f060295 = 2131100309;
        @ColorRes
        public static final int color_7f0602f6 = 2131100406;
        @ColorRes
        public static final int color_7f0602f7 = 2131100407;
        @ColorRes
        public static final int color_7f0602f8 = 2131100408;
        @ColorRes
        public static final int color_7f060235 = 2131100213;
        @ColorRes
        public static final int color_7f060296 = 2131100310;
        @ColorRes
        public static final int color_7f060297 = 2131100311;
        @ColorRes
        public static final int color_7f0601ea = 2131100138;
        @ColorRes
        public static final int color_7f060236 = 2131100214;
        @ColorRes
        public static final int color_7f0602f9 = 2131100409;
        @ColorRes
        public static final int color_7f0602fa = 2131100410;
        @ColorRes
        public static final int color_7f060018 = 2131099672;
        @ColorRes
        public static final int color_7f0602fb = 2131100411;
        @ColorRes
        public static final int color_7f060298 = 2131100312;
        @ColorRes
        public static final int color_7f060237 = 2131100215;
        @ColorRes
        public static final int color_7f060238 = 2131100216;
        @ColorRes
        public static final int color_7f0602d5 = 2131100373;
        @ColorRes
        public static final int color_7f0601a4 = 2131100068;
        @ColorRes
        public static final int color_7f060217 = 2131100183;
        @ColorRes
        public static final int color_7f060098 = 2131099800;
        @ColorRes
        public static final int color_7f0600d8 = 2131099864;
        @ColorRes
        public static final int color_7f0600f6 = 2131099894;
        @ColorRes
        public static final int color_7f060152 = 2131099986;
        @ColorRes
        public static final int color_7f0601eb = 2131100139;
        @ColorRes
        public static final int color_7f06026c = 2131100268;
        @ColorRes
        public static final int color_7f060045 = 2131099717;
        /**
         * This field and the next are declared in descending order (0x6c, then 0x6b), which shows
         * that declaration order carries no meaning here.
         */
        @ColorRes
        public static final int color_7f06006c = 2131099756;
        @ColorRes
        public static final int color_7f06006b = 2131099755;
        @ColorRes
        public static final int color_7f060099 = 2131099801;
        @ColorRes
        public static final int color_7f0600d9 = 2131099865;
        @ColorRes
        public static final int color_7f060299 = 2131100313;
        @ColorRes
        public static final int color_7f0602fc = 2131100412;
        @ColorRes
        public static final int color_7f060019 = 2131099673;
        @ColorRes
        public static final int color_7f060031 = 2131099697;
        @ColorRes
        public static final int color_7f060032 = 2131099698;
        @ColorRes
        public static final int color_7f060133 = 2131099955;
        @ColorRes
        public static final int color_7f06018c = 2131100044;
        @ColorRes
        public static final int color_7f060134 = 2131099956;
        @ColorRes
        public static final int color_7f06018d = 2131100045;
        @ColorRes
        public static final int color_7f06026d = 2131100269;
        @ColorRes
        public static final int color_7f06016e = 2131100014;
        @ColorRes
        public static final int color_7f0601ca = 2131100106;
        @ColorRes
        public static final int color_7f06009a = 2131099802;
        @ColorRes
        public static final int color_7f06009b = 2131099803;
        @ColorRes
        public static final int color_7f0600da = 2131099866;
        @ColorRes
        public static final int color_7f0602fd = 2131100413;
        @ColorRes
        public static final int color_7f060239 = 2131100217;
        @ColorRes
        public static final int color_7f0602fe = 2131100414;
        @ColorRes
        public static final int color_7f06016f = 2131100015;
        @ColorRes
        public static final int color_7f06029a = 2131100314;
        @ColorRes
        public static final int color_7f06009c = 2131099804;
        @ColorRes
        public static final int color_7f0600db = 2131099867;
        @ColorRes
        public static final int color_7f0601a5 = 2131100069;
        @ColorRes
        public static final int color_7f0600f7 = 2131099895;
        @ColorRes
        public static final int color_7f060078 = 2131099768;
        @ColorRes
        public static final int color_7f060150 = 2131099984;
        @ColorRes
        public static final int color_7f060135 = 2131099957;
        @ColorRes
        public static final int color_7f06029b = 2131100315;
        @ColorRes
        public static final int color_7f06023a = 2131100218;
        @ColorRes
        public static final int color_7f0602ff = 2131100415;
        @ColorRes
        public static final int color_7f06009d = 2131099805;
        @ColorRes
        public static final int color_7f0600bb = 2131099835;
        @ColorRes
        public static final int color_7f060136 = 2131099958;
        @ColorRes
        public static final int color_7f060170 = 2131100016;
        @ColorRes
        public static final int color_7f060012 = 2131099666;
        @ColorRes
        public static final int color_7f06029c = 2131100316;
        @ColorRes
        public static final int color_7f06023b = 2131100219;
        @ColorRes
        public static final int color_7f0601a6 = 2131100070;
        @ColorRes
        public static final int color_7f06023c = 2131100220;
        @ColorRes
        public static final int color_7f06023d = 2131100221;
        @ColorRes
        public static final int color_7f0601ec = 2131100140;
        @ColorRes
        public static final int color_7f0601ed = 2131100141;
        @ColorRes
        public static final int color_7f06001a = 2131099674;
        @ColorRes
        public static final int color_7f06029d = 2131100317;
        @ColorRes
        public static final int color_7f060300 = 2131100416;
        @ColorRes
        public static final int color_7f060301 = 2131100417;
        @ColorRes
        public static final int color_7f06023e = 2131100222;
        @ColorRes
        public static final int color_7f0601a7 = 2131100071;
        @ColorRes
        public static final int color_7f0600bc = 2131099836;
        @ColorRes
        public static final int color_7f06029e = 2131100318;
        @ColorRes
        public static final int color_7f0600f8 = 2131099896;
        @ColorRes
        public static final int color_7f0600f9 = 2131099897;
        @ColorRes
        public static final int color_7f060137 = 2131099959;
        @ColorRes
        public static final int color_7f060138 = 2131099960;
        @ColorRes
        public static final int color_7f060171 = 2131100017;
        @ColorRes
        public static final int color_7f06029f = 2131100319;
        @ColorRes
        public static final int color_7f060302 = 2131100418;
        @ColorRes
        public static final int color_7f060172 = 2131100018;
        @ColorRes
        public static final int color_7f0602a0 = 2131100320;
        @ColorRes
        public static final int color_7f0601a8 = 2131100072;
        @ColorRes
        public static final int color_7f0601a9 = 2131100073;
        @ColorRes
        public static final int color_7f0601ee = 2131100142;
        @ColorRes
        public static final int color_7f06023f = 2131100223;
        @ColorRes
        public static final int color_7f0602a1 = 2131100321;
        @ColorRes
        public static final int color_7f0601ef = 2131100143;
        @ColorRes
        public static final int color_7f060303 = 2131100419;
        @ColorRes
        public static final int color_7f06009e = 2131099806;
        @ColorRes
        public static final int color_7f0602a2 = 2131100322;
        @ColorRes
        public static final int color_7f0600fa = 2131099898;
        @ColorRes
        public static final int color_7f0602a3 = 2131100323;
        @ColorRes
        public static final int color_7f0601aa = 2131100074;
        @ColorRes
        public static final int color_7f060029 = 2131099689;
        @ColorRes
        public static final int color_7f060046 = 2131099718;
        @ColorRes
        public static final int color_7f060304 = 2131100420;
        @ColorRes
        public static final int color_7f0601ab = 2131100075;
        @ColorRes
        public static final int color_7f060173 = 2131100019;
        @ColorRes
        public static final int color_7f0600bd = 2131099837;
        @ColorRes
        public static final int color_7f0602a4 = 2131100324;
        @ColorRes
        public static final int color_7f06009f = 2131099807;
        @ColorRes
        public static final int color_7f060174 = 2131100020;
        @ColorRes
        public static final int color_7f0601f0 = 2131100144;
        @ColorRes
        public static final int color_7f0602a5 = 2131100325;
        @ColorRes
        public static final int color_7f060305 = 2131100421;
        @ColorRes
        public static final int color_7f0602a6 = 2131100326;
        @ColorRes
        public static final int color_7f060306 = 2131100422;
        @ColorRes
        public static final int color_7f0602a7 = 2131100327;
        @ColorRes
        public static final int color_7f060240 = 2131100224;
        @ColorRes
        public static final int color_7f0602a8 = 2131100328;
        @ColorRes
        public static final int color_7f060307 = 2131100423;
        @ColorRes
        public static final int color_7f0602a9 = 2131100329;
        @ColorRes
        public static final int color_7f060308 = 2131100424;
        @ColorRes
        public static final int color_7f0602aa = 2131100330;
        @ColorRes
        public static final int color_7f0601ac = 2131100076;
        @ColorRes
        public static final int color_7f060309 = 2131100425;
        @ColorRes
        public static final int color_7f0601f1 = 2131100145;
        @ColorRes
        public static final int color_7f06030a = 2131100426;
        @ColorRes
        public static final int color_7f06030b = 2131100427;
        @ColorRes
        public static final int color_7f0602ab = 2131100331;
        @ColorRes
        public static final int color_7f06030c = 2131100428;
        @ColorRes
        public static final int color_7f06030d = 2131100429;
        @ColorRes
        public static final int color_7f0602ac = 2131100332;
        @ColorRes
        public static final int color_7f06030e = 2131100430;
        @ColorRes
        public static final int color_7f0602ad = 2131100333;
        @ColorRes
        public static final int color_7f06030f = 2131100431;
        @ColorRes
        public static final int color_7f06005d = 2131099741;
        /**
         * As in the Dimen group, values are unique but unsorted. A lookup by value needs a full
         * scan, or a sorted copy built elsewhere.
         */
        @ColorRes
        public static final int color_7f0600fb = 2131099899;

/**
 * Holds only compile-time int constants and no state or logic, so nothing here has to run before
 * the fields are read. Each value must equal the ID that the resource build assigned to a color in
 * the same package. These IDs are copied in by hand, so nothing in this file keeps them in step
 * when the resources change.
 */

    /**
     * Color resources holder class
     */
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

/**
 * Resource identifier constants of the trim package.
 */

    /**
     * Attribute resource ids. Every value here lies between 2130968577 and 2130969637, which is
     * 0x7F040001 to 0x7F040425 in hex. They all share the upper half 0x7F04 and differ only in the
     * low 16-bit entry index. A value whose upper half differs would, under the standard Android
     * id layout, name another resource type or package.
     */
    public static final class Attr {
        /**
         * Each field is a static final int with a constant initializer. The Java compiler copies
         * the number into every class that reads it. Changing a value here has no effect on
         * callers that are already compiled until those callers are rebuilt.
         */
        @AttrRes
        public static final int attrRes2130969594 = 2130969594;
        /**
         * Each field name is the prefix plus its own decimal value, so the name and the number
         * must be changed together. Under that pattern, a repeated value would become a duplicate
         * field name and fail to compile, which keeps values unique within each nested class.
         */
        @AttrRes
        public static final int attrRes2130969595 = 2130969595;
        /**
         * Worked layout: 2130969596 is 0x7F0403FC. Top byte 0x7F is the package, next byte 0x04 is
         * the type, and the low two bytes 0x03FC are entry 1020, since 2130969596 - 2130968576 =
         * 1020.
         */
        @AttrRes
        public static final int attrRes2130969596 = 2130969596;
        /**
         * An attribute id is resolved through a Theme or a styled-attributes lookup to reach the
         * value that theme assigns. Passing it straight to a lookup expecting a color or bool id
         * asks for a resource of the wrong type.
         */
        @AttrRes
        public static final int attrRes2130969597 = 2130969597;
        /**
         * The annotations only let lint flag an id used where another resource type is expected.
         * At run time these are plain ints and nothing checks them.
         */
        @AttrRes
        public static final int attrRes2130969598 = 2130969598;
        @AttrRes
        public static final int attrRes2130969599 = 2130969599;
        @AttrRes
        public static final int attrRes2130969600 = 2130969600;
        @AttrRes
        public static final int attrRes2130969601 = 2130969601;
        @AttrRes
        public static final int attrRes2130969602 = 2130969602;
        @AttrRes
        public static final int attrRes2130969603 = 2130969603;
        /**
         * Declaration order carries no meaning. This value sits below its neighbours, and
         * 2130969534 appears far later. Readers go by value or by name, so entries can be
         * reordered or sorted without effect.
         */
        @AttrRes
        public static final int attrRes2130969535 = 2130969535;
        @AttrRes
        public static final int attrRes2130969604 = 2130969604;
        @AttrRes
        public static final int attrRes2130969605 = 2130969605;
        @AttrRes
        public static final int attrRes2130969606 = 2130969606;
        @AttrRes
        public static final int attrRes2130969607 = 2130969607;
        @AttrRes
        public static final int attrRes2130969608 = 2130969608;
        @AttrRes
        public static final int attrRes2130969609 = 2130969609;
        @AttrRes
        public static final int attrRes2130969610 = 2130969610;
        @AttrRes
        public static final int attrRes2130969611 = 2130969611;
        @AttrRes
        public static final int attrRes2130969612 = 2130969612;
        @AttrRes
        public static final int attrRes2130969613 = 2130969613;
        @AttrRes
        public static final int attrRes2130969614 = 2130969614;
        @AttrRes
        public static final int attrRes2130969615 = 2130969615;
        @AttrRes
        public static final int attrRes2130969616 = 2130969616;
        @AttrRes
        public static final int attrRes2130969617 = 2130969617;
        @AttrRes
        public static final int attrRes2130969618 = 2130969618;
        @AttrRes
        public static final int attrRes2130969568 = 2130969568;
        @AttrRes
        public static final int attrRes2130969619 = 2130969619;
        @AttrRes
        public static final int attrRes2130969569 = 2130969569;
        @AttrRes
        public static final int attrRes2130969620 = 2130969620;
        @AttrRes
        public static final int attrRes2130969570 = 2130969570;
        @AttrRes
        public static final int attrRes2130969621 = 2130969621;
        @AttrRes
        public static final int attrRes2130969571 = 2130969571;
        @AttrRes
        public static final int attrRes2130969622 = 2130969622;
        @AttrRes
        public static final int attrRes2130969572 = 2130969572;
        @AttrRes
        public static final int attrRes2130969623 = 2130969623;
        @AttrRes
        public static final int attrRes2130969573 = 2130969573;
        @AttrRes
        public static final int attrRes2130969624 = 2130969624;
        @AttrRes
        public static final int attrRes2130969574 = 2130969574;
        @AttrRes
        public static final int attrRes2130969625 = 2130969625;
        @AttrRes
        public static final int attrRes2130969575 = 2130969575;
        @AttrRes
        public static final int attrRes2130969626 = 2130969626;
        @AttrRes
        public static final int attrRes2130969576 = 2130969576;
        /**
         * Worked check: 2130969637 - 2130968576 = 1061 = 0x425. This is the highest attribute
         * entry, and the int stays positive because the top byte 0x7F is below 0x80.
         */
        @AttrRes
        public static final int attrRes2130969627 = 2130969627;
        @AttrRes
        public static final int attrRes2130969577 = 2130969577;
        @AttrRes
        public static final int attrRes2130969628 = 2130969628;
        @AttrRes
        public static final int attrRes2130969578 = 2130969578;
        @AttrRes
        public static final int attrRes2130969629 = 2130969629;
        @AttrRes
        public static final int attrRes2130969579 = 2130969579;
        @AttrRes
        public static final int attrRes2130969630 = 2130969630;
        @AttrRes
        public static final int attrRes2130969580 = 2130969580;
        @AttrRes
        public static final int attrRes2130969631 = 2130969631;
        @AttrRes
        public static final int attrRes2130969581 = 2130969581;
        @AttrRes
        public static final int attrRes2130969632 = 2130969632;
        @AttrRes
        public static final int attrRes2130969582 = 2130969582;
        @AttrRes
        public static final int attrRes2130969633 = 2130969633;
        @AttrRes
        public static final int attrRes2130969583 = 2130969583;
        @AttrRes
        public static final int attrRes2130969634 = 2130969634;
        @AttrRes
        public static final int attrRes2130969584 = 2130969584;
        @AttrRes
        public static final int attrRes2130969635 = 2130969635;
        @AttrRes
        public static final int attrRes2130969585 = 2130969585;
        @AttrRes
        public static final int attrRes2130969636 = 2130969636;
        @AttrRes
        public static final int attrRes2130969586 = 2130969586;
        @AttrRes
        public static final int attrRes2130969637 = 2130969637;
        @AttrRes
        public static final int attrRes2130969587 = 2130969587;
        @AttrRes
        public static final int attrRes2130969588 = 2130969588;
        @AttrRes
        public static final int attrRes2130969589 = 2130969589;
        @AttrRes
        public static final int attrRes2130969590 = 2130969590;
        @AttrRes
        public static final int attrRes2130969591 = 2130969591;
        @AttrRes
        public static final int attrRes2130969592 = 2130969592;
        @AttrRes
        public static final int attrRes2130969593 = 2130969593;
        /**
         * From here on, values jump between widely separated entries, so no field's position says
         * anything about its number or its neighbours'.
         */
        @AttrRes
        public static final int attrRes2130969124 = 2130969124;
        @AttrRes
        public static final int attrRes2130969315 = 2130969315;
        @AttrRes
        public static final int attrRes2130968986 = 2130968986;
        @AttrRes
        public static final int attrRes2130969316 = 2130969316;
        @AttrRes
        public static final int attrRes2130969125 = 2130969125;
        @AttrRes
        public static final int attrRes2130968987 = 2130968987;
        @AttrRes
        public static final int attrRes2130968924 = 2130968924;
        @AttrRes
        public static final int attrRes2130968807 = 2130968807;
        @AttrRes
        public static final int attrRes2130968925 = 2130968925;
        @AttrRes
        public static final int attrRes2130968808 = 2130968808;
        @AttrRes
        public static final int attrRes2130968926 = 2130968926;
        @AttrRes
        public static final int attrRes2130968927 = 2130968927;
        @AttrRes
        public static final int attrRes2130968723 = 2130968723;
        @AttrRes
        public static final int attrRes2130968640 = 2130968640;
        @AttrRes
        public static final int attrRes2130969446 = 2130969446;
        @AttrRes
        public static final int attrRes2130969048 = 2130969048;
        @AttrRes
        public static final int attrRes2130969049 = 2130969049;
        @AttrRes
        public static final int attrRes2130969050 = 2130969050;
        @AttrRes
        public static final int attrRes2130968809 = 2130968809;
        @AttrRes
        public static final int attrRes2130969051 = 2130969051;
        @AttrRes
        public static final int attrRes2130968810 = 2130968810;
        @AttrRes
        public static final int attrRes2130969126 = 2130969126;
        @AttrRes
        public static final int attrRes2130968867 = 2130968867;
        @AttrRes
        public static final int attrRes2130969052 = 2130969052;
        @AttrRes
        public static final int attrRes2130968811 = 2130968811;
        @AttrRes
        public static final int attrRes2130969447 = 2130969447;
        @AttrRes
        public static final int attrRes2130968812 = 2130968812;
        @AttrRes
        public static final int attrRes2130969448 = 2130969448;
        @AttrRes
        public static final int attrRes2130968928 = 2130968928;
        @AttrRes
        public static final int attrRes2130968813 = 2130968813;
        @AttrRes
        public static final int attrRes2130969053 = 2130969053;
        @AttrRes
        public static final int attrRes2130969449 = 2130969449;
        @AttrRes
        public static final int attrRes2130969450 = 2130969450;
        @AttrRes
        public static final int attrRes2130969213 = 2130969213;
        @AttrRes
        public static final int attrRes2130969127 = 2130969127;
        @AttrRes
        public static final int attrRes2130969317 = 2130969317;
        @AttrRes
        public static final int attrRes2130969214 = 2130969214;
        @AttrRes
        public static final int attrRes2130969318 = 2130969318;
        @AttrRes
        public static final int attrRes2130968814 = 2130968814;
        @AttrRes
        public static final int attrRes2130969451 = 2130969451;
        @AttrRes
        public static final int attrRes2130969452 = 2130969452;
        @AttrRes
        public static final int attrRes2130969215 = 2130969215;
        @AttrRes
        public static final int attrRes2130968724 = 2130968724;
        @AttrRes
        public static final int attrRes2130968815 = 2130968815;
        @AttrRes
        public static final int attrRes2130968816 = 2130968816;
        @AttrRes
        public static final int attrRes2130969319 = 2130969319;
        @AttrRes
        public static final int attrRes2130969320 = 2130969320;
        @AttrRes
        public static final int attrRes2130969128 = 2130969128;
        @AttrRes
        public static final int attrRes2130969216 = 2130969216;
        @AttrRes
        public static final int attrRes2130969321 = 2130969321;
        @AttrRes
        public static final int attrRes2130968868 = 2130968868;
        @AttrRes
        public static final int attrRes2130968641 = 2130968641;
        @AttrRes
        public static final int attrRes2130968817 = 2130968817;
        @AttrRes
        public static final int attrRes2130968818 = 2130968818;
        @AttrRes
        public static final int attrRes2130969054 = 2130969054;
        @AttrRes
        public static final int attrRes2130968752 = 2130968752;
        @AttrRes
        public static final int attrRes2130968929 = 2130968929;
        @AttrRes
        public static final int attrRes2130968819 = 2130968819;
        @AttrRes
        public static final int attrRes2130968753 = 2130968753;
        @AttrRes
        public static final int attrRes2130969129 = 2130969129;
        @AttrRes
        public static final int attrRes2130968930 = 2130968930;
        @AttrRes
        public static final int attrRes2130969322 = 2130969322;
        @AttrRes
        public static final int attrRes2130969130 = 2130969130;
        @AttrRes
        public static final int attrRes2130969453 = 2130969453;
        @AttrRes
        public static final int attrRes2130969323 = 2130969323;
        @AttrRes
        public static final int attrRes2130969454 = 2130969454;
        @AttrRes
        public static final int attrRes2130968869 = 2130968869;
        @AttrRes
        public static final int attrRes2130969217 = 2130969217;
        @AttrRes
        public static final int attrRes2130969218 = 2130969218;
        @AttrRes
        public static final int attrRes2130968870 = 2130968870;
        @AttrRes
        public static final int attrRes2130969324 = 2130969324;
        @AttrRes
        public static final int attrRes2130969131 = 2130969131;
        @AttrRes
        public static final int attrRes2130968754 = 2130968754;
        @AttrRes
        public static final int attrRes2130968662 = 2130968662;
        @AttrRes
        public static final int attrRes2130968755 = 2130968755;
        @AttrRes
        public static final int attrRes2130969055 = 2130969055;
        @AttrRes
        public static final int attrRes2130969132 = 2130969132;
        @AttrRes
        public static final int attrRes2130968931 = 2130968931;
        @AttrRes
        public static final int attrRes2130968725 = 2130968725;
        @AttrRes
        public static final int attrRes2130968871 = 2130968871;
        @AttrRes
        public static final int attrRes2130968932 = 2130968932;
        @AttrRes
        public static final int attrRes2130968872 = 2130968872;
        @AttrRes
        public static final int attrRes2130968988 = 2130968988;
        @AttrRes
        public static final int attrRes2130968756 = 2130968756;
        @AttrRes
        public static final int attrRes2130968757 = 2130968757;
        @AttrRes
        public static final int attrRes2130968989 = 2130968989;
        @AttrRes
        public static final int attrRes2130969219 = 2130969219;
        @AttrRes
        public static final int attrRes2130968820 = 2130968820;
        @AttrRes
        public static final int attrRes2130969056 = 2130969056;
        @AttrRes
        public static final int attrRes2130969220 = 2130969220;
        @AttrRes
        public static final int attrRes2130969057 = 2130969057;
        @AttrRes
        public static final int attrRes2130968990 = 2130968990;
        @AttrRes
        public static final int attrRes2130969325 = 2130969325;
        @AttrRes
        public static final int attrRes2130968933 = 2130968933;
        @AttrRes
        public static final int attrRes2130968934 = 2130968934;
        @AttrRes
        public static final int attrRes2130968935 = 2130968935;
        @AttrRes
        public static final int attrRes2130968936 = 2130968936;
        @AttrRes
        public static final int attrRes2130969455 = 2130969455;
        @AttrRes
        public static final int attrRes2130969326 = 2130969326;
        @AttrRes
        public static final int attrRes2130968758 = 2130968758;
        @AttrRes
        public static final int attrRes2130969221 = 2130969221;
        @AttrRes
        public static final int attrRes2130969222 = 2130969222;
        @AttrRes
        public static final int attrRes2130969327 = 2130969327;
        @AttrRes
        public static final int attrRes2130968759 = 2130968759;
        @AttrRes
        public static final int attrRes2130968873 = 2130968873;
        @AttrRes
        public static final int attrRes2130968642 = 2130968642;
        @AttrRes
        public static final int attrRes2130968611 = 2130968611;
        @AttrRes
        public static final int attrRes2130968612 = 2130968612;
        @AttrRes
        public static final int attrRes2130968663 = 2130968663;
        @AttrRes
        public static final int attrRes2130968726 = 2130968726;
        @AttrRes
        public static final int attrRes2130968937 = 2130968937;
        @AttrRes
        public static final int attrRes2130968664 = 2130968664;
        @AttrRes
        public static final int attrRes2130968599 = 2130968599;
        @AttrRes
        public static final int attrRes2130968691 = 2130968691;
        @AttrRes
        public static final int attrRes2130968582 = 2130968582;
        @AttrRes
        public static final int attrRes2130968583 = 2130968583;
        @AttrRes
        public static final int attrRes2130968584 = 2130968584;
        @AttrRes
        public static final int attrRes2130968587 = 2130968587;
        @AttrRes
        public static final int attrRes2130968588 = 2130968588;
        @AttrRes
        public static final int attrRes2130968665 = 2130968665;
        @AttrRes
        public static final int attrRes2130968666 = 2130968666;
        @AttrRes
        public static final int attrRes2130968613 = 2130968613;
        @AttrRes
        public static final int attrRes2130968614 = 2130968614;
        @AttrRes
        public static final int attrRes2130968589 = 2130968589;
        @AttrRes
        public static final int attrRes2130968590 = 2130968590;
        /**
         * This is the lowest attribute value, entry 0x0001. Entry 0x0000, which would be
         * 2130968576, has no constant in this class.
         */
        @AttrRes
        public static final int attrRes2130968577 = 2130968577;
        @AttrRes
        public static final int attrRes2130968578 = 2130968578;
        @AttrRes
        public static final int attrRes2130968591 = 2130968591;
        @AttrRes
        public static final int attrRes2130968592 = 2130968592;
        @AttrRes
        public static final int attrRes2130968579 = 2130968579;
        @AttrRes
        public static final int attrRes2130968580 = 2130968580;
        @AttrRes
        public static final int attrRes2130968643 = 2130968643;
        @AttrRes
        public static final int attrRes2130968593 = 2130968593;
        @AttrRes
        public static final int attrRes2130968874 = 2130968874;
        @AttrRes
        public static final int attrRes2130968615 = 2130968615;
        @AttrRes
        public static final int attrRes2130968667 = 2130968667;
        @AttrRes
        public static final int attrRes2130968644 = 2130968644;
        @AttrRes
        public static final int attrRes2130968668 = 2130968668;
        @AttrRes
        public static final int attrRes2130968616 = 2130968616;
        @AttrRes
        public static final int attrRes2130968585 = 2130968585;
        @AttrRes
        public static final int attrRes2130969534 = 2130969534;
        @AttrRes
        public static final int attrRes2130968938 = 2130968938;
        @AttrRes
        public static final int attrRes2130968939 = 2130968939;
        @AttrRes
        public static final int attrRes2130969456 = 2130969456;
        @AttrRes
        public static final int attrRes2130969457 = 2130969457;
        @AttrRes
        public static final int attrRes2130968991 = 2130968991;
        @AttrRes
        public static final int attrRes2130969133 = 2130969133;
        @AttrRes
        public static final int attrRes2130969058 = 2130969058;
        @AttrRes
        public static final int attrRes2130968760 = 2130968760;
        @AttrRes
        public static final int attrRes2130969223 = 2130969223;

/**
 * TrimResources only holds the nested Attr table and has no members of its own. The final modifier
 * keeps other classes from extending it, so the table cannot be widened or shadowed through a
 * subclass.
 */
    // Attribute resource ids.
        /**
         * Each entry is a static final int set from a literal, so it is a compile-time constant.
         * javac copies the number into every class that reads it rather than looking it up here.
         * If a value here changes, already-compiled callers keep the old number until they are
         * rebuilt.
         */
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

/**
 * Holds attribute resource ids as plain int constants, grouped under the nested Attr class. Both
 * classes are final and have only static members, so nothing here carries instance state and no
 * instance is needed to read a value.
 */
    /**
     * Every field below is a static final int set from an int literal, which makes it a
     * compile-time constant. javac copies the number into each class that reads it instead of
     * looking the field up at run time. If a value here changes, callers compiled earlier keep the
     * old number until they are recompiled as well.
     */
        @AttrRes
        public static final int attrRes2130968835 = 2130968835;
        @AttrRes
        public static final int attrRes2130968893 = 2130968893;
        @AttrRes
        public static final int attrRes2130969081 = 2130969081;
        @AttrRes
        public static final int attrRes2130969082 = 2130969082;
        @AttrRes
        public static final int attrRes2130969083 = 2130969083;
        @AttrRes
        public static final int attrRes2130969084 = 2130969084;
        @AttrRes
        public static final int attrRes2130969167 = 2130969167;
        @AttrRes
        public static final int attrRes2130969168 = 2130969168;
        @AttrRes
        public static final int attrRes2130969085 = 2130969085;
        @AttrRes
        public static final int attrRes2130969086 = 2130969086;
        @AttrRes
        public static final int attrRes2130969169 = 2130969169;
        @AttrRes
        public static final int attrRes2130969170 = 2130969170;
        @AttrRes
        public static final int attrRes2130969087 = 2130969087;
        @AttrRes
        public static final int attrRes2130969088 = 2130969088;
        @AttrRes
        public static final int attrRes2130969171 = 2130969171;
        @AttrRes
        public static final int attrRes2130969172 = 2130969172;
        @AttrRes
        public static final int attrRes2130969089 = 2130969089;
        /**
         * The fields are not sorted by value, and code reads them by name, so their order here
         * carries no meaning. New entries can go anywhere, but keep the same annotation, name and
         * value pattern so the name still matches the number.
         */
        @AttrRes
        public static final int attrRes2130968672 = 2130968672;
        @AttrRes
        public static final int attrRes2130968772 = 2130968772;
        @AttrRes
        public static final int attrRes2130968631 = 2130968631;
        @AttrRes
        public static final int attrRes2130968632 = 2130968632;
        @AttrRes
        public static final int attrRes2130968673 = 2130968673;
        @AttrRes
        public static final int attrRes2130968674 = 2130968674;
        @AttrRes
        public static final int attrRes2130968675 = 2130968675;
        @AttrRes
        public static final int attrRes2130968836 = 2130968836;
        @AttrRes
        public static final int attrRes2130969173 = 2130969173;
        @AttrRes
        public static final int attrRes2130969090 = 2130969090;
        @AttrRes
        public static final int attrRes2130969174 = 2130969174;
        @AttrRes
        public static final int attrRes2130969175 = 2130969175;
        @AttrRes
        public static final int attrRes2130969282 = 2130969282;
        @AttrRes
        public static final int attrRes2130969383 = 2130969383;
        @AttrRes
        public static final int attrRes2130969091 = 2130969091;
        @AttrRes
        public static final int attrRes2130969176 = 2130969176;
        @AttrRes
        public static final int attrRes2130969508 = 2130969508;
        @AttrRes
        public static final int attrRes2130969509 = 2130969509;
        @AttrRes
        public static final int attrRes2130969510 = 2130969510;
        @AttrRes
        public static final int attrRes2130969511 = 2130969511;
        @AttrRes
        public static final int attrRes2130969512 = 2130969512;
        @AttrRes
        public static final int attrRes2130968703 = 2130968703;
        @AttrRes
        public static final int attrRes2130968894 = 2130968894;
        @AttrRes
        public static final int attrRes2130968622 = 2130968622;
        @AttrRes
        public static final int attrRes2130968676 = 2130968676;
        @AttrRes
        public static final int attrRes2130969513 = 2130969513;
        @AttrRes
        public static final int attrRes2130969514 = 2130969514;
        @AttrRes
        public static final int attrRes2130969515 = 2130969515;
        @AttrRes
        public static final int attrRes2130969516 = 2130969516;
        @AttrRes
        public static final int attrRes2130968704 = 2130968704;
        @AttrRes
        public static final int attrRes2130968677 = 2130968677;
        @AttrRes
        public static final int attrRes2130968705 = 2130968705;
        @AttrRes
        public static final int attrRes2130968740 = 2130968740;
        @AttrRes
        public static final int attrRes2130968895 = 2130968895;
        @AttrRes
        public static final int attrRes2130968678 = 2130968678;
        @AttrRes
        public static final int attrRes2130969517 = 2130969517;
        @AttrRes
        public static final int attrRes2130969092 = 2130969092;
        @AttrRes
        public static final int attrRes2130969014 = 2130969014;
        @AttrRes
        public static final int attrRes2130968837 = 2130968837;
        @AttrRes
        public static final int attrRes2130969384 = 2130969384;
        @AttrRes
        public static final int attrRes2130969385 = 2130969385;
        @AttrRes
        public static final int attrRes2130969518 = 2130969518;
        @AttrRes
        public static final int attrRes2130969386 = 2130969386;
        @AttrRes
        public static final int attrRes2130969519 = 2130969519;
        @AttrRes
        public static final int attrRes2130969387 = 2130969387;
        @AttrRes
        public static final int attrRes2130969520 = 2130969520;
        @AttrRes
        public static final int attrRes2130968652 = 2130968652;
        @AttrRes
        public static final int attrRes2130969521 = 2130969521;
        @AttrRes
        public static final int attrRes2130969522 = 2130969522;
        @AttrRes
        public static final int attrRes2130969388 = 2130969388;
        @AttrRes
        public static final int attrRes2130969389 = 2130969389;
        @AttrRes
        public static final int attrRes2130969390 = 2130969390;
        @AttrRes
        public static final int attrRes2130969523 = 2130969523;
        @AttrRes
        public static final int attrRes2130969391 = 2130969391;
        @AttrRes
        public static final int attrRes2130968633 = 2130968633;
        @AttrRes
        public static final int attrRes2130968679 = 2130968679;
        @AttrRes
        public static final int attrRes2130969283 = 2130969283;
        @AttrRes
        public static final int attrRes2130968958 = 2130968958;
        @AttrRes
        public static final int attrRes2130969392 = 2130969392;
        @AttrRes
        public static final int attrRes2130969093 = 2130969093;
        @AttrRes
        public static final int attrRes2130969015 = 2130969015;
        @AttrRes
        public static final int attrRes2130969284 = 2130969284;
        @AttrRes
        public static final int attrRes2130969393 = 2130969393;
        @AttrRes
        public static final int attrRes2130969177 = 2130969177;
        @AttrRes
        public static final int attrRes2130969524 = 2130969524;
        @AttrRes
        public static final int attrRes2130969394 = 2130969394;
        @AttrRes
        public static final int attrRes2130969395 = 2130969395;
        @AttrRes
        public static final int attrRes2130968741 = 2130968741;
        @AttrRes
        public static final int attrRes2130969016 = 2130969016;
        @AttrRes
        public static final int attrRes2130969285 = 2130969285;
        @AttrRes
        public static final int attrRes2130969286 = 2130969286;
        @AttrRes
        public static final int attrRes2130969178 = 2130969178;
        @AttrRes
        public static final int attrRes2130968896 = 2130968896;
        @AttrRes
        public static final int attrRes2130969179 = 2130969179;
        @AttrRes
        public static final int attrRes2130969396 = 2130969396;
        @AttrRes
        public static final int attrRes2130968742 = 2130968742;
        @AttrRes
        public static final int attrRes2130969094 = 2130969094;
        @AttrRes
        public static final int attrRes2130969180 = 2130969180;
        @AttrRes
        public static final int attrRes2130968897 = 2130968897;
        @AttrRes
        public static final int attrRes2130969287 = 2130969287;
        @AttrRes
        public static final int attrRes2130968773 = 2130968773;
        @AttrRes
        public static final int attrRes2130968838 = 2130968838;
        @AttrRes
        public static final int attrRes2130969397 = 2130969397;
        @AttrRes
        public static final int attrRes2130968898 = 2130968898;
        @AttrRes
        public static final int attrRes2130969398 = 2130969398;
        @AttrRes
        public static final int attrRes2130968959 = 2130968959;
        @AttrRes
        public static final int attrRes2130969181 = 2130969181;
        @AttrRes
        public static final int attrRes2130969182 = 2130969182;
        @AttrRes
        public static final int attrRes2130969399 = 2130969399;
        @AttrRes
        public static final int attrRes2130969017 = 2130969017;
        @AttrRes
        public static final int attrRes2130969400 = 2130969400;
        @AttrRes
        public static final int attrRes2130969288 = 2130969288;
        @AttrRes
        public static final int attrRes2130968774 = 2130968774;
        @AttrRes
        public static final int attrRes2130969401 = 2130969401;
        @AttrRes
        public static final int attrRes2130969018 = 2130969018;
        @AttrRes
        public static final int attrRes2130968960 = 2130968960;
        @AttrRes
        public static final int attrRes2130968775 = 2130968775;
        @AttrRes
        public static final int attrRes2130968776 = 2130968776;
        @AttrRes
        public static final int attrRes2130969019 = 2130969019;
        @AttrRes
        public static final int attrRes2130968839 = 2130968839;
        @AttrRes
        public static final int attrRes2130968603 = 2130968603;
        @AttrRes
        public static final int attrRes2130968634 = 2130968634;
        @AttrRes
        public static final int attrRes2130968743 = 2130968743;
        @AttrRes
        public static final int attrRes2130968635 = 2130968635;
        @AttrRes
        public static final int attrRes2130969095 = 2130969095;
        @AttrRes
        public static final int attrRes2130968899 = 2130968899;
        @AttrRes
        public static final int attrRes2130968961 = 2130968961;
        @AttrRes
        public static final int attrRes2130969020 = 2130969020;
        @AttrRes
        public static final int attrRes2130969096 = 2130969096;
        @AttrRes
        public static final int attrRes2130968777 = 2130968777;
        @AttrRes
        public static final int attrRes2130968840 = 2130968840;
        @AttrRes
        public static final int attrRes2130968636 = 2130968636;
        @AttrRes
        public static final int attrRes2130968778 = 2130968778;
        @AttrRes
        public static final int attrRes2130969183 = 2130969183;
        @AttrRes
        public static final int attrRes2130968779 = 2130968779;
        @AttrRes
        public static final int attrRes2130968680 = 2130968680;
        @AttrRes
        public static final int attrRes2130968780 = 2130968780;
        @AttrRes
        public static final int attrRes2130969525 = 2130969525;
        @AttrRes
        public static final int attrRes2130968841 = 2130968841;
        @AttrRes
        public static final int attrRes2130968900 = 2130968900;
        @AttrRes
        public static final int attrRes2130968781 = 2130968781;
        @AttrRes
        public static final int attrRes2130968782 = 2130968782;
        @AttrRes
        public static final int attrRes2130968637 = 2130968637;
        @AttrRes
        public static final int attrRes2130968653 = 2130968653;
        @AttrRes
        public static final int attrRes2130969021 = 2130969021;
        @AttrRes
        public static final int attrRes2130968604 = 2130968604;
        @AttrRes
        public static final int attrRes2130968744 = 2130968744;
        @AttrRes
        public static final int attrRes2130969022 = 2130969022;
        @AttrRes
        public static final int attrRes2130968901 = 2130968901;
        @AttrRes
        public static final int attrRes2130968706 = 2130968706;
        @AttrRes
        public static final int attrRes2130968654 = 2130968654;
        @AttrRes
        public static final int attrRes2130968605 = 2130968605;
        @AttrRes
        public static final int attrRes2130968623 = 2130968623;
        @AttrRes
        public static final int attrRes2130968842 = 2130968842;
        @AttrRes
        public static final int attrRes2130968638 = 2130968638;
        @AttrRes
        public static final int attrRes2130968707 = 2130968707;
        @AttrRes
        public static final int attrRes2130968655 = 2130968655;
        @AttrRes
        public static final int attrRes2130969023 = 2130969023;
        @AttrRes
        public static final int attrRes2130968656 = 2130968656;
        @AttrRes
        public static final int attrRes2130969024 = 2130969024;
        @AttrRes
        public static final int attrRes2130968681 = 2130968681;
        @AttrRes
        public static final int attrRes2130968843 = 2130968843;
        @AttrRes
        public static final int attrRes2130968962 = 2130968962;
        @AttrRes
        public static final int attrRes2130968783 = 2130968783;
        @AttrRes
        public static final int attrRes2130968606 = 2130968606;
        @AttrRes
        public static final int attrRes2130968624 = 2130968624;
        @AttrRes
        public static final int attrRes2130968708 = 2130968708;
        @AttrRes
        public static final int attrRes2130968657 = 2130968657;
        @AttrRes
        public static final int attrRes2130969025 = 2130969025;
        @AttrRes
        public static final int attrRes2130968682 = 2130968682;
        @AttrRes
        public static final int attrRes2130968902 = 2130968902;
        @AttrRes
        public static final int attrRes2130968963 = 2130968963;
        @AttrRes
        public static final int attrRes2130968784 = 2130968784;
        @AttrRes
        public static final int attrRes2130969526 = 2130969526;
        @AttrRes
        public static final int attrRes2130969097 = 2130969097;
        @AttrRes
        public static final int attrRes2130969184 = 2130969184;
        @AttrRes
        public static final int attrRes2130969185 = 2130969185;
        @AttrRes
        public static final int attrRes2130968903 = 2130968903;
        @AttrRes
        public static final int attrRes2130968785 = 2130968785;
        @AttrRes
        public static final int attrRes2130969098 = 2130969098;
        @AttrRes
        public static final int attrRes2130968844 = 2130968844;
        @AttrRes
        public static final int attrRes2130969527 = 2130969527;
        @AttrRes
        public static final int attrRes2130969099 = 2130969099;
        @AttrRes
        public static final int attrRes2130969289 = 2130969289;
        @AttrRes
        public static final int attrRes2130968964 = 2130968964;
        @AttrRes
        public static final int attrRes2130969528 = 2130969528;
        @AttrRes
        public static final int attrRes2130969100 = 2130969100;
        @AttrRes
        public static final int attrRes2130968845 = 2130968845;
        @AttrRes
        public static final int attrRes2130968846 = 2130968846;
        @AttrRes
        public static final int attrRes2130969101 = 2130969101;
        @AttrRes
        public static final int attrRes2130968965 = 2130968965;
        @AttrRes
        public static final int attrRes2130969290 = 2130969290;
        @AttrRes
        public static final int attrRes2130969186 = 2130969186;
        @AttrRes
        public static final int attrRes2130969402 = 2130969402;
        @AttrRes
        public static final int attrRes2130969187 = 2130969187;
        @AttrRes
        public static final int attrRes2130969403 = 2130969403;
        @AttrRes
        public static final int attrRes2130969529 = 2130969529;
        @AttrRes
        public static final int attrRes2130969102 = 2130969102;
        @AttrRes
        public static final int attrRes2130969026 = 2130969026;
        @AttrRes
        public static final int attrRes2130969027 = 2130969027;
        @AttrRes
        public static final int attrRes2130969188 = 2130969188;
        @AttrRes
        public static final int attrRes2130969404 = 2130969404;
        @AttrRes
        public static final int attrRes2130969405 = 2130969405;
        @AttrRes
        public static final int attrRes2130969189 = 2130969189;
        @AttrRes
        public static final int attrRes2130968966 = 2130968966;
        @AttrRes
        public static final int attrRes2130968967 = 2130968967;
        @AttrRes
        public static final int attrRes2130968847 = 2130968847;
        @AttrRes
        public static final int attrRes2130968786 = 2130968786;
        @AttrRes
        public static final int attrRes2130968787 = 2130968787;
        @AttrRes
        public static final int attrRes2130969406 = 2130969406;
        @AttrRes
        public static final int attrRes2130969291 = 2130969291;
        @AttrRes
        public static final int attrRes2130969292 = 2130969292;
        @AttrRes
        public static final int attrRes2130969407 = 2130969407;
        @AttrRes
        public static final int attrRes2130968848 = 2130968848;
        @AttrRes
        public static final int attrRes2130968849 = 2130968849;
        @AttrRes
        public static final int attrRes2130969103 = 2130969103;
        @AttrRes
        public static final int attrRes2130969104 = 2130969104;
        @AttrRes
        public static final int attrRes2130969105 = 2130969105;
        @AttrRes
        public static final int attrRes2130969106 = 2130969106;
        @AttrRes
        public static final int attrRes2130969293 = 2130969293;
        @AttrRes
        public static final int attrRes2130969294 = 2130969294;
        @AttrRes
        public static final int attrRes2130968904 = 2130968904;
        @AttrRes
        public static final int attrRes2130968905 = 2130968905;
        @AttrRes
        public static final int attrRes2130969190 = 2130969190;
        @AttrRes
        public static final int attrRes2130969191 = 2130969191;
        @AttrRes
        public static final int attrRes2130969192 = 2130969192;
        @AttrRes
        public static final int attrRes2130969193 = 2130969193;
        @AttrRes
        public static final int attrRes2130969408 = 2130969408;
        @AttrRes
        public static final int attrRes2130969409 = 2130969409;
        @AttrRes
        public static final int attrRes2130969530 = 2130969530;
        @AttrRes
        public static final int attrRes2130968850 = 2130968850;
        @AttrRes
        public static final int attrRes2130968851 = 2130968851;
        @AttrRes
        public static final int attrRes2130968852 = 2130968852;
        @AttrRes
        public static final int attrRes2130968968 = 2130968968;
        @AttrRes
        public static final int attrRes2130969107 = 2130969107;
        @AttrRes
        public static final int attrRes2130969295 = 2130969295;
        @AttrRes
        public static final int attrRes2130968906 = 2130968906;
        @AttrRes
        public static final int attrRes2130968907 = 2130968907;
        @AttrRes
        public static final int attrRes2130968908 = 2130968908;
        @AttrRes
        public static final int attrRes2130969531 = 2130969531;
        @AttrRes
        public static final int attrRes2130969532 = 2130969532;
        @AttrRes
        public static final int attrRes2130969533 = 2130969533;
        @AttrRes
        public static final int attrRes2130968853 = 2130968853;
        @AttrRes
        public static final int attrRes2130968854 = 2130968854;
        @AttrRes
        public static final int attrRes2130968855 = 2130968855;
        @AttrRes
        public static final int attrRes2130968607 = 2130968607;
        @AttrRes
        public static final int attrRes2130968709 = 2130968709;
        @AttrRes
        public static final int attrRes2130969108 = 2130969108;
        @AttrRes
        public static final int attrRes2130969296 = 2130969296;
        @AttrRes
        public static final int attrRes2130968909 = 2130968909;
        @AttrRes
        public static final int attrRes2130969410 = 2130969410;
        @AttrRes
        public static final int attrRes2130969194 = 2130969194;
        @AttrRes
        public static final int attrRes2130968710 = 2130968710;
        @AttrRes
        public static final int attrRes2130969411 = 2130969411;
        @AttrRes
        public static final int attrRes2130969297 = 2130969297;
        @AttrRes
        public static final int attrRes2130968969 = 2130968969;
        @AttrRes
        public static final int attrRes2130969536 = 2130969536;
        @AttrRes
        public static final int attrRes2130968711 = 2130968711;
        @AttrRes
        public static final int attrRes2130969412 = 2130969412;
        @AttrRes
        public static final int attrRes2130968970 = 2130968970;
        @AttrRes
        public static final int attrRes2130968910 = 2130968910;
        @AttrRes
        public static final int attrRes2130968745 = 2130968745;
        @AttrRes
        public static final int attrRes2130968911 = 2130968911;
        @AttrRes
        public static final int attrRes2130969537 = 2130969537;
        @AttrRes
        public static final int attrRes2130969413 = 2130969413;
        @AttrRes
        public static final int attrRes2130969109 = 2130969109;
        @AttrRes
        public static final int attrRes2130969028 = 2130969028;
        @AttrRes
        public static final int attrRes2130969029 = 2130969029;
        @AttrRes
        public static final int attrRes2130969414 = 2130969414;
        @AttrRes
        public static final int attrRes2130969538 = 2130969538;
        @AttrRes
        public static final int attrRes2130969539 = 2130969539;
        @AttrRes
        public static final int attrRes2130969540 = 2130969540;
        @AttrRes
        public static final int attrRes2130968788 = 2130968788;
        @AttrRes
        public static final int attrRes2130969298 = 2130969298;
        @AttrRes
        public static final int attrRes2130969415 = 2130969415;
        @AttrRes
        public static final int attrRes2130968971 = 2130968971;
        @AttrRes
        public static final int attrRes2130969299 = 2130969299;
        @AttrRes
        public static final int attrRes2130969541 = 2130969541;
        @AttrRes
        public static final int attrRes2130969416 = 2130969416;
        @AttrRes
        public static final int attrRes2130969542 = 2130969542;
        @AttrRes
        public static final int attrRes2130969030 = 2130969030;
        @AttrRes
        public static final int attrRes2130969543 = 2130969543;
        @AttrRes
        public static final int attrRes2130969544 = 2130969544;
        @AttrRes
        public static final int attrRes2130969545 = 2130969545;
        @AttrRes
        public static final int attrRes2130968789 = 2130968789;
        @AttrRes
        public static final int attrRes2130968790 = 2130968790;
        @AttrRes
        public static final int attrRes2130969417 = 2130969417;
        @AttrRes
        public static final int attrRes2130968791 = 2130968791;
        @AttrRes
        public static final int attrRes2130968856 = 2130968856;
        @AttrRes
        public static final int attrRes2130969546 = 2130969546;
        @AttrRes
        public static final int attrRes2130968712 = 2130968712;
        @AttrRes
        public static final int attrRes2130969110 = 2130969110;
        @AttrRes
        public static final int attrRes2130969418 = 2130969418;
        @AttrRes
        public static final int attrRes2130969547 = 2130969547;
        @AttrRes
        public static final int attrRes2130969031 = 2130969031;
        @AttrRes
        public static final int attrRes2130969032 = 2130969032;
        @AttrRes
        public static final int attrRes2130969195 = 2130969195;
        @AttrRes
        public static final int attrRes2130969033 = 2130969033;
        @AttrRes
        public static final int attrRes2130969419 = 2130969419;
        @AttrRes
        public static final int attrRes2130969300 = 2130969300;
        @AttrRes
        public static final int attrRes2130968857 = 2130968857;
        @AttrRes
        public static final int attrRes2130968858 = 2130968858;
        @AttrRes
        public static final int attrRes2130969548 = 2130969548;
        @AttrRes
        public static final int attrRes2130969549 = 2130969549;
        @AttrRes
        public static final int attrRes2130969420 = 2130969420;
        @AttrRes
        public static final int attrRes2130968913 = 2130968913;
        @AttrRes
        public static final int attrRes2130969423 = 2130969423;
        @AttrRes
        public static final int attrRes2130968713 = 2130968713;
        @AttrRes
        public static final int attrRes2130968796 = 2130968796;
        @AttrRes
        public static final int attrRes2130969553 = 2130969553;
        @AttrRes
        public static final int attrRes2130968746 = 2130968746;
        @AttrRes
        public static final int attrRes2130968859 = 2130968859;
        @AttrRes
        public static final int attrRes2130968797 = 2130968797;
        @AttrRes
        public static final int attrRes2130968915 = 2130968915;
        @AttrRes
        public static final int attrRes2130969424 = 2130969424;
        @AttrRes
        public static final int attrRes2130968714 = 2130968714;
        @AttrRes
        public static final int attrRes2130968798 = 2130968798;
        @AttrRes
        public static final int attrRes2130968799 = 2130968799;
        @AttrRes
        public static final int attrRes2130968916 = 2130968916;
        @AttrRes
        public static final int attrRes2130968974 = 2130968974;
        @AttrRes
        public static final int attrRes2130969112 = 2130969112;
        @AttrRes
        public static final int attrRes2130969554 = 2130969554;
        @AttrRes
        public static final int attrRes2130969555 = 2130969555;
        @AttrRes
        public static final int attrRes2130968860 = 2130968860;
        @AttrRes
        public static final int attrRes2130969035 = 2130969035;
        @AttrRes
        public static final int attrRes2130968861 = 2130968861;
        @AttrRes
        public static final int attrRes2130969036 = 2130969036;
        @AttrRes
        public static final int attrRes2130968917 = 2130968917;
        @AttrRes
        public static final int attrRes2130969113 = 2130969113;
        @AttrRes
        public static final int attrRes2130969198 = 2130969198;
        @AttrRes
        public static final int attrRes2130969556 = 2130969556;
        @AttrRes
        public static final int attrRes2130969114 = 2130969114;
        @AttrRes
        public static final int attrRes2130969302 = 2130969302;
        @AttrRes
        public static final int attrRes2130969557 = 2130969557;
        @AttrRes
        public static final int attrRes2130969558 = 2130969558;
        @AttrRes
        public static final int attrRes2130969115 = 2130969115;
        @AttrRes
        public static final int attrRes2130968975 = 2130968975;
        @AttrRes
        public static final int attrRes2130969116 = 2130969116;
        @AttrRes
        public static final int attrRes2130968715 = 2130968715;
        @AttrRes
        public static final int attrRes2130968800 = 2130968800;
        @AttrRes
        public static final int attrRes2130968658 = 2130968658;
        @AttrRes
        public static final int attrRes2130968716 = 2130968716;
        @AttrRes
        public static final int attrRes2130968717 = 2130968717;
        @AttrRes
        public static final int attrRes2130968801 = 2130968801;
        @AttrRes
        public static final int attrRes2130969559 = 2130969559;
        @AttrRes
        public static final int attrRes2130969037 = 2130969037;
        @AttrRes
        public static final int attrRes2130969560 = 2130969560;
        @AttrRes
        public static final int attrRes2130969038 = 2130969038;
        @AttrRes
        public static final int attrRes2130968718 = 2130968718;
        @AttrRes
        public static final int attrRes2130968918 = 2130968918;
        @AttrRes
        public static final int attrRes2130968685 = 2130968685;
        @AttrRes
        public static final int attrRes2130968597 = 2130968597;
        @AttrRes
        public static final int attrRes2130968659 = 2130968659;
        @AttrRes
        public static final int attrRes2130968608 = 2130968608;
        @AttrRes
        public static final int attrRes2130968686 = 2130968686;
        @AttrRes
        public static final int attrRes2130968660 = 2130968660;
        @AttrRes
        public static final int attrRes2130968802 = 2130968802;
        @AttrRes
        public static final int attrRes2130968609 = 2130968609;
        /**
         * Each value must be an attribute id that the resource tables of the running app can
         * resolve. Nothing in this class checks that, so a stale or mistyped number compiles
         * cleanly and only fails when it is resolved at run time.
         */
        @AttrRes
        public static final int attrRes2130968687 = 2130968687;

/**
 * Holds int resource IDs as compile-time constants in two groups: attribute IDs in Attr and
 * animation IDs in AnimRes2. Each field is static final and set from an int literal, so javac
 * copies the value into every class that reads it. Editing a value here has no effect on classes
 * compiled against the old one until they are recompiled too.
 */

  /**
   * Attribute IDs, 111 fields in all. The values run from 2130968598 to 2130969569 with gaps, and
   * the fields are not in numeric order. Nothing here reads the fields in sequence, so the order
   * carries no meaning.
   */

    /**
     * Each field name ends with the digits of its own value. Two fields in one class therefore
     * cannot share a value, because that would repeat a name and fail to compile. Changing a value
     * means renaming the field and every use of it.
     */

    @AttrRes
    public static final int attrRes2130968688 = 2130968688;

    @AttrRes
    public static final int attrRes2130968862 = 2130968862;

    @AttrRes
    public static final int attrRes2130968661 = 2130968661;

    @AttrRes
    public static final int attrRes2130968803 = 2130968803;

    @AttrRes
    public static final int attrRes2130968919 = 2130968919;

    @AttrRes
    public static final int attrRes2130968863 = 2130968863;

    @AttrRes
    public static final int attrRes2130968976 = 2130968976;

    @AttrRes
    public static final int attrRes2130969303 = 2130969303;

    @AttrRes
    public static final int attrRes2130968689 = 2130968689;

    @AttrRes
    public static final int attrRes2130968747 = 2130968747;

    @AttrRes
    public static final int attrRes2130969199 = 2130969199;

    @AttrRes
    public static final int attrRes2130969304 = 2130969304;

    @AttrRes
    public static final int attrRes2130969425 = 2130969425;

    @AttrRes
    public static final int attrRes2130968719 = 2130968719;

    @AttrRes
    public static final int attrRes2130968804 = 2130968804;

    @AttrRes
    public static final int attrRes2130969561 = 2130969561;

    @AttrRes
    public static final int attrRes2130968748 = 2130968748;

    @AttrRes
    public static final int attrRes2130968864 = 2130968864;

    @AttrRes
    public static final int attrRes2130969426 = 2130969426;

    @AttrRes
    public static final int attrRes2130969305 = 2130969305;

    @AttrRes
    public static final int attrRes2130969427 = 2130969427;

    @AttrRes
    public static final int attrRes2130968749 = 2130968749;

    @AttrRes
    public static final int attrRes2130968920 = 2130968920;

    @AttrRes
    public static final int attrRes2130968805 = 2130968805;

    @AttrRes
    public static final int attrRes2130968977 = 2130968977;

    @AttrRes
    public static final int attrRes2130968921 = 2130968921;

    @AttrRes
    public static final int attrRes2130969039 = 2130969039;

    @AttrRes
    public static final int attrRes2130968978 = 2130968978;

    @AttrRes
    public static final int attrRes2130969117 = 2130969117;

    @AttrRes
    public static final int attrRes2130969428 = 2130969428;

    @AttrRes
    public static final int attrRes2130969429 = 2130969429;

    @AttrRes
    public static final int attrRes2130969562 = 2130969562;

    @AttrRes
    public static final int attrRes2130969563 = 2130969563;

    @AttrRes
    public static final int attrRes2130969564 = 2130969564;

    @AttrRes
    public static final int attrRes2130968865 = 2130968865;

    @AttrRes
    public static final int attrRes2130969040 = 2130969040;

    @AttrRes
    public static final int attrRes2130969306 = 2130969306;

    @AttrRes
    public static final int attrRes2130969430 = 2130969430;

    @AttrRes
    public static final int attrRes2130968979 = 2130968979;

    @AttrRes
    public static final int attrRes2130969200 = 2130969200;

    @AttrRes
    public static final int attrRes2130969201 = 2130969201;

    @AttrRes
    public static final int attrRes2130968690 = 2130968690;

    @AttrRes
    public static final int attrRes2130968750 = 2130968750;

    @AttrRes
    public static final int attrRes2130969041 = 2130969041;

    @AttrRes
    public static final int attrRes2130969118 = 2130969118;

    @AttrRes
    public static final int attrRes2130968720 = 2130968720;

    @AttrRes
    public static final int attrRes2130968806 = 2130968806;

    @AttrRes
    public static final int attrRes2130969431 = 2130969431;

    @AttrRes
    public static final int attrRes2130969432 = 2130969432;

    @AttrRes
    public static final int attrRes2130968980 = 2130968980;

    @AttrRes
    public static final int attrRes2130968981 = 2130968981;

    @AttrRes
    public static final int attrRes2130968721 = 2130968721;

    @AttrRes
    public static final int attrRes2130969042 = 2130969042;

    @AttrRes
    public static final int attrRes2130969202 = 2130969202;

    @AttrRes
    public static final int attrRes2130969203 = 2130969203;

    @AttrRes
    public static final int attrRes2130968922 = 2130968922;

    @AttrRes
    public static final int attrRes2130969565 = 2130969565;

    @AttrRes
    public static final int attrRes2130969433 = 2130969433;

    @AttrRes
    public static final int attrRes2130969434 = 2130969434;

    @AttrRes
    public static final int attrRes2130969435 = 2130969435;

    @AttrRes
    public static final int attrRes2130969436 = 2130969436;

    @AttrRes
    public static final int attrRes2130969204 = 2130969204;

    @AttrRes
    public static final int attrRes2130969307 = 2130969307;

    @AttrRes
    public static final int attrRes2130969205 = 2130969205;

    @AttrRes
    public static final int attrRes2130969308 = 2130969308;

    @AttrRes
    public static final int attrRes2130969437 = 2130969437;

    @AttrRes
    public static final int attrRes2130968982 = 2130968982;

    @AttrRes
    public static final int attrRes2130968751 = 2130968751;

    @AttrRes
    public static final int attrRes2130969043 = 2130969043;

    @AttrRes
    public static final int attrRes2130969044 = 2130969044;

    @AttrRes
    public static final int attrRes2130969309 = 2130969309;

    @AttrRes
    public static final int attrRes2130969206 = 2130969206;

    @AttrRes
    public static final int attrRes2130968923 = 2130968923;

    @AttrRes
    public static final int attrRes2130969310 = 2130969310;

    @AttrRes
    public static final int attrRes2130969119 = 2130969119;

    @AttrRes
    public static final int attrRes2130968610 = 2130968610;

    @AttrRes
    public static final int attrRes2130969311 = 2130969311;

    @AttrRes
    public static final int attrRes2130968983 = 2130968983;

    @AttrRes
    public static final int attrRes2130969438 = 2130969438;

    @AttrRes
    public static final int attrRes2130969207 = 2130969207;

    @AttrRes
    public static final int attrRes2130969439 = 2130969439;

    @AttrRes
    public static final int attrRes2130969440 = 2130969440;

    @AttrRes
    public static final int attrRes2130969441 = 2130969441;

    @AttrRes
    public static final int attrRes2130969208 = 2130969208;

    @AttrRes
    public static final int attrRes2130969120 = 2130969120;

    @AttrRes
    public static final int attrRes2130969442 = 2130969442;

    @AttrRes
    public static final int attrRes2130969121 = 2130969121;

    @AttrRes
    public static final int attrRes2130969443 = 2130969443;

    @AttrRes
    public static final int attrRes2130969045 = 2130969045;

    @AttrRes
    public static final int attrRes2130969122 = 2130969122;

    @AttrRes
    public static final int attrRes2130969046 = 2130969046;

    @AttrRes
    public static final int attrRes2130968722 = 2130968722;

    @AttrRes
    public static final int attrRes2130969566 = 2130969566;

    @AttrRes
    public static final int attrRes2130968866 = 2130968866;

    @AttrRes
    public static final int attrRes2130969444 = 2130969444;

    @AttrRes
    public static final int attrRes2130969209 = 2130969209;

    @AttrRes
    public static final int attrRes2130968984 = 2130968984;

    @AttrRes
    public static final int attrRes2130968985 = 2130968985;

    @AttrRes
    public static final int attrRes2130969312 = 2130969312;

    @AttrRes
    public static final int attrRes2130969210 = 2130969210;

    @AttrRes
    public static final int attrRes2130969567 = 2130969567;

    @AttrRes
    public static final int attrRes2130969445 = 2130969445;

    @AttrRes
    public static final int attrRes2130969123 = 2130969123;

    @AttrRes
    public static final int attrRes2130969313 = 2130969313;

    @AttrRes
    public static final int attrRes2130969211 = 2130969211;

    @AttrRes
    public static final int attrRes2130969212 = 2130969212;

    @AttrRes
    public static final int attrRes2130969314 = 2130969314;

    @AttrRes
    public static final int attrRes2130969047 = 2130969047;

    @AttrRes
    public static final int attrRes2130968598 = 2130968598;

    /**
     * All literals here and in AnimRes2 fit in int without an L suffix. The largest, 2130969569,
     * is 16514078 below Integer.MAX_VALUE (2147483647).
     */
    @AttrRes
    public static final int attrRes2130968639 = 2130968639;
    }

    /**
     * Bool resource ids. The 16 values run from 2131034113 to 2131034128, which is 0x7F050001 to
     * 0x7F050010. Every entry in that span appears exactly once, though not in ascending order.
     */
    public static final class Bool {
        /**
         * A bool id must be read through Resources.getBoolean. The int itself is an id, not the
         * flag, and is nonzero for every entry here.
         */
        @BoolRes
        public static final int boolRes2131034118 = 2131034118;
        @BoolRes
        public static final int boolRes2131034119 = 2131034119;
        @BoolRes
        public static final int boolRes2131034120 = 2131034120;
        @BoolRes
        public static final int boolRes2131034123 = 2131034123;
        @BoolRes
        public static final int boolRes2131034124 = 2131034124;
        @BoolRes
        public static final int boolRes2131034125 = 2131034125;
        @BoolRes
        public static final int boolRes2131034126 = 2131034126;
        /**
         * Worked: 2131034113 - 2131034112 (0x7F050000) = 1, the lowest bool entry.
         */
        @BoolRes
        public static final int boolRes2131034113 = 2131034113;
        @BoolRes
        public static final int boolRes2131034114 = 2131034114;
        @BoolRes
        public static final int boolRes2131034127 = 2131034127;
        @BoolRes
        public static final int boolRes2131034128 = 2131034128;
        @BoolRes
        public static final int boolRes2131034115 = 2131034115;
        @BoolRes
        public static final int boolRes2131034116 = 2131034116;
        @BoolRes
        public static final int boolRes2131034121 = 2131034121;
        @BoolRes
        public static final int boolRes2131034122 = 2131034122;
        /**
         * 2131034117 is entry 5. It is declared last, yet it belongs in the middle of the span, so
         * any list built in declaration order is unsorted.
         */
        @BoolRes
        public static final int boolRes2131034117 = 2131034117;
    }

    /**
     * Color resource ids, all with upper half 0x7F06. They run from 2131099669 to 2131100386,
     * which is 0x7F060015 to 0x7F0602E2. Unlike Bool, the span has gaps, for example between
     * 2131099985 and 2131099987. An index computed as an offset from the lowest value can
     * therefore land on a number no constant names.
     */
    public static final class Color {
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
        /**
         * Worked: 2131099785 - 2131099648 (0x7F060000) = 137, so this id is 0x7F060089.
         */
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
        @ColorRes
        public static final int colorRes2131099790 = 2131099790;
        @ColorRes
        public static final int colorRes2131099990 = 2131099990;
        @ColorRes
        public static final int colorRes2131099757 = 2131099757;
        /**
         * Lowest color value: 2131099669 - 2131099648 = 21, which is entry 0x0015.
         */
        @ColorRes
        public static final int colorRes2131099669 = 2131099669;
        @ColorRes
        public static final int colorRes2131099731 = 2131099731;
        @ColorRes
        public static final int colorRes2131099680 = 2131099680;
        @ColorRes
        public static final int colorRes2131099758 = 2131099758;
        @ColorRes
        public static final int colorRes2131099732 = 2131099732;
        @ColorRes
        public static final int colorRes2131099874 = 2131099874;
        @ColorRes
        public static final int colorRes2131099681 = 2131099681;
        @ColorRes
        public static final int colorRes2131099759 = 2131099759;
        @ColorRes
        public static final int colorRes2131099760 = 2131099760;
        @ColorRes
        public static final int colorRes2131099934 = 2131099934;
        @ColorRes
        public static final int colorRes2131099733 = 2131099733;
        @ColorRes
        public static final int colorRes2131099875 = 2131099875;
        @ColorRes
        public static final int colorRes2131099991 = 2131099991;
        @ColorRes
        public static final int colorRes2131099935 = 2131099935;
        @ColorRes
        public static final int colorRes2131100048 = 2131100048;
        @ColorRes
        public static final int colorRes2131100375 = 2131100375;
        @ColorRes
        public static final int colorRes2131099761 = 2131099761;
        @ColorRes
        public static final int colorRes2131099819 = 2131099819;
        @ColorRes
        public static final int colorRes2131100271 = 2131100271;
        @ColorRes
        public static final int colorRes2131100376 = 2131100376;
        @ColorRes
        public static final int colorRes2131099791 = 2131099791;
        @ColorRes
        public static final int colorRes2131099876 = 2131099876;
        @ColorRes
        public static final int colorRes2131099820 = 2131099820;
        @ColorRes
        public static final int colorRes2131099936 = 2131099936;
        @ColorRes
        public static final int colorRes2131100377 = 2131100377;
        @ColorRes
        public static final int colorRes2131099821 = 2131099821;
        @ColorRes
        public static final int colorRes2131099992 = 2131099992;
        @ColorRes
        public static final int colorRes2131099877 = 2131099877;
        @ColorRes
        public static final int colorRes2131100049 = 2131100049;
        @ColorRes
        public static final int colorRes2131099993 = 2131099993;
        @ColorRes
        public static final int colorRes2131100111 = 2131100111;
        @ColorRes
        public static final int colorRes2131100050 = 2131100050;
        @ColorRes
        public static final int colorRes2131100189 = 2131100189;
        @ColorRes
        public static final int colorRes2131099937 = 2131099937;
        @ColorRes
        public static final int colorRes2131100112 = 2131100112;
        @ColorRes
        public static final int colorRes2131100378 = 2131100378;
        @ColorRes
        public static final int colorRes2131100051 = 2131100051;
        @ColorRes
        public static final int colorRes2131100272 = 2131100272;
        @ColorRes
        public static final int colorRes2131100273 = 2131100273;
        @ColorRes
        public static final int colorRes2131099762 = 2131099762;
        @ColorRes
        public static final int colorRes2131099822 = 2131099822;
        @ColorRes
        public static final int colorRes2131100113 = 2131100113;
        @ColorRes
        public static final int colorRes2131100190 = 2131100190;
        @ColorRes
        public static final int colorRes2131099792 = 2131099792;
        @ColorRes
        public static final int colorRes2131099878 = 2131099878;
        @ColorRes
        public static final int colorRes2131100052 = 2131100052;
        @ColorRes
        public static final int colorRes2131100053 = 2131100053;
        @ColorRes
        public static final int colorRes2131099793 = 2131099793;
        @ColorRes
        public static final int colorRes2131100114 = 2131100114;
        @ColorRes
        public static final int colorRes2131100274 = 2131100274;
        @ColorRes
        public static final int colorRes2131100275 = 2131100275;
        @ColorRes
        public static final int colorRes2131099994 = 2131099994;
        @ColorRes
        public static final int colorRes2131100276 = 2131100276;
        @ColorRes
        public static final int colorRes2131100379 = 2131100379;
        @ColorRes
        public static final int colorRes2131100277 = 2131100277;
        @ColorRes
        public static final int colorRes2131100380 = 2131100380;
        @ColorRes
        public static final int colorRes2131100054 = 2131100054;
        @ColorRes
        public static final int colorRes2131099823 = 2131099823;
        @ColorRes
        public static final int colorRes2131100115 = 2131100115;
        @ColorRes
        public static final int colorRes2131100116 = 2131100116;
        @ColorRes
        public static final int colorRes2131100381 = 2131100381;
        @ColorRes
        public static final int colorRes2131100278 = 2131100278;
        @ColorRes
        public static final int colorRes2131099995 = 2131099995;
        @ColorRes
        public static final int colorRes2131100382 = 2131100382;
        @ColorRes
        public static final int colorRes2131100191 = 2131100191;
        @ColorRes
        public static final int colorRes2131099682 = 2131099682;
        @ColorRes
        public static final int colorRes2131100383 = 2131100383;
        @ColorRes
        public static final int colorRes2131100055 = 2131100055;
        @ColorRes
        public static final int colorRes2131100279 = 2131100279;
        @ColorRes
        public static final int colorRes2131100280 = 2131100280;
        @ColorRes
        public static final int colorRes2131100192 = 2131100192;
        @ColorRes
        public static final int colorRes2131100193 = 2131100193;
        @ColorRes
        public static final int colorRes2131100117 = 2131100117;
        @ColorRes
        public static final int colorRes2131100194 = 2131100194;
        @ColorRes
        public static final int colorRes2131100118 = 2131100118;
        @ColorRes
        public static final int colorRes2131099794 = 2131099794;
        @ColorRes
        public static final int colorRes2131099938 = 2131099938;
        @ColorRes
        public static final int colorRes2131100281 = 2131100281;
        @ColorRes
        public static final int colorRes2131100056 = 2131100056;
        @ColorRes
        public static final int colorRes2131100057 = 2131100057;
        @ColorRes
        public static final int colorRes2131100384 = 2131100384;
        @ColorRes
        public static final int colorRes2131100282 = 2131100282;
        @ColorRes
        public static final int colorRes2131100195 = 2131100195;
        @ColorRes
        public static final int colorRes2131100385 = 2131100385;
        @ColorRes
        public static final int colorRes2131100283 = 2131100283;
        @ColorRes
        public static final int colorRes2131100284 = 2131100284;
        /**
         * Highest color value: 2131100386 - 2131099648 = 738, which is entry 0x02E2, well inside
         * the 16-bit entry field.
         */
        @ColorRes
        public static final int colorRes2131100386 = 2131100386;
        @ColorRes
        public static final int colorRes2131100119 = 2131100119;
        @ColorRes
        public static final int colorRes2131099670 = 2131099670;
        @ColorRes
        public static final int colorRes2131099711 = 2131099711;
    }

  public static final class AnimRes2 {

    /**
     * Animation IDs, 58 fields with values from 2130771969 to 2130772026. That span holds
     * 2130772026 − 2130771969 + 1 = 58 values, and no two fields can share a value. So every value
     * in the span appears exactly once, listed out of numeric order. A new field outside that span
     * would break this no-gap property, and so would removing a field.
     */
    @AnimRes
    public static final int animRes2130772003 = 2130772003;

    @AnimRes
    public static final int animRes2130772004 = 2130772004;

    @AnimRes
    public static final int animRes2130771991 = 2130771991;

    @AnimRes
    public static final int animRes2130771974 = 2130771974;

    @AnimRes
    public static final int animRes2130771975 = 2130771975;

    @AnimRes
    public static final int animRes2130771976 = 2130771976;

    @AnimRes
    public static final int animRes2130771979 = 2130771979;

    @AnimRes
    public static final int animRes2130771980 = 2130771980;

    @AnimRes
    public static final int animRes2130772005 = 2130772005;

    @AnimRes
    public static final int animRes2130772006 = 2130772006;

    @AnimRes
    public static final int animRes2130771981 = 2130771981;

    @AnimRes
    public static final int animRes2130771982 = 2130771982;

    @AnimRes
    public static final int animRes2130771969 = 2130771969;

    @AnimRes
    public static final int animRes2130771970 = 2130771970;

    @AnimRes
    public static final int animRes2130771983 = 2130771983;

    @AnimRes
    public static final int animRes2130771984 = 2130771984;

    @AnimRes
    public static final int animRes2130771971 = 2130771971;

    @AnimRes
    public static final int animRes2130771972 = 2130771972;

    @AnimRes
    public static final int animRes2130771985 = 2130771985;

    @AnimRes
    public static final int animRes2130772007 = 2130772007;

    @AnimRes
    public static final int animRes2130772008 = 2130772008;

    @AnimRes
    public static final int animRes2130771977 = 2130771977;

    @AnimRes
    public static final int animRes2130771978 = 2130771978;

    @AnimRes
    public static final int animRes2130771992 = 2130771992;

    @AnimRes
    public static final int animRes2130771993 = 2130771993;

    @AnimRes
    public static final int animRes2130772017 = 2130772017;

    @AnimRes
    public static final int animRes2130772018 = 2130772018;

    @AnimRes
    public static final int animRes2130771986 = 2130771986;

    @AnimRes
    public static final int animRes2130771994 = 2130771994;

    @AnimRes
    public static final int animRes2130772009 = 2130772009;

    @AnimRes
    public static final int animRes2130771973 = 2130771973;

    @AnimRes
    public static final int animRes2130772019 = 2130772019;

    @AnimRes
    public static final int animRes2130772010 = 2130772010;

    @AnimRes
    public static final int animRes2130772020 = 2130772020;

    @AnimRes
    public static final int animRes2130772011 = 2130772011;

    @AnimRes
    public static final int animRes2130771987 = 2130771987;

    @AnimRes
    public static final int animRes2130771988 = 2130771988;

    @AnimRes
    public static final int animRes2130772012 = 2130772012;

    @AnimRes
    public static final int animRes2130772021 = 2130772021;

    @AnimRes
    public static final int animRes2130772013 = 2130772013;

    @AnimRes
    public static final int animRes2130772022 = 2130772022;

    @AnimRes
    public static final int animRes2130772023 = 2130772023;

    @AnimRes
    public static final int animRes2130772024 = 2130772024;

    @AnimRes
    public static final int animRes2130772014 = 2130772014;

    @AnimRes
    public static final int animRes2130772025 = 2130772025;

    @AnimRes
    public static final int animRes2130771995 = 2130771995;

    @AnimRes
    public static final int animRes2130772026 = 2130772026;

    @AnimRes
    public static final int animRes2130771996 = 2130771996;

    @AnimRes
    public static final int animRes2130771997 = 2130771997;

    @AnimRes
    public static final int animRes2130772015 = 2130772015;

    @AnimRes
    public static final int animRes2130771998 = 2130771998;

    @AnimRes
    public static final int animRes2130772016 = 2130772016;

    @AnimRes
    public static final int animRes2130771999 = 2130771999;

    @AnimRes
    public static final int animRes2130771989 = 2130771989;

    @AnimRes
    public static final int animRes2130772000 = 2130772000;

    @AnimRes
    public static final int animRes2130772001 = 2130772001;

    @AnimRes
    public static final int animRes2130772002 = 2130772002;

    @AnimRes
    public static final int animRes2130771990 = 2130771990;
  }
}
