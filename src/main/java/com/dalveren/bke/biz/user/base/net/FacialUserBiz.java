/*
 * Builds and sends the facial-verification requests: an identity check by name and ID number, a
 * verification that carries uploaded photo references and a liveness result, a multipart photo
 * upload, a single-part image upload and a static-configuration fetch. Request bodies come from
 * IdVerifyRequestBuilder, filled from a LoginBaseModel's scene, source, step and transaction id.
 * Calls that return a plain Single unwrap BaseV2Resp with CSRespTransformer, run on the io
 * scheduler and deliver on the main thread. The two verification posts return SuperSingle from
 * ApiGenerator.post and leave threading to the caller.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.param.req.IdVerifyParam;
import com.dalveren.bke.biz.user.base.net.param.req.IdVerifyRequestBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.ImageUrlsResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.helper.IdTypeConfig;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.net.upload.MediaFileUtils;
import com.dalveren.bke.lib.net.upload.MultipartBuilder;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class FacialUserBiz {
    private static final String TAG = "FacialUserBiz";
    public static final String LOG_UPLOAD_URL = "/aurora/api/v3/log/upload";
    /**
     * Built lazily by uploadFacialImages with its own client, then reused by later uploads;
     * uploadFacialImagePart does not use it because its retrofit parameter shadows this field.
     */
    private static Retrofit retrofit;

    private static void checkScene(String[] imageUrls, String result, LoginBaseModel baseModelData, String uuid) {
        switch (baseModelData.getScene()) {
            case "REGISTRATION":
                break;
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                break;
            case "SHOPEE_LINKAGE_REGISTRATION":
                break;
        }
    }

    /**
     * Sends step "BE" and action FACIAL_VERIFICATION with the ID data; scene and source come from
     * baseModelData, so it must not be null. The logged-in endpoint is chosen when isLogin is
     * true, otherwise the public one.
     */
    public static SuperSingle<VerifyResp> postFacialVerification(String name, String nik, String idTypeValue, boolean isLogin, LoginBaseModel baseModelData) {
        IdVerifyRequestBuilder requestBuilder = new IdVerifyRequestBuilder();
        requestBuilder.setIdNumber(nik)
                .setIdType(idTypeValue)
                .setName(name)
                .setScene(baseModelData.getScene())
                .setSource(baseModelData.getSource())
                .setStep("BE")
                .setAction("FACIAL_VERIFICATION");
        IdVerifyParam param = requestBuilder.build(IdVerifyParam.class);
        String url = UrlBuilder.build(isLogin ? FacialApi.LOGIN_FACIAL_VERIFICATION_URL : FacialApi.FACIAL_VERIFICATION_URL);
        return ApiGenerator.post(url, param);
    }

    /**
     * Unlike postFacialVerification, the caller supplies the full url and headers, and the step
     * and transaction id come from baseModelData instead of being fixed. The request is posted
     * through the adapter's shared Retrofit rather than a default one.
     */
    public static SuperSingle<VerifyResp> postFacialVerificationWithImages(String[] imageUrls, String result,
                                                                           String uuid, LoginBaseModel baseModelData,
                                                                           String url, HashMap<String, String> headers) {
        IdVerifyRequestBuilder requestBuilder = new IdVerifyRequestBuilder();
        requestBuilder.setPhotoReference(imageUrls)
                .setLivenessCheckResult(result)
                .setLcType("aurora_lc")
                .setUuid(uuid)
                .setScene(baseModelData.getScene())
                .setStep(baseModelData.getStep())
                .setTranId(baseModelData.getTranId())
                .setAction("FACIAL_VERIFICATION")
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId())
                .setSource(baseModelData.getSource());
        // A soft token derived from the current user id is attached only when the user manager
        // holds a non-empty session token; otherwise the field stays unset.
        if (!TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getToken())) {
            requestBuilder.setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()));
        }
        // 帮助中心人脸认证场景带上第一张图片地址
        if ("HELPCENTER_FACIALVERIFICATION".equals(baseModelData.getScene()) && imageUrls != null && imageUrls.length > 0) {
            // The null and length checks make imageUrls[0] safe to read; other scenes, or an empty
            // array, send no imgUrl.
            requestBuilder.setImgUrl(imageUrls[0]);
        }

        IdVerifyParam param = requestBuilder.build(IdVerifyParam.class);

        return ApiGenerator.post(url, headers, param, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * 提交照片
     *
     * @param files 照片文件
     * @return 上传结果
     */
    public static Single<ImageUrlsResp> uploadFacialImages(List<File> files) {
        // Passed as the extra form fields of the multipart body; nothing is added to it, so the
        // body holds only the files.
        HashMap<String, Object> params = new HashMap<>();
        List<UploadFile> uploadFiles = new ArrayList<>();
        // Every file goes under the same part name "uploadFile", so the server receives them as
        // repeated parts and not under distinct keys.
        for (File file : files) {
            UploadFile uploadFile = new UploadFile();
            uploadFile.setFileName("uploadFile");
            uploadFile.setFileUri(file.getAbsolutePath());
            MediaFileUtils.MediaFileType mediaType = MediaFileUtils.getFileType(file.getPath());
            // Falls back to image/jpeg when MediaFileUtils cannot classify the path, for example a
            // file with no known extension.
            if (mediaType != null) {
                uploadFile.setMimeType(mediaType.mimeType);
            } else {
                uploadFile.setMimeType("image/jpeg");
            }
            uploadFile.setName(file.getName());
            uploadFiles.add(uploadFile);
        }
        Map<String, String> headers = AdapterCore.getNetProcessHandler().getCommonHeaders();
        // Removing Content-Type keeps a fixed common value from replacing the multipart body's own
        // type and boundary.
        headers.remove("Content-Type");
        headers.put("shopee-banking-needencrypt", "false");//切记：不加密参数
        // Created on the first upload only; later calls reuse the same instance and its client
        // settings.
        if (null == retrofit) {
            retrofit = ApiGenerator.getsRetrofit(AdapterCore.getAppEnvHandler().getBaseUrl(), AdapterCore.getNetAdapterHandler().createClient(60000, 60000, 60000));
        }
        // The observer only logs failure and success and ignores progress. CSRespTransformer turns
        // the BaseV2Resp into the ImageUrlsResp that callers receive.
        return ApiGenerator.createApi(FacialApi.class, retrofit).submitFacialVerification(UrlBuilder.build(FacialApi.FACIAL_IMAGES_URL), MultipartBuilder.filesToMultipartBody(uploadFiles, params, new FileUploadObserver<ResponseBody>() {
                    @Override
                    public void onUploadFail(Throwable t) {
                        AdapterCore.getLogHandler().warn(TAG, "onUploadFail:" + t.getMessage());
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onUploadSuccess(ResponseBody result) {
                        AdapterCore.getLogHandler().info(TAG, "onUploadSuccess:" + result.toString());
                    }
                }),
                headers)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Passes its arguments straight through to FacialApi.uploadImage. The caller supplies the url
     * and the Retrofit instance and builds every form part, so nothing here sets the OS, device or
     * result values.
     */
    public static Single<VoidObject> uploadFacialImagePart(String userId, String userIdType, RequestBody os, RequestBody os_version,
                                                           RequestBody device_model, RequestBody result, RequestBody transaction_id, MultipartBody.Part filePart,
                                                           String url, Retrofit retrofit) {
        return ApiGenerator.createApi(FacialApi.class, retrofit).uploadImage(
                        url, userId, userIdType, os, os_version,
                        device_model, result, transaction_id, filePart)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses ApiGenerator's default Retrofit, not the upload client, and needs no headers beyond
     * what that instance adds.
     */
    public static Single<IdTypeConfig> fetchStaticInfo() {
        return ApiGenerator.createApi(FacialApi.class).getStaticInfo(UrlBuilder.build(FacialApi.EKYC_STATIC_INFO_URL))
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
