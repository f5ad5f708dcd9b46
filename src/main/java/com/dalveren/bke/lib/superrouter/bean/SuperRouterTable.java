package com.dalveren.bke.lib.superrouter.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A router table as the built-in asset core/route.json and the RN hot-update table hold it.
 */
@Keep
public class SuperRouterTable {
    @SerializedName("routes")
    public List<SuperRouterModel> routes;
}
