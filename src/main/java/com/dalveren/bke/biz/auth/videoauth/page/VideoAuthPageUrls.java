/*
 * Holds the /auth route paths for the video verification queue page and the live video call page.
 */
package com.dalveren.bke.biz.auth.videoauth.page;

/**
 * 身份认证路由地址页面
 */
public interface VideoAuthPageUrls {

    interface VideoVerificationUrls {

        String VIDEO_VERIFICATION_QUEUE_PATH = "/auth/videoverificationqueue";

        String VIDEO_VERIFICATION_LIVE_PATH = "/auth/videoverificationlive";

    }

}
