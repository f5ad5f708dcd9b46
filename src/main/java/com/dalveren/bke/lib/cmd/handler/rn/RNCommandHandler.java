/*
 * Dispatches on the command name: resetRN calls the injected RNCommandInterface, updateRN asks
 * ConfigManager to fetch config silently with argument 0, and any other name is only logged. List
 * execution is delegated to CmdHandlerDefaults.
 */
package com.dalveren.bke.lib.cmd.handler.rn;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.handler.CmdHandler;
import com.dalveren.bke.lib.cmd.handler.CmdHandlerDefaults;
import com.dalveren.bke.lib.config.ConfigManager;

/**
 * @Description Handles the RN reset and update commands
 */
public class RNCommandHandler implements CmdHandler {
    public static final String TAG = "DefaultRNCommandHandler";
    private RNCommandInterface commandInterface;
    public RNCommandHandler(RNCommandInterface rnCommandInterfaceImpl) {
        this.commandInterface = rnCommandInterfaceImpl;
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().warn(TAG, "execute " + command.cmd);
        // A switch on a String calls hashCode on it, so a null cmd throws NullPointerException
        // here, after the log line.
        switch (command.cmd) {
            case "resetRN":
                // Without an interface, resetRN is logged and otherwise ignored.
                if (commandInterface != null) {
                    commandInterface.onRNCommand();
                }
                break;
            case "updateRN":
                ConfigManager.getInstance().fetchConfigSilently(0);
                break;
        }
    }

    @Override
    public void executeWithList(Command command, Command[] allCommands) {
        CmdHandlerDefaults.executeWithList(this, command, allCommands);
    }

    public interface RNCommandInterface {
        void onRNCommand();
    }

}
