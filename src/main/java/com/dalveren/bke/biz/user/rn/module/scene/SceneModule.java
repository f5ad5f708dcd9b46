/*
 * Exposes facial verification and password screens to React Native under the module name
 * GASceneCenter. Each React Native host gets a FacialHelper from initHelper, and facialVerify
 * hands the current activity and a wrapped promise to it. facialVerifyPop and facialVerifyError
 * post events carrying TYPE_RN or TYPE_NATIVE plus the data for that helper, so they must follow
 * facialVerify before its promise can resolve; their own promises resolve with null at once. The
 * password methods delegate to an optional IFacailVerify service or to the router.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.event.TypedPayload;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK 对外交互
 */
@ReactModule(name = "GASceneCenter")
public class SceneModule extends ReactBaseActivityResultModule<FacialHelper> {

  private static final String TAG = "SceneModule";

  public SceneModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public FacialHelper initHelper(IReactHost reactHost) {
    return new FacialHelper(reactHost);
  }

  @Override
  @Nonnull
  public String getName() {
    // Must match the @ReactModule name, since JavaScript looks the module up by this string.
    return "GASceneCenter";
  }

  @ReactMethod
  public void facialVerifyCheck(Promise promise) {
    AdapterCore.getLogHandler().debug(TAG, "facialVerifyCheck");
    // The service is optional; when none is registered, the check is skipped.
    IFacailVerify facail = ServiceRegistry.getInstance().get(IFacailVerify.class);
    if (ServiceRegistry.getInstance().get(IFacailVerify.class) != null) {
      facail.checkConfig();
    }
    // Resolves with null whether or not a service ran; the check's outcome is not reported.
    promise.resolve(null);
  }

  /**
   * 入口，弹出人脸识别页面
   * @param data 入参
   * @param promise 返回
   */
  @ReactMethod
  public void facialVerify(String data, Promise promise) {
    AdapterCore.getLogHandler().debug(TAG, "facialVerify:" + data);
    Activity currentActivity = getCurrentActivity();
    // getCurrentActivity is null when the React context has no attached activity, so the app-wide
    // tracker is the fallback; if both are null the helper drops the call.
    if (currentActivity == null) {
      currentActivity = AppManager.getInstance().getCurrentActivity();
    }
    // The PromiseResolver wraps the bridge promise, so the helper can resolve it later with
    // FacialData.
    getHelper().facialVerification(currentActivity, data, new PromiseResolver<>(promise));
  }

  /**
   * 发送数据
   */
  @ReactMethod
  public void facialVerifyPop(String data, Promise promise) {
    AdapterCore.getLogHandler().debug(TAG, "facialVerifyPop:" + data);
    // Posts TYPE_RN so FacialHelper resolves the pending facialVerify promise with this data. This
    // method's own promise resolves with null.
    EventBus.getDefault().post(new TypedPayload(FacialHelper.TYPE_RN, data));
    promise.resolve(null);
  }

  /**
   * 发生错误之后的处理
   */
  @ReactMethod
  public void facialVerifyError(String data, Promise promise) {
    AdapterCore.getLogHandler().debug(TAG, "facialVerifyError:" + data);
    // The helper resolves TYPE_NATIVE only for non-empty data, and it parses the error data like a
    // result, so the pending promise resolves rather than rejects.
    EventBus.getDefault().post(new TypedPayload(FacialHelper.TYPE_NATIVE, data));
    promise.resolve(null);
  }

  /**
   * Acivity跳转，
   * 去重置密码
   */
  @ReactMethod
  public void loggedForgotPassword() {
    AdapterCore.getLogHandler().debug(TAG, "loggedForgotPassword");
    // May be null here, and unlike facialVerify there is no fallback, so the service receives
    // whatever value this returns.
    Activity currentActivity = getCurrentActivity();
    IFacailVerify facail = ServiceRegistry.getInstance().get(IFacailVerify.class);
    if (facail != null) {
      facail.loggedForgotPassword(currentActivity);
    }
  }

  /**
   * 修改登录密码
   */
  @ReactMethod
  public void startChangePassword() {
    AdapterCore.getLogHandler().debug(TAG, "startChangePassword");
    // With no current activity, the route starts from the application context instead.
    if (getCurrentActivity() != null) {
      AdapterCore.getRouterAdapterHandler().navigate(getCurrentActivity(), "/user/update_pwd");
    } else {
      AdapterCore.getRouterAdapterHandler().navigateFromContext(getReactApplicationContext(), "/user/update_pwd");
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwards results to the helper, which only logs them.
    getHelper().onActivityResult(requestCode, resultCode, data);
  }
}
