package com.dalveren.bke.lib.cmd.handler.net;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.net.NetCmdArgs;
import com.dalveren.bke.lib.cmd.handler.CmdHandler;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * @Description Parses fetch command arguments and passes them, with all commands, to the fetch command interface
 */
public class NetCommandHandler implements CmdHandler {

    public static final String TAG = "DefaultNetCommandHandler";
    private FetchCommandInterface commandInterface;

    public NetCommandHandler(FetchCommandInterface commandInterfaceImpl) {
        this.commandInterface = commandInterfaceImpl;
    }

    @Override
    public void execute(@NonNull Command command) {
        // A single command is routed through executeWithList with a null array, so onFetchArgs
        // must accept a null allCommands.
        executeWithList(command, null);
    }

    @Override
    public void executeWithList(@NonNull Command command, Command[] allCommands) {
        // The args round-trip through JSON into NetCmdArgs. A null parse result is logged and
        // stops here.
        NetCmdArgs fetchCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), NetCmdArgs.class);
        if (fetchCmdArgs == null) {
            AdapterCore.getLogHandler().info(TAG, "fetchCmdArgs is null");
            return;
        }
        // Without an interface the parsed command is dropped silently.
        if (commandInterface != null) {
            commandInterface.onFetchArgs(fetchCmdArgs, allCommands);
        }
    }

    public interface FetchCommandInterface {

        /**
         *
         * @param fetchArgs   NetCommand 识别资源 、params
         * @param allCommands commands
         */
        void onFetchArgs(NetCmdArgs fetchArgs, Command[] allCommands);

    }
}
