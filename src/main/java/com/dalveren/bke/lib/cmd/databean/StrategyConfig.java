package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class StrategyConfig {


    @SerializedName("Launch")
    public StrategySet launch;

    @SerializedName("Page")
    public StrategySet page;

    @SerializedName("Crash")
    public StrategySet crash;

    public static class StrategySet {

        @SerializedName("version")
        public long version;

        @SerializedName("strategys")
        public HashMap<String, ReportConfig> strategies;
    }

}
