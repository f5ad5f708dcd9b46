package com.dalveren.sz.mediasdk.trim;

import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;

/**
 * Holds Android resource ids as int constants, grouped by resource type into nested classes. Every
 * field is a static final int set from a literal, so it is a compile-time constant. javac copies
 * the value into each class that reads it. If a value here changes, callers compiled earlier keep
 * the old number until they are recompiled too.
 */
public final class TrimResources {

	/**
	 * Plurals resource ids. A plurals id is resolved with a quantity, as in
	 * Resources.getQuantityString(id, count), rather than through getString.
	 */
	public static final class PluralsRes2 {
		/**
		 * The annotation exists only for static checks. Lint flags this value when it is passed
		 * where another resource type is expected. Nothing is checked at run time.
		 */
		@PluralsRes
		public static final int pluralsRes2131886081 = 2131886081;
	}

	/**
	 * Layout resource ids, meant for inflation calls such as LayoutInflater.inflate or
	 * setContentView. The fields are in no numeric order. None refers to another, so reordering,
	 * adding or removing one changes no other value.
	 */
	public static final class LayoutRes2 {
		/**
		 * Each field name is its type prefix followed by the exact decimal value it holds, so name
		 * and value must change together. If a value is edited and the name is not, code that
		 * finds constants by name reads a number that no longer matches.
		 */
		@LayoutRes
		public static final int layoutRes2131624083 = 2131624083;
		/**
		 * Every field carries its own annotation. A field added without one still compiles, but
		 * lint can no longer catch it being used as the wrong kind of resource.
		 */
		@LayoutRes
		public static final int layoutRes2131624000 = 2131624000;
		@LayoutRes
		public static final int layoutRes2131624084 = 2131624084;
		@LayoutRes
		public static final int layoutRes2131624001 = 2131624001;
		@LayoutRes
		public static final int layoutRes2131624112 = 2131624112;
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
		public static final int layoutRes2131623946 = 2131623946;
		@LayoutRes
		public static final int layoutRes2131624087 = 2131624087;
		@LayoutRes
		public static final int layoutRes2131624052 = 2131624052;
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
		public static final int layoutRes2131624005 = 2131624005;
		@LayoutRes
		public static final int layoutRes2131624044 = 2131624044;
		@LayoutRes
		public static final int layoutRes2131624043 = 2131624043;
		@LayoutRes
		public static final int layoutRes2131624089 = 2131624089;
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
		public static final int layoutRes2131624092 = 2131624092;
		@LayoutRes
		public static final int layoutRes2131624056 = 2131624056;
		@LayoutRes
		public static final int layoutRes2131624093 = 2131624093;
		@LayoutRes
		public static final int layoutRes2131623954 = 2131623954;
		@LayoutRes
		public static final int layoutRes2131623962 = 2131623962;
		@LayoutRes
		public static final int layoutRes2131624094 = 2131624094;
		@LayoutRes
		public static final int layoutRes2131623977 = 2131623977;
		@LayoutRes
		public static final int layoutRes2131624006 = 2131624006;
		@LayoutRes
		public static final int layoutRes2131624095 = 2131624095;
		@LayoutRes
		public static final int layoutRes2131624029 = 2131624029;
		@LayoutRes
		public static final int layoutRes2131624096 = 2131624096;
		@LayoutRes
		public static final int layoutRes2131624007 = 2131624007;
		@LayoutRes
		public static final int layoutRes2131624008 = 2131624008;
		@LayoutRes
		public static final int layoutRes2131623941 = 2131623941;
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
		public static final int layoutRes2131624010 = 2131624010;
		@LayoutRes
		public static final int layoutRes2131624011 = 2131624011;
		@LayoutRes
		public static final int layoutRes2131624031 = 2131624031;
		@LayoutRes
		public static final int layoutRes2131623990 = 2131623990;
		@LayoutRes
		public static final int layoutRes2131624060 = 2131624060;
		@LayoutRes
		public static final int layoutRes2131624099 = 2131624099;
		@LayoutRes
		public static final int layoutRes2131624061 = 2131624061;
		@LayoutRes
		public static final int layoutRes2131624062 = 2131624062;
		@LayoutRes
		public static final int layoutRes2131624032 = 2131624032;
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
		public static final int layoutRes2131623963 = 2131623963;
		@LayoutRes
		public static final int layoutRes2131623994 = 2131623994;
		@LayoutRes
		public static final int layoutRes2131624103 = 2131624103;
		@LayoutRes
		public static final int layoutRes2131623995 = 2131623995;
		@LayoutRes
		public static final int layoutRes2131623996 = 2131623996;
		@LayoutRes
		public static final int layoutRes2131624040 = 2131624040;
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
		public static final int layoutRes2131624072 = 2131624072;
		@LayoutRes
		public static final int layoutRes2131624073 = 2131624073;
		@LayoutRes
		public static final int layoutRes2131624106 = 2131624106;
		@LayoutRes
		public static final int layoutRes2131624074 = 2131624074;
		@LayoutRes
		public static final int layoutRes2131624075 = 2131624075;
		@LayoutRes
		public static final int layoutRes2131624018 = 2131624018;
		@LayoutRes
		public static final int layoutRes2131624076 = 2131624076;
		@LayoutRes
		public static final int layoutRes2131624077 = 2131624077;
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
		public static final int layoutRes2131623969 = 2131623969;
		@LayoutRes
		public static final int layoutRes2131624047 = 2131624047;
		@LayoutRes
		public static final int layoutRes2131624048 = 2131624048;
		@LayoutRes
		public static final int layoutRes2131624021 = 2131624021;
		@LayoutRes
		public static final int layoutRes2131624049 = 2131624049;
		@LayoutRes
		public static final int layoutRes2131624107 = 2131624107;
		@LayoutRes
		public static final int layoutRes2131624079 = 2131624079;
		@LayoutRes
		public static final int layoutRes2131624108 = 2131624108;
		@LayoutRes
		public static final int layoutRes2131624109 = 2131624109;
		@LayoutRes
		public static final int layoutRes2131624050 = 2131624050;
		@LayoutRes
		public static final int layoutRes2131624110 = 2131624110;
		@LayoutRes
		public static final int layoutRes2131624080 = 2131624080;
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
	 * Integer resource ids. The numbers here are ids for Resources.getInteger(id), not the integer
	 * values themselves. Using one of these constants as a count or size would mix up the id with
	 * the value it points to.
	 */
	public static final class IntegerRes2 {
		/**
		 * Same naming rule as the other groups: the prefix "integerRes" followed by the literal
		 * value.
		 */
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
		public static final int integerRes2131492886 = 2131492886;
	}

	/**
	 * View ids, for lookups such as findViewById or for matching View.getId() in listeners.
	 * Because they are compile-time constants, they are legal as case labels in a switch. Two
	 * cases with the same constant in one switch would not compile.
	 */
	public static final class Ids {
		/**
		 * The name embeds the value here as well: the prefix "id" followed by the literal. A view
		 * is found only if it carries this exact id. A lookup whose id matches no view in the
		 * searched hierarchy returns null rather than throwing.
		 */
		@IdRes
		public static final int id2131427876 = 2131427876;
		@IdRes
		public static final int id2131427738 = 2131427738;
		@IdRes
		public static final int id2131427877 = 2131427877;
		@IdRes
		public static final int id2131427739 = 2131427739;
		@IdRes
		public static final int id2131427676 = 2131427676;
		@IdRes
		public static final int id2131427559 = 2131427559;
		@IdRes
		public static final int id2131427677 = 2131427677;
		@IdRes
		public static final int id2131427560 = 2131427560;
		@IdRes
		public static final int id2131427678 = 2131427678;
		@IdRes
		public static final int id2131427679 = 2131427679;
		@IdRes
		public static final int id2131427475 = 2131427475;
		@IdRes
		public static final int id2131427392 = 2131427392;
		@IdRes
		public static final int id2131427800 = 2131427800;
		@IdRes
		public static final int id2131427801 = 2131427801;
		@IdRes
		public static final int id2131427802 = 2131427802;
		@IdRes
		public static final int id2131427561 = 2131427561;
		@IdRes
		public static final int id2131427803 = 2131427803;
		@IdRes
		public static final int id2131427562 = 2131427562;
		@IdRes
		public static final int id2131427878 = 2131427878;
		@IdRes
		public static final int id2131427619 = 2131427619;
		@IdRes
		public static final int id2131427804 = 2131427804;
		@IdRes
		public static final int id2131427563 = 2131427563;
		@IdRes
		public static final int id2131427564 = 2131427564;
		@IdRes
		public static final int id2131427680 = 2131427680;
		@IdRes
		public static final int id2131427565 = 2131427565;
		@IdRes
		public static final int id2131427805 = 2131427805;
		@IdRes
		public static final int id2131427879 = 2131427879;
		@IdRes
		public static final int id2131427566 = 2131427566;
		@IdRes
		public static final int id2131427476 = 2131427476;
		@IdRes
		public static final int id2131427567 = 2131427567;
		@IdRes
		public static final int id2131427568 = 2131427568;
		@IdRes
		public static final int id2131427880 = 2131427880;
		@IdRes
		public static final int id2131427620 = 2131427620;
		@IdRes
		public static final int id2131427393 = 2131427393;
		@IdRes
		public static final int id2131427569 = 2131427569;
		@IdRes
		public static final int id2131427570 = 2131427570;
		@IdRes
		public static final int id2131427806 = 2131427806;
		@IdRes
		public static final int id2131427504 = 2131427504;
		@IdRes
		public static final int id2131427681 = 2131427681;
		@IdRes
		public static final int id2131427571 = 2131427571;
		@IdRes
		public static final int id2131427505 = 2131427505;
		@IdRes
		public static final int id2131427881 = 2131427881;
		@IdRes
		public static final int id2131427682 = 2131427682;
		@IdRes
		public static final int id2131427882 = 2131427882;
		@IdRes
		public static final int id2131427621 = 2131427621;
		@IdRes
		public static final int id2131427622 = 2131427622;
		@IdRes
		public static final int id2131427506 = 2131427506;
		@IdRes
		public static final int id2131427414 = 2131427414;
		@IdRes
		public static final int id2131427507 = 2131427507;
		@IdRes
		public static final int id2131427807 = 2131427807;
		@IdRes
		public static final int id2131427683 = 2131427683;
		@IdRes
		public static final int id2131427477 = 2131427477;
		@IdRes
		public static final int id2131427623 = 2131427623;
		@IdRes
		public static final int id2131427684 = 2131427684;
		@IdRes
		public static final int id2131427624 = 2131427624;
		@IdRes
		public static final int id2131427740 = 2131427740;
		@IdRes
		public static final int id2131427508 = 2131427508;
		@IdRes
		public static final int id2131427509 = 2131427509;
		@IdRes
		public static final int id2131427741 = 2131427741;
		@IdRes
		public static final int id2131427572 = 2131427572;
		@IdRes
		public static final int id2131427808 = 2131427808;
		@IdRes
		public static final int id2131427809 = 2131427809;
		@IdRes
		public static final int id2131427742 = 2131427742;
		@IdRes
		public static final int id2131427685 = 2131427685;
		@IdRes
		public static final int id2131427686 = 2131427686;
		@IdRes
		public static final int id2131427687 = 2131427687;
		@IdRes
		public static final int id2131427688 = 2131427688;
		@IdRes
		public static final int id2131427510 = 2131427510;
		@IdRes
		public static final int id2131427511 = 2131427511;
		@IdRes
		public static final int id2131427625 = 2131427625;
		@IdRes
		public static final int id2131427394 = 2131427394;
		@IdRes
		public static final int id2131427363 = 2131427363;
		@IdRes
		public static final int id2131427364 = 2131427364;
		@IdRes
		public static final int id2131427415 = 2131427415;
		@IdRes
		public static final int id2131427478 = 2131427478;
		@IdRes
		public static final int id2131427689 = 2131427689;
		@IdRes
		public static final int id2131427416 = 2131427416;
		@IdRes
		public static final int id2131427351 = 2131427351;
		@IdRes
		public static final int id2131427443 = 2131427443;
		@IdRes
		public static final int id2131427334 = 2131427334;
		@IdRes
		public static final int id2131427335 = 2131427335;
		@IdRes
		public static final int id2131427336 = 2131427336;
		@IdRes
		public static final int id2131427339 = 2131427339;
		@IdRes
		public static final int id2131427340 = 2131427340;
		@IdRes
		public static final int id2131427417 = 2131427417;
		@IdRes
		public static final int id2131427418 = 2131427418;
		@IdRes
		public static final int id2131427365 = 2131427365;
		@IdRes
		public static final int id2131427366 = 2131427366;
		@IdRes
		public static final int id2131427341 = 2131427341;
		@IdRes
		public static final int id2131427342 = 2131427342;
		@IdRes
		public static final int id2131427329 = 2131427329;
		@IdRes
		public static final int id2131427330 = 2131427330;
		@IdRes
		public static final int id2131427343 = 2131427343;
		@IdRes
		public static final int id2131427344 = 2131427344;
		@IdRes
		public static final int id2131427331 = 2131427331;
		@IdRes
		public static final int id2131427332 = 2131427332;
		@IdRes
		public static final int id2131427395 = 2131427395;
		@IdRes
		public static final int id2131427345 = 2131427345;
		@IdRes
		public static final int id2131427626 = 2131427626;
		@IdRes
		public static final int id2131427367 = 2131427367;
		@IdRes
		public static final int id2131427419 = 2131427419;
		@IdRes
		public static final int id2131427396 = 2131427396;
		@IdRes
		public static final int id2131427420 = 2131427420;
		@IdRes
		public static final int id2131427368 = 2131427368;
		@IdRes
		public static final int id2131427337 = 2131427337;
		@IdRes
		public static final int id2131427690 = 2131427690;
		@IdRes
		public static final int id2131427691 = 2131427691;
		@IdRes
		public static final int id2131427743 = 2131427743;
		@IdRes
		public static final int id2131427810 = 2131427810;
		@IdRes
		public static final int id2131427512 = 2131427512;
		@IdRes
		public static final int id2131427573 = 2131427573;
		@IdRes
		public static final int id2131427338 = 2131427338;
		@IdRes
		public static final int id2131427744 = 2131427744;
		@IdRes
		public static final int id2131427692 = 2131427692;
		@IdRes
		public static final int id2131427479 = 2131427479;
		@IdRes
		public static final int id2131427745 = 2131427745;
		@IdRes
		public static final int id2131427811 = 2131427811;
		@IdRes
		public static final int id2131427627 = 2131427627;
		@IdRes
		public static final int id2131427628 = 2131427628;
		@IdRes
		public static final int id2131427812 = 2131427812;
		@IdRes
		public static final int id2131427444 = 2131427444;
		@IdRes
		public static final int id2131427513 = 2131427513;
		@IdRes
		public static final int id2131427629 = 2131427629;
		@IdRes
		public static final int id2131427693 = 2131427693;
		@IdRes
		public static final int id2131427514 = 2131427514;
		@IdRes
		public static final int id2131427630 = 2131427630;
		@IdRes
		public static final int id2131427631 = 2131427631;
		@IdRes
		public static final int id2131427632 = 2131427632;
		@IdRes
		public static final int id2131427746 = 2131427746;
		@IdRes
		public static final int id2131427747 = 2131427747;
		@IdRes
		public static final int id2131427445 = 2131427445;
		@IdRes
		public static final int id2131427446 = 2131427446;
		@IdRes
		public static final int id2131427633 = 2131427633;
		@IdRes
		public static final int id2131427813 = 2131427813;
		@IdRes
		public static final int id2131427814 = 2131427814;
		@IdRes
		public static final int id2131427634 = 2131427634;
		@IdRes
		public static final int id2131427815 = 2131427815;
		@IdRes
		public static final int id2131427816 = 2131427816;
		@IdRes
		public static final int id2131427817 = 2131427817;
		@IdRes
		public static final int id2131427447 = 2131427447;
		@IdRes
		public static final int id2131427818 = 2131427818;
		@IdRes
		public static final int id2131427352 = 2131427352;
		@IdRes
		public static final int id2131427748 = 2131427748;
		@IdRes
		public static final int id2131427863 = 2131427863;
		@IdRes
		public static final int id2131427480 = 2131427480;
		@IdRes
		public static final int id2131427544 = 2131427544;
		@IdRes
		public static final int id2131427574 = 2131427574;
		@IdRes
		public static final int id2131427666 = 2131427666;
		@IdRes
		public static final int id2131427819 = 2131427819;
		@IdRes
		public static final int id2131427397 = 2131427397;
	}
}
