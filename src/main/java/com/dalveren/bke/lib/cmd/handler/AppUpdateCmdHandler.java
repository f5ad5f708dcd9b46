package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.UpdateCmdArgs;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class AppUpdateCmdHandler implements CmdHandler {
    public interface UpdateCallback {
        void onForceUpdate();

        void onAdviceUpdate(String date);
    }

    private static final String LOG_TAG = "DefaultAppUpdateCmdHand";
    private UpdateCallback updateInterface;

    public AppUpdateCmdHandler(@org.jetbrains.annotations.NotNull UpdateCallback mcl) {
        updateInterface = mcl;
    }

    private void applyUpdate(UpdateCmdArgs args, Command command) {
        if (updateInterface == null || args == null) {
            AdapterCore.getLogHandler().error(LOG_TAG, "exists null, command.cmd: " + String.valueOf(command.args));
            return;
        }

        //如果AppProxy当前正在建议升级或者强制升级。则不重复升级
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "skip~ app in adviceUpdate/forcedUpdate");
            return;
        }

        if (args.force) {
            updateInterface.onForceUpdate();
        } else {
            updateInterface.onAdviceUpdate(args.date);
        }
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().debugf(LOG_TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        try {
            final UpdateCmdArgs args = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), UpdateCmdArgs.class);
            AppThreads.runOnMainThread(() -> applyUpdate(args, command));
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(LOG_TAG, "GsonUtils.fromJson exception: " + e);
        }
    }

    @Override
    public void executeWithList(Command command, Command[] commandList) {
        CmdHandlerDefaults.executeWithList(this, command, commandList);
    }
}
