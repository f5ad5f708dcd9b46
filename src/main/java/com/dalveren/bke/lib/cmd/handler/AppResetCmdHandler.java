package com.dalveren.bke.lib.cmd.handler;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class AppResetCmdHandler implements CmdHandler {

    private static final String LOG_TAG = "DefaultAppResetCmdHandler";

    /**
     * 单独使用
     */
    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().debugf(LOG_TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));
        try {
            ActivityManager am = (ActivityManager) AppProxy.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            am.clearApplicationUserData();
        } catch (Exception ex) {
            AdapterCore.getLogHandler().error(LOG_TAG, "reset app failed~ " + ex);
        }
    }

    /**
     * 下游命令时使用，带有上下文参数
     */
    @Override
    public void executeWithList(Command command, Command[] commandList) {
        CmdHandlerDefaults.executeWithList(this, command, commandList);
    }


}
