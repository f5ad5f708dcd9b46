/*
 * Decides which HTTP requests get encrypted and when an encrypted response should be retried
 * without encryption. createEncryptInterceptor builds an HttpEncryptInterceptor with the fixed key
 * version and public key; its shouldEncrypt accepts only URLs that isUrlEncryptable allows and
 * bodies that are absent, untyped or JSON. URL exclusion checks the log-server and API server
 * hosts, a static whitelist filled by initWhiteList, and the skip list from the high-priority
 * config. handleResponse reads the JSON "code" field and asks for a retry when
 * isAutoRetryErrorCode matches one of four codes.
 */
package com.dalveren.bke.digitalbank.util;

import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.config.net.ConfigRequest;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interceptor.HttpEncryptInterceptor;
import com.dalveren.sz.loguploader.LogServerEnv;

import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONObject;

public class NetEncryptUtils {
    private static final String LOG_TAG = "NetEncryptUtils";
    public static final String KEY_VERSION = "1630913359000";
    public static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKm2S22SDWrCUGMg4cCqxzfxY/mxLQhiI94CN1IWOmFmdFLkNsly/TZd/S623tz8J4LxczrMHKeNqEj1WaR1CyMCAwEAAQ==";

    private static final String ERR_CODE_1000003 = "1000003";
    private static final String ERR_CODE_3000005 = "3000005";
    private static final String ERR_CODE_3000006 = "3000006";
    private static final String ERR_CODE_3000007 = "3000007";

    /**
     * 域名过滤白名单
     */
    private static final ArrayList<String> domainWhiteList = new ArrayList<>();

    /**
     * Returns true when the URL may be encrypted. Host and whitelist checks match substrings, so
     * an entry excludes any URL containing it. The remote skip-encryption list only matches whole,
     * exact URLs.
     */
    private static boolean checkUrlNotExcluded(String url) {
        // A null or empty URL is logged as an error and never encrypted.
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().error(LOG_TAG, "[domainFilter] params invalid");
            return false;
        }

        // Substring match, so any URL containing a log server host or the API server URL is left
        // unencrypted.
        String[] envIps = new String[]{LogServerEnv.liveHost, LogServerEnv.uatHost, AdapterCore.getAppEnvHandler().getServerUrl()};
        for (String envSourceHost : envIps) {
            if (url.contains(envSourceHost)) {
                return false;
            }
        }

        // Empty until initWhiteList runs; each further call appends the same three URLs again, and
        // the duplicates don't change the result.
        for (String domain : domainWhiteList) {
            if (url.contains(domain)) {
                return false;
            }
        }

        // Only a BankingConfigResp carries the skip list; a null config or any other type skips
        // this check.
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config instanceof BankingConfigResp) {
            String[] array = ((BankingConfigResp) config).encryptConfig.skipEncryptionUrlList;
            for (String arr : array) {
                // Exact equality, so a listed URL requested with an added query string is still
                // encrypted.
                if (arr.equals(url)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isUrlEncryptable(String url) {
        return checkUrlNotExcluded(url);
    }

    /**
     * Returns null when needEncrypt is false, so callers must accept a missing interceptor.
     */
    public static HttpEncryptInterceptor createEncryptInterceptor() {
        if (!needEncrypt()) {
            AdapterCore.getLogHandler().info(LOG_TAG, "don't need to encrypt");
            return null;
        }
        AdapterCore.getLogHandler().info(LOG_TAG, "~~needEncrypt~~");
        HttpEncryptInterceptor interceptor = new HttpEncryptInterceptor(KEY_VERSION, PUBLIC_KEY, true);
        interceptor.setEncryptInterface(new HttpEncryptInterceptor.EncryptInterface() {
            @Override
            public boolean shouldEncrypt(Request request) {
                if (request == null) {
                    return false;
                }
                if (!isUrlEncryptable(request.url().toString())) {
                    SLog.verbose(LOG_TAG, request.url().toString() + " skip encryption~~");
                    return false;
                }
                // A request without a body, or with an untyped body, is encrypted; a typed body is
                // encrypted only if its type contains application/json, e.g. "application/json;
                // charset=utf-8" yes, "multipart/form-data" no.
                if (request.body() == null || request.body().contentType() == null) {
                    return true;
                }
                return request.body().contentType().toString().contains("application/json");
            }

            @Override
            public boolean handleResponse(String body) {
                try {
                    // true asks for an unencrypted retry; empty bodies, other codes and bodies
                    // that fail to parse all give false, with parse errors only logged.
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        String errorCode = jsonObject.optString("code");
                        if (isAutoRetryErrorCode(errorCode)) {
                            AdapterCore.getLogHandler().warn(LOG_TAG, "errorCode:" + errorCode + " need auto retry by unencrypt");
                            return true;
                        }
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(LOG_TAG, "handleResponse error is " + e.getMessage());
                }
                return false;
            }
        });
        return interceptor;
    }

    /**
     * initNet calls this before NetManager.init, so the config endpoints and the HTTP DNS URL are
     * excluded from the first requests.
     */
    public static void initWhiteList() {
        ArrayList<String> list = domainWhiteList;
        list.add(ConfigRequest.getHighConfigUrl());
        list.add(ConfigRequest.getDefaultConfigUrl());
        list.add(UserApiUrls.getInstance().httpDnsUrl());
    }

    public static boolean isAutoRetryErrorCode(String errorCode) {
        // Null or empty codes never retry; e.g. "3000006" retries, while "3000008" does not.
        return !TextUtils.isEmpty(errorCode)
                && (ERR_CODE_1000003.equals(errorCode)
                || ERR_CODE_3000005.equals(errorCode)
                || ERR_CODE_3000006.equals(errorCode)
                || ERR_CODE_3000007.equals(errorCode)
        );
    }

    public static boolean needEncrypt() {
        return true;
    }

}
