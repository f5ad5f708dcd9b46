/*
 * Handles a pop command by closing activities from the top of the stack; the count comes from the
 * command's args parsed into PopCmdArgs, and the list variant just runs execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.PopCmdArgs;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * <p>
 * Description: pop 命令的
 */
public class DefaultPopCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultPopCmdHandler";

    public DefaultPopCmdHandler() {
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().infoFormat(TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        // A round-trip through JSON turns the untyped args into PopCmdArgs; a null result is
        // logged and nothing is closed.
        PopCmdArgs popCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), PopCmdArgs.class);
        if (popCmdArgs == null) {
            AdapterCore.getLogHandler().warn(TAG, "exists null, popCmdArgs null");
            return;
        }

        // popCount is passed as parsed, with no range check here, so zero or negative values are
        // left to AppManager.
        AppManager.getInstance().finishTopActivities(popCmdArgs.popCount);
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }
}
