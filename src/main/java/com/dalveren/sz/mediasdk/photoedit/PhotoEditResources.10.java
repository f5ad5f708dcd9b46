package com.dalveren.sz.mediasdk.photoedit;

import androidx.annotation.DimenRes;

// Resource ids of the photo edit module; Dimen holds the dimension resource ids.
public final class PhotoEditResources {
    /**
     * Every field here is a public static final int set from a literal, which makes it a
     * compile-time constant. javac copies the number into each class that reads it, so a class
     * compiled against an older value keeps that old number until it is recompiled itself. Being
     * constants, the fields can also be used as switch case labels and annotation arguments.
     */
    public static final class Dimen {
        @DimenRes
        public static final int dimenId2131165483 = 2131165483;

        /**
         * Each value must equal the id the app's resource table gives the intended dimension. A
         * lookup such as Resources.getDimensionPixelSize with an id that is not in the table
         * throws Resources.NotFoundException. An id that belongs to another dimension quietly
         * returns that dimension's size instead.
         */
        @DimenRes
        public static final int dimenId2131165484 = 2131165484;

        /**
         * The declaration order has no meaning. Fields are neither sorted nor grouped by value, so
         * look them up by name, and a new entry can go anywhere in the class.
         */
        @DimenRes
        public static final int dimenId2131165668 = 2131165668;

        /**
         * Each name ends in its own value. If a value changes, rename the field to match, or
         * readers will be led to the wrong id.
         */
        @DimenRes
        public static final int dimenId2131165300 = 2131165300;

        /**
         * No two fields here share a value. Adding a field whose value is already present gives
         * the same dimension a second name; it does not create a new dimension.
         */
        @DimenRes
        public static final int dimenId2131165369 = 2131165369;

        @DimenRes
        public static final int dimenId2131165485 = 2131165485;

        @DimenRes
        public static final int dimenId2131165549 = 2131165549;

        @DimenRes
        public static final int dimenId2131165370 = 2131165370;

        @DimenRes
        public static final int dimenId2131165486 = 2131165486;

        @DimenRes
        public static final int dimenId2131165487 = 2131165487;

        @DimenRes
        public static final int dimenId2131165488 = 2131165488;

        @DimenRes
        public static final int dimenId2131165602 = 2131165602;

        @DimenRes
        public static final int dimenId2131165603 = 2131165603;

        @DimenRes
        public static final int dimenId2131165301 = 2131165301;

        @DimenRes
        public static final int dimenId2131165302 = 2131165302;

        @DimenRes
        public static final int dimenId2131165489 = 2131165489;

        @DimenRes
        public static final int dimenId2131165669 = 2131165669;

        @DimenRes
        public static final int dimenId2131165670 = 2131165670;

        @DimenRes
        public static final int dimenId2131165490 = 2131165490;

        @DimenRes
        public static final int dimenId2131165671 = 2131165671;

        @DimenRes
        public static final int dimenId2131165672 = 2131165672;

        @DimenRes
        public static final int dimenId2131165673 = 2131165673;

        @DimenRes
        public static final int dimenId2131165303 = 2131165303;

        @DimenRes
        public static final int dimenId2131165674 = 2131165674;

        @DimenRes
        public static final int dimenId2131165208 = 2131165208;

        @DimenRes
        public static final int dimenId2131165604 = 2131165604;

        @DimenRes
        public static final int dimenId2131165336 = 2131165336;

        @DimenRes
        public static final int dimenId2131165400 = 2131165400;

        @DimenRes
        public static final int dimenId2131165430 = 2131165430;

        @DimenRes
        public static final int dimenId2131165522 = 2131165522;

        @DimenRes
        public static final int dimenId2131165253 = 2131165253;

        @DimenRes
        public static final int dimenId2131165292 = 2131165292;

        @DimenRes
        public static final int dimenId2131165291 = 2131165291;

        @DimenRes
        public static final int dimenId2131165337 = 2131165337;

        @DimenRes
        public static final int dimenId2131165401 = 2131165401;

        @DimenRes
        public static final int dimenId2131165209 = 2131165209;

        @DimenRes
        public static final int dimenId2131165233 = 2131165233;

        @DimenRes
        public static final int dimenId2131165234 = 2131165234;

        @DimenRes
        public static final int dimenId2131165491 = 2131165491;

        @DimenRes
        public static final int dimenId2131165580 = 2131165580;

        @DimenRes
        public static final int dimenId2131165492 = 2131165492;

        @DimenRes
        public static final int dimenId2131165581 = 2131165581;

        @DimenRes
        public static final int dimenId2131165550 = 2131165550;

        @DimenRes
        public static final int dimenId2131165642 = 2131165642;

        @DimenRes
        public static final int dimenId2131165338 = 2131165338;

        @DimenRes
        public static final int dimenId2131165339 = 2131165339;

        @DimenRes
        public static final int dimenId2131165402 = 2131165402;

        @DimenRes
        public static final int dimenId2131165551 = 2131165551;

        @DimenRes
        public static final int dimenId2131165340 = 2131165340;

        @DimenRes
        public static final int dimenId2131165403 = 2131165403;

        @DimenRes
        public static final int dimenId2131165605 = 2131165605;

        @DimenRes
        public static final int dimenId2131165431 = 2131165431;

        @DimenRes
        public static final int dimenId2131165304 = 2131165304;

        @DimenRes
        public static final int dimenId2131165520 = 2131165520;

        @DimenRes
        public static final int dimenId2131165493 = 2131165493;

        @DimenRes
        public static final int dimenId2131165341 = 2131165341;

        @DimenRes
        public static final int dimenId2131165371 = 2131165371;

        @DimenRes
        public static final int dimenId2131165494 = 2131165494;

        @DimenRes
        public static final int dimenId2131165552 = 2131165552;

        @DimenRes
        public static final int dimenId2131165202 = 2131165202;

        @DimenRes
        public static final int dimenId2131165606 = 2131165606;

        @DimenRes
        public static final int dimenId2131165210 = 2131165210;

        @DimenRes
        public static final int dimenId2131165607 = 2131165607;

        @DimenRes
        public static final int dimenId2131165372 = 2131165372;

        @DimenRes
        public static final int dimenId2131165432 = 2131165432;

        @DimenRes
        public static final int dimenId2131165433 = 2131165433;

        @DimenRes
        public static final int dimenId2131165495 = 2131165495;

        @DimenRes
        public static final int dimenId2131165496 = 2131165496;

        @DimenRes
        public static final int dimenId2131165553 = 2131165553;

        @DimenRes
        public static final int dimenId2131165554 = 2131165554;

        @DimenRes
        public static final int dimenId2131165608 = 2131165608;

        @DimenRes
        public static final int dimenId2131165609 = 2131165609;

        @DimenRes
        public static final int dimenId2131165342 = 2131165342;

        @DimenRes
        public static final int dimenId2131165434 = 2131165434;

        @DimenRes
        public static final int dimenId2131165610 = 2131165610;

        @DimenRes
        public static final int dimenId2131165225 = 2131165225;

        @DimenRes
        public static final int dimenId2131165254 = 2131165254;

        @DimenRes
        public static final int dimenId2131165611 = 2131165611;

        @DimenRes
        public static final int dimenId2131165555 = 2131165555;

        @DimenRes
        public static final int dimenId2131165373 = 2131165373;

        @DimenRes
        public static final int dimenId2131165343 = 2131165343;

        @DimenRes
        public static final int dimenId2131165556 = 2131165556;

        @DimenRes
        public static final int dimenId2131165612 = 2131165612;

        @DimenRes
        public static final int dimenId2131165277 = 2131165277;

        @DimenRes
        public static final int dimenId2131165435 = 2131165435;

        @DimenRes
        public static final int dimenId2131165497 = 2131165497;

        @DimenRes
        public static final int dimenId2131165374 = 2131165374;

        @DimenRes
        public static final int dimenId2131165613 = 2131165613;

        @DimenRes
        public static final int dimenId2131165375 = 2131165375;

        @DimenRes
        public static final int dimenId2131165436 = 2131165436;

        @DimenRes
        public static final int dimenId2131165344 = 2131165344;

        @DimenRes
        public static final int dimenId2131165255 = 2131165255;

        @DimenRes
        public static final int dimenId2131165614 = 2131165614;

        @DimenRes
        public static final int dimenId2131165437 = 2131165437;

        @DimenRes
        public static final int dimenId2131165615 = 2131165615;

        @DimenRes
        public static final int dimenId2131165498 = 2131165498;

        @DimenRes
        public static final int dimenId2131165557 = 2131165557;

        @DimenRes
        public static final int dimenId2131165558 = 2131165558;

        @DimenRes
        public static final int dimenId2131165256 = 2131165256;

        @DimenRes
        public static final int dimenId2131165616 = 2131165616;

        @DimenRes
        public static final int dimenId2131165559 = 2131165559;

        @DimenRes
        public static final int dimenId2131165617 = 2131165617;

        @DimenRes
        public static final int dimenId2131165618 = 2131165618;

        @DimenRes
        public static final int dimenId2131165560 = 2131165560;

        @DimenRes
        public static final int dimenId2131165189 = 2131165189;

        @DimenRes
        public static final int dimenId2131165438 = 2131165438;

        @DimenRes
        public static final int dimenId2131165235 = 2131165235;

        @DimenRes
        public static final int dimenId2131165226 = 2131165226;

        @DimenRes
        public static final int dimenId2131165236 = 2131165236;

        @DimenRes
        public static final int dimenId2131165278 = 2131165278;

        @DimenRes
        public static final int dimenId2131165227 = 2131165227;

        @DimenRes
        public static final int dimenId2131165257 = 2131165257;

        @DimenRes
        public static final int dimenId2131165345 = 2131165345;

        @DimenRes
        public static final int dimenId2131165376 = 2131165376;

        @DimenRes
        public static final int dimenId2131165203 = 2131165203;

        @DimenRes
        public static final int dimenId2131165204 = 2131165204;

        @DimenRes
        public static final int dimenId2131165228 = 2131165228;

        @DimenRes
        public static final int dimenId2131165237 = 2131165237;

        @DimenRes
        public static final int dimenId2131165305 = 2131165305;

        @DimenRes
        public static final int dimenId2131165229 = 2131165229;

        @DimenRes
        public static final int dimenId2131165306 = 2131165306;

        @DimenRes
        public static final int dimenId2131165307 = 2131165307;

        @DimenRes
        public static final int dimenId2131165346 = 2131165346;

        @DimenRes
        public static final int dimenId2131165377 = 2131165377;

        @DimenRes
        public static final int dimenId2131165258 = 2131165258;

        @DimenRes
        public static final int dimenId2131165259 = 2131165259;

        @DimenRes
        public static final int dimenId2131165561 = 2131165561;

        @DimenRes
        public static final int dimenId2131165562 = 2131165562;

        @DimenRes
        public static final int dimenId2131165619 = 2131165619;

        @DimenRes
        public static final int dimenId2131165563 = 2131165563;

        @DimenRes
        public static final int dimenId2131165620 = 2131165620;

        @DimenRes
        public static final int dimenId2131165564 = 2131165564;

        @DimenRes
        public static final int dimenId2131165621 = 2131165621;

        @DimenRes
        public static final int dimenId2131165279 = 2131165279;

        @DimenRes
        public static final int dimenId2131165378 = 2131165378;

        @DimenRes
        public static final int dimenId2131165238 = 2131165238;

        @DimenRes
        public static final int dimenId2131165308 = 2131165308;

        @DimenRes
        public static final int dimenId2131165439 = 2131165439;

        @DimenRes
        public static final int dimenId2131165379 = 2131165379;

        @DimenRes
        public static final int dimenId2131165347 = 2131165347;

        @DimenRes
        public static final int dimenId2131165309 = 2131165309;

        @DimenRes
        public static final int dimenId2131165310 = 2131165310;

        @DimenRes
        public static final int dimenId2131165440 = 2131165440;

        @DimenRes
        public static final int dimenId2131165441 = 2131165441;

        @DimenRes
        public static final int dimenId2131165499 = 2131165499;

        @DimenRes
        public static final int dimenId2131165442 = 2131165442;

        @DimenRes
        public static final int dimenId2131165500 = 2131165500;

        @DimenRes
        public static final int dimenId2131165565 = 2131165565;

        @DimenRes
        public static final int dimenId2131165443 = 2131165443;

        @DimenRes
        public static final int dimenId2131165501 = 2131165501;

        @DimenRes
        public static final int dimenId2131165280 = 2131165280;

        @DimenRes
        public static final int dimenId2131165380 = 2131165380;

        @DimenRes
        public static final int dimenId2131165239 = 2131165239;

        @DimenRes
        public static final int dimenId2131165240 = 2131165240;

        @DimenRes
        public static final int dimenId2131165281 = 2131165281;

        @DimenRes
        public static final int dimenId2131165282 = 2131165282;

        @DimenRes
        public static final int dimenId2131165283 = 2131165283;

        @DimenRes
        public static final int dimenId2131165444 = 2131165444;

        @DimenRes
        public static final int dimenId2131165311 = 2131165311;

        @DimenRes
        public static final int dimenId2131165502 = 2131165502;

        @DimenRes
        public static final int dimenId2131165230 = 2131165230;

        @DimenRes
        public static final int dimenId2131165284 = 2131165284;

        @DimenRes
        public static final int dimenId2131165312 = 2131165312;

        @DimenRes
        public static final int dimenId2131165285 = 2131165285;

        @DimenRes
        public static final int dimenId2131165313 = 2131165313;

        @DimenRes
        public static final int dimenId2131165348 = 2131165348;

        @DimenRes
        public static final int dimenId2131165503 = 2131165503;

        @DimenRes
        public static final int dimenId2131165286 = 2131165286;

        @DimenRes
        public static final int dimenId2131165622 = 2131165622;

        @DimenRes
        public static final int dimenId2131165445 = 2131165445;

        @DimenRes
        public static final int dimenId2131165260 = 2131165260;

        @DimenRes
        public static final int dimenId2131165241 = 2131165241;

        @DimenRes
        public static final int dimenId2131165287 = 2131165287;

        @DimenRes
        public static final int dimenId2131165566 = 2131165566;

        @DimenRes
        public static final int dimenId2131165623 = 2131165623;

        @DimenRes
        public static final int dimenId2131165349 = 2131165349;

        @DimenRes
        public static final int dimenId2131165624 = 2131165624;

        @DimenRes
        public static final int dimenId2131165504 = 2131165504;

        @DimenRes
        public static final int dimenId2131165350 = 2131165350;

        @DimenRes
        public static final int dimenId2131165505 = 2131165505;

        @DimenRes
        public static final int dimenId2131165381 = 2131165381;

        @DimenRes
        public static final int dimenId2131165446 = 2131165446;

        @DimenRes
        public static final int dimenId2131165506 = 2131165506;

        @DimenRes
        public static final int dimenId2131165567 = 2131165567;

        @DimenRes
        public static final int dimenId2131165625 = 2131165625;

        @DimenRes
        public static final int dimenId2131165382 = 2131165382;

        @DimenRes
        public static final int dimenId2131165626 = 2131165626;

        @DimenRes
        public static final int dimenId2131165568 = 2131165568;

        @DimenRes
        public static final int dimenId2131165383 = 2131165383;

        @DimenRes
        public static final int dimenId2131165384 = 2131165384;

        @DimenRes
        public static final int dimenId2131165627 = 2131165627;

        @DimenRes
        public static final int dimenId2131165447 = 2131165447;

        @DimenRes
        public static final int dimenId2131165211 = 2131165211;

        @DimenRes
        public static final int dimenId2131165242 = 2131165242;

        @DimenRes
        public static final int dimenId2131165351 = 2131165351;

        @DimenRes
        public static final int dimenId2131165243 = 2131165243;

        @DimenRes
        public static final int dimenId2131165507 = 2131165507;

        @DimenRes
        public static final int dimenId2131165569 = 2131165569;

        @DimenRes
        public static final int dimenId2131165628 = 2131165628;

        @DimenRes
        public static final int dimenId2131165385 = 2131165385;

        @DimenRes
        public static final int dimenId2131165448 = 2131165448;

        @DimenRes
        public static final int dimenId2131165244 = 2131165244;

        @DimenRes
        public static final int dimenId2131165386 = 2131165386;

        @DimenRes
        public static final int dimenId2131165387 = 2131165387;

        @DimenRes
        public static final int dimenId2131165288 = 2131165288;

        @DimenRes
        public static final int dimenId2131165388 = 2131165388;

        @DimenRes
        public static final int dimenId2131165449 = 2131165449;

        @DimenRes
        public static final int dimenId2131165508 = 2131165508;

        @DimenRes
        public static final int dimenId2131165389 = 2131165389;

        @DimenRes
        public static final int dimenId2131165390 = 2131165390;

        @DimenRes
        public static final int dimenId2131165245 = 2131165245;

        @DimenRes
        public static final int dimenId2131165261 = 2131165261;

        @DimenRes
        public static final int dimenId2131165629 = 2131165629;

        @DimenRes
        public static final int dimenId2131165212 = 2131165212;

        @DimenRes
        public static final int dimenId2131165352 = 2131165352;

        @DimenRes
        public static final int dimenId2131165630 = 2131165630;

        @DimenRes
        public static final int dimenId2131165509 = 2131165509;

        @DimenRes
        public static final int dimenId2131165314 = 2131165314;

        @DimenRes
        public static final int dimenId2131165262 = 2131165262;

        @DimenRes
        public static final int dimenId2131165213 = 2131165213;

        @DimenRes
        public static final int dimenId2131165231 = 2131165231;

        @DimenRes
        public static final int dimenId2131165450 = 2131165450;

        @DimenRes
        public static final int dimenId2131165246 = 2131165246;

        @DimenRes
        public static final int dimenId2131165315 = 2131165315;

        @DimenRes
        public static final int dimenId2131165263 = 2131165263;

        @DimenRes
        public static final int dimenId2131165631 = 2131165631;

        @DimenRes
        public static final int dimenId2131165264 = 2131165264;

        @DimenRes
        public static final int dimenId2131165632 = 2131165632;

        @DimenRes
        public static final int dimenId2131165289 = 2131165289;

        @DimenRes
        public static final int dimenId2131165451 = 2131165451;

        @DimenRes
        public static final int dimenId2131165570 = 2131165570;

        @DimenRes
        public static final int dimenId2131165391 = 2131165391;

        @DimenRes
        public static final int dimenId2131165214 = 2131165214;

        @DimenRes
        public static final int dimenId2131165232 = 2131165232;

        @DimenRes
        public static final int dimenId2131165316 = 2131165316;

        @DimenRes
        public static final int dimenId2131165265 = 2131165265;

        @DimenRes
        public static final int dimenId2131165633 = 2131165633;

        @DimenRes
        public static final int dimenId2131165290 = 2131165290;

        @DimenRes
        public static final int dimenId2131165510 = 2131165510;

        @DimenRes
        public static final int dimenId2131165571 = 2131165571;

        @DimenRes
        public static final int dimenId2131165392 = 2131165392;

        @DimenRes
        public static final int dimenId2131165511 = 2131165511;

        @DimenRes
        public static final int dimenId2131165393 = 2131165393;

        @DimenRes
        public static final int dimenId2131165452 = 2131165452;

        @DimenRes
        public static final int dimenId2131165572 = 2131165572;

        @DimenRes
        public static final int dimenId2131165453 = 2131165453;

        @DimenRes
        public static final int dimenId2131165454 = 2131165454;

        @DimenRes
        public static final int dimenId2131165573 = 2131165573;

        @DimenRes
        public static final int dimenId2131165634 = 2131165634;

        @DimenRes
        public static final int dimenId2131165635 = 2131165635;

        @DimenRes
        public static final int dimenId2131165574 = 2131165574;

        @DimenRes
        public static final int dimenId2131165575 = 2131165575;

        @DimenRes
        public static final int dimenId2131165455 = 2131165455;

        @DimenRes
        public static final int dimenId2131165394 = 2131165394;

        @DimenRes
        public static final int dimenId2131165395 = 2131165395;

        @DimenRes
        public static final int dimenId2131165456 = 2131165456;

        @DimenRes
        public static final int dimenId2131165457 = 2131165457;

        @DimenRes
        public static final int dimenId2131165512 = 2131165512;

        @DimenRes
        public static final int dimenId2131165513 = 2131165513;

        @DimenRes
        public static final int dimenId2131165458 = 2131165458;

        @DimenRes
        public static final int dimenId2131165459 = 2131165459;

        @DimenRes
        public static final int dimenId2131165460 = 2131165460;

        @DimenRes
        public static final int dimenId2131165576 = 2131165576;

        @DimenRes
        public static final int dimenId2131165514 = 2131165514;

        @DimenRes
        public static final int dimenId2131165515 = 2131165515;

        @DimenRes
        public static final int dimenId2131165516 = 2131165516;

        @DimenRes
        public static final int dimenId2131165461 = 2131165461;

        @DimenRes
        public static final int dimenId2131165462 = 2131165462;

        @DimenRes
        public static final int dimenId2131165463 = 2131165463;

        @DimenRes
        public static final int dimenId2131165215 = 2131165215;

        @DimenRes
        public static final int dimenId2131165317 = 2131165317;

        @DimenRes
        public static final int dimenId2131165517 = 2131165517;

        @DimenRes
        public static final int dimenId2131165318 = 2131165318;

        @DimenRes
        public static final int dimenId2131165577 = 2131165577;

        @DimenRes
        public static final int dimenId2131165319 = 2131165319;

        @DimenRes
        public static final int dimenId2131165578 = 2131165578;

        @DimenRes
        public static final int dimenId2131165518 = 2131165518;

        @DimenRes
        public static final int dimenId2131165353 = 2131165353;

        @DimenRes
        public static final int dimenId2131165519 = 2131165519;

        @DimenRes
        public static final int dimenId2131165636 = 2131165636;

        @DimenRes
        public static final int dimenId2131165637 = 2131165637;

        @DimenRes
        public static final int dimenId2131165396 = 2131165396;

        @DimenRes
        public static final int dimenId2131165579 = 2131165579;

        @DimenRes
        public static final int dimenId2131165638 = 2131165638;

        @DimenRes
        public static final int dimenId2131165397 = 2131165397;

        @DimenRes
        public static final int dimenId2131165398 = 2131165398;

        @DimenRes
        public static final int dimenId2131165399 = 2131165399;

        @DimenRes
        public static final int dimenId2131165464 = 2131165464;

        @DimenRes
        public static final int dimenId2131165320 = 2131165320;

        @DimenRes
        public static final int dimenId2131165639 = 2131165639;

        @DimenRes
        public static final int dimenId2131165640 = 2131165640;

        @DimenRes
        public static final int dimenId2131165641 = 2131165641;

        @DimenRes
        public static final int dimenId2131165465 = 2131165465;

        @DimenRes
        public static final int dimenId2131165466 = 2131165466;

        @DimenRes
        public static final int dimenId2131165521 = 2131165521;

        @DimenRes
        public static final int dimenId2131165321 = 2131165321;

        @DimenRes
        public static final int dimenId2131165404 = 2131165404;

        @DimenRes
        public static final int dimenId2131165354 = 2131165354;

        @DimenRes
        public static final int dimenId2131165467 = 2131165467;

        @DimenRes
        public static final int dimenId2131165405 = 2131165405;

        @DimenRes
        public static final int dimenId2131165523 = 2131165523;

        @DimenRes
        public static final int dimenId2131165322 = 2131165322;

        @DimenRes
        public static final int dimenId2131165406 = 2131165406;

        @DimenRes
        public static final int dimenId2131165407 = 2131165407;

        @DimenRes
        public static final int dimenId2131165524 = 2131165524;

        @DimenRes
        public static final int dimenId2131165582 = 2131165582;

        @DimenRes
        public static final int dimenId2131165468 = 2131165468;

        @DimenRes
        public static final int dimenId2131165643 = 2131165643;

        @DimenRes
        public static final int dimenId2131165469 = 2131165469;

        @DimenRes
        public static final int dimenId2131165644 = 2131165644;

        @DimenRes
        public static final int dimenId2131165525 = 2131165525;

        @DimenRes
        public static final int dimenId2131165583 = 2131165583;

        @DimenRes
        public static final int dimenId2131165323 = 2131165323;

        @DimenRes
        public static final int dimenId2131165408 = 2131165408;

        @DimenRes
        public static final int dimenId2131165266 = 2131165266;

        @DimenRes
        public static final int dimenId2131165324 = 2131165324;

        @DimenRes
        public static final int dimenId2131165325 = 2131165325;

        @DimenRes
        public static final int dimenId2131165409 = 2131165409;

        @DimenRes
        public static final int dimenId2131165645 = 2131165645;

        @DimenRes
        public static final int dimenId2131165646 = 2131165646;

        @DimenRes
        public static final int dimenId2131165326 = 2131165326;

        @DimenRes
        public static final int dimenId2131165526 = 2131165526;

        @DimenRes
        public static final int dimenId2131165293 = 2131165293;

        @DimenRes
        public static final int dimenId2131165205 = 2131165205;

        @DimenRes
        public static final int dimenId2131165267 = 2131165267;

        @DimenRes
        public static final int dimenId2131165216 = 2131165216;

        @DimenRes
        public static final int dimenId2131165294 = 2131165294;

        @DimenRes
        public static final int dimenId2131165268 = 2131165268;

        @DimenRes
        public static final int dimenId2131165410 = 2131165410;

        @DimenRes
        public static final int dimenId2131165217 = 2131165217;

        @DimenRes
        public static final int dimenId2131165295 = 2131165295;

        @DimenRes
        public static final int dimenId2131165296 = 2131165296;

        @DimenRes
        public static final int dimenId2131165470 = 2131165470;

        @DimenRes
        public static final int dimenId2131165269 = 2131165269;

        @DimenRes
        public static final int dimenId2131165411 = 2131165411;

        @DimenRes
        public static final int dimenId2131165527 = 2131165527;

        @DimenRes
        public static final int dimenId2131165471 = 2131165471;

        @DimenRes
        public static final int dimenId2131165584 = 2131165584;

        @DimenRes
        public static final int dimenId2131165297 = 2131165297;

        @DimenRes
        public static final int dimenId2131165355 = 2131165355;

        @DimenRes
        public static final int dimenId2131165327 = 2131165327;

        @DimenRes
        public static final int dimenId2131165412 = 2131165412;

        @DimenRes
        public static final int dimenId2131165356 = 2131165356;

        @DimenRes
        public static final int dimenId2131165472 = 2131165472;

        @DimenRes
        public static final int dimenId2131165357 = 2131165357;

        @DimenRes
        public static final int dimenId2131165528 = 2131165528;

        @DimenRes
        public static final int dimenId2131165413 = 2131165413;

        @DimenRes
        public static final int dimenId2131165585 = 2131165585;

        @DimenRes
        public static final int dimenId2131165529 = 2131165529;

        @DimenRes
        public static final int dimenId2131165647 = 2131165647;

        @DimenRes
        public static final int dimenId2131165586 = 2131165586;

        @DimenRes
        public static final int dimenId2131165473 = 2131165473;

        @DimenRes
        public static final int dimenId2131165648 = 2131165648;

        @DimenRes
        public static final int dimenId2131165587 = 2131165587;

        @DimenRes
        public static final int dimenId2131165298 = 2131165298;

        @DimenRes
        public static final int dimenId2131165358 = 2131165358;

        @DimenRes
        public static final int dimenId2131165649 = 2131165649;

        @DimenRes
        public static final int dimenId2131165328 = 2131165328;

        @DimenRes
        public static final int dimenId2131165414 = 2131165414;

        @DimenRes
        public static final int dimenId2131165588 = 2131165588;

        @DimenRes
        public static final int dimenId2131165589 = 2131165589;

        @DimenRes
        public static final int dimenId2131165329 = 2131165329;
    }
}
