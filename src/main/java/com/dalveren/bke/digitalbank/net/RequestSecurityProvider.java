/*
 * Request-security callback for the network layer: encrypts JSON bodies with AES, supplies
 * generated keys and merged headers, and hands request reporting, header checks and errors to
 * HeaderHelper, passing itself along.
 */
package com.dalveren.bke.digitalbank.net;

import com.dalveren.bke.digitalbank.util.CommonHeaders;
import com.dalveren.bke.lib.abstractcore.adapter.HeaderHelper;
import com.dalveren.bke.lib.abstractcore.adapter.NetworkCallback;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestSecurityProvider implements NetworkCallback {
    /**
     * Serializes the body with Gson, then encrypts it with the given key in AES/CBC/PKCS5Padding;
     * any failure prints a stack trace and yields null.
     */
    @Override
    public <T> String encodeBody(T body, String key) {
        String result = null;
        try {
            String requestArgs = GsonUtils.toJson(body);
            result = AesUtils.encrypt(requestArgs, key, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        Map<String, String> headers1 = CommonHeaders.buildCommonHeaders(AppProxy.getInstance().isDebug());
        Map<String, String> headers2 = CommonHeaders.buildHeaders();
        headers.putAll(headers1);
        headers.putAll(headers2);
        return headers;
    }

    @Override
    public String getBodyText() {
        String content = null;
        try {
            content = AesUtils.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public void putHeaders(HashMap<String, String> header, String encodedBody) {

    }

    @Override
    public boolean checkHeaders(HashMap<String, String> headers) {
        return false;
    }

    @Override
    public void reportRequest(String url, int urlHash, String clusterId, Object extraReport) {
        HeaderHelper.reportRequest(this, url, urlHash, clusterId, extraReport);
    }

    @Override
    public boolean checkRequest(String url, HashMap headsers) {
        return HeaderHelper.checkHeaders(this, url, headsers);
    }

    @Override
    public void onError(Throwable e) {
        HeaderHelper.reportError(this, e);
    }
}
