package com.dalveren.bke.digitalbank.log;

/**
 * One log statistics report: the scene names the trace, count/size the log files, costTime the
 * time a log step took, uid the user.
 */
public class LogPostBean {

    public String scene;

    public long count;

    public long size;

    public String uid;

    public long costTime;

    @Override
    public String toString() {
        return "LogPostBean{scene='" + scene + "', count=" + count + ", size=" + size
                + ", uid='" + uid + "', costTime=" + costTime + "}";
    }
}
