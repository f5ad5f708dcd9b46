/*
 * Checks server certificate chains by first rejecting a null or empty chain or auth type, then
 * delegating to the platform's default X509 trust manager. A failure from either step reaches the
 * caller as a CertificateException that wraps the cause.
 */
package com.dalveren.apm.dem.reporter.ssl

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * This trust manager rejects null or empty server certificate chains and
 * otherwise validates them with the platform's default trust manager.
 */
class LenientTrustManager : X509TrustManager {
    /**
     * This is built on the first server check from the default-algorithm factory initialized with
     * a null KeyStore, which uses the platform's default trust store. If no X509 manager exists,
     * first() throws, and because this runs inside the check's try block that error is wrapped as
     * well.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
    @Throws(CertificateException::class)
    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        // do nothing
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>?, s: String?) {
        try {
            if (x509Certificates == null || x509Certificates.isEmpty() ||
                s == null || s.isEmpty()
            ) {
                throw IllegalArgumentException(
                    "null or zero-length parameter"
                )
            }
            defaultTrustManager.checkServerTrusted(x509Certificates, s)
        } catch (excep: Exception) {
            // Catching Exception also rewraps a CertificateException thrown by the default
            // manager, so callers always get this message with the original as the cause.
            throw CertificateException(
                "error in validating certificate", excep
            )
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
