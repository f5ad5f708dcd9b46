package com.dalveren.sz.mediasdk.photoedit;

import androidx.annotation.IdRes;

/**
 * Holder for view id constants used by the photo edit code. The class keeps no state; all of its
 * content is the nested Id class.
 */
public final class PhotoEditResources {

  /**
   * Every field here is a static final int with a literal value, so it is a compile-time constant.
   * Java copies the number into each class that reads it. After changing a value, recompile every
   * user, or those classes keep the old number. The values are plain literals and do not refer to
   * any R field. If the resource table is renumbered, nothing here follows, so update these by
   * hand to match it.
   */
  public static final class Id {
    @IdRes
    public static final int resource2131427333 = 2131427333;

    @IdRes
    public static final int resource2131427582 = 2131427582;

    @IdRes
    public static final int resource2131427379 = 2131427379;

    @IdRes
    public static final int resource2131427370 = 2131427370;

    @IdRes
    public static final int resource2131427380 = 2131427380;

    @IdRes
    public static final int resource2131427422 = 2131427422;

    @IdRes
    public static final int resource2131427371 = 2131427371;

    @IdRes
    public static final int resource2131427401 = 2131427401;

    @IdRes
    public static final int resource2131427489 = 2131427489;

    @IdRes
    public static final int resource2131427520 = 2131427520;

    @IdRes
    public static final int resource2131427347 = 2131427347;

    @IdRes
    public static final int resource2131427348 = 2131427348;

    @IdRes
    public static final int resource2131427372 = 2131427372;

    @IdRes
    public static final int resource2131427381 = 2131427381;

    @IdRes
    public static final int resource2131427449 = 2131427449;

    @IdRes
    public static final int resource2131427373 = 2131427373;

    @IdRes
    public static final int resource2131427450 = 2131427450;

    @IdRes
    public static final int resource2131427451 = 2131427451;

    @IdRes
    public static final int resource2131427490 = 2131427490;

    @IdRes
    public static final int resource2131427521 = 2131427521;

    @IdRes
    public static final int resource2131427402 = 2131427402;

    @IdRes
    public static final int resource2131427403 = 2131427403;

    @IdRes
    public static final int resource2131427705 = 2131427705;

    @IdRes
    public static final int resource2131427706 = 2131427706;

    @IdRes
    public static final int resource2131427763 = 2131427763;

    @IdRes
    public static final int resource2131427707 = 2131427707;

    @IdRes
    public static final int resource2131427764 = 2131427764;

    @IdRes
    public static final int resource2131427832 = 2131427832;

    @IdRes
    public static final int resource2131427708 = 2131427708;

    @IdRes
    public static final int resource2131427765 = 2131427765;

    @IdRes
    public static final int resource2131427423 = 2131427423;

    @IdRes
    public static final int resource2131427522 = 2131427522;

    @IdRes
    public static final int resource2131427382 = 2131427382;

    @IdRes
    public static final int resource2131427452 = 2131427452;

    @IdRes
    public static final int resource2131427583 = 2131427583;

    @IdRes
    public static final int resource2131427523 = 2131427523;

    @IdRes
    public static final int resource2131427491 = 2131427491;

    @IdRes
    public static final int resource2131427453 = 2131427453;

    @IdRes
    public static final int resource2131427454 = 2131427454;

    @IdRes
    public static final int resource2131427584 = 2131427584;

    @IdRes
    public static final int resource2131427585 = 2131427585;

    @IdRes
    public static final int resource2131427643 = 2131427643;

    @IdRes
    public static final int resource2131427586 = 2131427586;

    @IdRes
    public static final int resource2131427644 = 2131427644;

    @IdRes
    public static final int resource2131427709 = 2131427709;

    @IdRes
    public static final int resource2131427587 = 2131427587;

    @IdRes
    public static final int resource2131427645 = 2131427645;

    @IdRes
    public static final int resource2131427833 = 2131427833;

    @IdRes
    public static final int resource2131427834 = 2131427834;

    @IdRes
    public static final int resource2131427835 = 2131427835;

    @IdRes
    public static final int resource2131427836 = 2131427836;

    @IdRes
    public static final int resource2131427837 = 2131427837;

    @IdRes
    public static final int resource2131427838 = 2131427838;

    @IdRes
    public static final int resource2131427839 = 2131427839;

    @IdRes
    public static final int resource2131427840 = 2131427840;

    @IdRes
    public static final int resource2131427841 = 2131427841;

    @IdRes
    public static final int resource2131427424 = 2131427424;

    @IdRes
    public static final int resource2131427524 = 2131427524;

    @IdRes
    public static final int resource2131427383 = 2131427383;

    @IdRes
    public static final int resource2131427384 = 2131427384;

    @IdRes
    public static final int resource2131427425 = 2131427425;

    @IdRes
    public static final int resource2131427426 = 2131427426;

    @IdRes
    public static final int resource2131427427 = 2131427427;

    @IdRes
    public static final int resource2131427588 = 2131427588;

    @IdRes
    public static final int resource2131427842 = 2131427842;

    @IdRes
    public static final int resource2131427843 = 2131427843;

    @IdRes
    public static final int resource2131427455 = 2131427455;

    @IdRes
    public static final int resource2131427646 = 2131427646;

    @IdRes
    public static final int resource2131427374 = 2131427374;

    @IdRes
    public static final int resource2131427428 = 2131427428;

    @IdRes
    public static final int resource2131427456 = 2131427456;

    @IdRes
    public static final int resource2131427429 = 2131427429;

    @IdRes
    public static final int resource2131427457 = 2131427457;

    @IdRes
    public static final int resource2131427492 = 2131427492;

    @IdRes
    public static final int resource2131427647 = 2131427647;

    @IdRes
    public static final int resource2131427430 = 2131427430;

    @IdRes
    public static final int resource2131427844 = 2131427844;

    @IdRes
    public static final int resource2131427766 = 2131427766;

    @IdRes
    public static final int resource2131427589 = 2131427589;

    @IdRes
    public static final int resource2131427404 = 2131427404;

    @IdRes
    public static final int resource2131427385 = 2131427385;

    @IdRes
    public static final int resource2131427431 = 2131427431;

    @IdRes
    public static final int resource2131427710 = 2131427710;

    @IdRes
    public static final int resource2131427845 = 2131427845;

    @IdRes
    public static final int resource2131427767 = 2131427767;

    @IdRes
    public static final int resource2131427493 = 2131427493;

    @IdRes
    public static final int resource2131427768 = 2131427768;

    @IdRes
    public static final int resource2131427648 = 2131427648;

    @IdRes
    public static final int resource2131427494 = 2131427494;

    @IdRes
    public static final int resource2131427846 = 2131427846;

    @IdRes
    public static final int resource2131427649 = 2131427649;

    @IdRes
    public static final int resource2131427525 = 2131427525;

    @IdRes
    public static final int resource2131427590 = 2131427590;

    @IdRes
    public static final int resource2131427650 = 2131427650;

    @IdRes
    public static final int resource2131427711 = 2131427711;

    @IdRes
    public static final int resource2131427769 = 2131427769;

    @IdRes
    public static final int resource2131427526 = 2131427526;

    @IdRes
    public static final int resource2131427770 = 2131427770;

    @IdRes
    public static final int resource2131427712 = 2131427712;

    @IdRes
    public static final int resource2131427527 = 2131427527;

    @IdRes
    public static final int resource2131427528 = 2131427528;

    @IdRes
    public static final int resource2131427771 = 2131427771;

    @IdRes
    public static final int resource2131427591 = 2131427591;

    @IdRes
    public static final int resource2131427355 = 2131427355;

    @IdRes
    public static final int resource2131427386 = 2131427386;

    @IdRes
    public static final int resource2131427495 = 2131427495;

    @IdRes
    public static final int resource2131427387 = 2131427387;

    @IdRes
    public static final int resource2131427847 = 2131427847;

    @IdRes
    public static final int resource2131427651 = 2131427651;

    @IdRes
    public static final int resource2131427713 = 2131427713;

    @IdRes
    public static final int resource2131427772 = 2131427772;

    @IdRes
    public static final int resource2131427848 = 2131427848;

    @IdRes
    public static final int resource2131427529 = 2131427529;

    @IdRes
    public static final int resource2131427592 = 2131427592;

    @IdRes
    public static final int resource2131427388 = 2131427388;

    @IdRes
    public static final int resource2131427530 = 2131427530;

    @IdRes
    public static final int resource2131427531 = 2131427531;

    @IdRes
    public static final int resource2131427432 = 2131427432;

    @IdRes
    public static final int resource2131427532 = 2131427532;

    @IdRes
    public static final int resource2131427593 = 2131427593;

    @IdRes
    public static final int resource2131427652 = 2131427652;

    @IdRes
    public static final int resource2131427533 = 2131427533;

    @IdRes
    public static final int resource2131427534 = 2131427534;

    @IdRes
    public static final int resource2131427389 = 2131427389;

    @IdRes
    public static final int resource2131427405 = 2131427405;

    @IdRes
    public static final int resource2131427773 = 2131427773;

    @IdRes
    public static final int resource2131427356 = 2131427356;

    @IdRes
    public static final int resource2131427496 = 2131427496;

    @IdRes
    public static final int resource2131427774 = 2131427774;

    @IdRes
    public static final int resource2131427653 = 2131427653;

    @IdRes
    public static final int resource2131427458 = 2131427458;

    @IdRes
    public static final int resource2131427406 = 2131427406;

    @IdRes
    public static final int resource2131427357 = 2131427357;

    @IdRes
    public static final int resource2131427375 = 2131427375;

    @IdRes
    public static final int resource2131427594 = 2131427594;

    @IdRes
    public static final int resource2131427390 = 2131427390;

    @IdRes
    public static final int resource2131427459 = 2131427459;

    @IdRes
    public static final int resource2131427407 = 2131427407;

    @IdRes
    public static final int resource2131427775 = 2131427775;

    @IdRes
    public static final int resource2131427408 = 2131427408;

    @IdRes
    public static final int resource2131427776 = 2131427776;

    @IdRes
    public static final int resource2131427433 = 2131427433;

    @IdRes
    public static final int resource2131427595 = 2131427595;

    @IdRes
    public static final int resource2131427714 = 2131427714;

    @IdRes
    public static final int resource2131427535 = 2131427535;

    @IdRes
    public static final int resource2131427358 = 2131427358;

    @IdRes
    public static final int resource2131427376 = 2131427376;

    @IdRes
    public static final int resource2131427460 = 2131427460;

    @IdRes
    public static final int resource2131427409 = 2131427409;

    @IdRes
    public static final int resource2131427777 = 2131427777;

    @IdRes
    public static final int resource2131427434 = 2131427434;

    @IdRes
    public static final int resource2131427654 = 2131427654;

    @IdRes
    public static final int resource2131427715 = 2131427715;

    @IdRes
    public static final int resource2131427536 = 2131427536;

    @IdRes
    public static final int resource2131427849 = 2131427849;

    @IdRes
    public static final int resource2131427655 = 2131427655;

    @IdRes
    public static final int resource2131427537 = 2131427537;

    @IdRes
    public static final int resource2131427850 = 2131427850;

    @IdRes
    public static final int resource2131427596 = 2131427596;

    @IdRes
    public static final int resource2131427851 = 2131427851;

    @IdRes
    public static final int resource2131427716 = 2131427716;

    @IdRes
    public static final int resource2131427852 = 2131427852;

    @IdRes
    public static final int resource2131427597 = 2131427597;

    @IdRes
    public static final int resource2131427598 = 2131427598;

    @IdRes
    public static final int resource2131427853 = 2131427853;

    @IdRes
    public static final int resource2131427717 = 2131427717;

    @IdRes
    public static final int resource2131427854 = 2131427854;

    @IdRes
    public static final int resource2131427778 = 2131427778;

    @IdRes
    public static final int resource2131427779 = 2131427779;

    @IdRes
    public static final int resource2131427718 = 2131427718;

    @IdRes
    public static final int resource2131427719 = 2131427719;

    @IdRes
    public static final int resource2131427599 = 2131427599;

    @IdRes
    public static final int resource2131427538 = 2131427538;

    @IdRes
    public static final int resource2131427539 = 2131427539;

    @IdRes
    public static final int resource2131427600 = 2131427600;

    @IdRes
    public static final int resource2131427601 = 2131427601;

    @IdRes
    public static final int resource2131427855 = 2131427855;

    @IdRes
    public static final int resource2131427856 = 2131427856;

    @IdRes
    public static final int resource2131427857 = 2131427857;

    @IdRes
    public static final int resource2131427858 = 2131427858;

    @IdRes
    public static final int resource2131427656 = 2131427656;

    @IdRes
    public static final int resource2131427657 = 2131427657;

    @IdRes
    public static final int resource2131427602 = 2131427602;

    @IdRes
    public static final int resource2131427603 = 2131427603;

    @IdRes
    public static final int resource2131427604 = 2131427604;

    @IdRes
    public static final int resource2131427720 = 2131427720;

    @IdRes
    public static final int resource2131427859 = 2131427859;

    @IdRes
    public static final int resource2131427658 = 2131427658;

    @IdRes
    public static final int resource2131427659 = 2131427659;

    @IdRes
    public static final int resource2131427660 = 2131427660;

    @IdRes
    public static final int resource2131427605 = 2131427605;

    @IdRes
    public static final int resource2131427606 = 2131427606;

    @IdRes
    public static final int resource2131427607 = 2131427607;

    @IdRes
    public static final int resource2131427359 = 2131427359;

    @IdRes
    public static final int resource2131427461 = 2131427461;

    @IdRes
    public static final int resource2131427860 = 2131427860;

    @IdRes
    public static final int resource2131427661 = 2131427661;

    @IdRes
    public static final int resource2131427462 = 2131427462;

    @IdRes
    public static final int resource2131427721 = 2131427721;

    @IdRes
    public static final int resource2131427463 = 2131427463;

    @IdRes
    public static final int resource2131427722 = 2131427722;

    @IdRes
    public static final int resource2131427662 = 2131427662;

    @IdRes
    public static final int resource2131427497 = 2131427497;

    @IdRes
    public static final int resource2131427663 = 2131427663;

    @IdRes
    public static final int resource2131427861 = 2131427861;

    @IdRes
    public static final int resource2131427780 = 2131427780;

    @IdRes
    public static final int resource2131427781 = 2131427781;

    @IdRes
    public static final int resource2131427540 = 2131427540;

    @IdRes
    public static final int resource2131427723 = 2131427723;

    @IdRes
    public static final int resource2131427782 = 2131427782;

    @IdRes
    public static final int resource2131427541 = 2131427541;

    @IdRes
    public static final int resource2131427542 = 2131427542;

    @IdRes
    public static final int resource2131427543 = 2131427543;

    @IdRes
    public static final int resource2131427608 = 2131427608;

    @IdRes
    public static final int resource2131427464 = 2131427464;

    @IdRes
    public static final int resource2131427862 = 2131427862;

    @IdRes
    public static final int resource2131427783 = 2131427783;

    @IdRes
    public static final int resource2131427784 = 2131427784;

    @IdRes
    public static final int resource2131427785 = 2131427785;

    @IdRes
    public static final int resource2131427609 = 2131427609;

    @IdRes
    public static final int resource2131427610 = 2131427610;

    @IdRes
    public static final int resource2131427665 = 2131427665;

    @IdRes
    public static final int resource2131427465 = 2131427465;

    @IdRes
    public static final int resource2131427548 = 2131427548;

    @IdRes
    public static final int resource2131427498 = 2131427498;

    @IdRes
    public static final int resource2131427611 = 2131427611;

    @IdRes
    public static final int resource2131427549 = 2131427549;

    @IdRes
    public static final int resource2131427667 = 2131427667;

    @IdRes
    public static final int resource2131427466 = 2131427466;

    @IdRes
    public static final int resource2131427550 = 2131427550;

    @IdRes
    public static final int resource2131427551 = 2131427551;

    @IdRes
    public static final int resource2131427668 = 2131427668;

    @IdRes
    public static final int resource2131427726 = 2131427726;

    @IdRes
    public static final int resource2131427864 = 2131427864;

    @IdRes
    public static final int resource2131427612 = 2131427612;

    @IdRes
    public static final int resource2131427787 = 2131427787;

    @IdRes
    public static final int resource2131427613 = 2131427613;

    @IdRes
    public static final int resource2131427788 = 2131427788;

    @IdRes
    public static final int resource2131427669 = 2131427669;

    @IdRes
    public static final int resource2131427865 = 2131427865;

    @IdRes
    public static final int resource2131427727 = 2131427727;

    @IdRes
    public static final int resource2131427467 = 2131427467;

    @IdRes
    public static final int resource2131427552 = 2131427552;

    @IdRes
    public static final int resource2131427410 = 2131427410;

    @IdRes
    public static final int resource2131427468 = 2131427468;

    @IdRes
    public static final int resource2131427469 = 2131427469;

    @IdRes
    public static final int resource2131427553 = 2131427553;

    @IdRes
    public static final int resource2131427789 = 2131427789;

    @IdRes
    public static final int resource2131427790 = 2131427790;

    @IdRes
    public static final int resource2131427470 = 2131427470;

    @IdRes
    public static final int resource2131427670 = 2131427670;

    @IdRes
    public static final int resource2131427437 = 2131427437;

    @IdRes
    public static final int resource2131427349 = 2131427349;

    @IdRes
    public static final int resource2131427411 = 2131427411;

    @IdRes
    public static final int resource2131427360 = 2131427360;

    @IdRes
    public static final int resource2131427438 = 2131427438;

    @IdRes
    public static final int resource2131427412 = 2131427412;

    @IdRes
    public static final int resource2131427554 = 2131427554;

    @IdRes
    public static final int resource2131427361 = 2131427361;

    @IdRes
    public static final int resource2131427439 = 2131427439;

    @IdRes
    public static final int resource2131427440 = 2131427440;

    @IdRes
    public static final int resource2131427614 = 2131427614;

    @IdRes
    public static final int resource2131427413 = 2131427413;

    @IdRes
    public static final int resource2131427555 = 2131427555;

    @IdRes
    public static final int resource2131427671 = 2131427671;

    @IdRes
    public static final int resource2131427615 = 2131427615;

    @IdRes
    public static final int resource2131427728 = 2131427728;

    @IdRes
    public static final int resource2131427441 = 2131427441;

    @IdRes
    public static final int resource2131427499 = 2131427499;

    @IdRes
    public static final int resource2131427471 = 2131427471;

    @IdRes
    public static final int resource2131427556 = 2131427556;

    @IdRes
    public static final int resource2131427500 = 2131427500;

    @IdRes
    public static final int resource2131427616 = 2131427616;

    @IdRes
    public static final int resource2131427501 = 2131427501;

    @IdRes
    public static final int resource2131427672 = 2131427672;

    @IdRes
    public static final int resource2131427557 = 2131427557;

    @IdRes
    public static final int resource2131427729 = 2131427729;

    @IdRes
    public static final int resource2131427673 = 2131427673;

    @IdRes
    public static final int resource2131427791 = 2131427791;

    @IdRes
    public static final int resource2131427730 = 2131427730;

    @IdRes
    public static final int resource2131427617 = 2131427617;

    @IdRes
    public static final int resource2131427792 = 2131427792;

    @IdRes
    public static final int resource2131427731 = 2131427731;

    @IdRes
    public static final int resource2131427442 = 2131427442;

    @IdRes
    public static final int resource2131427502 = 2131427502;

    @IdRes
    public static final int resource2131427793 = 2131427793;

    @IdRes
    public static final int resource2131427472 = 2131427472;

    @IdRes
    public static final int resource2131427558 = 2131427558;

    @IdRes
    public static final int resource2131427732 = 2131427732;

    @IdRes
    public static final int resource2131427733 = 2131427733;

    @IdRes
    public static final int resource2131427473 = 2131427473;

    @IdRes
    public static final int resource2131427794 = 2131427794;

    @IdRes
    public static final int resource2131427674 = 2131427674;

    @IdRes
    public static final int resource2131427734 = 2131427734;

    @IdRes
    public static final int resource2131427503 = 2131427503;

    @IdRes
    public static final int resource2131427795 = 2131427795;

    @IdRes
    public static final int resource2131427796 = 2131427796;

    @IdRes
    public static final int resource2131427675 = 2131427675;

    @IdRes
    public static final int resource2131427362 = 2131427362;

    @IdRes
    public static final int resource2131427735 = 2131427735;

    @IdRes
    public static final int resource2131427797 = 2131427797;

    @IdRes
    public static final int resource2131427798 = 2131427798;

    @IdRes
    public static final int resource2131427474 = 2131427474;

    @IdRes
    public static final int resource2131427618 = 2131427618;

    @IdRes
    public static final int resource2131427485 = 2131427485;

    @IdRes
    public static final int resource2131427546 = 2131427546;

    @IdRes
    public static final int resource2131427484 = 2131427484;

    @IdRes
    public static final int resource2131427575 = 2131427575;

    @IdRes
    public static final int resource2131427750 = 2131427750;

    @IdRes
    public static final int resource2131427547 = 2131427547;

    @IdRes
    public static final int resource2131427577 = 2131427577;

    @IdRes
    public static final int resource2131427639 = 2131427639;

    @IdRes
    public static final int resource2131427751 = 2131427751;

    @IdRes
    public static final int resource2131427516 = 2131427516;

    @IdRes
    public static final int resource2131427448 = 2131427448;

    @IdRes
    public static final int resource2131427695 = 2131427695;

    @IdRes
    public static final int resource2131427749 = 2131427749;

    @IdRes
    public static final int resource2131427664 = 2131427664;

    @IdRes
    public static final int resource2131427637 = 2131427637;

    @IdRes
    public static final int resource2131427515 = 2131427515;

    @IdRes
    public static final int resource2131427638 = 2131427638;

    @IdRes
    public static final int resource2131427696 = 2131427696;

    @IdRes
    public static final int resource2131427346 = 2131427346;

    @IdRes
    public static final int resource2131427820 = 2131427820;

    @IdRes
    public static final int resource2131427821 = 2131427821;

    @IdRes
    public static final int resource2131427354 = 2131427354;

    @IdRes
    public static final int resource2131427576 = 2131427576;

    @IdRes
    public static final int resource2131427640 = 2131427640;

    @IdRes
    public static final int resource2131427697 = 2131427697;

    @IdRes
    public static final int resource2131427698 = 2131427698;

    @IdRes
    public static final int resource2131427752 = 2131427752;

    @IdRes
    public static final int resource2131427753 = 2131427753;

    @IdRes
    public static final int resource2131427822 = 2131427822;

    @IdRes
    public static final int resource2131427823 = 2131427823;

    @IdRes
    public static final int resource2131427486 = 2131427486;

    @IdRes
    public static final int resource2131427578 = 2131427578;

    @IdRes
    public static final int resource2131427754 = 2131427754;

    @IdRes
    public static final int resource2131427369 = 2131427369;

    @IdRes
    public static final int resource2131427398 = 2131427398;

    @IdRes
    public static final int resource2131427755 = 2131427755;

    @IdRes
    public static final int resource2131427699 = 2131427699;

    @IdRes
    public static final int resource2131427517 = 2131427517;

    @IdRes
    public static final int resource2131427487 = 2131427487;

    @IdRes
    public static final int resource2131427700 = 2131427700;

    @IdRes
    public static final int resource2131427824 = 2131427824;

    @IdRes
    public static final int resource2131427756 = 2131427756;

    @IdRes
    public static final int resource2131427825 = 2131427825;

    @IdRes
    public static final int resource2131427421 = 2131427421;

    @IdRes
    public static final int resource2131427579 = 2131427579;

    @IdRes
    public static final int resource2131427641 = 2131427641;

    @IdRes
    public static final int resource2131427518 = 2131427518;

    @IdRes
    public static final int resource2131427757 = 2131427757;

    @IdRes
    public static final int resource2131427826 = 2131427826;

    @IdRes
    public static final int resource2131427519 = 2131427519;

    @IdRes
    public static final int resource2131427580 = 2131427580;

    @IdRes
    public static final int resource2131427488 = 2131427488;

    @IdRes
    public static final int resource2131427399 = 2131427399;

    @IdRes
    public static final int resource2131427758 = 2131427758;

    @IdRes
    public static final int resource2131427827 = 2131427827;

    @IdRes
    public static final int resource2131427581 = 2131427581;

    @IdRes
    public static final int resource2131427759 = 2131427759;

    @IdRes
    public static final int resource2131427642 = 2131427642;

    @IdRes
    public static final int resource2131427701 = 2131427701;

    @IdRes
    public static final int resource2131427702 = 2131427702;

    @IdRes
    public static final int resource2131427828 = 2131427828;

    @IdRes
    public static final int resource2131427400 = 2131427400;

    @IdRes
    public static final int resource2131427829 = 2131427829;

    @IdRes
    public static final int resource2131427760 = 2131427760;

    @IdRes
    public static final int resource2131427703 = 2131427703;

    @IdRes
    public static final int resource2131427761 = 2131427761;

    @IdRes
    public static final int resource2131427830 = 2131427830;

    @IdRes
    public static final int resource2131427762 = 2131427762;

    @IdRes
    public static final int resource2131427704 = 2131427704;

    @IdRes
    public static final int resource2131427831 = 2131427831;
  }
}
