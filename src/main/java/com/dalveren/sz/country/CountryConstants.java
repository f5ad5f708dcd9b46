/*
 * String codes for markets and deployment environments, with StringDef annotations that let lint
 * check that annotated parameters receive one of the listed values. CountryUrls consumes both
 * sets.
 */
package com.dalveren.sz.country;

import androidx.annotation.StringDef;

public class CountryConstants {

  public static final String COUNTRY_SG = "SG";
  public static final String COUNTRY_ID = "ID";
  public static final String COUNTRY_MY = "MY";
  public static final String COUNTRY_TH = "TH";
  public static final String COUNTRY_VN = "VN";
  public static final String COUNTRY_PH = "PH";
  public static final String COUNTRY_TW = "TW";
  public static final String COUNTRY_IR = "IR";
  public static final String COUNTRY_MM = "MM";
  public static final String COUNTRY_BR = "BR";
  public static final String COUNTRY_HK = "HK";


  public static final String ENV_TEST = "test";
  public static final String ENV_UAT = "uat";
  public static final String ENV_STAGING = "staging";
  public static final String ENV_LIVE = "live";

  @StringDef({COUNTRY_SG, COUNTRY_ID, COUNTRY_MY, COUNTRY_TW, COUNTRY_TH, COUNTRY_VN, COUNTRY_PH,
      COUNTRY_IR, COUNTRY_MM, COUNTRY_BR})
  public @interface CountryCode {}

  /**
   * The environments CountryUrls turns into host prefixes.
   */
  @StringDef({ENV_TEST, ENV_UAT, ENV_STAGING, ENV_LIVE})
  public @interface Environment2 {}
}
