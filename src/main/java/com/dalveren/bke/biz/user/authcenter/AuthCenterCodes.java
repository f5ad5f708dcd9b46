/*
 * String keys naming error-code categories; their values match the map keys
 * AuthCenterErrorCodeHandle fills, and CATEGORY_EMPTY equals the empty string its lookups return
 * on no match.
 */
package com.dalveren.bke.biz.user.authcenter;

/**
 * Category keys used by the auth center error code mapping.
 */
public interface AuthCenterCodes {
    String CATEGORY_CA = "CA";
    String CATEGORY_RA = "RA";
    String CATEGORY_BT = "BT";

    String CATEGORY_RWA = "RWA";
    String CATEGORY_RIA = "RIA";

    String CATEGORY_DA = "DA";
    String CATEGORY_SA = "SA";
    String CATEGORY_UI = "UI";

    String CATEGORY_TP = "TP";
    String CATEGORY_TMA = "TMA";

    String CATEGORY_JSB = "JSB";

    @Deprecated
    String CATEGORY_NA = "NA";
    String CATEGORY_EMPTY = "";
}
