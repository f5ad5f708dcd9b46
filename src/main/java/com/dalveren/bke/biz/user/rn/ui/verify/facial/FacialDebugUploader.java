/*
 * Collects a facial-verification debug file and related fields through setters, then uploads them
 * as one multipart request and deletes the file afterwards. upload() reads the fields at call
 * time, so the setters must run first. Any field left unset is sent as the text "null", because
 * each value is concatenated with "". The request goes to a fixed log path under the configured
 * server's protocol, host and port. A client is built with timeouts from the registered
 * IFacailVerify. On both success and failure, cleanZipFile() removes the file on a worker thread.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class FacialDebugUploader {

    public static final String auroraUploadUrl = "/aurora/api/v3/log/upload";
    private static final String TAG = "FacialDebugUploader";
    private static final long READ_TIMEOUT = 2 * 60 * 1000;
    private static final long CONNECT_TIMEOUT = 2 * 60 * 1000;
    private static final long WRITE_TIMEOUT = 2 * 60 * 1000;
    private File debugFile;
    private String debugFileName;
    private String transactionId;
    private String idNumber;
    private String result;
    /**
     * Resolved once when the uploader is constructed; upload() reads its three timeout getters,
     * and each value is used only when it is greater than zero.
     */
    private IFacailVerify facailVerifyImpl = ServiceRegistry.getInstance().get(IFacailVerify.class);


    /**
     * Logs on the caller's thread but deletes on a worker thread, so debugFile is read when the
     * task runs, not when it is queued. The boolean result of delete() is logged, and any
     * exception is caught and logged instead of being thrown. The field still points at the
     * deleted file afterwards.
     */
    public void cleanZipFile() {
        AdapterCore.getLogHandler().info(TAG, "Clean Aurora zip log file~~");
        AppThreads.runOnWorkerThread(() -> {
            try {
                if (debugFile != null && debugFile.exists()) {
                    AdapterCore.getLogHandler().info(TAG, "Remove debugfile " + debugFile.delete());
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().info(TAG, "Remove debugfile exception " + e);
            }
        });
    }

    /**
     * The given name, not the file's own name, is what the multipart part reports as the filename.
     */
    public void setDebugFile(@NotNull File file, @NotNull String debugFileName) {
        this.debugFile = file;
        this.debugFileName = debugFileName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void upload() {
        AdapterCore.getLogHandler().info(TAG, "upload Log:" + debugFile);
        // Each text value becomes a form-typed part; Build values and the stored fields pass
        // through + "", so a null turns into the text "null" rather than failing.
        RequestBody platform = RequestBody.create(MultipartBody.FORM, "android");
        RequestBody systemVersion = RequestBody.create(MultipartBody.FORM, Build.VERSION.RELEASE + "");
        RequestBody deviceModel = RequestBody.create(MultipartBody.FORM, Build.MODEL + "");
        RequestBody transactionId = RequestBody.create(MultipartBody.FORM, this.transactionId + "");
        RequestBody result = RequestBody.create(MultipartBody.FORM, this.result + "");
        MultipartBody.Part filePart = null;
        // Without a debug file the file part stays null and is passed on as null.
        if (debugFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), debugFile);
            // MultipartBody.Part is used to send also the actual file name
            filePart = MultipartBody.Part.createFormData("file", debugFileName, requestFile);
        }

        String userId;
        String userIdType;
        // if user is login, user the user id. else use the id number
        if (ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
            userId = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
            userIdType = "USER_ID";
        } else {
            // if id number is not null or empty, use the id number ad user id
            if (!TextUtils.isEmpty(idNumber)) {
                userId = KeyStoreUtils.getInstance().encryptString(idNumber);
                userIdType = "KTP";
            } else {
                // if id number is null or empty, use the phone number
                userId = KeyStoreUtils.getInstance().encryptString(ServiceRegistry.getInstance().get(IUserManager.class).getPhoneNo() + "");
                userIdType = "PHONE";
            }
        }
        AdapterCore.getLogHandler().info(TAG, "userIdType: " + userIdType + ", userId:" + userId);

        String baseUrl = AdapterCore.getAppEnvHandler().getBaseUrl();
        // keep only the protocol, host and port of the configured base URL
        try {
            URL url = new URL(AdapterCore.getAppEnvHandler().getBaseUrl());
            String urlDomain = url.getAuthority();
            baseUrl = url.getProtocol() + "://" + urlDomain;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String logUrl = baseUrl + auroraUploadUrl;
        // Each timeout defaults to 60000 ms. A provider value above zero replaces it, narrowed
        // from long to int by the cast.
        int connectMillins = 60000;
        if(facailVerifyImpl.getAuroraConnectTimeoutMillis() > 0){
            connectMillins = (int)facailVerifyImpl.getAuroraConnectTimeoutMillis();
        }
        int readMillins = 60000;
        if(facailVerifyImpl.getAuroraReadTimeoutMillis() > 0){
            readMillins = (int)facailVerifyImpl.getAuroraReadTimeoutMillis();
        }
        int writeMillins = 60000;
        if(facailVerifyImpl.getAuroraWriteTimeoutMillis() > 0){
            writeMillins = (int)facailVerifyImpl.getAuroraWriteTimeoutMillis();
        }
        // A Retrofit instance is built for the trimmed base URL with a client using the three
        // timeouts. logUrl is passed separately as the full endpoint, and the returned stream is
        // subscribed to immediately.
        FacialUserBiz.uploadFacialImagePart(userId,
                        userIdType,
                        platform,
                        systemVersion,
                        deviceModel,
                        result,
                        transactionId,
                        filePart,
                        logUrl,
                        ApiGenerator.getsRetrofit(baseUrl, AdapterCore.getNetAdapterHandler().buildHttpClient(connectMillins, readMillins, writeMillins)))
                .subscribe(new BaseRespV2Observer<VoidObject>() {
                    // Failure and success both end in cleanZipFile(), so the file on disk is
                    // removed whatever the outcome.
                    @Override
                    public void onError(Throwable exception) {
                        AdapterCore.getLogHandler().info(TAG, "Aurora upload failed:" + Log.getStackTraceString(exception));
                        cleanZipFile();
                    }

                    @Override
                    public void onSuccess(VoidObject data) {
                        AdapterCore.getLogHandler().info(TAG, "Aurora upload success");

                        cleanZipFile();
                    }
                });
    }
}
