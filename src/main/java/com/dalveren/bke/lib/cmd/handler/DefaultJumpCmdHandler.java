/*
 * Handles a jump command by opening a page only when it is not already the top activity. execute
 * turns the command's args into PageCmdArgs, reads the current activity from AppManager, and asks
 * isCurrentPage whether that activity's class matches the name JumpInterface resolves for the
 * path. On a match it only logs; otherwise it delegates to DefaultPushCmdHandler.push. The list
 * variant falls back to plain execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.PageCmdArgs;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Description: jump 命令的
 */
public class DefaultJumpCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultJumpCmdHandler";
    private JumpInterface jumpInterface;

    /**
     * 使用时必须要有实现
     *
     * @param jumpInterface
     */
    public DefaultJumpCmdHandler(JumpInterface jumpInterface) {
        this.jumpInterface = jumpInterface;
    }

    private boolean isCurrentPage(String org, @NotNull Activity topActivity) {

        // Without a JumpInterface this returns false, so a handler built with null always pushes.
        if (jumpInterface == null) {
            return false;
        }

        String nowActivityName = topActivity.getClass().getCanonicalName();


        // Exact match of the canonical class name, e.g. "a.b.HomeActivity", against the resolved
        // name; a null or empty canonical name never matches.
        if (!TextUtils.isEmpty(nowActivityName) && nowActivityName.equals(jumpInterface.resolveActivityName(org))) {
            return true;
        }
        return false;
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().infoFormat(TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        // Args are serialized back to JSON and reparsed so the generic payload becomes a typed
        // PageCmdArgs.
        PageCmdArgs pageCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), PageCmdArgs.class);

        Activity activity = AppManager.getInstance().getCurrentActivity();

        if (pageCmdArgs == null || pageCmdArgs.path == null || activity == null) {
            AdapterCore.getLogHandler().warnFormat(TAG, "exists null, activity null? %s, command.cmd: %s", activity == null, command.cmd);
            return;
        }

        if (isCurrentPage(pageCmdArgs.path, activity)) {
            AdapterCore.getLogHandler().info(TAG, "page exists~~");
        } else {
            DefaultPushCmdHandler.push(pageCmdArgs);
        }
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }

    public interface JumpInterface {
        String resolveActivityName(String key);
    }
}
