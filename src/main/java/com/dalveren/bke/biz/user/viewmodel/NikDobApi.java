/*
 * Turns the login model into the first argument VerifyNikDobViewModel passes to
 * CommonUserBiz.verifyNikDob.
 */
package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;

public interface NikDobApi extends BaseViewModelContract {

    String getNikDobParam(LoginBaseModel data);

}
