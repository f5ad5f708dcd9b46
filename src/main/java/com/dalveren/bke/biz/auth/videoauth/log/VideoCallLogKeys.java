/*
 * Shared log key constant; implementing classes can use it unqualified.
 */
package com.dalveren.bke.biz.auth.videoauth.log;

public interface VideoCallLogKeys {
    String VIDEO_CALL_DOMAIN = "video_call_domain";
}
