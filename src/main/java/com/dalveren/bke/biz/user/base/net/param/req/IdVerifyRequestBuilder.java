/*
 * Extends the base builder with identity-document fields and face-check fields and places them in
 * two parts of an IdVerifyParam. build first fills the common fields through the base build. It
 * then writes the document fields into paramInfo and the face fields into rdVerifyInfo.fvInfo.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class IdVerifyRequestBuilder extends BaseParamBuilder {

    public String idNumber;
    public String name;
    public String imgUrl;
    public String idType;

    // face verify info
    public  String lcType;
    public String livenessCheckResult;
    public String[] photoReference;
    public String uuid;

    public IdVerifyRequestBuilder setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public IdVerifyRequestBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public IdVerifyRequestBuilder setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public IdVerifyRequestBuilder setIdType(String idType) {
        this.idType = idType;
        return this;
    }

    public IdVerifyRequestBuilder setLcType(String lcType) {
        this.lcType = lcType;
        return this;
    }

    public IdVerifyRequestBuilder setLivenessCheckResult(String livenessCheckResult) {
        this.livenessCheckResult = livenessCheckResult;
        return this;
    }

    /**
     * The array is kept by reference, so changes to the caller's array, even after build, show in
     * the built request.
     */
    public IdVerifyRequestBuilder setPhotoReference(String[] photoReference) {
        this.photoReference = photoReference;
        return this;
    }

    public IdVerifyRequestBuilder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public <T extends UserRequestParam> T build(Class<T> clazz) {

        UserRequestParam param = super.build(clazz);

        // Only an IdVerifyParam target receives these values. For any other class, or the
        // UserRequestParam fallback, both the document fields and the face fields are dropped,
        // even though fvInfo lives on the shared rdVerifyInfo.
        if (param instanceof IdVerifyParam) {
            IdVerifyParam.IdVerifyInfo verifyInfo = ((IdVerifyParam) param).paramInfo;
            verifyInfo.idNumber = this.idNumber;
            verifyInfo.name = this.name;
            verifyInfo.imgUrl = this.imgUrl;
            verifyInfo.idType = this.idType;

            // Relies on rdVerifyInfo.fvInfo being non-null on a newly built param.
            BaseRequestParam.FvInfo fvInfo = param.rdVerifyInfo.fvInfo;
            fvInfo.photoReference = this.photoReference;
            fvInfo.livenessCheckResult = this.livenessCheckResult;
            fvInfo.lcType = this.lcType;
            fvInfo.uuid = this.uuid;
        }

        return (T) param;
    }
}
