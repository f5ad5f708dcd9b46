package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlertCmdArgs {

    @SerializedName("title")
    public Object title;

    @SerializedName("msg")
    public Object msg;

    @SerializedName("btns")
    public ArrayList<AlertButton> btns;

    @SerializedName("align")
    public int align;

    public static class AlertButton {
        @SerializedName("title")
        public Object title;
        @SerializedName("style")
        public int style;
        @SerializedName("action")
        public String action;
        @SerializedName("seq")
        public int seq;

    }


}
