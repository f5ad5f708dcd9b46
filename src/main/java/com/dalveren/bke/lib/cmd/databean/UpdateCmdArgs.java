package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

public class UpdateCmdArgs {

    @SerializedName("force")
    public boolean force;

    @SerializedName("date")
    public String date;
}
