package com.dalveren.bke.biz.auth.videoauth.config;

/**
 * @Description 视频授权模块配置
 */
public class VideoAuthConfig {

    //模块总开关
    public boolean enabled =true;

    //重试次数限制
    public int retryLimit =125;
}
