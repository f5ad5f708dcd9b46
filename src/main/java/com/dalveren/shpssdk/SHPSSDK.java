/*
 * The public entry point of the SDK, made up of a lazily created singleton and static signing
 * helpers that delegate to CheckRunner, SPSClient and RequestSigner. Builder collects settings,
 * and build() copies them into an SPSClient.SPSConfig, sets the shared executor and calls
 * SPSClient.init; most instance methods then forward straight to the SPSClient singleton. Signing
 * turns the JSON returned by CheckRunner.sign into a map of at most three entries. On any error,
 * signing instead returns a RequestSigner fallback map built from a code and the input length.
 * getEnvInfo returns a cached full environment string when one exists; otherwise it does a quick
 * collection and starts at most one background collection per instance to fill that cache.
 */
package com.dalveren.shpssdk;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.DeviceInfo;
import com.dalveren.shpssdk.core.SPSClient;
import com.dalveren.shpssdk.core.SPSSettings;
import com.dalveren.shpssdk.threading.ExecutorManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManager;

import org.json.JSONObject;

public class SHPSSDK {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile SHPSSDK instance;
    /**
     * Guards the one-time launch of FullDataCollectTask from getEnvInfo.
     */
    private AtomicBoolean collectStarted = new AtomicBoolean(false);
    /**
     * Written by the background task and read by getEnvInfo on other threads, hence volatile.
     */
    private volatile String fullEnvInfo;

    /**
     * The text is encoded and passed to the byte overload. Any throwable, including a null str,
     * gives a fallback map sized 0 for null or the string's char count otherwise.
     */
    public static Map<String, String> genSign(Context ctx, String str, int spsAppId, boolean z) {
        try {
            return genSign(ctx, str.getBytes(StringDecoder.decode("2223315B4E", "wwwvvuwuu")), spsAppId, z);
        } catch (Throwable e) {
            return RequestSigner.buildSignedParams(StringDecoder.decode("444643", "uwvwvvwvv"), str == null ? 0 : str.length());
        }
    }

    /**
     * static synchronized locks SHPSSDK.class, so this method and genSignWithTimestamp(byte[])
     * never run at the same time. This variant passes timestamp 0 with the flag false.
     */
    public static synchronized Map<String, String> genSign(Context ctx, byte[] bytes, int spsAppId, boolean z) {
        Map<String, String> map;
        try {
            return parseLimitedMap(CheckRunner.sign(ctx, bytes, spsAppId, 0, false, z));
        } catch (Throwable th) {
            SPSSettings.reportError(th);
            String message = th.getMessage();
            // The exception message decides which of two fallback codes is used. An empty or null
            // message, or one without the expected substring, takes the first branch.
            if (TextUtils.isEmpty(message) || !message.contains(StringDecoder.decode("3B19551F1A061B101810180117031F181B55131900181356111A07551C140016581B141B12582602051F19125516191858041E1805101058061E070504111E5B01030001030002005B0000010203000302", "uvuvwvwuu"))) {
                map = RequestSigner.buildSignedParams(StringDecoder.decode("444644", "uwwvvvwwv"), bytes != null ? bytes.length : 0);
            } else {
                map = RequestSigner.buildSignedParams(StringDecoder.decode("474447", "vuuuwuwuu"), bytes != null ? bytes.length : 0);
            }
            return map;
        }
    }

    public static Map<String, String> genSignWithTimestamp(Context ctx, String str, int spsAppId, long timestamp, boolean z) {
        try {
            return genSignWithTimestamp(ctx, str.getBytes(StringDecoder.decode("232231584D", "vvwuuwuuw")), spsAppId, timestamp, z);
        } catch (Throwable th) {
            return RequestSigner.buildSignedParams(StringDecoder.decode("474643", "vwwuvuwuu"), str == null ? 0 : str.length());
        }
    }

    /**
     * Same flow as genSign(byte[]), but it forwards the caller's timestamp with the flag true and
     * uses its own fallback codes.
     */
    public static synchronized Map<String, String> genSignWithTimestamp(Context ctx, byte[] bytes, int spsAppId, long timestamp, boolean z) {
        Map<String, String> map;
        try {
            return parseLimitedMap(CheckRunner.sign(ctx, bytes, spsAppId, timestamp, true, z));
        } catch (Throwable th) {
            SPSSettings.reportError(th);
            String message = th.getMessage();
            if (TextUtils.isEmpty(message) || !message.contains(StringDecoder.decode("3919561F1A0719121B12180217031E1A1956111903181357131804571C1700165919161810582502051E1B105614191B58041F1A07131258051E070406131D590100000102020003590003010202020101", "wvvvwwuwv"))) {
                map = RequestSigner.buildSignedParams(StringDecoder.decode("474747", "vvvvvvuuv"), bytes != null ? bytes.length : 0);
            } else {
                map = RequestSigner.buildSignedParams(StringDecoder.decode("474445", "vuuwvwwwu"), bytes != null ? bytes.length : 0);
            }
            return map;
        }
    }

    public static SHPSSDK getInstance() {
        if (instance == null) {
            synchronized (SHPSSDK.class) {
                if (instance == null) {
                    instance = new SHPSSDK();
                }
            }
        }
        return instance;
    }

    private SHPSSDK() {
    }

    /**
     * Holds the context only weakly, so if the context is gone by the time the task runs,
     * collection proceeds with a null context; failures are swallowed.
     */
    public static class FullDataCollectTask extends AsyncTask {
        private WeakReference<Context> contextRef;

        public FullDataCollectTask(Context ctx) {
            this.contextRef = new WeakReference<>(ctx);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            saveFullEnvInfo(this.contextRef.get());
            return null;
        }

        private void saveFullEnvInfo(Context ctx) {
            try {
                String fullEnvStr = collectFullEnvInfo(SHPSSDK.getInstance(), ctx, false);
                // Only a non-empty result is cached; otherwise getEnvInfo keeps serving quick
                // collections.
                if (fullEnvStr != null && fullEnvStr.length() > 0) {
                    SHPSSDK.getInstance().setFullEnvInfo(fullEnvStr);
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Returns the collected string after RequestSigner.clampLength. On failure it reports the
     * error and returns the exception's message, which may be null.
     */
    private String collectEnvInfo(Context ctx, boolean y) {
        try {
            return RequestSigner.clampLength(CheckRunner.collectEnv(ctx, y));
        } catch (Throwable e) {
            SPSSettings.reportError(e);
            return e.getMessage();
        }
    }

    public static String collectFullEnvInfo(SHPSSDK sdk, Context ctx, boolean z) {
        return sdk.collectEnvInfo(ctx, z);
    }

    public boolean isInSpspdtProcess(Context context) {
        String processName = DeviceInfo.getProcessName(context);
        // Matches when the process name contains SdkService's simple name. If the name cannot be
        // obtained, the answer falls back to DeviceInfo.isSandboxUid.
        return !TextUtils.isEmpty(processName) ? processName.contains(SdkService.class.getSimpleName()) : DeviceInfo.isSandboxUid();
    }

    /**
     * Copies every key of a JSON object into a Hashtable of strings. A null or empty input yields
     * a single error entry, and a parse failure adds an error entry beside any pairs already
     * copied.
     */
    private Map<String, String> parseJsonMap(String jsonString) {
        Hashtable<String, String> result = new Hashtable<>();
        if (jsonString == null || jsonString.isEmpty()) {
            result.put(StringDecoder.decode("0F5A0416055B101C0F1A12", "wwwwuvvuw"), StringDecoder.decode("100C3C003E1D18113F18241F3B34361E2C253C433F333A043E353C013C1C18103E1E3C4F", "uuvwwwwvv"));
            return result;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            Iterator<String> keyIt = jsonObj.keys();
            while (keyIt.hasNext()) {
                String k = keyIt.next();
                String v = jsonObj.getString(k);
                result.put(k, v);
            }
        } catch (Exception e) {
            result.put(StringDecoder.decode("0D5A06170758131C0E1812", "uwuvwuuuv"), StringDecoder.decode("130C3C013F1F1A113E1B241F3A35341C2C243F433F323F063C353D023C1C19113C1C3C4E", "vuvvvuuvw"));
        }
        return result;
    }

    // Keeps at most the first three entries of the JSON object.
    private static Map<String, String> parseLimitedMap(String jsonString) {
        Hashtable<String, String> result = new Hashtable<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            Iterator<String> keyIt = jsonObj.keys();
            while (true) {
                if (!keyIt.hasNext()) {
                    break;
                }
                String k = keyIt.next();
                String v = jsonObj.getString(k);
                result.put(k, v);
                // The size check comes after put, so the third pair is kept. For example, five
                // keys give the first three in JSONObject's iteration order, and a parse error
                // leaves whatever was copied before it, possibly nothing.
                if (result.size() >= 3) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public boolean plantSeed(String str, String str2, String str3) {
        return SPSClient.getInstance().verifySignature(str, str2, str3);
    }

    public String getSHPSECData(Context ctx, String plainText) {
        return getSHPSECData(ctx, plainText, true);
    }

    public String getSHPSECData(Context ctx, String plainText, boolean y) {
        return SPSClient.getInstance().encryptText(ctx, plainText, y);
    }

    public String getSHPSECAllData(Context ctx, String plainText) {
        return SPSClient.getInstance().encryptText(ctx, plainText, false);
    }

    public byte[] getSHPSECSDBData(byte[] dataToEncrypt, boolean y) {
        return SPSClient.getInstance().encryptBytes(dataToEncrypt, y);
    }

    public String getStatus() {
        return SPSClient.getInstance().getVersion();
    }

    /**
     * A null str returns an empty map without calling CheckRunner. Otherwise str is encoded with
     * the platform default charset, and a failure yields a single error entry.
     */
    public Map<String, String> requestDefense(String str, byte[] bArr) {
        Map<String, String> resultMap = new Hashtable<>();
        if (str == null) {
            return resultMap;
        }
        try {
            return parseJsonMap(CheckRunner.defend(str.getBytes(), bArr));
        } catch (Throwable e) {
            resultMap.put(StringDecoder.decode("0D5A06170758101E0F1812", "uwuvwuvww"), StringDecoder.decode("120F3C003C1C18113F1A271F3B36371E2C253E403F3330053E353C033F1C18123F1E3C4F", "wvvwuvwvv"));
            return resultMap;
        }
    }

    public String getEnvID(String s) {
        return SPSClient.getInstance().signString(s);
    }

    public String softTokenInit(String str) {
        return SPSClient.getInstance().decodeString(str);
    }

    public String getSoftToken(String str) {
        return SPSClient.getInstance().encodeString(str);
    }

    /**
     * Uses the default charset; any throwable, including from a null json, is discarded, so
     * callers get no signal of failure.
     */
    public void updateRequestCfg(String json) {
        try {
            CheckRunner.updateConfig(json.getBytes());
        } catch (Throwable th) {
        }
    }

    public void setFullEnvInfo(String str) {
        this.fullEnvInfo = str;
    }

    public List<SPSType> getRiskSync(Context ctx) {
        return SPSClient.getInstance().getTypes(ctx);
    }

    public void getRiskAsync(Context ctx, SPSResultCallback callback) {
        SPSClient.getInstance().fetchTypes(ctx, callback);
    }

    public List<SPSExtType> getExtRiskSync(Context ctx) {
        return SPSClient.getInstance().getExtTypes(ctx);
    }

    public void getExtRiskAsync(Context ctx, SPSExtResultCallback spsExtResultCallback) {
        SPSClient.getInstance().fetchExtTypes(ctx, spsExtResultCallback);
    }

    public String getEnvInfo(Context ctx) {
        try {
            // The cache wins once filled, so later calls skip collection entirely.
            if (this.fullEnvInfo != null && this.fullEnvInfo.length() > 0) {
                return this.fullEnvInfo;
            }
            String envInfo = collectEnvInfo(ctx, true);
            // getAndSet lets only the first caller that misses the cache start the task. If that
            // task caches nothing, no further task is started for this instance.
            if (!this.collectStarted.getAndSet(true)) {
                new FullDataCollectTask(ctx).execute();
            }
            return envInfo;
        } catch (Throwable th) {
            // Any throwable becomes its message, which may be null.
            return th.getMessage();
        }
    }

    public String getShortToken() {
        return SPSClient.getInstance().getClientId();
    }

    public String getLongToken() {
        return SPSClient.getInstance().getSessionId();
    }

    public String getRiskToken(Context ctx) {
        return SPSClient.getInstance().getDeviceToken(ctx);
    }

    public void getRiskTokenAsync(Context ctx, SPSRiskTokenCallback spsRiskTokenCallback, int i) {
        SPSClient.getInstance().fetchRiskToken(ctx, spsRiskTokenCallback, i);
    }

    public boolean isInitialised() {
        return SPSClient.getInstance().isInitialized();
    }

    public static class Builder {
        private long pollPeriodMillis;
        private Executor executor;
        private String apiName;
        private int appId;
        private SPSCallback callback;
        private Context context;
        private KeyManager[] keyManagers = null;
        private final HashMap<String, String> crtParams = new HashMap<>();
        private final HashMap<String, String> httpHeaders = new HashMap<>();
        private boolean pollEnabled;
        private boolean pollFirstExecute;
        private boolean processEnabled;
        private boolean toggleEnabled;

        public Builder(Context ctx) {
            if (ctx != null) {
                // The application context is preferred over ctx when it is available. With a null
                // ctx the field stays null and is passed to the config as is.
                this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            }
        }

        public Builder api(String str) {
            this.apiName = str;
            return this;
        }

        public Builder appId(int i) {
            this.appId = i;
            return this;
        }

        /**
         * Fields map onto differently named config fields: pollFirstExecute to testMode,
         * pollEnabled to enableLog, pollPeriodMillis to timeoutMillis, toggleEnabled to
         * debugEnabled, apiName to appId, appId to env, crtParams to headers, httpHeaders to
         * params and processEnabled to secure.
         */
        public void build() {
            SPSSettings.record(128, SPSSettings.Event.BUILD);
            SPSClient.SPSConfig config = new SPSClient.SPSConfig();
            config.context = this.context;
            config.callback = this.callback;
            config.testMode = this.pollFirstExecute;
            config.enableLog = this.pollEnabled;
            config.timeoutMillis = this.pollPeriodMillis;
            config.debugEnabled = this.toggleEnabled;
            config.appId = this.apiName;
            config.headers = this.crtParams;
            config.params = this.httpHeaders;
            config.keyManagers = this.keyManagers;
            config.env = this.appId;
            // The executor, null if never set, is installed before init runs.
            ExecutorManager.getInstance().setExecutor(this.executor);
            config.secure = this.processEnabled;
            SPSClient.getInstance().init(config);
        }

        public Builder callback(SPSCallback spsCallback) {
            this.callback = spsCallback;
            return this;
        }

        public Builder crt(String key, String value) {
            // Pairs with an empty or null key or value are dropped silently; a repeated key
            // overwrites the earlier value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.crtParams.put(key, value);
            }
            return this;
        }

        public Builder enableProcess(boolean processEnabled) {
            this.processEnabled = processEnabled;
            return this;
        }

        public Builder httpHeader(String str, String str2) {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                this.httpHeaders.put(str, str2);
            }
            return this;
        }

        public Builder httpHeaders(Map<String, String> map) {
            // Merged into earlier headers, with later values replacing earlier ones for the same
            // key.
            if (map != null && !map.isEmpty()) {
                this.httpHeaders.putAll(map);
            }
            return this;
        }

        public Builder km(KeyManager... keyManagers2) {
            // The array is stored as given, and null is accepted.
            this.keyManagers = keyManagers2;
            return this;
        }

        public Builder poll(boolean pollEnabled) {
            this.pollEnabled = pollEnabled;
            return this;
        }

        public Builder pollFirstExecute(boolean pollFirstExecute) {
            this.pollFirstExecute = pollFirstExecute;
            return this;
        }

        public Builder pollPeriodMillis(long pollPeriodMillis) {
            this.pollPeriodMillis = pollPeriodMillis;
            return this;
        }

        public Builder setThreadPool(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder toggle(boolean toggleEnabled) {
            this.toggleEnabled = toggleEnabled;
            return this;
        }
    }
}
