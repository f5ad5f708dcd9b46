/*
 * Gson-bound holder for a web page's title and navigation bar buttons. The button list may arrive
 * under either messages or navigationOptions.
 */
package com.dalveren.bke.biz.base.webview.rn;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NavAppWebDataModule {

    public final static String NAVIGATION_KEY = "data";

    @SerializedName(value = "messages")
    public NavigationBarInfo[] navigationBarInfos;

    @SerializedName(value = "navigationOptions")
    public NavigationBarInfo[] navigationOptions;

    @SerializedName(value = "webTitle")
    public String webTitle;

    @Nullable
    public NavigationBarInfo[] getNavigationBarInfos() {
        // Prefers messages and falls back to navigationOptions only when messages is absent, so an
        // empty messages array still wins, and if both are missing the result is null.
        return navigationBarInfos == null ? navigationOptions : navigationBarInfos;
    }

    public String getWebTitle() {
        return webTitle;
    }
}
