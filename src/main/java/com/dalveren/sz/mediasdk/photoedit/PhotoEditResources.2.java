package com.dalveren.sz.mediasdk.photoedit;

import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time int constants, so it carries no state. Because each field is a public
 * static final int with a constant initializer, the Java compiler copies its value into every
 * class that reads it. After changing a value here, recompile the callers as well, or they keep
 * using the old number.
 */
public final class PhotoEditResources {
    /**
     * Each constant here is a zero-based position within a styleable attribute array, for use with
     * the TypedArray getters. It is not a resource ID. A value stays correct only while the
     * attribute order in that array stays the same. Inserting or removing an attribute ahead of a
     * position shifts it and silently reads the wrong attribute.
     */
    public static final class Styleable {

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
        @StyleableRes
        public static final int styleableAttr1 = 32;

        /**
         * Position 44 requires its array to hold at least 45 entries.
         */
        @StyleableRes
        public static final int styleableAttr2 = 44;
    }
}
