/*
 * Handles update commands by showing an update dialog over the current activity, passing whether
 * the channel is allowed. A forced update shows the forced dialog at once. An advised update first
 * registers the update interceptor and then shows the net-update dialog with the given date.
 */
package com.dalveren.bke.digitalbank.command;

import android.app.Activity;

import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.digitalbank.container.user.helper.VersionUpdateHelper;
import com.dalveren.bke.digitalbank.util.ChannelChecker;
import com.dalveren.bke.lib.cmd.handler.AppUpdateCmdHandler;
import com.dalveren.bke.lib.toolkit.AppManager;

public class UserCommandInterfaceImpl implements AppUpdateCmdHandler.UpdateCallback {
    @Override
    public void onForceUpdate() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        DialogUtils.showForcedUpdate("", 1, activity, ChannelChecker.isAllowedChannel());
    }

    @Override
    public void onAdviceUpdate(String date) {
        VersionUpdateHelper.addUpdateInterceptor();
        Activity activity = AppManager.getInstance().getCurrentActivity();
        DialogUtils.showForcedNetUpdate(date, activity, ChannelChecker.isAllowedChannel());
    }
}
