/*
 * Adds entry point support to the base builder: build copies the inherited entryPointId into
 * UserInfoRequestParam.paramInfo, which the base build leaves out.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class EntryPointRequestBuilder extends BaseParamBuilder {

    private String bioType;

    public EntryPointRequestBuilder setBioType(String bioType) {
        this.bioType = bioType;
        return this;
    }

    @Override
    public <T extends UserRequestParam> T build(Class<T> clazz) {

        UserRequestParam param = super.build(clazz);

        // Other target classes end up with no entry point ID at all.
        if (param instanceof UserInfoRequestParam) {
            UserRequestParam.UserInfo UserInfo = ((UserInfoRequestParam) param).paramInfo;
            UserInfo.entryPointId = this.entryPointId;
        }

        return (T) param;
    }
}
