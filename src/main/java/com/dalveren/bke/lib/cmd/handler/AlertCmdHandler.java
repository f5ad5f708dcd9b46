package com.dalveren.bke.lib.cmd.handler;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.AlertCmdArgs;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.Collections;

public class AlertCmdHandler implements CmdHandler {
    private static final String LOG_TAG = "DefaultAlertCmdHandler";

    public static final int STYLE_VERTICAL = 1;

    static class AlertDialogTask implements Runnable {
        final AlertCmdHandler handler;
        final BaseActivity activity;
        final AlertCmdArgs alertArgs;
        final boolean isVertical;
        final Command[] commandList;

        public AlertDialogTask(AlertCmdHandler handler, BaseActivity activity, AlertCmdArgs alertArgs, boolean isVertical, Command[] commandList) {
            this.handler = handler;
            this.activity = activity;
            this.alertArgs = alertArgs;
            this.isVertical = isVertical;
            this.commandList = commandList;
        }

        @Override
        public void run() {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                    .setMsg(CommandManager.getInstance().extractLanguageText(alertArgs.msg))
                    .setTitleMsg(CommandManager.getInstance().extractLanguageText(alertArgs.title))
                    .setAdjustBtnOrientation(new VerticalAdjuster(isVertical));


            AlertCmdArgs.AlertButton btn1 = alertArgs.btns.get(0);
            AlertCmdArgs.AlertButton btn2 = null;
            if (alertArgs.btns.size() >= 2) {
                btn2 = alertArgs.btns.get(1);
            }
            // vertical layout shows the buttons in reverse order
            if (isVertical) {
                AlertCmdArgs.AlertButton t = btn1;
                btn1 = btn2;
                btn2 = t;
            }
            if (btn1 != null) {
                builder.setNegative(CommandManager.getInstance().extractLanguageText(btn1.title));
            }
            if (btn2 != null) {
                builder.setPositive(CommandManager.getInstance().extractLanguageText(btn2.title));
            }
            CommonDialog commonDialog = builder.build();


            commonDialog.setCommonDialogClickCallback(new AlertButtonCallback(this, btn1, btn2));
            activity.setConfirmDialog(commonDialog);
            AdapterCore.getLogHandler().info(LOG_TAG, "showConfirmDialog~");
            activity.showConfirmDialog();
        }

        public static boolean passThrough(boolean value) {
            return value;
        }

        private static class AlertButtonCallback implements CommonDialog.CommonDialogClickCallback {
            final AlertDialogTask task;
            final AlertCmdArgs.AlertButton positiveBtn;
            final AlertCmdArgs.AlertButton negativeBtn;

            private AlertButtonCallback(AlertDialogTask task, AlertCmdArgs.AlertButton negativeBtn, AlertCmdArgs.AlertButton positiveBtn) {
                this.task = task;
                this.positiveBtn = positiveBtn;
                this.negativeBtn = negativeBtn;
            }

            @Override
            public void positiveButtonClick() {
                dispatchButton(task.handler, positiveBtn, task.commandList);
            }

            @Override
            public void negativeButtonClick() {
                dispatchButton(task.handler, negativeBtn, task.commandList);
            }
        }
    }

    public static void dispatchButton(AlertCmdHandler handler, AlertCmdArgs.AlertButton button, Command[] cmds) {
        handler.executeButton(button, cmds);
    }


    /**
     * 获取当前activity实例，如果实例不满足显示dialog，则不显示
     */
    @Nullable
    private BaseActivity findDialogActivity() {
        Activity activity = AppManager.getInstance().getCurrentActivity();

        //这里如果没有拿到activity，则无法显示弹窗
        if (!ActivityUtils.isActivityAlive(activity)) {
            AdapterCore.getLogHandler().debug(LOG_TAG, "activity is null or not active");
            return null;
        }
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().debug(LOG_TAG, "ForcedUpdate or AdviceUpdate ing~");
            return null;
        }
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        } else {
            AdapterCore.getLogHandler().error(LOG_TAG, "cannot show dialog in non-BaseActivity");
            return null;
        }
    }

    private void executeButton(AlertCmdArgs.AlertButton button, Command[] cmds) {
        if (button == null || cmds == null) {
            //do nothing
            return;
        }
        Command clickCmd = CommandManager.getInstance().findCommandById(button.action, cmds);
        CommandManager.getInstance().executeCommand(clickCmd, cmds);
    }

    /**
     * 单独使用
     */
    @Override
    public void execute(@NonNull Command command) {
        executeWithList(command, null);
    }

    /**
     * 下游命令时使用，带有上下文参数
     */
    @Override
    public void executeWithList(@NonNull Command command, Command[] commandList) {
        AdapterCore.getLogHandler().debugf(LOG_TAG, "execute: %s with args: %s", command.cmd, String.valueOf(command.args));

        AlertCmdArgs alertArgs = CommandManager.getInstance().parseCommand(GsonUtils.toJson(command.args), AlertCmdArgs.class);

        BaseActivity activity = findDialogActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().error(LOG_TAG, "empty activity~ skip show dialog");
            return;
        }


        if (alertArgs.btns == null || alertArgs.btns.size() == 0) {
            AdapterCore.getLogHandler().error(LOG_TAG, "no buttons~");
            return;
        }

        Collections.sort(alertArgs.btns, (b1, b2) -> b1.seq - b2.seq);

        boolean isVertical = (alertArgs.align == AlertCmdHandler.STYLE_VERTICAL);

        AppThreads.runOnMainThread(new AlertDialogTask(this, activity, alertArgs, isVertical, commandList));
    }
}
