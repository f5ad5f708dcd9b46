/*
 * Verifies a dob with the backend and routes the outcome. startVerifyDob checks its inputs, builds
 * the request from the DobApi parameter, the raw date string and the inherited data model, and
 * then subscribes. Success goes to the inherited handleBaseInfo, while errors go to
 * showVerifyError, which posts one code as a Bundle on events.dobResult and shows every other code
 * as a toast.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class VerifyDobViewModel extends SofttokenViewModel<BaseModel> {
    private final static String TAG = "VerifyDobViewModel";

    public DobEvents events = new DobEvents();

    /**
     * Looked up once from ServiceRegistry when the view model is created, then called on every
     * startVerifyDob attempt.
     */
    @NonNull
    private DobApi dobApi = ServiceRegistry.getInstance().get(DobApi.class);



    private void showVerifyError(String code, String msg) {
        // Only this code takes the dialog path; any other code, null included, shows msg as a
        // failure toast.
        if ("4022016".equals(code)) {
            // putString overwrites these keys in the inherited arguments Bundle, so values from an
            // earlier call are replaced, while keys set elsewhere remain.
            arguments.putString("code", code);
            arguments.putString("msg", msg);
            arguments.putString("title", getApplication().getString(R.string.bke_popup_title_failed_dob_verification));
            events.dobResult.setValue(arguments);
        } else {
            ToastUtils.showToastData(new ToastData(msg, "failure"));
        }
    }

    /**
     * Reverses the dash-separated parts, so "12-05-1990" becomes "19900512"; input that does not
     * split into exactly three parts, such as "12-05", gives "".
     */
    public String formatDobForApi(String dobDate) {

        if (TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().error(TAG, "handleDobFormat dobDate is null ~");
            return "";
        }

        String[] dob = dobDate.split("-");

        String realDob = "";
        if (dob != null && dob.length == 3) {
            realDob = dob[2] + dob[1] + dob[0];
        }
        return realDob;
    }

    /**
     * 验证 dob
     */
    public void startVerifyDob(Activity activity, String dobDate){
        // Bad input is logged and dropped before any request exists.
        if (activity == null || TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().error(TAG, "[startVerifyDob] params invalid"
                 );
            return;
        }
        SuperSingle<VerifyResp> single = CommonUserBiz.verifyDob(dobApi.getDobRequestParam(data),dobDate, data);
        // Checked before postMessage, so returning here skips both postMessage and the postDismiss
        // that each callback pairs with it.
        if (single == null) {
            AdapterCore.getLogHandler().error(TAG, "[startVerifyDob] single is null ~");
            return;
        }
        postMessage();
        single.subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                AdapterCore.getLogHandler().info(TAG, "[startVerifyDob] verify success ~");
                postDismiss();
                handleBaseInfo(activity, baseInfoResp);
            }

            @Override
            public void onError(String code, String msg) {
                // The superclass handling runs first, then dismissal, then showVerifyError.
                super.onError(code, msg);
                postDismiss();
                showVerifyError(code, msg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
				// Only dismisses; special errors get no toast or dialog here.
				postDismiss();
            }
        });
    }


    public class DobEvents {
        public SingleLiveEvent<Bundle> dobResult = new SingleLiveEvent<>();
    }


}
