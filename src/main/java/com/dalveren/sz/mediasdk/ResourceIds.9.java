package com.dalveren.sz.mediasdk;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Holds Android resource IDs as plain int constants, one nested class per resource type. Each
 * field is static final and set from a literal, so it is a compile-time constant. Java copies such
 * values into every class that reads them when that class is compiled. After a value here changes,
 * every user must be recompiled, or it keeps the old number. Nothing in this file links a value to
 * the generated R class. If the resource build assigns different numbers, the literals here must
 * be updated by hand to match.
 */
public final class ResourceIds {

    /**
     * String resource IDs. Every field name is "stringRes" followed by its own value, and that
     * rule holds across all the nested classes. When a value is edited, rename the field as well,
     * or the name points readers at a different number. Field order inside the class has no effect
     * on behavior, and the entries are not kept sorted.
     */
    public static final class StringIds {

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
}
