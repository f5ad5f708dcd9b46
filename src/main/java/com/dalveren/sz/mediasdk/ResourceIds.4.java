package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleableRes;

/**
 * The class holds no state; every member is a static final int with a constant initializer. Java
 * inlines such constants into each class that uses them. If a value here changes, any user that is
 * not recompiled keeps reading the old position.
 */
public final class ResourceIds {

    // Indices of attributes within styleable arrays.
    public static final class Styleable {
        /**
         * Every value in this class is a position inside some styleable int array, not a resource
         * ID. Read it only through a TypedArray obtained for that same array. Passing it where a
         * resource ID is expected will not find the attribute.
         */
        @StyleableRes
        public static final int styleableAttr001 = 8;
        /**
         * Small values such as 2 repeat across many names below. Each repeat refers to position 2
         * of a different array. Searching by value alone cannot show which attribute a constant
         * reads.
         */
        @StyleableRes
        public static final int styleableAttr002 = 2;
        /**
         * Like 79, 80 and 81 below, this value recurs under several names. Each one is bound to
         * its own array, not to a shared attribute.
         */
        @StyleableRes
        public static final int styleableAttr003 = 77;
        @StyleableRes
        public static final int styleableAttr004 = 0;
        @StyleableRes
        public static final int styleableAttr005 = 79;
        @StyleableRes
        public static final int styleableAttr006 = 78;
        @StyleableRes
        public static final int styleableExtra1 = 1;
        @StyleableRes
        public static final int styleableAttr008 = 29;
        @StyleableRes
        public static final int styleableAttr009 = 80;
        @StyleableRes
        public static final int styleableAttr010 = 3;
        @StyleableRes
        public static final int styleableAttr011 = 81;
        @StyleableRes
        public static final int styleableAttr012 = 82;
        /**
         * This has the same value as styleableAttr005 and styleableAttr027. Within one array each
         * position belongs to exactly one attribute, so equal values here mean the constants index
         * different arrays. Two equal constants are not interchangeable. A switch that uses both
         * as case labels does not compile, because duplicate case labels are a compile-time error.
         */
        @StyleableRes
        public static final int styleableAttr013 = 79;
        @StyleableRes
        public static final int styleableAttr014 = 83;
        @StyleableRes
        public static final int styleableAttr015 = 84;
        @StyleableRes
        public static final int styleableAttr016 = 80;
        /**
         * Index 0 is the first attribute of its array. It is in range for any non-empty array, so
         * a wrong array paired with this constant reads an unrelated attribute without any error.
         */
        @StyleableRes
        public static final int styleableAttr017 = 0;
        @StyleableRes
        public static final int styleableAttr018 = 85;
        @StyleableRes
        public static final int styleableAttr019 = 81;
        @StyleableRes
        public static final int styleableAttr020 = 86;
        @StyleableRes
        public static final int styleableExtra2 = 3;
        @StyleableRes
        public static final int styleableExtra3 = 6;
        @StyleableRes
        public static final int styleableAttr023 = 0;
        @StyleableRes
        public static final int styleableAttr024 = 82;
        @StyleableRes
        public static final int styleableAttr025 = 87;
        @StyleableRes
        public static final int styleableAttr026 = 88;
        @StyleableRes
        public static final int styleableAttr027 = 79;
        @StyleableRes
        public static final int styleableAttr028 = 30;
        @StyleableRes
        public static final int styleableAttr029 = 2;
        @StyleableRes
        public static final int styleableAttr030 = 3;
        @StyleableRes
        public static final int styleableAttr031 = 89;
        @StyleableRes
        public static final int styleableAttr032 = 90;
        @StyleableRes
        public static final int styleableAttr033 = 4;
        @StyleableRes
        public static final int styleableAttr034 = 83;
        @StyleableRes
        public static final int styleableAttr035 = 91;
        @StyleableRes
        public static final int styleableAttr036 = 92;
        @StyleableRes
        public static final int styleableAttr037 = 93;
        @StyleableRes
        public static final int styleableAttr038 = 5;
        @StyleableRes
        public static final int styleableAttr039 = 84;
        @StyleableRes
        public static final int styleableAttr040 = 4;
        @StyleableRes
        public static final int styleableAttr041 = 94;
        @StyleableRes
        public static final int styleableAttr042 = 80;
        @StyleableRes
        public static final int styleableAttr043 = 95;
        @StyleableRes
        public static final int styleableAttr044 = 6;
        @StyleableRes
        public static final int styleableAttr045 = 0;
        @StyleableRes
        public static final int styleableAttr046 = 85;
        @StyleableRes
        public static final int styleableAttr047 = 49;
        @StyleableRes
        public static final int styleableAttr048 = 2;
        @StyleableRes
        public static final int styleableAttr049 = 31;
        @StyleableRes
        public static final int styleableAttr050 = 96;
        @StyleableRes
        public static final int styleableAttr051 = 5;
        @StyleableRes
        public static final int styleableAttr052 = 97;
        @StyleableRes
        public static final int styleableAttr053 = 1;
        @StyleableRes
        public static final int styleableAttr054 = 32;
        @StyleableRes
        public static final int styleableAttr055 = 7;
        @StyleableRes
        public static final int styleableAttr056 = 86;
        @StyleableRes
        public static final int styleableAttr057 = 0;
        @StyleableRes
        public static final int styleableAttr058 = 98;
        @StyleableRes
        public static final int styleableAttr059 = 47;
        @StyleableRes
        public static final int styleableAttr060 = 8;
        @StyleableRes
        public static final int styleableAttr061 = 48;
        @StyleableRes
        public static final int styleableAttr062 = 83;
        @StyleableRes
        public static final int styleableAttr063 = 9;
        @StyleableRes
        public static final int styleableAttr064 = 99;
        @StyleableRes
        public static final int styleableAttr065 = 6;
        @StyleableRes
        public static final int styleableAttr066 = 3;
        @StyleableRes
        public static final int styleableAttr067 = 7;
        @StyleableRes
        public static final int styleableAttr068 = 33;
        @StyleableRes
        public static final int styleableAttr069 = 49;
        @StyleableRes
        public static final int styleableAttr070 = 34;
        @StyleableRes
        public static final int styleableAttr071 = 8;
        @StyleableRes
        public static final int styleableAttr072 = 35;
        @StyleableRes
        public static final int styleableAttr073 = 10;
        @StyleableRes
        public static final int styleableAttr074 = 11;
        @StyleableRes
        public static final int styleableAttr075 = 50;
        @StyleableRes
        public static final int styleableAttr076 = 9;
        /**
         * This and styleableAttr079 both equal 2. They are adjacent in this class but cannot both
         * point at the same attribute. Neighbouring names here say nothing about neighbouring
         * positions.
         */
        @StyleableRes
        public static final int styleableAttr077 = 4;
        @StyleableRes
        public static final int styleableAttr078 = 2;
        @StyleableRes
        public static final int styleableAttr079 = 2;
        @StyleableRes
        public static final int styleableAttr080 = 1;
        @StyleableRes
        public static final int styleableAttr081 = 3;
        @StyleableRes
        public static final int styleableAttr082 = 4;
        @StyleableRes
        public static final int styleableAttr083 = 2;
        @StyleableRes
        public static final int styleableAttr084 = 0;
        @StyleableRes
        public static final int styleableAttr085 = 50;
        @StyleableRes
        public static final int styleableAttr086 = 81;
        @StyleableRes
        public static final int styleableAttr087 = 18;
        @StyleableRes
        public static final int styleableAttr088 = 19;
        @StyleableRes
        public static final int styleableAttr089 = 3;
        @StyleableRes
        public static final int styleableAttr090 = 4;
        @StyleableRes
        public static final int styleableAttr091 = 84;
        @StyleableRes
        public static final int styleableAttr092 = 12;
        @StyleableRes
        public static final int styleableAttr093 = 87;
        @StyleableRes
        public static final int styleableAttr094 = 85;
        /**
         * An index of 100 requires an array of at least 101 attributes.
         */
        @StyleableRes
        public static final int styleableAttr095 = 100;
        @StyleableRes
        public static final int styleableAttr096 = 88;
        @StyleableRes
        public static final int styleableAttr097 = 86;
        @StyleableRes
        public static final int styleableAttr098 = 101;
        @StyleableRes
        public static final int styleableAttr099 = 10;
        @StyleableRes
        public static final int styleableAttr100 = 4;
        @StyleableRes
        public static final int styleableAttr101 = 11;
        @StyleableRes
        public static final int styleableAttr102 = 12;
        @StyleableRes
        public static final int styleableAttr103 = 51;
        @StyleableRes
        public static final int styleableAttr104 = 82;
        @StyleableRes
        public static final int styleableAttr105 = 89;
        @StyleableRes
        public static final int styleableAttr106 = 90;
        @StyleableRes
        public static final int styleableAttr107 = 87;
        @StyleableRes
        public static final int styleableAttr108 = 91;
        @StyleableRes
        public static final int styleableAttr109 = 88;
        @StyleableRes
        public static final int styleableAttr110 = 102;
        @StyleableRes
        public static final int styleableAttr111 = 92;
        @StyleableRes
        public static final int styleableAttr112 = 89;
        @StyleableRes
        public static final int styleableAttr113 = 1;
        @StyleableRes
        public static final int styleableAttr114 = 0;
        @StyleableRes
        public static final int styleableAttr115 = 51;
        @StyleableRes
        public static final int styleableAttr116 = 52;
        @StyleableRes
        public static final int styleableAttr117 = 36;
        @StyleableRes
        public static final int styleableAttr118 = 53;
        @StyleableRes
        public static final int styleableAttr119 = 37;
        @StyleableRes
        public static final int styleableAttr120 = 10;
        @StyleableRes
        public static final int styleableAttr121 = 54;
        @StyleableRes
        public static final int styleableAttr122 = 38;
        /**
         * This equals 90, the same as several other entries. Before renumbering one of them, check
         * which array it belongs to, because they do not move together.
         */
        @StyleableRes
        public static final int styleableAttr123 = 90;
        @StyleableRes
        public static final int styleableAttr124 = 0;
        @StyleableRes
        public static final int styleableAttr125 = 1;
        @StyleableRes
        public static final int styleableAttr126 = 0;
        @StyleableRes
        public static final int styleableAttr127 = 103;
        @StyleableRes
        public static final int styleableAttr128 = 104;
        @StyleableRes
        public static final int styleableAttr129 = 1;
        @StyleableRes
        public static final int styleableAttr130 = 2;
        @StyleableRes
        public static final int styleableAttr131 = 105;
        @StyleableRes
        public static final int styleableAttr132 = 106;
        @StyleableRes
        public static final int styleableAttr133 = 3;
        @StyleableRes
        public static final int styleableAttr134 = 4;
        @StyleableRes
        public static final int styleableAttr135 = 107;
        @StyleableRes
        public static final int styleableAttr136 = 108;
        @StyleableRes
        public static final int styleableAttr137 = 5;
        @StyleableRes
        public static final int styleableAttr138 = 5;
        @StyleableRes
        public static final int styleableAttr139 = 83;
        @StyleableRes
        public static final int styleableAttr140 = 5;
        @StyleableRes
        public static final int styleableAttr141 = 13;
        @StyleableRes
        public static final int styleableAttr142 = 3;
        @StyleableRes
        public static final int styleableAttr143 = 84;
        @StyleableRes
        public static final int styleableAttr144 = 52;
        @StyleableRes
        public static final int styleableAttr145 = 93;
        @StyleableRes
        public static final int styleableAttr146 = 94;
        @StyleableRes
        public static final int styleableAttr147 = 6;
        @StyleableRes
        public static final int styleableAttr148 = 95;
        @StyleableRes
        public static final int styleableAttr149 = 7;
        @StyleableRes
        public static final int styleableAttr150 = 109;
        @StyleableRes
        public static final int styleableAttr151 = 96;
        @StyleableRes
        public static final int styleableAttr152 = 8;
        @StyleableRes
        public static final int styleableAttr153 = 14;
        @StyleableRes
        public static final int styleableAttr154 = 15;
        @StyleableRes
        public static final int styleableAttr155 = 4;
        @StyleableRes
        public static final int styleableAttr156 = 13;
        @StyleableRes
        public static final int styleableAttr157 = 5;
        @StyleableRes
        public static final int styleableAttr158 = 1;
        @StyleableRes
        public static final int styleableAttr159 = 6;
        @StyleableRes
        public static final int styleableAttr160 = 2;
        @StyleableRes
        public static final int styleableAttr161 = 55;
        @StyleableRes
        public static final int styleableAttr162 = 7;
        @StyleableRes
        public static final int styleableAttr163 = 3;
        @StyleableRes
        public static final int styleableAttr164 = 11;
        @StyleableRes
        public static final int styleableAttr165 = 12;
        @StyleableRes
        public static final int styleableAttr166 = 13;
        @StyleableRes
        public static final int styleableAttr167 = 14;
        @StyleableRes
        public static final int styleableAttr168 = 97;
        @StyleableRes
        public static final int styleableAttr169 = 98;
        @StyleableRes
        public static final int styleableAttr170 = 15;
        @StyleableRes
        public static final int styleableAttr171 = 16;
        @StyleableRes
        public static final int styleableAttr172 = 99;
        @StyleableRes
        public static final int styleableAttr173 = 100;
        @StyleableRes
        public static final int styleableAttr174 = 17;
        @StyleableRes
        public static final int styleableAttr175 = 18;
        @StyleableRes
        public static final int styleableAttr176 = 101;
        @StyleableRes
        public static final int styleableAttr177 = 102;
        @StyleableRes
        public static final int styleableAttr178 = 19;
        @StyleableRes
        public static final int styleableAttr179 = 6;
        @StyleableRes
        public static final int styleableAttr180 = 85;
        @StyleableRes
        public static final int styleableAttr181 = 0;
        @StyleableRes
        public static final int styleableAttr182 = 1;
        @StyleableRes
        public static final int styleableAttr183 = 7;
        @StyleableRes
        public static final int styleableAttr184 = 8;
        @StyleableRes
        public static final int styleableAttr185 = 9;
        @StyleableRes
        public static final int styleableAttr186 = 8;
        @StyleableRes
        public static final int styleableAttr187 = 103;
        @StyleableRes
        public static final int styleableAttr188 = 20;
        @StyleableRes
        public static final int styleableAttr189 = 104;
        @StyleableRes
        public static final int styleableAttr190 = 105;
        @StyleableRes
        public static final int styleableAttr191 = 9;
        @StyleableRes
        public static final int styleableAttr192 = 110;
        @StyleableRes
        public static final int styleableAttr193 = 21;
        @StyleableRes
        public static final int styleableAttr194 = 106;
        /**
         * Positions 14 to 18 here follow each other as the attributes do in their array. If an
         * attribute is inserted or removed before them, every later index shifts by one and all
         * affected constants must change together. A stale index that is still in range gives no
         * error; it reads a neighbouring attribute instead.
         */
        @StyleableRes
        public static final int styleableAttr195 = 14;
        @StyleableRes
        public static final int styleableAttr196 = 15;
        @StyleableRes
        public static final int styleableAttr197 = 16;
        @StyleableRes
        public static final int styleableAttr198 = 17;
        @StyleableRes
        public static final int styleableAttr199 = 18;
        @StyleableRes
        public static final int styleableAttr200 = 16;
        @StyleableRes
        public static final int styleableAttr201 = 4;
        @StyleableRes
        public static final int styleableAttr202 = 5;
        @StyleableRes
        public static final int styleableAttr203 = 10;
        @StyleableRes
        public static final int styleableAttr204 = 19;
        @StyleableRes
        public static final int styleableAttr205 = 20;
        @StyleableRes
        public static final int styleableAttr206 = 21;
        @StyleableRes
        public static final int styleableAttr207 = 22;
        @StyleableRes
        public static final int styleableAttr208 = 17;
        @StyleableRes
        public static final int styleableAttr209 = 11;
        @StyleableRes
        public static final int styleableAttr210 = 18;
        @StyleableRes
        public static final int styleableAttr211 = 53;
        @StyleableRes
        public static final int styleableAttr212 = 5;
        @StyleableRes
        public static final int styleableAttr213 = 12;
        @StyleableRes
        public static final int styleableAttr214 = 23;
        @StyleableRes
        public static final int styleableAttr215 = 22;
        @StyleableRes
        public static final int styleableAttr216 = 39;
        @StyleableRes
        public static final int styleableAttr217 = 0;
        /**
         * 111 is the largest index in this class. Whichever array it indexes must have at least
         * 112 entries, since a valid index runs from 0 to length minus 1.
         */
        @StyleableRes
        public static final int styleableAttr218 = 111;
        @StyleableRes
        public static final int styleableAttr219 = 0;
        @StyleableRes
        public static final int styleableAttr220 = 24;
        @StyleableRes
        public static final int styleableAttr221 = 1;
        @StyleableRes
        public static final int styleableAttr222 = 25;
        @StyleableRes
        public static final int styleableAttr223 = 0;
        @StyleableRes
        public static final int styleableAttr224 = 26;
        @StyleableRes
        public static final int styleableAttr225 = 1;
        @StyleableRes
        public static final int styleableAttr226 = 27;
        @StyleableRes
        public static final int styleableAttr227 = 28;
        @StyleableRes
        public static final int styleableAttr228 = 1;
        @StyleableRes
        public static final int styleableAttr229 = 2;
        @StyleableRes
        public static final int styleableAttr230 = 3;
        @StyleableRes
        public static final int styleableAttr231 = 0;
        @StyleableRes
        public static final int styleableAttr232 = 4;
        @StyleableRes
        public static final int styleableAttr233 = 0;
        @StyleableRes
        public static final int styleableAttr234 = 13;
        @StyleableRes
        public static final int styleableAttr235 = 10;
        @StyleableRes
        public static final int styleableAttr236 = 56;
        @StyleableRes
        public static final int styleableAttr237 = 5;
        @StyleableRes
        public static final int styleableAttr238 = 23;
        @StyleableRes
        public static final int styleableAttr239 = 40;
        @StyleableRes
        public static final int styleableAttr240 = 11;
        @StyleableRes
        public static final int styleableAttr241 = 6;
        @StyleableRes
        public static final int styleableAttr242 = 107;
        @StyleableRes
        public static final int styleableAttr243 = 1;
        @StyleableRes
        public static final int styleableAttr244 = 0;
        @StyleableRes
        public static final int styleableAttr245 = 1;
        @StyleableRes
        public static final int styleableAttr246 = 54;
        @StyleableRes
        public static final int styleableAttr247 = 41;
        @StyleableRes
        public static final int styleableAttr248 = 12;
        @StyleableRes
        public static final int styleableAttr249 = 13;
        @StyleableRes
        public static final int styleableAttr250 = 108;
        @StyleableRes
        public static final int styleableAttr251 = 6;
        @StyleableRes
        public static final int styleableAttr252 = 109;
        @StyleableRes
        public static final int styleableAttr253 = 2;
        @StyleableRes
        public static final int styleableAttr254 = 55;
        /**
         * An index of 24 here and 23 just above may or may not come from the same array. Only the
         * array's attribute order decides that.
         */
        @StyleableRes
        public static final int styleableAttr255 = 24;
        @StyleableRes
        public static final int styleableAttr256 = 0;
        @StyleableRes
        public static final int styleableAttr257 = 7;
        @StyleableRes
        public static final int styleableAttr258 = 14;
        @StyleableRes
        public static final int styleableAttr259 = 86;
        @StyleableRes
        public static final int styleableAttr260 = 1;
        @StyleableRes
        public static final int styleableAttr261 = 3;
        @StyleableRes
        public static final int styleableAttr262 = 8;
        @StyleableRes
        public static final int styleableAttr263 = 4;
        @StyleableRes
        public static final int styleableAttr264 = 0;
        @StyleableRes
        public static final int styleableAttr265 = 1;
        @StyleableRes
        public static final int styleableAttr266 = 2;
        @StyleableRes
        public static final int styleableAttr267 = 5;
        @StyleableRes
        public static final int styleableAttr268 = 0;
        @StyleableRes
        public static final int styleableAttr269 = 6;
        @StyleableRes
        public static final int styleableAttr270 = 15;
        @StyleableRes
        public static final int styleableAttr271 = 87;
        @StyleableRes
        public static final int styleableAttr272 = 7;
        @StyleableRes
        public static final int styleableAttr273 = 1;
        @StyleableRes
        public static final int styleableAttr274 = 1;
        @StyleableRes
        public static final int styleableAttr275 = 88;
        @StyleableRes
        public static final int styleableAttr276 = 89;
        @StyleableRes
        public static final int styleableAttr277 = 2;
        @StyleableRes
        public static final int styleableAttr278 = 2;
        @StyleableRes
        public static final int styleableAttr279 = 26;
        @StyleableRes
        public static final int styleableAttr280 = 1;
        @StyleableRes
        public static final int styleableAttr281 = 56;
        @StyleableRes
        public static final int styleableAttr282 = 2;
        @StyleableRes
        public static final int styleableAttr283 = 25;
        @StyleableRes
        public static final int styleableAttr284 = 9;
        @StyleableRes
        public static final int styleableAttr285 = 2;
        @StyleableRes
        public static final int styleableAttr286 = 3;
        @StyleableRes
        public static final int styleableAttr287 = 26;
        @StyleableRes
        public static final int styleableAttr288 = 90;
        @StyleableRes
        public static final int styleableAttr289 = 3;
        @StyleableRes
        public static final int styleableAttr290 = 3;
        @StyleableRes
        public static final int styleableAttr291 = 91;
        @StyleableRes
        public static final int styleableAttr292 = 3;
        @StyleableRes
        public static final int styleableAttr293 = 92;
        @StyleableRes
        public static final int styleableAttr294 = 14;
        @StyleableRes
        public static final int styleableAttr295 = 93;
        @StyleableRes
        public static final int styleableAttr296 = 0;
        @StyleableRes
        public static final int styleableAttr297 = 4;
        @StyleableRes
        public static final int styleableAttr298 = 10;
        @StyleableRes
        public static final int styleableAttr299 = 94;
        @StyleableRes
        public static final int styleableAttr300 = 95;
        @StyleableRes
        public static final int styleableAttr301 = 0;
        @StyleableRes
        public static final int styleableAttr302 = 2;
        @StyleableRes
        public static final int styleableAttr303 = 4;
        @StyleableRes
        public static final int styleableAttr304 = 27;
        @StyleableRes
        public static final int styleableAttr305 = 57;
        @StyleableRes
        public static final int styleableAttr306 = 5;
        /**
         * Values are spread from 0 upward with no gaps enforced within this class. A missing
         * number here does not mean a missing attribute, since other arrays may use it.
         */
        @StyleableRes
        public static final int styleableAttr307 = 11;
        @StyleableRes
        public static final int styleableAttr308 = 19;
        @StyleableRes
        public static final int styleableAttr309 = 3;
        @StyleableRes
        public static final int styleableAttr310 = 28;
        @StyleableRes
        public static final int styleableAttr311 = 6;
        @StyleableRes
        public static final int styleableAttr312 = 5;
        @StyleableRes
        public static final int styleableAttr313 = 1;
        @StyleableRes
        public static final int styleableAttr314 = 20;
        @StyleableRes
        public static final int styleableAttr315 = 0;
        @StyleableRes
        public static final int styleableAttr316 = 6;
        @StyleableRes
        public static final int styleableAttr317 = 1;
        @StyleableRes
        public static final int styleableAttr318 = 0;
        @StyleableRes
        public static final int styleableAttr319 = 15;
        @StyleableRes
        public static final int styleableAttr320 = 6;
        @StyleableRes
        public static final int styleableAttr321 = 0;
        @StyleableRes
        public static final int styleableAttr322 = 96;
        @StyleableRes
        public static final int styleableAttr323 = 0;
        @StyleableRes
        public static final int styleableAttr324 = 7;
        @StyleableRes
        public static final int styleableAttr325 = 21;
        @StyleableRes
        public static final int styleableAttr326 = 2;
        @StyleableRes
        public static final int styleableAttr327 = 1;
        @StyleableRes
        public static final int styleableAttr328 = 16;
        @StyleableRes
        public static final int styleableAttr329 = 0;
        @StyleableRes
        public static final int styleableAttr330 = 1;
        @StyleableRes
        public static final int styleableAttr331 = 97;
        @StyleableRes
        public static final int styleableAttr332 = 1;
        @StyleableRes
        public static final int styleableAttr333 = 27;
        @StyleableRes
        public static final int styleableAttr334 = 4;
        @StyleableRes
        public static final int styleableAttr335 = 5;
        @StyleableRes
        public static final int styleableAttr336 = 1;
        @StyleableRes
        public static final int styleableAttr337 = 98;
        @StyleableRes
        public static final int styleableAttr338 = 28;
        @StyleableRes
        public static final int styleableAttr339 = 7;
        @StyleableRes
        public static final int styleableAttr340 = 0;
        @StyleableRes
        public static final int styleableAttr341 = 29;
        @StyleableRes
        public static final int styleableAttr342 = 16;
        @StyleableRes
        public static final int styleableAttr343 = 2;
        /**
         * Low positions 0 to 3 appear again and again from here on. Each is valid only together
         * with the array it was produced for.
         */
        @StyleableRes
        public static final int styleableAttr344 = 1;
        @StyleableRes
        public static final int styleableAttr345 = 30;
        @StyleableRes
        public static final int styleableAttr346 = 8;
        @StyleableRes
        public static final int styleableAttr347 = 9;
        @StyleableRes
        public static final int styleableAttr348 = 31;
        @StyleableRes
        public static final int styleableAttr349 = 3;
        @StyleableRes
        public static final int styleableAttr350 = 17;
        @StyleableRes
        public static final int styleableAttr351 = 6;
        @StyleableRes
        public static final int styleableAttr352 = 8;
        @StyleableRes
        public static final int styleableAttr353 = 7;
        @StyleableRes
        public static final int styleableAttr354 = 0;
        @StyleableRes
        public static final int styleableAttr355 = 2;
        @StyleableRes
        public static final int styleableAttr356 = 32;
        @StyleableRes
        public static final int styleableAttr357 = 2;
        @StyleableRes
        public static final int styleableAttr358 = 3;
        @StyleableRes
        public static final int styleableAttr359 = 8;
        @StyleableRes
        public static final int styleableAttr360 = 1;
        @StyleableRes
        public static final int styleableAttr361 = 2;
        @StyleableRes
        public static final int styleableAttr362 = 9;
        @StyleableRes
        public static final int styleableAttr363 = 4;
        @StyleableRes
        public static final int styleableAttr364 = 5;
        @StyleableRes
        public static final int styleableAttr365 = 10;
        @StyleableRes
        public static final int styleableAttr366 = 99;
        @StyleableRes
        public static final int styleableAttr367 = 100;
        @StyleableRes
        public static final int styleableAttr368 = 0;
        @StyleableRes
        public static final int styleableAttr369 = 18;
        @StyleableRes
        public static final int styleableAttr370 = 19;
        @StyleableRes
        public static final int styleableAttr371 = 1;
        @StyleableRes
        public static final int styleableAttr372 = 0;
        @StyleableRes
        public static final int styleableAttr373 = 1;
        /**
         * Positions 33 to 36 form a run in one array. Keep the four constants in step with that
         * array's attribute order.
         */
        @StyleableRes
        public static final int styleableAttr374 = 33;
        @StyleableRes
        public static final int styleableAttr375 = 34;
        @StyleableRes
        public static final int styleableAttr376 = 35;
        @StyleableRes
        public static final int styleableAttr377 = 36;
        @StyleableRes
        public static final int styleableAttr378 = 20;
        @StyleableRes
        public static final int styleableAttr379 = 21;
        @StyleableRes
        public static final int styleableAttr380 = 2;
        @StyleableRes
        public static final int styleableAttr381 = 3;
        @StyleableRes
        public static final int styleableAttr382 = 10;
        /**
         * Positions 10 to 13 form a run. Like the run above, it must move as a block when its
         * array changes.
         */
        @StyleableRes
        public static final int styleableAttr383 = 11;
        @StyleableRes
        public static final int styleableAttr384 = 12;
        @StyleableRes
        public static final int styleableAttr385 = 13;
        @StyleableRes
        public static final int styleableAttr386 = 2;
        @StyleableRes
        public static final int styleableAttr387 = 3;
        @StyleableRes
        public static final int styleableAttr388 = 3;
        @StyleableRes
        public static final int styleableAttr389 = 2;
        @StyleableRes
        public static final int styleableAttr390 = 3;
        @StyleableRes
        public static final int styleableAttr391 = 4;
        @StyleableRes
        public static final int styleableAttr392 = 6;
        @StyleableRes
        public static final int styleableAttr393 = 37;
        @StyleableRes
        public static final int styleableAttr394 = 22;
        @StyleableRes
        public static final int styleableAttr395 = 4;
        @StyleableRes
        public static final int styleableAttr396 = 5;
        /**
         * No value in this class is negative. An index below 0 is never valid for a TypedArray, so
         * any new entry must stay at 0 or above and below its array's length.
         */
        @StyleableRes
        public static final int styleableAttr397 = 6;
    }
}
