package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

public class Command {
    @SerializedName("id")
    public String commandId;

    @SerializedName("cmd")
    public String cmd;

    @SerializedName("args")
    public Object args;

    @SerializedName("next")
    public String[] next;
}
