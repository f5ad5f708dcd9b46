/*
 * Contract for a trust manager that routes certificate checks by domain, through per-domain
 * managers, a common fallback manager and a set of domains that need non-system handling.
 */
package com.dalveren.bke.lib.net.keymanagers;

import android.annotation.SuppressLint;

import java.util.HashSet;

import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public interface DomainTrustManager extends X509TrustManager {

    public void removeDomainManager(String domain);

    public void setCommonTrustManager(X509TrustManager commonTrustManager);


    public void addDomainManager(String domain, X509TrustManager trustManager);

    public boolean hasDomainManager(String domain);

    public int getDomainManagerCount();

    public void addDomain(String domain);

    public void addDomains(HashSet<String> domains);

    public void removeDomains(HashSet<String> domains);
}
