/*
 * Lets a registered service supply the account-linkage request path and an enabled flag.
 */
package com.dalveren.bke.biz.user.base.net;

public interface LinkageInfoProvider {
    String getLinkagePath();

    boolean isEnabled();
}
