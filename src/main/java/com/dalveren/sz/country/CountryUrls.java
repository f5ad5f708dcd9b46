/*
 * Builds HTTPS base addresses from a subdomain, an environment and a market code. buildUrl joins
 * the subdomain with the environment prefix and the market domain, and ends the result with a
 * slash. Both lookups use a chain of equals checks on the constants. Null or unrecognised input
 * falls back instead of throwing, so every call returns a well-formed string.
 */
package com.dalveren.sz.country;

public class CountryUrls {

  private static final String SG_DOMAIN = "market-sg.example";
  private static final String ID_DOMAIN = "market-id.example";
  private static final String MY_DOMAIN = "market-my.example";
  private static final String TH_DOMAIN = "market-th.example";
  private static final String VN_DOMAIN = "market-vn.example";
  private static final String PH_DOMAIN = "market-ph.example";
  private static final String TW_DOMAIN = "market-tw.example";
  private static final String IR_DOMAIN = "market-ir.example";
  private static final String MM_DOMAIN = "market-mm.example";
  private static final String BR_DOMAIN = "market-br.example";

  /**
   * For example, subdomain "api", environment "uat" and code "ID" give https, then "api.", "uat.",
   * the ID domain and a trailing slash. With "live" the environment part is empty.
   */
  public static String buildUrl(String subdomain, @CountryConstants.Environment2 String environment,
      @CountryConstants.CountryCode String countryCode) {
    // https://{subdomain}.{envPrefix}{domain}/
    return "https://"
        + subdomain
        + "."
        + getEnvPrefix(environment)
        + getDomain(countryCode)
        + "/";
  }

  /**
   * Constants are on the left of equals, so a null code gives no exception. Null and any code
   * without a domain here, including HK, return the SG domain.
   */
  public static String getDomain(@CountryConstants.CountryCode String countryCode) {
    if (CountryConstants.COUNTRY_SG.equals(countryCode)) {
      return SG_DOMAIN;
    } else if (CountryConstants.COUNTRY_ID.equals(countryCode)) {
      return ID_DOMAIN;
    } else if (CountryConstants.COUNTRY_MY.equals(countryCode)) {
      return MY_DOMAIN;
    } else if (CountryConstants.COUNTRY_TW.equals(countryCode)) {
      return TW_DOMAIN;
    } else if (CountryConstants.COUNTRY_TH.equals(countryCode)) {
      return TH_DOMAIN;
    } else if (CountryConstants.COUNTRY_VN.equals(countryCode)) {
      return VN_DOMAIN;
    } else if (CountryConstants.COUNTRY_PH.equals(countryCode)) {
      return PH_DOMAIN;
    } else if (CountryConstants.COUNTRY_IR.equals(countryCode)) {
      return IR_DOMAIN;
    } else if (CountryConstants.COUNTRY_MM.equals(countryCode)) {
      return MM_DOMAIN;
    } else if (CountryConstants.COUNTRY_BR.equals(countryCode)) {
      return BR_DOMAIN;
    }
    return SG_DOMAIN;
  }

  /**
   * Each prefix ends in a dot so it joins directly to the domain. Both live and an unknown or null
   * environment yield an empty prefix.
   */
  private static String getEnvPrefix(@CountryConstants.Environment2 String environment) {
    if (CountryConstants.ENV_TEST.equals(environment)) {
      return "test.";
    } else if (CountryConstants.ENV_UAT.equals(environment)) {
      return "uat.";
    } else if (CountryConstants.ENV_STAGING.equals(environment)) {
      return "staging.";
    } else if (CountryConstants.ENV_LIVE.equals(environment)) {
      return "";
    }
    return "";
  }
}
