/*
 * Handles a report command by parsing its args into LogCmdArgs and routing them to one of three
 * ReportInterface methods chosen by type. Every call uses the fixed event type reportEventKey and
 * passes the parsed level and params through unchanged. A null interface or unparsable args end in
 * a warning, and the list variant just runs execute.
 */
package com.dalveren.bke.lib.cmd.handler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.LogCmdArgs;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.Map;

/**
 * <p>
 * Description: 打点接口的
 */
public class DefaultReportCmdHandler implements CmdHandler {
    private static final String TAG = "DefaultReportCmdHandler";
    /**
     * The event type sent with every report from this handler, whatever the command's own args
     * contain.
     */
    public static final String reportEventKey = "strategy_report_event";

    /**
     * 使用时必须要有实现
     */
    private ReportInterface reportInterface;

    /**
     * 使用时必须要有实现
     *
     * @param reportInterface
     */
    public DefaultReportCmdHandler(ReportInterface reportInterface) {
        this.reportInterface = reportInterface;
    }

    @Override
    public void execute(@NonNull Command command) {
        AdapterCore.getLogHandler().infoFormat(TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        LogCmdArgs logCmdArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), LogCmdArgs.class);
        // Both checks share one warning, and its flag only shows whether the interface was null.
        if (logCmdArgs == null || reportInterface == null) {
            AdapterCore.getLogHandler().warnFormat(TAG, "exists null, iReportInterface: %s, command: %s", reportInterface == null, command.cmd);
            return;
        }

        // Type picks the delivery mode: 0 deferred, 1 immediate, 2 batch; any other value, e.g. 3,
        // is logged and no report is made.
        switch (logCmdArgs.type) {
            case 0:
                reportInterface.reportDeferred(reportEventKey, logCmdArgs.level, logCmdArgs.params);
                break;
            case 1:
                reportInterface.reportImmediate(reportEventKey, logCmdArgs.level, logCmdArgs.params);
                break;
            case 2:
                reportInterface.reportBatch(reportEventKey, logCmdArgs.level, logCmdArgs.params);
                break;
            default:
                AdapterCore.getLogHandler().warn(TAG, "Report type unknown, skip this report~");
                break;
        }
    }

    @Override
    public void executeWithList(Command command, Command[] commandQueue) {
        CmdHandlerDefaults.executeWithList(this, command, commandQueue);
    }

    /**
     * A callback set supplied through the constructor; the three methods share one signature and
     * are told apart only by which one execute calls.
     */
    public interface ReportInterface {
        /**
         * 实时打点、上报处理
         *  @param eventType  事件类型，可以根据业务场景自定义
         * @param eventLevel 事件级别
         * @param params     上报参数
         */
        void reportImmediate(String eventType, int eventLevel, Map<String, String> params);

        /**
         * 本地打点，延迟时间合并处理
         *
         * @param eventType  事件类型，可以根据业务场景自定义
         * @param eventLevel 事件级别
         * @param params     上报参数
         */
        void reportBatch(String eventType, int eventLevel, Map<String, String> params);

        /**
         * 本地打点、延迟固定间隔上报
         *
         * @param eventType  事件类型，可以根据业务场景自定义
         * @param eventLevel 事件级别
         * @param params     上报参数
         */
        void reportDeferred(String eventType, int eventLevel, Map<String, String> params);
    }
}
