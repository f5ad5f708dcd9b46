package com.dalveren.bke.biz.user.base.net;

/**
 * These paths are relative; callers pass them through UrlBuilder.build to get the full request
 * URL.
 */
public interface UrlConstants {

    String oneTimePinPath = "/uapi/v2/one/time/pin";
    String forgetPwdPath = "/uapi/v2/forget/pwd";
    String forgetPostLoginPwdPath = "/uapi/v2/forget/post/login/pwd";
}
