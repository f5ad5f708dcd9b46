/*
 * Starts a password-update verification for the signed-in user's phone number and hands the
 * server's next step to the shared navigation interface. onCreate reads the scene from the bundle
 * and copies it into data; beginUpdatePwd uses data to build the request key and parameters, so
 * onCreate is expected to run first. beginUpdatePwd gets the phone from IUserManager, posts the
 * request through CommonUserBiz.postPhoneReferral and subscribes to it. Every exit path below
 * posts postDismiss, and every path except onSpecialError also posts postFinish.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

import java.util.HashMap;

public class UpdatePwdViewModel extends UserBaseViewModel<BaseModel> {
    private static final String TAG22="UpdatePwdViewModel";
    /**
     * Resolved once in the constructor from ServiceRegistry; it turns data into the request key
     * and the parameter map for the current scene.
     */
    private PhoneNumContract requestParams;
    /**
     * Kept beside data's copy only for log and error text.
     */
    private String scene;

    public UpdatePwdViewModel() {
        requestParams=ServiceRegistry.getInstance().get(PhoneNumContract.class);
    }

    public void onCreate(Bundle bundle){
        // initData runs before setScene, so the scene set below is the one data carries into the
        // request.
        super.initData(bundle);
        if(bundle!=null){
            // A bundle without a "scene" key also falls back to "UPDATE_LOGIN_PASSWORD".
            scene=bundle.getString("scene","UPDATE_LOGIN_PASSWORD");
        }else{
            scene="UPDATE_LOGIN_PASSWORD";
        }
        data.setScene(scene);
    }

    public void beginUpdatePwd(Activity activity){
        postMessage();

        final String phone=ServiceRegistry.getInstance().get(IUserManager.class).getPhoneNo();
        final String url=requestParams.getPhoneRequestKey(data);
        // An empty request key for the scene ends here with a warning log. No toast is shown; the
        // progress view is dismissed and finish is posted.
        if(TextUtils.isEmpty(url)){
            AdapterCore.getLogHandler().w(TAG22, "the scene is %s, and the url is null" , data.getScene());
            postDismiss();
            postFinish();
            return;
        }
        HashMap<String,String> params=requestParams.buildPhoneParams(data);

        // The phone is masked with MaskRule.PHONE before it reaches the log.
        AdapterCore.getLogHandler().i(TAG22, "updatePwdBegin phoneNum=" + MaskUtil.maskByRule(phone,MaskRule.PHONE)+" scene="+scene);

        SuperSingle<VerifyResp> singels= CommonUserBiz.postPhoneReferral(phone,"",url, params,data);
        // Both an empty phone and a null Single end here. The phone message wins, so a null Single
        // in scene "UPDATE_LOGIN_PASSWORD" with a phone present shows "enterPhoneNum
        // scene:UPDATE_LOGIN_PASSWORD return null".
        if(TextUtils.isEmpty(phone)||singels==null){
            String errorMsg="enterPhoneNum scene:"+scene+" return null";
            if(TextUtils.isEmpty(phone)){
                errorMsg="Phone number error!";
            }
            AdapterCore.getLogHandler().e("UserBize",errorMsg);
            postDismiss();
            ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
            postFinish();
            return;
        }

        singels.subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                postDismiss();
                ToastUtils.showToastData(new ToastData(errorMsg, "failure"));
                AdapterCore.getLogHandler().e(TAG22, "ForgotPwdFail errorCode=" + errorCode+" errorMsg="+errorMsg);
                postFinish();
            }

            // Handling is left to the base observer, then the view is dismissed. No toast is shown
            // and finish is not posted here.
            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                super.onSpecialError(errorCode, errorMsg);
                postDismiss();
            }

            @Override
            public void onSuccess(VerifyResp baseinfoResp) {
                AdapterCore.getLogHandler().i(TAG22, "enterPhoneNum Success tranId:"+baseinfoResp.tranId+" step:"+baseinfoResp.step+" scene:"+baseinfoResp.scene+" rdExtraInfo:"+baseinfoResp.rdExtraInfo);
                postDismiss();
                Bundle bundle=new Bundle();
                bundle.putString("phone",phone);
                bundle.putString("tranId",baseinfoResp.tranId);
                bundle.putString("scene",baseinfoResp.scene);
                bundle.putString("step",baseinfoResp.step);
                // The key is written only for a positive count. A zero count or a missing
                // rdExtraInfo leaves it out, so the next step reads the Bundle default.
                if(baseinfoResp.rdExtraInfo!=null&&baseinfoResp.rdExtraInfo.remainTimes>0){
                    bundle.putInt("remainTimes",baseinfoResp.rdExtraInfo.remainTimes);
                }
                // The server's step picks the next screen, and finish is posted only after
                // nextStep returns.
                commonInterface.nextStep(activity,baseinfoResp.step,bundle);
                postFinish();
            }
        });
    }


}
