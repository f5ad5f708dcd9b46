/*
 * Holds one memory breakdown as eight long fields, one per category; toString lists them in
 * declaration order for log output.
 */
package com.dalveren.bke.lib.apm.monitor.memory;

public class MemoryInfoBean {

    public long java_heap; //Java堆内存
    public long native_heap;//Native堆
    public long code;//代码
    public long stack;//堆栈
    public long graphics; //图形
    public long private_other; //私有其它
    public long system; //系统
    public long total_pss; //总比例

    @Override
    public String toString() {
        return "MemoryInfoBean{" +
                "java_heap=" + java_heap +
                ", native_heap=" + native_heap +
                ", code=" + code +
                ", stack=" + stack +
                ", graphics=" + graphics +
                ", private_other=" + private_other +
                ", system=" + system +
                ", total_pss=" + total_pss +
                '}';
    }
}
