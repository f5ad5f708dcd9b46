/*
 * Extended trust manager that routes each certificate check to a per-domain, common or system
 * trust manager. The socket and engine overloads take the host from the connection. The plain
 * overloads match a domain from the chain itself through CertDomainMatcher. A host with its own
 * manager uses it, and a host outside domainSet uses the system manager. A host in domainSet
 * without its own manager uses the common manager, or fails with CertificateException when none is
 * set. Only X509ExtendedTrustManager instances are accepted, because the socket and engine forms
 * must be passed on to them.
 */
package com.dalveren.bke.lib.net.keymanagers;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
@RequiresApi(api = Build.VERSION_CODES.N)
public class TwoWayTrustManager extends X509ExtendedTrustManager implements DomainTrustManager {

    /**
     * Per-host extended managers; ConcurrentHashMap rejects null keys, hence the null guards
     * before each lookup.
     */
    private ConcurrentHashMap<String, X509ExtendedTrustManager> domainTrustManagers = new ConcurrentHashMap<>();

    /**
     * Stays null until an extended manager is set; domainSet hosts without their own manager are
     * rejected meanwhile.
     */
    private X509ExtendedTrustManager commonTrustManager;

    /**
     * Null when the platform default is not an X509ExtendedTrustManager or could not be built;
     * every check then skips the system branch.
     */
    private X509ExtendedTrustManager systemTrustManager = SslUtils.getSystemExtendedTrustManager();

    /**
     * Hosts that need the common manager instead of the system one.
     */
    private HashSet<String> domainSet = new HashSet<>();

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no accepted issuers, whatever managers are registered.
        return new X509Certificate[0];
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        // Host comes from the socket's InetAddress; a null socket gives a null host.
        String domain = SslUtils.getSocketHost(socket);
        // The null guard avoids the NullPointerException that ConcurrentHashMap.get throws for a
        // null key.
        X509ExtendedTrustManager special = domain == null ? null : domainTrustManagers.get(domain);
        if (special != null) {
            special.checkServerTrusted(chain, authType, socket);
            return;
        }

        // HashSet.contains(null) is false unless null was added, so a host-less socket goes to the
        // system manager. Example: host h is not in domainSet and has no own manager, so the
        // system manager checks it.
        if (!domainSet.contains(domain) && systemTrustManager != null) {
            AdapterCore.getLogHandler().logFormat(SslUtils.TAG, "domain is %s not need special trust manager", domain);
            systemTrustManager.checkServerTrusted(chain, authType, socket);
            return;
        }

        // Reached for hosts in domainSet, or for any host once the system manager is null.
        if (commonTrustManager == null) {
            throw new CertificateException("Trust manager required for this domain");
        } else {
            commonTrustManager.checkServerTrusted(chain, authType, socket);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        // Same routing as the socket server check, applied to client chains.
        String domain = SslUtils.getSocketHost(socket);
        X509ExtendedTrustManager special = domain == null ? null : domainTrustManagers.get(domain);
        if (special != null) {
            special.checkClientTrusted(chain, authType, socket);
            return;
        }

        if (!domainSet.contains(domain) && systemTrustManager != null) {
            AdapterCore.getLogHandler().logFormat(SslUtils.TAG, "domain is %s not need special trust manager", domain);
            systemTrustManager.checkClientTrusted(chain, authType, socket);
            return;
        }

        if (commonTrustManager == null) {
            throw new CertificateException("None of the TrustManagers trust this certificate chain");
        } else {
            commonTrustManager.checkClientTrusted(chain, authType, socket);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        // Host comes from the engine's peer host hint; engines created without one go to the
        // system manager.
        String domain = SslUtils.getEngineHost(engine);
        X509ExtendedTrustManager special = domain == null ? null : domainTrustManagers.get(domain);
        if (special != null) {
            special.checkServerTrusted(chain, authType, engine);
            return;
        }

        if (!domainSet.contains(domain) && systemTrustManager != null) {
            systemTrustManager.checkServerTrusted(chain, authType, engine);
            return;
        }

        if (commonTrustManager == null) {
            throw new CertificateException("Trust manager required for this domain");
        } else {
            commonTrustManager.checkServerTrusted(chain, authType, engine);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        // Same routing as the engine server check, applied to client chains.
        String domain = SslUtils.getEngineHost(engine);
        X509ExtendedTrustManager special = domain == null ? null : domainTrustManagers.get(domain);
        if (special != null) {
            special.checkClientTrusted(chain, authType, engine);
            return;
        }

        if (!domainSet.contains(domain) && systemTrustManager != null) {
            systemTrustManager.checkClientTrusted(chain, authType, engine);
            return;
        }

        if (commonTrustManager == null) {
            throw new CertificateException("None of the TrustManagers trust this certificate chain");
        } else {
            commonTrustManager.checkClientTrusted(chain, authType, engine);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Without a connection, the domain is matched from the chain, and the system branch
        // depends on an empty domain rather than on domainSet membership.
        String domain = CertDomainMatcher.findAuthDomain(chain, domainSet);
        X509ExtendedTrustManager special = domainTrustManagers.get(domain);
        if (special != null) {
            special.checkServerTrusted(chain, authType);
            return;
        }

        if (TextUtils.isEmpty(domain) && systemTrustManager != null) {
            systemTrustManager.checkServerTrusted(chain, authType);
            return;
        }

        // A non-empty matched domain with no own manager needs the common manager.
        if (commonTrustManager == null) {
            throw new CertificateException("Trust manager required for this domain");
        } else {
            commonTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Same chain-based routing as the plain server check.
        String domain = CertDomainMatcher.findAuthDomain(chain, domainSet);
        X509ExtendedTrustManager special = domainTrustManagers.get(domain);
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
        // Afterwards the host follows the system or common branch by its domainSet membership.
        domainTrustManagers.remove(domain);
    }

    @Override
    public void setCommonTrustManager(X509TrustManager commonTrustManager) {
        // Any manager that is not extended is ignored without a log, leaving the previous common
        // manager in place.
        if (commonTrustManager instanceof X509ExtendedTrustManager) {
            this.commonTrustManager = (X509ExtendedTrustManager)commonTrustManager;
        }
    }

    @Override
    public void addDomainManager(String domain, X509TrustManager trustManager) {
        // A manager that is not extended is only logged, so hasDomainManager stays false for that
        // domain.
        if (trustManager instanceof X509ExtendedTrustManager) {
            this.domainTrustManagers.put(domain, (X509ExtendedTrustManager)trustManager);
        } else {
            AdapterCore.getLogHandler().warn(SslUtils.TAG, "pls check if the trustManager is CompositeExtendedX509TrustManager");
        }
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
        // Moves this host from the system branch to the common branch of the socket and engine
        // checks.
        domainSet.add(domain);
    }

    @Override
    public void addDomains(HashSet<String> domains) {
        domainSet.addAll(domains);
    }

    @Override
    public void removeDomains(HashSet<String> domains) {
        // Removed hosts go back to the system manager unless they have their own manager.
        domainSet.removeAll(domains);
    }
}
