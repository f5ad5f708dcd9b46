/*
 * Relative eKYC endpoint paths, kept as constants and read by KtpCameraImpl.
 */
package com.dalveren.bke.digitalbank.container.auth.api;

public interface AuthApi {

    //EKYC
    String prOcrPath = "/ekyc/v1/pr/ocr";
    String idPhotoUploadPath = "/ekyc/v1/id-photo-image/upload";
    String ocrIdentityPhotoPath = "/ekyc/v1/ocr/identity-photo";
}
