/*
 * Opens a page through the router adapter, and its static push is also used by the jump handler.
 * push reads the current activity and builds a Bundle holding popCount and the enter-animation
 * type, then takes one of two paths. An rn/ path gets the raw params string plus an interceptor
 * entry. Any other path gets params flattened into string extras, finishes popCount top activities
 * and drops a leading n. It then navigates from the activity read at the start.
 */
package com.dalveren.bke.lib.cmd.handler;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.PageCmdArgs;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * <p>
 * Description: push 命令的
 */
public class DefaultPushCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultPushCmdHandler";

    public DefaultPushCmdHandler() {
    }

    /**
     * Substring test, so "rn/" anywhere counts, e.g. "app/rn/home" as well as "rn/home".
     */
    public static boolean isRnPath(@NotNull String path) {
        return path.contains("rn/");
    }

    /**
     * push 操作统一在这里做（可以被jump命令调用）
     *
     * @param pushCmdArgs
     */
    public static void push(PageCmdArgs pushCmdArgs) {
        Activity activity = AppManager.getInstance().getCurrentActivity();

        if (pushCmdArgs == null || pushCmdArgs.path == null || activity == null) {
            AdapterCore.getLogHandler().errorFormat(TAG, "exists null, activity null? %s", activity == null);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("popCount", pushCmdArgs.popCount);
        bundle.putInt("pushEnterAnim", pushCmdArgs.type);
        // On this path popCount is stored in the bundle but no activities are finished here, and
        // the path is used unchanged.
        if (isRnPath(pushCmdArgs.path)) { //rn-path
            if (pushCmdArgs.params != null) {
                bundle.putString("params", pushCmdArgs.params.toString());
            }
            bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
        } else {
            if (pushCmdArgs.params != null) {
                Map<String, String> prarmsMap = null;
                try {
                    // A parse failure is logged and leaves the map null, so no params are added.
                    prarmsMap = GsonUtils.fromJsonToMap(pushCmdArgs.params.toString());
                } catch (Exception e) {
                    AdapterCore.getLogHandler().warn(TAG, "GsonUtils.mapFromJson Exception " + e + "\n params" + pushCmdArgs.params.toString());
                }

                if (prarmsMap != null) {
                    for (Map.Entry<String, String> entry : prarmsMap.entrySet()) {
                        // Entries with a null key or value are skipped rather than stored.
                        if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                            bundle.putString(entry.getKey(), entry.getValue());
                        }
                    }
                } else {
                    AdapterCore.getLogHandler().warn(TAG, "pushCmdArgs.params map null!");
                }
            }

            //finish前面的
            if (pushCmdArgs.popCount != 0) {
                AppManager.getInstance().finishTopActivities(pushCmdArgs.popCount);
            }

            // drop the leading "n" of paths like "n/..."
            if (pushCmdArgs.path != null && pushCmdArgs.path.startsWith("n/")) {
                // The slash is kept: "n/detail" becomes "/detail", and the field is rewritten on
                // the passed-in args object.
                pushCmdArgs.path = pushCmdArgs.path.substring(1);
            }
        }

        AdapterCore.getRouterAdapterHandler().navigate(activity, pushCmdArgs.path, bundle);
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().infoFormat(TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        PageCmdArgs pushCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), PageCmdArgs.class);
        DefaultPushCmdHandler.push(pushCmdArgs);
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }
}
