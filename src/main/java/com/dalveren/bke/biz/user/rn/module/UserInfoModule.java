/*
 * Gives React Native, as GAUserInfo, access to the user session, the login state and logout. The
 * session and login queries first check AppProxy for a forced or advised app update, and they
 * return before touching the promise when one is pending. forceUpdateUserSession refreshes the
 * user through IUserManager and on success hands over to getUserSession, so its result has the
 * same shape. An IInterface implementation registered in ServiceRegistry can take over logout.
 * Otherwise the module logs the user out itself, clears the shared card number and notifies the
 * script side.
 */
package com.dalveren.bke.biz.user.rn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastStatus;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.TestCrawlerUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

import javax.annotation.Nonnull;

import org.json.JSONObject;

@ReactModule(name = "GAUserInfo")
public class UserInfoModule extends ReactContextBaseJavaModule {

    private static final String TAG = "UserInfoModule";

    /**
     * Hook for a custom logout; returning true means the implementation took charge of the
     * promise, and the module's own logout steps are skipped.
     */
    public interface IInterface {

        /**
         * 个性化退登
         */
        boolean logout(ReactApplicationContext mReactContext, Promise promise);
    }


    public UserInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GAUserInfo";
    }

    /**
     * 刷新用户信息
     */
    @ReactMethod
    public void forceUpdateUserSession(final Promise promise) {
        // Returns before the refresh request is made, so no result reaches the promise while an
        // update is pending.
        if(AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()){
            AdapterCore.getLogHandler().info(TAG,"return from forceUpdateUserSession " +
                    "-- for force update: " + AppProxy.getInstance().isForcedUpdate() +
                    ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
            return;
        }

        ServiceRegistry.getInstance().get(IUserManager.class).forceRequestUpdate(new ResultCallBack<IUserInfo>() {
            @Override
            public void onSuccess(IUserInfo iUserInfo) {
                AdapterCore.getLogHandler().info(TAG, "forceUpdateUserSession - forceRequestUpdate - getCurrentUserInfo onSuccess," +
                        " User has been saved during the process~");

                // Resolves through getUserSession, which checks the update flags again before
                // reading the session.
                getUserSession(promise);
            }

            @Override
            public void onFail(String code, String msg) {
                AdapterCore.getLogHandler().warn(TAG, "forceUpdateUserSession onFail" +
                        " code:" + code + " errorMsg:" + msg);
                PromiseResolver promiseResolver = new PromiseResolver(promise);
                // A code that is not an integer stays -1; for example "500" gives 500, while
                // "E500" logs the NumberFormatException and gives -1.
                int codeInt = -1;
                try {
                    codeInt = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    AdapterCore.getLogHandler().logException(TAG, "METHOD_GET" + " code:" + code + " NumberFormatException:", e);
                }
                ReturnData returnData = new ReturnData(codeInt, msg);

                // Failure is resolved, not rejected, as a ReturnData carrying the code and
                // message, wrapped by PromiseResolver.
                promiseResolver.resolve(returnData);
            }

            @Override
            public void onSpecialFail(String code, String msg) {

            }

            @Override
            public boolean intercept(String code, String msg) {
                return false;
            }
        });


    }

    /**
     * 获取用户信息
     */
    @ReactMethod
    public void getUserSession(final Promise promise) {
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().info(TAG, "return from getUserSession " +
                    "-- for force update: " + AppProxy.getInstance().isForcedUpdate() +
                    ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
            return;
        }
        promise.resolve(UserDataUtils.getUserSession());

    }

    /**
     * 是否有密码
     */
    @ReactMethod
    public void hasPassword(final Promise promise) {
        // Answers with the login status, so the result has the same shape as isLoggedIn:
        // {"status": true or false} as a string.
        isLoggedIn(promise);
    }

    /**
     * 用户是否登陆
     */
    @ReactMethod
    public void isLoggedIn(final Promise promise) {
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().info(TAG, "return from iAdapterCore.getLogHandler()gedIn " +
                    "-- for force update: " + AppProxy.getInstance().isForcedUpdate() +
                    ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
            return;
        }
        JSONObject result = new JSONObject();
        try {
            // Throwable is caught, so even an error from ServiceRegistry or isLogin resolves "{}".
            result.put("status", ServiceRegistry.getInstance().get(IUserManager.class).isLogin());
            promise.resolve(result.toString());
        } catch (Throwable t) {
            AdapterCore.getLogHandler().logException(TAG, "call hasPassword Exception:", t);

            promise.resolve("{}");
        }
    }

    /**
     * 退登
     */
    @ReactMethod
    public void logout(final Promise promise) {

        // When the test crawler is installed, logout does nothing and the promise is left as it
        // is.
        if (TestCrawlerUtils.isTestCrawlerInstalled()) {
            return;
        }

        IInterface logoutSpi = ServiceRegistry.getInstance().get(IInterface.class);
        if (logoutSpi != null) {
            // A registered hook that returns true ends the call here; one that returns false falls
            // through to the default logout.
            if (logoutSpi.logout(getReactApplicationContext(), promise)) return;
        }

        PromiseResolver promiseResolver = new PromiseResolver(promise);
        ServiceRegistry.getInstance().get(IUserManager.class).logout();
        // Clears the static card number so that a later encryptPin cannot pick up the previous
        // user's account number.
        CardNumber.setCardNum("");
        SendReactEvent.sendLogoutSuccessToRN();
        // ToastStatus(1) is the value the script side receives on the default path.
        promiseResolver.resolve(new ToastStatus(1));
    }
}
