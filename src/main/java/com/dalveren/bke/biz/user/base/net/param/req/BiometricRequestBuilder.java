/*
 * Extends the base builder with a biometric type and key, which build writes into
 * BiometricParam.paramInfo after the common fields are filled.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class BiometricRequestBuilder extends BaseParamBuilder {

    public String biometricsKey;
    public String bioType;// 使用生物特征的类型

    public BiometricRequestBuilder setBiometricsKey(String biometricsKey) {
        this.biometricsKey = biometricsKey;
        return this;
    }

    public BiometricRequestBuilder setBioType(String bioType) {
        this.bioType = bioType;
        return this;
    }

    @Override
    public <T extends UserRequestParam> T build(Class<T> clazz) {

        UserRequestParam param = super.build(clazz);

        // Any other target class, or the plain UserRequestParam fallback, drops bioType and
        // biometricsKey but keeps the common fields.
        if (param instanceof BiometricParam) {
            BiometricParam.BiometricInfo biometricInfo = ((BiometricParam) param).paramInfo;
            biometricInfo.bioType = this.bioType;
            biometricInfo.biometricsKey = this.biometricsKey;
        }

        return (T) param;
    }
}
