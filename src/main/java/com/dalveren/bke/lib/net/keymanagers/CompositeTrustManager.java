/*
 * Routes X.509 certificate checks to one of three trust managers. A domain is matched from the
 * chain against domainSet through CertDomainMatcher. A manager registered under that domain
 * handles the check first. An empty domain goes to the platform default manager. Any other case
 * needs the common manager, or fails with CertificateException. Registering a domain in domainSet
 * and registering a manager for it are separate calls.
 */
package com.dalveren.bke.lib.net.keymanagers;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public class CompositeTrustManager implements DomainTrustManager, X509TrustManager {

    /**
     * Per-domain managers, consulted before any other. ConcurrentHashMap rejects null keys and
     * values, so neither can be registered as null.
     */
    private ConcurrentHashMap<String, X509TrustManager> domainTrustManagers = new ConcurrentHashMap<>();

    /**
     * Fallback for matched domains that have no own manager; while null, such chains are rejected.
     */
    private X509TrustManager commonTrustManager;

    /**
     * May be null when the default factory failed; then even empty-domain chains reach the common
     * manager.
     */
    private X509TrustManager systemTrustManager = SslUtils.getDefaultTrustManager();

    /**
     * Candidate domains handed to the matcher; changing it changes which domain a chain resolves
     * to.
     */
    private HashSet<String> domainSet = new HashSet<>();

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no accepted issuers, whatever managers are registered.
        return new X509Certificate[0];
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String domain = CertDomainMatcher.findAuthDomain(chain, domainSet);
        X509TrustManager special = domainTrustManagers.get(domain);
        if (special != null) {
            special.checkServerTrusted(chain, authType);
            return;
        }

        // Skipped when the system manager is null, so the check falls through to the common
        // manager below.
        if (TextUtils.isEmpty(domain) && systemTrustManager != null) {
            systemTrustManager.checkServerTrusted(chain, authType);
            return;
        }

        if (commonTrustManager == null) {
            throw new CertificateException("Trust manager required for this domain");
        } else {
            commonTrustManager.checkServerTrusted(chain, authType);
        }

    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Same routing order as the server check: per-domain, then system for an empty domain,
        // then common.
        String domain = CertDomainMatcher.findAuthDomain(chain, domainSet);
        X509TrustManager special = domainTrustManagers.get(domain);
        if (special != null) {
            special.checkClientTrusted(chain, authType);
            return;
        }

        if (TextUtils.isEmpty(domain) && systemTrustManager != null) {
            systemTrustManager.checkClientTrusted(chain, authType);
            return;
        }

        if (commonTrustManager == null) {
            throw new CertificateException("None of the TrustManagers trust this certificate chain");
        } else {
            commonTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void removeDomainManager(String domain) {
        // After removal, a chain that still matches this domain goes to the common manager.
        domainTrustManagers.remove(domain);
    }

    @Override
    public void setCommonTrustManager(X509TrustManager commonTrustManager) {
        this.commonTrustManager = commonTrustManager;
    }

    @Override
    public void addDomainManager(String domain, X509TrustManager trustManager) {
        // put replaces any manager registered earlier for the same domain.
        this.domainTrustManagers.put(domain, trustManager);
    }

    @Override
    public boolean hasDomainManager(String domain) {
        return domainTrustManagers.containsKey(domain);
    }

    @Override
    public int getDomainManagerCount() {
        return domainTrustManagers.size();
    }

    @Override
    public void addDomain(String domain) {
        domainSet.add(domain);
    }

    @Override
    public void addDomains(HashSet<String> domains) {
        domainSet.addAll(domains);
    }

    @Override
    public void removeDomains(HashSet<String> domains) {
        domainSet.removeAll(domains);
    }
}
