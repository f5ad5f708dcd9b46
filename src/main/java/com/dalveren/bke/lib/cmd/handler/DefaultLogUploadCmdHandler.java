/*
 * Handles a log-upload command by reading a key from the command's args and passing it to the
 * supplied LogUploadInterface. Logging, parsing and the null checks all happen before any upload
 * call, and the list variant just runs execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.KeyCmdArgs;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * <p>
 * Description: log_upload 命令的
 */
public class DefaultLogUploadCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultLogUploadCmdHandler";

    /**
     * 使用时必须要有实现
     */
    private LogUploadInterface logUploadInterface;

    /**
     * 使用时必须要有实现
     *
     * @param logUploadInterface
     */
    public DefaultLogUploadCmdHandler(LogUploadInterface logUploadInterface) {
        this.logUploadInterface = logUploadInterface;
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().infoFormat(TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        KeyCmdArgs keyCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), KeyCmdArgs.class);
        // A handler built with a null interface, or args that fail to parse, logs a warning and
        // uploads nothing.
        if (logUploadInterface == null || keyCmdArgs == null) {
            AdapterCore.getLogHandler().warnFormat(TAG, "exists null, iXLogInterface: %s, command: %s", logUploadInterface == null, command.cmd);
            return;
        }

        // Only the key field is passed on; the interface names this value policy.
        logUploadInterface.uploadLog(keyCmdArgs.key);
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }

    /**
     * 都使用 policy
     */
    public interface LogUploadInterface {
        void uploadLog(String policy);
    }
}
