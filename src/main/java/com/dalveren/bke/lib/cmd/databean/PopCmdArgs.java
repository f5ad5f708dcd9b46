package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

public class PopCmdArgs {

    @SerializedName("popCount")
    public int popCount;

}
