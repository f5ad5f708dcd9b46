package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.HashMap;

public interface NetworkCallback {

    String getBodyText();

    void reportRequest(String value, int type, String requestTag, Object response);

    HashMap<String, String> getHeaders();

    /**
     * Receives the raw map handed on by HeaderHelper.checkHeaders.
     */
    boolean checkHeaders(HashMap<String, String> headers);

    void putHeaders(HashMap<String, String> headers, String data);

    boolean checkRequest(String value, HashMap<String, String> headers);

    void onError(Throwable throwable);

    <T> String encodeBody(T response, String value);

}
