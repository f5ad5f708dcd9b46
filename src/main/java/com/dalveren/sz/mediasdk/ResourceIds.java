package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleableRes;

/**
 * Holder for the index constants below. Every field is a static final int set from a literal, so
 * it is a compile-time constant, and javac copies its value into each class that reads it. If you
 * change a value here, callers compiled earlier keep the old number until they are rebuilt. If you
 * rename or remove a field, those callers no longer compile. Declaring the class final stops a
 * subclass from adding or hiding fields under the same names.
 */
public final class ResourceIds {

  /**
   * Each field is a position inside a styleable attribute array, not a resource ID. The value is
   * the offset used when reading an entry from the TypedArray built for that array. Many values
   * repeat, for example attrIndex7 and attrIndex8 are both 0. Equal values do not conflict when
   * the fields index different arrays. Two fields that hold the same value and are used with the
   * same array read the same attribute. Fields are independent of each other, so their order here
   * has no effect.
   */
  public static final class Styleable {

    @StyleableRes
    public static final int attrIndex1 = 8;
    @StyleableRes
    public static final int attrIndex2 = 2;
    @StyleableRes
    public static final int attrIndex3 = 15;
    @StyleableRes
    public static final int attrIndex4 = 4;
    /**
     * 56 is among the larger offsets. The array used with attrIndex5 needs at least 57 entries for
     * this read to land inside it.
     */
    @StyleableRes
    public static final int attrIndex5 = 56;
    @StyleableRes
    public static final int attrIndex6 = 6;
    /**
     * Index 0 is the first entry of its array and is valid for any array that is not empty.
     */
    @StyleableRes
    public static final int attrIndex7 = 0;
    @StyleableRes
    public static final int attrIndex8 = 0;
    @StyleableRes
    public static final int attrIndex9 = 2;
    @StyleableRes
    public static final int attrIndex10 = 7;
    @StyleableRes
    public static final int attrIndex11 = 0;
    @StyleableRes
    public static final int attrIndex12 = 2;
    @StyleableRes
    public static final int attrIndex13 = 22;
    @StyleableRes
    public static final int attrIndex14 = 8;
    @StyleableRes
    public static final int attrIndex15 = 15;
    @StyleableRes
    public static final int attrIndex16 = 1;
    @StyleableRes
    public static final int attrIndex17 = 10;
    @StyleableRes
    public static final int attrIndex18 = 62;
    @StyleableRes
    public static final int attrIndex19 = 9;
    @StyleableRes
    public static final int attrIndex20 = 6;
    @StyleableRes
    public static final int attrIndex21 = 16;
    @StyleableRes
    public static final int attrIndex22 = 5;
    @StyleableRes
    public static final int attrIndex23 = 57;
    @StyleableRes
    public static final int attrIndex24 = 7;
    @StyleableRes
    public static final int attrIndex25 = 1;
    @StyleableRes
    public static final int attrIndex26 = 1;
    @StyleableRes
    public static final int attrIndex27 = 3;
    @StyleableRes
    public static final int attrIndex28 = 8;
    @StyleableRes
    public static final int attrIndex29 = 1;
    @StyleableRes
    public static final int attrIndex30 = 3;
    @StyleableRes
    public static final int attrIndex31 = 23;
    @StyleableRes
    public static final int attrIndex32 = 9;
    @StyleableRes
    public static final int attrIndex33 = 16;
    @StyleableRes
    public static final int attrIndex34 = 2;
    @StyleableRes
    public static final int attrIndex35 = 11;
    @StyleableRes
    public static final int attrIndex36 = 63;
    @StyleableRes
    public static final int attrIndex37 = 10;
    @StyleableRes
    public static final int attrIndex38 = 7;
    @StyleableRes
    public static final int attrIndex39 = 17;
    @StyleableRes
    public static final int attrIndex40 = 6;
    @StyleableRes
    public static final int attrIndex41 = 58;
    @StyleableRes
    public static final int attrIndex42 = 8;
    @StyleableRes
    public static final int attrIndex43 = 2;
    @StyleableRes
    public static final int attrIndex44 = 2;
    @StyleableRes
    public static final int attrIndex45 = 4;
    @StyleableRes
    public static final int attrIndex46 = 9;
    @StyleableRes
    public static final int attrIndex47 = 0;
    @StyleableRes
    public static final int attrIndex48 = 0;
    @StyleableRes
    public static final int attrIndex49 = 24;
    @StyleableRes
    public static final int attrIndex50 = 10;
    @StyleableRes
    public static final int attrIndex51 = 17;
    @StyleableRes
    public static final int attrIndex52 = 3;
    @StyleableRes
    public static final int attrIndex53 = 12;
    @StyleableRes
    public static final int attrIndex54 = 64;
    @StyleableRes
    public static final int attrIndex55 = 0;
    @StyleableRes
    public static final int attrIndex56 = 8;
    @StyleableRes
    public static final int attrIndex57 = 18;
    @StyleableRes
    public static final int attrIndex58 = 7;
    @StyleableRes
    public static final int attrIndex59 = 59;
    @StyleableRes
    public static final int attrIndex60 = 9;
    @StyleableRes
    public static final int attrIndex61 = 3;
    @StyleableRes
    public static final int attrIndex62 = 0;
    @StyleableRes
    public static final int attrIndex63 = 5;
    @StyleableRes
    public static final int attrIndex64 = 10;
    @StyleableRes
    public static final int attrIndex65 = 1;
    @StyleableRes
    public static final int attrIndex66 = 1;
    @StyleableRes
    public static final int attrIndex67 = 25;
    @StyleableRes
    public static final int attrIndex68 = 0;
    @StyleableRes
    public static final int attrIndex69 = 18;
    @StyleableRes
    public static final int attrIndex70 = 4;
    @StyleableRes
    public static final int attrIndex71 = 13;
    @StyleableRes
    public static final int attrIndex72 = 0;
    @StyleableRes
    public static final int attrIndex73 = 1;
    @StyleableRes
    public static final int attrIndex74 = 19;
    @StyleableRes
    public static final int attrIndex75 = 8;
    @StyleableRes
    public static final int attrIndex76 = 60;
    @StyleableRes
    public static final int attrIndex77 = 10;
    @StyleableRes
    public static final int attrIndex78 = 4;
    @StyleableRes
    public static final int attrIndex79 = 1;
    @StyleableRes
    public static final int attrIndex80 = 6;
    @StyleableRes
    public static final int attrIndex81 = 11;
    @StyleableRes
    public static final int attrIndex82 = 2;
    @StyleableRes
    public static final int attrIndex83 = 2;
    @StyleableRes
    public static final int attrIndex84 = 26;
    @StyleableRes
    public static final int attrIndex85 = 1;
    @StyleableRes
    public static final int attrIndex86 = 19;
    @StyleableRes
    public static final int attrIndex87 = 5;
    @StyleableRes
    public static final int attrIndex88 = 14;
    @StyleableRes
    public static final int attrIndex89 = 1;
    @StyleableRes
    public static final int attrIndex90 = 2;
    @StyleableRes
    public static final int attrIndex91 = 0;
    @StyleableRes
    public static final int attrIndex92 = 9;
    @StyleableRes
    public static final int attrIndex93 = 61;
    @StyleableRes
    public static final int attrIndex94 = 11;
    @StyleableRes
    public static final int attrIndex95 = 5;
    @StyleableRes
    public static final int attrIndex96 = 2;
    @StyleableRes
    public static final int attrIndex97 = 7;
    @StyleableRes
    public static final int attrIndex98 = 12;
    @StyleableRes
    public static final int attrIndex99 = 3;
    @StyleableRes
    public static final int attrIndex100 = 3;
    @StyleableRes
    public static final int attrIndex101 = 27;
    @StyleableRes
    public static final int attrIndex102 = 2;
    @StyleableRes
    public static final int attrIndex103 = 20;
    @StyleableRes
    public static final int attrIndex104 = 6;
    @StyleableRes
    public static final int attrIndex105 = 15;
    @StyleableRes
    public static final int attrIndex106 = 2;
    @StyleableRes
    public static final int attrIndex107 = 3;
    @StyleableRes
    public static final int attrIndex108 = 1;
    @StyleableRes
    public static final int attrIndex109 = 10;
    @StyleableRes
    public static final int attrIndex110 = 62;
    @StyleableRes
    public static final int attrIndex111 = 12;
    @StyleableRes
    public static final int attrIndex112 = 6;
    @StyleableRes
    public static final int attrIndex113 = 3;
    @StyleableRes
    public static final int attrIndex114 = 8;
    @StyleableRes
    public static final int attrIndex115 = 13;
    @StyleableRes
    public static final int attrIndex116 = 4;
    @StyleableRes
    public static final int attrIndex117 = 0;
    @StyleableRes
    public static final int attrIndex118 = 28;
    @StyleableRes
    public static final int attrIndex119 = 0;
    @StyleableRes
    public static final int attrIndex120 = 21;
    @StyleableRes
    public static final int attrIndex121 = 7;
    @StyleableRes
    public static final int attrIndex122 = 16;
    @StyleableRes
    public static final int attrIndex123 = 0;
    @StyleableRes
    public static final int attrIndex124 = 4;
    @StyleableRes
    public static final int attrIndex125 = 2;
    @StyleableRes
    public static final int attrIndex126 = 11;
    @StyleableRes
    public static final int attrIndex127 = 63;
    @StyleableRes
    public static final int attrIndex128 = 13;
    @StyleableRes
    public static final int attrIndex129 = 7;
    @StyleableRes
    public static final int attrIndex130 = 4;
    @StyleableRes
    public static final int attrIndex131 = 0;
    @StyleableRes
    public static final int attrIndex132 = 14;
    @StyleableRes
    public static final int attrIndex133 = 5;
    @StyleableRes
    public static final int attrIndex134 = 1;
    @StyleableRes
    public static final int attrIndex135 = 0;
    @StyleableRes
    public static final int attrIndex136 = 1;
    @StyleableRes
    public static final int attrIndex137 = 0;
    @StyleableRes
    public static final int attrIndex138 = 8;
    @StyleableRes
    public static final int attrIndex139 = 17;
    @StyleableRes
    public static final int attrIndex140 = 1;
    @StyleableRes
    public static final int attrIndex141 = 5;
    @StyleableRes
    public static final int attrIndex142 = 3;
    @StyleableRes
    public static final int attrIndex143 = 12;
    @StyleableRes
    public static final int attrIndex144 = 64;
    @StyleableRes
    public static final int attrIndex145 = 14;
    @StyleableRes
    public static final int attrIndex146 = 8;
    @StyleableRes
    public static final int attrIndex147 = 5;
    @StyleableRes
    public static final int attrIndex148 = 1;
    @StyleableRes
    public static final int attrIndex149 = 15;
    @StyleableRes
    public static final int attrIndex150 = 6;
    @StyleableRes
    public static final int attrIndex151 = 2;
    @StyleableRes
    public static final int attrIndex152 = 0;
    @StyleableRes
    public static final int attrIndex153 = 2;
    @StyleableRes
    public static final int attrIndex154 = 1;
    @StyleableRes
    public static final int attrIndex155 = 9;
    @StyleableRes
    public static final int attrIndex156 = 18;
    @StyleableRes
    public static final int attrIndex157 = 2;
    @StyleableRes
    public static final int attrIndex158 = 6;
    @StyleableRes
    public static final int attrIndex159 = 4;
    @StyleableRes
    public static final int attrIndex160 = 13;
    /**
     * 65 addresses the sixty-sixth entry. The arrays paired with the fields in the 56 to 67 range
     * need far more entries than those paired with the small single-digit offsets.
     */
    @StyleableRes
    public static final int attrIndex161 = 65;
    @StyleableRes
    public static final int attrIndex162 = 15;
    @StyleableRes
    public static final int attrIndex163 = 9;
    @StyleableRes
    public static final int attrIndex164 = 6;
    @StyleableRes
    public static final int attrIndex165 = 2;
    @StyleableRes
    public static final int attrIndex166 = 16;
    @StyleableRes
    public static final int attrIndex167 = 7;
    @StyleableRes
    public static final int attrIndex168 = 3;
    @StyleableRes
    public static final int attrIndex169 = 1;
    @StyleableRes
    public static final int attrIndex170 = 3;
    @StyleableRes
    public static final int attrIndex171 = 2;
    @StyleableRes
    public static final int attrIndex172 = 10;
    @StyleableRes
    public static final int attrIndex173 = 19;
    @StyleableRes
    public static final int attrIndex174 = 3;
    @StyleableRes
    public static final int attrIndex175 = 7;
    @StyleableRes
    public static final int attrIndex176 = 8;
    @StyleableRes
    public static final int attrIndex177 = 14;
    @StyleableRes
    public static final int attrIndex178 = 66;
    @StyleableRes
    public static final int attrIndex179 = 16;
    @StyleableRes
    public static final int attrIndex180 = 0;
    @StyleableRes
    public static final int attrIndex181 = 7;
    @StyleableRes
    public static final int attrIndex182 = 3;
    @StyleableRes
    public static final int attrIndex183 = 17;
    @StyleableRes
    public static final int attrIndex184 = 8;
    @StyleableRes
    public static final int attrIndex185 = 0;
    @StyleableRes
    public static final int attrIndex186 = 2;
    @StyleableRes
    public static final int attrIndex187 = 4;
    @StyleableRes
    public static final int attrIndex188 = 0;
    @StyleableRes
    public static final int attrIndex189 = 11;
    @StyleableRes
    public static final int attrIndex190 = 20;
    @StyleableRes
    public static final int attrIndex191 = 4;
    @StyleableRes
    public static final int attrIndex192 = 8;
    @StyleableRes
    public static final int attrIndex193 = 5;
    @StyleableRes
    public static final int attrIndex194 = 15;
    /**
     * 67 is the largest value in this class. Any array used with attrIndex195 must hold at least
     * 68 entries, and no other field needs a longer array than that.
     */
    @StyleableRes
    public static final int attrIndex195 = 67;
    @StyleableRes
    public static final int attrIndex196 = 17;
    @StyleableRes
    public static final int attrIndex197 = 1;
    @StyleableRes
    public static final int attrIndex198 = 8;
    @StyleableRes
    public static final int attrIndex199 = 4;
    @StyleableRes
    public static final int attrIndex200 = 18;
    @StyleableRes
    public static final int attrIndex201 = 9;
    @StyleableRes
    public static final int attrIndex202 = 1;
    @StyleableRes
    public static final int attrIndex203 = 3;
    @StyleableRes
    public static final int attrIndex204 = 5;
    @StyleableRes
    public static final int attrIndex205 = 1;
    @StyleableRes
    public static final int attrIndex206 = 12;
    @StyleableRes
    public static final int attrIndex207 = 21;
    @StyleableRes
    public static final int attrIndex208 = 5;
    @StyleableRes
    public static final int attrIndex209 = 9;
    @StyleableRes
    public static final int attrIndex210 = 6;
    @StyleableRes
    public static final int attrIndex211 = 16;
    @StyleableRes
    public static final int attrIndex212 = 0;
    @StyleableRes
    public static final int attrIndex213 = 18;
    @StyleableRes
    public static final int attrIndex214 = 2;
    @StyleableRes
    public static final int attrIndex215 = 9;
    @StyleableRes
    public static final int attrIndex216 = 5;
    @StyleableRes
    public static final int attrIndex217 = 19;
    @StyleableRes
    public static final int attrIndex218 = 10;
    @StyleableRes
    public static final int attrIndex219 = 2;
    @StyleableRes
    public static final int attrIndex220 = 4;
    @StyleableRes
    public static final int attrIndex221 = 6;
    @StyleableRes
    public static final int attrIndex222 = 2;
    @StyleableRes
    public static final int attrIndex223 = 13;
    @StyleableRes
    public static final int attrIndex224 = 22;
    @StyleableRes
    public static final int attrIndex225 = 6;
    @StyleableRes
    public static final int attrIndex226 = 10;
    @StyleableRes
    public static final int attrIndex227 = 7;
    @StyleableRes
    public static final int attrIndex228 = 17;
    @StyleableRes
    public static final int attrIndex229 = 1;
    @StyleableRes
    public static final int attrIndex230 = 19;
    @StyleableRes
    public static final int attrIndex231 = 3;
    @StyleableRes
    public static final int attrIndex232 = 10;
    @StyleableRes
    public static final int attrIndex233 = 0;
    @StyleableRes
    public static final int attrIndex234 = 20;
    @StyleableRes
    public static final int attrIndex235 = 11;
    @StyleableRes
    public static final int attrIndex236 = 3;
    @StyleableRes
    public static final int attrIndex237 = 5;
    @StyleableRes
    public static final int attrIndex238 = 7;
    @StyleableRes
    public static final int attrIndex239 = 3;
    @StyleableRes
    public static final int attrIndex240 = 14;
    @StyleableRes
    public static final int attrIndex241 = 23;
    @StyleableRes
    public static final int attrIndex242 = 7;
    @StyleableRes
    public static final int attrIndex243 = 0;
    @StyleableRes
    public static final int attrIndex244 = 8;
    @StyleableRes
    public static final int attrIndex245 = 18;
    @StyleableRes
    public static final int attrIndex246 = 2;
    @StyleableRes
    public static final int attrIndex247 = 20;
    @StyleableRes
    public static final int attrIndex248 = 4;
    @StyleableRes
    public static final int attrIndex249 = 0;
    @StyleableRes
    public static final int attrIndex250 = 1;
    @StyleableRes
    public static final int attrIndex251 = 21;
    @StyleableRes
    public static final int attrIndex252 = 0;
    @StyleableRes
    public static final int attrIndex253 = 0;
    @StyleableRes
    public static final int attrIndex254 = 6;
    @StyleableRes
    public static final int attrIndex255 = 8;
    @StyleableRes
    public static final int attrIndex256 = 4;
    @StyleableRes
    public static final int attrIndex257 = 15;
    @StyleableRes
    public static final int attrIndex258 = 24;
    @StyleableRes
    public static final int attrIndex259 = 8;
    @StyleableRes
    public static final int attrIndex260 = 1;
    @StyleableRes
    public static final int attrIndex261 = 9;
    @StyleableRes
    public static final int attrIndex262 = 19;
    @StyleableRes
    public static final int attrIndex263 = 3;
    @StyleableRes
    public static final int attrIndex264 = 21;
    @StyleableRes
    public static final int attrIndex265 = 5;
    @StyleableRes
    public static final int attrIndex266 = 1;
    @StyleableRes
    public static final int attrIndex267 = 2;
    @StyleableRes
    public static final int attrIndex268 = 22;
    @StyleableRes
    public static final int attrIndex269 = 1;
    @StyleableRes
    public static final int attrIndex270 = 1;
    @StyleableRes
    public static final int attrIndex271 = 7;
    @StyleableRes
    public static final int attrIndex272 = 9;
    @StyleableRes
    public static final int attrIndex273 = 5;
    @StyleableRes
    public static final int attrIndex274 = 16;
    @StyleableRes
    public static final int attrIndex275 = 25;
    @StyleableRes
    public static final int attrIndex276 = 9;
    @StyleableRes
    public static final int attrIndex277 = 2;
    @StyleableRes
    public static final int attrIndex278 = 10;
    @StyleableRes
    public static final int attrIndex279 = 20;
    @StyleableRes
    public static final int attrIndex280 = 4;
    @StyleableRes
    public static final int attrIndex281 = 22;
    @StyleableRes
    public static final int attrIndex282 = 6;
    @StyleableRes
    public static final int attrIndex283 = 2;
    @StyleableRes
    public static final int attrIndex284 = 3;
    @StyleableRes
    public static final int attrIndex285 = 0;
    @StyleableRes
    public static final int attrIndex286 = 2;
    @StyleableRes
    public static final int attrIndex287 = 2;
    @StyleableRes
    public static final int attrIndex288 = 0;
    @StyleableRes
    public static final int attrIndex289 = 10;
    @StyleableRes
    public static final int attrIndex290 = 6;
    @StyleableRes
    public static final int attrIndex291 = 17;
    @StyleableRes
    public static final int attrIndex292 = 26;
    @StyleableRes
    public static final int attrIndex293 = 10;
    @StyleableRes
    public static final int attrIndex294 = 3;
    @StyleableRes
    public static final int attrIndex295 = 11;
    @StyleableRes
    public static final int attrIndex296 = 21;
    @StyleableRes
    public static final int attrIndex297 = 5;
    @StyleableRes
    public static final int attrIndex298 = 23;
    @StyleableRes
    public static final int attrIndex299 = 7;
    @StyleableRes
    public static final int attrIndex300 = 0;
    @StyleableRes
    public static final int attrIndex301 = 4;
    @StyleableRes
    public static final int attrIndex302 = 1;
    @StyleableRes
    public static final int attrIndex303 = 3;
    @StyleableRes
    public static final int attrIndex304 = 3;
    @StyleableRes
    public static final int attrIndex305 = 0;
    @StyleableRes
    public static final int attrIndex306 = 11;
    @StyleableRes
    public static final int attrIndex307 = 7;
    @StyleableRes
    public static final int attrIndex308 = 18;
    @StyleableRes
    public static final int attrIndex309 = 27;
    @StyleableRes
    public static final int attrIndex310 = 11;
    @StyleableRes
    public static final int attrIndex311 = 4;
    @StyleableRes
    public static final int attrIndex312 = 0;
    @StyleableRes
    public static final int attrIndex313 = 22;
    @StyleableRes
    public static final int attrIndex314 = 6;
    @StyleableRes
    public static final int attrIndex315 = 0;
    @StyleableRes
    public static final int attrIndex316 = 8;
    @StyleableRes
    public static final int attrIndex317 = 1;
    @StyleableRes
    public static final int attrIndex318 = 5;
    @StyleableRes
    public static final int attrIndex319 = 0;
    @StyleableRes
    public static final int attrIndex320 = 0;
    @StyleableRes
    public static final int attrIndex321 = 0;
    @StyleableRes
    public static final int attrIndex322 = 1;
    @StyleableRes
    public static final int attrIndex323 = 12;
    @StyleableRes
    public static final int attrIndex324 = 0;
    @StyleableRes
    public static final int attrIndex325 = 19;
    @StyleableRes
    public static final int attrIndex326 = 28;
    @StyleableRes
    public static final int attrIndex327 = 12;
    @StyleableRes
    public static final int attrIndex328 = 0;
    @StyleableRes
    public static final int attrIndex329 = 1;
    @StyleableRes
    public static final int attrIndex330 = 23;
    @StyleableRes
    public static final int attrIndex331 = 7;
    @StyleableRes
    public static final int attrIndex332 = 1;
    @StyleableRes
    public static final int attrIndex333 = 9;
    @StyleableRes
    public static final int attrIndex334 = 2;
    @StyleableRes
    public static final int attrIndex335 = 0;
    @StyleableRes
    public static final int attrIndex336 = 1;
    @StyleableRes
    public static final int attrIndex337 = 1;
    @StyleableRes
    public static final int attrIndex338 = 1;
    @StyleableRes
    public static final int attrIndex339 = 2;
    @StyleableRes
    public static final int attrIndex340 = 13;
    @StyleableRes
    public static final int attrIndex341 = 1;
    @StyleableRes
    public static final int attrIndex342 = 20;
    @StyleableRes
    public static final int attrIndex343 = 29;
    @StyleableRes
    public static final int attrIndex344 = 13;
    @StyleableRes
    public static final int attrIndex345 = 1;
    @StyleableRes
    public static final int attrIndex346 = 2;
    @StyleableRes
    public static final int attrIndex347 = 24;
    @StyleableRes
    public static final int attrIndex348 = 8;
    @StyleableRes
    public static final int attrIndex349 = 2;
    @StyleableRes
    public static final int attrIndex350 = 0;
    @StyleableRes
    public static final int attrIndex351 = 3;
    @StyleableRes
    public static final int attrIndex352 = 1;
    @StyleableRes
    public static final int attrIndex353 = 2;
    @StyleableRes
    public static final int attrIndex354 = 2;
    @StyleableRes
    public static final int attrIndex355 = 2;
    @StyleableRes
    public static final int attrIndex356 = 3;
    @StyleableRes
    public static final int attrIndex357 = 14;
    @StyleableRes
    public static final int attrIndex358 = 2;
    @StyleableRes
    public static final int attrIndex359 = 21;
    @StyleableRes
    public static final int attrIndex360 = 30;
    @StyleableRes
    public static final int attrIndex361 = 14;
    @StyleableRes
    public static final int attrIndex362 = 2;
    @StyleableRes
    public static final int attrIndex363 = 3;
    @StyleableRes
    public static final int attrIndex364 = 25;
    @StyleableRes
    public static final int attrIndex365 = 0;
    @StyleableRes
    public static final int attrIndex366 = 3;
    @StyleableRes
    public static final int attrIndex367 = 1;
    @StyleableRes
    public static final int attrIndex368 = 0;
    @StyleableRes
    public static final int attrIndex369 = 0;
    @StyleableRes
    public static final int attrIndex370 = 3;
    @StyleableRes
    public static final int attrIndex371 = 3;
    @StyleableRes
    public static final int attrIndex372 = 3;
    @StyleableRes
    public static final int attrIndex373 = 4;
    @StyleableRes
    public static final int attrIndex374 = 15;
    @StyleableRes
    public static final int attrIndex375 = 3;
    @StyleableRes
    public static final int attrIndex376 = 22;
    @StyleableRes
    public static final int attrIndex377 = 31;
    @StyleableRes
    public static final int attrIndex378 = 15;
    @StyleableRes
    public static final int attrIndex379 = 3;
    @StyleableRes
    public static final int attrIndex380 = 4;
    @StyleableRes
    public static final int attrIndex381 = 26;
    @StyleableRes
    public static final int attrIndex382 = 1;
    @StyleableRes
    public static final int attrIndex383 = 0;
    @StyleableRes
    public static final int attrIndex384 = 2;
    @StyleableRes
    public static final int attrIndex385 = 1;
    @StyleableRes
    public static final int attrIndex386 = 1;
    @StyleableRes
    public static final int attrIndex387 = 4;
    @StyleableRes
    public static final int attrIndex388 = 0;
    @StyleableRes
    public static final int attrIndex389 = 0;
    @StyleableRes
    public static final int attrIndex390 = 5;
    @StyleableRes
    public static final int attrIndex391 = 16;
    @StyleableRes
    public static final int attrIndex392 = 4;
    @StyleableRes
    public static final int attrIndex393 = 23;
    @StyleableRes
    public static final int attrIndex394 = 32;
    @StyleableRes
    public static final int attrIndex395 = 16;
    @StyleableRes
    public static final int attrIndex396 = 4;
    @StyleableRes
    public static final int attrIndex397 = 5;
    @StyleableRes
    public static final int attrIndex398 = 27;
    @StyleableRes
    public static final int attrIndex399 = 2;
    @StyleableRes
    public static final int attrIndex400 = 1;
    @StyleableRes
    public static final int attrIndex401 = 3;
    @StyleableRes
    public static final int attrIndex402 = 2;
    @StyleableRes
    public static final int attrIndex403 = 2;
    @StyleableRes
    public static final int attrIndex404 = 5;
    @StyleableRes
    public static final int attrIndex405 = 1;
    @StyleableRes
    public static final int attrIndex406 = 0;
    @StyleableRes
    public static final int attrIndex407 = 6;
    @StyleableRes
    public static final int attrIndex408 = 17;
    @StyleableRes
    public static final int attrIndex409 = 0;
    @StyleableRes
    public static final int attrIndex410 = 24;
    @StyleableRes
    public static final int attrIndex411 = 33;
    @StyleableRes
    public static final int attrIndex412 = 17;
    @StyleableRes
    public static final int attrIndex413 = 0;
    @StyleableRes
    public static final int attrIndex414 = 6;
    @StyleableRes
    public static final int attrIndex415 = 28;
    @StyleableRes
    public static final int attrIndex416 = 3;
    @StyleableRes
    public static final int attrIndex417 = 2;
    @StyleableRes
    public static final int attrIndex418 = 4;
    @StyleableRes
    public static final int attrIndex419 = 3;
    @StyleableRes
    public static final int attrIndex420 = 3;
    @StyleableRes
    public static final int attrIndex421 = 6;
    @StyleableRes
    public static final int attrIndex422 = 2;
    @StyleableRes
    public static final int attrIndex423 = 1;
    @StyleableRes
    public static final int attrIndex424 = 7;
    @StyleableRes
    public static final int attrIndex425 = 18;
    @StyleableRes
    public static final int attrIndex426 = 1;
    /**
     * The last field has no special role. A new index can go anywhere in the class, because
     * nothing here depends on declaration order or on the count of fields.
     */
    @StyleableRes
    public static final int attrIndex427 = 25;
  }

}
