package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LogCmdArgs {

    public static interface ReportLevels {
        public static final int LEVEL_0 = 0;

        public static final int LEVEL_1 = 1;

        public static final int LEVEL_2 = 2;
    }

    public static interface ReportTypes {
        public static final int TYPE_0 = 0;

        public static final int TYPE_1 = 1;

        public static final int TYPE_2 = 2;

        public static final int TYPE_3 = 3;

    }

    @SerializedName("level")
    public int level;

    @SerializedName("type")
    public int type;

    @SerializedName("params")
    public Map<String, String> params;
}
