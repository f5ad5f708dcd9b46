package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.Command;

public class AppRelaunchCmdHandler implements CmdHandler {
    private static final String LOG_TAG = "DefaultAppRelaunchCmdHandler";

    /**
     * 单独使用
     */
    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().debugf(LOG_TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        //kill self directly

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 下游命令时使用，带有上下文参数
     */
    @Override
    public void executeWithList(Command command, Command[] commandList) {
        CmdHandlerDefaults.executeWithList(this, command, commandList);
    }

}
