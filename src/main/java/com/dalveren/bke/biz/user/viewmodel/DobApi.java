/*
 * Turns the login model into the first argument VerifyDobViewModel passes to
 * CommonUserBiz.verifyDob.
 */
package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;

public interface DobApi {
    String getDobRequestParam(LoginBaseModel data);
}
