package com.dalveren.shpssdk.cellinfo;

import android.text.TextUtils;

import com.dalveren.shpssdk.core.DeviceProperties;
import com.dalveren.shpssdk.core.callback.Task;

import java.util.HashMap;

/**
 * Local token source: the ids of the cells the phone is registered on, comma separated.
 */
public class CellInfoCollector implements Task<String> {

    public static final String TASK_NAME = "cell";

    @Override
    public String execute() {
        return TextUtils.join(",", DeviceProperties.getCellIds());
    }

    @Override
    public String getType() {
        return TASK_NAME;
    }

    @Override
    public void setParams(HashMap<String, String> params) {
    }

    @Override
    public void cancel() {
    }
}
