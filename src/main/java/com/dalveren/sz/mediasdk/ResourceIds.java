package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleableRes;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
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

/**
 * Every field here is a static final int with a literal value, so javac copies the number into
 * each class that reads it. A changed value reaches those callers only after they are recompiled
 * as well.
 */
    // Attribute indices within styleable attribute arrays.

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

/**
 * Holds the styleable attribute index constants nested in the Styleable class.
 */
    /**
     * Each constant is a position inside one particular styleable int array, not a resource ID, so
     * the same number under different names is expected. For example, attr006, attr010 and attr025
     * all hold 0 because each points at the first slot of its own array. A value only means
     * something when paired with the array it was generated against. Reading it against a
     * different array returns whatever attribute happens to sit at that slot there.
     */
        /**
         * The annotation is a lint check at build time and does not change the int at run time.
         * Every field here is a static final int with a literal initializer, so Java copies the
         * value into each class that reads it. Editing a number here does not reach callers that
         * were already compiled until they are rebuilt as well.
         */
        @StyleableRes
        public static final int attr003 = 1;
        /**
         * Values follow the order of the declarations, not any numeric order, so they jump freely
         * (1, then 53, then 3). Each number is fixed by where its attribute sits in its array. In
         * an array declared with attributes a, b and c, a is 0 and c is 2. Sorting, compacting or
         * renumbering these fields to look tidy would silently point reads at other attributes.
         */
        @StyleableRes
        public static final int attr004 = 53;
        @StyleableRes
        public static final int attr005 = 3;
        @StyleableRes
        public static final int attr006 = 0;
        @StyleableRes
        public static final int attr007 = 2;
        @StyleableRes
        public static final int attr008 = 22;
        @StyleableRes
        public static final int attr009 = 4;
        @StyleableRes
        public static final int attr010 = 0;
        @StyleableRes
        public static final int attr011 = 3;
        @StyleableRes
        public static final int attr012 = 19;
        @StyleableRes
        public static final int attr013 = 5;
        @StyleableRes
        public static final int attr014 = 12;
        @StyleableRes
        public static final int attr015 = 1;
        @StyleableRes
        public static final int attr016 = 7;
        @StyleableRes
        public static final int attr017 = 59;
        @StyleableRes
        public static final int attr018 = 6;
        @StyleableRes
        public static final int attr019 = 3;
        @StyleableRes
        public static final int attr020 = 13;
        @StyleableRes
        public static final int attr021 = 2;
        @StyleableRes
        public static final int attr022 = 54;
        @StyleableRes
        public static final int attr023 = 4;
        @StyleableRes
        public static final int attr024 = 1;
        @StyleableRes
        public static final int attr025 = 0;
        @StyleableRes
        public static final int attr026 = 0;
        @StyleableRes
        public static final int attr027 = 5;
        @StyleableRes
        public static final int attr028 = 0;
        @StyleableRes
        public static final int attr029 = 0;
        @StyleableRes
        public static final int attr030 = 20;
        @StyleableRes
        public static final int attr031 = 6;
        @StyleableRes
        public static final int attr032 = 13;
        @StyleableRes
        public static final int attr033 = 2;
        @StyleableRes
        public static final int attr034 = 8;
        @StyleableRes
        public static final int attr035 = 60;
        @StyleableRes
        public static final int attr036 = 7;
        @StyleableRes
        public static final int attr037 = 4;
        @StyleableRes
        public static final int attr038 = 14;
        @StyleableRes
        public static final int attr039 = 3;
        @StyleableRes
        public static final int attr040 = 55;
        @StyleableRes
        public static final int attr041 = 5;
        @StyleableRes
        public static final int attr042 = 2;
        @StyleableRes
        public static final int attr043 = 1;
        @StyleableRes
        public static final int attr044 = 1;
        @StyleableRes
        public static final int attr045 = 6;
        @StyleableRes
        public static final int attr046 = 1;
        @StyleableRes
        public static final int attr047 = 1;
        @StyleableRes
        public static final int attr048 = 21;
        @StyleableRes
        public static final int attr049 = 7;
        @StyleableRes
        public static final int attr050 = 14;
        @StyleableRes
        public static final int attr051 = 0;
        @StyleableRes
        public static final int attr052 = 9;
        @StyleableRes
        public static final int attr053 = 61;
        @StyleableRes
        public static final int attr054 = 8;
        @StyleableRes
        public static final int attr055 = 5;
        @StyleableRes
        public static final int attr056 = 54;
        @StyleableRes
        public static final int attr057 = 42;
        @StyleableRes
        public static final int attr058 = 11;
        @StyleableRes
        public static final int attr059 = 43;
        @StyleableRes
        public static final int attr060 = 55;
        @StyleableRes
        public static final int attr061 = 12;
        @StyleableRes
        public static final int attr062 = 22;
        /**
         * attr063 = 120 is among the largest indices here, together with attr065 = 121 through
         * attr085 = 126. The array it is read against must therefore hold at least 121 entries. A
         * TypedArray is indexed from 0 up to its length minus one, so any index at or past that
         * length is out of range for it.
         */
        @StyleableRes
        public static final int attr063 = 120;
        @StyleableRes
        public static final int attr064 = 23;
        @StyleableRes
        public static final int attr065 = 121;
        @StyleableRes
        public static final int attr066 = 24;
        @StyleableRes
        public static final int attr067 = 25;
        @StyleableRes
        public static final int attr068 = 36;
        @StyleableRes
        public static final int attr069 = 3;
        @StyleableRes
        public static final int attr070 = 10;
        @StyleableRes
        public static final int attr071 = 7;
        @StyleableRes
        public static final int attr072 = 8;
        @StyleableRes
        public static final int attr073 = 9;
        @StyleableRes
        public static final int attr074 = 122;
        @StyleableRes
        public static final int attr075 = 10;
        @StyleableRes
        public static final int attr076 = 123;
        @StyleableRes
        public static final int attr077 = 56;
        @StyleableRes
        public static final int attr078 = 7;
        @StyleableRes
        public static final int attr079 = 11;
        @StyleableRes
        public static final int attr080 = 124;
        @StyleableRes
        public static final int attr081 = 11;
        @StyleableRes
        public static final int attr082 = 125;
        @StyleableRes
        public static final int attr083 = 12;
        @StyleableRes
        public static final int attr084 = 26;
        @StyleableRes
        public static final int attr085 = 126;
        @StyleableRes
        public static final int attr086 = 12;
        @StyleableRes
        public static final int attr087 = 13;
        @StyleableRes
        public static final int attr088 = 14;
        @StyleableRes
        public static final int attr089 = 33;
        @StyleableRes
        public static final int attr090 = 57;
        @StyleableRes
        public static final int attr091 = 44;
        @StyleableRes
        public static final int attr092 = 34;
        @StyleableRes
        public static final int attr093 = 45;
        @StyleableRes
        public static final int attr094 = 0;
        @StyleableRes
        public static final int attr095 = 15;
        @StyleableRes
        public static final int attr096 = 16;
        @StyleableRes
        public static final int attr097 = 35;
        @StyleableRes
        public static final int attr098 = 37;
        @StyleableRes
        public static final int attr099 = 1;
        @StyleableRes
        public static final int attr100 = 2;
        @StyleableRes
        public static final int attr101 = 46;
        @StyleableRes
        public static final int attr102 = 47;
        @StyleableRes
        public static final int attr103 = 58;
        @StyleableRes
        public static final int attr104 = 36;
        @StyleableRes
        public static final int attr105 = 48;
        @StyleableRes
        public static final int attr106 = 8;
        @StyleableRes
        public static final int attr107 = 4;
        @StyleableRes
        public static final int attr108 = 3;
        @StyleableRes
        public static final int attr109 = 4;
        @StyleableRes
        public static final int attr110 = 13;
        @StyleableRes
        public static final int attr111 = 65;
        @StyleableRes
        public static final int attr112 = 27;
        @StyleableRes
        public static final int attr113 = 5;
        @StyleableRes
        public static final int attr114 = 66;
        @StyleableRes
        public static final int attr115 = 59;
        @StyleableRes
        public static final int attr116 = 28;
        @StyleableRes
        public static final int attr117 = 49;
        @StyleableRes
        public static final int attr118 = 60;
        @StyleableRes
        public static final int attr119 = 17;
        @StyleableRes
        public static final int attr120 = 50;
        @StyleableRes
        public static final int attr121 = 18;
        @StyleableRes
        public static final int attr122 = 9;
        @StyleableRes
        public static final int attr123 = 37;
        @StyleableRes
        public static final int attr124 = 38;
        @StyleableRes
        public static final int attr125 = 10;
        @StyleableRes
        public static final int attr126 = 51;
        @StyleableRes
        public static final int attr127 = 61;
        @StyleableRes
        public static final int attr128 = 67;
        @StyleableRes
        public static final int attr129 = 3;
        @StyleableRes
        public static final int attr130 = 68;
        @StyleableRes
        public static final int attr131 = 14;
        @StyleableRes
        public static final int attr132 = 62;
        @StyleableRes
        public static final int attr133 = 29;
        @StyleableRes
        public static final int attr134 = 38;
        @StyleableRes
        public static final int attr135 = 0;
        @StyleableRes
        public static final int attr136 = 30;
        @StyleableRes
        public static final int attr137 = 1;
        @StyleableRes
        public static final int attr138 = 13;
        @StyleableRes
        public static final int attr139 = 69;
        @StyleableRes
        public static final int attr140 = 70;
        @StyleableRes
        public static final int attr141 = 14;
        @StyleableRes
        public static final int attr142 = 39;
        @StyleableRes
        public static final int attr143 = 0;
        @StyleableRes
        public static final int attr144 = 15;
        @StyleableRes
        public static final int attr145 = 40;
        @StyleableRes
        public static final int attr146 = 16;
        @StyleableRes
        public static final int attr147 = 15;
        @StyleableRes
        public static final int attr148 = 52;
        @StyleableRes
        public static final int attr149 = 31;
        @StyleableRes
        public static final int attr150 = 32;
        @StyleableRes
        public static final int attr151 = 33;
        @StyleableRes
        public static final int attr152 = 34;
        @StyleableRes
        public static final int attr153 = 19;
        @StyleableRes
        public static final int attr154 = 53;
        @StyleableRes
        public static final int attr155 = 71;
        @StyleableRes
        public static final int attr156 = 41;
        @StyleableRes
        public static final int attr157 = 42;
        @StyleableRes
        public static final int attr158 = 54;
        @StyleableRes
        public static final int attr159 = 72;
        @StyleableRes
        public static final int attr160 = 2;
        @StyleableRes
        public static final int attr161 = 5;
        @StyleableRes
        public static final int attr162 = 3;
        @StyleableRes
        public static final int attr163 = 4;
        @StyleableRes
        public static final int attr164 = 4;
        @StyleableRes
        public static final int attr165 = 39;
        @StyleableRes
        public static final int attr166 = 35;
        @StyleableRes
        public static final int attr167 = 5;
        @StyleableRes
        public static final int attr168 = 22;
        @StyleableRes
        public static final int attr169 = 4;
        @StyleableRes
        public static final int attr170 = 5;
        @StyleableRes
        public static final int attr171 = 6;
        @StyleableRes
        public static final int attr172 = 7;
        @StyleableRes
        public static final int attr173 = 10;
        @StyleableRes
        public static final int attr174 = 11;
        @StyleableRes
        public static final int attr175 = 6;
        @StyleableRes
        public static final int attr176 = 0;
        @StyleableRes
        public static final int attr177 = 5;
        @StyleableRes
        public static final int attr178 = 0;
        @StyleableRes
        public static final int attr179 = 12;
        @StyleableRes
        public static final int attr180 = 13;
        @StyleableRes
        public static final int attr181 = 0;
        @StyleableRes
        public static final int attr182 = 1;
        @StyleableRes
        public static final int attr183 = 14;
        @StyleableRes
        public static final int attr184 = 15;
        @StyleableRes
        public static final int attr185 = 2;
        @StyleableRes
        public static final int attr186 = 3;
        @StyleableRes
        public static final int attr187 = 6;
        @StyleableRes
        public static final int attr188 = 16;
        @StyleableRes
        public static final int attr189 = 3;
        @StyleableRes
        public static final int attr190 = 1;
        @StyleableRes
        public static final int attr191 = 1;
        @StyleableRes
        public static final int attr192 = 7;
        @StyleableRes
        public static final int attr193 = 2;
        @StyleableRes
        public static final int attr194 = 0;
        @StyleableRes
        public static final int attr195 = 8;
        @StyleableRes
        public static final int attr196 = 7;
        @StyleableRes
        public static final int attr197 = 36;
        @StyleableRes
        public static final int attr198 = 37;
        @StyleableRes
        public static final int attr199 = 20;
        @StyleableRes
        public static final int attr200 = 21;
        @StyleableRes
        public static final int attr201 = 16;
        @StyleableRes
        public static final int attr202 = 63;
        @StyleableRes
        public static final int attr203 = 17;
        @StyleableRes
        public static final int attr204 = 73;
        @StyleableRes
        public static final int attr205 = 43;
        @StyleableRes
        public static final int attr206 = 0;
        @StyleableRes
        public static final int attr207 = 44;
        @StyleableRes
        public static final int attr208 = 45;
        @StyleableRes
        public static final int attr209 = 9;
        @StyleableRes
        public static final int attr210 = 46;
        @StyleableRes
        public static final int attr211 = 55;
        @StyleableRes
        public static final int attr212 = 47;
        @StyleableRes
        public static final int attr213 = 64;
        @StyleableRes
        public static final int attr214 = 17;
        @StyleableRes
        public static final int attr215 = 38;
        @StyleableRes
        public static final int attr216 = 65;
        @StyleableRes
        public static final int attr217 = 40;
        @StyleableRes
        public static final int attr218 = 56;
        @StyleableRes
        public static final int attr219 = 57;
        @StyleableRes
        public static final int attr220 = 22;
        @StyleableRes
        public static final int attr221 = 48;
        @StyleableRes
        public static final int attr222 = 18;
        @StyleableRes
        public static final int attr223 = 58;
        @StyleableRes
        public static final int attr224 = 0;
        @StyleableRes
        public static final int attr225 = 18;
        @StyleableRes
        public static final int attr226 = 0;
        @StyleableRes
        public static final int attr227 = 1;
        @StyleableRes
        public static final int attr228 = 4;
        @StyleableRes
        public static final int attr229 = 5;
        @StyleableRes
        public static final int attr230 = 2;
        @StyleableRes
        public static final int attr231 = 3;
        @StyleableRes
        public static final int attr232 = 19;
        @StyleableRes
        public static final int attr233 = 5;
        @StyleableRes
        public static final int attr234 = 74;
        @StyleableRes
        public static final int attr235 = 6;
        @StyleableRes
        public static final int attr236 = 39;
        @StyleableRes
        public static final int attr237 = 4;
        @StyleableRes
        public static final int attr238 = 66;
        @StyleableRes
        public static final int attr239 = 5;
        @StyleableRes
        public static final int attr240 = 49;
        @StyleableRes
        public static final int attr241 = 75;
        @StyleableRes
        public static final int attr242 = 50;
        @StyleableRes
        public static final int attr243 = 59;
        @StyleableRes
        public static final int attr244 = 51;
        @StyleableRes
        public static final int attr245 = 0;
        @StyleableRes
        public static final int attr246 = 67;
        @StyleableRes
        public static final int attr247 = 1;
        @StyleableRes
        public static final int attr248 = 7;
        @StyleableRes
        public static final int attr249 = 8;
        @StyleableRes
        public static final int attr250 = 68;
        @StyleableRes
        public static final int attr251 = 9;
        @StyleableRes
        public static final int attr252 = 19;
        @StyleableRes
        public static final int attr253 = 52;
        @StyleableRes
        public static final int attr254 = 69;
        @StyleableRes
        public static final int attr255 = 20;
        @StyleableRes
        public static final int attr256 = 70;
        @StyleableRes
        public static final int attr257 = 60;
        @StyleableRes
        public static final int attr258 = 6;
        @StyleableRes
        public static final int attr259 = 7;
        @StyleableRes
        public static final int attr260 = 10;
        @StyleableRes
        public static final int attr261 = 0;
        @StyleableRes
        public static final int attr262 = 0;
        @StyleableRes
        public static final int attr263 = 1;
        @StyleableRes
        public static final int attr264 = 11;
        @StyleableRes
        public static final int attr265 = 1;
        @StyleableRes
        public static final int attr266 = 0;
        @StyleableRes
        public static final int attr267 = 53;
        @StyleableRes
        public static final int attr268 = 2;
        @StyleableRes
        public static final int attr269 = 1;
        @StyleableRes
        public static final int attr270 = 2;
        @StyleableRes
        public static final int attr271 = 54;
        @StyleableRes
        public static final int attr272 = 55;
        @StyleableRes
        public static final int attr273 = 56;
        @StyleableRes
        public static final int attr274 = 8;
        @StyleableRes
        public static final int attr275 = 57;
        @StyleableRes
        public static final int attr276 = 3;
        @StyleableRes
        public static final int attr277 = 61;
        @StyleableRes
        public static final int attr278 = 62;
        @StyleableRes
        public static final int attr279 = 63;
        @StyleableRes
        public static final int attr280 = 4;
        @StyleableRes
        public static final int attr281 = 71;
        @StyleableRes
        public static final int attr282 = 58;
        @StyleableRes
        public static final int attr283 = 59;
        @StyleableRes
        public static final int attr284 = 5;
        @StyleableRes
        public static final int attr285 = 0;
        @StyleableRes
        public static final int attr286 = 72;
        @StyleableRes
        public static final int attr287 = 64;
        @StyleableRes
        public static final int attr288 = 65;
        @StyleableRes
        public static final int attr289 = 6;
        @StyleableRes
        public static final int attr290 = 23;
        @StyleableRes
        public static final int attr291 = 0;
        @StyleableRes
        public static final int attr292 = 1;
        @StyleableRes
        public static final int attr293 = 66;
        @StyleableRes
        public static final int attr294 = 2;
        @StyleableRes
        public static final int attr295 = 60;
        @StyleableRes
        public static final int attr296 = 73;
        @StyleableRes
        public static final int attr297 = 74;
        /**
         * The attrPointed prefix carries the same annotation and type as the attrNNN fields, and
         * its values obey the same rule. Each one is a slot in its own array, and repeats such as
         * attrPointed03 = 2 and attrPointed10 = 2 are expected for the same reason as elsewhere.
         */
        @StyleableRes
        public static final int attrPointed01 = 28;
        @StyleableRes
        public static final int attr299 = 21;
        @StyleableRes
        public static final int attrPointed02 = 41;
        @StyleableRes
        public static final int attrPointed03 = 2;
        @StyleableRes
        public static final int attr302 = 41;
        /**
         * attrPointed04 = 105, like attrPointed09 = 106, attrPointed17 = 107 and attrPointed21 =
         * 108, only holds if its array has at least 106, 107, 108 or 109 entries respectively. If
         * an attribute is removed from that array, every later index in it moves down by one.
         */
        @StyleableRes
        public static final int attrPointed04 = 105;
        @StyleableRes
        public static final int attr304 = 1;
        @StyleableRes
        public static final int attrPointed05 = 12;
        @StyleableRes
        public static final int attr306 = 1;
        @StyleableRes
        public static final int attrPointed06 = 16;
        @StyleableRes
        public static final int attr308 = 0;
        @StyleableRes
        public static final int attrPointed07 = 18;
        @StyleableRes
        public static final int attrPointed08 = 17;
        @StyleableRes
        public static final int attr311 = 42;
        @StyleableRes
        public static final int attrPointed09 = 106;
        @StyleableRes
        public static final int attr313 = 61;
        @StyleableRes
        public static final int attr314 = 67;
        @StyleableRes
        public static final int attrPointed10 = 2;
        @StyleableRes
        public static final int attr316 = 24;
        @StyleableRes
        public static final int attrPointed11 = 0;
        @StyleableRes
        public static final int attrPointed12 = 1;
        @StyleableRes
        public static final int attr319 = 12;
        @StyleableRes
        public static final int attrPointed13 = 10;
        @StyleableRes
        public static final int attr321 = 13;
        @StyleableRes
        public static final int attrPointed14 = 11;
        @StyleableRes
        public static final int attrPointed15 = 17;
        @StyleableRes
        public static final int attr324 = 40;
        @StyleableRes
        public static final int attrPointed16 = 1;
        @StyleableRes
        public static final int attr326 = 43;
        @StyleableRes
        public static final int attr327 = 44;
        @StyleableRes
        public static final int attrPointed17 = 107;
        @StyleableRes
        public static final int attr329 = 68;
        @StyleableRes
        public static final int attrPointed18 = 3;
        @StyleableRes
        public static final int attr331 = 75;
        @StyleableRes
        public static final int attr332 = 69;
        @StyleableRes
        public static final int attrPointed19 = 4;
        @StyleableRes
        public static final int attr334 = 3;
        @StyleableRes
        public static final int attr335 = 41;
        @StyleableRes
        public static final int attr336 = 62;
        @StyleableRes
        public static final int attrPointed20 = 1;
        @StyleableRes
        public static final int attr338 = 4;
        @StyleableRes
        public static final int attr339 = 45;
        @StyleableRes
        public static final int attrPointed21 = 108;
        @StyleableRes
        public static final int attr341 = 5;
        @StyleableRes
        public static final int attr342 = 22;
        @StyleableRes
        public static final int attr343 = 2;
        @StyleableRes
        public static final int attr344 = 9;
        @StyleableRes
        public static final int attrPointed22 = 10;
        @StyleableRes
        public static final int attr346 = 14;
        @StyleableRes
        public static final int attr347 = 63;
        @StyleableRes
        public static final int attr348 = 76;
        @StyleableRes
        public static final int attr349 = 70;
        @StyleableRes
        public static final int attr350 = 6;
        @StyleableRes
        public static final int attr351 = 46;
        @StyleableRes
        public static final int attr352 = 76;
        @StyleableRes
        public static final int attr353 = 15;
        @StyleableRes
        public static final int attr354 = 42;
        @StyleableRes
        public static final int attr355 = 17;
        @StyleableRes
        public static final int attr356 = 64;
        @StyleableRes
        public static final int attr357 = 77;
        @StyleableRes
        public static final int attr358 = 23;
        @StyleableRes
        public static final int attr359 = 78;
        @StyleableRes
        public static final int attr360 = 79;
        @StyleableRes
        public static final int attr361 = 2;
        @StyleableRes
        public static final int attr362 = 3;
        @StyleableRes
        public static final int attr363 = 25;
        @StyleableRes
        public static final int attr364 = 65;
        @StyleableRes
        public static final int attr365 = 71;
        @StyleableRes
        public static final int attr366 = 72;
        @StyleableRes
        public static final int attr367 = 7;
        @StyleableRes
        public static final int attr368 = 8;
        @StyleableRes
        public static final int attr369 = 80;
        @StyleableRes
        public static final int attr370 = 24;
        @StyleableRes
        public static final int attr371 = 77;
        @StyleableRes
        public static final int attr372 = 66;
        @StyleableRes
        public static final int attr373 = 3;
        @StyleableRes
        public static final int attr374 = 4;
        @StyleableRes
        public static final int attr375 = 16;
        @StyleableRes
        public static final int attr376 = 17;
        @StyleableRes
        public static final int attr377 = 43;
        @StyleableRes
        public static final int attr378 = 9;
        @StyleableRes
        public static final int attr379 = 67;
        @StyleableRes
        public static final int attr380 = 73;
        @StyleableRes
        public static final int attr381 = 44;
        @StyleableRes
        public static final int attr382 = 68;
        @StyleableRes
        public static final int attr383 = 25;
        @StyleableRes
        public static final int attr384 = 26;
        @StyleableRes
        public static final int attr385 = 0;
        @StyleableRes
        public static final int attr386 = 81;
        @StyleableRes
        public static final int attr387 = 69;
        @StyleableRes
        public static final int attr388 = 1;
        @StyleableRes
        public static final int attr389 = 74;
        @StyleableRes
        public static final int attr390 = 47;
        @StyleableRes
        public static final int attr391 = 70;
        @StyleableRes
        public static final int attr392 = 5;
        @StyleableRes
        public static final int attr393 = 0;
        @StyleableRes
        public static final int attr394 = 1;
        @StyleableRes
        public static final int attr395 = 71;
        @StyleableRes
        public static final int attr396 = 2;
        @StyleableRes
        public static final int attr397 = 27;
        @StyleableRes
        public static final int attr398 = 0;
        @StyleableRes
        public static final int attr399 = 1;
        @StyleableRes
        public static final int attr400 = 75;
        @StyleableRes
        public static final int attr401 = 28;
        @StyleableRes
        public static final int attr402 = 45;
        @StyleableRes
        public static final int attr403 = 0;
        @StyleableRes
        public static final int attr404 = 78;
        @StyleableRes
        public static final int attr405 = 72;
        @StyleableRes
        public static final int attr406 = 48;
        @StyleableRes
        public static final int attr407 = 1;
        @StyleableRes
        public static final int attr408 = 46;
        @StyleableRes
        public static final int attr409 = 2;
        @StyleableRes
        public static final int attr410 = 73;
        @StyleableRes
        public static final int attr411 = 76;
        @StyleableRes
        public static final int attr412 = 74;
        @StyleableRes
        public static final int attr413 = 77;
        @StyleableRes
        public static final int attr414 = 75;
        @StyleableRes
        public static final int attr415 = 2;
        @StyleableRes
        public static final int attr416 = 82;
        @StyleableRes
        public static final int attr417 = 76;
        @StyleableRes
        public static final int attr418 = 0;
        @StyleableRes
        public static final int attr419 = 78;
        /**
         * Adding a field here does not add an attribute to any array. The number must match a slot
         * that already exists in the array it is read against, following the same 0-based counting
         * as every field above.
         */
        @StyleableRes
        public static final int attr420 = 1;
  }

/**
 * The class holds no state; every member is a static final int with a constant initializer. Java
 * inlines such constants into each class that uses them. If a value here changes, any user that is
 * not recompiled keeps reading the old position.
 */

    // Indices of attributes within styleable arrays.
    public static final class Styleable2 {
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

/**
 * Fixed numeric copies of resource values, grouped by kind. Because each field is a compile-time
 * constant, javac copies its value into every class that reads it. Changing a number here has no
 * effect on callers until they are recompiled too.
 */

    /**
     * Each value is a position inside one generated int[] of attributes, not a resource ID. Such
     * an index means something only when paired with the array it was generated for. Used with a
     * different array, it reads whatever attribute sits at that slot, with no error. That is also
     * why the same number shows up in many fields here: each one counts within its own array.
     */

        /**
         * The annotation lets lint flag an index passed where a different resource kind is
         * expected. At runtime it is an ordinary int, and nothing checks the value.
         */
        @StyleableRes
        public static final int styleableAttr0022 = 2;
        @StyleableRes
        public static final int styleableAttr0032 = 4;
        @StyleableRes
        public static final int styleableAttr0042 = 5;
        @StyleableRes
        public static final int styleableAttr0052 = 6;
        /**
         * An index of 0 is the first slot of its array and a valid position. It does not mean
         * "unset" or "absent", so code must not treat 0 as a sentinel.
         */
        @StyleableRes
        public static final int styleableAttr0092 = 0;
        @StyleableRes
        public static final int styleableAttr0102 = 22;
        @StyleableRes
        public static final int styleableAttr0112 = 38;
        @StyleableRes
        public static final int styleableAttr0122 = 23;
        @StyleableRes
        public static final int styleableAttr0132 = 7;
        /**
         * Same number (4) as styleableAttr0032. Two fields may share a value when they index
         * different arrays. Merging them on the grounds that the numbers match would tie together
         * two unrelated attributes.
         */
        @StyleableRes
        public static final int styleableAttr0142 = 4;
        @StyleableRes
        public static final int styleableAttr0152 = 14;
        /**
         * Same number (23) as styleableAttr0122. The duplicate is only safe if the two fields
         * serve different arrays.
         */
        @StyleableRes
        public static final int styleableAttr0162 = 23;
        @StyleableRes
        public static final int styleableAttr0172 = 5;
        @StyleableRes
        public static final int styleableAttr0182 = 24;
        @StyleableRes
        public static final int styleableAttr0192 = 7;
        @StyleableRes
        public static final int styleableAttr0202 = 9;
        @StyleableRes
        public static final int styleableAttr021 = 24;
        @StyleableRes
        public static final int styleableAttr022 = 6;
        @StyleableRes
        public static final int styleableAttr0232 = 8;
        @StyleableRes
        public static final int styleableAttr0242 = 8;
        @StyleableRes
        public static final int styleableAttr0252 = 58;
        @StyleableRes
        public static final int styleableAttr0262 = 9;
        @StyleableRes
        public static final int styleableAttr0272 = 10;
        @StyleableRes
        public static final int styleableAttr0282 = 7;
        @StyleableRes
        public static final int styleableAttr0292 = 39;
        @StyleableRes
        public static final int styleableAttr0302 = 4;
        @StyleableRes
        public static final int styleableAttr0312 = 5;
        @StyleableRes
        public static final int styleableAttr0322 = 8;
        @StyleableRes
        public static final int styleableAttr0332 = 11;
        @StyleableRes
        public static final int styleableAttr0342 = 0;
        @StyleableRes
        public static final int styleableAttr0352 = 1;
        /**
         * A value above 100 only works with a large array. Here the array must hold at least 102
         * entries, because an index has to be below the array's length.
         */
        @StyleableRes
        public static final int styleableAttr0362 = 101;
        @StyleableRes
        public static final int styleableAttr0372 = 25;
        @StyleableRes
        public static final int styleableAttr0382 = 9;
        @StyleableRes
        public static final int styleableAttr0392 = 9;
        @StyleableRes
        public static final int styleableAttr0402 = 26;
        @StyleableRes
        public static final int styleableAttr0412 = 0;
        @StyleableRes
        public static final int styleableAttr0422 = 10;
        @StyleableRes
        public static final int styleableAttr0432 = 1;
        @StyleableRes
        public static final int styleableAttr0442 = 6;
        @StyleableRes
        public static final int styleableAttr0452 = 2;
        @StyleableRes
        public static final int styleableAttr0462 = 3;
        @StyleableRes
        public static final int styleableAttr0472 = 4;
        @StyleableRes
        public static final int styleableAttr0482 = 102;
        @StyleableRes
        public static final int styleableAttr0492 = 103;
        @StyleableRes
        public static final int styleableAttr0502 = 11;
        @StyleableRes
        public static final int styleableAttr0512 = 104;
        @StyleableRes
        public static final int styleableAttr0522 = 8;
        @StyleableRes
        public static final int styleableAttr0532 = 5;
        @StyleableRes
        public static final int styleableAttr0542 = 25;
        @StyleableRes
        public static final int styleableAttr0552 = 40;
        @StyleableRes
        public static final int styleableAttr0562 = 0;
        @StyleableRes
        public static final int styleableAttr0572 = 6;
        @StyleableRes
        public static final int styleableAttr0582 = 7;
        @StyleableRes
        public static final int styleableAttr0592 = 8;
        @StyleableRes
        public static final int styleableAttr0602 = 15;
        @StyleableRes
        public static final int styleableAttr0612 = 0;
        @StyleableRes
        public static final int styleableAttr0622 = 1;
        @StyleableRes
        public static final int styleableAttr0632 = 27;
        @StyleableRes
        public static final int styleableAttr0642 = 9;
        @StyleableRes
        public static final int styleableAttr0652 = 10;
        @StyleableRes
        public static final int styleableAttr0662 = 0;
        @StyleableRes
        public static final int styleableAttr0672 = 1;
        @StyleableRes
        public static final int styleableAttr0682 = 0;
        @StyleableRes
        public static final int styleableAttr0692 = 11;
        @StyleableRes
        public static final int styleableAttr0702 = 3;
        @StyleableRes
        public static final int styleableAttr0712 = 26;
        /**
         * With index 109, the array this field is paired with must have at least 110 entries.
         */
        @StyleableRes
        public static final int styleableAttr0722 = 109;
        @StyleableRes
        public static final int styleableAttr0732 = 5;
        @StyleableRes
        public static final int styleableAttr0742 = 59;
        @StyleableRes
        public static final int styleableAttr0752 = 11;
        @StyleableRes
        public static final int styleableAttr0762 = 110;
        @StyleableRes
        public static final int styleableAttr0772 = 13;
        @StyleableRes
        public static final int styleableAttr0782 = 4;
        @StyleableRes
        public static final int styleableAttr0792 = 27;
        @StyleableRes
        public static final int styleableAttr0802 = 111;
        @StyleableRes
        public static final int styleableAttr0812 = 112;
        @StyleableRes
        public static final int styleableAttr0822 = 14;
        @StyleableRes
        public static final int styleableAttr0832 = 12;
        @StyleableRes
        public static final int styleableAttr0842 = 42;
        @StyleableRes
        public static final int styleableAttr0852 = 6;
        @StyleableRes
        public static final int styleableAttr0862 = 7;
        @StyleableRes
        public static final int styleableAttr0872 = 0;
        @StyleableRes
        public static final int styleableAttr0882 = 2;
        @StyleableRes
        public static final int styleableAttr0892 = 1;
        @StyleableRes
        public static final int styleableAttr0902 = 0;
        @StyleableRes
        public static final int styleableAttr0912 = 15;
        @StyleableRes
        public static final int styleableAttr0922 = 43;
        @StyleableRes
        public static final int styleableAttr0932 = 18;
        @StyleableRes
        public static final int styleableAttr0942 = 8;
        @StyleableRes
        public static final int styleableAttr0952 = 44;
        @StyleableRes
        public static final int styleableAttr0962 = 29;
        @StyleableRes
        public static final int styleableAttr0972 = 0;
        @StyleableRes
        public static final int styleableAttr0982 = 1;
        @StyleableRes
        public static final int styleableAttr0992 = 45;
        @StyleableRes
        public static final int styleableAttr1002 = 0;
        @StyleableRes
        public static final int styleableAttr1012 = 46;
        @StyleableRes
        public static final int styleableAttr1022 = 28;
        @StyleableRes
        public static final int styleableAttr1032 = 113;
        @StyleableRes
        public static final int styleableAttr1042 = 3;
        @StyleableRes
        public static final int styleableAttr1052 = 29;
        @StyleableRes
        public static final int styleableAttr1062 = 30;
        @StyleableRes
        public static final int styleableAttr1072 = 114;
        @StyleableRes
        public static final int styleableAttr1082 = 2;
        @StyleableRes
        public static final int styleableAttr1092 = 1;
        @StyleableRes
        public static final int styleableAttr1102 = 3;
        @StyleableRes
        public static final int styleableAttr1112 = 0;
        @StyleableRes
        public static final int styleableAttr1122 = 31;
        @StyleableRes
        public static final int styleableAttr1132 = 16;
        @StyleableRes
        public static final int styleableAttr1142 = 19;
        @StyleableRes
        public static final int styleableAttr1152 = 20;
        @StyleableRes
        public static final int styleableAttr1162 = 0;
        @StyleableRes
        public static final int styleableAttr1172 = 0;
        @StyleableRes
        public static final int styleableAttr1182 = 20;
        @StyleableRes
        public static final int styleableAttr1192 = 1;
        @StyleableRes
        public static final int styleableAttr1202 = 115;
        @StyleableRes
        public static final int styleableAttr1212 = 1;
        @StyleableRes
        public static final int styleableAttr1222 = 0;
        @StyleableRes
        public static final int styleableAttr1232 = 1;
        @StyleableRes
        public static final int styleableAttr1242 = 2;
        @StyleableRes
        public static final int styleableAttr1252 = 2;
        @StyleableRes
        public static final int styleableAttr1262 = 116;
        @StyleableRes
        public static final int styleableAttr1272 = 17;
        @StyleableRes
        public static final int styleableAttr1282 = 3;
        @StyleableRes
        public static final int styleableAttr1292 = 1;
        @StyleableRes
        public static final int styleableAttr1302 = 30;
        @StyleableRes
        public static final int styleableAttr1312 = 2;
        @StyleableRes
        public static final int styleableAttr1322 = 60;
        @StyleableRes
        public static final int styleableAttr1332 = 19;
        @StyleableRes
        public static final int styleableAttr1342 = 31;
        @StyleableRes
        public static final int styleableAttr1352 = 5;
        @StyleableRes
        public static final int styleableAttr1362 = 32;
        @StyleableRes
        public static final int styleableAttr1372 = 117;
        @StyleableRes
        public static final int styleableAttr1382 = 0;
        @StyleableRes
        public static final int styleableAttr1392 = 61;
        @StyleableRes
        public static final int styleableAttr1402 = 4;
        @StyleableRes
        public static final int styleableAttr1412 = 6;
        @StyleableRes
        public static final int styleableAttr1422 = 32;
        @StyleableRes
        public static final int styleableAttr1432 = 7;
        @StyleableRes
        public static final int styleableAttr1442 = 62;
        @StyleableRes
        public static final int styleableAttr1452 = 18;
        @StyleableRes
        public static final int styleableAttr1462 = 118;
        @StyleableRes
        public static final int styleableAttr1472 = 2;
        @StyleableRes
        public static final int styleableAttr1482 = 19;
        @StyleableRes
        public static final int styleableAttr1492 = 1;
        @StyleableRes
        public static final int styleableAttr1502 = 3;
        @StyleableRes
        public static final int styleableAttr1512 = 47;
        @StyleableRes
        public static final int styleableAttr1522 = 0;
        @StyleableRes
        public static final int styleableAttr1532 = 1;
        @StyleableRes
        public static final int styleableAttr1542 = 1;
        @StyleableRes
        public static final int styleableAttr1552 = 2;
        @StyleableRes
        public static final int styleableAttr1562 = 3;
        @StyleableRes
        public static final int styleableAttr1572 = 5;
        @StyleableRes
        public static final int styleableAttr1582 = 2;
        @StyleableRes
        public static final int styleableAttr1592 = 33;
        @StyleableRes
        public static final int styleableAttr1602 = 2;
        @StyleableRes
        public static final int styleableAttr1612 = 4;
        @StyleableRes
        public static final int styleableAttr1622 = 20;
        @StyleableRes
        public static final int styleableAttr1632 = 21;
        @StyleableRes
        public static final int styleableAttr1642 = 3;
        @StyleableRes
        public static final int styleableAttr1652 = 63;
        @StyleableRes
        public static final int styleableAttr1662 = 0;
        @StyleableRes
        public static final int styleableAttr1672 = 48;
        @StyleableRes
        public static final int styleableAttr1682 = 33;
        /**
         * This is the highest index in the class. The array it pairs with must have at least 120
         * entries, or the lookup leaves the array's bounds.
         */
        @StyleableRes
        public static final int styleableAttr1692 = 119;
        @StyleableRes
        public static final int styleableAttr1702 = 3;
        @StyleableRes
        public static final int styleableAttr1712 = 4;
        @StyleableRes
        public static final int styleableAttr1722 = 5;
        @StyleableRes
        public static final int styleableAttr1732 = 6;
        @StyleableRes
        public static final int styleableAttr1742 = 34;
        @StyleableRes
        public static final int styleableAttr1752 = 1;
        @StyleableRes
        public static final int styleableAttr1762 = 22;
        @StyleableRes
        public static final int styleableAttr1772 = 23;
        @StyleableRes
        public static final int styleableAttr1782 = 20;
        @StyleableRes
        public static final int styleableAttr1792 = 4;
        @StyleableRes
        public static final int styleableAttr1802 = 5;
        @StyleableRes
        public static final int styleableAttr1812 = 0;
        @StyleableRes
        public static final int styleableAttr1822 = 1;
        @StyleableRes
        public static final int styleableAttr1832 = 0;
        @StyleableRes
        public static final int styleableAttr1842 = 24;
        @StyleableRes
        public static final int styleableAttr1852 = 34;
        @StyleableRes
        public static final int styleableAttr1862 = 25;
        @StyleableRes
        public static final int styleableAttr1872 = 35;
        @StyleableRes
        public static final int styleableAttr1882 = 1;
        @StyleableRes
        public static final int styleableAttr1892 = 7;
        @StyleableRes
        public static final int styleableAttr1902 = 64;
        @StyleableRes
        public static final int styleableAttr1912 = 2;
        @StyleableRes
        public static final int styleableAttr1922 = 3;
        @StyleableRes
        public static final int styleableAttr1932 = 36;
        @StyleableRes
        public static final int styleableAttr1942 = 26;
        @StyleableRes
        public static final int styleableAttr1952 = 21;
        @StyleableRes
        public static final int styleableAttr1962 = 37;
        @StyleableRes
        public static final int styleableAttr1972 = 49;
        @StyleableRes
        public static final int styleableAttr1982 = 2;
        @StyleableRes
        public static final int styleableAttr1992 = 38;
        @StyleableRes
        public static final int styleableAttr2002 = 8;
        @StyleableRes
        public static final int styleableAttr2012 = 2;
        @StyleableRes
        public static final int styleableAttr2022 = 27;
        @StyleableRes
        public static final int styleableAttr2032 = 3;
        @StyleableRes
        public static final int styleableAttr2042 = 4;
        @StyleableRes
        public static final int styleableAttr2052 = 5;
        @StyleableRes
        public static final int styleableAttr2062 = 28;
        @StyleableRes
        public static final int styleableAttr2072 = 50;
        @StyleableRes
        public static final int styleableAttr2082 = 6;
        @StyleableRes
        public static final int styleableAttr2092 = 51;
        @StyleableRes
        public static final int styleableAttr2102 = 7;
        @StyleableRes
        public static final int styleableAttr2112 = 4;
        @StyleableRes
        public static final int styleableAttr2122 = 52;
        @StyleableRes
        public static final int styleableAttr2132 = 5;
        @StyleableRes
        public static final int styleableAttr2142 = 35;
        @StyleableRes
        public static final int styleableAttr2152 = 5;
        @StyleableRes
        public static final int styleableAttr2162 = 6;
        @StyleableRes
        public static final int styleableAttr2172 = 8;
        @StyleableRes
        public static final int styleableAttr2182 = 29;
        @StyleableRes
        public static final int styleableAttr2192 = 9;
        @StyleableRes
        public static final int styleableAttr2202 = 10;
        @StyleableRes
        public static final int styleableAttr2212 = 39;
        @StyleableRes
        public static final int styleableAttr2222 = 30;
        @StyleableRes
        public static final int styleableAttr2232 = 6;
        @StyleableRes
        public static final int styleableAttr2242 = 9;
        @StyleableRes
        public static final int styleableAttr2252 = 53;
        @StyleableRes
        public static final int styleableAttr2262 = 40;
        @StyleableRes
        public static final int styleableAttr2272 = 31;
        @StyleableRes
        public static final int styleableAttr2282 = 32;
        @StyleableRes
        public static final int styleableAttr2292 = 41;
        @StyleableRes
        public static final int styleableAttr2302 = 6;
        @StyleableRes
        public static final int styleableAttr2312 = 21;
        @StyleableRes
        public static final int styleableAttr2322 = 2;
        /**
         * These three fields carry plain numbered names but follow the same rule as the rest: each
         * is a slot in its own attribute array. Their values 5, 6 and 7 are consecutive, which a
         * single array with neighbouring attributes would produce.
         */
        @StyleableRes
        public static final int styleableAttrExtra1 = 5;
        @StyleableRes
        public static final int styleableAttrExtra2 = 6;
        @StyleableRes
        public static final int styleableAttrExtra3 = 7;
    }

    /**
     * Full packed resource IDs for styles, in the usual Android 0xPPTTEEEE form: package byte,
     * type byte, then a 16-bit entry number. Every value in this class sits in the range
     * 0x7F150001 to 0x7F1502F3. So all of them share package 0x7F and one type byte, 0x15, and
     * differ only in the entry number. These are copies of numbers the build assigns to the
     * resource table. Adding, removing or renaming resources can change those numbers, and these
     * constants must then be regenerated to match.
     */
    public static final class Style {

        @StyleRes
        public static final int styleTheme001 = 2132083236;
        @StyleRes
        public static final int styleTheme002 = 2132083427;
        @StyleRes
        public static final int styleTheme003 = 2132083098;
        @StyleRes
        public static final int styleTheme004 = 2132083428;
        @StyleRes
        public static final int styleTheme005 = 2132083237;
        @StyleRes
        public static final int styleTheme006 = 2132083099;
        @StyleRes
        public static final int styleTheme007 = 2132083036;
        @StyleRes
        public static final int styleTheme008 = 2132082919;
        @StyleRes
        public static final int styleTheme009 = 2132083037;
        @StyleRes
        public static final int styleTheme010 = 2132082920;
        @StyleRes
        public static final int styleTheme011 = 2132083038;
        @StyleRes
        public static final int styleTheme012 = 2132083039;
        @StyleRes
        public static final int styleTheme013 = 2132082835;
        @StyleRes
        public static final int styleTheme014 = 2132082752;
        @StyleRes
        public static final int styleTheme015 = 2132083160;
        @StyleRes
        public static final int styleTheme016 = 2132083161;
        @StyleRes
        public static final int styleTheme017 = 2132083162;
        @StyleRes
        public static final int styleTheme018 = 2132082921;
        @StyleRes
        public static final int styleTheme019 = 2132083163;
        @StyleRes
        public static final int styleTheme020 = 2132082922;
        @StyleRes
        public static final int styleTheme021 = 2132083238;
        @StyleRes
        public static final int styleTheme022 = 2132082979;
        @StyleRes
        public static final int styleTheme023 = 2132083164;
        @StyleRes
        public static final int styleTheme024 = 2132082923;
        @StyleRes
        public static final int styleTheme025 = 2132082924;
        @StyleRes
        public static final int styleTheme026 = 2132083040;
        @StyleRes
        public static final int styleTheme027 = 2132082925;
        @StyleRes
        public static final int styleTheme028 = 2132083165;
        @StyleRes
        public static final int styleTheme029 = 2132083325;
        @StyleRes
        public static final int styleTheme030 = 2132083239;
        @StyleRes
        public static final int styleTheme031 = 2132083429;
        /**
         * Adjacent numbers (2132083326 here, 2132083325 two fields earlier) belong to neighbouring
         * entries, not to related styles. Only the resource table decides what each entry is.
         * Styles must be looked up by these exact values, not by arithmetic on them.
         */
        @StyleRes
        public static final int styleTheme032 = 2132083326;
        @StyleRes
        public static final int styleTheme033 = 2132083430;
        @StyleRes
        public static final int styleTheme034 = 2132082926;
        @StyleRes
        public static final int styleTheme035 = 2132083327;
        @StyleRes
        public static final int styleTheme036 = 2132082836;
        @StyleRes
        public static final int styleTheme037 = 2132082927;
        @StyleRes
        public static final int styleTheme038 = 2132082928;
        @StyleRes
        public static final int styleTheme039 = 2132083431;
        @StyleRes
        public static final int styleTheme040 = 2132083432;
        @StyleRes
        public static final int styleTheme041 = 2132083240;
        @StyleRes
        public static final int styleTheme042 = 2132083328;
        @StyleRes
        public static final int styleTheme043 = 2132083433;
        @StyleRes
        public static final int styleTheme044 = 2132082980;
        @StyleRes
        public static final int styleTheme045 = 2132082753;
        @StyleRes
        public static final int styleTheme046 = 2132082929;
        @StyleRes
        public static final int styleTheme047 = 2132082930;
        @StyleRes
        public static final int styleTheme048 = 2132083166;
        @StyleRes
        public static final int styleTheme049 = 2132082864;
        @StyleRes
        public static final int styleTheme050 = 2132083041;
        @StyleRes
        public static final int styleTheme051 = 2132082931;
        @StyleRes
        public static final int styleTheme052 = 2132082865;
        @StyleRes
        public static final int styleTheme053 = 2132083241;
        @StyleRes
        public static final int styleTheme054 = 2132083042;
        @StyleRes
        public static final int styleTheme055 = 2132083434;
        @StyleRes
        public static final int styleTheme056 = 2132083242;
        @StyleRes
        public static final int styleTheme057 = 2132083435;
        @StyleRes
        public static final int styleTheme058 = 2132082981;
        @StyleRes
        public static final int styleTheme059 = 2132083329;
        @StyleRes
        public static final int styleTheme060 = 2132083330;
        @StyleRes
        public static final int styleTheme061 = 2132082982;
        @StyleRes
        public static final int styleTheme062 = 2132083436;
        @StyleRes
        public static final int styleTheme063 = 2132083243;
        @StyleRes
        public static final int styleTheme064 = 2132082866;
        @StyleRes
        public static final int styleTheme065 = 2132082774;
        @StyleRes
        public static final int styleTheme066 = 2132082867;
        @StyleRes
        public static final int styleTheme067 = 2132083167;
        @StyleRes
        public static final int styleTheme068 = 2132083244;
        @StyleRes
        public static final int styleTheme069 = 2132083043;
        @StyleRes
        public static final int styleTheme070 = 2132082837;
        @StyleRes
        public static final int styleTheme071 = 2132082983;
        @StyleRes
        public static final int styleTheme072 = 2132083044;
        @StyleRes
        public static final int styleTheme073 = 2132082984;
        @StyleRes
        public static final int styleTheme074 = 2132083100;
        @StyleRes
        public static final int styleTheme075 = 2132082868;
        @StyleRes
        public static final int styleTheme076 = 2132082869;
        @StyleRes
        public static final int styleTheme077 = 2132083101;
        @StyleRes
        public static final int styleTheme078 = 2132083331;
        @StyleRes
        public static final int styleTheme079 = 2132082932;
        @StyleRes
        public static final int styleTheme080 = 2132083168;
        @StyleRes
        public static final int styleTheme081 = 2132083332;
        @StyleRes
        public static final int styleTheme082 = 2132083169;
        @StyleRes
        public static final int styleTheme083 = 2132083102;
        @StyleRes
        public static final int styleTheme084 = 2132083437;
        @StyleRes
        public static final int styleTheme085 = 2132083045;
        @StyleRes
        public static final int styleTheme086 = 2132083046;
        @StyleRes
        public static final int styleTheme087 = 2132083047;
        @StyleRes
        public static final int styleTheme088 = 2132083048;
        @StyleRes
        public static final int styleTheme089 = 2132083438;
        @StyleRes
        public static final int styleTheme090 = 2132082870;
        @StyleRes
        public static final int styleTheme091 = 2132083333;
        @StyleRes
        public static final int styleTheme092 = 2132083334;
        @StyleRes
        public static final int styleTheme093 = 2132083439;
        @StyleRes
        public static final int styleTheme094 = 2132082871;
        @StyleRes
        public static final int styleTheme095 = 2132082985;
        @StyleRes
        public static final int styleTheme096 = 2132082754;
        @StyleRes
        public static final int styleTheme097 = 2132082723;
        @StyleRes
        public static final int styleTheme098 = 2132082724;
        @StyleRes
        public static final int styleTheme099 = 2132082775;
        @StyleRes
        public static final int styleTheme100 = 2132082838;
        @StyleRes
        public static final int styleTheme101 = 2132083049;
        @StyleRes
        public static final int styleTheme102 = 2132082776;
        @StyleRes
        public static final int styleTheme103 = 2132082711;
        @StyleRes
        public static final int styleTheme104 = 2132082803;
        /**
         * From here, several entries sit next to each other in the table. 2132082694, 2132082695
         * and 2132082696 are entries 0x0006, 0x0007 and 0x0008. Field order here does not follow
         * entry order, so a neighbouring number must not be computed from an existing constant.
         */
        @StyleRes
        public static final int styleTheme105 = 2132082694;
        @StyleRes
        public static final int styleTheme106 = 2132082695;
        @StyleRes
        public static final int styleTheme107 = 2132082696;
        @StyleRes
        public static final int styleTheme108 = 2132082699;
        @StyleRes
        public static final int styleTheme109 = 2132082700;
        @StyleRes
        public static final int styleTheme110 = 2132082777;
        @StyleRes
        public static final int styleTheme111 = 2132082778;
        @StyleRes
        public static final int styleTheme112 = 2132082725;
        @StyleRes
        public static final int styleTheme113 = 2132082726;
        @StyleRes
        public static final int styleTheme114 = 2132082701;
        @StyleRes
        public static final int styleTheme115 = 2132082702;
        /**
         * Lowest style ID in the class: 2132082689 is 0x7F150001, entry 1 under the shared prefix.
         */
        @StyleRes
        public static final int styleTheme116 = 2132082689;
        @StyleRes
        public static final int styleTheme117 = 2132082690;
        @StyleRes
        public static final int styleTheme118 = 2132082703;
        @StyleRes
        public static final int styleTheme119 = 2132082704;
        @StyleRes
        public static final int styleTheme120 = 2132082691;
        @StyleRes
        public static final int styleTheme121 = 2132082692;
        @StyleRes
        public static final int styleTheme122 = 2132082755;
        @StyleRes
        public static final int styleTheme123 = 2132082705;
        @StyleRes
        public static final int styleTheme124 = 2132082986;
        @StyleRes
        public static final int styleTheme125 = 2132082727;
        @StyleRes
        public static final int styleTheme126 = 2132082779;
        @StyleRes
        public static final int styleTheme127 = 2132082756;
        @StyleRes
        public static final int styleTheme128 = 2132082780;
        @StyleRes
        public static final int styleTheme129 = 2132082728;
        @StyleRes
        public static final int styleTheme130 = 2132082697;
        @StyleRes
        public static final int styleTheme131 = 2132083050;
        @StyleRes
        public static final int styleTheme132 = 2132083051;
        @StyleRes
        public static final int styleTheme133 = 2132083103;
        @StyleRes
        public static final int styleTheme134 = 2132083245;
        @StyleRes
        public static final int styleTheme135 = 2132083170;
        @StyleRes
        public static final int styleTheme136 = 2132082872;
        @StyleRes
        public static final int styleTheme137 = 2132083335;
        @StyleRes
        public static final int styleTheme138 = 2132082933;
        @StyleRes
        public static final int styleTheme139 = 2132083336;
        @StyleRes
        public static final int styleTheme140 = 2132083337;
        @StyleRes
        public static final int styleTheme141 = 2132082698;
        @StyleRes
        public static final int styleTheme142 = 2132083338;
        @StyleRes
        public static final int styleTheme143 = 2132083440;
        @StyleRes
        public static final int styleTheme144 = 2132083339;
        @StyleRes
        public static final int styleTheme145 = 2132083246;
        @StyleRes
        public static final int styleTheme146 = 2132083104;
        @StyleRes
        public static final int styleTheme147 = 2132083052;
        @StyleRes
        public static final int styleTheme148 = 2132083247;
        @StyleRes
        public static final int styleTheme149 = 2132082839;
        @StyleRes
        public static final int styleTheme150 = 2132083441;
        @StyleRes
        public static final int styleTheme151 = 2132083442;
        @StyleRes
        public static final int styleTheme152 = 2132083340;
        @StyleRes
        public static final int styleTheme153 = 2132083105;
        /**
         * Highest style ID in the class: 2132083443 is 0x7F1502F3, entry 755 under the shared
         * prefix. Any new style constant that does not start with 0x7F15 belongs to a different
         * package or resource type than everything else listed here.
         */
        @StyleRes
        public static final int styleTheme154 = 2132083443;
        @StyleRes
        public static final int styleTheme155 = 2132083171;
        /**
         * The last field is an ordinary style ID with the same 0x7F15 prefix. Nothing about its
         * position marks the end of a range or a count, so callers must not use it as a bound when
         * iterating.
         */
        @StyleRes
        public static final int styleTheme156 = 2132082987;

/**
 * Holds style resource identifiers as plain int constants, grouped in the nested Style class.
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * If a value here changes, callers compiled against the old value keep using it until they are
 * rebuilt too.
 */
    /**
     * Each field's name is "style" followed by the exact digits of its value, so a name and its
     * value always point to the same identifier. If one is edited, the other must be edited with
     * it, or the name starts to point somewhere else. The fields are in no numeric order, so new
     * entries can go anywhere in the list.
     */

        @StyleRes
        public static final int style2132082988 = 2132082988;
        @StyleRes
        public static final int style2132083172 = 2132083172;
        @StyleRes
        public static final int style2132082804 = 2132082804;
        @StyleRes
        public static final int style2132082873 = 2132082873;
        @StyleRes
        public static final int style2132082989 = 2132082989;
        @StyleRes
        public static final int style2132083053 = 2132083053;
        @StyleRes
        public static final int style2132083248 = 2132083248;
        @StyleRes
        public static final int style2132083341 = 2132083341;
        @StyleRes
        public static final int style2132082874 = 2132082874;
        @StyleRes
        public static final int style2132083342 = 2132083342;
        @StyleRes
        public static final int style2132083444 = 2132083444;
        @StyleRes
        public static final int style2132083343 = 2132083343;
        @StyleRes
        public static final int style2132083249 = 2132083249;
        @StyleRes
        public static final int style2132082990 = 2132082990;
        @StyleRes
        public static final int style2132082991 = 2132082991;
        @StyleRes
        public static final int style2132083250 = 2132083250;
        @StyleRes
        public static final int style2132082992 = 2132082992;
        @StyleRes
        public static final int style2132083106 = 2132083106;
        @StyleRes
        public static final int style2132083344 = 2132083344;
        @StyleRes
        public static final int style2132083251 = 2132083251;
        @StyleRes
        public static final int style2132083107 = 2132083107;
        @StyleRes
        public static final int style2132083252 = 2132083252;
        @StyleRes
        public static final int style2132083445 = 2132083445;
        @StyleRes
        public static final int style2132082805 = 2132082805;
        @StyleRes
        public static final int style2132082806 = 2132082806;
        @StyleRes
        public static final int style2132082993 = 2132082993;
        @StyleRes
        public static final int style2132083173 = 2132083173;
        @StyleRes
        public static final int style2132083174 = 2132083174;
        @StyleRes
        public static final int style2132082994 = 2132082994;
        @StyleRes
        public static final int style2132083175 = 2132083175;
        @StyleRes
        public static final int style2132083345 = 2132083345;
        @StyleRes
        public static final int style2132083176 = 2132083176;
        @StyleRes
        public static final int style2132083177 = 2132083177;
        @StyleRes
        public static final int style2132083346 = 2132083346;
        @StyleRes
        public static final int style2132083347 = 2132083347;
        @StyleRes
        public static final int style2132083348 = 2132083348;
        @StyleRes
        public static final int style2132082807 = 2132082807;
        @StyleRes
        public static final int style2132083349 = 2132083349;
        @StyleRes
        public static final int style2132083446 = 2132083446;
        @StyleRes
        public static final int style2132083447 = 2132083447;
        @StyleRes
        public static final int style2132083448 = 2132083448;
        @StyleRes
        public static final int style2132083253 = 2132083253;
        @StyleRes
        public static final int style2132083350 = 2132083350;
        @StyleRes
        public static final int style2132083351 = 2132083351;
        @StyleRes
        public static final int style2132083178 = 2132083178;
        @StyleRes
        public static final int style2132083254 = 2132083254;
        @StyleRes
        public static final int style2132083449 = 2132083449;
        @StyleRes
        public static final int style2132083450 = 2132083450;
        @StyleRes
        public static final int style2132082712 = 2132082712;
        @StyleRes
        public static final int style2132083451 = 2132083451;
        @StyleRes
        public static final int style2132083352 = 2132083352;
        @StyleRes
        public static final int style2132083255 = 2132083255;
        @StyleRes
        public static final int style2132083256 = 2132083256;
        @StyleRes
        public static final int style2132083413 = 2132083413;
        @StyleRes
        public static final int style2132083108 = 2132083108;
        @StyleRes
        public static final int style2132083223 = 2132083223;
        @StyleRes
        public static final int style2132083534 = 2132083534;
        @StyleRes
        public static final int style2132082840 = 2132082840;
        @StyleRes
        public static final int style2132082904 = 2132082904;
        @StyleRes
        public static final int style2132082934 = 2132082934;
        @StyleRes
        public static final int style2132083026 = 2132083026;
        @StyleRes
        public static final int style2132083179 = 2132083179;
        @StyleRes
        public static final int style2132083308 = 2132083308;
        @StyleRes
        public static final int style2132082757 = 2132082757;
        @StyleRes
        public static final int style2132082796 = 2132082796;
        @StyleRes
        public static final int style2132082795 = 2132082795;
        @StyleRes
        public static final int style2132082841 = 2132082841;
        @StyleRes
        public static final int style2132082905 = 2132082905;
        @StyleRes
        public static final int style2132083353 = 2132083353;
        @StyleRes
        public static final int style2132083452 = 2132083452;
        @StyleRes
        public static final int style2132082713 = 2132082713;
        @StyleRes
        public static final int style2132082737 = 2132082737;
        @StyleRes
        public static final int style2132082738 = 2132082738;
        @StyleRes
        public static final int style2132082995 = 2132082995;
        @StyleRes
        public static final int style2132083084 = 2132083084;
        @StyleRes
        public static final int style2132082996 = 2132082996;
        @StyleRes
        public static final int style2132083085 = 2132083085;
        @StyleRes
        public static final int style2132083309 = 2132083309;
        @StyleRes
        public static final int style2132083054 = 2132083054;
        @StyleRes
        public static final int style2132083146 = 2132083146;
        @StyleRes
        public static final int style2132082842 = 2132082842;
        @StyleRes
        public static final int style2132082843 = 2132082843;
        @StyleRes
        public static final int style2132082906 = 2132082906;
        @StyleRes
        public static final int style2132083453 = 2132083453;
        @StyleRes
        public static final int style2132083257 = 2132083257;
        @StyleRes
        public static final int style2132083454 = 2132083454;
        @StyleRes
        public static final int style2132083055 = 2132083055;
        @StyleRes
        public static final int style2132083354 = 2132083354;
        @StyleRes
        public static final int style2132083533 = 2132083533;
        @StyleRes
        public static final int style2132082844 = 2132082844;
        @StyleRes
        public static final int style2132082907 = 2132082907;
        @StyleRes
        public static final int style2132083109 = 2132083109;
        @StyleRes
        public static final int style2132082935 = 2132082935;
        @StyleRes
        public static final int style2132082808 = 2132082808;
        @StyleRes
        public static final int style2132083024 = 2132083024;
        @StyleRes
        public static final int style2132082997 = 2132082997;
        @StyleRes
        public static final int style2132083355 = 2132083355;
        @StyleRes
        public static final int style2132083258 = 2132083258;
        @StyleRes
        public static final int style2132083455 = 2132083455;
        @StyleRes
        public static final int style2132082845 = 2132082845;
        @StyleRes
        public static final int style2132082875 = 2132082875;
        @StyleRes
        public static final int style2132082998 = 2132082998;
        @StyleRes
        public static final int style2132083056 = 2132083056;
        @StyleRes
        public static final int style2132082706 = 2132082706;
        @StyleRes
        public static final int style2132083356 = 2132083356;
        @StyleRes
        public static final int style2132083259 = 2132083259;
        @StyleRes
        public static final int style2132083110 = 2132083110;
        @StyleRes
        public static final int style2132083260 = 2132083260;
        @StyleRes
        public static final int style2132083261 = 2132083261;
        @StyleRes
        public static final int style2132083180 = 2132083180;
        @StyleRes
        public static final int style2132083181 = 2132083181;
        @StyleRes
        public static final int style2132082714 = 2132082714;
        @StyleRes
        public static final int style2132083357 = 2132083357;
        @StyleRes
        public static final int style2132083456 = 2132083456;
        @StyleRes
        public static final int style2132083457 = 2132083457;
        @StyleRes
        public static final int style2132083262 = 2132083262;
        @StyleRes
        public static final int style2132083111 = 2132083111;
        @StyleRes
        public static final int style2132082876 = 2132082876;
        @StyleRes
        public static final int style2132083358 = 2132083358;
        @StyleRes
        public static final int style2132082936 = 2132082936;
        @StyleRes
        public static final int style2132082937 = 2132082937;
        @StyleRes
        public static final int style2132082999 = 2132082999;
        @StyleRes
        public static final int style2132083000 = 2132083000;
        @StyleRes
        public static final int style2132083057 = 2132083057;
        @StyleRes
        public static final int style2132083359 = 2132083359;
        @StyleRes
        public static final int style2132083458 = 2132083458;
        @StyleRes
        public static final int style2132083058 = 2132083058;
        @StyleRes
        public static final int style2132083360 = 2132083360;
        @StyleRes
        public static final int style2132083112 = 2132083112;
        @StyleRes
        public static final int style2132083113 = 2132083113;
        @StyleRes
        public static final int style2132083182 = 2132083182;
        @StyleRes
        public static final int style2132083263 = 2132083263;
        @StyleRes
        public static final int style2132083361 = 2132083361;
        @StyleRes
        public static final int style2132083183 = 2132083183;
        @StyleRes
        public static final int style2132083459 = 2132083459;
        @StyleRes
        public static final int style2132082846 = 2132082846;
        @StyleRes
        public static final int style2132083362 = 2132083362;
        @StyleRes
        public static final int style2132082938 = 2132082938;
        @StyleRes
        public static final int style2132083363 = 2132083363;
        @StyleRes
        public static final int style2132083114 = 2132083114;
        @StyleRes
        public static final int style2132082729 = 2132082729;
        @StyleRes
        public static final int style2132082758 = 2132082758;
        @StyleRes
        public static final int style2132083460 = 2132083460;
        @StyleRes
        public static final int style2132083115 = 2132083115;
        @StyleRes
        public static final int style2132083059 = 2132083059;
        @StyleRes
        public static final int style2132082877 = 2132082877;
        @StyleRes
        public static final int style2132083364 = 2132083364;
        @StyleRes
        public static final int style2132082847 = 2132082847;
        @StyleRes
        public static final int style2132083060 = 2132083060;
        @StyleRes
        public static final int style2132083184 = 2132083184;
        @StyleRes
        public static final int style2132083365 = 2132083365;
        @StyleRes
        public static final int style2132083461 = 2132083461;
        @StyleRes
        public static final int style2132083366 = 2132083366;
        @StyleRes
        public static final int style2132083462 = 2132083462;
        @StyleRes
        public static final int style2132083367 = 2132083367;
        @StyleRes
        public static final int style2132083264 = 2132083264;
        @StyleRes
        public static final int style2132083368 = 2132083368;
        @StyleRes
        public static final int style2132083463 = 2132083463;
        @StyleRes
        public static final int style2132083369 = 2132083369;
        @StyleRes
        public static final int style2132083464 = 2132083464;
        @StyleRes
        public static final int style2132083370 = 2132083370;
        @StyleRes
        public static final int style2132083116 = 2132083116;
        @StyleRes
        public static final int style2132083465 = 2132083465;
        @StyleRes
        public static final int style2132083185 = 2132083185;
        @StyleRes
        public static final int style2132083466 = 2132083466;
        @StyleRes
        public static final int style2132083467 = 2132083467;
        @StyleRes
        public static final int style2132083371 = 2132083371;
        @StyleRes
        public static final int style2132083468 = 2132083468;
        @StyleRes
        public static final int style2132083469 = 2132083469;
        @StyleRes
        public static final int style2132083372 = 2132083372;
        @StyleRes
        public static final int style2132083470 = 2132083470;
        @StyleRes
        public static final int style2132083373 = 2132083373;
        @StyleRes
        public static final int style2132083471 = 2132083471;
        @StyleRes
        public static final int style2132082781 = 2132082781;
        @StyleRes
        public static final int style2132082939 = 2132082939;
        @StyleRes
        public static final int style2132083001 = 2132083001;
        @StyleRes
        public static final int style2132083374 = 2132083374;
        @StyleRes
        public static final int style2132083472 = 2132083472;
        @StyleRes
        public static final int style2132083473 = 2132083473;
        @StyleRes
        public static final int style2132082878 = 2132082878;
        @StyleRes
        public static final int style2132083117 = 2132083117;
        @StyleRes
        public static final int style2132083474 = 2132083474;
        @StyleRes
        public static final int style2132083475 = 2132083475;
        @StyleRes
        public static final int style2132083265 = 2132083265;
        @StyleRes
        public static final int style2132083476 = 2132083476;
        @StyleRes
        public static final int style2132083477 = 2132083477;
        @StyleRes
        public static final int style2132083478 = 2132083478;
        @StyleRes
        public static final int style2132083266 = 2132083266;
        @StyleRes
        public static final int style2132083186 = 2132083186;
        @StyleRes
        public static final int style2132083479 = 2132083479;
        @StyleRes
        public static final int style2132082879 = 2132082879;
        @StyleRes
        public static final int style2132083480 = 2132083480;
        @StyleRes
        public static final int style2132082940 = 2132082940;
        @StyleRes
        public static final int style2132083267 = 2132083267;
        @StyleRes
        public static final int style2132082848 = 2132082848;
        @StyleRes
        public static final int style2132082759 = 2132082759;
        @StyleRes
        public static final int style2132083118 = 2132083118;
        @StyleRes
        public static final int style2132083481 = 2132083481;
        @StyleRes
        public static final int style2132083187 = 2132083187;
        @StyleRes
        public static final int style2132083482 = 2132083482;
        @StyleRes
        public static final int style2132082941 = 2132082941;
        @StyleRes
        public static final int style2132083119 = 2132083119;
        @StyleRes
        public static final int style2132083268 = 2132083268;
        @StyleRes
        public static final int style2132083002 = 2132083002;
        @StyleRes
        public static final int style2132083483 = 2132083483;
        @StyleRes
        public static final int style2132083061 = 2132083061;
        @StyleRes
        public static final int style2132083062 = 2132083062;
        @StyleRes
        public static final int style2132083375 = 2132083375;
        @StyleRes
        public static final int style2132083484 = 2132083484;
        @StyleRes
        public static final int style2132083188 = 2132083188;
        @StyleRes
        public static final int style2132082760 = 2132082760;
        @StyleRes
        public static final int style2132083189 = 2132083189;
        @StyleRes
        public static final int style2132083120 = 2132083120;
        @StyleRes
        public static final int style2132083063 = 2132083063;
        @StyleRes
        public static final int style2132083121 = 2132083121;
        @StyleRes
        public static final int style2132083190 = 2132083190;
        @StyleRes
        public static final int style2132083122 = 2132083122;
        @StyleRes
        public static final int style2132083064 = 2132083064;
        @StyleRes
        public static final int style2132083191 = 2132083191;
        @StyleRes
        public static final int style2132082693 = 2132082693;
        @StyleRes
        public static final int style2132082942 = 2132082942;
        @StyleRes
        public static final int style2132082739 = 2132082739;
        @StyleRes
        public static final int style2132082730 = 2132082730;
        @StyleRes
        public static final int style2132082740 = 2132082740;
        @StyleRes
        public static final int style2132082782 = 2132082782;
        @StyleRes
        public static final int style2132082731 = 2132082731;
        @StyleRes
        public static final int style2132082761 = 2132082761;
        @StyleRes
        public static final int style2132082849 = 2132082849;
        @StyleRes
        public static final int style2132082880 = 2132082880;
        @StyleRes
        public static final int style2132082707 = 2132082707;
        @StyleRes
        public static final int style2132082708 = 2132082708;
        @StyleRes
        public static final int style2132082732 = 2132082732;
        @StyleRes
        public static final int style2132082741 = 2132082741;
        @StyleRes
        public static final int style2132083376 = 2132083376;
        @StyleRes
        public static final int style2132083269 = 2132083269;
        @StyleRes
        public static final int style2132083377 = 2132083377;
        @StyleRes
        public static final int style2132083485 = 2132083485;
        @StyleRes
        public static final int style2132083270 = 2132083270;
        @StyleRes
        public static final int style2132083378 = 2132083378;
        @StyleRes
        public static final int style2132083486 = 2132083486;
        @StyleRes
        public static final int style2132082809 = 2132082809;
        @StyleRes
        public static final int style2132082733 = 2132082733;
        @StyleRes
        public static final int style2132082810 = 2132082810;
        @StyleRes
        public static final int style2132082811 = 2132082811;
        @StyleRes
        public static final int style2132082850 = 2132082850;
        @StyleRes
        public static final int style2132082881 = 2132082881;
        @StyleRes
        public static final int style2132083271 = 2132083271;
        @StyleRes
        public static final int style2132083272 = 2132083272;
        @StyleRes
        public static final int style2132083379 = 2132083379;
        @StyleRes
        public static final int style2132083273 = 2132083273;
        @StyleRes
        public static final int style2132083380 = 2132083380;
        @StyleRes
        public static final int style2132083487 = 2132083487;
        @StyleRes
        public static final int style2132083274 = 2132083274;
        @StyleRes
        public static final int style2132083381 = 2132083381;
        @StyleRes
        public static final int style2132082762 = 2132082762;
        @StyleRes
        public static final int style2132082763 = 2132082763;
        @StyleRes
        public static final int style2132083065 = 2132083065;
        @StyleRes
        public static final int style2132083066 = 2132083066;
        @StyleRes
        public static final int style2132083123 = 2132083123;
        @StyleRes
        public static final int style2132083067 = 2132083067;
        @StyleRes
        public static final int style2132083124 = 2132083124;
        @StyleRes
        public static final int style2132083192 = 2132083192;
        @StyleRes
        public static final int style2132083068 = 2132083068;
        @StyleRes
        public static final int style2132083125 = 2132083125;
        @StyleRes
        public static final int style2132083382 = 2132083382;
        @StyleRes
        public static final int style2132083383 = 2132083383;
        @StyleRes
        public static final int style2132083384 = 2132083384;
        @StyleRes
        public static final int style2132083385 = 2132083385;
        @StyleRes
        public static final int style2132083488 = 2132083488;
        @StyleRes
        public static final int style2132083489 = 2132083489;
        @StyleRes
        public static final int style2132083386 = 2132083386;
        @StyleRes
        public static final int style2132083387 = 2132083387;
        @StyleRes
        public static final int style2132083490 = 2132083490;
        @StyleRes
        public static final int style2132083491 = 2132083491;
        @StyleRes
        public static final int style2132083388 = 2132083388;
        @StyleRes
        public static final int style2132083389 = 2132083389;
        @StyleRes
        public static final int style2132083492 = 2132083492;
        @StyleRes
        public static final int style2132083493 = 2132083493;
        @StyleRes
        public static final int style2132083390 = 2132083390;
        @StyleRes
        public static final int style2132082783 = 2132082783;
        @StyleRes
        public static final int style2132082882 = 2132082882;
        @StyleRes
        public static final int style2132082742 = 2132082742;
        @StyleRes
        public static final int style2132082812 = 2132082812;
        @StyleRes
        public static final int style2132082943 = 2132082943;
        @StyleRes
        public static final int style2132082883 = 2132082883;
        @StyleRes
        public static final int style2132082851 = 2132082851;
        @StyleRes
        public static final int style2132083275 = 2132083275;
        @StyleRes
        public static final int style2132083276 = 2132083276;
        @StyleRes
        public static final int style2132083391 = 2132083391;
        @StyleRes
        public static final int style2132083277 = 2132083277;
        @StyleRes
        public static final int style2132083392 = 2132083392;
        @StyleRes
        public static final int style2132083494 = 2132083494;
        @StyleRes
        public static final int style2132083278 = 2132083278;
        @StyleRes
        public static final int style2132083393 = 2132083393;
        @StyleRes
        public static final int style2132082813 = 2132082813;
        @StyleRes
        public static final int style2132082814 = 2132082814;
        @StyleRes
        public static final int style2132082944 = 2132082944;
        @StyleRes
        public static final int style2132082945 = 2132082945;
        @StyleRes
        public static final int style2132083003 = 2132083003;
        @StyleRes
        public static final int style2132082946 = 2132082946;
        @StyleRes
        public static final int style2132083004 = 2132083004;
        @StyleRes
        public static final int style2132083069 = 2132083069;
        @StyleRes
        public static final int style2132082947 = 2132082947;
        @StyleRes
        public static final int style2132083005 = 2132083005;
        @StyleRes
        public static final int style2132083193 = 2132083193;
        @StyleRes
        public static final int style2132083194 = 2132083194;
        @StyleRes
        public static final int style2132083195 = 2132083195;
        @StyleRes
        public static final int style2132083196 = 2132083196;
        @StyleRes
        public static final int style2132083279 = 2132083279;
        @StyleRes
        public static final int style2132083280 = 2132083280;
        @StyleRes
        public static final int style2132083197 = 2132083197;
        @StyleRes
        public static final int style2132083198 = 2132083198;
        @StyleRes
        public static final int style2132083281 = 2132083281;
        @StyleRes
        public static final int style2132083282 = 2132083282;
        @StyleRes
        public static final int style2132083199 = 2132083199;
        @StyleRes
        public static final int style2132083200 = 2132083200;
        @StyleRes
        public static final int style2132083283 = 2132083283;
        @StyleRes
        public static final int style2132083284 = 2132083284;
        @StyleRes
        public static final int style2132083201 = 2132083201;
        @StyleRes
        public static final int style2132082784 = 2132082784;
        @StyleRes
        public static final int style2132082884 = 2132082884;
        @StyleRes
        public static final int style2132082743 = 2132082743;
        @StyleRes
        public static final int style2132082744 = 2132082744;
        @StyleRes
        public static final int style2132082785 = 2132082785;
        @StyleRes
        public static final int style2132082786 = 2132082786;
        @StyleRes
        public static final int style2132082787 = 2132082787;
        @StyleRes
        public static final int style2132082948 = 2132082948;
        @StyleRes
        public static final int style2132083285 = 2132083285;
        @StyleRes
        public static final int style2132083202 = 2132083202;
        @StyleRes
        public static final int style2132083286 = 2132083286;
        @StyleRes
        public static final int style2132083287 = 2132083287;
        @StyleRes
        public static final int style2132083394 = 2132083394;
        @StyleRes
        public static final int style2132083495 = 2132083495;
        @StyleRes
        public static final int style2132083203 = 2132083203;
        @StyleRes
        public static final int style2132083288 = 2132083288;
        @StyleRes
        public static final int style2132082815 = 2132082815;
        @StyleRes
        public static final int style2132083006 = 2132083006;
        @StyleRes
        public static final int style2132082734 = 2132082734;
        @StyleRes
        public static final int style2132082788 = 2132082788;
        @StyleRes
        public static final int style2132082816 = 2132082816;
        @StyleRes
        public static final int style2132082789 = 2132082789;
        @StyleRes
        public static final int style2132082817 = 2132082817;
        @StyleRes
        public static final int style2132082852 = 2132082852;
        @StyleRes
        public static final int style2132083007 = 2132083007;
        @StyleRes
        public static final int style2132082790 = 2132082790;
        @StyleRes
        public static final int style2132083204 = 2132083204;
        @StyleRes
        public static final int style2132083126 = 2132083126;
        @StyleRes
        public static final int style2132082949 = 2132082949;
        @StyleRes
        public static final int style2132083496 = 2132083496;
        @StyleRes
        public static final int style2132083497 = 2132083497;
        @StyleRes
        public static final int style2132083498 = 2132083498;
        @StyleRes
        public static final int style2132083499 = 2132083499;
        @StyleRes
        public static final int style2132082764 = 2132082764;
        @StyleRes
        public static final int style2132083500 = 2132083500;
        @StyleRes
        public static final int style2132083501 = 2132083501;
        @StyleRes
        public static final int style2132083502 = 2132083502;
        @StyleRes
        public static final int style2132083503 = 2132083503;
        @StyleRes
        public static final int style2132082745 = 2132082745;
        @StyleRes
        public static final int style2132082791 = 2132082791;
        @StyleRes
        public static final int style2132083395 = 2132083395;
        @StyleRes
        public static final int style2132083070 = 2132083070;
        @StyleRes
        public static final int style2132083504 = 2132083504;
        @StyleRes
        public static final int style2132083205 = 2132083205;
        @StyleRes
        public static final int style2132083127 = 2132083127;
        @StyleRes
        public static final int style2132083396 = 2132083396;
        @StyleRes
        public static final int style2132083505 = 2132083505;
        @StyleRes
        public static final int style2132083289 = 2132083289;
        @StyleRes
        public static final int style2132083506 = 2132083506;
        @StyleRes
        public static final int style2132083507 = 2132083507;
        @StyleRes
        public static final int style2132082853 = 2132082853;
        @StyleRes
        public static final int style2132083128 = 2132083128;
        @StyleRes
        public static final int style2132083397 = 2132083397;
        @StyleRes
        public static final int style2132083398 = 2132083398;
        @StyleRes
        public static final int style2132083290 = 2132083290;
        @StyleRes
        public static final int style2132083008 = 2132083008;
        @StyleRes
        public static final int style2132083291 = 2132083291;

// Style and string resource id constants.

        /**
         * Each field is a static final int set from a literal, so javac copies the value into
         * every class that reads it. After changing a value, rebuild every caller, or those
         * callers keep the old number.
         */
        @StyleRes
        public static final int style_2132083508 = 2132083508;
        /**
         * The value must match the id the resource table packaged with the app gives this style.
         * If nothing in that table has this id, lookups fail at run time, not at compile time.
         */
        @StyleRes
        public static final int style_2132082854 = 2132082854;
        /**
         * The named Widget_AppCompat_ entries all fall in 2132083206 to 2132083235. This first one
         * is 0x7F150206.
         */
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 2132083206;
        @StyleRes
        public static final int style_2132083292 = 2132083292;
        @StyleRes
        public static final int style_2132083009 = 2132083009;
        @StyleRes
        public static final int style_2132083399 = 2132083399;
        @StyleRes
        public static final int style_2132082885 = 2132082885;
        @StyleRes
        public static final int style_2132082950 = 2132082950;
        @StyleRes
        public static final int style_2132083509 = 2132083509;
        @StyleRes
        public static final int style_2132083010 = 2132083010;
        @StyleRes
        public static final int style_2132083510 = 2132083510;
        @StyleRes
        public static final int style_2132083071 = 2132083071;
        @StyleRes
        public static final int style_2132083293 = 2132083293;
        @StyleRes
        public static final int style_2132083294 = 2132083294;
        @StyleRes
        public static final int style_2132083511 = 2132083511;
        @StyleRes
        public static final int style_2132083129 = 2132083129;
        @StyleRes
        public static final int style_2132083512 = 2132083512;
        @StyleRes
        public static final int style_2132083400 = 2132083400;
        @StyleRes
        public static final int style_2132082886 = 2132082886;
        @StyleRes
        public static final int style_2132083513 = 2132083513;
        @StyleRes
        public static final int style_2132083130 = 2132083130;
        @StyleRes
        public static final int style_2132083072 = 2132083072;
        @StyleRes
        public static final int style_2132082887 = 2132082887;
        @StyleRes
        public static final int style_2132082888 = 2132082888;
        @StyleRes
        public static final int style_2132083131 = 2132083131;
        @StyleRes
        public static final int style_2132082951 = 2132082951;
        /**
         * The smallest style values sit near 2132082709. Even these keep the 0x7F15 prefix, so the
         * whole class occupies one type range.
         */
        @StyleRes
        public static final int style_2132082715 = 2132082715;
        @StyleRes
        public static final int style_2132082746 = 2132082746;
        @StyleRes
        public static final int style_2132082855 = 2132082855;
        @StyleRes
        public static final int style_2132082747 = 2132082747;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 2132083207;
        @StyleRes
        public static final int style_2132083011 = 2132083011;
        @StyleRes
        public static final int style_2132083073 = 2132083073;
        @StyleRes
        public static final int style_2132083132 = 2132083132;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 2132083208;
        @StyleRes
        public static final int style_2132082889 = 2132082889;
        @StyleRes
        public static final int style_2132082952 = 2132082952;
        @StyleRes
        public static final int style_2132082748 = 2132082748;
        @StyleRes
        public static final int style_2132082890 = 2132082890;
        @StyleRes
        public static final int style_2132083295 = 2132083295;
        @StyleRes
        public static final int style_2132082891 = 2132082891;
        @StyleRes
        public static final int style_2132082792 = 2132082792;
        @StyleRes
        public static final int style_2132082892 = 2132082892;
        @StyleRes
        public static final int style_2132082953 = 2132082953;
        @StyleRes
        public static final int style_2132083012 = 2132083012;
        @StyleRes
        public static final int style_2132082893 = 2132082893;
        @StyleRes
        public static final int style_2132082894 = 2132082894;
        @StyleRes
        public static final int style_2132082749 = 2132082749;
        @StyleRes
        public static final int style_2132082765 = 2132082765;
        @StyleRes
        public static final int style_2132083133 = 2132083133;
        @StyleRes
        public static final int style_2132082716 = 2132082716;
        @StyleRes
        public static final int style_2132082856 = 2132082856;
        @StyleRes
        public static final int style_2132083134 = 2132083134;
        @StyleRes
        public static final int style_2132083013 = 2132083013;
        @StyleRes
        public static final int style_2132082818 = 2132082818;
        @StyleRes
        public static final int style_2132082766 = 2132082766;
        @StyleRes
        public static final int style_2132082717 = 2132082717;
        @StyleRes
        public static final int style_2132082735 = 2132082735;
        @StyleRes
        public static final int style_2132082954 = 2132082954;
        @StyleRes
        public static final int style_2132082750 = 2132082750;
        @StyleRes
        public static final int style_2132082819 = 2132082819;
        @StyleRes
        public static final int style_2132082767 = 2132082767;
        @StyleRes
        public static final int style_2132083135 = 2132083135;
        @StyleRes
        public static final int style_2132082768 = 2132082768;
        @StyleRes
        public static final int style_2132083136 = 2132083136;
        @StyleRes
        public static final int style_2132082793 = 2132082793;
        @StyleRes
        public static final int style_2132082955 = 2132082955;
        @StyleRes
        public static final int style_2132083074 = 2132083074;
        @StyleRes
        public static final int style_2132082895 = 2132082895;
        @StyleRes
        public static final int style_2132082718 = 2132082718;
        @StyleRes
        public static final int style_2132082736 = 2132082736;
        @StyleRes
        public static final int style_2132082820 = 2132082820;
        @StyleRes
        public static final int style_2132082769 = 2132082769;
        @StyleRes
        public static final int style_2132083137 = 2132083137;
        @StyleRes
        public static final int style_2132082794 = 2132082794;
        @StyleRes
        public static final int style_2132083014 = 2132083014;
        @StyleRes
        public static final int style_2132083075 = 2132083075;
        @StyleRes
        public static final int style_2132082896 = 2132082896;
        /**
         * A field name and its value are not checked against each other. Renaming a field leaves
         * its id unchanged, and callers match on the name.
         */
        @StyleRes
        public static final int Widget_AppCompat_ActionButton = 2132083209;
        @StyleRes
        public static final int style_2132083296 = 2132083296;
        @StyleRes
        public static final int style_2132083297 = 2132083297;
        @StyleRes
        public static final int style_2132083015 = 2132083015;
        @StyleRes
        public static final int style_2132082897 = 2132082897;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2132083210;
        @StyleRes
        public static final int style_2132082956 = 2132082956;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 2132083211;
        @StyleRes
        public static final int style_2132083401 = 2132083401;
        @StyleRes
        public static final int style_2132083076 = 2132083076;
        @StyleRes
        public static final int Widget_AppCompat_ActionMode = 2132083212;
        @StyleRes
        public static final int style_2132082957 = 2132082957;
        @StyleRes
        public static final int style_2132082958 = 2132082958;
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 2132083213;
        @StyleRes
        public static final int style_2132083077 = 2132083077;
        @StyleRes
        public static final int style_2132083402 = 2132083402;
        @StyleRes
        public static final int style_2132083298 = 2132083298;
        @StyleRes
        public static final int style_2132083514 = 2132083514;
        @StyleRes
        public static final int style_2132083299 = 2132083299;
        @StyleRes
        public static final int style_2132083515 = 2132083515;
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 2132083214;
        @StyleRes
        public static final int style_2132083138 = 2132083138;
        @StyleRes
        public static final int style_2132083139 = 2132083139;
        @StyleRes
        public static final int style_2132083300 = 2132083300;
        @StyleRes
        public static final int style_2132083516 = 2132083516;
        @StyleRes
        public static final int style_2132083517 = 2132083517;
        @StyleRes
        public static final int style_2132083301 = 2132083301;
        @StyleRes
        public static final int style_2132083078 = 2132083078;
        @StyleRes
        public static final int style_2132083079 = 2132083079;
        @StyleRes
        public static final int style_2132082959 = 2132082959;
        @StyleRes
        public static final int style_2132082898 = 2132082898;
        @StyleRes
        public static final int style_2132082899 = 2132082899;
        @StyleRes
        public static final int style_2132083518 = 2132083518;
        @StyleRes
        public static final int style_2132083403 = 2132083403;
        @StyleRes
        public static final int style_2132083404 = 2132083404;
        @StyleRes
        public static final int style_2132083519 = 2132083519;
        @StyleRes
        public static final int style_2132082960 = 2132082960;
        @StyleRes
        public static final int style_2132082961 = 2132082961;
        @StyleRes
        public static final int Widget_AppCompat_Button = 2132083215;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 2132083216;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2132083217;
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083218;
        @StyleRes
        public static final int style_2132083405 = 2132083405;
        @StyleRes
        public static final int style_2132083406 = 2132083406;
        @StyleRes
        public static final int style_2132083016 = 2132083016;
        @StyleRes
        public static final int style_2132083017 = 2132083017;
        @StyleRes
        public static final int style_2132083302 = 2132083302;
        @StyleRes
        public static final int style_2132083303 = 2132083303;
        @StyleRes
        public static final int style_2132083304 = 2132083304;
        @StyleRes
        public static final int style_2132083305 = 2132083305;
        @StyleRes
        public static final int style_2132083520 = 2132083520;
        @StyleRes
        public static final int style_2132083521 = 2132083521;
        @StyleRes
        public static final int style_2132082962 = 2132082962;
        @StyleRes
        public static final int style_2132082963 = 2132082963;
        @StyleRes
        public static final int style_2132082964 = 2132082964;
        @StyleRes
        public static final int style_2132083080 = 2132083080;
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored = 2132083219;
        @StyleRes
        public static final int style_2132083407 = 2132083407;
        @StyleRes
        public static final int style_2132083018 = 2132083018;
        @StyleRes
        public static final int style_2132083019 = 2132083019;
        @StyleRes
        public static final int style_2132083020 = 2132083020;
        @StyleRes
        public static final int style_2132082965 = 2132082965;
        @StyleRes
        public static final int style_2132082966 = 2132082966;
        @StyleRes
        public static final int style_2132082967 = 2132082967;
        @StyleRes
        public static final int style_2132082719 = 2132082719;
        @StyleRes
        public static final int style_2132082821 = 2132082821;
        @StyleRes
        public static final int Widget_AppCompat_Button_Small = 2132083220;
        @StyleRes
        public static final int style_2132083408 = 2132083408;
        @StyleRes
        public static final int style_2132083021 = 2132083021;
        @StyleRes
        public static final int style_2132083522 = 2132083522;
        @StyleRes
        public static final int style_2132083306 = 2132083306;
        @StyleRes
        public static final int style_2132082822 = 2132082822;
        @StyleRes
        public static final int style_2132083523 = 2132083523;
        @StyleRes
        public static final int style_2132083409 = 2132083409;
        @StyleRes
        public static final int style_2132083081 = 2132083081;
        @StyleRes
        public static final int style_2132082823 = 2132082823;
        @StyleRes
        public static final int style_2132083524 = 2132083524;
        @StyleRes
        public static final int style_2132083082 = 2132083082;
        @StyleRes
        public static final int style_2132083022 = 2132083022;
        @StyleRes
        public static final int style_2132082857 = 2132082857;
        @StyleRes
        public static final int style_2132083023 = 2132083023;
        @StyleRes
        public static final int style_2132083525 = 2132083525;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar = 2132083221;
        @StyleRes
        public static final int style_2132083140 = 2132083140;
        @StyleRes
        public static final int style_2132083141 = 2132083141;
        @StyleRes
        public static final int style_2132083526 = 2132083526;
        @StyleRes
        public static final int style_2132082900 = 2132082900;
        @StyleRes
        public static final int style_2132083410 = 2132083410;
        @StyleRes
        public static final int style_2132083527 = 2132083527;
        @StyleRes
        public static final int style_2132083083 = 2132083083;
        @StyleRes
        public static final int style_2132083411 = 2132083411;
        @StyleRes
        public static final int style_2132083528 = 2132083528;
        @StyleRes
        public static final int style_2132083142 = 2132083142;
        @StyleRes
        public static final int style_2132082901 = 2132082901;
        @StyleRes
        public static final int style_2132082902 = 2132082902;
        @StyleRes
        public static final int style_2132083529 = 2132083529;
        @StyleRes
        public static final int style_2132082903 = 2132082903;
        @StyleRes
        public static final int style_2132082968 = 2132082968;
        @StyleRes
        public static final int style_2132082824 = 2132082824;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132083222;
        @StyleRes
        public static final int style_2132083530 = 2132083530;
        @StyleRes
        public static final int style_2132083143 = 2132083143;
        @StyleRes
        public static final int style_2132083144 = 2132083144;
        @StyleRes
        public static final int style_2132083307 = 2132083307;
        @StyleRes
        public static final int style_2132083145 = 2132083145;
        @StyleRes
        public static final int style_2132083531 = 2132083531;
        @StyleRes
        public static final int style_2132083412 = 2132083412;
        @StyleRes
        public static final int style_2132082969 = 2132082969;
        @StyleRes
        public static final int style_2132082970 = 2132082970;
        @StyleRes
        public static final int style_2132083532 = 2132083532;
        @StyleRes
        public static final int style_2132083025 = 2132083025;
        @StyleRes
        public static final int style_2132083535 = 2132083535;
        @StyleRes
        public static final int style_2132082825 = 2132082825;
        @StyleRes
        public static final int style_2132082908 = 2132082908;
        @StyleRes
        public static final int style_2132082858 = 2132082858;
        @StyleRes
        public static final int style_2132082971 = 2132082971;
        @StyleRes
        public static final int style_2132082909 = 2132082909;
        @StyleRes
        public static final int style_2132083027 = 2132083027;
        @StyleRes
        public static final int style_2132083536 = 2132083536;
        @StyleRes
        public static final int style_2132082826 = 2132082826;
        @StyleRes
        public static final int style_2132082910 = 2132082910;
        @StyleRes
        public static final int style_2132082911 = 2132082911;
        @StyleRes
        public static final int style_2132083028 = 2132083028;
        @StyleRes
        public static final int style_2132083086 = 2132083086;
        /**
         * Values are not sorted in this class. Declaration order of static final constants has no
         * effect, so entries can be reordered freely.
         */
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132083224;
        @StyleRes
        public static final int style_2132082972 = 2132082972;
        @StyleRes
        public static final int style_2132083147 = 2132083147;
        @StyleRes
        public static final int style_2132082973 = 2132082973;
        @StyleRes
        public static final int style_2132083148 = 2132083148;
        @StyleRes
        public static final int style_2132083029 = 2132083029;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 2132083225;
        @StyleRes
        public static final int style_2132083310 = 2132083310;
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 2132083226;
        @StyleRes
        public static final int style_2132083414 = 2132083414;
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2132083227;
        @StyleRes
        public static final int style_2132083087 = 2132083087;
        @StyleRes
        public static final int Widget_AppCompat_EditText = 2132083228;
        @StyleRes
        public static final int style_2132082827 = 2132082827;
        @StyleRes
        public static final int style_2132082912 = 2132082912;
        @StyleRes
        public static final int style_2132082770 = 2132082770;
        @StyleRes
        public static final int style_2132082828 = 2132082828;
        @StyleRes
        public static final int style_2132082829 = 2132082829;
        @StyleRes
        public static final int style_2132082913 = 2132082913;
        @StyleRes
        public static final int style_2132083149 = 2132083149;
        @StyleRes
        public static final int style_2132083150 = 2132083150;
        @StyleRes
        public static final int style_2132082830 = 2132082830;
        @StyleRes
        public static final int style_2132083030 = 2132083030;
        @StyleRes
        public static final int style_2132082797 = 2132082797;
        @StyleRes
        public static final int style_2132082709 = 2132082709;
        @StyleRes
        public static final int style_2132082771 = 2132082771;
        @StyleRes
        public static final int style_2132082720 = 2132082720;
        @StyleRes
        public static final int style_2132082798 = 2132082798;
        @StyleRes
        public static final int style_2132082772 = 2132082772;
        @StyleRes
        public static final int style_2132082914 = 2132082914;
        @StyleRes
        public static final int style_2132082721 = 2132082721;
        @StyleRes
        public static final int style_2132082799 = 2132082799;
        @StyleRes
        public static final int style_2132082800 = 2132082800;
        @StyleRes
        public static final int style_2132082974 = 2132082974;
        @StyleRes
        public static final int style_2132082773 = 2132082773;
        @StyleRes
        public static final int style_2132082915 = 2132082915;
        @StyleRes
        public static final int style_2132083031 = 2132083031;
        @StyleRes
        public static final int style_2132082975 = 2132082975;
        @StyleRes
        public static final int style_2132083088 = 2132083088;
        @StyleRes
        public static final int style_2132083415 = 2132083415;
        @StyleRes
        public static final int style_2132082801 = 2132082801;
        @StyleRes
        public static final int style_2132082859 = 2132082859;
        @StyleRes
        public static final int style_2132083311 = 2132083311;
        @StyleRes
        public static final int style_2132083416 = 2132083416;
        @StyleRes
        public static final int style_2132083537 = 2132083537;
        @StyleRes
        public static final int style_2132082831 = 2132082831;
        @StyleRes
        public static final int style_2132082916 = 2132082916;
        @StyleRes
        public static final int style_2132082860 = 2132082860;
        @StyleRes
        public static final int style_2132082976 = 2132082976;
        @StyleRes
        public static final int style_2132083538 = 2132083538;
        @StyleRes
        public static final int style_2132083417 = 2132083417;
        @StyleRes
        public static final int style_2132083539 = 2132083539;
        @StyleRes
        public static final int style_2132082861 = 2132082861;
        @StyleRes
        public static final int style_2132083032 = 2132083032;
        @StyleRes
        public static final int style_2132082917 = 2132082917;
        @StyleRes
        public static final int style_2132083089 = 2132083089;
        @StyleRes
        public static final int style_2132083033 = 2132083033;
        /**
         * The pxb_ entries hold nine consecutive ids, 2132083151 through 2132083159. They sit
         * inside the same 0x7F15 type range as the other styles.
         */
        @StyleRes
        public static final int pxb_cover_add_text_keyboard_theme = 2132083151;
        @StyleRes
        public static final int style_2132083090 = 2132083090;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 2132083229;
        @StyleRes
        public static final int style_2132083540 = 2132083540;
        @StyleRes
        public static final int style_2132083541 = 2132083541;
        @StyleRes
        public static final int style_2132082977 = 2132082977;
        /**
         * This id is 0x7F1500D0, one past pxb_cover_add_text_keyboard_theme. Both stay under type
         * byte 0x15.
         */
        @StyleRes
        public static final int pxb_cover_vertical_seekbar_theme = 2132083152;
        @StyleRes
        public static final int style_2132083418 = 2132083418;
        @StyleRes
        public static final int style_2132083542 = 2132083542;
        @StyleRes
        public static final int style_2132083091 = 2132083091;
        @StyleRes
        public static final int style_2132083312 = 2132083312;
        @StyleRes
        public static final int style_2132083313 = 2132083313;
        @StyleRes
        public static final int style_2132082802 = 2132082802;
        @StyleRes
        public static final int style_2132082862 = 2132082862;
        @StyleRes
        public static final int pxb_text_progress_bar_mid = 2132083153;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132083230;
        @StyleRes
        public static final int style_2132082832 = 2132082832;
        @StyleRes
        public static final int style_2132082918 = 2132082918;
        @StyleRes
        public static final int style_2132083543 = 2132083543;
        @StyleRes
        public static final int style_2132083544 = 2132083544;
        @StyleRes
        public static final int style_2132083092 = 2132083092;
        @StyleRes
        public static final int style_2132083093 = 2132083093;
        @StyleRes
        public static final int style_2132082833 = 2132082833;
        @StyleRes
        public static final int pxb_text_render_text_size_bar_mid = 2132083154;
        @StyleRes
        public static final int style_2132083314 = 2132083314;
        @StyleRes
        public static final int style_2132083315 = 2132083315;
        @StyleRes
        public static final int style_2132083034 = 2132083034;
        @StyleRes
        public static final int style_2132083545 = 2132083545;
        @StyleRes
        public static final int style_2132083546 = 2132083546;
        @StyleRes
        public static final int style_2132083547 = 2132083547;
        @StyleRes
        public static final int style_2132083548 = 2132083548;
        @StyleRes
        public static final int style_2132083316 = 2132083316;
        @StyleRes
        public static final int style_2132083419 = 2132083419;
        @StyleRes
        public static final int style_2132083317 = 2132083317;
        @StyleRes
        public static final int style_2132083420 = 2132083420;
        @StyleRes
        public static final int style_2132083549 = 2132083549;
        @StyleRes
        public static final int style_2132083094 = 2132083094;
        @StyleRes
        public static final int style_2132082863 = 2132082863;
        /**
         * Two adjacent pxb_ ids, 2132083155 and 2132083156, are separate constants. Passing one
         * for the other compiles without error, since both are plain ints with the same
         * annotation.
         */
        @StyleRes
        public static final int pxb_text_render_text_bg_alpha_bar_mid = 2132083155;
        @StyleRes
        public static final int pxb_text_render_text_alpha_bar_mid = 2132083156;
        @StyleRes
        public static final int style_2132083421 = 2132083421;
        @StyleRes
        public static final int style_2132083318 = 2132083318;
        @StyleRes
        public static final int style_2132083035 = 2132083035;
        @StyleRes
        public static final int style_2132083422 = 2132083422;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132083231;
        @StyleRes
        public static final int style_2132082722 = 2132082722;
        @StyleRes
        public static final int style_2132083423 = 2132083423;
        @StyleRes
        public static final int style_2132083095 = 2132083095;
        @StyleRes
        public static final int style_2132083550 = 2132083550;
        @StyleRes
        public static final int style_2132083319 = 2132083319;
        @StyleRes
        public static final int style_2132083551 = 2132083551;
        @StyleRes
        public static final int style_2132083552 = 2132083552;
        @StyleRes
        public static final int style_2132083553 = 2132083553;
        @StyleRes
        public static final int style_2132083320 = 2132083320;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132083232;
        @StyleRes
        public static final int style_2132083554 = 2132083554;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083233;
        @StyleRes
        public static final int style_2132083555 = 2132083555;
        /**
         * pxb_bubble_tips_theme (2132083157) sits between two Widget_AppCompat_ entries in the
         * file. Only the value, not the position, ties it to a style.
         */
        @StyleRes
        public static final int pxb_bubble_tips_theme = 2132083157;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132083234;
        @StyleRes
        public static final int pxb_tab_bar_icon_selector_state = 2132083158;
        @StyleRes
        public static final int style_2132082834 = 2132082834;
        @StyleRes
        public static final int style_2132082978 = 2132082978;
        @StyleRes
        public static final int style_2132083321 = 2132083321;
        @StyleRes
        public static final int style_2132083096 = 2132083096;
        @StyleRes
        public static final int style_2132083097 = 2132083097;
        @StyleRes
        public static final int style_2132083424 = 2132083424;
        @StyleRes
        public static final int style_2132083322 = 2132083322;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 2132083235;
        @StyleRes
        public static final int style_2132083425 = 2132083425;
        @StyleRes
        public static final int style_2132083323 = 2132083323;
        @StyleRes
        public static final int style_2132083324 = 2132083324;
        @StyleRes
        public static final int style_2132083426 = 2132083426;
        /**
         * This is the last pxb_ id, 2132083159 or 0x7F1500D7.
         */
        @StyleRes
        public static final int pxb_edit_img_seek_bar_theme = 2132083159;
        /**
         * Every style value is nonzero. None of them reads as the 0 that Android's defStyleRes
         * parameters take to mean "no default style".
         */
        @StyleRes
        public static final int style_2132082710 = 2132082710;
        @StyleRes
        public static final int style_2132082751 = 2132082751;
    }

    public static final class StringIds {
        /**
         * Worked example: 2132017562 minus 2130706432 leaves 1311130, which is 0x14019A. The type
         * byte is 0x14, not the styles' 0x15, so no string id here can equal any style id in this
         * class.
         */
        @StringRes
        public static final int pdl_comment_info_hint = 2132017562;
        /**
         * This id is 0x7F14019B, the largest string value here. All string ids fall in 2132017216
         * to 2132017563, which is 0x7F140040 to 0x7F14019B.
         */
        @StringRes
        public static final int pdl_comment_input_hint = 2132017563;
        /**
         * The loading ids run 2132017500 through 2132017505 with loading_video_new and preparing
         * among them, but they are declared in mixed order. Order in the source has no effect.
         */
        @StringRes
        public static final int loading = 2132017500;
        /**
         * The ssz_ ids start at 2132017383, 0x7F1400FF. Like every string here, each is a
         * compile-time constant inlined at its call sites.
         */
        @StringRes
        public static final int ssz_copy = 2132017383;
        @StringRes
        public static final int loading_nav_failed = 2132017501;
        @StringRes
        public static final int ssz_copy_success = 2132017384;
        @StringRes
        public static final int loading_nav_success = 2132017502;
        @StringRes
        public static final int loading_video_new = 2132017503;
        @StringRes
        public static final int delete_video = 2132017299;
        /**
         * This is the smallest string value, 2132017216 or 0x7F140040. It still shares the 0x7F14
         * prefix with every other string in the class.
         */
        @StringRes
        public static final int duration_can_not_be_smaller = 2132017216;
        @StringRes
        public static final int ssz_delete_cancel = 2132017385;
        @StringRes
        public static final int ssz_delete_confirm = 2132017386;
        @StringRes
        public static final int ssz_share_with_friends_tips = 2132017443;
        @StringRes
        public static final int nodata_error_message = 2132017387;
        @StringRes
        public static final int ssz_nodata_unsupport_new_version = 2132017388;
        @StringRes
        public static final int loading_start_play = 2132017504;
        @StringRes
        public static final int ssz_nodata_unsupport_text = 2132017389;
        @StringRes
        public static final int ssz_nodata_unsupport_video = 2132017390;
        @StringRes
        public static final int delete_approve = 2132017300;
        @StringRes
        public static final int ssz_dialog_title_be_unanimous = 2132017391;
        @StringRes
        public static final int ssz_dialog_content_delete_image = 2132017392;
        @StringRes
        public static final int ssz_share_via_tips = 2132017444;
        /**
         * duration_can_not_be_smaller_cam (2132017217) is the id right after
         * duration_can_not_be_smaller (2132017216). The two are distinct strings, and nothing here
         * stops one from being passed for the other.
         */
        @StringRes
        public static final int duration_can_not_be_smaller_cam = 2132017217;
        @StringRes
        public static final int ssz_dialog_title_delete_image = 2132017393;
        @StringRes
        public static final int ssz_delete = 2132017394;
        @StringRes
        public static final int cropped = 2132017328;
        @StringRes
        public static final int preparing = 2132017505;
        @StringRes
        public static final int ssz_select_tag_empty_string = 2132017395;
        @StringRes
        public static final int save_success = 2132017329;
        /**
         * ssz_video_too_short uses 2132017506, next to the loading ids, though its name differs.
         * Its value alone decides which string is shown.
         */
        @StringRes
        public static final int ssz_video_too_short = 2132017506;
        /**
         * download_tips (2132017445) sits beside ssz_share_via_tips (2132017444). Values here may
         * share neighbours across name prefixes, but no two constants in this class are equal.
         */
        @StringRes
        public static final int download_tips = 2132017445;

// Resource identifier constants; this group holds string resource ids.

  /**
   * StringIds only groups int constants and is never instantiated for them; being static, it is
   * reached as ResourceIds.StringIds.name without any ResourceIds instance, and final stops
   * subclassing. The fields are listed in no numeric order, and the order means nothing because
   * every use reads a field by name. There are 386 entries, and their values run from 2132017153
   * to 2132017587. That range has room for 435 values, so some in between have no field, and a
   * missing value is not a mistake in the list.
   */
    @StringRes public static final int stringRes2132017446 = 2132017446;
    @StringRes public static final int stringRes2132017330 = 2132017330;
    @StringRes public static final int stringRes2132017238 = 2132017238;
    @StringRes public static final int stringRes2132017331 = 2132017331;
    @StringRes public static final int stringRes2132017507 = 2132017507;
    @StringRes public static final int stringRes2132017301 = 2132017301;
    @StringRes public static final int stringRes2132017447 = 2132017447;
    @StringRes public static final int stringRes2132017508 = 2132017508;
    @StringRes public static final int stringRes2132017448 = 2132017448;
    @StringRes public static final int stringRes2132017564 = 2132017564;
    @StringRes public static final int stringRes2132017332 = 2132017332;
    @StringRes public static final int stringRes2132017333 = 2132017333;
    @StringRes public static final int stringRes2132017565 = 2132017565;
    @StringRes public static final int stringRes2132017396 = 2132017396;
    @StringRes public static final int stringRes2132017566 = 2132017566;
    @StringRes public static final int stringRes2132017509 = 2132017509;
    @StringRes public static final int stringRes2132017510 = 2132017510;
    @StringRes public static final int stringRes2132017511 = 2132017511;
    @StringRes public static final int stringRes2132017512 = 2132017512;
    @StringRes public static final int stringRes2132017334 = 2132017334;
    @StringRes public static final int stringRes2132017335 = 2132017335;
    @StringRes public static final int stringRes2132017449 = 2132017449;
    @StringRes public static final int stringRes2132017218 = 2132017218;
    @StringRes public static final int stringRes2132017187 = 2132017187;
    @StringRes public static final int stringRes2132017188 = 2132017188;
    @StringRes public static final int stringRes2132017239 = 2132017239;
    @StringRes public static final int stringRes2132017302 = 2132017302;
    @StringRes public static final int stringRes2132017513 = 2132017513;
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
    @StringRes public static final int stringRes2132017450 = 2132017450;
    @StringRes public static final int stringRes2132017191 = 2132017191;
    @StringRes public static final int stringRes2132017243 = 2132017243;
    @StringRes public static final int stringRes2132017220 = 2132017220;
    @StringRes public static final int stringRes2132017244 = 2132017244;
    @StringRes public static final int stringRes2132017192 = 2132017192;
    @StringRes public static final int stringRes2132017161 = 2132017161;
    @StringRes public static final int stringRes2132017514 = 2132017514;
    @StringRes public static final int stringRes2132017515 = 2132017515;
    @StringRes public static final int stringRes2132017567 = 2132017567;
    @StringRes public static final int stringRes2132017336 = 2132017336;
    @StringRes public static final int stringRes2132017397 = 2132017397;
    @StringRes public static final int stringRes2132017162 = 2132017162;
    @StringRes public static final int stringRes2132017568 = 2132017568;
    @StringRes public static final int stringRes2132017516 = 2132017516;
    @StringRes public static final int stringRes2132017303 = 2132017303;
    @StringRes public static final int stringRes2132017569 = 2132017569;
    @StringRes public static final int stringRes2132017451 = 2132017451;
    @StringRes public static final int stringRes2132017452 = 2132017452;
    @StringRes public static final int stringRes2132017268 = 2132017268;
    @StringRes public static final int stringRes2132017337 = 2132017337;
    @StringRes public static final int stringRes2132017453 = 2132017453;
    @StringRes public static final int stringRes2132017517 = 2132017517;
    @StringRes public static final int stringRes2132017338 = 2132017338;
    @StringRes public static final int stringRes2132017454 = 2132017454;
    @StringRes public static final int stringRes2132017455 = 2132017455;
    @StringRes public static final int stringRes2132017456 = 2132017456;
    @StringRes public static final int stringRes2132017570 = 2132017570;
    @StringRes public static final int stringRes2132017571 = 2132017571;
    @StringRes public static final int stringRes2132017269 = 2132017269;
    @StringRes public static final int stringRes2132017270 = 2132017270;
    @StringRes public static final int stringRes2132017457 = 2132017457;
    @StringRes public static final int stringRes2132017458 = 2132017458;
    @StringRes public static final int stringRes2132017271 = 2132017271;
    @StringRes public static final int stringRes2132017176 = 2132017176;
    @StringRes public static final int stringRes2132017572 = 2132017572;
    @StringRes public static final int stringRes2132017304 = 2132017304;
    @StringRes public static final int stringRes2132017368 = 2132017368;
    @StringRes public static final int stringRes2132017398 = 2132017398;
    @StringRes public static final int stringRes2132017490 = 2132017490;
    @StringRes public static final int stringRes2132017221 = 2132017221;
    @StringRes public static final int stringRes2132017260 = 2132017260;
    @StringRes public static final int stringRes2132017259 = 2132017259;
    @StringRes public static final int stringRes2132017305 = 2132017305;
    @StringRes public static final int stringRes2132017369 = 2132017369;
    @StringRes public static final int stringRes2132017177 = 2132017177;
    @StringRes public static final int stringRes2132017201 = 2132017201;
    @StringRes public static final int stringRes2132017202 = 2132017202;
    @StringRes public static final int stringRes2132017459 = 2132017459;
    @StringRes public static final int stringRes2132017548 = 2132017548;
    @StringRes public static final int stringRes2132017460 = 2132017460;
    @StringRes public static final int stringRes2132017549 = 2132017549;
    @StringRes public static final int stringRes2132017518 = 2132017518;
    @StringRes public static final int stringRes2132017306 = 2132017306;
    @StringRes public static final int stringRes2132017307 = 2132017307;
    @StringRes public static final int stringRes2132017370 = 2132017370;
    @StringRes public static final int stringRes2132017519 = 2132017519;
    @StringRes public static final int stringRes2132017308 = 2132017308;
    @StringRes public static final int stringRes2132017371 = 2132017371;
    @StringRes public static final int stringRes2132017573 = 2132017573;
    @StringRes public static final int stringRes2132017399 = 2132017399;
    @StringRes public static final int stringRes2132017272 = 2132017272;
    @StringRes public static final int stringRes2132017488 = 2132017488;
    @StringRes public static final int stringRes2132017461 = 2132017461;
    @StringRes public static final int stringRes2132017309 = 2132017309;
    @StringRes public static final int stringRes2132017339 = 2132017339;
    @StringRes public static final int stringRes2132017462 = 2132017462;
    @StringRes public static final int stringRes2132017520 = 2132017520;
    @StringRes public static final int stringRes2132017170 = 2132017170;
    @StringRes public static final int stringRes2132017574 = 2132017574;
    @StringRes public static final int stringRes2132017178 = 2132017178;
    @StringRes public static final int stringRes2132017575 = 2132017575;
    @StringRes public static final int stringRes2132017340 = 2132017340;
    @StringRes public static final int stringRes2132017400 = 2132017400;
    @StringRes public static final int stringRes2132017401 = 2132017401;
    @StringRes public static final int stringRes2132017463 = 2132017463;
    @StringRes public static final int stringRes2132017464 = 2132017464;
    @StringRes public static final int stringRes2132017521 = 2132017521;
    @StringRes public static final int stringRes2132017522 = 2132017522;
    @StringRes public static final int stringRes2132017576 = 2132017576;
    @StringRes public static final int stringRes2132017577 = 2132017577;
    @StringRes public static final int stringRes2132017310 = 2132017310;
    @StringRes public static final int stringRes2132017402 = 2132017402;
    @StringRes public static final int stringRes2132017578 = 2132017578;
    @StringRes public static final int stringRes2132017193 = 2132017193;
    @StringRes public static final int stringRes2132017222 = 2132017222;
    @StringRes public static final int stringRes2132017579 = 2132017579;
    @StringRes public static final int stringRes2132017523 = 2132017523;
    @StringRes public static final int stringRes2132017341 = 2132017341;
    @StringRes public static final int stringRes2132017311 = 2132017311;
    @StringRes public static final int stringRes2132017524 = 2132017524;
    @StringRes public static final int stringRes2132017580 = 2132017580;
    @StringRes public static final int stringRes2132017245 = 2132017245;
    @StringRes public static final int stringRes2132017403 = 2132017403;
    @StringRes public static final int stringRes2132017465 = 2132017465;
    @StringRes public static final int stringRes2132017342 = 2132017342;
    @StringRes public static final int stringRes2132017581 = 2132017581;
    @StringRes public static final int stringRes2132017343 = 2132017343;
    @StringRes public static final int stringRes2132017404 = 2132017404;
    @StringRes public static final int stringRes2132017312 = 2132017312;
    @StringRes public static final int stringRes2132017223 = 2132017223;
    @StringRes public static final int stringRes2132017582 = 2132017582;
    @StringRes public static final int stringRes2132017405 = 2132017405;
    @StringRes public static final int stringRes2132017583 = 2132017583;
    @StringRes public static final int stringRes2132017466 = 2132017466;
    @StringRes public static final int stringRes2132017525 = 2132017525;
    @StringRes public static final int stringRes2132017526 = 2132017526;
    @StringRes public static final int stringRes2132017224 = 2132017224;
    @StringRes public static final int stringRes2132017584 = 2132017584;
    @StringRes public static final int stringRes2132017527 = 2132017527;
    @StringRes public static final int stringRes2132017585 = 2132017585;
    @StringRes public static final int stringRes2132017586 = 2132017586;
    @StringRes public static final int stringRes2132017528 = 2132017528;
    @StringRes public static final int stringRes2132017157 = 2132017157;
    @StringRes public static final int stringRes2132017406 = 2132017406;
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
    @StringRes public static final int stringRes2132017345 = 2132017345;
    @StringRes public static final int stringRes2132017226 = 2132017226;
    @StringRes public static final int stringRes2132017227 = 2132017227;
    @StringRes public static final int stringRes2132017529 = 2132017529;
    @StringRes public static final int stringRes2132017530 = 2132017530;
    @StringRes public static final int stringRes2132017587 = 2132017587;
    @StringRes public static final int stringRes2132017531 = 2132017531;
    @StringRes public static final int stringRes2132017532 = 2132017532;
    @StringRes public static final int stringRes2132017247 = 2132017247;
    @StringRes public static final int stringRes2132017346 = 2132017346;
    @StringRes public static final int stringRes2132017206 = 2132017206;
    @StringRes public static final int stringRes2132017276 = 2132017276;
    @StringRes public static final int stringRes2132017407 = 2132017407;
    @StringRes public static final int stringRes2132017347 = 2132017347;
    @StringRes public static final int stringRes2132017315 = 2132017315;
    @StringRes public static final int stringRes2132017277 = 2132017277;
    @StringRes public static final int stringRes2132017278 = 2132017278;
    @StringRes public static final int stringRes2132017408 = 2132017408;
    @StringRes public static final int stringRes2132017409 = 2132017409;
    @StringRes public static final int stringRes2132017467 = 2132017467;
    @StringRes public static final int stringRes2132017410 = 2132017410;
    @StringRes public static final int stringRes2132017468 = 2132017468;
    @StringRes public static final int stringRes2132017533 = 2132017533;
    @StringRes public static final int stringRes2132017411 = 2132017411;
    @StringRes public static final int stringRes2132017469 = 2132017469;
    @StringRes public static final int stringRes2132017248 = 2132017248;
    @StringRes public static final int stringRes2132017348 = 2132017348;
    @StringRes public static final int stringRes2132017207 = 2132017207;
    @StringRes public static final int stringRes2132017208 = 2132017208;
    @StringRes public static final int stringRes2132017249 = 2132017249;
    @StringRes public static final int stringRes2132017250 = 2132017250;
    @StringRes public static final int stringRes2132017251 = 2132017251;
    @StringRes public static final int stringRes2132017412 = 2132017412;
    @StringRes public static final int stringRes2132017279 = 2132017279;
    @StringRes public static final int stringRes2132017470 = 2132017470;
    @StringRes public static final int stringRes2132017198 = 2132017198;
    @StringRes public static final int stringRes2132017252 = 2132017252;
    @StringRes public static final int stringRes2132017280 = 2132017280;
    @StringRes public static final int stringRes2132017253 = 2132017253;
    @StringRes public static final int stringRes2132017281 = 2132017281;
    @StringRes public static final int stringRes2132017316 = 2132017316;
    @StringRes public static final int stringRes2132017471 = 2132017471;
    @StringRes public static final int stringRes2132017254 = 2132017254;
    @StringRes public static final int stringRes2132017413 = 2132017413;
    @StringRes public static final int stringRes2132017228 = 2132017228;
    @StringRes public static final int stringRes2132017209 = 2132017209;
    @StringRes public static final int stringRes2132017255 = 2132017255;
    @StringRes public static final int stringRes2132017534 = 2132017534;
    @StringRes public static final int stringRes2132017317 = 2132017317;
    @StringRes public static final int stringRes2132017472 = 2132017472;
    @StringRes public static final int stringRes2132017318 = 2132017318;
    @StringRes public static final int stringRes2132017473 = 2132017473;
    @StringRes public static final int stringRes2132017349 = 2132017349;
    @StringRes public static final int stringRes2132017414 = 2132017414;
    @StringRes public static final int stringRes2132017474 = 2132017474;
    @StringRes public static final int stringRes2132017535 = 2132017535;
    @StringRes public static final int stringRes2132017350 = 2132017350;
    @StringRes public static final int stringRes2132017536 = 2132017536;
    @StringRes public static final int stringRes2132017351 = 2132017351;
    @StringRes public static final int stringRes2132017352 = 2132017352;
    @StringRes public static final int stringRes2132017415 = 2132017415;
    @StringRes public static final int stringRes2132017179 = 2132017179;
    @StringRes public static final int stringRes2132017210 = 2132017210;
    @StringRes public static final int stringRes2132017319 = 2132017319;
    @StringRes public static final int stringRes2132017211 = 2132017211;
    @StringRes public static final int stringRes2132017475 = 2132017475;
    @StringRes public static final int stringRes2132017537 = 2132017537;
    @StringRes public static final int stringRes2132017353 = 2132017353;
    @StringRes public static final int stringRes2132017416 = 2132017416;
    @StringRes public static final int stringRes2132017212 = 2132017212;
    @StringRes public static final int stringRes2132017354 = 2132017354;
    @StringRes public static final int stringRes2132017355 = 2132017355;
    @StringRes public static final int stringRes2132017256 = 2132017256;
    @StringRes public static final int stringRes2132017356 = 2132017356;
    @StringRes public static final int stringRes2132017417 = 2132017417;
    @StringRes public static final int stringRes2132017476 = 2132017476;
    @StringRes public static final int stringRes2132017357 = 2132017357;
    @StringRes public static final int stringRes2132017358 = 2132017358;
    @StringRes public static final int stringRes2132017213 = 2132017213;
    @StringRes public static final int stringRes2132017229 = 2132017229;
    @StringRes public static final int stringRes2132017180 = 2132017180;
    @StringRes public static final int stringRes2132017320 = 2132017320;
    @StringRes public static final int stringRes2132017477 = 2132017477;
    @StringRes public static final int stringRes2132017282 = 2132017282;
    @StringRes public static final int stringRes2132017230 = 2132017230;
    @StringRes public static final int stringRes2132017181 = 2132017181;
    @StringRes public static final int stringRes2132017199 = 2132017199;
    @StringRes public static final int stringRes2132017418 = 2132017418;
    @StringRes public static final int stringRes2132017214 = 2132017214;
    @StringRes public static final int stringRes2132017283 = 2132017283;
    @StringRes public static final int stringRes2132017231 = 2132017231;
    @StringRes public static final int stringRes2132017232 = 2132017232;
    @StringRes public static final int stringRes2132017257 = 2132017257;
    @StringRes public static final int stringRes2132017419 = 2132017419;
    @StringRes public static final int stringRes2132017538 = 2132017538;
    @StringRes public static final int stringRes2132017359 = 2132017359;
    @StringRes public static final int stringRes2132017182 = 2132017182;
    @StringRes public static final int stringRes2132017200 = 2132017200;
    @StringRes public static final int stringRes2132017284 = 2132017284;
    @StringRes public static final int stringRes2132017233 = 2132017233;
    @StringRes public static final int stringRes2132017258 = 2132017258;
    @StringRes public static final int stringRes2132017478 = 2132017478;
    @StringRes public static final int stringRes2132017539 = 2132017539;
    @StringRes public static final int stringRes2132017360 = 2132017360;
    @StringRes public static final int stringRes2132017479 = 2132017479;
    @StringRes public static final int stringRes2132017361 = 2132017361;
    @StringRes public static final int stringRes2132017420 = 2132017420;
    @StringRes public static final int stringRes2132017540 = 2132017540;
    @StringRes public static final int stringRes2132017421 = 2132017421;
    @StringRes public static final int stringRes2132017422 = 2132017422;
    @StringRes public static final int stringRes2132017541 = 2132017541;
    @StringRes public static final int stringRes2132017542 = 2132017542;
    @StringRes public static final int stringRes2132017543 = 2132017543;
    @StringRes public static final int stringRes2132017423 = 2132017423;
    @StringRes public static final int stringRes2132017362 = 2132017362;
    @StringRes public static final int stringRes2132017363 = 2132017363;
    @StringRes public static final int stringRes2132017424 = 2132017424;
    @StringRes public static final int stringRes2132017425 = 2132017425;
    @StringRes public static final int stringRes2132017480 = 2132017480;
    @StringRes public static final int stringRes2132017481 = 2132017481;
    @StringRes public static final int stringRes2132017426 = 2132017426;
    @StringRes public static final int stringRes2132017427 = 2132017427;
    @StringRes public static final int stringRes2132017428 = 2132017428;
    @StringRes public static final int stringRes2132017544 = 2132017544;
    @StringRes public static final int stringRes2132017482 = 2132017482;
    @StringRes public static final int stringRes2132017483 = 2132017483;
    @StringRes public static final int stringRes2132017484 = 2132017484;
    @StringRes public static final int stringRes2132017429 = 2132017429;
    @StringRes public static final int stringRes2132017430 = 2132017430;
    @StringRes public static final int stringRes2132017431 = 2132017431;
    @StringRes public static final int stringRes2132017183 = 2132017183;
    @StringRes public static final int stringRes2132017285 = 2132017285;
    @StringRes public static final int stringRes2132017485 = 2132017485;
    @StringRes public static final int stringRes2132017286 = 2132017286;
    @StringRes public static final int stringRes2132017545 = 2132017545;
    @StringRes public static final int stringRes2132017287 = 2132017287;
    @StringRes public static final int stringRes2132017546 = 2132017546;
    @StringRes public static final int stringRes2132017486 = 2132017486;
    @StringRes public static final int stringRes2132017321 = 2132017321;
    @StringRes public static final int stringRes2132017487 = 2132017487;
    @StringRes public static final int stringRes2132017364 = 2132017364;
    @StringRes public static final int stringRes2132017547 = 2132017547;
    @StringRes public static final int stringRes2132017365 = 2132017365;
    @StringRes public static final int stringRes2132017366 = 2132017366;
    @StringRes public static final int stringRes2132017367 = 2132017367;
    @StringRes public static final int stringRes2132017432 = 2132017432;
    @StringRes public static final int stringRes2132017288 = 2132017288;
    @StringRes public static final int stringRes2132017433 = 2132017433;
    @StringRes public static final int stringRes2132017434 = 2132017434;
    @StringRes public static final int stringRes2132017489 = 2132017489;
    @StringRes public static final int stringRes2132017289 = 2132017289;
    @StringRes public static final int stringRes2132017372 = 2132017372;
    @StringRes public static final int stringRes2132017322 = 2132017322;
    @StringRes public static final int stringRes2132017435 = 2132017435;
    @StringRes public static final int stringRes2132017373 = 2132017373;
    @StringRes public static final int stringRes2132017491 = 2132017491;
    @StringRes public static final int stringRes2132017290 = 2132017290;
    @StringRes public static final int stringRes2132017374 = 2132017374;
    @StringRes public static final int stringRes2132017375 = 2132017375;
    @StringRes public static final int stringRes2132017492 = 2132017492;
    @StringRes public static final int stringRes2132017550 = 2132017550;
    @StringRes public static final int stringRes2132017436 = 2132017436;
    @StringRes public static final int stringRes2132017437 = 2132017437;
    @StringRes public static final int stringRes2132017493 = 2132017493;
    @StringRes public static final int stringRes2132017551 = 2132017551;
    @StringRes public static final int stringRes2132017291 = 2132017291;
    @StringRes public static final int stringRes2132017376 = 2132017376;
    @StringRes public static final int stringRes2132017234 = 2132017234;
    @StringRes public static final int stringRes2132017292 = 2132017292;
    @StringRes public static final int stringRes2132017293 = 2132017293;
    @StringRes public static final int stringRes2132017377 = 2132017377;
    @StringRes public static final int stringRes2132017294 = 2132017294;
    @StringRes public static final int stringRes2132017494 = 2132017494;
    @StringRes public static final int stringRes2132017261 = 2132017261;
    @StringRes public static final int stringRes2132017173 = 2132017173;
    @StringRes public static final int stringRes2132017235 = 2132017235;
    @StringRes public static final int stringRes2132017184 = 2132017184;
    @StringRes public static final int stringRes2132017262 = 2132017262;
    @StringRes public static final int stringRes2132017236 = 2132017236;
    @StringRes public static final int stringRes2132017378 = 2132017378;
    @StringRes public static final int stringRes2132017185 = 2132017185;
    @StringRes public static final int stringRes2132017263 = 2132017263;
    @StringRes public static final int stringRes2132017264 = 2132017264;
    @StringRes public static final int stringRes2132017438 = 2132017438;
    @StringRes public static final int stringRes2132017237 = 2132017237;
    @StringRes public static final int stringRes2132017379 = 2132017379;
    @StringRes public static final int stringRes2132017495 = 2132017495;
    @StringRes public static final int stringRes2132017439 = 2132017439;
    @StringRes public static final int stringRes2132017552 = 2132017552;
    @StringRes public static final int stringRes2132017265 = 2132017265;
    @StringRes public static final int stringRes2132017323 = 2132017323;
    @StringRes public static final int stringRes2132017295 = 2132017295;
    @StringRes public static final int stringRes2132017380 = 2132017380;
    @StringRes public static final int stringRes2132017324 = 2132017324;
    @StringRes public static final int stringRes2132017440 = 2132017440;
    @StringRes public static final int stringRes2132017325 = 2132017325;
    @StringRes public static final int stringRes2132017496 = 2132017496;
    @StringRes public static final int stringRes2132017381 = 2132017381;
    @StringRes public static final int stringRes2132017553 = 2132017553;
    @StringRes public static final int stringRes2132017497 = 2132017497;
    @StringRes public static final int stringRes2132017554 = 2132017554;
    @StringRes public static final int stringRes2132017441 = 2132017441;
    @StringRes public static final int stringRes2132017555 = 2132017555;
    @StringRes public static final int stringRes2132017266 = 2132017266;

/**
 * Holds Android resource IDs as plain int constants, one nested class per resource type. Each
 * field is static final and set from a literal, so it is a compile-time constant. Java copies such
 * values into every class that reads them when that class is compiled. After a value here changes,
 * every user must be recompiled, or it keeps the old number. Nothing in this file links a value to
 * the generated R class. If the resource build assigns different numbers, the literals here must
 * be updated by hand to match.
 */

    /**
     * String resource IDs. Every field name is "stringRes" followed by its own value, and that
     * rule holds across all the nested classes. When a value is edited, rename the field as well,
     * or the name points readers at a different number. Field order inside the class has no effect
     * on behavior, and the entries are not kept sorted.
     */

        @StringRes
        public static final int stringRes2132017326 = 2132017326;

        @StringRes
        public static final int stringRes2132017296 = 2132017296;

        @StringRes
        public static final int stringRes2132017382 = 2132017382;

        @StringRes
        public static final int stringRes2132017556 = 2132017556;

        @StringRes
        public static final int stringRes2132017557 = 2132017557;

        @StringRes
        public static final int stringRes2132017297 = 2132017297;

        @StringRes
        public static final int stringRes2132017498 = 2132017498;

        @StringRes
        public static final int stringRes2132017558 = 2132017558;

        @StringRes
        public static final int stringRes2132017327 = 2132017327;

        @StringRes
        public static final int stringRes2132017499 = 2132017499;

        @StringRes
        public static final int stringRes2132017186 = 2132017186;

        @StringRes
        public static final int stringRes2132017559 = 2132017559;

        @StringRes
        public static final int stringRes2132017298 = 2132017298;

        @StringRes
        public static final int stringRes2132017442 = 2132017442;

        @StringRes
        public static final int stringRes2132017560 = 2132017560;

        @StringRes
        public static final int stringRes2132017561 = 2132017561;

        @StringRes
        public static final int stringRes2132017174 = 2132017174;

        @StringRes
        public static final int stringRes2132017215 = 2132017215;
    }

    /**
     * Layout resource IDs, named "layoutRes" plus the value by the same rule as the string IDs.
     * The class is large and unsorted. Search by the full number rather than relying on position
     * when checking whether an ID is already present. A second field with the same value would
     * compile without error.
     */
    public static final class LayoutIds {

        @LayoutRes
        public static final int layoutRes2131624167 = 2131624167;

        @LayoutRes
        public static final int layoutRes2131624168 = 2131624168;

        @LayoutRes
        public static final int layoutRes2131624083 = 2131624083;

        @LayoutRes
        public static final int layoutRes2131624000 = 2131624000;

        @LayoutRes
        public static final int layoutRes2131624169 = 2131624169;

        @LayoutRes
        public static final int layoutRes2131624170 = 2131624170;

        @LayoutRes
        public static final int layoutRes2131624171 = 2131624171;

        @LayoutRes
        public static final int layoutRes2131624172 = 2131624172;

        @LayoutRes
        public static final int layoutRes2131624173 = 2131624173;

        @LayoutRes
        public static final int layoutRes2131624174 = 2131624174;

        @LayoutRes
        public static final int layoutRes2131624084 = 2131624084;

        @LayoutRes
        public static final int layoutRes2131624175 = 2131624175;

        @LayoutRes
        public static final int layoutRes2131624176 = 2131624176;

        @LayoutRes
        public static final int layoutRes2131624001 = 2131624001;

        @LayoutRes
        public static final int layoutRes2131624177 = 2131624177;

        @LayoutRes
        public static final int layoutRes2131624178 = 2131624178;

        @LayoutRes
        public static final int layoutRes2131624112 = 2131624112;

        @LayoutRes
        public static final int layoutRes2131624179 = 2131624179;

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
        public static final int layoutRes2131624116 = 2131624116;

        @LayoutRes
        public static final int layoutRes2131624117 = 2131624117;

        @LayoutRes
        public static final int layoutRes2131624180 = 2131624180;

        @LayoutRes
        public static final int layoutRes2131624118 = 2131624118;

        @LayoutRes
        public static final int layoutRes2131624119 = 2131624119;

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
        public static final int layoutRes2131624120 = 2131624120;

        @LayoutRes
        public static final int layoutRes2131624181 = 2131624181;

        @LayoutRes
        public static final int layoutRes2131623946 = 2131623946;

        @LayoutRes
        public static final int layoutRes2131624087 = 2131624087;

        @LayoutRes
        public static final int layoutRes2131624052 = 2131624052;

        @LayoutRes
        public static final int layoutRes2131624121 = 2131624121;

        @LayoutRes
        public static final int layoutRes2131624122 = 2131624122;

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
        public static final int layoutRes2131624152 = 2131624152;

        @LayoutRes
        public static final int layoutRes2131624182 = 2131624182;

        @LayoutRes
        public static final int layoutRes2131624005 = 2131624005;

        @LayoutRes
        public static final int layoutRes2131624044 = 2131624044;

        @LayoutRes
        public static final int layoutRes2131624043 = 2131624043;

        @LayoutRes
        public static final int layoutRes2131624089 = 2131624089;

        @LayoutRes
        public static final int layoutRes2131624153 = 2131624153;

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
        public static final int layoutRes2131624154 = 2131624154;

        @LayoutRes
        public static final int layoutRes2131624092 = 2131624092;

        @LayoutRes
        public static final int layoutRes2131624155 = 2131624155;

        @LayoutRes
        public static final int layoutRes2131624183 = 2131624183;

        @LayoutRes
        public static final int layoutRes2131624056 = 2131624056;

        @LayoutRes
        public static final int layoutRes2131624093 = 2131624093;

        @LayoutRes
        public static final int layoutRes2131624123 = 2131624123;

        @LayoutRes
        public static final int layoutRes2131623954 = 2131623954;

        @LayoutRes
        public static final int layoutRes2131623962 = 2131623962;

        @LayoutRes
        public static final int layoutRes2131624124 = 2131624124;

        @LayoutRes
        public static final int layoutRes2131624184 = 2131624184;

        @LayoutRes
        public static final int layoutRes2131624185 = 2131624185;

        @LayoutRes
        public static final int layoutRes2131624094 = 2131624094;

        @LayoutRes
        public static final int layoutRes2131624186 = 2131624186;

        @LayoutRes
        public static final int layoutRes2131623977 = 2131623977;

        @LayoutRes
        public static final int layoutRes2131624006 = 2131624006;

        @LayoutRes
        public static final int layoutRes2131624125 = 2131624125;

        @LayoutRes
        public static final int layoutRes2131624095 = 2131624095;

        @LayoutRes
        public static final int layoutRes2131624029 = 2131624029;

        @LayoutRes
        public static final int layoutRes2131624187 = 2131624187;

        @LayoutRes
        public static final int layoutRes2131624126 = 2131624126;

        @LayoutRes
        public static final int layoutRes2131624127 = 2131624127;

        @LayoutRes
        public static final int layoutRes2131624188 = 2131624188;

        @LayoutRes
        public static final int layoutRes2131624096 = 2131624096;

        @LayoutRes
        public static final int layoutRes2131624007 = 2131624007;

        @LayoutRes
        public static final int layoutRes2131624189 = 2131624189;

        @LayoutRes
        public static final int layoutRes2131624008 = 2131624008;

        @LayoutRes
        public static final int layoutRes2131623941 = 2131623941;

        @LayoutRes
        public static final int layoutRes2131624190 = 2131624190;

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
        public static final int layoutRes2131624128 = 2131624128;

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
        public static final int layoutRes2131624129 = 2131624129;

        @LayoutRes
        public static final int layoutRes2131624010 = 2131624010;

        @LayoutRes
        public static final int layoutRes2131624011 = 2131624011;

        @LayoutRes
        public static final int layoutRes2131624031 = 2131624031;

        @LayoutRes
        public static final int layoutRes2131624130 = 2131624130;

        @LayoutRes
        public static final int layoutRes2131623990 = 2131623990;

        @LayoutRes
        public static final int layoutRes2131624060 = 2131624060;

        @LayoutRes
        public static final int layoutRes2131624191 = 2131624191;

        @LayoutRes
        public static final int layoutRes2131624131 = 2131624131;

        @LayoutRes
        public static final int layoutRes2131624099 = 2131624099;

        @LayoutRes
        public static final int layoutRes2131624061 = 2131624061;

        @LayoutRes
        public static final int layoutRes2131624062 = 2131624062;

        @LayoutRes
        public static final int layoutRes2131624192 = 2131624192;

        @LayoutRes
        public static final int layoutRes2131624193 = 2131624193;

        @LayoutRes
        public static final int layoutRes2131624194 = 2131624194;

        @LayoutRes
        public static final int layoutRes2131624195 = 2131624195;

        @LayoutRes
        public static final int layoutRes2131624032 = 2131624032;

        @LayoutRes
        public static final int layoutRes2131624132 = 2131624132;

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
        public static final int layoutRes2131624196 = 2131624196;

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
        public static final int layoutRes2131624197 = 2131624197;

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
        public static final int layoutRes2131624133 = 2131624133;

        @LayoutRes
        public static final int layoutRes2131624198 = 2131624198;

        @LayoutRes
        public static final int layoutRes2131624134 = 2131624134;

        @LayoutRes
        public static final int layoutRes2131624135 = 2131624135;

        @LayoutRes
        public static final int layoutRes2131624136 = 2131624136;

        @LayoutRes
        public static final int layoutRes2131624199 = 2131624199;

        @LayoutRes
        public static final int layoutRes2131623963 = 2131623963;

        @LayoutRes
        public static final int layoutRes2131623994 = 2131623994;

        @LayoutRes
        public static final int layoutRes2131624103 = 2131624103;

        @LayoutRes
        public static final int layoutRes2131623995 = 2131623995;

        @LayoutRes
        public static final int layoutRes2131624137 = 2131624137;

        @LayoutRes
        public static final int layoutRes2131624200 = 2131624200;

        @LayoutRes
        public static final int layoutRes2131623996 = 2131623996;

        @LayoutRes
        public static final int layoutRes2131624138 = 2131624138;

        @LayoutRes
        public static final int layoutRes2131624139 = 2131624139;

        @LayoutRes
        public static final int layoutRes2131624040 = 2131624040;

        @LayoutRes
        public static final int layoutRes2131624140 = 2131624140;

        @LayoutRes
        public static final int layoutRes2131624201 = 2131624201;

        @LayoutRes
        public static final int layoutRes2131624141 = 2131624141;

        @LayoutRes
        public static final int layoutRes2131624142 = 2131624142;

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
        public static final int layoutRes2131624202 = 2131624202;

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
        public static final int layoutRes2131624203 = 2131624203;

        @LayoutRes
        public static final int layoutRes2131624143 = 2131624143;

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
        public static final int layoutRes2131624144 = 2131624144;

        @LayoutRes
        public static final int layoutRes2131624145 = 2131624145;

        @LayoutRes
        public static final int layoutRes2131624204 = 2131624204;

        @LayoutRes
        public static final int layoutRes2131624205 = 2131624205;

        @LayoutRes
        public static final int layoutRes2131624206 = 2131624206;

        @LayoutRes
        public static final int layoutRes2131624207 = 2131624207;

        @LayoutRes
        public static final int layoutRes2131624146 = 2131624146;

        @LayoutRes
        public static final int layoutRes2131624147 = 2131624147;

        @LayoutRes
        public static final int layoutRes2131624208 = 2131624208;

        @LayoutRes
        public static final int layoutRes2131624209 = 2131624209;

        @LayoutRes
        public static final int layoutRes2131624210 = 2131624210;

        @LayoutRes
        public static final int layoutRes2131624211 = 2131624211;

        @LayoutRes
        public static final int layoutRes2131624212 = 2131624212;

        @LayoutRes
        public static final int layoutRes2131624213 = 2131624213;

        @LayoutRes
        public static final int layoutRes2131624214 = 2131624214;

        @LayoutRes
        public static final int layoutRes2131624215 = 2131624215;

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
        public static final int layoutRes2131624148 = 2131624148;

        @LayoutRes
        public static final int layoutRes2131624149 = 2131624149;

        @LayoutRes
        public static final int layoutRes2131624150 = 2131624150;

        @LayoutRes
        public static final int layoutRes2131624151 = 2131624151;

        @LayoutRes
        public static final int layoutRes2131624072 = 2131624072;

        @LayoutRes
        public static final int layoutRes2131624073 = 2131624073;

        @LayoutRes
        public static final int layoutRes2131624156 = 2131624156;

        @LayoutRes
        public static final int layoutRes2131624106 = 2131624106;

        @LayoutRes
        public static final int layoutRes2131624157 = 2131624157;

        @LayoutRes
        public static final int layoutRes2131624074 = 2131624074;

        @LayoutRes
        public static final int layoutRes2131624158 = 2131624158;

        @LayoutRes
        public static final int layoutRes2131624159 = 2131624159;

        @LayoutRes
        public static final int layoutRes2131624075 = 2131624075;

        @LayoutRes
        public static final int layoutRes2131624160 = 2131624160;

        @LayoutRes
        public static final int layoutRes2131624018 = 2131624018;

        @LayoutRes
        public static final int layoutRes2131624076 = 2131624076;

        @LayoutRes
        public static final int layoutRes2131624077 = 2131624077;

        @LayoutRes
        public static final int layoutRes2131624161 = 2131624161;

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
        public static final int layoutRes2131624162 = 2131624162;

        @LayoutRes
        public static final int layoutRes2131623969 = 2131623969;

        @LayoutRes
        public static final int layoutRes2131624047 = 2131624047;

        @LayoutRes
        public static final int layoutRes2131624048 = 2131624048;

        @LayoutRes
        public static final int layoutRes2131624021 = 2131624021;

        @LayoutRes
        public static final int layoutRes2131624163 = 2131624163;

        @LayoutRes
        public static final int layoutRes2131624049 = 2131624049;

        @LayoutRes
        public static final int layoutRes2131624107 = 2131624107;

        @LayoutRes
        public static final int layoutRes2131624079 = 2131624079;

        @LayoutRes
        public static final int layoutRes2131624164 = 2131624164;

        @LayoutRes
        public static final int layoutRes2131624108 = 2131624108;

        @LayoutRes
        public static final int layoutRes2131624109 = 2131624109;

        @LayoutRes
        public static final int layoutRes2131624165 = 2131624165;

        @LayoutRes
        public static final int layoutRes2131624050 = 2131624050;

        @LayoutRes
        public static final int layoutRes2131624110 = 2131624110;

        @LayoutRes
        public static final int layoutRes2131624080 = 2131624080;

        @LayoutRes
        public static final int layoutRes2131624166 = 2131624166;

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
     * View ID resources, named "viewRes" plus the value. These identify views inside inflated
     * layouts. They are a different type from the layout IDs above, and the two must not be mixed
     * up, even though both are plain ints.
     */
    public static final class IdResources {

        @IdRes
        public static final int viewRes2131427876 = 2131427876;

        @IdRes
        public static final int viewRes2131428067 = 2131428067;

        @IdRes
        public static final int viewRes2131427738 = 2131427738;

        @IdRes
        public static final int viewRes2131428068 = 2131428068;

        @IdRes
        public static final int viewRes2131427877 = 2131427877;

        @IdRes
        public static final int viewRes2131427739 = 2131427739;

        @IdRes
        public static final int viewRes2131427676 = 2131427676;

        @IdRes
        public static final int viewRes2131427559 = 2131427559;

        @IdRes
        public static final int viewRes2131427677 = 2131427677;

        @IdRes
        public static final int viewRes2131427560 = 2131427560;

        @IdRes
        public static final int viewRes2131427678 = 2131427678;

        @IdRes
        public static final int viewRes2131427679 = 2131427679;

        @IdRes
        public static final int viewRes2131427475 = 2131427475;

        @IdRes
        public static final int viewRes2131427392 = 2131427392;

        @IdRes
        public static final int viewRes2131428198 = 2131428198;

/**
 * Holder for view ID constants only; it declares no methods or state, so nothing here runs at load
 * time beyond assigning the literals below.
 */

  /**
   * Every field below is a static final int set from a literal, which makes it a compile-time
   * constant. The Java compiler copies the number into each class that reads it, so editing a
   * value here has no effect on already compiled callers until they are rebuilt too. Because they
   * are constants, they can also serve as case labels in a switch. Two fields with the same value
   * in one switch would then fail to compile, which is one way a clash shows up. Fields are not in
   * numeric order, and nothing depends on their order. Adding or moving a field never shifts
   * another field's value.
   */

    @IdRes
    public static final int idResource2131427800 = 2131427800;

    @IdRes
    public static final int idResource2131427801 = 2131427801;

    @IdRes
    public static final int idResource2131427802 = 2131427802;

    @IdRes
    public static final int idResource2131427561 = 2131427561;

    @IdRes
    public static final int idResource2131427803 = 2131427803;

    @IdRes
    public static final int idResource2131427562 = 2131427562;

    @IdRes
    public static final int idResource2131427878 = 2131427878;

    @IdRes
    public static final int idResource2131427619 = 2131427619;

    @IdRes
    public static final int idResource2131427804 = 2131427804;

    @IdRes
    public static final int idResource2131427563 = 2131427563;

    @IdRes
    public static final int idResource2131428199 = 2131428199;

    @IdRes
    public static final int idResource2131427564 = 2131427564;

    @IdRes
    public static final int idResource2131428200 = 2131428200;

    @IdRes
    public static final int idResource2131427680 = 2131427680;

    @IdRes
    public static final int idResource2131427565 = 2131427565;

    @IdRes
    public static final int idResource2131427805 = 2131427805;

    @IdRes
    public static final int idResource2131428201 = 2131428201;

    @IdRes
    public static final int idResource2131428202 = 2131428202;

    @IdRes
    public static final int idResource2131427965 = 2131427965;

    @IdRes
    public static final int idResource2131427879 = 2131427879;

    @IdRes
    public static final int idResource2131428069 = 2131428069;

    @IdRes
    public static final int idResource2131427966 = 2131427966;

    @IdRes
    public static final int idResource2131428070 = 2131428070;

    @IdRes
    public static final int idResource2131427566 = 2131427566;

    @IdRes
    public static final int idResource2131428203 = 2131428203;

    @IdRes
    public static final int idResource2131428204 = 2131428204;

    @IdRes
    public static final int idResource2131427967 = 2131427967;

    @IdRes
    public static final int idResource2131427476 = 2131427476;

    @IdRes
    public static final int idResource2131427567 = 2131427567;

    @IdRes
    public static final int idResource2131427568 = 2131427568;

    @IdRes
    public static final int idResource2131428071 = 2131428071;

    @IdRes
    public static final int idResource2131428072 = 2131428072;

    @IdRes
    public static final int idResource2131427880 = 2131427880;

    @IdRes
    public static final int idResource2131427968 = 2131427968;

    @IdRes
    public static final int idResource2131428073 = 2131428073;

    @IdRes
    public static final int idResource2131427620 = 2131427620;

    @IdRes
    public static final int idResource2131427393 = 2131427393;

    @IdRes
    public static final int idResource2131427569 = 2131427569;

    @IdRes
    public static final int idResource2131427570 = 2131427570;

    @IdRes
    public static final int idResource2131427806 = 2131427806;

    @IdRes
    public static final int idResource2131427504 = 2131427504;

    @IdRes
    public static final int idResource2131427681 = 2131427681;

    @IdRes
    public static final int idResource2131427571 = 2131427571;

    @IdRes
    public static final int idResource2131427505 = 2131427505;

    @IdRes
    public static final int idResource2131427881 = 2131427881;

    @IdRes
    public static final int idResource2131427682 = 2131427682;

    @IdRes
    public static final int idResource2131428074 = 2131428074;

    @IdRes
    public static final int idResource2131427882 = 2131427882;

    @IdRes
    public static final int idResource2131428205 = 2131428205;

    @IdRes
    public static final int idResource2131428075 = 2131428075;

    @IdRes
    public static final int idResource2131428206 = 2131428206;

    @IdRes
    public static final int idResource2131427621 = 2131427621;

    @IdRes
    public static final int idResource2131427969 = 2131427969;

    @IdRes
    public static final int idResource2131427970 = 2131427970;

    @IdRes
    public static final int idResource2131427622 = 2131427622;

    @IdRes
    public static final int idResource2131428076 = 2131428076;

    @IdRes
    public static final int idResource2131427883 = 2131427883;

    @IdRes
    public static final int idResource2131427506 = 2131427506;

    @IdRes
    public static final int idResource2131427414 = 2131427414;

    @IdRes
    public static final int idResource2131427507 = 2131427507;

    @IdRes
    public static final int idResource2131427807 = 2131427807;

    @IdRes
    public static final int idResource2131427884 = 2131427884;

    @IdRes
    public static final int idResource2131427683 = 2131427683;

    @IdRes
    public static final int idResource2131427477 = 2131427477;

    @IdRes
    public static final int idResource2131427623 = 2131427623;

    @IdRes
    public static final int idResource2131427684 = 2131427684;

    @IdRes
    public static final int idResource2131427624 = 2131427624;

    @IdRes
    public static final int idResource2131427740 = 2131427740;

    @IdRes
    public static final int idResource2131427508 = 2131427508;

    @IdRes
    public static final int idResource2131427509 = 2131427509;

    @IdRes
    public static final int idResource2131427741 = 2131427741;

    @IdRes
    public static final int idResource2131427971 = 2131427971;

    @IdRes
    public static final int idResource2131427572 = 2131427572;

    @IdRes
    public static final int idResource2131427808 = 2131427808;

    @IdRes
    public static final int idResource2131427972 = 2131427972;

    @IdRes
    public static final int idResource2131427809 = 2131427809;

    @IdRes
    public static final int idResource2131427742 = 2131427742;

    @IdRes
    public static final int idResource2131428077 = 2131428077;

    @IdRes
    public static final int idResource2131427685 = 2131427685;

    @IdRes
    public static final int idResource2131427686 = 2131427686;

    @IdRes
    public static final int idResource2131427687 = 2131427687;

    @IdRes
    public static final int idResource2131427688 = 2131427688;

    @IdRes
    public static final int idResource2131428207 = 2131428207;

    @IdRes
    public static final int idResource2131428078 = 2131428078;

    @IdRes
    public static final int idResource2131427510 = 2131427510;

    @IdRes
    public static final int idResource2131427973 = 2131427973;

    @IdRes
    public static final int idResource2131427974 = 2131427974;

    @IdRes
    public static final int idResource2131428079 = 2131428079;

    @IdRes
    public static final int idResource2131427511 = 2131427511;

    @IdRes
    public static final int idResource2131427625 = 2131427625;

    @IdRes
    public static final int idResource2131427394 = 2131427394;

    @IdRes
    public static final int idResource2131427363 = 2131427363;

    @IdRes
    public static final int idResource2131427364 = 2131427364;

    @IdRes
    public static final int idResource2131427415 = 2131427415;

    @IdRes
    public static final int idResource2131427478 = 2131427478;

    @IdRes
    public static final int idResource2131427689 = 2131427689;

    @IdRes
    public static final int idResource2131427416 = 2131427416;

    @IdRes
    public static final int idResource2131427351 = 2131427351;

    @IdRes
    public static final int idResource2131427443 = 2131427443;

    @IdRes
    public static final int idResource2131427334 = 2131427334;

    @IdRes
    public static final int idResource2131427335 = 2131427335;

    @IdRes
    public static final int idResource2131427336 = 2131427336;

    @IdRes
    public static final int idResource2131427339 = 2131427339;

    @IdRes
    public static final int idResource2131427340 = 2131427340;

    @IdRes
    public static final int idResource2131427417 = 2131427417;

    @IdRes
    public static final int idResource2131427418 = 2131427418;

    @IdRes
    public static final int idResource2131427365 = 2131427365;

    @IdRes
    public static final int idResource2131427366 = 2131427366;

    @IdRes
    public static final int idResource2131427341 = 2131427341;

    @IdRes
    public static final int idResource2131427342 = 2131427342;

    /**
     * This is the smallest value in the set, 2131427329. The largest, 2131428249, is 920 above it.
     * There are 402 fields in that span, so the IDs are not contiguous and no field can be found
     * by adding an offset to another.
     */
    @IdRes
    public static final int idResource2131427329 = 2131427329;

    @IdRes
    public static final int idResource2131427330 = 2131427330;

    @IdRes
    public static final int idResource2131427343 = 2131427343;

    @IdRes
    public static final int idResource2131427344 = 2131427344;

    @IdRes
    public static final int idResource2131427331 = 2131427331;

    @IdRes
    public static final int idResource2131427332 = 2131427332;

    @IdRes
    public static final int idResource2131427395 = 2131427395;

    @IdRes
    public static final int idResource2131427345 = 2131427345;

    @IdRes
    public static final int idResource2131427626 = 2131427626;

    @IdRes
    public static final int idResource2131427367 = 2131427367;

    @IdRes
    public static final int idResource2131427419 = 2131427419;

    @IdRes
    public static final int idResource2131427396 = 2131427396;

    @IdRes
    public static final int idResource2131427420 = 2131427420;

    @IdRes
    public static final int idResource2131427368 = 2131427368;

    @IdRes
    public static final int idResource2131427337 = 2131427337;

    @IdRes
    public static final int idResource2131427690 = 2131427690;

    @IdRes
    public static final int idResource2131427691 = 2131427691;

    @IdRes
    public static final int idResource2131428208 = 2131428208;

    @IdRes
    public static final int idResource2131428209 = 2131428209;

    @IdRes
    public static final int idResource2131427743 = 2131427743;

    @IdRes
    public static final int idResource2131427885 = 2131427885;

    @IdRes
    public static final int idResource2131427810 = 2131427810;

    @IdRes
    public static final int idResource2131427512 = 2131427512;

    @IdRes
    public static final int idResource2131427975 = 2131427975;

    @IdRes
    public static final int idResource2131427573 = 2131427573;

    @IdRes
    public static final int idResource2131427976 = 2131427976;

    @IdRes
    public static final int idResource2131427977 = 2131427977;

    @IdRes
    public static final int idResource2131427338 = 2131427338;

    @IdRes
    public static final int idResource2131427978 = 2131427978;

    @IdRes
    public static final int idResource2131428080 = 2131428080;

    @IdRes
    public static final int idResource2131427979 = 2131427979;

    @IdRes
    public static final int idResource2131427886 = 2131427886;

    @IdRes
    public static final int idResource2131427744 = 2131427744;

    @IdRes
    public static final int idResource2131427692 = 2131427692;

    @IdRes
    public static final int idResource2131427887 = 2131427887;

    @IdRes
    public static final int idResource2131427479 = 2131427479;

    @IdRes
    public static final int idResource2131428081 = 2131428081;

    @IdRes
    public static final int idResource2131428082 = 2131428082;

    @IdRes
    public static final int idResource2131428210 = 2131428210;

    @IdRes
    public static final int idResource2131427980 = 2131427980;

    @IdRes
    public static final int idResource2131427745 = 2131427745;

    @IdRes
    public static final int idResource2131428083 = 2131428083;

    @IdRes
    public static final int idResource2131428211 = 2131428211;

    @IdRes
    public static final int idResource2131427811 = 2131427811;

    @IdRes
    public static final int idResource2131428212 = 2131428212;

    @IdRes
    public static final int idResource2131428213 = 2131428213;

    @IdRes
    public static final int idResource2131427627 = 2131427627;

    @IdRes
    public static final int idResource2131427628 = 2131427628;

    @IdRes
    public static final int idResource2131428214 = 2131428214;

    @IdRes
    public static final int idResource2131428215 = 2131428215;

    @IdRes
    public static final int idResource2131427812 = 2131427812;

    @IdRes
    public static final int idResource2131427444 = 2131427444;

    @IdRes
    public static final int idResource2131427513 = 2131427513;

    @IdRes
    public static final int idResource2131427629 = 2131427629;

    @IdRes
    public static final int idResource2131427693 = 2131427693;

    @IdRes
    public static final int idResource2131428216 = 2131428216;

    @IdRes
    public static final int idResource2131427888 = 2131427888;

    @IdRes
    public static final int idResource2131428217 = 2131428217;

    @IdRes
    public static final int idResource2131427981 = 2131427981;

    @IdRes
    public static final int idResource2131427514 = 2131427514;

    @IdRes
    public static final int idResource2131427982 = 2131427982;

    @IdRes
    public static final int idResource2131428084 = 2131428084;

    @IdRes
    public static final int idResource2131427983 = 2131427983;

    @IdRes
    public static final int idResource2131428218 = 2131428218;

    @IdRes
    public static final int idResource2131427889 = 2131427889;

    @IdRes
    public static final int idResource2131428219 = 2131428219;

    @IdRes
    public static final int idResource2131427630 = 2131427630;

    @IdRes
    public static final int idResource2131427631 = 2131427631;

    @IdRes
    public static final int idResource2131427890 = 2131427890;

    @IdRes
    public static final int idResource2131427632 = 2131427632;

    @IdRes
    public static final int idResource2131427746 = 2131427746;

    @IdRes
    public static final int idResource2131427984 = 2131427984;

    @IdRes
    public static final int idResource2131427891 = 2131427891;

    @IdRes
    public static final int idResource2131427747 = 2131427747;

    @IdRes
    public static final int idResource2131427892 = 2131427892;

    @IdRes
    public static final int idResource2131428085 = 2131428085;

    @IdRes
    public static final int idResource2131427445 = 2131427445;

    @IdRes
    public static final int idResource2131427446 = 2131427446;

    @IdRes
    public static final int idResource2131427633 = 2131427633;

    @IdRes
    public static final int idResource2131428220 = 2131428220;

    @IdRes
    public static final int idResource2131427813 = 2131427813;

    @IdRes
    public static final int idResource2131427814 = 2131427814;

    @IdRes
    public static final int idResource2131427634 = 2131427634;

    @IdRes
    public static final int idResource2131428221 = 2131428221;

    @IdRes
    public static final int idResource2131427815 = 2131427815;

    @IdRes
    public static final int idResource2131427985 = 2131427985;

    @IdRes
    public static final int idResource2131428222 = 2131428222;

    @IdRes
    public static final int idResource2131427816 = 2131427816;

    @IdRes
    public static final int idResource2131427817 = 2131427817;

    @IdRes
    public static final int idResource2131427986 = 2131427986;

    @IdRes
    public static final int idResource2131427987 = 2131427987;

    @IdRes
    public static final int idResource2131427988 = 2131427988;

    @IdRes
    public static final int idResource2131427447 = 2131427447;

    @IdRes
    public static final int idResource2131427989 = 2131427989;

    @IdRes
    public static final int idResource2131428223 = 2131428223;

    @IdRes
    public static final int idResource2131428086 = 2131428086;

    @IdRes
    public static final int idResource2131428087 = 2131428087;

    @IdRes
    public static final int idResource2131428088 = 2131428088;

    @IdRes
    public static final int idResource2131428224 = 2131428224;

    @IdRes
    public static final int idResource2131427893 = 2131427893;

    @IdRes
    public static final int idResource2131427990 = 2131427990;

    @IdRes
    public static final int idResource2131427991 = 2131427991;

    @IdRes
    public static final int idResource2131428225 = 2131428225;

    @IdRes
    public static final int idResource2131427818 = 2131427818;

    @IdRes
    public static final int idResource2131427894 = 2131427894;

    @IdRes
    public static final int idResource2131428089 = 2131428089;

    @IdRes
    public static final int idResource2131428090 = 2131428090;

    @IdRes
    public static final int idResource2131428226 = 2131428226;

    @IdRes
    public static final int idResource2131427352 = 2131427352;

    @IdRes
    public static final int idResource2131428227 = 2131428227;

    @IdRes
    public static final int idResource2131428228 = 2131428228;

    @IdRes
    public static final int idResource2131428091 = 2131428091;

    @IdRes
    public static final int idResource2131428229 = 2131428229;

    @IdRes
    public static final int idResource2131427992 = 2131427992;

    @IdRes
    public static final int idResource2131427895 = 2131427895;

    @IdRes
    public static final int idResource2131427896 = 2131427896;

    @IdRes
    public static final int idResource2131428053 = 2131428053;

    @IdRes
    public static final int idResource2131427748 = 2131427748;

    @IdRes
    public static final int idResource2131427863 = 2131427863;

    @IdRes
    public static final int idResource2131428174 = 2131428174;

    @IdRes
    public static final int idResource2131427480 = 2131427480;

    @IdRes
    public static final int idResource2131427544 = 2131427544;

    @IdRes
    public static final int idResource2131427574 = 2131427574;

    @IdRes
    public static final int idResource2131427666 = 2131427666;

    @IdRes
    public static final int idResource2131427819 = 2131427819;

    @IdRes
    public static final int idResource2131427948 = 2131427948;

    @IdRes
    public static final int idResource2131427397 = 2131427397;

    @IdRes
    public static final int idResource2131427436 = 2131427436;

    @IdRes
    public static final int idResource2131427435 = 2131427435;

    @IdRes
    public static final int idResource2131427481 = 2131427481;

    @IdRes
    public static final int idResource2131427545 = 2131427545;

    @IdRes
    public static final int idResource2131427993 = 2131427993;

    @IdRes
    public static final int idResource2131428092 = 2131428092;

    @IdRes
    public static final int idResource2131427353 = 2131427353;

    @IdRes
    public static final int idResource2131427377 = 2131427377;

    @IdRes
    public static final int idResource2131427378 = 2131427378;

    @IdRes
    public static final int idResource2131427635 = 2131427635;

    @IdRes
    public static final int idResource2131427724 = 2131427724;

    @IdRes
    public static final int idResource2131427636 = 2131427636;

    @IdRes
    public static final int idResource2131427725 = 2131427725;

    @IdRes
    public static final int idResource2131427949 = 2131427949;

    @IdRes
    public static final int idResource2131427694 = 2131427694;

    @IdRes
    public static final int idResource2131427786 = 2131427786;

    @IdRes
    public static final int idResource2131427482 = 2131427482;

    @IdRes
    public static final int idResource2131427483 = 2131427483;

    @IdRes
    public static final int idResource2131427546 = 2131427546;

    @IdRes
    public static final int idResource2131428093 = 2131428093;

    @IdRes
    public static final int idResource2131427897 = 2131427897;

    @IdRes
    public static final int idResource2131428094 = 2131428094;

    @IdRes
    public static final int idResource2131428230 = 2131428230;

    @IdRes
    public static final int idResource2131427695 = 2131427695;

    @IdRes
    public static final int idResource2131427994 = 2131427994;

    @IdRes
    public static final int idResource2131428173 = 2131428173;

    @IdRes
    public static final int idResource2131428231 = 2131428231;

    @IdRes
    public static final int idResource2131427484 = 2131427484;

    @IdRes
    public static final int idResource2131427547 = 2131427547;

    @IdRes
    public static final int idResource2131428232 = 2131428232;

    @IdRes
    public static final int idResource2131427749 = 2131427749;

    @IdRes
    public static final int idResource2131427575 = 2131427575;

    @IdRes
    public static final int idResource2131427448 = 2131427448;

    @IdRes
    public static final int idResource2131427664 = 2131427664;

    @IdRes
    public static final int idResource2131427637 = 2131427637;

    @IdRes
    public static final int idResource2131427995 = 2131427995;

    @IdRes
    public static final int idResource2131427898 = 2131427898;

    @IdRes
    public static final int idResource2131428095 = 2131428095;

    @IdRes
    public static final int idResource2131428233 = 2131428233;

    @IdRes
    public static final int idResource2131427485 = 2131427485;

    @IdRes
    public static final int idResource2131427515 = 2131427515;

    @IdRes
    public static final int idResource2131427638 = 2131427638;

    @IdRes
    public static final int idResource2131427696 = 2131427696;

    @IdRes
    public static final int idResource2131427346 = 2131427346;

    @IdRes
    public static final int idResource2131427996 = 2131427996;

    @IdRes
    public static final int idResource2131427899 = 2131427899;

    @IdRes
    public static final int idResource2131427750 = 2131427750;

    @IdRes
    public static final int idResource2131427900 = 2131427900;

    @IdRes
    public static final int idResource2131427901 = 2131427901;

    @IdRes
    public static final int idResource2131427820 = 2131427820;

    @IdRes
    public static final int idResource2131427821 = 2131427821;

    @IdRes
    public static final int idResource2131427354 = 2131427354;

    @IdRes
    public static final int idResource2131427997 = 2131427997;

    @IdRes
    public static final int idResource2131428096 = 2131428096;

    @IdRes
    public static final int idResource2131428097 = 2131428097;

    @IdRes
    public static final int idResource2131428234 = 2131428234;

    @IdRes
    public static final int idResource2131428235 = 2131428235;

    @IdRes
    public static final int idResource2131427902 = 2131427902;

    @IdRes
    public static final int idResource2131427751 = 2131427751;

    @IdRes
    public static final int idResource2131427516 = 2131427516;

    @IdRes
    public static final int idResource2131427998 = 2131427998;

    @IdRes
    public static final int idResource2131427576 = 2131427576;

    @IdRes
    public static final int idResource2131427577 = 2131427577;

    @IdRes
    public static final int idResource2131427639 = 2131427639;

    @IdRes
    public static final int idResource2131427640 = 2131427640;

    @IdRes
    public static final int idResource2131427697 = 2131427697;

    @IdRes
    public static final int idResource2131428236 = 2131428236;

    @IdRes
    public static final int idResource2131427999 = 2131427999;

    @IdRes
    public static final int idResource2131428098 = 2131428098;

    @IdRes
    public static final int idResource2131427698 = 2131427698;

    @IdRes
    public static final int idResource2131428000 = 2131428000;

    @IdRes
    public static final int idResource2131427752 = 2131427752;

    @IdRes
    public static final int idResource2131427753 = 2131427753;

    @IdRes
    public static final int idResource2131427822 = 2131427822;

    @IdRes
    public static final int idResource2131427903 = 2131427903;

    @IdRes
    public static final int idResource2131428001 = 2131428001;

    @IdRes
    public static final int idResource2131427823 = 2131427823;

    @IdRes
    public static final int idResource2131428099 = 2131428099;

    @IdRes
    public static final int idResource2131427486 = 2131427486;

    @IdRes
    public static final int idResource2131428002 = 2131428002;

    @IdRes
    public static final int idResource2131427578 = 2131427578;

    @IdRes
    public static final int idResource2131428237 = 2131428237;

    @IdRes
    public static final int idResource2131428238 = 2131428238;

    @IdRes
    public static final int idResource2131428003 = 2131428003;

    @IdRes
    public static final int idResource2131428239 = 2131428239;

    @IdRes
    public static final int idResource2131427754 = 2131427754;

    @IdRes
    public static final int idResource2131427369 = 2131427369;

    @IdRes
    public static final int idResource2131427398 = 2131427398;

    @IdRes
    public static final int idResource2131428100 = 2131428100;

    @IdRes
    public static final int idResource2131427755 = 2131427755;

    @IdRes
    public static final int idResource2131427699 = 2131427699;

    @IdRes
    public static final int idResource2131428240 = 2131428240;

    @IdRes
    public static final int idResource2131427517 = 2131427517;

    @IdRes
    public static final int idResource2131428004 = 2131428004;

    @IdRes
    public static final int idResource2131427487 = 2131427487;

    @IdRes
    public static final int idResource2131428241 = 2131428241;

    @IdRes
    public static final int idResource2131427700 = 2131427700;

    @IdRes
    public static final int idResource2131427824 = 2131427824;

    @IdRes
    public static final int idResource2131428005 = 2131428005;

    @IdRes
    public static final int idResource2131428101 = 2131428101;

    @IdRes
    public static final int idResource2131428006 = 2131428006;

    @IdRes
    public static final int idResource2131428102 = 2131428102;

    @IdRes
    public static final int idResource2131428007 = 2131428007;

    @IdRes
    public static final int idResource2131428242 = 2131428242;

    @IdRes
    public static final int idResource2131427904 = 2131427904;

    @IdRes
    public static final int idResource2131428008 = 2131428008;

    @IdRes
    public static final int idResource2131428243 = 2131428243;

    @IdRes
    public static final int idResource2131428103 = 2131428103;

    @IdRes
    public static final int idResource2131428244 = 2131428244;

    @IdRes
    public static final int idResource2131428009 = 2131428009;

    @IdRes
    public static final int idResource2131428245 = 2131428245;

    @IdRes
    public static final int idResource2131428104 = 2131428104;

    @IdRes
    public static final int idResource2131428010 = 2131428010;

    @IdRes
    public static final int idResource2131428247 = 2131428247;

    @IdRes
    public static final int idResource2131427756 = 2131427756;

    @IdRes
    public static final int idResource2131428105 = 2131428105;

    @IdRes
    public static final int idResource2131427825 = 2131427825;

    @IdRes
    public static final int idResource2131428106 = 2131428106;

    @IdRes
    public static final int idResource2131428107 = 2131428107;

    @IdRes
    public static final int idResource2131428011 = 2131428011;

    @IdRes
    public static final int idResource2131428108 = 2131428108;

    @IdRes
    public static final int idResource2131428109 = 2131428109;

    @IdRes
    public static final int idResource2131428012 = 2131428012;

    @IdRes
    public static final int idResource2131428246 = 2131428246;

    @IdRes
    public static final int idResource2131428110 = 2131428110;

    @IdRes
    public static final int idResource2131428013 = 2131428013;

    @IdRes
    public static final int idResource2131428111 = 2131428111;

    @IdRes
    public static final int idResource2131427421 = 2131427421;

    @IdRes
    public static final int idResource2131427579 = 2131427579;

    @IdRes
    public static final int idResource2131427641 = 2131427641;

    @IdRes
    public static final int idResource2131428014 = 2131428014;

    @IdRes
    public static final int idResource2131428112 = 2131428112;

    @IdRes
    public static final int idResource2131428113 = 2131428113;

    @IdRes
    public static final int idResource2131427518 = 2131427518;

    @IdRes
    public static final int idResource2131427757 = 2131427757;

    @IdRes
    public static final int idResource2131428248 = 2131428248;

    /**
     * This is the largest value, 2131428249. It still fits in a signed int: 2147483647 minus
     * 2131428249 leaves 16055398 of headroom, so every field here is positive. None equals 0 or
     * -1, the values Android uses for "no resource" and "no view ID". A lookup that returns null
     * for one of these means no view in the searched hierarchy carries that ID. It is not a
     * sentinel coming from this class.
     */
    @IdRes
    public static final int idResource2131428249 = 2131428249;

    @IdRes
    public static final int idResource2131428114 = 2131428114;

    @IdRes
    public static final int idResource2131428115 = 2131428115;

    @IdRes
    public static final int idResource2131427905 = 2131427905;

    @IdRes
    public static final int idResource2131428116 = 2131428116;

    @IdRes
    public static final int idResource2131428117 = 2131428117;

    @IdRes
    public static final int idResource2131428118 = 2131428118;

    @IdRes
    public static final int idResource2131427906 = 2131427906;

    @IdRes
    public static final int idResource2131427826 = 2131427826;

    @IdRes
    public static final int idResource2131428119 = 2131428119;

    @IdRes
    public static final int idResource2131427519 = 2131427519;

    @IdRes
    public static final int idResource2131428120 = 2131428120;

    @IdRes
    public static final int idResource2131427580 = 2131427580;

    @IdRes
    public static final int idResource2131427907 = 2131427907;

    @IdRes
    public static final int idResource2131427488 = 2131427488;

    @IdRes
    public static final int idResource2131427399 = 2131427399;

    @IdRes
    public static final int idResource2131427758 = 2131427758;

    @IdRes
    public static final int idResource2131428121 = 2131428121;

    @IdRes
    public static final int idResource2131427827 = 2131427827;

    @IdRes
    public static final int idResource2131428122 = 2131428122;

    @IdRes
    public static final int idResource2131427581 = 2131427581;

    @IdRes
    public static final int idResource2131427759 = 2131427759;

    @IdRes
    public static final int idResource2131427908 = 2131427908;

    @IdRes
    public static final int idResource2131427642 = 2131427642;

    @IdRes
    public static final int idResource2131428123 = 2131428123;

    @IdRes
    public static final int idResource2131427701 = 2131427701;

    @IdRes
    public static final int idResource2131427702 = 2131427702;

    @IdRes
    public static final int idResource2131428015 = 2131428015;

    @IdRes
    public static final int idResource2131428124 = 2131428124;

/*
 * Holds the resource ID constants for the id resources in the package.
 */
  /**
   * Every field in this nested class is a static final int set to a literal, so it is a
   * compile-time constant. Java copies the value into each class that reads it when that class is
   * compiled. A changed value here does not reach callers that were already compiled until they
   * are rebuilt too.
   */
    @IdRes
    public static final int resId2131427828 = 2131427828;

    /**
     * Each field name repeats its own value. If a value is changed, the name has to change with
     * it, or the name will show a number the field no longer holds. Callers that refer to the old
     * name then fail to compile instead of silently picking up a different id.
     */
    @IdRes
    public static final int resId2131427400 = 2131427400;

    /**
     * The fields are not in numeric order, and their order carries no meaning. Every initializer
     * is a literal with no dependency on another field, so entries can be reordered, added or
     * removed without changing any other value.
     */
    @IdRes
    public static final int resId2131427829 = 2131427829;

    /**
     * Being compile-time constants, these fields can be used as case labels in a switch. If two
     * cases ever resolved to the same number, that switch would stop compiling.
     */
    @IdRes
    public static final int resId2131427760 = 2131427760;

    @IdRes
    public static final int resId2131427703 = 2131427703;

    @IdRes
    public static final int resId2131427761 = 2131427761;

    @IdRes
    public static final int resId2131427830 = 2131427830;

    @IdRes
    public static final int resId2131427762 = 2131427762;

    @IdRes
    public static final int resId2131427704 = 2131427704;

    @IdRes
    public static final int resId2131427831 = 2131427831;

    @IdRes
    public static final int resId2131427333 = 2131427333;

    @IdRes
    public static final int resId2131427582 = 2131427582;

    @IdRes
    public static final int resId2131427379 = 2131427379;

    @IdRes
    public static final int resId2131427370 = 2131427370;

    @IdRes
    public static final int resId2131427380 = 2131427380;

    @IdRes
    public static final int resId2131427422 = 2131427422;

    @IdRes
    public static final int resId2131427371 = 2131427371;

    @IdRes
    public static final int resId2131427401 = 2131427401;

    @IdRes
    public static final int resId2131427489 = 2131427489;

    @IdRes
    public static final int resId2131427520 = 2131427520;

    @IdRes
    public static final int resId2131427347 = 2131427347;

    @IdRes
    public static final int resId2131427348 = 2131427348;

    @IdRes
    public static final int resId2131427372 = 2131427372;

    @IdRes
    public static final int resId2131427381 = 2131427381;

    @IdRes
    public static final int resId2131428016 = 2131428016;

    @IdRes
    public static final int resId2131427909 = 2131427909;

    @IdRes
    public static final int resId2131428017 = 2131428017;

    @IdRes
    public static final int resId2131428125 = 2131428125;

    @IdRes
    public static final int resId2131427910 = 2131427910;

    @IdRes
    public static final int resId2131428018 = 2131428018;

    @IdRes
    public static final int resId2131428126 = 2131428126;

    @IdRes
    public static final int resId2131427449 = 2131427449;

    @IdRes
    public static final int resId2131427373 = 2131427373;

    @IdRes
    public static final int resId2131427450 = 2131427450;

    @IdRes
    public static final int resId2131427451 = 2131427451;

    @IdRes
    public static final int resId2131427490 = 2131427490;

    @IdRes
    public static final int resId2131427521 = 2131427521;

    @IdRes
    public static final int resId2131427911 = 2131427911;

    @IdRes
    public static final int resId2131427912 = 2131427912;

    @IdRes
    public static final int resId2131428019 = 2131428019;

    @IdRes
    public static final int resId2131427913 = 2131427913;

    @IdRes
    public static final int resId2131428020 = 2131428020;

    @IdRes
    public static final int resId2131428127 = 2131428127;

    @IdRes
    public static final int resId2131427914 = 2131427914;

    @IdRes
    public static final int resId2131428021 = 2131428021;

    @IdRes
    public static final int resId2131427402 = 2131427402;

    @IdRes
    public static final int resId2131427403 = 2131427403;

    @IdRes
    public static final int resId2131427705 = 2131427705;

    @IdRes
    public static final int resId2131427706 = 2131427706;

    @IdRes
    public static final int resId2131427763 = 2131427763;

    @IdRes
    public static final int resId2131427707 = 2131427707;

    @IdRes
    public static final int resId2131427764 = 2131427764;

    @IdRes
    public static final int resId2131427832 = 2131427832;

    @IdRes
    public static final int resId2131427708 = 2131427708;

    @IdRes
    public static final int resId2131427765 = 2131427765;

    @IdRes
    public static final int resId2131428022 = 2131428022;

    @IdRes
    public static final int resId2131428023 = 2131428023;

    @IdRes
    public static final int resId2131428024 = 2131428024;

    @IdRes
    public static final int resId2131428025 = 2131428025;

    @IdRes
    public static final int resId2131428128 = 2131428128;

    @IdRes
    public static final int resId2131428129 = 2131428129;

    @IdRes
    public static final int resId2131428026 = 2131428026;

    @IdRes
    public static final int resId2131428027 = 2131428027;

    @IdRes
    public static final int resId2131428130 = 2131428130;

    @IdRes
    public static final int resId2131428131 = 2131428131;

    @IdRes
    public static final int resId2131428028 = 2131428028;

    @IdRes
    public static final int resId2131428029 = 2131428029;

    @IdRes
    public static final int resId2131428132 = 2131428132;

    @IdRes
    public static final int resId2131428133 = 2131428133;

    @IdRes
    public static final int resId2131428030 = 2131428030;

    @IdRes
    public static final int resId2131427423 = 2131427423;

    @IdRes
    public static final int resId2131427522 = 2131427522;

    @IdRes
    public static final int resId2131427382 = 2131427382;

    @IdRes
    public static final int resId2131427452 = 2131427452;

    @IdRes
    public static final int resId2131427583 = 2131427583;

    @IdRes
    public static final int resId2131427523 = 2131427523;

    @IdRes
    public static final int resId2131427491 = 2131427491;

    @IdRes
    public static final int resId2131427915 = 2131427915;

    @IdRes
    public static final int resId2131427916 = 2131427916;

    @IdRes
    public static final int resId2131428031 = 2131428031;

    @IdRes
    public static final int resId2131427917 = 2131427917;

    @IdRes
    public static final int resId2131428032 = 2131428032;

    @IdRes
    public static final int resId2131428134 = 2131428134;

    @IdRes
    public static final int resId2131427918 = 2131427918;

    @IdRes
    public static final int resId2131428033 = 2131428033;

    @IdRes
    public static final int resId2131427453 = 2131427453;

    @IdRes
    public static final int resId2131427454 = 2131427454;

    @IdRes
    public static final int resId2131427584 = 2131427584;

    @IdRes
    public static final int resId2131427585 = 2131427585;

    @IdRes
    public static final int resId2131427643 = 2131427643;

    @IdRes
    public static final int resId2131427586 = 2131427586;

    @IdRes
    public static final int resId2131427644 = 2131427644;

    @IdRes
    public static final int resId2131427709 = 2131427709;

    @IdRes
    public static final int resId2131427587 = 2131427587;

    @IdRes
    public static final int resId2131427645 = 2131427645;

    @IdRes
    public static final int resId2131427833 = 2131427833;

    @IdRes
    public static final int resId2131427834 = 2131427834;

    @IdRes
    public static final int resId2131427835 = 2131427835;

    @IdRes
    public static final int resId2131427836 = 2131427836;

    @IdRes
    public static final int resId2131427919 = 2131427919;

    @IdRes
    public static final int resId2131427920 = 2131427920;

    @IdRes
    public static final int resId2131427837 = 2131427837;

    @IdRes
    public static final int resId2131427838 = 2131427838;

    @IdRes
    public static final int resId2131427921 = 2131427921;

    @IdRes
    public static final int resId2131427922 = 2131427922;

    @IdRes
    public static final int resId2131427839 = 2131427839;

    @IdRes
    public static final int resId2131427840 = 2131427840;

    @IdRes
    public static final int resId2131427923 = 2131427923;

    @IdRes
    public static final int resId2131427924 = 2131427924;

    @IdRes
    public static final int resId2131427841 = 2131427841;

    @IdRes
    public static final int resId2131427424 = 2131427424;

    @IdRes
    public static final int resId2131427524 = 2131427524;

    @IdRes
    public static final int resId2131427383 = 2131427383;

    @IdRes
    public static final int resId2131427384 = 2131427384;

    @IdRes
    public static final int resId2131427425 = 2131427425;

    @IdRes
    public static final int resId2131427426 = 2131427426;

    @IdRes
    public static final int resId2131427427 = 2131427427;

    @IdRes
    public static final int resId2131427588 = 2131427588;

    @IdRes
    public static final int resId2131427925 = 2131427925;

    @IdRes
    public static final int resId2131427842 = 2131427842;

    @IdRes
    public static final int resId2131427926 = 2131427926;

    @IdRes
    public static final int resId2131427927 = 2131427927;

    @IdRes
    public static final int resId2131428034 = 2131428034;

    @IdRes
    public static final int resId2131428135 = 2131428135;

    @IdRes
    public static final int resId2131427843 = 2131427843;

    @IdRes
    public static final int resId2131427928 = 2131427928;

    @IdRes
    public static final int resId2131427455 = 2131427455;

    @IdRes
    public static final int resId2131427646 = 2131427646;

    @IdRes
    public static final int resId2131427374 = 2131427374;

    @IdRes
    public static final int resId2131427428 = 2131427428;

    @IdRes
    public static final int resId2131427456 = 2131427456;

    @IdRes
    public static final int resId2131427429 = 2131427429;

    @IdRes
    public static final int resId2131427457 = 2131427457;

    @IdRes
    public static final int resId2131427492 = 2131427492;

    @IdRes
    public static final int resId2131427647 = 2131427647;

    @IdRes
    public static final int resId2131427430 = 2131427430;

    @IdRes
    public static final int resId2131427844 = 2131427844;

    @IdRes
    public static final int resId2131427766 = 2131427766;

    @IdRes
    public static final int resId2131427589 = 2131427589;

    @IdRes
    public static final int resId2131428136 = 2131428136;

    @IdRes
    public static final int resId2131428137 = 2131428137;

    @IdRes
    public static final int resId2131428138 = 2131428138;

    @IdRes
    public static final int resId2131428139 = 2131428139;

    @IdRes
    public static final int resId2131427404 = 2131427404;

    @IdRes
    public static final int resId2131428140 = 2131428140;

    @IdRes
    public static final int resId2131428141 = 2131428141;

    @IdRes
    public static final int resId2131428142 = 2131428142;

    @IdRes
    public static final int resId2131428143 = 2131428143;

    @IdRes
    public static final int resId2131427385 = 2131427385;

    @IdRes
    public static final int resId2131427431 = 2131427431;

    @IdRes
    public static final int resId2131428035 = 2131428035;

    @IdRes
    public static final int resId2131427710 = 2131427710;

    @IdRes
    public static final int resId2131428144 = 2131428144;

    @IdRes
    public static final int resId2131427845 = 2131427845;

    @IdRes
    public static final int resId2131427767 = 2131427767;

    @IdRes
    public static final int resId2131428036 = 2131428036;

    @IdRes
    public static final int resId2131428145 = 2131428145;

    @IdRes
    public static final int resId2131427929 = 2131427929;

    @IdRes
    public static final int resId2131428146 = 2131428146;

    @IdRes
    public static final int resId2131428147 = 2131428147;

    @IdRes
    public static final int resId2131427493 = 2131427493;

    @IdRes
    public static final int resId2131427768 = 2131427768;

    @IdRes
    public static final int resId2131428037 = 2131428037;

    @IdRes
    public static final int resId2131428038 = 2131428038;

    @IdRes
    public static final int resId2131427930 = 2131427930;

    @IdRes
    public static final int resId2131427648 = 2131427648;

    @IdRes
    public static final int resId2131427931 = 2131427931;

    @IdRes
    public static final int resId2131428148 = 2131428148;

    @IdRes
    public static final int resId2131427494 = 2131427494;

    @IdRes
    public static final int resId2131427846 = 2131427846;

    @IdRes
    public static final int resId2131427932 = 2131427932;

    @IdRes
    public static final int resId2131427649 = 2131427649;

    @IdRes
    public static final int resId2131428039 = 2131428039;

    @IdRes
    public static final int resId2131427525 = 2131427525;

    @IdRes
    public static final int resId2131427590 = 2131427590;

    @IdRes
    public static final int resId2131428149 = 2131428149;

    @IdRes
    public static final int resId2131427650 = 2131427650;

    @IdRes
    public static final int resId2131428150 = 2131428150;

    @IdRes
    public static final int resId2131427711 = 2131427711;

    @IdRes
    public static final int resId2131427933 = 2131427933;

    @IdRes
    public static final int resId2131427934 = 2131427934;

    @IdRes
    public static final int resId2131428151 = 2131428151;

    @IdRes
    public static final int resId2131427769 = 2131427769;

    @IdRes
    public static final int resId2131428152 = 2131428152;

    @IdRes
    public static final int resId2131428040 = 2131428040;

    @IdRes
    public static final int resId2131427526 = 2131427526;

    @IdRes
    public static final int resId2131428153 = 2131428153;

    @IdRes
    public static final int resId2131427770 = 2131427770;

    @IdRes
    public static final int resId2131427712 = 2131427712;

    @IdRes
    public static final int resId2131427527 = 2131427527;

    @IdRes
    public static final int resId2131427528 = 2131427528;

    @IdRes
    public static final int resId2131427771 = 2131427771;

    @IdRes
    public static final int resId2131427591 = 2131427591;

    @IdRes
    public static final int resId2131427355 = 2131427355;

    @IdRes
    public static final int resId2131427386 = 2131427386;

    @IdRes
    public static final int resId2131427495 = 2131427495;

    @IdRes
    public static final int resId2131427387 = 2131427387;

    @IdRes
    public static final int resId2131427847 = 2131427847;

    @IdRes
    public static final int resId2131427651 = 2131427651;

    @IdRes
    public static final int resId2131427713 = 2131427713;

    @IdRes
    public static final int resId2131427772 = 2131427772;

    @IdRes
    public static final int resId2131427848 = 2131427848;

    @IdRes
    public static final int resId2131427529 = 2131427529;

    @IdRes
    public static final int resId2131427592 = 2131427592;

    @IdRes
    public static final int resId2131427388 = 2131427388;

    @IdRes
    public static final int resId2131427530 = 2131427530;

    @IdRes
    public static final int resId2131427935 = 2131427935;

    @IdRes
    public static final int resId2131427531 = 2131427531;

    @IdRes
    public static final int resId2131427432 = 2131427432;

    @IdRes
    public static final int resId2131427532 = 2131427532;

    @IdRes
    public static final int resId2131427593 = 2131427593;

    @IdRes
    public static final int resId2131427652 = 2131427652;

    @IdRes
    public static final int resId2131427533 = 2131427533;

    @IdRes
    public static final int resId2131427534 = 2131427534;

    @IdRes
    public static final int resId2131427389 = 2131427389;

    @IdRes
    public static final int resId2131427405 = 2131427405;

    @IdRes
    public static final int resId2131427773 = 2131427773;

    @IdRes
    public static final int resId2131427356 = 2131427356;

    @IdRes
    public static final int resId2131427496 = 2131427496;

    @IdRes
    public static final int resId2131427774 = 2131427774;

    @IdRes
    public static final int resId2131427653 = 2131427653;

    @IdRes
    public static final int resId2131427458 = 2131427458;

    @IdRes
    public static final int resId2131427406 = 2131427406;

    @IdRes
    public static final int resId2131427357 = 2131427357;

    @IdRes
    public static final int resId2131427375 = 2131427375;

    @IdRes
    public static final int resId2131427594 = 2131427594;

    @IdRes
    public static final int resId2131427390 = 2131427390;

    @IdRes
    public static final int resId2131427459 = 2131427459;

    @IdRes
    public static final int resId2131427407 = 2131427407;

    @IdRes
    public static final int resId2131427775 = 2131427775;

    @IdRes
    public static final int resId2131427408 = 2131427408;

    @IdRes
    public static final int resId2131427776 = 2131427776;

    @IdRes
    public static final int resId2131427433 = 2131427433;

    @IdRes
    public static final int resId2131427595 = 2131427595;

    @IdRes
    public static final int resId2131427714 = 2131427714;

    @IdRes
    public static final int resId2131427535 = 2131427535;

    @IdRes
    public static final int resId2131427358 = 2131427358;

    @IdRes
    public static final int resId2131427376 = 2131427376;

    @IdRes
    public static final int resId2131427460 = 2131427460;

    @IdRes
    public static final int resId2131427409 = 2131427409;

    @IdRes
    public static final int resId2131427777 = 2131427777;

    @IdRes
    public static final int resId2131427434 = 2131427434;

    @IdRes
    public static final int resId2131427654 = 2131427654;

    @IdRes
    public static final int resId2131427715 = 2131427715;

    @IdRes
    public static final int resId2131427536 = 2131427536;

    @IdRes
    public static final int resId2131427849 = 2131427849;

    @IdRes
    public static final int resId2131427936 = 2131427936;

    @IdRes
    public static final int resId2131427937 = 2131427937;

    @IdRes
    public static final int resId2131427655 = 2131427655;

    @IdRes
    public static final int resId2131427537 = 2131427537;

    @IdRes
    public static final int resId2131427850 = 2131427850;

    @IdRes
    public static final int resId2131427596 = 2131427596;

    @IdRes
    public static final int resId2131427851 = 2131427851;

    @IdRes
    public static final int resId2131428041 = 2131428041;

    @IdRes
    public static final int resId2131427716 = 2131427716;

    @IdRes
    public static final int resId2131427852 = 2131427852;

    @IdRes
    public static final int resId2131427597 = 2131427597;

    @IdRes
    public static final int resId2131427598 = 2131427598;

    @IdRes
    public static final int resId2131427853 = 2131427853;

    @IdRes
    public static final int resId2131427717 = 2131427717;

    @IdRes
    public static final int resId2131428042 = 2131428042;

    @IdRes
    public static final int resId2131427938 = 2131427938;

    @IdRes
    public static final int resId2131428154 = 2131428154;

    @IdRes
    public static final int resId2131427939 = 2131427939;

    @IdRes
    public static final int resId2131428155 = 2131428155;

    @IdRes
    public static final int resId2131427854 = 2131427854;

    @IdRes
    public static final int resId2131427778 = 2131427778;

    @IdRes
    public static final int resId2131427779 = 2131427779;

    @IdRes
    public static final int resId2131427940 = 2131427940;

    @IdRes
    public static final int resId2131428156 = 2131428156;

    @IdRes
    public static final int resId2131428157 = 2131428157;

    @IdRes
    public static final int resId2131427941 = 2131427941;

    @IdRes
    public static final int resId2131427718 = 2131427718;

    @IdRes
    public static final int resId2131427719 = 2131427719;

    @IdRes
    public static final int resId2131427599 = 2131427599;

    @IdRes
    public static final int resId2131427538 = 2131427538;

    @IdRes
    public static final int resId2131427539 = 2131427539;

    @IdRes
    public static final int resId2131428158 = 2131428158;

    @IdRes
    public static final int resId2131428043 = 2131428043;

    @IdRes
    public static final int resId2131428044 = 2131428044;

    @IdRes
    public static final int resId2131428159 = 2131428159;

    @IdRes
    public static final int resId2131427600 = 2131427600;

    @IdRes
    public static final int resId2131427601 = 2131427601;

    @IdRes
    public static final int resId2131427855 = 2131427855;

    @IdRes
    public static final int resId2131427856 = 2131427856;

    @IdRes
    public static final int resId2131427857 = 2131427857;

    @IdRes
    public static final int resId2131427858 = 2131427858;

    @IdRes
    public static final int resId2131428045 = 2131428045;

    @IdRes
    public static final int resId2131428046 = 2131428046;

    @IdRes
    public static final int resId2131427656 = 2131427656;

    @IdRes
    public static final int resId2131427657 = 2131427657;

    @IdRes
    public static final int resId2131427942 = 2131427942;

    @IdRes
    public static final int resId2131427943 = 2131427943;

    @IdRes
    public static final int resId2131427944 = 2131427944;

    @IdRes
    public static final int resId2131427945 = 2131427945;

    @IdRes
    public static final int resId2131428160 = 2131428160;

    @IdRes
    public static final int resId2131428161 = 2131428161;

    @IdRes
    public static final int resId2131427602 = 2131427602;

    @IdRes
    public static final int resId2131427603 = 2131427603;

    @IdRes
    public static final int resId2131427604 = 2131427604;

    @IdRes
    public static final int resId2131427720 = 2131427720;

    @IdRes
    public static final int resId2131427859 = 2131427859;

    @IdRes
    public static final int resId2131428047 = 2131428047;

    @IdRes
    public static final int resId2131427658 = 2131427658;

    @IdRes
    public static final int resId2131427659 = 2131427659;

    @IdRes
    public static final int resId2131427660 = 2131427660;

    @IdRes
    public static final int resId2131427605 = 2131427605;

    @IdRes
    public static final int resId2131427606 = 2131427606;

    @IdRes
    public static final int resId2131427607 = 2131427607;

    @IdRes
    public static final int resId2131427359 = 2131427359;

    @IdRes
    public static final int resId2131427461 = 2131427461;

    @IdRes
    public static final int resId2131427860 = 2131427860;

    @IdRes
    public static final int resId2131428048 = 2131428048;

    @IdRes
    public static final int resId2131427661 = 2131427661;

    @IdRes
    public static final int resId2131428162 = 2131428162;

    @IdRes
    public static final int resId2131427946 = 2131427946;

    @IdRes
    public static final int resId2131427462 = 2131427462;

    @IdRes
    public static final int resId2131428163 = 2131428163;

    @IdRes
    public static final int resId2131428049 = 2131428049;

    @IdRes
    public static final int resId2131427721 = 2131427721;

    @IdRes
    public static final int resId2131427463 = 2131427463;

    @IdRes
    public static final int resId2131428164 = 2131428164;

    @IdRes
    public static final int resId2131427722 = 2131427722;

    @IdRes
    public static final int resId2131427662 = 2131427662;

    @IdRes
    public static final int resId2131427497 = 2131427497;

    @IdRes
    public static final int resId2131427663 = 2131427663;

    @IdRes
    public static final int resId2131428165 = 2131428165;

    @IdRes
    public static final int resId2131427861 = 2131427861;

    @IdRes
    public static final int resId2131427780 = 2131427780;

    @IdRes
    public static final int resId2131427781 = 2131427781;

    @IdRes
    public static final int resId2131428166 = 2131428166;

    @IdRes
    public static final int resId2131427540 = 2131427540;

    @IdRes
    public static final int resId2131428050 = 2131428050;

    @IdRes
    public static final int resId2131428167 = 2131428167;

    @IdRes
    public static final int resId2131427723 = 2131427723;

    @IdRes
    public static final int resId2131428051 = 2131428051;

    @IdRes
    public static final int resId2131428168 = 2131428168;

    @IdRes
    public static final int resId2131427782 = 2131427782;

    @IdRes
    public static final int resId2131427541 = 2131427541;

    @IdRes
    public static final int resId2131427542 = 2131427542;

    @IdRes
    public static final int resId2131428169 = 2131428169;

    @IdRes
    public static final int resId2131427543 = 2131427543;

    @IdRes
    public static final int resId2131427608 = 2131427608;

    @IdRes
    public static final int resId2131427464 = 2131427464;

    @IdRes
    public static final int resId2131427862 = 2131427862;

    @IdRes
    public static final int resId2131428170 = 2131428170;

    @IdRes
    public static final int resId2131427783 = 2131427783;

    @IdRes
    public static final int resId2131427784 = 2131427784;

    @IdRes
    public static final int resId2131427947 = 2131427947;

    @IdRes
    public static final int resId2131427785 = 2131427785;

    @IdRes
    public static final int resId2131428171 = 2131428171;

    @IdRes
    public static final int resId2131428052 = 2131428052;

    @IdRes
    public static final int resId2131427609 = 2131427609;

    @IdRes
    public static final int resId2131427610 = 2131427610;

    @IdRes
    public static final int resId2131428172 = 2131428172;

    @IdRes
    public static final int resId2131427665 = 2131427665;

    @IdRes
    public static final int resId2131428175 = 2131428175;

    @IdRes
    public static final int resId2131427465 = 2131427465;

    @IdRes
    public static final int resId2131427548 = 2131427548;

    @IdRes
    public static final int resId2131427498 = 2131427498;

    @IdRes
    public static final int resId2131427611 = 2131427611;

    @IdRes
    public static final int resId2131427549 = 2131427549;

    @IdRes
    public static final int resId2131427667 = 2131427667;

    /**
     * This is the largest value in the class. It is 16,055,471 below Integer.MAX_VALUE
     * (2,147,483,647), so every value here is a positive int.
     */
    @IdRes
    public static final int resId2131428176 = 2131428176;

    @IdRes
    public static final int resId2131427466 = 2131427466;

    @IdRes
    public static final int resId2131427550 = 2131427550;

    @IdRes
    public static final int resId2131427551 = 2131427551;

    @IdRes
    public static final int resId2131427668 = 2131427668;

    @IdRes
    public static final int resId2131427726 = 2131427726;

    @IdRes
    public static final int resId2131427864 = 2131427864;

    @IdRes
    public static final int resId2131427612 = 2131427612;

    @IdRes
    public static final int resId2131427787 = 2131427787;

    @IdRes
    public static final int resId2131427613 = 2131427613;

    @IdRes
    public static final int resId2131427788 = 2131427788;

    @IdRes
    public static final int resId2131427669 = 2131427669;

    @IdRes
    public static final int resId2131427865 = 2131427865;

    @IdRes
    public static final int resId2131427950 = 2131427950;

/**
 * Holds hardcoded Android resource IDs as compile-time constants. Each one is a static final int
 * with a literal initializer, so javac copies the number into every class that reads it. Changing
 * a value here has no effect on dependents until they are recompiled too. Android assigns resource
 * IDs at build time, so a number here only names the intended resource while it equals the R value
 * from the same build. Nothing in this file checks that match.
 */
     @IdRes
    public static final int resId2131427866 = 2131427866;

    @IdRes
    public static final int resId2131428054 = 2131428054;

    @IdRes
    public static final int resId2131427867 = 2131427867;

    @IdRes
    public static final int resId2131427727 = 2131427727;

    @IdRes
    public static final int resId2131427868 = 2131427868;

    @IdRes
    public static final int resId2131427467 = 2131427467;

    @IdRes
    public static final int resId2131427552 = 2131427552;

    @IdRes
    public static final int resId2131427410 = 2131427410;

    @IdRes
    public static final int resId2131427468 = 2131427468;

    @IdRes
    public static final int resId2131427469 = 2131427469;

    @IdRes
    public static final int resId2131427553 = 2131427553;

    @IdRes
    public static final int resId2131427789 = 2131427789;

    @IdRes
    public static final int resId2131427790 = 2131427790;

    @IdRes
    public static final int resId2131427470 = 2131427470;

    @IdRes
    public static final int resId2131427670 = 2131427670;

    @IdRes
    public static final int resId2131427437 = 2131427437;

    @IdRes
    public static final int resId2131427349 = 2131427349;

    @IdRes
    public static final int resId2131427411 = 2131427411;

    @IdRes
    public static final int resId2131427360 = 2131427360;

    @IdRes
    public static final int resId2131427438 = 2131427438;

    @IdRes
    public static final int resId2131427412 = 2131427412;

    @IdRes
    public static final int resId2131427554 = 2131427554;

    @IdRes
    public static final int resId2131427361 = 2131427361;

    @IdRes
    public static final int resId2131427439 = 2131427439;

    @IdRes
    public static final int resId2131427440 = 2131427440;

    @IdRes
    public static final int resId2131427614 = 2131427614;

    @IdRes
    public static final int resId2131427413 = 2131427413;

    @IdRes
    public static final int resId2131427555 = 2131427555;

    @IdRes
    public static final int resId2131427671 = 2131427671;

    @IdRes
    public static final int resId2131427615 = 2131427615;

    @IdRes
    public static final int resId2131427728 = 2131427728;

    @IdRes
    public static final int resId2131428055 = 2131428055;

    @IdRes
    public static final int resId2131427441 = 2131427441;

    @IdRes
    public static final int resId2131427499 = 2131427499;

    @IdRes
    public static final int resId2131427951 = 2131427951;

    @IdRes
    public static final int resId2131428056 = 2131428056;

    @IdRes
    public static final int resId2131428177 = 2131428177;

    @IdRes
    public static final int resId2131427471 = 2131427471;

    @IdRes
    public static final int resId2131427556 = 2131427556;

    @IdRes
    public static final int resId2131427500 = 2131427500;

    @IdRes
    public static final int resId2131427616 = 2131427616;

    @IdRes
    public static final int resId2131428178 = 2131428178;

    @IdRes
    public static final int resId2131428057 = 2131428057;

    @IdRes
    public static final int resId2131428179 = 2131428179;

    @IdRes
    public static final int resId2131427501 = 2131427501;

    @IdRes
    public static final int resId2131427672 = 2131427672;

    @IdRes
    public static final int resId2131427557 = 2131427557;

    @IdRes
    public static final int resId2131427729 = 2131427729;

    @IdRes
    public static final int resId2131427673 = 2131427673;

    @IdRes
    public static final int resId2131427791 = 2131427791;

    @IdRes
    public static final int resId2131427730 = 2131427730;

    @IdRes
    public static final int resId2131427869 = 2131427869;

    @IdRes
    public static final int resId2131428180 = 2131428180;

    @IdRes
    public static final int resId2131428181 = 2131428181;

    @IdRes
    public static final int resId2131427617 = 2131427617;

    @IdRes
    public static final int resId2131427792 = 2131427792;

    @IdRes
    public static final int resId2131428058 = 2131428058;

    @IdRes
    public static final int resId2131428182 = 2131428182;

    @IdRes
    public static final int resId2131427731 = 2131427731;

    @IdRes
    public static final int resId2131427952 = 2131427952;

    @IdRes
    public static final int resId2131427953 = 2131427953;

    @IdRes
    public static final int resId2131427442 = 2131427442;

    @IdRes
    public static final int resId2131427502 = 2131427502;

    @IdRes
    public static final int resId2131427793 = 2131427793;

    @IdRes
    public static final int resId2131427870 = 2131427870;

    @IdRes
    public static final int resId2131427472 = 2131427472;

    @IdRes
    public static final int resId2131427558 = 2131427558;

    @IdRes
    public static final int resId2131428183 = 2131428183;

    @IdRes
    public static final int resId2131428184 = 2131428184;

    @IdRes
    public static final int resId2131427732 = 2131427732;

    @IdRes
    public static final int resId2131427733 = 2131427733;

    /**
     * This name uses the prefix idResource, not resId, unlike the rest of this class. Code must
     * refer to it by this exact name. Renaming it to match the others breaks every caller that
     * already uses it.
     */
    @IdRes
    public static final int idResource2131427473 = 2131427473;

    @IdRes
    public static final int resId2131427794 = 2131427794;

    @IdRes
    public static final int resId2131427954 = 2131427954;

    @IdRes
    public static final int resId2131427955 = 2131427955;

    @IdRes
    public static final int resId2131427674 = 2131427674;

    @IdRes
    public static final int resId2131428185 = 2131428185;

    @IdRes
    public static final int resId2131428186 = 2131428186;

    @IdRes
    public static final int resId2131428187 = 2131428187;

    @IdRes
    public static final int resId2131428188 = 2131428188;

    @IdRes
    public static final int resId2131427956 = 2131427956;

    @IdRes
    public static final int resId2131428059 = 2131428059;

    @IdRes
    public static final int resId2131427957 = 2131427957;

    @IdRes
    public static final int resId2131428060 = 2131428060;

    @IdRes
    public static final int resId2131428189 = 2131428189;

    @IdRes
    public static final int resId2131427734 = 2131427734;

    @IdRes
    public static final int resId2131427503 = 2131427503;

    @IdRes
    public static final int resId2131427795 = 2131427795;

    @IdRes
    public static final int resId2131427796 = 2131427796;

    @IdRes
    public static final int resId2131428061 = 2131428061;

    @IdRes
    public static final int resId2131427958 = 2131427958;

    @IdRes
    public static final int resId2131427675 = 2131427675;

    @IdRes
    public static final int resId2131428062 = 2131428062;

    @IdRes
    public static final int resId2131427871 = 2131427871;

    @IdRes
    public static final int resId2131427362 = 2131427362;

    @IdRes
    public static final int resId2131428063 = 2131428063;

    @IdRes
    public static final int resId2131427735 = 2131427735;

    @IdRes
    public static final int resId2131428190 = 2131428190;

    @IdRes
    public static final int resId2131427959 = 2131427959;

    @IdRes
    public static final int resId2131428191 = 2131428191;

    @IdRes
    public static final int resId2131428192 = 2131428192;

    @IdRes
    public static final int resId2131428193 = 2131428193;

    @IdRes
    public static final int resId2131427960 = 2131427960;

    @IdRes
    public static final int resId2131427872 = 2131427872;

    @IdRes
    public static final int resId2131428194 = 2131428194;

    @IdRes
    public static final int resId2131427873 = 2131427873;

    @IdRes
    public static final int resId2131428195 = 2131428195;

    @IdRes
    public static final int resId2131427797 = 2131427797;

    @IdRes
    public static final int resId2131427874 = 2131427874;

    @IdRes
    public static final int resId2131427798 = 2131427798;

    @IdRes
    public static final int resId2131427474 = 2131427474;

    @IdRes
    public static final int resId2131427618 = 2131427618;

    @IdRes
    public static final int resId2131428196 = 2131428196;

    @IdRes
    public static final int resId2131427961 = 2131427961;

    @IdRes
    public static final int resId2131427736 = 2131427736;

    @IdRes
    public static final int resId2131427737 = 2131427737;

    @IdRes
    public static final int resId2131428064 = 2131428064;

    @IdRes
    public static final int resId2131427962 = 2131427962;

    @IdRes
    public static final int resId2131428197 = 2131428197;

    @IdRes
    public static final int resId2131427875 = 2131427875;

    @IdRes
    public static final int resId2131428065 = 2131428065;

    @IdRes
    public static final int resId2131427963 = 2131427963;

    @IdRes
    public static final int resId2131427964 = 2131427964;

    @IdRes
    public static final int resId2131428066 = 2131428066;

    @IdRes
    public static final int resId2131427799 = 2131427799;

    @IdRes
    public static final int resId2131427350 = 2131427350;

    /**
     * The order of entries is neither sorted nor significant. A new constant can go anywhere, but
     * search for its value first: two fields with the same number compile fine and would silently
     * alias one resource.
     */
    @IdRes
    public static final int resId2131427391 = 2131427391;

    }

    /**
     * Integer resource IDs, named "integerRes" plus the value. A field holds the ID of an integer
     * resource, not the integer itself. The actual number has to be read through the platform's
     * resource lookup at run time, so arithmetic on these fields gives meaningless results.
     */
    public static final class IntegerIds {

        @IntegerRes
        public static final int integerRes2131492899 = 2131492899;

        @IntegerRes
        public static final int integerRes2131492900 = 2131492900;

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
        public static final int integerRes2131492901 = 2131492901;

        @IntegerRes
        public static final int integerRes2131492902 = 2131492902;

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
        public static final int integerRes2131492903 = 2131492903;

        @IntegerRes
        public static final int integerRes2131492904 = 2131492904;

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
        public static final int integerRes2131492905 = 2131492905;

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
        public static final int integerRes2131492896 = 2131492896;

        @IntegerRes
        public static final int integerRes2131492897 = 2131492897;

        @IntegerRes
        public static final int integerRes2131492898 = 2131492898;

        @IntegerRes
        public static final int integerRes2131492886 = 2131492886;
    }

    public static final class PluralIds {

        /**
         * 2131886081 is 0x7F120001, giving package byte 0x7F, type byte 0x12 and entry 0x0001.
         */
        @PluralsRes
        public static final int pluralRes2131886081 = 2131886081;
    }

  /**
   * Drawable resource IDs, meant for lookups such as Resources.getDrawable or
   * ContextCompat.getDrawable. Every value lies between 0x7F080000 and 0x7F08FFFF. For example,
   * 2131231068 is 0x7F08015C, and the lowest entry, 2131230721, is 0x7F080001. Unlike view IDs, a
   * drawable ID that the running build does not define is not returned as null: Resources throws
   * Resources.NotFoundException. That makes a stale value here a crash rather than a missing view.
   */
  public static final class DrawableIds{
    @DrawableRes
    public static final int drawable2131231068 = 2131231068;

    @DrawableRes
    public static final int drawable2131230951 = 2131230951;

    @DrawableRes
    public static final int drawable2131231069 = 2131231069;

    @DrawableRes
    public static final int drawable2131230952 = 2131230952;

    @DrawableRes
    public static final int drawable2131231070 = 2131231070;

    @DrawableRes
    public static final int drawable2131231071 = 2131231071;

    @DrawableRes
    public static final int drawable2131230867 = 2131230867;

    @DrawableRes
    public static final int drawable2131230784 = 2131230784;

    @DrawableRes
    public static final int drawable2131230953 = 2131230953;

    @DrawableRes
    public static final int drawable2131230954 = 2131230954;

    @DrawableRes
    public static final int drawable2131231011 = 2131231011;

    @DrawableRes
    public static final int drawable2131230955 = 2131230955;

    @DrawableRes
    public static final int drawable2131230956 = 2131230956;

    @DrawableRes
    public static final int drawable2131231072 = 2131231072;

    @DrawableRes
    public static final int drawable2131230957 = 2131230957;

    @DrawableRes
    public static final int drawable2131230958 = 2131230958;

    @DrawableRes
    public static final int drawable2131230868 = 2131230868;

    @DrawableRes
    public static final int drawable2131230959 = 2131230959;

    @DrawableRes
    public static final int drawable2131230960 = 2131230960;

    @DrawableRes
    public static final int drawable2131231012 = 2131231012;

    @DrawableRes
    public static final int drawable2131230785 = 2131230785;

    @DrawableRes
    public static final int drawable2131230961 = 2131230961;

    @DrawableRes
    public static final int drawable2131230962 = 2131230962;

    @DrawableRes
    public static final int drawable2131230896 = 2131230896;

    @DrawableRes
    public static final int drawable2131231073 = 2131231073;

    @DrawableRes
    public static final int drawable2131230963 = 2131230963;

    @DrawableRes
    public static final int drawable2131230897 = 2131230897;

    @DrawableRes
    public static final int drawable2131231074 = 2131231074;

    @DrawableRes
    public static final int drawable2131231013 = 2131231013;

    @DrawableRes
    public static final int drawable2131231014 = 2131231014;

    @DrawableRes
    public static final int drawable2131230898 = 2131230898;

    @DrawableRes
    public static final int drawable2131230806 = 2131230806;

    @DrawableRes
    public static final int drawable2131230899 = 2131230899;

    @DrawableRes
    public static final int drawable2131231075 = 2131231075;

    @DrawableRes
    public static final int drawable2131230869 = 2131230869;

    @DrawableRes
    public static final int drawable2131231015 = 2131231015;

    @DrawableRes
    public static final int drawable2131231076 = 2131231076;

    @DrawableRes
    public static final int drawable2131231016 = 2131231016;

    @DrawableRes
    public static final int drawable2131230900 = 2131230900;

    @DrawableRes
    public static final int drawable2131230901 = 2131230901;

    @DrawableRes
    public static final int drawable2131230964 = 2131230964;

    @DrawableRes
    public static final int drawable2131231077 = 2131231077;

    @DrawableRes
    public static final int drawable2131231078 = 2131231078;

    @DrawableRes
    public static final int drawable2131231079 = 2131231079;

    @DrawableRes
    public static final int drawable2131231080 = 2131231080;

    @DrawableRes
    public static final int drawable2131230902 = 2131230902;

    @DrawableRes
    public static final int drawable2131230903 = 2131230903;

    @DrawableRes
    public static final int drawable2131231017 = 2131231017;

    @DrawableRes
    public static final int drawable2131230786 = 2131230786;

    @DrawableRes
    public static final int drawable2131230755 = 2131230755;

    @DrawableRes
    public static final int drawable2131230756 = 2131230756;

    @DrawableRes
    public static final int drawable2131230807 = 2131230807;

    @DrawableRes
    public static final int drawable2131230870 = 2131230870;

    @DrawableRes
    public static final int drawable2131231081 = 2131231081;

    @DrawableRes
    public static final int drawable2131230808 = 2131230808;

    @DrawableRes
    public static final int drawable2131230743 = 2131230743;

    @DrawableRes
    public static final int drawable2131230835 = 2131230835;

    @DrawableRes
    public static final int drawable2131230726 = 2131230726;

    @DrawableRes
    public static final int drawable2131230727 = 2131230727;

    @DrawableRes
    public static final int drawable2131230728 = 2131230728;

    @DrawableRes
    public static final int drawable2131230731 = 2131230731;

    @DrawableRes
    public static final int drawable2131230732 = 2131230732;

    @DrawableRes
    public static final int drawable2131230809 = 2131230809;

    @DrawableRes
    public static final int drawable2131230810 = 2131230810;

    @DrawableRes
    public static final int drawable2131230757 = 2131230757;

    @DrawableRes
    public static final int drawable2131230758 = 2131230758;

    @DrawableRes
    public static final int drawable2131230733 = 2131230733;

    @DrawableRes
    public static final int drawable2131230734 = 2131230734;

    @DrawableRes
    public static final int drawable2131230721 = 2131230721;

    @DrawableRes
    public static final int drawable2131230722 = 2131230722;

    @DrawableRes
    public static final int drawable2131230735 = 2131230735;

    @DrawableRes
    public static final int drawable2131230736 = 2131230736;

    @DrawableRes
    public static final int drawable2131230723 = 2131230723;

    @DrawableRes
    public static final int drawable2131230724 = 2131230724;

    @DrawableRes
    public static final int drawable2131230787 = 2131230787;

    @DrawableRes
    public static final int drawable2131230737 = 2131230737;

    @DrawableRes
    public static final int drawable2131231018 = 2131231018;

    @DrawableRes
    public static final int drawable2131230759 = 2131230759;

    @DrawableRes
    public static final int drawable2131230811 = 2131230811;

    @DrawableRes
    public static final int drawable2131230788 = 2131230788;

    @DrawableRes
    public static final int drawable2131230812 = 2131230812;

    @DrawableRes
    public static final int drawable2131230760 = 2131230760;

    @DrawableRes
    public static final int drawable2131230729 = 2131230729;

    @DrawableRes
    public static final int drawable2131231082 = 2131231082;

    @DrawableRes
    public static final int drawable2131231083 = 2131231083;

    @DrawableRes
    public static final int drawable2131230904 = 2131230904;

    @DrawableRes
    public static final int drawable2131230965 = 2131230965;

    @DrawableRes
    public static final int drawable2131230730 = 2131230730;

    @DrawableRes
    public static final int drawable2131231084 = 2131231084;

    @DrawableRes
    public static final int drawable2131230871 = 2131230871;

    @DrawableRes
    public static final int drawable2131231019 = 2131231019;

    @DrawableRes
    public static final int drawable2131231020 = 2131231020;

    @DrawableRes
    public static final int drawable2131230836 = 2131230836;

    @DrawableRes
    public static final int drawable2131230905 = 2131230905;

    @DrawableRes
    public static final int drawable2131231021 = 2131231021;

    @DrawableRes
    public static final int drawable2131231085 = 2131231085;

    @DrawableRes
    public static final int drawable2131230906 = 2131230906;

    @DrawableRes
    public static final int drawable2131231022 = 2131231022;

    @DrawableRes
    public static final int drawable2131231023 = 2131231023;

    @DrawableRes
    public static final int drawable2131231024 = 2131231024;

    @DrawableRes
    public static final int drawable2131230837 = 2131230837;

    @DrawableRes
    public static final int drawable2131230838 = 2131230838;

    @DrawableRes
    public static final int drawable2131231025 = 2131231025;

    @DrawableRes
    public static final int drawable2131231026 = 2131231026;

    @DrawableRes
    public static final int drawable2131230839 = 2131230839;

    @DrawableRes
    public static final int drawable2131230744 = 2131230744;

    @DrawableRes
    public static final int drawable2131230872 = 2131230872;

    @DrawableRes
    public static final int drawable2131230936 = 2131230936;

    @DrawableRes
    public static final int drawable2131230966 = 2131230966;

    @DrawableRes
    public static final int drawable2131231058 = 2131231058;

    @DrawableRes
    public static final int drawable2131230789 = 2131230789;

    @DrawableRes
    public static final int drawable2131230828 = 2131230828;

    @DrawableRes
    public static final int drawable2131230827 = 2131230827;

    @DrawableRes
    public static final int drawable2131230873 = 2131230873;

    @DrawableRes
    public static final int drawable2131230937 = 2131230937;

    @DrawableRes
    public static final int drawable2131230745 = 2131230745;

    @DrawableRes
    public static final int drawable2131230769 = 2131230769;

    @DrawableRes
    public static final int drawable2131230770 = 2131230770;

    @DrawableRes
    public static final int drawable2131231027 = 2131231027;

    @DrawableRes
    public static final int drawable2131231028 = 2131231028;

    @DrawableRes
    public static final int drawable2131231086 = 2131231086;

    @DrawableRes
    public static final int drawable2131230874 = 2131230874;

    @DrawableRes
    public static final int drawable2131230875 = 2131230875;

    @DrawableRes
    public static final int drawable2131230938 = 2131230938;

    @DrawableRes
    public static final int drawable2131231087 = 2131231087;

    @DrawableRes
    public static final int drawable2131230876 = 2131230876;

    @DrawableRes
    public static final int drawable2131230939 = 2131230939;

    @DrawableRes
    public static final int drawable2131230967 = 2131230967;

    @DrawableRes
    public static final int drawable2131230840 = 2131230840;

    @DrawableRes
    public static final int drawable2131231056 = 2131231056;

    @DrawableRes
    public static final int drawable2131231029 = 2131231029;

    @DrawableRes
    public static final int drawable2131230877 = 2131230877;

    @DrawableRes
    public static final int drawable2131230907 = 2131230907;

    @DrawableRes
    public static final int drawable2131231030 = 2131231030;

    @DrawableRes
    public static final int drawable2131231088 = 2131231088;

    @DrawableRes
    public static final int drawable2131230738 = 2131230738;

    @DrawableRes
    public static final int drawable2131230746 = 2131230746;

    @DrawableRes
    public static final int drawable2131230908 = 2131230908;

    @DrawableRes
    public static final int drawable2131230968 = 2131230968;

    @DrawableRes
    public static final int drawable2131230969 = 2131230969;

    @DrawableRes
    public static final int drawable2131231031 = 2131231031;

    @DrawableRes
    public static final int drawable2131231032 = 2131231032;

    @DrawableRes
    public static final int drawable2131231089 = 2131231089;

    @DrawableRes
    public static final int drawable2131231090 = 2131231090;

    @DrawableRes
    public static final int drawable2131230878 = 2131230878;

    @DrawableRes
    public static final int drawable2131230970 = 2131230970;

    @DrawableRes
    public static final int drawable2131230761 = 2131230761;

    @DrawableRes
    public static final int drawable2131230790 = 2131230790;

    @DrawableRes
    public static final int drawable2131231091 = 2131231091;

    @DrawableRes
    public static final int drawable2131230909 = 2131230909;

    @DrawableRes
    public static final int drawable2131230879 = 2131230879;

    @DrawableRes
    public static final int drawable2131231092 = 2131231092;

    @DrawableRes
    public static final int drawable2131230813 = 2131230813;

    @DrawableRes
    public static final int drawable2131230971 = 2131230971;

    @DrawableRes
    public static final int drawable2131231033 = 2131231033;

    @DrawableRes
    public static final int drawable2131230910 = 2131230910;

    @DrawableRes
    public static final int drawable2131230911 = 2131230911;

    @DrawableRes
    public static final int drawable2131230972 = 2131230972;

    @DrawableRes
    public static final int drawable2131230880 = 2131230880;

    @DrawableRes
    public static final int drawable2131230791 = 2131230791;

    @DrawableRes
    public static final int drawable2131230973 = 2131230973;

    @DrawableRes
    public static final int drawable2131231034 = 2131231034;

    @DrawableRes
    public static final int drawable2131231093 = 2131231093;

    @DrawableRes
    public static final int drawable2131231094 = 2131231094;

    @DrawableRes
    public static final int drawable2131230792 = 2131230792;

    @DrawableRes
    public static final int drawable2131231095 = 2131231095;

    @DrawableRes
    public static final int drawable2131231096 = 2131231096;

    @DrawableRes
    public static final int drawable2131230725 = 2131230725;

    @DrawableRes
    public static final int drawable2131230974 = 2131230974;

    @DrawableRes
    public static final int drawable2131230771 = 2131230771;

    @DrawableRes
    public static final int drawable2131230762 = 2131230762;

    @DrawableRes
    public static final int drawable2131230772 = 2131230772;

    @DrawableRes
    public static final int drawable2131230814 = 2131230814;

    @DrawableRes
    public static final int drawable2131230763 = 2131230763;

    @DrawableRes
    public static final int drawable2131230793 = 2131230793;

    @DrawableRes
    public static final int drawable2131230881 = 2131230881;

    @DrawableRes
    public static final int drawable2131230912 = 2131230912;

    @DrawableRes
    public static final int drawable2131230739 = 2131230739;

    @DrawableRes
    public static final int drawable2131230740 = 2131230740;

    @DrawableRes
    public static final int drawable2131230764 = 2131230764;

    @DrawableRes
    public static final int drawable2131230773 = 2131230773;

    @DrawableRes
    public static final int drawable2131230841 = 2131230841;

    @DrawableRes
    public static final int drawable2131230765 = 2131230765;

    @DrawableRes
    public static final int drawable2131230842 = 2131230842;

    @DrawableRes
    public static final int drawable2131230843 = 2131230843;

    @DrawableRes
    public static final int drawable2131230882 = 2131230882;

    @DrawableRes
    public static final int drawable2131230913 = 2131230913;

    @DrawableRes
    public static final int drawable2131230794 = 2131230794;

    @DrawableRes
    public static final int drawable2131230795 = 2131230795;

    @DrawableRes
    public static final int drawable2131231097 = 2131231097;

    @DrawableRes
    public static final int drawable2131231098 = 2131231098;

    @DrawableRes
    public static final int drawable2131231099 = 2131231099;

    @DrawableRes
    public static final int drawable2131231100 = 2131231100;

    @DrawableRes
    public static final int drawable2131230815 = 2131230815;

    @DrawableRes
    public static final int drawable2131230914 = 2131230914;

    @DrawableRes
    public static final int drawable2131230774 = 2131230774;

    @DrawableRes
    public static final int drawable2131230844 = 2131230844;

    @DrawableRes
    public static final int drawable2131230975 = 2131230975;

    @DrawableRes
    public static final int drawable2131230915 = 2131230915;

    @DrawableRes
    public static final int drawable2131230883 = 2131230883;

    @DrawableRes
    public static final int drawable2131230845 = 2131230845;

    @DrawableRes
    public static final int drawable2131230846 = 2131230846;

    @DrawableRes
    public static final int drawable2131230976 = 2131230976;

    @DrawableRes
    public static final int drawable2131230977 = 2131230977;

    @DrawableRes
    public static final int drawable2131231035 = 2131231035;

    @DrawableRes
    public static final int drawable2131230978 = 2131230978;

    @DrawableRes
    public static final int drawable2131231036 = 2131231036;

    @DrawableRes
    public static final int drawable2131231101 = 2131231101;

    @DrawableRes
    public static final int drawable2131230979 = 2131230979;

    @DrawableRes
    public static final int drawable2131231037 = 2131231037;

    @DrawableRes
    public static final int drawable2131230816 = 2131230816;

    @DrawableRes
    public static final int drawable2131230916 = 2131230916;

    @DrawableRes
    public static final int drawable2131230775 = 2131230775;

    @DrawableRes
    public static final int drawable2131230776 = 2131230776;

    @DrawableRes
    public static final int drawable2131230817 = 2131230817;

    @DrawableRes
    public static final int drawable2131230818 = 2131230818;

    @DrawableRes
    public static final int drawable2131230819 = 2131230819;

    @DrawableRes
    public static final int drawable2131230980 = 2131230980;

    @DrawableRes
    public static final int drawable2131230847 = 2131230847;

    @DrawableRes
    public static final int drawable2131231038 = 2131231038;

    @DrawableRes
    public static final int drawable2131230766 = 2131230766;

    @DrawableRes
    public static final int drawable2131230820 = 2131230820;

    @DrawableRes
    public static final int drawable2131230848 = 2131230848;

    @DrawableRes
    public static final int drawable2131230821 = 2131230821;

    @DrawableRes
    public static final int drawable2131230849 = 2131230849;

    @DrawableRes
    public static final int drawable2131230884 = 2131230884;

    @DrawableRes
    public static final int drawable2131231039 = 2131231039;

    @DrawableRes
    public static final int drawable2131230822 = 2131230822;

    @DrawableRes
    public static final int drawable2131230981 = 2131230981;

    @DrawableRes
    public static final int drawable2131230796 = 2131230796;

    @DrawableRes
    public static final int drawable2131230777 = 2131230777;

    @DrawableRes
    public static final int drawable2131230823 = 2131230823;

    @DrawableRes
    public static final int drawable2131231102 = 2131231102;

    @DrawableRes
    public static final int drawable2131230885 = 2131230885;

    @DrawableRes
    public static final int drawable2131231040 = 2131231040;

    @DrawableRes
    public static final int drawable2131230886 = 2131230886;

    @DrawableRes
    public static final int drawable2131231041 = 2131231041;

    @DrawableRes
    public static final int drawable2131230917 = 2131230917;

/**
 * ResourceIds groups Android resource IDs as int constants, with one nested class per resource
 * type, so a call site names the type in the qualifier as well as in the annotation. Every field
 * is static final with a literal initializer, which makes it a compile-time constant. javac copies
 * the number into each class that uses it, so editing a value here changes nothing in already
 * compiled callers until they are rebuilt. The class holds no state and no methods.
 */

        /**
         * Naming rule for this class: the field name is "drawable_" followed by the field's own
         * value. Keep the two equal when adding or editing an entry. Field names must be unique
         * within a class, so the compiler then also rejects a second field with the same value.
         */
        @DrawableRes
        public static final int drawable_2131230982
            = 2131230982;
        @DrawableRes
        public static final int drawable_2131231042
            = 2131231042;
        @DrawableRes
        public static final int drawable_2131231103
            = 2131231103;
        @DrawableRes
        public static final int drawable_2131230918
            = 2131230918;
        @DrawableRes
        public static final int drawable_2131231104
            = 2131231104;
        @DrawableRes
        public static final int drawable_2131230919
            = 2131230919;
        @DrawableRes
        public static final int drawable_2131230920
            = 2131230920;
        @DrawableRes
        public static final int drawable_2131230983
            = 2131230983;
        @DrawableRes
        public static final int drawable_2131230747
            = 2131230747;
        @DrawableRes
        public static final int drawable_2131230778
            = 2131230778;
        @DrawableRes
        public static final int drawable_2131230887
            = 2131230887;
        @DrawableRes
        public static final int drawable_2131230779
            = 2131230779;
        @DrawableRes
        public static final int drawable_2131231043
            = 2131231043;
        /**
         * 2131231105 is the largest value in DrawableIds, and it is still 16,252,542 below
         * Integer.MAX_VALUE (2,147,483,647). All these IDs are therefore positive int literals. A
         * literal above that limit would not compile as an int.
         */
        @DrawableRes
        public static final int drawable_2131231105
            = 2131231105;
        @DrawableRes
        public static final int drawable_2131230921
            = 2131230921;
        @DrawableRes
        public static final int drawable_2131230984
            = 2131230984;
        @DrawableRes
        public static final int drawable_2131230780
            = 2131230780;
        @DrawableRes
        public static final int drawable_2131230922
            = 2131230922;
        @DrawableRes
        public static final int drawable_2131230923
            = 2131230923;
        @DrawableRes
        public static final int drawable_2131230824
            = 2131230824;
        @DrawableRes
        public static final int drawable_2131230924
            = 2131230924;
        @DrawableRes
        public static final int drawable_2131230985
            = 2131230985;
        @DrawableRes
        public static final int drawable_2131231044
            = 2131231044;
        @DrawableRes
        public static final int drawable_2131230925
            = 2131230925;
        @DrawableRes
        public static final int drawable_2131230926
            = 2131230926;
        @DrawableRes
        public static final int drawable_2131230781
            = 2131230781;
        @DrawableRes
        public static final int drawable_2131230797
            = 2131230797;
        @DrawableRes
        public static final int drawable_2131230748
            = 2131230748;
        @DrawableRes
        public static final int drawable_2131230888
            = 2131230888;
        @DrawableRes
        public static final int drawable_2131231045
            = 2131231045;
        @DrawableRes
        public static final int drawable_2131230850
            = 2131230850;
        @DrawableRes
        public static final int drawable_2131230798
            = 2131230798;
        @DrawableRes
        public static final int drawable_2131230749
            = 2131230749;
        @DrawableRes
        public static final int drawable_2131230767
            = 2131230767;
        @DrawableRes
        public static final int drawable_2131230986
            = 2131230986;
        @DrawableRes
        public static final int drawable_2131230782
            = 2131230782;
        @DrawableRes
        public static final int drawable_2131230851
            = 2131230851;
        @DrawableRes
        public static final int drawable_2131230799
            = 2131230799;
        @DrawableRes
        public static final int drawable_2131230800
            = 2131230800;
        @DrawableRes
        public static final int drawable_2131230825
            = 2131230825;
        @DrawableRes
        public static final int drawable_2131230987
            = 2131230987;
        @DrawableRes
        public static final int drawable_2131230927
            = 2131230927;
        @DrawableRes
        public static final int drawable_2131230750
            = 2131230750;
        @DrawableRes
        public static final int drawable_2131230768
            = 2131230768;
        @DrawableRes
        public static final int drawable_2131230852
            = 2131230852;
        @DrawableRes
        public static final int drawable_2131230801
            = 2131230801;
        @DrawableRes
        public static final int drawable_2131230826
            = 2131230826;
        @DrawableRes
        public static final int drawable_2131231046
            = 2131231046;
        @DrawableRes
        public static final int drawable_2131230928
            = 2131230928;
        @DrawableRes
        public static final int drawable_2131231047
            = 2131231047;
        @DrawableRes
        public static final int drawable_2131230929
            = 2131230929;
        @DrawableRes
        public static final int drawable_2131230988
            = 2131230988;
        @DrawableRes
        public static final int drawable_2131230989
            = 2131230989;
        @DrawableRes
        public static final int drawable_2131230990
            = 2131230990;
        @DrawableRes
        public static final int drawable_2131230991
            = 2131230991;
        @DrawableRes
        public static final int drawable_2131230930
            = 2131230930;
        @DrawableRes
        public static final int drawable_2131230931
            = 2131230931;
        @DrawableRes
        public static final int drawable_2131230992
            = 2131230992;
        @DrawableRes
        public static final int drawable_2131230993
            = 2131230993;
        @DrawableRes
        public static final int drawable_2131231048
            = 2131231048;
        @DrawableRes
        public static final int drawable_2131231049
            = 2131231049;
        @DrawableRes
        public static final int drawable_2131230994
            = 2131230994;
        @DrawableRes
        public static final int drawable_2131230995
            = 2131230995;
        @DrawableRes
        public static final int drawable_2131230996
            = 2131230996;
        @DrawableRes
        public static final int drawable_2131231050
            = 2131231050;
        @DrawableRes
        public static final int drawable_2131231051
            = 2131231051;
        @DrawableRes
        public static final int drawable_2131231052
            = 2131231052;
        @DrawableRes
        public static final int drawable_2131230997
            = 2131230997;
        @DrawableRes
        public static final int drawable_2131230998
            = 2131230998;
        @DrawableRes
        public static final int drawable_2131230999
            = 2131230999;
        @DrawableRes
        public static final int drawable_2131230751
            = 2131230751;
        @DrawableRes
        public static final int drawable_2131230853
            = 2131230853;
        @DrawableRes
        public static final int drawable_2131231053
            = 2131231053;
        @DrawableRes
        public static final int drawable_2131230854
            = 2131230854;
        @DrawableRes
        public static final int drawable_2131230855
            = 2131230855;
        @DrawableRes
        public static final int drawable_2131231054
            = 2131231054;
        @DrawableRes
        public static final int drawable_2131230889
            = 2131230889;
        @DrawableRes
        public static final int drawable_2131231055
            = 2131231055;
        @DrawableRes
        public static final int drawable_2131230932
            = 2131230932;
        @DrawableRes
        public static final int drawable_2131230933
            = 2131230933;
        @DrawableRes
        public static final int drawable_2131230934
            = 2131230934;
        @DrawableRes
        public static final int drawable_2131230935
            = 2131230935;
        @DrawableRes
        public static final int drawable_2131231000
            = 2131231000;
        @DrawableRes
        public static final int drawable_2131230856
            = 2131230856;
        @DrawableRes
        public static final int drawable_2131231001
            = 2131231001;
        @DrawableRes
        public static final int drawable_2131231002
            = 2131231002;
        @DrawableRes
        public static final int drawable_2131231057
            = 2131231057;
        @DrawableRes
        public static final int drawable_2131230857
            = 2131230857;
        @DrawableRes
        public static final int drawable_2131230940
            = 2131230940;
        @DrawableRes
        public static final int drawable_2131230890
            = 2131230890;
        @DrawableRes
        public static final int drawable_2131231003
            = 2131231003;
        @DrawableRes
        public static final int drawable_2131230941
            = 2131230941;
        @DrawableRes
        public static final int drawable_2131231059
            = 2131231059;
        @DrawableRes
        public static final int drawable_2131230858
            = 2131230858;
        @DrawableRes
        public static final int drawable_2131230942
            = 2131230942;
        @DrawableRes
        public static final int drawable_2131230943
            = 2131230943;
        @DrawableRes
        public static final int drawable_2131231060
            = 2131231060;
        @DrawableRes
        public static final int drawable_2131231004
            = 2131231004;
        @DrawableRes
        public static final int drawable_2131231005
            = 2131231005;
        @DrawableRes
        public static final int drawable_2131231061
            = 2131231061;
        @DrawableRes
        public static final int drawable_2131230859
            = 2131230859;
        @DrawableRes
        public static final int drawable_2131230944
            = 2131230944;
        @DrawableRes
        public static final int drawable_2131230802
            = 2131230802;
        @DrawableRes
        public static final int drawable_2131230860
            = 2131230860;
        @DrawableRes
        public static final int drawable_2131230861
            = 2131230861;
        @DrawableRes
        public static final int drawable_2131230945
            = 2131230945;
        @DrawableRes
        public static final int drawable_2131230862
            = 2131230862;
        @DrawableRes
        public static final int drawable_2131231062
            = 2131231062;
        @DrawableRes
        public static final int drawable_2131230829
            = 2131230829;
        /**
         * 2131230741 is the smallest drawable value here. The values are neither contiguous nor
         * sorted; for example, 2131231056 and 2131231058 do not appear. No code should derive one
         * ID by adding an offset to another or rely on declaration order, because each constant
         * stands alone.
         */
        @DrawableRes
        public static final int drawable_2131230741
            = 2131230741;
        @DrawableRes
        public static final int drawable_2131230803
            = 2131230803;
        @DrawableRes
        public static final int drawable_2131230752
            = 2131230752;
        @DrawableRes
        public static final int drawable_2131230830
            = 2131230830;
        @DrawableRes
        public static final int drawable_2131230804
            = 2131230804;
        @DrawableRes
        public static final int drawable_2131230946
            = 2131230946;
        @DrawableRes
        public static final int drawable_2131230753
            = 2131230753;
        @DrawableRes
        public static final int drawable_2131230831
            = 2131230831;
        @DrawableRes
        public static final int drawable_2131230832
            = 2131230832;
        @DrawableRes
        public static final int drawable_2131231006
            = 2131231006;
        @DrawableRes
        public static final int drawable_2131230805
            = 2131230805;
        @DrawableRes
        public static final int drawable_2131230947
            = 2131230947;
        @DrawableRes
        public static final int drawable_2131231063
            = 2131231063;
        @DrawableRes
        public static final int drawable_2131231007
            = 2131231007;
        @DrawableRes
        public static final int drawable_2131230833
            = 2131230833;
        @DrawableRes
        public static final int drawable_2131230891
            = 2131230891;
        @DrawableRes
        public static final int drawable_2131230863
            = 2131230863;
        @DrawableRes
        public static final int drawable_2131230948
            = 2131230948;
        @DrawableRes
        public static final int drawable_2131230892
            = 2131230892;
        @DrawableRes
        public static final int drawable_2131231008
            = 2131231008;
        @DrawableRes
        public static final int drawable_2131230893
            = 2131230893;
        @DrawableRes
        public static final int drawable_2131231064
            = 2131231064;
        @DrawableRes
        public static final int drawable_2131230949
            = 2131230949;
        @DrawableRes
        public static final int drawable_2131231065
            = 2131231065;
        @DrawableRes
        public static final int drawable_2131231009
            = 2131231009;
        @DrawableRes
        public static final int drawable_2131230834
            = 2131230834;
        @DrawableRes
        public static final int drawable_2131230894
            = 2131230894;
        @DrawableRes
        public static final int drawable_2131230864
            = 2131230864;
        @DrawableRes
        public static final int drawable_2131230950
            = 2131230950;
        @DrawableRes
        public static final int drawable_2131230865
            = 2131230865;
        @DrawableRes
        public static final int drawable_2131231066
            = 2131231066;
        @DrawableRes
        public static final int drawable_2131230895
            = 2131230895;
        @DrawableRes
        public static final int drawable_2131231067
            = 2131231067;
        @DrawableRes
        public static final int drawable_2131230754
            = 2131230754;
        @DrawableRes
        public static final int drawable_2131230866
            = 2131230866;
        @DrawableRes
        public static final int drawable_2131231010
            = 2131231010;
        @DrawableRes
        public static final int drawable_2131230742
            = 2131230742;
        @DrawableRes
        public static final int drawable_2131230783
            = 2131230783;
  }

    public static final class DimenIds {
        /**
         * Naming rule for this class: the field name is "dimen_" followed by the field's own
         * value, kept equal so that a duplicate value fails to compile as a duplicate field name.
         */
        @DimenRes
        public static final int dimen_2131165594
            = 2131165594;
        @DimenRes
        public static final int dimen_2131165595
            = 2131165595;
        @DimenRes
        public static final int dimen_2131165532
            = 2131165532;
        @DimenRes
        public static final int dimen_2131165415
            = 2131165415;
        @DimenRes
        public static final int dimen_2131165533
            = 2131165533;
        @DimenRes
        public static final int dimen_2131165416
            = 2131165416;
        @DimenRes
        public static final int dimen_2131165534
            = 2131165534;
        @DimenRes
        public static final int dimen_2131165535
            = 2131165535;
        @DimenRes
        public static final int dimen_2131165331
            = 2131165331;
        @DimenRes
        public static final int dimen_2131165248
            = 2131165248;
        @DimenRes
        public static final int dimen_2131165656
            = 2131165656;
        @DimenRes
        public static final int dimen_2131165657
            = 2131165657;
        @DimenRes
        public static final int dimen_2131165658
            = 2131165658;
        @DimenRes
        public static final int dimen_2131165417
            = 2131165417;
        @DimenRes
        public static final int dimen_2131165659
            = 2131165659;
        @DimenRes
        public static final int dimen_2131165418
            = 2131165418;
        @DimenRes
        public static final int dimen_2131165475
            = 2131165475;
        @DimenRes
        public static final int dimen_2131165660
            = 2131165660;
        @DimenRes
        public static final int dimen_2131165419
            = 2131165419;
        @DimenRes
        public static final int dimen_2131165420
            = 2131165420;
        @DimenRes
        public static final int dimen_2131165536
            = 2131165536;
        @DimenRes
        public static final int dimen_2131165421
            = 2131165421;
        @DimenRes
        public static final int dimen_2131165661
            = 2131165661;
        @DimenRes
        public static final int dimen_2131165422
            = 2131165422;
        @DimenRes
        public static final int dimen_2131165332
            = 2131165332;
        @DimenRes
        public static final int dimen_2131165423
            = 2131165423;
        @DimenRes
        public static final int dimen_2131165424
            = 2131165424;
        @DimenRes
        public static final int dimen_2131165476
            = 2131165476;
        @DimenRes
        public static final int dimen_2131165249
            = 2131165249;
        @DimenRes
        public static final int dimen_2131165425
            = 2131165425;
        @DimenRes
        public static final int dimen_2131165426
            = 2131165426;
        @DimenRes
        public static final int dimen_2131165662
            = 2131165662;
        @DimenRes
        public static final int dimen_2131165360
            = 2131165360;
        @DimenRes
        public static final int dimen_2131165537
            = 2131165537;
        @DimenRes
        public static final int dimen_2131165427
            = 2131165427;
        @DimenRes
        public static final int dimen_2131165361
            = 2131165361;
        @DimenRes
        public static final int dimen_2131165538
            = 2131165538;
        @DimenRes
        public static final int dimen_2131165477
            = 2131165477;
        @DimenRes
        public static final int dimen_2131165478
            = 2131165478;
        @DimenRes
        public static final int dimen_2131165362
            = 2131165362;
        @DimenRes
        public static final int dimen_2131165270
            = 2131165270;
        @DimenRes
        public static final int dimen_2131165363
            = 2131165363;
        @DimenRes
        public static final int dimen_2131165663
            = 2131165663;
        @DimenRes
        public static final int dimen_2131165539
            = 2131165539;
        @DimenRes
        public static final int dimen_2131165333
            = 2131165333;
        @DimenRes
        public static final int dimen_2131165479
            = 2131165479;
        @DimenRes
        public static final int dimen_2131165540
            = 2131165540;
        @DimenRes
        public static final int dimen_2131165480
            = 2131165480;
        @DimenRes
        public static final int dimen_2131165596
            = 2131165596;
        @DimenRes
        public static final int dimen_2131165364
            = 2131165364;
        @DimenRes
        public static final int dimen_2131165365
            = 2131165365;
        @DimenRes
        public static final int dimen_2131165597
            = 2131165597;
        @DimenRes
        public static final int dimen_2131165428
            = 2131165428;
        @DimenRes
        public static final int dimen_2131165664
            = 2131165664;
        @DimenRes
        public static final int dimen_2131165665
            = 2131165665;
        @DimenRes
        public static final int dimen_2131165598
            = 2131165598;
        @DimenRes
        public static final int dimen_2131165541
            = 2131165541;
        @DimenRes
        public static final int dimen_2131165542
            = 2131165542;
        @DimenRes
        public static final int dimen_2131165543
            = 2131165543;
        @DimenRes
        public static final int dimen_2131165544
            = 2131165544;
        @DimenRes
        public static final int dimen_2131165366
            = 2131165366;
        @DimenRes
        public static final int dimen_2131165367
            = 2131165367;
        @DimenRes
        public static final int dimen_2131165481
            = 2131165481;
        @DimenRes
        public static final int dimen_2131165250
            = 2131165250;
        @DimenRes
        public static final int dimen_2131165219
            = 2131165219;
        @DimenRes
        public static final int dimen_2131165220
            = 2131165220;
        @DimenRes
        public static final int dimen_2131165271
            = 2131165271;
        @DimenRes
        public static final int dimen_2131165334
            = 2131165334;
        @DimenRes
        public static final int dimen_2131165545
            = 2131165545;
        @DimenRes
        public static final int dimen_2131165272
            = 2131165272;
        @DimenRes
        public static final int dimen_2131165207
            = 2131165207;
        @DimenRes
        public static final int dimen_2131165299
            = 2131165299;
        @DimenRes
        public static final int dimen_2131165190
            = 2131165190;
        @DimenRes
        public static final int dimen_2131165191
            = 2131165191;
        @DimenRes
        public static final int dimen_2131165192
            = 2131165192;
        @DimenRes
        public static final int dimen_2131165195
            = 2131165195;
        @DimenRes
        public static final int dimen_2131165196
            = 2131165196;
        @DimenRes
        public static final int dimen_2131165273
            = 2131165273;
        @DimenRes
        public static final int dimen_2131165274
            = 2131165274;
        @DimenRes
        public static final int dimen_2131165221
            = 2131165221;
        @DimenRes
        public static final int dimen_2131165222
            = 2131165222;
        @DimenRes
        public static final int dimen_2131165197
            = 2131165197;
        @DimenRes
        public static final int dimen_2131165198
            = 2131165198;
        /**
         * 2131165185 is the smallest dimen value here. The values in this class are not sorted
         * either (2131165292 is declared just before 2131165291), so declaration order carries no
         * meaning.
         */
        @DimenRes
        public static final int dimen_2131165185
            = 2131165185;
        @DimenRes
        public static final int dimen_2131165186
            = 2131165186;
        @DimenRes
        public static final int dimen_2131165199
            = 2131165199;
        @DimenRes
        public static final int dimen_2131165200
            = 2131165200;
        @DimenRes
        public static final int dimen_2131165187
            = 2131165187;
        @DimenRes
        public static final int dimen_2131165188
            = 2131165188;
        @DimenRes
        public static final int dimen_2131165251
            = 2131165251;
        @DimenRes
        public static final int dimen_2131165201
            = 2131165201;
        @DimenRes
        public static final int dimen_2131165482
            = 2131165482;
        @DimenRes
        public static final int dimen_2131165223
            = 2131165223;
        @DimenRes
        public static final int dimen_2131165275
            = 2131165275;
        @DimenRes
        public static final int dimen_2131165252
            = 2131165252;
        @DimenRes
        public static final int dimen_2131165276
            = 2131165276;
        @DimenRes
        public static final int dimen_2131165224
            = 2131165224;
        @DimenRes
        public static final int dimen_2131165193
            = 2131165193;
        @DimenRes
        public static final int dimen_2131165546
            = 2131165546;
        @DimenRes
        public static final int dimen_2131165547
            = 2131165547;
        @DimenRes
        public static final int dimen_2131165599
            = 2131165599;
        @DimenRes
        public static final int dimen_2131165666
            = 2131165666;
        @DimenRes
        public static final int dimen_2131165368
            = 2131165368;
        @DimenRes
        public static final int dimen_2131165429
            = 2131165429;
        @DimenRes
        public static final int dimen_2131165194
            = 2131165194;
        @DimenRes
        public static final int dimen_2131165600
            = 2131165600;
        @DimenRes
        public static final int dimen_2131165548
            = 2131165548;
        @DimenRes
        public static final int dimen_2131165335
            = 2131165335;
        @DimenRes
        public static final int dimen_2131165601
            = 2131165601;
        @DimenRes
        public static final int dimen_2131165667
            = 2131165667;
        @DimenRes
        public static final int dimen_2131165483
            = 2131165483;
        @DimenRes
        public static final int dimen_2131165484
            = 2131165484;
        @DimenRes
        public static final int dimen_2131165668
            = 2131165668;
        @DimenRes
        public static final int dimen_2131165300
            = 2131165300;
        @DimenRes
        public static final int dimen_2131165369
            = 2131165369;
        @DimenRes
        public static final int dimen_2131165485
            = 2131165485;
        @DimenRes
        public static final int dimen_2131165549
            = 2131165549;
        @DimenRes
        public static final int dimen_2131165370
            = 2131165370;
        @DimenRes
        public static final int dimen_2131165486
            = 2131165486;
        @DimenRes
        public static final int dimen_2131165487
            = 2131165487;
        @DimenRes
        public static final int dimen_2131165488
            = 2131165488;
        @DimenRes
        public static final int dimen_2131165602
            = 2131165602;
        @DimenRes
        public static final int dimen_2131165603
            = 2131165603;
        @DimenRes
        public static final int dimen_2131165301
            = 2131165301;
        @DimenRes
        public static final int dimen_2131165302
            = 2131165302;
        @DimenRes
        public static final int dimen_2131165489
            = 2131165489;
        @DimenRes
        public static final int dimen_2131165669
            = 2131165669;
        @DimenRes
        public static final int dimen_2131165670
            = 2131165670;
        @DimenRes
        public static final int dimen_2131165490
            = 2131165490;
        @DimenRes
        public static final int dimen_2131165671
            = 2131165671;
        @DimenRes
        public static final int dimen_2131165672
            = 2131165672;
        @DimenRes
        public static final int dimen_2131165673
            = 2131165673;
        @DimenRes
        public static final int dimen_2131165303
            = 2131165303;
        @DimenRes
        public static final int dimen_2131165674
            = 2131165674;
        @DimenRes
        public static final int dimen_2131165208
            = 2131165208;
        @DimenRes
        public static final int dimen_2131165604
            = 2131165604;
        /**
         * 2131165719 is the largest dimen value here. It lies below the smallest drawable value,
         * 2131230741, so the two ranges shown do not overlap, and the same number never appears in
         * both nested classes.
         */
        @DimenRes
        public static final int dimen_2131165719
            = 2131165719;
        @DimenRes
        public static final int dimen_2131165336
            = 2131165336;
        @DimenRes
        public static final int dimen_2131165400
            = 2131165400;
        @DimenRes
        public static final int dimen_2131165430
            = 2131165430;
        @DimenRes
        public static final int dimen_2131165522
            = 2131165522;
        @DimenRes
        public static final int dimen_2131165675
            = 2131165675;
        @DimenRes
        public static final int dimen_2131165253
            = 2131165253;
        @DimenRes
        public static final int dimen_2131165292
            = 2131165292;
        @DimenRes
        public static final int dimen_2131165291
            = 2131165291;
        @DimenRes
        public static final int dimen_2131165337
            = 2131165337;
        @DimenRes
        public static final int dimen_2131165401
            = 2131165401;
        @DimenRes
        public static final int dimen_2131165209
            = 2131165209;
        @DimenRes
        public static final int dimen_2131165233
            = 2131165233;
        @DimenRes
        public static final int dimen_2131165234
            = 2131165234;
        @DimenRes
        public static final int dimen_2131165491
            = 2131165491;
        @DimenRes
        public static final int dimen_2131165580
            = 2131165580;
        @DimenRes
        public static final int dimen_2131165492
            = 2131165492;
        @DimenRes
        public static final int dimen_2131165581
            = 2131165581;
        @DimenRes
        public static final int dimen_2131165550
            = 2131165550;
        @DimenRes
        public static final int dimen_2131165642
            = 2131165642;
        @DimenRes
        public static final int dimen_2131165338
            = 2131165338;
        @DimenRes
        public static final int dimen_2131165339
            = 2131165339;
        @DimenRes
        public static final int dimen_2131165402
            = 2131165402;
        @DimenRes
        public static final int dimen_2131165551
            = 2131165551;
        @DimenRes
        public static final int dimen_2131165340
            = 2131165340;
        @DimenRes
        public static final int dimen_2131165403
            = 2131165403;
        @DimenRes
        public static final int dimen_2131165605
            = 2131165605;
        @DimenRes
        public static final int dimen_2131165431
            = 2131165431;
        @DimenRes
        public static final int dimen_2131165304
            = 2131165304;
        @DimenRes
        public static final int dimen_2131165520
            = 2131165520;
        @DimenRes
        public static final int dimen_2131165493
            = 2131165493;
        @DimenRes
        public static final int dimen_2131165341
            = 2131165341;
        @DimenRes
        public static final int dimen_2131165371
            = 2131165371;
        @DimenRes
        public static final int dimen_2131165494
            = 2131165494;
        @DimenRes
        public static final int dimen_2131165552
            = 2131165552;
        @DimenRes
        public static final int dimen_2131165202
            = 2131165202;
        @DimenRes
        public static final int dimen_2131165606
            = 2131165606;
        @DimenRes
        public static final int dimen_2131165676
            = 2131165676;
        @DimenRes
        public static final int dimen_2131165677
            = 2131165677;
        @DimenRes
        public static final int dimen_2131165210
            = 2131165210;
        @DimenRes
        public static final int dimen_2131165607
            = 2131165607;
        @DimenRes
        public static final int dimen_2131165372
            = 2131165372;
        @DimenRes
        public static final int dimen_2131165432
            = 2131165432;
        @DimenRes
        public static final int dimen_2131165433
            = 2131165433;
        @DimenRes
        public static final int dimen_2131165495
            = 2131165495;
        @DimenRes
        public static final int dimen_2131165496
            = 2131165496;
        @DimenRes
        public static final int dimen_2131165553
            = 2131165553;
        @DimenRes
        public static final int dimen_2131165554
            = 2131165554;
        @DimenRes
        public static final int dimen_2131165608
            = 2131165608;
        @DimenRes
        public static final int dimen_2131165609
            = 2131165609;
        @DimenRes
        public static final int dimen_2131165678
            = 2131165678;
        @DimenRes
        public static final int dimen_2131165679
            = 2131165679;
        @DimenRes
        public static final int dimen_2131165342
            = 2131165342;
        @DimenRes
        public static final int dimen_2131165434
            = 2131165434;
        @DimenRes
        public static final int dimen_2131165610
            = 2131165610;
        @DimenRes
        public static final int dimen_2131165225
            = 2131165225;
        @DimenRes
        public static final int dimen_2131165254
            = 2131165254;
        @DimenRes
        public static final int dimen_2131165611
            = 2131165611;
        @DimenRes
        public static final int dimen_2131165555
            = 2131165555;
        @DimenRes
        public static final int dimen_2131165373
            = 2131165373;
        @DimenRes
        public static final int dimen_2131165343
            = 2131165343;
        @DimenRes
        public static final int dimen_2131165556
            = 2131165556;
        @DimenRes
        public static final int dimen_2131165680
            = 2131165680;
        @DimenRes
        public static final int dimen_2131165612
            = 2131165612;
        @DimenRes
        public static final int dimen_2131165681
            = 2131165681;
        @DimenRes
        public static final int dimen_2131165277
            = 2131165277;
        @DimenRes
        public static final int dimen_2131165435
            = 2131165435;
        @DimenRes
        public static final int dimen_2131165497
            = 2131165497;
        @DimenRes
        public static final int dimen_2131165374
            = 2131165374;
        @DimenRes
        public static final int dimen_2131165613
            = 2131165613;
        @DimenRes
        public static final int dimen_2131165682
            = 2131165682;
        @DimenRes
        public static final int dimen_2131165375
            = 2131165375;
        @DimenRes
        public static final int dimen_2131165436
            = 2131165436;
        @DimenRes
        public static final int dimen_2131165344
            = 2131165344;
        @DimenRes
        public static final int dimen_2131165255
            = 2131165255;
        @DimenRes
        public static final int dimen_2131165614
            = 2131165614;
        @DimenRes
        public static final int dimen_2131165683
            = 2131165683;
        @DimenRes
        public static final int dimen_2131165437
            = 2131165437;
        @DimenRes
        public static final int dimen_2131165615
            = 2131165615;
        @DimenRes
        public static final int dimen_2131165498
            = 2131165498;
        @DimenRes
        public static final int dimen_2131165557
            = 2131165557;
        @DimenRes
        public static final int dimen_2131165558
            = 2131165558;
        @DimenRes
        public static final int dimen_2131165684
            = 2131165684;
        @DimenRes
        public static final int dimen_2131165256
            = 2131165256;

/**
 * Holds resource IDs as plain int constants, grouped by resource type into nested classes. Each
 * value is a compile-time constant, so Java copies it into every class that reads it when that
 * class is compiled. If a value here is changed, every class that uses it must be recompiled, or
 * the old number stays in effect.
 */


    /**
     * Each field name is the prefix followed by its own value, so the name and the number must be
     * kept equal when either one changes. Declaration order carries no meaning, and the fields are
     * not sorted. A new entry can go anywhere, but its value must not already be listed, since two
     * names for one ID would be hard to tell apart.
     */
    @DimenRes public static final int dimenRes2131165685 = 2131165685;

    @DimenRes public static final int dimenRes2131165616 = 2131165616;

    @DimenRes public static final int dimenRes2131165559 = 2131165559;

    @DimenRes public static final int dimenRes2131165617 = 2131165617;

    @DimenRes public static final int dimenRes2131165686 = 2131165686;

    @DimenRes public static final int dimenRes2131165618 = 2131165618;

    @DimenRes public static final int dimenRes2131165560 = 2131165560;

    @DimenRes public static final int dimenRes2131165687 = 2131165687;

    @DimenRes public static final int dimenRes2131165189 = 2131165189;

    @DimenRes public static final int dimenRes2131165438 = 2131165438;

    @DimenRes public static final int dimenRes2131165235 = 2131165235;

    @DimenRes public static final int dimenRes2131165226 = 2131165226;

    @DimenRes public static final int dimenRes2131165236 = 2131165236;

    @DimenRes public static final int dimenRes2131165278 = 2131165278;

    @DimenRes public static final int dimenRes2131165227 = 2131165227;

    @DimenRes public static final int dimenRes2131165257 = 2131165257;

    @DimenRes public static final int dimenRes2131165345 = 2131165345;

    @DimenRes public static final int dimenRes2131165376 = 2131165376;

    @DimenRes public static final int dimenRes2131165203 = 2131165203;

    @DimenRes public static final int dimenRes2131165204 = 2131165204;

    @DimenRes public static final int dimenRes2131165228 = 2131165228;

    @DimenRes public static final int dimenRes2131165237 = 2131165237;

    @DimenRes public static final int dimenRes2131165305 = 2131165305;

    @DimenRes public static final int dimenRes2131165229 = 2131165229;

    @DimenRes public static final int dimenRes2131165306 = 2131165306;

    @DimenRes public static final int dimenRes2131165307 = 2131165307;

    @DimenRes public static final int dimenRes2131165346 = 2131165346;

    @DimenRes public static final int dimenRes2131165377 = 2131165377;

    @DimenRes public static final int dimenRes2131165258 = 2131165258;

    @DimenRes public static final int dimenRes2131165259 = 2131165259;

    @DimenRes public static final int dimenRes2131165561 = 2131165561;

    @DimenRes public static final int dimenRes2131165562 = 2131165562;

    @DimenRes public static final int dimenRes2131165619 = 2131165619;

    @DimenRes public static final int dimenRes2131165563 = 2131165563;

    @DimenRes public static final int dimenRes2131165620 = 2131165620;

    @DimenRes public static final int dimenRes2131165688 = 2131165688;

    @DimenRes public static final int dimenRes2131165564 = 2131165564;

    @DimenRes public static final int dimenRes2131165621 = 2131165621;

    @DimenRes public static final int dimenRes2131165279 = 2131165279;

    @DimenRes public static final int dimenRes2131165378 = 2131165378;

    @DimenRes public static final int dimenRes2131165238 = 2131165238;

    @DimenRes public static final int dimenRes2131165308 = 2131165308;

    @DimenRes public static final int dimenRes2131165439 = 2131165439;

    @DimenRes public static final int dimenRes2131165379 = 2131165379;

    @DimenRes public static final int dimenRes2131165347 = 2131165347;

    @DimenRes public static final int dimenRes2131165309 = 2131165309;

    @DimenRes public static final int dimenRes2131165310 = 2131165310;

    @DimenRes public static final int dimenRes2131165440 = 2131165440;

    @DimenRes public static final int dimenRes2131165441 = 2131165441;

    @DimenRes public static final int dimenRes2131165499 = 2131165499;

    @DimenRes public static final int dimenRes2131165442 = 2131165442;

    @DimenRes public static final int dimenRes2131165500 = 2131165500;

    @DimenRes public static final int dimenRes2131165565 = 2131165565;

    @DimenRes public static final int dimenRes2131165443 = 2131165443;

    @DimenRes public static final int dimenRes2131165501 = 2131165501;

    @DimenRes public static final int dimenRes2131165689 = 2131165689;

    @DimenRes public static final int dimenRes2131165690 = 2131165690;

    @DimenRes public static final int dimenRes2131165691 = 2131165691;

    @DimenRes public static final int dimenRes2131165692 = 2131165692;

    @DimenRes public static final int dimenRes2131165693 = 2131165693;

    @DimenRes public static final int dimenRes2131165694 = 2131165694;

    @DimenRes public static final int dimenRes2131165695 = 2131165695;

    @DimenRes public static final int dimenRes2131165696 = 2131165696;

    @DimenRes public static final int dimenRes2131165697 = 2131165697;

    @DimenRes public static final int dimenRes2131165280 = 2131165280;

    @DimenRes public static final int dimenRes2131165380 = 2131165380;

    @DimenRes public static final int dimenRes2131165239 = 2131165239;

    @DimenRes public static final int dimenRes2131165240 = 2131165240;

    @DimenRes public static final int dimenRes2131165281 = 2131165281;

    @DimenRes public static final int dimenRes2131165282 = 2131165282;

    @DimenRes public static final int dimenRes2131165283 = 2131165283;

    @DimenRes public static final int dimenRes2131165444 = 2131165444;

    @DimenRes public static final int dimenRes2131165698 = 2131165698;

    @DimenRes public static final int dimenRes2131165699 = 2131165699;

    @DimenRes public static final int dimenRes2131165311 = 2131165311;

    @DimenRes public static final int dimenRes2131165502 = 2131165502;

    @DimenRes public static final int dimenRes2131165230 = 2131165230;

    @DimenRes public static final int dimenRes2131165284 = 2131165284;

    @DimenRes public static final int dimenRes2131165312 = 2131165312;

    @DimenRes public static final int dimenRes2131165285 = 2131165285;

    @DimenRes public static final int dimenRes2131165313 = 2131165313;

    @DimenRes public static final int dimenRes2131165348 = 2131165348;

    @DimenRes public static final int dimenRes2131165503 = 2131165503;

    @DimenRes public static final int dimenRes2131165286 = 2131165286;

    @DimenRes public static final int dimenRes2131165700 = 2131165700;

    @DimenRes public static final int dimenRes2131165622 = 2131165622;

    @DimenRes public static final int dimenRes2131165445 = 2131165445;

    @DimenRes public static final int dimenRes2131165260 = 2131165260;

    @DimenRes public static final int dimenRes2131165241 = 2131165241;

    @DimenRes public static final int dimenRes2131165287 = 2131165287;

    @DimenRes public static final int dimenRes2131165566 = 2131165566;

    @DimenRes public static final int dimenRes2131165701 = 2131165701;

    @DimenRes public static final int dimenRes2131165623 = 2131165623;

    @DimenRes public static final int dimenRes2131165349 = 2131165349;

    @DimenRes public static final int dimenRes2131165624 = 2131165624;

    @DimenRes public static final int dimenRes2131165504 = 2131165504;

    @DimenRes public static final int dimenRes2131165350 = 2131165350;

    @DimenRes public static final int dimenRes2131165702 = 2131165702;

    @DimenRes public static final int dimenRes2131165505 = 2131165505;

    @DimenRes public static final int dimenRes2131165381 = 2131165381;

    @DimenRes public static final int dimenRes2131165446 = 2131165446;

    @DimenRes public static final int dimenRes2131165506 = 2131165506;

    @DimenRes public static final int dimenRes2131165567 = 2131165567;

    @DimenRes public static final int dimenRes2131165625 = 2131165625;

    @DimenRes public static final int dimenRes2131165382 = 2131165382;

    @DimenRes public static final int dimenRes2131165626 = 2131165626;

    @DimenRes public static final int dimenRes2131165568 = 2131165568;

    @DimenRes public static final int dimenRes2131165383 = 2131165383;

    @DimenRes public static final int dimenRes2131165384 = 2131165384;

    @DimenRes public static final int dimenRes2131165627 = 2131165627;

    @DimenRes public static final int dimenRes2131165447 = 2131165447;

    @DimenRes public static final int dimenRes2131165211 = 2131165211;

    @DimenRes public static final int dimenRes2131165242 = 2131165242;

    @DimenRes public static final int dimenRes2131165351 = 2131165351;

    @DimenRes public static final int dimenRes2131165243 = 2131165243;

    @DimenRes public static final int dimenRes2131165703 = 2131165703;

    @DimenRes public static final int dimenRes2131165507 = 2131165507;

    @DimenRes public static final int dimenRes2131165569 = 2131165569;

    @DimenRes public static final int dimenRes2131165628 = 2131165628;

    @DimenRes public static final int dimenRes2131165704 = 2131165704;

    @DimenRes public static final int dimenRes2131165385 = 2131165385;

    @DimenRes public static final int dimenRes2131165448 = 2131165448;

    @DimenRes public static final int dimenRes2131165244 = 2131165244;

    @DimenRes public static final int dimenRes2131165386 = 2131165386;

    @DimenRes public static final int dimenRes2131165387 = 2131165387;

    @DimenRes public static final int dimenRes2131165288 = 2131165288;

    @DimenRes public static final int dimenRes2131165388 = 2131165388;

    @DimenRes public static final int dimenRes2131165449 = 2131165449;

    @DimenRes public static final int dimenRes2131165508 = 2131165508;

    @DimenRes public static final int dimenRes2131165389 = 2131165389;

    @DimenRes public static final int dimenRes2131165390 = 2131165390;

    @DimenRes public static final int dimenRes2131165245 = 2131165245;

    @DimenRes public static final int dimenRes2131165261 = 2131165261;

    @DimenRes public static final int dimenRes2131165629 = 2131165629;

    @DimenRes public static final int dimenRes2131165212 = 2131165212;

    @DimenRes public static final int dimenRes2131165352 = 2131165352;

    @DimenRes public static final int dimenRes2131165630 = 2131165630;

    @DimenRes public static final int dimenRes2131165509 = 2131165509;

    @DimenRes public static final int dimenRes2131165314 = 2131165314;

    @DimenRes public static final int dimenRes2131165262 = 2131165262;

    @DimenRes public static final int dimenRes2131165213 = 2131165213;

    @DimenRes public static final int dimenRes2131165231 = 2131165231;

    @DimenRes public static final int dimenRes2131165450 = 2131165450;

    @DimenRes public static final int dimenRes2131165246 = 2131165246;

    @DimenRes public static final int dimenRes2131165315 = 2131165315;

    @DimenRes public static final int dimenRes2131165263 = 2131165263;

    @DimenRes public static final int dimenRes2131165631 = 2131165631;

    @DimenRes public static final int dimenRes2131165264 = 2131165264;

    @DimenRes public static final int dimenRes2131165632 = 2131165632;

    @DimenRes public static final int dimenRes2131165289 = 2131165289;

    @DimenRes public static final int dimenRes2131165451 = 2131165451;

    @DimenRes public static final int dimenRes2131165570 = 2131165570;

    @DimenRes public static final int dimenRes2131165391 = 2131165391;

    @DimenRes public static final int dimenRes2131165214 = 2131165214;

    @DimenRes public static final int dimenRes2131165232 = 2131165232;

    @DimenRes public static final int dimenRes2131165316 = 2131165316;

    @DimenRes public static final int dimenRes2131165265 = 2131165265;

    @DimenRes public static final int dimenRes2131165633 = 2131165633;

    @DimenRes public static final int dimenRes2131165290 = 2131165290;

    @DimenRes public static final int dimenRes2131165510 = 2131165510;

    @DimenRes public static final int dimenRes2131165571 = 2131165571;

    @DimenRes public static final int dimenRes2131165392 = 2131165392;

    @DimenRes public static final int dimenRes2131165705 = 2131165705;

    @DimenRes public static final int dimenRes2131165511 = 2131165511;

    @DimenRes public static final int dimenRes2131165393 = 2131165393;

    @DimenRes public static final int dimenRes2131165706 = 2131165706;

    @DimenRes public static final int dimenRes2131165452 = 2131165452;

    @DimenRes public static final int dimenRes2131165707 = 2131165707;

    @DimenRes public static final int dimenRes2131165572 = 2131165572;

    @DimenRes public static final int dimenRes2131165708 = 2131165708;

    @DimenRes public static final int dimenRes2131165453 = 2131165453;

    @DimenRes public static final int dimenRes2131165454 = 2131165454;

    @DimenRes public static final int dimenRes2131165709 = 2131165709;

    @DimenRes public static final int dimenRes2131165573 = 2131165573;

    @DimenRes public static final int dimenRes2131165710 = 2131165710;

    @DimenRes public static final int dimenRes2131165634 = 2131165634;

    @DimenRes public static final int dimenRes2131165635 = 2131165635;

    @DimenRes public static final int dimenRes2131165574 = 2131165574;

    @DimenRes public static final int dimenRes2131165575 = 2131165575;

    @DimenRes public static final int dimenRes2131165455 = 2131165455;

    @DimenRes public static final int dimenRes2131165394 = 2131165394;

    @DimenRes public static final int dimenRes2131165395 = 2131165395;

    @DimenRes public static final int dimenRes2131165456 = 2131165456;

    @DimenRes public static final int dimenRes2131165457 = 2131165457;

    @DimenRes public static final int dimenRes2131165711 = 2131165711;

    @DimenRes public static final int dimenRes2131165712 = 2131165712;

    @DimenRes public static final int dimenRes2131165713 = 2131165713;

    @DimenRes public static final int dimenRes2131165714 = 2131165714;

    @DimenRes public static final int dimenRes2131165512 = 2131165512;

    @DimenRes public static final int dimenRes2131165513 = 2131165513;

    @DimenRes public static final int dimenRes2131165458 = 2131165458;

    @DimenRes public static final int dimenRes2131165459 = 2131165459;

    @DimenRes public static final int dimenRes2131165460 = 2131165460;

    @DimenRes public static final int dimenRes2131165576 = 2131165576;

    @DimenRes public static final int dimenRes2131165715 = 2131165715;

    @DimenRes public static final int dimenRes2131165514 = 2131165514;

    @DimenRes public static final int dimenRes2131165515 = 2131165515;

    @DimenRes public static final int dimenRes2131165516 = 2131165516;

    @DimenRes public static final int dimenRes2131165461 = 2131165461;

    @DimenRes public static final int dimenRes2131165462 = 2131165462;

    @DimenRes public static final int dimenRes2131165463 = 2131165463;

    @DimenRes public static final int dimenRes2131165215 = 2131165215;

    @DimenRes public static final int dimenRes2131165317 = 2131165317;

    @DimenRes public static final int dimenRes2131165716 = 2131165716;

    @DimenRes public static final int dimenRes2131165517 = 2131165517;

    @DimenRes public static final int dimenRes2131165318 = 2131165318;

    @DimenRes public static final int dimenRes2131165577 = 2131165577;

    @DimenRes public static final int dimenRes2131165319 = 2131165319;

    @DimenRes public static final int dimenRes2131165578 = 2131165578;

    @DimenRes public static final int dimenRes2131165518 = 2131165518;

    @DimenRes public static final int dimenRes2131165353 = 2131165353;

    @DimenRes public static final int dimenRes2131165519 = 2131165519;

    @DimenRes public static final int dimenRes2131165717 = 2131165717;

    @DimenRes public static final int dimenRes2131165636 = 2131165636;

    @DimenRes public static final int dimenRes2131165637 = 2131165637;

    @DimenRes public static final int dimenRes2131165396 = 2131165396;

    @DimenRes public static final int dimenRes2131165579 = 2131165579;

    @DimenRes public static final int dimenRes2131165638 = 2131165638;

    @DimenRes public static final int dimenRes2131165397 = 2131165397;

    @DimenRes public static final int dimenRes2131165398 = 2131165398;

    @DimenRes public static final int dimenRes2131165399 = 2131165399;

    @DimenRes public static final int dimenRes2131165464 = 2131165464;

    @DimenRes public static final int dimenRes2131165320 = 2131165320;

    @DimenRes public static final int dimenRes2131165718 = 2131165718;

    @DimenRes public static final int dimenRes2131165639 = 2131165639;

    @DimenRes public static final int dimenRes2131165640 = 2131165640;

    @DimenRes public static final int dimenRes2131165641 = 2131165641;

    @DimenRes public static final int dimenRes2131165465 = 2131165465;

    @DimenRes public static final int dimenRes2131165466 = 2131165466;

    @DimenRes public static final int dimenRes2131165521 = 2131165521;

    @DimenRes public static final int dimenRes2131165321 = 2131165321;

    @DimenRes public static final int dimenRes2131165404 = 2131165404;

    @DimenRes public static final int dimenRes2131165354 = 2131165354;

    @DimenRes public static final int dimenRes2131165467 = 2131165467;

    @DimenRes public static final int dimenRes2131165405 = 2131165405;

    @DimenRes public static final int dimenRes2131165523 = 2131165523;

    @DimenRes public static final int dimenRes2131165322 = 2131165322;

    @DimenRes public static final int dimenRes2131165406 = 2131165406;

    @DimenRes public static final int dimenRes2131165407 = 2131165407;

    @DimenRes public static final int dimenRes2131165524 = 2131165524;

    @DimenRes public static final int dimenRes2131165582 = 2131165582;

    @DimenRes public static final int dimenRes2131165720 = 2131165720;

    @DimenRes public static final int dimenRes2131165468 = 2131165468;

    @DimenRes public static final int dimenRes2131165643 = 2131165643;

    @DimenRes public static final int dimenRes2131165469 = 2131165469;

    @DimenRes public static final int dimenRes2131165644 = 2131165644;

    @DimenRes public static final int dimenRes2131165525 = 2131165525;

    @DimenRes public static final int dimenRes2131165721 = 2131165721;

    @DimenRes public static final int dimenRes2131165722 = 2131165722;

    @DimenRes public static final int dimenRes2131165723 = 2131165723;

    @DimenRes public static final int dimenRes2131165583 = 2131165583;

    @DimenRes public static final int dimenRes2131165724 = 2131165724;

    @DimenRes public static final int dimenRes2131165323 = 2131165323;

    @DimenRes public static final int dimenRes2131165408 = 2131165408;

    @DimenRes public static final int dimenRes2131165266 = 2131165266;

    @DimenRes public static final int dimenRes2131165324 = 2131165324;

    @DimenRes public static final int dimenRes2131165325 = 2131165325;

    @DimenRes public static final int dimenRes2131165409 = 2131165409;

    @DimenRes public static final int dimenRes2131165645 = 2131165645;

    @DimenRes public static final int dimenRes2131165646 = 2131165646;

    @DimenRes public static final int dimenRes2131165326 = 2131165326;

    @DimenRes public static final int dimenRes2131165526 = 2131165526;

    @DimenRes public static final int dimenRes2131165293 = 2131165293;

    @DimenRes public static final int dimenRes2131165205 = 2131165205;

    @DimenRes public static final int dimenRes2131165267 = 2131165267;

    @DimenRes public static final int dimenRes2131165216 = 2131165216;

    @DimenRes public static final int dimenRes2131165294 = 2131165294;

    @DimenRes public static final int dimenRes2131165268 = 2131165268;

    @DimenRes public static final int dimenRes2131165410 = 2131165410;

    @DimenRes public static final int dimenRes2131165217 = 2131165217;

    @DimenRes public static final int dimenRes2131165295 = 2131165295;

    @DimenRes public static final int dimenRes2131165296 = 2131165296;

    @DimenRes public static final int dimenRes2131165470 = 2131165470;

    @DimenRes public static final int dimenRes2131165269 = 2131165269;

    @DimenRes public static final int dimenRes2131165411 = 2131165411;

    @DimenRes public static final int dimenRes2131165527 = 2131165527;

    @DimenRes public static final int dimenRes2131165471 = 2131165471;

    @DimenRes public static final int dimenRes2131165584 = 2131165584;

    @DimenRes public static final int dimenRes2131165297 = 2131165297;

    @DimenRes public static final int dimenRes2131165355 = 2131165355;

    @DimenRes public static final int dimenRes2131165327 = 2131165327;

    @DimenRes public static final int dimenRes2131165412 = 2131165412;

    @DimenRes public static final int dimenRes2131165356 = 2131165356;

    @DimenRes public static final int dimenRes2131165472 = 2131165472;

    @DimenRes public static final int dimenRes2131165357 = 2131165357;

    @DimenRes public static final int dimenRes2131165528 = 2131165528;

    @DimenRes public static final int dimenRes2131165413 = 2131165413;

    @DimenRes public static final int dimenRes2131165585 = 2131165585;

    @DimenRes public static final int dimenRes2131165529 = 2131165529;

    @DimenRes public static final int dimenRes2131165647 = 2131165647;

    @DimenRes public static final int dimenRes2131165586 = 2131165586;

    @DimenRes public static final int dimenRes2131165725 = 2131165725;

    @DimenRes public static final int dimenRes2131165473 = 2131165473;

    @DimenRes public static final int dimenRes2131165648 = 2131165648;

    @DimenRes public static final int dimenRes2131165587 = 2131165587;

    @DimenRes public static final int dimenRes2131165298 = 2131165298;

    @DimenRes public static final int dimenRes2131165358 = 2131165358;

    @DimenRes public static final int dimenRes2131165649 = 2131165649;

    @DimenRes public static final int dimenRes2131165726 = 2131165726;

    @DimenRes public static final int dimenRes2131165328 = 2131165328;

    @DimenRes public static final int dimenRes2131165414 = 2131165414;

    @DimenRes public static final int dimenRes2131165588 = 2131165588;

    @DimenRes public static final int dimenRes2131165589 = 2131165589;

    @DimenRes public static final int dimenRes2131165329 = 2131165329;

    @DimenRes public static final int dimenRes2131165650 = 2131165650;

    @DimenRes public static final int dimenRes2131165530 = 2131165530;

    @DimenRes public static final int dimenRes2131165590 = 2131165590;

    @DimenRes public static final int dimenRes2131165359 = 2131165359;

    @DimenRes public static final int dimenRes2131165651 = 2131165651;

    @DimenRes public static final int dimenRes2131165652 = 2131165652;

    @DimenRes public static final int dimenRes2131165531 = 2131165531;

    @DimenRes public static final int dimenRes2131165727 = 2131165727;

    @DimenRes public static final int dimenRes2131165218 = 2131165218;

    @DimenRes public static final int dimenRes2131165591 = 2131165591;

    @DimenRes public static final int dimenRes2131165728 = 2131165728;

    @DimenRes public static final int dimenRes2131165653 = 2131165653;

    @DimenRes public static final int dimenRes2131165654 = 2131165654;

    @DimenRes public static final int dimenRes2131165330 = 2131165330;

    @DimenRes public static final int dimenRes2131165474 = 2131165474;

    @DimenRes public static final int dimenRes2131165592 = 2131165592;

    @DimenRes public static final int dimenRes2131165593 = 2131165593;

    @DimenRes public static final int dimenRes2131165655 = 2131165655;

    @DimenRes public static final int dimenRes2131165206 = 2131165206;

    /**
     * Last dimension entry. Every value in this class is a positive int well within int range, so
     * no cast or widening is involved where these are passed to Resources methods that take an int
     * ID.
     */
    @DimenRes public static final int dimenRes2131165247 = 2131165247;
    }

  public static final class ColorIds {

    /**
     * The same naming rule holds here: the name carries the value as its suffix. These values are
     * resource IDs, not colour values. Passing one of them straight to a method that expects an
     * ARGB int compiles, because both are int, but gives a wrong colour instead of an error.
     * Resolve it first, for example with ContextCompat.getColor.
     */
    @ColorRes public static final int colorRes2131100196 = 2131100196;

    @ColorRes public static final int colorRes2131100387 = 2131100387;

    @ColorRes public static final int colorRes2131100058 = 2131100058;

    @ColorRes public static final int colorRes2131100388 = 2131100388;

    @ColorRes public static final int colorRes2131100197 = 2131100197;

    @ColorRes public static final int colorRes2131100059 = 2131100059;

    @ColorRes public static final int colorRes2131099996 = 2131099996;

    @ColorRes public static final int colorRes2131099879 = 2131099879;

    @ColorRes public static final int colorRes2131099997 = 2131099997;

    @ColorRes public static final int colorRes2131099880 = 2131099880;

    @ColorRes public static final int colorRes2131099998 = 2131099998;

    @ColorRes public static final int colorRes2131099999 = 2131099999;

    @ColorRes public static final int colorRes2131099795 = 2131099795;

    @ColorRes public static final int colorRes2131099712 = 2131099712;

    @ColorRes public static final int colorRes2131100518 = 2131100518;

    @ColorRes public static final int colorRes2131100120 = 2131100120;

    @ColorRes public static final int colorRes2131100121 = 2131100121;

    @ColorRes public static final int colorRes2131100122 = 2131100122;

    @ColorRes public static final int colorRes2131099881 = 2131099881;

    @ColorRes public static final int colorRes2131100123 = 2131100123;

    @ColorRes public static final int colorRes2131099882 = 2131099882;

    @ColorRes public static final int colorRes2131100198 = 2131100198;

    @ColorRes public static final int colorRes2131099939 = 2131099939;

    @ColorRes public static final int colorRes2131100124 = 2131100124;

    @ColorRes public static final int colorRes2131099883 = 2131099883;

    @ColorRes public static final int colorRes2131100519 = 2131100519;

    @ColorRes public static final int colorRes2131099884 = 2131099884;

    @ColorRes public static final int colorRes2131100520 = 2131100520;

    @ColorRes public static final int colorRes2131100000 = 2131100000;

    @ColorRes public static final int colorRes2131099885 = 2131099885;

    @ColorRes public static final int colorRes2131100125 = 2131100125;

    @ColorRes public static final int colorRes2131100521 = 2131100521;

    @ColorRes public static final int colorRes2131100522 = 2131100522;

    @ColorRes public static final int colorRes2131100285 = 2131100285;

    @ColorRes public static final int colorRes2131100199 = 2131100199;

    @ColorRes public static final int colorRes2131100389 = 2131100389;

    @ColorRes public static final int colorRes2131100286 = 2131100286;

    @ColorRes public static final int colorRes2131100390 = 2131100390;

    @ColorRes public static final int colorRes2131099886 = 2131099886;

/**
 * Holds color resource IDs as plain int constants, each named after the value it carries. A value
 * only works if it matches an entry in the resource table the app is built with. If the table is
 * rebuilt and IDs move, a stale constant will either resolve to a different color or fail lookup
 * with Resources.NotFoundException. Nothing here checks that at compile time.
 */

    /**
     * Nested static holder, so callers reach a value as ResourceIds.ColorIds.colorNNN without any
     * instance. Every field is a static final int with a constant initializer, so it is a
     * compile-time constant. javac copies the number into each call site. Changing a value here
     * has no effect on already compiled callers until they are recompiled.
     */
        @ColorRes
        public static final int color2131100523 = 2131100523;
        @ColorRes
        public static final int color2131100524 = 2131100524;
        @ColorRes
        public static final int color2131100287 = 2131100287;
        @ColorRes
        public static final int color2131099796 = 2131099796;
        /**
         * Because these are constants rather than plain static fields, they can be used as case
         * labels in a switch. A second name with an already used value would then be a duplicate
         * case label and fail to compile. So the values must stay unique, as they are in this
         * class.
         */
        @ColorRes
        public static final int color2131099887 = 2131099887;
        @ColorRes
        public static final int color2131099888 = 2131099888;
        @ColorRes
        public static final int color2131100391 = 2131100391;
        @ColorRes
        public static final int color2131100392 = 2131100392;
        @ColorRes
        public static final int color2131100200 = 2131100200;
        @ColorRes
        public static final int color2131100288 = 2131100288;
        @ColorRes
        public static final int color2131100393 = 2131100393;
        @ColorRes
        public static final int color2131099940 = 2131099940;
        @ColorRes
        public static final int color2131099713 = 2131099713;
        @ColorRes
        public static final int color2131099889 = 2131099889;
        @ColorRes
        public static final int color2131099890 = 2131099890;
        @ColorRes
        public static final int color2131100126 = 2131100126;
        @ColorRes
        public static final int color2131099824 = 2131099824;
        @ColorRes
        public static final int color2131100001 = 2131100001;
        @ColorRes
        public static final int color2131099891 = 2131099891;
        @ColorRes
        public static final int color2131099825 = 2131099825;
        @ColorRes
        public static final int color2131100201 = 2131100201;
        @ColorRes
        public static final int color2131100002 = 2131100002;
        @ColorRes
        public static final int color2131100394 = 2131100394;
        @ColorRes
        public static final int color2131100202 = 2131100202;
        @ColorRes
        public static final int color2131100525 = 2131100525;
        @ColorRes
        public static final int color2131100395 = 2131100395;
        @ColorRes
        public static final int color2131100526 = 2131100526;
        @ColorRes
        public static final int color2131099941 = 2131099941;
        @ColorRes
        public static final int color2131100289 = 2131100289;
        @ColorRes
        public static final int color2131100290 = 2131100290;
        @ColorRes
        public static final int color2131099942 = 2131099942;
        @ColorRes
        public static final int color2131100396 = 2131100396;
        @ColorRes
        public static final int color2131100203 = 2131100203;
        @ColorRes
        public static final int color2131099826 = 2131099826;
        @ColorRes
        public static final int color2131099734 = 2131099734;
        @ColorRes
        public static final int color2131099827 = 2131099827;
        @ColorRes
        public static final int color2131100127 = 2131100127;
        @ColorRes
        public static final int color2131100204 = 2131100204;
        @ColorRes
        public static final int color2131100003 = 2131100003;
        @ColorRes
        public static final int color2131099797 = 2131099797;
        @ColorRes
        public static final int color2131099943 = 2131099943;
        @ColorRes
        public static final int color2131100004 = 2131100004;
        @ColorRes
        public static final int color2131099944 = 2131099944;
        @ColorRes
        public static final int color2131100060 = 2131100060;
        @ColorRes
        public static final int color2131099828 = 2131099828;
        @ColorRes
        public static final int color2131099829 = 2131099829;
        @ColorRes
        public static final int color2131100061 = 2131100061;
        @ColorRes
        public static final int color2131100291 = 2131100291;
        @ColorRes
        public static final int color2131099892 = 2131099892;
        @ColorRes
        public static final int color2131100128 = 2131100128;
        @ColorRes
        public static final int color2131100292 = 2131100292;
        @ColorRes
        public static final int color2131100129 = 2131100129;
        @ColorRes
        public static final int color2131100062 = 2131100062;
        @ColorRes
        public static final int color2131100397 = 2131100397;
        @ColorRes
        public static final int color2131100005 = 2131100005;
        @ColorRes
        public static final int color2131100006 = 2131100006;
        @ColorRes
        public static final int color2131100007 = 2131100007;
        @ColorRes
        public static final int color2131100008 = 2131100008;
        @ColorRes
        public static final int color2131100527 = 2131100527;
        @ColorRes
        public static final int color2131100398 = 2131100398;
        @ColorRes
        public static final int color2131099830 = 2131099830;
        @ColorRes
        public static final int color2131100293 = 2131100293;
        @ColorRes
        public static final int color2131100294 = 2131100294;
        @ColorRes
        public static final int color2131100399 = 2131100399;
        @ColorRes
        public static final int color2131099831 = 2131099831;
        @ColorRes
        public static final int color2131099945 = 2131099945;
        @ColorRes
        public static final int color2131099714 = 2131099714;
        @ColorRes
        public static final int color2131099683 = 2131099683;
        @ColorRes
        public static final int color2131099684 = 2131099684;
        @ColorRes
        public static final int color2131099735 = 2131099735;
        @ColorRes
        public static final int color2131099798 = 2131099798;
        @ColorRes
        public static final int color2131100009 = 2131100009;
        @ColorRes
        public static final int color2131099736 = 2131099736;
        /**
         * Declaration order carries no meaning. Values jump up and down (2131099671 follows
         * 2131099736), and nothing here sorts or indexes them by position. Do not assume
         * neighbouring fields hold neighbouring IDs.
         */
        @ColorRes
        public static final int color2131099671 = 2131099671;
        @ColorRes
        public static final int color2131099763 = 2131099763;
        @ColorRes
        public static final int color2131099654 = 2131099654;
        @ColorRes
        public static final int color2131099655 = 2131099655;
        @ColorRes
        public static final int color2131099656 = 2131099656;
        @ColorRes
        public static final int color2131099659 = 2131099659;
        @ColorRes
        public static final int color2131099660 = 2131099660;
        @ColorRes
        public static final int color2131099737 = 2131099737;
        @ColorRes
        public static final int color2131099738 = 2131099738;
        @ColorRes
        public static final int color2131099685 = 2131099685;
        @ColorRes
        public static final int color2131099686 = 2131099686;
        @ColorRes
        public static final int color2131099661 = 2131099661;
        @ColorRes
        public static final int color2131099662 = 2131099662;
        @ColorRes
        public static final int color2131099649 = 2131099649;
        @ColorRes
        public static final int color2131099650 = 2131099650;
        @ColorRes
        public static final int color2131099663 = 2131099663;
        @ColorRes
        public static final int color2131099664 = 2131099664;
        @ColorRes
        public static final int color2131099651 = 2131099651;
        @ColorRes
        public static final int color2131099652 = 2131099652;
        @ColorRes
        public static final int color2131099715 = 2131099715;
        @ColorRes
        public static final int color2131099665 = 2131099665;
        @ColorRes
        public static final int color2131099946 = 2131099946;
        @ColorRes
        public static final int color2131099687 = 2131099687;
        @ColorRes
        public static final int color2131099739 = 2131099739;
        @ColorRes
        public static final int color2131099716 = 2131099716;
        @ColorRes
        public static final int color2131099740 = 2131099740;
        @ColorRes
        public static final int color2131099688 = 2131099688;
        @ColorRes
        public static final int color2131099657 = 2131099657;
        @ColorRes
        public static final int color2131100010 = 2131100010;
        @ColorRes
        public static final int color2131100011 = 2131100011;
        @ColorRes
        public static final int color2131100528 = 2131100528;
        @ColorRes
        public static final int color2131100529 = 2131100529;
        @ColorRes
        public static final int color2131100063 = 2131100063;
        @ColorRes
        public static final int color2131100205 = 2131100205;
        @ColorRes
        public static final int color2131100130 = 2131100130;
        @ColorRes
        public static final int color2131099832 = 2131099832;
        @ColorRes
        public static final int color2131100295 = 2131100295;
        @ColorRes
        public static final int color2131099893 = 2131099893;
        @ColorRes
        public static final int color2131100296 = 2131100296;
        @ColorRes
        public static final int color2131100297 = 2131100297;
        @ColorRes
        public static final int color2131099658 = 2131099658;
        @ColorRes
        public static final int color2131100298 = 2131100298;
        @ColorRes
        public static final int color2131100400 = 2131100400;
        @ColorRes
        public static final int color2131100299 = 2131100299;
        @ColorRes
        public static final int color2131100206 = 2131100206;
        @ColorRes
        public static final int color2131100064 = 2131100064;
        @ColorRes
        public static final int color2131100012 = 2131100012;
        @ColorRes
        public static final int color2131100207 = 2131100207;
        @ColorRes
        public static final int color2131099799 = 2131099799;
        @ColorRes
        public static final int color2131100401 = 2131100401;
        @ColorRes
        public static final int color2131100402 = 2131100402;
        @ColorRes
        public static final int color2131100530 = 2131100530;
        @ColorRes
        public static final int color2131100300 = 2131100300;
        @ColorRes
        public static final int color2131100065 = 2131100065;
        @ColorRes
        public static final int color2131100403 = 2131100403;
        @ColorRes
        public static final int color2131100531 = 2131100531;
        @ColorRes
        public static final int color2131100131 = 2131100131;
        @ColorRes
        public static final int color2131100532 = 2131100532;
        @ColorRes
        public static final int color2131100533 = 2131100533;
        @ColorRes
        public static final int color2131099947 = 2131099947;
        @ColorRes
        public static final int color2131099948 = 2131099948;
        @ColorRes
        public static final int color2131100534 = 2131100534;
        @ColorRes
        public static final int color2131100535 = 2131100535;
        @ColorRes
        public static final int color2131100132 = 2131100132;
        @ColorRes
        public static final int color2131099764 = 2131099764;
        @ColorRes
        public static final int color2131099833 = 2131099833;
        @ColorRes
        public static final int color2131099949 = 2131099949;
        @ColorRes
        public static final int color2131100013 = 2131100013;
        @ColorRes
        public static final int color2131100536 = 2131100536;
        @ColorRes
        public static final int color2131100208 = 2131100208;
        @ColorRes
        public static final int color2131100537 = 2131100537;
        @ColorRes
        public static final int color2131100301 = 2131100301;
        @ColorRes
        public static final int color2131099834 = 2131099834;
        @ColorRes
        public static final int color2131100302 = 2131100302;
        @ColorRes
        public static final int color2131100404 = 2131100404;
        @ColorRes
        public static final int color2131100303 = 2131100303;
        @ColorRes
        public static final int color2131100538 = 2131100538;
        @ColorRes
        public static final int color2131100209 = 2131100209;
        @ColorRes
        public static final int color2131100539 = 2131100539;
        @ColorRes
        public static final int color2131099950 = 2131099950;
        @ColorRes
        public static final int color2131099951 = 2131099951;
        @ColorRes
        public static final int color2131100210 = 2131100210;
        @ColorRes
        public static final int color2131099952 = 2131099952;
        @ColorRes
        public static final int color2131100066 = 2131100066;
        @ColorRes
        public static final int color2131100304 = 2131100304;
        @ColorRes
        public static final int color2131100211 = 2131100211;
        @ColorRes
        public static final int color2131100067 = 2131100067;
        @ColorRes
        public static final int color2131100212 = 2131100212;
        @ColorRes
        public static final int color2131100405 = 2131100405;
        @ColorRes
        public static final int color2131099765 = 2131099765;
        @ColorRes
        public static final int color2131099766 = 2131099766;
        @ColorRes
        public static final int color2131099953 = 2131099953;
        @ColorRes
        public static final int color2131100540 = 2131100540;
        @ColorRes
        public static final int color2131100133 = 2131100133;
        @ColorRes
        public static final int color2131100134 = 2131100134;
        @ColorRes
        public static final int color2131099954 = 2131099954;
        @ColorRes
        public static final int color2131100541 = 2131100541;
        @ColorRes
        public static final int color2131100135 = 2131100135;
        @ColorRes
        public static final int color2131100305 = 2131100305;
        @ColorRes
        public static final int color2131100542 = 2131100542;
        @ColorRes
        public static final int color2131100136 = 2131100136;
        @ColorRes
        public static final int color2131100137 = 2131100137;
        @ColorRes
        public static final int color2131100306 = 2131100306;
        @ColorRes
        public static final int color2131100307 = 2131100307;
        @ColorRes
        public static final int color2131100308 = 2131100308;
        @ColorRes
        public static final int color2131099767 = 2131099767;
        @ColorRes
        public static final int color2131100309 = 2131100309;
        @ColorRes
        public static final int color2131100543 = 2131100543;
        @ColorRes
        public static final int color2131100406 = 2131100406;
        @ColorRes
        public static final int color2131100407 = 2131100407;
        @ColorRes
        public static final int color2131100408 = 2131100408;
        @ColorRes
        public static final int color2131100544 = 2131100544;
        @ColorRes
        public static final int color2131100213 = 2131100213;
        @ColorRes
        public static final int color2131100310 = 2131100310;
        @ColorRes
        public static final int color2131100311 = 2131100311;
        @ColorRes
        public static final int color2131100545 = 2131100545;
        @ColorRes
        public static final int color2131100138 = 2131100138;
        @ColorRes
        public static final int color2131100214 = 2131100214;
        @ColorRes
        public static final int color2131100409 = 2131100409;
        @ColorRes
        public static final int color2131100410 = 2131100410;
        @ColorRes
        public static final int color2131100546 = 2131100546;
        @ColorRes
        public static final int color2131099672 = 2131099672;
        @ColorRes
        public static final int color2131100547 = 2131100547;
        @ColorRes
        public static final int color2131100548 = 2131100548;
        @ColorRes
        public static final int color2131100411 = 2131100411;
        @ColorRes
        public static final int color2131100549 = 2131100549;
        @ColorRes
        public static final int color2131100312 = 2131100312;
        @ColorRes
        public static final int color2131100215 = 2131100215;
        @ColorRes
        public static final int color2131100216 = 2131100216;
        /**
         * Another jump backwards: 2131100373 is followed by 2131100068 and then 2131100183. Look
         * constants up by name, never by offset from a nearby field.
         */
        @ColorRes
        public static final int color2131100373 = 2131100373;
        @ColorRes
        public static final int color2131100068 = 2131100068;
        @ColorRes
        public static final int color2131100183 = 2131100183;
        @ColorRes
        public static final int color2131100494 = 2131100494;
        @ColorRes
        public static final int color2131099800 = 2131099800;
        @ColorRes
        public static final int color2131099864 = 2131099864;
        @ColorRes
        public static final int color2131099894 = 2131099894;
        @ColorRes
        public static final int color2131099986 = 2131099986;
        @ColorRes
        public static final int color2131100139 = 2131100139;
        @ColorRes
        public static final int color2131100268 = 2131100268;
        @ColorRes
        public static final int color2131099717 = 2131099717;
        @ColorRes
        public static final int color2131099756 = 2131099756;
        /**
         * Adjacent IDs may be declared in reverse: 2131099756 comes just before 2131099755. A loop
         * over reflected fields must not expect ascending values. Class.getDeclaredFields also
         * makes no promise about field order.
         */
        @ColorRes
        public static final int color2131099755 = 2131099755;
        @ColorRes
        public static final int color2131099801 = 2131099801;
        @ColorRes
        public static final int color2131099865 = 2131099865;
        @ColorRes
        public static final int color2131100313 = 2131100313;
        @ColorRes
        public static final int color2131100412 = 2131100412;
        @ColorRes
        public static final int color2131099673 = 2131099673;
        @ColorRes
        public static final int color2131099697 = 2131099697;
        @ColorRes
        public static final int color2131099698 = 2131099698;
        @ColorRes
        public static final int color2131099955 = 2131099955;
        @ColorRes
        public static final int color2131100044 = 2131100044;
        @ColorRes
        public static final int color2131099956 = 2131099956;
        @ColorRes
        public static final int color2131100045 = 2131100045;
        @ColorRes
        public static final int color2131100269 = 2131100269;
        @ColorRes
        public static final int color2131100014 = 2131100014;
        @ColorRes
        public static final int color2131100106 = 2131100106;
        @ColorRes
        public static final int color2131099802 = 2131099802;
        @ColorRes
        public static final int color2131099803 = 2131099803;
        @ColorRes
        public static final int color2131099866 = 2131099866;
        @ColorRes
        public static final int color2131100413 = 2131100413;
        @ColorRes
        public static final int color2131100217 = 2131100217;
        @ColorRes
        public static final int color2131100414 = 2131100414;
        @ColorRes
        public static final int color2131100550 = 2131100550;
        @ColorRes
        public static final int color2131100015 = 2131100015;
        @ColorRes
        public static final int color2131100314 = 2131100314;
        @ColorRes
        public static final int color2131100493 = 2131100493;
        @ColorRes
        public static final int color2131100551 = 2131100551;
        @ColorRes
        public static final int color2131099804 = 2131099804;
        @ColorRes
        public static final int color2131099867 = 2131099867;
        @ColorRes
        public static final int color2131100552 = 2131100552;
        @ColorRes
        public static final int color2131100069 = 2131100069;
        @ColorRes
        public static final int color2131099895 = 2131099895;
        @ColorRes
        public static final int color2131099768 = 2131099768;
        @ColorRes
        public static final int color2131099984 = 2131099984;
        @ColorRes
        public static final int color2131099957 = 2131099957;
        @ColorRes
        public static final int color2131100315 = 2131100315;
        @ColorRes
        public static final int color2131100218 = 2131100218;
        @ColorRes
        public static final int color2131100415 = 2131100415;
        @ColorRes
        public static final int color2131100553 = 2131100553;
        @ColorRes
        public static final int color2131099805 = 2131099805;
        @ColorRes
        public static final int color2131099835 = 2131099835;
        @ColorRes
        public static final int color2131099958 = 2131099958;
        @ColorRes
        public static final int color2131100016 = 2131100016;
        @ColorRes
        public static final int color2131099666 = 2131099666;
        @ColorRes
        public static final int color2131100316 = 2131100316;
        @ColorRes
        public static final int color2131100219 = 2131100219;
        @ColorRes
        public static final int color2131100070 = 2131100070;
        @ColorRes
        public static final int color2131100220 = 2131100220;
        @ColorRes
        public static final int color2131100221 = 2131100221;
        @ColorRes
        public static final int color2131100140 = 2131100140;
        @ColorRes
        public static final int color2131100141 = 2131100141;
        @ColorRes
        public static final int color2131099674 = 2131099674;
        @ColorRes
        public static final int color2131100317 = 2131100317;
        @ColorRes
        public static final int color2131100416 = 2131100416;
        @ColorRes
        public static final int color2131100417 = 2131100417;
        @ColorRes
        public static final int color2131100554 = 2131100554;
        @ColorRes
        public static final int color2131100555 = 2131100555;
        @ColorRes
        public static final int color2131100222 = 2131100222;
        @ColorRes
        public static final int color2131100071 = 2131100071;
        @ColorRes
        public static final int color2131099836 = 2131099836;
        @ColorRes
        public static final int color2131100318 = 2131100318;
        @ColorRes
        public static final int color2131099896 = 2131099896;
        @ColorRes
        public static final int color2131099897 = 2131099897;
        @ColorRes
        public static final int color2131099959 = 2131099959;
        @ColorRes
        public static final int color2131099960 = 2131099960;
        @ColorRes
        public static final int color2131100017 = 2131100017;
        @ColorRes
        public static final int color2131100556 = 2131100556;
        @ColorRes
        public static final int color2131100319 = 2131100319;
        @ColorRes
        public static final int color2131100418 = 2131100418;
        @ColorRes
        public static final int color2131100018 = 2131100018;
        @ColorRes
        public static final int color2131100320 = 2131100320;
        @ColorRes
        public static final int color2131100072 = 2131100072;
        @ColorRes
        public static final int color2131100073 = 2131100073;
        @ColorRes
        public static final int color2131100142 = 2131100142;
        @ColorRes
        public static final int color2131100223 = 2131100223;
        @ColorRes
        public static final int color2131100321 = 2131100321;
        @ColorRes
        public static final int color2131100143 = 2131100143;
        @ColorRes
        public static final int color2131100419 = 2131100419;
        @ColorRes
        public static final int color2131099806 = 2131099806;
        @ColorRes
        public static final int color2131100322 = 2131100322;
        @ColorRes
        public static final int color2131099898 = 2131099898;
        @ColorRes
        public static final int color2131100557 = 2131100557;
        @ColorRes
        public static final int color2131100558 = 2131100558;
        @ColorRes
        public static final int color2131100323 = 2131100323;
        @ColorRes
        public static final int color2131100559 = 2131100559;
        @ColorRes
        public static final int color2131100074 = 2131100074;
        @ColorRes
        public static final int color2131099689 = 2131099689;
        @ColorRes
        public static final int color2131099718 = 2131099718;
        @ColorRes
        public static final int color2131100420 = 2131100420;
        @ColorRes
        public static final int color2131100075 = 2131100075;
        @ColorRes
        public static final int color2131100019 = 2131100019;
        @ColorRes
        public static final int color2131100560 = 2131100560;
        @ColorRes
        public static final int color2131099837 = 2131099837;
        @ColorRes
        public static final int color2131100324 = 2131100324;
        @ColorRes
        public static final int color2131099807 = 2131099807;
        @ColorRes
        public static final int color2131100561 = 2131100561;
        @ColorRes
        public static final int color2131100020 = 2131100020;
        @ColorRes
        public static final int color2131100144 = 2131100144;
        @ColorRes
        public static final int color2131100325 = 2131100325;
        @ColorRes
        public static final int color2131100421 = 2131100421;
        @ColorRes
        public static final int color2131100326 = 2131100326;
        @ColorRes
        public static final int color2131100422 = 2131100422;
        @ColorRes
        public static final int color2131100327 = 2131100327;
        @ColorRes
        public static final int color2131100562 = 2131100562;
        @ColorRes
        public static final int color2131100224 = 2131100224;
        @ColorRes
        public static final int color2131100328 = 2131100328;
        @ColorRes
        public static final int color2131100563 = 2131100563;
        @ColorRes
        public static final int color2131100423 = 2131100423;
        @ColorRes
        public static final int color2131100564 = 2131100564;
        @ColorRes
        public static final int color2131100329 = 2131100329;
        @ColorRes
        public static final int color2131100565 = 2131100565;
        @ColorRes
        public static final int color2131100424 = 2131100424;
        @ColorRes
        public static final int color2131100330 = 2131100330;
        /**
         * 2131100567 is declared before 2131100566, which appears further down. This is a second
         * place where position and value disagree.
         */
        @ColorRes
        public static final int color2131100567 = 2131100567;
        @ColorRes
        public static final int color2131100076 = 2131100076;
        @ColorRes
        public static final int color2131100425 = 2131100425;
        @ColorRes
        public static final int color2131100145 = 2131100145;
        @ColorRes
        public static final int color2131100426 = 2131100426;
        @ColorRes
        public static final int color2131100427 = 2131100427;
        @ColorRes
        public static final int color2131100331 = 2131100331;
        @ColorRes
        public static final int color2131100428 = 2131100428;
        @ColorRes
        public static final int color2131100429 = 2131100429;
        @ColorRes
        public static final int color2131100332 = 2131100332;
        /**
         * This holds 2131100566, the value skipped earlier in the ascending run around 2131100565
         * and 2131100567. Adding or moving fields does not change the value of any other field.
         */
        @ColorRes
        public static final int color2131100566 = 2131100566;
        @ColorRes
        public static final int color2131100430 = 2131100430;
        @ColorRes
        public static final int color2131100333 = 2131100333;
        @ColorRes
        public static final int color2131100431 = 2131100431;
        @ColorRes
        public static final int color2131099741 = 2131099741;
        @ColorRes
        public static final int color2131099899 = 2131099899;
        @ColorRes
        public static final int color2131099961 = 2131099961;
        @ColorRes
        public static final int color2131100334 = 2131100334;
        @ColorRes
        public static final int color2131100432 = 2131100432;
        @ColorRes
        public static final int color2131100433 = 2131100433;
        @ColorRes
        public static final int color2131099838 = 2131099838;
        @ColorRes
        public static final int color2131100077 = 2131100077;
        @ColorRes
        public static final int color2131100568 = 2131100568;
        @ColorRes
        public static final int color2131100569 = 2131100569;
        @ColorRes
        public static final int color2131100434 = 2131100434;
        @ColorRes
        public static final int color2131100435 = 2131100435;
        @ColorRes
        public static final int color2131100570 = 2131100570;
        @ColorRes
        public static final int color2131100225 = 2131100225;
        @ColorRes
        public static final int color2131100436 = 2131100436;
        @ColorRes
        public static final int color2131100437 = 2131100437;
        @ColorRes
        public static final int color2131100438 = 2131100438;
        @ColorRes
        public static final int color2131100571 = 2131100571;
        @ColorRes
        public static final int color2131100226 = 2131100226;
        @ColorRes
        public static final int color2131100146 = 2131100146;
        @ColorRes
        public static final int color2131100439 = 2131100439;
        @ColorRes
        public static final int color2131099839 = 2131099839;
        @ColorRes
        public static final int color2131100440 = 2131100440;
        @ColorRes
        public static final int color2131100572 = 2131100572;
        @ColorRes
        public static final int color2131099900 = 2131099900;
        @ColorRes
        public static final int color2131100227 = 2131100227;
        @ColorRes
        public static final int color2131099808 = 2131099808;
        @ColorRes
        public static final int color2131099719 = 2131099719;
        @ColorRes
        public static final int color2131100078 = 2131100078;
        @ColorRes
        public static final int color2131100441 = 2131100441;
        @ColorRes
        public static final int color2131100147 = 2131100147;
        @ColorRes
        public static final int color2131100442 = 2131100442;
        @ColorRes
        public static final int color2131099901 = 2131099901;
        @ColorRes
        public static final int color2131100079 = 2131100079;
        @ColorRes
        public static final int color2131100573 = 2131100573;
        @ColorRes
        public static final int color2131100228 = 2131100228;
        @ColorRes
        public static final int color2131099962 = 2131099962;
        @ColorRes
        public static final int color2131100443 = 2131100443;
        @ColorRes
        public static final int color2131100021 = 2131100021;
        @ColorRes
        public static final int color2131100574 = 2131100574;
        @ColorRes
        public static final int color2131100022 = 2131100022;
        @ColorRes
        public static final int color2131100335 = 2131100335;
        @ColorRes
        public static final int color2131100444 = 2131100444;
        @ColorRes
        public static final int color2131100148 = 2131100148;
        @ColorRes
        public static final int color2131099720 = 2131099720;

/**
 * Holds resource identifiers.
 */
  /**
   * Color resource ids defined by the generated resource table.
   */
    /**
     * Each field is static final and set from an int literal, so it is a compile-time constant.
     * The compiler copies its value into every class that reads it rather than reading this field
     * when the program runs. After changing a value here, every class that uses the field must be
     * recompiled, or it keeps the old number. Because they are constants, the fields may also
     * serve as case labels in a switch statement.
     */
    @ColorRes public static final int colorId2131100149 = 2131100149;
    /**
     * Declaration order carries no meaning and is not numeric. This line's 2131100080 follows
     * 2131100149, and the next line drops to 2131100023. No code here iterates over the fields or
     * depends on their position. New entries can go anywhere in the class without changing any
     * value, as long as each name still matches its value.
     */
    @ColorRes public static final int colorId2131100080 = 2131100080;
    @ColorRes public static final int colorId2131100023 = 2131100023;
    @ColorRes public static final int colorId2131100081 = 2131100081;
    /**
     * The values are only meaningful against the resource table built into the same package. If
     * that table is regenerated and its ids shift, these literals do not follow, because they are
     * fixed numbers, not references. A lookup with a stale id either resolves to some other color
     * or fails: Resources.getColor throws Resources.NotFoundException for an id the table does not
     * contain.
     */
    @ColorRes public static final int colorId2131100150 = 2131100150;
    @ColorRes public static final int colorId2131100082 = 2131100082;
    @ColorRes public static final int colorId2131100024 = 2131100024;
    @ColorRes public static final int colorId2131100151 = 2131100151;
    /**
     * This is the smallest value in the class, 2131099653. The largest, 2131100496, is declared
     * last. The two differ by 843, so the range spans 844 integers. With 362 fields declared, most
     * integers in that span have no field. Adding or subtracting one from a declared id does not
     * give another declared id.
     */
    @ColorRes public static final int colorId2131099653 = 2131099653;
    @ColorRes public static final int colorId2131099902 = 2131099902;
    @ColorRes public static final int colorId2131099699 = 2131099699;
    @ColorRes public static final int colorId2131099690 = 2131099690;
    @ColorRes public static final int colorId2131099700 = 2131099700;
    @ColorRes public static final int colorId2131099742 = 2131099742;
    @ColorRes public static final int colorId2131099691 = 2131099691;
    @ColorRes public static final int colorId2131099721 = 2131099721;
    @ColorRes public static final int colorId2131099809 = 2131099809;
    @ColorRes public static final int colorId2131099840 = 2131099840;
    @ColorRes public static final int colorId2131099667 = 2131099667;
    @ColorRes public static final int colorId2131099668 = 2131099668;
    @ColorRes public static final int colorId2131099692 = 2131099692;
    @ColorRes public static final int colorId2131099701 = 2131099701;
    @ColorRes public static final int colorId2131100336 = 2131100336;
    @ColorRes public static final int colorId2131100229 = 2131100229;
    @ColorRes public static final int colorId2131100337 = 2131100337;
    @ColorRes public static final int colorId2131100445 = 2131100445;
    @ColorRes public static final int colorId2131100230 = 2131100230;
    @ColorRes public static final int colorId2131100338 = 2131100338;
    @ColorRes public static final int colorId2131100446 = 2131100446;
    @ColorRes public static final int colorId2131099769 = 2131099769;
    @ColorRes public static final int colorId2131099693 = 2131099693;
    @ColorRes public static final int colorId2131099770 = 2131099770;
    @ColorRes public static final int colorId2131099771 = 2131099771;
    @ColorRes public static final int colorId2131099810 = 2131099810;
    @ColorRes public static final int colorId2131099841 = 2131099841;
    @ColorRes public static final int colorId2131100231 = 2131100231;
    @ColorRes public static final int colorId2131100232 = 2131100232;
    @ColorRes public static final int colorId2131100339 = 2131100339;
    @ColorRes public static final int colorId2131100233 = 2131100233;
    @ColorRes public static final int colorId2131100340 = 2131100340;
    @ColorRes public static final int colorId2131100447 = 2131100447;
    @ColorRes public static final int colorId2131100234 = 2131100234;
    @ColorRes public static final int colorId2131100341 = 2131100341;
    @ColorRes public static final int colorId2131099722 = 2131099722;
    @ColorRes public static final int colorId2131099723 = 2131099723;
    @ColorRes public static final int colorId2131100025 = 2131100025;
    @ColorRes public static final int colorId2131100026 = 2131100026;
    @ColorRes public static final int colorId2131100083 = 2131100083;
    @ColorRes public static final int colorId2131100027 = 2131100027;
    @ColorRes public static final int colorId2131100084 = 2131100084;
    @ColorRes public static final int colorId2131100152 = 2131100152;
    @ColorRes public static final int colorId2131100028 = 2131100028;
    @ColorRes public static final int colorId2131100085 = 2131100085;
    @ColorRes public static final int colorId2131100342 = 2131100342;
    @ColorRes public static final int colorId2131100343 = 2131100343;
    @ColorRes public static final int colorId2131100344 = 2131100344;
    @ColorRes public static final int colorId2131100345 = 2131100345;
    @ColorRes public static final int colorId2131100448 = 2131100448;
    @ColorRes public static final int colorId2131100449 = 2131100449;
    @ColorRes public static final int colorId2131100346 = 2131100346;
    @ColorRes public static final int colorId2131100347 = 2131100347;
    @ColorRes public static final int colorId2131100450 = 2131100450;
    @ColorRes public static final int colorId2131100451 = 2131100451;
    @ColorRes public static final int colorId2131100348 = 2131100348;
    @ColorRes public static final int colorId2131100349 = 2131100349;
    @ColorRes public static final int colorId2131100452 = 2131100452;
    @ColorRes public static final int colorId2131100453 = 2131100453;
    @ColorRes public static final int colorId2131100350 = 2131100350;
    @ColorRes public static final int colorId2131099743 = 2131099743;
    @ColorRes public static final int colorId2131099842 = 2131099842;
    @ColorRes public static final int colorId2131099702 = 2131099702;
    @ColorRes public static final int colorId2131099772 = 2131099772;
    @ColorRes public static final int colorId2131099903 = 2131099903;
    @ColorRes public static final int colorId2131099843 = 2131099843;
    @ColorRes public static final int colorId2131099811 = 2131099811;
    @ColorRes public static final int colorId2131100235 = 2131100235;
    @ColorRes public static final int colorId2131100236 = 2131100236;
    @ColorRes public static final int colorId2131100351 = 2131100351;
    @ColorRes public static final int colorId2131100237 = 2131100237;
    @ColorRes public static final int colorId2131100352 = 2131100352;
    @ColorRes public static final int colorId2131100454 = 2131100454;
    @ColorRes public static final int colorId2131100238 = 2131100238;
    @ColorRes public static final int colorId2131100353 = 2131100353;
    @ColorRes public static final int colorId2131099773 = 2131099773;
    @ColorRes public static final int colorId2131099774 = 2131099774;
    @ColorRes public static final int colorId2131099904 = 2131099904;
    @ColorRes public static final int colorId2131099905 = 2131099905;
    @ColorRes public static final int colorId2131099963 = 2131099963;
    @ColorRes public static final int colorId2131099906 = 2131099906;
    @ColorRes public static final int colorId2131099964 = 2131099964;
    @ColorRes public static final int colorId2131100029 = 2131100029;
    @ColorRes public static final int colorId2131099907 = 2131099907;
    @ColorRes public static final int colorId2131099965 = 2131099965;
    @ColorRes public static final int colorId2131100153 = 2131100153;
    @ColorRes public static final int colorId2131100154 = 2131100154;
    @ColorRes public static final int colorId2131100155 = 2131100155;
    @ColorRes public static final int colorId2131100156 = 2131100156;
    @ColorRes public static final int colorId2131100239 = 2131100239;
    @ColorRes public static final int colorId2131100240 = 2131100240;
    @ColorRes public static final int colorId2131100157 = 2131100157;
    @ColorRes public static final int colorId2131100158 = 2131100158;
    @ColorRes public static final int colorId2131100241 = 2131100241;
    @ColorRes public static final int colorId2131100242 = 2131100242;
    @ColorRes public static final int colorId2131100159 = 2131100159;
    @ColorRes public static final int colorId2131100160 = 2131100160;
    @ColorRes public static final int colorId2131100243 = 2131100243;
    @ColorRes public static final int colorId2131100244 = 2131100244;
    @ColorRes public static final int colorId2131100161 = 2131100161;
    @ColorRes public static final int colorId2131099744 = 2131099744;
    @ColorRes public static final int colorId2131099844 = 2131099844;
    @ColorRes public static final int colorId2131099703 = 2131099703;
    @ColorRes public static final int colorId2131099704 = 2131099704;
    @ColorRes public static final int colorId2131099745 = 2131099745;
    @ColorRes public static final int colorId2131099746 = 2131099746;
    @ColorRes public static final int colorId2131099747 = 2131099747;
    @ColorRes public static final int colorId2131099908 = 2131099908;
    @ColorRes public static final int colorId2131100245 = 2131100245;
    @ColorRes public static final int colorId2131100162 = 2131100162;
    @ColorRes public static final int colorId2131100246 = 2131100246;
    @ColorRes public static final int colorId2131100247 = 2131100247;
    @ColorRes public static final int colorId2131100354 = 2131100354;
    @ColorRes public static final int colorId2131100455 = 2131100455;
    @ColorRes public static final int colorId2131100163 = 2131100163;
    @ColorRes public static final int colorId2131100248 = 2131100248;
    @ColorRes public static final int colorId2131099775 = 2131099775;
    @ColorRes public static final int colorId2131099966 = 2131099966;
    @ColorRes public static final int colorId2131099694 = 2131099694;
    @ColorRes public static final int colorId2131099748 = 2131099748;
    @ColorRes public static final int colorId2131099776 = 2131099776;
    @ColorRes public static final int colorId2131099749 = 2131099749;
    @ColorRes public static final int colorId2131099777 = 2131099777;
    @ColorRes public static final int colorId2131099812 = 2131099812;
    @ColorRes public static final int colorId2131099967 = 2131099967;
    @ColorRes public static final int colorId2131099750 = 2131099750;
    @ColorRes public static final int colorId2131100164 = 2131100164;
    @ColorRes public static final int colorId2131100086 = 2131100086;
    @ColorRes public static final int colorId2131099909 = 2131099909;
    @ColorRes public static final int colorId2131100456 = 2131100456;
    @ColorRes public static final int colorId2131100457 = 2131100457;
    @ColorRes public static final int colorId2131100458 = 2131100458;
    @ColorRes public static final int colorId2131100459 = 2131100459;
    @ColorRes public static final int colorId2131099724 = 2131099724;
    @ColorRes public static final int colorId2131100460 = 2131100460;
    @ColorRes public static final int colorId2131100461 = 2131100461;
    @ColorRes public static final int colorId2131100462 = 2131100462;
    @ColorRes public static final int colorId2131100463 = 2131100463;
    @ColorRes public static final int colorId2131099705 = 2131099705;
    @ColorRes public static final int colorId2131099751 = 2131099751;
    @ColorRes public static final int colorId2131100355 = 2131100355;
    @ColorRes public static final int colorId2131100030 = 2131100030;
    @ColorRes public static final int colorId2131100464 = 2131100464;
    @ColorRes public static final int colorId2131100165 = 2131100165;
    @ColorRes public static final int colorId2131100087 = 2131100087;
    @ColorRes public static final int colorId2131100356 = 2131100356;
    @ColorRes public static final int colorId2131100465 = 2131100465;
    @ColorRes public static final int colorId2131100249 = 2131100249;
    @ColorRes public static final int colorId2131100466 = 2131100466;
    @ColorRes public static final int colorId2131100467 = 2131100467;
    @ColorRes public static final int colorId2131099813 = 2131099813;
    @ColorRes public static final int colorId2131100088 = 2131100088;
    @ColorRes public static final int colorId2131100357 = 2131100357;
    @ColorRes public static final int colorId2131100358 = 2131100358;
    @ColorRes public static final int colorId2131100250 = 2131100250;
    @ColorRes public static final int colorId2131099968 = 2131099968;
    @ColorRes public static final int colorId2131100251 = 2131100251;
    @ColorRes public static final int colorId2131100468 = 2131100468;
    @ColorRes public static final int colorId2131099814 = 2131099814;
    @ColorRes public static final int colorId2131100166 = 2131100166;
    @ColorRes public static final int colorId2131100252 = 2131100252;
    @ColorRes public static final int colorId2131099969 = 2131099969;
    @ColorRes public static final int colorId2131100359 = 2131100359;
    @ColorRes public static final int colorId2131099845 = 2131099845;
    @ColorRes public static final int colorId2131099910 = 2131099910;
    @ColorRes public static final int colorId2131100469 = 2131100469;
    @ColorRes public static final int colorId2131099970 = 2131099970;
    @ColorRes public static final int colorId2131100470 = 2131100470;
    @ColorRes public static final int colorId2131100031 = 2131100031;
    @ColorRes public static final int colorId2131100253 = 2131100253;
    @ColorRes public static final int colorId2131100254 = 2131100254;
    @ColorRes public static final int colorId2131100471 = 2131100471;
    @ColorRes public static final int colorId2131100089 = 2131100089;
    @ColorRes public static final int colorId2131100472 = 2131100472;
    @ColorRes public static final int colorId2131100360 = 2131100360;
    @ColorRes public static final int colorId2131099846 = 2131099846;
    @ColorRes public static final int colorId2131100473 = 2131100473;
    @ColorRes public static final int colorId2131100090 = 2131100090;
    @ColorRes public static final int colorId2131100032 = 2131100032;
    @ColorRes public static final int colorId2131099847 = 2131099847;
    @ColorRes public static final int colorId2131099848 = 2131099848;
    @ColorRes public static final int colorId2131100091 = 2131100091;
    @ColorRes public static final int colorId2131099911 = 2131099911;
    @ColorRes public static final int colorId2131099675 = 2131099675;
    @ColorRes public static final int colorId2131099706 = 2131099706;
    @ColorRes public static final int colorId2131099815 = 2131099815;
    @ColorRes public static final int colorId2131099707 = 2131099707;
    @ColorRes public static final int colorId2131100167 = 2131100167;
    @ColorRes public static final int colorId2131099971 = 2131099971;
    @ColorRes public static final int colorId2131100033 = 2131100033;
    @ColorRes public static final int colorId2131100092 = 2131100092;
    @ColorRes public static final int colorId2131100168 = 2131100168;
    @ColorRes public static final int colorId2131099849 = 2131099849;
    @ColorRes public static final int colorId2131099912 = 2131099912;
    @ColorRes public static final int colorId2131099708 = 2131099708;
    @ColorRes public static final int colorId2131099850 = 2131099850;
    @ColorRes public static final int colorId2131100255 = 2131100255;
    @ColorRes public static final int colorId2131099851 = 2131099851;
    @ColorRes public static final int colorId2131099752 = 2131099752;
    @ColorRes public static final int colorId2131099852 = 2131099852;
    @ColorRes public static final int colorId2131099913 = 2131099913;
    @ColorRes public static final int colorId2131099972 = 2131099972;
    @ColorRes public static final int colorId2131099853 = 2131099853;
    @ColorRes public static final int colorId2131099854 = 2131099854;
    @ColorRes public static final int colorId2131099709 = 2131099709;
    @ColorRes public static final int colorId2131099725 = 2131099725;
    @ColorRes public static final int colorId2131100093 = 2131100093;
    @ColorRes public static final int colorId2131099676 = 2131099676;
    @ColorRes public static final int colorId2131099816 = 2131099816;
    @ColorRes public static final int colorId2131100094 = 2131100094;
    @ColorRes public static final int colorId2131099973 = 2131099973;
    @ColorRes public static final int colorId2131099778 = 2131099778;
    @ColorRes public static final int colorId2131099726 = 2131099726;
    @ColorRes public static final int colorId2131099677 = 2131099677;
    @ColorRes public static final int colorId2131099695 = 2131099695;
    @ColorRes public static final int colorId2131099914 = 2131099914;
    @ColorRes public static final int colorId2131099710 = 2131099710;
    @ColorRes public static final int colorId2131099779 = 2131099779;
    @ColorRes public static final int colorId2131099727 = 2131099727;
    @ColorRes public static final int colorId2131100095 = 2131100095;
    @ColorRes public static final int colorId2131099728 = 2131099728;
    @ColorRes public static final int colorId2131100096 = 2131100096;
    @ColorRes public static final int colorId2131099753 = 2131099753;
    @ColorRes public static final int colorId2131099915 = 2131099915;
    @ColorRes public static final int colorId2131100034 = 2131100034;
    @ColorRes public static final int colorId2131099855 = 2131099855;
    @ColorRes public static final int colorId2131099678 = 2131099678;
    @ColorRes public static final int colorId2131099696 = 2131099696;
    @ColorRes public static final int colorId2131099780 = 2131099780;
    @ColorRes public static final int colorId2131099729 = 2131099729;
    @ColorRes public static final int colorId2131100097 = 2131100097;
    @ColorRes public static final int colorId2131099754 = 2131099754;
    @ColorRes public static final int colorId2131099974 = 2131099974;
    @ColorRes public static final int colorId2131100035 = 2131100035;
    @ColorRes public static final int colorId2131099856 = 2131099856;
    @ColorRes public static final int colorId2131100169 = 2131100169;
    @ColorRes public static final int colorId2131100256 = 2131100256;
    @ColorRes public static final int colorId2131100257 = 2131100257;
    @ColorRes public static final int colorId2131099975 = 2131099975;
    @ColorRes public static final int colorId2131099857 = 2131099857;
    @ColorRes public static final int colorId2131100170 = 2131100170;
    @ColorRes public static final int colorId2131099916 = 2131099916;
    @ColorRes public static final int colorId2131100171 = 2131100171;
    @ColorRes public static final int colorId2131100361 = 2131100361;
    @ColorRes public static final int colorId2131100036 = 2131100036;
    @ColorRes public static final int colorId2131100172 = 2131100172;
    @ColorRes public static final int colorId2131099917 = 2131099917;
    @ColorRes public static final int colorId2131099918 = 2131099918;
    @ColorRes public static final int colorId2131100173 = 2131100173;
    @ColorRes public static final int colorId2131100037 = 2131100037;
    @ColorRes public static final int colorId2131100362 = 2131100362;
    @ColorRes public static final int colorId2131100258 = 2131100258;
    @ColorRes public static final int colorId2131100474 = 2131100474;
    @ColorRes public static final int colorId2131100259 = 2131100259;
    @ColorRes public static final int colorId2131100475 = 2131100475;
    @ColorRes public static final int colorId2131100174 = 2131100174;
    @ColorRes public static final int colorId2131100098 = 2131100098;
    @ColorRes public static final int colorId2131100099 = 2131100099;
    @ColorRes public static final int colorId2131100260 = 2131100260;
    @ColorRes public static final int colorId2131100476 = 2131100476;
    @ColorRes public static final int colorId2131100477 = 2131100477;
    @ColorRes public static final int colorId2131100261 = 2131100261;
    @ColorRes public static final int colorId2131100038 = 2131100038;
    @ColorRes public static final int colorId2131100039 = 2131100039;
    @ColorRes public static final int colorId2131099919 = 2131099919;
    @ColorRes public static final int colorId2131099858 = 2131099858;
    @ColorRes public static final int colorId2131099859 = 2131099859;
    @ColorRes public static final int colorId2131100478 = 2131100478;
    @ColorRes public static final int colorId2131100363 = 2131100363;
    @ColorRes public static final int colorId2131100364 = 2131100364;
    @ColorRes public static final int colorId2131100479 = 2131100479;
    @ColorRes public static final int colorId2131099920 = 2131099920;
    @ColorRes public static final int colorId2131099921 = 2131099921;
    @ColorRes public static final int colorId2131100175 = 2131100175;
    @ColorRes public static final int colorId2131100176 = 2131100176;
    @ColorRes public static final int colorId2131100177 = 2131100177;
    @ColorRes public static final int colorId2131100178 = 2131100178;
    @ColorRes public static final int colorId2131100365 = 2131100365;
    @ColorRes public static final int colorId2131100366 = 2131100366;
    @ColorRes public static final int colorId2131099976 = 2131099976;
    @ColorRes public static final int colorId2131099977 = 2131099977;
    @ColorRes public static final int colorId2131100262 = 2131100262;
    @ColorRes public static final int colorId2131100263 = 2131100263;
    @ColorRes public static final int colorId2131100264 = 2131100264;
    @ColorRes public static final int colorId2131100265 = 2131100265;
    @ColorRes public static final int colorId2131100480 = 2131100480;
    @ColorRes public static final int colorId2131100481 = 2131100481;
    @ColorRes public static final int colorId2131099922 = 2131099922;
    @ColorRes public static final int colorId2131099923 = 2131099923;
    @ColorRes public static final int colorId2131099924 = 2131099924;
    @ColorRes public static final int colorId2131100040 = 2131100040;
    @ColorRes public static final int colorId2131100179 = 2131100179;
    @ColorRes public static final int colorId2131100367 = 2131100367;
    @ColorRes public static final int colorId2131099978 = 2131099978;
    @ColorRes public static final int colorId2131099979 = 2131099979;
    @ColorRes public static final int colorId2131099980 = 2131099980;
    @ColorRes public static final int colorId2131099925 = 2131099925;
    @ColorRes public static final int colorId2131099926 = 2131099926;
    @ColorRes public static final int colorId2131099927 = 2131099927;
    @ColorRes public static final int colorId2131099679 = 2131099679;
    @ColorRes public static final int colorId2131099781 = 2131099781;
    @ColorRes public static final int colorId2131100180 = 2131100180;
    @ColorRes public static final int colorId2131100368 = 2131100368;
    @ColorRes public static final int colorId2131099981 = 2131099981;
    @ColorRes public static final int colorId2131100482 = 2131100482;
    @ColorRes public static final int colorId2131100266 = 2131100266;
    @ColorRes public static final int colorId2131099782 = 2131099782;
    @ColorRes public static final int colorId2131100483 = 2131100483;
    @ColorRes public static final int colorId2131100369 = 2131100369;
    @ColorRes public static final int colorId2131100041 = 2131100041;
    @ColorRes public static final int colorId2131099783 = 2131099783;
    @ColorRes public static final int colorId2131100484 = 2131100484;
    @ColorRes public static final int colorId2131100042 = 2131100042;
    @ColorRes public static final int colorId2131099982 = 2131099982;
    @ColorRes public static final int colorId2131099817 = 2131099817;
    @ColorRes public static final int colorId2131099983 = 2131099983;
    @ColorRes public static final int colorId2131100485 = 2131100485;
    @ColorRes public static final int colorId2131100181 = 2131100181;
    @ColorRes public static final int colorId2131100100 = 2131100100;
    @ColorRes public static final int colorId2131100101 = 2131100101;
    @ColorRes public static final int colorId2131100486 = 2131100486;
    @ColorRes public static final int colorId2131099860 = 2131099860;
    @ColorRes public static final int colorId2131100370 = 2131100370;
    @ColorRes public static final int colorId2131100487 = 2131100487;
    @ColorRes public static final int colorId2131100043 = 2131100043;
    @ColorRes public static final int colorId2131100371 = 2131100371;
    @ColorRes public static final int colorId2131100488 = 2131100488;
    @ColorRes public static final int colorId2131100102 = 2131100102;
    @ColorRes public static final int colorId2131099861 = 2131099861;
    @ColorRes public static final int colorId2131099862 = 2131099862;
    @ColorRes public static final int colorId2131100489 = 2131100489;
    @ColorRes public static final int colorId2131099863 = 2131099863;
    @ColorRes public static final int colorId2131099928 = 2131099928;
    @ColorRes public static final int colorId2131099784 = 2131099784;
    @ColorRes public static final int colorId2131100182 = 2131100182;
    @ColorRes public static final int colorId2131100490 = 2131100490;
    @ColorRes public static final int colorId2131100103 = 2131100103;
    @ColorRes public static final int colorId2131100104 = 2131100104;
    @ColorRes public static final int colorId2131100267 = 2131100267;
    @ColorRes public static final int colorId2131100105 = 2131100105;
    @ColorRes public static final int colorId2131100491 = 2131100491;
    @ColorRes public static final int colorId2131100372 = 2131100372;
    @ColorRes public static final int colorId2131099929 = 2131099929;
    @ColorRes public static final int colorId2131099930 = 2131099930;
    @ColorRes public static final int colorId2131100492 = 2131100492;
    /**
     * Here the sequence skips within the range. 2131099985 is declared, but 2131099984 and
     * 2131099986 are not. No field should be assumed from a neighbouring number; only the values
     * written out in this class are covered.
     */
    @ColorRes public static final int colorId2131099985 = 2131099985;
    @ColorRes public static final int colorId2131100495 = 2131100495;
    @ColorRes public static final int colorId2131099785 = 2131099785;
    @ColorRes public static final int colorId2131099868 = 2131099868;
    @ColorRes public static final int colorId2131099818 = 2131099818;
    @ColorRes public static final int colorId2131099931 = 2131099931;
    @ColorRes public static final int colorId2131099869 = 2131099869;
    @ColorRes public static final int colorId2131099987 = 2131099987;
    /**
     * The last declaration is also the highest value. Every literal is a positive int well below
     * Integer.MAX_VALUE (2147483647): the largest here leaves a margin of 16383151. So no L suffix
     * or wider type is needed. An id above that limit would not compile as an int literal.
     */
    @ColorRes public static final int colorId2131100496 = 2131100496;

/**
 * Every field here is a static final int with a literal initializer, so it is a compile-time
 * constant. javac copies the number into each class that reads it. A changed value therefore has
 * no effect on callers until they are recompiled. In return, the fields can serve as switch case
 * labels and annotation arguments.
 */
    /**
     * Field order is not numeric and carries no meaning, because lookups go by value alone. Each
     * name is "color" followed by its own value, so a changed value needs a matching rename, or
     * call sites will show a number that is not the one used. Java forbids two fields with the
     * same name. So while names and values stay in step, no two fields in this group can hold the
     * same ID.
     */
        /**
         * Example: 2131099786 is 0x7F06008A. Subtracting 0x7F060000 (2131099648) leaves 138
         * (0x8A), the entry index. Every color in this group has the 0x7F06 prefix, so all of them
         * lie between 2131099648 and 2131165183. The largest entry here is 2131100517 − 2131099648
         * = 869.
         */
        @ColorRes
        public static final int color2131099786 = 2131099786;

        @ColorRes
        public static final int color2131099870 = 2131099870;

        @ColorRes
        public static final int color2131099871 = 2131099871;

        @ColorRes
        public static final int color2131099988 = 2131099988;

        @ColorRes
        public static final int color2131100046 = 2131100046;

        @ColorRes
        public static final int color2131100184 = 2131100184;

        @ColorRes
        public static final int color2131099932 = 2131099932;

        @ColorRes
        public static final int color2131100107 = 2131100107;

        @ColorRes
        public static final int color2131099933 = 2131099933;

        @ColorRes
        public static final int color2131100108 = 2131100108;

        @ColorRes
        public static final int color2131099989 = 2131099989;

        @ColorRes
        public static final int color2131100185 = 2131100185;

        @ColorRes
        public static final int color2131100270 = 2131100270;

        @ColorRes
        public static final int color2131100186 = 2131100186;

        @ColorRes
        public static final int color2131100374 = 2131100374;

        @ColorRes
        public static final int color2131100187 = 2131100187;

        @ColorRes
        public static final int color2131100047 = 2131100047;

        @ColorRes
        public static final int color2131100188 = 2131100188;

        @ColorRes
        public static final int color2131099787 = 2131099787;

        @ColorRes
        public static final int color2131099872 = 2131099872;

        @ColorRes
        public static final int color2131099730 = 2131099730;

        @ColorRes
        public static final int color2131099788 = 2131099788;

        @ColorRes
        public static final int color2131099789 = 2131099789;

        @ColorRes
        public static final int color2131099873 = 2131099873;

        @ColorRes
        public static final int color2131100109 = 2131100109;

        @ColorRes
        public static final int color2131100110 = 2131100110;

        @ColorRes
        public static final int color2131099790 = 2131099790;

        @ColorRes
        public static final int color2131099990 = 2131099990;

        @ColorRes
        public static final int color2131099757 = 2131099757;

        @ColorRes
        public static final int color2131099669 = 2131099669;

        @ColorRes
        public static final int color2131099731 = 2131099731;

        @ColorRes
        public static final int color2131099680 = 2131099680;

        @ColorRes
        public static final int color2131099758 = 2131099758;

        @ColorRes
        public static final int color2131099732 = 2131099732;

        @ColorRes
        public static final int color2131099874 = 2131099874;

        @ColorRes
        public static final int color2131099681 = 2131099681;

        @ColorRes
        public static final int color2131099759 = 2131099759;

        @ColorRes
        public static final int color2131099760 = 2131099760;

        @ColorRes
        public static final int color2131099934 = 2131099934;

        @ColorRes
        public static final int color2131099733 = 2131099733;

        @ColorRes
        public static final int color2131099875 = 2131099875;

        @ColorRes
        public static final int color2131099991 = 2131099991;

        @ColorRes
        public static final int color2131099935 = 2131099935;

        @ColorRes
        public static final int color2131100048 = 2131100048;

        @ColorRes
        public static final int color2131100375 = 2131100375;

        @ColorRes
        public static final int color2131099761 = 2131099761;

        @ColorRes
        public static final int color2131099819 = 2131099819;

        @ColorRes
        public static final int color2131100271 = 2131100271;

        @ColorRes
        public static final int color2131100376 = 2131100376;

        @ColorRes
        public static final int color2131100497 = 2131100497;

        @ColorRes
        public static final int color2131099791 = 2131099791;

        @ColorRes
        public static final int color2131099876 = 2131099876;

        @ColorRes
        public static final int color2131099820 = 2131099820;

        @ColorRes
        public static final int color2131099936 = 2131099936;

        @ColorRes
        public static final int color2131100498 = 2131100498;

        @ColorRes
        public static final int color2131100377 = 2131100377;

        @ColorRes
        public static final int color2131100499 = 2131100499;

        @ColorRes
        public static final int color2131099821 = 2131099821;

        @ColorRes
        public static final int color2131099992 = 2131099992;

        @ColorRes
        public static final int color2131099877 = 2131099877;

        @ColorRes
        public static final int color2131100049 = 2131100049;

        @ColorRes
        public static final int color2131099993 = 2131099993;

        @ColorRes
        public static final int color2131100111 = 2131100111;

        @ColorRes
        public static final int color2131100050 = 2131100050;

        @ColorRes
        public static final int color2131100189 = 2131100189;

        @ColorRes
        public static final int color2131100500 = 2131100500;

        @ColorRes
        public static final int color2131100501 = 2131100501;

        @ColorRes
        public static final int color2131099937 = 2131099937;

        @ColorRes
        public static final int color2131100112 = 2131100112;

        @ColorRes
        public static final int color2131100378 = 2131100378;

        @ColorRes
        public static final int color2131100502 = 2131100502;

        @ColorRes
        public static final int color2131100051 = 2131100051;

        @ColorRes
        public static final int color2131100272 = 2131100272;

        @ColorRes
        public static final int color2131100273 = 2131100273;

        @ColorRes
        public static final int color2131099762 = 2131099762;

        @ColorRes
        public static final int color2131099822 = 2131099822;

        @ColorRes
        public static final int color2131100113 = 2131100113;

        @ColorRes
        public static final int color2131100190 = 2131100190;

        @ColorRes
        public static final int color2131099792 = 2131099792;

        @ColorRes
        public static final int color2131099878 = 2131099878;

        @ColorRes
        public static final int color2131100503 = 2131100503;

        @ColorRes
        public static final int color2131100504 = 2131100504;

        @ColorRes
        public static final int color2131100052 = 2131100052;

        @ColorRes
        public static final int color2131100053 = 2131100053;

        @ColorRes
        public static final int color2131099793 = 2131099793;

        @ColorRes
        public static final int color2131100114 = 2131100114;

        @ColorRes
        public static final int color2131100274 = 2131100274;

        @ColorRes
        public static final int color2131100275 = 2131100275;

        @ColorRes
        public static final int color2131099994 = 2131099994;

        @ColorRes
        public static final int color2131100505 = 2131100505;

        @ColorRes
        public static final int color2131100506 = 2131100506;

        @ColorRes
        public static final int color2131100507 = 2131100507;

        @ColorRes
        public static final int color2131100508 = 2131100508;

        @ColorRes
        public static final int color2131100276 = 2131100276;

        @ColorRes
        public static final int color2131100379 = 2131100379;

        @ColorRes
        public static final int color2131100277 = 2131100277;

        @ColorRes
        public static final int color2131100380 = 2131100380;

        @ColorRes
        public static final int color2131100509 = 2131100509;

        @ColorRes
        public static final int color2131100054 = 2131100054;

        @ColorRes
        public static final int color2131099823 = 2131099823;

        @ColorRes
        public static final int color2131100115 = 2131100115;

        @ColorRes
        public static final int color2131100116 = 2131100116;

        @ColorRes
        public static final int color2131100381 = 2131100381;

        @ColorRes
        public static final int color2131100278 = 2131100278;

        @ColorRes
        public static final int color2131099995 = 2131099995;

        @ColorRes
        public static final int color2131100382 = 2131100382;

        @ColorRes
        public static final int color2131100191 = 2131100191;

        @ColorRes
        public static final int color2131099682 = 2131099682;

        @ColorRes
        public static final int color2131100383 = 2131100383;

        @ColorRes
        public static final int color2131100055 = 2131100055;

        @ColorRes
        public static final int color2131100510 = 2131100510;

        @ColorRes
        public static final int color2131100279 = 2131100279;

        @ColorRes
        public static final int color2131100511 = 2131100511;

        @ColorRes
        public static final int color2131100512 = 2131100512;

        @ColorRes
        public static final int color2131100513 = 2131100513;

        @ColorRes
        public static final int color2131100280 = 2131100280;

        @ColorRes
        public static final int color2131100192 = 2131100192;

        @ColorRes
        public static final int color2131100514 = 2131100514;

        @ColorRes
        public static final int color2131100193 = 2131100193;

        @ColorRes
        public static final int color2131100515 = 2131100515;

        @ColorRes
        public static final int color2131100117 = 2131100117;

        @ColorRes
        public static final int color2131100194 = 2131100194;

        @ColorRes
        public static final int color2131100118 = 2131100118;

        @ColorRes
        public static final int color2131099794 = 2131099794;

        @ColorRes
        public static final int color2131099938 = 2131099938;

        @ColorRes
        public static final int color2131100516 = 2131100516;

        @ColorRes
        public static final int color2131100281 = 2131100281;

        @ColorRes
        public static final int color2131100056 = 2131100056;

        @ColorRes
        public static final int color2131100057 = 2131100057;

        @ColorRes
        public static final int color2131100384 = 2131100384;

        @ColorRes
        public static final int color2131100282 = 2131100282;

        @ColorRes
        public static final int color2131100517 = 2131100517;

        @ColorRes
        public static final int color2131100195 = 2131100195;

        @ColorRes
        public static final int color2131100385 = 2131100385;

        @ColorRes
        public static final int color2131100283 = 2131100283;

        @ColorRes
        public static final int color2131100284 = 2131100284;

        @ColorRes
        public static final int color2131100386 = 2131100386;

        @ColorRes
        public static final int color2131100119 = 2131100119;

        @ColorRes
        public static final int color2131099670 = 2131099670;

        @ColorRes
        public static final int color2131099711 = 2131099711;
  }

    /**
     * Values in this group are read with Resources.getBoolean. The sixteen IDs run from 2131034113
     * to 2131034128 with no gaps, which is entries 0x0001 to 0x0010 under the prefix 0x7F05. Entry
     * 0x0000 does not appear, and as with the colors, the listed order is not the numeric order.
     */
    public static final class BoolResources {
        /**
         * Example: 2131034118 − 0x7F050000 (2131034112) = 6, so this is 0x7F050006. A value that
         * does not subtract down into 1..16 this way is not one of the IDs in this group.
         */
        @BoolRes
        public static final int bool2131034118 = 2131034118;

        @BoolRes
        public static final int bool2131034119 = 2131034119;

        @BoolRes
        public static final int bool2131034120 = 2131034120;

        @BoolRes
        public static final int bool2131034123 = 2131034123;

        @BoolRes
        public static final int bool2131034124 = 2131034124;

        @BoolRes
        public static final int bool2131034125 = 2131034125;

        @BoolRes
        public static final int bool2131034126 = 2131034126;

        @BoolRes
        public static final int bool2131034113 = 2131034113;

        @BoolRes
        public static final int bool2131034114 = 2131034114;

        @BoolRes
        public static final int bool2131034127 = 2131034127;

        @BoolRes
        public static final int bool2131034128 = 2131034128;

        @BoolRes
        public static final int bool2131034115 = 2131034115;

        @BoolRes
        public static final int bool2131034116 = 2131034116;

        @BoolRes
        public static final int bool2131034121 = 2131034121;

        @BoolRes
        public static final int bool2131034122 = 2131034122;

        @BoolRes
        public static final int bool2131034117 = 2131034117;
    }

    public static final class Attr {
        /**
         * Example: 2130969594 − 0x7F040000 (2130968576) = 1018, so this is 0x7F0403FA. The whole
         * group shares the 0x7F04 prefix, with entries from 959 (2130969535) up to 1254
         * (2130969830). The entries are not contiguous.
         */
        @AttrRes
        public static final int attr2130969594 = 2130969594;

        @AttrRes
        public static final int attr2130969645 = 2130969645;

        @AttrRes
        public static final int attr2130969697 = 2130969697;

        @AttrRes
        public static final int attr2130969749 = 2130969749;

        @AttrRes
        public static final int attr2130969801 = 2130969801;

        @AttrRes
        public static final int attr2130969595 = 2130969595;

        @AttrRes
        public static final int attr2130969646 = 2130969646;

        @AttrRes
        public static final int attr2130969698 = 2130969698;

        @AttrRes
        public static final int attr2130969750 = 2130969750;

        @AttrRes
        public static final int attr2130969802 = 2130969802;

        @AttrRes
        public static final int attr2130969596 = 2130969596;

        @AttrRes
        public static final int attr2130969647 = 2130969647;

        @AttrRes
        public static final int attr2130969699 = 2130969699;

        @AttrRes
        public static final int attr2130969751 = 2130969751;

        @AttrRes
        public static final int attr2130969803 = 2130969803;

        @AttrRes
        public static final int attr2130969597 = 2130969597;

        @AttrRes
        public static final int attr2130969648 = 2130969648;

        @AttrRes
        public static final int attr2130969700 = 2130969700;

        @AttrRes
        public static final int attr2130969752 = 2130969752;

        @AttrRes
        public static final int attr2130969804 = 2130969804;

        @AttrRes
        public static final int attr2130969598 = 2130969598;

        @AttrRes
        public static final int attr2130969649 = 2130969649;

        @AttrRes
        public static final int attr2130969701 = 2130969701;

        @AttrRes
        public static final int attr2130969753 = 2130969753;

        @AttrRes
        public static final int attr2130969805 = 2130969805;

        @AttrRes
        public static final int attr2130969599 = 2130969599;

        @AttrRes
        public static final int attr2130969650 = 2130969650;

        @AttrRes
        public static final int attr2130969702 = 2130969702;

        @AttrRes
        public static final int attr2130969754 = 2130969754;

        @AttrRes
        public static final int attr2130969806 = 2130969806;

        @AttrRes
        public static final int attr2130969600 = 2130969600;

        @AttrRes
        public static final int attr2130969651 = 2130969651;

        @AttrRes
        public static final int attr2130969703 = 2130969703;

        @AttrRes
        public static final int attr2130969755 = 2130969755;

        @AttrRes
        public static final int attr2130969807 = 2130969807;

        @AttrRes
        public static final int attr2130969601 = 2130969601;

        @AttrRes
        public static final int attr2130969652 = 2130969652;

        @AttrRes
        public static final int attr2130969704 = 2130969704;

        @AttrRes
        public static final int attr2130969756 = 2130969756;

        @AttrRes
        public static final int attr2130969808 = 2130969808;

        @AttrRes
        public static final int attr2130969602 = 2130969602;

        @AttrRes
        public static final int attr2130969653 = 2130969653;

        @AttrRes
        public static final int attr2130969705 = 2130969705;

        @AttrRes
        public static final int attr2130969757 = 2130969757;

        @AttrRes
        public static final int attr2130969809 = 2130969809;

        @AttrRes
        public static final int attr2130969603 = 2130969603;

        @AttrRes
        public static final int attr2130969654 = 2130969654;

        @AttrRes
        public static final int attr2130969706 = 2130969706;

        @AttrRes
        public static final int attr2130969758 = 2130969758;

        @AttrRes
        public static final int attr2130969810 = 2130969810;

        /**
         * This is the smallest value in the group and breaks the rising runs around it. Nothing
         * can be inferred about a field's ID from its position in the list.
         */
        @AttrRes
        public static final int attr2130969535 = 2130969535;

        @AttrRes
        public static final int attr2130969655 = 2130969655;

        @AttrRes
        public static final int attr2130969707 = 2130969707;

        @AttrRes
        public static final int attr2130969759 = 2130969759;

        @AttrRes
        public static final int attr2130969811 = 2130969811;

        @AttrRes
        public static final int attr2130969604 = 2130969604;

        @AttrRes
        public static final int attr2130969656 = 2130969656;

        @AttrRes
        public static final int attr2130969708 = 2130969708;

        @AttrRes
        public static final int attr2130969760 = 2130969760;

        @AttrRes
        public static final int attr2130969812 = 2130969812;

        @AttrRes
        public static final int attr2130969605 = 2130969605;

        @AttrRes
        public static final int attr2130969657 = 2130969657;

        @AttrRes
        public static final int attr2130969709 = 2130969709;

        @AttrRes
        public static final int attr2130969761 = 2130969761;

        @AttrRes
        public static final int attr2130969813 = 2130969813;

        @AttrRes
        public static final int attr2130969606 = 2130969606;

        @AttrRes
        public static final int attr2130969658 = 2130969658;

        @AttrRes
        public static final int attr2130969710 = 2130969710;

        @AttrRes
        public static final int attr2130969762 = 2130969762;

        @AttrRes
        public static final int attr2130969814 = 2130969814;

        @AttrRes
        public static final int attr2130969607 = 2130969607;

        @AttrRes
        public static final int attr2130969659 = 2130969659;

        @AttrRes
        public static final int attr2130969711 = 2130969711;

        @AttrRes
        public static final int attr2130969763 = 2130969763;

        @AttrRes
        public static final int attr2130969815 = 2130969815;

        @AttrRes
        public static final int attr2130969608 = 2130969608;

        @AttrRes
        public static final int attr2130969660 = 2130969660;

        @AttrRes
        public static final int attr2130969712 = 2130969712;

        @AttrRes
        public static final int attr2130969764 = 2130969764;

        @AttrRes
        public static final int attr2130969816 = 2130969816;

        @AttrRes
        public static final int attr2130969609 = 2130969609;

        @AttrRes
        public static final int attr2130969661 = 2130969661;

        @AttrRes
        public static final int attr2130969713 = 2130969713;

        @AttrRes
        public static final int attr2130969765 = 2130969765;

        @AttrRes
        public static final int attr2130969817 = 2130969817;

        @AttrRes
        public static final int attr2130969610 = 2130969610;

        @AttrRes
        public static final int attr2130969662 = 2130969662;

        @AttrRes
        public static final int attr2130969714 = 2130969714;

        @AttrRes
        public static final int attr2130969766 = 2130969766;

        @AttrRes
        public static final int attr2130969818 = 2130969818;

        @AttrRes
        public static final int attr2130969611 = 2130969611;

        @AttrRes
        public static final int attr2130969663 = 2130969663;

        @AttrRes
        public static final int attr2130969715 = 2130969715;

        @AttrRes
        public static final int attr2130969767 = 2130969767;

        @AttrRes
        public static final int attr2130969819 = 2130969819;

        @AttrRes
        public static final int attr2130969612 = 2130969612;

        @AttrRes
        public static final int attr2130969664 = 2130969664;

        @AttrRes
        public static final int attr2130969716 = 2130969716;

        @AttrRes
        public static final int attr2130969768 = 2130969768;

        @AttrRes
        public static final int attr2130969820 = 2130969820;

        @AttrRes
        public static final int attr2130969613 = 2130969613;

        @AttrRes
        public static final int attr2130969665 = 2130969665;

        @AttrRes
        public static final int attr2130969717 = 2130969717;

        @AttrRes
        public static final int attr2130969769 = 2130969769;

        @AttrRes
        public static final int attr2130969821 = 2130969821;

        @AttrRes
        public static final int attr2130969614 = 2130969614;

        @AttrRes
        public static final int attr2130969666 = 2130969666;

        @AttrRes
        public static final int attr2130969718 = 2130969718;

        @AttrRes
        public static final int attr2130969770 = 2130969770;

        @AttrRes
        public static final int attr2130969822 = 2130969822;

        @AttrRes
        public static final int attr2130969615 = 2130969615;

        @AttrRes
        public static final int attr2130969667 = 2130969667;

        @AttrRes
        public static final int attr2130969719 = 2130969719;

        @AttrRes
        public static final int attr2130969771 = 2130969771;

        @AttrRes
        public static final int attr2130969823 = 2130969823;

        @AttrRes
        public static final int attr2130969616 = 2130969616;

        @AttrRes
        public static final int attr2130969668 = 2130969668;

        @AttrRes
        public static final int attr2130969720 = 2130969720;

        @AttrRes
        public static final int attr2130969772 = 2130969772;

        @AttrRes
        public static final int attr2130969824 = 2130969824;

        @AttrRes
        public static final int attr2130969617 = 2130969617;

        @AttrRes
        public static final int attr2130969669 = 2130969669;

        @AttrRes
        public static final int attr2130969721 = 2130969721;

        @AttrRes
        public static final int attr2130969773 = 2130969773;

        @AttrRes
        public static final int attr2130969825 = 2130969825;

        @AttrRes
        public static final int attr2130969618 = 2130969618;

        @AttrRes
        public static final int attr2130969670 = 2130969670;

        @AttrRes
        public static final int attr2130969722 = 2130969722;

        @AttrRes
        public static final int attr2130969774 = 2130969774;

        @AttrRes
        public static final int attr2130969826 = 2130969826;

        @AttrRes
        public static final int attr2130969568 = 2130969568;

        @AttrRes
        public static final int attr2130969619 = 2130969619;

        @AttrRes
        public static final int attr2130969671 = 2130969671;

        @AttrRes
        public static final int attr2130969723 = 2130969723;

        @AttrRes
        public static final int attr2130969775 = 2130969775;

        @AttrRes
        public static final int attr2130969827 = 2130969827;

        @AttrRes
        public static final int attr2130969569 = 2130969569;

        @AttrRes
        public static final int attr2130969620 = 2130969620;

        @AttrRes
        public static final int attr2130969672 = 2130969672;

        @AttrRes
        public static final int attr2130969724 = 2130969724;

        @AttrRes
        public static final int attr2130969776 = 2130969776;

        @AttrRes
        public static final int attr2130969828 = 2130969828;

        @AttrRes
        public static final int attr2130969570 = 2130969570;

        @AttrRes
        public static final int attr2130969621 = 2130969621;

        @AttrRes
        public static final int attr2130969673 = 2130969673;

        @AttrRes
        public static final int attr2130969725 = 2130969725;

        @AttrRes
        public static final int attr2130969777 = 2130969777;

        @AttrRes
        public static final int attr2130969829 = 2130969829;

        @AttrRes
        public static final int attr2130969571 = 2130969571;

        @AttrRes
        public static final int attr2130969622 = 2130969622;

        @AttrRes
        public static final int attr2130969674 = 2130969674;

        @AttrRes
        public static final int attr2130969726 = 2130969726;

        @AttrRes
        public static final int attr2130969778 = 2130969778;

        @AttrRes
        public static final int attr2130969830 = 2130969830;

        @AttrRes
        public static final int attr2130969572 = 2130969572;

        @AttrRes
        public static final int attr2130969623 = 2130969623;

        @AttrRes
        public static final int attr2130969675 = 2130969675;

        @AttrRes
        public static final int attr2130969727 = 2130969727;

        @AttrRes
        public static final int attr2130969779 = 2130969779;

        @AttrRes
        public static final int attr2130969573 = 2130969573;

        @AttrRes
        public static final int attr2130969624 = 2130969624;

        @AttrRes
        public static final int attr2130969676 = 2130969676;

        @AttrRes
        public static final int attr2130969728 = 2130969728;

        @AttrRes
        public static final int attr2130969780 = 2130969780;

        @AttrRes
        public static final int attr2130969574 = 2130969574;

        @AttrRes
        public static final int attr2130969625 = 2130969625;

        @AttrRes
        public static final int attr2130969677 = 2130969677;

        @AttrRes
        public static final int attr2130969729 = 2130969729;

        @AttrRes
        public static final int attr2130969781 = 2130969781;

        @AttrRes
        public static final int attr2130969575 = 2130969575;

        @AttrRes
        public static final int attr2130969626 = 2130969626;

        @AttrRes
        public static final int attr2130969678 = 2130969678;

        @AttrRes
        public static final int attr2130969730 = 2130969730;

        @AttrRes
        public static final int attr2130969782 = 2130969782;

        @AttrRes
        public static final int attr2130969576 = 2130969576;

        @AttrRes
        public static final int attr2130969627 = 2130969627;

        @AttrRes
        public static final int attr2130969679 = 2130969679;

        @AttrRes
        public static final int attr2130969731 = 2130969731;

        @AttrRes
        public static final int attr2130969783 = 2130969783;

        @AttrRes
        public static final int attr2130969577 = 2130969577;

        @AttrRes
        public static final int attr2130969628 = 2130969628;

        @AttrRes
        public static final int attr2130969680 = 2130969680;

        @AttrRes
        public static final int attr2130969732 = 2130969732;

        @AttrRes
        public static final int attr2130969784 = 2130969784;

        @AttrRes
        public static final int attr2130969578 = 2130969578;

        @AttrRes
        public static final int attr2130969629 = 2130969629;

        @AttrRes
        public static final int attr2130969681 = 2130969681;

        @AttrRes
        public static final int attr2130969733 = 2130969733;

        @AttrRes
        public static final int attr2130969785 = 2130969785;

        @AttrRes
        public static final int attr2130969579 = 2130969579;

        @AttrRes
        public static final int attr2130969630 = 2130969630;

        @AttrRes
        public static final int attr2130969682 = 2130969682;

        @AttrRes
        public static final int attr2130969734 = 2130969734;

        @AttrRes
        public static final int attr2130969786 = 2130969786;

        @AttrRes
        public static final int attr2130969580 = 2130969580;

        @AttrRes
        public static final int attr2130969631 = 2130969631;

        @AttrRes
        public static final int attr2130969683 = 2130969683;

        @AttrRes
        public static final int attr2130969735 = 2130969735;

        @AttrRes
        public static final int attr2130969787 = 2130969787;

        @AttrRes
        public static final int attr2130969581 = 2130969581;

        @AttrRes
        public static final int attr2130969632 = 2130969632;

        @AttrRes
        public static final int attr2130969684 = 2130969684;

        @AttrRes
        public static final int attr2130969736 = 2130969736;

        @AttrRes
        public static final int attr2130969788 = 2130969788;

        @AttrRes
        public static final int attr2130969582 = 2130969582;

        @AttrRes
        public static final int attr2130969633 = 2130969633;

        @AttrRes
        public static final int attr2130969685 = 2130969685;

        @AttrRes
        public static final int attr2130969737 = 2130969737;

        @AttrRes
        public static final int attr2130969789 = 2130969789;

        @AttrRes
        public static final int attr2130969583 = 2130969583;

        @AttrRes
        public static final int attr2130969634 = 2130969634;

        @AttrRes
        public static final int attr2130969686 = 2130969686;

        @AttrRes
        public static final int attr2130969738 = 2130969738;

        @AttrRes
        public static final int attr2130969790 = 2130969790;

        @AttrRes
        public static final int attr2130969584 = 2130969584;

        @AttrRes
        public static final int attr2130969635 = 2130969635;

        @AttrRes
        public static final int attr2130969687 = 2130969687;

        @AttrRes
        public static final int attr2130969739 = 2130969739;

        @AttrRes
        public static final int attr2130969791 = 2130969791;

        @AttrRes
        public static final int attr2130969585 = 2130969585;

        @AttrRes
        public static final int attr2130969636 = 2130969636;

        @AttrRes
        public static final int attr2130969688 = 2130969688;

        @AttrRes
        public static final int attr2130969740 = 2130969740;

/**
 * Holder for attribute resource identifiers. It has only nested constants, and nothing here runs
 * any code or keeps any state.
 */

  /**
   * Every field below is a public static final int with a literal initializer, so under Java rules
   * it is a compile-time constant. javac copies the number into each class that uses it. If a
   * value here changes, callers built earlier keep the old number until they are recompiled. Being
   * constants, these fields can also be used as switch case labels and as annotation arguments.
   */
    /**
     * AttrRes is an androidx lint annotation with no run-time effect. Lint uses it to flag one of
     * these values when it is passed where another resource kind, such as a string or a color, is
     * expected. Keep the annotation on every field, or that check is lost for the unmarked one.
     */


    @AttrRes
    public final static int attr2130969792 = 2130969792;

    @AttrRes
    public final static int attr2130969586 = 2130969586;

    @AttrRes
    public final static int attr2130969637 = 2130969637;

    @AttrRes
    public final static int attr2130969689 = 2130969689;

    @AttrRes
    public final static int attr2130969741 = 2130969741;

    @AttrRes
    public final static int attr2130969793 = 2130969793;

    @AttrRes
    public final static int attr2130969587 = 2130969587;

    @AttrRes
    public final static int attr2130969638 = 2130969638;

    @AttrRes
    public final static int attr2130969690 = 2130969690;

    @AttrRes
    public final static int attr2130969742 = 2130969742;

    @AttrRes
    public final static int attr2130969794 = 2130969794;

    @AttrRes
    public final static int attr2130969588 = 2130969588;

    @AttrRes
    public final static int attr2130969639 = 2130969639;

    @AttrRes
    public final static int attr2130969691 = 2130969691;

    @AttrRes
    public final static int attr2130969743 = 2130969743;

    @AttrRes
    public final static int attr2130969795 = 2130969795;

    @AttrRes
    public final static int attr2130969589 = 2130969589;

    @AttrRes
    public final static int attr2130969640 = 2130969640;

    @AttrRes
    public final static int attr2130969692 = 2130969692;

    @AttrRes
    public final static int attr2130969744 = 2130969744;

    @AttrRes
    public final static int attr2130969796 = 2130969796;

    @AttrRes
    public final static int attr2130969590 = 2130969590;

    @AttrRes
    public final static int attr2130969641 = 2130969641;

    @AttrRes
    public final static int attr2130969693 = 2130969693;

    @AttrRes
    public final static int attr2130969745 = 2130969745;

    @AttrRes
    public final static int attr2130969797 = 2130969797;

    @AttrRes
    public final static int attr2130969591 = 2130969591;

    @AttrRes
    public final static int attr2130969642 = 2130969642;

    @AttrRes
    public final static int attr2130969694 = 2130969694;

    @AttrRes
    public final static int attr2130969746 = 2130969746;

    @AttrRes
    public final static int attr2130969798 = 2130969798;

    @AttrRes
    public final static int attr2130969592 = 2130969592;

    @AttrRes
    public final static int attr2130969643 = 2130969643;

    @AttrRes
    public final static int attr2130969695 = 2130969695;

    @AttrRes
    public final static int attr2130969747 = 2130969747;

    @AttrRes
    public final static int attr2130969799 = 2130969799;

    @AttrRes
    public final static int attr2130969593 = 2130969593;

    @AttrRes
    public final static int attr2130969644 = 2130969644;

    @AttrRes
    public final static int attr2130969696 = 2130969696;

    @AttrRes
    public final static int attr2130969748 = 2130969748;

    /**
     * This is the largest value in the group, 2130969800. It is still below Integer.MAX_VALUE of
     * 2147483647, by 17683647. So every entry fits in a plain int literal with no L suffix, and
     * none wraps to a negative number.
     */
    @AttrRes
    public final static int attr2130969800 = 2130969800;

    /**
     * Declaration order is not numeric order; the values jump here from 2130969800 back to
     * 2130969124. Each initializer is a self-contained literal and none refers to another field.
     * So reordering, adding or removing entries changes no other field's value.
     */
    @AttrRes
    public final static int attr2130969124 = 2130969124;

    @AttrRes
    public final static int attr2130969315 = 2130969315;

    @AttrRes
    public final static int attr2130968986 = 2130968986;

    @AttrRes
    public final static int attr2130969316 = 2130969316;

    @AttrRes
    public final static int attr2130969125 = 2130969125;

    @AttrRes
    public final static int attr2130968987 = 2130968987;

    /**
     * Field names must be unique or the class will not compile, but the compiler does not reject
     * the same number under two different names. Because each name here spells its own value,
     * unique names have so far meant unique values. Keep that pairing when adding fields, so two
     * names never hold the same ID.
     */
    @AttrRes
    public final static int attr2130968924 = 2130968924;

    @AttrRes
    public final static int attr2130968807 = 2130968807;

    @AttrRes
    public final static int attr2130968925 = 2130968925;

    @AttrRes
    public final static int attr2130968808 = 2130968808;

    @AttrRes
    public final static int attr2130968926 = 2130968926;

    @AttrRes
    public final static int attr2130968927 = 2130968927;

    @AttrRes
    public final static int attr2130968723 = 2130968723;

    @AttrRes
    public final static int attr2130968640 = 2130968640;

    @AttrRes
    public final static int attr2130969446 = 2130969446;

    @AttrRes
    public final static int attr2130969048 = 2130969048;

    @AttrRes
    public final static int attr2130969049 = 2130969049;

    @AttrRes
    public final static int attr2130969050 = 2130969050;

    @AttrRes
    public final static int attr2130968809 = 2130968809;

    @AttrRes
    public final static int attr2130969051 = 2130969051;

    @AttrRes
    public final static int attr2130968810 = 2130968810;

    @AttrRes
    public final static int attr2130969126 = 2130969126;

    @AttrRes
    public final static int attr2130968867 = 2130968867;

    @AttrRes
    public final static int attr2130969052 = 2130969052;

    @AttrRes
    public final static int attr2130968811 = 2130968811;

    @AttrRes
    public final static int attr2130969447 = 2130969447;

    @AttrRes
    public final static int attr2130968812 = 2130968812;

    @AttrRes
    public final static int attr2130969448 = 2130969448;

    @AttrRes
    public final static int attr2130968928 = 2130968928;

    @AttrRes
    public final static int attr2130968813 = 2130968813;

    @AttrRes
    public final static int attr2130969053 = 2130969053;

    @AttrRes
    public final static int attr2130969449 = 2130969449;

    @AttrRes
    public final static int attr2130969450 = 2130969450;

    @AttrRes
    public final static int attr2130969213 = 2130969213;

    @AttrRes
    public final static int attr2130969127 = 2130969127;

    @AttrRes
    public final static int attr2130969317 = 2130969317;

    @AttrRes
    public final static int attr2130969214 = 2130969214;

    @AttrRes
    public final static int attr2130969318 = 2130969318;

    @AttrRes
    public final static int attr2130968814 = 2130968814;

    @AttrRes
    public final static int attr2130969451 = 2130969451;

    @AttrRes
    public final static int attr2130969452 = 2130969452;

    @AttrRes
    public final static int attr2130969215 = 2130969215;

    @AttrRes
    public final static int attr2130968724 = 2130968724;

    @AttrRes
    public final static int attr2130968815 = 2130968815;

    @AttrRes
    public final static int attr2130968816 = 2130968816;

    @AttrRes
    public final static int attr2130969319 = 2130969319;

    @AttrRes
    public final static int attr2130969320 = 2130969320;

    @AttrRes
    public final static int attr2130969128 = 2130969128;

    @AttrRes
    public final static int attr2130969216 = 2130969216;

    @AttrRes
    public final static int attr2130969321 = 2130969321;

    @AttrRes
    public final static int attr2130968868 = 2130968868;

    @AttrRes
    public final static int attr2130968641 = 2130968641;

    @AttrRes
    public final static int attr2130968817 = 2130968817;

    @AttrRes
    public final static int attr2130968818 = 2130968818;

    @AttrRes
    public final static int attr2130969054 = 2130969054;

    @AttrRes
    public final static int attr2130968752 = 2130968752;

    @AttrRes
    public final static int attr2130968929 = 2130968929;

    @AttrRes
    public final static int attr2130968819 = 2130968819;

    @AttrRes
    public final static int attr2130968753 = 2130968753;

    @AttrRes
    public final static int attr2130969129 = 2130969129;

    @AttrRes
    public final static int attr2130968930 = 2130968930;

    @AttrRes
    public final static int attr2130969322 = 2130969322;

    @AttrRes
    public final static int attr2130969130 = 2130969130;

    @AttrRes
    public final static int attr2130969453 = 2130969453;

    @AttrRes
    public final static int attr2130969323 = 2130969323;

    @AttrRes
    public final static int attr2130969454 = 2130969454;

    @AttrRes
    public final static int attr2130968869 = 2130968869;

    @AttrRes
    public final static int attr2130969217 = 2130969217;

    @AttrRes
    public final static int attr2130969218 = 2130969218;

    @AttrRes
    public final static int attr2130968870 = 2130968870;

    @AttrRes
    public final static int attr2130969324 = 2130969324;

    @AttrRes
    public final static int attr2130969131 = 2130969131;

    @AttrRes
    public final static int attr2130968754 = 2130968754;

    @AttrRes
    public final static int attr2130968662 = 2130968662;

    @AttrRes
    public final static int attr2130968755 = 2130968755;

    @AttrRes
    public final static int attr2130969055 = 2130969055;

    @AttrRes
    public final static int attr2130969132 = 2130969132;

    @AttrRes
    public final static int attr2130968931 = 2130968931;

    @AttrRes
    public final static int attr2130968725 = 2130968725;

    @AttrRes
    public final static int attr2130968871 = 2130968871;

    @AttrRes
    public final static int attr2130968932 = 2130968932;

    @AttrRes
    public final static int attr2130968872 = 2130968872;

    @AttrRes
    public final static int attr2130968988 = 2130968988;

    @AttrRes
    public final static int attr2130968756 = 2130968756;

    @AttrRes
    public final static int attr2130968757 = 2130968757;

    @AttrRes
    public final static int attr2130968989 = 2130968989;

    @AttrRes
    public final static int attr2130969219 = 2130969219;

    @AttrRes
    public final static int attr2130968820 = 2130968820;

    @AttrRes
    public final static int attr2130969056 = 2130969056;

    @AttrRes
    public final static int attr2130969220 = 2130969220;

    @AttrRes
    public final static int attr2130969057 = 2130969057;

    @AttrRes
    public final static int attr2130968990 = 2130968990;

    @AttrRes
    public final static int attr2130969325 = 2130969325;

    @AttrRes
    public final static int attr2130968933 = 2130968933;

    @AttrRes
    public final static int attr2130968934 = 2130968934;

    @AttrRes
    public final static int attr2130968935 = 2130968935;

    @AttrRes
    public final static int attr2130968936 = 2130968936;

    @AttrRes
    public final static int attr2130969455 = 2130969455;

    @AttrRes
    public final static int attr2130969326 = 2130969326;

    @AttrRes
    public final static int attr2130968758 = 2130968758;

    @AttrRes
    public final static int attr2130969221 = 2130969221;

    @AttrRes
    public final static int attr2130969222 = 2130969222;

    @AttrRes
    public final static int attr2130969327 = 2130969327;

    @AttrRes
    public final static int attr2130968759 = 2130968759;

    @AttrRes
    public final static int attr2130968873 = 2130968873;

    @AttrRes
    public final static int attr2130968642 = 2130968642;

    @AttrRes
    public final static int attr2130968611 = 2130968611;

    @AttrRes
    public final static int attr2130968612 = 2130968612;

    @AttrRes
    public final static int attr2130968663 = 2130968663;

    @AttrRes
    public final static int attr2130968726 = 2130968726;

    @AttrRes
    public final static int attr2130968937 = 2130968937;

    @AttrRes
    public final static int attr2130968664 = 2130968664;

    @AttrRes
    public final static int attr2130968599 = 2130968599;

    @AttrRes
    public final static int attr2130968691 = 2130968691;

    @AttrRes
    public final static int attr2130968582 = 2130968582;

    @AttrRes
    public final static int attr2130968583 = 2130968583;

    @AttrRes
    public final static int attr2130968584 = 2130968584;

    @AttrRes
    public final static int attr2130968587 = 2130968587;

    @AttrRes
    public final static int attr2130968588 = 2130968588;

    @AttrRes
    public final static int attr2130968665 = 2130968665;

    @AttrRes
    public final static int attr2130968666 = 2130968666;

    @AttrRes
    public final static int attr2130968613 = 2130968613;

    @AttrRes
    public final static int attr2130968614 = 2130968614;

    @AttrRes
    public final static int attr2130968589 = 2130968589;

    @AttrRes
    public final static int attr2130968590 = 2130968590;

    /**
     * This is the smallest value in the group, 2130968577. Together with the largest, 2130969800,
     * every entry lies in a span of 1223 numbers. A new entry outside that span stands out in
     * review as likely mistyped.
     */
    @AttrRes
    public final static int attr2130968577 = 2130968577;

    @AttrRes
    public final static int attr2130968578 = 2130968578;

    @AttrRes
    public final static int attr2130968591 = 2130968591;

    @AttrRes
    public final static int attr2130968592 = 2130968592;

    @AttrRes
    public final static int attr2130968579 = 2130968579;

    @AttrRes
    public final static int attr2130968580 = 2130968580;

    @AttrRes
    public final static int attr2130968643 = 2130968643;

    @AttrRes
    public final static int attr2130968593 = 2130968593;

    @AttrRes
    public final static int attr2130968874 = 2130968874;

    @AttrRes
    public final static int attr2130968615 = 2130968615;

    @AttrRes
    public final static int attr2130968667 = 2130968667;

    @AttrRes
    public final static int attr2130968644 = 2130968644;

    @AttrRes
    public final static int attr2130968668 = 2130968668;

    @AttrRes
    public final static int attr2130968616 = 2130968616;

    @AttrRes
    public final static int attr2130968585 = 2130968585;

    @AttrRes
    public final static int attr2130969534 = 2130969534;

    @AttrRes
    public final static int attr2130968938 = 2130968938;

    @AttrRes
    public final static int attr2130968939 = 2130968939;

    @AttrRes
    public final static int attr2130969456 = 2130969456;

    @AttrRes
    public final static int attr2130969457 = 2130969457;

    @AttrRes
    public final static int attr2130968991 = 2130968991;

    @AttrRes
    public final static int attr2130969133 = 2130969133;

    @AttrRes
    public final static int attr2130969058 = 2130969058;

    @AttrRes
    public final static int attr2130968760 = 2130968760;

    @AttrRes
    public final static int attr2130969223 = 2130969223;

    @AttrRes
    public final static int attr2130968821 = 2130968821;

    @AttrRes
    public final static int attr2130969224 = 2130969224;

    @AttrRes
    public final static int attr2130969225 = 2130969225;

    @AttrRes
    public final static int attr2130968586 = 2130968586;

    @AttrRes
    public final static int attr2130969226 = 2130969226;

    @AttrRes
    public final static int attr2130969328 = 2130969328;

    @AttrRes
    public final static int attr2130969227 = 2130969227;

    @AttrRes
    public final static int attr2130969134 = 2130969134;

    @AttrRes
    public final static int attr2130968992 = 2130968992;

    @AttrRes
    public final static int attr2130968940 = 2130968940;

    @AttrRes
    public final static int attr2130969135 = 2130969135;

    @AttrRes
    public final static int attr2130968727 = 2130968727;

    @AttrRes
    public final static int attr2130969329 = 2130969329;

    @AttrRes
    public final static int attr2130969330 = 2130969330;

    @AttrRes
    public final static int attr2130969458 = 2130969458;

    @AttrRes
    public final static int attr2130969228 = 2130969228;

    @AttrRes
    public final static int attr2130968993 = 2130968993;

    @AttrRes
    public final static int attr2130969331 = 2130969331;

    @AttrRes
    public final static int attr2130969459 = 2130969459;

    @AttrRes
    public final static int attr2130969059 = 2130969059;

    @AttrRes
    public final static int attr2130969460 = 2130969460;

    @AttrRes
    public final static int attr2130969461 = 2130969461;

    @AttrRes
    public final static int attr2130968875 = 2130968875;

    @AttrRes
    public final static int attr2130968876 = 2130968876;

    @AttrRes
    public final static int attr2130969462 = 2130969462;

    @AttrRes
    public final static int attr2130969463 = 2130969463;

    @AttrRes
    public final static int attr2130969060 = 2130969060;

    @AttrRes
    public final static int attr2130968692 = 2130968692;

    @AttrRes
    public final static int attr2130968761 = 2130968761;

    @AttrRes
    public final static int attr2130968877 = 2130968877;

    @AttrRes
    public final static int attr2130968941 = 2130968941;

    @AttrRes
    public final static int attr2130969464 = 2130969464;

    @AttrRes
    public final static int attr2130969136 = 2130969136;

    @AttrRes
    public final static int attr2130969465 = 2130969465;

    @AttrRes
    public final static int attr2130969229 = 2130969229;

    @AttrRes
    public final static int attr2130968762 = 2130968762;

    @AttrRes
    public final static int attr2130969230 = 2130969230;

    @AttrRes
    public final static int attr2130969332 = 2130969332;

    @AttrRes
    public final static int attr2130969231 = 2130969231;

    @AttrRes
    public final static int attr2130969466 = 2130969466;

    @AttrRes
    public final static int attr2130969137 = 2130969137;

    @AttrRes
    public final static int attr2130969467 = 2130969467;

    @AttrRes
    public final static int attr2130968878 = 2130968878;

    @AttrRes
    public final static int attr2130968879 = 2130968879;

    @AttrRes
    public final static int attr2130969138 = 2130969138;

    @AttrRes
    public final static int attr2130968880 = 2130968880;

    @AttrRes
    public final static int attr2130968994 = 2130968994;

    @AttrRes
    public final static int attr2130969232 = 2130969232;

    @AttrRes
    public final static int attr2130969139 = 2130969139;

    @AttrRes
    public final static int attr2130968995 = 2130968995;

    @AttrRes
    public final static int attr2130969140 = 2130969140;

    @AttrRes
    public final static int attr2130969333 = 2130969333;

    @AttrRes
    public final static int attr2130968693 = 2130968693;

    @AttrRes
    public final static int attr2130968694 = 2130968694;

    @AttrRes
    public final static int attr2130968881 = 2130968881;

    @AttrRes
    public final static int attr2130969468 = 2130969468;

    @AttrRes
    public final static int attr2130969061 = 2130969061;

    @AttrRes
    public final static int attr2130969062 = 2130969062;

    @AttrRes
    public final static int attr2130968882 = 2130968882;

    @AttrRes
    public final static int attr2130969469 = 2130969469;

    @AttrRes
    public final static int attr2130969063 = 2130969063;

    @AttrRes
    public final static int attr2130969233 = 2130969233;

    @AttrRes
    public final static int attr2130969470 = 2130969470;

    @AttrRes
    public final static int attr2130969064 = 2130969064;

    @AttrRes
    public final static int attr2130969065 = 2130969065;

    @AttrRes
    public final static int attr2130969234 = 2130969234;

    @AttrRes
    public final static int attr2130969235 = 2130969235;

    @AttrRes
    public final static int attr2130969236 = 2130969236;

    @AttrRes
    public final static int attr2130968695 = 2130968695;

    @AttrRes
    public final static int attr2130969237 = 2130969237;

    @AttrRes
    public final static int attr2130969471 = 2130969471;

    @AttrRes
    public final static int attr2130969334 = 2130969334;

    @AttrRes
    public final static int attr2130969335 = 2130969335;

    @AttrRes
    public final static int attr2130969336 = 2130969336;

    @AttrRes
    public final static int attr2130969472 = 2130969472;

    @AttrRes
    public final static int attr2130969141 = 2130969141;

    @AttrRes
    public final static int attr2130969238 = 2130969238;

    @AttrRes
    public final static int attr2130969239 = 2130969239;

    @AttrRes
    public final static int attr2130969473 = 2130969473;

    @AttrRes
    public final static int attr2130969066 = 2130969066;

    @AttrRes
    public final static int attr2130969142 = 2130969142;

    @AttrRes
    public final static int attr2130969337 = 2130969337;

    @AttrRes
    public final static int attr2130969338 = 2130969338;

    @AttrRes
    public final static int attr2130969474 = 2130969474;

    @AttrRes
    public final static int attr2130968600 = 2130968600;

    @AttrRes
    public final static int attr2130969475 = 2130969475;

    @AttrRes
    public final static int attr2130969476 = 2130969476;

    @AttrRes
    public final static int attr2130969339 = 2130969339;

    @AttrRes
    public final static int attr2130969477 = 2130969477;

    @AttrRes
    public final static int attr2130969240 = 2130969240;

    @AttrRes
    public final static int attr2130969143 = 2130969143;

    @AttrRes
    public final static int attr2130969144 = 2130969144;

    @AttrRes
    public final static int attr2130969301 = 2130969301;

    @AttrRes
    public final static int attr2130968996 = 2130968996;

    @AttrRes
    public final static int attr2130969111 = 2130969111;

    @AttrRes
    public final static int attr2130969422 = 2130969422;

    @AttrRes
    public final static int attr2130968728 = 2130968728;

    @AttrRes
    public final static int attr2130968792 = 2130968792;

    @AttrRes
    public final static int attr2130968822 = 2130968822;

    @AttrRes
    public final static int attr2130968914 = 2130968914;

    @AttrRes
    public final static int attr2130969067 = 2130969067;

    @AttrRes
    public final static int attr2130969196 = 2130969196;

    @AttrRes
    public final static int attr2130968645 = 2130968645;

    @AttrRes
    public final static int attr2130968684 = 2130968684;

    @AttrRes
    public final static int attr2130968683 = 2130968683;

    @AttrRes
    public final static int attr2130968729 = 2130968729;

    @AttrRes
    public final static int attr2130968793 = 2130968793;

    @AttrRes
    public final static int attr2130969241 = 2130969241;

    @AttrRes
    public final static int attr2130969340 = 2130969340;

    @AttrRes
    public final static int attr2130969550 = 2130969550;

    @AttrRes
    public final static int attr2130968601 = 2130968601;

    @AttrRes
    public final static int attr2130968625 = 2130968625;

    @AttrRes
    public final static int attr2130968626 = 2130968626;

    @AttrRes
    public final static int attr2130968883 = 2130968883;

    @AttrRes
    public final static int attr2130968972 = 2130968972;

    @AttrRes
    public final static int attr2130968884 = 2130968884;

    @AttrRes
    public final static int attr2130968973 = 2130968973;

    @AttrRes
    public final static int attr2130969197 = 2130969197;

    @AttrRes
    public final static int attr2130968942 = 2130968942;

    @AttrRes
    public final static int attr2130969034 = 2130969034;

    @AttrRes
    public final static int attr2130968730 = 2130968730;

    @AttrRes
    public final static int attr2130968731 = 2130968731;

    @AttrRes
    public final static int attr2130968794 = 2130968794;

    @AttrRes
    public final static int attr2130969341 = 2130969341;

    @AttrRes
    public final static int attr2130969551 = 2130969551;

    @AttrRes
    public final static int attr2130969145 = 2130969145;

    @AttrRes
    public final static int attr2130969342 = 2130969342;

    @AttrRes
    public final static int attr2130969552 = 2130969552;

    @AttrRes
    public final static int attr2130969478 = 2130969478;

    @AttrRes
    public final static int attr2130968943 = 2130968943;

    @AttrRes
    public final static int attr2130969242 = 2130969242;

    @AttrRes
    public final static int attr2130969421 = 2130969421;

    @AttrRes
    public final static int attr2130969479 = 2130969479;

    @AttrRes
    public final static int attr2130968732 = 2130968732;

    @AttrRes
    public final static int attr2130968795 = 2130968795;

    @AttrRes
    public final static int attr2130969480 = 2130969480;

    @AttrRes
    public final static int attr2130968997 = 2130968997;

    @AttrRes
    public final static int attr2130968823 = 2130968823;

    @AttrRes
    public final static int attr2130968696 = 2130968696;

    @AttrRes
    public final static int attr2130968912 = 2130968912;

    @AttrRes
    public final static int attr2130968885 = 2130968885;

    @AttrRes
    public final static int attr2130969243 = 2130969243;

    @AttrRes
    public final static int attr2130969146 = 2130969146;

    @AttrRes
    public final static int attr2130969343 = 2130969343;

    @AttrRes
    public final static int attr2130969481 = 2130969481;

    @AttrRes
    public final static int attr2130968733 = 2130968733;

    @AttrRes
    public final static int attr2130968763 = 2130968763;

    @AttrRes
    public final static int attr2130968886 = 2130968886;

    @AttrRes
    public final static int attr2130968944 = 2130968944;

    @AttrRes
    public final static int attr2130968594 = 2130968594;

    @AttrRes
    public final static int attr2130969244 = 2130969244;

    @AttrRes
    public final static int attr2130969147 = 2130969147;

    @AttrRes
    public final static int attr2130968998 = 2130968998;

    @AttrRes
    public final static int attr2130969148 = 2130969148;

    @AttrRes
    public final static int attr2130969149 = 2130969149;

    @AttrRes
    public final static int attr2130969068 = 2130969068;

    @AttrRes
    public final static int attr2130969069 = 2130969069;

    @AttrRes
    public final static int attr2130968602 = 2130968602;

    @AttrRes
    public final static int attr2130969245 = 2130969245;

    @AttrRes
    public final static int attr2130969344 = 2130969344;

    @AttrRes
    public final static int attr2130969345 = 2130969345;

    @AttrRes
    public final static int attr2130969482 = 2130969482;

    @AttrRes
    public final static int attr2130969483 = 2130969483;

    @AttrRes
    public final static int attr2130969150 = 2130969150;

    @AttrRes
    public final static int attr2130968999 = 2130968999;

    @AttrRes
    public final static int attr2130968764 = 2130968764;

    @AttrRes
    public final static int attr2130969246 = 2130969246;

    @AttrRes
    public final static int attr2130968824 = 2130968824;

    @AttrRes
    public final static int attr2130968825 = 2130968825;

    @AttrRes
    public final static int attr2130968887 = 2130968887;

    @AttrRes
    public final static int attr2130968888 = 2130968888;

    @AttrRes
    public final static int attr2130968945 = 2130968945;

    @AttrRes
    public final static int attr2130969484 = 2130969484;

    @AttrRes
    public final static int attr2130969247 = 2130969247;

    @AttrRes
    public final static int attr2130969346 = 2130969346;

    @AttrRes
    public final static int attr2130968946 = 2130968946;

    @AttrRes
    public final static int attr2130969248 = 2130969248;

    @AttrRes
    public final static int attr2130969000 = 2130969000;

    @AttrRes
    public final static int attr2130969001 = 2130969001;

    @AttrRes
    public final static int attr2130969070 = 2130969070;

    @AttrRes
    public final static int attr2130969151 = 2130969151;

    @AttrRes
    public final static int attr2130969249 = 2130969249;

    @AttrRes
    public final static int attr2130969071 = 2130969071;

    @AttrRes
    public final static int attr2130969347 = 2130969347;

    @AttrRes
    public final static int attr2130968734 = 2130968734;

    @AttrRes
    public final static int attr2130969250 = 2130969250;

    @AttrRes
    public final static int attr2130968826 = 2130968826;

    @AttrRes
    public final static int attr2130969485 = 2130969485;

    @AttrRes
    public final static int attr2130969486 = 2130969486;

    @AttrRes
    public final static int attr2130969251 = 2130969251;

    @AttrRes
    public final static int attr2130969487 = 2130969487;

    /**
     * The group ends here with no sentinel, count or array listing the fields. Code that needs the
     * full set has to name each field itself. A field added above is not picked up anywhere
     * automatically.
     */
    @AttrRes
    public final static int attr2130969002 = 2130969002;

/**
 * Every field here is a static final int set from a literal, which makes it a compile-time
 * constant. javac copies the number itself into the bytecode of every class that uses it. Changing
 * a value here does not reach callers that are already compiled until they are rebuilt too.
 */
    /**
     * Each field's name spells out the same integer it holds. Nothing in the code checks that the
     * two agree, so change both together or neither. The declaration order has no meaning and is
     * not sorted, so new entries can go anywhere without affecting the others.
     */
        /**
         * All values are positive and fit in an int. The largest, 2130969570, sits 2147483647 -
         * 2130969570 = 16514077 below Integer.MAX_VALUE. A literal past that limit would not
         * compile as an int.
         */
        /**
         * Because these are constant expressions, they can be used as case labels in a switch. Two
         * labels with the same value in one switch would then fail to compile.
         */
        @AttrRes
        public static final int attr2130968617 = 2130968617;
        /**
         * The compiler rejects a duplicate field name, but it accepts a duplicate value under a
         * different name. When adding entries, uniqueness of the numbers has to be checked by
         * hand.
         */
        @AttrRes
        public static final int attr2130968646 = 2130968646;
        /**
         * The fields carry no state beyond their constant values, so reading them from any thread
         * needs no synchronization.
         */
        @AttrRes
        public static final int attr2130969348 = 2130969348;
        @AttrRes
        public static final int attr2130969003 = 2130969003;
        @AttrRes
        public static final int attr2130968947 = 2130968947;
        @AttrRes
        public static final int attr2130969488 = 2130969488;
        @AttrRes
        public static final int attr2130968765 = 2130968765;
        @AttrRes
        public static final int attr2130969252 = 2130969252;
        @AttrRes
        public static final int attr2130968735 = 2130968735;
        @AttrRes
        public static final int attr2130969489 = 2130969489;
        @AttrRes
        public static final int attr2130968948 = 2130968948;
        @AttrRes
        public static final int attr2130969072 = 2130969072;
        @AttrRes
        public static final int attr2130969253 = 2130969253;
        @AttrRes
        public static final int attr2130969349 = 2130969349;
        @AttrRes
        public static final int attr2130969254 = 2130969254;
        @AttrRes
        public static final int attr2130969350 = 2130969350;
        @AttrRes
        public static final int attr2130969255 = 2130969255;
        @AttrRes
        public static final int attr2130969490 = 2130969490;
        @AttrRes
        public static final int attr2130969152 = 2130969152;
        @AttrRes
        public static final int attr2130969256 = 2130969256;
        @AttrRes
        public static final int attr2130969491 = 2130969491;
        @AttrRes
        public static final int attr2130969351 = 2130969351;
        @AttrRes
        public static final int attr2130969492 = 2130969492;
        @AttrRes
        public static final int attr2130969257 = 2130969257;
        @AttrRes
        public static final int attr2130969493 = 2130969493;
        @AttrRes
        public static final int attr2130969352 = 2130969352;
        @AttrRes
        public static final int attr2130969258 = 2130969258;
        @AttrRes
        public static final int attr2130969495 = 2130969495;
        @AttrRes
        public static final int attr2130969004 = 2130969004;
        @AttrRes
        public static final int attr2130969353 = 2130969353;
        @AttrRes
        public static final int attr2130969073 = 2130969073;
        @AttrRes
        public static final int attr2130969354 = 2130969354;
        @AttrRes
        public static final int attr2130969355 = 2130969355;
        @AttrRes
        public static final int attr2130969259 = 2130969259;
        @AttrRes
        public static final int attr2130969356 = 2130969356;
        @AttrRes
        public static final int attr2130969357 = 2130969357;
        @AttrRes
        public static final int attr2130969260 = 2130969260;
        @AttrRes
        public static final int attr2130969494 = 2130969494;
        @AttrRes
        public static final int attr2130969358 = 2130969358;
        @AttrRes
        public static final int attr2130969261 = 2130969261;
        @AttrRes
        public static final int attr2130969359 = 2130969359;
        @AttrRes
        public static final int attr2130968669 = 2130968669;
        @AttrRes
        public static final int attr2130968827 = 2130968827;
        @AttrRes
        public static final int attr2130968889 = 2130968889;
        @AttrRes
        public static final int attr2130969262 = 2130969262;
        @AttrRes
        public static final int attr2130969360 = 2130969360;
        @AttrRes
        public static final int attr2130969361 = 2130969361;
        @AttrRes
        public static final int attr2130968766 = 2130968766;
        @AttrRes
        public static final int attr2130969005 = 2130969005;
        @AttrRes
        public static final int attr2130969496 = 2130969496;
        @AttrRes
        public static final int attr2130969497 = 2130969497;
        @AttrRes
        public static final int attr2130969362 = 2130969362;
        @AttrRes
        public static final int attr2130969363 = 2130969363;
        @AttrRes
        public static final int attr2130969498 = 2130969498;
        @AttrRes
        public static final int attr2130969153 = 2130969153;
        @AttrRes
        public static final int attr2130969364 = 2130969364;
        @AttrRes
        public static final int attr2130969365 = 2130969365;
        @AttrRes
        public static final int attr2130969366 = 2130969366;
        @AttrRes
        public static final int attr2130969499 = 2130969499;
        @AttrRes
        public static final int attr2130969154 = 2130969154;
        @AttrRes
        public static final int attr2130969074 = 2130969074;
        @AttrRes
        public static final int attr2130969367 = 2130969367;
        @AttrRes
        public static final int attr2130968767 = 2130968767;
        @AttrRes
        public static final int attr2130969368 = 2130969368;
        @AttrRes
        public static final int attr2130969500 = 2130969500;
        @AttrRes
        public static final int attr2130968828 = 2130968828;
        @AttrRes
        public static final int attr2130969155 = 2130969155;
        @AttrRes
        public static final int attr2130968736 = 2130968736;
        @AttrRes
        public static final int attr2130968647 = 2130968647;
        @AttrRes
        public static final int attr2130969006 = 2130969006;
        @AttrRes
        public static final int attr2130969369 = 2130969369;
        @AttrRes
        public static final int attr2130969075 = 2130969075;
        @AttrRes
        public static final int attr2130969370 = 2130969370;
        @AttrRes
        public static final int attr2130968829 = 2130968829;
        @AttrRes
        public static final int attr2130969007 = 2130969007;
        @AttrRes
        public static final int attr2130969501 = 2130969501;
        @AttrRes
        public static final int attr2130969156 = 2130969156;
        @AttrRes
        public static final int attr2130968890 = 2130968890;
        @AttrRes
        public static final int attr2130969371 = 2130969371;
        @AttrRes
        public static final int attr2130968949 = 2130968949;
        @AttrRes
        public static final int attr2130969502 = 2130969502;
        @AttrRes
        public static final int attr2130968950 = 2130968950;
        @AttrRes
        public static final int attr2130969263 = 2130969263;
        @AttrRes
        public static final int attr2130969503 = 2130969503;
        @AttrRes
        public static final int attr2130969372 = 2130969372;
        @AttrRes
        public static final int attr2130969076 = 2130969076;
        @AttrRes
        public static final int attr2130968648 = 2130968648;
        @AttrRes
        public static final int attr2130969077 = 2130969077;
        @AttrRes
        public static final int attr2130969008 = 2130969008;
        @AttrRes
        public static final int attr2130968951 = 2130968951;
        @AttrRes
        public static final int attr2130969009 = 2130969009;
        @AttrRes
        public static final int attr2130969078 = 2130969078;
        @AttrRes
        public static final int attr2130969010 = 2130969010;
        @AttrRes
        public static final int attr2130969504 = 2130969504;
        @AttrRes
        public static final int attr2130969505 = 2130969505;
        @AttrRes
        public static final int attr2130968952 = 2130968952;
        @AttrRes
        public static final int attr2130969079 = 2130969079;
        @AttrRes
        public static final int attr2130968581 = 2130968581;
        @AttrRes
        public static final int attr2130968830 = 2130968830;
        @AttrRes
        public static final int attr2130968627 = 2130968627;
        @AttrRes
        public static final int attr2130968618 = 2130968618;
        @AttrRes
        public static final int attr2130968628 = 2130968628;
        @AttrRes
        public static final int attr2130968670 = 2130968670;
        @AttrRes
        public static final int attr2130968619 = 2130968619;
        @AttrRes
        public static final int attr2130968649 = 2130968649;
        @AttrRes
        public static final int attr2130968737 = 2130968737;
        @AttrRes
        public static final int attr2130968768 = 2130968768;
        @AttrRes
        public static final int attr2130968595 = 2130968595;
        @AttrRes
        public static final int attr2130968596 = 2130968596;
        @AttrRes
        public static final int attr2130968620 = 2130968620;
        @AttrRes
        public static final int attr2130968629 = 2130968629;
        @AttrRes
        public static final int attr2130969264 = 2130969264;
        @AttrRes
        public static final int attr2130969506 = 2130969506;
        @AttrRes
        public static final int attr2130969157 = 2130969157;
        @AttrRes
        public static final int attr2130969265 = 2130969265;
        @AttrRes
        public static final int attr2130969373 = 2130969373;
        @AttrRes
        public static final int attr2130969158 = 2130969158;
        @AttrRes
        public static final int attr2130969266 = 2130969266;
        @AttrRes
        public static final int attr2130969374 = 2130969374;
        @AttrRes
        public static final int attr2130968697 = 2130968697;
        @AttrRes
        public static final int attr2130968621 = 2130968621;
        @AttrRes
        public static final int attr2130968698 = 2130968698;
        @AttrRes
        public static final int attr2130968699 = 2130968699;
        @AttrRes
        public static final int attr2130968738 = 2130968738;
        @AttrRes
        public static final int attr2130968769 = 2130968769;
        @AttrRes
        public static final int attr2130969159 = 2130969159;
        @AttrRes
        public static final int attr2130969160 = 2130969160;
        @AttrRes
        public static final int attr2130969267 = 2130969267;
        @AttrRes
        public static final int attr2130969161 = 2130969161;
        @AttrRes
        public static final int attr2130969268 = 2130969268;
        @AttrRes
        public static final int attr2130969375 = 2130969375;
        @AttrRes
        public static final int attr2130969162 = 2130969162;
        @AttrRes
        public static final int attr2130969269 = 2130969269;
        @AttrRes
        public static final int attr2130968650 = 2130968650;
        @AttrRes
        public static final int attr2130968651 = 2130968651;
        @AttrRes
        public static final int attr2130968953 = 2130968953;
        @AttrRes
        public static final int attr2130968954 = 2130968954;
        @AttrRes
        public static final int attr2130969011 = 2130969011;
        @AttrRes
        public static final int attr2130968955 = 2130968955;
        @AttrRes
        public static final int attr2130969012 = 2130969012;
        @AttrRes
        public static final int attr2130969080 = 2130969080;
        @AttrRes
        public static final int attr2130968956 = 2130968956;
        @AttrRes
        public static final int attr2130969013 = 2130969013;
        @AttrRes
        public static final int attr2130969270 = 2130969270;
        @AttrRes
        public static final int attr2130969271 = 2130969271;
        @AttrRes
        public static final int attr2130969272 = 2130969272;
        @AttrRes
        public static final int attr2130969273 = 2130969273;
        @AttrRes
        public static final int attr2130969376 = 2130969376;
        @AttrRes
        public static final int attr2130969377 = 2130969377;
        @AttrRes
        public static final int attr2130969274 = 2130969274;
        @AttrRes
        public static final int attr2130969275 = 2130969275;
        @AttrRes
        public static final int attr2130969378 = 2130969378;
        @AttrRes
        public static final int attr2130969379 = 2130969379;
        @AttrRes
        public static final int attr2130969276 = 2130969276;
        @AttrRes
        public static final int attr2130969277 = 2130969277;
        @AttrRes
        public static final int attr2130969380 = 2130969380;
        @AttrRes
        public static final int attr2130969381 = 2130969381;
        @AttrRes
        public static final int attr2130969278 = 2130969278;
        @AttrRes
        public static final int attr2130968671 = 2130968671;
        @AttrRes
        public static final int attr2130968770 = 2130968770;
        @AttrRes
        public static final int attr2130968630 = 2130968630;
        @AttrRes
        public static final int attr2130968700 = 2130968700;
        @AttrRes
        public static final int attr2130968831 = 2130968831;
        @AttrRes
        public static final int attr2130968771 = 2130968771;
        @AttrRes
        public static final int attr2130968739 = 2130968739;
        @AttrRes
        public static final int attr2130969163 = 2130969163;
        @AttrRes
        public static final int attr2130969164 = 2130969164;
        @AttrRes
        public static final int attr2130969279 = 2130969279;
        @AttrRes
        public static final int attr2130969165 = 2130969165;
        @AttrRes
        public static final int attr2130969280 = 2130969280;
        @AttrRes
        public static final int attr2130969382 = 2130969382;
        @AttrRes
        public static final int attr2130969166 = 2130969166;
        @AttrRes
        public static final int attr2130969281 = 2130969281;
        @AttrRes
        public static final int attr2130968701 = 2130968701;
        @AttrRes
        public static final int attr2130968702 = 2130968702;
        @AttrRes
        public static final int attr2130968832 = 2130968832;
        @AttrRes
        public static final int attr2130969507 = 2130969507;
        @AttrRes
        public static final int attr2130968833 = 2130968833;
        @AttrRes
        public static final int attr2130968891 = 2130968891;
        @AttrRes
        public static final int attr2130968834 = 2130968834;
        @AttrRes
        public static final int attr2130968892 = 2130968892;
        @AttrRes
        public static final int attr2130968957 = 2130968957;
        @AttrRes
        public static final int attr2130968835 = 2130968835;
        @AttrRes
        public static final int attr2130968893 = 2130968893;
        @AttrRes
        public static final int attr2130969081 = 2130969081;
        @AttrRes
        public static final int attr2130969082 = 2130969082;
        @AttrRes
        public static final int attr2130969083 = 2130969083;
        @AttrRes
        public static final int attr2130969084 = 2130969084;
        @AttrRes
        public static final int attr2130969167 = 2130969167;
        @AttrRes
        public static final int attr2130969168 = 2130969168;
        @AttrRes
        public static final int attr2130969085 = 2130969085;
        @AttrRes
        public static final int attr2130969086 = 2130969086;
        @AttrRes
        public static final int attr2130969169 = 2130969169;
        @AttrRes
        public static final int attr2130969170 = 2130969170;
        @AttrRes
        public static final int attr2130969087 = 2130969087;
        @AttrRes
        public static final int attr2130969088 = 2130969088;
        @AttrRes
        public static final int attr2130969171 = 2130969171;
        @AttrRes
        public static final int attr2130969172 = 2130969172;
        @AttrRes
        public static final int attr2130969089 = 2130969089;
        @AttrRes
        public static final int attr2130968672 = 2130968672;
        @AttrRes
        public static final int attr2130968772 = 2130968772;
        @AttrRes
        public static final int attr2130968631 = 2130968631;
        @AttrRes
        public static final int attr2130968632 = 2130968632;
        @AttrRes
        public static final int attr2130968673 = 2130968673;
        @AttrRes
        public static final int attr2130968674 = 2130968674;
        @AttrRes
        public static final int attr2130968675 = 2130968675;
        @AttrRes
        public static final int attr2130968836 = 2130968836;
        @AttrRes
        public static final int attr2130969173 = 2130969173;
        @AttrRes
        public static final int attr2130969090 = 2130969090;
        @AttrRes
        public static final int attr2130969174 = 2130969174;
        @AttrRes
        public static final int attr2130969175 = 2130969175;
        @AttrRes
        public static final int attr2130969282 = 2130969282;
        @AttrRes
        public static final int attr2130969383 = 2130969383;
        @AttrRes
        public static final int attr2130969091 = 2130969091;
        @AttrRes
        public static final int attr2130969176 = 2130969176;
        @AttrRes
        public static final int attr2130969508 = 2130969508;
        @AttrRes
        public static final int attr2130969509 = 2130969509;
        @AttrRes
        public static final int attr2130969510 = 2130969510;
        @AttrRes
        public static final int attr2130969511 = 2130969511;
        @AttrRes
        public static final int attr2130969512 = 2130969512;
        @AttrRes
        public static final int attr2130968703 = 2130968703;
        @AttrRes
        public static final int attr2130968894 = 2130968894;
        @AttrRes
        public static final int attr2130968622 = 2130968622;
        @AttrRes
        public static final int attr2130968676 = 2130968676;
        @AttrRes
        public static final int attr2130969513 = 2130969513;
        @AttrRes
        public static final int attr2130969514 = 2130969514;
        @AttrRes
        public static final int attr2130969515 = 2130969515;
        @AttrRes
        public static final int attr2130969516 = 2130969516;
        @AttrRes
        public static final int attr2130968704 = 2130968704;
        @AttrRes
        public static final int attr2130968677 = 2130968677;
        @AttrRes
        public static final int attr2130968705 = 2130968705;
        @AttrRes
        public static final int attr2130968740 = 2130968740;
        @AttrRes
        public static final int attr2130968895 = 2130968895;
        @AttrRes
        public static final int attr2130968678 = 2130968678;
        @AttrRes
        public static final int attr2130969517 = 2130969517;
        @AttrRes
        public static final int attr2130969092 = 2130969092;
        @AttrRes
        public static final int attr2130969014 = 2130969014;
        @AttrRes
        public static final int attr2130968837 = 2130968837;
        @AttrRes
        public static final int attr2130969384 = 2130969384;
        @AttrRes
        public static final int attr2130969385 = 2130969385;
        @AttrRes
        public static final int attr2130969518 = 2130969518;
        @AttrRes
        public static final int attr2130969386 = 2130969386;
        @AttrRes
        public static final int attr2130969519 = 2130969519;
        @AttrRes
        public static final int attr2130969387 = 2130969387;
        @AttrRes
        public static final int attr2130969520 = 2130969520;
        @AttrRes
        public static final int attr2130968652 = 2130968652;
        @AttrRes
        public static final int attr2130969521 = 2130969521;
        @AttrRes
        public static final int attr2130969522 = 2130969522;
        @AttrRes
        public static final int attr2130969388 = 2130969388;
        @AttrRes
        public static final int attr2130969389 = 2130969389;
        @AttrRes
        public static final int attr2130969390 = 2130969390;
        @AttrRes
        public static final int attr2130969523 = 2130969523;
        @AttrRes
        public static final int attr2130969391 = 2130969391;
        @AttrRes
        public static final int attr2130968633 = 2130968633;
        @AttrRes
        public static final int attr2130968679 = 2130968679;
        @AttrRes
        public static final int attr2130969283 = 2130969283;
        @AttrRes
        public static final int attr2130968958 = 2130968958;
        @AttrRes
        public static final int attr2130969392 = 2130969392;
        @AttrRes
        public static final int attr2130969093 = 2130969093;
        @AttrRes
        public static final int attr2130969015 = 2130969015;
        @AttrRes
        public static final int attr2130969284 = 2130969284;
        @AttrRes
        public static final int attr2130969393 = 2130969393;
        @AttrRes
        public static final int attr2130969177 = 2130969177;
        @AttrRes
        public static final int attr2130969524 = 2130969524;
        @AttrRes
        public static final int attr2130969394 = 2130969394;
        @AttrRes
        public static final int attr2130969395 = 2130969395;
        @AttrRes
        public static final int attr2130968741 = 2130968741;
        @AttrRes
        public static final int attr2130969016 = 2130969016;
        @AttrRes
        public static final int attr2130969285 = 2130969285;
        @AttrRes
        public static final int attr2130969286 = 2130969286;
        @AttrRes
        public static final int attr2130969178 = 2130969178;
        @AttrRes
        public static final int attr2130968896 = 2130968896;
        @AttrRes
        public static final int attr2130969179 = 2130969179;
        @AttrRes
        public static final int attr2130969396 = 2130969396;
        @AttrRes
        public static final int attr2130968742 = 2130968742;
        @AttrRes
        public static final int attr2130969094 = 2130969094;
        @AttrRes
        public static final int attr2130969180 = 2130969180;
        @AttrRes
        public static final int attr2130968897 = 2130968897;
        @AttrRes
        public static final int attr2130969287 = 2130969287;
        @AttrRes
        public static final int attr2130968773 = 2130968773;
        @AttrRes
        public static final int attr2130968838 = 2130968838;
        @AttrRes
        public static final int attr2130969397 = 2130969397;
        @AttrRes
        public static final int attr2130968898 = 2130968898;
        @AttrRes
        public static final int attr2130969398 = 2130969398;
        @AttrRes
        public static final int attr2130968959 = 2130968959;
        @AttrRes
        public static final int attr2130969181 = 2130969181;
        @AttrRes
        public static final int attr2130969182 = 2130969182;
        @AttrRes
        public static final int attr2130969399 = 2130969399;
        @AttrRes
        public static final int attr2130969017 = 2130969017;
        @AttrRes
        public static final int attr2130969400 = 2130969400;
        @AttrRes
        public static final int attr2130969288 = 2130969288;
        @AttrRes
        public static final int attr2130968774 = 2130968774;
        @AttrRes
        public static final int attr2130969401 = 2130969401;
        @AttrRes
        public static final int attr2130969018 = 2130969018;
        @AttrRes
        public static final int attr2130968960 = 2130968960;
        @AttrRes
        public static final int attr2130968775 = 2130968775;
        @AttrRes
        public static final int attr2130968776 = 2130968776;
        @AttrRes
        public static final int attr2130969019 = 2130969019;
        @AttrRes
        public static final int attr2130968839 = 2130968839;
        @AttrRes
        public static final int attr2130968603 = 2130968603;
        @AttrRes
        public static final int attr2130968634 = 2130968634;
        @AttrRes
        public static final int attr2130968743 = 2130968743;
        @AttrRes
        public static final int attr2130968635 = 2130968635;
        @AttrRes
        public static final int attr2130969095 = 2130969095;
        @AttrRes
        public static final int attr2130968899 = 2130968899;
        @AttrRes
        public static final int attr2130968961 = 2130968961;
        @AttrRes
        public static final int attr2130969020 = 2130969020;
        @AttrRes
        public static final int attr2130969096 = 2130969096;
        @AttrRes
        public static final int attr2130968777 = 2130968777;
        @AttrRes
        public static final int attr2130968840 = 2130968840;
        @AttrRes
        public static final int attr2130968636 = 2130968636;
        @AttrRes
        public static final int attr2130968778 = 2130968778;
        @AttrRes
        public static final int attr2130969183 = 2130969183;
        @AttrRes
        public static final int attr2130968779 = 2130968779;
        @AttrRes
        public static final int attr2130968680 = 2130968680;
        @AttrRes
        public static final int attr2130968780 = 2130968780;
        @AttrRes
        public static final int attr2130969525 = 2130969525;
        @AttrRes
        public static final int attr2130968841 = 2130968841;
        @AttrRes
        public static final int attr2130968900 = 2130968900;
        @AttrRes
        public static final int attr2130968781 = 2130968781;
        @AttrRes
        public static final int attr2130968782 = 2130968782;
        @AttrRes
        public static final int attr2130968637 = 2130968637;
        @AttrRes
        public static final int attr2130968653 = 2130968653;
        @AttrRes
        public static final int attr2130969021 = 2130969021;
        @AttrRes
        public static final int attr2130968604 = 2130968604;
        @AttrRes
        public static final int attr2130968744 = 2130968744;
        @AttrRes
        public static final int attr2130969022 = 2130969022;
        @AttrRes
        public static final int attr2130968901 = 2130968901;
        @AttrRes
        public static final int attr2130968706 = 2130968706;
        @AttrRes
        public static final int attr2130968654 = 2130968654;
        @AttrRes
        public static final int attr2130968605 = 2130968605;
        @AttrRes
        public static final int attr2130968623 = 2130968623;
        @AttrRes
        public static final int attr2130968842 = 2130968842;
        @AttrRes
        public static final int attr2130968638 = 2130968638;
        @AttrRes
        public static final int attr2130968707 = 2130968707;
        @AttrRes
        public static final int attr2130968655 = 2130968655;
        @AttrRes
        public static final int attr2130969023 = 2130969023;
        @AttrRes
        public static final int attr2130968656 = 2130968656;
        @AttrRes
        public static final int attr2130969024 = 2130969024;
        @AttrRes
        public static final int attr2130968681 = 2130968681;
        @AttrRes
        public static final int attr2130968843 = 2130968843;
        @AttrRes
        public static final int attr2130968962 = 2130968962;
        @AttrRes
        public static final int attr2130968783 = 2130968783;
        @AttrRes
        public static final int attr2130968606 = 2130968606;
        @AttrRes
        public static final int attr2130968624 = 2130968624;
        @AttrRes
        public static final int attr2130968708 = 2130968708;
        @AttrRes
        public static final int attr2130968657 = 2130968657;
        @AttrRes
        public static final int attr2130969025 = 2130969025;
        @AttrRes
        public static final int attr2130968682 = 2130968682;
        @AttrRes
        public static final int attr2130968902 = 2130968902;
        @AttrRes
        public static final int attr2130968963 = 2130968963;
        @AttrRes
        public static final int attr2130968784 = 2130968784;
        @AttrRes
        public static final int attr2130969526 = 2130969526;
        @AttrRes
        public static final int attr2130969097 = 2130969097;
        @AttrRes
        public static final int attr2130969184 = 2130969184;
        @AttrRes
        public static final int attr2130969185 = 2130969185;
        @AttrRes
        public static final int attr2130968903 = 2130968903;
        @AttrRes
        public static final int attr2130968785 = 2130968785;
        @AttrRes
        public static final int attr2130969098 = 2130969098;
        @AttrRes
        public static final int attr2130968844 = 2130968844;
        @AttrRes
        public static final int attr2130969527 = 2130969527;
        @AttrRes
        public static final int attr2130969099 = 2130969099;
        @AttrRes
        public static final int attr2130969289 = 2130969289;
        /**
         * Removing or renaming a field breaks compilation of any source that names it.
         * Already-built classes keep working, because they hold the inlined number rather than a
         * reference to the field.
         */
        @AttrRes
        public static final int attr2130968964 = 2130968964;

/**
 * Fixed integer ids for Android resources, grouped by resource type into nested classes. Each
 * field is a static final int set to a literal, so Java treats it as a compile-time constant. Code
 * that reads it gets the number copied into its own class file, and a changed value only takes
 * effect in callers once they are recompiled. The same property lets these fields serve as case
 * labels in a switch.
 */

    /**
     * Attribute ids. Every value here lies between 2130968597 and 2130969570. In hex, that is
     * 0x7F040015 to 0x7F0403E2, so all of them share the same top two bytes. Android resource ids
     * hold the package in the top byte, the type in the next byte and the entry index in the low
     * 16 bits. A value in this class that broke the shared prefix would point at a different
     * package or resource type.
     */
        @AttrRes
        public static final int attrRes001 = 2130969569;
        /**
         * Neighbouring fields can hold consecutive ids, as attrRes001 and attrRes002 do
         * (2130969569 and 2130969570). Each field is still a separate lookup key, and the gap
         * between two ids carries no meaning in this class.
         */
        @AttrRes
        public static final int attrRes002 = 2130969570;
        @AttrRes
        public static final int attrRes003 = 2130969528;
        @AttrRes
        public static final int attrRes004 = 2130969100;
        @AttrRes
        public static final int attrRes005 = 2130968845;
        @AttrRes
        public static final int attrRes006 = 2130968846;
        @AttrRes
        public static final int attrRes007 = 2130969101;
        @AttrRes
        public static final int attrRes008 = 2130968965;
        @AttrRes
        public static final int attrRes009 = 2130969290;
        @AttrRes
        public static final int attrRes010 = 2130969186;
        @AttrRes
        public static final int attrRes011 = 2130969402;
        @AttrRes
        public static final int attrRes012 = 2130969187;
        @AttrRes
        public static final int attrRes013 = 2130969403;
        @AttrRes
        public static final int attrRes014 = 2130969529;
        @AttrRes
        public static final int attrRes015 = 2130969102;
        @AttrRes
        public static final int attrRes016 = 2130969026;
        @AttrRes
        public static final int attrRes017 = 2130969027;
        @AttrRes
        public static final int attrRes018 = 2130969188;
        @AttrRes
        public static final int attrRes019 = 2130969404;
        @AttrRes
        public static final int attrRes020 = 2130969405;
        @AttrRes
        public static final int attrRes021 = 2130969189;
        @AttrRes
        public static final int attrRes022 = 2130968966;
        @AttrRes
        public static final int attrRes023 = 2130968967;
        @AttrRes
        public static final int attrRes024 = 2130968847;
        @AttrRes
        public static final int attrRes025 = 2130968786;
        @AttrRes
        public static final int attrRes026 = 2130968787;
        @AttrRes
        public static final int attrRes027 = 2130969406;
        @AttrRes
        public static final int attrRes028 = 2130969291;
        @AttrRes
        public static final int attrRes029 = 2130969292;
        @AttrRes
        public static final int attrRes030 = 2130969407;
        @AttrRes
        public static final int attrRes031 = 2130968848;
        @AttrRes
        public static final int attrRes032 = 2130968849;
        @AttrRes
        public static final int attrRes033 = 2130969103;
        @AttrRes
        public static final int attrRes034 = 2130969104;
        @AttrRes
        public static final int attrRes035 = 2130969105;
        @AttrRes
        public static final int attrRes036 = 2130969106;
        @AttrRes
        public static final int attrRes037 = 2130969293;
        @AttrRes
        public static final int attrRes038 = 2130969294;
        @AttrRes
        public static final int attrRes039 = 2130968904;
        @AttrRes
        public static final int attrRes040 = 2130968905;
        @AttrRes
        public static final int attrRes041 = 2130969190;
        @AttrRes
        public static final int attrRes042 = 2130969191;
        @AttrRes
        public static final int attrRes043 = 2130969192;
        @AttrRes
        public static final int attrRes044 = 2130969193;
        @AttrRes
        public static final int attrRes045 = 2130969408;
        @AttrRes
        public static final int attrRes046 = 2130969409;
        @AttrRes
        public static final int attrRes047 = 2130969530;
        @AttrRes
        public static final int attrRes048 = 2130968850;
        @AttrRes
        public static final int attrRes049 = 2130968851;
        @AttrRes
        public static final int attrRes050 = 2130968852;
        @AttrRes
        public static final int attrRes051 = 2130968968;
        @AttrRes
        public static final int attrRes052 = 2130969107;
        @AttrRes
        public static final int attrRes053 = 2130969295;
        @AttrRes
        public static final int attrRes054 = 2130968906;
        @AttrRes
        public static final int attrRes055 = 2130968907;
        @AttrRes
        public static final int attrRes056 = 2130968908;
        @AttrRes
        public static final int attrRes057 = 2130969531;
        @AttrRes
        public static final int attrRes058 = 2130969532;
        @AttrRes
        public static final int attrRes059 = 2130969533;
        @AttrRes
        public static final int attrRes060 = 2130968853;
        @AttrRes
        public static final int attrRes061 = 2130968854;
        @AttrRes
        public static final int attrRes062 = 2130968855;
        /**
         * This attribute value, 2130968607 (0x7F04001F), is among the lowest in the class. Fields
         * throughout the list jump between ranges, so the declaration order here groups nothing by
         * value.
         */
        @AttrRes
        public static final int attrRes063 = 2130968607;
        @AttrRes
        public static final int attrRes064 = 2130968709;
        @AttrRes
        public static final int attrRes065 = 2130969108;
        @AttrRes
        public static final int attrRes066 = 2130969296;
        @AttrRes
        public static final int attrRes067 = 2130968909;
        @AttrRes
        public static final int attrRes068 = 2130969410;
        @AttrRes
        public static final int attrRes069 = 2130969194;
        @AttrRes
        public static final int attrRes070 = 2130968710;
        @AttrRes
        public static final int attrRes071 = 2130969411;
        @AttrRes
        public static final int attrRes072 = 2130969297;
        @AttrRes
        public static final int attrRes073 = 2130968969;
        @AttrRes
        public static final int attrRes074 = 2130969536;
        @AttrRes
        public static final int attrRes075 = 2130968711;
        @AttrRes
        public static final int attrRes076 = 2130969412;
        @AttrRes
        public static final int attrRes077 = 2130968970;
        @AttrRes
        public static final int attrRes078 = 2130968910;
        @AttrRes
        public static final int attrRes079 = 2130968745;
        @AttrRes
        public static final int attrRes080 = 2130968911;
        @AttrRes
        public static final int attrRes081 = 2130969537;
        @AttrRes
        public static final int attrRes082 = 2130969413;
        @AttrRes
        public static final int attrRes083 = 2130969109;
        @AttrRes
        public static final int attrRes084 = 2130969028;
        @AttrRes
        public static final int attrRes085 = 2130969029;
        @AttrRes
        public static final int attrRes086 = 2130969414;
        @AttrRes
        public static final int attrRes087 = 2130969538;
        @AttrRes
        public static final int attrRes088 = 2130969539;
        @AttrRes
        public static final int attrRes089 = 2130969540;
        @AttrRes
        public static final int attrRes090 = 2130968788;
        @AttrRes
        public static final int attrRes091 = 2130969298;
        @AttrRes
        public static final int attrRes092 = 2130969415;
        @AttrRes
        public static final int attrRes093 = 2130968971;
        @AttrRes
        public static final int attrRes094 = 2130969299;
        @AttrRes
        public static final int attrRes095 = 2130969541;
        @AttrRes
        public static final int attrRes096 = 2130969416;
        @AttrRes
        public static final int attrRes097 = 2130969542;
        @AttrRes
        public static final int attrRes098 = 2130969030;
        @AttrRes
        public static final int attrRes099 = 2130969543;
        @AttrRes
        public static final int attrRes100 = 2130969544;
        @AttrRes
        public static final int attrRes101 = 2130969545;
        @AttrRes
        public static final int attrRes102 = 2130968789;
        @AttrRes
        public static final int attrRes103 = 2130968790;
        @AttrRes
        public static final int attrRes104 = 2130969417;
        @AttrRes
        public static final int attrRes105 = 2130968791;
        @AttrRes
        public static final int attrRes106 = 2130968856;
        @AttrRes
        public static final int attrRes107 = 2130969546;
        @AttrRes
        public static final int attrRes108 = 2130968712;
        @AttrRes
        public static final int attrRes109 = 2130969110;
        @AttrRes
        public static final int attrRes110 = 2130969418;
        @AttrRes
        public static final int attrRes111 = 2130969547;
        @AttrRes
        public static final int attrRes112 = 2130969031;
        @AttrRes
        public static final int attrRes113 = 2130969032;
        @AttrRes
        public static final int attrRes114 = 2130969195;
        @AttrRes
        public static final int attrRes115 = 2130969033;
        @AttrRes
        public static final int attrRes116 = 2130969419;
        @AttrRes
        public static final int attrRes117 = 2130969300;
        @AttrRes
        public static final int attrRes118 = 2130968857;
        @AttrRes
        public static final int attrRes119 = 2130968858;
        @AttrRes
        public static final int attrRes120 = 2130969548;
        @AttrRes
        public static final int attrRes121 = 2130969549;
        @AttrRes
        public static final int attrRes122 = 2130969420;
        @AttrRes
        public static final int attrRes123 = 2130968913;
        @AttrRes
        public static final int attrRes124 = 2130969423;
        @AttrRes
        public static final int attrRes125 = 2130968713;
        @AttrRes
        public static final int attrRes126 = 2130968796;
        @AttrRes
        public static final int attrRes127 = 2130969553;
        @AttrRes
        public static final int attrRes128 = 2130968746;
        @AttrRes
        public static final int attrRes129 = 2130968859;
        @AttrRes
        public static final int attrRes130 = 2130968797;
        @AttrRes
        public static final int attrRes131 = 2130968915;
        @AttrRes
        public static final int attrRes132 = 2130969424;
        @AttrRes
        public static final int attrRes133 = 2130968714;
        @AttrRes
        public static final int attrRes134 = 2130968798;
        @AttrRes
        public static final int attrRes135 = 2130968799;
        @AttrRes
        public static final int attrRes136 = 2130968916;
        @AttrRes
        public static final int attrRes137 = 2130968974;
        @AttrRes
        public static final int attrRes138 = 2130969112;
        @AttrRes
        public static final int attrRes139 = 2130969554;
        @AttrRes
        public static final int attrRes140 = 2130969555;
        @AttrRes
        public static final int attrRes141 = 2130968860;
        @AttrRes
        public static final int attrRes142 = 2130969035;
        @AttrRes
        public static final int attrRes143 = 2130968861;
        @AttrRes
        public static final int attrRes144 = 2130969036;
        @AttrRes
        public static final int attrRes145 = 2130968917;
        @AttrRes
        public static final int attrRes146 = 2130969113;
        @AttrRes
        public static final int attrRes147 = 2130969198;
        @AttrRes
        public static final int attrRes148 = 2130969556;
        @AttrRes
        public static final int attrRes149 = 2130969114;
        @AttrRes
        public static final int attrRes150 = 2130969302;
        @AttrRes
        public static final int attrRes151 = 2130969557;
        @AttrRes
        public static final int attrRes152 = 2130969558;
        @AttrRes
        public static final int attrRes153 = 2130969115;
        @AttrRes
        public static final int attrRes154 = 2130968975;
        @AttrRes
        public static final int attrRes155 = 2130969116;
        @AttrRes
        public static final int attrRes156 = 2130968715;
        @AttrRes
        public static final int attrRes157 = 2130968800;
        @AttrRes
        public static final int attrRes158 = 2130968658;
        @AttrRes
        public static final int attrRes159 = 2130968716;
        @AttrRes
        public static final int attrRes160 = 2130968717;
        @AttrRes
        public static final int attrRes161 = 2130968801;
        @AttrRes
        public static final int attrRes162 = 2130969559;
        @AttrRes
        public static final int attrRes163 = 2130969037;
        @AttrRes
        public static final int attrRes164 = 2130969560;
        @AttrRes
        public static final int attrRes165 = 2130969038;
        @AttrRes
        public static final int attrRes166 = 2130968718;
        @AttrRes
        public static final int attrRes167 = 2130968918;
        @AttrRes
        public static final int attrRes168 = 2130968685;
        @AttrRes
        public static final int attrRes169 = 2130968597;
        @AttrRes
        public static final int attrRes170 = 2130968659;
        @AttrRes
        public static final int attrRes171 = 2130968608;
        @AttrRes
        public static final int attrRes172 = 2130968686;
        @AttrRes
        public static final int attrRes173 = 2130968660;
        @AttrRes
        public static final int attrRes174 = 2130968802;
        @AttrRes
        public static final int attrRes175 = 2130968609;
        @AttrRes
        public static final int attrRes176 = 2130968687;
        @AttrRes
        public static final int attrRes177 = 2130968688;
        @AttrRes
        public static final int attrRes178 = 2130968862;
        @AttrRes
        public static final int attrRes179 = 2130968661;
        @AttrRes
        public static final int attrRes180 = 2130968803;
        @AttrRes
        public static final int attrRes181 = 2130968919;
        @AttrRes
        public static final int attrRes182 = 2130968863;
        @AttrRes
        public static final int attrRes183 = 2130968976;
        @AttrRes
        public static final int attrRes184 = 2130969303;
        @AttrRes
        public static final int attrRes185 = 2130968689;
        @AttrRes
        public static final int attrRes186 = 2130968747;
        @AttrRes
        public static final int attrRes187 = 2130969199;
        @AttrRes
        public static final int attrRes188 = 2130969304;
        @AttrRes
        public static final int attrRes189 = 2130969425;
        @AttrRes
        public static final int attrRes190 = 2130968719;
        @AttrRes
        public static final int attrRes191 = 2130968804;
        @AttrRes
        public static final int attrRes192 = 2130969561;
        @AttrRes
        public static final int attrRes193 = 2130968748;
        @AttrRes
        public static final int attrRes194 = 2130968864;
        @AttrRes
        public static final int attrRes195 = 2130969426;
        @AttrRes
        public static final int attrRes196 = 2130969305;
        @AttrRes
        public static final int attrRes197 = 2130969427;
        @AttrRes
        public static final int attrRes198 = 2130968749;
        @AttrRes
        public static final int attrRes199 = 2130968920;
        @AttrRes
        public static final int attrRes200 = 2130968805;
        @AttrRes
        public static final int attrRes201 = 2130968977;
        @AttrRes
        public static final int attrRes202 = 2130968921;
        @AttrRes
        public static final int attrRes203 = 2130969039;
        @AttrRes
        public static final int attrRes204 = 2130968978;
        @AttrRes
        public static final int attrRes205 = 2130969117;
        @AttrRes
        public static final int attrRes206 = 2130969428;
        @AttrRes
        public static final int attrRes207 = 2130969429;
        @AttrRes
        public static final int attrRes208 = 2130969562;
        @AttrRes
        public static final int attrRes209 = 2130969563;
        @AttrRes
        public static final int attrRes210 = 2130969564;
        @AttrRes
        public static final int attrRes211 = 2130968865;
        @AttrRes
        public static final int attrRes212 = 2130969040;
        @AttrRes
        public static final int attrRes213 = 2130969306;
        @AttrRes
        public static final int attrRes214 = 2130969430;
        @AttrRes
        public static final int attrRes215 = 2130968979;
        @AttrRes
        public static final int attrRes216 = 2130969200;
        @AttrRes
        public static final int attrRes217 = 2130969201;
        @AttrRes
        public static final int attrRes218 = 2130968690;
        @AttrRes
        public static final int attrRes219 = 2130968750;
        @AttrRes
        public static final int attrRes220 = 2130969041;
        @AttrRes
        public static final int attrRes221 = 2130969118;
        @AttrRes
        public static final int attrRes222 = 2130968720;
        @AttrRes
        public static final int attrRes223 = 2130968806;
        @AttrRes
        public static final int attrRes224 = 2130969431;
        @AttrRes
        public static final int attrRes225 = 2130969432;
        @AttrRes
        public static final int attrRes226 = 2130968980;
        @AttrRes
        public static final int attrRes227 = 2130968981;
        @AttrRes
        public static final int attrRes228 = 2130968721;
        @AttrRes
        public static final int attrRes229 = 2130969042;
        @AttrRes
        public static final int attrRes230 = 2130969202;
        @AttrRes
        public static final int attrRes231 = 2130969203;
        @AttrRes
        public static final int attrRes232 = 2130968922;
        @AttrRes
        public static final int attrRes233 = 2130969565;
        @AttrRes
        public static final int attrRes234 = 2130969433;
        @AttrRes
        public static final int attrRes235 = 2130969434;
        @AttrRes
        public static final int attrRes236 = 2130969435;
        @AttrRes
        public static final int attrRes237 = 2130969436;
        @AttrRes
        public static final int attrRes238 = 2130969204;
        @AttrRes
        public static final int attrRes239 = 2130969307;
        @AttrRes
        public static final int attrRes240 = 2130969205;
        @AttrRes
        public static final int attrRes241 = 2130969308;
        @AttrRes
        public static final int attrRes242 = 2130969437;
        @AttrRes
        public static final int attrRes243 = 2130968982;
        @AttrRes
        public static final int attrRes244 = 2130968751;
        @AttrRes
        public static final int attrRes245 = 2130969043;
        @AttrRes
        public static final int attrRes246 = 2130969044;
        @AttrRes
        public static final int attrRes247 = 2130969309;
        @AttrRes
        public static final int attrRes248 = 2130969206;
        @AttrRes
        public static final int attrRes249 = 2130968923;
        @AttrRes
        public static final int attrRes250 = 2130969310;
        @AttrRes
        public static final int attrRes251 = 2130969119;
        /**
         * Each value must match the id that the resource build assigned to the intended attribute.
         * Reusing another field's number would make two names resolve to one attribute.
         */
        @AttrRes
        public static final int attrRes252 = 2130968610;
        @AttrRes
        public static final int attrRes253 = 2130969311;
        @AttrRes
        public static final int attrRes254 = 2130968983;
        @AttrRes
        public static final int attrRes255 = 2130969438;
        @AttrRes
        public static final int attrRes256 = 2130969207;
        @AttrRes
        public static final int attrRes257 = 2130969439;
        @AttrRes
        public static final int attrRes258 = 2130969440;
        @AttrRes
        public static final int attrRes259 = 2130969441;
        @AttrRes
        public static final int attrRes260 = 2130969208;
        @AttrRes
        public static final int attrRes261 = 2130969120;
        @AttrRes
        public static final int attrRes262 = 2130969442;
        @AttrRes
        public static final int attrRes263 = 2130969121;
        @AttrRes
        public static final int attrRes264 = 2130969443;
        @AttrRes
        public static final int attrRes265 = 2130969045;
        @AttrRes
        public static final int attrRes266 = 2130969122;
        @AttrRes
        public static final int attrRes267 = 2130969046;
        @AttrRes
        public static final int attrRes268 = 2130968722;
        @AttrRes
        public static final int attrRes269 = 2130969566;
        @AttrRes
        public static final int attrRes270 = 2130968866;
        @AttrRes
        public static final int attrRes271 = 2130969444;
        @AttrRes
        public static final int attrRes272 = 2130969209;
        @AttrRes
        public static final int attrRes273 = 2130968984;
        @AttrRes
        public static final int attrRes274 = 2130968985;
        @AttrRes
        public static final int attrRes275 = 2130969312;
        @AttrRes
        public static final int attrRes276 = 2130969210;
        @AttrRes
        public static final int attrRes277 = 2130969567;
        @AttrRes
        public static final int attrRes278 = 2130969445;
        @AttrRes
        public static final int attrRes279 = 2130969123;
        @AttrRes
        public static final int attrRes280 = 2130969313;
        @AttrRes
        public static final int attrRes281 = 2130969211;
        @AttrRes
        public static final int attrRes282 = 2130969212;
        @AttrRes
        public static final int attrRes283 = 2130969314;
        @AttrRes
        public static final int attrRes284 = 2130969047;
        @AttrRes
        public static final int attrRes285 = 2130968598;
        /**
         * The last field in this class has no special role. A new attribute id can go anywhere in
         * the class, since nothing here depends on declaration order.
         */
        @AttrRes
        public static final int attrRes286 = 2130968639;
    }

    public static final class ArrayRes2 {

        @ArrayRes
        public static final int arrayRes001 = 2130903041;
    }

    public static final class AnimRes2 {
        /**
         * Values here run from 2130771969 to 2130772045, which is 0x7F010001 to 0x7F01004D. They
         * all share the 0x7F01 prefix and so differ from the attribute and array groups in the
         * second byte.
         */
        @AnimRes
        public static final int animRes001 = 2130772032;
        @AnimRes
        public static final int animRes002 = 2130772033;
        @AnimRes
        public static final int animRes003 = 2130772034;
        @AnimRes
        public static final int animRes004 = 2130772003;
        @AnimRes
        public static final int animRes005 = 2130772004;
        @AnimRes
        public static final int animRes006 = 2130771991;
        /**
         * Like the attribute ids, the field numbering does not follow the values. animRes007
         * through animRes009 are consecutive (2130771974 to 2130771976), but animRes006 is
         * 2130771991. Code should not rely on any field being the successor of another.
         */
        @AnimRes
        public static final int animRes007 = 2130771974;
        @AnimRes
        public static final int animRes008 = 2130771975;
        @AnimRes
        public static final int animRes009 = 2130771976;
        @AnimRes
        public static final int animRes010 = 2130771979;
        @AnimRes
        public static final int animRes011 = 2130771980;
        @AnimRes
        public static final int animRes012 = 2130772005;
        @AnimRes
        public static final int animRes013 = 2130772006;
        @AnimRes
        public static final int animRes014 = 2130771981;
        @AnimRes
        public static final int animRes015 = 2130771982;
        @AnimRes
        public static final int animRes016 = 2130771969;
        @AnimRes
        public static final int animRes017 = 2130771970;
        @AnimRes
        public static final int animRes018 = 2130771983;
        @AnimRes
        public static final int animRes019 = 2130771984;
        @AnimRes
        public static final int animRes020 = 2130771971;
        @AnimRes
        public static final int animRes021 = 2130771972;
        @AnimRes
        public static final int animRes022 = 2130772035;
        @AnimRes
        public static final int animRes023 = 2130771985;
        @AnimRes
        public static final int animRes024 = 2130772007;
        @AnimRes
        public static final int animRes025 = 2130772036;
        @AnimRes
        public static final int animRes026 = 2130772008;
        @AnimRes
        public static final int animRes027 = 2130771977;
        @AnimRes
        public static final int animRes028 = 2130771978;
        @AnimRes
        public static final int animRes029 = 2130771992;
        @AnimRes
        public static final int animRes030 = 2130772037;
        @AnimRes
        public static final int animRes031 = 2130771993;
        @AnimRes
        public static final int animRes032 = 2130772017;
        @AnimRes
        public static final int animRes033 = 2130772018;
        @AnimRes
        public static final int animRes034 = 2130771986;
        @AnimRes
        public static final int animRes035 = 2130771994;
        @AnimRes
        public static final int animRes036 = 2130772009;
        @AnimRes
        public static final int animRes037 = 2130772038;
        @AnimRes
        public static final int animRes038 = 2130772039;
        @AnimRes
        public static final int animRes039 = 2130772040;
        /**
         * animRes040 holds 2130771973, which sits in the middle of the low range even though the
         * field appears late in the list. Where a field sits in this class says nothing about its
         * value.
         */
        @AnimRes
        public static final int animRes040 = 2130771973;
        @AnimRes
        public static final int animRes041 = 2130772019;
        @AnimRes
        public static final int animRes042 = 2130772010;
        @AnimRes
        public static final int animRes043 = 2130772020;
        @AnimRes
        public static final int animRes044 = 2130772011;
        @AnimRes
        public static final int animRes045 = 2130772041;
        @AnimRes
        public static final int animRes046 = 2130771987;
        @AnimRes
        public static final int animRes047 = 2130771988;
        @AnimRes
        public static final int animRes048 = 2130772012;
        @AnimRes
        public static final int animRes049 = 2130772021;
        @AnimRes
        public static final int animRes050 = 2130772013;
        @AnimRes
        public static final int animRes051 = 2130772042;
        @AnimRes
        public static final int animRes052 = 2130772043;
        @AnimRes
        public static final int animRes053 = 2130772022;
        @AnimRes
        public static final int animRes054 = 2130772023;
        @AnimRes
        public static final int animRes055 = 2130772024;
        @AnimRes
        public static final int animRes056 = 2130772014;
        @AnimRes
        public static final int animRes057 = 2130772044;
        @AnimRes
        public static final int animRes058 = 2130772025;
        @AnimRes
        public static final int animRes059 = 2130771995;
        @AnimRes
        public static final int animRes060 = 2130772026;
        @AnimRes
        public static final int animRes061 = 2130772027;
        @AnimRes
        public static final int animRes062 = 2130772028;
        @AnimRes
        public static final int animRes063 = 2130772029;
        @AnimRes
        public static final int animRes064 = 2130772045;
        @AnimRes
        public static final int animRes065 = 2130771996;
        @AnimRes
        public static final int animRes066 = 2130771997;
        @AnimRes
        public static final int animRes067 = 2130772015;
        @AnimRes
        public static final int animRes068 = 2130772030;
        @AnimRes
        public static final int animRes069 = 2130771998;
        @AnimRes
        public static final int animRes070 = 2130772016;
        @AnimRes
        public static final int animRes071 = 2130771999;
        @AnimRes
        public static final int animRes072 = 2130771989;
        @AnimRes
        public static final int animRes073 = 2130772000;
        @AnimRes
        public static final int animRes074 = 2130772001;
        @AnimRes
        public static final int animRes075 = 2130772002;
        @AnimRes
        public static final int animRes076 = 2130771990;
        /**
         * The last field in this class has no special role. A new animation id can be added
         * anywhere in the class, provided it stays inside this nested class and keeps the 0x7F01
         * prefix that the other values share.
         */
        @AnimRes
        public static final int animRes077 = 2130772031;
    }

}
