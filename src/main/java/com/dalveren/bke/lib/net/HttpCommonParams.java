package com.dalveren.bke.lib.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide common headers and query params that HttpRequestInterceptor adds to every request.
 * An inject handler may add headers computed at request time; they win over stored ones.
 */
public class HttpCommonParams {

    private static final HttpCommonParams INSTANCE = new HttpCommonParams();

    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private volatile InjectHandler injectHandler;

    /**
     * Supplies headers at request time.
     */
    public interface InjectHandler {
        void inject(Map<String, String> params);
    }

    public static HttpCommonParams getInstance() {
        return INSTANCE;
    }

    public void setInjectHandler(InjectHandler injectHandler) {
        this.injectHandler = injectHandler;
    }

    public synchronized void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public synchronized void addHeaders(Map<String, String> values) {
        headers.putAll(values);
    }

    /** A fresh copy of the stored headers plus the injected ones. */
    public Map<String, String> getHeaders() {
        Map<String, String> copy;
        synchronized (this) {
            copy = new HashMap<>(headers);
        }
        InjectHandler handler = injectHandler;
        if (handler != null) {
            handler.inject(copy);
        }
        return copy;
    }

    public synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }
}
