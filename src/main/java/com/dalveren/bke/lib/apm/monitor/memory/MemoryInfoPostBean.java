/*
 * Extends the memory breakdown with the average PSS over a screen, elapsed time, scene and user id
 * for reporting.
 */
package com.dalveren.bke.lib.apm.monitor.memory;

public class MemoryInfoPostBean extends MemoryInfoBean{

    public long average_pss; //界面使用pss值的平均值

    public long cost_time; //功能使用耗时

    public String scene; //采样数据对应的scene

    public String uid; //用户id

    /**
     * Lists every field except uid, so the user id does not appear in log output built from this
     * string.
     */
    @Override
    public String toString() {
        return "MemoryInfoPostBean{" +
                "java_heap=" + java_heap +
                ", native_heap=" + native_heap +
                ", code=" + code +
                ", stack=" + stack +
                ", graphics=" + graphics +
                ", private_other=" + private_other +
                ", system=" + system +
                ", total_pss=" + total_pss +
                ", average_pss=" + average_pss +
                ", cost_time=" + cost_time +
                ", scene=" + scene +
                '}';
    }
}
