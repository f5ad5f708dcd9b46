/*
 * Supplies client and server certificates for mutual TLS per host. Alias choice goes through
 * selectKeyManager, which tries a per-host key manager, then the common manager for hosts in
 * domainSet, then the platform default. Lookups by alias (certificate chain, private key) have no
 * host, so they search per-domain managers, then common, then system, and return the first hit.
 * Alias listings merge all three tiers into one array. Managers and domains are registered through
 * the add and set methods.
 */
package com.dalveren.bke.lib.net.keymanagers;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.X509KeyManager;

public class TwoWayKeyManager implements X509KeyManager {

    /**
     * Keyed by the exact host string that getSocketHost returns for a connection.
     */
    private ConcurrentHashMap<String, X509KeyManager> domainKeyManagers = new ConcurrentHashMap<>();

    /**
     * Used only for hosts that are in domainSet and have no manager of their own.
     */
    private X509KeyManager commonKeyManager;

    /**
     * May be null when the default factory failed; the alias choosers then return "".
     */
    private X509KeyManager systemKeyManager = SslUtils.getDefaultKeyManager();

    /**
     * Hosts that may fall back to the common manager.
     */
    private HashSet<String> domainSet = new HashSet<>();

    /**
     * 根据证书域名2wa情况，选取对应的KeyManager
     */
    private X509KeyManager selectKeyManager(String host) {
        // A null or empty host keeps this system default, which also keeps the null key away from
        // ConcurrentHashMap.get.
        X509KeyManager keyManager = systemKeyManager;
        if (!TextUtils.isEmpty(host)) {
            keyManager = domainKeyManagers.get(host);
            if (keyManager != null) {
                AdapterCore.getLogHandler().log(SslUtils.TAG, "use special key manager");
                return keyManager;
            }

            // Example: host h is in domainSet, has no per-host manager, and commonKeyManager is
            // set, so the common manager is chosen.
            if (commonKeyManager != null && domainSet.contains(host)) {
                AdapterCore.getLogHandler().log(SslUtils.TAG, "use common  key manager");
                return commonKeyManager;
            }
            // A host outside domainSet falls back to the system manager even when a common manager
            // is set.
            keyManager = systemKeyManager;
        }
        AdapterCore.getLogHandler().log(SslUtils.TAG, "use default  key manager");
        return keyManager;
    }
    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        // A null socket or a missing address gives a null host, which selects the system manager.
        X509KeyManager km = selectKeyManager(SslUtils.getSocketHost(socket));
        if (km != null)
            return km.chooseClientAlias(keyType, issuers, socket);
        // "" is returned when the selected manager is null.
        return "";
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        X509KeyManager km = selectKeyManager(SslUtils.getSocketHost(socket));
        if (km != null)
            return km.chooseServerAlias(keyType, issuers, socket);
        return "";
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        X509Certificate[] result = null;
        // ConcurrentHashMap iteration order is not fixed, so when two domain managers hold the
        // same alias, either one may answer.
        for (X509KeyManager keyManager : domainKeyManagers.values()) {
            if (keyManager != null) {
                result = keyManager.getCertificateChain(alias);
                if (result != null) {
                    return result;
                }
            }
        }

        if (commonKeyManager != null) {
            result = commonKeyManager.getCertificateChain(alias);
            if (result != null) {
                return result;
            }
        }

        // The system result is returned as it is, null included.
        if (systemKeyManager != null) {
            return systemKeyManager.getCertificateChain(alias);
        }
        // Reached only when the system manager is null.
        return new X509Certificate[0];
    }

    /**
     * 取所有的aliases
     */
    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        // Collects non-empty aliases from every tier in order: domain managers, then common, then
        // system. Duplicates are kept.
        ArrayList<String> list = new ArrayList<>();
        String[] result = null;
        for (X509KeyManager keyManager : domainKeyManagers.values()) {
            // orEmpty turns a null listing into an empty array; map values need no null check
            // because ConcurrentHashMap stores no nulls.
            result = orEmpty(keyManager.getClientAliases(keyType, issuers));
            for (String r : result) {
                if (!TextUtils.isEmpty(r)) {
                    list.add(r);
                }
            }
        }

        if (commonKeyManager != null) {
            result = orEmpty(commonKeyManager.getClientAliases(keyType, issuers));
            for (String r : result) {
                if (!TextUtils.isEmpty(r)) {
                    list.add(r);
                }
            }
        }

        if (systemKeyManager != null) {
            result = orEmpty(systemKeyManager.getClientAliases(keyType, issuers));
            for (String r : result) {
                if (!TextUtils.isEmpty(r)) {
                    list.add(r);
                }
            }
        }

        // result stays null only when no domain managers exist and both the common and system
        // managers are null; that case returns an empty array.
        if (result != null) {
            return list.toArray(new String[result.length]);
        }

        return new String[0];
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        // Same tier order as getCertificateChain; null comes back when no tier knows the alias.
        PrivateKey privateKey = null;
        for (X509KeyManager keyManager : domainKeyManagers.values()) {
            if (keyManager != null) {
                privateKey = keyManager.getPrivateKey(alias);
                if (privateKey != null) {
                    return privateKey;
                }
            }
        }

        if (commonKeyManager != null) {
            privateKey = commonKeyManager.getPrivateKey(alias);
            if (privateKey != null) {
                return privateKey;
            }
        }

        if (systemKeyManager != null) {
            return systemKeyManager.getPrivateKey(alias);
        }

        return privateKey;
    }

    /**
     * 取所有的aliases
     */
    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        // Same merge as getClientAliases, using the server alias listings.
        ArrayList<String> list = new ArrayList<>();
        String[] result = null;
        for (X509KeyManager keyManager : domainKeyManagers.values()) {
            result = orEmpty(keyManager.getServerAliases(keyType, issuers));
            for (String r : result) {
                if (!TextUtils.isEmpty(r)) {
                    list.add(r);
                }
            }
        }

        if (commonKeyManager != null) {
            result = orEmpty(commonKeyManager.getServerAliases(keyType, issuers));
            for (String r : result) {
                if (!TextUtils.isEmpty(r)) {
                    list.add(r);
                }
            }
        }

        if (systemKeyManager != null) {
            result = orEmpty(systemKeyManager.getServerAliases(keyType, issuers));
            for (String r : result) {
                if (!TextUtils.isEmpty(r)) {
                    list.add(r);
                }
            }
        }

        if (result != null) {
            return list.toArray(new String[result.length]);
        }

        return new String[0];
    }

    /**
     * Removes hosts from the common-fallback set only; per-host key managers stay registered.
     */
    public void removeDomains(HashSet<String> domains) {
        domainSet.removeAll(domains);
    }

    public void setCommonKeyManager(X509KeyManager commonKeyManager) {
        // Setting null turns off the common tier; domainSet hosts then use the system manager.
        this.commonKeyManager = commonKeyManager;
    }


    public void addDomainKeyManager(String domain, X509KeyManager keyManager) {
        // put replaces an earlier manager for the same host; a null host or manager throws
        // NullPointerException.
        domainKeyManagers.put(domain, keyManager);
    }

    public void addDomain(String domain) {
        domainSet.add(domain);
    }

    public void addDomains(HashSet<String> domains) {
        domainSet.addAll(domains);
    }

    public boolean hasDomainKeyManager(String domain) {
        return domainKeyManagers.containsKey(domain);
    }

    /**
     * Lets the merge loops iterate without null checks.
     */
    private static String[] orEmpty(String[] aliases) {
        return aliases != null ? aliases : new String[0];
    }
}
