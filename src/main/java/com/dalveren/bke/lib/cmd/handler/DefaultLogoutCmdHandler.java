/*
 * Handles a logout command by calling the supplied LogoutInterface; the command's args are never
 * read, and the list variant just runs execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.Command;

/**
 * <p>
 * Description: logout 命令的
 */
public class DefaultLogoutCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultLogoutCmdHandler";
    private LogoutInterface logoutInterface;

    /**
     * 使用时必须要有实现
     *
     * @param logoutInterface
     */
    public DefaultLogoutCmdHandler(LogoutInterface logoutInterface) {
        this.logoutInterface = logoutInterface;
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().info(TAG, "execute " + command.cmd);

        // With a null interface the command is logged and dropped, and nothing is reported back to
        // the caller.
        if (logoutInterface == null) {
            AdapterCore.getLogHandler().warn(TAG, "iLogoutInterface == null");
            return;
        }

        logoutInterface.logout();
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }

    public interface LogoutInterface {
        void logout();
    }
}
