/*
 * OkHttp interceptor that watches for HTTP 400 responses and feeds the certificate-upgrade
 * manager. A 400 whose JSON body carries an auto-retry encryption code is reported to APM and the
 * error reporter and goes no further. Any other 400 on a request not marked as a retry triggers
 * the manager's error handling and a NotTrustClient report, sent once per host. Every non-400
 * response calls the manager's recoverIfRepaired with the request URL.
 */
package com.dalveren.bke.digitalbank.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.cer.CerInterfaceImpl;
import com.dalveren.bke.digitalbank.upgrade.CertUpgradeEvents;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.util.SentryReportManager;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 网络请求拦截器说明:
 * 1、专门针对错误码统一处理，目前处理了错误码：400
 */
public class HttpErrorCodeInterceptor implements Interceptor {

    private static final String TAG = "HttpErrorCodeInterceptor";
    private static final String ENCRYPTION_ERROR_EVENT = "400-Error-Encrypt";
    /**
     * Hosts already reported. The map is static and never cleared here, so each host is reported
     * at most once per process across all interceptor instances.
     */
    private static final ConcurrentHashMap<String, Boolean> reportedHosts = new ConcurrentHashMap<>();

    /**
     * Returns true only when the body parses as a JSON object whose code passes
     * NetEncryptUtils.isAutoRetryErrorCode. Empty bodies, non-JSON bodies and other codes yield
     * false; optString gives "" for a missing code. Reporting is a side effect of the true case.
     */
    private boolean isEncryptionRelatedError(String responseBodyString, String url) {
        try {
            if (TextUtils.isEmpty(responseBodyString)) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(responseBodyString);
            String errorCode = jsonObject.optString("code");
            String errorMessage = jsonObject.optString("msg");
            if (NetEncryptUtils.isAutoRetryErrorCode(errorCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("code", errorCode);
                bundle.putString("message", errorMessage);
                ApmManager.getInstance().logEventWithData(ENCRYPTION_ERROR_EVENT, bundle);
                SentryReportManager.getInstance().captureBizErrorEvent(
                        new Throwable(ENCRYPTION_ERROR_EVENT),
                        ENCRYPTION_ERROR_EVENT,
                        "",
                        scope -> {
                            // The scope callback copies each parameter the manager builds from the
                            // same bundle onto the report as an extra.
                            Map<String, String> eventParams2 = NetErrorUpgradeManager.getInstance().buildEventParams(bundle);
                            for (Map.Entry<String, String> entry : eventParams2.entrySet()) {
                                scope.setExtra(entry.getKey(), entry.getValue());
                            }
                        });
                return true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().debug(TAG, "isRelatedEncryption error is " + e.getMessage());
        }
        return false;
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // isSuccessful is false for every 400, so the code check alone decides this branch.
        if (response != null && !response.isSuccessful() && response.code() == 400) {
            int responseCode = response.code();
            String url = request.url().toString();
            String retryReqHeader = request.header("shopee-banking-retryreq");
            // A missing header gives null, which parseBoolean turns into false; only "true", in
            // any letter case, marks a retry.
            boolean retryRequest = Boolean.parseBoolean(retryReqHeader);
            SLog.verbose(TAG, "handle error code:" + responseCode + " url:" + url + " is retry request? " + retryRequest);

            // peekBody copies the body without consuming it, so the caller can still read the
            // response. With an Integer.MAX_VALUE limit, the whole body is buffered in memory.
            String responseBodyString = response.peekBody(Integer.MAX_VALUE).string();
            boolean relatedEncryption = isEncryptionRelatedError(responseBodyString, url);
            SLog.verbose(TAG, "handle error code:" + responseCode + " url:" + url + " is related to encryption & decryption? " + relatedEncryption);
            // Retries and encryption errors stop here, so only a first-attempt 400 with an
            // unrelated body reaches the upgrade manager.
            if (!retryRequest && !relatedEncryption) {
                NetErrorUpgradeManager.getInstance().handleError(url);
                reportUntrustedHost(url);
            }
        } else {
            // Any non-400 response, including 404 or 500, calls recoverIfRepaired.
            if (response != null && response.code() != 400) {
                if (request.url() != null) {
                    String url = request.url().toString();
                    NetErrorUpgradeManager.getInstance().recoverIfRepaired(url);
                }
            }
        }
        return response;
    }

    private void reportUntrustedHost(String url) {
        try {
            String host = new URL(url).getHost();
            if (!TextUtils.isEmpty(host)) {
                // putIfAbsent is atomic, so when several 400s for one host arrive at once, only
                // the call that inserts the entry sends the report.
                if (reportedHosts.putIfAbsent(host, true) == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putLong(CertUpgradeEvents.CERT_VERSION, CerInterfaceImpl.getCertVersion());
                    NetErrorUpgradeManager.getInstance().reportCertEvent(CertUpgradeEvents.NOT_TRUST_CLIENT, bundle);
                }
            }
        } catch (Exception e) {
            // A malformed URL is only logged and nothing is recorded, so a later valid URL for
            // that host can still be reported.
            AdapterCore.getLogHandler().info(TAG, url + " getHost error " + e);
        }
    }
}
