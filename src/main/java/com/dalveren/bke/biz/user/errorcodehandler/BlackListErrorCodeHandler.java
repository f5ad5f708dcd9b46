/*
 * A HostVerifier registered under the name "BLACK-LIST". verifyHost returns whatever isBlackListed
 * returns, and that is false for every code and message.
 */
package com.dalveren.bke.biz.user.errorcodehandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.net.interfaces.AbandonListUtil;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.interfaces.HostVerifier;

public class BlackListErrorCodeHandler implements HostVerifier {
    /**
     * A public field, set once by the constructor and reachable by callers.
     */
    public BlackListCallback callback;

    public interface BlackListCallback {
        void onBlackListed(String errorCode);
    }

    public BlackListErrorCodeHandler(BlackListCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean verifyHost(String s, String s1, @Nullable ConfigProvider configProvider) {
        return isBlackListed(s,s1);
    }

    /**
     * No error code is treated as blacklisted.
     */
    private boolean isBlackListed(String errorCode,String errorMsg) {
        return false;
    }

    @NonNull
    @Override
    public String getName() {
        return "BLACK-LIST";
    }

    /**
     * The strict variant hands this handler and its arguments to
     * AbandonListUtil.verifyWithAbandonList, the same way the auth-center handler does.
     */
    @Override
    public boolean verifyHostStrict(String s, String s1, ConfigProvider configProvider) {
        return AbandonListUtil.verifyWithAbandonList(this, s, s1, configProvider);
    }
}
