package com.dalveren.bke.digitalbank.config;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The dynamic super-router table: whether it is on and its routes.
 */
public class BankingRouteConfig {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("routes")
    public List<SuperRouterModel> routes;
}
