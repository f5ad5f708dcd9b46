/*
 * Supplies a fixed connecting-info path as a linkage info provider while reporting the provider as
 * disabled.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import com.dalveren.bke.biz.user.base.net.LinkageInfoProvider;

public class ConnectingInfoRequest implements LinkageInfoProvider {
    private static final String CONNECTING_INFO_PATH = "/bc/v1/shopee/connectingInfo";
    @Override
    public boolean isEnabled() {
        // Hard-coded false, whatever the path.
        return false;
    }

    @Override
    public String getLinkagePath() {
        return CONNECTING_INFO_PATH;
    }
}
