package com.dalveren.bke.lib.cmd;

import com.dalveren.bke.lib.cmd.databean.ReportConfig;

// Strategy callback notification hooks; both are currently no-ops.
public final class StrategyCallbackHelper {

    /**
     * Neither argument is read, so null callbacks and strategies are accepted.
     */
    public static void notifyStrategyStart(CommandManager.StrategyCallback callback, ReportConfig strategy) {
    }

    public static void notifyStrategyEnd(CommandManager.StrategyCallback listener) {
    }
}
