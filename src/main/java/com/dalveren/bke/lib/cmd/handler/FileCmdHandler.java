package com.dalveren.bke.lib.cmd.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.FileCmdArgs;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.util.List;

public class FileCmdHandler implements CmdHandler {
    private static final String LOG_TAG = "DefaultFileCmdHandler";


    private void deleteItemsIn(String path, List<String> items) {
        File parent = new File(path);
        File[] files = parent.listFiles();
        if(!parent.exists() || !parent.isDirectory()) {
            AdapterCore.getLogHandler().warnf(LOG_TAG, "%s not exists or not directory", path);
            return;
        }

        if(items == null || items.size() == 0) {
            AdapterCore.getLogHandler().debug(LOG_TAG, "empty items");
            return;
        }
        if(files == null) {
            AdapterCore.getLogHandler().debug(LOG_TAG, "directory.listFiles() null");
            return;
        }

        for(File fi : files) {
            if(items.contains(fi.getName())) {
                fi.delete();
            }
        }

    }

    /**
     * 单独使用
     */
    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().debugf(LOG_TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        FileCmdArgs fileCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), FileCmdArgs.class);
        if (fileCmdArgs == null) {
            AdapterCore.getLogHandler().error(LOG_TAG, "fileCmdArgs is null");
            return;
        }
        for (FileCmdArgs.FileOperation folder : fileCmdArgs.directorys) {
            if (TextUtils.isEmpty(folder.path)) {
                AdapterCore.getLogHandler().error(LOG_TAG, "path is null");
                continue;
            }
            AdapterCore.getLogHandler().error(LOG_TAG, "operation.path " + folder.path);
            if (folder.removeAll == true) {
                FileUtils2.deleteAllFilesAndDirectory(new File(folder.path));
            } else {
                deleteItemsIn(folder.path, folder.items);
            }
            AdapterCore.getLogHandler().error(LOG_TAG, "execute " + folder.path + " finished");
        }
        AdapterCore.getLogHandler().error(LOG_TAG, "execute file cmd finished");

    }

    /**
     * 下游命令时使用，带有上下文参数
     */
    @Override
    public void executeWithList(Command command, Command[] commandList) {
        CmdHandlerDefaults.executeWithList(this, command, commandList);
    }
}
