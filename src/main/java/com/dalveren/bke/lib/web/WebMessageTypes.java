/*
 * String constants naming web message types, from tracking records and user info to bundle updates
 * and network fetches.
 */
package com.dalveren.bke.lib.web;

public interface WebMessageTypes {
    String TRACKING_RECORD = "trackingRecord";

    String WEB_JUMP_TO_RN = "webJumpToRN";

    String USER_INFO = "userInfo";

    String BUNDLE_INFO = "bundleInfo";

    String UPDATE_RN_BUNDLE = "updateRNBundle";

    String NETWORK_FETCH = "networkFetch";

    String LINK_WITH_SHOPEE = "linkWithShopee";
}
