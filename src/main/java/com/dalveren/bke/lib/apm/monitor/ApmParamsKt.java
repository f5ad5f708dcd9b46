/*
 * Static helpers that return shared AppThreads executors without reading the provider argument:
 * network work goes to the CPU executor and other work to the IO executor.
 */
package com.dalveren.bke.lib.apm.monitor;

import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.util.concurrent.Executor;

public final class ApmParamsKt {

    public static Executor getNetExecutor(ParamsProvider paramsProvider) {
        return AppThreads.getCpuExecutor();
    }

    public static Executor getWorkExecutor(ParamsProvider paramsProvider) {
        return AppThreads.getIoExecutor();
    }

}
