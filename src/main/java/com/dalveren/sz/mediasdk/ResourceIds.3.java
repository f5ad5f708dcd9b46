package com.dalveren.sz.mediasdk;
import androidx.annotation.StyleableRes;

/**
 * Holds the styleable attribute index constants nested in the Styleable class.
 */
public final class ResourceIds {
    /**
     * Each constant is a position inside one particular styleable int array, not a resource ID, so
     * the same number under different names is expected. For example, attr006, attr010 and attr025
     * all hold 0 because each points at the first slot of its own array. A value only means
     * something when paired with the array it was generated against. Reading it against a
     * different array returns whatever attribute happens to sit at that slot there.
     */
    public static final class Styleable {
        /**
         * The annotation is a lint check at build time and does not change the int at run time.
         * Every field here is a static final int with a literal initializer, so Java copies the
         * value into each class that reads it. Editing a number here does not reach callers that
         * were already compiled until they are rebuilt as well.
         */
        @StyleableRes
        public static final int styleableAttr001 = 8;
        @StyleableRes
        public static final int styleableAttr002 = 2;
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
}
