/*
 * Shared fallback for executeWithList that ignores the queue and hands only the single command to
 * the handler's execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.cmd.databean.Command;

public final class CmdHandlerDefaults {

    @WorkerThread
    public static void executeWithList(CmdHandler handler, Command cmd, Command[] commandQueue) {
        handler.execute(cmd);
    }
}
