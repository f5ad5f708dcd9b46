package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

public class ReportConfig {

    @SerializedName("tag")
    public String tag;

    @SerializedName("msg")
    public String msg;

    @SerializedName("business")
    public String business;

    @SerializedName("cmds")
    public Command[] cmds;
}
