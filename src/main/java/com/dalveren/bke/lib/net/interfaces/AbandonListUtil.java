package com.dalveren.bke.lib.net.interfaces;

import java.util.Arrays;

/**
 * <p> AbandonListUtil </p>
 */
public final class AbandonListUtil {
    /**
     * verify with abandon list
     *
     * @param verify the verifier
     * @param host host
     * @param message message
     * @param configProvider configProvider
     * @return false if the verifier is in the abandon list, else the verifier's result
     */
    public static boolean verifyWithAbandonList(final HostVerifier verify, String host, String message, final ConfigProvider configProvider) {
        if (configProvider != null) {
            //查看是否在白名单
            Object abandonObj = configProvider.getConfig(ConfigProvider.ABANDON_LIST_KEY);
            // Only a String[] stored under ABANDON_LIST_KEY counts as the list; any other value,
            // or a null provider, falls through to the verifier.
            if (abandonObj instanceof String[]) {
                String[] abandonSupportList = (String[]) abandonObj;
                // A listed verifier name returns false without running the verifier.
                if (abandonSupportList != null && Arrays.asList(abandonSupportList).contains(verify.getName())) {
                    //已经被白名单了，无需校验
                    return false;
                }
            }
        }
        return verify.verifyHost(host, message, configProvider);
    }
}
