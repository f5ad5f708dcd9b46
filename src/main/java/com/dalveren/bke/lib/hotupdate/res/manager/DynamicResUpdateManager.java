/*
 * Loads string tables for a native bundle and for other bundles into memory, then pulls changed
 * entries from a server, merges them, and writes the result to the app's files directory for the
 * next start. init clears the shared maps and loads them on a background thread while holding
 * lock. pullTranslation waits on another thread until that load ends, then builds a POST request
 * and sends it through OkHttp. The response is merged into the same maps the load filled, and each
 * bundle's language files and config are written through a temp file. The outcome is posted to a
 * main-thread Handler, which updates the ready flag and calls the caller's TranslationCallBack;
 * init must run before pullTranslation, which otherwise returns at once.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.hotupdate.res.data.ResourceLanguageInfo;
import com.dalveren.bke.lib.hotupdate.res.data.ResourceRequestData;
import com.dalveren.bke.lib.hotupdate.res.data.ResourceResponse;
import com.dalveren.bke.lib.hotupdate.res.data.TransifyResource;
import com.dalveren.bke.lib.hotupdate.res.log.LogManager;
import com.dalveren.bke.lib.hotupdate.res.utils.FileUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Used as one instance through getInstance; the static methods that take a manager let code
 * outside the class reach its handler, Gson, ready flag and merge step.
 */
public class DynamicResUpdateManager {
    /**
     * Appended to a directory to test for a bundle's config; <dir>/core plus this gives
     * <dir>/core/strings/transify.json.
     */
    private static final String TRANSIFY_PATH = "/strings/transify.json";
    private static final String REQ_LIST_KEY = "reqList";
    private static final String JSON_MEDIA_TYPE = "application/json";
    private static final String RN_PREFS_NAME = "rn_translation_sp_file";
    private static final String RN_VERSION_KEY = "rn_version";
    private static final String ASSET_BUNDLE_PREFIX = "file:///android_asset/";
    private static final String JSBUNDLE_SUFFIX = ".android.jsbundle";
    private static final String LOG_TAG = "DynamicResUpdateManager";
    private static final String RN_TRANSLATION_DIR = "/res_hot_update/rn_translation";
    /**
     * Message codes for handler; both end in onFinished, but only the failure code clears the
     * loaded state.
     */
    private static final int PULL_SUCCESS_WHAT = 1;
    private static final int PULL_FAILED_WHAT = 0;

    private static final String NATIVE_TRANSLATION_DIR = "/res_hot_update/native_translation";
    public static final String STRINGS_DIR = "/strings/";
    /**
     * Key of the native bundle in bundleNames, translationInfos and bundleTranslations; every
     * other key is handled as a non-native bundle with its own strings directory.
     */
    private static final String NATIVE_BUNDL_NAME = "native";
    /**
     * Suffix of the temp file that saveMapInFiles writes before replacing the target, so en.json
     * is first written as en.json_back.json.
     */
    private static final String BACK_FILE_SUFFIX = "_back.json";
    private static final String TRANSIFY_FILE_NAME = "transify.json";
    /**
     * Pull types read by shouldPull; any other value is handled like PULL_ALL.
     */
    public static final int PULL_ALL = 1;
    public static final int PULL_NATIVE_ONLY = 2;
    public static final int PULL_RN_ONLY = 3;

    private final Gson gson = new Gson();
    private HotResUpdateInterface hotUpdateInterface;
    /**
     * Set by initTranslation from the non-native load result and later by the handler; a pull
     * sends a request only while it is true.
     */
    private volatile boolean translationReady = false;
    private final Object lock = new Object();
    /**
     * True from init until initTranslation finishes; dynamicTranslationUpdate waits on lock while
     * it is set.
     */
    private volatile boolean loadRunning = false;
    /**
     * Bundle name to its config (resourceId, version, language file list); the request is built
     * from it, and it is written back as each bundle's transify.json.
     */
    private final ConcurrentHashMap<String, ResourceLanguageInfo> translationInfos = new ConcurrentHashMap<>();
    /**
     * Bundle name to language name to key/value strings; the merge edits these maps in place and
     * allFilesSaved writes them out.
     */
    private final ConcurrentHashMap<String, TransifyResource> bundleTranslations = new ConcurrentHashMap<>();
    /**
     * Every bundle seen during load, native included; merge and save iterate it, and
     * isValidBundleDir reads it to skip names already known.
     */
    private final Set<String> bundleNames = new HashSet<>();
    /**
     * Non-native bundles whose existing keys changed in the last merge; a bundle is removed again
     * when one of its writes fails.
     */
    public Set<String> updatedBundles = new HashSet<>();
    /**
     * Set by checkBundlePath; when true, non-native bundles are read only from assets and no
     * directory scan is made.
     */
    private boolean useAssetsPath = false;
    /**
     * When non-empty, replaces the asset scan as the list of bundle names; it is static, so every
     * instance shares it.
     */
    private static ArrayList<String> rnBundleNames = new ArrayList<>();
    /**
     * Directory name that checkBundlePath requires inside a bundle path before that path is used.
     */
    private static String coreBundleName = "core";
    /**
     * Replaced by each pullTranslation call, so overlapping pulls report to the latest callback.
     */
    private TranslationCallBack callBack = null;

    /**
     * Runs on the main looper, so readiness changes and onFinished happen on the main thread
     * whichever thread posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PULL_FAILED_WHAT:
                    setReadyStatus(DynamicResUpdateManager.this, false);
                    // After a failure the maps are empty and translationReady is false, so a later
                    // pull sends no request until init loads again.
                    clearCaches(DynamicResUpdateManager.this);
                    break;
                case PULL_SUCCESS_WHAT:
                    setReadyStatus(DynamicResUpdateManager.this, true);
                    if (getHotUpdateInterface(DynamicResUpdateManager.this) != null) {
                        // Stores the current language code as the cache version; getValidPath
                        // reads the saved directory only while this value still matches the
                        // language code.
                        SharedPreferences translationPref = getHotUpdateInterface(DynamicResUpdateManager.this).getContext().getSharedPreferences(RN_PREFS_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = translationPref.edit();
                        editor.putString(RN_VERSION_KEY, getHotUpdateInterface(DynamicResUpdateManager.this).getLanguageCode()).apply();
                    }
                    break;
                default:
                    break;
            }
            // Called for both outcomes with the flag that was just set.
            if (getCallBack(DynamicResUpdateManager.this) != null) {
                getCallBack(DynamicResUpdateManager.this).onFinished(isTranslationReady(DynamicResUpdateManager.this));
            }
        }
    };

    /**
     * Takes the root asset transify.json as the native config and swaps in the saved one from
     * native_translation when its version string is greater. Language contents are read only from
     * the native_translation directory, because context is passed as null. With no saved files
     * this returns false, yet the config stays in translationInfos and is still sent in the
     * request. On success the map for getResName goes to HotResManager. initTranslation ignores
     * the result.
     */
    private boolean loadNativeTranslation() {
        bundleNames.add(NATIVE_BUNDL_NAME);
        HotResManager.getInstance().setKeyPrefix(hotUpdateInterface.getKeyPrefix());
        String nativePath = getResDirPath(NATIVE_TRANSLATION_DIR) + File.separator + TRANSIFY_FILE_NAME;
        boolean isSuccess = false;

        String nativeAssertInfo = readTranslationFromAssets(hotUpdateInterface.getContext(), TRANSIFY_FILE_NAME);
        try {
            if (!TextUtils.isEmpty(nativeAssertInfo)) {
                ResourceLanguageInfo nativeLanguageConfig = gson.fromJson(nativeAssertInfo, ResourceLanguageInfo.class);
                // A config with no version skips the saved file. Versions compare as strings:
                // asset "1.9" against saved "1.10" keeps the asset config, since "1.9" sorts after
                // "1.10".
                if (FileUtils2.isFileExists(nativePath) && nativeLanguageConfig != null && !TextUtils.isEmpty(nativeLanguageConfig.version)) {
                    String translationString = FileUtils2.readFile2String(nativePath);
                    ResourceLanguageInfo translationLanguageConfig = gson.fromJson(translationString, ResourceLanguageInfo.class);
                    // 本地文件版本更高时优先使用本地的配置
                    if (translationLanguageConfig != null && !TextUtils.isEmpty(translationLanguageConfig.version)
                            && nativeLanguageConfig.version.compareTo(translationLanguageConfig.version) < 0) {
                        nativeLanguageConfig = translationLanguageConfig;
                    }
                }
                // Stored before the contents are read, so the native config is requested even when
                // the read below fails.
                translationInfos.put(NATIVE_BUNDL_NAME, nativeLanguageConfig);
                isSuccess = readTranslationInfo(null, getResDirPath(NATIVE_TRANSLATION_DIR) + File.separator, NATIVE_BUNDL_NAME, nativeLanguageConfig, false);
            } else {
                LogManager.logHandler.warn(LOG_TAG, "[readNativeTranslationInfo] nativeTranslationInfo is null ~ ", null);
            }

        } catch (JsonSyntaxException e) {
            LogManager.logHandler.error(LOG_TAG, "[readNativeTranslationInfo] JsonSyntaxException is ", e);
        } catch (Exception e) {
            LogManager.logHandler.error(LOG_TAG, "[readNativeTranslationInfo] Exception is ", e);
        }
        if (isSuccess) {
            // Picks the language whose file name starts with getResName and hands its strings to
            // HotResManager, after the key prefix set above.
            HashMap<String, String> nativeConfig = getContentByBundle(NATIVE_BUNDL_NAME, hotUpdateInterface.getResName());
            if (nativeConfig != null && !nativeConfig.isEmpty()) {
                HotResManager.getInstance().putAllFormatted(nativeConfig);
            }
        } else {
            LogManager.logHandler.warn(LOG_TAG, "[readNativeTranslationInfo] read native translation content failed ~", null);
            return false;
        }
        return true;
    }

    /**
     * Collects bundle names, then loads each non-native bundle from the chosen path or from
     * assets; returns true when at least one bundle loaded.
     */
    private boolean loadRnTranslation(final String bundlePath) {
        boolean isSuccess = false;
        // Also sets useAssetsPath, which the steps below depend on.
        String validBundlePath = getValidPath(bundlePath);
        LogManager.logHandler.info(LOG_TAG, "[readRnTranslationInfo] bundlePath is " + validBundlePath, null);

        if (!rnBundleNames.isEmpty()) {
            this.bundleNames.addAll(rnBundleNames);
        } else {
            // Scans the assets root only when no names were set through setRnBundleNames.
            this.bundleNames.addAll(updateBundleNamesFromAssets(hotUpdateInterface.getContext()));
        }

        if (!useAssetsPath) {
            // Adds subdirectories of the bundle path that hold strings/transify.json and are not
            // already listed.
            getFileBundleNames(validBundlePath);
        }

        for (String bundleName : bundleNames) {
            if (!bundleName.equals(NATIVE_BUNDL_NAME)) {
                // The call comes first so every bundle is loaded; with isSuccess first, || would
                // skip the remaining bundles after one success.
                isSuccess = loadAssetTranslation(hotUpdateInterface.getContext(), validBundlePath, bundleName, useAssetsPath) || isSuccess;
            }
        }
        return isSuccess;
    }

    /**
     * Applies a server response to the loaded maps, pushes the native strings again, saves
     * everything and posts the outcome. It returns without posting when the response or its data
     * is null or no bundle was loaded, so onFinished is not called for that pull.
     */
    private void coverAndMergeData(ResourceResponse translationRespData) {
        if (translationRespData == null || translationRespData.responseData == null || bundleNames.isEmpty()) {
            LogManager.logHandler.warn(LOG_TAG, "[coverAndMergeData] translationRespData is null ~", null);
            return;
        }
        // Groups without entries are skipped. A group applies to every bundle whose config has the
        // same resourceId, and each such bundle takes the group's version.
        for (ResourceResponse.ResourceGroup group : translationRespData.responseData.hotResources) {
            if (group.singleResources == null || group.singleResources.size() <= 0) {
                continue;
            }
            for (String bundleName : bundleNames) {
                ResourceLanguageInfo languageInfo = translationInfos.get(bundleName);
                if (languageInfo != null && languageInfo.resourceId == group.resourceId) {
                    languageInfo.version = group.version;
                    //case: 将目标更新项目前的数据取出
                    HashMap<String, String> contentInfo = getLanguageMap(bundleName, group.language);

                    // Native groups add and overwrite keys; other bundles only overwrite keys they
                    // already have.
                    if (bundleName.equals(NATIVE_BUNDL_NAME)) {
                        mergeNativeInfo(contentInfo, group);
                    } else if (mergeIncreaseInfo(contentInfo, group.singleResources)) {
                        updatedBundles.add(bundleName);
                    }

                }
            }
        }
        // Runs after all groups, so HotResManager gets the merged native strings before the files
        // are written.
        HashMap<String, String> nativeConfig = getContentByBundle(NATIVE_BUNDL_NAME, hotUpdateInterface.getResName());
        if (nativeConfig != null && !nativeConfig.isEmpty()) {
            HotResManager.getInstance().putAllFormatted(nativeConfig);
        }

        // allFilesSaved returns true once at least one file was written, and that counts as
        // success.
        if (allFilesSaved()) {
            LogManager.logHandler.info(LOG_TAG, "[saveFiles] pull translation end time is " + System.currentTimeMillis(), null);
            handler.sendEmptyMessage(PULL_SUCCESS_WHAT);
        } else {
            handler.sendEmptyMessage(PULL_FAILED_WHAT);
        }
    }

    /**
     * Overwrites only keys already in the map whose text differs; new keys are not added. For map
     * {a:"x"} and entries a:"y", b:"z", a becomes "y", b is ignored, and the result is true.
     */
    private boolean mergeIncreaseInfo(HashMap<String, String> mapInfo, ArrayList<ResourceResponse.ResourceEntry> increaseInfo) {
        boolean isUpdated = false;
        if (increaseInfo == null || mapInfo == null) {
            //当增量项和map中无内容时, 该项语言无改动
            return false;
        }
        for (ResourceResponse.ResourceEntry increaseContent : increaseInfo) {
            String content = null;
            // A key present with a null value is handled like a missing key.
            if (mapInfo.containsKey(increaseContent.entryKey)) {
                content = mapInfo.get(increaseContent.entryKey);
            }
            //case: 已有内容变化时覆盖
            if (content != null && !content.equals(increaseContent.entryContent)) {
                mapInfo.put(increaseContent.entryKey, increaseContent.entryContent);
                LogManager.logHandler.info(LOG_TAG, "[coverInMap] increaseContent.key is : " + increaseContent.entryKey + ",  increaseContent.content is :" + increaseContent.entryContent, null);
                isUpdated = true;
            }
        }
        return isUpdated;
    }

    /**
     * Reads a whole asset as text, joining lines without separators; JSON stays valid because raw
     * line breaks cannot sit inside JSON strings. Returns null for a null context, an empty path
     * or any read error, such as a missing asset.
     */
    private String readTranslationFromAssets(Context context, String srcPath) {
        if (context == null || TextUtils.isEmpty(srcPath)) {
            LogManager.logHandler.warn(LOG_TAG, "[readTranslationFromAsserts] params check failed", null);
            return null;
        }
        try (
                InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(srcPath));
                BufferedReader bufReader = new BufferedReader(inputReader)
        ) {
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            return Result.toString();
        } catch (IOException e) {
            LogManager.logHandler.error(LOG_TAG, "[readTranslationFromAsserts] IOException is throw : ", e);
            return null;
        } catch (Exception e) {
            LogManager.logHandler.error(LOG_TAG, "[readTranslationFromAsserts] exception is throw : ", e);
            return null;
        }
    }

    private boolean readTranslationInfo(Context context, String filePath, String bundleName, ResourceLanguageInfo translationConfig, boolean isAsserts) {
        if (translationConfig == null) {
            LogManager.logHandler.info(LOG_TAG, "[readTranslationInfo] : translationInfoData is null ~", null);
            return false;
        }
        TransifyResource translation = new TransifyResource();
        translation.resourceId = translationConfig.resourceId;
        translation.version = translationConfig.version;
        HashMap<String, HashMap<String, String>> transifyContent = new HashMap<>();
        for (ResourceLanguageInfo.LanguageFile transifyEntry : translationConfig.languages) {
            try {
                // Stays empty for the native bundle, so its content comes only from the file read
                // below.
                String content = "";
                if (!bundleName.equals(NATIVE_BUNDL_NAME) && context != null) {
                    content = readTranslationFromAssets(context, bundleName + STRINGS_DIR + transifyEntry.fileName);
                }
                if (!isAsserts) {
                    String currentPath = filePath + transifyEntry.fileName;
                    if (FileUtils2.isFileExists(currentPath)) {
                        String fileString = FileUtils2.readFile2String(currentPath);
                        if (!TextUtils.isEmpty(fileString)) {
                            content = fileString;
                        }
                    } else {
                        LogManager.logHandler.warn(LOG_TAG, "[readTranslationInfo] read path file is not exist ! path is : " + currentPath, null);
                        return false;
                    }
                }
                TypeToken<HashMap<String, String>> typeToken = new TypeToken<HashMap<String, String>>() {
                };
                // Gson returns null for empty input, and that case lands in the empty-map branch.
                HashMap<String, String> currentMaps = gson.fromJson(content, typeToken.getType());
                if (currentMaps != null && !currentMaps.isEmpty()) {
                    transifyContent.put(transifyEntry.languageName, currentMaps);
                } else {
                    LogManager.logHandler.info(LOG_TAG, "[readTranslationInfo] languageMap is null ~", null);
                    return false;
                }
            } catch (JsonSyntaxException e) {
                LogManager.logHandler.error(LOG_TAG, "[readTranslationInfo] JsonSyntaxException fromJson failed : " + e.getMessage(), null);
                return false;
            } catch (Exception e) {
                LogManager.logHandler.error(LOG_TAG, "[readTranslationInfo] Exception : ", e);
                return false;
            }
        }
        if (!transifyContent.isEmpty()) {
            translation.transifyContent = transifyContent;
            bundleTranslations.put(bundleName, translation);
            return true;
        }
        return false;
    }


    /**
     * Adds or overwrites every entry of the group in mapInfo. With no existing map for the
     * language, a new map is made, and it is stored as the native bundle only when
     * bundleTranslations has no native entry yet. If a native entry exists without this language,
     * the new map is not stored.
     */
    private void mergeNativeInfo(HashMap<String, String> mapInfo, ResourceResponse.ResourceGroup translationInfo) {
        boolean isInfoReady = true;
        if (mapInfo == null) {
            mapInfo = new HashMap<>();
            isInfoReady = false;
        }
        if (translationInfo == null || translationInfo.singleResources == null) {
            return;
        }
        for (ResourceResponse.ResourceEntry nativeContent : translationInfo.singleResources) {
            mapInfo.put(nativeContent.entryKey, nativeContent.entryContent);
        }
        if (!isInfoReady && !bundleTranslations.containsKey(NATIVE_BUNDL_NAME)) {
            TransifyResource transifyResource = new TransifyResource();
            transifyResource.resourceId = translationInfo.resourceId;
            transifyResource.version = translationInfo.version;
            HashMap<String, HashMap<String, String>> translateReqBody = new HashMap<>();
            translateReqBody.put(translationInfo.language, mapInfo);
            transifyResource.transifyContent = translateReqBody;
            bundleTranslations.put(NATIVE_BUNDL_NAME, transifyResource);
        }
    }

    /**
     * Deletes both saved translation directories and blanks the stored version, so the next
     * getValidPath ignores the cache. The in-memory maps are left as they are.
     */
    public static void clearTranslationCache(Context context) {
        if (context != null) {
            FileUtils2.deleteDir(context.getFilesDir().getAbsolutePath() + RN_TRANSLATION_DIR);
            FileUtils2.deleteDir(context.getFilesDir().getAbsolutePath() + NATIVE_TRANSLATION_DIR);

            SharedPreferences preferences = context.getSharedPreferences(RN_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(RN_VERSION_KEY, "").apply();
        }
    }

    /**
     * Holder class: INSTANCE is created when this class is first initialized, and the JVM's class
     * initialization makes that happen once.
     */
    public static final class SingletonHolder {
        private static final DynamicResUpdateManager INSTANCE = new DynamicResUpdateManager();

        private SingletonHolder() {
        }

        public static DynamicResUpdateManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Chooses where non-native bundles are read from and sets useAssetsPath to match. An empty
     * path, or one already starting with the asset prefix, selects assets. A directory path is
     * kept only if it holds <coreBundleName>/strings/transify.json. For example, "/data/b" with
     * core "core" is kept when "/data/b/core/strings/transify.json" exists; otherwise the asset
     * prefix is returned.
     */
    private String checkBundlePath(final String bundlePath) {
        // Reset first so that a value left by an earlier call cannot carry into this one.
        this.useAssetsPath = false;
        if (TextUtils.isEmpty(bundlePath)) {
            LogManager.logHandler.warn(LOG_TAG, "[checkBundlePathIsAvailable] bundle path is empty ～", null);
            this.useAssetsPath = true;
            return ASSET_BUNDLE_PREFIX;
        }
        if (bundlePath.startsWith(ASSET_BUNDLE_PREFIX)) {
            this.useAssetsPath = true;
            return bundlePath;
        }
        String corePath = bundlePath + File.separator + coreBundleName + TRANSIFY_PATH;
        if (!FileUtils2.isDir(bundlePath)
                || !FileUtils2.isFileExists(corePath)
        ) {
            this.useAssetsPath = true;
        }
        return this.useAssetsPath ? ASSET_BUNDLE_PREFIX : bundlePath;
    }

    public static DynamicResUpdateManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static void clearCaches(DynamicResUpdateManager manager) {
        manager.clearAllTranslations();
    }

    public static TranslationCallBack getCallBack(DynamicResUpdateManager manager) {
        return manager.callBack;
    }

    /**
     * Sets loadRunning before starting the thread, so a pull issued right after init waits for
     * this load. The maps are cleared here and filled again on the named thread.
     */
    public void init(HotResUpdateInterface hotResUpdateInterface, String bundlPath) {
        loadRunning = true;
        this.hotUpdateInterface = hotResUpdateInterface;
        clearAllTranslations();
        translationReady = false;
        ThreadHelper.runOnNamedThread(() -> initTranslation(hotResUpdateInterface, bundlPath), "dynamicResUpdateManager-read-thread");
    }

    /**
     * Builds the request, through the callback's buildRequest when a callback is set, and sends it
     * asynchronously. With no interface or HTTP client it returns without posting a message; a
     * null request posts failure.
     */
    private void fetchIncrementTranslation(int pullType) {
        if (hotUpdateInterface == null || hotUpdateInterface.getHttpClient() == null) {
            LogManager.logHandler.info(LOG_TAG, "[fetchIncrementTranslation] hotResUpdateInterface || hotResUpdateInterface.adaptNet() is null ~", null);
            return;
        }
        OkHttpClient okHttpClient = hotUpdateInterface.getHttpClient();

        Request request;

        if (callBack != null) {
            request = callBack.buildRequest(translationInfos, hotUpdateInterface, pullType);
        } else {
            request = generateTranslationRequest(translationInfos, hotUpdateInterface, pullType);
        }

        if (request == null) {
            LogManager.logHandler.info(LOG_TAG, "request is null ~", null);
            handler.sendEmptyMessage(PULL_FAILED_WHAT);
            return;
        }
        // Firebase Performance wrapper around Call.enqueue. The callbacks below run on OkHttp's
        // threads, which is why results are posted to handler.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                // The callback's onFailure runs here on the network thread; onFinished follows
                // later on the main thread.
                LogManager.logHandler.error(LOG_TAG, "onFailure:", e);
                if (getCallBack(DynamicResUpdateManager.this) != null) {
                    getCallBack(DynamicResUpdateManager.this).onFailure(e);
                }
                handler.sendEmptyMessage(PULL_FAILED_WHAT);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                LogManager.logHandler.info(LOG_TAG, "onResponse ~", null);

                if (getCallBack(DynamicResUpdateManager.this) != null) {
                    // OkHttp lets a response body be read only once, and it is read below with
                    // string(). onResponse must therefore leave the body unread. It is called for
                    // every status code, before the status is checked.
                    getCallBack(DynamicResUpdateManager.this).onResponse(response);
                }

                // Only 200 is parsed. A null body or a parse or merge error is only logged, so no
                // message is posted and onFinished is not called.
                if (response.code() == 200) {
                    try {

                        if (response.body() != null) {
                            // string() reads the whole body and closes it.
                            String jsonString = response.body().string();
                            LogManager.logHandler.info(LOG_TAG, "onResponse body is : " + jsonString, null);
                            ResourceResponse translationResp = getGson(DynamicResUpdateManager.this).fromJson(jsonString, ResourceResponse.class);
                            coverAndMergeData(translationResp);
                        } else {
                            LogManager.logHandler.info(LOG_TAG, "onResponse body is null ~", null);
                        }
                    } catch (JsonSyntaxException e) {
                        LogManager.logHandler.error(LOG_TAG, "onResponse JsonSyntaxException : ", e);
                    } catch (IOException e) {
                        LogManager.logHandler.error(LOG_TAG, "onResponse ioException : ", e);
                    } catch (Exception e) {
                        LogManager.logHandler.error(LOG_TAG, "onResponse Exception : ", e);
                    }
                } else {
                    LogManager.logHandler.info(LOG_TAG, "response.code is " + response.code(), null);
                    // Closes the unread body before reporting failure.
                    response.close();
                    handler.sendEmptyMessage(PULL_FAILED_WHAT);
                }
            }
        });
    }

    /**
     * For each bundle, writes every language map that has content and then the bundle's config as
     * transify.json. A failure inside one bundle drops it from updatedBundles, and saving goes on
     * with the next bundle.
     */
    private boolean allFilesSaved() {
        boolean isFileSaved = false;
        // With no state loaded, this method returns false and the caller posts the failure message.
        if (bundleNames.isEmpty() || translationInfos.isEmpty() || bundleTranslations.isEmpty()) {
            LogManager.logHandler.info(LOG_TAG, "[saveFiles] bundleNames || translationMap || bundleTranslationInfo  is null ~ ", null);
        } else {
            for (String bundleName : bundleNames) {
                try {
                    ResourceLanguageInfo languageInfo = translationInfos.get(bundleName);
                    if (languageInfo != null && languageInfo.languages.size() > 0) {
                        for (ResourceLanguageInfo.LanguageFile transifyLanguageInfo : languageInfo.languages) {
                            Object data = getLanguageMap(bundleName, transifyLanguageInfo.languageName);
                            if (data == null) {
                                // No language content: skip writing and keep any existing file.
                                continue;
                            }
                            // The results are OR-ed, so this method returns true once any single
                            // file is written. A missing language map is skipped, so any existing
                            // file for that language is kept.
                            isFileSaved = saveMapInFiles(bundleName, gson.toJson(data), transifyLanguageInfo.fileName) || isFileSaved;
                        }
                    }
                    // The config is written even when no language map was, so the saved version
                    // follows the merged one.
                    ResourceLanguageInfo bundleTranslationInfo = translationInfos.get(bundleName);
                    isFileSaved = saveMapInFiles(bundleName, gson.toJson(bundleTranslationInfo), TRANSIFY_FILE_NAME) || isFileSaved;
                } catch (JsonSyntaxException e) {
                    LogManager.logHandler.info(LOG_TAG, "[saveFiles] JsonSyntaxException is ", e);
                    updatedBundles.remove(bundleName);
                } catch (Exception e) {
                    LogManager.logHandler.info(LOG_TAG, "[saveFiles] Exception is ", e);
                    updatedBundles.remove(bundleName);
                }
            }
        }
        return isFileSaved;
    }

    /**
     * Writes jsonStr to <target>_back.json, then deletes the target and hands the temp file to
     * FileUtils2.rename with the bare file name. Native files go under native_translation/, and
     * others under rn_translation/<bundle>/strings/. That is the layout checkBundlePath and
     * loadAssetTranslation later read as a bundle path. Synchronized on the instance so writes
     * cannot interleave. Returns true once the write steps ran, even when close failed.
     */
    private synchronized boolean saveMapInFiles(String bundleName, String jsonStr, final String fileName) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(jsonStr)) {
            LogManager.logHandler.warn(LOG_TAG, "[saveMapInFiles] bundleName || jsonStr is null ~", null);
            return false;
        }
        String path = "";
        if (bundleName.equals(NATIVE_BUNDL_NAME)) {
            path = getResDirPath(NATIVE_TRANSLATION_DIR) + File.separator + fileName;
        } else {
            // For bundle "core" and file "en.json", this gives
            // rn_translation/core/strings/en.json, with
            // rn_translation/core/strings/en.json_back.json as the temp file.
            path = getResDirPath(RN_TRANSLATION_DIR) + File.separator + bundleName + STRINGS_DIR + fileName;
        }

        String tempPath = "";
        if (bundleName.equals(NATIVE_BUNDL_NAME)) {
            tempPath = getResDirPath(NATIVE_TRANSLATION_DIR) + File.separator + fileName + BACK_FILE_SUFFIX;
        } else {
            tempPath = getResDirPath(RN_TRANSLATION_DIR) + File.separator + bundleName + STRINGS_DIR + fileName + BACK_FILE_SUFFIX;
        }

        if (FileUtils2.isFileExists(tempPath)) {
            FileUtils2.deleteFile(tempPath);
        }
        FileUtils2.createOrExistsFile(tempPath);

        FileOutputStream fos = null;
        try {
            File maybeSubFile = new File(tempPath);
            fos = new FileOutputStream(maybeSubFile);
            // getBytes() uses the platform charset, which is UTF-8 on Android.
            fos.write(jsonStr.getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
            updatedBundles.remove(bundleName);
            LogManager.logHandler.error(LOG_TAG, "[saveMapInFiles] FileNotFoundException is :", e);
            return false;
        } catch (IOException e) {
            updatedBundles.remove(bundleName);
            LogManager.logHandler.error(LOG_TAG, "[saveMapInFiles] IOException is :", e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    // 关闭输出流
                    fos.close();
                } catch (IOException e) {
                    updatedBundles.remove(bundleName);
                    LogManager.logHandler.error(LOG_TAG, "[saveMapInFiles] fos IOException is :", e);
                }
            }
        }
        //两个路径都存在的基础上，原路径删除上更新的路径
        if (FileUtils2.isFileExists(tempPath)) {
            if (FileUtils2.isFileExists(path)) {
                FileUtils2.deleteFile(path);
            }
            FileUtils2.rename(tempPath, fileName);
        }
        return true;
    }

    /**
     * Empties all shared maps and sets; the flags are left to the caller.
     */
    private void clearAllTranslations() {
        this.bundleNames.clear();
        this.translationInfos.clear();
        this.bundleTranslations.clear();
        this.updatedBundles.clear();
    }

    /**
     * Collects one ResourceRequestData per resourceId from the bundles that shouldPull admits, and
     * posts them as {"reqList": [...]} to getUrl. Returns null when an argument is null, the URL
     * is empty, or building fails.
     */
    private static Request generateTranslationRequest(ConcurrentHashMap<String, ResourceLanguageInfo> translationInfos, HotResUpdateInterface iHotResUpdateInterface, int pullType) {
        if (translationInfos == null || iHotResUpdateInterface == null) {
            LogManager.logHandler.info(LOG_TAG, "[generateTranslationRequest] generateTranslationRequest failed ~", null);
            return null;
        }

        Map<Integer, ResourceRequestData> bodyMaps = new HashMap<>();

        for (String bundleName : translationInfos.keySet()) {
            ResourceLanguageInfo translationItem = translationInfos.get(bundleName);

            if (translationItem == null) {
                continue;
            }

            if (!shouldPull(pullType, bundleName)) {
                continue;
            }

            // Every language of a bundle shares its resourceId, so only one language per
            // resourceId reaches the body.
            for (ResourceLanguageInfo.LanguageFile translationLan : translationItem.languages) {
                ResourceRequestData requestBody = new ResourceRequestData();
                requestBody.resourceId = translationItem.resourceId;
                requestBody.version = translationItem.version;
                requestBody.language = translationLan.languageName;
                LogManager.logHandler.debug(LOG_TAG, "[generateTranslationRequest] bundleName is: " + bundleName + ",version is: " + requestBody.version + ", language is: " + requestBody.language +
                        ", resourceId is: " + requestBody.resourceId, null);

                if (bodyMaps.containsKey(requestBody.resourceId)) {
                    ResourceRequestData maybeRequest = bodyMaps.get(requestBody.resourceId);

                    // Keeps the lower version string, and ties keep the first one seen. With "2"
                    // stored, a new "3" is dropped and a new "1" replaces it.
                    if (maybeRequest != null && requestBody.version.compareTo(maybeRequest.version) >= 0) {
                        bodyMaps.put(requestBody.resourceId, maybeRequest);
                    } else {
                        bodyMaps.put(requestBody.resourceId, requestBody);
                    }
                } else {
                    bodyMaps.put(requestBody.resourceId, requestBody);
                }
            }
        }

        ArrayList<ResourceRequestData> requestBodyList = new ArrayList<>();
        Map<String, List<ResourceRequestData>> requestBody = new HashMap<>();

        for (Integer key : bodyMaps.keySet()) {
            ResourceRequestData value = bodyMaps.get(key);
            if (value != null) {
                requestBodyList.add(value);
            }
        }
        LogManager.logHandler.debug(LOG_TAG, "[generateTranslationRequest] requestBodyList is : " + requestBodyList, null);


        requestBody.put(REQ_LIST_KEY, requestBodyList);

        try {
            Gson gson = new Gson();
            String json = gson.toJson(requestBody);
            RequestBody requestTranslationBody = RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), json);
            if (!TextUtils.isEmpty(iHotResUpdateInterface.getUrl())) {
                LogManager.logHandler.info(LOG_TAG, "[generateTranslationRequest] url is " + iHotResUpdateInterface.getUrl(), null);
                return new Request.Builder().url(iHotResUpdateInterface.getUrl()).post(requestTranslationBody).build();
            }
            LogManager.logHandler.error(LOG_TAG, "[generateTranslationRequest] translationRnUrl is null ~", null);
        } catch (JsonSyntaxException e) {
            LogManager.logHandler.error(LOG_TAG, "[generateTranslationRequest] JsonSyntaxException is ", e);
        } catch (JsonIOException e) {
            LogManager.logHandler.error(LOG_TAG, "onResponse ioException : ", e);
        } catch (Exception e) {
            LogManager.logHandler.error(LOG_TAG, "[generateTranslationRequest] Exception is ", e);
        }
        return null;
    }

    /**
     * Writes the volatile flag; the load thread and the main-thread handler both call this.
     */
    private synchronized void setTranslationReady(boolean isSuccess) {
        this.translationReady = isSuccess;
    }

    public static boolean isTranslationReady(DynamicResUpdateManager manager) {
        return manager.translationReady;
    }

    /**
     * Empty names are ignored, so the default "core" stays.
     */
    public static void setCoreBundleName(String bundleName) {
        if (!TextUtils.isEmpty(bundleName)) {
            coreBundleName = bundleName;
        }
    }

    /**
     * Stores the caller's list itself; null or empty input keeps the current list.
     */
    public static void setRnBundleNames(ArrayList<String> rnBundleNames) {
        if (rnBundleNames != null && !rnBundleNames.isEmpty()) {
            DynamicResUpdateManager.rnBundleNames = rnBundleNames;
        }
    }

    /**
     * Returns the live map from bundleTranslations, not a copy, or null when the bundle or
     * language is absent; callers edit it in place.
     */
    private HashMap<String, String> getLanguageMap(String bundleName, String language) {
        if (bundleTranslations.isEmpty() || bundleTranslations.get(bundleName) == null) {
            return null;
        }
        TransifyResource translationInfo = bundleTranslations.get(bundleName);
        Objects.requireNonNull(translationInfo);
        return translationInfo.transifyContent.get(language);
    }

    /**
     * Adds every directory under the bundle path that isValidBundleDir accepts; a missing path or
     * a path that is not a directory is only logged.
     */
    private void getFileBundleNames(String bundlePathUrl) {
        File[] bundleFiles = null;
        File bundlePath = FileUtils2.getFileByPath(bundlePathUrl);
        if (bundlePath != null && bundlePath.isDirectory()) {
            bundleFiles = bundlePath.listFiles(this::isValidBundleDir);
        }
        if (bundleFiles != null) {
            for (File currentFile : bundleFiles) {
                bundleNames.add(currentFile.getName());
            }
        } else {
            LogManager.logHandler.warn(LOG_TAG, "[getFileBundleNames] bundleFiles is null ~", null);
        }
    }

    /**
     * Treats each asset-root entry without a dot as a possible directory and keeps it when
     * verifyIsBundleDir finds its bundle file. An error returns the names collected up to that
     * point.
     */
    private ArrayList<String> updateBundleNamesFromAssets(Context context) {
        ArrayList<String> bundleNames = new ArrayList<>();
        AssetManager assetManager = null;
        try {
            assetManager = context.getAssets();
            String[] bundles = assetManager.list("");
            if (bundles != null && bundles.length > 0) {
                for (String fileName : bundles) {
                    if (!fileName.contains(".")) {
                        if (verifyIsBundleDir(context, fileName)) {
                            bundleNames.add(fileName);
                        }
                    }
                }
            }
        } catch (IOException e) {
            LogManager.logHandler.warn(LOG_TAG, "[updateBundleNamesFromAsserts] copyAssertsToDst failed because ioException : ", e);
        } catch (Exception e) {
            LogManager.logHandler.warn(LOG_TAG, "[updateBundleNamesFromAsserts] copyAssertsToDst failed because Exception : ", e);
        }
        return bundleNames;
    }

    /**
     * A name counts as a bundle when the asset <name>/<name>.android.jsbundle opens, so "home" is
     * checked as "home/home.android.jsbundle". The stream is closed at once, because only the
     * file's presence matters.
     */
    private boolean verifyIsBundleDir(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName) || context == null) {
            LogManager.logHandler.warn(LOG_TAG, "[verifyIsBundleDir] fileName || context is null ~ ", null);
            return false;
        }

        String maybeBundleName = fileName + JSBUNDLE_SUFFIX;
        try {
            String verifyPath = fileName + File.separator + maybeBundleName;
            InputStream assetInput = context.getAssets().open(verifyPath);
            assetInput.close();
            return true;
        } catch (IOException ie) {
            LogManager.logHandler.info(LOG_TAG, "[verifyIsBundleDir] " + fileName + " is not a bundle ", null);
            return false;
        }
    }

    /**
     * Loads one non-native bundle. Unless assets are forced, the saved config under
     * mainUrl/<bundle>/strings/ is stored, and the languages listed in the asset config are read
     * from that directory on top of the asset text. If that fails, the asset config and asset text
     * are used instead. If those fail too, the bundle's config is removed, so it is left out of
     * the request.
     */
    public boolean loadAssetTranslation(Context context, String mainUrl, String bundleName, boolean useAssertPath) {
        if (context == null || TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(mainUrl)) {
            LogManager.logHandler.info(LOG_TAG, "[getAssertsTranslationInfo] context || bundleName is null ~", null);
            return false;
        }
        boolean isSuccess = false;
        try {
            String nativeString = readTranslationFromAssets(context, bundleName + STRINGS_DIR + TRANSIFY_FILE_NAME);
            ResourceLanguageInfo resourceVersionInfo = gson.fromJson(nativeString, ResourceLanguageInfo.class);
            if (!useAssertPath) {
                String path = mainUrl + File.separator + bundleName + STRINGS_DIR;
                if (FileUtils2.isFileExists(path) &&
                        FileUtils2.isFileExists(path + TRANSIFY_FILE_NAME)) {
                    String translationString = FileUtils2.readFile2String(path + TRANSIFY_FILE_NAME);
                    ResourceLanguageInfo localVersionInfo = gson.fromJson(translationString, ResourceLanguageInfo.class);
                    if (localVersionInfo != null) {
                        // The saved config is what gets requested and saved later, even though the
                        // language list read next comes from the asset config.
                        translationInfos.put(bundleName, localVersionInfo);
                        isSuccess = readTranslationInfo(context, path, bundleName, resourceVersionInfo, false);
                    }
                } else {
                    LogManager.logHandler.warn(LOG_TAG, "[getTranslationInfo] read path file is not exist ! ", null);
                }
            }
            // Also reached when the saved files exist but one of the language reads failed.
            if (!isSuccess) {
                if (resourceVersionInfo != null) {
                    translationInfos.put(bundleName, resourceVersionInfo);
                    isSuccess = readTranslationInfo(context, "", bundleName, resourceVersionInfo, true);
                    if (!isSuccess) {
                        translationInfos.remove(bundleName);
                    }
                } else {
                    translationInfos.remove(bundleName);
                }
            }
            if (isSuccess && translationInfos.get(bundleName) != null) {
                return true;
            }
        } catch (JsonSyntaxException e) {
            LogManager.logHandler.warn(LOG_TAG, "[getTranslationInfo] fromJson failed : " + e.getMessage(), null);

        } catch (Exception e) {
            LogManager.logHandler.warn(LOG_TAG, "[getTranslationInfo] getTranslationInfo failed : " + e.getMessage(), null);
        }


        return false;
    }

    /**
     * Gives code outside the class, such as a custom TranslationCallBack, access to the
     * main-thread handler so it can post the same messages.
     */
    public static Handler getHandler(DynamicResUpdateManager manager) {
        return manager.handler;
    }

    /**
     * Public entry to the default request builder, which TranslationCallBack.buildRequest uses by
     * default.
     */
    public static Request buildTranslationRequest(ConcurrentHashMap<String, ResourceLanguageInfo> translationInfos, HotResUpdateInterface iHotResUpdateInterface, int pullType) {
        return generateTranslationRequest(translationInfos, iHotResUpdateInterface, pullType);
    }

    public static Gson getGson(DynamicResUpdateManager manager) {
        return manager.gson;
    }

    /**
     * Runs the same merge, save and message posting as a 200 response, for a response that a
     * caller parsed itself.
     */
    public static void applyResponse(DynamicResUpdateManager manager, ResourceResponse resourceResponse) {
        manager.coverAndMergeData(resourceResponse);
    }

    public static HotResUpdateInterface getHotUpdateInterface(DynamicResUpdateManager manager) {
        return manager.hotUpdateInterface;
    }

    public static void setReadyStatus(DynamicResUpdateManager manager, boolean status) {
        manager.setTranslationReady(status);
    }

    /**
     * PULL_RN_ONLY keeps every bundle except native, PULL_NATIVE_ONLY keeps only native, and any
     * other value keeps all.
     */
    private static boolean shouldPull(int pullType, String key) {
        switch (pullType) {
            case PULL_RN_ONLY:
                return !key.equals(NATIVE_BUNDL_NAME);
            case PULL_NATIVE_ONLY:
                return key.equals(NATIVE_BUNDL_NAME);
            case PULL_ALL:
            default:
                return true;
        }
    }

    /**
     * A pull started while a load is running waits here until initTranslation finishes and calls notifyAll. initTranslation holds
     * the same lock for the whole load, so a pull started during loading blocks until the load
     * ends. If the flag is still false after the wake, no request is sent and onFinished is never
     * called.
     */
    private void dynamicTranslationUpdate(int pullType) {
        // While this holds lock, initTranslation cannot be loading. The request is only enqueued
        // here, so the lock is released soon after.
        synchronized (lock) {
            if (translationReady) {
                LogManager.logHandler.info(LOG_TAG, "[dynamicTranslationUpdate] read translation success ~", null);
                fetchIncrementTranslation(pullType);
            } else {
                try {
                    // The loop guards against wakeups that arrive while the load is still running.
                    while (loadRunning) {
                        lock.wait();
                    }
                    if (translationReady) {
                        LogManager.logHandler.info(LOG_TAG, "[dynamicTranslationUpdate] wait & read translation success ~", null);
                        fetchIncrementTranslation(pullType);
                    } else {
                        LogManager.logHandler.info(LOG_TAG, "[dynamicTranslationUpdate] wait & read translation failed , then return ~", null);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without a request or an onFinished call.
                    LogManager.logHandler.info(LOG_TAG, "[dynamicTranslationUpdate] lock wait InterruptedException ", e);
                } catch (Exception e) {
                    LogManager.logHandler.info(LOG_TAG, "[dynamicTranslationUpdate] lock wait Exception ", e);
                }
            }
        }
    }

    /**
     * Accepts a directory that holds strings/transify.json and whose name is not already in
     * bundleNames.
     */
    private boolean isValidBundleDir(File file) {
        String maybeFilePath = file.getAbsolutePath() + TRANSIFY_PATH;
        return file.isDirectory() && FileUtils2.isFileExists(maybeFilePath) && !bundleNames.contains(file.getName());
    }

    /**
     * Runs on the read thread and holds lock for the whole load. Readiness comes only from the
     * non-native load. Every exit sets loadRunning to false and calls notifyAll, so waiting pulls
     * wake up.
     */
    private void initTranslation(HotResUpdateInterface hotResUpdateInterface, String bundlePath) {
        synchronized (lock) {
            if (hotResUpdateInterface == null || hotResUpdateInterface.getContext() == null) {
                LogManager.logHandler.warn(LOG_TAG, "[init] dynamicResUpdate interrupted by hotResUpdateInterface is null~", null);
                loadRunning = false;
                lock.notifyAll();
                return;
            }
            // The native result is not used; a failed native load still leaves its config for the
            // request.
            loadNativeTranslation();
            boolean isSuccess = loadRnTranslation(bundlePath);
            setTranslationReady(isSuccess);
            loadRunning = false;
            lock.notifyAll();
        }
    }

    /**
     * Joins the app files directory with dirPath and creates the directory if needed; it needs
     * hotUpdateInterface to be set.
     */
    private String getResDirPath(String dirPath) {
        String path =  hotUpdateInterface.getContext().getFilesDir() + dirPath;
        FileUtils2.createOrExistsDir(path);
        return path;
    }

    /**
     * Needs init to have set the interface; otherwise it returns without calling the callback. The
     * wait and the send run on a separate thread, so the caller is not blocked by a running load.
     */
    public void pullTranslation(final TranslationCallBack callBack, int pullType) {
        if (hotUpdateInterface == null || hotUpdateInterface.getContext() == null) {
            LogManager.logHandler.warn(LOG_TAG, "[dynamicTranslationUpdate] dynamicResUpdate interrupted by hotResUpdateInterface is null~", null);
            return;
        }
        // Shared field read later by the handler and the network callbacks, so a newer pull's
        // callback replaces this one.
        this.callBack = callBack;
        LogManager.logHandler.info(LOG_TAG, "[dynamicTranslationUpdate] pull translation start time is " + System.currentTimeMillis(), null);
        ThreadHelper.runOnNamedThread(() -> {
            dynamicTranslationUpdate(pullType);
        }, "dynamicResUpdateManager-write-thread");
    }

    /**
     * Returns a copy, so callers can keep it while later merges change the set.
     */
    public ArrayList<String> getUpdatedBundles() {
        return new ArrayList<>(updatedBundles);
    }

    /**
     * Prefers the saved rn_translation directory when the language code is set, the stored version
     * equals it, and the directory exists; otherwise it uses bundlePath. Both paths go through
     * checkBundlePath, which can still switch to assets. For example, a stored "en-5" with code
     * "en-5" and the directory present picks the cache, while a stored empty value picks
     * bundlePath.
     */
    public String getValidPath(final String bundlePath) {
        if (hotUpdateInterface == null || hotUpdateInterface.getContext() == null) {
            return checkBundlePath(bundlePath);
        } else {
            if (!TextUtils.isEmpty(hotUpdateInterface.getLanguageCode())) {
                SharedPreferences rnVersionPref = hotUpdateInterface.getContext().getSharedPreferences(RN_PREFS_NAME, Context.MODE_PRIVATE);
                String cacheRnVersion = rnVersionPref.getString(RN_VERSION_KEY, "");
                boolean hasVersionCache = !TextUtils.isEmpty(cacheRnVersion) && (cacheRnVersion.compareTo(hotUpdateInterface.getLanguageCode()) == 0);

                String cachePath = hotUpdateInterface.getContext().getFilesDir() + RN_TRANSLATION_DIR;
                boolean isPathAvailable = FileUtils2.isFileExists(cachePath);

                if (hasVersionCache && isPathAvailable) {
                    return checkBundlePath(cachePath);
                }
            } else {
                LogManager.logHandler.info(LOG_TAG, "[getValidPath] hotResUpdateInterface.rnVersion is null ~", null);
            }
            return checkBundlePath(bundlePath);
        }
    }

    /**
     * Finds the first language file whose file name starts with lan and returns that language's
     * live map. For example, lan "en" matches both "en.json" and "en_GB.json", and whichever is
     * listed first wins. Returns null for empty input or a bundle with no config.
     */
    public HashMap<String, String> getContentByBundle(String bundleName, String lan) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(lan)) {
            LogManager.logHandler.warn(LOG_TAG, "[readContentByBundleName] bundleName or bundleLanguage or context is null ~", null);
            return null;
        }
        if (translationInfos.isEmpty() || translationInfos.get(bundleName) == null) {
            return null;
        }

        String languageName = "";
        for (ResourceLanguageInfo.LanguageFile languageFile : translationInfos.get(bundleName).languages) {
            if (languageFile != null && languageFile.fileName.startsWith(lan)) {
                languageName = languageFile.languageName;
                break;
            }
        }
        return getLanguageMap(bundleName, languageName);
    }


    /**
     * Hooks for one pull. onFailure runs on an OkHttp thread when the call fails, onResponse runs
     * on an OkHttp thread, and onFinished runs on the main thread after the handler updates the
     * ready flag.
     */
    public interface TranslationCallBack {
        void onFailure(Exception e);

        void onResponse(Response response);

        /**
         * Not called when a pull stops before posting a message, such as when there is no HTTP
         * client, a response fails to parse, or the load was not ready.
         */
        void onFinished(boolean isTranslationReady);

        /**
         * The default keeps the request built from the known translation versions.
         */
        default Request buildRequest(ConcurrentHashMap<String, ResourceLanguageInfo> translationInfos,
                             HotResUpdateInterface iHotResUpdateInterface,
                             int pullType) {
            return buildTranslationRequest(translationInfos, iHotResUpdateInterface, pullType);
        }
    }
}
