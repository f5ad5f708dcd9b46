/*
 * Reacts to one specific error code: when a response's code equals it, the message goes to an
 * optional callback and the handler reports the error as handled by returning true, while any
 * other code returns false. The strict variant passes itself and the same arguments to
 * AbandonListUtil.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.net.interfaces.AbandonListUtil;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.interfaces.HostVerifier;

public class BlackListErrorHandler implements HostVerifier {
    public BlackListCallback blackListCallback;

    public BlackListErrorHandler(BlackListCallback callback) {
        this.blackListCallback = callback;
    }

    @Override
    public boolean verifyHost(String code, String message, @Nullable ConfigProvider configProvider) {
        return handleBlackListCode(code, message);
    }

    private boolean handleBlackListCode(String code, String message) {
        // Comparing from the literal's side means a null code just fails the match instead of
        // throwing.
        if ("4065000".equals(code)) {
            // The callback may be null; the matching code is still reported as handled even when
            // nobody is told.
            if (blackListCallback != null) {
                blackListCallback.onBlackListHit(message);
            }
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public String getName() {
        return "BLACK-LIST";
    }

    public interface BlackListCallback {
        void onBlackListHit(String message);
    }

    @Override
    public boolean verifyHostStrict(String code, String message, ConfigProvider configProvider) {
        return AbandonListUtil.verifyWithAbandonList(this,code, message, configProvider);
    }
}
