package com.dalveren.sz.mediasdk.photoedit;
import androidx.annotation.StyleableRes;

// Styleable resource index constants, grouped under the nested Styleable class.
public final class PhotoEditResources {


  /**
   * Each value is an index into one styleable attribute array, not a global resource id, so the
   * same number recurs under different names. For example, styleableId014, styleableId045 and
   * styleableId052 are all 0. A value is unique only within its own array, and this class does not
   * record which array that is, so a lookup keyed by value cannot recover a name.
   */
  public static final class Styleable {
    /**
     * Every field is a compile-time constant, so javac copies the number into each class that
     * reads it. A changed value reaches a caller only after that caller is recompiled. A stale
     * build keeps reading the old slot.
     */
    @StyleableRes
    public static final int styleableAttr1 = 32;
    /**
     * styleableAttr2 (44) has the same value as styleableId286, and styleableAttr1 (32) the same
     * as styleableId110. Two such names cannot both be case labels in one switch, because Java
     * rejects duplicate case constants.
     */
    @StyleableRes
    public static final int styleableAttr2 = 44;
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
}
