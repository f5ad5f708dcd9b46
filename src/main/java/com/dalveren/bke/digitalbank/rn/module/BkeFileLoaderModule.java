/*
 * Extends the shared file loader with a language-asset call for React Native bundles.
 * loadLanguageAsset parses a JSON request that names a bundle and a language. When the dynamic
 * translation switch in UserConfig is on, it asks DynamicResUpdateManager for the translations
 * and, on a miss, loads them once from the bundle's location and looks them up again. If that
 * still gives nothing, or the switch is off, defaultTranslationContent reads
 * strings/<language>.json from the bundle's package directory or the APK assets. Results and
 * failures come back as a JSON envelope of code, msg and data; a failure is reported there with
 * code 1 instead of rejecting the promise.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.common.internal.ByteStreams;
import com.facebook.common.internal.Files;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.hotupdate.res.manager.DynamicResUpdateManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.FileLoaderModule;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.IFileLoaderModuleProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BkeFileLoaderModule extends FileLoaderModule {

    /**
     * Envelope sent to JavaScript: code 0, msg "success" and the translation text in data, or code
     * 1, msg "failed" and null data.
     */
    public static class LoadLanguageData{
        @SerializedName("code")
        public int code;

        @SerializedName("msg")
        public String msg;

        @SerializedName("data")
        public String data;
    }

    /**
     * Request parsed from the JavaScript argument, e.g. {"bundleName":"home","language":"en"}. A
     * field that is absent stays null.
     */
    public static class BundleNameInfo{
        @SerializedName("bundleName")
        public String bundleName;

        @SerializedName("language")
        public String language;
    }

    private IFileLoaderModuleProvider iFileLoaderModuleProvider;

    /**
     * Supplies the AssetManager used when translations come from the APK assets.
     */
    private final ReactApplicationContext mContext;

    private static final String TAG = BkeFileLoaderModule.class.getSimpleName();

    public BkeFileLoaderModule(ReactApplicationContext reactContext, IFileLoaderModuleProvider iFileLoaderModuleProvider) {
        super(reactContext, iFileLoaderModuleProvider);
        this.iFileLoaderModuleProvider = iFileLoaderModuleProvider;
        this.mContext = reactContext;
    }

    @ReactMethod
    @Override
    public void loadTextAsset(String uri, Promise promise) throws Exception {
        AdapterCore.getLogHandler().logInfo(TAG, "loadTextAsset start ~");
        super.loadTextAsset(uri, promise);
    }

    /**
     * The switch is read from UserConfig on every call, not cached in this class.
     */
    private boolean needOpenTransifyUpdate(){
        //是否开启多语言的transify功能，开启时优先读取transify包下的相关内容 ~ 否则读原生的文件
        return UserConfig.getConfig().dynamicTransifyConfig.enableDynamicTransify ;
    }

    @ReactMethod
    public void loadLanguageAsset(String params, Promise promise){
        AdapterCore.getLogHandler().logInfo(TAG,"loadLanguageAsset start ~");
        // Starts as the failure envelope, so each early return below reports code 1 without
        // further setup.
        LoadLanguageData loadLanguageData = new LoadLanguageData();
        loadLanguageData.code = 1;
        loadLanguageData.msg = "failed";
        loadLanguageData.data = null;
        BundleNameInfo bundleNameInfo;
        try{
            // A parse exception resolves the failure envelope. A null result is handled by the
            // next check.
            bundleNameInfo = GsonUtils.fromJson(params,BundleNameInfo.class);
        }catch (Exception e){
            AdapterCore.getLogHandler().logTrace(TAG, "ERROR! loadLanguageAsset params format wrong " + e);
            promise.resolve(GsonUtils.toJson(loadLanguageData));
            return;
        }
        if(bundleNameInfo == null){
            AdapterCore.getLogHandler().logTrace(TAG, "ERROR! loadLanguageAsset params null");
            promise.resolve(GsonUtils.toJson(loadLanguageData));
            return;
        }
        String textContent;
        if(needOpenTransifyUpdate()) {
            // 资源更新能力
            HashMap<String, String> data = DynamicResUpdateManager.getInstance().getContentByBundle(bundleNameInfo.bundleName, bundleNameInfo.language);
            if (data == null) {
                AdapterCore.getLogHandler().logInfo(TAG, "res is null  ~");
                // On a miss, picks the directory to load from: the assets root when the package
                // path lies under the assets prefix, otherwise the parent of the package path,
                // e.g. a/b/c gives a/b.
                String bundleName = MultiBundleUtils.formatBundleName(bundleNameInfo.bundleName);
                String assetPath = ReactSDKEnvironment.get().getPackagePath(bundleName);
                boolean isAsset = assetPath.startsWith(ReactSDKConstant.ASSETS_PATH);
                assetPath = isAsset ? ReactSDKConstant.ASSETS_PATH : new File(assetPath).getParent();
                assetPath = DynamicResUpdateManager.getInstance().getValidPath(assetPath);
                AdapterCore.getLogHandler().logInfo(TAG, "assetPath is : " + assetPath);
                // The asset flag passed here is recomputed from the path getValidPath returned,
                // not taken from the earlier isAsset. Only a successful load leads to a second
                // lookup.
                if (DynamicResUpdateManager.getInstance().loadAssetTranslation(mContext, assetPath, bundleNameInfo.bundleName, assetPath.startsWith(ReactSDKConstant.ASSETS_PATH))) {
                    data = DynamicResUpdateManager.getInstance().getContentByBundle(bundleNameInfo.bundleName, bundleNameInfo.language);
                }
            }
            // A miss that the reload could not fill ends in the default file, the same source used
            // when the switch is off.
            if (data == null) {
                textContent = defaultTranslationContent(bundleNameInfo);
            } else {
                // Translations found by the manager go out as their map serialized to JSON, e.g.
                // {"title":"Hello"}.
                textContent = GsonUtils.toJson(data);
            }
        }else {
            textContent = defaultTranslationContent(bundleNameInfo);
        }
        AdapterCore.getLogHandler().logInfo(TAG,"is ReadSuccess :  "+(!TextUtils.isEmpty(textContent)));
        // An empty string, which is also what the fallback returns when reading fails, leaves the
        // failure envelope in place.
        if(!TextUtils.isEmpty(textContent)){
            loadLanguageData.code = 0;
            loadLanguageData.msg = "success";
            loadLanguageData.data = textContent;
        }
        promise.resolve(GsonUtils.toJson(loadLanguageData));
    }

    /**
     * Returns "" instead of null when the request is null or reading throws, so the caller's
     * isEmpty check decides success. The bytes are decoded as UTF-8.
     */
    private String defaultTranslationContent(BundleNameInfo bundleNameInfo){
        String reTrySerchcontent = "";
        AdapterCore.getLogHandler().logInfo(TAG, "use defaultTransiyContent ~ ");
        if(bundleNameInfo!=null) {
            try {
                byte[] bytesArray = fromPath(bundleNameInfo);
                reTrySerchcontent = new String(bytesArray, StandardCharsets.UTF_8);
            } catch (Exception e1) {
                //现在的兜底也读取失败 只能返回空字符串了
                AdapterCore.getLogHandler().logTrace(TAG, "read defaultTranslationContent failed ~ ");
            }
        }
        return reTrySerchcontent;
    }

    // 兜底的方案：直接读取原生的文件。
    private byte[] fromPath(@NonNull BundleNameInfo bundleNameInfo) throws Exception {
        // Only the package-path lookup uses the formatted bundle name; the assets fallback keeps
        // the raw name. For example, the raw name home and language en read the asset
        // home/strings/en.json.
        String bundleName = MultiBundleUtils.formatBundleName(bundleNameInfo.bundleName);
        String assetPath = ReactSDKEnvironment.get().getPackagePath(bundleName);
        String eachSplitPath = "/strings/" + bundleNameInfo.language + ".json";
        AdapterCore.getLogHandler().logFormatted(TAG,"loadLanguageAsset from path: bundleName is %s, assetPath is %s", bundleName, assetPath);
        //加载策略：
        //1. assets包
        if (assetPath.startsWith(ReactSDKConstant.ASSETS_PATH)) {
            return resFromAssetPath(bundleNameInfo.bundleName + eachSplitPath);
        }
        //2. 动态路径下的文件，不存在时回退到assets包
        String assetBundlePath = assetPath + File.separator + eachSplitPath;
        File file = new File(assetBundlePath);
        if (!file.exists()) {
            return resFromAssetPath(bundleNameInfo.bundleName + eachSplitPath);
        }
        // Reads the whole file into memory. An IO error propagates to defaultTranslationContent,
        // which turns it into an empty result.
        return Files.toByteArray(file);
    }

    private byte[] resFromAssetPath(String path) throws IOException {
        // An empty path gives an empty array, which the caller decodes to "" and so reports as
        // failure.
        if (TextUtils.isEmpty(path)) {
            AdapterCore.getLogHandler().logDebug(TAG, "Asset file path is empty. Pls check params.");
            return new byte[0];
        }
        // open throws when no such asset exists, and that exception also ends in the empty result.
        InputStream inputStream = mContext.getAssets().open(path);
        byte[] bundleBytes = ByteStreams.toByteArray(inputStream);
        inputStream.close();
        return bundleBytes;
    }
}
