/*
 * Keeps a downloaded JSON resource file under the app files directory as
 * res_hot_update/<resName>.json and loads its string entries into HotResManager.
 * setUpdateInterface must come first, because hasLocalResource and the private helpers read
 * updateInterface without a null check. requestUpdate sets the key prefix, loads any existing
 * local file on a new thread, then sends a GET with if-modified-since taken from
 * SharedPreferences. A 200 body is written to a backup file that then replaces the local one,
 * last-modified is saved, and the file is reread and parsed by the callback's parse or, failing
 * that, by Gson.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.dalveren.bke.lib.hotupdate.res.log.LogManager;
import com.dalveren.bke.lib.hotupdate.res.utils.FileUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HotResUpdateManager {
    private static final String LOG_TAG = "HostResUpdateManager";
    /**
     * Starts with a slash because it is appended directly to getFilesDir() with no separator.
     */
    private static final String RES_DIR_NAME = "/res_hot_update";
    /**
     * Holds the last-modified header of the last download that was written successfully;
     * buildUpdateRequest sends it back as if-modified-since.
     */
    public static final String KEY_LAST_MODIFY = "key_last_modify";
    private static final String SP_FILE_NAME = "default_sp_file";
    private static volatile HotResUpdateManager instance;
    private HotResUpdateInterface updateInterface;


    private HotResUpdateManager() {

    }

    /**
     * Builds the path by string concatenation and passes it to FileUtils2.createDirs on every
     * call, so each path lookup below also goes through createDirs.
     */
    private String getOrCreateDir(String dirName) {
        String dirPath = updateInterface.getContext().getFilesDir() + dirName;
        FileUtils2.createDirs(dirPath);
        return dirPath;
    }


    /**
     * Rebuilds the text line by line and appends "\n" after each line; returns null when the file
     * is missing or reading fails.
     */
    private String readLocalResJson() {
        String jsonName = updateInterface.getResName() + ".json";
        String localJsonPath = getOrCreateDir(RES_DIR_NAME) + File.separator + jsonName;
        if (FileUtils2.isFileExists(localJsonPath)) {
            File file = new File(localJsonPath);
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
                bufferedReader.close();
                fileReader.close();
                return stringBuilder.toString();
            } catch (FileNotFoundException fileNotFoundException) {
                LogManager.logHandler.warn(LOG_TAG, "Exception:", fileNotFoundException);
            } catch (IOException ioException) {
                LogManager.logHandler.warn(LOG_TAG, "Exception:", ioException);
            }
        }
        return null;
    }

    /**
     * Streams the body into <resName>_back.json in 2048-byte chunks and only then swaps it in for
     * <resName>.json, so a failed download leaves the previous file in place. The returned builder
     * is never filled; a non-null result only means the copy finished without an exception.
     */
    private StringBuilder writeResponse(Response response) {
        String resName = updateInterface.getResName();
        String jsonName = resName + ".json";
        String localJsonPath = getOrCreateDir(RES_DIR_NAME) + File.separator + jsonName;
        String backJsonPath = getOrCreateDir(RES_DIR_NAME) + File.separator + resName + "_back.json";
        byte[] buffer = new byte[2048];
        int len = 0;

        // Any earlier backup is deleted first, so each download starts from a fresh file.
        if (FileUtils2.isFileExists(backJsonPath)) {
            FileUtils2.deleteFile(backJsonPath);
        }
        FileUtils2.createFile(backJsonPath);
        InputStream is = null;
        StringBuilder resultValue = new StringBuilder();
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            File file = new File(backJsonPath);
            fos = new FileOutputStream(file);
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            LogManager.logHandler.warn(LOG_TAG, "Exception:", e);
            // Null marks the failure, which skips the swap below.
            resultValue = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException iOException) {
                LogManager.logHandler.warn(LOG_TAG, "Exception:", iOException);
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException iOException) {
                LogManager.logHandler.warn(LOG_TAG, "Exception:", iOException);
            }
        }

        // replace the local json with the freshly downloaded backup file
        if (resultValue != null && FileUtils2.isFileExists(backJsonPath)) {
            if (FileUtils2.isFileExists(localJsonPath)) {
                FileUtils2.deleteFile(localJsonPath);
            }
            FileUtils2.renameFile(backJsonPath, jsonName);
        }
        return resultValue;
    }

    /**
     * Public entry to the default request builder, used by HotResCallbackHelper.createRequest.
     */
    public static Request createUpdateRequest(HotResUpdateInterface updateInterface) {
        return buildUpdateRequest(updateInterface);
    }

    /**
     * Builds a conditional GET. With a stored last-modified value and an existing local file it
     * adds if-modified-since, letting the server answer 304, which onResponse treats like any
     * non-200 code and so skips the write. If either is missing it sends a plain GET, so a deleted
     * local file is always downloaded in full.
     */
    private static Request buildUpdateRequest(HotResUpdateInterface updateInterface) {
        String jsonName = updateInterface.getResName() + ".json";
        String localJsonDir = updateInterface.getContext().getFilesDir() + RES_DIR_NAME;
        FileUtils2.createDirs(localJsonDir);
        String localJsonPath = localJsonDir + File.separator + jsonName;
        boolean isLocalJSONExists = FileUtils2.isFileExists(localJsonPath);
        Request.Builder builder = new Request.Builder();
        // Reads preferences straight from the interface's Context, because this method is static
        // and cannot use the instance's updateInterface.
        SharedPreferences sharedPreferences = updateInterface.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        String lastModifyStr = sharedPreferences.getString(KEY_LAST_MODIFY, "");
        Request request;
        if (TextUtils.isEmpty(lastModifyStr) || !isLocalJSONExists) {
            request = builder.get().url(updateInterface.getUrl()).build();
        } else {
            request = builder.get().url(updateInterface.getUrl()).addHeader("if-modified-since", lastModifyStr).build();
        }
        return request;
    }

    /**
     * Parses the same way as onResponse: a non-null map from the callback's parse wins, otherwise
     * Gson reads the file into a raw HashMap. A non-string JSON value makes putAllFormatted throw;
     * the catch below logs it, and entries stored before that value stay in the cache. An empty
     * map stores nothing.
     */
    private void loadLocalResources(HotResUpdateCallback resCallback) {
        String localResJson = readLocalResJson();
        if (!TextUtils.isEmpty(localResJson)) {
            try {
                HashMap<String, String> resHashMap = null;
                if (resCallback != null) {
                    resHashMap = resCallback.parse(localResJson);
                }
                if (resHashMap == null) {
                    resHashMap = new Gson().fromJson(localResJson, HashMap.class);
                }
                if (resHashMap != null && !resHashMap.isEmpty()) {
                    HotResManager.getInstance().putAllFormatted(resHashMap);
                }
            } catch (Exception exception) {
                LogManager.logHandler.debug(LOG_TAG, "read res %s", exception);
            }
        }
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static HotResUpdateManager getInstance() {
        if (instance == null) {
            synchronized (HotResUpdateManager.class) {
                if (instance == null) {
                    instance = new HotResUpdateManager();
                }
            }
        }

        return instance;
    }

    public void setUpdateInterface(HotResUpdateInterface updateInterface) {
        this.updateInterface = updateInterface;
    }

    /**
     * Needs setUpdateInterface first, and also calls createDirs for the resource directory.
     */
    public boolean hasLocalResource() {
        String jsonName = updateInterface.getResName() + ".json";
        String localJsonPath = getOrCreateDir(RES_DIR_NAME) + File.separator + jsonName;
        return FileUtils2.isFileExists(localJsonPath);
    }

    public void requestUpdate(HotResUpdateCallback resCallback) {
        // Returns before touching the prefix or any files, and calls no callback method.
        if (updateInterface == null || updateInterface.getContext() == null) {
            LogManager.logHandler.warn(LOG_TAG, "resUpdateReq interrupted by hotResUpdateInterface is null~", null);
            return;
        }
        String jsonName = updateInterface.getResName() + ".json";
        // Set before either load starts, so local and downloaded entries are stored under the same
        // prefix.
        HotResManager.getInstance().setKeyPrefix(updateInterface.getKeyPrefix());
        String localJsonPath = getOrCreateDir(RES_DIR_NAME) + File.separator + jsonName;
        boolean isLocalJSONExists = FileUtils2.isFileExists(localJsonPath);
        LogManager.logHandler.debug(LOG_TAG, "locale file:" + localJsonPath + (isLocalJSONExists ? "" : " not exist"), null);
        if (isLocalJSONExists) {
            // Runs at the same time as the download below; both paths write into the same
            // HotResManager cache, so whichever finishes last wins for shared keys.
            new Thread(() -> loadLocalResources(resCallback)).start();
        }
        // Without an HTTP client only the local file is loaded, and neither onComplete nor
        // onFailure is called.
        if (updateInterface == null || updateInterface.getHttpClient() == null) {
            return;
        }
        OkHttpClient client = updateInterface.getHttpClient();
        LogManager.logHandler.debug(LOG_TAG, "url is " + updateInterface.getUrl(), null);
        Request request;
        // A callback that does not override buildRequest still gets buildUpdateRequest through the
        // interface default.
        if (resCallback != null) {
            request = resCallback.buildRequest(updateInterface);
        } else {
            request = buildUpdateRequest(updateInterface);
        }
        // A null request, for example from an overriding buildRequest, ends the update with no
        // callback call.
        if (request == null) {
            return;
        }
        // Fetched here so the anonymous Callback can store the new last-modified value.
        SharedPreferences shared = updateInterface.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        Call call = client.newCall(request);
        // FirebasePerfOkHttpClient.enqueue records the call for Firebase Performance Monitoring
        // and queues it asynchronously, so requestUpdate returns right away.
        FirebasePerfOkHttpClient.enqueue(call,  new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogManager.logHandler.error(LOG_TAG, "onFailure:", e);
                if (resCallback != null) {
                    resCallback.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogManager.logHandler.debug(LOG_TAG, "current thread is " + Thread.currentThread().getName(), null);
                // Only a 200 refreshes the file; a 304 from the conditional request, or any other
                // code, goes straight to the callback below.
                if (response.code() == 200) {
                    String newModify = response.header("last-modified");
                    if (response.body() == null) {
                        LogManager.logHandler.error(LOG_TAG, "onResponse back null body~", null);
                        // This early return skips onComplete and onResponseReceived, so the
                        // callback hears nothing about a 200 that has no body.
                        return;
                    }
                    // If the write fails or the header is empty, the stored value is left
                    // unchanged.
                    if (writeResponse(response) != null && !TextUtils.isEmpty(newModify)) {
                        // Saved only after the file is written; commit() writes synchronously on
                        // the OkHttp callback thread.
                        shared.edit().putString(KEY_LAST_MODIFY, newModify).commit();
                    }
                    // Rereads from disk rather than from the body, so after a failed write the
                    // previous local file is parsed again.
                    String localResJson = readLocalResJson();
                    if (!TextUtils.isEmpty(localResJson)) {
                        try {
                            HashMap<String, String> resHashMap = null;
                            if (resCallback != null) {
                                resHashMap = resCallback.parse(localResJson);
                            }
                            if (resHashMap == null) {
                                resHashMap = new Gson().fromJson(localResJson, HashMap.class);
                            }
                            if (resHashMap != null && !resHashMap.isEmpty()) {
                                HotResManager.getInstance().putAllFormatted(resHashMap);
                            }
                        } catch (Exception exception) {
                            LogManager.logHandler.debug(LOG_TAG, "onResponse Exception ", exception);
                        }
                    }
                }
                // Reached for every response except a 200 with a null body, whatever the status
                // code; onComplete runs before onResponseReceived.
                if (resCallback != null) {
                    resCallback.onComplete();
                    resCallback.onResponseReceived(response);
                }
            }
        });
    }

    public void setResCallback(HotResUpdateCallback resHotUpdateCallback) {
        this.resCallback = resHotUpdateCallback;
    }

    private HotResUpdateCallback resCallback;

    /**
     * onComplete, onFailure and onResponseReceived run on the OkHttp callback thread. parse may
     * run there or on the local-load thread, possibly both at once.
     */
    public interface HotResUpdateCallback {
        /**
         * Called after each HTTP response except a 200 whose body is null.
         */
        void onComplete();

        /**
         * Called only when OkHttp reports an IOException for the call.
         */
        void onFailure();

        /**
         * Receives the response after onComplete has run.
         */
        default void onResponseReceived(Response response) {
        }

        /**
         * Gets the full file text; returning null falls back to Gson parsing into a HashMap.
         */
        default HashMap<String, String> parse(String json) {
            return null;
        }

        /**
         * Override to change the request; returning null skips the network call.
         */
        default Request buildRequest(HotResUpdateInterface callback) {
            return buildUpdateRequest(callback);
        }
    }
}
