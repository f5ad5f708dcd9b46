/*
 * Builds the default JSON config string for the SDK named in the method. It creates an instance,
 * sets maximumNotOneFaceTimes to MULTI_FACE_TO_AVOID_FRAUD (3) and serializes it through
 * GsonUtils.
 */
package com.dalveren.bke.biz.user.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.Serializable;

public class AuroraConfig implements Serializable {

    public static  final  String  MULTI_FACE_KEY = "maximumNotOneFaceTimes";

    public static final int MULTI_FACE_TO_AVOID_FRAUD = 3;

    @SerializedName(MULTI_FACE_KEY)
    public int    maximumNotOneFaceTimes;

    public static String generateDefaultConfigForAuroraSDK(){
        AuroraConfig auroraConfig = new AuroraConfig();
        auroraConfig.maximumNotOneFaceTimes = MULTI_FACE_TO_AVOID_FRAUD;
        return GsonUtils.toJson(auroraConfig);
    }
}
