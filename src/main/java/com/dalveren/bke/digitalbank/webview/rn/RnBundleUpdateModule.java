/*
 * Bridge module "updateRNBundle" takes a bundle version from the page and fetches the matching
 * package manifest from the React update server. onBridgeCalled passes the version to getManifest,
 * which adds it to the common update parameters and requests the package/get_by_ver endpoint. A
 * successful body goes on to parseManifest. The page gets isFetchSuccess false when the request
 * fails or parsing throws, and no response on the other paths shown. killAppProcess is a separate
 * public helper that ends the app's processes, its own last.
 */
package com.dalveren.bke.digitalbank.webview.rn;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.net.http.ContentLisener;
import com.dalveren.bke.lib.react.net.http.HttpUtil;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.update.UpdateUtil;
import com.dalveren.log.AppLog;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class RnBundleUpdateModule extends BridgeModule<RnBundleUpdateRequest, RnBundleUpdateResponse> {

    private static final String BUNDLE_ZIP_NAME = "bundle.zip";

    public RnBundleUpdateModule(@NonNull Context mContext) {
        super(mContext, RnBundleUpdateRequest.class, RnBundleUpdateResponse.class);
    }

    private static String TAG = RnBundleUpdateModule.class.getSimpleName();

    @Override
    public void onBridgeCalled(RnBundleUpdateRequest rnBundleUpdateRequest) {
        SLog.info(TAG, rnBundleUpdateRequest.toString());
        // Only bundle_ver is read from the request. A missing key arrives as null and is put into
        // the parameters as null.
        getManifest(rnBundleUpdateRequest.bundleVer);
    }

    /**
     * Sends isFetchSuccess back to the web page. In this class it is only called from the fetch
     * and parse error paths, with false.
     */
    private void callback(boolean sucess) {
        RnBundleUpdateResponse rnBundleUpdateResponse = new RnBundleUpdateResponse();
        rnBundleUpdateResponse.isFetchSuccess = sucess;
        sendResponse(rnBundleUpdateResponse);
    }

    private void getManifest(String bundleVer) {
        // bundle_ver is added to the map returned by getUpdateCommonParams, replacing any entry
        // with that key.
        HashMap<String, Object> params = ReactSDKEnvironment.get().getReactInterface().getUpdateCommonParams();
        params.put("bundle_ver", bundleVer);
        // The endpoint is built by plain concatenation, so the manifest URL must end with a slash:
        // a base ending in "/rn/" gives ".../rn/package/get_by_ver".
        String URL = ReactSDKEnvironment.get().getReactInterface().getManifestUrl() + "package/get_by_ver";
        HttpUtil.getContentByUrl(URL, params, new ContentLisener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String s) {
                // A network failure is logged and reported to the web page as a failed fetch.
                SLog.info(TAG, "get manifest fail");
                callback(false);
            }

            @Override
            public void onSuccess(String s) {
                SLog.info(TAG, s);
                parseManifest(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void parseManifest(String s) {
        try {
            Manifest manifest = new Gson().fromJson(s, Manifest.class);
            // A null manifest or one without data returns here without any response to the page,
            // unlike a thrown exception, which reports false.
            if (manifest == null || manifest.getData() == null) {
                return;
            }

            Manifest.DataBean data = manifest.getData();

            // A manifest whose download URL from UpdateUtil is empty also stops here after
            // logging, again with no response.
            if (TextUtils.isEmpty(UpdateUtil.getDownlaodUrl(data).downloadUrl)) {
                SLog.info(TAG, "manifest Zip_url is empty");
                return;
            }
            String tempBundlePath = ReactUpdateManager.get().getStoragePath("/hot_update_debug") + File.separator + data.getVersion();

        } catch (Throwable e) {
            // Catching Throwable makes any Gson syntax error or runtime failure above end as a
            // logged error and a false response.
            AppLog.error(TAG, "parse manifest fail");
            callback(false);
        }
    }

    public void killAppProcess() {
        //注意不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        // The current process is killed last. System.exit(0) follows as the final step in case
        // execution continues.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "updateRNBundle";
    }

}
