package com.dalveren.sz.mediasdk;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Holds resource IDs as plain int constants, grouped by resource type into nested classes. Each
 * value is a compile-time constant, so Java copies it into every class that reads it when that
 * class is compiled. If a value here is changed, every class that uses it must be recompiled, or
 * the old number stays in effect.
 */
public final class ResourceIds {

  public static final class DimenIds {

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
  }
}
