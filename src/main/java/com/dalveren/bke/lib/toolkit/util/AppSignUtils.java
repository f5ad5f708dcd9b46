/*
 * Computes the SHA-1 fingerprint of the app's own signing certificate and returns it as
 * colon-separated uppercase hex pairs. getCertificateSha1Fingerprint reads the first signature
 * from the package info and parses it as an X.509 certificate. It then digests the certificate's
 * encoded bytes with SHA-1 and passes the digest to bytesToColonHex. Each failing step is logged
 * through AdapterCore's log handler and yields null instead of throwing.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppSignUtils {
    private static final String TAG = "SignUtils";

    /**
     * Integer.toHexString sign-extends negative bytes, so 0xAB arrives as "ffffffab" and only its
     * last two characters are kept, while a single digit gets a leading zero; bytes {0xAB, 0x05}
     * give "AB:05".
     */
    private static String bytesToColonHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i]);
            int len = hexString.length();
            if (len == 1) hexString = '0' + hexString;
            if (len > 2) hexString = hexString.substring(len - 2, len);
            sb.append(hexString.toUpperCase());
            if (i < bytes.length - 1) sb.append(':');
        }
        return sb.toString();
    }

    //获取签名证书的 SHA1 指纹
    public static String getCertificateSha1Fingerprint(final Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        //获取包信息
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            AdapterCore.getLogHandler().e(TAG, "getCertificateSHA1Finger is throw: ", e);
        }

        if (null == packageInfo) {
            AdapterCore.getLogHandler().e(TAG, "packageInfo is null");
            return null;
        }
        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is fingerprinted; when there are several signers, the others
        // are ignored.
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;

        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getCertificateSHA1Finger is throw: ", e);
        }
        if (cf == null) {
            return null;
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getCertificateSHA1Finger is throw: ", e);
        }

        // Stays null when certificate parsing or digesting fails, so both the logged line and the
        // return value are null in that case.
        String hexString = null;
        if (c != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] digests = md.digest(c.getEncoded());
                hexString = bytesToColonHex(digests);
            } catch (NoSuchAlgorithmException e) {
                AdapterCore.getLogHandler().e(TAG, "getCertificateSHA1Finger is throw: ", e);
            } catch (CertificateEncodingException e) {
                AdapterCore.getLogHandler().e(TAG, "getCertificateSHA1Finger is throw: ", e);
            }
        }
        String logDigests = "getCertificateSHA1Finger is: " + hexString;
        AdapterCore.getLogHandler().i(TAG, logDigests);
        return hexString;
    }

}
