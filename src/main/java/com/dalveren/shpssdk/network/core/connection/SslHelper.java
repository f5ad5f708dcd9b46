/*
 * Provides SSL socket factories for connections and helpers that build an SSLContext from a key
 * store file. getSocketFactory returns the per-instance custom factory when one is set, either
 * directly or by initPinnedContext. Otherwise it returns a static default that wraps the platform
 * factory in a TlsSocketFactory. PinningTrustManager accepts a server chain only when the leaf
 * subject contains a configured host and the leaf hash equals that host's pin. When no non-empty
 * pin is configured, it defers to the platform trust manager.
 */
package com.dalveren.shpssdk.network.core.connection;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.CryptoUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslHelper {

    /**
     * These constants are decoded once, when the class is loaded.
     */
    public static final String SSL_OPTION_NAME = StringDecoder
            .decode("263F3A2732302A3E212127262825303F333621", "uwuwwuuvu");
    /**
     * Used by loadKeyStore as the KeyStore type.
     */
    public static final String KEY_STORE_TYPE = StringDecoder
            .decode("3D3E26", "wuuuwuwwv");
    /**
     * Protocol name used by both createSslContext and initPinnedContext when calling
     * SSLContext.getInstance.
     */
    public static final String SSL_PROTOCOL = StringDecoder
            .decode("213926", "uuuwwuvwv");
    public static final String SSL_OPTION_CODE = StringDecoder
            .decode("2D5B43464E", "uuvvwvwuv");
    public static final String SSL_OPTION_TAG = StringDecoder
            .decode("253D365A444340", "vuwwvvvwu");

    /**
     * Static, so it is shared by every SslHelper instance; it is built on first use and then
     * reused.
     */
    private static SSLSocketFactory sharedSocketFactory;
    /**
     * Per-instance override; while null, getSocketFactory falls back to the shared default.
     */
    private SSLSocketFactory customSocketFactory;

    /**
     * Reads the key store from a file path. The stream is closed in finally even when load throws,
     * and a null password throws NullPointerException at toCharArray.
     */
    public static KeyStore loadKeyStore(String cert, String password) throws IOException,
            KeyStoreException,
            NoSuchAlgorithmException,
            CertificateException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
        FileInputStream inputStream = new FileInputStream(cert);
        try {
            keyStore.load(inputStream, password.toCharArray());
        } finally {
            inputStream.close();
        }
        return keyStore;
    }

    /**
     * Creates an instance of {@link SSLContext} with the given certificate.
     *
     * @param certiPassword    Password for the certificate
     * @param pinnedSslCert    Path to the certificate
     * @param keyStorePassword Password for the key store
     * @return A SSL context instance
     */
    public static SSLContext createSslContext(String certiPassword,
                                              String pinnedSslCert, String keyStorePassword)
            throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // The same file is loaded twice. The first load, with certiPassword, also unlocks private
        // keys for the key managers. The second load, with keyStorePassword, becomes the trust
        // store. Both passwords must therefore open that one file.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // Create a KeyStore which holds the certificates
        KeyStore keyStore = loadKeyStore(pinnedSslCert, certiPassword);

        // Initialise the KeyManagerFactory with certificate information
        keyManagerFactory.init(keyStore, certiPassword.toCharArray());

        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // Load the trust store into the TrustManagerFactory
        trustManagerFactory.init(loadKeyStore(pinnedSslCert, keyStorePassword));

        SSLContext context = SSLContext.getInstance(SSL_PROTOCOL);
        // A null SecureRandom lets the SSLContext use its default randomness source.
        context.init(keyManagerFactory.getKeyManagers(),
                trustManagerFactory.getTrustManagers(), null);

        return context;
    }

    private synchronized SSLSocketFactory getDefaultSocketFactory() {
        // The default factory is created lazily from HttpsURLConnection's default factory.
        if (sharedSocketFactory == null) {
            SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
            sharedSocketFactory = new TlsSocketFactory(delegate);
        }
        return sharedSocketFactory;
    }

    /**
     * get SSLSocketFactory for creating SSL connection
     */
    public SSLSocketFactory getSocketFactory() {
        return customSocketFactory == null ? getDefaultSocketFactory() : customSocketFactory;
    }

    /**
     * set the customized SSLSocketFactory
     */
    public void setSocketFactory(SSLSocketFactory socketFactory) {
        customSocketFactory = socketFactory;
    }

    /**
     * pin key stores to the SSLContext, then the http client can only access these host url under
     * these key stores signature
     *
     * @param hostKeyStores pinned key stores, {host: certificate hash}
     * @param keyManagers   key managers
     */
    public void initPinnedContext(HashMap<String, String> hostKeyStores, KeyManager[] keyManagers) {
        try {
            // Any failure is printed and swallowed before customSocketFactory is assigned, so a
            // previously set custom factory, or none, stays in effect.
            SSLContext sc = SSLContext.getInstance(SSL_PROTOCOL);
            sc.init(keyManagers, new TrustManager[]{new PinningTrustManager(hostKeyStores)},
                    new SecureRandom());
            customSocketFactory = new TlsSocketFactory(sc.getSocketFactory());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

    }

    /**
     * TrustManager for SSL connection pinning
     */
    public static class PinningTrustManager implements X509TrustManager {

        /**
         * the key store list
         */
        private List<PinEntry> entries = new ArrayList<>();

        /**
         * init key stores
         *
         * @param hostKeyStores {host: certificate hash}
         */
        public PinningTrustManager(HashMap<String, String> hostKeyStores) {
            // A null or empty map leaves no entries, so checkServerTrusted falls through to
            // platform validation.
            if (hostKeyStores != null && hostKeyStores.size() > 0) {
                for (Map.Entry<String, String> entry : hostKeyStores.entrySet()) {
                    PinEntry pinEntry = new PinEntry();
                    pinEntry.host = entry.getKey();
                    pinEntry.pin = entry.getValue();

                    entries.add(pinEntry);
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            // Do nothing
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

            // match records a successful pin hit. needCheck records whether any entry has a
            // non-empty pin, which makes pinning mandatory.
            boolean match = false;
            boolean needCheck = false;
            try {
                // Only the leaf certificate is checked. A null or empty chain throws here and is
                // handled by the catch below.
                String subjectDN = chain[0].getSubjectDN().getName();
                String sha1 = CryptoUtils.getCertificateHash(chain[0]);

                for (PinEntry pinEntry : entries) {
                    // Entries with an empty pin are skipped and do not by themselves require
                    // pinning.
                    if (TextUtils.isEmpty(pinEntry.pin)) {
                        continue;
                    }
                    needCheck = true;

                    // Host is a case-insensitive substring test on the subject DN, and the hash
                    // comparison also ignores case. For example, host "example.com" with pin
                    // "AB12" matches subject "CN=api.example.com" whose hash is "ab12".
                    if (!TextUtils.isEmpty(subjectDN)
                            && !TextUtils.isEmpty(pinEntry.host)
                            && subjectDN.toLowerCase().contains(pinEntry.host.toLowerCase())
                            && !TextUtils.isEmpty(sha1)
                            && !TextUtils.isEmpty(pinEntry.pin)
                            && TextUtils.equals(sha1.toLowerCase(), pinEntry.pin.toLowerCase())) {
                        match = true;
                        break;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // After any error, needCheck is recomputed from the pins. With at least one
                // non-empty pin, match stays false and the chain is rejected below.
                for (PinEntry pinEntry : entries) {
                    if (!TextUtils.isEmpty(pinEntry.pin)) {
                        needCheck = true;
                    }
                }
            }

            // Rejects the chain when pinning applies and no entry matched.
            if (needCheck && !match) {
                throw new CertificateException(StringDecoder
                        .decode("1E1900171B1E12560512060313040399CAED243F39263232293E232327252925323C333423", "wwvvwwvvw"));
            }
            // Without a configured pin the platform's certificate validation applies
            if (!needCheck && chain != null && chain.length > 0) {
                // Runs only when no entry has a non-empty pin.
                getPlatformTrustManager().checkServerTrusted(chain, authType);
            }
        }

        private static X509TrustManager getPlatformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore makes the factory use the platform's default
                // trust store. The first X509TrustManager found is returned.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No platform X509TrustManager available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // No accepted issuers are advertised.
            return new X509Certificate[0];
        }

        /**
         * host - key store entry
         */
        public class PinEntry {
            /**
             * Host text matched against the leaf subject DN.
             */
            public String host;
            /**
             * Expected certificate hash for that host, compared ignoring case with
             * CryptoUtils.getCertificateHash.
             */
            public String pin;
        }
    }
}
