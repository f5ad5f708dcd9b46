/*
 * Lets the user phone customer service after facial verification, and asks for the CALL_PHONE
 * permission when it is missing. It also sends fv_success analytics events for the view, back and
 * call clicks.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

public class CustomerServiceCallViewModel extends BaseViewModel<BaseModel> {

    /**
     * Request code passed to the permission prompt; Android hands it back to the activity's
     * permission result callback so the result can be matched to this request.
     */
    public static final int REQUEST_CODE_CALL_PHONE = 1;

    /**
     * With the permission granted it dials the number from string resources. Without it only the
     * prompt is shown, and no call is placed until this method or dialPhone runs again.
     */
    public void callCustomerService(Activity activity) {
        if (DeviceUtils.hasPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE)) {
            dialPhone(activity, activity.getResources().getString(R.string.bke_field_customer_service_phone));
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why CALL_PHONE
     * is checked first. The click is tracked before the intent starts.
     */
    public void dialPhone(Activity activity, String phoneNum) {
        trackCallClick();
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        activity.startActivity(intent);
    }

    public void trackBackClick(){
        String event = "fv_success";
        String event_result = "";
        String event_info = "back_btn";
        String event_type = "click";

        AdapterCore.getTrackingHandler().track(event, event_result, event_info, event_type, UserInfoUtil.userParams());
    }

    public void trackCallClick(){
        String event = "fv_success";
        String event_result = "";
        String event_info = "call_now_btn";
        String event_type = "click";

        AdapterCore.getTrackingHandler().track(event, event_result, event_info, event_type, UserInfoUtil.userParams());
    }

    public void trackViewEvent(){
        String event = "fv_success";
        String event_result = "";
        String event_info = "";
        String event_type = "view";

        AdapterCore.getTrackingHandler().track(event, event_result, event_info, event_type, UserInfoUtil.userParams());
    }

}
