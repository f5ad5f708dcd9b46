/*
 * Sets up mutual TLS for the network layer. init registers the certificate configuration with
 * CerManager, loads a client key manager from an asset or from the store, and installs it and the
 * trust managers on the shared TwoWayAuthManager. Each trust manager built here runs the
 * platform's default server chain check and then matches the leaf certificate's public key through
 * CerManager, reporting and rejecting a mismatch. initialized turns true only after both configure
 * steps finish, and TwoWayAuthInterceptor polls it before sending requests to auth domains.
 */
package com.dalveren.bke.digitalbank.net;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.digitalbank.container.base.cer.CerInterfaceImpl;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.keymanagers.TwoWayAuthManager;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.RsaSignatureUtils;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class CertHelper {
    private static final String TAG = "CerHelper";
    /**
     * Asset-loaded factories keyed by asset path; only factories with at least one key manager are
     * stored, so a failed load is tried again on the next call.
     */
    private static final Map<String, KeyManagerFactory> keyManagerCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * volatile so threads polling isInitialized see the write made at the end of init.
     */
    private static volatile boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Loads the key store at an asset path through CerManager, unlocks it with the password from
     * CerInterfaceImpl, and caches the result; may return null when loading fails.
     */
    @WorkerThread
    public static KeyManagerFactory loadKeyManagerFactoryFromAsset(AssetManager assetManager, String assetClientCer) {
        if (keyManagerCache.containsKey(assetClientCer)) {
            return keyManagerCache.get(assetClientCer);
        }
        KeyManagerFactory keyManagerFactory = null;
        try {
            String pass = CerInterfaceImpl.getPlainText();
            KeyStore keyStore = CerManager.getInstance().loadKeyStore(assetClientCer, assetManager);
            keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, pass.toCharArray());
        } catch (Exception e) {
            SLog.warnThrowable(TAG, "initKeyManagerFactory is throw: ", e);
            FirebaseCrashlytics.getInstance()
                    .log("NetValidation assetClientCer:" + assetClientCer +
                            "   exception:" +
                            Log.getStackTraceString(e));
        }
        if (keyManagerFactory != null && keyManagerFactory.getKeyManagers().length > 0) {
            keyManagerCache.put(assetClientCer, keyManagerFactory);
        }
        return keyManagerFactory;
    }

    /**
     * Same load as the asset variant but with a null AssetManager and no caching; any failure is
     * rethrown as a RuntimeException carrying the config value and stack trace, which leaves init
     * unfinished.
     */
    @WorkerThread
    public static KeyManagerFactory loadKeyManagerFactoryFromStore(String clientCer) {
        try {
            KeyStore keyStore = CerManager.getInstance().loadKeyStore(clientCer,null);
            String pass = CerInterfaceImpl.getPlainText();
            KeyManagerFactory keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, pass.toCharArray());
            return keyManagerFactory;
        } catch (Exception e) {
            SLog.warnThrowable(TAG, "initKeyManagerFactory is throw: ", e);
            throw new RuntimeException("NetValidation clientCer:" + clientCer +
                    "   exception:" +
                    Log.getStackTraceString(e));
        } finally {
            FileUtils2.closeIO(null);
        }
    }


    /**
     * Returns at once after a successful run; a null context only logs, leaving initialized false
     * so a later call can retry. CerManager is initialized first because the steps after it query
     * it for the env config and the server key check.
     */
    @WorkerThread
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        if (context == null) {
            AdapterCore.getLogHandler().warn(TAG, "pls make sure that your context is not null");
            return;
        }
        CerManager.getInstance().init("app", "SeaBankCer.zip",
                "https://cdn-api-img.bank.example/uc-id-photo/",
                "https://cdn-api-img-uat1.uat.bank.example/ph-uc-id-photo-uat1/",
                new CerInterfaceImpl());
        configureClientCertificate(context);
        configureTrustManagers();
        initialized = true;
    }

    /**
     * The env config for the current environment picks the source: a value starting with "cer/",
     * such as "cer/client.p12", is an asset path, and anything else goes to the store loader. Only
     * the first key manager is installed.
     */
    private static void configureClientCertificate(Context context) {
        int envType = AdapterCore.getAppEnvHandler().getEnvType();
        KeyManagerFactory keyManagerFactory;
        String envConfig = CerManager.getInstance().getEnvConfig(envType);
        AssetManager assetManager = context.getAssets();
        if (envConfig.startsWith("cer/")) {
            keyManagerFactory = loadKeyManagerFactoryFromAsset(assetManager, envConfig);
        } else {
            keyManagerFactory = CertHelper.loadKeyManagerFactoryFromStore(envConfig);
        }
        if (keyManagerFactory != null) {
            TwoWayAuthManager.getDefault().setKeyManager((X509KeyManager) keyManagerFactory.getKeyManagers()[0]);
        }
    }

    private static void configureTrustManagers() {
        X509TrustManager trustManager = createSystemTrustManager();
        TwoWayAuthManager.getDefault().setTrustManager(trustManager);


        X509TrustManager certTrustManager = createTrustManager(AdapterCore.getAppEnvHandler().getBaseUrl());
        TwoWayAuthManager.getDefault().addTrustManager(AdapterCore.getAppEnvHandler().getBaseUrl().replace("https://", ""), certTrustManager);
    }

    /**
     * Lists subject and issuer names of each chain entry, skipping null entries or ones missing
     * either name, and reports them as a "NotTrustServer" event; a null chain reports an empty
     * list.
     */
    private static void logUntrustedChain(X509Certificate[] chain) {
        Bundle bundle = NetErrorUpgradeManager.getInstance().createEventBundle();
        StringBuilder chainInfo = new StringBuilder();
        if (chain != null) {
            for (X509Certificate x509Cert : chain) {
                if (x509Cert == null
                        || x509Cert.getSubjectX500Principal() == null
                        || x509Cert.getIssuerX500Principal() == null) {
                    continue;
                }
                chainInfo.append("\ncert：[").append(x509Cert.getSubjectX500Principal().getName())
                        .append("] issued by [")
                        .append(x509Cert.getIssuerX500Principal().getName()).append("]");
            }
        }
        bundle.putString("certificateChain", chainInfo.toString());
        NetErrorUpgradeManager.getInstance().reportCertEvent("NotTrustServer", bundle);
    }

    /**
     * Public entry points that the trust managers below route their client and server checks
     * through.
     */
    public static void verifyClientCertificate(X509Certificate[] chain, String authType) {
        checkClientTrustedChain(chain, authType);
    }


    public static void verifyServerCertificate(X509Certificate[] chain, String host)
            throws CertificateException {
        verifyServerPinning(chain, host);
    }

    /**
     * Host of the URL as parsed by Uri, or null for null or empty input.
     */
    public static String extractHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        }
        return null;
    }

    /**
     * Drops the first 24 bytes of the encoded key and hex-encodes the rest; null or inputs under
     * 25 bytes give "". A 30-byte input yields the hex of its last 6 bytes, which is the string
     * checkServerCer compares.
     */
    private static String encodePublicKey(byte[] input) {
        if (input == null || input.length < 25) {
            return "";
        }

        int begin = 24;
        int length = input.length - 24;
        byte[] output = new byte[length];
        int index = 0;
        for (int i = begin; i < input.length; i++) {
            output[index] = input[i];
            index++;
        }
        return RsaSignatureUtils.bytesToHex(output);
    }

    private static X509TrustManager createSystemTrustManager() {
        return createTrustManager(null);
    }


    private static void checkClientTrustedChain(X509Certificate[] chain, String authType) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            factory.init((KeyStore) null);
            TrustManager[] tms = factory.getTrustManagers();
            for (TrustManager tm : tms) {
                ((X509TrustManager) tm).checkClientTrusted(chain, authType);
            }
            SLog.verbose(TAG, chain[0].getSubjectDN().getName() + " " + chain[0]
                    .getIssuerDN().getName());
        } catch (Exception e) {

        }
    }

    /**
     * Validates the chain against the first X509TrustManager from the default factory; other
     * security exceptions are wrapped as CertificateException, and it returns normally only after
     * that manager accepts the chain.
     */
    private static void checkServerTrustedChain(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                    return;
                }
            }
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    /**
     * Applied only in UAT, live and test environments; elsewhere it returns at once. On a key
     * mismatch it logs, reports the chain, passes the host to NetErrorUpgradeManager and then
     * throws in release builds.
     */
    private static synchronized void verifyServerPinning(final X509Certificate[] chain,
            final String host) throws CertificateException {
        if (!AdapterCore.getAppEnvHandler().isUat() &&
                !AdapterCore.getAppEnvHandler().isLive() && !AdapterCore.getAppEnvHandler().isTest()) {
            return;
        }
        // chain[0] is the server's own certificate in TLS chain order.
        String publicKey = encodePublicKey(chain[0].getPublicKey().getEncoded());
        boolean pass = CerManager.getInstance().checkServerCer(publicKey);
        if (!pass) {
            AdapterCore.getLogHandler().errorFormat(TAG, "host %s two way auth fail", host);
            logUntrustedChain(chain);
            NetErrorUpgradeManager.getInstance().handleError(host);
            if (AppProxy.getInstance().isRelease()) {
                throw new CertificateException();
            }else{
                // In non-release builds the MMKV flag enable_ssl_pinning, true when absent,
                // decides whether the mismatch still throws or is only logged.
                if (StorageManager2.getInstance().getDefaultMMKV().getBoolean("enable_ssl_pinning",true)) {
                    throw new CertificateException();
                } else {
                    SLog.error(TAG, "close server cer check");
                }
            }
        }
    }

    /**
     * Server checks run the platform chain check before the key check, so a chain failing normal
     * validation never reaches the key check or its reporting. From Android N an
     * X509ExtendedTrustManager is returned so the Socket and SSLEngine overloads reach the same
     * checks; earlier versions get a plain X509TrustManager. host is captured for the key check.
     */
    private static X509TrustManager createTrustManager(final String host) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                new X509ExtendedTrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType,
                            Socket socket) throws CertificateException {
                        verifyClientCertificate(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType,
                            Socket socket) throws CertificateException {
                        checkServerTrustedChain(chain, authType);
                        verifyServerCertificate(chain, host);
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType,
                            SSLEngine engine) throws CertificateException {
                        verifyClientCertificate(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType,
                            SSLEngine engine) throws CertificateException {
                        checkServerTrustedChain(chain, authType);
                        verifyServerCertificate(chain, host);
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws
                            CertificateException {
                        verifyClientCertificate(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws
                            CertificateException {
                        checkServerTrustedChain(chain, authType);
                        verifyServerCertificate(chain, host);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                } :
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(final X509Certificate[] chain,
                            final String authType) {
                        verifyClientCertificate(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(final X509Certificate[] chain,
                            final String authType) throws CertificateException {
                        checkServerTrustedChain(chain, authType);
                        verifyServerCertificate(chain, host);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
    }

}
