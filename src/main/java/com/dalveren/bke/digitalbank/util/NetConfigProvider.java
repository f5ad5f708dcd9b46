/*
 * Builds and caches the network configuration and wires up networking at app start. initNet
 * registers the server, notice and base-URL hosts with TwoWayAuthManager, fills the encryption
 * whitelist, initialises NetManager with the config from loadConfig and gives this singleton to
 * NetManager. loadConfig keeps one NetConfig per scene and environment pair; each is built with a
 * hostname verifier plus the SSL context and trust managers from TwoWayAuthManager. A worker
 * thread then checks the CDN client certificate and downloads a new zip when fewer than 60 days
 * remain, at most once per calendar day while CerManager's duration check passes.
 */
package com.dalveren.bke.digitalbank.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.base.service.notice.NoticeConfig;
import com.dalveren.bke.digitalbank.net.CertHelper;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.net.NetConfig;
import com.dalveren.bke.lib.net.NetInterface;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.interceptor.HttpLoggingInterceptor;
import com.dalveren.bke.lib.net.keymanagers.TwoWayAuthManager;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AppDataCleaner;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;

public class NetConfigProvider implements com.dalveren.bke.lib.net.interfaces.NetConfigProvider {
    private static final String LOG_TAG = "m";
    /**
     * Sixty days in milliseconds: 60 × 24 × 60 × 60 × 1000 = 5,184,000,000; a certificate counts
     * as valid only while more than this remains before it expires.
     */
    private static final long CERT_EXPIRY_THRESHOLD_MS = 60L * 24 * 60 * 60 * 1000L;
    /**
     * Keyed as "scene_env" and touched only inside the synchronized loadConfig, so this plain
     * HashMap is guarded by the instance lock.
     */
    private HashMap<String, NetConfig> configCache = new HashMap<>();

    /**
     * Private so that the only instance is SingletonHolder.INSTANCE, which the JVM creates when
     * the holder class is first loaded through getInstance.
     */
    private NetConfigProvider() {

    }

    public static NetConfigProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final NetConfigProvider INSTANCE = new NetConfigProvider();

        private SingletonHolder() {
        }

        public static NetConfigProvider getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Called only by loadConfig on a cache miss, so a new SSL context is requested from
     * TwoWayAuthManager once per cache key, not once per request.
     */
    private NetConfig createNetConfig(Context context) {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(final String hostName, final SSLSession sslSession) {
                // An empty host name is rejected before delegating; any non-empty host is then
                // judged by the platform's default verifier alone.
                return !TextUtils.isEmpty(hostName)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
            }
        };

        return NetConfigFactory.buildNetConfig(
                context, AdapterCore.getAppEnvHandler().getBaseUrl(),
                TwoWayAuthManager.getDefault().createSslContext(),
                hostnameVerifier,
                TwoWayAuthManager.getDefault().getTrustManagers());
    }

    private final Map<String, KeyManagerFactory> keyManagerFactories = Collections.synchronizedMap(new HashMap<String, KeyManagerFactory>());

    /**
     * Reports false for every server, scene and env combination.
     */
    @Deprecated
    @Override
    public boolean isSupported(final String server, final int scene, final int env) {
        return false;
    }

    /**
     * Form bodies that start with jsonData= are URL-decoded before logging so the JSON payload is
     * readable in verbose logs; all other lines are logged as they arrive.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor.Logger loggingLogger = s -> {
            if (s.startsWith("jsonData=")) {
                String jsonData;
                try {
                    // replace strips every occurrence of the prefix, not only the leading one, and
                    // the decoder turns percent-escapes and plus signs back; e.g.
                    // "jsonData=%7B%22a%22%3A1%7D" logs as {"a":1}.
                    jsonData = URLDecoder.decode(s.replace("jsonData=", ""), "UTF-8");
                    SLog.verbose(LOG_TAG, jsonData);
                } catch (UnsupportedEncodingException e) {
                    SLog.warnThrowable(LOG_TAG, "UnsupportedEncodingException:", e);
                }

            } else {
                SLog.verbose(LOG_TAG, s);
            }
        };
        // Bodies are logged by default; only a build that is both non-debug and external drops to
        // headers.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (!AppProxy.getInstance().isDebug() && AppProxy.getInstance().isExternal()) {
            level = HttpLoggingInterceptor.Level.HEADERS;
        }
        return new HttpLoggingInterceptor(loggingLogger).setLevel(level).setDebug(AppProxy.getInstance().isDebug());
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public void initNet(Context context) {
        SLog.verbose(LOG_TAG, "initNet");
        // The auth domains are added before loadConfig runs below, so they are already registered
        // when the first SSL context is created.
        TwoWayAuthManager.getDefault().addAuthDomain(CertHelper.extractHost(AdapterCore.getAppEnvHandler().getServerUrl()));
        TwoWayAuthManager.getDefault().addAuthDomain(CertHelper.extractHost(NoticeConfig.getHost()));

        TwoWayAuthManager.getDefault().addAuthDomain(CertHelper.extractHost(AdapterCore.getAppEnvHandler().getBaseUrl()));
        NetEncryptUtils.initWhiteList();
        AppDataCleaner.cleanPath("/files/cer");
        // Scene 0 under the current env fills the cache entry that later loadConfig calls with the
        // same key return unchanged.
        NetManager.init(loadConfig(context, 0));
        NetManager.getInstance().setGenerateNetConfigImpl(getInstance());
        NetManager.getInstance().setNetInterface(new NetInterface() {
            @Override
            public void onLogout() {
                // Only sets a pending flag for the React side; nothing is sent from here.
                SendReactEvent.setPendingLogoutSuccessToRN(true);
            }
        });
        // The first boolean is true only when the env is none of live, UAT or staging; the numeric
        // options are passed as given.
        DownLoadManager.getDownInstance().init(context,
                3,
                5,
                0L,
                !AdapterCore.getAppEnvHandler().isLive() && !AdapterCore.getAppEnvHandler().isUat() && !AdapterCore.getAppEnvHandler().isStaging(),
                false,
                false
        );
        // Downloads go through the same client as the API calls (TLS, pinning, interceptors).
        DownLoadManager.getDownInstance().setHttpClient(NetManager.getInstance().httpClient);

        // kyc图片下载白名单添加
        String idPhotoWhitePrefix = AdapterCore.getAppEnvHandler().isLive() ?
                "https://cdn-api-img.bank.example/uc-id-photo/" : "https://cdn-api-img-uat1.uat.bank.example/ph-uc-id-photo-uat1/";
        // Only the host of the chosen live or UAT prefix goes to the download whitelist, not its
        // path.
        Uri uri = Uri.parse(idPhotoWhitePrefix);
        DownLoadManager.getDownInstance().addWhitePrefix(uri.getHost());
        // Runs on a worker thread, so initNet continues without waiting for the certificate check.
        scheduleCertDownload();

        checkInitError();

        String webHost = AdapterCore.getAppEnvHandler().getWebUrl(AdapterCore.getAppEnvHandler().getEnv());
        if (webHost != null) {
            // Reduces the web URL to its host so it matches the host-only entry added above.
            Uri webUri = Uri.parse(webHost);
            webHost = webUri.getHost();
        }
        SLog.verbose(LOG_TAG, "webHost is " + webHost);
        DownLoadManager.getDownInstance().addWhitePrefix(webHost);

        HttpCommonParams.getInstance().setInjectHandler(new HttpCommonParams.InjectHandler() {
            @Override
            public void inject(Map<String, String> params) {
                // Applied to every request's params; buildHeaders is merged second, so a key
                // present in both maps ends up with its value.
                params.putAll(CommonHeaders.buildCommonHeaders(AppProxy.getInstance().isDebug()));
                params.putAll(CommonHeaders.buildHeaders());
            }
        });
    }

    /**
     * Starts an SSL repair only when NetErrorUpgradeManager has recorded an init error; otherwise
     * does nothing.
     */
    private void checkInitError() {
        if (NetErrorUpgradeManager.getInstance().getInitError()) {
            SLog.verbose(LOG_TAG, "checkInitError: init error");
            NetErrorUpgradeManager.getInstance().startSSLRepair();
        }
    }

    /**
     * A null certificate is invalid; otherwise the remaining life is measured against
     * TrueTimeController's time, not System time, e.g. 61 days left passes and 59 days fails.
     */
    public boolean isCertValid(X509Certificate certificate) {
        if (certificate == null) {
            return false;
        }
        long certTime = certificate.getNotAfter().getTime();
        long currentServerTime = TrueTimeController.getTrueTimeMillis();
        long timeRemaining = certTime - currentServerTime;
        return timeRemaining > CERT_EXPIRY_THRESHOLD_MS;
    }

    // Runs the silent CDN certificate download check on a worker thread
    private void scheduleCertDownload() {
        // MMKV key that holds the yyyy-MM-dd date of the last successful CDN download.
        String lastValidDownloadDate = "lastValidDownloadDate";
        AppThreads.runOnWorkerThread(() -> downloadCertIfNeeded(lastValidDownloadDate));
    }

    private void downloadCertIfNeeded(String lastDownloadDateKey) {
        // A null result fails isCertValid below, so the download path is taken.
        X509Certificate cdnCertificate = CerManager.getInstance().loadCertificateFromFile(new File(CerUtils.getCdnZipPath()));

        if (isCertValid(cdnCertificate)) {
            SLog.info(LOG_TAG, "[slient_download] hasValidCdnClientCer~~~ skip downloadCerZipFromCDN");
            return;
        }

        String today = getCurrentDateString();
        // Skips only when both hold: CerManager's duration check passes and the stored date equals
        // today; if either fails, another download is attempted even on the same day.
        boolean shouldSkip = CerManager.getInstance().checkCertificateDuration(cdnCertificate) &&
                today.equals(StorageManager2.getInstance().getDefaultMMKV().getString(lastDownloadDateKey, ""));
        if (shouldSkip) {
            SLog.verbose(LOG_TAG, "[slient_download] skip downloadCerZipFromCDN for today");
        } else {
            SLog.verbose(LOG_TAG, "[slient_download] call downloadCerZipFromCDN");
            NetErrorUpgradeManager.getInstance().reportCertEvent("DownloadCertBegin", NetErrorUpgradeManager.getInstance().createEventBundle());
            CerManager.getInstance().downloadZipFromCDN(NetErrorUpgradeManager.getInstance().getCdnZipUrl(), new CerManager.CerCallback() {
                @Override
                public void onZipVerified(boolean success) {
                    if (success) {
                        SLog.verbose(LOG_TAG, "[slient_download] downloadCerZipFromCDN success");
                        // today was captured before the asynchronous download, so a download that
                        // finishes after midnight still records the day it started.
                        StorageManager2.getInstance().getDefaultMMKV().putString(lastDownloadDateKey, today);
                    } else {
                        SLog.verbose(LOG_TAG, "[slient_download] downloadCerZipFromCDN failed");
                    }
                }

                @Override
                public void onCertUpdated() {
                    SLog.verbose(LOG_TAG, "[slient_download] onCdnCertUpdated");
                    NetErrorUpgradeManager.getInstance().reportCertUpdated();
                }
            });
        }
    }

    /**
     * Uses the device clock and default time zone, unlike isCertValid, which uses TrueTime.
     */
    public String getCurrentDateString() {
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(currentDate);
    }

    // Drops the first 24 bytes and encodes the rest
    @Override
    public String bytesToString(byte[] bytes) {
        // Needs at least 25 bytes so one byte remains; e.g. 94 input bytes leave 70, which encode
        // to a 96-character Base64 string. Null or shorter input returns an empty string.
        if (bytes != null && bytes.length >= 25) {
            int publicModulusLen = bytes.length - 24;
            byte[] publicModulusBytes = new byte[publicModulusLen];
            int j = 0;

            for (int k = 24; k < bytes.length; ++k) {
                publicModulusBytes[j] = bytes[k];
                ++j;
            }

            return Base64.encodeToString(publicModulusBytes, Base64.NO_WRAP);
        } else {
            return "";
        }
    }

    @Override
    public String codeToString(int code) {
        // Looks the code up in CerManager's env config and returns its result directly.
        return CerManager.getInstance().getEnvConfig(code);
    }

    /**
     * synchronized so two threads missing on the same key cannot both build and store a config.
     */
    @Override
    public synchronized NetConfig loadConfig(Context context, int netLibScene) {
        // Env is part of the key, so switching environment builds a new config instead of reusing
        // the old one; e.g. scene 0 in env 1 is cached as "0_1".
        String cacheKey = netLibScene + "_" + AdapterCore.getAppEnvHandler().getEnv();
        NetConfig config = configCache.get(cacheKey);
        if (config != null) {
            SLog.verbose(LOG_TAG, "The config：" + cacheKey + " has been obtained from the cache");
            return config;
        }

        SLog.verbose(LOG_TAG, "The config：" + cacheKey + " has not been obtained from the cache");
        config = createNetConfig(context);
        configCache.put(cacheKey, config);
        return config;
    }
}
