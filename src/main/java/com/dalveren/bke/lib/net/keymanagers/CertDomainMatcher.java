/*
 * Decides which name in a peer's X.509 certificate chain falls under a set of domains that need
 * two-way authentication. findAuthDomain walks the chain. For each certificate it tests the
 * subject name first and then the DNS subject alternative names, using isNeedAuthDomain. Plain
 * names must appear exactly in the set. Names containing '*' become a regular expression in
 * matchesAuthDomain, whose answers go into a static cache shared by every caller.
 */
package com.dalveren.bke.lib.net.keymanagers;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertDomainMatcher {

    // subjectAlternativeName entry type for a DNS name
    private static final int SAN_TYPE_DNS = 2;
    private static final String TWO_WAY_AUTH_VERSION = "TwoWayAuth";
    /**
     * Keyed by the wildcard certificate name together with the auth set it was checked against,
     * so a stored answer is reused only for that same set.
     */
    private static final Map<String, Boolean> domainCache = new ConcurrentHashMap<String, Boolean>();

    /**
     * A '*' anywhere in the name selects the pattern path; otherwise only an exact, case-sensitive
     * entry in authDomains counts.
     */
    private static boolean isNeedAuthDomain(String certDomain, Set<String> authDomains) {
        boolean isWildcard = certDomain.indexOf('*') >= 0;
        boolean isNeedAuth = false;
        if (isWildcard) {
            isNeedAuth = matchesAuthDomain(certDomain, authDomains);
        } else {
            isNeedAuth = authDomains.contains(certDomain);
        }
        return isNeedAuth;
    }

    private static boolean matchesAuthDomain(String certDomain, Set<String> authDomains) {
        // The set's toString is part of the key, e.g. "*.example.com [api.example.com]", so the
        // same name checked against a different set is computed afresh.
        String cacheKey = certDomain + " " + authDomains;
        Boolean hitCache = domainCache.get(cacheKey);
        if (hitCache != null) {
            boolean result = hitCache.equals(Boolean.TRUE);
            AdapterCore.getLogHandler().debug(TWO_WAY_AUTH_VERSION, "hit cache " + certDomain + " result " + result);
            return result;
        }
        // Dots are escaped before '*' becomes '.*', so "*.example.com" turns into
        // ".*\.example\.com"; matches() needs the whole auth domain to fit, so "api.example.com"
        // and "a.b.example.com" match but "example.com" does not.
        String domainPattern = certDomain.replace(".", "\\.").replace("*", ".*");
        Pattern pattern = Pattern.compile(domainPattern);
        for (String authDomain : authDomains) {
            Matcher matcher = pattern.matcher(authDomain);
            boolean matches = matcher.matches();
            if (matches) {
                domainCache.put(cacheKey, true);
                return true;
            }
        }
        domainCache.put(cacheKey, false);
        return false;
    }

    /**
     * Returns the first matching name in chain order, or an empty string when the chain is null,
     * nothing matches, or an exception is thrown and logged.
     */
    public static String findAuthDomain(X509Certificate[] chain, Set<String> authDomains) {
        try {
            if (chain == null) {
                return "";
            }
            for (X509Certificate x509Certificate : chain) {
                AdapterCore.getLogHandler().debug(TWO_WAY_AUTH_VERSION, "subject " + x509Certificate.getSubjectDN().getName());
                // Only a DN with exactly one '=' splits into two parts, e.g. "CN=api.example.com"
                // gives "api.example.com"; a DN such as "CN=a, O=b" splits into three and skips
                // the subject check.
                String[] subjects = x509Certificate.getSubjectDN().getName().split("=");
                if (subjects.length == 2 && isNeedAuthDomain(subjects[1], authDomains)) {
                    AdapterCore.getLogHandler().debug(TWO_WAY_AUTH_VERSION, "need auth by subject " + subjects[1]);
                    return subjects[1];
                }
                Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
                if (subjectAlternativeNames == null) {
                    // A certificate without a SAN extension ends the whole search here, so later
                    // certificates in the chain are not examined.
                    return "";
                }
                for (List<?> san : subjectAlternativeNames) {
                    AdapterCore.getLogHandler().debug(
                            TWO_WAY_AUTH_VERSION,
                            "SubjectAlternativeNames " + san.get(1) + " " + san.get(0));
                    // Each SAN entry is a list of an Integer type code and a value; only DNS
                    // entries, whose value is a String, are compared.
                    if ((int) san.get(0) != SAN_TYPE_DNS) {
                        continue;
                    }
                    String domain = (String) san.get(1);
                    if (isNeedAuthDomain(domain, authDomains)) {
                        AdapterCore.getLogHandler().debug(TWO_WAY_AUTH_VERSION, "need auth by subjectAlternativeNames " + domain);
                        return domain;
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TWO_WAY_AUTH_VERSION, "Exception happen", e);
        }
        return "";
    }
}
