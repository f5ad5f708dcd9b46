package com.dalveren.sz.mediasdk.trim;
import androidx.annotation.StyleableRes;

/**
 * Holds styleable attribute indices as plain int constants. The class is final, so it cannot be
 * subclassed to add or override entries.
 */
public final class TrimResources {
    /**
     * Each value is a position inside some styleable attribute array, not a resource ID. A
     * TypedArray from obtainStyledAttributes lists values in that array's order, so index N reads
     * the Nth attribute. The value only means something next to the array it was written for.
     * Nothing in this class ties a constant to its array, so callers must pair them correctly.
     */
    public static final class Styleable {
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
    }
}
