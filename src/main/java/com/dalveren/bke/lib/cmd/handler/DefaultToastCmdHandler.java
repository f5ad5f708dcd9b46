/*
 * Handles a toast command by parsing ToastCmdArgs, resolving the message text through
 * CommandManager, and showing it on the main thread, because execute runs on a worker thread. The
 * list variant just runs execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.ToastCmdArgs;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Description: toast 命令的
 */
public class DefaultToastCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultToastCmdHandler";

    public DefaultToastCmdHandler() {

    }
    @Override
    public void execute(@NotNull Command command) {
        AdapterCore.getLogHandler().infoFormat(TAG, "execute: %s with args: %s", command.cmd, command.args);

        ToastCmdArgs toastCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), ToastCmdArgs.class);
        // Unparsable args are dropped silently, with no warning logged, unlike the other handlers.
        if (toastCmdArgs != null) {
            String msg = CommandManager.getInstance().extractLanguageText(toastCmdArgs.msg);
            // The message is resolved before posting, so only the display work runs on the main
            // thread.
            AppThreads.runOnMainThread(() -> {
                // A long toast shows the plain message and ignores type; otherwise type goes into
                // ToastData.
                if (toastCmdArgs.longDuration) {
                    ToastUtils.showLongToast(msg);
                } else {
                    ToastUtils.showToastData(new ToastData(msg, toastCmdArgs.type));
                }
            });
        }
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }
}
