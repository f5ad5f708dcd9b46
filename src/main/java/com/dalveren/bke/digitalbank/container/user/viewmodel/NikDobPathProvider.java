package com.dalveren.bke.digitalbank.container.user.viewmodel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.viewmodel.NikDobApi;

/**
 * Serves NikDobApi for the NIK and date-of-birth check that the forgot-PIN flow opens: the check
 * goes to the same pre-login path as the date-of-birth check of that scene.
 */
public class NikDobPathProvider extends AppViewModel implements NikDobApi {

    private final ForgotPasswordPathProvider paths = new ForgotPasswordPathProvider();

    @Override
    public String getNikDobParam(LoginBaseModel data) {
        return paths.getDobRequestParam(data);
    }
}
