/*
 * Extends the base contract with what a verify call needs from the login model: a scene, a header
 * map, and a UserRequestParam built together with two strings given by the caller.
 */
package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

import java.util.HashMap;

public interface NetRequestProvider extends BaseViewModelContract {
    String getScene(LoginBaseModel baseModel);
    UserRequestParam buildVerifyRequest(LoginBaseModel baseModel,String bixVei,String tokenKey);
    HashMap<String,String> buildHeaders(LoginBaseModel baseModel);

}
