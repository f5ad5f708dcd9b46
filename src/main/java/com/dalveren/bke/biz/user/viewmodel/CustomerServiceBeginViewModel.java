/*
 * Drives the start screen of facial verification: it settles which scene and step apply, decides
 * on begin whether the face check can run now, and routes the server verdict to the next screen.
 * initData must run first, because it defaults the scene and fills the subScene that isAuthScene
 * reads, and it sets the scene that begin checks. begin sends signed-in users with an opened
 * account to startFacialVerify. That method posts the request and hands the result either to the
 * registered FacialVerifyContract or to commonInterface.nextStep. Each track method sends one
 * fv_start analytics event.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.manager.FaceVerifyManager;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

public class CustomerServiceBeginViewModel extends UserBaseViewModel<BaseModel> {
    private static final String TAG = "CustomerServiceBeginViewModel";
    /**
     * Both services come from the registry when the object is built; facialVerify is null-checked
     * before use, while flowController is called directly by begin and by the request callbacks.
     */
    private IFacailVerify facialVerify = ServiceRegistry.getInstance().get(IFacailVerify.class);
    private FacialVerifyContract flowController = ServiceRegistry.getInstance().get(FacialVerifyContract.class);

    /**
     * The real scene behind the help-center wrapper, taken from the HELPCENTER_SUBSCENE extra; it
     * stays empty when no bundle arrives.
     */
    private String subScene = "";

    @Override
    public void onResume() {
        super.onResume();
        if (facialVerify != null) {
            facialVerify.checkConfig();
        }
    }

    public String getScene() {
        return data.getScene();
    }


    public String getStep() {
        return data.getStep();
    }

    /**
     * For the help-center scene the check uses subScene instead. For example,
     * HELPCENTER_FACIALVERIFICATION with subScene LOGIN returns true, but with an empty subScene
     * it returns false. Any scene outside the nine listed returns false.
     */
    public boolean isAuthScene() {
        String currentScene = getScene();
        if ("HELPCENTER_FACIALVERIFICATION".equals(currentScene)) {
            currentScene = subScene;
        }

        return "ONE_TIME_PIN".equals(currentScene) ||
                "ONE_TIME_PASSWORD".equals(currentScene) ||
                "UPDATE_LOGIN_PASSWORD".equals(currentScene) ||
                "FORGOT_PASSWORD".equals(currentScene) ||
                "FORGOT_PASSWORD_PRE_LOGIN".equals(currentScene) ||
                "REGISTRATION".equals(currentScene) ||
                "LOGIN".equals(currentScene) ||
                "ACTIVATE_TOUCHID".equals(currentScene) ||
                "FORGOT_PASSWORD_POST_LOGIN".equals(currentScene);
    }

    public void trackBackClick(){
        String event = "fv_start";
        String event_result = "";
        String event_info = "back_btn";
        String event_type = "click";

        AdapterCore.getTrackingHandler().track(event, event_result, event_info, event_type, UserInfoUtil.userParams());
    }

    /**
     * An empty scene is defaulted to the help-center scene with step BE only when a bundle exists;
     * with a null bundle the scene keeps whatever the superclass set.
     */
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (bundle != null) {
            if (TextUtils.isEmpty(data.getScene())) {
                data.setScene("HELPCENTER_FACIALVERIFICATION");
                data.setStep("BE");
            }
            subScene = bundle.getString("HELPCENTER_SUBSCENE", "");
        }

        // The entrypoint id is stored only for the help-center scene, and it is 0 when the bundle
        // or its entrypointId extra is missing.
        if ("HELPCENTER_FACIALVERIFICATION".equals(data.getScene())) {
            FaceVerifyManager.getInstance().setCurrentEntrypointId(bundle != null ? bundle.getInt("entrypointId",0) : 0);
        }
    }

    public void trackNextClick(){
        String event = "fv_start";
        String event_result = "";
        String event_info = "next_btn";
        String event_type = "click";

        AdapterCore.getTrackingHandler().track(event, event_result, event_info, event_type, UserInfoUtil.userParams());
    }

    public void trackViewEvent(){
        String event = "fv_start";
        String event_result = "";
        String event_info = "";
        String event_type = "view";

        AdapterCore.getTrackingHandler().track(event, event_result, event_info, event_type, UserInfoUtil.userParams());
    }


    /**
     * Logged in means a non-empty token. In the help-center scene a logged-in user needs an opened
     * account, else a toast shows and the screen stays open. A logged-out user is sent to facial
     * capture with the current scene and step. Any other scene goes straight to the failure route
     * with the screen's arguments. Both hand-offs finish this screen.
     */
    public void begin(Activity activity) {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        boolean isLogin = userManager != null && !TextUtils.isEmpty(userManager.getToken());
        if ("HELPCENTER_FACIALVERIFICATION".equals(data.getScene())) {
            if (isLogin) {
                if (userManager.getUserInfo().isOpendedAccount()) {
                    startFacialVerify(activity, true);
                } else {
                    AdapterCore.getLogHandler().error(TAG, "CustomerServiceBegin::begin termination by not OpendedAccount - 没有开户");
                    ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_toast_error_not_onboarded), "failure"));
                }
            } else {
                AdapterCore.getLogHandler().info(TAG, "CustomerServiceBegin::begin did not get token from UserManager.");
                Bundle bundle = new Bundle();
                bundle.putString("scene", data.getScene());
                bundle.putString("step", data.getStep());
                flowController.onFacialCapture(activity, bundle);
                postFinish();
            }
        } else {
            flowController.onFacialFailed(activity, arguments);
            postFinish();
        }
    }


    /**
     * The first three request arguments are passed empty, and isLoginTranid is forwarded
     * unchanged; begin passes true. Trace ids mark the start, failure and success of the call.
     */
    public void startFacialVerify(Activity activity, boolean isLoginTranid) {
        postMessage();
        AdapterCore.getTraceIdHandler().trace("VERIFY_FACIAL");
        FacialUserBiz.postFacialVerification("", "", "", isLoginTranid, data)
                .subscribe(new BaseRespV2Observer<VerifyResp>() {

                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        AdapterCore.getTraceIdHandler().trace("VERIFY_FACIAL_FAIL");
                        AdapterCore.getLogHandler().info(TAG, "onError:" + code +"    "+  message);
                        postDismiss();
                        if(flowController.checkFacialResult(activity, code,  message)){
                            // the flow controller handled the error itself
                        }else{
                            ToastUtils.showToastData(new ToastData(message, "failure"));
                        }
                    }

                    @Override
                    public void onSpecialError(String code, String message) {
                        super.onSpecialError(code, message);
                        postDismiss();
                    }

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        AdapterCore.getTraceIdHandler().trace("VERIFY_FACIAL_SUCCESS");
                        super.onSuccess(baseInfoResp);
                        AdapterCore.getLogHandler().info(TAG, "onSuccess:" + baseInfoResp.tranId);
                        postDismiss();
                        // A non-empty step means the server requires more: BFV goes to the failure
                        // route, and any other step goes to nextStep with scene, step and tranId.
                        // An empty step counts as verified. Every success branch then finishes
                        // this screen.
                        if(!TextUtils.isEmpty(baseInfoResp.step)){
                            Bundle bundle = new Bundle();
                            bundle.putString("scene", baseInfoResp.scene);
                            bundle.putString("step", baseInfoResp.step);
                            bundle.putString("tranId", baseInfoResp.tranId);
                            if("BFV".equals(baseInfoResp.step)){
                                flowController.onFacialFailed(activity, bundle);
                            }else{
                                commonInterface.nextStep(activity, baseInfoResp.step, bundle);
                            }
                        }
                        else{
                            flowController.onFacialSuccess(activity, null);
                        }
                        postFinish();
                    }
                });
    }

}
