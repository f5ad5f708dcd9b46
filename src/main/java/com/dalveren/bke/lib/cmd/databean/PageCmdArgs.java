package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class PageCmdArgs {

    public static interface PageParamKeys {

        public static final String POP_COUNT = "popCount";
        public static final String INTERCEPTOR_RN = "interceptor_rn";

        public static final String KEY_INTERCEPTOR = "key_interceptor";
        public static final String PUSH_ENTER_ANIM = "pushEnterAnim";
        public static final String PARAMS = "params";
    }

    @SerializedName("path")
    public String path;

    @SerializedName("type")
    public int type;

    @SerializedName("popCount")
    public int popCount;


    /**
     * 扩展属性
     */
    @SerializedName("params")
    public JsonObject params;
}
