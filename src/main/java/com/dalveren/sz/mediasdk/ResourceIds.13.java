package com.dalveren.sz.mediasdk;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * ResourceIds groups Android resource IDs as int constants, with one nested class per resource
 * type, so a call site names the type in the qualifier as well as in the annotation. Every field
 * is static final with a literal initializer, which makes it a compile-time constant. javac copies
 * the number into each class that uses it, so editing a value here changes nothing in already
 * compiled callers until they are rebuilt. The class holds no state and no methods.
 */
public final class ResourceIds {

    public static final class DrawableIds {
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
    }
}
