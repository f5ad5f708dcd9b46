/*
 * Keeps an older public API working by passing every call on to the SHPSSDK singleton and
 * converting between the two libraries' types. Risk results arrive as the SHPSSDK library's
 * SPSType values. They are mapped onto this package's SPSType by enum constant name, both for the
 * lists returned directly and for the asynchronous and polling callbacks. The nested Builder only
 * collects settings. Its build() copies them into a fresh SHPSSDK.Builder and builds that,
 * wrapping the caller's SPSCallback so events arrive under this package's method names. The
 * singleton itself holds no state.
 */
package com.dalveren.sdk.spspdt;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.SHPSSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManager;

@Deprecated
public class SPSSDK {

    /**
     * Marked volatile so that a thread which sees a non-null reference also sees a fully built
     * object, as the double-checked locking in getInstance requires.
     */
    private static volatile SPSSDK instance = null;
    private SPSSDK() {}

    @Deprecated
    public static SPSSDK getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SPSSDK.class) {
                if (instance == null) {
                    instance = new SPSSDK();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public String getDeviceFingerPrint(Context context) {
        return SHPSSDK.getInstance().getRiskToken(context);
    }

    @Deprecated
    public List<SPSType> getRisk() {
        // The caller gets an empty list rather than null when SHPSSDK returns null, because
        // convertTypes always returns a new list.
        List<com.dalveren.shpssdk.SPSType> getRisk = SHPSSDK.getInstance().getRiskSync(null);
        return convertTypes(getRisk);
    }

    @Deprecated
    public void getRiskAsync(final Context ctx, final SPSResultCallback callback) {
        // The lambda runs when SHPSSDK delivers its result, so the null-callback check and the
        // type conversion happen at that moment, on the thread that invokes the lambda.
        SHPSSDK.getInstance().getRiskAsync(ctx, result -> notifyResult(callback, result));
    }

    @Deprecated
    public List<SPSType> getRiskSync(Context ctx) {
        List<com.dalveren.shpssdk.SPSType> getRisk = SHPSSDK.getInstance().getRiskSync(null);
        return convertTypes(getRisk);
    }

    @Deprecated
    public boolean isInitialised() {
        return SHPSSDK.getInstance().isInitialised();
    }

    @Deprecated
    public String getSoftToken(String context) {
        return SHPSSDK.getInstance().getSoftToken(context);
    }

    public String getShortToken(){
        return SHPSSDK.getInstance().getShortToken();
    }

    @Deprecated
    public String getStatus() {
        return SHPSSDK.getInstance().getStatus();
    }

    public String getEnvID(String envID) {
        return SHPSSDK.getInstance().getEnvID(envID);
    }

    @Deprecated
    public String softTokenInit(String sServerUrl) {
        return SHPSSDK.getInstance().softTokenInit(sServerUrl);
    }

    @Deprecated
    public String getSHPSECData(Context context, String sECData) {
        // Fixes isBase64 to false and hands off to the three-argument overload.
        return getSHPSECData(context, sECData, false);
    }

    @Deprecated
    public String getSHPSECData(Context context, String sECData, boolean isBase64) {
        return SHPSSDK.getInstance().getSHPSECData(context, sECData, isBase64);
    }

    @Deprecated
    public boolean plantSeed(String isp, String magent, String user) {
        return SHPSSDK.getInstance().plantSeed(isp, magent, user);
    }

    @Deprecated
    public boolean isInSpspdtProcess(Context context) {
        return SHPSSDK.getInstance().isInSpspdtProcess(context);
    }

    /**
     * A null callback silently drops the result. A null result reaches the callback as an empty
     * list.
     */
    private void notifyResult(final SPSResultCallback callback, final List<com.dalveren.shpssdk.SPSType> result) {
        if (callback != null) {
            callback.result(convertTypes(result));
        }
    }

    /**
     * Maps each constant by name, so every constant SHPSSDK can return must exist under the same
     * name here, or valueOf throws IllegalArgumentException. A null element throws
     * NullPointerException at name(). Order is kept: a two-element input gives a new two-element
     * list in the same order.
     */
    private List<SPSType> convertTypes(final List<com.dalveren.shpssdk.SPSType> types) {
        final List<SPSType> sdkTypes = new ArrayList<>();
        if (types != null) {
            for (com.dalveren.shpssdk.SPSType type : types) {
                sdkTypes.add(SPSType.valueOf(type.name()));
            }
        }
        return sdkTypes;
    }

    /**
     * Until a setter is called, fields keep Java's zero values: the poll flags, toggle and
     * enableProcess are false, the period and appId are 0, and apiName, key managers and thread
     * pool are null. These values are passed on as they are.
     */
    @Deprecated
    public static class Builder {
        /**
         * Certificate public keys keyed by name. A repeated name replaces the earlier key.
         */
        private final HashMap<String, String> crtParams = new HashMap<>();
        private final HashMap<String, String> headers = new HashMap<>();
        private SPSCallback callback;
        private Context context;
        private KeyManager[] keyManagers = null;
        private String apiName;
        private int appIdValue;
        private Executor threadPool;
        private boolean processEnabled;
        private boolean pollEnabled;
        private long periodMillis;
        private boolean pollFirstFlag;
        private boolean toggleEnabled;

        /**
         * A null context leaves the field null, and build() still hands that null to
         * SHPSSDK.Builder. Otherwise the application context is kept whenever one is available.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.context = context;
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            }
        }

        /**
         * Static accessor that the adapter in build() uses to read the builder's current callback
         * each time an event arrives.
         */
        public static SPSCallback getCallback(final Builder builder) {
            return builder.callback;
        }

        public Builder api(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public Builder appId(int id) {
            appIdValue = id;
            return this;
        }

        /**
         * Each call creates and builds a new SHPSSDK.Builder from the values set at that moment.
         */
        public void build() {
            SHPSSDK.Builder sdkBuilder = new SHPSSDK.Builder(context);
            // The adapter is registered only if a callback was set before build(). Each of its
            // methods looks up the builder's callback afresh, so a later callback(...) on this
            // builder redirects events, and callback(null) silences them.
            if (callback != null) {
                sdkBuilder.callback(new com.dalveren.shpssdk.SPSCallback() {
                    @Override
                    public void isReady(boolean isSuccess) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).isReady(isSuccess);
                        }
                    }

                    @Override
                    public void onGetRiskTokenFail(int errorCode, String errorMsg) {
                        if (getCallback(Builder.this) != null) {
                            // Risk-token events are forwarded under the older fingerprint method
                            // names.
                            getCallback(Builder.this).onGetDeviceFingerprintFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onGetRiskTokenSuccess(String riskToken) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).onGetDeviceFingerprintSuccess(riskToken);
                        }
                    }

                    @Override
                    public void onVerifyCertificationFail(String errorMsg) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).onVerifyCertificationFail(errorMsg);
                        }
                    }

                    @Override
                    public void pollResult(final com.dalveren.shpssdk.SPSType result) {
                        if (getCallback(Builder.this) != null) {
                            // A null poll result passes through as null. Otherwise the result is
                            // mapped by constant name, which throws if this package's SPSType
                            // lacks that name.
                            getCallback(Builder.this).pollResult(result == null ? null : SPSType.valueOf(result.name()));
                        }
                    }

                    @Override
                    public void spsLog(int priority, String msg) {
                        if (getCallback(Builder.this) != null) {
                            getCallback(Builder.this).spsLog(priority, msg);
                        }
                    }
                });
            }
            sdkBuilder.pollFirstExecute(pollFirstFlag);
            sdkBuilder.poll(pollEnabled);
            sdkBuilder.pollPeriodMillis(periodMillis);
            sdkBuilder.toggle(toggleEnabled);
            sdkBuilder.api(apiName);
            // Entries are handed over one at a time in HashMap iteration order, which is
            // unspecified.
            if (!crtParams.isEmpty()) {
                for (HashMap.Entry<String, String> entry : crtParams.entrySet()) {
                    sdkBuilder.crt(entry.getKey(), entry.getValue());
                }
            }
            // Unlike the certificates, the headers go over as one accumulated map.
            sdkBuilder.httpHeaders(headers);
            sdkBuilder.km(keyManagers);
            sdkBuilder.appId(appIdValue);
            sdkBuilder.setThreadPool(threadPool);
            sdkBuilder.enableProcess(processEnabled);
            sdkBuilder.build();
        }

        public Builder callback(SPSCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * A null or empty name or key is ignored without error, and any earlier entry for that
         * name stays in place.
         */
        public Builder crt(String certName, String publicKey) {
            if (TextUtils.isEmpty(certName) || TextUtils.isEmpty(publicKey)) {
                return this;
            }
            crtParams.put(certName, publicKey);
            return this;
        }

        public Builder enableProcess(boolean enableProcess) {
            processEnabled = enableProcess;
            return this;
        }

        /**
         * A pair with a null or empty key or value is skipped. A key already present is
         * overwritten.
         */
        public Builder httpHeader(String key, String value) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return this;
            }
            headers.put(key, value);
            return this;
        }

        /**
         * Merges into the headers added through httpHeader, and on a clash the incoming map's
         * value wins. A null or empty map changes nothing.
         */
        public Builder httpHeaders(Map<String,String> httpHeaders) {
            if(httpHeaders == null || httpHeaders.isEmpty()){
                return this;
            }
            headers.putAll(httpHeaders);
            return this;
        }

        /**
         * Stores the varargs array as given. Calling km() with no arguments stores an empty array,
         * while never calling it leaves null.
         */
        public Builder km(KeyManager... keyManager) {
            keyManagers = keyManager;
            return this;
        }

        public Builder poll(boolean poll) {
            pollEnabled = poll;
            return this;
        }

        public Builder pollFirstExecute(boolean pollFirstExecute) {
            pollFirstFlag = pollFirstExecute;
            return this;
        }

        /**
         * The period is not checked here, so zero or negative values reach SHPSSDK unchanged.
         */
        public Builder pollPeriodMillis(long period) {
            periodMillis = period;
            return this;
        }

        public Builder setThreadPool(Executor threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        public Builder toggle(boolean toggle) {
            toggleEnabled = toggle;
            return this;
        }
    }
}
