package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

public class KeyCmdArgs {

    @SerializedName("key")
    public String key;
}
