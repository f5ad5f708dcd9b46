package com.dalveren.sz.mediasdk.photoedit;

/**
 * Holds only int constants, grouped by resource type into nested classes. Each nested class is its
 * own namespace, so the groups could reuse a suffix without a name clash. The shown value ranges
 * do not overlap, though. Plurals is 2131886081, layouts run from 2131623937 to 2131624109,
 * integers from 2131492865 to 2131492895, and ids from 2131427329 to 2131427863. So each value
 * here belongs to exactly one group. A constant moved to another nested class with its value
 * unchanged would fall outside that group's range.
 */
public final class PhotoEditResources {

    /**
     * Every field in these classes is public static final int with a literal initializer, so Java
     * treats it as a compile-time constant. Code that reads one gets the number copied into its
     * own class file when it is compiled. Changing a value here does not reach callers that were
     * already compiled until they are rebuilt. Removing a field breaks every caller that names it
     * at compile time, but leaves already built callers holding the old number.
     */
    public static final class PluralsIds {
        /**
         * The androidx resource-type annotations are checked by lint and the IDE, not by the
         * compiler or at run time. An int from one group passed where another type is expected
         * still compiles and runs, and only a lint warning flags it. Keep each annotation matched
         * to the class it sits in, so those warnings stay meaningful.
         */
        @androidx.annotation.PluralsRes
        public static final int pluralsId2131886081 = 2131886081;
    }

    /**
     * There are 173 layout constants, and the span from 2131623937 to 2131624109 also holds 173
     * values (2131624109 - 2131623937 + 1 = 173). Since no value repeats, every number in that
     * span appears exactly once. A new value inside the span would repeat an existing one. Under
     * the naming rule below, that also repeats a field name and fails to compile.
     */
    public static final class LayoutIds {
        /**
         * Each field name ends in the exact number it holds, and every shown field keeps to this.
         * Java rejects two fields with the same name in one class, so as long as the rule holds, a
         * duplicate value within a group becomes a compile error instead of a silent alias. A
         * rename that breaks the rule, or a value edited without renaming, removes that guard and
         * makes the name misreport the number.
         */
        @androidx.annotation.LayoutRes
        public static final int layoutId2131624083 = 2131624083;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624000 = 2131624000;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624084 = 2131624084;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624001 = 2131624001;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624022 = 2131624022;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624085 = 2131624085;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624002 = 2131624002;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623971 = 2131623971;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623972 = 2131623972;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624023 = 2131624023;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624086 = 2131624086;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624024 = 2131624024;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623959 = 2131623959;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624051 = 2131624051;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623942 = 2131623942;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623943 = 2131623943;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623944 = 2131623944;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623947 = 2131623947;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623948 = 2131623948;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624025 = 2131624025;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624026 = 2131624026;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623973 = 2131623973;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623974 = 2131623974;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623949 = 2131623949;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623950 = 2131623950;

        /**
         * This is the lowest layout value. Every number from here up to 2131624109 has exactly one
         * constant.
         */
        @androidx.annotation.LayoutRes
        public static final int layoutId2131623937 = 2131623937;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623938 = 2131623938;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623951 = 2131623951;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623952 = 2131623952;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623939 = 2131623939;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623940 = 2131623940;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624003 = 2131624003;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623953 = 2131623953;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623975 = 2131623975;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624027 = 2131624027;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624004 = 2131624004;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624028 = 2131624028;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623976 = 2131623976;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623945 = 2131623945;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623946 = 2131623946;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624087 = 2131624087;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624052 = 2131624052;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624053 = 2131624053;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624054 = 2131624054;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624055 = 2131624055;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623960 = 2131623960;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624088 = 2131624088;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624005 = 2131624005;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624044 = 2131624044;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624043 = 2131624043;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624089 = 2131624089;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623961 = 2131623961;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623985 = 2131623985;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623986 = 2131623986;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624090 = 2131624090;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624091 = 2131624091;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624092 = 2131624092;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624056 = 2131624056;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624093 = 2131624093;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623954 = 2131623954;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623962 = 2131623962;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624094 = 2131624094;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623977 = 2131623977;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624006 = 2131624006;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624095 = 2131624095;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624029 = 2131624029;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624096 = 2131624096;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624007 = 2131624007;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624008 = 2131624008;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623941 = 2131623941;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623987 = 2131623987;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623978 = 2131623978;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623988 = 2131623988;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624030 = 2131624030;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623979 = 2131623979;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624009 = 2131624009;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624097 = 2131624097;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623955 = 2131623955;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623956 = 2131623956;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623980 = 2131623980;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623989 = 2131623989;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624057 = 2131624057;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623981 = 2131623981;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624058 = 2131624058;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624059 = 2131624059;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624098 = 2131624098;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624010 = 2131624010;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624011 = 2131624011;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624031 = 2131624031;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623990 = 2131623990;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624060 = 2131624060;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624099 = 2131624099;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624061 = 2131624061;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624062 = 2131624062;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624032 = 2131624032;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623991 = 2131623991;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623992 = 2131623992;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624033 = 2131624033;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624034 = 2131624034;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624035 = 2131624035;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624063 = 2131624063;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623982 = 2131623982;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624036 = 2131624036;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624064 = 2131624064;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624037 = 2131624037;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624065 = 2131624065;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624100 = 2131624100;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624038 = 2131624038;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624012 = 2131624012;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623993 = 2131623993;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624039 = 2131624039;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624101 = 2131624101;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624102 = 2131624102;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623963 = 2131623963;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623994 = 2131623994;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624103 = 2131624103;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623995 = 2131623995;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623996 = 2131623996;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624040 = 2131624040;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623997 = 2131623997;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624013 = 2131624013;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623964 = 2131623964;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624104 = 2131624104;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624066 = 2131624066;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624014 = 2131624014;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623965 = 2131623965;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623983 = 2131623983;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623998 = 2131623998;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624067 = 2131624067;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624015 = 2131624015;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624016 = 2131624016;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624041 = 2131624041;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623966 = 2131623966;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623984 = 2131623984;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624068 = 2131624068;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624017 = 2131624017;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624042 = 2131624042;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623967 = 2131623967;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624069 = 2131624069;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624070 = 2131624070;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624071 = 2131624071;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624105 = 2131624105;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624072 = 2131624072;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624073 = 2131624073;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624106 = 2131624106;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624074 = 2131624074;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624075 = 2131624075;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624018 = 2131624018;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624076 = 2131624076;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624077 = 2131624077;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624078 = 2131624078;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624045 = 2131624045;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623957 = 2131623957;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624019 = 2131624019;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623968 = 2131623968;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624046 = 2131624046;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624020 = 2131624020;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623969 = 2131623969;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624047 = 2131624047;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624048 = 2131624048;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624021 = 2131624021;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624049 = 2131624049;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624107 = 2131624107;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624079 = 2131624079;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624108 = 2131624108;

        /**
         * This is the highest layout value. Nothing above it appears in this group.
         */
        @androidx.annotation.LayoutRes
        public static final int layoutId2131624109 = 2131624109;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624050 = 2131624050;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624080 = 2131624080;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624081 = 2131624081;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623970 = 2131623970;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131624082 = 2131624082;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623958 = 2131623958;

        @androidx.annotation.LayoutRes
        public static final int layoutId2131623999 = 2131623999;
    }

    /**
     * The 31 integer constants cover 2131492865 through 2131492895 with no gaps (2131492895 -
     * 2131492865 + 1 = 31). Any new value in that range would repeat an existing constant and its
     * name.
     */
    public static final class IntegerIds {
        /**
         * As with the layout group, this annotation is advisory only. It lets lint flag an integer
         * constant passed where a layout, plural or id is expected.
         */
        @androidx.annotation.IntegerRes
        public static final int integerId2131492887 = 2131492887;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492870 = 2131492870;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492871 = 2131492871;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492872 = 2131492872;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492875 = 2131492875;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492876 = 2131492876;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492877 = 2131492877;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492878 = 2131492878;

        /**
         * This is the lowest integer value. The group runs upward from here without gaps.
         */
        @androidx.annotation.IntegerRes
        public static final int integerId2131492865 = 2131492865;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492866 = 2131492866;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492879 = 2131492879;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492880 = 2131492880;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492867 = 2131492867;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492868 = 2131492868;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492881 = 2131492881;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492873 = 2131492873;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492874 = 2131492874;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492888 = 2131492888;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492889 = 2131492889;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492882 = 2131492882;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492890 = 2131492890;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492869 = 2131492869;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492883 = 2131492883;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492884 = 2131492884;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492891 = 2131492891;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492892 = 2131492892;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492893 = 2131492893;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492894 = 2131492894;

        /**
         * This is the highest integer value, and the group's upper bound.
         */
        @androidx.annotation.IntegerRes
        public static final int integerId2131492895 = 2131492895;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492885 = 2131492885;

        @androidx.annotation.IntegerRes
        public static final int integerId2131492886 = 2131492886;
    }

    /**
     * Unlike the integer and layout groups, this one is sparse. Its 158 fields lie between
     * 2131427329 and 2131427863, a span of 535 values (2131427863 - 2131427329 + 1), so most
     * numbers in the span have no constant. For example, 2131427333 is absent between 2131427332
     * and 2131427334. Only the listed values belong to this group. A number is not valid just
     * because it falls inside the span.
     */
    public static final class Id {
        /**
         * The IdRes annotation marks these as id-type resource values for lint. As with the other
         * groups, it has no run-time effect.
         */
        @androidx.annotation.IdRes
        public static final int viewId2131427738 = 2131427738;

        @androidx.annotation.IdRes
        public static final int viewId2131427739 = 2131427739;

        @androidx.annotation.IdRes
        public static final int viewId2131427676 = 2131427676;

        @androidx.annotation.IdRes
        public static final int viewId2131427559 = 2131427559;

        @androidx.annotation.IdRes
        public static final int viewId2131427677 = 2131427677;

        @androidx.annotation.IdRes
        public static final int viewId2131427560 = 2131427560;

        @androidx.annotation.IdRes
        public static final int viewId2131427678 = 2131427678;

        @androidx.annotation.IdRes
        public static final int viewId2131427679 = 2131427679;

        @androidx.annotation.IdRes
        public static final int viewId2131427475 = 2131427475;

        @androidx.annotation.IdRes
        public static final int viewId2131427392 = 2131427392;

        @androidx.annotation.IdRes
        public static final int viewId2131427800 = 2131427800;

        @androidx.annotation.IdRes
        public static final int viewId2131427801 = 2131427801;

        @androidx.annotation.IdRes
        public static final int viewId2131427802 = 2131427802;

        @androidx.annotation.IdRes
        public static final int viewId2131427561 = 2131427561;

        @androidx.annotation.IdRes
        public static final int viewId2131427803 = 2131427803;

        @androidx.annotation.IdRes
        public static final int viewId2131427562 = 2131427562;

        @androidx.annotation.IdRes
        public static final int viewId2131427619 = 2131427619;

        @androidx.annotation.IdRes
        public static final int viewId2131427804 = 2131427804;

        @androidx.annotation.IdRes
        public static final int viewId2131427563 = 2131427563;

        @androidx.annotation.IdRes
        public static final int viewId2131427564 = 2131427564;

        @androidx.annotation.IdRes
        public static final int viewId2131427680 = 2131427680;

        @androidx.annotation.IdRes
        public static final int viewId2131427565 = 2131427565;

        @androidx.annotation.IdRes
        public static final int viewId2131427805 = 2131427805;

        @androidx.annotation.IdRes
        public static final int viewId2131427566 = 2131427566;

        @androidx.annotation.IdRes
        public static final int viewId2131427476 = 2131427476;

        @androidx.annotation.IdRes
        public static final int viewId2131427567 = 2131427567;

        @androidx.annotation.IdRes
        public static final int viewId2131427568 = 2131427568;

        @androidx.annotation.IdRes
        public static final int viewId2131427620 = 2131427620;

        @androidx.annotation.IdRes
        public static final int viewId2131427393 = 2131427393;

        @androidx.annotation.IdRes
        public static final int viewId2131427569 = 2131427569;

        @androidx.annotation.IdRes
        public static final int viewId2131427570 = 2131427570;

        @androidx.annotation.IdRes
        public static final int viewId2131427806 = 2131427806;

        @androidx.annotation.IdRes
        public static final int viewId2131427504 = 2131427504;

        @androidx.annotation.IdRes
        public static final int viewId2131427681 = 2131427681;

        @androidx.annotation.IdRes
        public static final int viewId2131427571 = 2131427571;

        @androidx.annotation.IdRes
        public static final int viewId2131427505 = 2131427505;

        @androidx.annotation.IdRes
        public static final int viewId2131427682 = 2131427682;

        @androidx.annotation.IdRes
        public static final int viewId2131427621 = 2131427621;

        @androidx.annotation.IdRes
        public static final int viewId2131427622 = 2131427622;

        @androidx.annotation.IdRes
        public static final int viewId2131427506 = 2131427506;

        @androidx.annotation.IdRes
        public static final int viewId2131427414 = 2131427414;

        @androidx.annotation.IdRes
        public static final int viewId2131427507 = 2131427507;

        @androidx.annotation.IdRes
        public static final int viewId2131427807 = 2131427807;

        @androidx.annotation.IdRes
        public static final int viewId2131427683 = 2131427683;

        @androidx.annotation.IdRes
        public static final int viewId2131427477 = 2131427477;

        @androidx.annotation.IdRes
        public static final int viewId2131427623 = 2131427623;

        @androidx.annotation.IdRes
        public static final int viewId2131427684 = 2131427684;

        @androidx.annotation.IdRes
        public static final int viewId2131427624 = 2131427624;

        @androidx.annotation.IdRes
        public static final int viewId2131427740 = 2131427740;

        @androidx.annotation.IdRes
        public static final int viewId2131427508 = 2131427508;

        @androidx.annotation.IdRes
        public static final int viewId2131427509 = 2131427509;

        @androidx.annotation.IdRes
        public static final int viewId2131427741 = 2131427741;

        @androidx.annotation.IdRes
        public static final int viewId2131427572 = 2131427572;

        @androidx.annotation.IdRes
        public static final int viewId2131427808 = 2131427808;

        @androidx.annotation.IdRes
        public static final int viewId2131427809 = 2131427809;

        @androidx.annotation.IdRes
        public static final int viewId2131427742 = 2131427742;

        @androidx.annotation.IdRes
        public static final int viewId2131427685 = 2131427685;

        @androidx.annotation.IdRes
        public static final int viewId2131427686 = 2131427686;

        @androidx.annotation.IdRes
        public static final int viewId2131427687 = 2131427687;

        @androidx.annotation.IdRes
        public static final int viewId2131427688 = 2131427688;

        @androidx.annotation.IdRes
        public static final int viewId2131427510 = 2131427510;

        @androidx.annotation.IdRes
        public static final int viewId2131427511 = 2131427511;

        @androidx.annotation.IdRes
        public static final int viewId2131427625 = 2131427625;

        @androidx.annotation.IdRes
        public static final int viewId2131427394 = 2131427394;

        @androidx.annotation.IdRes
        public static final int viewId2131427363 = 2131427363;

        @androidx.annotation.IdRes
        public static final int viewId2131427364 = 2131427364;

        @androidx.annotation.IdRes
        public static final int viewId2131427415 = 2131427415;

        @androidx.annotation.IdRes
        public static final int viewId2131427478 = 2131427478;

        @androidx.annotation.IdRes
        public static final int viewId2131427689 = 2131427689;

        @androidx.annotation.IdRes
        public static final int viewId2131427416 = 2131427416;

        @androidx.annotation.IdRes
        public static final int viewId2131427351 = 2131427351;

        @androidx.annotation.IdRes
        public static final int viewId2131427443 = 2131427443;

        @androidx.annotation.IdRes
        public static final int viewId2131427334 = 2131427334;

        @androidx.annotation.IdRes
        public static final int viewId2131427335 = 2131427335;

        @androidx.annotation.IdRes
        public static final int viewId2131427336 = 2131427336;

        @androidx.annotation.IdRes
        public static final int viewId2131427339 = 2131427339;

        @androidx.annotation.IdRes
        public static final int viewId2131427340 = 2131427340;

        @androidx.annotation.IdRes
        public static final int viewId2131427417 = 2131427417;

        @androidx.annotation.IdRes
        public static final int viewId2131427418 = 2131427418;

        @androidx.annotation.IdRes
        public static final int viewId2131427365 = 2131427365;

        @androidx.annotation.IdRes
        public static final int viewId2131427366 = 2131427366;

        @androidx.annotation.IdRes
        public static final int viewId2131427341 = 2131427341;

        @androidx.annotation.IdRes
        public static final int viewId2131427342 = 2131427342;

        /**
         * This is the lowest value in the group. The next four numbers are present except
         * 2131427333, which is missing from the group.
         */
        @androidx.annotation.IdRes
        public static final int viewId2131427329 = 2131427329;

        @androidx.annotation.IdRes
        public static final int viewId2131427330 = 2131427330;

        @androidx.annotation.IdRes
        public static final int viewId2131427343 = 2131427343;

        @androidx.annotation.IdRes
        public static final int viewId2131427344 = 2131427344;

        @androidx.annotation.IdRes
        public static final int viewId2131427331 = 2131427331;

        @androidx.annotation.IdRes
        public static final int viewId2131427332 = 2131427332;

        @androidx.annotation.IdRes
        public static final int viewId2131427395 = 2131427395;

        @androidx.annotation.IdRes
        public static final int viewId2131427345 = 2131427345;

        @androidx.annotation.IdRes
        public static final int viewId2131427626 = 2131427626;

        @androidx.annotation.IdRes
        public static final int viewId2131427367 = 2131427367;

        @androidx.annotation.IdRes
        public static final int viewId2131427419 = 2131427419;

        @androidx.annotation.IdRes
        public static final int viewId2131427396 = 2131427396;

        @androidx.annotation.IdRes
        public static final int viewId2131427420 = 2131427420;

        @androidx.annotation.IdRes
        public static final int viewId2131427368 = 2131427368;

        @androidx.annotation.IdRes
        public static final int viewId2131427337 = 2131427337;

        @androidx.annotation.IdRes
        public static final int viewId2131427690 = 2131427690;

        @androidx.annotation.IdRes
        public static final int viewId2131427691 = 2131427691;

        @androidx.annotation.IdRes
        public static final int viewId2131427743 = 2131427743;

        @androidx.annotation.IdRes
        public static final int viewId2131427810 = 2131427810;

        @androidx.annotation.IdRes
        public static final int viewId2131427512 = 2131427512;

        @androidx.annotation.IdRes
        public static final int viewId2131427573 = 2131427573;

        @androidx.annotation.IdRes
        public static final int viewId2131427338 = 2131427338;

        @androidx.annotation.IdRes
        public static final int viewId2131427744 = 2131427744;

        @androidx.annotation.IdRes
        public static final int viewId2131427692 = 2131427692;

        @androidx.annotation.IdRes
        public static final int viewId2131427479 = 2131427479;

        @androidx.annotation.IdRes
        public static final int viewId2131427745 = 2131427745;

        @androidx.annotation.IdRes
        public static final int viewId2131427811 = 2131427811;

        @androidx.annotation.IdRes
        public static final int viewId2131427627 = 2131427627;

        @androidx.annotation.IdRes
        public static final int viewId2131427628 = 2131427628;

        @androidx.annotation.IdRes
        public static final int viewId2131427812 = 2131427812;

        @androidx.annotation.IdRes
        public static final int viewId2131427444 = 2131427444;

        @androidx.annotation.IdRes
        public static final int viewId2131427513 = 2131427513;

        @androidx.annotation.IdRes
        public static final int viewId2131427629 = 2131427629;

        @androidx.annotation.IdRes
        public static final int viewId2131427693 = 2131427693;

        @androidx.annotation.IdRes
        public static final int viewId2131427514 = 2131427514;

        @androidx.annotation.IdRes
        public static final int viewId2131427630 = 2131427630;

        @androidx.annotation.IdRes
        public static final int viewId2131427631 = 2131427631;

        @androidx.annotation.IdRes
        public static final int viewId2131427632 = 2131427632;

        @androidx.annotation.IdRes
        public static final int viewId2131427746 = 2131427746;

        @androidx.annotation.IdRes
        public static final int viewId2131427747 = 2131427747;

        @androidx.annotation.IdRes
        public static final int viewId2131427445 = 2131427445;

        @androidx.annotation.IdRes
        public static final int viewId2131427446 = 2131427446;

        @androidx.annotation.IdRes
        public static final int viewId2131427633 = 2131427633;

        @androidx.annotation.IdRes
        public static final int viewId2131427813 = 2131427813;

        @androidx.annotation.IdRes
        public static final int viewId2131427814 = 2131427814;

        @androidx.annotation.IdRes
        public static final int viewId2131427634 = 2131427634;

        @androidx.annotation.IdRes
        public static final int viewId2131427815 = 2131427815;

        @androidx.annotation.IdRes
        public static final int viewId2131427816 = 2131427816;

        @androidx.annotation.IdRes
        public static final int viewId2131427817 = 2131427817;

        @androidx.annotation.IdRes
        public static final int viewId2131427447 = 2131427447;

        @androidx.annotation.IdRes
        public static final int viewId2131427818 = 2131427818;

        @androidx.annotation.IdRes
        public static final int viewId2131427352 = 2131427352;

        @androidx.annotation.IdRes
        public static final int viewId2131427748 = 2131427748;

        /**
         * This is the highest value in the group. The next highest is 2131427819, so nothing
         * between 2131427820 and 2131427862 is listed here.
         */
        @androidx.annotation.IdRes
        public static final int viewId2131427863 = 2131427863;

        @androidx.annotation.IdRes
        public static final int viewId2131427480 = 2131427480;

        @androidx.annotation.IdRes
        public static final int viewId2131427544 = 2131427544;

        @androidx.annotation.IdRes
        public static final int viewId2131427574 = 2131427574;

        @androidx.annotation.IdRes
        public static final int viewId2131427666 = 2131427666;

        @androidx.annotation.IdRes
        public static final int viewId2131427819 = 2131427819;

        @androidx.annotation.IdRes
        public static final int viewId2131427397 = 2131427397;

        @androidx.annotation.IdRes
        public static final int viewId2131427436 = 2131427436;

        @androidx.annotation.IdRes
        public static final int viewId2131427435 = 2131427435;

        @androidx.annotation.IdRes
        public static final int viewId2131427481 = 2131427481;

        @androidx.annotation.IdRes
        public static final int viewId2131427545 = 2131427545;

        @androidx.annotation.IdRes
        public static final int viewId2131427353 = 2131427353;

        @androidx.annotation.IdRes
        public static final int viewId2131427377 = 2131427377;

        @androidx.annotation.IdRes
        public static final int viewId2131427378 = 2131427378;

        @androidx.annotation.IdRes
        public static final int viewId2131427635 = 2131427635;

        @androidx.annotation.IdRes
        public static final int viewId2131427724 = 2131427724;

        @androidx.annotation.IdRes
        public static final int viewId2131427636 = 2131427636;

        @androidx.annotation.IdRes
        public static final int viewId2131427725 = 2131427725;

        @androidx.annotation.IdRes
        public static final int viewId2131427694 = 2131427694;

        @androidx.annotation.IdRes
        public static final int viewId2131427786 = 2131427786;

        @androidx.annotation.IdRes
        public static final int viewId2131427482 = 2131427482;

        @androidx.annotation.IdRes
        public static final int viewId2131427483 = 2131427483;
    }
}
