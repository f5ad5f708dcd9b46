/*
 * Supplies the user-facing network error texts and the shared reaction to error codes for
 * BaseRespV2Observer. Each text getter loads a string resource once through AppProxy and caches it
 * in a public field. The two-argument forms append a suffix built from the type and code.
 * onUnifyErrorcodeHandle clears the token and notifies the user handler for login codes, reports
 * frozen or disabled accounts, and finally asks AppProxy to handle the unauthorized state using
 * needShowLogin. The class has no abstract methods, and BaseRespV2Observer uses an empty anonymous
 * subclass as its default.
 */
package com.dalveren.bke.lib.net.resp;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.R;
import com.dalveren.bke.lib.toolkit.AppProxy;

abstract public class UnifyRespErrorHandle {
    /**
     * These fields are public so a subclass or caller can preset the texts; an empty value makes
     * the matching getter load the resource.
     */
    public String client_error;
    public String connect_error;
    public String server_error;
    public String unauthorized_error;
    public String ssl_error;
    public boolean needShowLogin = true;

    /**
     * Returns "" when either part is empty, otherwise the two joined inside parentheses; for "CE"
     * and "-1003" the suffix is "(CE-1003)".
     */
    private String formatErrorMsg(String errorType, String errorCode) {
        if (TextUtils.isEmpty(errorType) || TextUtils.isEmpty(errorCode)) {
            return "";
        }
        return "(" + errorType + errorCode + ")";
    }

    public String getClientNetworkErrorMsg(String errorType, String errorCode) {
        return getClientNetworkErrorMsg() + formatErrorMsg(errorType,errorCode);
    }

    public String getSSLNetworkErrorMsg(String errorType, String errorCode) {
        return getSSLNetworkErrorMsg() + formatErrorMsg(errorType,errorCode);
    }

    public String getUnauthorizedErrorMsg(String errorType, String errorCode) {
        return getUnauthorizedErrorMsg()+ formatErrorMsg(errorType,errorCode);
    }

    public String getConnectErrorDes(String errorType, String errorCode) {
        return getConnectErrorDes() + formatErrorMsg(errorType,errorCode);
    }

    public String getServerErrorDes(String errorType, String errorCode) {
        return getServerErrorDes() + formatErrorMsg(errorType,errorCode);
    }

    public String getClientNetworkErrorMsg() {
        if (TextUtils.isEmpty(client_error)) {
            client_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_client_error_msg);
        }
        return client_error;
    }

    /**
     * Unlike the client, SSL and unauthorized getters, this getter and getServerErrorDes fall back
     * to fixed English text when the resource is empty.
     */
    public String getConnectErrorDes() {
        if (TextUtils.isEmpty(connect_error)) {
            connect_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
        }
        if (TextUtils.isEmpty(connect_error)) {
            return "network error, please try again.";
        }
        return connect_error;
    }

    public String getSSLNetworkErrorMsg() {
        if (TextUtils.isEmpty(ssl_error)) {
            ssl_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_ssl_error_msg);
        }
        return ssl_error;
    }

    public String getServerErrorDes() {
        if (TextUtils.isEmpty(server_error)) {
            server_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_http_server_error_msg);
        }
        if (TextUtils.isEmpty(server_error)) {
            return "server error, please try again.";
        }
        return server_error;
    }

    public String getUnauthorizedErrorMsg() {
        if (TextUtils.isEmpty(unauthorized_error)) {
            unauthorized_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_http_unauthorized_error_msg);
        }
        return unauthorized_error;
    }

    /**
     * The default drops bizErrorCode; subclasses can override either overload.
     */
    public void onUnifyErrorcodeHandle(String errorCode, String bizErrorCode , String errorMsg) {
        onUnifyErrorcodeHandle(errorCode, errorMsg);
    }

    public void setNeedShowLogin(boolean needShowLogin) {
        this.needShowLogin = needShowLogin;
    }

    /**
     * "401" matches the code BaseRespV2Observer sets for an HTTP 401. The token is cleared before
     * the user handler is told, and AppProxy is notified last, after any account-state callback.
     */
    public void onUnifyErrorcodeHandle(String errorCode, String errorMsg) {
        //需要外部重新登录处理
        boolean needLogin =
                "401".equals(errorCode)
                        || "4100013".equals(errorCode);
        if (needLogin) {
            AdapterCore.getUserHandler().setToken("");
            AdapterCore.getUserHandler().unAuthorized();
            AdapterCore.getUserHandler().onUnauthorized();
        }
        switch (errorCode) {
            case "3000003":
                //账户已被冻结
                AdapterCore.getUserHandler().onAccountFrozen();
                break;
            case "3000004":
                //账户停用
                AdapterCore.getUserHandler().onAccountDisabled();
                break;
        }
        //统一登录页面登录
        if (needLogin) {
            AppProxy.getInstance().notifyUnauthorized(needShowLogin);
        }
    }
}
