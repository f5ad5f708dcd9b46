package com.dalveren.shpssdk.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One installed app as reported: package, label, version, install and update times, flags and the
 * APK's inode. toString() renders it as JSON.
 */
public class EventRecord {

    private long startTime;
    private long endTime;
    private int flags;
    private String url;
    private String title;
    private long total;
    private String content;
    private String token;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkg", url).put("label", title).put("versionCode", total).put("versionName", content)
                    .put("installTime", startTime).put("updateTime", endTime).put("flags", flags)
                    .put("inode", token);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
