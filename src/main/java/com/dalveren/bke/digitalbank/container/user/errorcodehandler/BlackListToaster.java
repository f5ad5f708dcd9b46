/*
 * Callback that shows the blacklist message in a dialog on whatever activity AppManager reports as
 * current at the moment of the hit.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import android.app.Activity;

import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.lib.toolkit.AppManager;

public class BlackListToaster implements BlackListErrorHandler.BlackListCallback {

    @Override
    public void onBlackListHit(String message) {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        DialogUtils.showFacialStartDialog(activity, message);
    }
}
