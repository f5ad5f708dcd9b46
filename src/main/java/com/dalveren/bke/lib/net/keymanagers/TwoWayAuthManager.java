/*
 * Holds the single process-wide setup for two-way TLS: the domains that need client
 * authentication, the key manager that supplies client certificates, and the trust manager that
 * checks servers. Callers register domains and per-domain or common managers, then call
 * createSslContext to build a TLS context from the shared instance's managers.
 */
package com.dalveren.bke.lib.net.keymanagers;

import android.os.Build;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class TwoWayAuthManager {

    private HashSet<String> authDomains = new HashSet<>();

    private TwoWayKeyManager domainKeyManagers = new TwoWayKeyManager();
    private DomainTrustManager trustManagers;

    /**
     * The nested holder creates the instance when getInstance first runs, and JVM class
     * initialization ensures that happens once.
     */
    public static class InstanceHolder {
        private static final TwoWayAuthManager instance = new TwoWayAuthManager();

        private InstanceHolder() {
        }

        public static TwoWayAuthManager getInstance() {
            return instance;
        }
    }

    public static TwoWayAuthManager getDefault() {
        return TwoWayAuthManager.InstanceHolder.getInstance();
    }

    public TwoWayKeyManager getDomainKeyManagers() {
        return domainKeyManagers;
    }

    public DomainTrustManager getTrustManagers () {
        return trustManagers;
    }

    public void setTrustManager(X509TrustManager defaultManager) {
        trustManagers.setCommonTrustManager(defaultManager);
    }

    public void addKeyManager(String domain, X509KeyManager keyManager) {
        domainKeyManagers.addDomainKeyManager(domain, keyManager);
    }

    /**
     * Each domain goes to the key manager, the trust manager and the local set, keeping all three
     * in step; addAuthDomains does the same for a batch.
     */
    public void addAuthDomain(String domain) {
        domainKeyManagers.addDomain(domain);
        trustManagers.addDomain(domain);
        authDomains.add(domain);
    }

    public void addAuthDomains(HashSet<String> domains) {
        domainKeyManagers.addDomains(domains);
        trustManagers.addDomains(domains);
        authDomains.addAll(domains);
    }

    public void addTrustManager(String domain, X509TrustManager domainManager) {
        trustManagers.addDomainManager(domain, domainManager);
    }

    public SSLContext createSslContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Both arrays hold the singleton's managers; with a private constructor, that instance
            // is this one.
            sslContext.init(new TwoWayKeyManager[]{getDefault().getDomainKeyManagers()}, new DomainTrustManager[]{getDefault().getTrustManagers()}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            AdapterCore.getLogHandler().warn("TwoWayAuth", "Exception:", e);
        }
        // Null when TLS is unavailable or init fails; the exception is only logged as a warning.
        return sslContext;
    }

    public void setKeyManager(X509KeyManager keyManager) {
        domainKeyManagers.setCommonKeyManager(keyManager);
    }

    /**
     * Exact string lookup; no wildcard matching is done here, unlike CertDomainMatcher.
     */
    public boolean isAuthDomain(String domain) {
        return authDomains.contains(domain);
    }

    private TwoWayAuthManager() {
        // API level 24 and above gets TwoWayTrustManager, older releases CompositeTrustManager;
        // trustManagers is assigned only here.
        if (Build.VERSION.SDK_INT >= 24) {
            trustManagers = new TwoWayTrustManager();
        } else {
            trustManagers = new CompositeTrustManager();
        }
    }
}
