/*
 * Process-wide holder for one pluggable DynamicParam whose headers and params are requested anew
 * on every getHeaders or getParams call; both return null until a non-null DynamicParam is set.
 */
package com.dalveren.bke.lib.net;

import java.util.Map;

public class HttpDynamicParams {
    private DynamicParam dynamicParam;

    public static class SingletonHolder {
        private static final HttpDynamicParams INSTANCE = new HttpDynamicParams();

        private SingletonHolder() {
        }

        public static HttpDynamicParams getInstance() {
            return INSTANCE;
        }
    }

    public static HttpDynamicParams getInstance() {
        return SingletonHolder.getInstance();
    }

    public Map<String, String> getHeaders() {
        return dynamicParam != null ? dynamicParam.headers() : null;
    }

    public Map<String, String> getParams() {
        return dynamicParam != null ? dynamicParam.params() : null;
    }

    public void setDynamicParam(DynamicParam dynamicParam) {
        this.dynamicParam = dynamicParam;
    }

    public abstract static class DynamicParam {
        public abstract Map<String, String> headers();

        /**
         * Unless overridden, getParams yields null even with a DynamicParam set.
         */
        public Map<String, String> params() {
            return null;
        }
    }

    private HttpDynamicParams() {
    }
}
