/*
 * Scene name strings kept as constants, so every caller uses the same spelling.
 */
package com.dalveren.bke.biz.base.constant;

public interface SceneNames {
    String VIDEO_CALL = "videocall";
    String SHOPEE_CONNECT = "shopeeconnect";
    String MAIN_ACTIVITY = "mainactivity";
    String REGISTER = "Register";

}
