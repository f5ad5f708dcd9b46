/*
 * Declares the Retrofit endpoints for the eKYC uploads. Each method is a multipart POST whose
 * address comes from its @Url argument, so callers pass in the path constants here rather than
 * binding them in annotations. KtpRequestService builds the parts and headers and calls these
 * methods. The three document uploads return a BaseV2Resp envelope that it unwraps, while the log
 * upload returns a bare BaseVideoResp.
 */
package com.dalveren.bke.biz.auth.videoauth.api;

import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface KtpUploadApi {

    String ID_PHOTO_IMAGE_PATH = "/ekyc/v2/id-photo-image";
    /**
     * Default OCR path returned by KtpCameraHelper.getOcrUploadPath.
     */
    String OCR_IDENTITY_PHOTO_PATH = "/ekyc/v2/ocr/identity-photo";

    /**
     * Default back-image path returned by KtpCameraHelper.getIdBackUploadPath.
     */
    String ID_PHOTO_BACK_UPLOAD_PATH = "/ekyc/v1/id-photo-back-image/upload";

    //地址证明上传
    String ADDRESS_PROOF_PATH = "/ekyc/v2/application/address-proof";
    String PR_ADDRESS_PROOF_PATH = "/ekyc/v1/pr/address-proof";

    /**
     * The unnamed file part takes its form name from the Part itself, which KtpRequestService
     * creates as "file". The four named parts are plain form fields, with rdVerifyInfo holding
     * JSON text, and the map entries are added as request headers.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadPhotoResp>> uploadKtpPhoto(@Url String path,
                                                           @Part MultipartBody.Part file,
                                                           @Part("rdVerifyInfo") RequestBody requestBody,
                                                           @Part("idType") RequestBody requestBody2,
                                                           @Part("applicationId") RequestBody requestBody3,
                                                           @Part("entryPointId") RequestBody requestBody4,
                                                           @HeaderMap Map<String,String> header);

    /**
     * Same shape as uploadKtpPhoto, minus the idType and applicationId fields.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadPhotoResp>> uploadKtpBackPhoto(@Url String path,
                                                               @Part MultipartBody.Part file,
                                                               @Part("rdVerifyInfo") RequestBody requestBody,
                                                               @Part("entryPointId") RequestBody entryPointId,
                                                               @HeaderMap Map<String,String> header);

    /**
     * Retrofit emits each list element as its own part, so several files can share the
     * addressFiles form name that KtpRequestService gives them.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<AddressProofResp>> uploadAddressProof(@Url String path,
                                                            @Part ArrayList<MultipartBody.Part> addressFiles,
                                                            @Part("rdVerifyInfo") RequestBody requestBody,
                                                            @Part("addressType") RequestBody requestBody2,
                                                            @Part("applicationId") RequestBody requestBody3,
                                                            @Part("uploadType") RequestBody requestBody4,
                                                            @HeaderMap Map<String,String> header);

    /**
     * Auto-capture debug log upload: the zip the capture SDK wrote, with the result text (bizId)
     * and the capture session id (verifyId).
     */
    @Multipart
    @POST
    Single<BaseVideoResp> uploadAutoCaptureLog(@Url String path,
                                               @Header("userId") String userId,
                                               @Part("bizId") RequestBody bizId,
                                               @Part("verifyId") RequestBody verifyId,
                                               @Part("region") RequestBody region,
                                               @Part MultipartBody.Part file);
}
