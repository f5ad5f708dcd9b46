/*
 * Builds full endpoint URLs for login, registration, PIN reset, user tags, app version, device
 * fingerprint, DNS config, referral check, logout, token refresh, authorization and verify limits.
 * All of these go through one lazily created instance, and each method hands a fixed relative path
 * to UrlBuilder.build.
 */
package com.dalveren.bke.digitalbank.container.user.net.api;

import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

public class UserApiUrls {

    /**
     * Volatile so that under double-checked locking, a thread that sees a non-null instance also
     * sees it fully constructed.
     */
    private static volatile UserApiUrls instance;

    private UserApiUrls() {
    }

    public static UserApiUrls getInstance() {
        // The first check avoids locking in the common case, and the second inside the lock makes
        // sure two racing first calls create only one instance.
        if (instance == null) {
            synchronized (UserApiUrls.class) {
                if (instance == null) {
                    instance = new UserApiUrls();
                }
            }
        }
        return instance;
    }

    /**
     * Paths are relative. Each *Url method passes its path to UrlBuilder.build on every call
     * rather than caching the full URL.
     */
    private static final String loginPath = "/uapi/v3/login";
    private static final String registerPath = "/uapi/v2/register";
    private static final String forgetPinPath = "/uapi/v2/forget/pin";
    private static final String userTagsPath = "/uapi/v2/user/tags";
    private static final String appVersionPath = "/app/version";
    private static final String deviceFingerprintPath = "/v1/device-fingerprint/create";
    /**
     * Public, unlike the other paths, so other code can read the raw relative path without
     * building a URL.
     */
    public static final String httpDnsConfigPath = "/dynamic-config/httpDNS/v1/get";
    //检查用户是邀请注册还是普通注册
    private static final String referralRegisterCheckPath = "/campaign/api/referral/v1/user/register/check";
    //退出登录
    private static final String logoutPath = "/uapi/v2/logout";
    //token过期，刷新接口
    private static final String tokenRefreshPath = "/uapi/v2/token/refresh";
    //取消授权
    private static final String authorizationDestroyPath = "/v1/authorization/destroy";
    /**
     * An instance field rather than a static one, so it can only be reached through the singleton.
     */
    private String antiFraudRemainVerifyLimitPath = "/v1/anti-fraud/remain-verify-limit";

    public String logoutUrl() {
        return UrlBuilder.build(logoutPath);
    }

    public String antiFraudRemainVerifyLimitUrl() {
        return UrlBuilder.build(antiFraudRemainVerifyLimitPath);
    }

    public String loginUrl() {
        return UrlBuilder.build(loginPath);
    }

    public String forgetPinUrl() {
        return UrlBuilder.build(forgetPinPath);
    }

    public String registerUrl() {
        return UrlBuilder.build(registerPath);
    }

    public String userTagsUrl() {
        return UrlBuilder.build(userTagsPath);
    }

    public String appVersionUrl() {
        return UrlBuilder.build(appVersionPath);
    }

    public String deviceFingerprintUrl() {
        return UrlBuilder.build(deviceFingerprintPath);
    }

    /**
     * Built from the same public path constant that other code can read directly.
     */
    public String httpDnsUrl() {
        return UrlBuilder.build(httpDnsConfigPath);
    }

    public String referralRegisterCheckUrl() {
        return UrlBuilder.build(referralRegisterCheckPath);
    }

    public String tokenRefreshUrl() {
        return UrlBuilder.build(tokenRefreshPath);
    }

    public String authorizationDestroyUrl() {
        return UrlBuilder.build(authorizationDestroyPath);
    }
}
