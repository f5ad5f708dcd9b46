/*
 * Carries the global (scene) and local (action) trace ids returned by TraceIdManager.traceAll.
 * Gson writes them as global_traceid and local_traceid.
 */
package com.dalveren.bke.lib.log.trace;

import com.google.gson.annotations.SerializedName;

/**
 * traceId结构体
 */
public class TraceIds {

    // 全局traceId， 一个traceId，维持一个场景的执行周期
    @SerializedName("global_traceid")
    private String globalTraceId = "";

    // 本地traceId， 一个traceId，维持一个动作的执行周期
    @SerializedName("local_traceid")
    private String localTraceId = "";

    public TraceIds() {
    }

    public TraceIds(String globalTraceId, String localTraceId) {
        this.globalTraceId = globalTraceId;
        this.localTraceId = localTraceId;
    }

    /**
     * The global id keeps its empty-string default here. Only the setters and the two-argument
     * constructor can store null.
     */
    public TraceIds(String localTraceId) {
        this.localTraceId = localTraceId;
    }

    public String getGlobalTraceId() {
        return globalTraceId;
    }

    public String getLocalTraceId() {
        return localTraceId;
    }

    public void setGlobalTraceId(String globalTraceId) {
        this.globalTraceId = globalTraceId;
    }

    public void setLocalTraceId(String localTraceId) {
        this.localTraceId = localTraceId;
    }

}
