/*
 * Uploads one log file to a log server in 256 KiB chunks, resuming from progress kept in a named
 * preference store, and then reports the result to a listener. upload records the request on
 * instance fields and hands doUpload to TaskManager2. doUpload works out the chunk count, restores
 * or resets the saved chunk index and upload id, and calls startUpload. startUpload posts one
 * signed multipart chunk and calls itself again from its response callback for the next chunk.
 * Uploads with no scene or an "Active_Report_" scene end with finishUpload posting the result as
 * JSON, other scenes finish on the last chunk, and outcomes reach the listener through endUpload.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.shopeexlog.config.XLogHelper;
import com.dalveren.sz.loguploader.SpHelper;
import com.dalveren.sz.loguploader.net.HttpManager;
import com.dalveren.sz.loguploader.net.UrlParams;
import com.dalveren.sz.loguploader.TaskManager2;
import com.dalveren.sz.loguploader.LogServerEnv;
import com.dalveren.sz.loguploader.utils.CryptoUtils;
import com.dalveren.sz.loguploader.utils.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final int TIMEOUT_MS = 3 * 60 * 1000;


    /**
     * Keys in the preference store: the index of the next chunk to send, the server's upload id,
     * and the length of the file that progress belongs to.
     */
    private static final String LAST_CHUNK_KEY = "KEY_LAST_CHUNK";
    private static final String LAST_UPLOAD_ID_KEY = "KEY_LAST_UPLOAD_ID";
    private static final String LAST_FILE_LENGTH_KEY = "KEY_LAST_FILE_LENGTH";
    /**
     * Sent by deleteInvalidConfig in place of a real upload id.
     */
    private static final int NO_UPLOAD_ID = -1;

    private static final String TAG = "UploadManager";

    /**
     * Computed once, when the class loads, from the clock; here it only feeds MULTIPART_TYPE, the
     * media type given to each chunk's file part.
     */
    public static String BOUNDARY = "----------" + System.currentTimeMillis();
    private static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data;boundary=" + BOUNDARY);
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final HttpManager httpManager;

    private static final String FILE_PARAM = "file";
    private static final String PART_INDEX_PARAM = "part_index";
    private static final String PART_NUMBER_PARAM = "part_number";
    private static final String UPLOAD_ID_PARAM = "upload_id";
    private static final String ACCESS_KEY_PARAM = "access_key";
    private static final String NONCE_PARAM = "nonstr";
    private static final String SIGNATURE_PARAM = "signature";
    private final static String TIMESTAMP_PARAM = "timestamp";
    private final static String REPORT_KEY_PARAM = "report_key";
    private final static String REPORT_INFO_PARAM = "report_info";

    private final static String LOG_NAME = "UPLOADMANAGER_LOG_NAME";
    /**
     * Despite its name this is the preference store named LOG_NAME that holds resume progress, not
     * a log writer.
     */
    private final SpHelper logger;

    /**
     * Stays 0 until the server returns an id with an accepted chunk; it is sent with every chunk
     * and with finishUpload.
     */
    private int uploadId = 0;
    private UploadListener listener;
    /**
     * Taken from the caller, and replaced by the server's value only when it is still 0.
     */
    private int configId;
    private String uploadUrl;
    /**
     * Its scene picks the endpoint and the finish path; endUpload sets it back to null.
     */
    private SceneUploadBean sceneBean = null;


    private String filePath;

    public UploadManager(Context context, HttpManager httpManager) {
        this.logger = SpHelper.getInstanceNamed(context, LOG_NAME);
        this.httpManager = httpManager;
    }

    private int chunkCount;

    private int currentChunk;
    private File logFile;
    /**
     * 256 * 1024 = 262144 bytes per chunk; the last chunk may be shorter.
     */
    private int chunkSize = 256 * 1024;

    /**
     * Reads the block at offset chunk * chunkSize, for example chunk 3 starts at byte 786432. A
     * null block ends the upload as failed and writes no progress.
     */
    private void startUpload(final int chunk) {
        byte[] fileContent = FileUtils.readFileBlock(chunk * chunkSize, logFile, chunkSize);
        if (fileContent == null) {
            endUpload(false);
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The chunk bytes go in a part named "file" with the fixed file name "Log.xlog"; index,
        // count and upload id travel as plain form fields beside it.
        builder.addFormDataPart(FILE_PARAM, "Log.xlog", RequestBody.create(MULTIPART_TYPE, fileContent));
        builder.addFormDataPart(PART_INDEX_PARAM, String.valueOf(chunk));
        builder.addFormDataPart(PART_NUMBER_PARAM, String.valueOf(chunkCount));
        builder.addFormDataPart(UPLOAD_ID_PARAM, String.valueOf(uploadId));

        String scene = getScene();
        SLog.info(TAG, "startUpload(" + chunk + ") mConfigId=" + configId + " scene is " + scene + ", chunck=" + chunk + " mChuncks=" + chunkCount + " mUploadID=" + uploadId);
        // Only a non-empty scene without the "Active_Report_" prefix adds the report fields, with
        // the whole scene bean serialized to JSON.
        if (!TextUtils.isEmpty(scene) && !scene.startsWith("Active_Report_")) {
            builder.addFormDataPart(REPORT_KEY_PARAM, scene);
            builder.addFormDataPart(REPORT_INFO_PARAM, new Gson().toJson(sceneBean));
        }

        // The signature covers only the access key, timestamp and nonce, joined in sorted order
        // and signed with the second key; it is added to the map after signing, so it is not part
        // of the signed string.
        String nonstr = CryptoUtils.randomNonce(20);
        String timestamp = TimeUtils.currentTimestamp();
        HashMap<String, Object> signatureParams = new HashMap<>();
        signatureParams.put(ACCESS_KEY_PARAM, EnvironmentKeys.getKeyOne());
        signatureParams.put(TIMESTAMP_PARAM, timestamp);
        signatureParams.put(NONCE_PARAM, nonstr);
        String signatureUrl = UrlParams.joinSortedParams(signatureParams);
        String signature = CryptoUtils.sign(signatureUrl, EnvironmentKeys.getKeyTwo());
        signatureParams.put(SIGNATURE_PARAM, signature);

        String url;
        if (!TextUtils.isEmpty(scene) && !scene.startsWith("Active_Report_")) {
            // Scene reports go to a separate endpoint.
            url = LogServerEnv.getLiveBaseUrl() + "/autoreport/multipart_upload";
            url = UrlParams.buildUrlWithParams(url, signatureParams);
        } else {
            url = LogServerEnv.getLiveBaseUrl() + "/multipart_upload";
            url = UrlParams.buildUrlWithParams(url, signatureParams);
        }

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // The callback runs on the HTTP client's thread, and the next chunk is only enqueued from
        // inside it, so chunks go one at a time in index order.
        FirebasePerfOkHttpClient.enqueue(httpManager.getOkHttpClient().newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                // Saves the chunk that failed so the next doUpload resends it; the stored upload
                // id is left as the last accepted chunk wrote it.
                logger.putInt(LAST_CHUNK_KEY, chunk);
                XLogHelper.error(TAG, "onFailure :" + e.toString());
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, Response response) throws IOException {
                XLogHelper.info(TAG, "startUpload onResponse " + response.isSuccessful() + ", code " + response.code());
                try {
                    if (response.isSuccessful()) {
                        // Without a body the response is parsed as an empty JSON object.
                        String msg = "{}";
                        if (response.body() != null) {
                            msg = response.body().string();
                        }

                        XLogHelper.info(TAG, "upload log onResponse success msg " + msg);
                        UploadFileRsp loguploadRsp = new Gson().fromJson(msg, UploadFileRsp.class);
                        if (loguploadRsp.getCode() == 0) {
                            // A config id that differs from the server's is only logged, unless
                            // the local one is 0, in which case the server's value is adopted.
                            if (loguploadRsp.getData() != null && configId != loguploadRsp.getData().getConfigId()) {
                                XLogHelper.warn(TAG, "startUpload::onResponse mConfigId is " + configId + " return is " + loguploadRsp.getData().getConfigId());
                                if (configId == 0) {
                                    configId = loguploadRsp.getData().getConfigId();
                                }
                            }
                            // The next chunk index and the server's upload id are persisted after
                            // every accepted chunk, so doUpload can resume from here.
                            currentChunk++;
                            uploadId = loguploadRsp.getData().uploadId;

                            logger.putInt(LAST_CHUNK_KEY, currentChunk);
                            logger.putInt(LAST_UPLOAD_ID_KEY, uploadId);
                            XLogHelper.info(TAG, "upload log onResponse success chunck = " + currentChunk + ",uploadID =" + uploadId);

                            // A scene report completes here and clears the saved progress. Other
                            // uploads still have to report the final url through finishUpload.
                            if (loguploadRsp.getData().finished) {
                                // The url is kept on the instance so finishUpload can send it.
                                uploadUrl = loguploadRsp.getData().url;
                                String scene = getScene();
                                if (!TextUtils.isEmpty(scene) && !scene.startsWith("Active_Report_")) {
                                    updateRemainCount(loguploadRsp.getData().remainCount);

                                    logger.putInt(LAST_CHUNK_KEY, 0);
                                    logger.putInt(LAST_UPLOAD_ID_KEY, 0);

                                    SLog.info(TAG, "SUCCESS_CODE mIsFinish");
                                    endUpload(true);
                                } else {
                                    finishUpload();
                                }
                            } else {
                                // Recurses through the callback rather than a loop; each chunk's
                                // response starts the next request.
                                startUpload(currentChunk);
                            }
                        } else {
                            // For this code the remain count becomes 0 and the upload fails
                            // without writing progress, so the store keeps what the last accepted
                            // chunk saved.
                            if (12001 == loguploadRsp.getCode()) {
                                updateRemainCount(0);
                                endUpload(false);
                            } else {
                                // Any other nonzero code saves the current position so a later run
                                // resends the same chunk.
                                logger.putInt(LAST_CHUNK_KEY, currentChunk);
                                logger.putInt(LAST_UPLOAD_ID_KEY, uploadId);
                                endUpload(false);
                            }
                        }
                    } else {
                        // An unsuccessful status closes the response without reading it and keeps
                        // the current position.
                        response.close();
                        logger.putInt(LAST_CHUNK_KEY, currentChunk);
                        logger.putInt(LAST_UPLOAD_ID_KEY, uploadId);
                        endUpload(false);
                    }
                } catch (Exception e) {
                    XLogHelper.errorAlias(TAG, "upload onResponse exception:", e.toString());
                    endUpload(false);
                }
            }
        });
    }

    /**
     * Called before the empty path check in upload, so the listener gets onStart even when no
     * chunk is sent.
     */
    private void notifyStart() {
        if (listener != null) {
            listener.onStart(getScene());
        }
    }

    /**
     * Runs on a TaskManager2 task. The chunk count rounds up: a 600000-byte file gives 600000 /
     * 262144 = 2 with a remainder, so 3 chunks.
     */
    private void doUpload() {
        try {

            logFile = new File(filePath);
            if (logFile.length() % chunkSize == 0) {
                chunkCount = (int) logFile.length() / chunkSize;
            } else {
                chunkCount = (int) logFile.length() / chunkSize + 1;
            }
            // Both values come from the previous run, or 0 when nothing is stored.
            currentChunk = logger.getInt(LAST_CHUNK_KEY, 0);
            uploadId = logger.getInt(LAST_UPLOAD_ID_KEY, 0);
            // A stored chunk at or beyond this file's chunk count, or progress saved for a file of
            // another length, means the saved progress does not fit, so the upload restarts from
            // chunk 0 with no upload id.
            if (currentChunk >= chunkCount || logger.getLong(LAST_FILE_LENGTH_KEY, -1) != logFile.length()) {
                currentChunk = 0;
                uploadId = 0;
            }
            // Stored after the check, so the next run compares against this file's length.
            logger.putLong(LAST_FILE_LENGTH_KEY, logFile.length());
            XLogHelper.info(TAG, "chuncks size  is =" + chunkCount);
            startUpload(currentChunk);
        } catch (Exception e) {
            XLogHelper.error(TAG, "doUpload Exception:", e);
            endUpload(false);
        }
    }

    /**
     * Without a scene bean nothing is kept; the value set here is what endUpload passes to the
     * listener.
     */
    private void updateRemainCount(int remainCount) {
        if (sceneBean == null) {
            return;
        }

        sceneBean.remainCount = remainCount;
    }

    private long startTime = 0;

    /**
     * Rejects a second call while the uploading flag is set; otherwise the path, config id and
     * scene bean replace the instance fields, so one instance serves one upload at a time.
     */
    public void upload(final String filePath, int configId, SceneUploadBean sceneBean) {

        if (isUploading()) {
            XLogHelper.warn(TAG, "There are already logs being reported\uff5e try later again!");
            return;
        }

        String msg = "call doUpload(" + filePath + ", " + configId + ", " + sceneBean + ")";
        XLogHelper.info(TAG, msg);
        this.filePath = filePath;
        this.configId = configId;
        this.sceneBean = sceneBean;
        startTime = System.currentTimeMillis();
        notifyStart();
        if (TextUtils.isEmpty(this.filePath)) {
            if (!TextUtils.isEmpty(getScene())) {
                // A scene with no file succeeds at once, with no request sent.
                endUpload(true);
            } else {
                uploading = true;
                deleteInvalidConfig();
            }
            XLogHelper.info(TAG, "doUpload return cause filePath is empty");
            return;
        }
        // The flag is set for the file path and the delete request. The scene branch above never
        // sets it, but it still ends through endUpload.
        uploading = true;
        // doUpload replaces this with the stored position before sending.
        currentChunk = 0;

        // The file work and the first request leave the calling thread.
        TaskManager2.submit(this::doUpload);
    }

    /**
     * Reports the config to the same endpoint as finishUpload, with upload id -1 and an empty
     * url.
     */
    private void deleteInvalidConfig() {
        // Signed with the third and fourth keys and posted to the base url, not the live url used
        // for chunks.
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(configId);
        uploadBean.setUploadId(NO_UPLOAD_ID);
        uploadBean.setUrl("");

        Gson gson = new Gson();
        String parasm = gson.toJson(uploadBean);
        final RequestBody requestBody = RequestBody.create(JSON_TYPE, parasm);
        String nonstr = CryptoUtils.randomNonce(20);
        String timestamp = TimeUtils.currentTimestamp();
        HashMap<String, Object> signatureParams = new HashMap<>();
        signatureParams.put(ACCESS_KEY_PARAM, EnvironmentKeys.getKeyThree());
        signatureParams.put(TIMESTAMP_PARAM, timestamp);
        signatureParams.put(NONCE_PARAM, nonstr);
        String signatureUrl = UrlParams.joinSortedParams(signatureParams);
        String signature = CryptoUtils.sign(signatureUrl, EnvironmentKeys.getKeyFour());
        XLogHelper.info(TAG, "delete signatureUrl =" + signatureUrl + ",signature =" + signature);
        signatureParams.put(SIGNATURE_PARAM, signature);

        String url = LogServerEnv.getBaseUrl() + "/app/upload_log_info";
        url = UrlParams.buildUrlWithParams(url, signatureParams);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        FirebasePerfOkHttpClient.enqueue(httpManager.getOkHttpClient().newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLogHelper.info(TAG, "delete invalid config  fail");
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, Response response) {
                // The body is closed before the status check; isSuccessful reads only the status
                // code.
                response.close();
                if (response.isSuccessful()) {
                    XLogHelper.info(TAG, "delete invalid config  success");
                    // Stored progress is not touched on either outcome.
                    endUpload(true);
                } else {
                    XLogHelper.info(TAG, "delete invalid config  fail");
                    endUpload(false);
                }
            }
        });
    }

    /**
     * Set in upload and cleared only in endUpload, so any path that never reaches endUpload leaves
     * further uploads rejected.
     */
    private boolean uploading = false;

    /**
     * Scene and remain count are read before sceneBean is cleared, since both getters depend on
     * it. filePath is not cleared and is passed to onSuccess.
     */
    private void endUpload(boolean isSuccess) {
        long endTime = System.currentTimeMillis();
        XLogHelper.info(TAG, "endUpload " + isSuccess + " \u8017\u65f6(ms):" + (endTime - startTime));
        this.uploading = false;
        String scene = getScene();
        int remainCount = getRemainCount();
        this.sceneBean = null;

        if (listener != null) {
            if (isSuccess) {
                listener.onSuccess(this.filePath, scene, remainCount);
            } else {
                listener.onFailure(scene, remainCount);
            }
        }
    }

    /**
     * With no scene bean the listener is told 1.
     */
    private int getRemainCount() {
        return sceneBean == null ? 1 : sceneBean.remainCount;
    }

    private String getScene() {
        return sceneBean == null ? null : sceneBean.scene;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Callbacks arrive on the HTTP client's thread, on the TaskManager2 thread, or on the thread
     * that called upload, depending on where endUpload is reached.
     */
    public interface UploadListener {
        void onStart(String scene);

        void onFailure(String scene, int remain);

        void onSuccess(String filePath, String scene, int remain);
    }


    /**
     * Reports the config id, upload id and url from the final chunk. On failure the stored chunk
     * index equals the chunk count, for example 3 of 3, so the next doUpload on the same file
     * meets 3 >= 3 and restarts at chunk 0.
     */
    private void finishUpload() {
        SLog.info(TAG, "finishUpload()");

        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(configId);
        uploadBean.setUploadId(uploadId);
        uploadBean.setUrl(uploadUrl);
        Gson gson = new Gson();
        String parasm = gson.toJson(uploadBean);
        final RequestBody requestBody = RequestBody.create(JSON_TYPE, parasm);
        String nonstr = CryptoUtils.randomNonce(20);
        String timestamp = TimeUtils.currentTimestamp();
        HashMap<String, Object> signatureParams = new HashMap<>();
        signatureParams.put(ACCESS_KEY_PARAM, EnvironmentKeys.getKeyThree());
        signatureParams.put(TIMESTAMP_PARAM, timestamp);
        signatureParams.put(NONCE_PARAM, nonstr);
        String signatureUrl = UrlParams.joinSortedParams(signatureParams);
        String signature = CryptoUtils.sign(signatureUrl, EnvironmentKeys.getKeyFour());
        XLogHelper.info(TAG, "finishUpload signatureUrl =" + signatureUrl + ",signature =" + signature);
        signatureParams.put(SIGNATURE_PARAM, signature);

        String url = LogServerEnv.getBaseUrl() + "/app/upload_log_info";
        url = UrlParams.buildUrlWithParams(url, signatureParams);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        FirebasePerfOkHttpClient.enqueue(httpManager.getOkHttpClient().newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                XLogHelper.error(TAG, "finishUpload onFailure");
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
                if (response.isSuccessful()) {
                    XLogHelper.info(TAG, "finishUpload onResponse successful");
                    // Only a successful report clears the saved progress for uploads outside the
                    // scene path.
                    logger.putInt(LAST_CHUNK_KEY, 0);
                    logger.putInt(LAST_UPLOAD_ID_KEY, 0);
                    endUpload(true);
                } else {
                    XLogHelper.info(TAG, "finishUpload onResponse fail");
                    endUpload(false);
                }
            }
        });
    }

}
