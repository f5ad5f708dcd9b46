/*
 * Holds string names for certificate-upgrade events and the keys for their event parameters, plus
 * a membership test over a fixed subset of those events. isRecoveryEvent scans RECOVERY_EVENTS
 * with equals, so an action counts only if it matches one listed name exactly. Event names are
 * passed as plain strings, so callers and this array must spell them identically.
 */
package com.dalveren.bke.digitalbank.upgrade;

public class CertUpgradeEvents {

    public static final String HTTP_ERROR_400 = "HTTPError400";
    public static final String NO_VALID_CDN_CERT = "NoValidCDNCert";
    public static final String CDN_CERT_VERIFY_ERROR = "CDNCertVerifyError";
    public static final String CERT_UPDATED = "CertUpdated";
    public static final String DOWNLOAD_CERT_BEGIN = "DownloadCertBegin";
    public static final String DOWNLOAD_AND_VERIFY_SUCCESS = "DownloadAndVerifySuccess";
    public static final String USED_SELF_SIGN_CERT = "UsedSelfSignCert";
    public static final String SHOW_CERT_UPGRADE_WINDOW = "ShowCertUpgradeWindow";

    public static final String SHOW_CERT_RESTART_APP_WINDOW =
            "ShowCertRestartAppWindow";
    public static final String NO_VALID_CERT_AND_NEW_APP_VERSION =
            "NoValidCertAndNewAppVersion";
    public static final String HTTP_ERROR_BY_PROXY_OR_VPN = "HTTPErrorByProxyOrVPN";
    public static final String HTTP_ERROR_400_RECOVERY = "HTTPError400Recovery";
    public static final String NOT_TRUST_SERVER = "NotTrustServer";
    public static final String NOT_TRUST_CLIENT = "NotTrustClient";
    public static final String ENTER_RECOVERY_PROCESS = "EnterRecoveryProcess";

    /**
     * The constants from here on are parameter keys, not event names; CERT is lowercase unlike the
     * rest, so it must be matched exactly as written.
     */
    public static final String CERT_VERSION = "CertVersion";
    public static final String CERT_MD5 = "CertMd5";
    public static final String CURR_CERT_VERSION = "CurrCertVersion";
    public static final String CERT = "cert";
    public static final String USER_ID = "UserId";
    public static final String RECOVER_WAY = "RecoverWay";
    public static final String APP_VERSION = "AppVersion";
    public static final String IS_USING_VPN_OR_PROXY = "IsUsingVPNOrProxy";
    public static final String MSG = "Msg";
    public static final String CODE = "Code";


    /**
     * The events isRecoveryEvent accepts. CERT_UPDATED, DOWNLOAD_CERT_BEGIN,
     * DOWNLOAD_AND_VERIFY_SUCCESS, USED_SELF_SIGN_CERT and HTTP_ERROR_400_RECOVERY are not listed,
     * so they test false.
     */
    private static final String[] RECOVERY_EVENTS = {
            HTTP_ERROR_400,
            NO_VALID_CDN_CERT,
            CDN_CERT_VERIFY_ERROR,
            SHOW_CERT_UPGRADE_WINDOW,
            SHOW_CERT_RESTART_APP_WINDOW,
            NO_VALID_CERT_AND_NEW_APP_VERSION,
            HTTP_ERROR_BY_PROXY_OR_VPN,
            NOT_TRUST_SERVER,
            NOT_TRUST_CLIENT,
            ENTER_RECOVERY_PROCESS
    };

    /**
     * Linear scan calling equals on the array element, so a null action returns false rather than
     * throwing. Matching is case-sensitive: "httperror400" is not a recovery event.
     */
    public static boolean isRecoveryEvent(String action) {
        for (String s : RECOVERY_EVENTS) {
            if (s.equals(action)) return true;
        }
        return false;
    }
}
