/*
 * Keeps the set of trusted server certificate hashes and loads, caches and refreshes client
 * certificates from assets, local files and downloaded CDN zip files. A single instance is reached
 * through a lazily created holder. init stores the CerInterface, which supplies hashes, key store
 * passwords, unzip and check helpers and event reporting, then gathers hashes from the interface,
 * the stored cer.json and later config refreshes. The deprecated download path unzips a fixed zip
 * and may kill the process. downloadZipFromCDN downloads each url into its own md5-named folder,
 * then decrypts and verifies on a worker thread. It moves newer certificates into the cer
 * directory and reports to every callback registered for that url. Hashes are only ever added, and
 * loadKeyStore and the zip verification dereference cerInterface directly, so init must run before
 * them.
 */
package com.dalveren.bke.biz.base.cer;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.WorkerThread;

import com.dalveren.bke.bizbase.basecer.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.listener.ConfigRefreshListener;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages the client certificates and the trusted server certificate hashes delivered in CDN zip files.
 */
public class CerManager {

    private static final String LOG_TAG = "CerManager";
    public static final String EVENT_CDN_CER_BKS_SIGN_VERIFY_FAILED = "CdnCerBksSignVerifyFailed"; //# zip file signature check failed
    public static final String EVENT_CDN_CER_CONTENT_FAILED = "CdnCerContentFailed"; //# cer.json has no sign or no server array
    public static final String EVENT_CDN_CER_GUNZIP_FAILED = "CdnCerGunZipFailed"; //# Decryption or decompression failed


    public static final String EVENT_CDN_CER_DOWNLOAD_FAILED = "CdnCerDownloadFailed"; //# download failed

    /**
     * Mapped to code 9896, the same code as the BKS sign failure.
     */
    public static final String EVENT_CDN_CER_SERVER_ARRAY_SIGN_VERIFY_FAILED = "CdnCerServerArraySignVerifyFailed";
    public static final String EVENT_CDN_CER_CLIENT_CER_VALIDITY_FAILED = "CdnCerClientCerValidityFailed"; //# client certificate is not valid
    public static final String EVENT_CDN_CER_INTEGRITY_FAILED = "CdnCerIntegrityFailed"; //# cer.json integrity check failed
    private static final String MANAGER_TAG = "CerManager";
    /**
     * Reported when a download finishes before any interface is set; its code is 9893.
     */
    public static final String EVENT_CDN_CER_INTERFACE_EMPTY = "CdnCerInterfaceEmpty";
    /**
     * The only event that notifyDownloadResult treats as a passed verification; every other event
     * gives onZipVerified(false).
     */
    public static final String EVENT_CDN_ZIP_VERIFY_SUCCESS = "CdnZipVerifySuccess"; //# The CDN zip file was verified successfully
    /**
     * File name of every zip saved by downloadZipFromCDN, placed inside that url's own folder.
     */
    public static final String ENCRYPTED_SEA_BANK_CER_ZIP_NAME = "EncryptedSeaBankCer.zip";
    /**
     * Only looked up after a failed decrypt, to choose between the two failure reasons.
     */
    public static final String SEA_BANK_CER_ZIP_NAME = "SeaBankCer.zip";
    /**
     * Maps each failure event name to a numeric code. It is filled only when CerManagerHolder is
     * first initialized, so it stays empty until getInstance has been called. Two pairs share a
     * code: both sign verification failures map to 9896, and the integrity and content failures
     * map to 9894.
     */
    public static final HashMap<String, Integer> ERROR_CODES = new HashMap();

    /**
     * Registered per download url through downloadZipFromCDN. onZipVerified always comes first,
     * and onCertUpdated follows only when the downloaded files replaced the stored ones.
     */
    public interface CerCallback {
        void onZipVerified(boolean valid); //downloadCDN zip File verification result callback
        void onCertUpdated(); //downloadCDN zip replace cert cer callback
    }

    /**
     * Holder idiom: the JVM initializes this class only on first access, creating the single
     * CerManager and filling ERROR_CODES at that point, which makes creation lazy and thread safe
     * without explicit locking.
     */
    public static class CerManagerHolder {
        private static final CerManager CER_MANAGER = new CerManager();

        static {
            Map<String, Integer> m = ERROR_CODES;
            m.put("CdnCerGunZipFailed", 9897);
            Integer i = 9896;
            m.put("CdnCerBksSignVerifyFailed", i);
            m.put("CdnCerServerArraySignVerifyFailed", i);
            m.put("CdnCerClientCerValidityFailed", 9895);
            Integer i2 = 9894;
            m.put("CdnCerIntegrityFailed", i2);
            m.put("CdnCerContentFailed", i2);
            m.put("CdnCerDownloadFailed", 9899);
            m.put("CdnCerInterfaceEmpty", 9893);
        }

        private CerManagerHolder() {
        }

        public static CerManager getInstance() {
            return CER_MANAGER;
        }
    }

    /**
     * Delegates to the holder, so the first call triggers its one-time static initialization.
     */
    public static CerManager getInstance() {
        return CerManagerHolder.getInstance();
    }

    // Provides certificate data, passwords and event reporting
    private CerInterface cerInterface;
    /**
     * Hashes of the trusted server certificates.
     * checkServerCer only accepts hashes contained in this set.
     */
    private final Set<String> trustedServerHashes;

    private boolean initialized = false;

    /**
     * Defaults that init replaces when it gets non-empty urls; the zip file name is appended
     * directly, so each base must end with a slash.
     */
    private String cdnLiveBaseUrl = "https://cdn-api-img.bank.example/uc-id-photo/";
    private String cdnNoLiveBaseUrl = "https://banking-aka-storage-dev1.test.bank.example/wallet/bke/app/uat1/";
    private volatile int downloadRetriesLeft = 1; // Number of downloads allowed, default 1
    private volatile int downloadState = 1; //1 idle, 2 downloading
    private volatile boolean needRestart = false; // Whether a restart is required
    //These caches are used to facilitate certificate verification, obtaining certificates from file paths, etc., avoiding repeated reading of files and certificates.
    private final ConcurrentHashMap<String, X509Certificate> certCache = new ConcurrentHashMap<>();
    /**
     * Maps a download url to the callbacks waiting for it. A key being present marks that url as
     * in progress, so duplicate requests only append. The entry is removed in notifyDownloadResult
     * under this object's lock.
     */
    public ConcurrentHashMap<String, ArrayList<CerCallback>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * KeyStores keyed by asset path or absolute file path, in a synchronized map because loads
     * also run on the CPU pool thread used for zip verification.
     */
    private final Map<String /*filePath*/, KeyStore> keyStoreCache = Collections.synchronizedMap(new HashMap<String, KeyStore>());

    // Source used to build the name of the cdn zip file
    private String sourceName = "app";

    // Decrypts, unzips and verifies downloaded zip files
    private ZipInterface zipInterface = new DefaultZipInterfaceImpl();

    /**
     * The set is wrapped so single add and contains calls are atomic; checkServerCer and
     * reloadServerArray additionally hold this object's lock.
     */
    private CerManager() {

        trustedServerHashes = Collections.synchronizedSet(new HashSet<String>());
    }

    /**
     * Each overload below funnels into init, passing null for whatever it omits; null or empty
     * source and urls keep the current values.
     */
    public void initWithInterface(CerInterface callback) {
        initWithSource(null, callback);
    }

    public void initWithSource(String source, CerInterface callback) {

        initWithSourceAndUrls(source, null, null, callback);
    }

    public void initWithUrls(String cdnLiveUrl, String cdnNoLiveUrl, CerInterface callback) {

        initWithSourceAndUrls(null, cdnLiveUrl, cdnNoLiveUrl, callback);
    }

    public void initWithSourceAndUrls(String source, String cdnLiveUrl, String cdnNoLiveUrl, CerInterface callback) {

        init(source, null, cdnLiveUrl, cdnNoLiveUrl, callback);
    }

    /**
     * Order matters: cerInterface is stored first because the hash loaders read it, and the config
     * listener is registered last so refreshes only add to a set that is already seeded. Interface
     * hashes are added twice, once by loadServerArrayFromInterface and once by refreshServerArray,
     * which does no harm because the set ignores duplicates.
     */
    public void init(String source, String wholeZipName, String cdnLiveUrl, String cdnNoLiveUrl, CerInterface callback) {

        AdapterCore.getLogHandler().info(MANAGER_TAG,"---init---");
        cerInterface = callback;

        // Forwarded unconditionally, so a call that omits the whole zip name passes null to
        // CerUtils.
        CerUtils.setWholeZipName(wholeZipName);
        if (!TextUtils.isEmpty(source)) {
            this.sourceName = source;
        }
        if (!TextUtils.isEmpty(cdnLiveUrl)) {
            this.cdnLiveBaseUrl = cdnLiveUrl;
        }
        if (!TextUtils.isEmpty(cdnNoLiveUrl)) {
            this.cdnNoLiveBaseUrl = cdnNoLiveUrl;
        }

        // Extract existing certificates from the interface
        loadServerArrayFromInterface();
        // Refresh certificate hash array from configuration
        refreshServerArray();
        // Extract certificate hash array from the cer.json file
        loadServerArrayFromCdn();

        //Monitor the configuration items triggered by the config.
        ConfigManager.getInstance().addListener(MANAGER_TAG, new ConfigRefreshListener() {
            @Override
            public void newConfigRefresh(int configType) {
                // Only config type 0 triggers a reload, and the reload only adds the interface's
                // current hashes; hashes that have disappeared from the config stay trusted.
                if (configType == 0) {
                    callReloadServerArray(CerManager.this);
                }
            }
        });

        initialized = true;
    }

    /**
     * Uses TrueTimeController time rather than the raw device clock. Both bounds are exclusive.
     * With notBefore 1000 and notAfter 5000, a current time of 3000 passes, while 1000 or 5000
     * fail. A null certificate also fails.
     */
    public boolean checkCertificateDuration(X509Certificate certificate) {
        if (certificate == null) {
            AdapterCore.getLogHandler().info(MANAGER_TAG,"checkCertifateDuration certificate is null");
            return false;
        }
        long currentTime = TrueTimeController.getTrueTimeMillis();
        long notBefore = certificate.getNotBefore().getTime();
        long notAfter = certificate.getNotAfter().getTime();
        AdapterCore.getLogHandler().info(MANAGER_TAG,"checkCer currentTime:"+currentTime);
        AdapterCore.getLogHandler().info(MANAGER_TAG,"checkCer getNotBefore:"+notBefore);
        AdapterCore.getLogHandler().info(MANAGER_TAG,"checkCer getNotAfter:"+notAfter);

        if (notBefore < currentTime && currentTime < notAfter) {
            AdapterCore.getLogHandler().info(MANAGER_TAG,"~~~checkCertifateDuration pass~~~");
            return true;
        }
        AdapterCore.getLogHandler().info(MANAGER_TAG,"~~~checkCertifateDuration fail~~~");
        return false;
    }

    /**
     * Hash pinning applies only in dev, live and UAT environments, where the hash must already be
     * in trustedServerHashes. In any other environment every hash, null included, is accepted.
     * Synchronized so a check never interleaves with reloadServerArray.
     */
    public synchronized boolean checkServerCer(String hash) {
        if (AdapterCore.getAppEnvHandler().isDevEnv()
                || AdapterCore.getAppEnvHandler().isLiveEnv()
                || AdapterCore.getAppEnvHandler().isUatEnv()) {
            boolean contains = trustedServerHashes.contains(hash);
            AdapterCore.getLogHandler().info(MANAGER_TAG,"checkServerCer passed " + contains);
            return contains;
        }
        return true;
    }

    /**
     * Always asks for the restart variant, so each call that actually starts a download consumes
     * one retry.
     */
    public void downloadCer() {
        downloadCerFromCDN(true);
    }

    /**
     * needRestart is stored before the busy and retry checks, so even a rejected call changes the
     * flag that an in-flight observer and verifyCdnZip read. Retries are consumed only when
     * needRestart is true, so calls with false can download repeatedly. With the default of one
     * retry, the first restart download leaves hasRetriesLeft false and blocks every later call of
     * either kind.
     */
    @Deprecated
    public synchronized void downloadCerFromCDN(boolean needRestart) {
        //needRestart: restart the app once the downloaded certificates are verified.
        AdapterCore.getLogHandler().info(MANAGER_TAG,"downloadCerFromCDN:"+needRestart);
        this.needRestart = needRestart;
        if (downloadState == 2) {
            return;
        }
        if (downloadRetriesLeft <= 0) {
            return;
        }
        downloadState = 2;
        if (this.needRestart) {
            downloadRetriesLeft--;
        }
        // Any earlier zip is deleted first, so the existence check after the download reflects
        // only the new file.
        File zipFile = new File(CerUtils.getZipFilePath(sourceName));
        if (zipFile.exists()) {
            zipFile.delete();
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        // Live environments use the live base url and every other environment the non-live one;
        // the file name comes from CerUtils and depends on sourceName.
        downloadInfo.downloadUrl((AdapterCore.getAppEnvHandler().isLiveEnv() ? cdnLiveBaseUrl+ CerUtils.getZipFileName(sourceName) : cdnNoLiveBaseUrl+CerUtils.getZipFileName(sourceName)));
        downloadInfo.method("GET");
        downloadInfo.fileSavePathRoot(CerUtils.getCerDir());
        downloadInfo.fileName(CerUtils.getZipFileName(sourceName));

        DownLoadManager.getDownInstance().startDownload(downloadInfo, new DownloadObserver() {
            @Override
            public void onDownloadStateProgressed(DownloadInfo downloadInfo) {

                switch (downloadInfo.downloadState) {
                    // Verification runs synchronously on the observer's thread before the state is
                    // reset to idle, so no new download can start until verifyCdnZip has returned.
                    case 4: // download succeeded
                        AdapterCore.getLogHandler().info(MANAGER_TAG,"cdnzip download success:"+downloadInfo.getFileSavePathRoot()+"   url:"+downloadInfo.getDownloadUrl());
                        File zipFile = new File(downloadInfo.getFilePath(AppProxy.getInstance().getContext()));
                        if (zipFile.exists()) {

                            callVerifyCdnZip(CerManager.this, zipFile);
                        } else {
                            //The downloaded file is missing, issue a failure callback.
                            if (getCerInterface(CerManager.this) != null) {
                                getCerInterface(CerManager.this).onFail(EVENT_CDN_CER_DOWNLOAD_FAILED);
                            }
                        }
                        setDownloadState(CerManager.this, 1);
                        break;
                    // With needRestart false, a failed download only logs. Either way the state
                    // returns to idle, so a later call can try again while retries remain.
                    case 5: // download failed
                        AdapterCore.getLogHandler().warn(MANAGER_TAG,"cdnzip download error:"+downloadInfo.getFileSavePathRoot()+"   url:"+downloadInfo.getDownloadUrl());
                        //The failure is only reported when needRestart is true.
                        if (getNeedRestart(CerManager.this) && getCerInterface(CerManager.this) != null) {
                            getCerInterface(CerManager.this).onFail(EVENT_CDN_CER_DOWNLOAD_FAILED);
                        }
                        setDownloadState(CerManager.this, 1);
                        break;
                }
            }
        });
    }

    /**
     * Downloads the encrypted certificate zip from the given url and verifies it on a background thread.
     * A call for a url that is already being handled only registers its callback.
     *
     * @param downloadUrl The URL from which the CDN zip file should be downloaded.
     * @param callback Notified of the verification result, may be null.
     */
    public synchronized void downloadZipFromCDN(String downloadUrl, final CerCallback callback) {
        // An empty url returns without ever calling the given callback.
        if (TextUtils.isEmpty(downloadUrl)) {
            AdapterCore.getLogHandler().info(MANAGER_TAG,"downloadZipFromCDN: downloadUrl is empty");
            return;
        }
        // The method is synchronized, and notifyDownloadResult removes entries under the same
        // lock, so a request either joins a running url or starts it afresh. A null callback
        // joining an existing url is dropped.
        if (pendingCallbacks.containsKey(downloadUrl)) {
            AdapterCore.getLogHandler().infof(MANAGER_TAG, "downloadZipFromCDN: already handling %s",downloadUrl);
            if (callback != null) {
                pendingCallbacks.get(downloadUrl).add(callback);
            }
            return;
        }

        AdapterCore.getLogHandler().infof(MANAGER_TAG, "downloadZipFromCDN: start downloading from %s", downloadUrl);

        ArrayList<CerCallback> callbacks =  new ArrayList<CerCallback>();
        if (callback != null) {
            callbacks.add(callback);
        }
        // Stored before the download starts, so requests that arrive while it runs are merged into
        // this one.
        pendingCallbacks.put(downloadUrl, callbacks);

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl(downloadUrl);
        downloadInfo.method("GET");
        // Each url gets its own folder under the cer dir, named by the md5 of the url, so
        // downloads of different urls never share an EncryptedSeaBankCer.zip.
        downloadInfo.fileSavePathRoot(getDownloadFilePath(downloadUrl));
        downloadInfo.fileName(ENCRYPTED_SEA_BANK_CER_ZIP_NAME);

        DownLoadManager.getDownInstance().startDownload(downloadInfo, new DownloadObserver() {
            @Override
            public void onDownloadStateProgressed(DownloadInfo updateInfo) {
                if (updateInfo == null) {
                    AdapterCore.getLogHandler().warn(MANAGER_TAG,"onDownloadStateProgressed: updateInfo is null");
                    return;
                }

                // Progress goes to the interface on every update, including the final success and
                // failure ones.
                if (getCerInterface(CerManager.this) != null) {
                    getCerInterface(CerManager.this).setPercent(updateInfo.getPercent());
                }
                switch (updateInfo.downloadState) {
                    case 4: // download succeeded
                        AdapterCore.getLogHandler().info(MANAGER_TAG,"cdnzip download success:"+updateInfo.getFileSavePathRoot()+"   url:"+updateInfo.getDownloadUrl());
                        File zipFile = new File(updateInfo.getFilePath(AppProxy.getInstance().getContext()));
                        // Decryption and verification move to a CPU pool thread; the pending entry
                        // stays until unzipAndVerifyCer reports a result.
                        if (zipFile.exists() && getCerInterface(CerManager.this) != null) {
                                AppThreads.executeCpu(() -> verifyZip(zipFile, downloadUrl));
                        } else if (getCerInterface(CerManager.this) == null) {
                            AdapterCore.getLogHandler().warn(MANAGER_TAG,"cerInterface empty!!");
                            callNotifyFailure(CerManager.this, EVENT_CDN_CER_INTERFACE_EMPTY, downloadUrl);
                        } else {
                            AdapterCore.getLogHandler().error(MANAGER_TAG,"cdnzip download success, but file not exists");
                            // The reason text is built from the code and message of the
                            // DownloadInfo created for this request, in the form [code: ..., msg:
                            // ...].
                            callNotifyFailureWithReason(CerManager.this, EVENT_CDN_CER_DOWNLOAD_FAILED, "[code: "+downloadInfo.downloadCode+", msg: "+downloadInfo.downloadMsg+"]", downloadUrl);
                        }
                        break;
                    case 5: // download failed
                        AdapterCore.getLogHandler().warn(MANAGER_TAG,"cdnzip download error:"+updateInfo.getFileSavePathRoot()+"   url:"+updateInfo.getDownloadUrl());
                        callNotifyFailureWithReason(CerManager.this, EVENT_CDN_CER_DOWNLOAD_FAILED, "[code: "+downloadInfo.downloadCode+", msg: "+downloadInfo.downloadMsg+"]", downloadUrl);
                        break;
                }
            }

            // Lets the lambda above reach the outer instance's private verification method through
            // callVerifyZip.
            private void verifyZip(File zipFile, String downloadUrl) {
                callVerifyZip(CerManager.this, zipFile, downloadUrl);
            }
        }, true);

    }

    /**
     * Ends the app by killing its own process; nothing in this method relaunches it.
     */
    private void restartApp() {
        AdapterCore.getLogHandler().info(MANAGER_TAG,"restartApp");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Cached by path. Entries are only removed for the downloaded chain file, so other paths keep
     * their first loaded KeyStore.
     * With an assetManager, filePath is an asset path, otherwise a file path. The password comes
     * from cerInterface.getCerName(), so the interface must be set.
     */
    public KeyStore loadKeyStore(String filePath, AssetManager assetManager) throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {

        // A cache hit returns without checking that the file still exists or is unchanged. This is
        // why unzipAndVerifyCer drops the chain file entry before reloading it.
        if (keyStoreCache.containsKey(filePath)) {
            AdapterCore.getLogHandler().infof(MANAGER_TAG, "---getKeyStore from cache: %s ---", filePath);
            return keyStoreCache.get(filePath);
        }

        InputStream keyStream = null;
        if (assetManager != null) {
            //client certificate from the assets
            AdapterCore.getLogHandler().infof(MANAGER_TAG,"---getKeyStore from assetManager(internal cer) %s--", filePath);
            // A missing asset makes open throw an IOException, which propagates to the caller.
            keyStream = assetManager.open(filePath);
        } else {
            AdapterCore.getLogHandler().infof(MANAGER_TAG,"---getKeyStore from file path(config or cdn cer): %s ---", filePath);
            File cerFile = new File(filePath);
            if (!cerFile.exists()) {
                AdapterCore.getLogHandler().info(MANAGER_TAG,"cerFile not exists");
                // A missing file returns null and is not cached, so a later call checks the disk
                // again.
                return null;
            }
            keyStream = new FileInputStream(cerFile);
        }

        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The password comes from getCerName on cerInterface. A load failure throws before
            // anything is cached, and the finally block closes the stream in both cases.
            keyStore.load(keyStream, cerInterface.getCerName().toCharArray());
        } finally {
            keyStream.close();
        }

        //add cache
        keyStoreCache.put(filePath, keyStore);

        return keyStore;
    }

    /**
     * Replaces the DefaultZipInterfaceImpl that unzipAndVerifyCer uses to decrypt, unzip and
     * verify downloaded zips.
     */
    public void setZipInterface(ZipInterface zipInterface) {
        this.zipInterface = zipInterface;
    }

    /**
     * Returns the certificate under the first alias of the key store at the file's absolute path,
     * caching it by that path in certCache, which is separate from the KeyStore cache. Any
     * exception, including one from an empty store, is logged and gives null, and then nothing is
     * cached.
     */
    public X509Certificate loadCertificateFromFile(File certFile) {
        if (certFile == null || !certFile.exists()) {
            AdapterCore.getLogHandler().warn(MANAGER_TAG,"getCertificate: file is null or not exist");
            return null;
        }
        //Add cache
        if (certCache.containsKey(certFile.getAbsolutePath())) {
            return certCache.get(certFile.getAbsolutePath());
        }

        X509Certificate certificate = null;

        try {

            KeyStore keyStore = loadKeyStore(certFile.getAbsolutePath(), null);
            // Only the first alias is read; any further entries in the store are ignored.
            String alias = keyStore.aliases().nextElement();
            certificate = (X509Certificate) keyStore.getCertificate(alias);

            //add cache
            certCache.put(certFile.getAbsolutePath(), certificate);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,""+ Log.getStackTraceString(e));
        }

        return certificate;
    }

    /**
     * Extract the certificate hash array from the cer.json file.
     */
    private void loadServerArrayFromCdn() {
        // Called from init. A missing cer.json leaves the set untouched, parse failures are logged
        // rather than thrown, and empty strings inside server_array are skipped by
        // addServerHashes.
        AdapterCore.getLogHandler().info(MANAGER_TAG,"initFromCdn");
        File file = new File(CerUtils.getCerJsonPath());
        if (!file.exists()) {
            return;
        }
        AdapterCore.getLogHandler().info(MANAGER_TAG,"load server array from cdn");
        try {
            String json = FileUtils2.getStringByFile(AppProxy.getInstance().getContext(), file.getAbsolutePath());
            if (!TextUtils.isEmpty(json)) {
                CdnCerBean cdnCerBean = GsonUtils.fromJson(json, CdnCerBean.class);
                if (cdnCerBean != null) {
                    String[] hashes = cdnCerBean.server_array;
                    if (hashes != null && hashes.length > 0) {
                        addServerHashes(hashes);
                    }
                }
            }
        } catch (Exception ex) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,""+ Log.getStackTraceString(ex));
        }
    }

    /**
     * Refresh certificate hash array from configuration
     */
    private void refreshServerArray() {
        // Same as reloadServerArray, which takes this object's lock and adds the interface's
        // hashes again.
        reloadServerArray();
    }

    /**
     * Union only: hashes are added and never removed, and null or empty entries are skipped. For
     * example, ["a", "", null, "b"] adds a and b.
     */
    private void addServerHashes(String[] hashes) {
        if (hashes == null || hashes.length <= 0) {
            return;
        }
        for (String hash : hashes) {
            if (!TextUtils.isEmpty(hash)) {
                trustedServerHashes.add(hash);
            }
        }
    }

    /**
     * Extract existing certificates from the interface
     */
    private void loadServerArrayFromInterface() {
        // Does nothing before an interface is set; a null array from getServerArray is ignored by
        // addServerHashes.
        if (cerInterface != null) {
            String[] hashes = cerInterface.getServerArray();
            addServerHashes(hashes);
        }
    }

    /**
     * Turns false once a restart download has consumed the single default retry.
     */
    public boolean hasRetriesLeft() {
        return downloadRetriesLeft > 0;
    }

    /**
     * Checks the legacy CDN zip through the interface's checkFileLegacy; a missing file or a
     * missing interface both count as invalid.
     */
    public boolean isClientCerValid() {
        File zipFile = new File(CerUtils.getCdnZipPath());
        if (zipFile.exists()) {
            if (cerInterface != null) {
                return cerInterface.checkFileLegacy(zipFile);
            }
        }
        return false;
    }

    /**
     * True only when cer.json exists and CerUtils judges its contents valid.
     */
    public boolean isCdnFileIntact() {
        final File file = new File(CerUtils.getCerJsonPath());
        return file.exists() && CerUtils.isCdnCerJsonValid(file);
    }

    /**
     * Passes env straight to the interface's getStepText; returns an empty string before init.
     */
    public String getEnvConfig(int env) {
        if (cerInterface != null) {
            return cerInterface.getStepText(env);
        }
        return "";
    }

    /**
     * Works like loadCertificateFromFile but reads through the asset manager, with certCache keyed
     * by the bare asset path. Errors are logged and give null with no cache entry, so the next
     * call tries again.
     */
    public X509Certificate getCertificateFromAssets(String assetPath) {

        AssetManager assetManager =AppProxy.getInstance().getContext().getAssets();
        if (assetManager == null) {
            AdapterCore.getLogHandler().warn(MANAGER_TAG,"getCertificate: assetManager is null");
            return null;
        }
        //add cache

        if (certCache.containsKey(assetPath)) {
            return certCache.get(assetPath);
        }

        try {
            KeyStore keyStore = loadKeyStore(assetPath, assetManager);
            String alias = keyStore.aliases().nextElement();
            X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);

            //add cache
            certCache.put(assetPath, certificate);
            return certificate;
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(MANAGER_TAG,"checkClientCerValid catch "+e);
        }
        return null;
    }

    /**
     * This accessor and the static call helpers below let the anonymous observers reach private
     * state and methods through plain static calls.
     */
    public static boolean getNeedRestart(CerManager manager) {
        return manager.needRestart;
    }

    public static void callRestartApp(CerManager manager) {
        manager.restartApp();
    }

    public static CerInterface getCerInterface(CerManager manager) {
        return manager.cerInterface;
    }

    /**
     * Uses the event name as the reason as well.
     */
    public static void callNotifyFailure(CerManager manager, String event_cdn_cer_interface_empty, String downloadUrl) {
        manager.notifyFailure(event_cdn_cer_interface_empty,downloadUrl);
    }

    public static void callNotifyFailureWithReason(CerManager manager, String event_cdn_cer_download_failed, String s, String downloadUrl) {
        manager.notifyFailureWithReason(event_cdn_cer_download_failed,s,downloadUrl);
    }

    public static void callVerifyZip(CerManager manager, File zipFile, String downloadUrl) {
        manager.unzipAndVerifyCer(zipFile, downloadUrl);
    }

    /**
     * Event and reason are the same string; for example, an error text from verifyCer becomes both
     * the reported event and its reason.
     */
    private void notifyFailure(String reason, String downloadUrl) {
        notifyFailureWithReason(reason,reason,downloadUrl);
    }

    /**
     * Every failure path ends here with certificateUpdated false, so callbacks get
     * onZipVerified(false) and never onCertUpdated.
     */
    private void notifyFailureWithReason(String event, String reason, String downloadUrl) {
        notifyDownloadResult(event, reason, downloadUrl, false);
    }

    /**
     * Verification counts as passed only for EVENT_CDN_ZIP_VERIFY_SUCCESS. Each callback gets
     * onZipVerified first, then onCertUpdated only if files were replaced. The url entry is
     * removed and its folder cleared before the callbacks run, so a new call for that url starts
     * a fresh download.
     */
    private void notifyDownloadResult(String event, String reason, String downloadUrl, boolean certificateUpdated) {
        // The event is reported before the callbacks are released, so it is sent even when no one
        // is waiting on the url.
        boolean verifyPassed = false;
        //When the verification passes, it succeeds.
        verifyPassed = EVENT_CDN_ZIP_VERIFY_SUCCESS.equals(event);
        reportFirebaseEvent(event, reason);
        ArrayList <CerCallback> callbacks;
        // Removal and folder cleanup share the lock with downloadZipFromCDN. A new request for the
        // url therefore cannot join a list that is about to be dropped or download into a folder
        // that is being deleted. Callbacks run after the lock is released.
        synchronized (this) {
            callbacks = pendingCallbacks.remove(downloadUrl);
            clearDownloadedFiles(downloadUrl);
        }
        // A url with no pending entry, for example one already reported, only produces the event
        // report.
        if (callbacks != null) {
            for (CerCallback callback : callbacks) {
                if (callback != null) {
                    callback.onZipVerified(verifyPassed);
                    if (certificateUpdated) {
                        callback.onCertUpdated();
                    }
                }
            }
        }
    }

    /**
     * Forwards the event and reason to the interface's onEvent; before init they are dropped.
     */
    private void reportFirebaseEvent(String event, String reason) {
        if (cerInterface != null) {
             cerInterface.onEvent(event, reason);
        }
    }

    /**
     * Synchronized with checkServerCer, so a check never runs halfway through a reload.
     */
    private synchronized void reloadServerArray() {
        if (cerInterface != null) {
            addServerHashes(cerInterface.getServerArray());
        }
    }

    /**
     * Legacy pipeline for the zip from downloadCerFromCDN, run on the download observer's thread.
     * Checks run in order, and the first failure deletes the cached CDN certificate files for
     * sourceName, reports its event through onFail and stops.
     */
    private void verifyCdnZip(File cdnZip) {

        //1.decompress
        if (cerInterface != null) {
            // Without an interface nothing is unzipped, so the checks run against whatever
            // cer.json is already on disk.
            cerInterface.unzipLegacy(cdnZip);
        }

        //2.cer.json integrity check
        File cerJsonFile = new File(CerUtils.getCerJsonPath());
        boolean success = CerUtils.isCdnCerJsonValid(cerJsonFile);
        if (!success) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,"checkFileIntegrity false");
            CerUtils.deleteCdnCerFileCache(sourceName);
            if (cerInterface != null) {
                cerInterface.onFail(EVENT_CDN_CER_INTEGRITY_FAILED);
            }
            return;
        }
        //3.cer.json content check: it must have a sign and a server array
        CdnCerBean cdnCerBean = null;
        try {
            String json = FileUtils2.getStringByFile(AppProxy.getInstance().getContext(), cerJsonFile.getAbsolutePath());
            cdnCerBean = GsonUtils.fromJson(json, CdnCerBean.class);
        } catch (Exception ex) {
            AdapterCore.getLogHandler().warn(MANAGER_TAG,"GsonUtils.fromJson Exception "+ex);
        }
        // A parse failure is only logged; cdnCerBean stays null and is passed as is to the sign
        // and server array checks.
        success = CerUtils.hasValidSign(cdnCerBean);
        if (!success) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,"hasSignFromFile false");
            CerUtils.deleteCdnCerFileCache(sourceName);
            if (cerInterface != null) {
                cerInterface.onFail(EVENT_CDN_CER_CONTENT_FAILED);
            }
            return;
        }
        success = CerUtils.hasServerArray(cdnCerBean);
        if (!success) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,"hasHashFromFile false");
            CerUtils.deleteCdnCerFileCache(sourceName);
            if (cerInterface != null) {
                cerInterface.onFail(EVENT_CDN_CER_CONTENT_FAILED);
            }
            return;
        }
        //4.Verify the client certificate file against the sign from cer.json
        File clientCerZip = new File(CerUtils.getCdnZipPath());
        // The zip at the CDN zip path is checked against the sign from cer.json, using the
        // interface's source name, or an empty string when there is no interface.
        success = CerUtils.verifyFileSign(clientCerZip, cdnCerBean.sign, cerInterface != null ? cerInterface.getSourceName() : "");
        if (!success) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,"checkClientCerWithSign false");
            CerUtils.deleteCdnCerFileCache(sourceName);
            if (cerInterface != null) {
                cerInterface.onFail(EVENT_CDN_CER_BKS_SIGN_VERIFY_FAILED);
            }
            return;
        }
        //5.The client certificate must still be valid
        success = cerInterface == null || cerInterface.checkFileLegacy(clientCerZip);
        if (!success) {
            AdapterCore.getLogHandler().error(MANAGER_TAG,"checkClientCerValid false");
            CerUtils.deleteCdnCerFileCache(sourceName);
            if (cerInterface != null) {
                cerInterface.onFail(EVENT_CDN_CER_CLIENT_CER_VALIDITY_FAILED);
            }
            return;
        }

        AdapterCore.getLogHandler().debug(MANAGER_TAG,"cdn cer file ready");

        //needRestart means restart is needed.
        if (needRestart) {
            AppThreads.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppProxy.getInstance().getContext(), R.string.bke_seabank_toast_cdn_cer_ready,
                            Toast.LENGTH_SHORT).show();
                }
            });

            AppThreads.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    callRestartApp(CerManager.this);
                }
            }, 2000L);
        }
    }

    /**
     * Moves every file in dir into the cer dir, replacing any file of the same name, except names
     * containing ".zip" or ".p12". Those stay behind and are deleted with the url's folder in
     * notifyDownloadResult. Synchronized so two urls finishing together do not interleave their
     * moves.
     */
    private synchronized void moveCerFilesToDir(String dir) {
        File folder = new File(dir);
        File[] files = folder.listFiles();
        for (File file :files) {
            if (file.exists() && !file.getName().contains(".zip") && !file.getName().contains(".p12")) {
                File dstFile = new File(CerUtils.getCerDir() + File.separator + file.getName());
                if (dstFile.exists()) {
                    dstFile.delete();
                }
                file.renameTo(dstFile);
            }
        }
    }

    /**
     * Runs on a CPU pool thread for downloadZipFromCDN. It decrypts and unzips, verifies cer.json
     * and the chain file, and checks the chain certificate's dates. It then moves the files only
     * if they expire later than the stored certificate. Each path that returns normally ends in
     * exactly one notify call, which releases every callback for the url and deletes its folder.
     */
    @WorkerThread
    private void unzipAndVerifyCer(@NotNull File zipFile, String downloadUrl) {
        String tempDir = getDownloadFilePath(downloadUrl);
        // The fail reason is "unzip failed~" when SeaBankCer.zip exists next to the downloaded
        // file, otherwise "decrypt failed~".
        boolean success = zipInterface.decryptAndUnzip(zipFile, cerInterface.getZipPath());
        if (!success) {
            String preZipPath = zipFile.getParentFile() != null ? zipFile.getParentFile().getAbsolutePath()+File.separator+SEA_BANK_CER_ZIP_NAME : "";
            boolean noSeabankZip = !new File(preZipPath).exists();
            notifyFailureWithReason(EVENT_CDN_CER_GUNZIP_FAILED, noSeabankZip ? "decrypt failed~" : "unzip failed~", downloadUrl);
            return;
        }
        // verifyCer returns an error text, and an empty or null result means the files passed; any
        // text is reported as both event and reason.
        String errorMsg = zipInterface.verifyCer(tempDir+"/cer.json", tempDir + "/" + CerUtils.getChainBksFileName(), cerInterface.getSourceName());
        if (!TextUtils.isEmpty(errorMsg)) {
            notifyFailure(errorMsg, downloadUrl);
            return;
        }
        File chainFile = new File(tempDir + "/" + CerUtils.getChainBksFileName());
        // Both caches are cleared for the chain path because every download of this url reuses the
        // same folder. Otherwise a KeyStore or certificate cached from an earlier run would be
        // returned instead of the new file.
        certCache.remove(chainFile.getAbsolutePath());
        keyStoreCache.remove(chainFile.getAbsolutePath());
        X509Certificate certificate = loadCertificateFromFile(chainFile);
        //The downloaded certificate must be within its validity period.
        if (cerInterface != null && !checkCertificateDuration(certificate)) {
            notifyFailure(EVENT_CDN_CER_CLIENT_CER_VALIDITY_FAILED, downloadUrl);
            return;
        }
        AdapterCore.getLogHandler().debug(MANAGER_TAG,"cdn cer file ready");
        boolean isUpdated = false;
        boolean updateZip = false;
        try {
            // The certCache entry under the CDN zip path holds the certificate last installed
            // here. If the stored notAfter is 2000 and the new one is 3000, the files are
            // installed. If the new one is equal or earlier, the files stay in the temp folder and
            // are deleted, yet the result is still a passed verification without onCertUpdated.
            X509Certificate lastCertificate = certCache.get(CerUtils.getCdnZipPath());
            if (lastCertificate == null || certificate.getNotAfter().getTime() > lastCertificate.getNotAfter().getTime()){
                updateZip = true;
            }
            AdapterCore.getLogHandler().debugf(MANAGER_TAG,"cdn cer file need update - %s", updateZip);
            if (updateZip) {
                // Files are moved before the cache entry changes, so an exception while moving
                // keeps the old certificate as the comparison base and leaves isUpdated false.
                moveCerFilesToDir(tempDir);
                certCache.put(CerUtils.getCdnZipPath(), certificate);
                isUpdated = true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().errorWithThrowable(MANAGER_TAG, "cdn cer file update failed", e);
        } finally {
            // Placed in finally so the url's callbacks are released and its folder cleared even if
            // the move throws; in that case callbacks still receive onZipVerified(true).
            notifyDownloadResult(EVENT_CDN_ZIP_VERIFY_SUCCESS, "", downloadUrl, isUpdated);
        }
    }

    /**
     * Deletes the folder's contents, then the emptied folder itself; the logged flag reflects only
     * that last delete.
     */
    private void clearDownloadedFiles(String downloadUrl) {
        String filePath = getDownloadFilePath(downloadUrl);
        FileUtils2.deleteAllFilesAndDirectory(new File(filePath));
        boolean success = new File(filePath).delete();
        AdapterCore.getLogHandler().infof(MANAGER_TAG,"empty all file from %s success? %s", downloadUrl, success);
    }

    /**
     * The same url always maps to the same folder, <cer dir>/<md5 of url>, and both the download
     * target and the verify step rely on this to find the files.
     */
    private String getDownloadFilePath(String downloadUrl) {
        return CerUtils.getCerDir()+File.separator+ DeviceUtils.md5(downloadUrl);
    }

    public static void callReloadServerArray(CerManager manager) {
        manager.reloadServerArray();
    }

    /**
     * Entry point used by the deprecated download observer.
     */
    public static void callVerifyCdnZip(CerManager manager, File zipFile) {
        manager.verifyCdnZip(zipFile);
    }

    /**
     * Writes the volatile state that downloadCerFromCDN reads (1 idle, 2 downloading) and returns
     * the value it wrote.
     */
    public static int setDownloadState(CerManager manager, int newState) {
        manager.downloadState = newState;
        return newState;
    }
}
