/*
 * Supplies CerManager with pin hashes taken from config, environment-specific names and paths, and
 * event callbacks, and chooses which client certificate to use. getStepText compares the bundled
 * chain certificate with the CDN-downloaded one by expiry. It switches to a bundled self-signed
 * certificate when the chosen one is missing, close to expiry or only recently expired. It returns
 * the chosen path and, once per instance, reports that certificate's MD5 and version from a worker
 * thread. Two pieces of state are shared: the static certVersion, set when the report runs, and
 * the per-instance certHandled flag that stops a second report.
 */
package com.dalveren.bke.digitalbank.container.base.cer;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.cer.CerInterface;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.base.security.hvhvhvhv;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.jni.security.NativeSecurityBridge;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import java.io.File;
import java.security.cert.X509Certificate;

public class CerInterfaceImpl implements CerInterface {

    public static final String TAG = "CerInterfaceImpl";
    /**
     * Holds the notBefore time, in seconds, of the last reported certificate. It is 0 until
     * applyCert has run once.
     */
    private static long certVersion = 0L;

    @Override
    public void onFail(String eventName) {
        // Uses the event name as the failure reason too, so a failure named X is reported with Msg
        // "X-X".
        onEvent(eventName, eventName);
    }

    @Override
    public void onEvent(String eventName, String failReason) {
        SLog.verbose(TAG, "sendFireBaseEvent: " + eventName);
        // Only "CdnZipVerifySuccess" counts as success and is reported as
        // "DownloadAndVerifySuccess". Every other name becomes "CDNCertVerifyError" with a Code
        // looked up from CerManager.ERROR_CODES and a Msg of "name-reason".
        boolean success = "CdnZipVerifySuccess".equals(eventName);
        String fbEvent = success ? "DownloadAndVerifySuccess" : "CDNCertVerifyError";
        Bundle bundle = NetErrorUpgradeManager.getInstance().createEventBundle();
        if (!success) {
            bundle.putInt("Code", CerManager.ERROR_CODES.get(eventName));
            bundle.putString("Msg", eventName + "-" + failReason);
        }
        NetErrorUpgradeManager.getInstance().reportCertEvent(fbEvent, bundle);
    }

    @Override
    public String[] getServerArray() {
        // Reads the pin hash list from the high-priority config. A config of another type, or one
        // without sslConfig, makes the method return an empty array.
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        if (configResp instanceof BankingConfigResp) {
            SLog.verbose(TAG, "load server array from config");
            BankingConfigResp.SslConfig sslConfig = ((BankingConfigResp) configResp).sslConfig;
            if (sslConfig != null) {
                return sslConfig.sslServerHashList;
            }
        }
        return new String[0];
    }

    @Override
    public void unzipLegacy(File zipFile) {
        // Only logs. The zip file is not read or extracted here.
        SLog.verbose(TAG, "handleZipFile in biz module");
    }

    @Override
    public String getSourceName() {
        // The name comes from the current environment code through hvhvhvhv.pbpbpbpb, and
        // getZipPath below uses pwpwpwpw in the same way.
        return hvhvhvhv.pbpbpbpb(AdapterCore.getAppEnvHandler().getEnvCode());
    }

    @Override
    public void setPercent(int percent) {
        SLog.verbose(TAG, "updateDownloadPercent: " + percent);
        NetErrorUpgradeManager.getInstance().updateDownloadPercent(percent);
    }

    @Override
    public String getZipPath() {
        return hvhvhvhv.pwpwpwpw(AdapterCore.getAppEnvHandler().getEnvCode());
    }

    @Override
    public String getStepText(int env) {
        X509Certificate chainCertificate = CerManager.getInstance().getCertificateFromAssets(getChainPath(env));
        X509Certificate cdnCerFile = CerManager.getInstance().loadCertificateFromFile(new File(CerUtils.getCdnZipPath()));
        // A null or out-of-duration certificate gets expiry 0 for the chain and -1 for the CDN
        // copy, so the chain wins ties and also wins when both are unusable. For example, a valid
        // chain and a missing CDN file compare a real timestamp against -1, and the chain is
        // chosen.
        boolean isChainTimeLatest = getCertExpiry(chainCertificate, true) >= getCertExpiry(cdnCerFile, false);
        X509Certificate usePrepareCertificate = isChainTimeLatest ? chainCertificate : cdnCerFile;
        boolean isCurrUsable = isCertUsable(usePrepareCertificate);
        X509Certificate selfCertificate = null;
        // A chosen certificate that is null, or within the configured window around expiry, makes
        // the code try the self-signed certificate. The self-signed certificate is kept only if it
        // passes CerManager's duration check; otherwise the code goes back to the chain or CDN
        // choice.
        if (isCurrUsable) {
            selfCertificate = CerManager.getInstance().getCertificateFromAssets(getSelfSignedPath(env));
            isCurrUsable = CerManager.getInstance().checkCertificateDuration(selfCertificate);
        }
        // For example, with env 0, a chain expiring in 10 hours under the 48-hour default and a
        // self-signed certificate that passes the duration check, the result is
        // self_signed_cer/live_self_sign.bks.
        String getClientCer = isCurrUsable ? getSelfSignedPath(env) : isChainTimeLatest ? getChainPath(env) : CerUtils.getCdnZipPath();
        usePrepareCertificate = isCurrUsable ? selfCertificate : (isChainTimeLatest ? chainCertificate : cdnCerFile);
        // Even when the final certificate fails the duration check, its path is still returned;
        // the only extra step is marking an init error in NetErrorUpgradeManager.
        if (!CerManager.getInstance().checkCertificateDuration(usePrepareCertificate)) {
            SLog.error(TAG, "Certificate duration is not valid, start ssl repair");
            NetErrorUpgradeManager.getInstance().setInitError(true);
        }
        applyCertAsync(getClientCer, usePrepareCertificate, isCurrUsable, chainCertificate);
        SLog.infoFormat(TAG, "getClientCer result is %s", getClientCer);
        return getClientCer;
    }

    @Override
    public String getCerName() {
        return getPlainText();
    }


    private String getSelfSignedPath(int env) {
        // Env 0 selects the live file and any other env value selects the non-live one, the same
        // split getChainPath uses.
        return SELF_SIGNED_DIR + File.separator + (env == 0 ? "live_self_sign.bks" : "nonlive_self_sign.bks");
    }

    private long getCertExpiry(X509Certificate certificate, boolean internalCer) {
        if (certificate == null) {
            return internalCer ? 0L : -1L;
        }
        if (!CerManager.getInstance().checkCertificateDuration(certificate)) {
            return internalCer ? 0L : -1L;
        }
        return certificate.getNotAfter().getTime();
    }

    private void applyCertAsync(String res, X509Certificate certificate, boolean useSelfSignedCer, X509Certificate internalCer) {
        AppThreads.runOnWorkerThread(() -> applyCert(res, certificate, useSelfSignedCer, internalCer));
    }

    private volatile boolean certHandled = false;

    private void applyCert(String clientCer, X509Certificate certCdnCer, boolean isSelfCert, X509Certificate certChain) {
        // The certHandled guard makes the report run at most once per instance. A null certificate
        // returns before certHandled is set, so a later call can still report.
        if (!TextUtils.isEmpty(clientCer) && !certHandled) {
            if (certCdnCer == null) {
                return;
            }
            if (!CerManager.getInstance().checkCertificateDuration(certCdnCer)) {
                NetErrorUpgradeManager.getInstance().reportCertEvent("NoValidCDNCert", NetErrorUpgradeManager.getInstance().createEventBundle());
            }
            String md5 = "";
            // Paths under "cer/" or the self-signed directory are bundled assets, hashed through
            // the AssetManager. Any other path is the downloaded CDN file on disk.
            if (!clientCer.startsWith("cer/") && !clientCer.startsWith(SELF_SIGNED_DIR)) {
                md5 = CerUtils.getFileMd5(new File(clientCer));
            } else {
                md5 = CerUtils.getAssetMd5(clientCer, AppProxy.getInstance().getContext().getAssets());
            }

            Bundle bundle = NetErrorUpgradeManager.getInstance().createEventBundle();
            bundle.putString("CertMd5", md5);
            // The version is notBefore converted from milliseconds to whole seconds, so 86,400,000
            // ms becomes 86,400.
            long certNotBefore = certCdnCer.getNotBefore().getTime() / 1000;
            bundle.putLong("CertVersion", certNotBefore);
            setCertVersion(certNotBefore);
            NetErrorUpgradeManager.getInstance().reportCertEvent("CurrCertVersion", bundle);
            if (isSelfCert) {
                // The same bundle is reused, so this event also carries CertMd5 and CertVersion,
                // with the certificate that was actually used as the version source.
                // InternalCertVersion is the chain's notBefore in seconds, or -1 when there is no
                // chain.
                bundle.putLong("InternalCertVersion", certChain == null ? -1L : certChain.getNotBefore().getTime() / 1000);
                NetErrorUpgradeManager.getInstance().reportCertEvent("UsedSelfSignCert", bundle);
            }
            certHandled = true;
        }
    }

    @Override
    public boolean checkFileLegacy(File file) {
        X509Certificate certificate = CerManager.getInstance().loadCertificateFromFile(file);
        return CerManager.getInstance().checkCertificateDuration(certificate);
    }

    @Override
    public String[] getUrls() {
        return NativeSecurityBridge.getCachedStrings();
    }

    /**
     * 获取明文，失败时返回空字符串
     */
    public static String getPlainText() {
        // Any exception from key lookup or decryption is logged and leaves key empty. The two
        // inputs are the values BkeKeyManager holds for the live or non-live environment,
        // decrypted with AES in CBC mode.
        String key = "";
        try {
            key = AesUtils.decrypt(BkeKeyManager.getInstance().getKey(AdapterCore.getAppEnvHandler().isLiveEnv()), BkeKeyManager.getInstance().getAKey(AdapterCore.getAppEnvHandler().isLiveEnv()), AesUtils.AES_CBC_PADDING);
            SLog.verbose(TAG, "---getPlainText res empty? " + TextUtils.isEmpty(key));
        } catch (Exception e) {
            SLog.verbose(TAG, "catch getPlainText() error: " + e.getMessage());
        }
        return key;
    }


    public static final String SELF_SIGNED_DIR = "self_signed_cer";
    /**
     * These are 86,400,000 and 3,600,000 ms. The trailing L makes the final multiplication long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 3600 * 1000L;
    public static final long ONE_HOUR_MILLIS = 3600 * 1000L;

    public static long getCertVersion() {
        return certVersion;
    }

    /**
     * An instance method that writes the static field, so a report from any instance overwrites
     * the value getCertVersion returns.
     */
    public void setCertVersion(long curCertVersion) {
        CerInterfaceImpl.certVersion = curCertVersion;
    }

    /**
     * 证书为空、即将过期或过期不久时返回 true
     */
    public boolean isCertUsable(X509Certificate newestCertificate) {
        if (newestCertificate == null) {
            return true;
        }
        // Time comes from TrueTimeController rather than the device clock.
        final long current = TrueTimeController.getTrueTimeMillis();
        final long expiration = newestCertificate.getNotAfter().getTime();
        // A config that is not a BankingConfigResp, or has no sslConfig, uses the defaults.
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        BankingConfigResp.SslConfig sslConfig = configResp instanceof BankingConfigResp ? ((BankingConfigResp) configResp).sslConfig : null;
        // The defaults are 48 hours before expiry and 180 days after. With them, expiry 10 hours
        // ahead gives true, expiry 5 days ahead gives false, and expiry 200 days ago gives false.
        int hour = (sslConfig == null ? 48 : sslConfig.selfSignIntervalBeforeExpiration);
        int day = (sslConfig == null ? 180 : sslConfig.selfSignIntervalAfterExpiration);
        // hour is an int multiplied by a long constant, so the product is computed in long.
        final long expireInterval = hour * ONE_HOUR_MILLIS;
        final long noUseInterval = day * ONE_DAY_MILLIS;
        // A certificate expiring exactly now takes the else branch and counts as usable while
        // noUseInterval is above zero.
        if (expiration > current) {
            return expiration - current < expireInterval;
        } else {
            return current - expiration < noUseInterval;
        }
    }

    private String getChainPath(int env) {
        // These asset paths start with "cer/", which is how applyCert recognises them as assets
        // when computing the MD5.
        return env == 0 ? "cer/live_client_ssl.chain.bks" : "cer/no_live_client_ssl.chain.bks";
    }
}
