package com.dalveren.bke.lib.cmd.databean.net;

import com.google.gson.annotations.SerializedName;

public class NetCmdArgs {

    @SerializedName("url")
    public String url;

    @SerializedName("options")
    public Object options;

    @SerializedName("success")
    public String onSuccess;

    @SerializedName("fail")
    public String onFail;
}
