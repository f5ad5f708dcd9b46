package com.dalveren.sz.mediasdk.config;

/**
 * General job settings: the business id, how the SDK is integrated (0 full, 1 album only, 2 no camera) and the media folder name.
 */
public class SSZMediaGeneralConfig {
    private String businessId;
    private int integrationType;
    private String mediaFolderName;
    /** Label of the upload button, when the job names one. */
    private String uploadText;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getIntegrationType() {
        return integrationType;
    }

    public void setIntegrationType(int integrationType) {
        this.integrationType = integrationType;
    }

    public String getMediaFolderName() {
        return mediaFolderName;
    }

    public void setMediaFolderName(String mediaFolderName) {
        this.mediaFolderName = mediaFolderName;
    }

    public String getUploadText() {
        return uploadText;
    }
}
