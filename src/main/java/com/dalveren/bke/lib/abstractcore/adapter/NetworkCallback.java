/*
 * Contract for request headers, body encoding and error reporting. The defaults give the app's
 * names and forward each call unchanged to one abstract method, with no state of their own. For
 * example, generateEncryptKey returns getBodyText, encryptBody calls encodeBody, and
 * addEncryptHeaders calls putHeaders with the same key argument.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.HashMap;

public interface NetworkCallback {

    String getBodyText();

    void reportRequest(String value, int type, String requestTag, Object response);

    HashMap<String, String> getHeaders();

    /**
     * checkHeaders is also reached from HeaderHelper.checkHeaders.
     */
    boolean checkHeaders(HashMap<String, String> headers);

    void putHeaders(HashMap<String, String> headers, String data);

    boolean checkRequest(String value, HashMap<String, String> headers);

    void onError(Throwable throwable);

    <T> String encodeBody(T response, String value);

    // The call forms used across the app for the request headers and body encryption.

    default HashMap<String, String> getCommonHeaders() {
        return getHeaders();
    }

    /**
     * needEncrypt passes the URL and headers map to checkRequest as they are.
     */
    default boolean needEncrypt(String url, HashMap<String, String> headers) {
        return checkRequest(url, headers);
    }

    default String generateEncryptKey() {
        return getBodyText();
    }

    /**
     * The body type T is passed through to encodeBody with the key string.
     */
    default <T> String encryptBody(T body, String encryptKey) {
        return encodeBody(body, encryptKey);
    }

    default void addEncryptHeaders(HashMap<String, String> headers, String encryptKey) {
        putHeaders(headers, encryptKey);
    }

    /**
     * The URL, HTTP code, trace id and response keep their order as reportRequest's value, type,
     * requestTag and response.
     */
    default void reportHttpError(String url, int code, String traceId, Object response) {
        reportRequest(url, code, traceId, response);
    }
}
