package com.dalveren.bke.lib.cmd.databean.cache;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CacheCmdArgs {

    public static interface CacheTypes {
        public static final int TYPE_0 = 0;

        public static final int TYPE_1 = 1;

        public static final int TYPE_2 = 2;

        public static final int TYPE_3 = 3;

        public static final int TYPE_4 = 4;

        public static final int TYPE_5 = 5;

        public static final int TYPE_6 = 6;

        public static final int TYPE_7 = 7;

        public static final int TYPE_8 = 8;
    }

    public final static int TYPE_NONE = 0;

    public final static int TYPE_ALL = 2;

    @SerializedName("clear")
    public boolean clear;

    @SerializedName("update")
    public ArrayList<CacheEntry> updates;

    @SerializedName("remove")
    public ArrayList<String> removes;

    @SerializedName("type")
    public int type;

    @SerializedName("indentifier")
    public String identifier;

    public static class CacheEntry {

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public Object value;

        @SerializedName("type")
        public int type;
    }
}
