/*
 * Verifies a nik and dob pair with the backend and relays input and outcomes through NikDobEvents.
 * A text watcher pushes each edit of the nik field to events.nikNumChanged. startVerifyNikAndDob
 * validates its three inputs, builds the request from the NikDobApi parameter and the inherited
 * data model, and subscribes, sending success to the inherited handleBaseInfo and errors to
 * showNikDobError.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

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

public class VerifyNikDobViewModel extends SofttokenViewModel<BaseModel> {

    private final static String TAG = "VerifyNikDobViewModel";

    /**
     * Resolved once from ServiceRegistry at construction, and used for the first argument of
     * verifyNikDob.
     */
    public NikDobApi nikDobApi = ServiceRegistry.getInstance().get(NikDobApi.class);

    /**
     * Starts as "", so get() returns a non-null value before any input arrives.
     */
    public ObservableField<String> nikNum = new ObservableField<>("");
    public NikDobEvents events = new NikDobEvents();
    /**
     * Only afterTextChanged acts; it reads events when the text changes, after construction has
     * finished, so the order of field initialisation does not affect it.
     */
    public ObservableField<TextWatcher> nikTextWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Sends the whole current text rather than the changed range: typing "5" after "32"
            // sends "325".
            events.nikNumChanged.setValue(s.toString());
        }
    });

    private void showNikDobError(String code, String msg) {
        // These three codes share one dialog with a fixed title and body; every other code, null
        // included, becomes a failure toast showing the server msg.
        if ("4022009".equals(code) || "4022010".equals(code) || "4022011".equals(code)) {
            arguments.putString("code", code);
            arguments.putString("msg", msg);
            arguments.putString("title", getApplication().getString(R.string.bke_title_incorrect_nik_dob));
            arguments.putString("body", getApplication().getString(R.string.bke_desc_incorrect_nik_dob));
            events.dobResult.setValue(arguments);
        } else {
            ToastUtils.showToastData(new ToastData(msg, "failure"));
        }
    }


    /**
     * Performs the same reversal as VerifyDobViewModel: "12-05-1990" gives "19900512", and input
     * that does not split into three parts gives "".
     */
    public String formatDobForApi(String dobDate) {

        if (TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().error(TAG, "handleDobFormat dobDate is null ~");
            return "";
        }

        String[] dob = dobDate.split("-");

        String realDob = "";
        if (dob.length == 3) {
            realDob = dob[2] + dob[1] + dob[0];
        }
        return realDob;
    }


    /**
     * 验证 nik dob
     */
    public void startVerifyNikAndDob(Activity activity, String nik, String dobDate){
        // Any missing input stops here, before postMessage, leaving only a log entry.
        if (activity == null || TextUtils.isEmpty(nik) || TextUtils.isEmpty(dobDate) ) {
            AdapterCore.getLogHandler().error(TAG, "[startVerifyNikAndDob] params invalid"
                   );
            return;
        }
        SuperSingle<VerifyResp> single = CommonUserBiz.verifyNikDob(nikDobApi.getNikDobParam(data),nik,dobDate, data);
        // A null request returns before postMessage, so neither postMessage nor the callbacks'
        // postDismiss runs.
        if (single == null) {
            AdapterCore.getLogHandler().error(TAG, "[startVerifyNikAndDob] single is null ~");
            return;
        }
        postMessage();
        single.subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                AdapterCore.getLogHandler().info(TAG, "[startVerifyNikAndDob] verify success ~");
                postDismiss();
                handleBaseInfo(activity, baseInfoResp);
            }

            @Override
            public void onError(String code, String msg) {
                // The superclass handling runs first, then dismissal, then the code-specific
                // dialog or toast.
                super.onError(code, msg);
                postDismiss();
                showNikDobError(code, msg);
            }

        });

    }

    public class NikDobEvents {
        public SingleLiveEvent<String> nikNumChanged = new SingleLiveEvent<>();
        /**
         * Carries the shared arguments Bundle for the three dialog codes.
         */
        public SingleLiveEvent<Bundle> dobResult = new SingleLiveEvent<>();
    }
}
