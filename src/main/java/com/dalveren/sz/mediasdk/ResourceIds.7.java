package com.dalveren.sz.mediasdk;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

// Style and string resource id constants.
public final class ResourceIds {

    public static final class Style {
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
    }
}
