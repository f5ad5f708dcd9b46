package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.toolkit.AppManager;

public class AppExitCmdHandler implements CmdHandler {

    private static final String LOG_TAG = "DefaultAppExitCmdHandle";

    /**
     * 单独使用
     */
    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().debugf(LOG_TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));
        AppManager.getInstance().exit();
    }

    /**
     * 下游命令时使用，带有上下文参数
     */
    @Override
    public void executeWithList(Command command, Command[] commandList) {
        CmdHandlerDefaults.executeWithList(this, command, commandList);
    }

}
