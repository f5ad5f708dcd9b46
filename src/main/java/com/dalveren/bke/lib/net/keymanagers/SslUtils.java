/*
 * Builds the platform default key and trust managers from the JSSE factories, and reads peer host
 * names from sockets and SSL engines for the domain-routing managers. The factory helpers log any
 * exception under TAG and return null, so every caller must handle a null manager.
 */
package com.dalveren.bke.lib.net.keymanagers;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    /**
     * Log tag shared by every log call in the key-manager classes.
     */
    public static final String TAG = "TwoWayAuth";

    /**
     * Initializes a factory of the given algorithm with the keystore and returns its first
     * non-null manager, cast to X509KeyManager; a failing cast is caught and logged like any other
     * error.
     */
    private static X509KeyManager createKeyManager(String algorithm, KeyStore keyStore, String password) {

        try {
            KeyManagerFactory kmf =
                    KeyManagerFactory.getInstance(algorithm);

            // TextUtils.isEmpty covers both null and "", so either one passes a null password to
            // init.
            if (TextUtils.isEmpty(password)) {
                kmf.init(keyStore, null);
            } else {
                kmf.init(keyStore, password.toCharArray());
            }

            KeyManager[] keyManagers = kmf.getKeyManagers();
            for (KeyManager keyManager : keyManagers) {
                if (keyManager != null) {
                    return (X509KeyManager)keyManager;
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(SslUtils.TAG, "getDefaultKeyManager error ", e);
        }
        return null;
    }
    /**
     * Returns null when the default trust manager is missing or does not extend
     * X509ExtendedTrustManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static X509ExtendedTrustManager getSystemExtendedTrustManager() {
        X509TrustManager x509TrustManager = getDefaultTrustManager();
        return (x509TrustManager instanceof X509ExtendedTrustManager) ? (X509ExtendedTrustManager)x509TrustManager : null;
    }

    public static X509KeyManager getDefaultKeyManager() {
        try {
            String algorithm = KeyManagerFactory.getDefaultAlgorithm();
            // Passes no keystore and no password, so the result comes from the factory's default
            // setup.
            return createKeyManager(algorithm, null, null);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(SslUtils.TAG, "getDefaultAlgorithm error ", e);
            return null;
        }
    }
    public static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);

            // The first non-null manager is returned; an empty array falls through to null.
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                if (trustManager != null) {
                    return (X509TrustManager)trustManager;
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(SslUtils.TAG, "getDefaultTrustManager error ", e);
        }
        return null;
    }

    /**
     * getHostName may do a reverse DNS lookup when the address was created without a name.
     */
    public static String getSocketHost(Socket socket) {
        if (socket != null && socket.getInetAddress() != null) {
            return socket.getInetAddress().getHostName();
        }
        return null;
    }

    /**
     * getPeerHost is the host hint given when the engine was created, null if none was given.
     */
    public static String getEngineHost(SSLEngine engine) {
        if (engine != null && engine.getPeerHost() != null) {
            return engine.getPeerHost();
        }
        return null;
    }
}
