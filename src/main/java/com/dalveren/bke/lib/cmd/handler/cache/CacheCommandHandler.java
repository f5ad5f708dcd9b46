/*
 * Receives a cache command, turns its args back into JSON with GsonUtils and has CommandManager
 * parse them into CacheCmdArgs, then passes the result to the injected CacheCommandInterface. List
 * execution is delegated to CmdHandlerDefaults.
 */
package com.dalveren.bke.lib.cmd.handler.cache;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.cache.CacheCmdArgs;
import com.dalveren.bke.lib.cmd.handler.CmdHandler;
import com.dalveren.bke.lib.cmd.handler.CmdHandlerDefaults;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * @Description Parses cache command arguments and passes them to the cache command interface
 */
public class CacheCommandHandler implements CmdHandler {
    private static final String TAG = "DefaultCacheCommandHandler";
    /**
     * Set once in the constructor; when it is null, execute still parses the args but calls
     * nothing.
     */
    private CacheCommandInterface commandInterface;
    public CacheCommandHandler(CacheCommandInterface commandInterfaceImpl) {
        this.commandInterface = commandInterfaceImpl;
    }

    @Override
    public void execute(@NonNull Command command) {
        // Null args stop here with an info log, before any parsing or callback.
        if (command.args == null) {
            AdapterCore.getLogHandler().info(TAG, "args is null");
            return;
        }
        // The args are serialized again so the shared parser can map them onto CacheCmdArgs;
        // unlike the args check above, the parsed value reaches the callback without a null check.
        String argsString = GsonUtils.toJson(command.args);
        CacheCmdArgs cacheArgs = CommandManager.getInstance().parseCommand(argsString, CacheCmdArgs.class);
        // Exceptions thrown by the callback are logged and swallowed, so they never leave execute.
        try {
            if (commandInterface != null) {
                commandInterface.onCacheArgs(cacheArgs);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Exception happened", e);
        }
    }

    @Override
    public void executeWithList(Command command, Command[] allCommands) {
        CmdHandlerDefaults.executeWithList(this, command, allCommands);
    }

    public interface CacheCommandInterface {
        void onCacheArgs(CacheCmdArgs cacheArgs);
    }

}
