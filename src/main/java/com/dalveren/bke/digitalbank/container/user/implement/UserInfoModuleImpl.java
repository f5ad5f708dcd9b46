/*
 * Handles a logout request from React Native. It logs the user out through IUserManager, clears
 * the stored card number, flags a pending logout success for RN and resolves the promise. It then
 * routes to "/app/main" with key_goto_login and asks the main activity to switch to the home tab.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.base.rn.module.navigator.SwitchMainTabInterface;
import com.dalveren.bke.biz.user.rn.module.UserInfoModule;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.commonui.toast.ToastStatus;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public class UserInfoModuleImpl implements UserInfoModule.IInterface {
    private static final String LOG_TAG = "UserInfoModuleImpl";

    @Override
    public boolean logout(ReactApplicationContext context, Promise promise) {
        SLog.verbose(LOG_TAG,"--logout--");
        PromiseResolver<ToastStatus> promiseResolver = new PromiseResolver<>(promise);
        IUserManager iUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
        iUserManager.logout();
        // The card number is reset to an empty string so it does not carry over to the next login.
        CardNumber.setCardNum("");
        //标识当前logout成功
        SendReactEvent.setPendingLogoutSuccessToRN(true);
        // The promise is resolved with ToastStatus(1) before navigation, so the JS side gets its
        // result whatever navigation does. The method always returns true.
        promiseResolver.resolve(new ToastStatus(1));
        //定向切换 Tab 到 home
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_goto_login", true);
        Router.navigateWithData(AppProxy.getInstance().getApplication(), "/app/main", bundle);
        Activity activity = AppProxy.getInstance().getMainActivity();
        // The tab switch happens only when the main activity implements SwitchMainTabInterface;
        // otherwise the activity, possibly null, is only logged.
        if (activity instanceof SwitchMainTabInterface) {
            ((SwitchMainTabInterface) activity).loginSuccessSwitch("home");
        } else {
            SLog.verbose(LOG_TAG, "logout -- mainActivity is " + activity);
        }
        return true;
    }
}
