package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.cmd.databean.Command;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Description: 单个命令的处理handler定义
 */
public interface CmdHandler {
    /**
     * 业务执行的接口，数据指令分发层会在子线程中递送 cmd
     *
     * @param cmd
     */
    @WorkerThread
    void execute(@NotNull Command cmd);

    /**
     * cmd 与 commandQueue 为同一个读写配置项内的东西
     *
     * @param cmd
     * @param commandQueue
     */
    @WorkerThread
    void executeWithList(@NotNull Command cmd, Command[] commandQueue);
}
