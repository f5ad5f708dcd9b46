/*
 * Builds and sends the eKYC network calls behind KtpUploadApi. These are multipart uploads of the
 * ID photo front, the back image and the address-proof files; a JSON OCR request that names an
 * already uploaded photo by URL; and an auto-capture log upload. The photo, OCR and address-proof
 * builders wrap the device fingerprint in an RdVerifyInfo, and most builders add the entry point
 * id from the registered IUserManager. The two photo uploads share one lazily built Retrofit kept
 * in a static field. The three non-log uploads take their header map from getUploadHeaders, have
 * their results unwrapped by CSRespTransformer, run on the io scheduler and deliver on the Android
 * main thread.
 */
package com.dalveren.bke.biz.auth.videoauth.network;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.auth.videoauth.api.KtpUploadApi;
import com.dalveren.bke.biz.auth.videoauth.data.params.KtpIdentifyParam;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraCallback;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class KtpRequestService {
    /**
     * Built on first use by uploadKtpPhoto or uploadIdPhoto, then reused by both.
     * uploadAddressProof uses the one-argument ApiGenerator.createApi instead, and
     * uploadAutoCaptureLogFile has its own parameter of the same name that shadows this field.
     */
    private static Retrofit retrofit;
    /**
     * Tag for the debug and warn lines that uploadAddressProof writes.
     */
    private final static String LOG_TAG = "KtpRequestService";

    public static Single<AddressProofResp> uploadAddressProof(String path,
                                                              ArrayList<File> files,
                                                              String applicationId,
                                                              int addressType,
                                                              String fingerPrint,
                                                              int uploadType) {
        // Each file becomes its own part under the form name addressFiles, with the file's own
        // name as filename. An empty list sends the request with no file parts at all.
        ArrayList<MultipartBody.Part> addressFiles = new ArrayList<>();
        for (File file : files) {
            // OkHttp reads the file only when the body is written, so a missing or unreadable file
            // fails during the request, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("addressFiles",
                    file.getName(), requestBody);
            addressFiles.add(part);
        }

        AdapterCore.getLogHandler().debug(LOG_TAG,"addressProof upload %d files",files.size());

        // Only deviceFingerprint is set; GsonUtils.toJson turns the object into the text of the
        // rdVerifyInfo part.
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = fingerPrint;

        // Without this guard the form field would carry the text "null", because "" + null yields
        // that string.
        if (applicationId == null) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "applicationId is null");
            applicationId = "";
        }
        KtpUploadApi idUploadApi = ApiGenerator.createApi(KtpUploadApi.class);
        // CSRespTransformer turns Single<BaseV2Resp<AddressProofResp>> into
        // Single<AddressProofResp>. subscribeOn(io) then runs the request off the main thread, and
        // observeOn delivers the result on the Android main thread. The int arguments become
        // decimal text, e.g. addressType 2 is sent as "2".
        return idUploadApi.uploadAddressProof(path,
                        addressFiles,
                        RequestBody.create(MultipartBody.FORM, GsonUtils.toJson
                                (rdVerifyInfo)),
                        RequestBody.create(MultipartBody.FORM, "" + addressType),
                        RequestBody.create(MultipartBody.FORM, "" + applicationId),
                        RequestBody.create(MultipartBody.FORM, "" + uploadType),
                        getUploadHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private static Map<String, String> getUploadHeaders() {
        KtpCameraCallback callback = ServiceRegistry.getInstance().get(KtpCameraCallback.class);
        Map<String, String> headers = callback.getUploadHeaders();
        if (headers == null) {
            headers = new HashMap<>();
            headers.put("tinteger", String.valueOf(60 * 1000));
        }
        return headers;
    }


    /**
     * Sends a JSON body via ApiGenerator.post instead of a multipart form, referencing an image
     * already uploaded by its URL. identifyPath is supplied by the caller, for example
     * KtpUploadApi.OCR_IDENTITY_PHOTO_PATH. No schedulers are applied here, so threading is
     * whatever the returned SuperSingle provides.
     */
    public static SuperSingle<KtpIdentifyResp> identifyKtp(String fullImgUrl,
                                                           String fingerPrint,
                                                           String idType,
                                                           String ticketId,
                                                           String identifyPath) {

        KtpIdentifyParam ktpIdentifyParam = new KtpIdentifyParam();
        ktpIdentifyParam.idPhotoUrl = fullImgUrl;
        ktpIdentifyParam.idType = idType;
        ktpIdentifyParam.ticketId = ticketId;
        ktpIdentifyParam.rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        ktpIdentifyParam.rdVerifyInfo.deviceFingerprint = fingerPrint;
        // Read from IUserManager at call time, so it reflects the current entry point rather than
        // a cached one.
        ktpIdentifyParam.entryPointId = ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId();

        return ApiGenerator.post(identifyPath,ktpIdentifyParam);

    }

    /**
     * Uploads the front photo as a part named "file" together with idType and ticketId. Both
     * strings pass through "" +, so a null value is sent as the text "null".
     */
    public static Single<KtpUploadPhotoResp> uploadKtpPhoto(File file,
                                                            String fingerPrint,
                                                            String idType,
                                                            String ticketId,
                                                            String uploadKTPPath) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                file.getName(), requestBody);

        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = fingerPrint;

        //ticketId就是applicationId
        RequestBody idTypeBody = RequestBody.create(MultipartBody.FORM, "" + idType);
        RequestBody applicationIdBody = RequestBody.create(MultipartBody.FORM, "" + ticketId);

        // Shares the client with uploadIdPhoto. The three arguments to createOkHttpClient are each
        // 60 * 1000 = 60000.
        if (retrofit == null) {
            retrofit = AdapterCore.getNetAdapterHandler().createRetrofit(
                    AdapterCore.getNetAdapterHandler().createOkHttpClient(
                            60 * 1000,60 * 1000,60 * 1000
                    )
            );
        }

        // "" + turns whatever getEntryPointId returns into its text form for the form field.
        RequestBody entryPointId = RequestBody.create(MultipartBody.FORM, ""+ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        KtpUploadApi idUploadApi = ApiGenerator.createApi(KtpUploadApi.class, retrofit);
        // Same chain as uploadAddressProof: unwrap with CSRespTransformer, run on io, deliver on
        // the Android main thread.
        Single<KtpUploadPhotoResp> resultObservable = idUploadApi.uploadKtpPhoto(uploadKTPPath,
                        part,
                        RequestBody.create(MultipartBody.FORM, GsonUtils.toJson(rdVerifyInfo)),
                        idTypeBody,
                        applicationIdBody,
                        entryPointId,
                        getUploadHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return resultObservable;
    }

    /**
     * Uploads one image through the uploadKtpBackPhoto endpoint, sending only the file,
     * rdVerifyInfo and entryPointId to updatePath, for example
     * KtpUploadApi.ID_PHOTO_BACK_UPLOAD_PATH.
     */
    public static Single<KtpUploadPhotoResp> uploadIdPhoto(File file,
                                                           String fingerPrint, String updatePath) {

        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                file.getName(), requestBody);

        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = fingerPrint;

        RequestBody entryPointId = RequestBody.create(MultipartBody.FORM, ""+ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        // Same lazy creation as in uploadKtpPhoto; whichever method runs first builds the shared
        // client.
        if (retrofit == null) {
            retrofit = AdapterCore.getNetAdapterHandler().createRetrofit(
                    AdapterCore.getNetAdapterHandler().createOkHttpClient(
                            60 * 1000,60 * 1000,60 * 1000
                    )
            );
        }
        // Unwrapped by CSRespTransformer and delivered on the Android main thread, like the
        // front-photo upload.
        KtpUploadApi idUploadApi = ApiGenerator.createApi(KtpUploadApi.class, retrofit);
        Single<KtpUploadPhotoResp> resultObservable = idUploadApi.uploadKtpBackPhoto(updatePath,
                        part,
                        RequestBody.create(MultipartBody.FORM, GsonUtils.toJson(rdVerifyInfo)),
                        entryPointId,
                        getUploadHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return resultObservable;
    }

    /**
     * Uploads the auto-capture debug zip to url with the given client; the result arrives on the
     * io thread.
     */
    public static Single<BaseVideoResp> uploadAutoCaptureLogFile(String userId,
                                                                 String bizId,
                                                                 String verifyId,
                                                                 String region,
                                                                 MultipartBody.Part file,
                                                                 String url,
                                                                 Retrofit retrofit) {
        // Uses the retrofit parameter, which shadows the static field, so the shared photo client
        // is neither read nor created here. bizId and verifyId go straight into
        // RequestBody.create, which reads the string's bytes and so needs non-null values. region
        // goes through "" +, so a null region is sent as "null". With no CSRespTransformer, code
        // and msg reach the subscriber as the server sent them.
        return ApiGenerator.createApi(KtpUploadApi.class, retrofit).uploadAutoCaptureLog(url, userId,
                        RequestBody.create(MultipartBody.FORM, bizId),
                        RequestBody.create(MultipartBody.FORM, verifyId),
                        RequestBody.create(MultipartBody.FORM, "" + region),
                        file)
                .subscribeOn(Schedulers.io());
    }
}
