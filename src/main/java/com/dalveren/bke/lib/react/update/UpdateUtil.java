/*
 * Picks density-dependent resource folder names and the bundle download to use for a manifest
 * entry. getDownlaodUrlByManifest chooses between two manifest readers. The newer reader falls
 * back to the generic bundle_zip when a 2x or 3x variant is missing. The deprecated reader needs
 * all three entries and fills etag and zipKey instead of finalFileMd5. Both take the 2x variant up
 * to DENSITY_XHIGH and the 3x variant above it, and return a DownloadData.
 */
package com.dalveren.bke.lib.react.update;

import android.util.DisplayMetrics;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;

public final class UpdateUtil {
    /**
     * The log tag borrows ReactUpdateManager's simple name, so these lines appear under that tag.
     */
    private static final String TAG = ReactUpdateManager.class.getSimpleName();

    /***
     * 获取Rn图片所处的目录名称
     * @return
     */
    public static String getImageDirName() {
        // Example: a 480 dpi screen gives drawable-xxhdpi.
        return "drawable-" + getDpiSubDir();
    }

    public static String getLocalBundleDpiSubDirInAssets() {
        DisplayMetrics dm = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics();
        // Only two tiers: up to 320 dpi, the DENSITY_XHIGH value, gives xhdpi. So 240 dpi also
        // maps to xhdpi here, whereas getDpiSubDir returns hdpi for it.
        if (dm.densityDpi <= 320) {
            return "xhdpi";
        } else {
            return "xxhdpi";
        }
    }

    /**
     * 获取dpi子目录
     *
     * @return
     */
    public static String getDpiSubDir() {
        DisplayMetrics dm = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics();
        AdapterCore.getLogHandler().logFormatted("UpdateUtil", "densityDpi is %s", dm.densityDpi);
        // Inclusive upper bounds of 160, 240 and 320 dpi; anything denser, such as 440 or 640,
        // maps to xxhdpi.
        if (dm.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dm.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dm.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else {
            return "xxhdpi";
        }
    }

    public static DownloadData getDownlaodUrl(Manifest.DataBean dataBean) {
        AdapterCore.getLogHandler().logInfo(TAG, "getDownlaodUrl");
        // A null dataBean or a missing generic bundle_zip yields null, even if 2x and 3x entries
        // exist.
        if (dataBean != null && dataBean.getBundle_zip() != null) {
            if (dataBean.getBundle_zip() != null
                    && dataBean.getBundle_zip_2x() != null && dataBean.getBundle_zip_3x() != null) {
                DisplayMetrics dm = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics();
                AdapterCore.getLogHandler().logInfo("ReactUpdateManager", "densityDpi: " + dm.densityDpi);
                // Densities up to 320 dpi take 2x. Both later branches take 3x, so 480 and 640 dpi
                // give the same result.
                if (dm.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
                    AdapterCore.getLogHandler().logInfo(TAG, "use 2x bundle by defualt");
                    // Four-argument DownloadData, so etag and zipKey stay null.
                    return new DownloadData(dataBean.getBundle_zip_2x().getUrl(),
                            dataBean.getBundle_zip_2x().getMd5(),
                            dataBean.getBundle_zip_2x().getFinalFileMd5(),
                            dataBean.getBundle_zip_2x().getSignatures());
                } else if (dm.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
                    AdapterCore.getLogHandler().logInfo(TAG, "use 3x bundle");
                    return new DownloadData(dataBean.getBundle_zip_3x().getUrl(),
                            dataBean.getBundle_zip_3x().getMd5(),
                            dataBean.getBundle_zip_3x().getFinalFileMd5(),
                            dataBean.getBundle_zip_3x().getSignatures());
                } else {
                    AdapterCore.getLogHandler().logInfo(TAG, "use 3x bundle by defualt");
                    return new DownloadData(dataBean.getBundle_zip_3x().getUrl(),
                            dataBean.getBundle_zip_3x().getMd5(),
                            dataBean.getBundle_zip_3x().getFinalFileMd5(),
                            dataBean.getBundle_zip_3x().getSignatures());
                }
            } else {
                // If either scaled variant is missing, the generic bundle_zip is used whatever the
                // density.
                AdapterCore.getLogHandler().logInfo(TAG, "use bff provided bundle");
                return new DownloadData(dataBean.getBundle_zip().getUrl(),
                        dataBean.getBundle_zip().getMd5(),
                        dataBean.getBundle_zip().getFinalFileMd5(),
                        dataBean.getBundle_zip().getSignatures());
            }
        } else {
            return null;
        }
    }

    @Deprecated
    public static DownloadData getDownlaodUrlByDpi(Manifest.DataBean dataBean) {
        AdapterCore.getLogHandler().logInfo(TAG, "getDownlaodUrlByDpi");
        // All three entries are required here and there is no generic fallback: a missing 2x or 3x
        // entry gives null.
        if (dataBean != null && dataBean.getBundle_zip() != null
                && dataBean.getBundle_zip_2x() != null && dataBean.getBundle_zip_3x() != null) {
            DisplayMetrics dm = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics();
            AdapterCore.getLogHandler().logInfo("ReactUpdateManager", "densityDpi: " + dm.densityDpi);
            if (dm.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
                AdapterCore.getLogHandler().logInfo(TAG, "use 2x bundle");
                // Five-argument DownloadData, so finalFileMd5 stays null.
                return new DownloadData(dataBean.getBundle_zip_2x().getUrl(),
                        dataBean.getBundle_zip_2x().getMd5(),
                        dataBean.getBundle_zip_2x().getEtag(),
                        dataBean.getBundle_zip_2x().getSignatures(),
                        dataBean.getBundle_zip_2x().getZipKey()
                );
            } else if (dm.densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
                AdapterCore.getLogHandler().logInfo(TAG, "use 3x bundle");
                return new DownloadData(dataBean.getBundle_zip_3x().getUrl(),
                        dataBean.getBundle_zip_3x().getMd5(),
                        dataBean.getBundle_zip_3x().getEtag(),
                        dataBean.getBundle_zip_3x().getSignatures(),
                        dataBean.getBundle_zip_3x().getZipKey()
                );
            } else {
                AdapterCore.getLogHandler().logInfo(TAG, "use 3x bundle by defualt");
                return new DownloadData(dataBean.getBundle_zip_3x().getUrl(),
                        dataBean.getBundle_zip_3x().getMd5(),
                        dataBean.getBundle_zip_3x().getEtag(),
                        dataBean.getBundle_zip_3x().getSignatures(),
                        dataBean.getBundle_zip_3x().getZipKey()
                );
            }
        } else {
            return null;
        }
    }

    public static DownloadData getDownlaodUrlByManifest(Manifest.DataBean dataBean) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        // A null interface sends the call to the deprecated reader.
        if (reactInterface != null && !reactInterface.isUseOldManifest()) {
            return getDownlaodUrl(dataBean);
        }
        return getDownlaodUrlByDpi(dataBean);
    }


    /**
     * The two constructors fill different field sets, either finalFileMd5 or etag plus zipKey, so
     * readers must expect the other fields to be null.
     */
    public static class DownloadData {
        public String downloadUrl;
        public String md5;
        public String etag;
        public String finalFileMd5;
        public String signature;
        public String zipKey;

        public DownloadData(String downloadUrl, String md5, String finalFileMd5, String signature) {
            this.downloadUrl = downloadUrl;
            this.md5 = md5;
            this.finalFileMd5 = finalFileMd5;
            this.signature = signature;
        }

        public DownloadData(String downloadUrl, String md5, String etag, String signature, String zipKey) {
            this.downloadUrl = downloadUrl;
            this.md5 = md5;
            this.etag = etag;
            this.signature = signature;
            this.zipKey = zipKey;
        }
    }

}
