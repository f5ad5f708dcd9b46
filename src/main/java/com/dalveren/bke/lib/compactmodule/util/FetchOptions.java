/*
 * Models a fetch request decoded from JSON: a url plus a nested RequestOptions with the HTTP
 * method, login, soft-token, auth and security flags, a timeout, headers, a body map, upload
 * files, encryption scene names and an action. Besides getters and setters, RequestOptions has two
 * helpers: applyTimeoutHeader copies an in-range timeout into the headers, and
 * normalizeIntegerValues rewrites whole-number doubles in a decoded map tree as integers. Headers
 * and body are created on first read, so callers can add entries to them directly.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.upload.UploadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FetchOptions {

    private static final String TAG = "FetchOptions";

    /**
     * The method field is a free string; nothing here checks it against these four names.
     */
    public static final String METHOD_GET = "GET";

    public static final String METHOD_POST = "POST";

    public static final String METHOD_PUT = "PUT";

    public static final String METHOD_DELETE = "DELETE";

    @SerializedName("url")
    private String url;
    public RequestOptions getOptions() {
        return options;
    }

    public String getUrl() {
        return url;
    }

    public void setOptions(RequestOptions options) {
        this.options = options;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stays null when the JSON has no "options" object, and getOptions returns it as is.
     */
    @SerializedName("options")
    private RequestOptions options;

    /**
     * Non-static inner class, so each instance belongs to an enclosing FetchOptions.
     */
    public class RequestOptions {

        @SerializedName("method")
        private String method;

        @SerializedName("needShowLogin")
        private boolean needShowLogin;

        @SerializedName("needSoftToken")
        private boolean needSoftToken;

        @SerializedName("needAuth")
        private boolean needAuth;

        /**
         * Zero unless set, and applyTimeoutHeader adds nothing for zero.
         */
        @SerializedName("timeout")
        private int timeout = 0;

        @SerializedName("headers")
        private Map<String, String> headers;

        @SerializedName("body")
        private Map<String, Object> body;

        @SerializedName("files")
        private List<UploadFile> files;

        @SerializedName("businessEncryptScenes")
        private List<String> businessEncryptScenes;

        @SerializedName("needSecurity")
        private boolean needSecurity;

        @SerializedName("action")
        private String action;

        @NonNull
        @Override
        public String toString() {
            return "Options{" +
                    "method='" + method + '\'' +
                    ", needShowLogin=" + needShowLogin +
                    ", needSoftToken=" + needSoftToken +
                    ", needAuth=" + needAuth +
                    ", timeout=" + timeout +
                    ", headers=" + headers +
                    ", body=" + body +
                    ", uploadFiles=" + files +
                    ", needSecurity=" + needSecurity +
                    '}';
        }


        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        /**
         * A null map, including one passed to setHeaders, is replaced by a stored empty HashMap,
         * so entries put on the result are kept.
         */
        public Map<String, String> getHeaders() {
            if (headers == null) {
                headers = new HashMap<>();
            }
            return headers;
        }

        public String getMethod() {
            return this.method;
        }

        public int getTimeout() {
            return timeout;
        }

        public boolean isNeedSecurity() {
            return needSecurity;
        }

        public boolean isNeedShowLogin() {
            return needShowLogin;
        }

        public boolean isNeedSoftToken() {
            return needSoftToken;
        }

        public void setAction(String action) {
            this.action = action;
        }

        // A timeout given in seconds is passed on in milliseconds as the "tinteger" header
        public void applyTimeoutHeader() {
            // Only 4 to 999 pass: 10 puts "10000" under tinteger, overwriting any earlier value,
            // while 0, 3 or 1000 leave the headers unchanged.
            if (3 < timeout && timeout < 1000) {
                getHeaders().put("tinteger", "" + timeout * 1000);
            }
        }


        // Turns doubles without a fractional part back into integers
        public void normalizeIntegerValues(LinkedTreeMap<String, Object> map) {
            // Replacements are gathered here and written after the scan, so the map is not changed
            // while its key set is being iterated.
            Map<String, Integer> toReplace = new HashMap<>();
            for (String key : map.keySet()) {
                Object value = map.get(key);
                // Nested objects are normalized in place; values inside lists are not visited.
                if (value instanceof LinkedTreeMap) {
                    normalizeIntegerValues((LinkedTreeMap<String, Object>) value);
                } else if (value instanceof Double) {
                    Double doubleValue = (Double) value;
                    // Gson reads untyped JSON numbers as Double, so 5 arrives as 5.0: "5.0" leaves
                    // tail "0", empty once zeros are removed, so 5 is stored. 5.25 leaves "25" and
                    // stays a double, and 1.0E7 prints as "1.0E7", leaving "E7", so it also stays
                    // a double.
                    String doubleStringValue = doubleValue + "";
                    int dotIndex = doubleStringValue.indexOf(".");
                    String tailStr = doubleStringValue.substring(dotIndex + 1);
                    String removedZero = tailStr.replace("0", "");
                    if (TextUtils.isEmpty(removedZero)) {
                        AdapterCore.getLogHandler().d(TAG, "key="+key +" value="+doubleValue);
                        toReplace.put(key, doubleValue.intValue());
                    }
                }
            }

            for (String key : toReplace.keySet()) {
                Integer value = toReplace.get(key);
                AdapterCore.getLogHandler().d(TAG, "replace key="+key +" value="+value);
                map.put(key, value);
            }
        }

        public void setBody(Map<String, Object> body) {
            this.body = body;
        }

        public void setBusinessEncryptScenes(List<String> businessEncryptScenes) {
            this.businessEncryptScenes = businessEncryptScenes;
        }

        public String getAction() {
            return action;
        }

        /**
         * Same lazy creation as getHeaders, so body entries can be added without a null check.
         */
        public Map<String, Object> getBody() {
            if (body == null) {
                body = new HashMap<>();
            }
            return body;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        /**
         * Unlike headers and body, this can return null.
         */
        public List<UploadFile> getFiles() {
            return files;
        }

        public boolean isNeedAuth() {
            return needAuth;
        }

        public void setFiles(List<UploadFile> uploadFiles) {
            this.files = uploadFiles;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        /**
         * An unset list yields a new empty list that is not stored, so anything added to it is
         * lost.
         */
        public List<String> getBusinessEncryptScenes() {
            return businessEncryptScenes == null ? new ArrayList<>() : businessEncryptScenes;
        }

        public void setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
        }

        public void setNeedSecurity(boolean needSecurity) {
            this.needSecurity = needSecurity;
        }

        public void setNeedShowLogin(boolean needShowLogin) {
            this.needShowLogin = needShowLogin;
        }

        public void setNeedSoftToken(boolean needSoftToken) {
            this.needSoftToken = needSoftToken;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "OptionsData{" +
                "url='" + url + '\'' +
                ", options=" + options +
                '}';
    }
}
