/*
 * Immutable view-state values that Gson writes under the keys is_initial, is_back and history_id;
 * the class has no getters, and historyId is declared non-null.
 */
package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class ViewCommon {
    @SerializedName("is_initial")
    private final boolean isInitial;
    @SerializedName("is_back")
    private final boolean isBack;
    @SerializedName("history_id")
    private final String historyId;

    public ViewCommon(boolean isInitial, boolean isBack, @NotNull String historyId) {
        this.isInitial = isInitial;
        this.isBack = isBack;
        this.historyId = historyId;
    }

}
