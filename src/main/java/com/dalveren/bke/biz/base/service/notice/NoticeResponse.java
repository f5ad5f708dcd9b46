/*
 * Gson model of the notice response. noticeList maps to notices, and each item carries a title,
 * content and a start and end time, which NoticeHelper compares with the millisecond true time,
 * inclusive at both ends.
 */
package com.dalveren.bke.biz.base.service.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeResponse {
    @SerializedName("noticeList")
    public NoticeItem[] notices;

    public static class NoticeItem {
        @SerializedName("noticeTitle")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("endTime")
        public long endTime;

    }


}
