/*
 * View model for the registration landing screen. The login command reports a click and finishes
 * the screen, `goToRegister` opens the register page, and `goToEnterMobile` starts mobile number
 * entry in the "REGISTRATION" scene.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingAction;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.spi.ServiceRegistry;

import java.util.HashMap;

public class RegisterViewModel extends UserBaseViewModel<BaseModel> {

    private static final String TAG = "RegisterViewModel";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //用来处理登录的命令
    public BindingCommand loginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The registered activity implementation's `onResume` is called with the application
            // and a null argument before the click is tracked and the screen finishes.
            ServiceRegistry.getInstance().get(SeabankActivityImpl.class).onResume(getApplication(), null);
            AdapterCore.getTrackingHandler().track("signup_personal_home",
                    "", "login_btn", "click", new HashMap<>());

            postFinish();
        }
    });

    public void goToRegister(BaseActivity baseActivity) {
        AdapterCore.getRouterAdapterHandler().openPage(baseActivity, "/user/register");
    }

    public void goToEnterMobile(Activity activity) {
        Bundle bundle = new Bundle();
        // The scene is the only value passed, so the mobile entry page runs in the "REGISTRATION"
        // scene.
        bundle.putString("scene", "REGISTRATION");
        AdapterCore.getRouterAdapterHandler().navigateFromActivity(activity, "/user/entermobilenumber", bundle);
    }

}
