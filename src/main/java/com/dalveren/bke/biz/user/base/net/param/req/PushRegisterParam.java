/*
 * Standalone Gson body for registering a push token with a platform number and a saveScene;
 * SaveSceneValues holds the two scene strings that the field's doc lists.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class PushRegisterParam {

    @SerializedName("platform")
    public int platform;

    /**
     * 推送通道 token
     */
    @SerializedName("fcmToken")
    public String fcmToken;

    /**
     * LOGIN, REGISTER
     */
    @SerializedName("saveScene")
    public String saveScene;

    public interface SaveSceneValues {
        String loginScene = "LOGIN";
        String registerScene = "REGISTER";
    }

}
