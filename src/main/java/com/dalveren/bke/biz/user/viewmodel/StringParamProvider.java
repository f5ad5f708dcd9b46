package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;

public interface StringParamProvider extends BaseViewModelContract {
    /**
     * Supplies a token key string derived from the given model.
     */
    String getTokenKey(LoginBaseModel model);
}
