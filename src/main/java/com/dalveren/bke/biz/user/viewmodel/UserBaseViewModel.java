/*
 * Base view model for the user flows. Its constructor resolves the shared navigation interface,
 * the user manager and the source provider from ServiceRegistry, and it holds one LoginBaseModel
 * that subclasses fill and send with their requests. Subclasses call initData with the screen's
 * bundle before using data. initData keeps the bundle, restores data from it and stamps data with
 * the provider's source.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class UserBaseViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private static final String TAG9 = "UserBaseViewModel";

    public Bundle arguments;
    public ICommonInterface commonInterface;
    public LoginBaseModel data;
    @NonNull
    public IUserManager userManager;

    public BaseViewModelContract sourceProvider;

    public UserBaseViewModel() {
        commonInterface = ServiceRegistry.getInstance().get(ICommonInterface.class);
        data = new LoginBaseModel();
        userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        sourceProvider = ServiceRegistry.getInstance().get(BaseViewModelContract.class);
    }

    @NonNull
    public LoginBaseModel getData() {
        return data;
    }

    /**
     * The source is set after the restore, so it replaces any source the bundle carried.
     */
    public void initData(Bundle bundle) {
        this.arguments = bundle;
        data.restoreFromBundle(bundle);
        data.setSource(sourceProvider.source());
    }

}
