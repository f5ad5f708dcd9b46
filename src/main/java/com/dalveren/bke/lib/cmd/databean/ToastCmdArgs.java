package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

public class ToastCmdArgs {

    @SerializedName("msg")
    public Object msg;

    @SerializedName("isLong")
    public boolean longDuration;

    @SerializedName("type")
    public String type;
}
