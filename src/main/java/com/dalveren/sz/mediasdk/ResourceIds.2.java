package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleableRes;

/**
 * Every field here is a static final int with a literal value, so javac copies the number into
 * each class that reads it. A changed value reaches those callers only after they are recompiled
 * as well.
 */
public final class ResourceIds {
    // Attribute indices within styleable attribute arrays.
    public static final class Styleable {

        /**
         * Each value is a zero-based position within one styleable attribute array, read back
         * through TypedArray after obtainStyledAttributes. For example, 8 here picks the ninth
         * attribute of its array. The number must match the attribute's place in the array it is
         * used with. If it doesn't, the read quietly returns a neighbouring attribute's value, not
         * an error.
         */
        @StyleableRes
        public static final int styleableAttr001 = 8;
        @StyleableRes
        public static final int styleableAttr002 = 2;

        /**
         * The blank lines are the only grouping in the class. Nothing in this file records which
         * array each index belongs to, so the number alone cannot be checked here against its
         * array.
         */
        @StyleableRes
        public static final int styleableAttr003 = 34;
        @StyleableRes
        public static final int styleableAttr004 = 18;
        @StyleableRes
        public static final int styleableAttr005 = 1;
        @StyleableRes
        public static final int styleableAttr006 = 7;
        @StyleableRes
        public static final int styleableAttr007 = 29;
        /**
         * Zero is a valid index and names the first attribute of its array. It is not a marker for
         * unset or missing.
         */
        @StyleableRes
        public static final int styleableAttr008 = 0;
        @StyleableRes
        public static final int styleableAttr009 = 3;
        @StyleableRes
        public static final int styleableAttr010 = 5;
        @StyleableRes
        public static final int styleableAttr011 = 4;
        /**
         * This field and the one above both hold 4, and such repeats run all through the class.
         * They do not clash, because an index only means something together with the array it is
         * applied to. Two fields with equal numbers must not be merged or dropped on that ground
         * alone. If one array is reordered, only the indices into that array change.
         */
        @StyleableRes
        public static final int styleableAttr012 = 4;
        @StyleableRes
        public static final int styleableAttr013 = 7;
        @StyleableRes
        public static final int styleableAttr014 = 3;
        @StyleableRes
        public static final int styleableAttr015 = 2;
        @StyleableRes
        public static final int styleableAttr016 = 8;
        @StyleableRes
        public static final int styleableAttr017 = 19;
        @StyleableRes
        public static final int styleableAttr018 = 0;
        @StyleableRes
        public static final int styleableAttr019 = 0;
        @StyleableRes
        public static final int styleableAttr020 = 35;
        @StyleableRes
        public static final int styleableAttr021 = 19;
        @StyleableRes
        public static final int styleableAttr022 = 2;
        @StyleableRes
        public static final int styleableAttr023 = 7;
        @StyleableRes
        public static final int styleableAttr024 = 8;
        @StyleableRes
        public static final int styleableAttr025 = 30;
        @StyleableRes
        public static final int styleableAttr026 = 1;
        @StyleableRes
        public static final int styleableAttr027 = 4;
        @StyleableRes
        public static final int styleableAttr028 = 6;
        @StyleableRes
        public static final int styleableAttr029 = 5;
        @StyleableRes
        public static final int styleableAttr030 = 5;
        @StyleableRes
        public static final int styleableAttr031 = 8;
        @StyleableRes
        public static final int styleableAttr032 = 0;
        @StyleableRes
        public static final int styleableAttr033 = 3;
        @StyleableRes
        public static final int styleableAttr034 = 9;
        @StyleableRes
        public static final int styleableAttr035 = 20;
        @StyleableRes
        public static final int styleableAttr036 = 1;
        @StyleableRes
        public static final int styleableAttr037 = 1;
        /**
         * An index of 36 requires its array to have at least 37 entries. Shrinking that array
         * below this size makes the read go out of bounds.
         */
        @StyleableRes
        public static final int styleableAttr038 = 36;
        @StyleableRes
        public static final int styleableAttr039 = 20;
        @StyleableRes
        public static final int styleableAttr040 = 0;
        @StyleableRes
        public static final int styleableAttr041 = 9;
        @StyleableRes
        public static final int styleableAttr042 = 31;
        @StyleableRes
        public static final int styleableAttr043 = 0;
        @StyleableRes
        public static final int styleableAttr044 = 0;
        @StyleableRes
        public static final int styleableAttr045 = 7;
        @StyleableRes
        public static final int styleableAttr046 = 0;
        @StyleableRes
        public static final int styleableAttr047 = 0;
        @StyleableRes
        public static final int styleableAttr048 = 9;
        @StyleableRes
        public static final int styleableAttr049 = 1;
        @StyleableRes
        public static final int styleableAttr050 = 4;
        @StyleableRes
        public static final int styleableAttr051 = 10;
        @StyleableRes
        public static final int styleableAttr052 = 21;
        @StyleableRes
        public static final int styleableAttr053 = 2;
        @StyleableRes
        public static final int styleableAttr054 = 2;
        @StyleableRes
        public static final int styleableAttr055 = 37;
        @StyleableRes
        public static final int styleableAttr056 = 21;
        @StyleableRes
        public static final int styleableAttr057 = 0;
        @StyleableRes
        public static final int styleableAttr058 = 9;
        @StyleableRes
        public static final int styleableAttr059 = 10;
        @StyleableRes
        public static final int styleableAttr060 = 32;
        @StyleableRes
        public static final int styleableAttr061 = 1;
        @StyleableRes
        public static final int styleableAttr062 = 0;
        @StyleableRes
        public static final int styleableAttr063 = 8;
        @StyleableRes
        public static final int styleableAttr064 = 1;
        @StyleableRes
        public static final int styleableAttr065 = 1;
        @StyleableRes
        public static final int styleableAttr066 = 10;
        @StyleableRes
        public static final int styleableAttr067 = 2;
        @StyleableRes
        public static final int styleableAttr068 = 5;
        @StyleableRes
        public static final int styleableAttr069 = 11;
        @StyleableRes
        public static final int styleableAttr070 = 22;
        @StyleableRes
        public static final int styleableAttr071 = 3;
        @StyleableRes
        public static final int styleableAttr072 = 3;
        @StyleableRes
        public static final int styleableAttr073 = 38;
        @StyleableRes
        public static final int styleableAttr074 = 22;
        @StyleableRes
        public static final int styleableAttr075 = 0;
        @StyleableRes
        public static final int styleableAttr076 = 10;
        @StyleableRes
        public static final int styleableAttr077 = 11;
        @StyleableRes
        public static final int styleableAttr078 = 33;
        @StyleableRes
        public static final int styleableAttr079 = 0;
        @StyleableRes
        public static final int styleableAttr080 = 1;
        @StyleableRes
        public static final int styleableAttr081 = 9;
        @StyleableRes
        public static final int styleableAttr082 = 2;
        @StyleableRes
        public static final int styleableAttr083 = 0;
        @StyleableRes
        public static final int styleableAttr084 = 11;
        @StyleableRes
        public static final int styleableAttr085 = 3;
        @StyleableRes
        public static final int styleableAttr086 = 6;
        @StyleableRes
        public static final int styleableAttr087 = 12;
        @StyleableRes
        public static final int styleableAttr088 = 23;
        @StyleableRes
        public static final int styleableAttr089 = 4;
        @StyleableRes
        public static final int styleableAttr090 = 4;
        @StyleableRes
        public static final int styleableAttr091 = 39;
        @StyleableRes
        public static final int styleableAttr092 = 23;
        @StyleableRes
        public static final int styleableAttr093 = 1;
        @StyleableRes
        public static final int styleableAttr094 = 11;
        @StyleableRes
        public static final int styleableAttr095 = 12;
        @StyleableRes
        public static final int styleableAttr096 = 34;
        @StyleableRes
        public static final int styleableAttr097 = 1;
        @StyleableRes
        public static final int styleableAttr098 = 2;
        @StyleableRes
        public static final int styleableAttr099 = 10;
        @StyleableRes
        public static final int styleableAttr100 = 3;
        @StyleableRes
        public static final int styleableAttr101 = 1;
        @StyleableRes
        public static final int styleableAttr102 = 0;
        @StyleableRes
        public static final int styleableAttr103 = 0;
        @StyleableRes
        public static final int styleableAttr104 = 0;
        @StyleableRes
        public static final int styleableAttr105 = 13;
        @StyleableRes
        public static final int styleableAttr106 = 24;
        @StyleableRes
        public static final int styleableAttr107 = 5;
        @StyleableRes
        public static final int styleableAttr108 = 5;
        @StyleableRes
        public static final int styleableAttr109 = 40;
        @StyleableRes
        public static final int styleableAttr110 = 24;
        @StyleableRes
        public static final int styleableAttr111 = 2;
        @StyleableRes
        public static final int styleableAttr112 = 12;
        @StyleableRes
        public static final int styleableAttr113 = 13;
        @StyleableRes
        public static final int styleableAttr114 = 35;
        @StyleableRes
        public static final int styleableAttr115 = 2;
        @StyleableRes
        public static final int styleableAttr116 = 3;
        @StyleableRes
        public static final int styleableAttr117 = 11;
        @StyleableRes
        public static final int styleableAttr118 = 4;
        @StyleableRes
        public static final int styleableAttr119 = 2;
        @StyleableRes
        public static final int styleableAttr120 = 1;
        @StyleableRes
        public static final int styleableAttr121 = 1;
        @StyleableRes
        public static final int styleableAttr122 = 1;
        @StyleableRes
        public static final int styleableAttr123 = 14;
        @StyleableRes
        public static final int styleableAttr124 = 25;
        @StyleableRes
        public static final int styleableAttr125 = 0;
        @StyleableRes
        public static final int styleableAttr126 = 6;
        @StyleableRes
        public static final int styleableAttr127 = 41;
        @StyleableRes
        public static final int styleableAttr128 = 25;
        @StyleableRes
        public static final int styleableAttr129 = 0;
        @StyleableRes
        public static final int styleableAttr130 = 13;
        @StyleableRes
        public static final int styleableAttr131 = 14;
        @StyleableRes
        public static final int styleableAttr132 = 36;
        @StyleableRes
        public static final int styleableAttr133 = 0;
        @StyleableRes
        public static final int styleableAttr134 = 4;
        @StyleableRes
        public static final int styleableAttr135 = 0;
        @StyleableRes
        public static final int styleableAttr136 = 5;
        @StyleableRes
        public static final int styleableAttr137 = 0;
        @StyleableRes
        public static final int styleableAttr138 = 2;
        @StyleableRes
        public static final int styleableAttr139 = 2;
        @StyleableRes
        public static final int styleableAttr140 = 2;
        @StyleableRes
        public static final int styleableAttr141 = 15;
        @StyleableRes
        public static final int styleableAttr142 = 26;
        @StyleableRes
        public static final int styleableAttr143 = 0;
        @StyleableRes
        public static final int styleableAttr144 = 7;
        @StyleableRes
        public static final int styleableAttr145 = 42;
        @StyleableRes
        public static final int styleableAttr146 = 26;
        @StyleableRes
        public static final int styleableAttr147 = 1;
        @StyleableRes
        public static final int styleableAttr148 = 14;
        @StyleableRes
        public static final int styleableAttr149 = 15;
        @StyleableRes
        public static final int styleableAttr150 = 37;
        @StyleableRes
        public static final int styleableAttr151 = 0;
        @StyleableRes
        public static final int styleableAttr152 = 5;
        @StyleableRes
        public static final int styleableAttr153 = 1;
        @StyleableRes
        public static final int styleableAttr154 = 6;
        @StyleableRes
        public static final int styleableAttr155 = 1;
        @StyleableRes
        public static final int styleableAttr156 = 0;
        @StyleableRes
        public static final int styleableAttr157 = 3;
        @StyleableRes
        public static final int styleableAttr158 = 3;
        @StyleableRes
        public static final int styleableAttr159 = 16;
        @StyleableRes
        public static final int styleableAttr160 = 27;
        @StyleableRes
        public static final int styleableAttr161 = 0;
        @StyleableRes
        public static final int styleableAttr162 = 8;
        @StyleableRes
        public static final int styleableAttr163 = 43;
        @StyleableRes
        public static final int styleableAttr164 = 27;
        @StyleableRes
        public static final int styleableAttr165 = 2;
        @StyleableRes
        public static final int styleableAttr166 = 15;
        @StyleableRes
        public static final int styleableAttr167 = 16;
        @StyleableRes
        public static final int styleableAttr168 = 38;
        @StyleableRes
        public static final int styleableAttr169 = 1;
        @StyleableRes
        public static final int styleableAttr170 = 6;
        @StyleableRes
        public static final int styleableAttr171 = 0;
        @StyleableRes
        public static final int styleableAttr172 = 7;
        @StyleableRes
        public static final int styleableAttr173 = 2;
        @StyleableRes
        public static final int styleableAttr174 = 0;
        @StyleableRes
        public static final int styleableAttr175 = 0;
        @StyleableRes
        public static final int styleableAttr176 = 4;
        @StyleableRes
        public static final int styleableAttr177 = 0;
        @StyleableRes
        public static final int styleableAttr178 = 28;
        @StyleableRes
        public static final int styleableAttr179 = 1;
        @StyleableRes
        public static final int styleableAttr180 = 9;
        @StyleableRes
        public static final int styleableAttr181 = 44;
        @StyleableRes
        public static final int styleableAttr182 = 28;
        @StyleableRes
        public static final int styleableAttr183 = 3;
        @StyleableRes
        public static final int styleableAttr184 = 16;
        @StyleableRes
        public static final int styleableAttr185 = 17;
        @StyleableRes
        public static final int styleableAttr186 = 39;
        @StyleableRes
        public static final int styleableAttr187 = 2;
        @StyleableRes
        public static final int styleableAttr188 = 7;
        @StyleableRes
        public static final int styleableAttr189 = 1;
        @StyleableRes
        public static final int styleableAttr190 = 8;
        @StyleableRes
        public static final int styleableAttr191 = 3;
        @StyleableRes
        public static final int styleableAttr192 = 1;
        @StyleableRes
        public static final int styleableAttr193 = 1;
        @StyleableRes
        public static final int styleableAttr194 = 5;
        @StyleableRes
        public static final int styleableAttr195 = 1;
        @StyleableRes
        public static final int styleableAttr196 = 29;
        @StyleableRes
        public static final int styleableAttr197 = 2;
        @StyleableRes
        public static final int styleableAttr198 = 10;
        @StyleableRes
        public static final int styleableAttr199 = 45;
        @StyleableRes
        public static final int styleableAttr200 = 29;
        @StyleableRes
        public static final int styleableAttr201 = 0;
        @StyleableRes
        public static final int styleableAttr202 = 17;
        @StyleableRes
        public static final int styleableAttr203 = 18;
        @StyleableRes
        public static final int styleableAttr204 = 40;
        @StyleableRes
        public static final int styleableAttr205 = 3;
        @StyleableRes
        public static final int styleableAttr206 = 8;
        @StyleableRes
        public static final int styleableAttr207 = 2;
        @StyleableRes
        public static final int styleableAttr208 = 9;
        @StyleableRes
        public static final int styleableAttr209 = 4;
        @StyleableRes
        public static final int styleableAttr210 = 2;
        @StyleableRes
        public static final int styleableAttr211 = 2;
        @StyleableRes
        public static final int styleableAttr212 = 6;
        @StyleableRes
        public static final int styleableAttr213 = 2;
        @StyleableRes
        public static final int styleableAttr214 = 30;
        @StyleableRes
        public static final int styleableAttr215 = 3;
        @StyleableRes
        public static final int styleableAttr216 = 11;
        @StyleableRes
        public static final int styleableAttr217 = 46;
        @StyleableRes
        public static final int styleableAttr218 = 0;
        @StyleableRes
        public static final int styleableAttr219 = 1;
        @StyleableRes
        public static final int styleableAttr220 = 0;
        @StyleableRes
        public static final int styleableAttr221 = 19;
        @StyleableRes
        public static final int styleableAttr222 = 41;
        @StyleableRes
        public static final int styleableAttr223 = 4;
        @StyleableRes
        public static final int styleableAttr224 = 9;
        @StyleableRes
        public static final int styleableAttr225 = 3;
        @StyleableRes
        public static final int styleableAttr226 = 10;
        @StyleableRes
        public static final int styleableAttr227 = 5;
        @StyleableRes
        public static final int styleableAttr228 = 3;
        @StyleableRes
        public static final int styleableAttr229 = 3;
        @StyleableRes
        public static final int styleableAttr230 = 7;
        @StyleableRes
        public static final int styleableAttr231 = 3;
        @StyleableRes
        public static final int styleableAttr232 = 0;
        @StyleableRes
        public static final int styleableAttr233 = 4;
        @StyleableRes
        public static final int styleableAttr234 = 12;
        @StyleableRes
        public static final int styleableAttr235 = 47;
        @StyleableRes
        public static final int styleableAttr236 = 1;
        @StyleableRes
        public static final int styleableAttr237 = 2;
        @StyleableRes
        public static final int styleableAttr238 = 1;
        @StyleableRes
        public static final int styleableAttr239 = 0;
        @StyleableRes
        public static final int styleableAttr240 = 42;
        @StyleableRes
        public static final int styleableAttr241 = 5;
        @StyleableRes
        public static final int styleableAttr242 = 10;
        @StyleableRes
        public static final int styleableAttr243 = 4;
        @StyleableRes
        public static final int styleableAttr244 = 11;
        @StyleableRes
        public static final int styleableAttr245 = 6;
        @StyleableRes
        public static final int styleableAttr246 = 4;
        @StyleableRes
        public static final int styleableAttr247 = 0;
        @StyleableRes
        public static final int styleableAttr248 = 8;
        @StyleableRes
        public static final int styleableAttr249 = 4;
        @StyleableRes
        public static final int styleableAttr250 = 1;
        @StyleableRes
        public static final int styleableAttr251 = 5;
        @StyleableRes
        public static final int styleableAttr252 = 13;
        @StyleableRes
        public static final int styleableAttr253 = 48;
        @StyleableRes
        public static final int styleableAttr254 = 2;
        @StyleableRes
        public static final int styleableAttr255 = 3;
        @StyleableRes
        public static final int styleableAttr256 = 1;
        @StyleableRes
        public static final int styleableAttr257 = 43;
        @StyleableRes
        public static final int styleableAttr258 = 6;
        @StyleableRes
        public static final int styleableAttr259 = 11;
        @StyleableRes
        public static final int styleableAttr260 = 5;
        @StyleableRes
        public static final int styleableAttr261 = 12;
        @StyleableRes
        public static final int styleableAttr262 = 7;
        @StyleableRes
        public static final int styleableAttr263 = 5;
        @StyleableRes
        public static final int styleableAttr264 = 1;
        @StyleableRes
        public static final int styleableAttr265 = 9;
        @StyleableRes
        public static final int styleableAttr266 = 5;
        @StyleableRes
        public static final int styleableAttr267 = 2;
        @StyleableRes
        public static final int styleableAttr268 = 6;
        @StyleableRes
        public static final int styleableAttr269 = 14;
        @StyleableRes
        public static final int styleableAttr270 = 49;
        @StyleableRes
        public static final int styleableAttr271 = 3;
        @StyleableRes
        public static final int styleableAttr272 = 4;
        @StyleableRes
        public static final int styleableAttr273 = 3;
        @StyleableRes
        public static final int styleableAttr274 = 2;
        @StyleableRes
        public static final int styleableAttr275 = 44;
        @StyleableRes
        public static final int styleableAttr276 = 7;
        @StyleableRes
        public static final int styleableAttr277 = 12;
        @StyleableRes
        public static final int styleableAttr278 = 0;
        @StyleableRes
        public static final int styleableAttr279 = 13;
        @StyleableRes
        public static final int styleableAttr280 = 8;
        @StyleableRes
        public static final int styleableAttr281 = 6;
        @StyleableRes
        public static final int styleableAttr282 = 2;
        @StyleableRes
        public static final int styleableAttr283 = 10;
        @StyleableRes
        public static final int styleableAttr284 = 6;
        @StyleableRes
        public static final int styleableAttr285 = 3;
        @StyleableRes
        public static final int styleableAttr286 = 7;
        @StyleableRes
        public static final int styleableAttr287 = 15;
        @StyleableRes
        public static final int styleableAttr288 = 50;
        @StyleableRes
        public static final int styleableAttr289 = 4;
        @StyleableRes
        public static final int styleableAttr290 = 5;
        @StyleableRes
        public static final int styleableAttr291 = 4;
        @StyleableRes
        public static final int styleableAttr292 = 3;
        @StyleableRes
        public static final int styleableAttr293 = 45;
        @StyleableRes
        public static final int styleableAttr294 = 8;
        @StyleableRes
        public static final int styleableAttr295 = 13;
        @StyleableRes
        public static final int styleableAttr296 = 1;
        @StyleableRes
        public static final int styleableAttr297 = 14;
        @StyleableRes
        public static final int styleableAttr298 = 9;
        @StyleableRes
        public static final int styleableAttr299 = 7;
        @StyleableRes
        public static final int styleableAttr300 = 3;
        @StyleableRes
        public static final int styleableAttr301 = 11;
        @StyleableRes
        public static final int styleableAttr302 = 7;
        @StyleableRes
        public static final int styleableAttr303 = 4;
        @StyleableRes
        public static final int styleableAttr304 = 8;
        @StyleableRes
        public static final int styleableAttr305 = 0;
        @StyleableRes
        public static final int styleableAttr306 = 51;
        @StyleableRes
        public static final int styleableAttr307 = 5;
        @StyleableRes
        public static final int styleableAttr308 = 6;
        @StyleableRes
        public static final int styleableAttr309 = 5;
        @StyleableRes
        public static final int styleableAttr310 = 4;
        @StyleableRes
        public static final int styleableAttr311 = 46;
        @StyleableRes
        public static final int styleableAttr312 = 9;
        @StyleableRes
        public static final int styleableAttr313 = 14;
        @StyleableRes
        public static final int styleableAttr314 = 0;
        @StyleableRes
        public static final int styleableAttr315 = 15;
        @StyleableRes
        public static final int styleableAttr316 = 10;
        @StyleableRes
        public static final int styleableAttr317 = 8;
        @StyleableRes
        public static final int styleableAttr318 = 0;
        @StyleableRes
        public static final int styleableAttr319 = 12;
        @StyleableRes
        public static final int styleableAttr320 = 8;
        @StyleableRes
        public static final int styleableAttr321 = 5;
        @StyleableRes
        public static final int styleableAttr322 = 9;
        @StyleableRes
        public static final int styleableAttr323 = 0;
        @StyleableRes
        public static final int styleableAttr324 = 52;
        @StyleableRes
        public static final int styleableAttr325 = 6;
        @StyleableRes
        public static final int styleableAttr326 = 7;
        @StyleableRes
        public static final int styleableAttr327 = 6;
        @StyleableRes
        public static final int styleableAttr328 = 5;
        @StyleableRes
        public static final int styleableAttr329 = 47;
        @StyleableRes
        public static final int styleableAttr330 = 10;
        @StyleableRes
        public static final int styleableAttr331 = 15;
        @StyleableRes
        public static final int styleableAttr332 = 1;
        @StyleableRes
        public static final int styleableAttr333 = 16;
        @StyleableRes
        public static final int styleableAttr334 = 0;
        @StyleableRes
        public static final int styleableAttr335 = 9;
        @StyleableRes
        public static final int styleableAttr336 = 1;
        @StyleableRes
        public static final int styleableAttr337 = 13;
        @StyleableRes
        public static final int styleableAttr338 = 9;
        @StyleableRes
        public static final int styleableAttr339 = 6;
        @StyleableRes
        public static final int styleableAttr340 = 10;
        @StyleableRes
        public static final int styleableAttr341 = 1;
        @StyleableRes
        public static final int styleableAttr342 = 53;
        @StyleableRes
        public static final int styleableAttr343 = 0;
        @StyleableRes
        public static final int styleableAttr344 = 8;
        @StyleableRes
        public static final int styleableAttr345 = 7;
        @StyleableRes
        public static final int styleableAttr346 = 6;
        @StyleableRes
        public static final int styleableAttr347 = 48;
        @StyleableRes
        public static final int styleableAttr348 = 11;
        @StyleableRes
        public static final int styleableAttr349 = 16;
        @StyleableRes
        public static final int styleableAttr350 = 0;
        @StyleableRes
        public static final int styleableAttr351 = 17;
        @StyleableRes
        public static final int styleableAttr352 = 1;
        @StyleableRes
        public static final int styleableAttr353 = 0;
        @StyleableRes
        public static final int styleableAttr354 = 2;
        @StyleableRes
        public static final int styleableAttr355 = 14;
        @StyleableRes
        public static final int styleableAttr356 = 0;
        @StyleableRes
        public static final int styleableAttr357 = 7;
        @StyleableRes
        public static final int styleableAttr358 = 11;
        @StyleableRes
        public static final int styleableAttr359 = 2;
        @StyleableRes
        public static final int styleableAttr360 = 54;
        @StyleableRes
        public static final int styleableAttr361 = 1;
        @StyleableRes
        public static final int styleableAttr362 = 9;
        @StyleableRes
        public static final int styleableAttr363 = 8;
        @StyleableRes
        public static final int styleableAttr364 = 7;
        @StyleableRes
        public static final int styleableAttr365 = 49;
        @StyleableRes
        public static final int styleableAttr366 = 12;
        @StyleableRes
        public static final int styleableAttr367 = 17;
        @StyleableRes
        public static final int styleableAttr368 = 1;
        @StyleableRes
        public static final int styleableAttr369 = 18;
        @StyleableRes
        public static final int styleableAttr370 = 0;
        @StyleableRes
        public static final int styleableAttr371 = 1;
        @StyleableRes
        public static final int styleableAttr372 = 3;
        @StyleableRes
        public static final int styleableAttr373 = 15;
        @StyleableRes
        public static final int styleableAttr374 = 1;
        @StyleableRes
        public static final int styleableAttr375 = 8;
        @StyleableRes
        public static final int styleableAttr376 = 12;
        @StyleableRes
        public static final int styleableAttr377 = 3;
        @StyleableRes
        public static final int styleableAttr378 = 55;
        @StyleableRes
        public static final int styleableAttr379 = 2;
        @StyleableRes
        public static final int styleableAttr380 = 10;
        @StyleableRes
        public static final int styleableAttr381 = 9;
        @StyleableRes
        public static final int styleableAttr382 = 8;
        @StyleableRes
        public static final int styleableAttr383 = 50;
        @StyleableRes
        public static final int styleableAttr384 = 0;
        @StyleableRes
        public static final int styleableAttr385 = 18;
        @StyleableRes
        public static final int styleableAttr386 = 2;
        @StyleableRes
        public static final int styleableAttr387 = 19;
        @StyleableRes
        public static final int styleableAttr388 = 1;
        @StyleableRes
        public static final int styleableAttr389 = 2;
        @StyleableRes
        public static final int styleableAttr390 = 0;
        @StyleableRes
        public static final int styleableAttr391 = 16;
        @StyleableRes
        public static final int styleableAttr392 = 2;
        @StyleableRes
        public static final int styleableAttr393 = 9;
        @StyleableRes
        public static final int styleableAttr394 = 13;
        @StyleableRes
        public static final int styleableAttr395 = 4;
        @StyleableRes
        public static final int styleableAttr396 = 56;
        @StyleableRes
        public static final int styleableAttr397 = 3;
        @StyleableRes
        public static final int styleableAttr398 = 0;
        @StyleableRes
        public static final int styleableAttr399 = 10;
        @StyleableRes
        public static final int styleableAttr400 = 9;
        @StyleableRes
        public static final int styleableAttr401 = 51;
        @StyleableRes
        public static final int styleableAttr402 = 1;
        @StyleableRes
        public static final int styleableAttr403 = 19;
        @StyleableRes
        public static final int styleableAttr404 = 0;
        @StyleableRes
        public static final int styleableAttr405 = 20;
        @StyleableRes
        public static final int styleableAttr406 = 2;
        @StyleableRes
        public static final int styleableAttr407 = 3;
        @StyleableRes
        public static final int styleableAttr408 = 1;
        @StyleableRes
        public static final int styleableAttr409 = 17;
        @StyleableRes
        public static final int styleableAttr410 = 3;
        @StyleableRes
        public static final int styleableAttr411 = 10;
        @StyleableRes
        public static final int styleableAttr412 = 0;
        @StyleableRes
        public static final int styleableAttr413 = 5;
        @StyleableRes
        public static final int styleableAttr414 = 57;
        @StyleableRes
        public static final int styleableAttr415 = 4;
        @StyleableRes
        public static final int styleableAttr416 = 1;
        @StyleableRes
        public static final int styleableAttr417 = 11;
        @StyleableRes
        public static final int styleableAttr418 = 0;
        @StyleableRes
        public static final int styleableAttr419 = 52;
        @StyleableRes
        public static final int styleableAttr420 = 2;
        @StyleableRes
        public static final int styleableAttr421 = 20;
        @StyleableRes
        public static final int styleableAttr422 = 1;
        @StyleableRes
        public static final int styleableAttr423 = 21;
        @StyleableRes
        public static final int styleableAttr424 = 3;
        @StyleableRes
        public static final int styleableAttr425 = 4;
        @StyleableRes
        public static final int styleableAttr426 = 2;
        @StyleableRes
        public static final int styleableAttr427 = 18;
        @StyleableRes
        public static final int styleableAttr428 = 4;
        @StyleableRes
        public static final int styleableAttr429 = 11;
        @StyleableRes
        public static final int styleableAttr430 = 0;
        @StyleableRes
        public static final int styleableAttr431 = 6;
        /**
         * This is the largest index in the class, so the array it is used with must hold at least
         * 59 attributes. Any index must stay below the length of its array.
         */
        @StyleableRes
        public static final int styleableAttr432 = 58;
        @StyleableRes
        public static final int styleableAttr433 = 5;
        @StyleableRes
        public static final int styleableAttr434 = 2;
        /**
         * Inserting or removing an attribute in the middle of an array shifts every later
         * attribute in it. Each index past that point must then move by one, so 12 becomes 13
         * after an insertion before it. Appending at the end leaves existing indices valid.
         */
        @StyleableRes
        public static final int styleableAttr435 = 12;
    }
}
