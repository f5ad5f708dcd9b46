package com.dalveren.bke.lib.cmd.handler;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public final class VerticalAdjuster implements CommonDialog.Builder.IAdjustBtnOrientation {
    public final boolean vertical;

    public VerticalAdjuster(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public final boolean isVertical() {
        boolean value = this.vertical;
        AlertCmdHandler.AlertDialogTask.passThrough(value);
        return value;
    }
}
