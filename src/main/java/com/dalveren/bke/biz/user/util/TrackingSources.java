/*
 * Defines seven lowercase string constants used as source labels.
 */
package com.dalveren.bke.biz.user.util;

public class TrackingSources {

    public static final String SDK = "sdk";
    public static final String BIND = "bind";

    public static final String SHOPEE = "shopee";

    public static final String REFERRAL = "referral";

    public static final String CAMPAIGN = "campaign";
    public static final String ME = "me";

    public static final String LINK = "link";

}
